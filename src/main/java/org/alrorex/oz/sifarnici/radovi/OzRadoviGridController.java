/*
 * Feeds the oz_radovi grid of OzRadoviFrame and deletes rows chosen in it, on a connection taken
 * when the controller is built. loadData passes a fixed join query and an attribute map to
 * QueryUtil.getQuery and turns any exception into an ErrorResponse. doubleClick and rowChanged
 * select the row and reload the frame's form so it can show the selected record.
 */
package org.alrorex.oz.sifarnici.radovi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzRadoviGridVO;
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

/**
 * Grid controller and data locator for oz_radovi, with the description of each row's algorithm.
 */
public class OzRadoviGridController extends GridController implements GridDataLocator {

    private OzRadoviFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public OzRadoviGridController(OzRadoviFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT oz_radovi.oz_radovi_id,oz_radovi.opis,oz_algoritam.opis "
                    + "FROM oz_radovi LEFT JOIN oz_algoritam ON oz_radovi.oz_algoritam_id = oz_algoritam.oz_algoritam_id "
                    + "ORDER BY oz_radovi.oz_radovi_id";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozRadoviId", "oz_radovi.oz_radovi_id");
            attribute2dbField.put("opis", "oz_radovi.opis");
            // Both tables have an opis column, so the map tells QueryUtil which table each VO
            // attribute filters and sorts on.
            attribute2dbField.put("opisAlgoritam", "oz_algoritam.opis");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OzRadoviGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oz_radovi WHERE oz_radovi_id = ?");
            // Each selected VO runs the same prepared DELETE with its own id. There is no commit
            // inside the loop, only the one in finally, which comes after the rollback when a
            // statement fails.
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzRadoviGridVO vo = (OzRadoviGridVO) persistentObjects.get(i);
                stmt.setBigDecimal(1, vo.getOzRadoviId());
                stmt.execute();
            }
            // An empty list deletes nothing and still reports success.
            return new VOResponse(true);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Only a read-only form follows the selection, so moving in the grid never reloads a form
        // that is being edited or filled in.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
