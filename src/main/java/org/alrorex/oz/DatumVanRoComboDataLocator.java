/*
 * Fills a combo box with the distinct doprinosi_datum values in oz_doprinosi_van_ro for one
 * subject, newest first. The caller sets the subject with setSubjekt before loadData runs. Each
 * date is stored through setDatumRliste on a DatumRlisteComboVO and returned in one complete
 * VOListResponse. An SQLException becomes an ErrorResponse with its message.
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

public class DatumVanRoComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is concatenated into the WHERE clause. It is 0 until setSubjekt is called.
     */
    private int idSub;

    @Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // The query text matches DatumVanRoPsComboDataLocator's. The two differ only in which
            // setter receives the date.
            String query = "SELECT distinct  oz_doprinosi_van_ro.doprinosi_datum"
                    + " FROM oz_doprinosi_van_ro "
                    + " WHERE oz_doprinosi_van_ro.subjekti_id = " + this.idSub
                    + " ORDER BY oz_doprinosi_van_ro.doprinosi_datum DESC";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                // The date goes into the setDatumRliste property, so a combo bound to that
                // property sees these values.
                DatumRlisteComboVO vo = new DatumRlisteComboVO();
                vo.setDatumRliste(rset.getDate(1));
                list.add(vo);
            }

            // The false flag marks the list as complete, and the size equals the number of dates
            // read.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(DatumVanRoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // A close failure is swallowed after the response is built.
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
