/*
 * Loads every row of kam_tabele, ordered by table code, into KamTabelaLookupVO objects to fill an
 * OpenSwing combo. On success it returns the whole list at once. An SQLException is logged and
 * turned into an ErrorResponse carrying its message. In every case the statement is closed and the
 * shared connection is committed afterwards.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.kamata.KamTabelaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KamTabeleComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT sifra_tabele, naziv_tabele FROM kam_tabele ORDER BY kam_tabele.sifra_tabele";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KamTabelaLookupVO vo = new KamTabelaLookupVO();
                vo.setSifraTabeleCombo(rset.getInt(1));
                vo.setNazivTabeleCombo(rset.getString(2));
                list.add(vo);
            }
            // false marks that no further rows remain, and list.size() is the total, so the combo
            // loads the whole table in one call.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KamTabeleComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Committing in finally runs after both success and failure, which ends the read
                // transaction on the shared connection when it is not in auto-commit mode.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {
            }

        }

    }
}
