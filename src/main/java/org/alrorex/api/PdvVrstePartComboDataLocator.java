/*
 * Lists the partner VAT kinds whose ulaz_izlaz flag is 'U' for a lookup, ordered by kind. The
 * query has no parameters, so every call gives the same rows unless the table changes. Rows are
 * mapped by position into PdvVrstePartLookupVO objects holding the kind and its description.
 * Failures are logged and returned as an ErrorResponse, and the statement is closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PdvVrstePartLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PdvVrstePartComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            // Only rows flagged 'U' come back. An empty table, or no 'U' rows, gives an empty list
            // rather than an error.
            String query = "SELECT pdv_vrsta_partnera.vrsta, pdv_vrsta_partnera.opis "
            + "FROM pdv_vrsta_partnera "
            + "WHERE pdv_vrsta_partnera.ulaz_izlaz = 'U'  "
            + "ORDER BY pdv_vrsta_partnera.vrsta";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList<PdvVrstePartLookupVO> list = new ArrayList<PdvVrstePartLookupVO>();
            while (rset.next()) {
                PdvVrstePartLookupVO vo = new PdvVrstePartLookupVO();
                // The first column goes to the kind and the second to its description, matching
                // the order in the SELECT.
                vo.setVrstaPdv(rset.getString(1));
                vo.setOpisVrstePdv(rset.getString(2));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PdvVrstePartComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());             
        } finally {
            try {
                if (stmt != null) {
                    // The result set is closed along with this statement under JDBC rules. Errors
                    // from the close are ignored so the response stays as it was.
                    stmt.close();
                }
            } catch (SQLException sqle) {}
        }
    }
}
