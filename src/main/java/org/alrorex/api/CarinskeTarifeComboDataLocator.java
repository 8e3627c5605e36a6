/*
 * Supplies an OpenSwing combo with every customs tariff from carinska_tarifa, sorted by id, as
 * CarinskaTarifaLookupVO objects with id, name and rate. The connection comes from
 * Konekcija.uzmiKonekciju() once per instance; each loadData call opens and closes its own
 * statement, and a SQLException is logged and returned as an ErrorResponse instead of being
 * thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.cm.CarinskaTarifaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class CarinskeTarifeComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public CarinskeTarifeComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT carinska_tarifa.carinska_tarifa_id, carinska_tarifa.naziv, carinska_tarifa.stopa"
                    + " FROM carinska_tarifa"
                        + " ORDER BY carinska_tarifa.carinska_tarifa_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            while (rset.next()) {
                CarinskaTarifaLookupVO vo = new CarinskaTarifaLookupVO();
                // The tariff id is read as text, not int, so the VO carries it as a String, while
                // the ORDER BY sorts by the column's own type in the database.
                vo.setCarinskaTarifaId(rset.getString(1));
                vo.setNazivCarinskeTarife(rset.getString(2));
                // The rate is read as BigDecimal, so it is not rounded through a double.
                vo.setStopaCarinskeTarife(rset.getBigDecimal(3));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(CarinskeTarifeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }
}
