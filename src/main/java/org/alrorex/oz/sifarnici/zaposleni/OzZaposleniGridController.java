/*
 * Lists the employees (oz_zaposleni) of the subject currently chosen in the frame's header form
 * and keeps the frame's form panel in step with the selected grid row. loadData filters by that
 * header subject, and getBackgroundColor colours the ID-number check, activity and tenure columns.
 * Deleting runs in three steps: beforeDeleteGrid records the selected row in preDeleteN,
 * deleteRecords removes the rows, and afterDeleteGrid chooses the next selection from preDeleteN.
 * upadateAktivanManje and upadateAktivanVece bulk-set the aktivan flag for the subject from a date
 * picked in a dialog, then reload the grid; all database work shares one connection with explicit
 * commits.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.Color;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler grida koji se sastoji od liste zaposlenih jednog subjekta.
 *
 */
public class OzZaposleniGridController extends GridController implements GridDataLocator {
// frejm na kojem se nalazi grid

    private OzZaposleniFrame frame = null;
    /**
     * Fetched once per controller and shared by every query, delete and update here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Index of the row selected just before a delete, written by beforeDeleteGrid and read only by
     * afterDeleteGrid.
     */
    private int preDeleteN = 0;
    /**
     * Screen bounds of the frame's graphics configuration, refreshed each time a bulk-update
     * dialog is positioned.
     */
    private Rectangle bounds;

    /**
     * Konstruktor.
     * @param frame  - frejm zaposlenih na kojem se nalazi grid.
     */
    public OzZaposleniGridController(OzZaposleniFrame frame) {
        this.frame = frame;
    }
    //poziva se na dvoklik reda u gridu i otvori se u readonly modu

    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        // The clicked row is selected explicitly before the form is switched to READONLY and
        // reloaded.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();

    }

    //punjenje grida podacima o zaposlenima izabranog subjekta
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        
        try {
            // The header form's value object must be an OzSubjektiComboVO; its subjektiId is
            // joined into the WHERE clause, so only that subject's employees are listed.
            OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            // These are outer joins with work unit, work position and qualification, so an
            // employee missing any of them is still listed. ok_maticni is computed per row by the
            // database function kontrola_maticni_broj and drives the colouring in
            // getBackgroundColor.
            String sql = "SELECT oz_zaposleni.oz_zaposleni_id" +
            		",oz_zaposleni.prezime" +
            		",oz_zaposleni.ime" +
            		",oz_zaposleni.godstaza" +
            		",oz_zaposleni.mesecno" +
            		",radne_jedinice.naziv" +
            		",oz_radna_mesta.naziv" +
            		",oz_strucna_sprema.naziv" +
            		",oz_zaposleni.ind_ppp_pd" +
            		",oz_zaposleni.maticnibroj" +
            		",oz_zaposleni.aktivan" +
            		",oz_zaposleni.oz_vrsta_olaksice_id" +
            		",oz_zaposleni.broj_dosijea" +
            		",oz_zaposleni.prosek" +
            		",oz_zaposleni.koeficijent" +
            		",oz_zaposleni.datprijave" +
            		",oz_zaposleni.datodjave" +
            		",oz_zaposleni.datrodjenja" +
            		",oz_zaposleni.neodredjeno" +
            		",(SELECT kontrola_maticni_broj(oz_zaposleni.maticnibroj)) ok_maticni" +
            		" FROM oz_zaposleni LEFT OUTER JOIN radne_jedinice ON oz_zaposleni.rj_id = radne_jedinice.rj_id LEFT OUTER JOIN oz_radna_mesta ON oz_zaposleni.oz_radnamesta_id = oz_radna_mesta.oz_radnamesta_id " +
            		"LEFT OUTER JOIN oz_strucna_sprema ON oz_zaposleni.oz_strucna_sprema_id = oz_strucna_sprema.oz_strucna_sprema_id " +
            		" WHERE oz_zaposleni.subjekti_id = " + voz.getSubjektiId()+
            		" ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";

            // kontrolaMaticni maps to the computed alias ok_maticni rather than a table column; it
            // and aktivan are the values getBackgroundColor colours by.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozZaposleniId", "oz_zaposleni.oz_zaposleni_id");
            attribute2dbField.put("prezime", "oz_zaposleni.prezime");
            attribute2dbField.put("ime", "oz_zaposleni.ime");
            attribute2dbField.put("godStaza", "oz_zaposleni.godstaza");
            attribute2dbField.put("mesecno", "oz_zaposleni.mesecno");
            attribute2dbField.put("nazivRj", "radne_jedinice.naziv");
            attribute2dbField.put("indPppPd", "oz_zaposleni.ind_ppp_pd");
            attribute2dbField.put("nazivRm", "oz_radna_mesta.naziv");
            attribute2dbField.put("nazivSS", "oz_strucna_sprema.naziv");
            attribute2dbField.put("matbroj", "oz_zaposleni.maticnibroj");
            attribute2dbField.put("prosek", "oz_zaposleni.prosek");
            attribute2dbField.put("aktivan", "oz_zaposleni.aktivan");
            attribute2dbField.put("olak", "oz_zaposleni.oz_vrsta_olaksice_id");
            attribute2dbField.put("sifra", "oz_zaposleni.broj_dosijea");
            attribute2dbField.put("koeficijent", "oz_zaposleni.koeficijent");
            attribute2dbField.put("datprijave", "oz_zaposleni.datprijave");
            attribute2dbField.put("datodjave", "oz_zaposleni.datodjave");
            attribute2dbField.put("datrodjenja", "oz_zaposleni.datrodjenja");
            attribute2dbField.put("neodredjeno", "oz_zaposleni.neodredjeno");
            attribute2dbField.put("kontrolaMaticni", "ok_maticni");

            

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzZaposleniGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {

            // Any failure, including a missing header value object, is returned as an
            // ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }
    //pamti izabrani red pre brisanja

    public boolean beforeDeleteGrid(GridControl grid) {
        // Returning true lets the delete go ahead; the index stored here is what afterDeleteGrid
        // uses to choose the next row.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    //brisanje podataka iz baze
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One reused statement deletes one employee per value object, bound by its id.
            stmt = conn.prepareStatement("delete from oz_zaposleni WHERE oz_zaposleni_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzZaposleniGridVO vo = (OzZaposleniGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOzZaposleniId());
                stmt.execute();
            }

            // Committed here on success and again in finally, where close and commit errors are
            // swallowed, so a failed delete still reaches a commit.
            conn.commit();
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void afterDeleteGrid() {
        // Counted after the delete; if any rows remain, the last one is selected first as a
        // default.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }
        if (brojRedova == 0) {
            // With no rows left, an empty OzZaposleniVO is pulled into the form instead of
            // reloading.
            frame.getFormPanel().getVOModel().setValueObject(new OzZaposleniVO());
            frame.getFormPanel().pull();
        } else {
            // E.g. 5 rows with index 4 selected: one delete leaves 4, equal to preDeleteN, so
            // index 3, the new last row, is selected.
            if (brojRedova == preDeleteN) {
                frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                frame.getFormPanel().reload();
            } else {
                // E.g. index 2 selected in 5 rows: 4 > 2, so index 2, the row that moved up, is
                // selected; when fewer rows remain than preDeleteN, the default last-row selection
                // stands and the form is not reloaded.
                if (brojRedova > preDeleteN) {
                    frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                    frame.getFormPanel().reload();
                }
            }
        }
    }

    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {
            // Only in READONLY mode does the form follow the selection; in other modes it is left
            // as it is.
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // For these three columns the value must be a non-null Integer, since it is cast and
        // unboxed; 0 gives orange-red, 1 gives green, and any other value falls through to the
        // default colour.
        if (attributedName.equals("kontrolaMaticni")) {
            int vrednost = (Integer) value;
            if (vrednost == 0) {
                return new Color(255, 102, 51);
            } else {
                if (vrednost == 1) {
                    return new Color(0, 255, 0);
                }
            }
        }
        if (attributedName.equals("aktivan")) {
            int vrednost = (Integer) value;
            if (vrednost == 0) {
                return new Color(255, 102, 51);
            } else {
                if (vrednost == 1) {
                    return new Color(0, 255, 0);
                }
            }
        }
        // Only 0 is coloured, light blue; every other value gets the default colour.
        if (attributedName.equals("neodredjeno")) {
            int vrednost = (Integer) value;
            if (vrednost == 0) {
                return new Color(102, 178, 255);
            } 
        }
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    /**
     * The header subject is passed to the dialog, the dialog is positioned and shown, and its date
     * and potvrda are read after setVisible returns; only potvrda 1 leads to the confirmation, and
     * only OK runs the update.
     */
    public void upadateAktivanManje() {
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        OzZaposleniUpdateManjeDialog racdlg = new OzZaposleniUpdateManjeDialog(null, true, zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());
        
        bounds = frame.getGraphicsConfiguration().getBounds();
        // Offset from the screen centre: on 1920x1080, x = 960 - 200 = 760 and y = 540 - 75 = 465.
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        
        // The date is read and converted before potvrda is checked, so the dialog has to supply it
        // whether or not it was confirmed.
        java.sql.Date datumOdjave = new java.sql.Date(racdlg.getDatumOs().getTime());
        String poruka =
                "SubjektId: " + zaglDokVO.getSubjektiId()
                + "\nNaziv: " + zaglDokVO.getKratakNaziv()
                + "\nDatum odjave: " + DateFormat.getDateInstance().format(datumOdjave)
                + "\n\nMenjate Aktivan-NE manje jednako?\n\n";
        
        if(racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Menjanje aktivan manje jednako", 
                    NotifyDescriptor.OK_CANCEL_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
            // Sets aktivan = 0 for this subject's employees whose datodjave is set and on or
            // before the chosen date; rows with no datodjave are untouched.
            try (PreparedStatement stmt = conn.prepareStatement("update oz_zaposleni set aktivan = 0 WHERE oz_zaposleni.datodjave IS NOT NULL AND oz_zaposleni.datodjave <= ? AND oz_zaposleni.subjekti_id = ?")) {
                WaitDialog.setPoruka("Menjam aktivan manje");
                WaitDialog.showDialog();               
                    stmt.setDate(1, datumOdjave);
                    stmt.setInt(2, zaglDokVO.getSubjektiId());
                    stmt.execute();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...\n");
                    // Cleared and reloaded so the grid shows the new aktivan values and their
                    // colours.
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();                    
            } catch (SQLException ex) {
                // On an SQL error the wait dialog is hidden and the message shown; the commit in
                // finally still runs, with its own errors ignored.
                WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(frame, ex.getMessage());
            } finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                }
            }
        }
        }
    }
    
    /**
     * Same dialog and confirmation flow as upadateAktivanManje, but it sets aktivan to 1.
     */
    public void upadateAktivanVece() {
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        OzZaposleniUpdateVeceDialog racdlg = new OzZaposleniUpdateVeceDialog(null, true, zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());
        
        bounds = frame.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        
        java.sql.Date datumOdjave = new java.sql.Date(racdlg.getDatumOs().getTime());
        String poruka =
                "SubjektId: " + zaglDokVO.getSubjektiId()
                + "\nNaziv: " + zaglDokVO.getKratakNaziv()
                + "\nDatum odjave: " + DateFormat.getDateInstance().format(datumOdjave)
                + "\n\nMenjate Aktivan-DA vece jednako?\n\n";
        
        if(racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Menjanje aktivan vece jednako",
                NotifyDescriptor.OK_CANCEL_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
            // Uses >=, so a row whose datodjave equals the chosen date is matched by both bulk
            // updates, and whichever runs last decides its flag.
            try (PreparedStatement stmt = conn.prepareStatement("update oz_zaposleni set aktivan = 1 WHERE oz_zaposleni.datodjave IS NOT NULL AND oz_zaposleni.datodjave >= ? AND oz_zaposleni.subjekti_id = ?")) {
                WaitDialog.setPoruka("Menjam aktivan vece");
                WaitDialog.showDialog();               
                    stmt.setDate(1, datumOdjave);
                    stmt.setInt(2, zaglDokVO.getSubjektiId());
                    stmt.execute();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...\n");
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();                    
            } catch (SQLException ex) {
                WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(frame, ex.getMessage());
            } finally {
                try {
                    // Runs after success or failure alike; commit errors are ignored.
                    conn.commit();
                } catch (SQLException ex) {
                }
            }
        }
        }
    }
}
