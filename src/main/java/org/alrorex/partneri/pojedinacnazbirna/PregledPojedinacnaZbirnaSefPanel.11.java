package org.alrorex.partneri.pojedinacnazbirna;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import org.json.simple.parser.ParseException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;

/**
 * Panel that pulls outgoing invoices from SEF by status and books selected XML documents as PDV
 * entries. All methods share the one connection taken when the panel is created.
 */
public class PregledPojedinacnaZbirnaSefPanel extends JPanel {

    Connection conn = Konekcija.uzmiKonekciju();

    private Rectangle bounds;
    private String strPrikaziPodatkeUlaz = "";
    /**
     * Pause in milliseconds between consecutive status requests when all statuses are fetched in
     * one run.
     */
    Integer intSleepSef = 800;
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;
    private LabelControl vremeStampe;

    /**
     * Returns the document id made by upisi_zaglavlje_dokumenta_pdv_nalog_sef. It returns 0 when
     * the function gives no row or throws SQLException, so callers must treat 0 as "no header
     * written".
     */
    private int vratiIdDokuumentaNalog(Integer idSubjekta, Integer idVrstadokuumenta, Date datumDolumenta, Integer idReferenta, Integer key) {
        Integer idDokumenta = 0;
        try {
            Statement stmt = conn.createStatement();
            /*Upisivanje zaglavlja dokumenta...*/
            String sql="SELECT id_dokumenta FROM upisi_zaglavlje_dokumenta_pdv_nalog_sef("+idSubjekta+","+idVrstadokuumenta+",'"+datumDolumenta+"',"+idReferenta+","+key+")";
            System.out.println(sql);
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                idDokumenta = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

            return idDokumenta;

        }
        return idDokumenta;
    }

    /**
     * Writes one PDV order line and returns its id, or 0 on no row or SQLException. dpo and datumv
     * must not be null, because length() is called on them.
     */
    private Integer upisiNalogPdv(String brojr, String datumr, BigDecimal iznosr, String datumv, Integer idPartnera, Integer idDokumenta, String idKonta, String dpo, String vrstaFakture, Integer key) throws ParseException {
        Integer nalogPdvId = 0;
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // An empty dpo or value date falls back to the invoice date, so the function always
            // gets three dates.
            if (dpo.length() <= 0) {
                dpo = datumr;
            }
            if (datumv.length() <= 0) {
                datumv = datumr;
            }
            // The six placeholders are bound in this order: brojr, datumr, dpo, datumv, idKonta,
            // vrstaFakture. Types.OTHER sends them untyped, so the server casts each to the
            // function's parameter type. Dates must therefore be text the server can parse, such
            // as yyyy-MM-dd.
            String query = "SELECT id_nalog_pdv FROM upisi_nalog_pdv_kupac(" + idDokumenta + ",?,?," + iznosr + ",?,?," + idPartnera + ",?,?," + key + ")";
            System.out.println(query);
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setObject(1, brojr, Types.OTHER);
            stmt.setObject(2, datumr, Types.OTHER);
            stmt.setObject(3, dpo, Types.OTHER);
            stmt.setObject(4, datumv, Types.OTHER);
            stmt.setObject(5, idKonta, Types.OTHER);
            stmt.setObject(6, vrstaFakture, Types.OTHER);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                nalogPdvId = rset.getInt(1);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

        }
        return nalogPdvId;
    }

    /**
     * Writes the advance line tied to idNalogPdv and returns its id, or 0 on no row or error. The
     * three placeholders are brojr, datumr and idKonta, in that order.
     */
    private Integer upisiNalogPdvAvans(String brojr, String datumr, BigDecimal iznosr, Integer idDokumenta, Integer idNalogPdv, String idKonta) throws ParseException {
        Integer nalogPdvAvansId = 0;
        try {

            String query = "SELECT id_nalog_pdv_avans FROM upisi_nalog_pdv_dobavljac_avans(" + idDokumenta + "," + idNalogPdv + ",?,?," + iznosr + ",?)";
            System.out.println(query);
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setObject(1, brojr, Types.OTHER);
            stmt.setObject(2, datumr, Types.OTHER);
            stmt.setObject(3, idKonta, Types.OTHER);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                nalogPdvAvansId = rset.getInt(1);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

        }
        return nalogPdvAvansId;
    }

    /**
     * Adds one tariff row to a PDV order. idDokumenta is stored as nalog_pdv_id. If no tariff
     * matches the rate, tariff id 0 is written.
     */
    public void upisiPorTarifePdv(BigDecimal osnovica, BigDecimal porez, BigDecimal stopa, Integer idDokumenta, String konto, String strOpisTrosak, Integer odbija) {
        /*Od stope vraca Id tarife iz tarife*/
        Integer Idtar = vratiTarifu(stopa);

        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("insert into nalog_pdv_tarife(nalog_pdv_id,tarife_id,osnovicapdv,konto_id,pdv,odbitak,opis) values(?,?,?,?,?,?,?)");
            stmt.setInt(1, idDokumenta);
            stmt.setInt(2, Idtar);
            stmt.setBigDecimal(3, osnovica);
            stmt.setString(4, konto);
            stmt.setBigDecimal(5, porez);
            stmt.setInt(6, odbija);
            stmt.setString(7, strOpisTrosak);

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
                // Commit runs in finally, so it also runs after a failed insert. Any earlier
                // uncommitted work on the shared connection is committed with it.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Same as upisiPorTarifePdv, but for nalog_pdv_avans_tarife. idDokumenta here is the advance
     * line id.
     */
    public void upisiPorTarifePdvAvans(BigDecimal osnovica, BigDecimal porez, BigDecimal stopa, Integer idDokumenta, Integer odbija) {
        /*Od stope vraca Id tarife iz tarife*/
        Integer Idtar = vratiTarifu(stopa);

        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("insert into nalog_pdv_avans_tarife(nalog_pdv_avans_id,tarife_id,osnovicapdv,pdv,odbitak) values(?,?,?,?,?)");
            stmt.setInt(1, idDokumenta);
            stmt.setInt(2, Idtar);
            stmt.setBigDecimal(3, osnovica);
            stmt.setBigDecimal(4, porez);
            stmt.setInt(5, odbija);

            stmt.execute();
            System.out.println(stmt);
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
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Finds the tariff id by exact rate, for example 20 finds the row whose tarifestopa equals 20.
     * It returns 0 when nothing matches or on error. With several matches, the first row returned
     * wins.
     */
    private int vratiTarifu(BigDecimal stopa) {
        Integer Idtar = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT tarife.tarife_id  FROM tarife WHERE tarife.tarifestopa = " + stopa);
            if (rset.next()) {
                Idtar = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return Idtar;
    }

    /**
     * Fetches outgoing invoices from SEF for the status chosen in the header form, then reloads
     * the status grid. Status 0 means all nine statuses; 1 to 9 each pick one.
     */
    private void obradiStatusIzlazRacuni() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vremeStampe.setForeground(Color.red);
        vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Refreshes the elapsed time every second as mm:ss. For example, 125000 ms gives 2 minutes
        // and 5 seconds, shown as "  02:05" because at least two integer digits are kept.
        Timer tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (60 * 1000));
                int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                vremeStampe.setText("  " + format.format(minutes) + ":" + format.format(seconds));
            }
        });


        // Zero initial delay shows "00:00" at once instead of after the first second.
        tim.setInitialDelay(0);
        tim.start();

        WaitDialog.setPoruka("Punim izlazne racune");
        WaitDialog.showDialog();

        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        int intStatus = voZagl.getVrstaStatusa();
        System.out.println("Odabran status:" + intStatus);
        String strStatus = "";
        // Statuses are requested one after another, with intSleepSef between calls. An exception
        // ends the loop, so the remaining statuses are skipped.
        if (intStatus == 0) {
            try {
                napuniTabeluSalesSefOdDoHttpClient("New");

                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Draft");

                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Sent");

                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Mistake");
                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Sending");
                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Approved");
                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Rejected");
                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Cancelled");
                Thread.sleep(intSleepSef);
                napuniTabeluSalesSefOdDoHttpClient("Storno");
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            try {

                // A value outside 1 to 9 leaves strStatus empty, and the empty string is still
                // passed to the fetch.
                switch (intStatus) {

                    case 1:
                        strStatus = "New";
                        break;
                    case 2:
                        strStatus = "Draft";
                        break;
                    case 3:
                        strStatus = "Sent";
                        break;

                    case 4:
                        strStatus = "Mistake";
                        break;

                    case 5:
                        strStatus = "Sending";
                        break;

                    case 6:
                        strStatus = "Approved";
                        break;
                    case 7:
                        strStatus = "Rejected";
                        break;
                    case 8:
                        strStatus = "Cancelled";
                        break;
                    case 9:
                        strStatus = "Storno";
                        break;
                }
                napuniTabeluSalesSefOdDoHttpClient(strStatus);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Reached after any caught exception too, so the timer and wait dialog are stopped on
        // checked errors.
        tim.stop();
        WaitDialog.hideDialog();
        gridStatusPregledIzlazSef.clearData();
        gridStatusPregledIzlazSef.reloadData();

    }

    /**
     * Books a credit or debit note (381 or 383) from the uploaded XML under the given key. Other
     * document types are refused with a message.
     */
    private void napraviKnjiznoOZ(PdvNalogXmlUpload pdvXmlUpload, Integer key) {
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        if (!pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("381") && !pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("383")) {
            OptionPane.showMessageDialog(this, "Knjizno odobrenje - zaduzenje pravite samo za \n381-Odobrenje i 383-Zaduzenje\nza 380-Račun i 386-Avans\nKoristite drugu opciju\nPrekid kontiranja \n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String strDatumPrometa = pdvXmlUpload.getDatumPrometa();
        int intZaduzenjeOdobrenje = 0;
        // For the dialog, 383 is 1 and 381 is 0. The value written later at intzaduzenjeOdobrenje
        // uses the opposite coding.
        if (pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("383")) {
            intZaduzenjeOdobrenje = 1;
        }
        ZaduzenjeOdobrenjeObjekatDialog racdlg = new ZaduzenjeOdobrenjeObjekatDialog(null, true, voZagl.getSubjektiId(), strDatumPrometa, strPrikaziPodatkeUlaz,intZaduzenjeOdobrenje);
        bounds = this.getGraphicsConfiguration().getBounds();
        // Puts the dialog's top-left corner 200 px up and left of the screen centre.
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 200);
        racdlg.setVisible(true);
        Integer vrstaDokumenta = racdlg.getVd();   // vrsta dokumenta izabrana u dijalogu
        int intKupacDobavljac = 1;

        Date datumDokumenta = new Date(racdlg.getDatumOs().getTime());

        String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\n"
                + "VD: " + vrstaDokumenta + "\n"
                + "Objekat: " + racdlg.getNazivObjekta() + "\n"
                + "Datum: " + datumDokumenta + "\n"
                + "Konto popusta: " + racdlg.getKontoAvans() + "\n"
                + "Konto partnera: " + racdlg.getKontoDobavljac() + "\n"
                + "Izbor duguje potrazuje: " + racdlg.getDugujePotrazuje() + "\n"
                + "Naziv duguje-potrazuje: " + racdlg.getNazivDugujePotrazuje() + "\n"
                + "Izbor korekcije PDV: " + racdlg.getKorekcijaPdv() + "\n"
                + "Naziv korekcije PDV: " + racdlg.getNazivKorekcijePdv() + "\n"
                + "Izbor Odbitak: " + racdlg.getOdbitakVisa() + "\n"
                + "Naziv Odbitak: " + racdlg.getNazivOdbitakVisa() + "\n"
                + "Izbor PDV izbor: " + racdlg.getPoPdvIzbor() + "\n"
                + "Naziv PDV izbor: " + racdlg.getNazivPoPdvIzbor() + "\n"
                + "Izbor kupac dobavljac: " + intKupacDobavljac + "\n"
                + "Opis dokumenta: " + racdlg.getOpisDokumenta() + "\n"
                + "Formirate Odobrenje-zaduzenje ?" + "\n";

        // Only a confirmed dialog (potvrda 1) followed by OK in the summary writes anything.
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Odobrenja zaduzenja", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                //Pozovi fju za formiranje Odobrenja zaduzenja
                System.out.println("pozovi fnkciju formiranje odobrenja zaduzenja");
                int idReferenta = Konekcija.uzmiIdReferenta();
                String strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
                System.out.println("Broj racuna: " + strBrojR);
                Integer idDokumenta = vratiIdDokuumentaRacun(voZagl.getSubjektiId(), racdlg.getObjekat(), racdlg.getVd(), datumDokumenta, idReferenta, key, strBrojR);
                System.out.println("Id dokumenta..." + idDokumenta);
               // The partner is looked up by recipient PIB with the "RS" prefix removed. For
               // example, "RS123" becomes "123".
               Integer idPartnera=vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", ""));
                String strDatumR = pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
                /*PDV izbor */
                int intUpdv = 1;
                // The starting value 1 is always overwritten. A missing subject row or an SQL
                // error gives 0.
                intUpdv = vratiPdvSubjekta(voZagl.getSubjektiId());

                int intIndikatorPdv = 1;
                // A missing partner row or an SQL error gives 0.
                intIndikatorPdv = vratiPdvPartnera(idPartnera);

                /*383 (zaduzenje) se upisuje sa 0, ostalo sa 1*/
                int intzaduzenjeOdobrenje = 1;
                if(pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta().contentEquals("383"))
                  intzaduzenjeOdobrenje = 0;
                try {
                    upisiDokNaknadniPopust(idDokumenta, idPartnera, intzaduzenjeOdobrenje, intIndikatorPdv, intUpdv, racdlg.getKorekcijaPdv(), racdlg.getKontoDobavljac(), racdlg.getKontoAvans(), racdlg.getDugujePotrazuje(), intKupacDobavljac, strDatumR, racdlg.getPoPdvIzbor(), racdlg.getOpisDokumenta());
                } catch (ParseException ex) {
                    Exceptions.printStackTrace(ex);
                }
                System.out.println("Osnovica....");
                System.out.println(pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaVisa());
                // Each rate group (higher, lower, exempt) gets a line only when its base is
                // non-zero. The bases must not be null, because compareTo is called on them.
                if (pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaVisa().compareTo(BigDecimal.ZERO) != 0) {
                    upisiDokNaknadniPopustStavka(idDokumenta, pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaVisa(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvVisa(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvVisa(), racdlg.getObjekat());
                }
                if (pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaNiza().compareTo(BigDecimal.ZERO) != 0) {
                    upisiDokNaknadniPopustStavka(idDokumenta, pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaNiza(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvNiza(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvNiza(), racdlg.getObjekat());
                }
                if (pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaOslob().compareTo(BigDecimal.ZERO) != 0) {
                    upisiDokNaknadniPopustStavka(idDokumenta, pdvXmlUpload.getPdvNalogXmlDetalji().getBdOsnovicaOslob(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosPdvOslob(), pdvXmlUpload.getPdvNalogXmlDetalji().getBdStopaPdvOslob(), racdlg.getObjekat());
                }

                OptionPane.showMessageDialog(this, "<html><font color=green size = 5>Zavrsen prenos XML u<br>knjizno odobrenje-zaduzenje<br></html>", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
                int row = gridStatusPregledIzlazSef.getSelectedRow();
                // Marks the selected grid row with "N" in column 10 once the booking is done. The
                // row index comes from the current selection at that moment.
                gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);
            }
        }

    }
    /**
     * Returns subjekti.pdv for the subject, or 0 when the row is missing or on error.
     */
    private int vratiPdvSubjekta(Integer idSubjekta) {
        Integer updvSubjekt = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT subjekti.subjekti_id,subjekti.pdv FROM subjekti WHERE subjekti.subjekti_id = " + idSubjekta);
            if (rset.next()) {
                updvSubjekt = rset.getInt(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return updvSubjekt;
    }
    /**
     * Returns partneri.indikatorpdv for the partner, or 0 when the row is missing or on error.
     */
    private int vratiPdvPartnera(Integer idPartnera) {
        Integer indikatorpdv = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.indikatorpdv FROM partneri WHERE partneri.partneri_id = " + idPartnera);
            if (rset.next()) {
                indikatorpdv = rset.getInt(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return indikatorpdv;
    }
}
