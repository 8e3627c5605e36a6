/*
 * Supplies an OpenSwing items control with every oz_zalba_tuzba row, ordered by id, as
 * OzZalbaTuzbaLookupVO objects carrying the integer id and the short name. Each loadData call runs
 * one query on the connection taken at construction, then closes the statement and commits
 * whatever the outcome.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzZalbaTuzbaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzZalbaTuzbaComboDataLocator extends ItemsDataLocator {

    private Connection conn
            = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT oz_zalba_tuzba.oz_zalba_tuzba_id, oz_zalba_tuzba.kratak_naziv FROM oz_zalba_tuzba ORDER BY oz_zalba_tuzba.oz_zalba_tuzba_id";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzZalbaTuzbaLookupVO vo = new OzZalbaTuzbaLookupVO();
                // A NULL id would arrive as 0, since getInt maps SQL NULL to zero.
                vo.setOzZalbaTuzbaId(rset.getInt(1));
                vo.setKratakNazivZalbaTuzba(rset.getString(2));

                list.add(vo);
            }

            // The whole result is returned at once; false means no further rows exist, and
            // list.size() is reported as the total.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzZalbaTuzbaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Only the exception message is passed back; the full stack trace stays in the log.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

}
