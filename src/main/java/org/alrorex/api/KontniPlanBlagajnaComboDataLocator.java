/*
 * Fills a combo box with the cash-register accounts, meaning the kontni_plan rows whose blagajna
 * equals 1, ordered by konto_id. Each row becomes a KontniPlanBlagajnaLookupVO. That VO uses its
 * own id and name setters, which are distinct from the ones in KontniPlanLookupVO.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KontniPlanBlagajnaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa vrši punjenje combo box-a za odabir blagajne redom
 */

public class KontniPlanBlagajnaComboDataLocator extends ItemsDataLocator {

    /**
     * This is read once at construction, so Konekcija.cuvajKonekciju must have run before the
     * locator is built.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        // Only the exact value 1 matches, so rows with blagajna 0, 2 or NULL are left out.
        String query = 
                "SELECT kontni_plan.konto_id, kontni_plan.naziv " +                      
                "FROM kontni_plan " +
                "WHERE kontni_plan.blagajna = 1 " +
                "ORDER BY kontni_plan.konto_id";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KontniPlanBlagajnaLookupVO vo = new KontniPlanBlagajnaLookupVO();
            vo.setKontoBlagajnaId(rset.getString(1));
            vo.setNazivKontaBlagajna(rset.getString(2));
            list.add(vo);
        }
        // An empty result gives an empty, complete list rather than an error.
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanBlagajnaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
