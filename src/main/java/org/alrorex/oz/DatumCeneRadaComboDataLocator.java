/*
 * Fills a combo box with the distinct dates in oz_cena_rada_rjed for one subject, oldest first.
 * The caller sets the subject with setIdSub before loadData runs. loadData builds one query on the
 * connection taken when the instance was created. It wraps each date in a DatumCeneRadaComboVO and
 * returns the set as one complete VOListResponse, or an ErrorResponse with the SQL message if the
 * query fails.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.obracun.DatumCeneRadaComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DatumCeneRadaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is pasted straight into the WHERE clause as a number. If setIdSub is never
     * called, the query asks for subject 0.
     */
    private int idSub = 0;

    @Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // DISTINCT collapses rows that share a date, so each date appears once in the combo.
            // For example, with idSub 7 the clause reads "subjekti_id = 7".
            String query = "SELECT distinct  oz_cena_rada_rjed.datum FROM oz_cena_rada_rjed"
                    + " WHERE oz_cena_rada_rjed.subjekti_id = " + this.idSub
                    + " ORDER BY oz_cena_rada_rjed.datum";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                DatumCeneRadaComboVO vo = new DatumCeneRadaComboVO();
                vo.setDatumCeneRada(rset.getDate(1));
                list.add(vo);
            }

            // The false flag tells the combo there are no more rows to fetch, and the size is the
            // full count. An empty table therefore gives an empty but complete list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(DatumCeneRadaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // This runs after the return value is built. A failure while closing the statement is
            // swallowed, so it never replaces the response already chosen.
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
