/*
 * Loads the partner list for a combo box. It returns all partners until a subject is set, and
 * after that only partners that appear in kompenzacije_kd with that subject.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Klasa data locatora za combo komponentu partnera na formi kompenzacije.
 * Ako je subjekt zadat, nudi samo partnere koji imaju kompenzacije sa tim subjektom.
 */
public class PartnerComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Zero, the default before setSubjekt is called, means no subject filter.
     */
    private int idSubjekt;
    

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query;
            // Both queries select the same five columns in the same order, so the reading loop
            // below works for either one.
            if (idSubjekt == 0) {
                query = "SELECT partneri_id, partneri_sifra, kratak_naziv, mesto, pib FROM partneri ORDER BY kratak_naziv";
            } else {
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, partneri.pib FROM partneri WHERE partneri.partneri_id IN (SELECT DISTINCT kompenzacije_kd.partneri_id FROM kompenzacije_kd WHERE kompenzacije_kd.subjekti_id = " + idSubjekt + ")  ORDER BY partneri.kratak_naziv";
            }
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            // Each row becomes a PartnerKdLookupVO, read by column position: id, code, short name,
            // place, PIB.
            while (rset.next()) {
                PartnerKdLookupVO vo = new PartnerKdLookupVO();
                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartnerKratakNaziv(rset.getString(3));
                vo.setPartnerMesto(rset.getString(4));
                vo.setPartnerPib(rset.getString(5));
                list.add(vo);
            }
            // The list is returned as complete, with no further rows to fetch, and its size is
            // given as the total. No matching rows gives an empty list, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // SQL errors are logged and returned as an ErrorResponse. The statement is still
            // closed in finally.
            Logger.getLogger(PartnerComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // If createStatement fails, stmt is still null here, so it is closed only when set.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * The new subject is used only on the next loadData, so the combo items must be reloaded after
     * calling this, as promenjenSubjekt does.
     */
    public void setSubjekt(int subjekt) {
        idSubjekt = subjekt;
    }
}
