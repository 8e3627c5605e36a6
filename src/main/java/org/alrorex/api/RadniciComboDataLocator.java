/*
 * Fills a combo with the radnik rows whose aktivan column equals 1, each mapped to a
 * RadniciLookupVO with radnik_id, prezime, ime and jmbg. loadData runs one query on the connection
 * held since construction and copies the rows in radnik_id order. It returns them as a complete
 * VOListResponse, or an ErrorResponse carrying the SQL message. The statement is closed afterwards
 * on both paths.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.RadniciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class RadniciComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();


    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Only rows with aktivan = 1 are listed, so a radnik with any other value, or NULL, is
            // left out. Ordering by radnik_id keeps the list in id order, not name order.
            String query = "SELECT radnik.radnik_id,radnik.prezime,radnik.ime,radnik.jmbg "
                    + "FROM radnik  "
                    + "WHERE radnik.aktivan = 1 "
                    + "ORDER BY radnik.radnik_id";


            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            RadniciLookupVO vo;

            while (rset.next()) {
                vo = new RadniciLookupVO();
                vo.setRadnikId(rset.getInt(1));
                vo.setRadnikPrezime(rset.getString(2));
                vo.setRadnikIme(rset.getString(3));
                // jmbg is read with getString, so the VO receives it as text.
                vo.setRadnikJmbg(rset.getString(4));
                
                list.add(vo);

            }
            // false marks the list as complete; if no radnik is active the list is empty but still
            // a success.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(RadniciComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Logged at SEVERE, and the message is handed back inside the response instead of
            // being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                stmt.close();
            } catch (SQLException ex) {
            }
        }
    }
}
