package org.alrorex.partneri.pojedinacnazbirna;
import java.awt.Rectangle;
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
import org.json.simple.parser.ParseException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.WaitDialog;
import org.alrorex.api.XmlUploadAvans;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;

public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {



    Connection conn = Konekcija.uzmiKonekciju();

    private Rectangle bounds;
    private String strPrikaziPodatkeUlaz = "";
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;

    /**
     * Returns the id of a document header written by the upisi_zaglavlje_dokumenta_sall_sef
     * database function, or 0 when the function returns no row or the call fails.
     */
    private int vratiIdDokuumenta(Integer idSubjekta, Integer idObjekta, Integer idVrstadokuumenta, java.sql.Date datumDolumenta, Integer idReferenta, Integer key) {

        Integer idDokumenta = 0;

        try {

            Statement stmt = conn.createStatement();

            // The date is placed in quotes as its yyyy-mm-dd text form because it is built into
            // the SQL text rather than bound as a parameter.
            String sql = "SELECT id_dokumenta FROM upisi_zaglavlje_dokumenta_sall_sef(" + idSubjekta + "," + idObjekta + "," + idVrstadokuumenta + ",'" + datumDolumenta + "'," + idReferenta + "," + key + ")";
            System.out.println(sql);
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                idDokumenta = rset.getInt(1);
            }


        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return idDokumenta;
    }

    /**
     * Same as vratiIdDokuumenta, but the invoice number goes in as a bound parameter, so any
     * quotes in it do not change the SQL text.
     */
    private int vratiIdDokuumentaRacun(Integer idSubjekta, Integer idObjekta, Integer idVrstadokuumenta, java.sql.Date datumDolumenta, Integer idReferenta, Integer key, String brojRacuna) {

        Integer idDokumenta = 0;

        try {

            String sql = "SELECT id_dokumenta FROM upisi_zaglavlje_dokumenta_sall_racun_sef(" + idSubjekta + "," + idObjekta + "," + idVrstadokuumenta + ",'" + datumDolumenta + "'," + idReferenta + "," + key + ",?)";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, brojRacuna);
            System.out.println(sql);

            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                idDokumenta = rset.getInt(1);
            }


        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return idDokumenta;
    }

    /**
     * Returns the partner's indikatorpdv column, not its id; 0 when the PIB is not found or the
     * query fails.
     */
    private int vratiPartneraI(String pib) {
        Integer Ipart = 0;
        try {

            PreparedStatement stmt = conn.prepareStatement("SELECT " + "partneri.partneri_id,partneri.indikatorpdv " + "FROM " + "partneri " + "WHERE " + "partneri.pib = ?");
            stmt.setString(1, pib);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                Ipart = rset.getInt(2);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return Ipart;

    }

    /**
     * Writes one dokumenta_pdvi row for the document; both the dpo column and the delivery-note
     * date take the invoice date, and datumv is only parsed, so a badly formed datumv still throws
     * IllegalArgumentException.
     */
    private void upisiDok(String brojr, String datumr, String datumv, String pibp, String brojo, Integer idDokumenta) throws ParseException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        Integer idPart = vratiPartnera(pibp);
        Integer iPart = vratiPartneraI(pibp);
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Date.valueOf requires yyyy-[m]m-[d]d text and throws IllegalArgumentException on any
        // other form, before any insert is tried.
        java.sql.Date ddatumr = java.sql.Date.valueOf(datumr);
        java.sql.Date ddatumv = java.sql.Date.valueOf(datumv);

        try {

            stmt = conn.prepareStatement("insert into dokumenta_pdvi(dokumenta_id,partneri_id,dpo,brojotpremnice,datumotpremnice,updv,indikatorpdv) " + "values(?,?,?,?,?,?,?)");

            stmt.setInt(1, idDokumenta);
            stmt.setInt(2, idPart);
            stmt.setDate(3, ddatumr);
            stmt.setString(4, brojo);
            stmt.setDate(5, ddatumr);
            stmt.setInt(6, 1);
            stmt.setInt(7, iPart);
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
                // The commit sits in finally, so it runs even when the insert failed, and any
                // error from the commit itself is ignored.
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }

    /**
     * When the article code is not found, only a message is shown and no transaction or discount
     * rows are written.
     */
    private void upisiStavkuRacuna(String sifra, BigDecimal kolicina, BigDecimal cena, BigDecimal[] popust, int idDokmenta, int idObjekta) {
        try {
            String sqlProv;
            Integer idTransakcije = 0;
            Integer Idart = 0;
            Integer Idtar = 0;
            PreparedStatement stmt = null;
            ResultSet rset = null;
            Statement stmtcur = null;

            sqlProv = "SELECT artikli.artikli_id, artikli.tarife_id " + "FROM artikli " + "WHERE artikli.sifra = ?";
            PreparedStatement stmtprov = conn.prepareStatement(sqlProv);
            stmtprov.setString(1, sifra);
            ResultSet rsetprov = stmtprov.executeQuery();
            if (rsetprov.next()) {
                Idart = rsetprov.getInt(1);
                Idtar = rsetprov.getInt(2);

                stmt = conn.prepareStatement("insert into dokumenta_transakcije(dokumenta_id,artikli_id,objekti_id,tarife_id,kolicina,prodajnacena) " + "values(?,?,?,?,?,?)");
                stmt.setInt(1, idDokmenta);
                stmt.setInt(2, Idart);
                stmt.setInt(3, idObjekta);
                stmt.setInt(4, Idtar);
                stmt.setBigDecimal(5, kolicina);
                stmt.setBigDecimal(6, cena);
                stmt.execute();

                // CURRVAL returns the value this session last drew from the sequence, so it must
                // run right after the transaction insert on the same connection to get that row's
                // id; another sequence use on this connection in between would link the discounts
                // to the wrong transaction.
                String query = "SELECT CURRVAL('dokumenta_transakcije_transakcije_id_seq')";

                stmtcur = conn.createStatement();

                rset = stmtcur.executeQuery(query);

                if (rset.next()) {
                    idTransakcije = rset.getInt(1);
                }

                // Exactly five discount slots, indexes 0 to 4, are read, so popust must hold at
                // least five elements or this throws ArrayIndexOutOfBoundsException; only non-zero
                // slots become rows in transakcije_rabat.
                for (int j = 0; j <= 4; j++) {

                    if (popust[j].compareTo(new BigDecimal(0)) != 0) {
                        try {

                            stmt = conn.prepareStatement("insert into transakcije_rabat(transakcije_id,opisrabata,stoparabata) " + "values(?,?,?)");
                            stmt.setInt(1, idTransakcije);
                            stmt.setString(2, "Rabat");
                            stmt.setBigDecimal(3, popust[j]);
                            stmt.execute();
                        } catch (SQLException e) {
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(null, "artikal sa sifroma" + sifra + "nije otvoren");
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns partneri_id for the PIB, and 0 when no partner matches; callers treat 0 as "partner
     * not found".
     */
    private int vratiPartnera(String pib) {
        Integer Idpart = 0;
        try {

            PreparedStatement stmt = conn.prepareStatement("SELECT " + "partneri.partneri_id,partneri.indikatorpdv " + "FROM " + "partneri " + "WHERE " + "partneri.pib = ?");
            stmt.setString(1, pib);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                Idpart = rset.getInt(1);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return Idpart;

    }

    /**
     * True when the key already appears on either dokumenta or nalog_pdv; a query error returns
     * false.
     */
    private boolean kontrolaSalesInvoiceId(Integer key) {
        boolean tacno = false;
        try {

            Statement stmtbar = conn.createStatement();
            String sql = "SELECT dokumenta.dokumenta_id FROM dokumenta WHERE dokumenta.sales_invoice_id = " + key;
            ResultSet rsetbar = stmtbar.executeQuery(sql);
            if (rsetbar.next()) {
                tacno = true;
            } else {
                // The second lookup reuses the same Statement, which closes the first ResultSet;
                // that is fine because the first result is no longer read.
                String sqln = "SELECT nalog_pdv.nalog_pdv_id FROM nalog_pdv WHERE nalog_pdv.sales_invoice_id = " + key;
                ResultSet rsetbarn = stmtbar.executeQuery(sqln);
                if (rsetbarn.next()) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;
    }

    /**
     * Collects the document type, date and accounts from a modal dialog and, only after
     * confirmation, builds the VAT order from the XML.
     */
    private void napraviNalogPdvSubjekt(PdvNalogXmlUpload pdvXmlUpload, XmlUploadAvans xmlUploadAvans, Integer key) {
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();

        // Only document types 380 and 386 are posted here; every other type stops before any
        // dialog or database write.
        if ((!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("380")) && (!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("386"))) {

            OptionPane.showMessageDialog(this,
                    "Nalog PDV pravite samo za \n"
                    + "380-Racun i 386-Avansni racun\n"
                    + "za 381-Odobrenje i 383-Zadi\u017eenje\n"
                    + "Koristite drugu opciju\n"
                    + "Prekid kontiranja \n", "Ais-Pmm poruka za vas", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        Integer idPartnera = vratiPartnera(pdvXmlUpload.getPibPrimaoca());
        // An unknown recipient PIB stops the process before the dialog opens.
        if (idPartnera == 0) {
            OptionPane.showMessageDialog(this,
                    "Nema te pib partnera\n", "Ais-Pmm poruka za vas", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;

        }

        String strDatumPrometa = pdvXmlUpload.getDatumPrometa();

        NalogPdvSefSubjektDialog racdlg = new NalogPdvSefSubjektDialog(null, true, voZagl.getSubjektiId(), strDatumPrometa, strPrikaziPodatkeUlaz);
        bounds = this.getGraphicsConfiguration().getBounds();
        // The dialog is placed 200 pixels left of and above the screen centre; for example, on a
        // 1920x1080 screen it goes to (760, 340).
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 200);
        racdlg.setVisible(true);

        Integer vrstaDokumenta = racdlg.getVd();
        java.sql.Date datmDokumenta = new java.sql.Date(racdlg.getDatumOs().getTime());
        Integer odbitakVisa = racdlg.getOdbitakVisa();
        String kontoKupac = racdlg.getKontoKupac();
        String kontoVisa = racdlg.getKontoVisa();
        Integer idDokumenta = racdlg.getDokumentaId();
        String kontoAvans = racdlg.getKontoAvans();
        String strOpisTrosak = racdlg.getOpisTrosak();

        String poruka = "Dokumenta id: " + idDokumenta
                + "\nPotgrda: " + racdlg.getPotvrda()
                + "\nNaziv VD: " + racdlg.getNazivVd()
                + "\nVD: " + vrstaDokumenta
                + "\nKonto dobavljaca: " + racdlg.getNazivKontoKupac()
                + "\nKonto Visa: " + racdlg.getNazivKontoVisa()
                + "\nKonto Avans: " + racdlg.getNazivKontoAvans()
                + "\nOdbitak Visa: " + racdlg.getNazivOdbitakVisa()
                + "\nOpis trosak: " + strOpisTrosak
                + "\nDatum: " + datmDokumenta
                + "\n\nFormirate Nalog PDV ?\n";

        // A potvrda value of zero or less means the dialog was cancelled, so nothing is posted.
        if (racdlg.getPotvrda() > 0) {

            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Naloga Pdv", NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                System.out.println("pozovi fnkciju formiranje kalklacije");
                napraviNalogPdvSubjekatXml(pdvXmlUpload, voZagl.getSubjektiId(), vrstaDokumenta, datmDokumenta, kontoKupac, kontoVisa, odbitakVisa, key, racdlg.getPotvrda(), racdlg.getDokumentaId(), kontoAvans, strOpisTrosak, xmlUploadAvans);

            }
        }
    }

    private void napraviNalogPdvSubjekatXml(PdvNalogXmlUpload pdvXmlUpload, Integer idSubjekta, Integer idVrstadokumenta, java.sql.Date datumDokumenta, String idKonta, String kontoTrosak, Integer odbija, Integer key, Integer potvrda, Integer idDokumentaPrenos, String kontoAvans, String strOpisTrosak, XmlUploadAvans xmlUploadAvans) {
        System.out.println("Obrada XML fajla...");

        System.out.println("Subjekt..." + idSubjekta);
        System.out.println("Vrstadokumenta..." + idVrstadokumenta);
        System.out.println("Datum dokumenta..." + datumDokumenta);
        System.out.println("Potvrda..." + potvrda);
        System.out.println("idDokumenta..." + idDokumentaPrenos);

        int idReferenta = Konekcija.uzmiIdReferenta();

        try {
            String datumV;
            String strDatumR;
            String strBrojR;

            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            System.out.println("PibP: " + pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca());
            // The PIB from the XML details may carry an "RS" prefix, which is stripped before
            // lookup, whereas the check in napraviNalogPdvSubjekt looks up getPibPrimaoca()
            // without stripping.
            Integer idPartnera = vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", ""));

            datumV = pdvXmlUpload.getPdvNalogXmlDetalji().getValutaPlacanja();
            String datumDpo = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumIsporuke();
            strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
            strDatumR = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
            pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPosiljaoca();

            String strVrstaFakture = pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta();

            if (idPartnera == 0) {
                OptionPane.showMessageDialog(this,
                        "Nemate unesen PIB\n" + pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca() + "\n", "Ais-Pmm poruka za vas", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                WaitDialog.hideDialog();
                return;

            }

            //Provjera za sales id
            if (kontrolaSalesInvoiceId(key)) {
                OptionPane.showMessageDialog(this,
                        "SalesId..." + key + " - knjizen\nPrekid formiranja\nNaloga PDV\n", "Ais-Pmm poruka za vas", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                WaitDialog.hideDialog();
                return;
            }

            Integer idDokumenta = idDokumentaPrenos;

            // With potvrda equal to 1 a new document header is created; any other value reuses the
            // document id chosen in the dialog.
            if (potvrda == 1) {

                idDokumenta = vratiIdDokuumentaNalog(idSubjekta, idVrstadokumenta, datumDokumenta, idReferenta, key);
            }

            // The header row is written first because every tax rate line below needs its
            // nalogPdvId.
            Integer nalogPdvId = upisiNalogPdv(strBrojR, strDatumR, pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosRacuna(), datumV, idPartnera, idDokumenta, idKonta, datumDpo, strVrstaFakture, key);

            // One tax line is written per rate group (higher, lower, exempt), and only when that
            // group's base is non-zero, so a zero group leaves no empty line.
            if ((pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaVisa()).compareTo(new BigDecimal(0)) != 0) {

                upisiPorTarifePdv(pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaVisa(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvVisa(),
                        pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvVisa(), nalogPdvId, kontoTrosak, strOpisTrosak, odbija);
            }

            if ((pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaNiza()).compareTo(new BigDecimal(0)) != 0) {

                upisiPorTarifePdv(pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaNiza(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvNiza(),
                        pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvNiza(), nalogPdvId, kontoTrosak, strOpisTrosak, odbija);
            }

            if ((pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaOslob()).compareTo(new BigDecimal(0)) != 0) {

                upisiPorTarifePdv(pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaOslob(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvOslob(),
                        pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvOslob(), nalogPdvId, kontoTrosak, strOpisTrosak, odbija);
            }

            String strBrojAvansa = "";
            String strDatumAvansaU = "";

            BigDecimal bdIznosAvansa = BigDecimal.ZERO;

            // At most ten advance entries are read; an index is used only when the advance id, its
            // billing date and its amount are all non-null.
            for (int i = 0; i < 10; i++) {

                if (xmlUploadAvans.getAvansInvoicedPrepaymentAmmountId()[i] != null && pdvXmlUpload.getDatumDokBilling()[i] != null && xmlUploadAvans.getBdIznosRacuna()[i] != null) {

                    strBrojAvansa = xmlUploadAvans.getAvansInvoicedPrepaymentAmmountId()[i];
                    strDatumAvansaU = pdvXmlUpload.getDatumDokBilling()[i];
                    bdIznosAvansa = xmlUploadAvans.getBdIznosRacuna()[i];

                    Integer nalogPdvAvansId = 0;
                    // An advance header is written only for an amount above zero; otherwise
                    // nalogPdvAvansId stays 0 and any tax lines for that advance are passed id 0.
                    if (bdIznosAvansa.compareTo(BigDecimal.ZERO) == 1) {
                        nalogPdvAvansId = upisiNalogPdvAvans(strBrojAvansa, strDatumAvansaU, bdIznosAvansa, idDokumenta, nalogPdvId, kontoAvans);
                    }

                    if (xmlUploadAvans.getBdOsnovicaVisa()[i] != null) {

                        if (xmlUploadAvans.getBdOsnovicaVisa()[i].compareTo(BigDecimal.ZERO) == 1) {
                            upisiPorTarifePdvAvans(xmlUploadAvans.getBdOsnovicaVisa()[i], xmlUploadAvans.getBdPorezVisa()[i], xmlUploadAvans.getBdStopaVisa()[i], nalogPdvAvansId, odbija);
                        }
                    }

                    if (xmlUploadAvans.getBdOsnovicaNiza()[i] != null) {

                        if (xmlUploadAvans.getBdOsnovicaNiza()[i].compareTo(BigDecimal.ZERO) == 1) {
                            upisiPorTarifePdvAvans(xmlUploadAvans.getBdOsnovicaNiza()[i], xmlUploadAvans.getBdPorezNiza()[i], xmlUploadAvans.getBdStopaNiza()[i], nalogPdvAvansId, odbija);
                        }
                    }

                    if (xmlUploadAvans.getBdOsnovicaOslob()[i] != null) {

                        if (xmlUploadAvans.getBdOsnovicaOslob()[i].compareTo(BigDecimal.ZERO) == 1) {
                            upisiPorTarifePdvAvans(xmlUploadAvans.getBdOsnovicaOslob()[i], xmlUploadAvans.getBdPorezOslob()[i], xmlUploadAvans.getBdStopaOslob()[i], nalogPdvAvansId, odbija);
                        }
                    }
                }

            }

            WaitDialog.hideDialog();

            OptionPane.showMessageDialog(this,
                    "<html><font color=green size = 5>Zavrsen prenos XML<br>u Nalog PDV<br></html>", "Ais-Pmm poruka za vas", javax.swing.JOptionPane.INFORMATION_MESSAGE);

            int row = gridStatusPregledIzlazSef.getSelectedRow();

            // Column 10 of the selected grid row is set to "N" once the transfer ends, and this
            // runs only on the success path.
            gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
