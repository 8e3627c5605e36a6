/*
 * Backs a grid that lists recipient types, read from the oz_vrsta_primaoca table through
 * OpenSwing's QueryUtil, and deletes the rows the user selects. It also keeps the frame's form
 * panel in step with the grid: a double click, or a row change while the form is read-only,
 * reloads the form for the chosen row. One connection, taken in the constructor, serves both the
 * loading and the deleting, and deletes are committed on it explicitly.
 */
package org.alrorex.oz.sifarnici.vrstapp;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaGridVO;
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

public class VrstaPPGridController extends GridController implements GridDataLocator {

    private VrstaPPFrame frame = null;
    /**
     * A single connection is fetched once per controller, so every load and delete here shares its
     * transaction state.
     */
    private final Connection conn;

    public VrstaPPGridController(VrstaPPFrame frame) {
        super();
        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The frame's own step runs first; only then is the form put in read-only mode and
        // reloaded, so the double-clicked record is shown for viewing and not for editing.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();

    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only cells of the "id" attribute get the fixed light red (RGB 255, 100, 100); every
        // other column falls back to the default colour.
        if (attributedName.equals("id")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(
            final int action,
            final int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The SQL has a fixed ORDER BY on the id; the grid's own filters and sorts arrive
            // separately in the GridParams built below.
            String sql
                    = "SELECT oz_vrsta_primaoca.oz_vrsta_primaoca_id,"
                    + "oz_vrsta_primaoca.naziv,oz_vrsta_primaoca.kratak_naziv "
                    + "FROM oz_vrsta_primaoca "
                    + "ORDER BY oz_vrsta_primaoca.oz_vrsta_primaoca_id";

            // Maps each value-object attribute to its qualified column, so QueryUtil can turn grid
            // filters and sorts on "id", "naziv" and "kratakNaziv" into SQL on the right columns.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("id", "oz_vrsta_primaoca.oz_vrsta_primaoca_id");
            attribute2dbField.put("naziv", "oz_vrsta_primaoca.naziv");
            attribute2dbField.put("kratakNaziv", "oz_vrsta_primaoca.kratak_naziv");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzVrstaPrimaocaGridVO.class,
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
            // Any failure, including a bad SQL or mapping, reaches the grid as an ErrorResponse
            // holding the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every row, with the row's id bound as a string
            // each time.
            stmt = conn.prepareStatement("delete from oz_vrsta_primaoca WHERE oz_vrsta_primaoca.oz_vrsta_primaoca_id = ?");

            // Rows are deleted one statement at a time on the shared connection, and the commit
            // comes only in finally. If a later row fails, the transaction is aborted and that
            // commit rolls back the earlier deletes too.
            for (int i = 0; i < persistentObjects.size(); i++) {
                // retrive vo...
                OzVrstaPrimaocaGridVO vo = (OzVrstaPrimaocaGridVO) persistentObjects.get(i);
                // delete vo...
                stmt.setString(1, vo.getId());
                stmt.execute();
            }

            // select last row in the grid...
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(
                                frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    }
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            // Reached only when every row's delete executed without an SQLException.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Errors from closing the statement or committing are swallowed, so they never
                // change the response already returned.
                conn.commit();

            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options as the grid's own and only sets the report
        // title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Vrsta primaoca prihoda";
        gridOpts.setTitle(naslov);

    }

    @Override
    public void rowChanged(int rowNumber) {
        // A row change refreshes the form only in read-only mode, and -1 (no row) is ignored, so a
        // form being edited or filled in keeps its content.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
