/*
 * Detail grid listing the employees paid through the bank selected in the master grid. loadData
 * takes the subject and calculation date from the header form and the bank id from the selected
 * master row. It joins payroll, employee and bank rows for work type 700 and returns them as
 * OzBankeZaposleniGridVO through QueryUtil. The master grid's rowChanged drives it by clearing and
 * reloading it.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzBankeGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzBankeZaposleniGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class SpisakBankaZaposleniGridController extends GridController implements GridDataLocator {
  private SpisakBankaZaposleniFrame frame = null;
  /**
   * Last bank id read from the master grid; it survives between loads, so with no selection the
   * previous bank is queried again, and before any selection it is 0.
   */
  private int pk = 0;
  private Connection conn = Konekcija.uzmiKonekciju();

  public SpisakBankaZaposleniGridController(SpisakBankaZaposleniFrame frame) {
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

       // dohvat kljuca u mastergridu
      OzSubjektiOdVO voz = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
      int row = frame.getGridBanka().getSelectedRow();
      // Only a selected row updates pk; -1 keeps the earlier value.
      if(row != -1) {
        OzBankeGridVO gridVO = (OzBankeGridVO) frame.getGridBanka().getVOListTableModel().getObjectForRow(row);
        pk =gridVO.getOzBankeId();
      }


      // Joining oz_banke adds no columns and only requires a matching bank row; rows sort by
      // surname, and by first name among equal surnames.
      String sql = "SELECT oz_obracun_zarada.oz_banke_id,"+
			"oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.partija,oz_obracun_zarada.izracunato "+
			"FROM oz_obracun_zarada, oz_zaposleni, oz_banke "+
			"WHERE oz_obracun_zarada.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "+
			"AND oz_obracun_zarada.oz_banke_id = oz_banke.oz_banke_id  AND oz_obracun_zarada.oz_radovi_id = 700  "+
			"AND oz_obracun_zarada.oz_banke_id = "+pk+" AND oz_obracun_zarada.datum_obracuna = '"+voz.getDatumObracuna()+"' " +
      "AND oz_obracun_zarada.subjekti_id = "+voz.getSubjektiId()+" "+
			"ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime ";
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("ozBankeId", "oz_obracun_zarada.oz_banke_id");
      attribute2dbField.put("prezime", "oz_zaposleni.prezime");
      attribute2dbField.put("ime", "oz_zaposleni.ime");
      attribute2dbField.put("partija", "oz_zaposleni.partija");
      // The grid attribute iznos is filled from the izracunato column, so here the attribute and
      // column names differ.
      attribute2dbField.put("iznos", "oz_obracun_zarada.izracunato");
      return QueryUtil.getQuery(conn, sql, new ArrayList(),
                                attribute2dbField, OzBankeZaposleniGridVO.class,"Y","N",
                                new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    }
    catch (Exception ex) {
      // Any failure, including a failed cast of a value object, is returned as an error response
      // with the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }

}
