/*
 * Fills a combo box with the distinct dates in oz_radne_liste for one subject, newest first. The
 * caller sets the subject with setSubjekt before loadData runs. loadData then queries on the
 * connection obtained at construction and puts each date into a DatumRlisteComboVO through
 * setDatumRliste. It returns them as one complete VOListResponse, or an ErrorResponse carrying the
 * SQL message.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.obracun.DatumRlisteComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DatumRlisteComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is concatenated into the WHERE clause and defaults to 0 until setSubjekt is
     * called.
     */
    private int idSub;

    @Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // DISTINCT keeps one entry per date, and DESC ordering puts the most recent date first
            // in the combo.
            String query = "SELECT distinct  oz_radne_liste.radne_liste_datum"
                    + " FROM oz_radne_liste "
                    + " WHERE oz_radne_liste.subjekti_id = " + this.idSub
                    + " ORDER BY oz_radne_liste.radne_liste_datum DESC";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                DatumRlisteComboVO vo = new DatumRlisteComboVO();
                vo.setDatumRliste(rset.getDate(1));
                list.add(vo);
            }

            // The false flag and the full size mark the list as complete. No rows gives an empty
            // list, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(DatumRlisteComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // This runs after the return value is computed. An exception from close is ignored, so
            // it cannot replace the response.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ew) {
            }
        }
    }
    public void setSubjekt(int idSub) {
        this.idSub = idSub;
    }
}
