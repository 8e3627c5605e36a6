/*
 * Loads the vrste_interno rows whose dp column equals the status field, ordered by id, into
 * VrsteInternoVO objects for an OpenSwing items control. The value is read only when the query
 * string is built, so setStatus must be called before loadData for any filter other than the
 * default 0 to apply.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.VrsteInternoVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaInternoComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained once when the locator is constructed and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Being an int, it can only add digits and a minus sign to the SQL text; for example
     * setStatus(1) yields "WHERE vrste_interno.dp = 1".
     */
    private int status = 0;

    
    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try{
            stmt = conn.createStatement();
            String query = "SELECT " +
                    "vrste_interno.vrste_interno_id,vrste_interno.opis,vrste_interno.konto_id " +
                    "FROM vrste_interno  WHERE vrste_interno.dp = "+status+" ORDER BY vrste_interno.vrste_interno_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VrsteInternoVO vo = new VrsteInternoVO();
                vo.setVrsteInternoId(rset.getInt(1));
                vo.setVrsteOpis(rset.getString(2));
                vo.setVrsteKontoId(rset.getString(3));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaInternoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }


    public void setStatus(int stat) {
        this.status = stat;
    }
}
