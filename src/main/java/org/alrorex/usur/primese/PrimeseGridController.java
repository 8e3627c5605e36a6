/*
 * Grid side of PrimesePanel: lists all usur_primese rows ordered by id through QueryUtil and keeps
 * the detail form following the selection while the form is read-only. Deletes run as three steps
 * that share preDeleteN: it is recorded in beforeDeleteGrid, rows are removed by id in
 * deleteRecords, and afterDeleteGrid picks a row near the removed one. An empty grid after loading
 * puts the form in insert mode with focus on the id field.
 */
package org.alrorex.usur.primese;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.UsurPrimeseVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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
import org.openswing.swing.util.java.Consts;

/**
 * <p>Title: PrimeseGridController </p>
 *
 * <p>Description: Controler klasa za PrimesePanel</p>
 *
 */
public class PrimeseGridController extends GridController implements GridDataLocator {
    private PrimesePanel frame = null;
    /**
     * Grid row selected when the delete started; afterDeleteGrid compares it with the remaining
     * row count.
     */
    private int preDeleteN;
    public PrimeseGridController(PrimesePanel frame) {
        this.frame = frame;
    }
    
    /**
     * The clicked row is selected before the reload because PrimeseDetaljController.loadData takes
     * its key from the selected row.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
                
        frame.getFormPanel().reload();
       
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // A non-empty grid leaves the form as it is.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {            
            frame.getFormPanel().setMode(Consts.INSERT);
            frame.getSifraId().requestFocus();        
        }      
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
              
        // Every id cell is painted red, whatever its value.
        if (attributedName.equals("usurPrimeseId")) {
            return new Color(255,100,100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }    
    
    @SuppressWarnings("unchecked")
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            
            // The base query has no WHERE clause; the grid's filters and sort order are applied by
            // QueryUtil through the attribute map below.
            String sql = "SELECT usur_primese.usur_primese_id,usur_primese.vrsta,usur_primese.procenat FROM usur_primese ORDER BY usur_primese.usur_primese_id";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("usurPrimeseId", "usur_primese.usur_primese_id");
            attribute2dbField.put("vrstaUsurPrimese", "usur_primese.vrsta");
            attribute2dbField.put("procenatUsurPrimese", "usur_primese.procenat");

            // "1" and "0" are passed as the database's true and false values.
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, new ArrayList(), attribute2dbField, UsurPrimeseVO.class, "1", "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);


        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    
    public boolean beforeDeleteGrid(GridControl grid) {
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    /**
     * The statement is re-executed for each object in list order; the commit in finally keeps
     * deletes that ran before any failure, while the failure itself is returned as an
     * ErrorResponse.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {           
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from usur_primese WHERE usur_primese_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                UsurPrimeseVO vo = (UsurPrimeseVO) persistentObjects.get(i);
                stmt.setInt(1,vo.getUsurPrimeseId());                                
                stmt.execute();                
            }
            return new VOResponse(new Boolean(true));
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) { }
        }
    }

    /**
     * Unlike the selection logic, the empty case here does not switch modes: a blank UsurPrimeseVO
     * is set and pulled into the controls, clearing the form. Example: with 3 rows and row 2
     * deleted, preDeleteN is 2 and the count becomes 2, so row 1 is selected and reloaded.
     */
    public void afterDeleteGrid() {

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
        }
        
        if (brojRedova == 0) {
            frame.getFormPanel().getVOModel().setValueObject(new UsurPrimeseVO());
            frame.getFormPanel().pull();
            return;
        }
        
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
            return;
        }

        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
            return;
        }
    }
    
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Primese";
        gridOpts.setTitle(naslov);
    }

    /**
     * The form follows the grid only in read-only mode, so a form in edit or insert mode keeps its
     * contents when the selection moves; -1 (no row) is ignored.
     */
    @Override
    public void rowChanged(int rowNumber) {
         if (rowNumber != -1) {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                // The row is selected before the reload so the detail controller's loadData reads
                // this row's id.
                frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }



    
    

}
