/*
 * Supplies combo items listing the objects of one subject. Objects are joined to profit centres
 * and filtered by the profit centre's subject id. setSubjekt must be called before loading. Every
 * loadData runs the query anew on the connection taken at construction, ordered by redosled and
 * then by object code.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Data locator za combo objekata jednog subjekta (izvestaji otkupa).
 */
public class ObjektVpComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained once when the locator is created and used for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0 dok setSubjekt ne postavi subjekt, pa je lista prazna.
     */
    private int idSubjekt;

    /**
     * Builds one ObjektiLookupVO per row and returns the whole list in one response, together with
     * its size. An SQLException is logged at SEVERE and returned as an ErrorResponse.
     */
    @Override
    public Response loadData(Class valueObjectType) {
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv"
                    + " FROM objekti, profitni_centri WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id"
                    + " AND profitni_centri.subjekti_id = ? ORDER BY objekti.redosled, objekti.objekti_sifra");
            ps.setInt(1, idSubjekt);
            ResultSet rset = ps.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                // The object code is read as an int.
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                list.add(vo);
            }
            ps.close();
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektVpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Only stores the id. The combo's items change at the next loadData, not here.
     */
    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
