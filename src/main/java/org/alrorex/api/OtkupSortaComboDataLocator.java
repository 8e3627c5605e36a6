/*
 * Supplies a combo box with every otkup_sorta row, each carrying id, code and name, ordered by
 * code. A single query fills the list, and the statement is closed in finally on both success and
 * failure.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.OtkupSortaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupSortaComboDataLocator extends ItemsDataLocator  {
    
    /**
     * Obtained once when the locator is built and kept for every later load; no commit is issued
     * on it here.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public OtkupSortaComboDataLocator() {
    }
    
    
        /**
     * Vraca sve sorte otkupa sortirane po oznaci.
     * @param valueObjectType
     * @return lista sa rezultatom
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The setters below read by column position, so this select order must stay id, code,
            // name.
            String query = "SELECT otkup_sorta.otkup_sorta_id, "
                    + "otkup_sorta.oznaka_sorte, "
                    + "otkup_sorta.naziv_sorte "
                    + "FROM otkup_sorta "
                    + "ORDER BY otkup_sorta.oznaka_sorte";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            OtkupSortaLookupVO vo;
            // Each row becomes a new lookup object. An empty table leaves the list empty, and the
            // grid of choices then shows nothing.
            while (rset.next()) {
                vo = new OtkupSortaLookupVO();
                vo.setOtkupSortaId(rset.getInt(1));
                vo.setOznakaSorte(rset.getString(2));
                vo.setNazivSorte(rset.getString(3));
                list.add(vo);
            }
            // All rows are sent at once, so morePages is false and the total equals the list size.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // Logged at SEVERE, then the message is returned as an ErrorResponse instead of rows.
            Logger.getLogger(OtkupSortaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Also closes the result set opened from this statement; an exception from
                    // close is ignored.
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    
}
