/*
 * Supplies every document kind from vrstadokumenta, unfiltered and in id order, as
 * VrstaDokumentaLookupVO items. loadData queries the connection taken at construction, copies each
 * row's id and name, and returns a complete VOListResponse, or an ErrorResponse on SQL failure.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.VrstaDokumentaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaDokumentaSviComboDataLocator extends ItemsDataLocator {
     
    /**
     * Held for the lifetime of the locator; only statements are closed here.
     */
    private Connection conn;

    public VrstaDokumentaSviComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
    
    @Override
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // Unlike the type- and subject-filtered locators for the same table, no
                        // WHERE clause is used, so all kinds are returned.
                        String query="SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv"
                                   + " FROM vrstadokumenta ORDER BY vrstadokumenta.vrstadokumenta_id";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VrstaDokumentaLookupVO vo=new VrstaDokumentaLookupVO();
                            vo.setVrstaDokumentaId(rset.getInt(1));
                            vo.setNazivDokumenta(rset.getString(2));
                            list.add(vo);
                        }
                         // false says no more rows follow, and list.size() is reported as the
                         // total count, e.g. 12 rows read gives a total of 12.
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        // The exception is logged at SEVERE, and its message is
                                        // passed back inside an ErrorResponse.
                                        Logger.getLogger(VrstaDokumentaSviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                                        return new ErrorResponse(ex.getMessage());
            }    
            finally
            {
                        try 
                           {
                                if(stmt!= null)
                                     stmt.close();
                           }
                          catch (SQLException ignore) {}
            }   
    }

   
}
