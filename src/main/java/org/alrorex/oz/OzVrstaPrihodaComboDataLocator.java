/*
 * Fetches every oz_vrsta_prihoda row, ordered by oz_vrsta_prihoda_id, and maps it to an
 * OzVrstaPrihodaLookupVO with id, naziv and kratak_naziv for a combo box. The final connection
 * field is filled once per instance; loadData opens a Statement per call, collects all rows,
 * returns them in a VOListResponse, and in finally closes the statement and commits whether the
 * query worked or not.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVrstaPrihodaComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_vrsta_prihoda.oz_vrsta_prihoda_id, "
                        + "oz_vrsta_prihoda.naziv, oz_vrsta_prihoda.kratak_naziv "
                        + "FROM oz_vrsta_prihoda "
                        + "ORDER BY oz_vrsta_prihoda.oz_vrsta_prihoda_id";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();

                    while (rset.next()) {
                    OzVrstaPrihodaLookupVO vo = new OzVrstaPrihodaLookupVO();
                    // Both the id and the names are read as strings, by their position in the
                    // SELECT list.
                    vo.setOzVrstaPrihodaId(rset.getString(1));
                    vo.setNazivVrstePrihoda(rset.getString(2));
                    vo.setKratakNazivVrstePrihoda(rset.getString(3));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzVrstaPrihodaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // Commit follows the close and runs even when an ErrorResponse is being returned;
                // an SQLException here does not change the response already chosen.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
}
