/*
 * Loads only the vrsta_porudzbine rows marked aktivna = 1 into VrstaPorudzbineLookupVO objects
 * holding the id, the description and the zakljucana flag, for an OpenSwing items control. Rows
 * are ordered by redosled and then by id, so ties in redosled still come out in a fixed order. SQL
 * failures are logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaPorudzbineComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // For example, rows with (redosled 2, id 5), (redosled 1, id 9) and (redosled 1, id 3)
            // come back as ids 3, 9, 5, and an inactive row never appears.
            String query = "SELECT vrsta_porudzbine.vrsta_porudzbine_id,vrsta_porudzbine.opis," +
                    "vrsta_porudzbine.zakljucana FROM vrsta_porudzbine " +
                    " WHERE vrsta_porudzbine.aktivna = 1 ORDER BY vrsta_porudzbine.redosled, vrsta_porudzbine.vrsta_porudzbine_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                VrstaPorudzbineLookupVO vo = new VrstaPorudzbineLookupVO();
                vo.setVrstaPorudzbineId(rset.getInt(1));
                vo.setVrstaPorudzbineOpis(rset.getString(2));
                vo.setVrstaPorudzbineZak(rset.getInt(3));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaPorudzbineComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after either return, so the statement, and with it its ResultSet, is closed
            // both on success and on failure.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
