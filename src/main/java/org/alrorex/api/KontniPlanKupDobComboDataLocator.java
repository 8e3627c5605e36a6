/*
 * Fills a combo box with accounts chosen by their analitika column. The filter value is set by the
 * caller through setIndikatorAnalitika before loadData runs. That value is written into the SQL as
 * an int and picks one of two branches of the WHERE clause. Results become KontniPlanLookupVO
 * items ordered by konto_id.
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
 * Ova klasa prikazuje sintetička i analitička konta u zavisnosti od analitika
 * u combo box-u
 */

public class KontniPlanKupDobComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0 means no specific analitika is requested, and the value stays 0 until the setter is
     * called.
     */
    private int indikatorAnalitika = 0;

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        // With 3, the clause becomes (3 <> 0 AND analitika = 3) OR (3 = 0 AND ...), so only rows
        // with analitika 3 come back. With 0, it reduces to analitika <> 0, the same set the
        // analitika locator lists.
        String query = 
                "SELECT kontni_plan.konto_id, kontni_plan.naziv " +                      
                "FROM kontni_plan " +
                "WHERE (" + indikatorAnalitika + " <> 0 AND " +
                "kontni_plan.analitika = " + indikatorAnalitika + ") OR (" +
                indikatorAnalitika + " = 0 AND " +
                "kontni_plan.analitika <> 0) " +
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
        Logger.getLogger(KontniPlanKupDobComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        return new ErrorResponse(ex.getMessage());
    } finally {
        try {
            if(stmt != null)
                stmt.close();
        } catch (SQLException e) {
        }
    }            
  }

    /**
     * The new value takes effect on the next loadData call.
     */
    public void setIndikatorAnalitika(int indikatorAnalitika) {
        this.indikatorAnalitika = indikatorAnalitika;
    }
}
