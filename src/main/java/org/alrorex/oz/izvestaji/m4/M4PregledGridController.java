/*
 * Feeds the M4 review grid and keeps the detail form in step with it. loadData lists the forms for
 * the subject and year chosen in the header panel, optionally narrowed to one work unit, and hands
 * paging, filtering and sorting to OpenSwing's QueryUtil. Selecting or double-clicking a row
 * reloads the detail form, whose loader reads the selected row, so the selection is set before
 * each reload. Deletion runs across three callbacks: beforeDeleteGrid records the selected index
 * in preDeleteN, deleteRecords removes the rows, and afterDeleteGrid uses that index to choose the
 * row to show next.
 */
package org.alrorex.oz.izvestaji.m4;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.m4.M4GridVO;
import org.alrorex.VOObjekti.oz.m4.M4VO;
import org.alrorex.VOObjekti.oz.m4.SubjektiM4PregledComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class M4PregledGridController extends GridController implements GridDataLocator {

	
    private M4PregledFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Selected row index captured before a delete and read by afterDeleteGrid.
     */
    private int preDeleteN=0;
	
    public M4PregledGridController(M4PregledFrame frame) {
    	this.frame = frame;
    }
    
	/**
	 * The selection must come before the reload because the detail controller takes the record id
	 * from the selected row; READONLY mode also lets rowChanged follow later selections.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject){
		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormPanel().setMode(Consts.READONLY);
		frame.getFormPanel().reload();
	}
    
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

		try {
			SubjektiM4PregledComboVO voz = (SubjektiM4PregledComboVO)frame.getOdlukaPanel().getVOModel().getValueObject();
			
			// The work unit filter is built from two boolean literals: with isIzabranaRjed true
			// and rj 3 it reads ((true AND oz_zaposleni.rj_id =3) OR false), keeping only that
			// unit; when false it becomes ((false AND ...) OR true), which matches every unit.
			String sql = "SELECT oz_obrazacm4.obrazacm4_id,oz_obrazacm4.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.maticnibroj,oz_obrazacm4.mmes,oz_obrazacm4.mdan,oz_obrazacm4.sat,oz_obrazacm4.iznos,oz_obrazacm4.satb,oz_obrazacm4.izndop,oz_obrazacm4.iznb,oz_obrazacm4.iznbdop FROM oz_zaposleni, oz_obrazacm4 WHERE oz_obrazacm4.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id AND oz_obrazacm4.subjekti_id = " + voz.getSubjektiId() + " AND oz_obrazacm4.godina = " + voz.getGodinaM4() + " AND (("+voz.isIzabranaRjed()+" AND oz_zaposleni.rj_id =" + voz.getRjId() + ") OR " + !voz.isIzabranaRjed() + ") ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
			
			// Maps M4GridVO attribute names to qualified columns of the two joined tables for
			// QueryUtil, which uses them with the grid's filter and sort settings.
			Map attribute2dbField = new HashMap();
		attribute2dbField.put("obrazacM4Id", "oz_obrazacm4.obrazacm4_id");
		attribute2dbField.put("ozZaposleniId", "oz_obrazacm4.oz_zaposleni_id");
		attribute2dbField.put("prezime","oz_zaposleni.prezime");
		attribute2dbField.put("ime","oz_zaposleni.ime");
		attribute2dbField.put("maticniBroj","oz_zaposleni.maticnibroj");
		attribute2dbField.put("mmes", "oz_obrazacm4.mmes");
		attribute2dbField.put("mdan","oz_obrazacm4.mdan");
		attribute2dbField.put("sat", "oz_obrazacm4.sat");
		attribute2dbField.put("iznos","oz_obrazacm4.iznos");
		attribute2dbField.put("satb","oz_obrazacm4.satb");
		attribute2dbField.put("izndop","oz_obrazacm4.izndop");
		attribute2dbField.put("iznb","oz_obrazacm4.iznb");
		attribute2dbField.put("iznbdop","oz_obrazacm4.iznbdop");

		return QueryUtil.getQuery(
			conn,
			sql,
			new ArrayList(),
			attribute2dbField,
			M4GridVO.class,
			"Y","N",
			new GridParams(
				action,
				startIndex,
				filteredColumns,
				currentSortedColumns,
				currentSortedVersusColumns,
				otherGridParams
			),false
		);
		}
		catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}


    public void loadDataCompleted(boolean error){
    	
    }
    
    
    public boolean beforeDeleteGrid(GridControl grid){
		preDeleteN = frame.getGrid().getSelectedRow();
    	// Returning true lets the delete proceed.
    	return true;
    }

    /**
     * Reuses one prepared statement and rebinds the id for each object; if a delete fails partway,
     * the catch returns the error and the commit in finally keeps the rows already deleted.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		PreparedStatement stmt = null;
		try {

			stmt = conn.prepareStatement("delete from oz_obrazacm4 WHERE obrazacm4_id = ?");
			
			for(int i=0;i<persistentObjects.size();i++){
				
				M4GridVO vo = (M4GridVO)persistentObjects.get(i);
							
				stmt.setInt(1, vo.getObrazacM4Id());
				
				stmt.execute();
				
			}
			return new VOResponse(true);
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try {
				if (stmt!=null) {
					stmt.close();
				}
				conn.commit();
			}
			catch (SQLException ex1) {
			}
		}
    }

    public void afterDeleteGrid() {
    	int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
    	
			// Selects the last row first when rows remain; the empty case is handled below.
			if(brojRedova > 0)
			frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
		
		// No rows left: the form is cleared by pulling an empty M4VO into it.
		if(brojRedova == 0) {
			frame.getFormPanel().getVOModel().setValueObject(new M4VO());
			frame.getFormPanel().pull();
		} else if(brojRedova == preDeleteN) {
			frame.getGrid().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
			frame.getFormPanel().reload();
		} else if(brojRedova > preDeleteN){
			frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
			frame.getFormPanel().reload();
		}
    }
    
    public void rowChanged(int rowNumber){
    	// Skips the reload unless the form is READONLY, so a record being edited or inserted in
    	// the form is not replaced by another row.
    	if(rowNumber == -1 || frame.getFormPanel().getMode() != Consts.READONLY){ 
    		return;//Nesto kada normaln nije slucaj
    	}else{
	   		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
	   		frame.getFormPanel().reload();
    	}
    }
    
	
}
