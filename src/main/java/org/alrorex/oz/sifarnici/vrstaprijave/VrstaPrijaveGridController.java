/*
 * Shows every report type (vrsta prijave) in a grid and supports deleting rows and exporting with
 * a fixed title. loadData reads all rows by id through OpenSwing's QueryUtil into
 * OzVrstaPrijaveGridVO objects. deleteRecords removes the chosen rows, commits, and then queues
 * work on the Swing event thread that selects the last row and reloads the frame's form.
 * doubleClick and rowChanged keep the form in step with the grid selection, but rowChanged only
 * does so while the form is read-only. The frame passed to the constructor and one shared JDBC
 * connection are the only state, and both are used by every data and navigation method.
 */
package org.alrorex.oz.sifarnici.vrstaprijave;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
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
 *Kontroler koji obradjuje dogadjaje nad gridom. <br>
 * iz baze uzimaju se sve vrste prijave sa SQL Upitom.<br>
 * Rucno se definise naslov izvoza. <br>
 */
public class VrstaPrijaveGridController extends GridController implements GridDataLocator {

    /**
     * Owning window. It supplies the grid and form panel that the navigation and delete callbacks
     * read and update, so it must not be null when those callbacks run.
     */
    private VrstaPrijaveFrame frame = null;
    /**
     * Connection obtained once, when the controller is built. It is shared by loading, deleting
     * and the commit in deleteRecords.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * postavlja vezu sa frame-om.
     * @param frame
     */
    public VrstaPrijaveGridController(VrstaPrijaveFrame frame) {
        this.frame = frame;

    }

    /**
     * After frame.poveziSaGrid, the form is forced into read-only mode before reload, so a
     * double-click shows the clicked row and cannot leave the form in edit mode.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        frame.poveziSaGrid();

        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();

    }

    /**
     * Nothing is done after a load, whether or not it failed.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * kolona id se prikazuje u crvenoj boji
     * @param row
     * @param attributedName
     * @param value
     * @return
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("id")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    /**
     * Ignores the valueObjectType argument and always builds OzVrstaPrijaveGridVO. The filter and
     * sort state from the grid is passed on to QueryUtil inside a GridParams.
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {

            // ORDER BY id gives a stable default order; the grid's own sort columns are handed to
            // QueryUtil separately.
            String sql = "SELECT oz_vrsta_prijave.oz_vrsta_prijave_id,"
                    + "oz_vrsta_prijave.naziv,"
                    + "oz_vrsta_prijave.kratak_naziv "
                    + "FROM oz_vrsta_prijave ORDER BY oz_vrsta_prijave.oz_vrsta_prijave_id";

            // Maps VO attribute names to qualified column names. QueryUtil uses these to fill each
            // VO and to translate the grid's filter and sort attributes into SQL. A grid column
            // whose attribute has no entry here cannot be loaded.
            Map attribute2dbField = new HashMap<String, String>();

            attribute2dbField.put("id", "oz_vrsta_prijave.oz_vrsta_prijave_id");
            attribute2dbField.put("naziv", "oz_vrsta_prijave.naziv");
            attribute2dbField.put("kratakNaziv", "oz_vrsta_prijave.kratak_naziv");

            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzVrstaPrijaveGridVO.class,
                    "Y", "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, not only an SQL error, is returned to the grid as an error response
            // with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Runs one prepared DELETE per selected object, in list order. An empty list executes nothing
     * but still commits and returns success.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oz_vrsta_prijave "
                    + "WHERE oz_vrsta_prijave.oz_vrsta_prijave_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzVrstaPrijaveGridVO vo = (OzVrstaPrijaveGridVO) persistentObjects.get(i);
                // Ids in this table are bound as integers, unlike the string keys used for income
                // types.
                stmt.setInt(1, vo.getId());
                stmt.execute();
            }

            // The reselection is queued on the Swing event thread instead of running inside the
            // delete. It selects the last remaining row and reloads the form only when a row ends
            // up selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // If the table is empty, no row is selected.
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    }
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            // VOResponse(true) signals success to the grid, which then handles the removed rows
            // itself.
            return new VOResponse(true);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs in finally; after a failing statement the transaction is aborted, so
                // the earlier deletes are rolled back too. A failed close or commit is swallowed.
                this.conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Only the first component's export options are used, and they are cast to GridExportOptions.
     * Only the title is changed; every other export setting is left as the grid supplied it.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vrsta prijave";
        gridOpts.setTitle(naslov);
    }

    /**
     * -1 means no row. Outside read-only mode the selection change is ignored, so moving through
     * the grid never reloads over a form being edited.
     */
    @Override
    public void rowChanged(final int rowNumber) {
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
