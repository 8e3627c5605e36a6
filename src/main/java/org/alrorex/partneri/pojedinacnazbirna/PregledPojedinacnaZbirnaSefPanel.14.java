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
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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

/**
 * Swing panel that turns a CreditNote or DebitNote XML received through the e-invoice service into
 * a local document, with its transaction lines and discount rows, over one shared connection.
 */
public class PregledPojedinacnaZbirnaSefPanel extends JPanel {

    /**
     * One connection is taken when the panel is built and is used by every method here, so all
     * inserts go through the same session.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    private String strPrikaziPodatkeUlaz = "";
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;

    // ubacivanje stavki iz kalkulacija_artikli u dokumenta_transakcije
    private void upisiStavkuSifre(Integer idDokmenta, Integer key) {
        try {
            Statement stmtKalk = conn.createStatement();
            Integer Idart = 0;
            BigDecimal bdKolicina = BigDecimal.ZERO;
            BigDecimal bdFakturnaCena = BigDecimal.ZERO;
            String strRabat = "";
            BigDecimal bdProdajnaCena = BigDecimal.ZERO;
            Integer intObjektiId = 0;
            PreparedStatement stmt = null;
            ResultSet rset = null;
            Statement stmtcur = null;
            Integer idTransakcije = 0;
            Integer Idtar = 0;

            // uzmi podatke iz kalkulacija_artikli

            String sql = "select kalkulacija_artikli.artikli_id,kalkulacija_artikli.kolicina,"
                    + "kalkulacija_artikli.fakturna_cena,"
                    + "kalkulacija_artikli.rabat,kalkulacija_artikli.prodajna_cena,kalkulacija_artikli.objekti_id "
                    + "FROM kalkulacija_artikli "
                    + " WHERE kalkulacija_artikli.dokumenta_id =" + key
                    + " ORDER BY kalkulacija_artikli.kalkulacija_artikli_id";

            ResultSet rsetKalk = stmtKalk.executeQuery(sql);
            while (rsetKalk.next()) {
                Idart = rsetKalk.getInt(1);
                // getInt returns 0 for SQL NULL, so this skips lines with no article.
                if (!(Idart == null || Idart == 0)) {
                    bdKolicina = rsetKalk.getBigDecimal(2);
                    bdFakturnaCena = rsetKalk.getBigDecimal(3);
                    strRabat = rsetKalk.getString(4);
                    bdProdajnaCena = rsetKalk.getBigDecimal(5);
                    intObjektiId = rsetKalk.getInt(6);

                    // pronadji tarifuId
                    Idtar = vratiTarifuId(Idart);

                    stmt = conn.prepareStatement("insert into dokumenta_transakcije"
                            + "(dokumenta_id,artikli_id,objekti_id,"
                            + "tarife_id,kolicina,cenadobavljaca,marzaproc,prodajnacena,"
                            + "deviznacena,trosdobproc,trosdobfiks,marzafiks,ekotaksa) "
                            + "values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    stmt.setInt(1, idDokmenta);
                    stmt.setInt(2, Idart);
                    stmt.setInt(3, intObjektiId);
                    stmt.setInt(4, Idtar);
                    stmt.setBigDecimal(5, bdKolicina);
                    stmt.setBigDecimal(6, bdFakturnaCena);
                    stmt.setBigDecimal(7, new BigDecimal(0));
                    stmt.setBigDecimal(8, bdProdajnaCena);
                    stmt.setBigDecimal(9, new BigDecimal(0));
                    stmt.setBigDecimal(10, new BigDecimal(0));
                    stmt.setBigDecimal(11, new BigDecimal(0));
                    stmt.setBigDecimal(12, new BigDecimal(0));
                    stmt.setBigDecimal(13, new BigDecimal(0));

                    // ostali podaci su 0
                    stmt.execute();

                    // upisi rabate
                    String query = "SELECT CURRVAL('dokumenta_transakcije_transakcije_id_seq')";
                    stmtcur = conn.createStatement();
                    rset = stmtcur.executeQuery(query);
                    if (rset.next()) {
                        idTransakcije = rset.getInt(1);
                    }

                    // Only nonzero rates are written below, so a rabat value such as "0+0" adds no
                    // rows.
                    ArrayList<BigDecimal> rabat = getBigDecimalFromString(strRabat);
                    stmt = conn.prepareStatement("insert into transakcije_rabat "
                            + "(transakcije_id, stoparabata) values (?,?)");
                    for (int i = 0; i < rabat.size(); i++) {

                        if (rabat.get(i).compareTo(BigDecimal.ZERO) != 0) {
                            stmt.setInt(1, idTransakcije);
                            stmt.setBigDecimal(2, rabat.get(i));
                            stmt.execute();
                        }
                    }
                }

            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Returns the tariff id of an article, or 0 when the article is not found or the query fails,
     * so callers cannot tell a missing tariff from an error.
     */
    private int vratiTarifuId(Integer idArtikla) {
        Integer Idtar = 0;
        try {
            String query2;
            Statement stmt = conn.createStatement();
            query2 = "SELECT artikli.tarife_id  FROM artikli WHERE artikli.artikli_id = " + idArtikla;
            ResultSet rset = stmt.executeQuery(query2);
            if (rset.next()) {
                Idtar = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return Idtar;
    }

    /**
     * Splits a chained discount string on '+' into its separate rates; "10+5" gives [10, 5]. Empty
     * pieces, from "" or from "10++5", are skipped, so an empty string gives an empty list. A
     * piece that is not a number throws NumberFormatException, and a null string throws
     * NullPointerException.
     */
    public ArrayList<BigDecimal> getBigDecimalFromString(String str) {

        ArrayList<BigDecimal> list = new ArrayList<>();
        String delimiter = "\\+";
        String[] temp;

        temp = str.split(delimiter);
        for (int i = 0; i < temp.length; i++) {
            if (temp[i].length() > 0) {
                list.add(new BigDecimal(temp[i]));
            }
        }
        return list;
    }

    /**
     * Entry point for a credit or debit note by quantity. Only types 381 and 383 are accepted, and
     * the sender's PIB must map to a known partner. The user then picks the document type,
     * location, date and discount kind. A confirmed choice of 1 writes the document, and a
     * confirmed choice of 2 only opens the article review.
     */
    private void napraviKnjiznoOZKolicina(PdvNalogXmlUpload pdvXmlUpload, Integer key, String response, String tipDokumenta) {

        // preuzmi zaglavlje sa id subjekta
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();

        if (!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("381")
                && !pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("383")) {
            // Ispisi gresku
            OptionPane.showMessageDialog(this, "Knjizno O/Z pravite samo za \n"
                    + "381-Odobrenje i za 383- Zaduzenje\nza 380-Racun, 386-Avans\n"
                    + "Koristite drugu opciju\nPrekid kontiranja \n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Nadji id partnera preko pib-a
        Integer idPartnera = vratiPartnera(pdvXmlUpload.getPibPosiljaoca());
        if (idPartnera == 0) {
            // Ispisi gresku
            OptionPane.showMessageDialog(this, "Nema te pib partnera\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String strDatumPrometa = pdvXmlUpload.getDatumPrometa();
        RacunObjekatDialog racdlg = new RacunObjekatDialog(null, true, voZagl.getSubjektiId(),
                strDatumPrometa, strPrikaziPodatkeUlaz);
        Rectangle bounds = getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 200);
        racdlg.setVisible(true);
        Integer vrstaDokumenta;
        Integer objekat;
        Integer vrstaRabata;
        Date datmDokumenta;

        vrstaDokumenta = racdlg.getVd();
        objekat = racdlg.getObjekat();
        vrstaRabata = racdlg.getVrstaRabata();
        datmDokumenta = new Date(racdlg.getDatumOs().getTime());

        String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\n\n"
                + "VD: " + vrstaDokumenta + "\n\n"
                + "Objekat: " + racdlg.getNazivObjekta() + "\n\n"
                + "Datum: " + datmDokumenta + "\n\n"
                + "Rabat: " + racdlg.getVrstaRabata() + "\n" + "Opis rabata: " + racdlg.getNazivVrsteRabata()
                + "\n\n" + "Formirate Knjizno O/Z kolicina ?" + "\n\n";
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Knjiznog O/Z", NotifyDescriptor.OK_CANCEL_OPTION);
            Object ret = DialogDisplayer.getDefault().notify(d);
            if (ret == NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi fnkciju formiranje Odobrenja zaduzenja");
                // The discount kind is set on XmlVrstaRabata before the XML lines are parsed, so
                // XmlUploadLine can read it when it builds its discount values; it must stay ahead
                // of the call below.
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);

                napraviOdobrenjeZaduzenjeXml(pdvXmlUpload, voZagl.getSubjektiId(), objekat,
                        vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }
        }
        if (racdlg.getPotvrda() == 2) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Pregled artikala", NotifyDescriptor.OK_CANCEL_OPTION);
            Object ret = DialogDisplayer.getDefault().notify(d);
            if (ret == NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi funkciju formiranje odobrenja zaduzenje");
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviPregledArtikala(voZagl.getSubjektiId(), objekat, vrstaDokumenta, datmDokumenta, key, response, tipDokumenta);
            }
        }

    }

    // XML upload CreditNote
    private void napraviOdobrenjeZaduzenjeXml(PdvNalogXmlUpload pdvXmlUpload, Integer idSubjekta,
            Integer idObjekta, Integer idVrstadokumenta, Date datumDokumenta, Integer key, String response, String strTipDokumenta) {
        System.out.println("Obrada XML fajla...");
        System.out.println("Subjekt..." + idSubjekta);
        System.out.println("Objekat..." + idObjekta);
        System.out.println("Vrstadokumenta..." + idVrstadokumenta);
        System.out.println("Datum dokumenta..." + datumDokumenta);

        int idReferenta = Konekcija.uzmiIdReferenta();

        String strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
        System.out.println("Broj racuna: " + strBrojR);

        // nadji id dokumenta za ovaj racun
        Integer idDokumenta = vratiIdDokuumentaRacun(idSubjekta, idObjekta, idVrstadokumenta, datumDokumenta, idReferenta, key, strBrojR);
        System.out.println("Id dokumenta..." + idDokumenta);
        try {
            Integer idPartnera = vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", ""));
            pdvXmlUpload.getPdvNalogXmlDetalji().getValutaPlacanja();
            pdvXmlUpload.getPdvNalogXmlDetalji().getDatumIsporuke();
            strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
            String strDatumR = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
            pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPrimaoca();
            pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta();
            String brojO = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojDokDespatchDocumentReference();
            String pibP = pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", "");
            BigDecimal bigDecIznosRacuna = pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosRacuna();
            // For a credit note, type 381, the invoice amount is negated so the document carries a
            // negative value.
            if (pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("381")) {
                bigDecIznosRacuna = bigDecIznosRacuna.negate();
            }

            // Upisi zaglavlje
            this.upisiDok(strBrojR, strDatumR, strDatumR, pibP, brojO, idDokumenta);

            // Upisi stavke dokumenta
            String barCode = "";

            // citanje xml stavke
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // getElementsByTagNameNS with "*" below finds CreditNoteLine under any namespace
            // prefix, and that only works on a namespace-aware parser.
            dbFactory.setNamespaceAware(true); // never forget this!
            // bez DOCTYPE deklaracija i spoljnih entiteta
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(response)));

            doc.getDocumentElement().normalize();
            String brojStavkeRacuna = "";
            BigDecimal bdKolicina = BigDecimal.ZERO;
            BigDecimal bdCena = BigDecimal.ZERO;
            BigDecimal bdPopust = BigDecimal.ZERO;
            String nazivA = "";
            BigDecimal bdStopa = BigDecimal.ZERO;
            String strPopustV = "";

            // Only CreditNoteLine elements are read, so an XML with other line elements produces a
            // header with no lines.
            NodeList nListInvoiceLine = doc.getDocumentElement().getElementsByTagNameNS("*", "CreditNoteLine");

            for (int tempDok = 0; tempDok < nListInvoiceLine.getLength(); tempDok++) {

                Node nNodeDok = nListInvoiceLine.item(tempDok);
                XmlUploadLine xmlUploadLine = new XmlUploadLine(nNodeDok, strTipDokumenta);
                barCode = xmlUploadLine.getXmlLineDetajli().getSalersItemIdentificationId();
                bdKolicina = xmlUploadLine.getBdKolicina();
                bdCena = xmlUploadLine.getBdCena();
                nazivA = xmlUploadLine.getXmlLineDetajli().getNazivArtikla();
                bdStopa = xmlUploadLine.getBdStopa();
                // For 381 the quantities are negated as well, which makes the lines reduce stock
                // and value.
                if (strTipDokumenta.contentEquals("381")) {
                    bdKolicina = bdKolicina.negate();
                }
                // A line with no seller item identification is reported and skipped, and the rest
                // of the lines are still written.
                if (barCode.length() > 0) {
                    upisiStavkuVisePopust(barCode, bdKolicina, bdCena, xmlUploadLine.getBdStopaPopustNizLine(), nazivA,
                            bdStopa, idDokumenta, idObjekta, datumDokumenta, idVrstadokumenta, idPartnera);
                } else {
                    WaitDialog.hideDialog();
                    OptionPane.showMessageDialog(this, "Artikal nema Barkod: " + barCode + "\nNaziv: "
                            + nazivA + "\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            WaitDialog.hideDialog();
            OptionPane.showMessageDialog(this, "<html><font color=green size = 5>Zavrsen prenos XML<br>u Racun O/Z"
                    + "<br></html>", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            int row = gridStatusPregledIzlazSef.getSelectedRow();
            // Column 10 of the selected grid row is set to "N" in the table model only after all
            // lines are processed. Any exception before this leaves the row as it was.
            gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one transaction line for an item. The code sifra is first looked up as an article
     * code and then as a barcode. If neither matches, the row is inserted with article and tariff
     * id 0.
     */
    private void upisiStavkuVisePopust(String sifra, BigDecimal kolicina,
            BigDecimal cena, BigDecimal[] popust, String naziv,
            BigDecimal stopa, int idDokmenta, int idObjekta, Date datumdokumenta, int idVrstadokumenta, int idPartnera) {
        try {

            PreparedStatement stmtprov;
            ResultSet rsetprov;
            Integer idTransakcije = 0;
            Integer Idart = 0;
            Integer Idtar = 0;

            // upisi stavku dokumenta

            // pun rset znaci da je koriscena sifra
            // prazan rset znaci da je koriscen barcod
            stmtprov = conn.prepareStatement("SELECT artikli.artikli_id, artikli.tarife_id FROM artikli"
                    + " WHERE artikli.sifra = ?");
            stmtprov.setString(1, sifra);
            rsetprov = stmtprov.executeQuery();
            if (rsetprov.next()) {
                // pronadjen je artikal sa sifrom
                Idart = rsetprov.getInt(1);
                Idtar = rsetprov.getInt(2);
            } else {
                // sifra nije isti barcod
                // nadji barcode
                PreparedStatement stmtbar;
                ResultSet rsetbar;
                stmtbar = conn.prepareStatement("SELECT artikli.artikli_id, artikli.tarife_id "
                        + "FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id "
                        + "  AND barkod.barkod_id = ?");
                stmtbar.setString(1, sifra);
                rsetbar = stmtbar.executeQuery();
                if (rsetbar.next()) {
                    Idart = rsetbar.getInt(1);
                    Idtar = rsetbar.getInt(2);
                }
            }

            PreparedStatement stmt = null;
            ResultSet rset = null;
            Statement stmtcur = null;

            stmt = conn.prepareStatement("insert into dokumenta_transakcije"
                    + "(dokumenta_id,artikli_id,objekti_id,"
                    + "tarife_id,kolicina,cenadobavljaca,marzaproc,prodajnacena,"
                    + "deviznacena,trosdobproc,trosdobfiks,marzafiks,ekotaksa) "
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            stmt.setInt(1, idDokmenta);
            stmt.setInt(2, Idart);
            stmt.setInt(3, idObjekta);
            stmt.setInt(4, Idtar);
            stmt.setBigDecimal(5, kolicina);
            stmt.setBigDecimal(6, new BigDecimal(0));
            stmt.setBigDecimal(7, new BigDecimal(0));
            // to je stvarno prodajna cena
            stmt.setBigDecimal(8, cena);
            stmt.setBigDecimal(9, new BigDecimal(0));
            stmt.setBigDecimal(10, new BigDecimal(0));
            stmt.setBigDecimal(11, new BigDecimal(0));
            stmt.setBigDecimal(12, new BigDecimal(0));
            stmt.setBigDecimal(13, new BigDecimal(0));

            // ostali podaci su 0
            stmt.execute();

            // upisi rabate
            String query = "SELECT CURRVAL('dokumenta_transakcije_transakcije_id_seq')";
            stmtcur = conn.createStatement();
            rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                idTransakcije = rset.getInt(1);
            }

            // Reads exactly five discount slots, indexes 0 to 4; the array must have at least five
            // non-null entries or the loop throws. Zero slots are skipped, so a line with no
            // discount gets no transakcije_rabat rows.
            for (int j = 0; j <= 4; j++) {
                if (popust[j].compareTo(new BigDecimal(0)) != 0) {
                    stmt = conn.prepareStatement("insert into transakcije_rabat(transakcije_id,opisrabata,stoparabata) "
                            + "values(?,?,?)");
                    stmt.setInt(1, idTransakcije);
                    stmt.setString(2, "Rabat");
                    stmt.setBigDecimal(3, popust[j]);
                    stmt.execute();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
}
