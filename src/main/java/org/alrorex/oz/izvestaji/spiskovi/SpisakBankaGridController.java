/*
 * Master grid of banks for the bank and employee list. loadData reads the subject and calculation
 * date from the frame's header form. It selects the distinct banks used by payroll rows of work
 * type 700 for that subject and date, keeping banks whose uplata is below 2. QueryUtil runs the
 * SQL and maps the columns onto OzBankeGridVO. Selecting a row clears and reloads the employee
 * detail grid, whose controller reads the selected bank itself.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzBankeGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class SpisakBankaGridController extends GridController implements GridDataLocator {
  private SpisakBankaZaposleniFrame frame = null;
  /**
   * The connection is fetched once, when the controller is created, and reused for every load.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public SpisakBankaGridController(SpisakBankaZaposleniFrame frame) {
    this.frame = frame;
  }

  /**
   * Load data implementation method from GridDataLocator
   */
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {

    try {
      OzSubjektiOdVO voz = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
      // The subquery collapses payroll rows to one entry per bank, so each bank appears once
      // however many employees it pays; date and subject come from the header's current values,
      // the date written as a quoted literal.
      String sql = "SELECT oz_banke.oz_banke_id,oz_banke.naziv,oz_banke.tekuci,oz_banke.uplata "+
			"FROM  (SELECT distinct oz_obracun_zarada.oz_banke_id as banke_id "+
			"FROM oz_obracun_zarada "+
			"WHERE oz_obracun_zarada.oz_radovi_id = 700 "+
			"AND oz_obracun_zarada.datum_obracuna = '"+voz.getDatumObracuna()+"' "+
            "AND oz_obracun_zarada.subjekti_id  = "+voz.getSubjektiId()+" ) a, "+
			"oz_banke  "+
			"WHERE oz_banke.oz_banke_id = a.banke_id "+
                        "AND oz_banke.uplata < 2";
      // Maps grid attribute names to qualified columns, which QueryUtil uses to fill OzBankeGridVO
      // and to translate the grid's filter and sort columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("ozBankeId", "oz_banke.oz_banke_id");
      attribute2dbField.put("naziv", "oz_banke.naziv");
      attribute2dbField.put("tekuci", "oz_banke.tekuci");
      attribute2dbField.put("uplata", "oz_banke.uplata");
      // GridParams bundles the grid's action, start index, filters and sort state so QueryUtil can
      // apply them to this query.
      return QueryUtil.getQuery(conn, sql, new ArrayList(),
                                attribute2dbField, OzBankeGridVO.class,"Y","N",
                                new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    }
    catch (Exception ex) {
      // Any failure, including a failed cast of the form's value object, becomes an error response
      // carrying the exception message instead of propagating.
      return new ErrorResponse(ex.getMessage());
    }
  }
  
  
  
  public void loadDataCompleted(boolean error) {
  }

   public void rowChanged(int rowNumber) {
    // -1 means no row is selected, so the detail grid is left as it is.
    if (rowNumber==-1)
      return;
    // refresh detail grid...
    frame.getGridZaposleni().clearData();
    frame.getGridZaposleni().reloadData();
  }
}
