/*
 * Fills a search combo box with the accounts that at least one artikli_os row refers to, preceded
 * by a fixed entry with id "0" and name "0-Sva konta". The subquery limits kontni_plan to konto_id
 * values found in artikli_os, and every item is a KontniPlanLookupVO.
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
 * Ova klasa vrši punjenje combo box-a sa konntima osnovnih sredstava pri pretrazi
 */

public class KontniPlanOsComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        // An account used by many artikli_os rows still appears once, because the outer query
        // reads each kontni_plan row once. DISTINCT only shortens the subquery's list.
        String query =
                "SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                "FROM kontni_plan " +
                "WHERE kontni_plan.konto_id in (" +
                "SELECT DISTINCT artikli_os.konto_id " +
                "FROM artikli_os) " +
                "ORDER BY kontni_plan.konto_id";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
			
			// This entry is added before the query results, so it always comes first. It is
			// present even when artikli_os is empty, and it is counted in list.size().
			KontniPlanLookupVO vo = new KontniPlanLookupVO();
            vo.setKontoId("0");
            vo.setNazivKonta("0-Sva konta");
			list.add(vo);

        while (rset.next()) {
             vo = new KontniPlanLookupVO();
            vo.setKontoId(rset.getString(1));
            vo.setNazivKonta(rset.getString(2));
            list.add(vo);
        }
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanOsComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
