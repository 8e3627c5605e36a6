/*
 * Supplies the item list for a combo control. loadData reads every account from kontni_plan,
 * ordered by konto_id, and turns each row into a KontniPlanZalihaLookupVO holding the account id
 * and its name. The connection is obtained once, when the object is built, and is reused on each
 * load. A SQL failure is logged and returned as an ErrorResponse instead of being thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KontniPlanZalihaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KontniPlanZalihaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan ORDER BY kontni_plan.konto_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KontniPlanZalihaLookupVO vo = new KontniPlanZalihaLookupVO();
                vo.setZaliha(rset.getString(1));
                vo.setZalihaNaziv(rset.getString(2));
                list.add(vo);
            }
            // The whole list is returned in one block: false says no further rows remain, and the
            // list size is given as the total count.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KontniPlanZalihaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt stays null if createStatement throws, so it is closed only when it was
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
