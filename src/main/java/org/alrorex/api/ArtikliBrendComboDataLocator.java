/*
 * Supplies an OpenSwing combo with all brands from artikli_brend, sorted by oznaka_brenda, as
 * ArtikliBrendVO objects holding the brand mark as an int and its description. It keeps no
 * connection field and asks Konekcija.uzmiKonekciju() for one on each loadData call; the statement
 * is closed in finally, and a SQLException is logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.ArtikliBrendVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class ArtikliBrendComboDataLocator extends ItemsDataLocator {

    public ArtikliBrendComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT oznaka_brenda, opis FROM artikli_brend ORDER BY artikli_brend.oznaka_brenda";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();

            while (rset.next()) {
                ArtikliBrendVO vo = new ArtikliBrendVO();
                // Read by position: column 1 must be numeric for getInt, and column 2 is the text
                // shown with it.
                vo.setOznakaBrenda(rset.getInt(1));
                vo.setOpisBrenda(rset.getString(2));
                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ArtikliBrendComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }
}
