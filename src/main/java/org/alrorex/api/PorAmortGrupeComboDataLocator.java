/*
 * Lists the tax depreciation groups with their id, name and rate, ordered from the lowest rate to
 * the highest, for a lookup. There are no filter fields, so each call returns the whole table.
 * Rows are mapped into PorAmortGrupeLookupVO objects. A query failure is logged and returned as an
 * ErrorResponse, and the statement is closed in finally.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.PorAmortGrupeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PorAmortGrupeComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            // The connection is requested from Konekcija on each call rather than held in a field.
            // Only the statement made from it is closed here.
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT por_amort_grupe.grupe_id, por_amort_grupe.naziv, por_amort_grupe.stopa "
                    + "FROM por_amort_grupe "
                    + "ORDER BY por_amort_grupe.stopa";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList<PorAmortGrupeLookupVO> list = new ArrayList<PorAmortGrupeLookupVO>();
            while (rset.next()) {
                PorAmortGrupeLookupVO vo = new PorAmortGrupeLookupVO();
                vo.setPorGrupeId(rset.getInt(1));
                vo.setPorNazivGrupe(rset.getString(2));
                // getBigDecimal keeps the rate as an exact decimal, and a NULL rate comes back as
                // null.
                vo.setPorStopa(rset.getBigDecimal(3));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PorAmortGrupeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqle) {
            }
        }
    }
}
