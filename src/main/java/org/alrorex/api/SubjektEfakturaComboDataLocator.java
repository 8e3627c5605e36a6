/*
 * Loads subjects with a non-empty eFaktura API key for a combo box, ordered by code. The username
 * set through setKorisnik is bound twice into one query. A user with no assigned subjects sees
 * every keyed subject, while a user with at least one assignment sees only the assigned keyed
 * ones. Subjects whose key is null are never listed, because the length of null is not greater
 * than 0.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Lista subjekte koji imaju unet api kljuc za eFakture (SEF); ako korisnik ima dodeljene
 * subjekte, samo njih.
 */
public class SubjektEfakturaComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once at construction and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Korisnik za kojeg se traze dodeljeni subjekti
     */
    private String korisnik;

    public Response loadData(Class valueObjectType) {
        try {
            // Bez dodeljenih subjekata uslov po korisniku se ne primenjuje.
            String query = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto"
                    + " FROM subjekti"
                    + " WHERE length(subjekti.api_key_poreska) > 0"
                    + " AND (NOT EXISTS (SELECT 1 FROM referenti, referenti_subjekti WHERE referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?)"
                    + " OR subjekti.subjekti_id IN (SELECT referenti_subjekti.subjekti_id FROM referenti, referenti_subjekti WHERE referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?))"
                    + " ORDER BY subjekti.subjekti_sifra";
            ArrayList list = new ArrayList();
            // Try-with-resources closes the statement, and with it the result set, even when
            // reading fails.
            try (PreparedStatement stmt = conn.prepareStatement(query)) {
                // The same name fills both placeholders, the NOT EXISTS test and the IN list. If
                // korisnik is null, neither subquery matches any row, so NOT EXISTS holds and all
                // keyed subjects are listed.
                stmt.setString(1, korisnik);
                stmt.setString(2, korisnik);
                ResultSet rset = stmt.executeQuery();
                while (rset.next()) {
                    SubjektiLookupVO vo = new SubjektiLookupVO();
                    vo.setSubjektiId(rset.getInt(1));
                    vo.setSubjektiSifra(rset.getInt(2));
                    vo.setKratakNaziv(rset.getString(3));
                    vo.setMesto(rset.getString(4));
                    list.add(vo);
                }
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Metoda preko koje se setuje user name
     * @param kor
     */
    public void setKorisnik(String kor) {
        this.korisnik = kor;
    }
}
