/*
 * Supplies a combo box with every oz_radna_mesta row as an OzRmLookupVO holding its id and naziv,
 * sorted by naziv. The connection is fetched once per instance, while loadData opens a fresh
 * Statement per call, builds the list, and in the finally block closes the statement and commits,
 * whether the read succeeded or threw.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzRmLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzRmComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_radna_mesta.oz_radnamesta_id, "
                        + "oz_radna_mesta.naziv "
                        + "FROM oz_radna_mesta "
                        + "ORDER BY oz_radna_mesta.naziv";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzRmLookupVO vo = new OzRmLookupVO();
                    vo.setOzRadnamestaId(rset.getInt(1));
                    vo.setNazivRm(rset.getString(2));
                    
                    list.add(vo);
                }
                // An empty table yields an empty list with total 0 rather than an error; false
                // tells OpenSwing the list is complete.
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzRmComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // A failed query is logged at SEVERE and returned as an ErrorResponse with the
            // exception message instead of propagating.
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
