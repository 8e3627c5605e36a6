/*
 * Supplies every vrsta_dpkr1 row, ordered by vrsta, as VrstaDpKr1VO items. loadData runs one
 * unfiltered query on the connection taken at construction and copies the numeric vrsta and its
 * opis text. It returns a complete VOListResponse or, on SQL failure, an ErrorResponse with the
 * exception message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.VrstaDpKr1VO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaDpKr1ComboDataLocator extends ItemsDataLocator {
     
    private Connection conn;

    public VrstaDpKr1ComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
        
  
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // vrsta is both the sort key and the first selected column, and the reads
                        // below go by position, so the SELECT order must match them.
                        String query="SELECT vrsta_dpkr1.vrsta,vrsta_dpkr1.opis FROM vrsta_dpkr1  ORDER BY vrsta_dpkr1.vrsta";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VrstaDpKr1VO vo=new VrstaDpKr1VO();
                            // A NULL vrsta would come back as 0 from getInt.
                            vo.setVrsta(rset.getInt(1));
                            vo.setOpis(rset.getString(2));
                            list.add(vo);
                        }
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        Logger.getLogger(VrstaDpKr1ComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                                        return new ErrorResponse(ex.getMessage());
            }    
            finally
            {
                        // Closing the Statement in finally also closes rset; errors while closing
                        // are swallowed.
                        try 
                           {
                                if(stmt!= null)
                                     stmt.close();
                           }
                          catch (SQLException ignore) {}
            }   
    }
}
