/*
 * Lists registration change reasons in an OpenSwing grid and keeps the frame's form showing the
 * chosen row. loadData runs one fixed query over oz_osnov_izmene_prijave on the connection taken
 * when the controller is built. QueryUtil adds the grid's paging, filters and sorting and turns
 * each row into an OzVrstaPrijaveGridVO. A double-click, or a change of row while the form is
 * read-only, selects that row and reloads the form.
 */
package org.alrorex.oz.sifarnici.izmenaprijave;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class IzmenaPrijaveGridController extends GridController implements GridDataLocator {

    private IzmenaPrijaveFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public IzmenaPrijaveGridController(IzmenaPrijaveFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        // Forcing READONLY before the reload means a double-click also abandons any insert or edit
        // in the form.
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The ORDER BY gives the default order by id; sorting picked in the grid is applied
            // through QueryUtil.
            String sql = "SELECT oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id,oz_osnov_izmene_prijave.naziv,oz_osnov_izmene_prijave.kratak_naziv FROM oz_osnov_izmene_prijave ORDER BY oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id";

            // Keys are grid attribute names, values SQL columns; for example a filter on the
            // grid's naziv column becomes a condition on oz_osnov_izmene_prijave.naziv.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id");
            attribute2dbField.put("naziv", "oz_osnov_izmene_prijave.naziv");
            attribute2dbField.put("kratakNaziv", "oz_osnov_izmene_prijave.kratak_naziv");

            // The empty list means the base query has no bind parameters; GridParams carries the
            // grid's action, start row, filters and sort settings.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OzVrstaPrijaveGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including a SQL error, reaches the grid as an error response carrying
            // the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row; outside READONLY the form is not reloaded, so a change of row does not
        // overwrite values being edited.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
