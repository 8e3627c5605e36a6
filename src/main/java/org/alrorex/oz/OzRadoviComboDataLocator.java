/*
 * Reads all rows of oz_radovi, ordered by oz_radovi_id, into OzRadoviLookupVO objects for a combo
 * box fed through OpenSwing's ItemsDataLocator. Each loadData call creates its own Statement on
 * the connection taken when the instance was built, maps each row by column position, and returns
 * the list. The finally block then closes the statement and commits, on success and on error
 * alike.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzRadoviLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzRadoviComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_radovi.oz_radovi_id, oz_radovi.opis, oz_radovi.dodatak, "
                        + "oz_radovi.radnajedinica, oz_radovi.oz_algoritam_id "
                        + "FROM oz_radovi "
                        + "ORDER BY oz_radovi.oz_radovi_id";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzRadoviLookupVO vo = new OzRadoviLookupVO();
                    vo.setOzRadoviId(rset.getInt(1));
                    vo.setOpisRada(rset.getString(2));  
                    // dodatak is read as a BigDecimal, so an SQL NULL stays null, while the getInt
                    // columns turn NULL into 0.
                    vo.setDodatakRada(rset.getBigDecimal(3));
                    vo.setRadnaJedinicaRada(rset.getInt(4));
                    vo.setOzAlgoritamId(rset.getInt(5));
                    
                    list.add(vo);
                }
                // false marks the list as complete with no further rows to fetch, and the total
                // count is the list size.
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzRadoviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
