/*
 * Supplies the item list of active vehicles for an items control. loadData selects rows with
 * aktivan = 1, maps id, registration number and name into VozilaLookupVO objects, and returns them
 * in one complete VOListResponse, or an ErrorResponse carrying the SQL message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.VozilaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VozilaComboDataLocator extends ItemsDataLocator {
     
    /**
     * Taken once at construction; every load reuses it and only the per-call Statement is closed.
     */
    private Connection conn;

    public VozilaComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
        
  
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // Only rows whose aktivan equals exactly 1 are listed, and ordering by id
                        // keeps the item order stable between loads.
                        String query="SELECT vozila.vozila_id,vozila.regbroj,vozila.naziv FROM vozila  WHERE vozila.aktivan = 1 ORDER BY vozila.vozila_id";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VozilaLookupVO vo=new VozilaLookupVO();
                            vo.setVozilaId(rset.getInt(1));
                            vo.setRegBrojVozila(rset.getString(2));
                            vo.setNazivVozila(rset.getString(3));
                            list.add(vo);
                        }
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        // The failure is logged at SEVERE and its message returned
                                        // as an ErrorResponse; the finally block still closes the
                                        // statement afterwards.
                                        Logger.getLogger(VozilaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
