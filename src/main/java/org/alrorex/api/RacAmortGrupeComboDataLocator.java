/*
 * Fills a combo with the rows of rac_amort_grupe, ordered by stopa, as RacAmortGrupeLookupVO
 * items. Unlike the locators that keep a connection field, it asks Konekcija.uzmiKonekciju() for
 * the connection on every loadData call. It then runs one query, copies each row into a VO and
 * returns the list, or an ErrorResponse on failure.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.RacAmortGrupeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class RacAmortGrupeComboDataLocator extends ItemsDataLocator {


    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
            // Ordering by stopa lists the groups from the lowest rate to the highest.
            String query = "SELECT rac_amort_grupe.grupe_id, rac_amort_grupe.naziv, rac_amort_grupe.stopa "
                         + "FROM rac_amort_grupe "
                         + "ORDER BY rac_amort_grupe.stopa";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            RacAmortGrupeLookupVO vo;


            while (rset.next()) {
                vo = new RacAmortGrupeLookupVO();
                // grupe_id is read with getString, so the VO holds the id as text.
                vo.setRacGrupeId(rset.getString(1));
                vo.setRacNazivGrupe(rset.getString(2));
                // getBigDecimal keeps the rate's decimal digits exact and returns null for a NULL
                // stopa.
                vo.setRacStopa(rset.getBigDecimal(3));

                list.add(vo);

            }
            // false marks the list as complete, and list.size() is the number of groups read.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(RacAmortGrupeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
        }
    }

}
