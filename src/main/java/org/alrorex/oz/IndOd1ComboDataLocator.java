/*
 * Fills a combo box with the distinct positive vrsta values from oz_obracun_doprinosi for one
 * subject and one calculation date, ascending. Callers set the subject with setIdSub and the date
 * with setDatum before loadData runs. loadData puts each value into an IndOpjComboVO and returns
 * one complete VOListResponse, or an ErrorResponse with the SQL message. It commits on the
 * instance connection in its finally block.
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

import org.alrorex.VOObjekti.oz.izvestaji.IndOpjComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class IndOd1ComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSub;
    /**
     * The date starts at millisecond 0 of the epoch, so an unset date still formats to a valid
     * literal. A query made before setDatum is called matches only that date.
     */
    private Date datum = new Date(0l);

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();

            // this.datum is concatenated through java.sql.Date.toString, which gives the
            // yyyy-mm-dd form placed inside quotes. For example, idSub 5 yields "subjekti_id = 5".
            String query = "SELECT distinct  oz_obracun_doprinosi.vrsta"
                    + " FROM oz_obracun_doprinosi "
                    + " WHERE oz_obracun_doprinosi.datum_obracuna = '" + this.datum + "'"
                    + " AND oz_obracun_doprinosi.subjekti_id = " + this.idSub
                    + " AND oz_obracun_doprinosi.vrsta > 0"
                    + " ORDER BY oz_obracun_doprinosi.vrsta";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();

            while (rset.next()) {
                IndOpjComboVO vo = new IndOpjComboVO();
                vo.setIndOpj(rset.getInt(1));
                list.add(vo);
            }

            // The false flag marks the list as complete.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(IndOd1ComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commits after the read. Any SQLException from closing or committing is
                // swallowed and the response stands.
                this.conn.commit();
            } catch (SQLException ew) {
            }
        }
    }
    
    public void setIdSub(int idSub) {
        this.idSub = idSub;
    }
    
    /**
     * A null argument would make the query text contain 'null'.
     */
    public void setDatum(Date datum){
        this.datum = datum;
    }
}
