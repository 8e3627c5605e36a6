/*
 * Fills a combo box with distinct calculation dates for one subject, newest first, taken from one
 * of two tables chosen by an indicator. Callers set the subject with setSubjekt and the source
 * with setIndikatorObracuna before loadData runs. loadData builds one query and puts each date
 * into DatumObracunComboVO through setDatumObracuna, whichever table it came from. It returns the
 * whole set as one VOListResponse, or an ErrorResponse with the SQL message on failure.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DatumObracunComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The subject id is concatenated into the WHERE clause of either query. It stays 0 until
     * setSubjekt is called.
     */
    private int idSub;
    /**
     * The default 0 selects oz_obracun_zarada.datum_obracuna. Any other value, such as 1 or -1,
     * selects oz_doprinosi_van_ro.doprinosi_datum.
     */
    private int indikatorObracuna;

@Override
public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            
            String query = null;
            
            if (this.indikatorObracuna == 0) {
                query = "SELECT distinct  oz_obracun_zarada.datum_obracuna"
                    + " FROM oz_obracun_zarada "
                    + " WHERE oz_obracun_zarada.subjekti_id = " + this.idSub
                    + " ORDER BY datum_obracuna DESC";
            } else {
                query = "SELECT distinct  oz_doprinosi_van_ro.doprinosi_datum"
                    + " FROM oz_doprinosi_van_ro "
                    + " WHERE oz_doprinosi_van_ro.subjekti_id = " + this.idSub
                    + " ORDER BY doprinosi_datum DESC";
            }
            ResultSet rset = stmt.executeQuery(query);
            ArrayList<Object> list = new ArrayList();
            // Both branches select exactly one date column, so reading column 1 works for either
            // source.
            while (rset.next()) {
                DatumObracunComboVO vo = new DatumObracunComboVO();
                vo.setDatumObracuna(rset.getDate(1));
                list.add(vo);
            }
            // The false flag marks the list as complete, so the combo asks for no further pages.
            return new VOListResponse(list, false, list.size());
        }
        catch (SQLException ex) {
            Logger.getLogger(DatumObracunComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed after the response is built. A close failure is swallowed
            // and the built response is still returned.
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
    public void setIndikatorObracuna(int indikator){
        this.indikatorObracuna = indikator;
    }
}
