/*
 * Backs the grid of work-list categories. loadData reads every row of kategorija_radne_liste,
 * ordered by category code, into OzOznakaKategorijeVO objects. After each load, loadDataCompleted
 * selects a row and syncs the frame's form panel. deleteRecords removes rows by code on the shared
 * connection, commits, and then repositions the selection later on the event thread. Double-click
 * refreshes the form read-only, and export only sets a title.
 */
package org.alrorex.oz.sifarnici.kategorije;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KategorijaRadneListeGridController extends GridController implements GridDataLocator{
	private KategorijaRadneListeFrame frame = null;
	/**
	 * One connection is taken when the controller is built and is shared by loading and deleting;
	 * deletes are committed explicitly in deleteRecords.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	public KategorijaRadneListeGridController(KategorijaRadneListeFrame frame) {
		this.frame=frame;
	}
	
	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		// poveziSaGrid runs before the read-only reload, the same order loadDataCompleted uses.
		frame.poveziSaGrid();
		frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
		frame.getFormPanel().executeReload();
		frame.getFormPanel().requestFocus();
	}
	
	@Override
	public void loadDataCompleted(boolean error) {
		//Aplikaciono logika za pozicioniranje
		
		//Proverimo da li unutar grida ima zapisa sa sifrom iz frame-a
		int selektujRed = -1;
		// A frame code of 0 skips the scan, so the first row is chosen; otherwise the model's
		// first column is scanned, e.g. code 5 found in row 3 stops the loop at i = 3.
		if (frame.getSifru() != 0){
			int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
			int nasaoSifru = 0;
			for (int i = 0; i < brojRedova ; i++) {
				nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
				if (frame.getSifru() == nasaoSifru ){
					selektujRed = i;
					break;
				}
			}
		}
		//Prolsedjive ili nadsine broj reda u zavisnosti da li je nasao istu sifru	
		if (selektujRed == -1){
			if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
				frame.getGrid().setRowSelectionInterval(0, 0);
			} else {
				frame.getGrid().clearSelection();
			}
		} else {
			frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
		}
				
		// A selected row reloads the form read-only; an empty grid leaves row -1, so an insert is
		// started through the insert button and focus moves to getVrsDokId's component.
		int row = frame.getGrid().getSelectedRow();
		if (row != -1) {
			frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
			frame.poveziSaGrid();
			frame.getFormPanel().executeReload();
		} else {
			frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
			frame.poveziSaGrid();
			frame.getInsertStavke().doClick();
			frame.getVrsDokId().requestFocus();
		}
		
	}

	@Override
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType,
			Map otherGridParams) {
		
		// Any exception while querying is returned as an ErrorResponse carrying its message
		// instead of being thrown.
		try {
			//Preparati deo za konekciju sa bazom
			String sql="SELECT kategorija_radne_liste.oznaka_kategorije,kategorija_radne_liste.opis"+
					" FROM kategorija_radne_liste ";
			
			String orderBy = " ORDER BY kategorija_radne_liste.oznaka_kategorije";
			
			sql += orderBy;
						
			//Preparati deo za povezivaje sa VO
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("oznakaKategorije","kategorija_radne_liste.oznaka_kategorije"); 
			attribute2dbField.put("opisKategorije","kategorija_radne_liste.opis"); 
			
			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					OzOznakaKategorijeVO.class,
					"Y",
					"N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					),
					false);


		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}
	
	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// The selected row is captured before deleting so the deferred positioning can compare it
		// with the new row count.
		int preDelete = frame.getGrid().getSelectedRow();
		PreparedStatement stmt = null;
		
		try {
			// One prepared statement is reused for every deleted object, binding its
			// oznakaKategorije as the only parameter.
			stmt = conn.prepareStatement("delete from kategorija_radne_liste WHERE oznaka_kategorije = ?");
			
			for (int i = 0; i < persistentObjects.size(); i++) {
				
				OzOznakaKategorijeVO vo = (OzOznakaKategorijeVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getOznakaKategorije());
				stmt.execute();
			
			}
			//Pozicioniranje u gridu posle brisanja se radi kroz invokeLater
			SwingUtilities.invokeLater(new Runnable() {
				
				public void run() {
					int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
					// Selects the last row first so that a selection exists even when neither
					// branch below changes it; with zero rows nothing is selected.
					if (brojRedova > 0) {
						frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
					}
					// With zero rows an insert starts. Example with preDelete 4: if 4 rows remain,
					// the last row was deleted, so row 3 is selected; if 6 remain, row 4, the row
					// that moved into the deleted one's place, is selected. Any other count keeps
					// the last-row selection.
					if(brojRedova == 0){
						frame.getFormPanel().insert();
						frame.getVrsDokId().requestFocus();
					}else if(brojRedova == preDelete){
						frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
						frame.getFormPanel().executeReload();
					}else if (brojRedova > preDelete){
						frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
						frame.getFormPanel().executeReload();
					}
					
				}
			});
			
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// Closing and committing sit in finally, so the commit runs even after a failed
			// delete, and errors there are swallowed.
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
		
				
		return new VOResponse(true);	
	}

	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Only the first component's export options are read, and only their title is set.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		
		String naslov = "Kategorija radne liste";
		gridOpts.setTitle(naslov);
		
	}

}
