/*
 * Serves the export-book grid: it loads knjiga_izvoz rows for the subject and date range held in
 * the header form's value object, joined to partneri, vrsta_robe_izvoz and banke_izvoz. It writes
 * grid edits back one row at a time and deletes rows by id. After each load, row change, edit or
 * delete, it keeps the selection and the detail form (getFormKnjiga) in step. All database work
 * shares one connection taken when the controller is built. beforeDeleteGrid must run before
 * afterDeleteGrid, because the row index saved by the first decides which row the second selects.
 */
package org.alrorex.pk.knjigaizvoz;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozGridVO;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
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

public final class KnjigaIzvozGridController extends GridController implements GridDataLocator {

  /**
   * Owning panel, through which every callback reaches the grid, the header form and the detail
   * form.
   */
  private KnjigaIzvozPanel frame = null;
  /**
   * Taken once at construction and used for loading, updating and deleting, with explicit commit
   * and rollback calls.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Row index selected just before a delete, written by beforeDeleteGrid and read by
   * afterDeleteGrid.
   */
  private int preDeleteN = 0;

  public KnjigaIzvozGridController(KnjigaIzvozPanel frame) {
    this.frame = frame;
  }

  /**
   * Selects the clicked row and shows it in the detail form in read-only mode.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
    this.frame.getFormKnjiga().setMode(Consts.READONLY);
    this.frame.getFormKnjiga().reload();
  }

  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
      // The header form's value object must already hold the subject and both dates, since the
      // WHERE clause is built from them. BETWEEN includes both end dates.
      KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
      String sql
          = "SELECT knjiga_izvoz.knjiga_izvoz_id,partneri.kratak_naziv,knjiga_izvoz.datum,knjiga_izvoz.kontrolnik,knjiga_izvoz.broj,knjiga_izvoz.vrednost,knjiga_izvoz.brojnaloga,knjiga_izvoz.datumnaloga,knjiga_izvoz.uplata FROM knjiga_izvoz, partneri, vrsta_robe_izvoz,banke_izvoz "
          + " WHERE knjiga_izvoz.partneri_id = partneri.partneri_id AND knjiga_izvoz.vrsta_robe_izvoz_id = vrsta_robe_izvoz.vrsta_robe_izvoz_id AND knjiga_izvoz.banke_izvoz_id = banke_izvoz.banke_izvoz_id "
          + " AND knjiga_izvoz.subjekti_id = " + vo.getSubjektiId()
          + " AND knjiga_izvoz.datum BETWEEN '" + vo.getPocetniDatum() + "' AND '" + vo.getKrajnjiDatum() + "' ";

      // Rows with the same first sort key are ordered by id.
      sql = sql + "ORDER BY blank_levo(knjiga_izvoz.kontrolnik,20), knjiga_izvoz.knjiga_izvoz_id ";

      // Maps grid attribute names to qualified columns, so QueryUtil can add filter and sort
      // clauses and fill KnjigaIzvozGridVO from the result.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("knjigaIzvozId", "knjiga_izvoz.knjiga_izvoz_id");
      attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
      attribute2dbField.put("datum", "knjiga_izvoz.datum");
      attribute2dbField.put("kontrolnik", "knjiga_izvoz.kontrolnik");
      attribute2dbField.put("broj", "knjiga_izvoz.broj");
      attribute2dbField.put("vrednost", "knjiga_izvoz.vrednost");
      attribute2dbField.put("brojNaloga", "knjiga_izvoz.brojnaloga");
      attribute2dbField.put("datumNaloga", "knjiga_izvoz.datumnaloga");
      attribute2dbField.put("uplata", "knjiga_izvoz.uplata");

      // The argument list is empty because every value is already written into the SQL text.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KnjigaIzvozGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
          false);
    } catch (Exception ex) {
      // Any failure, including a bad cast of the header object, reaches the grid as an error
      // carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Old and new objects are paired by index, and each pair is updated by its knjigaIzvozId.
   * nazivPartnera comes from the joined partneri table and is left out of this map, so it is never
   * written.
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

    Map attribute2dbField = new HashMap();
    attribute2dbField.put("knjigaIzvozId", "knjiga_izvoz_id");
    attribute2dbField.put("datum", "datum");
    attribute2dbField.put("kontrolnik", "kontrolnik");
    attribute2dbField.put("broj", "broj");
    attribute2dbField.put("vrednost", "vrednost");
    attribute2dbField.put("brojNaloga", "brojnaloga");
    attribute2dbField.put("datumNaloga", "datumnaloga");
    attribute2dbField.put("uplata", "uplata");

    HashSet pk = new HashSet();
    pk.add("knjigaIzvozId");

    for (int i = 0; i < persistentObjects.size(); i++) {
      KnjigaIzvozGridVO oldVO = (KnjigaIzvozGridVO) oldPersistentObjects.get(i);
      KnjigaIzvozGridVO newVO = (KnjigaIzvozGridVO) persistentObjects.get(i);

      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "knjiga_izvoz", attribute2dbField, "Y", "N", false);
      // On the first failed row, that row's error is returned and the rows after it are not tried.
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }

    // Commits only after every row has updated without error.
    conn.commit();
    return new VOListResponse(persistentObjects, false, persistentObjects.size());

  }

  public boolean beforeEditGrid(GridControl grid) {
    KnjigaIzvozGridVO gridVO = (KnjigaIzvozGridVO) grid.getVOListTableModel().getObjectForRow(grid.getSelectedRow());
    return true;
  }

  /**
   * Reloads the bottom table and the detail form so they show the saved values.
   */
  public void afterEditGrid(GridControl grid) {
    frame.getGrid().getBottomTable().clearData();
    frame.getGrid().getBottomTable().reload();

    frame.getFormKnjiga().executeReload();
  }

  public boolean beforeDeleteGrid(GridControl grid) {
    // Saved so afterDeleteGrid can pick the row that replaces the deleted one. Returning true lets
    // the delete go ahead.
    preDeleteN = frame.getGrid().getSelectedRow();
    KnjigaIzvozGridVO gridVO = (KnjigaIzvozGridVO) grid.getVOListTableModel().getObjectForRow(preDeleteN);
    return true;
  }

  /**
   * Chooses the next selection from the new row count and the saved index. With 5 rows, deleting
   * index 4 leaves 4 rows, which equals preDeleteN, so index 3 is selected. Deleting index 2
   * leaves 4 rows, more than 2, so index 2 (the former index 3) is selected. With no rows left,
   * the form switches to insert.
   */
  public void afterDeleteGrid() {
    frame.getGrid().getBottomTable().clearData();
    frame.getGrid().getBottomTable().reload();

    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
    // posavi poslednju stavku
    if (brojRedova > 0) {
      // Selects the last row first; the branches below replace this selection when their case
      // applies.
      this.frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
    }
    if (brojRedova == 0) { // ako ne postoji vise ni jedan red
      frame.getFormKnjiga().insert();
      frame.getBrojKontrolnika().requestFocus();
      return;

    }
    if (brojRedova == preDeleteN) { // obrisana je poslednja stavka
      frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
      frame.getFormKnjiga().executeReload();
      return;

    }
    if (brojRedova > preDeleteN) { // stavka je usred liste
      frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
      frame.getFormKnjiga().executeReload();
    }

  }

  /**
   * Reuses one prepared statement, binding each object's id in turn.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {

    // obradnik za brisanje 
    PreparedStatement stmt = null;
    try {
      stmt
          = conn.prepareStatement("delete from knjiga_izvoz WHERE knjiga_izvoz_id = ?");

      for (int i = 0; i < persistentObjects.size(); i++) {
        KnjigaIzvozGridVO vo = (KnjigaIzvozGridVO) persistentObjects.get(i);
        stmt.setInt(1, vo.getKnjigaIzvozId());
        stmt.execute();

      }
      return new VOResponse(true);

    } catch (SQLException ex) {

      return new ErrorResponse(ex.getMessage());

    } finally {
      // Closes the statement and commits on both the success path and the error path.
      try {
        if (stmt != null) stmt.close();
        conn.commit();
      } catch (SQLException es) {
        ;
      }
    }
  }

  public void loadDataCompleted(boolean error) {

    // Selects the first row, or clears the selection, so the row read below is 0 or -1.
    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
      this.frame.getGrid().setRowSelectionInterval(0, 0);
    } else {
      this.frame.getGrid().clearSelection();
    }

    int row = this.frame.getGrid().getSelectedRow();
    this.frame.getFormKnjiga().setMode(Consts.READONLY);
    // Links the detail form to the grid before the form is reloaded.
    this.frame.poveziSaGrid();

    if (row != -1) {
      this.frame.getFormKnjiga().setMode(Consts.READONLY);
      this.frame.getFormKnjiga().reload();
    } else {
      // An empty result puts the form straight into insert mode, with focus on the kontrolnik
      // field.
      this.frame.getFormKnjiga().setMode(Consts.INSERT);
      this.frame.getBrojKontrolnika().requestFocus();
    }
  }

  public void rowChanged(int rowNumber) {
    // The form follows the grid only while it is read-only, so an edit or insert in progress is
    // not overwritten by a reload.
    if (rowNumber != -1 && frame.getFormKnjiga().getMode() == Consts.READONLY) {
      this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
      this.frame.getFormKnjiga().reload();
    }
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    // Assumes these two columns hold BigDecimal values. A value of -0.01 compares as -1 and turns
    // the cell red; zero and null keep the default colour.
    if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {
      BigDecimal vrednost = (BigDecimal) value;
      if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1) {
        return new Color(255, 100, 100);
      }

    }
    return super.getBackgroundColor(row, attributedName, value);
  }

  @Override
  public void exportGrid(ExportOptions exportOptions) {

    // Takes the first component's options as the grid options and sets their title to a fixed
    // heading, a line break and the subject's short name from the header.
    GridExportOptions gridOpts
        = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    String naslov = "Knjiga izvoza \n" + vo.getKratakNaziv();

    gridOpts.setTitle(naslov);

  }

}
