/*
 * Loads all vrsta_robe rows ordered by vrsta into VrstaRobeVO objects carrying the vrsta, opis,
 * konto_id, dp and indru columns, for an OpenSwing items control. It keeps no connection field and
 * calls Konekcija.uzmiKonekciju() on each loadData, so it uses whatever connection that call
 * returns at the time. Failures are logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.VrstaRobeVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaRobeComboDataLocator extends ItemsDataLocator {


    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try{
            stmt = Konekcija.uzmiKonekciju().createStatement();
            // The column names are unqualified, which works because only one table is read; the
            // getInt and getString calls below depend on these positions 1 to 5.
            String query = "SELECT vrsta, opis, konto_id, dp, indru " +
                    "FROM vrsta_robe ORDER BY vrsta_robe.vrsta";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VrstaRobeVO vo = new VrstaRobeVO();
                vo.setVrsta(rset.getInt(1));
                vo.setOpisVrsteRobe(rset.getString(2));
                // konto_id is read as a String, while dp and indru are read with getInt, which
                // turns SQL NULL into 0.
                vo.setKontoId(rset.getString(3));
                vo.setDugujePotrazuje(rset.getInt(4));
                vo.setIndRobaUsluga(rset.getInt(5));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaRobeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // After a failed createStatement stmt is null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
