package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista subjekte koji imaju zapise
 * u evidenciji kd
 *
 */
public class SubjektEvidencijaKdComboDataLocator extends ItemsDataLocator {

    /**
     * Konekcija ka bazi podataka
     */
    private java.sql.Connection conn;

    /**
     * Konstruktor klase u kojem se uzima konekcija ka bazi podataka
     */
    public SubjektEvidencijaKdComboDataLocator() {
        // The connection is fetched once at construction and reused on every load.
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Metoda koja specificira upit koji izlistava sve subjekte korisnika koji
     * imaju zapise u tabeli evidencija_kd
     *
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            // The user's subjects come from the database function izaberi_subjekt_referent, and
            // only those that appear at least once in evidencija_kd are kept.
            String query = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto, pib "
                    + "FROM izaberi_subjekt_referent( ?) "
                    + "WHERE subjekti_id in (SELECT DISTINCT evidencija_kd.subjekti_id FROM evidencija_kd) "
                    + "ORDER BY subjekti_sifra";
            stmt = conn.prepareStatement(query);
            // The user name comes from Konekcija at load time, not from a field, so it reflects
            // whoever is logged in when the combo is filled.
            stmt.setString(1, Konekcija.uzmiKorisnika());
            java.sql.ResultSet rset = stmt.executeQuery();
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
            // All rows are returned at once; false means no further pages exist.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektEvidencijaKdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The statement is closed even when the query fails; close errors are ignored
                // because the response is already decided.
                if (stmt != null) stmt.close();
            } catch (java.sql.SQLException ex) {
            }
        }
    }
}
