/*
 * Loads every otkup_podrucje row as an id and name pair for a combo box, ordered by name, through
 * a connection taken when the locator is created.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.OtkupPodrucjeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupPodrucjeComboDataLocator extends ItemsDataLocator  {
    
    /**
     * Obtained once per locator instance and reused by every loadData call.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public OtkupPodrucjeComboDataLocator() {
    }
    
    
        /**
     * Vraca sva podrucja otkupa sortirana po nazivu.
     * @param valueObjectType tip vracenog objekta
     * @return lista sa rezultatom
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT otkup_podrucje.podrucje_id, otkup_podrucje.naziv FROM otkup_podrucje ORDER BY otkup_podrucje.naziv";

            // The result set is not closed separately; closing the statement in finally also
            // closes it under JDBC rules.
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            OtkupPodrucjeLookupVO vo;
            while (rset.next()) {
                vo = new OtkupPodrucjeLookupVO();
                vo.setPodrucjeId(rset.getInt(1));
                vo.setNazivPodrucja(rset.getString(2));
                list.add(vo);
            }
            // The whole table comes back in one response, so morePages is false. An empty table
            // yields an empty list with a total of 0.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // The failure is logged at SEVERE and its message is returned as an ErrorResponse, so
            // the combo receives no rows.
            Logger.getLogger(OtkupPodrucjeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    
}
