/*
 * Fills a combo box with oz_strucna_sprema rows sorted by naziv, each turned into an
 * OzStrucnaSpremaLookupVO. loadData runs one SELECT per call on the connection obtained when the
 * instance was created, copies id and naziv by column position, and returns the whole list as one
 * VOListResponse. Closing the statement and committing happen in finally, after the return value
 * or error response has been built.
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

public class OzSSComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT oz_strucna_sprema_id, naziv, opis "
                        + " FROM oz_strucna_sprema "
                        + "ORDER BY oz_strucna_sprema.naziv";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzStrucnaSpremaLookupVO vo = new OzStrucnaSpremaLookupVO();
                    // getInt returns 0 when the id column is NULL, and getString returns null for
                    // a NULL naziv.
                    vo.setOzStrucnaSpremaId(rset.getInt(1));
                    vo.setNazivStrucnaSprema(rset.getString(2));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzSSComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Errors come back as an ErrorResponse holding the exception message, after a SEVERE
            // log entry.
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
