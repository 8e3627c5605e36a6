/*
 * Reads oz_vrsta_primaoca ordered by its id and returns each row as an OzVrstaPrimaocaLookupVO for
 * an OpenSwing items control. The id is read as a string and the name is copied unchanged. Any
 * SQLException is logged at SEVERE level and turned into an ErrorResponse carrying its message.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVrstaPrimaocaComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained once at construction; every load reuses it and commits on it in the finally block.
     */
    private final Connection conn
            = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT oz_vrsta_primaoca.oz_vrsta_primaoca_id, oz_vrsta_primaoca.naziv FROM oz_vrsta_primaoca ORDER BY oz_vrsta_primaoca.oz_vrsta_primaoca_id";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzVrstaPrimaocaLookupVO vo = new OzVrstaPrimaocaLookupVO();
                vo.setOzVrstaPrimaocaId(rset.getString(1));
                vo.setNazivVrstePrimaoca(rset.getString(2));

                list.add(vo);
            }

            // An empty table gives an empty list, not an error; false marks the list as complete.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzVrstaPrimaocaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
