package org.alrorex.usur.vlaga;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.UsurVlagaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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
 * Grid controller for usur_vlaga; it keeps the detail form in step with the selected row and
 * restores a selection after deletes.
 */
public class VlagaGridController extends GridController implements GridDataLocator {

    private VlagaPanel frame = null;
    private int preDeleteN;

    public VlagaGridController(VlagaPanel frame) {
        this.frame = frame;
    }

    /**
     * Called when a row inside this grid is double clicked.
     *
     * @param rowNumber selected row in the grid
     * @param persistentObject value object linked to the selected row
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    /**
     * Callback method invoked after the server has returned the data; this
     * method is automatically called inside the reloadData method.
     *
     * @param error <code>true</code> if an error occours, <code>false</code>
     * otherwise
     */
    public void loadDataCompleted(boolean error) {
        // An empty table opens the form straight in insert mode with focus on the id field.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getFormPanel().setMode(Consts.INSERT);
            frame.getSifraId().requestFocus();
        }

    }

    /**
     * Method called when a cell is rendered into the grid.
     *
     * @param row row index displayed in the grid (first row starts from 0)
     * @param attributedName attribute name linked to this column
     * @param value actual value displayed
     * @return the background color to use for the cell
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // The id column is always painted in a fixed red.
        if (attributedName.equals("usurVlagaId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // Rows come ordered by id; filtering and sorting from the grid are applied by
            // QueryUtil through the attribute map.
            String SQL_QUERY = "SELECT usur_vlaga.usur_vlaga_id,"
                    + "usur_vlaga.vrsta,"
                    + "usur_vlaga.procenat FROM usur_vlaga ORDER BY usur_vlaga.usur_vlaga_id";

            // Keys must match the UsurVlagaVO attribute names used by the grid columns.
            Map attribute2dbField = new HashMap<String, String>();
            attribute2dbField.put("usurVlagaId", "usur_vlaga.usur_vlaga_id");
            attribute2dbField.put("vrstaUsurVlaga", "usur_vlaga.vrsta");
            attribute2dbField.put("procenatUsurVlaga", "usur_vlaga.procenat");

            return QueryUtil.getQuery(
                    Konekcija.uzmiKonekciju(),
                    SQL_QUERY,
                    new ArrayList(),
                    attribute2dbField,
                    UsurVlagaVO.class,
                    "1", "0",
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

    /**
     * Method called before deleteRecords to check if the action is allowed.
     *
     * @return <code>true</code> if the action is allowed, <code>false</code>
     * otherwise
     */
    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Row index before the delete, used by afterDeleteGrid to choose the next selection.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    /**
     * Delete action called when user click on delete button placed in the
     * navigator bar.
     *
     * @param persistentObjects list of value objects to delete
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from usur_vlaga WHERE usur_vlaga_id = ?");

            // All rows share one prepared statement and are committed together in finally, even if
            // one fails part way.
            for (int i = 0; i < persistentObjects.size(); i++) {
                UsurVlagaVO vo = (UsurVlagaVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getUsurVlagaId());
                stmt.execute();
            }

            return new VOResponse(true);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // As in the form controller, the commit in finally also runs after an error.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Callback method when all records were successfully deleted from the grid.
     */
    @Override
    public void afterDeleteGrid() {

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        // With no rows left nothing is selected; the empty check below clears the form.
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }

        // ukoliko su obrisani svi redovi
        if (brojRedova == 0) {
            //update novim vo
            frame.getFormPanel().getVOModel().setValueObject(new UsurVlagaVO());
            //pull vo model na forma panelu
            frame.getFormPanel().pull();
            return;
        }


        // The last row was deleted: select the new last row, e.g. 5 rows, row 4 deleted, select 3.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
            return;
        }

        // A middle row was deleted: the same index now holds the following record.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
            return;
        }

    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Vlaga";

        gridOpts.setTitle(naslov);

    }

    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {
            // The form follows the grid only when not editing, so a row change does not discard
            // unsaved input.
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
