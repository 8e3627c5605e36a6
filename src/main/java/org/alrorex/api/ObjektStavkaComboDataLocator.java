/*
 * Lists every objekti row of the subject set through setSubjekt, regardless of vrsta. Each row
 * goes into an ObjektiLookupStavkaVO with id, code, name and vrsta. The query joins objekti to
 * profitni_centri to filter on subjekti_id and orders the rows by redosled and then objekti_sifra.
 * loadData returns them in one VOListResponse, or an ErrorResponse with the SQL message on
 * failure. The statement is closed after each load, and the connection stays open.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupStavkaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Uzmi objekte za stavke artikala iz tabele objekti
 */
public class ObjektStavkaComboDataLocator extends ItemsDataLocator {

    /**
     * The connection is obtained during construction and reused for every load of this locator.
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
                    + "objekti.naziv, "
                    + "objekti.vrsta "
                    + "FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND profitni_centri.subjekti_id = " + idSubjekt
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra";
            // Closing the statement in finally also closes this result set.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupStavkaVO vo = new ObjektiLookupStavkaVO();
                vo.setObjektiStavkaId(rset.getInt(1));
                vo.setObjektiStavkaSifra(rset.getInt(2));
                vo.setObjektiStavkaNaziv(rset.getString(3));
                // vrsta is loaded but not filtered on, so objects of every vrsta appear; SQL NULL
                // reads as 0.
                vo.setObjektiStavkaVrsta(rset.getInt(4));
                list.add(vo);
            }
            // Returning false with the list size gives the combo the complete list in one
            // response, including when the list is empty.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektStavkaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
