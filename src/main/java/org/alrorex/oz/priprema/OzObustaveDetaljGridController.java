/*
 * Grid controller that lists the oz_obustave rows of the employee shown in the header form, joined
 * with oz_kreditori for the creditor name, and writes edits and deletions back through prepared
 * statements on its connection. After each update or delete it commits, then clears and reloads
 * both this detail grid and the bottom table of the other obustave grid. beforeDeleteGrid saves
 * the selected row in preDeleteN, and afterDeleteGrid uses it to pick the next selection. The
 * detail form is reloaded when a row is double-clicked, or when a row is selected while the form
 * is READONLY, and it is reset when the grid is empty.
 */
package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO;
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

public class OzObustaveDetaljGridController extends GridController implements GridDataLocator {
	
	private OzRadneListeFrame frame = null;

    /**
     * Obtained once for each controller instance. Writes here are made durable only by the
     * explicit commit calls.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();;


    public OzObustaveDetaljGridController(OzRadneListeFrame frame) {
    	this.frame = frame;
	}


    /**
     * The row is selected before the reload, so the form reloads with the clicked row already
     * selected. READONLY mode is what later lets rowChanged keep reloading it.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
    	frame.getGridObustaveDetalj().setRowSelectionInterval(rowNumber,rowNumber);
    	frame.getFormDetaljObustave().setMode(Consts.READONLY);
    	frame.getFormDetaljObustave().reload();
    }


    public Response loadData(
    		   final int action,
			   final int startIndex,
			   final Map filteredColumns,
			   final ArrayList currentSortedColumns,
			   final ArrayList currentSortedVersusColumns,
			   final Class valueObjectType,
			   Map otherGridParams) {
        try {
			// If the header form holds no value object, the call on voz throws, and the catch
			// below turns that into an ErrorResponse.
			OzZaposleniComboVO voz = (OzZaposleniComboVO)frame.getFormZaglavljeObustave().getVOModel().getValueObject();
        	// Rows are ordered by prioritet and then by id, so ties keep a fixed order. For
        	// example, priorities 1, 1 and 2 with ids 7, 3 and 5 come out as ids 3, 7, 5.
        	String sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id," +
        			"oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet," +
		        	"oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip FROM oz_obustave, oz_kreditori " +
		        		"WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id " +
		        		"AND oz_obustave.oz_zaposleni_id = " + voz.getOzZaposleniId() +" ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id";


	        	// Maps each OzObustaveGridVO attribute to its column. QueryUtil uses it to fill
	        	// the value objects and to turn the grid's filters and sorts, which are given by
	        	// attribute name, into SQL on these columns.
	        	Map attribute2dbField = new HashMap();
				attribute2dbField.put("ozObustaveId", "oz_obustave.oz_obustave_id");
				attribute2dbField.put("ozZaposleniId", "oz_obustave.oz_zaposleni_id");
				attribute2dbField.put("ozKreditoriId", "oz_obustave.oz_kreditori_id");
				attribute2dbField.put("nazivKreditora", "oz_kreditori.naziv");
				attribute2dbField.put("prioritet", "oz_obustave.prioritet");
				attribute2dbField.put("iznos", "oz_obustave.iznos");
				attribute2dbField.put("odbijase", "oz_obustave.odbijase");
				attribute2dbField.put("vrsta", "oz_obustave.vrsta");
				attribute2dbField.put("tip", "oz_obustave.tip");

				// No bind values are passed. "Y" and "N" are the stored forms of true and false,
				// and the final false turns off query logging.
				return QueryUtil.getQuery(
						conn,sql,
						new ArrayList(),
						attribute2dbField,OzObustaveGridVO.class,
						"Y","N",
						new GridParams(
								action,
								startIndex,
								filteredColumns,
								currentSortedColumns,
								currentSortedVersusColumns,
								otherGridParams
						),
						false
				);
        }catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * The error flag is not read, so only the row count decides. With rows present the form is
     * left alone. With none, an empty OzObustaveVO is set and pull() shows it, so the form does
     * not keep a deleted or stale record.
     */
    public void loadDataCompleted(boolean error) {
    	if (frame.getGridObustaveDetalj().getVOListTableModel().getRowCount() > 0) {

    		return;
    	}
    	frame.getFormDetaljObustave().getVOModel().setValueObject(new OzObustaveVO());
    	frame.getFormDetaljObustave().pull();

    }



    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    	PreparedStatement stmt = null;
    	try {
    		// The same statement is reused for every changed row. Only prioritet, iznos, odbijase
    		// and tip are written, and creditor, vrsta and employee stay as stored.
    		stmt = conn.prepareStatement("update oz_obustave set prioritet=?, iznos=?, odbijase=?, tip=? where oz_obustave_id=?");

    		for (int i=0;i<persistentObjects.size();i++) {
    			OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
    			// Both branches yield the same int, so the column gets the getter's value, with
    			// zero written as 0 and not NULL.
    			stmt.setInt(1, vo.getPrioritet() == 0 ? 0 : new Integer(vo.getPrioritet()));
    			// A null iznos is stored as zero.
    			stmt.setBigDecimal(2, vo.getIznos() == null ? BigDecimal.ZERO : vo.getIznos());
    			stmt.setInt(3, vo.getOdbijase()==0 ? 0 : new Integer(vo.getOdbijase()));
    			stmt.setInt(4, vo.getTip()==0 ? 0 : new Integer(vo.getTip()));
    			stmt.setInt(5, vo.getOzObustaveId());
    			// Each row runs as its own statement. The finally block closes the statement and
    			// commits on every path, including after an SQLException part way through.
    			stmt.execute();
    		}
    		conn.commit();
    		// The refresh follows the commit so that both grids reread the saved values.
    		frame.getGridObustaveDetalj().clearData();
        	frame.getGridObustaveDetalj().reloadData();
        	
        	frame.getGridObustave().getBottomTable().clearData();
        	frame.getGridObustave().getBottomTable().reload();

    		// The submitted objects are handed back as the saved rows, with the result size equal
    		// to the list size.
    		return new VOListResponse(persistentObjects, false, persistentObjects.size());
    	} catch (SQLException ex) {
    		// Only SQLException is turned into an ErrorResponse. Other exceptions, such as a
    		// failed cast, leave the method through its throws clause.
    		return new ErrorResponse(ex.getMessage());
    	} finally {
    		try {if (stmt!=null) stmt.close();conn.commit();} catch (SQLException ex) {}
    	}
    }


    /**
     * The row index that was selected before a delete. It is written by beforeDeleteGrid and read
     * by afterDeleteGrid.
     */
    private int preDeleteN =0;
    
	public boolean beforeDeleteGrid(GridControl grid) {
		this.preDeleteN = frame.getGridObustaveDetalj().getSelectedRow();
		// Returning true lets the delete go ahead.
		return true;
	}

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    	PreparedStatement stmt = null;
    	try {
    		stmt = conn.prepareStatement("delete from oz_obustave WHERE oz_obustave_id = ?");

    		for (int i=0;i<persistentObjects.size();i++) {
    			OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
				stmt.setInt(1, vo.getOzObustaveId());
				stmt.execute();
    		}
    		conn.commit();
    		frame.getGridObustaveDetalj().clearData();
        	frame.getGridObustaveDetalj().reloadData();
        	frame.getGridObustave().getBottomTable().clearData();
        	frame.getGridObustave().getBottomTable().reload();


    		// A Boolean true response tells the grid that the delete succeeded.
    		return new VOResponse(new Boolean(true));
    	} catch (SQLException ex) {
    		return new ErrorResponse(ex.getMessage());
    	} finally {
    		try {if (stmt!=null) stmt.close();conn.commit();} catch (SQLException ex) {}
    	}
    }


    /**
     * Example: with 5 rows and index 4 selected, 4 rows remain, which equals preDeleteN, so index
     * 3, the new last row, is selected. With index 1 selected, 4 is greater than 1, so index 1 is
     * selected again, now holding the row that moved up.
     */
    public void afterDeleteGrid() {
    	int brojRedova =   frame.getGridObustaveDetalj().getVOListTableModel().getRowCount();
    	if (brojRedova > 0) {
    		// This is the default selection of the last row. It stays in place when fewer rows
    		// remain than preDeleteN, and in that case the form is not reloaded.
    		frame.getGridObustaveDetalj().setRowSelectionInterval(frame.getGridObustaveDetalj().getVOListTableModel().getRowCount()-1,frame.getGridObustaveDetalj().getVOListTableModel().getRowCount()-1);
    	}
    	if (brojRedova == 0) {
	    	frame.getFormDetaljObustave().getVOModel().setValueObject(new OzObustaveVO());
	    	frame.getFormDetaljObustave().pull();
    		return;
    	}
    	if (brojRedova == this.preDeleteN) {
    		frame.getGridObustaveDetalj().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
	    	frame.getFormDetaljObustave().reload();
    		return;
    	}
    	if (brojRedova > this.preDeleteN) {
    		frame.getGridObustaveDetalj().setRowSelectionInterval(preDeleteN,preDeleteN);
	    	frame.getFormDetaljObustave().reload();
    		return;
    	}
    	
    }
    
    public void rowChanged(int rowNumber) {
		// -1 means no row is selected. In any mode other than READONLY the form keeps its current
		// content, so an edit in progress is not overwritten.
		if (rowNumber != -1 && frame.getFormDetaljObustave().getMode() == Consts.READONLY) {
	    	frame.getGridObustaveDetalj().setRowSelectionInterval(rowNumber,rowNumber);
	    	frame.getFormDetaljObustave().reload();
			return;
		}
		

    }

}
