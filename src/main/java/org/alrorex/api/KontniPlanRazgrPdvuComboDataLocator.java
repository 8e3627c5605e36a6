/*
 * Fills a combo box with the accounts whose kontrola_pdv is 4 or 5, ordered by konto_id. Each is a
 * KontniPlanRazgrPdvuLookupVO that keeps the id, the name and that kontrola_pdv value, so the two
 * kinds can be told apart after a choice. Unlike the RazgrPdv locator, this one has no setter, and
 * its filter never changes.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KontniPlanRazgrPdvuLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Usluga koja vrši punjenje konta prometa razgraničenog PDV-a ili prihoda 
 * razgraničenog PDV-a u combo box tabelu
 */

public class KontniPlanRazgrPdvuComboDataLocator extends ItemsDataLocator {

    /**
     * This is captured at construction from Konekcija, so the shared connection must already be
     * stored.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();        
        String query = 
                "SELECT kontni_plan.konto_id, kontni_plan.naziv, kontni_plan.kontrola_pdv " +                      
                "FROM kontni_plan " +
                "WHERE kontni_plan.kontrola_pdv = 4 OR " +
                "kontni_plan.kontrola_pdv = 5 " +
                "ORDER BY kontni_plan.konto_id";
        ResultSet rset;
        rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KontniPlanRazgrPdvuLookupVO vo = new KontniPlanRazgrPdvuLookupVO();
            vo.setKontoRazgrPdvId(rset.getString(1));
            vo.setNazivKontaRazgranicen(rset.getString(2));
            vo.setKontrolaPdvRazgranicen(rset.getInt(3));
            list.add(vo);
        }
        // Rows with any other kontrola_pdv, or NULL, are absent. If nothing matches, the result is
        // an empty list rather than an error.
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanRazgrPdvuComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        return new ErrorResponse(ex.getMessage());
    } finally {
        try {
            if(stmt != null)
                stmt.close();
        } catch (SQLException e) {
        }
    }            
  }
}
