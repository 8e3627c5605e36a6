/*
 * Reads every country from the drzave table, sorted by name, into DrzaveLookupVO objects for an
 * OpenSwing combo or lookup, keeping the id, code and name. The query has no parameters, so each
 * loadData call returns the full list. SQL failures are logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.DrzaveLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DrzaveComboDataLocator extends ItemsDataLocator {

    /**
     * Opened once per instance and reused by every load; loadData does not close it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
                
        try {
            stmt = conn.createStatement();            
            String query = ("SELECT drzave_id, oznaka, naziv FROM drzave ORDER BY naziv");
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                DrzaveLookupVO vo = new DrzaveLookupVO();
                vo.setDrzaveId(rset.getInt(1));
                vo.setOznakaDrzave(rset.getString(2));
                vo.setNazivDrzave(rset.getString(3));
                list.add(vo);                 
            }
            return new VOListResponse(list, false, list.size());
           
        } catch(SQLException ex) {
            Logger.getLogger(DrzaveComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Under JDBC, closing the statement also closes its result set. A failure while
            // closing is ignored, so it cannot replace the response already returned.
            try { if(stmt != null) stmt.close(); } catch (SQLException ex) { }
        }
    }
}
