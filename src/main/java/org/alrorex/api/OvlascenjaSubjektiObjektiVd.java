/*
 * Counts how many subjects or objects a user, matched by referenti.naziv, is linked to. Both
 * public methods pass their count query to broj, which binds the user name as the only parameter.
 * An SQL error is printed and then rethrown as IllegalStateException, so a failed lookup ends in
 * an exception rather than a count.
 */
package org.alrorex.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Ovlascenja referenta (korisnika) na subjekte i objekte: broj veza u referenti_subjekti i
 * referenti_objekti; 0 znaci da korisnik vidi sve.
 */
public class OvlascenjaSubjektiObjektiVd {

    public static int brojReferentSubjekt(String korisnik) {
        return broj("SELECT count(*) FROM referenti_subjekti, referenti"
                + " WHERE referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?", korisnik);
    }

    public static int brojReferentObjekt(String korisnik) {
        return broj("SELECT count(*) FROM referenti_objekti, referenti"
                + " WHERE referenti.referenti_id = referenti_objekti.referenti_id AND referenti.naziv = ?", korisnik);
    }

    private static int broj(String upit, String korisnik) {
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, korisnik);
            ResultSet rs = ps.executeQuery();
            // count(*) yields one row even when there are no matches, so that case reads as 0. The
            // fallback only applies if no row comes back.
            int broj = rs.next() ? rs.getInt(1) : 0;
            ps.close();
            return broj;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            throw new IllegalStateException(ex);
        }
    }
}
