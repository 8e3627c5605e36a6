/*
 * Builds a manufacturer combo list that opens with an extra entry, whose id is 0 and whose naziv
 * is the text "Svi proizvođači". After it come the rows of artikli_proizvodjaci, sorted by naziv.
 * loadData runs one query on the connection fetched at construction and adds that entry before
 * reading any rows. It returns everything as a VOListResponse, or an ErrorResponse on an SQL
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

import org.alrorex.VOObjekti.ProizvodjaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProizvodjaciSviComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT artikli_proizvodjaci.proizvodjaci_id, artikli_proizvodjaci.naziv, artikli_proizvodjaci.mesto "
                    + "FROM artikli_proizvodjaci "
                    + "ORDER BY artikli_proizvodjaci.naziv";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            ProizvodjaciLookupVO vo;
            // The entry is added before the loop, so it always sits at index 0 and is counted in
            // the total. With 4 manufacturers in the table, the response holds 5 items.
            vo = new ProizvodjaciLookupVO();
            vo.setProizvodjaciId(0);
            // No mesto is set on this entry; only the id and the name are filled.
            vo.setNazivProizvodjaca("Svi proizvođači");
            list.add(vo);

            while (rset.next()) {
                vo = new ProizvodjaciLookupVO();
                // The table rows follow in the order set by ORDER BY naziv, read by position:
                // proizvodjaci_id, naziv, mesto.
                vo.setProizvodjaciId(rset.getInt(1));
                vo.setNazivProizvodjaca(rset.getString(2));
                vo.setMestoProizvodjaca(rset.getString(3));

                list.add(vo);

            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ProizvodjaciSviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            if (stmt != null) {
                // Closing the statement also closes its ResultSet. An error from the close is
                // ignored, so the response already built is returned.
                try {
                    stmt.close();
                } catch (SQLException ex) {
                }
            }
        }
    }
}
