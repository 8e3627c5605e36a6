package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.obracun.OzRadneListeGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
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

/**
 * <p>Opis:
 * Kontroler grida za unos radnih listi izabranog zaposlenog.</p>
 */
public class OzRadneListeGridController extends GridController implements GridDataLocator {

  public OzRadneListeGridController(OzRadneListeFrame frame) {
    this.frame = frame;
  }

  private OzRadneListeFrame frame = null;
  private final Connection conn = Konekcija.uzmiKonekciju();
  private int pk;

  /**
   * Učitava radne liste izabranog zaposlenog za subjekt i datum iz zaglavlja.
   * @param action int
   * @param startIndex int
   * @param filteredColumns Map
   * @param currentSortedColumns ArrayList
   * @param currentSortedVersusColumns ArrayList
   * @param valueObjectType Class
   * @param otherGridParams Map
   * @return Response
   */
  public Response loadData(
    int action,
    int startIndex,
    Map filteredColumns,
    ArrayList currentSortedColumns,
    ArrayList currentSortedVersusColumns,
    Class valueObjectType,
    Map otherGridParams) {

    try {

      // The header form's value object supplies the subject id and the worksheet date that filter
      // the query.
      OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().
                            getVOModel().getValueObject();

      // With no employee selected pk becomes 0, so the query filters on employee id 0 rather than
      // skipping the load.
      int row = frame.getGridZaposleni().getSelectedRow();
      if (row != -1) {
        OzZaposleniGridVO gridVO = (OzZaposleniGridVO)frame.getGridZaposleni().
                               getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getOzZaposleniId();

      }
      else
        pk=0;

      // Subject id, employee id and date are concatenated into the SQL text, and the date is
      // quoted as its string form; the parameter list passed below is therefore empty.
      String sql =
        "SELECT oz_radne_liste.oz_radne_liste_id,oz_radne_liste.oz_zaposleni_id,oz_radne_liste.oz_radovi_id,oz_radovi.opis,oz_radne_liste.casovi,oz_radne_liste.vrednost,oz_radne_liste.radne_liste_datum,oz_radne_liste.dani,oz_radne_liste.oz_vrsta_prihoda_id "+
        "FROM oz_radne_liste, oz_radovi "+
        "WHERE oz_radne_liste.oz_radovi_id = oz_radovi.oz_radovi_id  AND "+
        "oz_radne_liste.subjekti_id = "+ voz.getSubjektiId() +" AND oz_radne_liste.oz_zaposleni_id = "+ pk + " AND oz_radne_liste.radne_liste_datum = '"+ voz.getUnosDatumRliste() +"'"+ " ORDER BY oz_radne_liste.oz_radovi_id ";

      // Maps value object attribute names to qualified columns so QueryUtil can fill
      // OzRadneListeGridVO and apply grid filters and sorting on the right columns.
      Map attribute2dbField = new HashMap();

         attribute2dbField.put("ozRadneListeId", "oz_radne_liste.oz_radne_liste_id");
             attribute2dbField.put("ozZaposleniId", "oz_radne_liste.oz_zaposleni_id");
    attribute2dbField.put("ozRadoviId", "oz_radne_liste.oz_radovi_id");
          attribute2dbField.put("nazivRada", "oz_radovi.opis");
                   attribute2dbField.put("casovi", "oz_radne_liste.casovi");
                       attribute2dbField.put("vrednost", "oz_radne_liste.vrednost");
                               attribute2dbField.put("datumRliste", "oz_radne_liste.radne_liste_datum");
                                   attribute2dbField.put("dani", "oz_radne_liste.dani");
                                           attribute2dbField.put("ozVrstaPrihodaId", "oz_radne_liste.oz_vrsta_prihoda_id");

      // The whole filtered result is read in one call; the false argument and the size given to
      // GridParams come from the grid's own paging request.
      return QueryUtil.getQuery(conn, sql, new ArrayList(),
                                attribute2dbField,
                                OzRadneListeGridVO.class,
                                "Y", "N", new GridParams(action, startIndex,
          filteredColumns,
          currentSortedColumns,
          currentSortedVersusColumns,
          otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure, including a missing header value or a cast error, is returned to the grid as
      // an error message instead of being thrown.
      return new ErrorResponse(ex.
                               getMessage());
    }

  }
  /**
   * Writes hours, value, date and days for each edited row by its id; the ids and the work type
   * are never changed here.
   */
  public Response updateRecords(int[] rowNumbers,
                                          ArrayList oldPersistentObjects,
                                          ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement(
          "update oz_radne_liste set casovi=?, vrednost=?, radne_liste_datum=?, dani=? where oz_radne_liste_id=?");

      for (int i = 0; i < persistentObjects.size(); i++) {

        OzRadneListeGridVO vo = (OzRadneListeGridVO)persistentObjects.get(i);

        // Empty hours, value or days are stored as zero, so a cleared cell never writes null into
        // these columns.
        stmt.setBigDecimal(1, vo.getCasovi()==null?BigDecimal.ZERO:vo.getCasovi());
        stmt.setBigDecimal(2, vo.getVrednost()==null?BigDecimal.ZERO:vo.getVrednost());
        stmt.setDate(3, vo.getDatumRliste());
        stmt.setBigDecimal(4, vo.getDani()==null?BigDecimal.ZERO:vo.getDani());
        stmt.setInt(5, vo.getOzRadneListeId());
        stmt.execute();
      }
      conn.commit();
      // The detail grid and the bottom table of the worksheet grid are reloaded so they show the
      // updated rows.
      frame.getGridRadneListeDetalj().clearData();
      frame.getGridRadneListeDetalj().reloadData();
      frame.getGridRadneListe().getBottomTable().
          clearData();
      frame.getGridRadneListe().getBottomTable().
          reload();

      // Returns the same objects that were written, with no further rows to fetch.
      return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {

      // Commit runs in finally, so rows already updated before a failing row stay committed;
      // errors during close or commit are ignored.
      try {
        if (stmt != null)
          stmt.close();

        conn.commit();
      }
      catch (SQLException ex1) {
      }

    }

  }

  /**
   * Deletes each selected row by its id, then reloads the grids that depend on these rows.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
          "delete from oz_radne_liste WHERE oz_radne_liste_id = ?");

      for (int i = 0; i < persistentObjects.size(); i++) {
        OzRadneListeGridVO vo = (OzRadneListeGridVO)persistentObjects.get(i);
        stmt.setInt(1,vo.getOzRadneListeId());
        stmt.execute();
      }
      conn.commit();
      frame.getGridRadneListeDetalj().clearData();
      frame.getGridRadneListeDetalj().reloadData();
      frame.getGridRadneListe().getBottomTable().
          clearData();
      frame.getGridRadneListe().getBottomTable().
          reload();
      return new VOResponse(true);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.
                               getMessage());
    }

    finally {

      // As in updateRecords, the commit runs even after a failure, keeping the deletes that
      // already ran.
      try {
        if (stmt != null)
          stmt.close();

        conn.commit();
      }
      catch (SQLException ex1) {
      }

    }

  }

   /**
    * Insert, edit and delete are all refused while the frame reports the worksheets as locked.
    */
   public boolean beforeInsertGrid(GridControl grid) {

      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(grid,"Radne liste su zaklju\u010Dane !","Unos podataka",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }

    public boolean beforeEditGrid(GridControl grid) {

      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(grid,"Radne liste su zaklju\u010Dane !","Iymena podataka",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }

    public boolean beforeDeleteGrid(GridControl grid) {

      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(grid,"Radne liste su zaklju\u010Dane !","Brisanje podataka",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }
 /**
  * A double click selects the same row in the detail grid and reloads the detail form in mode 0.
  */
 public void doubleClick(int rowNumber, ValueObject persistentObject) {

    frame.getGridRadneListeDetalj().setRowSelectionInterval(rowNumber, rowNumber);
    frame.getFormDetaljRadneListe().setMode(Consts.READONLY);
    frame.getFormDetaljRadneListe().reload();
  }

}
