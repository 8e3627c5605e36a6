/*
 * Serves the oz_opstine grid of an OzOpstineGridFrame. loadData reads every row through QueryUtil,
 * ordered by naziv. updateRecords and deleteRecords write changes through one connection, which is
 * taken when the controller is created and committed after each batch. Selection events drive the
 * rest of the frame: rowChanged and doubleClick put the form panel into read-only mode and reload
 * it, and rowChanged also empties and reloads the two dependent grids unless pozivIzUnosa is
 * nonzero. beforeDeleteGrid records the selected row so that afterDeleteGrid can choose which row
 * to select once the grid has shrunk.
 */
package org.alrorex.oz.sifarnici.opstine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class OzOpstineGridController extends GridController implements GridDataLocator {

	private OzOpstineGridFrame frame = null;
	/**
	 * Taken once per controller instance and shared by loading, updating and deleting, so every
	 * commit goes to this same connection.
	 */
	private java.sql.Connection conn = Konekcija.uzmiKonekciju();
	private int pk;
	/**
	 * pozivIzUnosa, when set nonzero through setPozivIzUnosa, makes rowChanged skip its refresh;
	 * preDeleteN holds the row index that was selected just before a delete.
	 */
	private int pozivIzUnosa=0, preDeleteN=0;
	
	
	public OzOpstineGridController(OzOpstineGridFrame frame) {
		this.frame=frame;
	}
	
    
	/**
	 * Resets pozivIzUnosa to 0 so that later row changes refresh again, then shows the selected
	 * row read-only in the form on the second tab and gives it focus.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		pozivIzUnosa=0;
		frame.getFormPanelOpstina().setMode(Consts.READONLY);
		frame.getFormPanelOpstina().executeReload();
		frame.getJTabbedPane().setSelectedIndex(1);
		frame.getFormPanelOpstina().requestFocus();
	}
	
	
	public void rowChanged(int rowNumber) {
        // -1 means no row is selected: the form is set to read-only and then to insert mode, and
        // the second tab is shown with the form focused.
        if(rowNumber==-1){
        	frame.getFormPanelOpstina().setMode(Consts.READONLY);
        	frame.getFormPanelOpstina().insert();
        	
        	frame.getJTabbedPane().setSelectedIndex(1);
        	frame.getFormPanelOpstina().requestFocus();
        	
        } else {if(pozivIzUnosa==0){frame.getFormPanelOpstina().setMode(Consts.READONLY);frame.getFormPanelOpstina().reload();frame.getGridMz().clearData();frame.getGridDoprinosi().clearData();
        	
        	// Both dependent grids are emptied first and then reloaded; this whole branch is
        	// skipped while pozivIzUnosa is nonzero.
        	frame.getGridMz().reloadData();frame.getGridDoprinosi().reloadData();}}
		
	}
    

	public void loadDataCompleted(boolean error){}
	
	public org.openswing.swing.message.receive.java.Response loadData(int action,
            int startIndex,
            java.util.Map filteredColumns,
            java.util.ArrayList currentSortedColumns,
            java.util.ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            java.util.Map otherGridParams) {
		
		try {
			
			String sql = "SELECT oz_opstine.oz_opstine_id,"
				+ "oz_opstine.naziv,"
				+ "oz_opstine.tekuci,"
				+ "oz_opstine.indod "
		    	+ "FROM oz_opstine "
		    	+ "ORDER BY oz_opstine.naziv";

			// Maps value object attribute names to columns so that QueryUtil can apply the grid's
			// filter and sort settings for these attributes to the SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozOpstineId","oz_opstine.oz_opstine_id");
			attribute2dbField.put("naziv","oz_opstine.naziv");
			attribute2dbField.put("tekuci","oz_opstine.tekuci");
			attribute2dbField.put("indOd","oz_opstine.indod");

			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO.class,
					"Y",
					"N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					)
					,false
				);
		}catch(Exception ex) {
			// Any exception, not only SQLException, is returned as an ErrorResponse carrying its
			// message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	
	/**
	 * Writes only tekuci and indod for each edited row, keyed by oz_opstine_id, so naziv is never
	 * changed here; the statement is prepared once and executed once per row.
	 */
	public org.openswing.swing.message.receive.java.Response updateRecords(
            int[] rowNumbers,
            java.util.ArrayList oldPersistentObjects,
            java.util.ArrayList persistentObjects) throws Exception{
		
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("update oz_opstine set tekuci = ?, indod = ? where oz_opstine_id = ?");
			OzOpstineGridVO vo = null;
			for (int i=0; i<persistentObjects.size(); i++) {
				vo = (OzOpstineGridVO)persistentObjects.get(i);
				stmt.setString(1,vo.getTekuci());
				stmt.setInt(2,vo.getIndOd());
				stmt.setInt(3,vo.getOzOpstineId());
				stmt.execute();
			}
			// Returns the same objects with the list size as the count; an empty list skips the
			// loop, returns size 0 and is still committed.
			return new org.openswing.swing.message.receive.java.VOListResponse(persistentObjects,false,persistentObjects.size());
		} catch (java.sql.SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				// stmt is still null if prepareStatement threw, so it is closed only when it was
				// created.
				if (stmt != null) stmt.close();
				// The commit sits in finally, so it also runs after a failing row, and rows
				// executed before that failure stay committed.
				conn.commit();
			}
			catch (java.sql.SQLException ex1) {
				// A return inside finally replaces the result of the try or catch block whenever
				// close or commit throws.
				return new ErrorResponse(ex1.getMessage());
			}
		}
	}
	
	/**
	 * Records the selection before the grid removes rows; returning true lets the deletion go
	 * ahead.
	 */
	public boolean beforeDeleteGrid(GridControl grid) {
		preDeleteN=frame.getGridOpst().getSelectedRow();
		return true;
	}
	
	/**
	 * Deletes each passed row by oz_opstine_id with one prepared statement; closing, committing
	 * and error returns follow the same pattern as updateRecords.
	 */
	public org.openswing.swing.message.receive.java.Response deleteRecords(java.util.ArrayList persistentObjects) throws Exception{
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from oz_opstine WHERE oz_opstine_id = ?");
			OzOpstineGridVO vo = null;
			for (int i=0; i<persistentObjects.size(); i++) {
				vo = (OzOpstineGridVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getOzOpstineId());
				
				
				
				stmt.execute();
			} 
			return new VOResponse(true);
		} catch (java.sql.SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null) stmt.close();
				conn.commit();
			}
			catch (java.sql.SQLException ex1) {
				return new ErrorResponse(ex1.getMessage());
			}
		}
	}

	
	public void afterDeleteGrid() {
		//POSTAVIANJE SELEKTIRANOG NOVOG REDA NAKON BRISANJA
			int brojRedova=frame.getGridOpst().getVOListTableModel().getRowCount();
			// Selects the last row first; skipped when the grid is empty.
			if(brojRedova>0) frame.getGridOpst().setRowSelectionInterval(frame.getGridOpst().getVOListTableModel().getRowCount()-1, frame.getGridOpst().getVOListTableModel().getRowCount()-1);
			// With no rows left, the form goes to insert mode, as rowChanged does for -1.
			if(brojRedova==0) {frame.getFormPanelOpstina().setMode(Consts.READONLY);frame.getFormPanelOpstina().insert();}
			else {
				// Example: with 5 rows, deleting the selected last row (index 4) leaves 4 rows,
				// which equals preDeleteN, so index 3 is selected and shown in the form.
				if(brojRedova==preDeleteN) {
					frame.getGridOpst().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);//postavi selekciju na red gde je c-ključ manji za 1 od prethodno selektiranog, u slucaju da grid ima još redova, tj. obrisan je poslednji red u gridu...
					frame.getFormPanelOpstina().reload();
				} else {
					// Example: deleting index 1 of 5 leaves 4 rows, more than 1, so index 1, which
					// now holds the following row, is selected; with fewer rows than preDeleteN
					// only the last-row selection applies and the form is not reloaded.
					if(brojRedova>preDeleteN) {
						frame.getGridOpst().setRowSelectionInterval(preDeleteN, preDeleteN);//postavi selekciju ostaje na istoj poziciji jer se grid "podize", u slucaju da grid ima još redova, tj. da posle poslenjeg obrisanog reda ima još redova u gridu...
						frame.getFormPanelOpstina().reload();
					}
				}
			}
			//kraj POSTAVLJANJE SELEKTIRANOG NOVOG REDA NAKON BRISANJA
			
	}


	/**
	 * A nonzero value stops rowChanged from reloading the form and dependent grids until
	 * doubleClick sets it back to 0.
	 */
	public void setPozivIzUnosa(int poziv) {pozivIzUnosa=poziv;}
	
	
}
