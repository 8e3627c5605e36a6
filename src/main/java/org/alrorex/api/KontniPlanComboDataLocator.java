/*
 * Fills a combo box with every row of kontni_plan, unfiltered and ordered by konto_id, each as a
 * KontniPlanLookupVO of id and name. The analitika, customer/supplier and fixed-asset locators use
 * the same VO type, so those combos differ only in which accounts they offer.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KontniPlanLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa vrši punjenje svih vrsta konta u combo box
 */

public class KontniPlanComboDataLocator extends ItemsDataLocator {

    /**
     * This is captured when the locator is constructed, so the shared connection must be stored in
     * Konekcija beforehand.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        String query = 
                "SELECT kontni_plan.konto_id, kontni_plan.naziv " +                      
                "FROM kontni_plan " +
                "ORDER BY kontni_plan.konto_id";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KontniPlanLookupVO vo = new KontniPlanLookupVO();
            vo.setKontoId(rset.getString(1));
            vo.setNazivKonta(rset.getString(2));
            list.add(vo);
        }
        // The whole table is loaded in one pass, and the false flag says no more rows are pending.
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
