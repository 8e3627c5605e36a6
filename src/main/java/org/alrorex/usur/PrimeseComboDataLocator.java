/*
 * Fills an OpenSwing combo with all usur_primese rows sorted by vrsta, each as a UsurPrimeseVO
 * with its id, vrsta and procenat. A SQL failure is logged and handed back as an ErrorResponse
 * instead of propagating.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.usur.UsurPrimeseVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PrimeseComboDataLocator extends ItemsDataLocator {

    /**
     * Fetched when the locator is created, then shared by all its loadData calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {

        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            String query = "SELECT usur_primese.usur_primese_id,usur_primese.vrsta,usur_primese.procenat FROM usur_primese  ORDER BY usur_primese.vrsta";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                UsurPrimeseVO vo = new UsurPrimeseVO();
                
                vo.setUsurPrimeseId(rset.getInt(1));
                vo.setVrstaUsurPrimese(rset.getString(2));
                // procenat is read as BigDecimal, so a value such as 2.50 keeps its scale, and a
                // NULL column gives null.
                vo.setProcenatUsurPrimese(rset.getBigDecimal(3));

                list.add(vo);

            }

            // No more rows are pending (false), and the reported length equals the list size.
            return new VOListResponse(list, false, list.size());


        } catch (SQLException ex) {
            Logger.getLogger(PrimeseComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                // If createStatement failed, stmt is null and there is nothing to close.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }

        }
    }

}
