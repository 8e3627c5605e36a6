/*
 * Supplies every row of vrsta_dokumenta_os, in id order, as VrstaDokumentaOsLookupVO items for an
 * items control. loadData runs one unfiltered query on the connection captured at construction and
 * copies each row's id and name. It returns a complete VOListResponse, or an ErrorResponse with
 * the SQL message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.VrstaDokumentaOsLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaDokumentaOsComboDataLocator extends ItemsDataLocator {
     
    /**
     * Captured once in the constructor; loads reuse it and close only their own Statement.
     */
    private Connection conn;

    public VrstaDokumentaOsComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
        
  
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // The query has no WHERE clause, so every row is listed; an empty table
                        // gives an empty, successful response.
                        String query="SELECT vrsta_dokumenta_os.vrsta_dokumenta_os_id,vrsta_dokumenta_os.naziv FROM vrsta_dokumenta_os  ORDER BY vrsta_dokumenta_os.vrsta_dokumenta_os_id";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VrstaDokumentaOsLookupVO vo=new VrstaDokumentaOsLookupVO();
                            vo.setVrstaDokumentaOsId(rset.getInt(1));
                            vo.setVrstaDokumentaOsNaziv(rset.getString(2));
                            list.add(vo);
                        }
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        Logger.getLogger(VrstaDokumentaOsComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                                        return new ErrorResponse(ex.getMessage());
            }    
            finally
            {
                        // Runs after the response is built; closing the Statement also closes
                        // rset, and a failure while closing is ignored, so it cannot replace the
                        // result.
                        try 
                           {
                                if(stmt!= null)
                                     stmt.close();
                           }
                          catch (SQLException ignore) {}
            }   
    }
}
