/*
 * Fills a combo with the analytic accounts that one referent has posted for one subject. The inner
 * query takes the distinct konto_id values in knjige_glavna that match both referenti_id and
 * subjekti_id and whose kontni_plan.analitika is non-zero, and the outer join to kontni_plan adds
 * each name. Both setReferent and setSubjekt should be called before loadData, because each id
 * starts at 0 and is read only when the query is built.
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

public class KontoReferentComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idReferent;
    private int idSubjekt;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT kontni_plan.konto_id,kontni_plan.naziv FROM ("
                    + " SELECT distinct knjige_glavna.konto_id FROM knjige_glavna, kontni_plan"
                    + " WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND kontni_plan.analitika <> 0 "
                    + " AND knjige_glavna.referenti_id = " + idReferent
                    + " AND knjige_glavna.subjekti_id = " + idSubjekt + " )a, kontni_plan"
                    + " WHERE a.konto_id = kontni_plan.konto_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KontniPlanLookupVO vo = new KontniPlanLookupVO();
                vo.setKontoId(rset.getString(1));
                vo.setNazivKonta(rset.getString(2));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KontoReferentComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is still null if createStatement failed, so it is closed only when it was
                // created.
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    public void setReferent(int referent) {
        this.idReferent = referent;
    }

    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
