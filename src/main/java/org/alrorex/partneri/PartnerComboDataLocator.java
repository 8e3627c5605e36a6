/*
 * Loads partners for a combo box. With no subject set it lists every partner; otherwise it lists
 * only the partners that have compensation rows for that subject. Both queries select the same
 * five columns in the same order, so one loop maps each row to a PartneriLookupVO, and the list is
 * sorted by short name.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartneriLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The field defaults to 0, and 0 selects the unfiltered query in loadData.
     */
    private int idSubjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            String query = null;
            if (idSubjekt == 0) {
                query =
                        "SELECT partneri_id, partneri_sifra, kratak_naziv, mesto, pib " +
                        "FROM partneri " +
                        "ORDER BY kratak_naziv";
            } else {
                // The IN subquery limits the result to partners that appear in kompenzacije for
                // this subject. A partner with several compensations still appears once, because
                // each partner row is read a single time.
                query =
                        "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, partneri.pib " +
                        "FROM partneri WHERE partneri.partneri_id IN (SELECT DISTINCT kompenzacije.partneri_id FROM kompenzacije WHERE kompenzacije.subjekti_id = " + idSubjekt + ")  " +
                        "ORDER BY partneri.kratak_naziv";

            }

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            // Column indexes 1 to 5 follow the select list, which is identical in both query
            // variants.
            while (rset.next()) {
                PartneriLookupVO vo = new PartneriLookupVO();
                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));
                list.add(vo);
            }

            // The complete list is returned in one response, with a total count equal to its size.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(PartnerComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // If createStatement threw, stmt is still null here, so it is closed only when set.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Call this before loadData to switch between all partners (0) and the partners of one
     * subject.
     */
    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
}
