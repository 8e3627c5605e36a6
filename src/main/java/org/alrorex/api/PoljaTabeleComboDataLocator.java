/*
 * Loads the objects that belong to one subject, found through their profit centres, and orders
 * them by name for a lookup. setSubjekt must be called before loadData, since the subject id goes
 * straight into the SQL. Each row becomes an ObjektiLookupVO, and the list goes back in a
 * VOListResponse. A failure is logged and returned as an ErrorResponse, and the statement is
 * closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PoljaTabeleComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Objects are not linked to the subject directly. They are matched through
            // profitni_centri.subjekti_id, so an object whose profit centre is missing from that
            // table is left out.
            String query = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv "
                    + "FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id  "
                    + "AND profitni_centri.subjekti_id = "+idSubjekt+" ORDER BY objekti.naziv";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList<ObjektiLookupVO> list = new ArrayList<ObjektiLookupVO>();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                // The code is read with getInt, so the column must hold values that convert to an
                // int. A NULL comes back as 0.
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PoljaTabeleComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqle) {}
        }
    }

    /**
     * The stored id is read only when loadData builds its query. Until this is set it is 0.
     */
    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
