/*
 * Reads all vrsta_sredstva rows ordered by id into VrstaSredstvaLookupVO objects holding the id
 * and naziv, and returns them to an OpenSwing items control as one VOListResponse. The connection
 * comes from Konekcija.uzmiKonekciju() on every call rather than from a field. An SQLException is
 * logged at SEVERE and returned as an ErrorResponse carrying its message.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.VrstaSredstvaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaSredstvaComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try{
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT vrsta_sredstva.vrsta_sredstva_id, vrsta_sredstva.naziv " +
                           "FROM vrsta_sredstva "+
                           "ORDER BY vrsta_sredstva.vrsta_sredstva_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VrstaSredstvaLookupVO vo = new VrstaSredstvaLookupVO();
                // Read by position: a NULL id becomes 0 through getInt, while a NULL naziv stays
                // null.
                vo.setVrstaSredstvaId(rset.getInt(1));
                vo.setNazivVrsteSredstva(rset.getString(2));
                list.add(vo);
            }
            // An empty table yields an empty list with a count of 0, not an ErrorResponse.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaSredstvaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // If createStatement threw, stmt is null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
