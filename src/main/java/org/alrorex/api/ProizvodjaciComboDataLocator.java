/*
 * Loads every row of artikli_proizvodjaci, sorted by naziv, as ProizvodjaciLookupVO items for a
 * combo box. loadData creates a statement on the connection held since construction and maps each
 * row in order. It returns the full list as a VOListResponse, or an ErrorResponse with the SQL
 * message.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ProizvodjaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProizvodjaciComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // There is no WHERE clause, so the list holds every manufacturer in the table.
            // Ordering by naziv fixes the order in which the items appear.
            String query = "SELECT artikli_proizvodjaci.proizvodjaci_id, artikli_proizvodjaci.naziv, artikli_proizvodjaci.mesto "
                    + "FROM artikli_proizvodjaci "
                    + "ORDER BY artikli_proizvodjaci.naziv";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            ProizvodjaciLookupVO vo;

            while (rset.next()) {
                vo = new ProizvodjaciLookupVO();
                // Positions 1 to 3 follow the SELECT list: proizvodjaci_id, naziv, mesto.
                vo.setProizvodjaciId(rset.getInt(1));
                vo.setNazivProizvodjaca(rset.getString(2));
                vo.setMestoProizvodjaca(rset.getString(3));

                list.add(vo);

            }
            // Reports the list as complete (false) with list.size() as the total; an empty table
            // returns an empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ProizvodjaciComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Logged at SEVERE and returned as an error response, so no exception reaches the
            // caller.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
        }
    }

}
