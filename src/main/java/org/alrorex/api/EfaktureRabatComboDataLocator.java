/*
 * Loads every row of e_fakture_rabat, ordered by its veza column, into EfaktureLookupRabatVO
 * objects holding id, name and veza for an OpenSwing combo or lookup. After each load, whether it
 * succeeds or fails, the statement is closed and the connection is committed. SQL errors in the
 * query are logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.partneri.EfaktureLookupRabatVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class EfaktureRabatComboDataLocator extends ItemsDataLocator {
    
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
                
        try {
            stmt = conn.createStatement();            
            String query = ("SELECT e_fakture_rabat_id, naziv, veza FROM e_fakture_rabat ORDER BY e_fakture_rabat.veza");
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                EfaktureLookupRabatVO vo = new EfaktureLookupRabatVO();
                vo.setEfaktureRabatId(rset.getInt(1));
                vo.setNaziveFaktureRabat(rset.getString(2));
                vo.setVezaeFaktureRabat(rset.getInt(3));
                list.add(vo);                 
            }
            return new VOListResponse(list, false, list.size());
           
        } catch(SQLException ex) {
            Logger.getLogger(EfaktureRabatComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { 
                if(stmt != null) stmt.close();
                // Ends the current transaction on the connection after the read. The commit is
                // skipped if closing the statement throws, and any exception from the commit
                // itself is swallowed.
                conn.commit();
            } catch (SQLException ex) { }
        }
    }
}
