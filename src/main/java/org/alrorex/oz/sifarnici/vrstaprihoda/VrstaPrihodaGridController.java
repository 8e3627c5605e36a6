/*
 * Fetches the rows of the oz_vrsta_prihoda table for the income-type grid and keeps the detail
 * form following the selection. The grid calls loadData to get its rows. rowChanged and
 * doubleClick select the chosen row and reload the form, and the form's controller then reads the
 * grid's selected row.
 */
package org.alrorex.oz.sifarnici.vrstaprihoda;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class VrstaPrihodaGridController extends GridController implements GridDataLocator {

    private VrstaPrihodaFrame frame = null;
    /**
     * The connection is taken once, when the controller is built, and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrstaPrihodaGridController(VrstaPrihodaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before the reload so the form shows it, and READONLY ends
        // any insert or edit first.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT oz_vrsta_prihoda.oz_vrsta_prihoda_id,oz_vrsta_prihoda.naziv,oz_vrsta_prihoda.kratak_naziv FROM oz_vrsta_prihoda ORDER BY oz_vrsta_prihoda.oz_vrsta_prihoda_id";

            // Attribute-to-column pairs let QueryUtil turn the grid's filters and sorting, passed
            // in through GridParams, into conditions on the qualified columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "oz_vrsta_prihoda.oz_vrsta_prihoda_id");
            attribute2dbField.put("naziv", "oz_vrsta_prihoda.naziv");
            attribute2dbField.put("kratakNaziv", "oz_vrsta_prihoda.kratak_naziv");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OzVrstaPrimaocaGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure goes back to the grid as an ErrorResponse holding the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // A value of -1 means no selection. Outside READONLY mode the form is left alone, so an
        // insert or edit in progress is not overwritten.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
