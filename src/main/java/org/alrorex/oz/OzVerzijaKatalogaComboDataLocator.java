/*
 * Returns all oz_verzija_kataloga rows ordered by oz_verzija_kataloga_id as
 * OzVerzijaKatalogaLookupVO items for a combo box. loadData works on the connection obtained at
 * construction, creates a Statement for the call, maps id and naziv by column position, and
 * returns a single VOListResponse; closing the statement and committing happen in finally on every
 * path.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVerzijaKatalogaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVerzijaKatalogaComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_verzija_kataloga.oz_verzija_kataloga_id, "
                        + "oz_verzija_kataloga.naziv "
                        + "FROM oz_verzija_kataloga "
                        + "ORDER BY oz_verzija_kataloga.oz_verzija_kataloga_id";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzVerzijaKatalogaLookupVO vo = new OzVerzijaKatalogaLookupVO();
                    // A NULL id would arrive as 0 from getInt, since JDBC maps SQL NULL to zero
                    // for primitive getters.
                    vo.setOzVerzijaKatalogaId(rset.getInt(1));
                    vo.setNazivVerzijeKataloga(rset.getString(2));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());             
        } catch (SQLException ex) {
            Logger.getLogger(OzVerzijaKatalogaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Any SQLException from creating the statement, running the query or reading rows ends
            // here and becomes an ErrorResponse.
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
