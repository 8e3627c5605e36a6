/*
 * Fills a combo with every laboratory parameter, ordered by its id. Each row of
 * laboratorija_parametri becomes a LaboratorijaParametriLookupVO holding the id, name, options,
 * interval and status. The connection is taken once per instance and reused on each load, and
 * after the read the finally block closes the statement and commits the connection.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class LaboratorijaParametriComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT laboratorija_parametri.laboratorija_parametri_id, laboratorija_parametri.naziv, "
                    + "laboratorija_parametri.opcije, laboratorija_parametri.interval_parametra, laboratorija_parametri.status "
                    + "FROM laboratorija_parametri ORDER BY laboratorija_parametri.laboratorija_parametri_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                LaboratorijaParametriLookupVO vo = new LaboratorijaParametriLookupVO();
                vo.setLaboratorijaParametriId(rset.getInt(1));
                vo.setNazivParametra(rset.getString(2));
                vo.setOpcijeParametra(rset.getString(3));
                vo.setIntervalParametra(rset.getString(4));
                // Status is read with getInt, so a NULL status arrives as 0.
                vo.setStatusParametra(rset.getInt(5));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(LaboratorijaParametriComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit ends the transaction the SELECT ran in on this connection. It runs
                // only if close succeeded, and any SQLException from either call is ignored, so
                // the response already chosen is still returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
}
