/*
 * A controller and data locator for the nested order-items grid. loadData joins porudzbina_tran
 * with artikli for the document id returned by the owning PorudzbinaVpGpStavkePanel and runs the
 * query through QueryUtil, which fills PorudzbinaVpGpPregleStavkedGridVO rows. A single connection
 * is taken when the controller is constructed and reused for every load. exportGrid only sets the
 * export title.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.PorudzbinaVpGpPregleStavkedGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PorudzbinaVpGpStavkeGridController extends GridController implements GridDataLocator {
  private PorudzbinaVpGpStavkePanel frame = null;
  /**
   * Fetched once, when the field is initialized at construction, and shared by every loadData call
   * for the life of this controller.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public PorudzbinaVpGpStavkeGridController(PorudzbinaVpGpStavkePanel frame) {
    this.frame = frame;
  }

 /**
  * Double-clicking a row does nothing.
  */
 public void doubleClick(int rowNumber,ValueObject persistentObject) {
  }

   /**
   * Callback method invoked after loadData method has been invoked and the data have been loaded.
   * @param error <code>true</code> if some error occours; <code>false</code> otherwise
   */
  public void loadDataCompleted(boolean error) {
  }

  /**
   * The document id comes from frame.getPorudzbinaDokId() each time loadData runs, and rows are
   * ordered by porudzbina_tran_id. The grid's paging, filter and sort arguments are passed to
   * QueryUtil through GridParams.
   */
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
    try {
      String sql =
          " SELECT porudzbina_tran.porudzbina_tran_id, porudzbina_tran.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1, porudzbina_tran.kolicina " +
          "FROM porudzbina_tran, artikli " +
          "where porudzbina_tran.artikli_id = artikli.artikli_id " +
          "AND porudzbina_tran.porudzbina_dok_id = "+frame.getPorudzbinaDokId()+" " +
          "ORDER BY porudzbina_tran.porudzbina_tran_id";
      // Maps each VO attribute name to its qualified database column, which QueryUtil uses to fill
      // the value objects and to apply the grid's filters and sorting.
      Map attribute2dbField = new HashMap();

      attribute2dbField.put("porudzbinaTranId","porudzbina_tran.porudzbina_tran_id");
      attribute2dbField.put("artikliId", "porudzbina_tran.artikli_id");
      attribute2dbField.put("sifraArtikla","artikli.sifra");
      attribute2dbField.put("nazivArtikla", "artikli.naziv");
      attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
      attribute2dbField.put("kolicina", "porudzbina_tran.kolicina");

      return QueryUtil.getQuery(conn, sql, new ArrayList(),
                                attribute2dbField,
                                PorudzbinaVpGpPregleStavkedGridVO.class,
                                "Y", "N",
                                new GridParams(action, startIndex, filteredColumns,
                                               currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    } catch (Exception ex) {
      // Any failure, such as an SQL error, is returned to the grid as an ErrorResponse carrying
      // the exception message instead of being thrown.
      return new ErrorResponse(ex.getMessage());
    }
  }

  public void exportGrid(ExportOptions exportOptions) {
    // Takes the first component's options as the grid's export options and sets the exported title
    // on them.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Stavke porudzbine";
    gridOpts.setTitle(naslov);
  }


}
