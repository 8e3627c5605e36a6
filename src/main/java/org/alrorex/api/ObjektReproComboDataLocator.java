/*
 * Lists every objekti row whose profit centre belongs to the subject set through setSubjekt, with
 * no vrsta filter. loadData concatenates the subject id into one query and maps each row into an
 * ObjektiLookupReproVO carrying id, code and name. It returns all of them in one VOListResponse,
 * or an ErrorResponse with the SQL message on failure. If setSubjekt is not called, the filter
 * uses subjekti_id = 0.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupReproVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ObjektReproComboDataLocator extends ItemsDataLocator {

    /**
     * The connection is taken when the locator is constructed and stays open after each load; only
     * the statement is closed.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT objekti.objekti_id, "
                    + "objekti.objekti_sifra, "
                    + "objekti.naziv "
                    + "FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND profitni_centri.subjekti_id = " + idSubjekt
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // lista svih objekata
            // Closing the statement in finally also releases this result set.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupReproVO vo = new ObjektiLookupReproVO();
                // Values go into the ObjektiLookupReproVO fields rather than ObjektiLookupVO;
                // getInt turns SQL NULL in the id or code into 0.
                vo.setObjekatRepro(rset.getInt(1));
                vo.setObjekatReproSifra(rset.getInt(2));
                vo.setObjekatReproNaziv(rset.getString(3));
                list.add(vo);
            }
            // The whole list is delivered at once: false means no further rows to fetch, and the
            // list size is the total.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektReproComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        idSubjekt = subjekt;
    }
}
