/*
 * Supplies an OpenSwing items combo with every row of aop_brojevi, sorted by aop_id, as
 * AopBrojLookupVO objects. The connection comes from Konekcija.uzmiKonekciju() once, when the
 * instance is created; each loadData call opens and closes its own statement, and a SQLException
 * is logged and returned as an ErrorResponse instead of being thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.aopbr.AopBrojLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Alrorex From Open Swing</p>
 */
public class AopBrojComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();

    public AopBrojComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            String query = "SELECT aop_id, gruparacuna, pozicija FROM aop_brojevi ORDER BY aop_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            // Columns are read by position, so the SELECT order must match these setters: 1
            // aop_id, 2 gruparacuna, 3 pozicija.
            while (rset.next()) {
                AopBrojLookupVO vo = new AopBrojLookupVO();
                vo.setAopId(rset.getInt(1));
                vo.setGruparacuna(rset.getString(2));
                vo.setPozicija(rset.getString(3));

                list.add(vo);
            }
            // An empty table gives an empty list with size 0, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(AopBrojComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (final SQLException e) {
            }

        }
    }
}
