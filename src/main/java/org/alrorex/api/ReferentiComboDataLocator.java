/*
 * Fills a general referent combo box with every row of the referenti table, ordered by naziv. Each
 * row becomes a ReferentiLookupVO that carries the separate name columns plus a dash-joined label.
 * The list is returned in a VOListResponse, or the SQL error message in an ErrorResponse. Nothing
 * filters the query, so each call returns the whole current table.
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
 * Podaci za combo box svi referenti (opsta lista)
 */
public class ReferentiComboDataLocator extends ItemsDataLocator {
    
    public ReferentiComboDataLocator() {
        super();
    }
    /**
     * The connection is taken once, when the instance is created, and each loadData call reuses
     * it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    
    /**
     * Metoda loadData vraca listu referenata
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            // SQL upit za vraÄ‡anje liste svih referenata
            stmt = conn.createStatement();
            // There is no WHERE clause, so every referent is loaded whatever subject is in use.
            String query = "SELECT referenti.referenti_id, referenti.naziv, referenti.ime, referenti.prezime "
            + "FROM referenti "
            + "ORDER BY referenti.naziv";
            ResultSet rset = stmt.executeQuery(query);

           
            
            // Petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();
                // Each row gets its own new VO and its own empty label, so values from one row
                // never carry into the next.
                while(rset.next()) {
                    
                    ReferentiLookupVO vo = new ReferentiLookupVO();
                   
                    
                    // The label skips NULL columns: naziv "X", ime NULL and prezime "Z" give
                    // "X-Z". If only prezime is set, the label is "-Z", because each later part
                    // always starts with a dash.
                    String referent="";
                    
                    vo.setReferentiId(rset.getInt(1));
                    vo.setReferentNaziv(rset.getString(2));
                    vo.setReferentIme(rset.getString(3));
                    vo.setReferentPrezime(rset.getString(4));
                    // Provera vrednosti
                        if (rset.getString(2) != null){
                            referent = referent.concat(rset.getString(2));
                        }
                        if (rset.getString(3) != null){
                            referent = referent.concat("-").concat(rset.getString(3));
                        }
                        if (rset.getString(4) != null){
                            referent = referent.concat("-").concat(rset.getString(4));
                        }
                    vo.setReferent(referent);
                    
                    list.add(vo);
                   
                }
                // The false flag tells OpenSwing that no more rows remain to fetch, and
                // list.size() is the total row count.
                return new VOListResponse(list,false,list.size());
            } catch (SQLException ex) {
                Logger.getLogger(ReferentiComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                // The logged message is also returned as an ErrorResponse, so the combo gets an
                // error object instead of an exception.
                return new ErrorResponse(ex.getMessage());
            }
        finally {
            // This close also runs after a successful return. It closes stmt only if it was
            // created, and any close error is ignored.
            try { if (stmt != null) stmt.close(); } catch(SQLException ex){};
        }
    }
    
 
}
