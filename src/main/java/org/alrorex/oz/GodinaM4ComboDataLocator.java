/*
 * Fills a combo box with the distinct years recorded in oz_obrazacm4 for one subject, in ascending
 * order. The caller sets the subject with setIdSub before loadData runs. loadData reads each year
 * as an int into a GodinaM4ComboVO and returns them as one complete VOListResponse, or an
 * ErrorResponse on SQL failure. It then commits on the shared instance connection in its finally
 * block.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.m4.GodinaM4ComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class GodinaM4ComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is concatenated into the WHERE clause. It stays 0 until setIdSub is called.
     */
    private int idSub;

    @Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            String query = "SELECT distinct  oz_obrazacm4.godina FROM oz_obrazacm4"
                    + " WHERE oz_obrazacM4.subjekti_id = " + this.idSub
                    + " ORDER BY godina";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                GodinaM4ComboVO vo = new GodinaM4ComboVO();
                // getInt returns 0 for an SQL NULL, so a NULL year would appear as 0 in the combo.
                vo.setGodinaM4(rset.getInt(1));
                list.add(vo);
            }

            // The false flag and the full size tell the combo the list is complete.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(GodinaM4ComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commits the connection's current transaction after the read. The commit
                // runs after close, and any SQLException from either call is swallowed, so the
                // returned response never changes.
                this.conn.commit();
            } catch (SQLException ew) {
            }
        }
    }
    
    public void setIdSub(int idSub) {
        this.idSub = idSub;
    }

}
