/*
 * Supplies the item list of document kinds allowed for one subject. A caller sets the subject with
 * setSubjekt, and then loadData selects the vrstadokumenta rows whose ids the database function
 * get_uniq_gk_sub_vd returns for that subject. The rows are mapped to VrstaDokumentaLookupVO
 * objects in a complete VOListResponse, and SQL errors are logged and returned as an
 * ErrorResponse.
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

public class VrstaDokumentaGkComboDataLocator extends ItemsDataLocator {
     
    private Connection conn;
    
    /**
     * Subject passed to the database function; 0 until setSubjekt is called.
     */
    private int idSubjekt;

    public VrstaDokumentaGkComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
    
    @Override
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // The id filter comes entirely from get_uniq_gk_sub_vd; e.g. subject 7
                        // yields 'get_uniq_gk_sub_vd(7)', and kinds are listed in id order. An
                        // empty function result gives an empty list, not an error.
                        String query="SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv "
                                   + "FROM vrstadokumenta "
                                   + " WHERE vrstadokumenta.vrstadokumenta_id IN  (SELECT * FROM  get_uniq_gk_sub_vd("+idSubjekt+")) ORDER BY vrstadokumenta_id";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VrstaDokumentaLookupVO vo=new VrstaDokumentaLookupVO();
                            vo.setVrstaDokumentaId(rset.getInt(1));
                            vo.setNazivDokumenta(rset.getString(2));
                            list.add(vo);
                        }
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        Logger.getLogger(VrstaDokumentaGkComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Takes effect on the next loadData call; a list that is already loaded is not refreshed here.
     */
    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }

    

    
}
