/*
 * Supplies the items of an OpenSwing combo box with the partners whose vrsta is 3 or 4. loadData
 * runs one query on a connection fetched when the locator is created, maps each row to a
 * PartnerInternoLookupVO and returns the list in a VOListResponse; on SQLException it logs the
 * error and returns an ErrorResponse with its message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartnerInternoLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerInternoComboDataLocator extends ItemsDataLocator{
    
    /**
     * Fetched once at construction and reused by every loadData call; only the statement is closed
     * after each load.
     */
    private  Connection conn= Konekcija.uzmiKonekciju();
    private int idSubjekt;
    @Override
    public Response loadData(Class valueObjectType) {
         Statement stmt=null;
        try {
            stmt = conn.createStatement();
            // Sorting by vaznost is not involved here: ORDER BY vrsta DESC lists vrsta 4 partners
            // before vrsta 3, with no order set within a vrsta.
            String query = "SELECT "+
                    "partneri.partneri_id, "+
                    "partneri.partneri_sifra, "+
                    "partneri.kratak_naziv "+
                " FROM partneri"+
                " WHERE partneri.vrsta = 3 OR partneri.vrsta = 4"+
                " ORDER BY partneri.vrsta DESC";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            PartnerInternoLookupVO vo=null;
            while (rset.next()) {
                vo = new PartnerInternoLookupVO();
                // Columns are read by position, so they must match the SELECT order: id, sifra,
                // kratak_naziv.
                vo.setPartneriId(rset.getInt(1));
                vo.setSifraPartner(rset.getString(2));
                vo.setNazivPartner(rset.getString(3));
                list.add(vo);
            }
            // All rows are returned at once, with the more-rows flag false and the total set to
            // the list size.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(PartnerInternoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closing the statement also closes its ResultSet; an exception from close is
                    // ignored.
                    stmt.close();
                }
            } catch (SQLException e) {}
        }
    }
     
}
