/*
 * Fills a combo box with the current user's subjects that also appear in the general ledger, as
 * SubjektiLookupVO items ordered by subjekti_sifra. loadData binds the user name from Konekcija
 * into the database function izaberi_subjekt_referent and keeps only ids that
 * get_uniq_subjekt_knjige_glavna returns. A SQL failure is logged and returned as an
 * ErrorResponse.
 */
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
 * Ova klasa ima zadatak da u combo box-u izlista subjekte koji postoje u
 * glavnoj knjizi
 *
 */
public class SubjektGkComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once in the constructor and reused on every load; only statements are closed here.
     */
    private java.sql.Connection conn;

    public SubjektGkComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Metoda koja specificira upit koji vraca sve subjekte korisnika koji
     * postoje u glavnoj knjizi
     *
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            // kratak_naziv is aliased to naziv, but the loop reads columns by position, so only
            // the select-list order matters.
            String query = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto, pib "
                    + "FROM izaberi_subjekt_referent( ?) "
                    + "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "
                    + "ORDER BY subjekti_sifra";
            stmt = conn.prepareStatement(query);
            // The user name is read from Konekcija on every call rather than kept in a field.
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
            // All rows are returned at once, so no further rows are signalled; no match yields an
            // empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGkComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing stmt also releases rset; a close failure is ignored.
                if (stmt != null) stmt.close();
            } catch (java.sql.SQLException ex) {
            }
        }

    }
}
