/*
 * Loads the oz_vrsta_olaksice rows, ordered by oz_vrsta_olaksice_id, as OzVrstaOlaksiceLookupVO
 * items for a combo box. The connection field is final and set when the instance is created; each
 * loadData call creates a Statement, copies id and naziv from every row, returns the list in one
 * VOListResponse, and then closes the statement and commits in finally.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaOlaksiceLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVrstaOlaksiceComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_vrsta_olaksice.oz_vrsta_olaksice_id, "
                        + "oz_vrsta_olaksice.naziv "
                        + "FROM oz_vrsta_olaksice "
                        + "ORDER BY oz_vrsta_olaksice.oz_vrsta_olaksice_id";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzVrstaOlaksiceLookupVO vo = new OzVrstaOlaksiceLookupVO();
                    // The id is read with getString, so the value object holds it as text and a
                    // NULL id stays null.
                    vo.setOzVrstaOlaksiceId(rset.getString(1));
                    vo.setNazivVrsteOlaksice(rset.getString(2));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzVrstaOlaksiceComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // On failure the combo receives an ErrorResponse carrying the exception message, and
            // the details are logged at SEVERE.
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
