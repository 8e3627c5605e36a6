/*
 * Fills a combo box with waiters. loadData selects id, name and passport from konobari sorted by
 * name and wraps each row in a KonobariVO. It returns the list as a VOListResponse, or an
 * ErrorResponse with the driver's message if the SQL fails.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.restoran.KonobariVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa vrsi punjenje combo box-a za odabir konobar 
 */

public class KonobariComboDataLocator extends ItemsDataLocator {

    /**
     * This is read once when the locator is constructed, so Konekcija.cuvajKonekciju must already
     * have run. A later replacement of the shared connection is not seen by this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        String query =
                "SELECT konobari.konobari_id, konobari.ime, " +
                "konobari.pasos " +
                "FROM konobari " +
                "ORDER BY konobari.ime";
        ResultSet rset = stmt.executeQuery(query);
        ArrayList list = new ArrayList();
        while (rset.next()) {
            KonobariVO vo = new KonobariVO();
            vo.setKonobariId(rset.getInt(1));
            vo.setImeKonobara(rset.getString(2));
            vo.setPasosKonobara(rset.getString(3));
            list.add(vo);
        }
        // The false flag marks the list as complete. The count equals the rows read, so an empty
        // table gives 0.
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(KonobariComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        return new ErrorResponse(ex.getMessage());
    } finally {
        try {
            if(stmt != null)
                stmt.close();
        } catch (SQLException e) {
        }
    }
  }  
 
}
