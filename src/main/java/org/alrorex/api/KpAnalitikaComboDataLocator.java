/*
 * Fills a combo with the accounts from kontni_plan whose konto_id is among the values returned by
 * the database function get_uniq_gk_sub_konto for idSubjekt and whose analitika is non-zero,
 * sorted by konto_id. Each row becomes a KontniPlanLookupVO with the id, name and analitika code.
 * setSubjekt must be called before loadData, since idSubjekt starts at 0.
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

public class KpAnalitikaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT kontni_plan.konto_id, kontni_plan.naziv, kontni_plan.analitika "
                    + "FROM kontni_plan  WHERE kontni_plan.konto_id IN  ("
                    + "SELECT * FROM  get_uniq_gk_sub_konto(" + idSubjekt + ")) AND kontni_plan.analitika <> 0 ORDER BY kontni_plan.konto_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KontniPlanLookupVO vo = new KontniPlanLookupVO();
                vo.setKontoId(rset.getString(1));
                vo.setNazivKonta(rset.getString(2));
                vo.setKontoAnalitika(rset.getInt(3));
                list.add(vo);
            }
            // false marks the list as complete. An empty result gives an empty list, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KpAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is null when createStatement failed, so it is closed only when it was
                // created.
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
