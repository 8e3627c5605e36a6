/*
 * Fills a grid with payment totals per referent, using the filter values from the header form of
 * RefPlacanjeFrame. loadData binds subject, account and the two valuta dates to a database
 * function and lets QueryUtil build the row value objects. After a load, loadDataCompleted selects
 * the row whose first column equals frame.getId(); otherwise it selects the first row, or clears
 * the selection when the grid is empty. exportGrid titles the export with the same header dates.
 */
package org.alrorex.partneri.referenti;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeGridVO;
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

public final class ReferentiPlacanjeGridController extends GridController
        implements GridDataLocator {

  private RefPlacanjeFrame frame = null;
  /**
   * Obtained once at construction and shared by all loads from this controller.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  private int pkmenu;

  public ReferentiPlacanjeGridController(RefPlacanjeFrame frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    ReferentiPlacanjeGridVO vo = (ReferentiPlacanjeGridVO) persistentObject;

  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
    try {

      ReferentiPlacanjeZaglavljeVO vo = (ReferentiPlacanjeZaglavljeVO) frame.
          getFormZaglavljePanel().getVOModel().getValueObject();

      // The function takes four parameters; unlike the partner query, no referent id is bound.
      String sql =
          "SELECT s_naziv_referenta,s_referenti,s_iznos_uplate ,s_broj_uplata," +
          "s_dana_kasnjenja,s_prosek_kasnjenja " +
          "FROM suma_referenti_placanje_java(?,?,?,?)";

      // The order must match the placeholders: subject, account, first valuta date, second valuta
      // date.
      ArrayList values = new ArrayList();
      values.add(vo.getSubjektiId());
      values.add(vo.getKontoId());
      values.add(vo.getPrvaValuta());
      values.add(vo.getDrugaValuta());

      // Maps value object attributes to the select's columns so QueryUtil can fill each row
      // object.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("naziv", "s_naziv_referenta");
      attribute2dbField.put("referenti", "s_referenti");
      attribute2dbField.put("iznosUplate", "s_iznos_uplate");
      attribute2dbField.put("brojUplata", "s_broj_uplata");
      attribute2dbField.put("danaKasnjenja", "s_dana_kasnjenja");
      attribute2dbField.put("prosekKasnjenja", "s_prosek_kasnjenja");

      // The row class comes from the grid's valueObjectType, rows are fetched in blocks of 25, and
      // a new empty map replaces otherGridParams, so extra grid parameters are not passed on.
      Response res = QueryUtil.getQuery(conn,
                                      sql, values, attribute2dbField,
                                      valueObjectType,
                                      "Y", "N",
                                      new GridParams(action,
                                                     startIndex,
                                                     filteredColumns,
                                                     currentSortedColumns,
                                                     currentSortedVersusColumns,
                                                     new HashMap()), 25, false);

      return res;

    }
    catch (Exception ex) {
      // Failures reach the grid as an error response holding the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }

  public void loadDataCompleted(boolean error) {
    // -1 means no row matched the frame's id.
    int selektujRed = -1; //treba da selektujem po ID-u
    //ako nije id = 0 onda pozicioniraj na taj red u grid-u

    if (frame.getId() != 0) {

      int nasaoSifru;
      // Linear scan of column 0, which must hold an Integer; a null or other type there throws.
      // For example, with frame id 17 found in row 3, the scan stops and row 3 alone is selected.
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      for (int i = 0; i < brojRedova; i++) {
        nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().
                      getValueAt(i, 0)).intValue();
        if (frame.getId() == nasaoSifru) {
          selektujRed = i;
          break;
        }
      }

    }

    // With no match, the first row is selected when there is one, so a row is selected whenever
    // the grid is non-empty.
    if (selektujRed == -1) {
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {

        frame.getGrid().setRowSelectionInterval(0, 0);
      }
      else {
        // An empty grid gets its selection cleared, leaving no row selected.
        frame.getGrid().clearSelection(); //ako nema redova onda selektuj van tabele
      }
    }
    else {
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    }

    frame.getGrid().getSelectedRow();
  }

  public void exportGrid(ExportOptions exportOptions) {

    // Only the first component export option is titled, which assumes the grid is the first
    // exported component.
    GridExportOptions gridOpts = (GridExportOptions)
        exportOptions.getComponentsExportOptions().get(0);

    ReferentiPlacanjeZaglavljeVO vo = (ReferentiPlacanjeZaglavljeVO) frame.
        getFormZaglavljePanel().getVOModel().getValueObject();

    // The dates print through string concatenation, so a null date appears as "null".
    String naslov = "Placanje po referentima \n" + "Period valuta: " +
        vo.getPrvaValuta() +
        " - " + vo.getDrugaValuta();

    gridOpts.setTitle(naslov);

  }

}
