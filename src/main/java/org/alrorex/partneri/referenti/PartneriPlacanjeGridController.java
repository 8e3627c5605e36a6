/*
 * Fills a grid with payment totals per partner by running a database function with the filter
 * values from the header form of RefPlacanjeFrame. loadData reads the header value object, binds
 * subject, account, referent and the two valuta dates as the function's five parameters, and lets
 * QueryUtil turn each result row into a PartneriPlacanjeGridVO. exportGrid reads the same header
 * object to build the export title. Both methods cast the header's value object directly, so it
 * must be a ReferentiPlacanjeZaglavljeVO before either runs.
 */
package org.alrorex.partneri.referenti;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartneriPlacanjeGridVO;
import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PartneriPlacanjeGridController extends GridController
        implements GridDataLocator {

  private RefPlacanjeFrame frame = null;
  /**
   * Obtained once when the controller is constructed and reused by every loadData call.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  private int pkmenu;

  public PartneriPlacanjeGridController(RefPlacanjeFrame frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    PartneriPlacanjeGridVO vo = (PartneriPlacanjeGridVO) persistentObject;

  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
    try {

      // Read on every load, so each reload uses the filters currently in the header form; a null
      // value object fails on the first getter and is returned as an ErrorResponse below.
      ReferentiPlacanjeZaglavljeVO vo = (ReferentiPlacanjeZaglavljeVO) frame.
          getFormZaglavljePanel().getVOModel().getValueObject();

      String sql = "SELECT s_sifra,s_naziv,s_mesto,s_partneri_id,s_iznos_uplate ," +
          "s_broj_uplata,s_dana_kasnjenja,s_prosek_kasnjenja " +
          "FROM suma_referenti_partneri_placanje_java(?,?,?,?,?)";

      // The order must match the five placeholders: subject, account, referent, first valuta date,
      // second valuta date.
      ArrayList values = new ArrayList();
      values.add(vo.getSubjektiId());
      values.add(vo.getKontoId());
      values.add(vo.getReferentiId());
      values.add(vo.getPrvaValuta());
      values.add(vo.getDrugaValuta());

      // Keys are attribute names of PartneriPlacanjeGridVO and values are columns of the select;
      // QueryUtil uses this map to fill each value object from a result row.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("sifra", "s_sifra");
      attribute2dbField.put("naziv", "s_naziv");
      attribute2dbField.put("mesto", "s_mesto");
      attribute2dbField.put("partneriId", "s_partneri_id");
      attribute2dbField.put("iznosUplate", "s_iznos_uplate");
      attribute2dbField.put("brojUplata", "s_broj_uplata");
      attribute2dbField.put("danaKasnjenja", "s_dana_kasnjenja");
      attribute2dbField.put("prosekKasnjenja", "s_prosek_kasnjenja");

      // The value object class is fixed here rather than taken from valueObjectType, and "Y"/"N"
      // are the column values QueryUtil reads as boolean true and false.
      return QueryUtil.getQuery(conn,
                                sql, values, attribute2dbField,
                                PartneriPlacanjeGridVO.class,
                                "Y", "N",
                                new GridParams(action,
                                               startIndex,
                                               filteredColumns,
                                               currentSortedColumns,
                                               currentSortedVersusColumns,
                                               otherGridParams), false);

    }
    catch (Exception ex) {
      // Any failure, from the casts, the getters or the query, reaches the grid as an error
      // response carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }

  }

  public void loadDataCompleted(boolean error) {

  }

  public void exportGrid(ExportOptions exportOptions) {

    // Only the first component export option is used, which assumes the grid is the first exported
    // component.
    GridExportOptions gridOpts = (GridExportOptions)
        exportOptions.getComponentsExportOptions().get(0);

    ReferentiPlacanjeZaglavljeVO vo = (ReferentiPlacanjeZaglavljeVO) frame.
        getFormZaglavljePanel().getVOModel().getValueObject();

    // The title spans two lines; the dates print through string concatenation, so a null date
    // appears as "null".
    String naslov = "Placanje po partnerima \n" + "Period valuta: " +
        vo.getPrvaValuta() +
        " - " + vo.getDrugaValuta();

    gridOpts.setTitle(naslov);

  }

}
