package org.alrorex.partneri.pojedinacnazbirna;
import java.awt.Rectangle;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.simple.parser.ParseException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.WaitDialog;
import org.alrorex.api.XmlUploadLine;
import org.alrorex.api.XmlVrstaRabata;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();
    private String strPrikaziPodatkeUlaz = "";
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;
  
    
    private void upisiDokNaknadniPopust(Integer idDokumenta, Integer idPart, int zaduzenjeOdobrenje,
            int indikatorpdv, int updv, int korekcijaPdv, String idKonta, 
            String kontoOsnovica, int dugujePotrazuje, int indikatorAnalitike, 
            String datumKnjizenja, int statusPopdv,String opisDokumenta) throws ParseException {
        SimpleDateFormat dfddmmyy = new SimpleDateFormat("yyyy-MM-dd");
        // datumKnjizenja must be in yyyy-MM-dd form. Otherwise valueOf throws
        // IllegalArgumentException, which is not caught here.
        Date ddatumr = java.sql.Date.valueOf(datumKnjizenja);
        // An empty description is replaced with the default text. A null description throws here.
        if(opisDokumenta.length() <= 0){
           opisDokumenta = "Preuzeto sa SEF_a"; 
        }
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String query;
        try {
            query = "insert into naknadni_popust_dok(dokumenta_id,partneri_id,zad_odob,indikatorpdv,"
                    + "updv,korekcijapdv,konto_id,konto_osnovica,duguje_potrazuje,opis,indikator_analitike,"
                    + "datum_knjizenja,status_popdv,reasonid) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = conn.prepareStatement(query);
            stmt.setInt(1, idDokumenta);
            stmt.setInt(2, idPart);
            stmt.setInt(3, zaduzenjeOdobrenje);
            stmt.setInt(4, indikatorpdv);
            stmt.setInt(5, updv);
            stmt.setInt(6, korekcijaPdv);
            stmt.setString(7, idKonta);
            stmt.setString(8, kontoOsnovica);
            stmt.setInt(9, dugujePotrazuje);
            stmt.setString(10, opisDokumenta);
            stmt.setInt(11, indikatorAnalitike);
            stmt.setDate(12, ddatumr);
            stmt.setInt(13, statusPopdv);
            stmt.setInt(14, 0);
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (rset != null) {
                    rset.close();
                }

                // The commit runs even when the insert failed. Errors from close or commit are
                // ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    private void upisiDokNaknadniPopustStavka(Integer idDokumenta, BigDecimal osnovica, BigDecimal porez, BigDecimal stopa,Integer idObjekta) {
        Integer Idtar = vratiTarifu(stopa);
        // The tariff line is written only when dokumenta_tarife has no row yet for this document
        // and tariff. This keeps a repeated import from adding the same rate twice.
        if (!postojiDokumentP(idDokumenta, Idtar)) {
            PreparedStatement stmt = null;
            ResultSet rset = null;
            try {
                String query;
                query = "insert into naknadni_popust_tran(dokumenta_id,vrednost,tarife_id,opis,objekti_id,vrednost_pdv ) values(?,?,?,?,?,?)";
                stmt = conn.prepareStatement(query);
                stmt.setInt(1, idDokumenta);
                stmt.setBigDecimal(2, osnovica);
                stmt.setInt(3, Idtar);
                stmt.setString(4, "Preuzeto sa SEF_a");
                stmt.setInt(5, idObjekta);
                stmt.setBigDecimal(6, porez);
                stmt.execute();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rset != null) {
                        rset.close();
                    }
                    // The commit runs after every attempt, including a failed insert.
                    conn.commit();
                } catch (SQLException e) {
                }
            }
        }
    }
    /**
     * Returns true only when a row with this document and tariff exists. On an SQL error it
     * returns false.
     */
    private boolean postojiDokumentP(int dokumentaId, int tarifaId) {
        Statement stmt;
        String query;
        boolean postDok = false;
        ResultSet rset;
        try {
            query = "SELECT dokumenta_tarife.dokumenta_id "
                    + "FROM dokumenta_tarife "
                    + "WHERE dokumenta_tarife.dokumenta_id = " + dokumentaId + "   AND dokumenta_tarife.tarife_id = " + tarifaId;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            if (rset.next()) {
                postDok = true;
            } else {
                postDok = false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return postDok;
    }

   
    private void napraviRacunObjekatStavke(PdvNalogXmlUpload pdvXmlUpload, Integer key,String response, String tipDokumenta) {
        
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        // Only document type 380 continues. Every other type stops here after the message.
        if (!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("380")) {
            OptionPane.showMessageDialog(this, "Racun pravite samo za \n380-Racun za 386- Avans\n381-Odobrenje i 383-Zaduženje\nKoristite drugu opciju\nPrekid kontiranja \n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Integer idPartnera = vratiPartnera(pdvXmlUpload.getPibPrimaoca());
        // A partner id of 0 means no partner was found for the recipient's PIB.
        if (idPartnera == 0) {
            OptionPane.showMessageDialog(this, "Nema te pib partnera\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String strD = pdvXmlUpload.getDatumPrometa();

        RacunObjekatDialog racdlg = new RacunObjekatDialog(null, true, voZagl.getSubjektiId(), strD, strPrikaziPodatkeUlaz);
        Rectangle bounds = getGraphicsConfiguration().getBounds();
        // Puts the dialog's top-left corner 200 pixels up and left of the screen centre.
        racdlg.setLocation(((int) bounds.getWidth() / 2 - 200), ((int) bounds.getHeight() / 2 - 200));
        racdlg.setVisible(true);

        Integer vrstaDokumenta = racdlg.getVd();
        Integer objekat = racdlg.getObjekat();
        Integer vrstaRabata = racdlg.getVrstaRabata();

        // getDatumOs must not be null by this point, or this line throws.
        java.sql.Date datmDokumenta = new java.sql.Date(racdlg.getDatumOs().getTime());

        String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\n\n" + "VD: " + vrstaDokumenta + "\n\n" + "Objekat: " + racdlg.getNazivObjekta() + "\n\n" + "Datum: " + datmDokumenta + "\n\n"
                + "Rabat: " + racdlg.getVrstaRabata() + "\n" + "Opis rabata: " + racdlg.getNazivVrsteRabata() + "\n\n" + "Formirate Racun ?\n\n" + "";

        // A confirmation of 1 builds the invoice from the XML, and 2 opens the article review. Any
        // other value, such as a cancelled dialog, does nothing.
        if (racdlg.getPotvrda() == 1) {

            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Racuna", NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi funkciju formiranje racuna");
                // The discount kind is stored statically before processing, so line parsing reads
                // the choice made in this dialog.
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviRacunObjekatStavkeXml(pdvXmlUpload,voZagl.getSubjektiId(), objekat, vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }

        }
        if (racdlg.getPotvrda() == 2) {

            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Pregled artikala", NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi funkciju formiranje kalklacije");
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviPregledArtikala(voZagl.getSubjektiId(), objekat, vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }
        }
    }

    private void napraviRacunObjekatStavkeXml(PdvNalogXmlUpload pdvXmlUpload, Integer idSubjekta, Integer idObjekta, Integer idVrstadokumenta, Date datumDokumenta, Integer key, String response, String strTipDokumenta) {
         System.out.println("Obrada XML fajla...");
         System.out.println("Subjekt..."+ idSubjekta);
         System.out.println("Objekat..." + idObjekta);
         System.out.println("Vrstadokumenta..."+  idVrstadokumenta);
         System.out.println ("Datum dokumenta..." + datumDokumenta);
     // upisati glavni dokument
        int idReferenta = Konekcija.uzmiIdReferenta();
        // The header document is created before the XML is parsed, so it exists even if the
        // parsing below fails.
        Integer idDokumenta = vratiIdDokuumenta(idSubjekta, idObjekta, idVrstadokumenta, datumDokumenta, idReferenta, key);
        System.out.println ("Id dokumenta..." + idDokumenta);
        try {
            // The PIB in the XML carries an "RS" prefix, which is stripped before the partner
            // lookup.
            Integer idPartnera = vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS",""));
            String valuta = pdvXmlUpload.getPdvNalogXmlDetalji().getValutaPlacanja();
            String datumIsporuke = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumIsporuke();
            
            String strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
            String strDatumR = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
            String strNazivPibPrimaoca = pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPosiljaoca();
            pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta();
            String brojO = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojDokDespatchDocumentReference();
            String pibP = pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", "");
            upisiDok(strBrojR, strDatumR, strDatumR, pibP, brojO, idDokumenta);
            String barCode = "";
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getElementsByTagNameNS with "*" to match
            // InvoiceLine under any prefix.
            dbFactory.setNamespaceAware(true);
            // ulazni XML ne sme da ucitava spoljne entitete
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new java.io.StringReader(response)));
            doc.getDocumentElement().normalize();
            Integer Idtar = 0;
            String brojStavkeRacuna = "";
            Double dbKolicina = 0.00;
            BigDecimal bdKolicina = BigDecimal.ZERO;
            Double dbCena = 0.00;
            BigDecimal bdCena = BigDecimal.ZERO;
            Double dbPopust = 0.00;
            BigDecimal bdPopust = BigDecimal.ZERO;
            String nazivA = "";
            Double dbStopa = 0.00;
            BigDecimal bdStopa = BigDecimal.ZERO;
            String strPopustV = "";
            String jedinicaMere = "";

            // Collects every InvoiceLine anywhere in the document, in document order.
            NodeList nListInvoiceLine = doc.getDocumentElement().getElementsByTagNameNS("*", "InvoiceLine");

            for (int tempDok = 0; tempDok < nListInvoiceLine.getLength(); tempDok++) {

                Node nNodeDok = nListInvoiceLine.item(tempDok);

                XmlUploadLine xmlUploadLine = new XmlUploadLine(nNodeDok, strTipDokumenta);
                System.out.println("Pocetak Podaci iz xmlLineUpload............");
                System.out.println(xmlUploadLine.getXmlLineDetajli().getNazivArtikla());
                System.out.println(xmlUploadLine.getBdKolicina());
                System.out.println(xmlUploadLine.getBdCena());               
                
                    barCode = xmlUploadLine.getXmlLineDetajli().getStandardItemIdentificationId();                   
                    System.out.println(xmlUploadLine.getXmlLineDetajli().getStandardItemIdentificationId());             
                    System.out.println(xmlUploadLine.getXmlLineDetajli().getClassifiedTaxCategoryId());
                                                                              
                System.out.println("Kraj Podaci iz xmlLineUpload............");
                
                jedinicaMere =  xmlUploadLine.getXmlLineDetajli().getJedinicaMere() ;
                bdKolicina = xmlUploadLine.getBdKolicina();
                bdCena = xmlUploadLine.getBdCena();
                nazivA = xmlUploadLine.getXmlLineDetajli().getNazivArtikla();                
                bdStopa = xmlUploadLine.getBdStopa();
                // The tax rate of each line selects its tariff id.
                Idtar = vratiTarifu(bdStopa);                 
              
                    // Lines without an article name are not written, and the user is told. Lines
                    // with tax category "N" are skipped without any message.
                    if (nazivA.length() > 0) {
                        if (!xmlUploadLine.getXmlLineDetajli().getClassifiedTaxCategoryId().equals("N")) {
                            upisiStavkuNazivVisePopust(bdKolicina, bdCena, xmlUploadLine.getBdStopaPopustNizLine(), nazivA, idDokumenta, idObjekta, datumDokumenta, idVrstadokumenta, idPartnera, Idtar,jedinicaMere);
                        
                        }
                    } else {
                        // The wait dialog is hidden first so the modal message is not hidden
                        // behind it.
                        WaitDialog.hideDialog();
                        OptionPane.showMessageDialog(this, "Artikal nema Barkod: " + barCode + "\n" + "Naziv: " + nazivA + "\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
                    }
            }
          WaitDialog.hideDialog();
          OptionPane.showMessageDialog(this, "<html><font color=green size = 5>Zavrsen prenos XML<br>u račun<br></html>", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
          // Marks column 10 of the selected grid row as "N" once the transfer is done. This
          // assumes a row is still selected.
          int row = gridStatusPregledIzlazSef.getSelectedRow();
          gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Writes one invoice line with its name, unit, tariff, quantity and price, then one discount
	 * row for each non-zero entry in popust.
	 */
	public void upisiStavkuNazivVisePopust (BigDecimal kolicina, BigDecimal cena, BigDecimal[] popust, String nazivArtikla, int idDokmenta, int idObjekta, Date datumdokumenta, int idVrstadokumenta,int idPartnera, int idTarife, String jedinicaMere){
			        
        PreparedStatement stmt = null;
        ResultSet rset = null;
        Statement stmtcur = null;
        ResultSet rsetcur = null;
        Integer idTransakcije = 0;
        String query;
        PreparedStatement stmtPopust = null;
       
        try {
         if (jedinicaMere.length()>0)
             {
              // The unit code is checked for H87 before trimming and is then cut to at most 4
              // characters. For example, " h87x " becomes "KOM", and "LITAR" becomes "LITA". An
              // empty unit also becomes "KOM".
              if (jedinicaMere.toUpperCase().contains("H87")) jedinicaMere = "KOM";
              jedinicaMere = jedinicaMere.trim();              
              if (jedinicaMere.length() > 4) jedinicaMere = jedinicaMere.substring(0,4);
             }
          else
              jedinicaMere = "KOM";
         
         nazivArtikla = nazivArtikla.trim();         
         // Names longer than 100 characters are cut to the first 100 after trimming.
         if (nazivArtikla.length()>100) nazivArtikla = nazivArtikla.substring(0,100);
            
		 
        query = "insert into dokumenta_transakcije_naziv(dokumenta_id,naziv_artikla,jed_mere,vrsta_artikla,"
                + "objekti_id,tarife_id,kolicina,"
                + "cenadobavljaca,"
                + "marzaproc,prodajnacena,deviznacena,trosdobproc,trosdobfiks,marzafiks," +
                "status_popdv_artikal) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        stmt = conn.prepareStatement(query);
        stmt.setInt(1, idDokmenta);
        stmt.setString(2, nazivArtikla);
        stmt.setString(3,jedinicaMere);
        stmt.setInt(4, 0);
        stmt.setInt(5, idObjekta);
        stmt.setInt(6, idTarife);
        stmt.setBigDecimal(7, kolicina);
        stmt.setBigDecimal(8, BigDecimal.ZERO);
        stmt.setBigDecimal(9, BigDecimal.ZERO);
        stmt.setBigDecimal(10, BigDecimal.ZERO);
        // Parameters 9 and 10 are bound twice, and the later call wins. The row is written with
        // cenadobavljaca 0, marzaproc 0 and prodajnacena equal to cena.
        stmt.setBigDecimal(9, new BigDecimal(0));
		stmt.setBigDecimal(10, cena);
        stmt.setBigDecimal(11, new BigDecimal(0));
        stmt.setBigDecimal(12, new BigDecimal(0));
        stmt.setBigDecimal(13, new BigDecimal(0));
        stmt.setBigDecimal(14, new BigDecimal(0));
        stmt.setInt(15, 0);
        System.out.println(stmt);
        stmt.execute();
        
          // SELEKTOVANJE POSLEDNJEG ID transakcije
                    query = "SELECT CURRVAL('dokumenta_transakcije_naziv_transakcije_naziv_id_seq')";
                    stmtcur = conn.createStatement();
                    rsetcur = stmtcur.executeQuery(query);
                    if(rsetcur.next()){
                        idTransakcije = rsetcur.getInt(1);
                    }
          // Reads exactly indexes 0 to 4, so popust must have at least five elements. Zero entries
          // are skipped. Each non-zero discount becomes its own row labelled "Rabat", linked to
          // the line just inserted.
          for (int j = 0; j <= 4; j++){           
          if (popust[j].compareTo(new BigDecimal(0)) != 0) {
                         query = "insert into transakcije_rabat_naziv(transakcije_naziv_id,opisrabata,stoparabata) values(?,?,?)";
                         stmtPopust = conn.prepareStatement(query);                 
                         stmtPopust.setInt(1, idTransakcije);                  
                         stmtPopust.setString(2, "Rabat");                  
                         stmtPopust.setBigDecimal(3, popust[j]);
                         stmtPopust.execute();
                            }  
                        }
       } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);
       } finally {
        try {
        if (stmt != null) {
        stmt.close();
                             }
        if (rset != null) {
        rset.close();
                            }    
                    
        // The commit runs in the finally block, so whatever was inserted before a failure is
        // committed. For example, the line row may be kept while some of its discount rows are
        // missing.
        conn.commit();
        } catch (SQLException e) {
                               }
                 }

         
	}

	
}
