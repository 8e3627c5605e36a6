/*
 * Shows the rows of oz_zalba_tuzba in a Swing grid and keeps the frame's form panel following the
 * grid selection. loadData reads every row through QueryUtil on a connection fetched once per
 * controller. deleteRecords removes the chosen rows by id on that same connection and commits.
 * doubleClick and rowChanged reload the frame's form from the selected row in read-only mode, so
 * the grid, the form panel and the frame must be used together.
 */
package org.alrorex.oz.sifarnici.zalbatuzba;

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

public class ZalbaTuzbaGridController extends GridController implements GridDataLocator {

    private ZalbaTuzbaFrame frame = null;
    /**
     * Taken from Konekcija when the controller is built and shared by loadData and deleteRecords;
     * deletes are committed explicitly in deleteRecords.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ZalbaTuzbaGridController(ZalbaTuzbaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // poveziSaGrid is called first, ahead of switching the form to READONLY and reloading it.
        frame.poveziSaGrid();
        // forma se otvara u readonly modu
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column is shaded light red; every other column falls back to the grid's
        // default colour.
        if (attributedName.equals("id")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // There is no WHERE clause, so every row is read, ordered by id; paging, filtering and
            // sorting asked for by the grid reach QueryUtil through GridParams.
            String sql = "SELECT oz_zalba_tuzba.oz_zalba_tuzba_id"
                    + ",oz_zalba_tuzba.naziv"
                    + ",oz_zalba_tuzba.kratak_naziv"
                    + " FROM oz_zalba_tuzba"
                    + " ORDER BY oz_zalba_tuzba.oz_zalba_tuzba_id";

            // Maps value-object attribute names to qualified columns so QueryUtil can turn grid
            // filters and sort columns into SQL and fill the rows, which are built as
            // OzVrstaPrijaveGridVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "oz_zalba_tuzba.oz_zalba_tuzba_id");
            attribute2dbField.put("naziv", "oz_zalba_tuzba.naziv");
            attribute2dbField.put("kratakNaziv", "oz_zalba_tuzba.kratak_naziv");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzVrstaPrijaveGridVO.class,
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
            // Any failure is handed back to the grid as an ErrorResponse carrying the exception
            // message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, with one delete per value object and its id bound;
            // the cast requires every element to be an OzVrstaPrijaveGridVO.
            stmt = conn.prepareStatement("delete from oz_zalba_tuzba WHERE oz_zalba_tuzba.oz_zalba_tuzba_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzVrstaPrijaveGridVO vo = (OzVrstaPrijaveGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getId());
                stmt.execute();
            }

            // Deferred onto the Swing event queue so it runs after the current delete handling; it
            // selects the last remaining row, e.g. index 2 when three rows remain, and reloads the
            // form only if a row ends up selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
                    }
                    int row =  frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            // SQLException becomes an ErrorResponse; other exceptions propagate through the throws
            // clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs whether the deletes succeeded or failed;
                // errors from close or commit are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component export option as the grid's; the title is the only export
        // setting changed.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Zalba tuzba";
        gridOpts.setTitle(naslov);
    }

    public void rowChanged(int rowNumber) {
        // -1 means no row; the form follows the selection only in READONLY mode, and in any other
        // mode it is left untouched.
        if (rowNumber != -1) {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
