/*
 * Builds an items combo of a subject's objekti, led by a fixed "Svi objekti" entry with id 0 and
 * followed by the database rows. brojReferentObjekt counts the objects linked to referenti rows
 * named korisnik. A count of 0 selects every object of the subject. A positive count limits the
 * list to that user's assigned objects through referenti_objekti. In both queries a non-zero
 * objektId narrows the list to one object. Each row fills id, code, name, profit centre, vrsta and
 * cenaprenos. The result is returned as a VOListResponse, or as an ErrorResponse on SQL failure.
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

public class ObjektReferentSviComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    private String korisnik;
    /**
     * 0 means no fixed object, making the "(0 = 0 OR ...)" clause true for every row. A null value
     * turns the clause into "null = 0 OR ... = null", which matches nothing, so only the leading
     * entry remains.
     */
    private Integer objektId = 0;

    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query;
            // brojReferentObjekt is run on every load, and a failure inside it yields 0, which
            // falls back to the subject-wide query.
            if (brojReferentObjekt() == 0) {
                // Example: setFiksniObjekt(8) produces "(8 = 0 OR objekti.objekti_id = 8)", so at
                // most object 8 follows the leading entry.
                query = "SELECT "
                        + "objekti.objekti_id, "
                        + "objekti.objekti_sifra, "
                        + "objekti.naziv, "
                        + "objekti.profitni_centri_id, "
                        + "objekti.vrsta, "
                        + "objekti.cenaprenos "
                        + "FROM objekti, profitni_centri "
                        + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                        + " AND profitni_centri.subjekti_id = " + idSubjekt
                        + " AND (" + objektId + " = 0 OR objekti.objekti_id = " + objektId + ")"
                        + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // ukoliko nije referent
                // No parameters are bound in this branch, because the subject and object ids are
                // concatenated into the SQL text.
                stmt = conn.prepareStatement(query);
            } else {
                query = "SELECT "
                        + "objekti.objekti_id, "
                        + "objekti.objekti_sifra, "
                        + "objekti.naziv, "
                        + "objekti.profitni_centri_id, "
                        + "objekti.vrsta, "
                        + "objekti.cenaprenos "
                        + "FROM objekti, profitni_centri, referenti_objekti, referenti "
                        + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                        + " AND profitni_centri.subjekti_id = " + idSubjekt
                        + " AND objekti.objekti_id = referenti_objekti.objekti_id"
                        + " AND referenti.referenti_id = referenti_objekti.referenti_id"
                        + " AND referenti.naziv = ?"
                        + " AND (" + objektId + " = 0 OR objekti.objekti_id = " + objektId + ")"
                        + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // ukoliko je referent
                stmt = conn.prepareStatement(query);
                // The only placeholder is referenti.naziv. A null korisnik never gets here, since
                // its count is 0.
                stmt.setString(1, korisnik);
            }
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            ObjektiLookupVO vo = new ObjektiLookupVO(); // prvi element u listi postavlja vrednost na "Svi objekti"
            // This entry is added before any row is read, so it is present even when the query
            // returns nothing. Example: a subject with three visible objects yields four entries
            // and a count of 4.
            vo.setObjektiId(0);
            vo.setObjektiSifra(0);
            vo.setObjektiNaziv("Svi objekti");
            vo.setProfitniCentriId(0);
            vo.setObjektiVrsta(0);
            vo.setObjektiCenaPrenos(0);
            list.add(vo);
            while (rset.next()) { // popunjavanje liste
                vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                vo.setProfitniCentriId(rset.getInt(4));
                vo.setObjektiVrsta(rset.getInt(5));
                // SQL NULL in the profit centre, vrsta or cenaprenos column reads as 0 through
                // getInt.
                vo.setObjektiCenaPrenos(rset.getInt(6));
                list.add(vo);
            }
            // The count passed here includes the leading entry, so it is always at least 1.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektReferentSviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
     * Counts the referenti_objekti links for referenti rows whose naziv equals korisnik. It
     * returns 0 when there are no links, when korisnik is null, or when the query fails; failures
     * are only printed through Exceptions.printStackTrace.
     */
    private int brojReferentObjekt() {
        int brojObjekata = 0;
        PreparedStatement stmt = null;
        try {
            String query = "SELECT count(*) FROM referenti,referenti_objekti WHERE referenti.referenti_id = referenti_objekti.referenti_id AND referenti.naziv = ?";
            // This statement is closed in the finally block, which also closes its result set.
            stmt = conn.prepareStatement(query);
            stmt.setString(1, korisnik);
            ResultSet rset = stmt.executeQuery();
            // An aggregate without GROUP BY always returns one row, so this branch always runs
            // when the query succeeds.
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
     * The stored name selects the loadData branch and is bound into the user-filtered query.
     */
    public void setKorisnik(String kor) {
        this.korisnik = kor;
    }

    public String getKorisnik() {
        return korisnik;
    }

    /**
     * The id takes effect on the next loadData; 0 restores the full list after the leading entry.
     */
    public void setFiksniObjekt(Integer objekt) {
        this.objektId = objekt;
    }
}
