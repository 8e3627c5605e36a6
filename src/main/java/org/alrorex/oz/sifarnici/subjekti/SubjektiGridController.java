/*
 * Backs a grid listing the records of oz_subjekti joined with their subject and municipality, and
 * keeps the form panel of the same frame in step with the grid's selected row. Rows are loaded
 * through QueryUtil, so grid filters and sorting are mapped onto the SQL columns. Deletes run
 * against a connection shared by all the methods. Before a delete, beforeDeleteGrid stores the
 * selected row index in preDeleteN, and afterDeleteGrid uses it to pick which row to select and
 * show in the form afterwards.
 */
package org.alrorex.oz.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiVO;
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

public class SubjektiGridController extends GridController implements GridDataLocator {

    private SubjektiFrame frame = null;
    /**
     * One connection from Konekcija is used for both loading and deleting, and deleteRecords
     * commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    private int preDeleteN=0;

    public SubjektiGridController(SubjektiFrame frame) {
        this.frame = frame;
    }


    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject)
    {
        // The clicked row is selected before the reload because the form panel loads whatever row
        // is selected.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    @Override
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        try
        {
            // Inner join over three tables, so a subject whose subjekti_id or oz_opstine_id has no
            // match in the other tables does not appear in the grid.
            String sql = "SELECT oz_subjekti.oz_subjekti_id,subjekti.kratak_naziv,subjekti.subjekti_sifra,oz_opstine.naziv "
                    + "FROM oz_subjekti, oz_opstine, subjekti "
                    + "WHERE oz_subjekti.subjekti_id = subjekti.subjekti_id AND oz_subjekti.oz_opstine_id = oz_opstine.oz_opstine_id " 
                    + "ORDER BY subjekti.subjekti_sifra";

            // Maps each OzSubjektiGridVO attribute to its qualified column so QueryUtil can turn
            // grid filters and sort columns into SQL on the right table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozSubjektiId","oz_subjekti.oz_subjekti_id");
            attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
            attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
            attribute2dbField.put("nazivOpstine","oz_opstine.naziv");

	    return QueryUtil.getQuery(
                 conn,
                 sql,
                 new ArrayList(),
                 attribute2dbField,
		 OzSubjektiGridVO.class,
	         "Y",
	         "N",
	         new GridParams(action,
				startIndex,
				filteredColumns,
				currentSortedColumns,
				currentSortedVersusColumns,
				otherGridParams),false);

}
catch(Exception ex) {
  // Any failure, including a bad SQL or mapping, becomes an ErrorResponse carrying only the
  // exception message.
  return new ErrorResponse(ex.getMessage());
}
}

    @Override
   public void loadDataCompleted(boolean error) {
   }

     public boolean beforeDeleteGrid(GridControl grid)
    {
        // Captured before the rows are removed, because the index is needed after the grid has
        // shrunk.
        this.preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }
    public Response deleteRecords(ArrayList persistentObjects) throws Exception
    {
        PreparedStatement stmt=null;
    try {
      stmt = conn.prepareStatement("delete from oz_subjekti WHERE oz_subjekti_id = ?");
       // Each id is deleted with its own execute on the same statement. The first SQLException
       // stops the loop, so later rows are not attempted.
       for(int i=0;i<persistentObjects.size();i++) {
            // A value that is not an OzSubjektiGridVO throws ClassCastException, which is not
            // caught here and leaves the method. The finally block still runs.
            OzSubjektiGridVO vo = (OzSubjektiGridVO)persistentObjects.get(i);
            stmt.setInt(1,vo.getOzSubjektiId());
            stmt.execute();
        }
        // The deletes are committed by the finally block, not here.
        return new VOResponse(true);
    }
    catch(SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
        // A failed delete aborts the transaction, so this commit rolls back the deletes before it
        // as well.
        try {
            if (stmt != null) stmt.close();
            conn.commit();
        }
        catch (SQLException e) {
        }
    }
   }



     public void afterDeleteGrid()
    {
        // Example with five rows and row 1 selected before the delete: four rows remain, 4 is
        // greater than 1, and index 1, the row that moved up into the deleted slot, is selected
        // and loaded.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        if(brojRedova>0)
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
        if(brojRedova==0)
        {
            // With an empty grid the form is cleared by pulling an empty value object into its
            // controls.
            frame.getFormPanel().getVOModel().setValueObject(new OzSubjektiVO());
            frame.getFormPanel().pull();
            return;
        }
        // The deleted row was the last one. For example, with five rows and index 4 selected, four
        // rows remain and index 3, the new last row, is selected.
        if(brojRedova==this.preDeleteN)
        {
            frame.getGrid().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
            frame.getFormPanel().reload();
            return;
        }
        if(brojRedova>preDeleteN)
        {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().reload();
            return;
        }
        
    }


     public void rowChanged(int rowNumber)
    {
        // -1 means no row is selected. The form then keeps its current contents.
        if (rowNumber != -1)
        {
            // Only a read-only form follows the selection, so moving in the grid does not reload a
            // form that is being edited or filled in.
            if(frame.getFormPanel().getMode() == Consts.READONLY)
            {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
