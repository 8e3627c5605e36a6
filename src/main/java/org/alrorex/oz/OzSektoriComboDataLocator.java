/*
 * Loads all oz_sektori rows, sorted by naziv, as OzSektoriVO objects for a combo box backed by
 * OpenSwing. The connection is bound when the locator is constructed; each loadData call creates a
 * Statement, walks the result set once, returns a VOListResponse with the full list, and finally
 * closes the statement and commits.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzSektoriVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzSektoriComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_sektori_id, naziv "
                        + "FROM oz_sektori "
                        + "ORDER BY oz_sektori.naziv";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzSektoriVO vo = new OzSektoriVO();
                    // Values are read by position in the SELECT list, so reordering the columns in
                    // the query requires changing these indexes too.
                    vo.setOzSektoriId(rset.getInt(1));
                    vo.setNaziv(rset.getString(2));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzSektoriComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // The commit runs on both outcomes, after the statement close, ending the
                // transaction this read took part in.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
}
