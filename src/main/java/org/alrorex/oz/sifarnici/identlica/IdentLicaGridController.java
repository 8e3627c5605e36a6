/*
 * Serves a grid of the oz_ident_lica table (id, naziv, kratak naziv, ordered by id) and keeps the
 * frame's form panel in step with the selected row. loadData pairs a base query with an
 * attribute-to-column map and lets QueryUtil apply the grid's paging, filters and sorting, filling
 * OzVrstaPrijaveGridVO rows. Double-clicks and row changes reload the form in read-only mode.
 * Deletion removes each selected object by id, commits, and then selects the last remaining row.
 * One connection from Konekcija serves every call.
 */
package org.alrorex.oz.sifarnici.identlica;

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

public class IdentLicaGridController extends GridController implements GridDataLocator {

    private IdentLicaFrame frame = null;
    /**
     * Obtained once per controller and reused by loadData and deleteRecords; deleteRecords commits
     * on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public IdentLicaGridController(IdentLicaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        // 0 = read-only form mode
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column gets the fixed red tint (255, 100, 100); every other column falls
        // through to the default colour.
        if(attributedName.equals("id")) return new Color(255, 100, 100);
        return super.getBackgroundColor(row, attributedName, value);
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT oz_ident_lica.oz_ident_lica_id,oz_ident_lica.naziv,oz_ident_lica.kratak_naziv "
                + "FROM oz_ident_lica "
                + "ORDER BY oz_ident_lica.oz_ident_lica_id";

            // Lets QueryUtil turn the grid's filter and sort requests on VO attributes into
            // conditions on these qualified columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "oz_ident_lica.oz_ident_lica_id");
            attribute2dbField.put("naziv", "oz_ident_lica.naziv");
            attribute2dbField.put("kratakNaziv", "oz_ident_lica.kratak_naziv");

            // The empty list means the base query has no bound parameters; each result row becomes
            // an OzVrstaPrijaveGridVO.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OzVrstaPrijaveGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any exception becomes an ErrorResponse carrying only its message, so the grid gets a
            // response rather than an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement serves every selected object; only the id parameter changes
            // per iteration.
            stmt = conn.prepareStatement("delete from oz_ident_lica WHERE oz_ident_lica.oz_ident_lica_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                OzVrstaPrijaveGridVO vo = (OzVrstaPrijaveGridVO) persistentObjects.get(i);
                // Rows are matched by id alone; the VO's other fields play no part in the delete.
                stmt.setInt(1, vo.getId());
                stmt.execute();
            }
            // select the last row once the grid has been updated
            SwingUtilities.invokeLater(new Runnable() {

                // Runs later on the event thread; with 5 rows left it selects index 4.
                public void run() {
                    // With an empty grid the row count is 0, so no row is selected.
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    }
                    // getSelectedRow is -1 when nothing is selected, so the form is reloaded only
                    // if a row exists.
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }

                }
            });

            // Reports success without checking how many rows each statement actually removed.
            return new VOResponse(true);
        } catch (SQLException ex) {
            // An SQLException stops the loop, yet rows deleted before it are still committed by
            // the finally block.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on both the success and error paths; exceptions from close or commit are
                // ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options as the grid's and sets only their title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Identifikacija lica";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Selection changes drive the form only while it is read-only, so a form being edited or
        // filled in keeps its contents.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
