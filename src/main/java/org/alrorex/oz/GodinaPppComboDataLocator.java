/*
 * Fills a combo box with the distinct years in oz_ppp for one subject, ascending. The caller sets
 * the subject with setIdSub before loadData runs. loadData reads each year as an int into a
 * GodinaPPPComboVO through setGodinap. It returns one complete VOListResponse, or an ErrorResponse
 * with the SQL message.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.ppp.GodinaPPPComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class GodinaPppComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is concatenated into the WHERE clause. It defaults to 0 when setIdSub is not
     * called.
     */
    private int idSub;

    @Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // DISTINCT leaves one row per year, and ORDER BY godina lists the earliest year first.
            String query = "SELECT distinct  oz_ppp.godina FROM oz_ppp"
                    + " WHERE oz_ppp.subjekti_id = " + this.idSub
                    + " ORDER BY godina";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                GodinaPPPComboVO vo = new GodinaPPPComboVO();
                // A NULL year would read as 0 through getInt.
                vo.setGodinap(rset.getInt(1));
                list.add(vo);
            }

            // The false flag marks the list as complete, so an empty result is still a valid,
            // empty combo.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(GodinaPppComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // A close failure is swallowed, so it never replaces the response already returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ew) {
            }
        }
    }
    
    
    public void setIdSub(int idSub) {
        this.idSub = idSub;
    }
}
