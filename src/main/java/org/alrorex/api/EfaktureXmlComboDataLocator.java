/*
 * Fills an OpenSwing combo or lookup with all rows of e_fakture_xml, ordered by veza, as
 * EfaktureLookupXmlVO objects carrying id, name and veza. Each loadData call runs the same fixed
 * query, closes its statement and then commits on the connection taken when the instance was
 * built. A query failure is logged and reported as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.partneri.EfaktureLookupXmlVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class EfaktureXmlComboDataLocator extends ItemsDataLocator {
    
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
                
        try {
            stmt = conn.createStatement();            
            String query = ("SELECT e_fakture_xml_id, naziv, veza FROM e_fakture_xml ORDER BY e_fakture_xml.veza");
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                EfaktureLookupXmlVO vo = new EfaktureLookupXmlVO();
                vo.setEfaktureXmlid(rset.getInt(1));
                vo.setNaziveFaktureXml(rset.getString(2));
                vo.setVezaeFaktureXml(rset.getInt(3));
                list.add(vo);                 
            }
            return new VOListResponse(list, false, list.size());
           
        } catch(SQLException ex) {
            Logger.getLogger(EfaktureXmlComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { 
                if(stmt != null) stmt.close();
                // Runs only after the statement closes without error; SQLExceptions from either
                // call are discarded, so the returned response is unaffected.
                conn.commit();
            } catch (SQLException ex) { }
        }
    }
}
