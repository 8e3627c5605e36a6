/*
 * Lists the payroll deductions (oz_obustave joined with their creditor name) for the employee
 * selected in the frame's employee grid, and keeps the frame's deduction detail form in step with
 * the selected row. The frame's filter value restricts the list by odbijase. Updates and deletes
 * run through one shared connection, then reload this grid and the bottom table of the frame's
 * main deduction grid. beforeDeleteGrid stores the selected row index in preDeleteN, and
 * afterDeleteGrid reads it afterwards to choose which row to select.
 */
package org.alrorex.oz.izvestaji.tabele;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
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

public class OzObustaveDetaljGridController extends GridController implements
		GridDataLocator {
	
	private  OzObustaveFrame frame = null;
	/**
	 * Taken once when the controller is created and shared by loadData, updateRecords and
	 * deleteRecords; the writes end with an explicit commit.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Selected row index before a delete, written by beforeDeleteGrid and read by afterDeleteGrid.
	 */
	private int preDeleteN = 0;
	/**
	 * Employee id used by the last loadData; 0 when no employee row was selected.
	 */
	int pk;
	
	public OzObustaveDetaljGridController(OzObustaveFrame frame) {
		this.frame = frame;
	}

	/**
	 * Selects the clicked row and sets the detail form to read-only before reloading it, so the
	 * form shows that row instead of staying in an edit mode.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		frame.getGridObustaveDetalj().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormDetaljObustave().setMode(Consts.READONLY);
		frame.getFormDetaljObustave().reload();
	}
	
	public Response loadData(
			int action,
			int startIndex,
			Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			Map otherGridParams) {

		try {
			// getSelectedRow returns -1 when nothing is selected; pk is then 0, and the query
			// looks up employee id 0.
			int row = frame.getGridZaposleni().getSelectedRow();
			if(row != -1){
				OzZaposleniGridVO gridVO = (OzZaposleniGridVO) frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getOzZaposleniId();
			}else {
				pk = 0;
			}
			String sql = null;
			// Filter 0 applies no odbijase condition, 1 keeps rows with odbijase = 0 and 2 keeps
			// rows with odbijase = 1; any other value leaves sql null.
			if (frame.getFilterObustava() == 0) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id";
			}
			if (frame.getFilterObustava() == 1) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " AND oz_obustave.odbijase = 0 ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id";
			}
			if (frame.getFilterObustava() == 2) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " AND oz_obustave.odbijase = 1 ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id";
			}
			// Maps value-object attribute names to qualified columns, so QueryUtil can fill
			// OzObustaveGridVO and translate grid filtering and sorting into SQL.
			Map attribute2dbField = new HashMap();
			  attribute2dbField.put("ozObustaveId" , "oz_obustave.oz_obustave_id");
			  attribute2dbField.put("ozZaposleniId" , "oz_obustave.oz_zaposleni_id");
			  attribute2dbField.put("ozKreditoriId" , "oz_obustave.oz_kreditori_id");
			  attribute2dbField.put("nazivKreditora" , "oz_kreditori.naziv");
			  attribute2dbField.put("prioritet" , "oz_obustave.prioritet");
			  attribute2dbField.put("iznos" , "oz_obustave.iznos");
			  attribute2dbField.put("odbijase" , "oz_obustave.odbijase");
			  attribute2dbField.put("vrsta" , "oz_obustave.vrsta");
			  attribute2dbField.put("tip" , "oz_obustave.tip");
			// The SQL has no bind parameters, hence the empty list; GridParams passes the grid's
			// action, start index, filters and sort columns.
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,  
					OzObustaveGridVO.class, "Y", "N", 
					new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
			} catch (Exception ex) {
				return new ErrorResponse(ex.getMessage());
			}
	}


	/**
	 * With no rows, an empty OzObustaveVO is put into the detail form and pulled into its
	 * controls, so the form no longer shows the previous employee's deduction.
	 */
	public void loadDataCompleted(boolean error) {
		if(frame.getGridObustaveDetalj().getVOListTableModel().getRowCount()<=0){
			 frame.getFormDetaljObustave().getVOModel().setValueObject(new OzObustaveVO());
			 frame.getFormDetaljObustave().pull();
		 }
	}

	/**
	 * Runs one prepared UPDATE for each changed value object, keyed by oz_obustave_id; a null
	 * iznos is stored as zero.
	 */
	@Override
	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, 
			ArrayList persistentObjects) throws Exception {
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("update oz_obustave set prioritet=?, iznos=?, odbijase=?, tip=? where oz_obustave_id=?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getPrioritet() == 0? 0:new Integer(vo.getPrioritet()).intValue()); 
				stmt.setBigDecimal(2,vo.getIznos() == null? BigDecimal.ZERO:vo.getIznos());
				stmt.setInt(3,vo.getOdbijase() == 0? 0:new Integer(vo.getOdbijase()).intValue());
				stmt.setInt(4,vo.getTip() == 0? 0:new Integer(vo.getTip()).intValue());
				stmt.setInt(5,vo.getOzObustaveId());
				stmt.execute();
			}
			// After the writes, both this grid and the main grid's bottom table are cleared and
			// reloaded so both show the saved values.
			frame.getGridObustaveDetalj().clearData();                                     //  ODAVDE POCINJE KONEKCIJA SA BOTTOM
			frame.getGridObustaveDetalj().reloadData();
			frame.getGridObustave().getBottomTable().clearData();
			frame.getGridObustave().getBottomTable().reload();
			
			// Returns the saved objects as given, with their count as the result size.
			return new VOListResponse(persistentObjects, false, persistentObjects.size());
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The statement is closed and commit runs after success and after an SQLException
			// alike; exceptions from close or commit are swallowed.
			try {
				if (stmt != null) stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
	}
	
	/**
	 * Stores the selected index while the rows still exist; returning true lets the delete
	 * proceed.
	 */
	public boolean beforeDeleteGrid(GridControl grid) {
		preDeleteN = frame.getGridObustaveDetalj().getSelectedRow();
		return true;
	}

	/**
	 * Deletes each row by oz_obustave_id with one prepared statement, then refreshes the same two
	 * grids as updateRecords.
	 */
	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from oz_obustave WHERE oz_obustave_id = ?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getOzObustaveId());
				stmt.execute();
			}
			
			frame.getGridObustaveDetalj().clearData();                                           //  ODAVDE KRECE KONEKCIJA SA BOTTOM
			frame.getGridObustaveDetalj().reloadData();
			frame.getGridObustave().getBottomTable().clearData();
			frame.getGridObustave().getBottomTable().reload();
			
			return new VOResponse(new Boolean(true));
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if(stmt != null) stmt.close();
				conn.commit();
			} catch (SQLException ex1) {}
		}
	}
	
	/**
	 * Chooses the row to select after a delete. For example, with 5 rows and index 4 (the last)
	 * selected, 4 rows remain, which equals preDeleteN, so index 3 is selected. With index 1
	 * selected, 4 rows remain, which is more than 1, so index 1 is selected: that is the row that
	 * moved up.
	 */
	public void afterDeleteGrid() {
		int brojRedova = frame.getGridObustaveDetalj().getVOListTableModel().getRowCount();
		// Only the following call depends on this check: while rows remain, the last row is
		// selected first, and the later branches may override that choice.
		if (brojRedova > 0)
		frame.getGridObustaveDetalj().setRowSelectionInterval(
				frame.getGridObustaveDetalj().getVOListTableModel().getRowCount()-1,
				frame.getGridObustaveDetalj().getVOListTableModel().getRowCount()-1
		);
		 // When no rows remain, the form is blanked instead of reloaded.
		 if (brojRedova == 0){
			 frame.getFormDetaljObustave().getVOModel().setValueObject(new OzObustaveVO());
			 frame.getFormDetaljObustave().pull();
			 return;
		 }
		 if(brojRedova == preDeleteN){
			 frame.getGridObustaveDetalj().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
			 frame.getFormDetaljObustave().reload();
			 return;
		 }
		 // When fewer rows remain than preDeleteN, only the last-row selection above applies and
		 // the form is not reloaded.
		 if(brojRedova > preDeleteN){ // situacija kad nije obrisan poslednji red iz tabele
			 frame.getGridObustaveDetalj().setRowSelectionInterval(preDeleteN,preDeleteN);
			 frame.getFormDetaljObustave().reload();
		 }
	}

	@Override
	public void rowChanged(int rowNumber) {
		// Skipped when no row is selected or the form is not read-only, so a form being edited is
		// not overwritten by a reload.
		if(rowNumber == -1 || frame.getFormDetaljObustave().getMode()!= Consts.READONLY){
			return;
		}
		frame.getGridObustaveDetalj().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormDetaljObustave().reload();

	}
}
