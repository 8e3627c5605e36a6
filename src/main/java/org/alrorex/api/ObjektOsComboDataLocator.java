/*
 * Supplies an OpenSwing items combo with the objekti rows that meet two conditions: their profit
 * centre belongs to the subject set through setSubjekt, and their vrsta column equals 5. loadData
 * builds one SQL string from the stored subject id. It reads each row into an ObjektiLookupVO
 * holding id, code and name, and returns them all in one VOListResponse. If the SQL fails, it
 * returns an ErrorResponse with the exception message instead. Call setSubjekt before loadData, or
 * idSubjekt stays 0 and the query filters on subjekti_id = 0.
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

public class ObjektOsComboDataLocator extends ItemsDataLocator {

    /**
     * The connection is taken once, when the locator is constructed, and kept for its whole life;
     * loadData closes only its statement, never the connection.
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
                    + " AND objekti.vrsta = 5"
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // lista objekta koji odgovaraju zadatom subjektu
            // The result set is not closed by hand; closing the statement in the finally block
            // also closes it.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                list.add(vo);
            }
            // Passing false as the more-rows flag and the list size as the total hands the combo
            // the complete list in one response; a subject with no matching objects gives an empty
            // list, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektOsComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void setSubjekt(int subjekt) {
        idSubjekt = subjekt;
    }
}
