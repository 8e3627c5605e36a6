/*
 * Lists subjects for a combo box as SubjektiLookupVO items that also carry each subject's pdv
 * value. loadData first asks brojReferentSubjekt how many subjects are linked to korisnik through
 * referenti_subjekti. With none it lists every subject; otherwise it lists only the linked ones,
 * both ordered by subjekti_sifra. korisnik must be set through setKorisnik before loadData, and
 * all queries run on the connection taken in the constructor.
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
 * Ova klasa ima zadatak da u combo box-u izlista subjekte
 *
 */
public class SubjektReferentComboDataLocator extends ItemsDataLocator {

    /**
     * Shared by loadData and brojReferentSubjekt; this class never closes it.
     */
    private java.sql.Connection conn;
    /**
     * Korisnik za kojeg se traze dodeljeni subjekti
     */
    private String korisnik;

    public SubjektReferentComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query = "";
            // Example: a referent linked to 2 subjects yields 2 here and sees only those 2; a
            // referent with no links, or a failed count, yields 0 and sees all subjects.
            if (brojReferentSubjekt() == 0) {
                // The IN subquery selects every id of the same table without a condition, so every
                // row of subjekti passes.
                query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib, sifra_veza, subjekti.pdv"
                        + " FROM subjekti"
                        + " WHERE subjekti_id in ( SELECT subjekti.subjekti_id FROM subjekti)"
                        + " ORDER BY subjekti_sifra";
                stmt = conn.prepareStatement(query);
            } else {
                // Joins subjekti to referenti through referenti_subjekti and matches
                // referenti.naziv against korisnik, bound below.
                query = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto, subjekti.pib, subjekti.sifra_veza, subjekti.pdv"
                        + " FROM subjekti, referenti_subjekti, referenti"
                        + " WHERE subjekti.subjekti_id = referenti_subjekti.subjekti_id AND referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?"
                        + " ORDER BY subjekti.subjekti_sifra";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, korisnik);
            }
            // Prints the chosen SQL text to standard output on every load.
            System.out.println(query);
            // Both queries return the same seven columns in the same order, which the positional
            // getters below rely on.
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
                // getInt turns a SQL NULL pdv into 0.
                vo.setSubjektPdv(rset.getInt(7));
                list.add(vo);
            }
            // The list holds every row, so the response reports no further rows and its size as
            // the total.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektReferentComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also releases rset; a close failure is ignored.
                if (stmt != null) stmt.close();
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
        // Returned unchanged when the query throws or yields no row.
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
            // The failure is reported and swallowed, so the method returns 0 and loadData falls
            // back to the full list.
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
     *
     * @param kor
     */
    public void setKorisnik(String kor) {
        // Stores the name matched against referenti.naziv by both the count and the filtered
        // query; it takes effect on the next loadData.
        this.korisnik = kor;
    }

    /**
     * Metoda preko koje se dobija user name
     *
     * @return korisnik
     */
    public String getKorisnik() {
        return korisnik;
    }
}
