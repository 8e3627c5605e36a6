/*
 * Loads every buyer from otkupljivaci for a combo box, ordered by surname and then first name, and
 * commits when done. It asks Konekcija.uzmiKonekciju() for the connection at each use rather than
 * keeping it in a field.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.OtkupljivaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupljivaciComboDataLocator extends ItemsDataLocator{
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT otkupljivaci_id,"
                    + " sifra_otkupljivaca,"
                    + " prezime_otkupljivaca,"
                    + " ime_otkupljivaca "
                    + "FROM otkupljivaci "
                    + "ORDER BY otkupljivaci.prezime_otkupljivaca,otkupljivaci.ime_otkupljivaca ";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            OtkupljivaciLookupVO vo;
            while (rset.next()) {
                vo = new OtkupljivaciLookupVO();
                // Columns are read by position, so this order must match the select list: id,
                // code, surname, first name.
                vo.setOtkupljivaciId(rset.getInt(1));
                vo.setSifraOtkupljivaca(rset.getString(2));
                vo.setPrezimeOtkupljivaca(rset.getString(3));
                vo.setImeOtkupljivaca(rset.getString(4));
                list.add(vo);
            }
            // The full list goes back in one response with morePages false; an empty table gives a
            // total of 0.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OtkupljivaciComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs after the statement is closed, on success and on failure alike. An
                // exception from either the close or the commit is ignored.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }
}
