/*
 * Supplies the oznaka_prethodnipdv codes as OznakaPrethodniPdvLookupVO items for a combo control,
 * each with its id and short name, ordered by id. There is no filter or setter, so each loadData
 * call runs the same query on the connection fetched at construction. It builds one VO per row and
 * returns them all in a single VOListResponse. On SQLException it returns an ErrorResponse
 * carrying the driver message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.OznakaPrethodniPdvLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OznakePrethodniComboDataLocator extends ItemsDataLocator {

    private Connection conn;

    public OznakePrethodniComboDataLocator() {
      conn = Konekcija.uzmiKonekciju();
    }

    public Response loadData(Class valueObjectType) {

        Statement stmt=null;

        try {

            ResultSet rset;
            stmt = conn.createStatement();

            // Ordering by id keeps the combo entries in the same order on every load.
            String query = "SELECT oznaka_prethodnipdv.oznaka_prethodnipdv_id, oznaka_prethodnipdv.kratak_naziv"
                    + " FROM oznaka_prethodnipdv"
                    + " ORDER BY oznaka_prethodnipdv.oznaka_prethodnipdv_id";
            rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();

            while(rset.next()) {
                OznakaPrethodniPdvLookupVO vo = new OznakaPrethodniPdvLookupVO();
                // The id is read as a string, so the VO keeps it as text and a NULL id stays null.
                vo.setOznakaPrethodniPdvId(rset.getString(1));
                vo.setKratakNazivPrethedni(rset.getString(2));
                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(OznakePrethodniComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closing the statement also closes its result set; no commit follows.
                    stmt.close();
                }
            } catch(SQLException ex) {
            }
        }        
    }

}
