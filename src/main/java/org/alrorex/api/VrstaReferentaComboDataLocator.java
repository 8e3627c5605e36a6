/*
 * Reads every vrsta_referenta row into a VrstaReferentaVO holding its vrsta_id and naziv, and
 * returns them to an OpenSwing items control in one VOListResponse. Rows are sorted by naziv
 * rather than by id, so the list appears in name order. Any SQLException is logged and returned as
 * an ErrorResponse carrying its message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.referenti.VrstaReferentaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaReferentaComboDataLocator extends ItemsDataLocator {

    /**
     * Fetched when the locator is constructed, and every loadData call creates its statement on
     * this same connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    
    
    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try{
            stmt = conn.createStatement();
            String query = "SELECT vrsta_referenta.vrsta_id, vrsta_referenta.naziv " +
                           "FROM vrsta_referenta "+ 
                           "ORDER BY vrsta_referenta.naziv";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VrstaReferentaVO vo = new VrstaReferentaVO();
                vo.setVrstaId(rset.getInt(1));
                vo.setNazivVrste(rset.getString(2));
                list.add(vo);
            }
            // An empty table gives an empty list with a total of 0 rather than an error.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaReferentaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // If createStatement threw, stmt is null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
