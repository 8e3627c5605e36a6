/*
 * Loads the deductions of one employee for one calculation date into a grid, and opens a detail
 * dialog for a deduction on double click. loadData takes the date from the value object of the
 * frame's header form and the employee from the selected row of the frame's employee grid. It then
 * runs one parameterized join of oz_obracun_obustave with oz_kreditori through QueryUtil, which
 * also applies the grid's paging, filters and sorting. The employee id is kept in a field between
 * loads. When no row is selected, the previous employee is queried again, or id 0 before any
 * selection.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Obustave zaposlenog izabranog u tabeli pregleda, za datum obracuna iz zaglavlja.
 */
public class ZaradaObustaveGridController extends GridController implements GridDataLocator {
    /**
     * Owning screen; every load reads both its header form and its employee grid through this
     * reference.
     */
    private ObrazacOzPregledFrame frame = null;
    /**
     * A single connection is taken when the controller is built and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Persists across loads: it changes only when a row is selected, so a reload with no selection
     * repeats the last employee.
     */
    private int idZaposleni;
    private PrikazSifarnikaDokument psd;

    public ZaradaObustaveGridController(ObrazacOzPregledFrame frame) {
        this.frame = frame;
    }

    /**
     * Otvaranje prozora sa detaljem obustave.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The grid's rows are built as ObracunObustaveGridVO by the query below, so this cast
        // matches the loaded data.
        ObracunObustaveGridVO vo = (ObracunObustaveGridVO) persistentObject;
        // The detail panel gets only the deduction's primary key and is shown centred in a dialog
        // titled for a deduction.
        ZaradaObustaveDetaljFrame prf = new ZaradaObustaveDetaljFrame(vo.getOzObracunObustaveId());
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(prf, "Detalj obustave");
    }

    /**
     * Called by the grid whenever it needs rows, for the first page, further pages, filtering or
     * re-sorting.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
            int row = frame.getGrid().getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected, and in that case the stored
            // employee id is left as it was.
            if (row != -1) {
                OzZaposleniGridVO gridVO = (OzZaposleniGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                idZaposleni = gridVO.getOzZaposleniId();
            }
            // The two placeholders are bound in the order of the values list: first the employee
            // id, then the calculation date from the header. Rows come out in deduction id order.
            String sql = "SELECT oz_obracun_obustave.oz_obracun_obustave_id,"
                    + "oz_obracun_obustave.oz_kreditori_id,"
                    + "oz_kreditori.naziv,"
                    + "oz_obracun_obustave.iznos,"
                    + "oz_obracun_obustave.ukupno,"
                    + "oz_obracun_obustave.ostalo,"
                    + "oz_obracun_obustave.rata,"
                    + "oz_obracun_obustave.procenat "
                    + "FROM oz_obracun_obustave, oz_kreditori "
                    + "WHERE oz_obracun_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id "
                    + "AND oz_obracun_obustave.oz_zaposleni_id = ? "
                    + "AND oz_obracun_obustave.datum_obracuna = ? "
                    + "ORDER BY oz_obracun_obustave.oz_obracun_obustave_id ";
            ArrayList values = new ArrayList();
            values.add(idZaposleni);
            values.add(voz.getDatumObracuna());

            // Maps each value object attribute to its qualified column, so that grid filters and
            // sort columns given by attribute name become valid SQL and result columns fill the
            // right setters.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozObracunObustaveId", "oz_obracun_obustave.oz_obracun_obustave_id");
            attribute2dbField.put("ozKreditoriId", "oz_obracun_obustave.oz_kreditori_id");
            attribute2dbField.put("nazivKreditora", "oz_kreditori.naziv");
            attribute2dbField.put("iznos", "oz_obracun_obustave.iznos");
            attribute2dbField.put("ukupno", "oz_obracun_obustave.ukupno");
            attribute2dbField.put("ostalo", "oz_obracun_obustave.ostalo");
            attribute2dbField.put("rata", "oz_obracun_obustave.rata");
            attribute2dbField.put("procenat", "oz_obracun_obustave.procenat");

            // The grid's paging, filter and sort state is passed as GridParams, so one method
            // serves every grid action.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ObracunObustaveGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, for example a header without a value object or a database error, is
            // returned to the grid as an error response carrying the exception message instead of
            // being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
