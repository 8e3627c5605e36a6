/*
 * Provides an OpenSwing combo with the id, naziv and jmere of every usur_artikli row, sorted by
 * naziv, as UsurArtikalLookupVO objects. On an SQLException the error is logged at SEVERE and its
 * message is returned in an ErrorResponse.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.usur.UsurArtikalLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class UsurArtikalComboDataLocator extends ItemsDataLocator {

    /**
     * Assigned once when the locator is constructed and used by every loadData call on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {

        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            String query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere FROM usur_artikli  ORDER BY usur_artikli.naziv";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                UsurArtikalLookupVO vo = new UsurArtikalLookupVO();
                
                // Reads follow the SELECT order: column 1 is the id, 2 is naziv, 3 is jmere.
                vo.setUsurArtikliId(rset.getInt(1));
                vo.setUsurNazivArtikla(rset.getString(2));
                vo.setUsurJmere(rset.getString(3));

                list.add(vo);

            }

            // An empty table yields an empty list with length 0; false marks that no further rows
            // remain.
            return new VOListResponse(list, false, list.size());


        } catch (SQLException ex) {
            Logger.getLogger(UsurArtikalComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                // stmt stays null when createStatement throws, so it is closed only when it was
                // created.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }

        }
    }

}
