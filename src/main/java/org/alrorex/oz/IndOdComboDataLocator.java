/*
 * Fills a combo box with the distinct indod values in oz_obracun_zarada for one subject and one
 * calculation date, ascending. Only rows with oz_radovi_id 330 count, and rows whose indod is 99
 * are excluded. Callers set the subject with setIdSub and the date with setDatum before loadData
 * runs. loadData maps each value into an IndOdComboVO and returns one complete VOListResponse, or
 * an ErrorResponse with the SQL message.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.izvestaji.IndOdComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class IndOdComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSub;
    /**
     * The default is epoch millisecond 0, so the query text stays well formed before setDatum is
     * called.
     */
    private Date datum = new Date(0l);

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // The date is inserted through java.sql.Date.toString as a quoted yyyy-mm-dd literal.
            // The 330 and 99 filters are fixed in the text and cannot be changed through setters.
            String query = "SELECT distinct  oz_obracun_zarada.indod"
                    + " FROM oz_obracun_zarada "
                    + " WHERE oz_obracun_zarada.oz_radovi_id = 330 AND oz_obracun_zarada.datum_obracuna = '" + this.datum + "'"
                    + " AND oz_obracun_zarada.indod <> 99 AND oz_obracun_zarada.subjekti_id = " + this.idSub
                    + " ORDER BY indod";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                IndOdComboVO vo = new IndOdComboVO();
                // A NULL indod would read as 0 through getInt.
                vo.setIndOd(rset.getInt(1));
                list.add(vo);
            }

            // The false flag and the full size tell the combo that every value is already loaded.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(IndOdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // A close failure is swallowed, so the response built in the try block is returned
            // unchanged.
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
    
    public void setDatum(Date datum){
        this.datum = datum;
    }
}
