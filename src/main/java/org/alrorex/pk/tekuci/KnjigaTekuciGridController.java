/*
 * Drives the grid of current-account book entries: loadData reads the rows for the subject,
 * optionally one object, and the date range taken from the header form, and the grid callbacks
 * keep the detail form in step with the selected row. Edits write back only the amounts, and
 * deletions remove rows by tekuci_id; both commit on the shared connection. A row linked to a pk1
 * order or a document can be edited or deleted only after YES in a confirm dialog.
 * beforeDeleteGrid stores the selected index in preDeleteN, and afterDeleteGrid reads it to choose
 * which row to select next.
 */
package org.alrorex.pk.tekuci;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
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

public final class KnjigaTekuciGridController extends GridController implements  GridDataLocator {
  
  private KnjigaTekuci frame = null;
  /**
   * Connection taken once, when the controller is built, and shared by loading, updating and
   * deleting, each of which commits or rolls back on it.
   */
  private Connection conn = Konekcija.uzmiKonekciju(); 
  /**
   * Selected row index saved by beforeDeleteGrid and read by afterDeleteGrid; it keeps its last
   * value between deletions.
   */
  private int preDeleteN = 0;
  
  public KnjigaTekuciGridController(KnjigaTekuci frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
    frame.getFormKnjiga().setMode(Consts.READONLY);
    frame.getFormKnjiga().reload();
  }   

  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

    try {
      // The filters come from the header form's current value object, so its subject, object and
      // dates must be set before a load; they are placed into the SQL text as they stand.
      KnjigaTekuciZaglavljeVO vo = (KnjigaTekuciZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
      
      String sql = null;
    
      // With the object checkbox cleared, all objects of the subject are listed; when it is set,
      // objekti_id must also equal the header's object. Both queries order by date, then
      // tekuci_id.
      if (!frame.getOdabranObjekt().isSelected()){
      // The LEFT OUTER JOIN keeps entries with no matching object, and their objektiSifra comes
      // back null.
      sql = "SELECT knjige_tekuci.tekuci_id,knjige_tekuci.datum,knjige_tekuci.broj,knjige_tekuci.opis,knjige_tekuci.uplata,knjige_tekuci.isplata,knjige_tekuci.vrsta_pk1_id,knjige_tekuci.nalog_pk1_id,knjige_tekuci.dokumenta_id,a.objekti_sifra FROM knjige_tekuci LEFT OUTER JOIN ( SELECT objekti.objekti_id, objekti.objekti_sifra FROM objekti) a ON knjige_tekuci.objekti_id = a.objekti_id WHERE knjige_tekuci.subjekti_id = " + vo.getSubjektiId() + " AND knjige_tekuci.datum BETWEEN '" + vo.getPocetniDatum() + "' AND '" + vo.getKrajnjiDatum() + "' ORDER BY knjige_tekuci.datum,knjige_tekuci.tekuci_id ";
      }
      else {
      sql = "SELECT knjige_tekuci.tekuci_id,knjige_tekuci.datum,knjige_tekuci.broj,knjige_tekuci.opis,knjige_tekuci.uplata,knjige_tekuci.isplata,knjige_tekuci.vrsta_pk1_id,knjige_tekuci.nalog_pk1_id,knjige_tekuci.dokumenta_id,a.objekti_sifra FROM knjige_tekuci LEFT OUTER JOIN ( SELECT objekti.objekti_id, objekti.objekti_sifra FROM objekti) a ON knjige_tekuci.objekti_id = a.objekti_id WHERE knjige_tekuci.subjekti_id = " + vo.getSubjektiId() + " AND knjige_tekuci.objekti_id = " + vo.getObjektiId() + " AND knjige_tekuci.datum BETWEEN '" + vo.getPocetniDatum() + "' AND '" + vo.getKrajnjiDatum() + "' ORDER BY knjige_tekuci.datum,knjige_tekuci.tekuci_id ";
      }
      
      // Maps VO attribute names to qualified columns, so that QueryUtil can apply the grid's
      // filter and sort columns to this query and fill KnjigaTekuciGridVO from the result.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("tekuciId","knjige_tekuci.tekuci_id");
      attribute2dbField.put("datum", "knjige_tekuci.datum");
      attribute2dbField.put("broj", "knjige_tekuci.broj");
      attribute2dbField.put("opis", "knjige_tekuci.opis");
      attribute2dbField.put("uplata", "knjige_tekuci.uplata");
      attribute2dbField.put("isplata", "knjige_tekuci.isplata");
      attribute2dbField.put("objektiSifra", "a.objekti_sifra");
      attribute2dbField.put("vrstaPk1Id", "knjige_tekuci.vrsta_pk1_id");
      attribute2dbField.put("nalogPk1Id", "knjige_tekuci.nalog_pk1_id");
      attribute2dbField.put("dokumentaId", "knjige_tekuci.dokumenta_id");
      
      return QueryUtil.getQuery(conn, sql , new ArrayList(), attribute2dbField, KnjigaTekuciGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns,otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure, including a bad cast of the header VO, reaches the grid as an error response
      // carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }
  
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
  
    // Only these three attributes are mapped, so the UPDATE covers only tekuci_id, uplata and
    // isplata; other fields are not written.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("tekuciId", "tekuci_id");
    attribute2dbField.put("uplata", "uplata");
    attribute2dbField.put("isplata", "isplata");
    
    HashSet pk = new HashSet();
    pk.add("tekuciId");
      
    // The old and new lists are read pairwise by index, so they must be in the same order and the
    // old list must be at least as long.
    for (int i = 0; i < persistentObjects.size(); i++) {

      KnjigaTekuciGridVO oldVO = (KnjigaTekuciGridVO) oldPersistentObjects.get(i);
      KnjigaTekuciGridVO newVO = (KnjigaTekuciGridVO) persistentObjects.get(i);
      
     
      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "knjige_tekuci", attribute2dbField, "Y", "N",false);

      // The first failing row rolls back the batch and its error is returned at once; later rows
      // are not tried.
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }

    conn.commit();

    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }
  
   public boolean beforeEditGrid(GridControl grid){
     // Reads the currently selected row, so a row must be selected when editing starts.
     KnjigaTekuciGridVO gridVO = (KnjigaTekuciGridVO) grid.getVOListTableModel().getObjectForRow(grid.getSelectedRow());
     
     boolean tacno = false;
     
     // A row whose nalogPk1Id and dokumentaId are both zero is editable without asking; any other
     // row needs YES, and NO or closing the dialog returns false.
     if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0){
       tacno = true;
     }
     else {
       int izbor = OptionPane.showConfirmDialog(frame.getGrid(),"Menjate podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je izmenu izvšiti preko dokumenta\nDa li menjate red ?","Izmena podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
       if (izbor==JOptionPane.YES_OPTION) {tacno =true;}
     }
     
     
     return tacno;
   }
   
   public void afterEditGrid(GridControl grid){
       // Clears and reloads the bottom table and reloads the detail form, so both show the saved
       // amounts.
       frame.getGrid().getBottomTable().clearData();
       frame.getGrid().getBottomTable().reload();
       frame.getFormKnjiga().executeReload();
   }
   
   public boolean beforeDeleteGrid(GridControl grid){
     // Saved before the deletion, because afterDeleteGrid needs the index after the rows have
     // shifted.
     preDeleteN = frame.getGrid().getSelectedRow();
     KnjigaTekuciGridVO gridVO = (KnjigaTekuciGridVO) grid.getVOListTableModel().getObjectForRow(preDeleteN);
     
     
     boolean tacno = false;
     
     if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0){
       tacno = true;
     }
     else {
       int izbor = OptionPane.showConfirmDialog(frame.getGrid(),"Brišete podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je brisanje izvšiti preko dokumenta\nDa li brišete red ?","Brisanje podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
       if (izbor==JOptionPane.YES_OPTION) {tacno =true;}
     }
     
     return tacno;
   }
   
   public void afterDeleteGrid(){
       frame.getGrid().getBottomTable().clearData();
       frame.getGrid().getBottomTable().reload();
       int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
       // Selects the last row by default; the cases below may change that.
       if (brojRedova > 0) {
         frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
       }
       
       
       // Empty grid: the detail form switches to insert, and focus goes to the document number
       // field.
       if (brojRedova == 0){
         frame.getFormKnjiga().insert();
         frame.getBrojDokumenta().requestFocus();
         return;
       }
       
       // The deleted row was the last: with 5 rows and preDeleteN 4, 4 rows remain and index 3 is
       // selected.
       if (brojRedova == preDeleteN){
         frame.getGrid().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
         frame.getFormKnjiga().executeReload();
         return;
       }
       
       // The next row moved up into the deleted index: with 5 rows and preDeleteN 1, 4 rows remain
       // and index 1 is selected. If fewer rows remain than preDeleteN, the last-row selection
       // stands and the form is not reloaded.
       if (brojRedova>preDeleteN){
         frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
         frame.getFormKnjiga().executeReload();
         return;
       }
   }
   
   public Response deleteRecords(ArrayList persistentObjects) throws Exception {
     
     PreparedStatement stmt = null;
     try {
       // One prepared statement is reused, and each row's tekuci_id is bound in turn.
       stmt = conn.prepareStatement("delete from knjige_tekuci WHERE tekuci_id = ?");
       KnjigaTekuciGridVO vo;
       for(int i=0;i<persistentObjects.size();i++) {
         vo = (KnjigaTekuciGridVO) persistentObjects.get(i);
         stmt.setInt(1, vo.getTekuciId());
         stmt.execute();
       }
       return new VOResponse(new Boolean(true));
     } catch (SQLException ex) {
       // An SQLException stops the loop; rows already deleted are still committed in the finally
       // block.
       return new ErrorResponse(ex.getMessage());
     } finally {
       // Close and commit run on both success and error, and an SQLException from either is
       // ignored, so the returned response does not reflect it.
       try {
         if (stmt != null) stmt.close();
         conn.commit();
       } catch (SQLException ex1) {}
     } 
   }
   

  public void loadDataCompleted(boolean error) {
    
    // After every load the first row is selected, or the selection is cleared when nothing was
    // found.
    if (frame.getGrid().getVOListTableModel().getRowCount()>0){
      frame.getGrid().setRowSelectionInterval(0,0);
    }
    else {frame.getGrid().clearSelection();}

    int row = frame.getGrid().getSelectedRow();
    frame.getFormKnjiga().setMode(Consts.READONLY);
    frame.poveziSaGrid();
    // With a selected row the form shows it read-only; with none, the form switches to insert so
    // that a first entry can be typed.
    if (row != -1) {
      frame.getFormKnjiga().setMode(Consts.READONLY);
      frame.getFormKnjiga().reload();
    } else {
      frame.getFormKnjiga().setMode(Consts.INSERT);
      frame.getBrojDokumenta().requestFocus();
    }
  }


  public void rowChanged(int rowNumber) {
  
    // Only a read-only form follows the grid, so a form in insert or edit mode keeps its input; -1
    // means no row.
    if ((rowNumber != -1) && (frame.getFormKnjiga().getMode() == Consts.READONLY)) {
      frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
      frame.getFormKnjiga().reload();
    }
  }
  
  public Color getBackgroundColor(int row,String attributedName,Object value){
 
    // Negative deposit or payment amounts get a red background, and all other cells use the
    // default colour. The cast requires these columns to hold BigDecimal.
    if (attributedName.equals("uplata") || attributedName.equals("isplata")) {
       BigDecimal vrednost = (BigDecimal) value;
       if (vrednost.compareTo(BigDecimal.valueOf(0))==-1) {return new Color(255,100,100);}
                 }

    return super.getBackgroundColor(row,attributedName,value);
    
    }
  
  public void  exportGrid(ExportOptions exportOptions){
    
    
    // Treats the first component's options as the grid's, and titles the export with the header's
    // short name and object name on a second line.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    KnjigaTekuciZaglavljeVO vo = (KnjigaTekuciZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    String naslov = "Knjiga tekućeg računa \n"+
                    vo.getKratakNaziv() + "-" + vo.getObjektiNaziv();
    
    gridOpts.setTitle(naslov);
  }    
}
