/*
 * Reads every vrsta_robe_izvoz row, ordered by its id, into VrstaRobeIzvozLookupVO objects with
 * the id and description, and returns them in a single VOListResponse for an OpenSwing items
 * control. The connection is taken once at construction and reused. An SQLException is logged at
 * SEVERE and reported as an ErrorResponse with its message rather than thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.izvoz.VrstaRobeIzvozLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaRobeIzvozComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT vrsta_robe_izvoz.vrsta_robe_izvoz_id,vrsta_robe_izvoz.opis " +
                    "FROM vrsta_robe_izvoz  ORDER BY vrsta_robe_izvoz.vrsta_robe_izvoz_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                VrstaRobeIzvozLookupVO vo = new VrstaRobeIzvozLookupVO();
                // Columns are read by position: column 1 is the id as an int, where NULL becomes
                // 0, and column 2 is the description as a String, where NULL stays null.
                vo.setVrstaRobeIzvozId(rset.getInt(1));
                vo.setVrstaRobeOpis(rset.getString(2));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaRobeIzvozComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // If createStatement failed, stmt is null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
