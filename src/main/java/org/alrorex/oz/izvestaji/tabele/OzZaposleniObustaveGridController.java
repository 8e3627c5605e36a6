/*
 * Supplies a grid of employees who have deduction records, and keeps the frame's two dependent
 * deduction grids in step with it. loadData picks one of three queries by the frame's filter
 * value, adds the subject from the header form, and lets QueryUtil fill OzZaposleniGridVO rows.
 * rowChanged and loadDataCompleted clear and reload getGridObustave and getGridObustaveDetalj,
 * while doubleClick does this only for getGridObustave, so those grids re-read the current
 * selection. All calls share one frame and one connection.
 */
package org.alrorex.oz.izvestaji.tabele;

import java.awt.Rectangle;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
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

public class OzZaposleniObustaveGridController extends GridController implements GridDataLocator {
    
private Rectangle  bounds;
private OzObustaveFrame frame = null;
/**
 * The connection is fetched once, when the controller is built, and every loadData call reuses it.
 */
private Connection conn = Konekcija.uzmiKonekciju();
private int preDeleteN = 0;
private PrikazSifarnikaDokument psd;

public OzZaposleniObustaveGridController(OzObustaveFrame frame) {
this.frame = frame;
}

public void doubleClick(int rowNumber,  ValueObject persistentObject) {
    frame.getGridObustave().clearData();
    frame.getGridObustave().reloadData();
}



    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {

        try {

            // The subject id in each query comes from the header form, so that form must hold an
            // OzSubjektiComboVO before this grid loads.
            OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();

            // sql is set only for filter values 0, 1 and 2; any other value leaves it null when it
            // is passed to QueryUtil.
            String sql = null;
        // Filter 0 takes every employee with at least one oz_obustave row. All three queries also
        // require aktivan = 1, radni_odnos other than 1 and a matching radne_jedinice row, and
        // they sort by surname and then by first name.
        if (frame.getFilterObustava()==0){
         sql = "SELECT oz_zaposleni.oz_zaposleni_id,"+
                              "oz_zaposleni.prezime,"+
                              "oz_zaposleni.ime,"+
                              "oz_zaposleni.koeficijent,"+
                              "oz_zaposleni.mesecno,"+
                              "oz_zaposleni.godstaza "+
                              "FROM oz_zaposleni, radne_jedinice "+
                              "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id "+
                              "AND oz_zaposleni.subjekti_id = "+voz.getSubjektiId()+" "+
                              "AND oz_zaposleni.aktivan = 1 "+
                              "AND oz_zaposleni.radni_odnos <> 1 "+
                              "AND oz_zaposleni.oz_zaposleni_id in " +
                              " (SELECT oz_obustave.oz_zaposleni_id FROM oz_obustave) "+
                              "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
        } 
          // Filter 1 narrows the subquery to odbijase = 0, so an employee appears if any such
          // deduction exists, even if they also have others with odbijase = 1.
          if (frame.getFilterObustava()==1){
         sql = "SELECT oz_zaposleni.oz_zaposleni_id,"+
                              "oz_zaposleni.prezime,"+
                              "oz_zaposleni.ime,"+
                              "oz_zaposleni.koeficijent,"+
                              "oz_zaposleni.mesecno,"+
                              "oz_zaposleni.godstaza "+
                              "FROM oz_zaposleni, radne_jedinice "+
                              "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id "+
                              "AND oz_zaposleni.subjekti_id = "+voz.getSubjektiId()+" "+
                              "AND oz_zaposleni.aktivan = 1 "+
                              "AND oz_zaposleni.radni_odnos <> 1 "+
                              "AND oz_zaposleni.oz_zaposleni_id in " +
                              " (SELECT oz_obustave.oz_zaposleni_id FROM oz_obustave WHERE oz_obustave.odbijase = 0) "+
                              "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
        } 
           // Filter 2 is the mirror case, odbijase = 1, so an employee with deductions of both
           // kinds appears under filters 1 and 2 alike.
           if (frame.getFilterObustava()==2){
         sql = "SELECT oz_zaposleni.oz_zaposleni_id,"+
                              "oz_zaposleni.prezime,"+
                              "oz_zaposleni.ime,"+
                              "oz_zaposleni.koeficijent,"+
                              "oz_zaposleni.mesecno,"+
                              "oz_zaposleni.godstaza "+
                              "FROM oz_zaposleni, radne_jedinice "+
                              "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id "+
                              "AND oz_zaposleni.subjekti_id = "+voz.getSubjektiId()+" "+
                              "AND oz_zaposleni.aktivan = 1 "+
                              "AND oz_zaposleni.radni_odnos <> 1 "+
                              "AND oz_zaposleni.oz_zaposleni_id in " +
                              " (SELECT oz_obustave.oz_zaposleni_id FROM oz_obustave WHERE oz_obustave.odbijase = 1) "+
                              "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
        } 
         // Keys are OzZaposleniGridVO attribute names and values are the SQL columns they are read
         // from; QueryUtil also uses these pairs to turn the grid's filters and sorting into SQL.
         Map attribute2dbField = new HashMap();
          attribute2dbField.put("ozZaposleniId", "oz_zaposleni.oz_zaposleni_id");
          attribute2dbField.put("prezime", "oz_zaposleni.prezime");
          attribute2dbField.put("ime", "oz_zaposleni.ime");
          attribute2dbField.put("koeficijent", "oz_zaposleni.koeficijent");
          attribute2dbField.put("mesecno", "oz_zaposleni.mesecno");
          attribute2dbField.put("godStaza", "oz_zaposleni.godstaza");

// The empty list means there are no bind values, since the subject id is already in the text;
// GridParams carries the grid's action, start row, filters and sort order.
return QueryUtil.getQuery(conn,sql, new ArrayList(),
                attribute2dbField,
                OzZaposleniGridVO.class,
                   
                "Y",
                "N",
                new GridParams(action,startIndex,filteredColumns,
                                         currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

        }

        catch (Exception ex) {
            // Any failure, including a header value object of the wrong class, reaches the grid as
            // an ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
/**
 * -1 means no row is selected, and the dependent grids then keep what they showed before.
 */
public void rowChanged(int rowNumber) {
        if (rowNumber == -1)
            return;
        frame.getGridObustave().clearData();
        frame.getGridObustaveDetalj().clearData();
         frame.getGridObustave().reloadData();
        frame.getGridObustaveDetalj().reloadData();
  
       
    }
/**
 * Runs after every load of this grid, even one that failed, and refreshes both dependent grids so
 * they match the newly loaded list.
 */
public void loadDataCompleted(boolean error) {
    frame.getGridObustave().clearData();
    frame.getGridObustaveDetalj().clearData();
    
     frame.getGridObustave().reloadData();
    frame.getGridObustaveDetalj().reloadData();

        }
 


}
