/*
 * Fills a combo box with every row of oz_algoritam, giving each row's id and description, ordered
 * by id. No filter is set, so loadData can run as soon as the instance exists. It builds an
 * OzAlgoritamLookupVO per row and returns them as one complete VOListResponse, or an ErrorResponse
 * with the SQL message on failure. It commits on the instance connection in its finally block.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzAlgoritamLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzAlgoritmiComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // The query has no WHERE clause, so the combo lists every algorithm. Ordering by id
            // keeps the list in a stable order.
            String query = "SELECT oz_algoritam_id, opis FROM oz_algoritam ORDER BY oz_algoritam.oz_algoritam_id";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                OzAlgoritamLookupVO vo = new OzAlgoritamLookupVO();
                // Column 1 is the id and column 2 the description, matching the SELECT order.
                vo.setOzAlgoritamId(rset.getInt(1));
                vo.setOpisAlgoritam(rset.getString(2));
                list.add(vo);

            }

            // The false flag and the full size mark the list as complete.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzAlgoritmiComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commits after the read. Failures closing or committing are swallowed, so
                // the response is unaffected.
                this.conn.commit();
            } catch (SQLException ew) {
            }
        }
    }
}
