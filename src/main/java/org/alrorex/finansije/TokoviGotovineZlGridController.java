/*
 * Serves an OpenSwing grid that shows the tokovi_gotovine_zl rows of the subject currently chosen
 * in the TokoviGotovine frame. loadData builds a SELECT filtered by the frame's subject id. It
 * passes that SQL, with a map from value-object attributes to columns, to QueryUtil.getQuery,
 * which returns the requested page of TokoviGotovineZlGridVO rows. updateRecords writes back only
 * aop_id for each edited row, and deleteRecords removes rows by id, both on the one shared
 * connection with rollback on error and commit at the end. After a load or a delete, the selection
 * in the frame's grid is reset.
 */
package org.alrorex.finansije;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.gk.TokoviGotovineZlGridVO;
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

public final class TokoviGotovineZlGridController extends GridController  implements GridDataLocator {

    /**
     * Owning frame; it supplies the subject id for the query and the grid whose selection is
     * adjusted after loads and deletes.
     */
    private TokoviGotovine frame = null;        
    /**
     * Single connection taken once at construction and used by every query, update and delete
     * here; commit and rollback are called on it directly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int pk=0;

    public TokoviGotovineZlGridController(TokoviGotovine frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {

            // The subject id is joined into the SQL text, which is why getQuery below gets an
            // empty parameter list; the ORDER BY returns rows in id order.
            String sql = "SELECT "
                    + "tokovi_gotovine_zl.tokovi_gotovine_zl_id,"
                    + "tokovi_gotovine_zl.konto_id,"
                    + "tokovi_gotovine_zl.aop_id,"
                    + "tokovi_gotovine_zl.duguje_pocst,"
                    + "tokovi_gotovine_zl.potrazuje_pocst,"
                    + "tokovi_gotovine_zl.duguje_promet,"
                    + "tokovi_gotovine_zl.potrazuje_promet,"
                    + "tokovi_gotovine_zl.total_duguje,"
                    + "tokovi_gotovine_zl.total_potrazuje,"
                    + "tokovi_gotovine_zl.saldo_duguje,"
                    + "tokovi_gotovine_zl.saldo_potrazuje,"
                    + "tokovi_gotovine_zl.subjekti_id "+

                    "FROM tokovi_gotovine_zl "+

                    "WHERE "
                    + "tokovi_gotovine_zl.subjekti_id = " + frame.getIdSubjekta() + " "+

                    "ORDER BY tokovi_gotovine_zl.tokovi_gotovine_zl_id";

            // Keys are the TokoviGotovineZlGridVO attribute names the grid works with. QueryUtil
            // uses this map to fill each VO from its column and to turn a grid filter or sort on
            // an attribute into the matching column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tokoviGotovineZlId", "tokovi_gotovine_zl.tokovi_gotovine_zl_id");
            attribute2dbField.put("kontoId", "tokovi_gotovine_zl.konto_id");
            attribute2dbField.put("aopId", "tokovi_gotovine_zl.aop_id");
            attribute2dbField.put("dugujePocst", "tokovi_gotovine_zl.duguje_pocst");
            attribute2dbField.put("potrazujePocst", "tokovi_gotovine_zl.potrazuje_pocst");
            attribute2dbField.put("dugujePromet", "tokovi_gotovine_zl.duguje_promet");
            attribute2dbField.put("potrazujePromet", "tokovi_gotovine_zl.potrazuje_promet");
            attribute2dbField.put("totalDuguje", "tokovi_gotovine_zl.total_duguje");
            attribute2dbField.put("totalPotrazuje", "tokovi_gotovine_zl.total_potrazuje");
            attribute2dbField.put("saldoDuguje", "tokovi_gotovine_zl.saldo_duguje");
            attribute2dbField.put("saldoPotrazuje", "tokovi_gotovine_zl.saldo_potrazuje");
            attribute2dbField.put("subjektiId", "tokovi_gotovine_zl.subjekti_id");

            // GridParams carries the action and start index for paging plus the grid's filter and
            // sort state, so QueryUtil applies paging, filtering and sorting on top of the base
            // SQL.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    TokoviGotovineZlGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);

        } catch (Exception ex) {
            
            // Any exception comes back to the grid as an ErrorResponse carrying its message
            // instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response updateRecords(
            int[] rowNumbers, 
            ArrayList oldPersistentObjects, 
            ArrayList persistentObjects) throws Exception {
        
        PreparedStatement stmt = null;               
        
        try {

            // Only aop_id is changed; every other column of an edited row is left as stored.
            stmt = this.conn.prepareStatement("update tokovi_gotovine_zl set aop_id=? where tokovi_gotovine_zl_id =?");
            
            // Rows are written one statement at a time in list order, so a failure on row 3 of 5
            // stops the loop after rows 1 and 2 have already executed.
            for (int i = 0; i < persistentObjects.size(); i++) {

                TokoviGotovineZlGridVO vo = (TokoviGotovineZlGridVO) persistentObjects.get(i);
                
                stmt.setInt(1, vo.getAopId());               
                stmt.setInt(2, vo.getTokoviGotovineZlId()); 

                stmt.execute();                                          
            }
                       
            // The same objects are returned to the grid as its new values, with false meaning
            // there are no further rows to load.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
            
        } catch (SQLException ex) {
            
            try {
                this.conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            
            try {
               
                if (stmt != null) {
                    
                    stmt.close();
                    
                }               
                // Commit runs in finally; rows updated before a failing statement were rolled back,
                // and SQL errors from close or commit are dropped.
                this.conn.commit();
                
            } catch (SQLException ex1) {
                
            }
        }
    }
    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception{
        
        // Selected row index captured before anything is deleted, so the follow-up selection can
        // be placed relative to where the user was.
        int preDelete = frame.getGridZakljucniList().getSelectedRow();           
        PreparedStatement stmt = null;
        
        try {

            stmt = this.conn.prepareStatement("delete from tokovi_gotovine_zl WHERE tokovi_gotovine_zl_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {

                TokoviGotovineZlGridVO vo = (TokoviGotovineZlGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getTokoviGotovineZlId());               

                stmt.execute();                
            }
            
            // Deferred to run later on the event thread, once the current event handling has
            // finished. Example: with 5 rows and row 4 (the last) selected, deleting it leaves 4
            // rows, equal to preDelete, so index 3, the new last row, is selected. With row 2
            // selected, 4 rows remain, more than 2, so index 2, the row that moved up, is
            // selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    
                    int brojRedova = frame.getGridZakljucniList().getVOListTableModel().getRowCount();                                                
                    
                    if(brojRedova == preDelete){
                        
                        frame.getGridZakljucniList().setRowSelectionInterval(preDelete-1, preDelete-1);                    
                    }
                    
                    // When several rows are deleted and fewer than preDelete remain, neither
                    // branch runs and the selection is left to the grid.
                    if(brojRedova > preDelete){
                        
                        frame.getGridZakljucniList().setRowSelectionInterval(preDelete, preDelete);                          
                    }                                        
                    
                    
                }  // run metoda
            });
            
            // VOResponse(true) reports success to the grid.
            return new VOResponse(true);
            
        } catch (SQLException ex) {
            
            try {
                this.conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
            
        } finally {
            
            try {
               
                if (stmt != null) {
                    
                    stmt.close();                    
                }                
                // As in updateRecords, commit always runs; deletes done before a failing row were
                // rolled back.
                conn.commit();
                
            } catch (SQLException ex) {
                
                
            }
            
        }
        
    }
    
     public void loadDataCompleted(boolean error) {
        
         // Runs after every load regardless of the error flag: the first row is selected when any
         // rows came back, otherwise the selection is cleared.
         if(frame.getGridZakljucniList().getVOListTableModel().getRowCount()>0){
         
             frame.getGridZakljucniList().setRowSelectionInterval(0, 0);
             
         }else{
           
             frame.getGridZakljucniList().clearSelection();
         }        
    }
    
    public void rowChanged(int rowNumber) {

    }        
    
}
