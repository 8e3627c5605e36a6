/*
 * Supplies an OpenSwing combo with every usur_hltezina row, ordered by vrsta. Each row becomes a
 * UsurHlTezinaVO holding its id, vrsta and procenat. An SQLException is logged at SEVERE and
 * returned as an ErrorResponse rather than thrown.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.usur.UsurHlTezinaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class HlTezinaComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once when the locator is constructed, so every loadData call on this instance runs on
     * this Connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {

        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            String query = "SELECT usur_hltezina.usur_hltezina_id,usur_hltezina.vrsta,usur_hltezina.procenat FROM usur_hltezina  ORDER BY usur_hltezina.vrsta";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                UsurHlTezinaVO vo = new UsurHlTezinaVO();
                
                // Columns are read by position and must follow the SELECT list: a row (7, A,
                // 12.50) becomes id 7, vrsta A, procenat 12.50.
                vo.setUsurHlTezinaId(rset.getInt(1));
                vo.setVrstaUsurHlTezina(rset.getString(2));
                vo.setProcenatUsurHlTezina(rset.getBigDecimal(3));

                list.add(vo);

            }

            // false reports that no more rows are pending, and the size is the whole result, 0 for
            // an empty table.
            return new VOListResponse(list, false, list.size());


        } catch (SQLException ex) {
            Logger.getLogger(HlTezinaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                // If createStatement throws, stmt is still null here and there is nothing to
                // close.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }

        }
    }

}
