/*
 * Lists the objekti rows whose profit centre belongs to the subject set through setSubjekt,
 * ordered by redosled and then objekti_sifra. The query has no vrsta filter. Each row fills an
 * ObjektiLookupVO with id, code, name and profitni_centri_id, and the full list comes back in one
 * VOListResponse. A SQL failure is logged and returned as an ErrorResponse carrying the exception
 * message. The subject id is read at load time, so setSubjekt must be called before loadData.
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

public class ObjektRestoranComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setSubjekt is called, and 0 is concatenated into the query like any other id.
     */
    private int idSubjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT objekti.objekti_id, "
                    + "objekti.objekti_sifra, "
                    + "objekti.naziv, "
                    + "objekti.profitni_centri_id "
                    + "FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND profitni_centri.subjekti_id = " + idSubjekt
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // lista objekata koji odgovaraju zadatom subjektu
            // The result set is closed together with the statement in the finally block.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                // The profit centre id is read from the fourth column; SQL NULL there arrives as
                // 0.
                vo.setProfitniCentriId(rset.getInt(4));
                list.add(vo);
            }
            // An empty result still gives a successful response with an empty list and a count of
            // 0.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektRestoranComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
