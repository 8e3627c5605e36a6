/*
 * Fills a combo box with price categories. loadData reads every row of kategorija_cene through the
 * connection held in Konekcija, copies the code and description into KategorijaCeneVO objects, and
 * returns them as one VOListResponse.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.KategorijaCeneVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KategorijaCeneComboDataLocator extends ItemsDataLocator {

    
    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        // The connection is fetched on each call, so it is whatever Konekcija.cuvajKonekciju
        // stored last, and it is null before that call.
        stmt = Konekcija.uzmiKonekciju().createStatement();
        String query = 
                "SELECT oznaka_kategorije, opis " +                      
                "FROM kategorija_cene " +
                "ORDER BY kategorija_cene.oznaka_kategorije";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KategorijaCeneVO vo = new KategorijaCeneVO();
            vo.setOznakaKategorije(rset.getInt(1));
            vo.setOpisKategorije(rset.getString(2));
            list.add(vo);
        }
        // The false flag marks the list as complete, and the count equals the rows read: 7 rows
        // give 7 items, and an empty table gives an empty list.
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KategorijaCeneComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        return new ErrorResponse(ex.getMessage());
    } finally {
        try {
            // Closing the statement also closes rset. A failure while closing is ignored, so the
            // response already chosen is the one returned.
            if(stmt != null)
                stmt.close();
        } catch (SQLException e) {
        }
    }          

  }
}
