/*
 * Provides the oz_strucna_sprema entries, sorted by naziv, as OzStrucnaSpremaLookupVO items for a
 * combo box. Each loadData call issues one SELECT on the connection fetched when the instance was
 * created, copies id and naziv from every row, and returns the complete list; statement close and
 * commit follow in finally whatever the outcome.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzStrucnaSpremaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzStrucnaSpremaComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                // Sorting by naziv, not by id, fixes the order in which the entries reach the
                // combo box.
                String query = "SELECT oz_strucna_sprema_id, naziv "
                        + "FROM oz_strucna_sprema "
                        + "ORDER BY oz_strucna_sprema.naziv";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzStrucnaSpremaLookupVO vo = new OzStrucnaSpremaLookupVO();
                    vo.setOzStrucnaSpremaId(rset.getInt(1));
                    vo.setNazivStrucnaSprema(rset.getString(2));
                    
                    list.add(vo);
                }
                // The third argument is the total row count, equal here to the list size because
                // the query has no paging.
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzStrucnaSpremaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
