/*
 * Lists the employees of one payroll, using the subject and calculation date in the header value
 * object of the frame's form. It also drives the frame's detail grids from the selected row.
 * kontrolaKonta rebuilds porukaKonta on each call, so getPorukaKonta reports only the latest
 * check. knjizenjeObracuna and UbaciObustavuSviRadnici each collect choices in a dialog, ask for
 * confirmation and call a database function on the shared connection. Both then commit in a
 * finally block.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.oz.priprema.RadneListeObustavePanel;
import org.alrorex.oz.vanro.KnjizenjeZaradeDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller for the employees of one payroll (subject and date of calculation from the
 * form of ObrazacOzPregledFrame): lists them, refreshes the detail grids on the selected
 * employee, checks the account scheme and posts the payroll to the ledger.
 */
public class ZaposleniObracunGridController extends GridController implements GridDataLocator {

    private ObrazacOzPregledFrame frame = null;
    /**
     * Taken once when the controller is created. Every query, database function and commit in this
     * class runs on this one connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;
    /**
     * Holds the frame bounds read just before the posting dialog is placed.
     */
    private Rectangle bounds;
    /**
     * Empty until kontrolaKonta runs; package-visible, so classes in the same package can read it
     * directly.
     */
    String porukaKonta = "";

    public ZaposleniObracunGridController(ObrazacOzPregledFrame frame) {
        this.frame = frame;
    }

    /**
     * Employees that have the row 330 of the calculation for the subject and date of the form.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        // Any failure, including the cast of the form value, becomes an ErrorResponse carrying the
        // exception message.
        try {
            OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
            // The IN subquery lists an employee once even when that employee has several matching
            // calculation rows. Rows are sorted by surname, then first name.
            String sql = "SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.koeficijent,oz_zaposleni.godstaza,oz_zaposleni.mesecno "
                    + "FROM oz_zaposleni "
                    + "WHERE oz_zaposleni.oz_zaposleni_id IN "
                    + "(SELECT oz_obracun_zarada.oz_zaposleni_id FROM oz_obracun_zarada "
                    + "WHERE oz_obracun_zarada.oz_radovi_id = 330 AND oz_obracun_zarada.subjekti_id = ? AND oz_obracun_zarada.datum_obracuna = ?) "
                    + "ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
            ArrayList values = new ArrayList();
            values.add(voz.getSubjektiId());
            // The form date is converted to java.sql.Date. A null date is bound as NULL, and "=
            // NULL" matches no row in SQL, so the grid comes back empty.
            values.add(voz.getDatumObracuna() == null ? null : new Date(voz.getDatumObracuna().getTime()));

            // Maps value object attributes to qualified columns, so QueryUtil can turn the grid's
            // filter and sort attributes into column names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozZaposleniId", "oz_zaposleni.oz_zaposleni_id");
            attribute2dbField.put("prezime", "oz_zaposleni.prezime");
            attribute2dbField.put("ime", "oz_zaposleni.ime");
            attribute2dbField.put("koeficijent", "oz_zaposleni.koeficijent");
            attribute2dbField.put("godStaza", "oz_zaposleni.godstaza");
            attribute2dbField.put("mesecno", "oz_zaposleni.mesecno");

            // GridParams carries the grid's paging start, filters and sort order into the query.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, OzZaposleniGridVO.class,
                    "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * The detail grids read the selected row of this grid, so they reload on every change.
     */
    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; the detail grids then keep their current rows.
        if (rowNumber != -1) {
            // Each detail grid is emptied and then reloaded; their loaders read the newly selected
            // employee.
            frame.getGridRadovi().clearData();
            frame.getGridRadovi().reloadData();
            frame.getGridObustave().clearData();
            frame.getGridObustave().reloadData();
            frame.getGridDoprinosi().clearData();
            frame.getGridDoprinosi().reloadData();
        }
    }

    /**
     * Returns false when a work unit used in the calculation has no account scheme row; the
     * missing units are collected in porukaKonta.
     */
    public boolean kontrolaKonta() {
        OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
        boolean tacno = true;
        // The message header is reset on every call, so repeated checks do not pile up lines.
        porukaKonta = "Nemate konta za:\n" + "----------\n";

        // The work units used by the payroll come from its distinct rj_id values. NOT EXISTS keeps
        // a unit only when shema_konta_oz has no row for it at all. Example: if units 1 and 2 are
        // used and only unit 1 has a scheme row, one line for unit 2 is added and the method
        // returns false.
        String upit = "SELECT radne_jedinice.rj_id, radne_jedinice.rj_sifra, radne_jedinice.naziv "
                + "FROM (SELECT DISTINCT oz_obracun_zarada.rj_id FROM oz_obracun_zarada WHERE oz_obracun_zarada.subjekti_id = ? AND oz_obracun_zarada.datum_obracuna = ?) a, radne_jedinice "
                + "WHERE a.rj_id = radne_jedinice.rj_id "
                + "AND NOT EXISTS (SELECT 1 FROM shema_konta_oz WHERE shema_konta_oz.rj_id = a.rj_id) "
                + "ORDER BY radne_jedinice.rj_sifra";
        try (PreparedStatement stmt = conn.prepareStatement(upit)) {
            stmt.setObject(1, voz.getSubjektiId());
            stmt.setDate(2, voz.getDatumObracuna() == null ? null : new Date(voz.getDatumObracuna().getTime()));
            try (ResultSet rest = stmt.executeQuery()) {
                while (rest.next()) {
                    // Each missing unit adds "sifra-naziv" followed by a separator line.
                    porukaKonta = porukaKonta + rest.getString(2) + "-" + rest.getString(3) + "\n";
                    porukaKonta = porukaKonta + "----------\n";
                    tacno = false;
                }
            }
        } catch (SQLException ex) {
            // A failing query is only printed. tacno keeps whatever value it had reached, so an
            // error before any row is read yields true.
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    public void knjizenjeObracuna() {
        OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        KnjizenjeZaradeDialog racdlg = new KnjizenjeZaradeDialog(null, true, voz.getDatumObracuna());
        bounds = frame.getBounds();
        // The dialog is placed relative to the frame's size only, not its position. Example: a
        // 1000x600 frame gives the point (300, 225).
        racdlg.setLocation(((int) bounds.getWidth() / 2) - 200, ((int) bounds.getHeight() / 2) - 75);
        racdlg.setVisible(true);
        Integer vrstaDokumenta = racdlg.getVd();
        // Only potvrda 1 leads on to the confirmation; any other value ends the method without a
        // database call.
        if (racdlg.getPotvrda() == 1) {
            // The dd-MM-yyyy text is used only in the confirmation message; the database function
            // receives the date value itself.
            String datumKnjizenja = simpleDateFormat.format(racdlg.getDatumKnjizenja());
            String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\nVD: " + vrstaDokumenta + "\nDatun Obračuna: " + voz.getDatumObracuna() + "\nDatun knjiženja: " + datumKnjizenja + "\nFormirate dokument ?\n\n";
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Naloga", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {
                    WaitDialog.setPoruka("Formiram nalog...");
                    WaitDialog.showDialog();
                    // nalog_obracuna gets the subject, document type, calculation date and posting
                    // date, in that order. Its result set is opened and closed without being read.
                    try (PreparedStatement stmt = conn.prepareStatement("SELECT nalog_obracuna(?,?,?,?)")) {
                        stmt.setObject(1, voz.getSubjektiId());
                        stmt.setInt(2, vrstaDokumenta);
                        stmt.setDate(3, new Date(voz.getDatumObracuna().getTime()));
                        stmt.setDate(4, new Date(racdlg.getDatumKnjizenja().getTime()));
                        try (ResultSet rest = stmt.executeQuery()) {
                        }
                    }
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(null, "Formiran dokument");
                } catch (SQLException ex) {
                    // The wait dialog is hidden on both the success path and the SQLException path
                    // before any message is shown.
                    WaitDialog.hideDialog();
                    Exceptions.printStackTrace(ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                } finally {
                    try {
                        // The commit runs whether or not the call failed, and an exception from
                        // the commit itself is not reported.
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    }

    /**
     * Returns the text built by the latest kontrolaKonta call, or an empty string before the first
     * call.
     */
    public String getPorukaKonta() {
        return porukaKonta;
    }

    /**
     * getPotvrda chooses the action on one deduction for all employees of the subject: 1 adds it,
     * 2 deletes it, 3 marks it as not deducted.
     */
    public void UbaciObustavuSviRadnici() {
        OzSubjektiIzvestajiVO zaglDokVO = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
        RadneListeObustavePanel racdlg = new RadneListeObustavePanel(zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());

        // prikaziSifarnik shows the panel, and its choices are read straight after the call
        // returns.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, racdlg, "Ubacivanje Obustava..." + zaglDokVO.getSubjektiSifra() + "-" + zaglDokVO.getKratakNaziv());
        OzObustaveVO vo = racdlg.getObustaveVO();
        String poruka = null;
        String naslov = null;
        String upit = null;
        String cekanje = null;
        // Each potvrda value sets its own message, title, SQL call and wait text. Any value other
        // than 1, 2 or 3 leaves upit null, and the method returns before asking anything.
        if (racdlg.getPotvrda() == 1) {
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId()
                    + "\nPrioritet: " + vo.getPrioritet()
                    + "\nKreditor: " + vo.getOzKreditoriId() + "-" + vo.getNazivKreditora()
                    + "\nVrsta: " + vo.getVrsta()
                    + "\nStatus: " + vo.getOdbijase()
                    + "\nVrednost: " + vo.getIznos()
                    + "\nTip: " + vo.getTip()
                    + "\n\nUpisujete obustavu ?\n\n";
            naslov = "Unošenje obustave za sve radnike";
            // Adding takes seven parameters; deleting and marking as not deducted take only
            // subject, creditor and priority.
            upit = "SELECT * FROM unos_obustava_zaposleni(?,?,?,?,?,?,?)";
            cekanje = "Formiram prenos";
        }
        if (racdlg.getPotvrda() == 2) {
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId()
                    + "\nPrioritet: " + vo.getPrioritet()
                    + "\nKreditor: " + vo.getOzKreditoriId() + "-" + vo.getNazivKreditora()
                    + "\n\nBrišete obustavu ?\n\n";
            naslov = "Brisanje obustava za sve radnike";
            upit = "SELECT * FROM brisi_obustavu_zaposleni(?,?,?)";
            cekanje = "Brisem obustave";
        }
        if (racdlg.getPotvrda() == 3) {
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId()
                    + "\nPrioritet: " + vo.getPrioritet()
                    + "\nKreditor: " + vo.getOzKreditoriId() + "-" + vo.getNazivKreditora()
                    + "\n\nNe odbija se obustava ?\n\n";
            naslov = "Ne odbijaja se za sve radnike";
            upit = "SELECT * FROM neodbija_obustave_zaposleni(?,?,?)";
            cekanje = "Ne odbija";
        }
        if (upit == null) {
            return;
        }

        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, naslov, NotifyDescriptor.OK_CANCEL_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
            try {
                WaitDialog.setPoruka(cekanje);
                WaitDialog.showDialog();
                try (PreparedStatement stmt = conn.prepareStatement(upit)) {
                    stmt.setObject(1, zaglDokVO.getSubjektiId());
                    stmt.setObject(2, vo.getOzKreditoriId());
                    stmt.setObject(3, vo.getPrioritet());
                    // Parameters four to seven are bound only for potvrda 1, matching the seven
                    // placeholders of unos_obustava_zaposleni.
                    if (racdlg.getPotvrda() == 1) {
                        stmt.setObject(4, vo.getTip());
                        stmt.setObject(5, vo.getVrsta());
                        stmt.setObject(6, vo.getIznos());
                        stmt.setObject(7, vo.getOdbijase());
                    }
                    // The function's result is not read; the result set is closed at once.
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                }
                WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(frame, "Završeno...");

                // The employees grid is cleared and reloaded only after a successful call.
                frame.getGrid().clearData();
                frame.getGrid().reloadData();
            } catch (SQLException ex) {
                WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(frame, ex.getMessage());
            } finally {
                try {
                    // The commit runs in the finally block after success and after an SQLException
                    // alike.
                    conn.commit();
                } catch (SQLException ex) {
                }
            }
        }
    }
}
