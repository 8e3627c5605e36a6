/*
 * Grid controller that also serves as the data source for a list of creditors with deductions for
 * the subject and calculation date chosen on the panel's form. loadData reads that choice from the
 * form's value object, runs a parameterised query through QueryUtil and returns rows as
 * ObustaveGridVO objects. Selecting a creditor row clears and reloads the panel's employee grid,
 * so that grid follows the current creditor.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.ObustaveGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * GridController i izvor podataka za spisak kreditora sa obustavama
 * za izabrani subjekt i datum obracuna.
 */
public class SpisakObustaveGridController extends GridController implements GridDataLocator {
    private SpisakObustaveZaposleniFrame frame = null;

    /**
     * Taken when the controller is created and used for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public SpisakObustaveGridController(SpisakObustaveZaposleniFrame frame) {
        this.frame = frame;
      
      }



    public void loadDataCompleted(boolean success) {
    }


    public Response loadData(int action,
    int startIndex,
    Map filteredColumns,
    ArrayList currentSortedColumns,
    ArrayList currentSortedVersusColumns,
    Class valueObjectType,
    Map otherGridParams) {
        try {
            // The form must already hold a subject and a date; they fill the two placeholders in
            // order, date first, then subject.
            OzSubjektiOdVO voz=(OzSubjektiOdVO)frame.getFormPanel().getVOModel().getValueObject();    
             
    // The inner query collects the distinct creditor ids with deductions for that date and
    // subject, and the join adds their details, so each creditor appears once however many
    // deductions it has.
    String sql=

                " SELECT oz_kreditori.oz_kreditori_id,oz_kreditori.naziv,oz_kreditori.mesto,oz_kreditori.tekuci,oz_kreditori.spisak "+
                " FROM ( " +
                " SELECT distinct oz_obracun_obustave.oz_kreditori_id as kreditori_id FROM oz_obracun_obustave " +
                " WHERE oz_obracun_obustave.datum_obracuna = ? AND oz_obracun_obustave.subjekti_id = ? "+
                " ) a, oz_kreditori  "+
                " WHERE oz_kreditori.oz_kreditori_id = a.kreditori_id ";

            ArrayList values = new ArrayList();
            values.add(voz.getDatumObracuna());
            values.add(voz.getSubjektiId());

            // Maps grid attribute names to qualified columns so that filters and sorting chosen in
            // the grid can be turned into SQL by QueryUtil.
            Map attribute2dbField=new HashMap();

            attribute2dbField.put("ozKreditoriId","oz_kreditori.oz_kreditori_id");
            attribute2dbField.put("naziv","oz_kreditori.naziv");
            attribute2dbField.put("mesto","oz_kreditori.mesto");
            attribute2dbField.put("tekuci","oz_kreditori.tekuci");
            attribute2dbField.put("spisak","oz_kreditori.spisak");

            // GridParams carries the grid's paging, filter and sort state into the query.
            return QueryUtil.getQuery(
                    conn,
                    sql,values,
                    attribute2dbField,
                    ObustaveGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
            );
        }
        catch(Exception ex) {
            // Any failure, including a missing form value, becomes an error response carrying the
            // exception message instead of propagating.
            return new ErrorResponse(ex.getMessage());
        }

    }
    


    public void rowChanged(int rowNumber) {

       // -1 means no row is selected, so the employee grid is left untouched.
       if (rowNumber==-1)
        return;
       frame.getGridZaposleni().clearData();
       frame.getGridZaposleni().reloadData();
    }



}
