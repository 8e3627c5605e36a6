/*
 * Drives the grid listing oz_doprinosi rows (id, naziv, stopa, redosled) ordered by redosled, and
 * keeps the frame's form panel on the selected row. loadData hands paging, filtering and sorting
 * to QueryUtil.getQuery. updateRecords saves redosled changes in one transaction, and
 * deleteRecords removes rows by id. beforeDeleteGrid saves the selected index in preDeleteN, and
 * afterDeleteGrid uses it to choose which row to reselect. Double-click and row-change handlers
 * select the row before reloading the form, because the form controller's loadData reads the grid
 * selection.
 */
package org.alrorex.oz.sifarnici.doprinosi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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

public class DoprinosiGridController extends GridController implements GridDataLocator
{
  private DoprinosiFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Index of the row selected just before a delete; it is set only in beforeDeleteGrid and read
   * only in afterDeleteGrid.
   */
  private int preDeleteN = 0; //zbog ovooog da znam diga sam bia na selektiranom redu da mi uzme da je taj selektirani
  public DoprinosiGridController(DoprinosiFrame frame)
  {
    this.frame = frame;
  }
  
  @Override
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
	  frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
	  frame.getFormPanel().setMode(Consts.READONLY);
	  frame.getFormPanel().reload();
  }
  
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)
  {
	  try {
	        String sql = "SELECT "+
	        	"oz_doprinosi.oz_doprinosi_id,"+
	        	"oz_doprinosi.naziv," +
				"oz_doprinosi.stopa," +
				"oz_doprinosi.redosled"+
				" FROM" +
				" oz_doprinosi" +
				" ORDER BY oz_doprinosi.redosled";
					// Maps VO attribute names to qualified columns, so QueryUtil can turn grid
					// filter and sort settings into SQL.
					Map attribute2dbField = new HashMap();
			        
					attribute2dbField.put("ozDoprinosiId", "oz_doprinosi.oz_doprinosi_id");
					attribute2dbField.put("naziv", "oz_doprinosi.naziv");
					attribute2dbField.put("stopa", "oz_doprinosi.stopa");
					attribute2dbField.put("redosled", "oz_doprinosi.redosled");
					// Open and fetch a dataset for a VO object. 
		        return QueryUtil.getQuery(conn, sql, new ArrayList(),                   
		                attribute2dbField, OzDoprinosiGridVO.class, "Y", "N",  new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams) ,
			    false );
	    } 
	    catch (Exception ex)  {
	      return new ErrorResponse(ex.getMessage());
	    }		
  }
  
  @Override
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects,  ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    
    // Only the id and redosled are mapped, so updateTable writes just the redosled column, keyed
    // by the id named in pk.
    attribute2dbField.put("ozDoprinosiId", "oz_doprinosi_id");
    attribute2dbField.put("redosled", "redosled");
    
    HashSet pk = new HashSet();
    pk.add("ozDoprinosiId");
    
    for (int i=0;i<persistentObjects.size();i++) {
		OzDoprinosiGridVO oldVO = (OzDoprinosiGridVO) oldPersistentObjects.get(i);
		OzDoprinosiGridVO newVO = (OzDoprinosiGridVO) persistentObjects.get(i);
        Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "oz_doprinosi", attribute2dbField,  "Y", "N", false);
        // A failed row rolls back every row already updated in this call and returns that error;
        // the commit below runs only when all rows succeed.
        if (res.isError()) {
   	      conn.rollback();
          return res;
        }
    }
    conn.commit();
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
    
  }
  
  @Override
  public void afterEditGrid(GridControl grid) {
	  frame.getFormPanel().reload();
  }
  
  public void loadDataCompleted(boolean error)
  {
    
  }

  @Override
  public boolean beforeDeleteGrid(GridControl grid) {
	  preDeleteN = frame.getGrid().getSelectedRow();
	  return true;
  }
  
  @Override
 public Response deleteRecords(ArrayList persistentObjects) throws Exception 
 {
	  PreparedStatement stmt = null;
	  
	  try {
		  // One prepared statement is reused, with the id rebound for each row.
		  stmt = conn.prepareStatement("delete from oz_doprinosi WHERE oz_doprinosi_id = ?");
		  for (int i=0; i<persistentObjects.size(); i++) {
		  OzDoprinosiGridVO vo = (OzDoprinosiGridVO)persistentObjects.get(i);
		  stmt.setInt(1, vo.getOzDoprinosiId());
		  stmt.execute();
		  }
		  return new VOResponse(true);
	  }
	  catch (SQLException ex) {
	      return new ErrorResponse(ex.getMessage());
	  }
	  finally {
		  try{ 
			  if (stmt != null) stmt.close();
			  // The commit runs on every exit, so rows deleted before a failing one stay deleted
			  // while the error is returned.
			  conn.commit();
		  }
		  catch(SQLException ex1) {  }
	  }
   }
  
  @Override
  public void afterDeleteGrid() {
	  int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
	  if (brojRedova > 0) {
		  // Selects the last row first, and the branches below move the selection when their case
		  // applies. When fewer rows remain than preDeleteN, for example after deleting several
		  // rows at the end, the last row stays selected and the form is not reloaded.
		  frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
	  }
	  if(brojRedova == 0){
		  frame.getFormPanel().getVOModel().setValueObject(new OzDoprinosiVO());
		  frame.getFormPanel().pull();
	  }else if(brojRedova == preDeleteN){
		  frame.getGrid().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
		  frame.getFormPanel().reload();
	  }else if(brojRedova > preDeleteN){
		  frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
		  frame.getFormPanel().reload();
	  }
  }
  
  @Override
  public void rowChanged(int rowNumber) {
    // The READONLY check keeps a form that is being edited from being overwritten when the grid
    // selection moves.
    if (rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY) {
    	frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
    	frame.getFormPanel().reload();
    }
  }
}
