/*
 * Fills a combo with laboratory parameter values, ordered by id. With no parameter set, loadData
 * lists every row of laboratorija_parametri_vrednost; after setIdParametra it lists only the
 * values that belong to that parameter. Each row becomes a LaboratorijaParametriVrednostLookupVO
 * with id and name. The finally block closes the statement and then commits the reused connection.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVrednostLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class LaboratorijaParametriVrednostComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Null means no filter. It stays null until setIdParametra is called, and setting it back to
     * null shows all values again.
     */
    private Integer idParametra;

    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query;
            if (idParametra == null) {
                query = "SELECT laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id, laboratorija_parametri_vrednost.naziv "
                        + "FROM laboratorija_parametri_vrednost ORDER BY laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id";
            } else {
                // Example: with idParametra 3 the clause becomes laboratorija_parametri_id = 3, so
                // values of other parameters are left out.
                query = "SELECT laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id, laboratorija_parametri_vrednost.naziv "
                        + "FROM laboratorija_parametri_vrednost "
                        + "WHERE laboratorija_parametri_vrednost.laboratorija_parametri_id = " + idParametra
                        + " ORDER BY laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id";
            }
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                LaboratorijaParametriVrednostLookupVO vo = new LaboratorijaParametriVrednostLookupVO();
                vo.setLaboratorijaParametriVrednostId(rset.getInt(1));
                vo.setNazivParametraVrednost(rset.getString(2));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(LaboratorijaParametriVrednostComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs only after a successful close. Failures of either call are
                // swallowed and do not change the returned response.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public void setIdParametra(Integer idParametra) {
        this.idParametra = idParametra;
    }
}
