/*
 * Backs the detail grid of the work-list frame. It lists the oz_radne_liste rows for the subject,
 * employee and date chosen in the two header forms, saves inline edits of hours, value, date and
 * days, and deletes the selected rows. It also keeps the frame's detail form in step: a double
 * click, or a row change while the form is read-only, reloads the form, an empty grid resets the
 * form to a blank record, and after a delete the selection is moved using the row index saved in
 * beforeDeleteGrid. Writes commit on the shared connection, then reload the main grid and the
 * detail grid's bottom table. Insert, edit and delete are refused while
 * frame.kontrolaZakljucavanja() returns true.
 */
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
import org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO;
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
 * <p>Description: Controller klasa za grid detalja radnih listi u OzRadneListeFrame klasi</p>
 *
 */

public class OzRadneListeDetaljGridController extends GridController implements GridDataLocator{
  /**
   * Owning frame, which supplies the header forms, both grids, the detail form and the lock check.
   */
  private OzRadneListeFrame frame = null;
  /**
   * Connection taken from Konekcija when the controller is built and shared by every query and
   * write here.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Index of the row selected just before a delete, saved by beforeDeleteGrid and used by
   * afterDeleteGrid to choose the next selection; it is -1 when no row was selected.
   */
  private int preDeleteN = 0;
  /**
   * OzRadneListeDetaljGridController konstruktor
   * @param frame OzRadneListeFrame
   */
  public OzRadneListeDetaljGridController(OzRadneListeFrame frame) {
    this.frame = frame;
  }
  /**
   * doubleClick metoda
   * @param rowNumber int
   * @param persistentObject ValueObject
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // The clicked row is selected first, because the form controller's loadData reads the selected
    // row to decide which record to load.
    frame.getGridRadneListeDetalj().setRowSelectionInterval(rowNumber,rowNumber);
    frame.getFormDetaljRadneListe().setMode(Consts.READONLY);
    frame.getFormDetaljRadneListe().reload();
  }

  /**
   * loadData metoda
   * @param action int
   * @param startIndex int
   * @param filteredColumns Map
   * @param currentSortedColumns ArrayList
   * @param currentSortedVersusColumns ArrayList
   * @param valueObjectType Class
   * @param otherGridParams Map
   * @return Response
   */
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try{
      OzSubjektiComboVO vozs = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
      // Both header forms must hold value objects, because their subject id, date and employee id
      // make up the filter.
      OzZaposleniComboVO voz = (OzZaposleniComboVO)frame.getFormZaglavljeRliste().getVOModel().getValueObject();

   // Filters on the subject, employee and work-list date from the headers. The date is inserted as
   // the quoted text of getUnosDatumRliste, and rows are ordered by work item id.
   String sql =  "SELECT oz_radne_liste.oz_radne_liste_id,oz_radne_liste.oz_zaposleni_id,oz_radne_liste.oz_radovi_id,oz_radovi.opis,"+
   "oz_radne_liste.casovi,oz_radne_liste.vrednost,oz_radne_liste.radne_liste_datum,oz_radne_liste.dani,"+
   "oz_radne_liste.oz_vrsta_prihoda_id "+
   "FROM oz_radne_liste, oz_radovi WHERE oz_radne_liste.oz_radovi_id = oz_radovi.oz_radovi_id "+
   " AND oz_radne_liste.subjekti_id = "+ vozs.getSubjektiId() + " AND oz_radne_liste.oz_zaposleni_id = " + voz.getOzZaposleniId() +
   " AND oz_radne_liste.radne_liste_datum = '"+ vozs.getUnosDatumRliste() +"' ORDER BY oz_radne_liste.oz_radovi_id ";

      // Maps each grid attribute name to its qualified column, so that QueryUtil can add the
      // user's grid filters and sort order to the base query.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("ozRadneListeId","oz_radne_liste.oz_radne_liste_id");
      attribute2dbField.put("ozZaposleniId","oz_radne_liste.oz_zaposleni_id");
      attribute2dbField.put("ozRadoviId","oz_radne_liste.oz_radovi_id");
      attribute2dbField.put("nazivRada","oz_radovi.opis");
      attribute2dbField.put("casovi","oz_radne_liste.casovi");
      attribute2dbField.put("vrednost","oz_radne_liste.vrednost");
      attribute2dbField.put("datumRliste","oz_radne_liste.radne_liste_datum");
      attribute2dbField.put("dani","oz_radne_liste.dani");
      attribute2dbField.put("ozVrstaPrihodaId","oz_radne_liste.oz_vrsta_prihoda_id");
      // QueryUtil runs the query on the shared connection with the grid's action, start index,
      // filters and sort settings, and builds OzRadneListeGridVO rows from the result.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                                OzRadneListeGridVO.class, "Y", "N",
                                new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                                               currentSortedVersusColumns, otherGridParams),false);
    }
    catch(Exception ex){
      return new ErrorResponse(ex.getMessage());
    }
  }

  public void loadDataCompleted(boolean error){
    // When the grid has no rows, the form gets a new empty value object, and pull clears the
    // controls, so the form does not keep showing a record from the previous selection.
    if (frame.getGridRadneListeDetalj().getVOListTableModel().getRowCount() <= 0){
      frame.getFormDetaljRadneListe().getVOModel().setValueObject(new OzRadneListeVO());
      frame.getFormDetaljRadneListe().pull();
    }
  }

  /**
   * updateRecords metoda
   * @param rowNumbers int[]
   * @param oldPersistentObjects ArrayList
   * @param persistentObjects ArrayList
   * @return Response
   * @throws Exception
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception{
    PreparedStatement stmt = null;
    try {
      // Only the four columns that can be edited in the grid are written; null hours, value and
      // days become zero, and the date is written as given.
      stmt = conn.prepareStatement("update oz_radne_liste set casovi=?, vrednost=?, radne_liste_datum=?, dani=? where oz_radne_liste_id=?");
      for (int i = 0; i < persistentObjects.size(); i++) {
        OzRadneListeGridVO vo = (OzRadneListeGridVO)persistentObjects.get(i);

        stmt.setBigDecimal(1,vo.getCasovi() == null ? BigDecimal.ZERO : vo.getCasovi());
        stmt.setBigDecimal(2,vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
        stmt.setDate(3,vo.getDatumRliste());
        stmt.setBigDecimal(4,vo.getDani() == null ? BigDecimal.ZERO : vo.getDani());
        stmt.setInt(5, vo.getOzRadneListeId());
        stmt.execute();
      }
      conn.commit();

      frame.getGridRadneListe().clearData();
      frame.getGridRadneListe().reloadData();

      frame.getGridRadneListeDetalj().getBottomTable().clearData();
      frame.getGridRadneListeDetalj().getBottomTable().reload();

      // Rows are updated one statement at a time and committed together; the commit in finally
      // runs after a failure part way through too, for the rows already updated.
      return new VOListResponse(persistentObjects, false, persistentObjects.size());


    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        conn.commit();
      } catch (SQLException e) {
      }

    }
  }

  @Override
  public boolean beforeDeleteGrid(GridControl grid) {
     if(frame.kontrolaZakljucavanja()) {
       OptionPane.showMessageDialog(grid, "Radne liste su zaključane !", "Brisanje podataka", JOptionPane.INFORMATION_MESSAGE);
       return false;
     }
     // The selected index is saved before the rows disappear, because afterDeleteGrid needs it
     // once the model has shrunk.
     preDeleteN = frame.getGridRadneListeDetalj().getSelectedRow();
     return true;
  }

  /**
   * One prepared statement deletes each selected row by id, and all the deletions are committed
   * together. The commit in finally also runs when a failure occurs part way through the list.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception{
       PreparedStatement stmt = null;
       try {
         stmt = conn.prepareStatement("delete from oz_radne_liste WHERE oz_radne_liste_id = ?");

         for (int i = 0; i < persistentObjects.size(); i++) {
           OzRadneListeGridVO vo = (OzRadneListeGridVO)persistentObjects.get(i);
           stmt.setInt(1, vo.getOzRadneListeId());
           stmt.execute();

         }
         conn.commit();
         frame.getGridRadneListe().clearData();
         frame.getGridRadneListe().reloadData();

         frame.getGridRadneListeDetalj().getBottomTable().clearData();
         frame.getGridRadneListeDetalj().getBottomTable().reload();

         // Success returns VOResponse(true) rather than the deleted objects.
         return new VOResponse(true);
       }
       catch (SQLException ex) {
         return new ErrorResponse(ex.getMessage());
       } finally {
         try {
           if (stmt != null) {
             stmt.close();
           }
           conn.commit();
         } catch (SQLException e) {
         }

       }
  }

  @Override
  public void afterDeleteGrid(){
    // The last row is selected first. The rules below then adjust that choice: for example, with 5
    // rows and row 4 selected, a delete leaves 4, which equals preDeleteN, so row 3 is selected;
    // with row 1 deleted, 4 > 1, so the row that moved into index 1 is selected. When fewer rows
    // remain than preDeleteN, the last-row selection stays and the form is not reloaded.
    int brojRedova = frame.getGridRadneListeDetalj().getVOListTableModel().getRowCount();
    if(brojRedova > 0) {
      frame.getGridRadneListeDetalj().setRowSelectionInterval(frame.getGridRadneListeDetalj().getVOListTableModel().getRowCount()-1,
      frame.getGridRadneListeDetalj().getVOListTableModel().getRowCount()-1);
    }

    if(brojRedova == 0) {
      // With no rows left, the form is reset to a blank record instead of being reloaded.
      frame.getFormDetaljRadneListe().getVOModel().setValueObject(new OzRadneListeVO());
      frame.getFormDetaljRadneListe().pull();
      return;
    }

    if(brojRedova == preDeleteN) {
      frame.getGridRadneListeDetalj().setRowSelectionInterval(preDeleteN -1, preDeleteN -1);
      frame.getFormDetaljRadneListe().reload();
      return;
    }

    if(brojRedova > preDeleteN){
      frame.getGridRadneListeDetalj().setRowSelectionInterval(preDeleteN, preDeleteN);
      frame.getFormDetaljRadneListe().reload();
    }
  }

  @Override
  public void rowChanged(int rowNumber){
    // A row number of -1 means no row is selected, and nothing is done.
    if(rowNumber == -1 ){
      return;
    }
    // The form is reloaded only in read-only mode, so moving through the grid never replaces a
    // record that is being edited in the form.
    if (frame.getFormDetaljRadneListe().getMode() == Consts.READONLY) {
      frame.getGridRadneListeDetalj().setRowSelectionInterval(rowNumber,rowNumber);
      frame.getFormDetaljRadneListe().reload();
    }
  }

   @Override
   public boolean beforeInsertGrid(GridControl grid) {
       // Same lock check as for editing and deleting: while the lists are locked, a message is
       // shown and the insert is refused.
       if (frame.kontrolaZakljucavanja()) {
         OptionPane.showMessageDialog(grid, "Radne liste su zaključane !", "Unos podataka",
           JOptionPane.INFORMATION_MESSAGE);
         return false;
       }
       return true;
     }

     @Override
     public boolean beforeEditGrid(GridControl grid) {
       // While the lists are locked, a message is shown and editing in the grid is refused.
       if (frame.kontrolaZakljucavanja()) {
         OptionPane.showMessageDialog(grid, "Radne liste su zaključane !", "Izmena podataka",
           JOptionPane.INFORMATION_MESSAGE);
         return false;
       }
       return true;
     }
}
