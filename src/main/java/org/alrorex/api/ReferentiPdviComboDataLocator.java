/*
 * Lists the referents that appear in dokumenta_pdvi, for a filter that can show one referent or
 * all of them. loadData first adds a fixed "Svi referenti..." entry with id 0. It then adds one
 * ReferentiLookupVO per matching referent, ordered by naziv, each with a dash-joined label. The
 * result is a VOListResponse, or an ErrorResponse when the query fails.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ReferentiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 *
 *
 * Referenti na primljenim dokumentima (za prikaz pdv-i za odredjene referente
 * ili sve)
 */
public class ReferentiPdviComboDataLocator extends ItemsDataLocator {

    public ReferentiPdviComboDataLocator() {
        super();
    }
    /**
     * Obtained once, at construction, and used by every loadData call on this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    /**
     * Metoda loadData vraca listu referenata za filter na knjigama pdv-a po
     * referenti
     *
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            //SQL upit za vraÄ‡anje liste referenata paraf
            stmt = conn.createStatement();
            // The IN subquery lets a referent who is on many dokumenta_pdvi rows appear only once.
            // Referents with no such rows are left out.
            String query = "SELECT referenti.referenti_id, referenti.naziv, referenti.ime, referenti.prezime "
                    + "FROM referenti "
                    + "WHERE referenti.referenti_id in (SELECT dokumenta_pdvi.referenti_id "
                    + "FROM dokumenta_pdvi) "
                    + "ORDER BY referenti.naziv";
            ResultSet rset = stmt.executeQuery(query);

            
           
            
            //Petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();
            // The "all" entry is added before the loop, so it stays first regardless of the naziv
            // ordering. It also keeps the list non-empty even when the query returns no rows.
            ReferentiLookupVO vo = new ReferentiLookupVO();
            vo.setReferentiId(0);
            vo.setReferentNaziv("Svi...");
            
            vo.setReferent("Svi referenti...");
            list.add(vo);
            // Declared outside the loop but reset to an empty string for each row, so labels do
            // not pile up across rows.
            String referent;
            while (rset.next()) {

                // A fresh VO is needed for each row. Changing the one already in the list would
                // overwrite the "all" entry.
                vo = new ReferentiLookupVO();

                referent = "";

                // Example: naziv "X", ime "Y" and prezime "Z" give the label "X-Y-Z". With only
                // ime set, the label is "-Y".
                vo.setReferentiId(rset.getInt(1));
                vo.setReferentNaziv(rset.getString(2));
                vo.setReferentIme(rset.getString(3));
                vo.setReferentPrezime(rset.getString(4));

                //Provera vrednosti
                if (rset.getString(2) != null) {
                    referent = referent.concat(rset.getString(2));
                }
                if (rset.getString(3) != null) {
                    referent = referent.concat("-").concat(rset.getString(3));
                }
                if (rset.getString(4) != null) {
                    referent = referent.concat("-").concat(rset.getString(4));
                }
                vo.setReferent(referent);

                list.add(vo);
            }
            // The count includes the "all" entry, so three matching referents give a list of size
            // 4.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ReferentiPdviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The SQL error is logged and returned as an ErrorResponse instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // stmt is null if createStatement failed, so it is closed only when it was
            // opened.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            };
        }
    }  
}
