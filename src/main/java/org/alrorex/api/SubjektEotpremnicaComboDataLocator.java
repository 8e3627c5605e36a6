/*
 * Fills a combo box with subjects (subjekti rows) that have api_key_poreska set and a non-empty
 * api_key_otpremnica, as SubjektiLookupVO items ordered by subjekti_sifra. loadData first calls
 * brojReferentSubjekt to count the subjects linked to korisnik through referenti_subjekti. A count
 * of zero lists every such subject; otherwise only the ones linked to korisnik are listed.
 * setKorisnik must therefore be called before loadData for the per-user filter to apply.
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
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da izlista u combo box-u sve subjekte koji imaju unet
 * api ključ za otpremnice
 *
 */
public class SubjektEotpremnicaComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once at construction and reused by the count query and each list query; statements are
     * closed here, the connection itself is not.
     */
    private java.sql.Connection conn;
    /**
     * Korisnik za kojeg se traze dodeljeni subjekti
     */
    private String korisnik;

    public SubjektEotpremnicaComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query = "";
            // Zero also comes back when the count query fails, so a failed count shows the
            // unfiltered list. Example: a referent linked to 3 subjects gets 3 here and takes the
            // joined query, which keeps those 3 only if they also pass the key checks.
            if (brojReferentSubjekt() == 0) {
                query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib, sifra_veza "
                        + "FROM subjekti "
                        + "WHERE subjekti.api_key_poreska is not null AND length(subjekti.api_key_otpremnica) > 0 "
                        + "ORDER BY subjekti_sifra";
                stmt = conn.prepareStatement(query);
            } else {
                // Joins through referenti_subjekti to referenti, keeping a subject only if it is
                // linked to the referent whose naziv equals korisnik and passes the same key
                // checks.
                query = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto, subjekti.pib, subjekti.sifra_veza, subjekti.pdv"
                        + " FROM subjekti, referenti_subjekti, referenti"
                        + " WHERE subjekti.api_key_poreska is not null AND length(subjekti.api_key_otpremnica) > 0 AND subjekti.subjekti_id = referenti_subjekti.subjekti_id AND referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?"
                        + " ORDER BY subjekti.subjekti_sifra";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, korisnik);
            }

            // Columns are read by position, so both queries must keep id, sifra, kratak_naziv,
            // mesto, pib, sifra_veza as their first six entries. The result set is released when
            // stmt is closed in finally.
            java.sql.ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                SubjektiLookupVO vo = new SubjektiLookupVO();
                vo.setSubjektiId(rset.getInt(1));
                vo.setSubjektiSifra(rset.getInt(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));
                vo.setSifraVeza(rset.getString(6));
                list.add(vo);
            }
            // Every row is already in the list, so the response signals no further rows; no
            // matching subjects gives an empty list, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektEotpremnicaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is still null if prepareStatement failed; a failing close is ignored so it
                // cannot replace the response being returned.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (java.sql.SQLException ex) {
            }
        }
    }

    /**
     * Metoda koja preko SQL upita vraca broj subjekata dodeljenih referentu
     * korisnik; ako ih nema, listaju se svi subjekti
     *
     * @return brojSubjekata
     */
    private int brojReferentSubjekt() {
        // Stays 0 if the query throws or returns no row; the exception is only reported, not
        // rethrown.
        int brojSubjekata = 0;
        PreparedStatement stmt = null;
        try {
            String query = "SELECT count(*)"
                    + " FROM referenti,referenti_subjekti"
                    + " WHERE referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?";
            // This statement is closed in the finally block, which also closes its result set.
            stmt = conn.prepareStatement(query);
            stmt.setString(1, korisnik);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                brojSubjekata = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
        return brojSubjekata;
    }

    /**
     * Metoda preko koje se setuje user name
     * @param kor
     */
    public void setKorisnik(String kor) {
        this.korisnik = kor;
    }

    /**
     * Metoda preko koje se dobija user name
     * @return korisnik
     */
    public String getKorisnik() {
        return korisnik;
    }
}
