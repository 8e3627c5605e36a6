/*
 * Fills a combo box with accounts whose kontrola_pdv is 1 or 2. The list can be narrowed to one of
 * the two by a control value set through setKontrolaPdv before loadData. Each row becomes a
 * KontniPlanRazgrPdvLookupVO carrying konto_id, naziv and the kontrola_pdv number, ordered by
 * konto_id.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KontniPlanRazgrPdvLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Usluga koja vrši punjenje konta za promet sa razgraničenim PDV-om i bez
 * razgrnčenog PDV-a
 */

public class KontniPlanRazgrPdvComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The default 0 means no narrowing. The values 4 and 5 are the same kontrola_pdv values that
     * KontniPlanRazgrPdvuComboDataLocator lists.
     */
    private int idKontrola;
    

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();        
        String query;
        // idKontrola 4 leaves only kontrola_pdv 1, and 5 leaves only 2. Any other nonzero value,
        // such as 3, makes both conditions false and gives an empty list.
        if(idKontrola != 0)
          query = 
                "SELECT kontni_plan.konto_id, kontni_plan.naziv, kontni_plan.kontrola_pdv " +
                "FROM kontni_plan " +
                "WHERE (kontni_plan.kontrola_pdv = 1 AND " + idKontrola + " = 4) OR (kontni_plan.kontrola_pdv = 2 AND " + idKontrola + " = 5) " +
                "ORDER BY kontni_plan.konto_id";
        else
            query =
                    "SELECT kontni_plan.konto_id, kontni_plan.naziv, kontni_plan.kontrola_pdv " +
                "FROM kontni_plan " +
                "WHERE kontni_plan.kontrola_pdv = 1 OR kontni_plan.kontrola_pdv = 2 " +
                "ORDER BY kontni_plan.konto_id";
          
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KontniPlanRazgrPdvLookupVO vo = new KontniPlanRazgrPdvLookupVO();
            vo.setKontoId(rset.getString(1));
            vo.setNazivKonta(rset.getString(2));
            vo.setKontrolaPdv(rset.getInt(3));
            list.add(vo);
        }
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KontniPlanRazgrPdvComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
     * The value is stored as idKontrola and applies from the next loadData.
     */
    public void setKontrolaPdv(int idKontrola) {
        this.idKontrola = idKontrola;
    }
    
}
