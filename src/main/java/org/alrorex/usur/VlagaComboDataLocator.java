/*
 * Builds the combo items for usur_vlaga: every row, ordered by vrsta, becomes a UsurVlagaVO with
 * its id, vrsta and procenat. An SQLException is logged and returned as an ErrorResponse, so
 * loadData does not throw it.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.usur.UsurVlagaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VlagaComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained at construction, so one Connection serves every load on this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {

        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            String query = "SELECT usur_vlaga.usur_vlaga_id,usur_vlaga.vrsta,usur_vlaga.procenat FROM usur_vlaga  ORDER BY usur_vlaga.vrsta";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                UsurVlagaVO vo = new UsurVlagaVO();
                
                // The three reads match the SELECT order: a row (4, B, 13.00) gives id 4, vrsta B,
                // procenat 13.00.
                vo.setUsurVlagaId(rset.getInt(1));
                vo.setVrstaUsurVlaga(rset.getString(2));
                vo.setProcenatUsurVlaga(rset.getBigDecimal(3));

                list.add(vo);

            }

            return new VOListResponse(list, false, list.size());


        } catch (SQLException ex) {
            Logger.getLogger(VlagaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());

        } finally {
            // Closing the statement also closes its ResultSet under JDBC, and a failure to close
            // is ignored.
            try {
                // If createStatement threw, stmt is null and there is nothing to close.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }

        }
    }

}
