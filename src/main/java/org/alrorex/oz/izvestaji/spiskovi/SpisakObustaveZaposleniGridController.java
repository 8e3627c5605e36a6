/*
 * Loads the lower grid's rows, which are the employees with a deduction for the creditor picked in
 * the frame's upper grid, limited to the settlement date and subject in the header form. loadData
 * reads the header value object and the selected upper row, binds three parameters into one SQL
 * query, and hands it to QueryUtil, which maps each result row onto ObustaveZaposleniGridVO. The
 * creditor id is kept in pk between calls.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.ObustaveGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.ObustaveZaposleniGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Zaposleni sa obustavom kod kreditora izabranog u gornjoj tabeli, za subjekt i datum obracuna
 * iz zaglavlja.
 */
public class SpisakObustaveZaposleniGridController extends GridController implements GridDataLocator {
    private SpisakObustaveZaposleniFrame frame = null;
    /**
     * Holds the last selected creditor id; when no upper row is selected, the previous value (0
     * before any selection) is bound into the query.
     */
    private int pk = 0;
    /**
     * Taken once when the controller is built and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public SpisakObustaveZaposleniGridController(SpisakObustaveZaposleniFrame frame) {
        this.frame = frame;
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The header value object supplies the settlement date and subject id used as the
            // second and third query parameters.
            OzSubjektiOdVO voz = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                ObustaveGridVO gridVO = (ObustaveGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzKreditoriId();
            }
            String sql = "SELECT oz_obracun_obustave.oz_kreditori_id, oz_zaposleni.prezime, oz_zaposleni.ime, "
                    + "oz_obracun_obustave.iznos "
                    + "FROM oz_obracun_obustave, oz_zaposleni "
                    + "WHERE oz_obracun_obustave.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                    + "AND oz_obracun_obustave.oz_kreditori_id = ? AND oz_obracun_obustave.datum_obracuna = ? "
                    + "AND oz_obracun_obustave.subjekti_id = ? "
                    + "ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime ";
            // The order of values must match the ? placeholders: creditor id, datum_obracuna,
            // subjekti_id.
            ArrayList values = new ArrayList();
            values.add(pk);
            values.add(voz.getDatumObracuna());
            values.add(voz.getSubjektiId());

            // Maps value object attribute names to qualified columns so that grid filtering and
            // sorting are applied to the right database columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozKreditoriId", "oz_obracun_obustave.oz_kreditori_id");
            attribute2dbField.put("prezime", "oz_zaposleni.prezime");
            attribute2dbField.put("ime", "oz_zaposleni.ime");
            attribute2dbField.put("iznos", "oz_obracun_obustave.iznos");
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ObustaveZaposleniGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including a failed cast or a null header object, is returned as an
            // ErrorResponse carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
