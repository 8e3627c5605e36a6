/*
 * Lists every row of tip_dokumenta, ordered by its numeric code, as TipDokumentaLookupVO items
 * holding code and description for a combo box. The constructor takes a connection from Konekcija
 * that each loadData call reuses. Each call opens and closes its own statement, and a SQL error is
 * returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tipdokumenta.TipDokumentaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tipove dokumenta
 *
 */
public class TipDokComboDataLocator extends ItemsDataLocator {

    /**
     * Kept for the life of the locator; only statements are closed here.
     */
    private java.sql.Connection conn;

    public TipDokComboDataLocator() {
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
            // A plain Statement suffices because the query has no parameters; ordering by
            // tip_dokumenta keeps the combo sorted by code.
            String query = "SELECT tip_dokumenta.tip_dokumenta, tip_dokumenta.opis "
                    + "FROM tip_dokumenta "
                    + "ORDER BY tip_dokumenta.tip_dokumenta";
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TipDokumentaLookupVO vo = new TipDokumentaLookupVO();
                // Positional reads: column 1 is the int code, column 2 the description.
                vo.setTipDokumenta(rset.getInt(1));
                vo.setOpisTipa(rset.getString(2));
                list.add(vo);
            }
            // Every row is in the list, so no further rows are signalled; an empty table gives an
            // empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TipDokComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
