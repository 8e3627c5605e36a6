/*
 * Fills the frame's grid of document kinds with the vrstadokumenta rows flagged for cash flows,
 * and offers no insert, update or delete; after each load, the first row is selected.
 */
package org.alrorex.finansije;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.TokoviGotovineVdGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class TokoviGotovineVdGridController extends GridController
        implements GridDataLocator {

    private TokoviGotovine frame = null;
    /**
     * Taken once when the controller is built and used only by loadData.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public TokoviGotovineVdGridController(TokoviGotovine frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }

    /**
     * QueryUtil applies the grid's filter and sort settings to the fixed query and fills one
     * TokoviGotovineVdGridVO per row; any exception comes back as an ErrorResponse holding only
     * its message.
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
            // Only document kinds whose tokovi_gotovine column equals 1 are listed, ordered by id,
            // and the query does not depend on the selected subject.
            String sql = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv" +
                    " FROM vrstadokumenta" + " WHERE vrstadokumenta.tokovi_gotovine = 1" +
                    " ORDER BY vrstadokumenta.vrstadokumenta_id";

            // Maps the two value-object properties to their columns, so filters and sorts on those
            // grid columns can be turned into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrstadokumentaId", "vrstadokumenta.vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta", "vrstadokumenta.naziv");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    TokoviGotovineVdGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams)
                    ,false
                    );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Selects the first document kind after every load, or clears the selection when the list
        // is empty.
        if (frame.getGridVrsteDokumenata().getVOListTableModel().getRowCount() > 0) {
            frame.getGridVrsteDokumenata().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridVrsteDokumenata().clearSelection();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
    }

}
