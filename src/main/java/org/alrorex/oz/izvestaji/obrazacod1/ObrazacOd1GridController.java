/*
 * Builds the rows of the report grid by calling the database function obrazac_od_1 with three
 * values from the frame's header form: subject id, calculation date and the indicator. If the
 * indicator is not set, it returns an empty list without querying. Each result row becomes an
 * ObrazacOd1GridVO holding the row number, a description and three decimal amounts. The connection
 * is obtained once in the constructor and reused by every load. After each load the statement is
 * closed and the connection committed.
 */
package org.alrorex.oz.izvestaji.obrazacod1;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.ObrazacOd1GridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ObrazacOd1GridController extends GridController implements GridDataLocator {

    /**
     * Supplies the header form whose value object gives the query arguments.
     */
    private ObrazacOd1Frame frame = null;
    /**
     * Shared by all calls to loadData and never replaced after construction.
     */
    private Connection conn = null;    

  public ObrazacOd1GridController(ObrazacOd1Frame frame) {
      conn = Konekcija.uzmiKonekciju();
      this.frame = frame;
  }
  
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,    
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {

    
    //Działanie na bazie
    
        PreparedStatement stmt = null;
        
        
        try {
            OzSubjektiOdVO voz = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
            // The function needs all three arguments, so without an indicator the grid gets an
            // empty list with a total count of zero.
            if (voz.getIndOpj() == null)
                return new VOListResponse(new ArrayList(), false, 0);
            // The arguments are placed into the SQL text in the function's order: subject id, the
            // quoted date, then the indicator as an int, e.g. obrazac_od_1(5,'<date>',2).
            String sql= "SELECT redbroj, opis, zakonsko, porodiljsko,invalidi FROM obrazac_od_1(" +
            voz.getSubjektiId() +
            ",'" +
            voz.getDatumObracuna() +
            "'," +
            voz.getIndOpj().intValue() +
            ")";
           
             stmt = conn.prepareStatement(sql);
              
             ResultSet rset = stmt.executeQuery();
             
             ArrayList list = new ArrayList();
             
             while (rset.next()) {
                 ObrazacOd1GridVO vo = new ObrazacOd1GridVO();
                 // Column indexes follow the order of the SELECT list: redbroj, opis, zakonsko,
                 // porodiljsko, invalidi.
                 vo.setRedniBroj(rset.getString(1));
                 vo.setOpis(rset.getString(2));
                 vo.setZakonsko(rset.getBigDecimal(3));
                 vo.setPorodiljsko(rset.getBigDecimal(4));
                 vo.setInvalidi(rset.getBigDecimal(5));
                 
                 list.add(vo);                 
             }
             
             // The false flag tells the grid there are no more rows, so the whole result comes in
             // one response whose total count is the list size.
             return new VOListResponse(list, false, list.size());
             
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            
            try {
                if (stmt != null)
                    stmt.close();
                
                // The commit ends the transaction the query ran in. If closing or committing
                // fails, the returned error response replaces the loaded rows.
                conn.commit();
            } catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            }
        } 
    }  
}
