/*
 * Reads every oz_tip_isplatioca row, ordered by oz_tip_isplatioca_id, into OzTipIsplatiocaLookupVO
 * objects carrying the id, naziv and kratak_naziv for a combo box. The connection is taken once
 * per locator instance; each loadData call creates a Statement, builds the list in one pass over
 * the result set, and returns it, after which the finally block closes the statement and commits.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzTipIsplatiocaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzTipIsplatiocaComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_tip_isplatioca.oz_tip_isplatioca_id, "
                        + "oz_tip_isplatioca.naziv, "
                        + "oz_tip_isplatioca.kratak_naziv "
                        + "FROM oz_tip_isplatioca "
                        + "ORDER BY oz_tip_isplatioca.oz_tip_isplatioca_id";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzTipIsplatiocaLookupVO vo = new OzTipIsplatiocaLookupVO();
                    vo.setOzTipIsplatiocaId(rset.getInt(1));
                    vo.setNazivTipaIsplatioca(rset.getString(2));
                    // kratak_naziv is the third column of the SELECT; getString leaves NULL values
                    // as null.
                    vo.setKratakNazivTipaIsplatioca(rset.getString(3));
                    
                    list.add(vo);
                }
                // Example: three rows in the table give a list of three value objects in id order,
                // a total of 3 and false for further rows.
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzTipIsplatiocaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
}
