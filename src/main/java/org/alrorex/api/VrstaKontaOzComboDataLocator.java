/*
 * Loads all vrsta_konta_oz rows ordered by the vrsta column and maps the vrsta and opis columns
 * into VrstaDpKr1VO objects for an OpenSwing items control. A failing query is logged at SEVERE
 * and reported as an ErrorResponse, and the finally block closes the statement on both paths.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.VrstaDpKr1VO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaKontaOzComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT vrsta_konta_oz.vrsta,vrsta_konta_oz.opis "
                         + "FROM vrsta_konta_oz  "
                         + "ORDER BY vrsta_konta_oz.vrsta";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                VrstaDpKr1VO vo = new VrstaDpKr1VO();
                // getInt turns a SQL NULL into 0, so a row without a vrsta value appears with
                // vrsta 0.
                vo.setVrsta(rset.getInt(1));
                vo.setOpis(rset.getString(2));
                list.add(vo);
            }
            // All rows are returned in one response with no further page, and the count equals the
            // list size.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaKontaOzComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
