/*
 * Lists the contributions of one employee for the header's calculation date, ordered by their id.
 * loadData reads the selected row of the frame's main grid to find the employee and the form's
 * value object to find the date. A double-click passes the row's id to a new
 * ZaradaDoprinosiDetaljFrame, which loads its own data and is shown centred in a dialog.
 * idZaposleni is kept between loads, so a load with no selected row reuses the last employee.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO;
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
 * Doprinosi zaposlenog izabranog u tabeli pregleda, za datum obracuna iz zaglavlja.
 */
public class ZaradaDoprinosiGridController extends GridController implements GridDataLocator {
    private ObrazacOzPregledFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0 and changes only when a row is selected, so with no selection a load uses the
     * previous employee or 0.
     */
    private int idZaposleni;
    /**
     * Set anew on each double-click and used only to show the detail dialog.
     */
    private PrikazSifarnikaDokument psd;

    public ZaradaDoprinosiGridController(ObrazacOzPregledFrame frame) {
        this.frame = frame;
    }

    /**
     * Otvaranje prozora sa detaljem doprinosa.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Only the contribution id is passed on; the detail frame reads the rest from the database
        // itself.
        ObracunDoprinosiGridVO vo = (ObracunDoprinosiGridVO) persistentObject;
        ZaradaDoprinosiDetaljFrame prf = new ZaradaDoprinosiDetaljFrame(vo.getOzObracunDoprinosiId());
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(prf, "Detalj doprinosa");
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
            // -1 means nothing is selected; idZaposleni then keeps its earlier value.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                // The main grid's rows are OzZaposleniGridVO objects, as loaded by the employees
                // query.
                OzZaposleniGridVO gridVO = (OzZaposleniGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                idZaposleni = gridVO.getOzZaposleniId();
            }
            String sql = "SELECT oz_obracun_doprinosi.oz_obracun_doprinosi_id,"
                    + "oz_obracun_doprinosi.oz_doprinosi_id,"
                    + "oz_doprinosi.naziv,"
                    + "oz_obracun_doprinosi.osnovica,"
                    + "oz_obracun_doprinosi.stopa,"
                    + "oz_obracun_doprinosi.iznos "
                    + "FROM oz_obracun_doprinosi, oz_doprinosi "
                    + "WHERE oz_obracun_doprinosi.oz_doprinosi_id = oz_doprinosi.oz_doprinosi_id "
                    + "AND oz_obracun_doprinosi.oz_zaposleni_id = ? "
                    + "AND oz_obracun_doprinosi.datum_obracuna = ? "
                    + "ORDER BY oz_obracun_doprinosi.oz_obracun_doprinosi_id ";
            ArrayList values = new ArrayList();
            values.add(idZaposleni);
            // The form date is passed as it is read, without conversion; a null date matches no
            // rows.
            values.add(voz.getDatumObracuna());

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozObracunDoprinosiId", "oz_obracun_doprinosi.oz_obracun_doprinosi_id");
            attribute2dbField.put("ozDoprinosiId", "oz_obracun_doprinosi.oz_doprinosi_id");
            attribute2dbField.put("nazivDoprinosa", "oz_doprinosi.naziv");
            attribute2dbField.put("osnovica", "oz_obracun_doprinosi.osnovica");
            attribute2dbField.put("stopa", "oz_obracun_doprinosi.stopa");
            attribute2dbField.put("iznos", "oz_obracun_doprinosi.iznos");

            // The attribute map and GridParams let QueryUtil apply the grid's paging, filters and
            // sorting to the matching columns.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ObracunDoprinosiGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including the casts, is returned as an ErrorResponse with the exception
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
