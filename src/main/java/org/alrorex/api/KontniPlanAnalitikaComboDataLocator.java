/*
 * Fills a combo box with only the chart-of-accounts rows whose analitika is not 0, ordered by
 * konto_id. Each row becomes a KontniPlanLookupVO holding konto_id and naziv. The list comes back
 * as a VOListResponse, or an ErrorResponse carrying the SQL message.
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
 * Ova klasa prikazuje u combo kutiji samo konta kod kojih je analitika razlicita od 0
 */

public class KontniPlanAnalitikaComboDataLocator extends ItemsDataLocator {
    
    /**
     * This is taken from Konekcija when the locator is created, so the shared connection must be
     * stored first. Replacing the connection afterwards does not affect this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

   
    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        // Rows with a NULL analitika are left out as well, because in SQL NULL <> 0 is not true.
        String query =
                "SELECT kontni_plan.konto_id, kontni_plan.naziv " +                      
                "FROM kontni_plan " +
                "WHERE kontni_plan.analitika  <> 0 " +
                "ORDER BY kontni_plan.konto_id";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KontniPlanLookupVO vo = new KontniPlanLookupVO();
            vo.setKontoId(rset.getString(1));
            vo.setNazivKonta(rset.getString(2));
            list.add(vo);
        }
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
