/*
 * Lists every service work order type from tip_rnalog, ordered by id, as TipRnServisLookupVO items
 * holding id and description for a combo box. The constructor takes a connection from Konekcija
 * that each loadData call reuses with its own statement, closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.TipRnServisLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tipove radnih naloga servisa
 *
 */
public class TipRadnogNalogaServisComboDataLocator extends ItemsDataLocator {

    /**
     * Shared across loads and not closed here.
     */
    private java.sql.Connection conn;

    public TipRadnogNalogaServisComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Ordering by tip_rnalog_id makes the combo follow the numeric id order.
            String query = "SELECT tip_rnalog.tip_rnalog_id, tip_rnalog.opis "
                    + "FROM tip_rnalog "
                    + "ORDER BY tip_rnalog.tip_rnalog_id";
            // Columns are read by position: 1 is the int id, 2 the description.
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TipRnServisLookupVO vo = new TipRnServisLookupVO();
                vo.setTipRnalogId(rset.getInt(1));
                vo.setOpisTipa(rset.getString(2));
                list.add(vo);
            }
            // Every row is already in the list, so no further rows are signalled; an empty table
            // gives an empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TipRadnogNalogaServisComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // A SQL failure is logged and handed back as an ErrorResponse instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also releases rset; a close failure is ignored.
                if (stmt != null) stmt.close();
            } catch (java.sql.SQLException ex) {
            }
        }
    }
}
