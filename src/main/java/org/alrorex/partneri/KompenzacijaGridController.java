/*
 * Drives the grid of compensation rows that belong to the subject, partner and number currently in
 * the header panel. The constructor puts the detail form in read-only mode and queues a click on
 * the frame's uradjene button, and that click starts the first grid load. After each load the
 * first row is selected and the detail form reloads, and the detail controller reads the id of the
 * selected row. Deleting removes rows by id, commits, then selects the last remaining row and
 * reloads the form.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.KompenzacijaGridVO;
import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class KompenzacijaGridController extends GridController implements GridDataLocator {

    private KompenzacijaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;

    public KompenzacijaGridController(KompenzacijaFrame frame) {
        this.frame = frame;
        frame.getFormPanel().setMode(Consts.READONLY);
        // invokeLater runs the click on the event thread after the constructor has returned and
        // queued events have been processed.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getUradjene().doClick();
            }
        });
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        KompenzacijaGridVO vo = (KompenzacijaGridVO) persistentObject;
        // executeReload makes the detail controller's loadData read the grid's selected row, so
        // the form shows the double-clicked record in read-only mode.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();

    }

    /**
     * Funkcija poziva se u okviru grida i punjenje
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {

            // The header VO supplies the three filter values. Rows are sorted by id, so they
            // appear in the order the sequence numbered them.
            KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
            String sql = "SELECT kompenzacije.kompenzacije_id," +
                    "kompenzacije.kontol," +
                    "kompenzacije.valutal," +
                    "kompenzacije.racl," +
                    "kompenzacije.ostatakl," +
                    "kompenzacije.kontod," +
                    "kompenzacije.valutad," +
                    "kompenzacije.racd," +
                    "kompenzacije.ostatakd " +
                    "FROM kompenzacije WHERE kompenzacije.subjekti_id = " + vo.getSubjektiId() +
                    " AND kompenzacije.partneri_id = " + vo.getPartneriId() +
                    " AND kompenzacije.broj = " + vo.getBroj() +
                    " ORDER BY kompenzacije.kompenzacije_id";


            // The map lets QueryUtil translate the grid's attribute names into table columns, both
            // to fill KompenzacijaGridVO and to apply the grid's filters and sort columns.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("kompenzacijeId", "kompenzacije.kompenzacije_id");
            attribute2dbField.put("kontoLevo", "kompenzacije.kontol");
            attribute2dbField.put("valutaLevo", "kompenzacije.valutal");
            attribute2dbField.put("racunLevo", "kompenzacije.racl");
            attribute2dbField.put("ostatakLevo", "kompenzacije.ostatakl");
            attribute2dbField.put("kontoDesno", "kompenzacije.kontod");
            attribute2dbField.put("valutaDesno", "kompenzacije.valutad");
            attribute2dbField.put("racunDesno", "kompenzacije.racd");
            attribute2dbField.put("ostatakDesno", "kompenzacije.ostatakd");



            // GridParams passes the grid's action, start index, filters and sorting, and QueryUtil
            // applies them to the base SQL above.
            return QueryUtil.getQuery(
                    conn, //db sql connection
                    sql,
                    new ArrayList(), //current Values
                    attribute2dbField, //attribute2dbField ->  Map used to convert VO attribute names to db table attribute names
                    KompenzacijaGridVO.class,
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
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {
            // One prepared statement serves every selected row; the loop binds each row's id and
            // executes a separate delete.
            stmt = conn.prepareStatement("delete from kompenzacije WHERE kompenzacije_id " +
                    " = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                KompenzacijaGridVO vo = (KompenzacijaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getKompenzacijeId());
                stmt.execute();
            }

            // The selection change is deferred to the event thread so that it runs after the grid
            // has handled the deletion. It selects the last remaining row, or clears the selection
            // when none remain.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // With an empty grid the selection is cleared instead.
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    } else {
                        frame.getGrid().clearSelection();
                    }
                    int row = frame.getGrid().getSelectedRow();

                    // The form is reloaded only when a row ends up selected, so an empty grid
                    // leaves the form as it was.
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });


            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit sits in finally, so it also runs after a SQL failure and keeps any
                // deletes that completed before the failure.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // After every load the first row is selected when one exists. The form reload and
        // poveziSaGrid follow only in that case.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
        } else {
            frame.getGrid().clearSelection();
        }
        int row = frame.getGrid().getSelectedRow();

        if (row != -1) {
            frame.getFormPanel().reload();
            frame.poveziSaGrid();
        }
        
    }

}
