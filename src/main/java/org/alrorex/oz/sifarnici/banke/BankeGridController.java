/*
 * Lists banks in an OpenSwing grid and keeps the frame's detail form in step with the chosen row.
 * loadData runs one fixed query on the connection taken when the controller is built. It lets
 * QueryUtil add the grid's paging, filters and sorting and turn each row into an OzBankeGridVO. A
 * double-click, or a change of row while the form is read-only, selects that row in the grid and
 * reloads the form.
 */
package org.alrorex.oz.sifarnici.banke;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzBankeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class BankeGridController extends GridController implements GridDataLocator {

    private BankeFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public BankeGridController(BankeFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        // Read-only mode is forced before the reload, so a double-click also leaves any insert or
        // edit in progress.
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT oz_banke.oz_banke_id,oz_banke.naziv FROM oz_banke ORDER BY oz_banke.oz_banke_id";

            // Keys are grid attribute names and values are SQL columns; QueryUtil uses this map to
            // turn a filter or sort on a grid column into SQL on the matching table column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozBankeId", "oz_banke.oz_banke_id");
            attribute2dbField.put("naziv", "oz_banke.naziv");

            // The empty list means the base query has no bind parameters of its own.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OzBankeGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; in any mode other than READONLY the form is left alone, so
        // moving in the grid does not replace values being typed.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
