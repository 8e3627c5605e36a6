/*
 * Provides an items combo of a subject's objekti, narrowed to the objects assigned to the current
 * user whenever that user has any. loadData first calls brojReferentObjekt, which counts the
 * referenti_objekti rows linked to referenti rows whose naziv equals korisnik. A count of 0
 * selects every object of the subject. Any other count joins through referenti_objekti and
 * referenti, so only that user's objects remain. In both branches a non-zero objektId pins the
 * list to one object. Each row fills ten ObjektiLookupVO fields. setSubjekt, setKorisnik and
 * setFiksniObjekt configure the state read by loadData.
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
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ObjektReferentComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    private String korisnik;
    /**
     * The default of 0 means no fixed object. If setFiksniObjekt(null) is called, the clause
     * becomes "(null = 0 OR objekti.objekti_id = null)". Under SQL comparison rules that is never
     * true, so the list comes back empty.
     */
    private Integer objektId = 0;

    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query;
            // The count is re-queried on every load, so changing korisnik between loads can switch
            // branches. A failed count query returns 0 and falls through to the subject-wide list.
            if (brojReferentObjekt() == 0) {
                // Example: with objektId 15 the clause reads "(15 = 0 OR objekti.objekti_id = 15)"
                // and keeps only object 15. With 0 it reads "(0 = 0 OR ...)" and keeps every
                // object of the subject.
                query = "SELECT "
                        + "objekti.objekti_id, "
                        + "objekti.objekti_sifra, "
                        + "objekti.naziv, "
                        + "objekti.profitni_centri_id, "
                        + "objekti.vrsta, "
                        + "objekti.cenaprenos, "
                        + "objekti.cenazaliha, "
                        + "objekti.cena_racun, "
                        + "objekti.gln_kod, "
                        + "objekti.sifra_objekta_sef "
                        + "FROM objekti, profitni_centri "
                        + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                        + " AND profitni_centri.subjekti_id = " + idSubjekt
                        + " AND (" + objektId + " = 0 OR objekti.objekti_id = " + objektId + ")"
                        + " ORDER BY objekti.redosled, objekti.objekti_sifra";
                // This branch has no placeholders, so nothing is bound before execution.
                stmt = conn.prepareStatement(query);
            } else {
                // The referenti and referenti_objekti joins keep only objects linked to a
                // referenti row named korisnik. Duplicate referenti names would add matching rows
                // to both the count and this list.
                query = "SELECT "
                        + "objekti.objekti_id, "
                        + "objekti.objekti_sifra, "
                        + "objekti.naziv, "
                        + "objekti.profitni_centri_id, "
                        + "objekti.vrsta, "
                        + "objekti.cenaprenos, "
                        + "objekti.cenazaliha, "
                        + "objekti.cena_racun, "
                        + "objekti.gln_kod, "
                        + "objekti.sifra_objekta_sef "
                        + "FROM objekti, profitni_centri, referenti_objekti, referenti "
                        + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                        + " AND profitni_centri.subjekti_id = " + idSubjekt
                        + " AND objekti.objekti_id = referenti_objekti.objekti_id"
                        + " AND referenti.referenti_id = referenti_objekti.referenti_id"
                        + " AND referenti.naziv = ?"
                        + " AND (" + objektId + " = 0 OR objekti.objekti_id = " + objektId + ")"
                        + " ORDER BY objekti.redosled, objekti.objekti_sifra";
                stmt = conn.prepareStatement(query);
                // korisnik is the only bound parameter; the subject id and fixed object id are
                // already in the SQL text. A null korisnik cannot reach this branch, because the
                // count for null is 0.
                stmt.setString(1, korisnik);
            }
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                // getInt returns 0 for SQL NULL, so a NULL profit centre, vrsta or price column
                // arrives as 0, while the two getString columns stay null.
                vo.setProfitniCentriId(rset.getInt(4));
                vo.setObjektiVrsta(rset.getInt(5));
                vo.setObjektiCenaPrenos(rset.getInt(6));
                vo.setObjektiCenaZaliha(rset.getInt(7));
                vo.setObjektiCenaRacun(rset.getInt(8));
                vo.setGlnKodObjekta(rset.getString(9));
                vo.setSifraObjektaSef(rset.getString(10));
                list.add(vo);
            }
            // The list holds only database rows; an empty result gives an empty list with a count
            // of 0.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektReferentComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Returns the number of referenti_objekti links for referenti rows whose naziv equals
     * korisnik. It returns 0 when there are none, when korisnik is null (NULL never equals naziv),
     * or when the query fails. A failure is printed through Exceptions.printStackTrace and never
     * reaches loadData.
     */
    private int brojReferentObjekt() {
        int brojObjekata = 0;
        PreparedStatement stmt = null;
        try {
            String query = "SELECT count(*) FROM referenti,referenti_objekti WHERE referenti.referenti_id = referenti_objekti.referenti_id AND referenti.naziv = ?";
            // Closing this statement in finally also closes its result set.
            stmt = conn.prepareStatement(query);
            stmt.setString(1, korisnik);
            ResultSet rset = stmt.executeQuery();
            // count(*) without GROUP BY always returns exactly one row, so this check only moves
            // that value into brojObjekata.
            if (rset.next()) {
                brojObjekata = rset.getInt(1);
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
        return brojObjekata;
    }

    /**
     * The name stored here drives both the branch choice and the join filter in loadData.
     */
    public void setKorisnik(String kor) {
        this.korisnik = kor;
    }

    public String getKorisnik() {
        return korisnik;
    }
    
    /**
     * A non-zero id restricts the next load to that single object, if it belongs to the subject,
     * and to the user in the assigned branch; passing 0 restores the full list.
     */
    public void setFiksniObjekt(Integer objekt) {
        this.objektId = objekt;
    }
}
