/*
 * Grid controller that lists the oz_obustave rows, with creditor names, of the employee selected
 * in the employee grid, and saves edits and deletions back to that table. loadData stores the
 * chosen employee id in pk before building the query. updateRecords and deleteRecords run one
 * prepared statement per row, commit, and then clear and reload the detail grid and this grid's
 * bottom table so both views match the database. doubleClick acts on the detail grid and form, not
 * on this grid.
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

public class OzObustaveGridController extends GridController implements GridDataLocator {
	
	private OzRadneListeFrame frame = null;

    private final Connection conn = Konekcija.uzmiKonekciju();;
	/**
	 * The employee id used by the last loadData. It is 0 when no employee row was selected.
	 */
	private int pk;


    public OzObustaveGridController(OzRadneListeFrame frame) {
    	this.frame = frame;
	}


    public void doubleClick(int rowNumber,ValueObject persistentObject) {
    	// The row index from this grid is applied to the detail grid's selection, and the detail
    	// form is then reloaded in READONLY mode.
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
        	// The employee is taken from the current selection in the employee grid. -1 means
        	// nothing is selected.
        	int row = frame.getGridZaposleni().getSelectedRow();
        	if (row != -1) {
	            OzZaposleniGridVO gridVO = (OzZaposleniGridVO)frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
	            pk = gridVO.getOzZaposleniId();
            } else {
            	pk = 0;
            }
        	// The id is written straight into the text of the query. Ties in prioritet are ordered
        	// by id, so priorities 1, 1 and 2 with ids 7, 3 and 5 list as 3, 7, 5.
        	String sql = "SELECT oz_obustave.oz_obustave_id,oz_obustave.oz_zaposleni_id,oz_obustave.oz_kreditori_id,oz_kreditori.naziv,oz_obustave.prioritet,oz_obustave.iznos,oz_obustave.odbijase,oz_obustave.vrsta,oz_obustave.tip "+
								 "FROM oz_obustave, oz_kreditori "+
		        			     "WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id "+
        					 	 "AND oz_obustave.oz_zaposleni_id = "+pk+" "+
        					 	 "ORDER BY oz_obustave.prioritet,oz_obustave.oz_obustave_id ";

        	// The attribute-to-column map lets QueryUtil fill OzObustaveGridVO and apply the
        	// grid's filters and sorts on these columns.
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

			// No bind values are passed, "Y" and "N" are the stored boolean values, and logging is
			// off.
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
          // Any exception, including a failed cast of the selected row, is returned as an
          // ErrorResponse.
          return new ErrorResponse(ex.getMessage());
        }
    }



    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception { 
        PreparedStatement stmt = null;
        try {
        	// Only prioritet, iznos, odbijase and tip change. Rows are matched by oz_obustave_id.
        	stmt = conn.prepareStatement("update oz_obustave set prioritet=?, iznos=?, odbijase=?, tip=? where oz_obustave_id=?");
        
        	for (int i=0;i<persistentObjects.size();i++) {
        		OzObustaveGridVO vo = (OzObustaveGridVO)persistentObjects.get(i);
        		 // Both branches give the getter's int, so 0 is stored as 0.
        		 stmt.setInt(1, vo.getPrioritet() == 0 ? 0 : new Integer(vo.getPrioritet()));
        		// A missing iznos is saved as zero.
        		stmt.setBigDecimal(2, vo.getIznos() == null ? BigDecimal.ZERO : vo.getIznos());
       			stmt.setInt(3, vo.getOdbijase()==0 ? 0 : new Integer(vo.getOdbijase()));
        		stmt.setInt(4, vo.getTip()==0 ? 0 : new Integer(vo.getTip()));
        			stmt.setInt(5, vo.getOzObustaveId());
        		stmt.execute();
        	}
        	// The commit comes before the reloads so that the reloaded data includes these
        	// changes. The finally block commits again on every path.
        	conn.commit();
        	frame.getGridObustaveDetalj().clearData();
        	frame.getGridObustaveDetalj().reloadData();
        	
        	frame.getGridObustave().getBottomTable().clearData();
        	frame.getGridObustave().getBottomTable().reload();
        	
        	// The saved objects are the submitted ones, and the count is their number.
        	return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
        	// Only SQLException is converted. Other exceptions propagate through the throws
        	// clause.
        	return new ErrorResponse(ex.getMessage());
        } finally {
        	// Failures in close or commit are ignored.
        	try {if (stmt!=null) stmt.close();conn.commit();} catch (SQLException ex) {}
        }
    }


    public Response deleteRecords(ArrayList persistentObjects) throws Exception { 
        PreparedStatement stmt = null;
        try {
        	// Each selected row is deleted by its id, one execute per row, before the single
        	// commit.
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
        	
        	
        	// A Boolean true response marks the delete as successful for the grid.
        	return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
        	return new ErrorResponse(ex.getMessage());
        } finally {
        	try {if (stmt!=null) stmt.close();conn.commit();} catch (SQLException ex) {}
        }
   }

}
