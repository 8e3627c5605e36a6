/*
 * Loads all vrsta_sablona rows ordered by id into VrstaSablonaVO objects carrying the id, the
 * description and the row's vrsta column, for an OpenSwing items control. The whole table is
 * returned in one response with no paging. An SQLException is logged and turned into an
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

import org.alrorex.VOObjekti.vrsdok.VrstaSablonaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaSablonaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT vrsta_sablona.vrsta_sablona_id,vrsta_sablona.opis,vrsta_sablona.vrsta " +
                "FROM vrsta_sablona  ORDER BY vrsta_sablona.vrsta_sablona_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                VrstaSablonaVO vo = new VrstaSablonaVO();
                vo.setVrstaSablonaId(rset.getInt(1));
                vo.setOpisVrsteSablona(rset.getString(2));
                // The third SELECT column, vrsta, is read by position as an int, so reordering the
                // SELECT list would shift these indexes.
                vo.setVrstaVrstaSablona(rset.getInt(3));
                list.add(vo);
            }
            // false marks that no more rows follow, and list.size() is the total count; for
            // example, 4 rows give a count of 4.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaSablonaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // After a failed createStatement stmt is null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }

}
