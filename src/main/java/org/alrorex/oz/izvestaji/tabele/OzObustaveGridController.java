/*
 * Loads the same deduction list as the detail grid controller, for the employee selected in the
 * frame's employee grid and filtered by the frame's odbijase filter. Its updates and deletes write
 * through a shared connection and roll back on an SQLException before the commit in finally. After
 * a write it reloads the frame's detail grid and the bottom table of the main deduction grid. A
 * double-click is passed on as a selection in the detail grid and a reload of the detail form.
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
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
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

public class OzObustaveGridController extends GridController implements
		GridDataLocator {

	private  OzObustaveFrame frame = null;
	/**
	 * Taken once when the controller is created and shared by the query, update and delete
	 * methods.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Employee id of the last load; 0 when no employee is selected.
	 */
	private int pk;
	
	public OzObustaveGridController(OzObustaveFrame frame) {
		this.frame = frame;
	}

	/**
	 * Uses this grid's row index to select a row in the detail grid. Both grids run the same query
	 * and ORDER BY, so the index matches the same deduction when both were loaded for the same
	 * employee and filter.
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
			// -1 means no employee row is selected, and pk becomes 0.
			int row = frame.getGridZaposleni().getSelectedRow();
			if (row != -1) {
				OzZaposleniGridVO gridVO = (OzZaposleniGridVO) frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getOzZaposleniId();
			} else {
				pk = 0;
			}
			String sql = null;
			// Filter 0 lists all deductions, 1 only odbijase = 0 and 2 only odbijase = 1; any
			// other value leaves sql null.
			if (frame.getFilterObustava() == 0) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id ";
			}
			if (frame.getFilterObustava() == 1) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " AND oz_obustave.odbijase = 0 ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id ";
			}
			if (frame.getFilterObustava() == 2) {
				sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id AND oz_obustave.oz_zaposleni_id = " + pk+ " AND oz_obustave.odbijase = 1 ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id ";
			}
			// Attribute-to-column map that lets QueryUtil fill OzObustaveGridVO and apply the
			// grid's filters and sorting to qualified columns.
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
			// No bind parameters are passed; paging, filtering and sorting come from the
			// GridParams built from this call's arguments.
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,  
					OzObustaveGridVO.class, "Y", "N", 
					new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
			} catch (Exception ex) {
				// Any exception, including one from a missing employee row object, is returned as
				// an ErrorResponse with its message.
				return new ErrorResponse(ex.getMessage());
			}
	}

	/**
	 * Executes one UPDATE per changed value object, keyed by oz_obustave_id; the int fields are
	 * written as read and a null iznos is written as zero.
	 */
	@Override
	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, 
			ArrayList persistentObjects) throws Exception {
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("update oz_obustave set prioritet=?, iznos=?, odbijase=?, tip=? where oz_obustave_id=?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getPrioritet() == 0? 0:vo.getPrioritet()); 
				stmt.setBigDecimal(2,vo.getIznos() == null? BigDecimal.ZERO:vo.getIznos());
				stmt.setInt(3,vo.getOdbijase() == 0? 0:vo.getOdbijase());
				stmt.setInt(4,vo.getTip() == 0? 0:vo.getTip());
				stmt.setInt(5,vo.getOzObustaveId()); 
				stmt.execute();
			}
			// The refresh reloads the detail grid and the main grid's bottom table so both show
			// the saved rows.
			frame.getGridObustaveDetalj().clearData();                                     //  ODAVDE POCINJE KONEKCIJA SA BOTTOM
			frame.getGridObustaveDetalj().reloadData();
			frame.getGridObustave().getBottomTable().clearData();
			frame.getGridObustave().getBottomTable().reload();
			
			// Returns the objects passed in, with their count as the result size.
			return new VOListResponse(persistentObjects, false, persistentObjects.size());
		} catch (SQLException ex) {
			// Example: when updating three rows and the second fails, the rollback discards the
			// first update, so the commit in finally stores none of the batch (given that the
			// connection does not auto-commit).
			try { conn.rollback(); } catch (SQLException ex2) {}
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null) stmt.close();
				// Commit happens in finally; after a failure the statements were already rolled
				// back; exceptions from close or commit are ignored.
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
	}
	
	/**
	 * Deletes by oz_obustave_id, one execution per object, then refreshes the same grids as
	 * updateRecords and reports success as a VOResponse wrapping true.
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
			// Discards the deletes already run in this batch before the commit in finally; a
			// failure during rollback is ignored.
			try { conn.rollback(); } catch (SQLException ex2) {}
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if(stmt != null) stmt.close();
				// Commit runs after success and after failure alike; SQLExceptions from close or
				// commit are swallowed.
				conn.commit();
			} catch (SQLException ex1) {}
		}
	}


}
