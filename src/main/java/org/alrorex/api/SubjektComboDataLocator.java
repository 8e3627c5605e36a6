/*
 * Loads subjects (id, code, short name, place and tax number) for a combo box, sorted by short
 * name, as one complete list. setVrsta chooses the filter before loading. With 0, the default,
 * every subject is returned; any other value keeps only subjects that appear in kompenzacije.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Data locator za combo subjekata. Za vrstu razlicitu od 0 nudi samo subjekte koji imaju
 * kompenzacije.
 */
public class SubjektComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once when the locator is created and reused for every load; it is not closed here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int vrsta;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib FROM subjekti";
            // Any non-zero vrsta, for example 1 or -1, adds the same filter; DISTINCT in the
            // subquery does not change the result of IN.
            if (vrsta != 0) {
                query += " WHERE subjekti_id IN (SELECT DISTINCT subjekti_id FROM kompenzacije)";
            }
            ResultSet rset = stmt.executeQuery(query + " ORDER BY kratak_naziv");
            ArrayList list = new ArrayList();
            while (rset.next()) {
                SubjektiLookupVO vo = new SubjektiLookupVO();
                vo.setSubjektiId(rset.getInt(1));
                vo.setSubjektiSifra(rset.getInt(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));
                list.add(vo);
            }
            // false marks the list as complete, so no further pages are requested.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement also closes its result set. A failure while closing is ignored
            // so it cannot replace the response already chosen.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    public void setVrsta(int vrsta) {
        this.vrsta = vrsta;
    }
}
