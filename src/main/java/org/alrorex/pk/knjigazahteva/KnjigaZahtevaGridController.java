/*
 * Backs the request-book grid by loading knjiga_zahteva rows joined with the partner short name
 * and the article name and unit, filtered by the subject, object and date range held in the header
 * form's value object. Edits and deletions go back through the single connection taken from
 * Konekcija, with explicit commit or rollback on it. Grid events keep the selected row and the
 * detail form from getFormKnjiga in step: a load selects row 0 and reloads the form read-only, or
 * switches the form to insert when nothing came back. beforeDeleteGrid must run before
 * afterDeleteGrid, because it stores in preDeleteN the row index that afterDeleteGrid uses to
 * choose the new selection.
 */
package org.alrorex.pk.knjigazahteva;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class KnjigaZahtevaGridController
    extends GridController
    implements GridDataLocator {


  private KnjigaZahtevaPanel frame = null;
  /**
   * Taken once when the controller is built; every query, update and delete here uses it, and the
   * commit and rollback calls act on it.
   */
  private final Connection conn = Konekcija.
      uzmiKonekciju();
  /**
   * Row index that was selected when the last delete started; it stays 0 until the first delete.
   */
  private int preDeleteN = 0;

  public KnjigaZahtevaGridController(KnjigaZahtevaPanel frame) {
    this.frame = frame;
  }

  /**
   * Odabir knjige na dupli klik.
   */
  public void doubleClick(int rowNumber,
                          ValueObject
                          persistentObject) {
    // Select the double-clicked row first, so the reload that follows works on that row.
    frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
    frame.getFormKnjiga().setMode(Consts.READONLY);
    frame.getFormKnjiga().reload();
  }

  public Response loadData(final int action,
                           final int startIndex,
                           final Map filteredColumns,
                           final ArrayList currentSortedColumns,
                           final ArrayList currentSortedVersusColumns,
                           final Class valueObjectType,
                           Map otherGridParams) {
    try {
      KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame.
          getFormZaglavljePanel().getVOModel().getValueObject();

      // The filter values are pasted straight into the SQL text, and the dates go in as quoted
      // strings. For example, subject 3 and object 5 give "subjekti_id = 3 AND objekti_id = 5 AND
      // datum BETWEEN '<start>' AND '<end>'". BETWEEN includes both end dates, and ordering by id
      // after date keeps rows from the same day in a fixed order.
      String sql = "SELECT knjiga_zahteva.knjiga_zahteva_id," +
          "partneri.kratak_naziv," +
          "knjiga_zahteva.datum," +
          "artikli.naziv," +
          "artikli.jedinicamere1," +
          "knjiga_zahteva.zakljucnica," +
          "knjiga_zahteva.kolicina," +
          "knjiga_zahteva.rokisporuke," +
          "knjiga_zahteva.otpremnica" +
          " FROM knjiga_zahteva, partneri, artikli " +
          " WHERE knjiga_zahteva.partneri_id = partneri.partneri_id " +
          "AND knjiga_zahteva.artikli_id = artikli.artikli_id " +
          "AND knjiga_zahteva.subjekti_id = " + vo.getSubjektiId() +
          " AND knjiga_zahteva.objekti_id = " + vo.getObjektiId() +
          " AND knjiga_zahteva.datum BETWEEN '" + vo.getPocetniDatum() + "'" +
          " AND '" + vo.getKrajnjiDatum() + "'" +
          " ORDER BY knjiga_zahteva.datum, knjiga_zahteva.knjiga_zahteva_id ";
      // Maps grid attribute names to qualified columns, so QueryUtil can turn grid filters and
      // sorting into SQL and fill the KnjigaZahtevaGridVO fields.
      Map attribute2dbField = new HashMap();

      attribute2dbField.put("knjigaZahtevaId", "knjiga_zahteva.knjiga_zahteva_id");
      attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
      attribute2dbField.put("datum", "knjiga_zahteva.datum");
      attribute2dbField.put("nazivArtikla", "artikli.naziv");
      attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
      attribute2dbField.put("zakljucnica", "knjiga_zahteva.zakljucnica");
      attribute2dbField.put("kolicina", "knjiga_zahteva.kolicina");
      attribute2dbField.put("rokisporuke", "knjiga_zahteva.rokisporuke");
      attribute2dbField.put("otpremnica", "knjiga_zahteva.otpremnica");


      // The list of bind values is empty because the SQL holds no placeholders; "Y" and "N" are
      // the texts read as boolean true and false.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                                KnjigaZahtevaGridVO.class, "Y", "N",
                                new GridParams(action, startIndex,
          filteredColumns, currentSortedColumns, currentSortedVersusColumns,
          otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure, including a cast error or a missing header value, comes back as an
      // ErrorResponse instead of being thrown.
      return new ErrorResponse(ex.getMessage());
    }
  }

  public Response updateRecords(int[] rowNumbers,
                                ArrayList oldPersistentObjects,
                                ArrayList persistentObjects) throws Exception {
    // Only columns of knjiga_zahteva itself are mapped, unqualified, so the partner and article
    // names shown in the grid are never written back.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("knjigaZahtevaId",
                          "knjiga_zahteva_id");
    attribute2dbField.put("datum", "datum");
    attribute2dbField.put("zakljucnica", "zakljucnica");
    attribute2dbField.put("kolicina", "kolicina");
    attribute2dbField.put("rokisporuke", "rokisporuke");
    attribute2dbField.put("otpremnica", "otpremnica");

    // The id is the only key column, and it builds the WHERE clause that picks the row to update.
    HashSet pk = new HashSet();
    pk.add("knjigaZahtevaId");

    // Old and new objects are paired by list index.
    for (int i = 0; i < persistentObjects.size(); i++) {
      KnjigaZahtevaGridVO oldVO = (KnjigaZahtevaGridVO) oldPersistentObjects.
          get(i);
      KnjigaZahtevaGridVO newVO = (KnjigaZahtevaGridVO) persistentObjects.get(i);

      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO,
                                           "knjiga_zahteva", attribute2dbField,
                                           "Y", "N", false);
      // The first failing row rolls back the rows already updated in this call and returns its
      // error; the rows after it are not tried.
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    } // for
    // The commit happens only once every row has updated without error.
    conn.commit();
    return new VOListResponse(persistentObjects, false,
                              persistentObjects.size());

  }

  public boolean beforeEditGrid(GridControl grid) {
    KnjigaZahtevaGridVO gridVO = (KnjigaZahtevaGridVO) grid.getVOListTableModel().
        getObjectForRow(grid.getSelectedRow());
    // Editing is never blocked here.
    return true;
  }

  public void afterEditGrid(GridControl grid) {
    // After an edit, refresh the bottom table and then reload the form from the current row.
    frame.getGrid().getBottomTable().clearData();
    frame.getGrid().getBottomTable().reload();
    frame.getFormKnjiga().executeReload();
  }

  public boolean beforeDeleteGrid(GridControl grid) {
    // Read back in afterDeleteGrid, once the rows have been removed.
    preDeleteN = frame.getGrid().getSelectedRow();

    KnjigaZahtevaGridVO gridVO = (KnjigaZahtevaGridVO) grid.getVOListTableModel().
        getObjectForRow(preDeleteN);
    return true;
  }

  public void afterDeleteGrid() {
    frame.getGrid().getBottomTable().clearData();
    frame.getGrid().getBottomTable().reload();
    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
    // Selects the last row by default; the branches below may move the selection. With zero rows
    // nothing is selected.
    if (brojRedova > 0) {
      frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().
                                              getRowCount() - 1,
                                              frame.getGrid().getVOListTableModel().
                                              getRowCount() - 1);
    }

    // Example with 5 rows: deleting index 4 leaves 4, which equals preDeleteN, so index 3 (the new
    // last row) is selected. Deleting index 1 leaves 4, which is greater than 1, so index 1 (the
    // row that moved up) is selected. When fewer rows remain than preDeleteN, the last-row
    // selection stays and the form is not reloaded.
    if (brojRedova == 0) {
      // With no rows left, the form opens for a new entry.
      frame.getFormKnjiga().insert();
      frame.getBrojKontrolnika().requestFocus();
    } else if (brojRedova == preDeleteN) {
      frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
      frame.getFormKnjiga().executeReload();
    }
    else if (brojRedova > preDeleteN) {
      frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
      frame.getFormKnjiga().executeReload();
    }
  }

  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused, with each object's id bound in turn.
      stmt = conn.prepareStatement(
          "delete from knjiga_zahteva WHERE knjiga_zahteva_id = ?");
      for (Object persistentObject : persistentObjects) {
        KnjigaZahtevaGridVO vo = (KnjigaZahtevaGridVO) persistentObject;
        //obrisi knjigu koja zavisi od grida
        stmt.setInt(1, vo.getKnjigaZahtevaId());
        stmt.execute();
      }

      return new VOResponse(true);
    }
    catch (SQLException ex) {
      // Rows deleted before the failing one stay deleted, because the finally block still commits.
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      // Close and commit run after both success and failure; any SQLException they raise is
      // dropped.
      try {
        if (stmt != null) {
          stmt.close();
        }
        conn.commit();
      }
      catch (SQLException e) {

      }
    }
  }

  public void loadDataCompleted(boolean error) {

    // Select the first row when data exists; otherwise clear the selection so getSelectedRow
    // returns -1 below.
    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
      frame.getGrid().setRowSelectionInterval(0, 0);
    }
    else {
      frame.getGrid().clearSelection();
    }

    int row = frame.getGrid().getSelectedRow();
    frame.getFormKnjiga().setMode(Consts.READONLY);
    // Called after the form has been set read-only and before the form is reloaded or switched to
    // insert.
    frame.poveziSaGrid();
    if (row != -1) {
      //selektuj prvi i sve ok :)
      frame.getFormKnjiga().setMode(Consts.READONLY);
      frame.getFormKnjiga().reload();
    }
    else {
      // When the grid is empty, the form goes to insert mode with focus on the date field.
      frame.getFormKnjiga().setMode(Consts.INSERT);
      frame.getDatum().requestFocus();
    }

  }

  public void rowChanged(int rowNumber) {
    // Only a read-only form follows row changes, so a form that is being inserted or edited is not
    // reloaded over.
    if (rowNumber != -1 &&
        frame.getFormKnjiga().getMode() == Consts.READONLY) {
      frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
      frame.getFormKnjiga().reload();
    }
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    if (attributedName.equals("kolicina")) {
      BigDecimal vrednost = (BigDecimal) value;
      // BigDecimal.compareTo returns -1 for smaller values, so a kolicina of -2.5 gets a red
      // background (255,100,100), while 0 and positive values, and all other columns, keep the
      // default colour.
      if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
        return new Color(255, 100, 100);
      }
    }
    return super.getBackgroundColor(row, attributedName, value);
  }

  public void exportGrid(ExportOptions exportOptions) {
    // The first component's options are taken as the grid's options; the title is fixed text plus
    // the header's short name on a second line.
    GridExportOptions gridOpts = (GridExportOptions)
        exportOptions.getComponentsExportOptions().get(0);
    KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame.
        getFormZaglavljePanel().getVOModel().getValueObject();
    String naslov = "Knjiga primljenih izvoza \n" +
        vo.getKratakNaziv();
    gridOpts.setTitle(naslov);
  }

}
