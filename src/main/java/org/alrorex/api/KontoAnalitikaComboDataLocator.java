/*
 * Fills a combo with the analytic accounts a given subject has used. The query picks the distinct
 * konto_id values that appear in knjige_glavna for idSubjekt and whose kontni_plan.analitika is
 * non-zero, then joins them back to kontni_plan for the name and the analitika value. Each row
 * becomes a KontniPlanLookupVO. setSubjekt must be called before loadData, because until then
 * idSubjekt is 0 and the query filters on subject 0.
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

public class KontoAnalitikaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idReferent;
    private int idSubjekt;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The inner DISTINCT keeps one row per account even when the account has many
            // postings. The outer join to kontni_plan then adds the columns the combo shows,
            // sorted by konto_id.
            String query = "SELECT kontni_plan.konto_id,kontni_plan.naziv,kontni_plan.analitika FROM (" + " SELECT distinct knjige_glavna.konto_id FROM knjige_glavna, kontni_plan"
                    + " WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND kontni_plan.analitika <> 0 " + " AND knjige_glavna.subjekti_id = " + idSubjekt + " )a, kontni_plan"
                    + " WHERE a.konto_id = kontni_plan.konto_id ORDER BY kontni_plan.konto_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KontniPlanLookupVO vo = new KontniPlanLookupVO();
                vo.setKontoId(rset.getString(1));
                vo.setNazivKonta(rset.getString(2));
                // Column 3 is read with getInt, so a SQL NULL there becomes 0.
                vo.setKontoAnalitika(rset.getInt(3));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KontoAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // This closes the statement, which also closes its ResultSet. stmt is null if
                // createStatement failed, so it is closed only when it was created.
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
