/*
 * Builds a month-by-month summary for one employee. Each row is one calculation date between the
 * two dates in the frame's form, with five totals taken from oz_obracun_zarada. loadData reads the
 * form's SubjektiKartonComboVO and the selected row of the employee grid. rowChanged then clears
 * and reloads the work, deduction and contribution grids, whose controllers read the month
 * selected here. Double click and load completion do nothing.
 */
package org.alrorex.oz.karton;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO;
import org.alrorex.VOObjekti.oz.izvestaji.SubjektiKartonComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KartonMeseciGridController extends GridController implements GridDataLocator {
    
private KartonZaradeFrame frame =null;
private Connection conn = Konekcija.uzmiKonekciju();
private int pk;
/**
 * Starts at 0 and keeps the last selected employee, so a load with no employee row selected reuses
 * that employee.
 */
private int idZaposleni = 0;

    public KartonMeseciGridController(KartonZaradeFrame frame) {
        this.frame=frame;
   }

    public void doubleClick(int rowNumber,  ValueObject persistentObject) {
          


    }


    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {

        try {

            // The date range comes from the frame's form panel, which must hold a
            // SubjektiKartonComboVO; BETWEEN includes both end dates.
            SubjektiKartonComboVO voz = (SubjektiKartonComboVO)frame.getFormPanel().getVOModel().getValueObject();

            int row = frame.getGridZaposleni().getSelectedRow();
            if (row != -1){
            OzZaposleniGridVO gridVO = (OzZaposleniGridVO)frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
            idZaposleni = gridVO.getOzZaposleniId();
            }

            // Each CASE sums izracunato for one oz_radovi_id code and adds 0 for all other codes,
            // which turns rows into columns. For example, rows of 330: 100, 330: 50 and 500: 20 on
            // one date give that date zarada 150, obustave 20 and 0 in the other three. Only rows
            // with konacan_deo = 0 are counted, and GROUP BY gives one row per date, sorted by
            // date.
            String sql = "SELECT oz_obracun_zarada.datum_obracuna as datum,"+
"Sum(CASE WHEN oz_obracun_zarada.oz_radovi_id = 330 THEN oz_obracun_zarada.izracunato ELSE 0 END) as zarada, "+
"Sum(CASE WHEN oz_obracun_zarada.oz_radovi_id = 340 THEN oz_obracun_zarada.izracunato ELSE 0 END) AS doprinosi, "+
"Sum(CASE WHEN oz_obracun_zarada.oz_radovi_id = 350 THEN oz_obracun_zarada.izracunato ELSE 0 END) as porez, "+
"Sum(CASE WHEN oz_obracun_zarada.oz_radovi_id = 500 THEN oz_obracun_zarada.izracunato ELSE 0 END) as obustave, "+
"Sum(CASE WHEN oz_obracun_zarada.oz_radovi_id = 700 THEN oz_obracun_zarada.izracunato ELSE 0 END) as isplata "+

"FROM oz_obracun_zarada "+
"WHERE oz_obracun_zarada.datum_obracuna  BETWEEN '"+voz.getPrviDatum()+"' AND '"+voz.getDrugiDatum()+"' "+
"AND oz_obracun_zarada.konacan_deo = 0 "+
"AND oz_obracun_zarada.oz_zaposleni_id = "+idZaposleni+" "+
"GROUP BY oz_obracun_zarada.datum_obracuna "+
"ORDER BY oz_obracun_zarada.datum_obracuna";

         // The columns are computed, so each attribute maps to its SQL alias rather than to a
         // table column.
         Map attribute2dbField = new HashMap();
          attribute2dbField.put("datum", "datum");
          attribute2dbField.put("zarada", "zarada");
          attribute2dbField.put("doprinosi", "doprinosi");
          attribute2dbField.put("porez", "porez");
          attribute2dbField.put("obustave", "obustave");
          attribute2dbField.put("isplata", "isplata");


return QueryUtil.getQuery(conn,sql, new ArrayList(),
                attribute2dbField,
                KartonMeseciVO.class,
                "Y",
                "N",
                new GridParams(action,startIndex,filteredColumns,
                                         currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

        }

        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * -1 means no month is selected, and the detail grids keep their rows. Otherwise all three
     * grids are cleared first and then reloaded, so each one re-reads the month selected in this
     * grid.
     */
    public void rowChanged(int rowNumber) {
        if (rowNumber == -1)
            return;

        frame.getGridRadovi().clearData();
        frame.getGridObustave().clearData();
        frame.getGridDoprinosi().clearData();
        


        frame.getGridRadovi().reloadData();
        frame.getGridObustave().reloadData();
        frame.getGridDoprinosi().reloadData();

 }

public void loadDataCompleted(boolean error) {

        }




}
