package org.alrorex.partneri.pojedinacnazbirna;
import java.awt.Rectangle;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.PrikazSifarnikaDokument;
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

public class PregledPojedinacnaZbirnaSefPanel extends JPanel {
    
    Connection conn = Konekcija.uzmiKonekciju();
    PregledPojedinacnaZbirnaZaglavljeDetaljPanelController zaglavljeController = null;    
    private String strPrikaziPodatkeUlaz = "";
    private PrikazSifarnikaDokument psd;
    private String sifraArtiklaKalkSifre;
    private Integer idArtiklaKalkSifre;
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;  
    
    private void napraviPregledArtikala(Integer idSubjekta, Integer idObjekta, Integer idVrstadokumenta, java.sql.Date datumDokumenta, Integer key, String response, String strTipDokumenta) {
        System.out.println("Obrada XML fajla...");
        System.out.println("Subjekt..." + idSubjekta);
        System.out.println("Objekat..." + idObjekta);
        System.out.println("Vrstadokumenta..." + idVrstadokumenta);
        System.out.println("Datum dokumenta..." + datumDokumenta);        
                
        int idReferenta = Konekcija.uzmiIdReferenta();
         //obrisi sve pre ponovnog usporedjivanja
        PreparedStatement stmtDel = null;
        try {
            stmtDel = conn.prepareStatement("delete from kalkulacija_artikli WHERE dokumenta_id = ?");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if(stmtDel != null) {
                stmtDel.setInt(1, key);                
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if(stmtDel != null) {
                stmtDel.execute();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
                
        try {

            String barCode = "";
            String sifraArtikla = "";

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();         
            dbFactory.setNamespaceAware(true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new java.io.StringReader(response)));

            //optional, but recommended
            doc.getDocumentElement().normalize();

            String brojStavkeRacuna = "";
            Double opustStavka = 0.00;
            BigDecimal bdKolicina = BigDecimal.ZERO;
            Double cenaVal = 0.00;
            BigDecimal bdCena = BigDecimal.ZERO;
            Double rabatVal = 0.00;
            BigDecimal bdPopust = BigDecimal.ZERO;
            String nazivA = "";
            Double poreskaStopa = 0.00;
            BigDecimal bdStopa = BigDecimal.ZERO;
            String strPopustV = "";

            String vrstaLine = "InvoiceLine";
            if(strTipDokumenta.contentEquals("381")) {
                vrstaLine = "CreditNoteLine";
            }
            NodeList nListInvoiceLine = doc.getDocumentElement().getElementsByTagNameNS("*", vrstaLine); 
            for (int tempDok = 0; tempDok < nListInvoiceLine.getLength(); tempDok++) {
                Node nNodeDok = nListInvoiceLine.item(tempDok);

                XmlUploadLine xmlUploadLine = new XmlUploadLine(nNodeDok, strTipDokumenta);

                
                System.out.println("Pocetak Podaci iz xmlLineUpload............");
                System.out.println(xmlUploadLine.getXmlLineDetajli().getNazivArtikla());
                System.out.println(xmlUploadLine.getBdKolicina());
                System.out.println(xmlUploadLine.getBdCena());
                barCode = xmlUploadLine.getXmlLineDetajli().getStandardItemIdentificationId();
                sifraArtikla = xmlUploadLine.getXmlLineDetajli().getSalersItemIdentificationId();
                System.out.println(xmlUploadLine.getXmlLineDetajli().getStandardItemIdentificationId());
                System.out.println(xmlUploadLine.getXmlLineDetajli().getClassifiedTaxCategoryId());
                System.out.println("Kraj Podaci iz xmlLineUpload............");

                String jedinicaMere = xmlUploadLine.getXmlLineDetajli().getJedinicaMere();
                bdKolicina = xmlUploadLine.getBdKolicina();
                bdCena = xmlUploadLine.getBdCena(); 
                nazivA = xmlUploadLine.getXmlLineDetajli().getNazivArtikla();
                bdStopa = xmlUploadLine.getBdStopa();
                Integer tarAl = vratiTarifu(bdStopa);
                
                if(nazivA.length() > 0) {                                    
                    //upisi stavku: key - id_dokumenta, kolicina, cena
                    upisiStavkuRacunSifra(key, bdKolicina, bdCena, xmlUploadLine.getBdStopaPopustNizLine(), nazivA, jedinicaMere, barCode, sifraArtikla, idObjekta);
                } else {
                    //ispisati sta fali
                    WaitDialog.hideDialog();                                  
                    OptionPane.showMessageDialog(PregledPojedinacnaZbirnaSefPanel.this, "Artikal nema Barkod: " + barCode + "\n" + "Naziv: " + nazivA + "\n", "Ais-Pmm poruka za vas", 1);                                                                    
                }  

            }

            WaitDialog.hideDialog();
            KalkulacijaStavkeSifre prf = new KalkulacijaStavkeSifre(PregledZbirnaEvidencijaGridController.class,zaglavljeController,null,"odabranoZatvaranje", key);
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(this, prf, "Pregled artikala");    

        } catch (Exception e) {
            e.printStackTrace();
        }    
        
    }
    
    private void upisiStavkuRacunSifra(Integer idDokumenta, BigDecimal kolicina, BigDecimal cena, BigDecimal[] popust, String nazivArtikla, String jedinicaMere, String barCode, String sifraArtikla, Integer idObjekta) {

        PreparedStatement stmt = null;
        try {

            //obraditi jedince mere
            if(jedinicaMere.length() > 0) {
                if(jedinicaMere.toUpperCase().contains("H87")) {
                    jedinicaMere = "KOM";
                }
                
                jedinicaMere = jedinicaMere.trim();
                if(jedinicaMere.length() > 4) {
                    jedinicaMere = jedinicaMere.substring(0,4);
                }
            } else {
                jedinicaMere = "KOM";
            }
            
            //obraditi topl 100 karaktera naziv
            nazivArtikla = nazivArtikla.trim();
            if(nazivArtikla.length() > 100) {
                nazivArtikla = nazivArtikla.substring(0,100);
            }
            
            String strRabat = "";
            for(int j = 0; j <= 4; j++) {
                if(popust[j].compareTo(new BigDecimal(0)) != 0) {
                    if(strRabat.length() > 0) {
                        strRabat = strRabat + "+" + popust[j].toString();
                    } else {
                        strRabat = popust[j].toString();
                    }
                }
            }


            ocitajSifruIdArtikla(barCode, sifraArtikla);
            stmt = conn.prepareStatement("insert into kalkulacija_artikli(sifra_artikla,artikli_id,naziv_artikla,jed_mere,kolicina,fakturna_cena,rabat,barkod_kalk,dokumenta_id,objekti_id,prodajna_cena) values(?,?,?,?,?,?,?,?,?,?,?)");
            stmt.setString(1, sifraArtiklaKalkSifre);
            stmt.setInt(2, idArtiklaKalkSifre);
            stmt.setString(3, nazivArtikla);
            stmt.setString(4, jedinicaMere);
            stmt.setBigDecimal(5, kolicina);
            stmt.setBigDecimal(6, BigDecimal.ZERO);
            stmt.setString(7, strRabat);
            stmt.setString(8, barCode);
            stmt.setInt(9, idDokumenta);
            stmt.setInt(10, idObjekta);
            stmt.setBigDecimal(11, cena);
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {

            }
        }      
        
    }
    
    /**
     * 
     * @param barkod
     * cita sifru artikla na osnovu barkoda prosledjenog kao parametar
     * ako ne nadje podatke onda puni sifru praznim stringom i id artikla nulom
     */
    private void ocitajSifruIdArtikla(String barkod, String sifraArtikla) {
        try {
            String query = "SELECT artikli.sifra, artikli.artikli_id FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id = ? LIMIT 1" ;
            System.out.println(query);
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, barkod);
            ResultSet rset = stmt.executeQuery();               
            if(rset.next()) {
                sifraArtiklaKalkSifre = rset.getString(1);
                idArtiklaKalkSifre = rset.getInt(2);
            } else {
                query = "SELECT artikli.sifra, artikli.artikli_id FROM artikli WHERE artikli.sifra = ?";
                PreparedStatement stmtSifra = conn.prepareStatement(query);
                stmtSifra.setString(1, sifraArtikla);
                rset = stmtSifra.executeQuery();   
                if(rset.next()) {
                    sifraArtiklaKalkSifre = rset.getString(1);
                    idArtiklaKalkSifre = rset.getInt(2);
                } else {
                    sifraArtiklaKalkSifre = "";
                    idArtiklaKalkSifre = 0;
                }
            }
        } catch (SQLException ex) {
              Exceptions.printStackTrace(ex);
        }        
    }
    
    private void napraviRacunObjekatStavkeSifre(PdvNalogXmlUpload pdvXmlUpload, Integer key, String response, String tipDokumenta) {
        KnjigaIzvozZaglavljeVO voZagl=(KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();            
        
        if(!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("380")) {
            OptionPane.showMessageDialog(PregledPojedinacnaZbirnaSefPanel.this, "Racun pravite samo za \n" +
                     "380-Racun za 386- Avans\n" +
                     "381-Odobrenje i 383-Zaduženje\n" + 
                     "Koristite drugu opciju\n" + 
                     "Prekid kontiranja \n","Ais-Pmm poruka za vas", 1);
            return;           
        }
        
        Integer idPartnera = vratiPartnera(pdvXmlUpload.getPibPrimaoca());        
        if(idPartnera == 0) {
            OptionPane.showMessageDialog(PregledPojedinacnaZbirnaSefPanel.this, "Nema te pib partnera\n","Ais-Pmm poruka za vas", 1);
            return;
        }  
        String strDatumPrometa = pdvXmlUpload.getDatumPrometa();
        // pozovi dialog
        RacunObjekatDialog racdlg = new RacunObjekatDialog(null, true, voZagl.getSubjektiId(), strDatumPrometa, strPrikaziPodatkeUlaz);        
        Rectangle bounds = PregledPojedinacnaZbirnaSefPanel.this.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int)bounds.getWidth()/2-200,
            (int)bounds.getHeight()/2-200);
        racdlg.setVisible(true);
        Integer vrstaDokumenta = racdlg.getVd(); // vd
        Integer objekat = racdlg.getObjekat(); //objekat
        Integer vrstaRabata = racdlg.getVrstaRabata(); //vrsta rabata
        Date datmDokumenta = new Date(racdlg.getDatumOs().getTime()); //odredjen datum
        String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\n\n" +
                        "VD: " + vrstaDokumenta + "\n\n" +
                        "Objekat: " + racdlg.getNazivObjekta() + "\n\n" +
                        "Datum: " + datmDokumenta + "\n\n" +
                        "Rabat: " + racdlg.getVrstaRabata() + "\n" +
                        "Opis rabata: " + racdlg.getNazivVrsteRabata() + "\n\n";
                        
        if(racdlg.getPotvrda() == 1) {
            poruka = poruka + "Formirate Racun ?" + "\n\n";
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, 
                    "Formiranje Racuna",
                    NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == 
                    NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi funkciju formiranje racuna");
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviRacunObjekatSifreXml(pdvXmlUpload, voZagl.getSubjektiId(), objekat, vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }             
        }
        if(racdlg.getPotvrda() == 2) {
            poruka = poruka + "Pregled artikala ?" + "\n\n";
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, 
                    "Pregled artikala",
                    NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == 
                    NotifyDescriptor.OK_OPTION) {
                System.out.println("Pregled artikala");
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviPregledArtikala(voZagl.getSubjektiId(), objekat, vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }             
        }
    }    

    private void napraviRacunObjekatSifreXml(PdvNalogXmlUpload pdvXmlUpload, Integer idSubjekta, Integer idObjekta, Integer idVrstadokumenta, Date datumDokumenta, Integer key, String response, String strTipDokumenta) {
        System.out.println("Obrada XML fajla...");
        System.out.println("Subjekt..." + idSubjekta);
        System.out.println("Objekat..." + idObjekta);
        System.out.println("Vrstadokumenta..." + idVrstadokumenta);
        System.out.println("Datum dokumenta..." + datumDokumenta);        
                
        int idReferenta = Konekcija.uzmiIdReferenta();

        Integer idDokumenta = vratiIdDokuumenta(idSubjekta,idObjekta, idVrstadokumenta, datumDokumenta, idReferenta, key);     
        System.out.println("Id dokumenta..." + idDokumenta);        
        String srpskiPibTag = "RS";
        try {        
            Integer idPartnera = vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace(srpskiPibTag, ""));        

              String valuta = pdvXmlUpload.getPdvNalogXmlDetalji().getValutaPlacanja();
              String datmD = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumIsporuke();
              String brojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
              String datumR = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
              String nazivPosiljaoca = pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPosiljaoca();
              String vrstaD = pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta();
              String brojO = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojDokDespatchDocumentReference();
              String pibP = pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace(srpskiPibTag, "");

            upisiDok(brojR, datumR, datumR, pibP, brojO, idDokumenta);
            upisiStavkuSifre(idDokumenta, key);

            OptionPane.showMessageDialog(PregledPojedinacnaZbirnaSefPanel.this, "<html><font color=green size = 5>Zavrsen prenos XML<br>u račun<br></html>","Ais-Pmm poruka za vas", 1);            

            //oznaci status izabranog reda
            int row = gridStatusPregledIzlazSef.getSelectedRow();
            gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);
            
            //obrisi sve pre ponovno usporedjivanje
            PreparedStatement stmtDel = null;
            try {
                stmtDel = conn.prepareStatement("delete from kalkulacija_artikli WHERE dokumenta_id = ?");
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if(stmtDel != null) {
                    stmtDel.setInt(1, key);                
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if(stmtDel != null) {
                    stmtDel.execute();
                    conn.commit();
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }        
            conn.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }

}
