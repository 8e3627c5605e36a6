/*
 * Supplies an OpenSwing combo with every assortment from the asortiman table, sorted by id, as
 * AsortimanVO objects holding id and description. The connection is taken from
 * Konekcija.uzmiKonekciju() once per instance; each loadData call opens and closes its own
 * statement, and a SQLException is logged and returned as an ErrorResponse rather than thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class AsortimanArtikalaComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public AsortimanArtikalaComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            String query = "SELECT asortiman.asortiman_id, asortiman.opis FROM asortiman ORDER BY asortiman_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            // Columns are read by position: 1 is asortiman_id as an int, 2 is opis; an empty table
            // gives an empty list, not an error.
            while (rset.next()) {
                AsortimanVO vo = new AsortimanVO();
                vo.setAsortimanId(rset.getInt(1));
                vo.setOpisAsortiman(rset.getString(2));

                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(AsortimanArtikalaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (final SQLException e) {
            }
        }
    }
}
