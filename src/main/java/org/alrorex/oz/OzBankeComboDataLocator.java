/*
 * Fills a combo box with every bank in oz_banke, giving each bank's id and name, sorted by name.
 * No filter is set, so loadData can run as soon as the instance exists. It builds an
 * OzBankeLookupVO per row and returns one complete VOListResponse, or an ErrorResponse with the
 * SQL message on failure. It commits on the instance connection in its finally block.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzBankeLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzBankeComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // Sorting by naziv lists the banks alphabetically by name instead of by id.
            String query = "SELECT oz_banke_id, naziv FROM oz_banke ORDER BY oz_banke.naziv";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                OzBankeLookupVO vo = new OzBankeLookupVO();
                // Column 1 is the id and column 2 the name, matching the SELECT order.
                vo.setOzBankeId(rset.getInt(1));
                vo.setNazivBanke(rset.getString(2));
                list.add(vo);

            }

            // The false flag marks the list as complete. An empty table yields an empty combo.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzBankeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commits after the read. Any SQLException from close or commit is swallowed.
                this.conn.commit();
            } catch (SQLException ew) {
            }
        }
    }
}
