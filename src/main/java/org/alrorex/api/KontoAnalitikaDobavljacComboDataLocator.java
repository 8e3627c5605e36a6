/*
 * Fills a combo with the accounts a subject has posted to whose kontni_plan.analitika equals 2,
 * sorted by konto_id. The inner query collects the distinct konto_id values from knjige_glavna for
 * idSubjekt, and the outer join to kontni_plan adds each account's name. Each row becomes a
 * KontniPlanLookupVO with the id and name only. setSubjekt has to run before loadData, or the
 * filter uses the default subject 0.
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

//  Objekat ove klase se prosledjuje pokazivacu i popunjava se tabela sa analitikama.

public class KontoAnalitikaDobavljacComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idReferent;
    private int idSubjekt;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = 
                    "SELECT kontni_plan.konto_id,kontni_plan.naziv FROM (" +
                    " SELECT distinct knjige_glavna.konto_id FROM knjige_glavna, kontni_plan" +
                    " WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND kontni_plan.analitika = 2 " +
                    " AND knjige_glavna.subjekti_id = " + idSubjekt + " )a, kontni_plan" +
                    " WHERE a.konto_id = kontni_plan.konto_id ORDER BY kontni_plan.konto_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KontniPlanLookupVO vo = new KontniPlanLookupVO();
                vo.setKontoId(rset.getString(1));
                vo.setNazivKonta(rset.getString(2));
                list.add(vo);
            }
            // false tells the combo that no more rows follow, and list.size() is given as the
            // total count.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KontoAnalitikaDobavljacComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
