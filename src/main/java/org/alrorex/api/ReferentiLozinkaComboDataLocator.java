/*
 * Looks up the referents whose lozinka column equals a value given through setLozinka. loadData
 * binds that value into a prepared query, maps each matching row to a ReferentiLookupVO with a
 * dash-joined label, and returns the list in a VOListResponse. On SQL failure it returns an
 * ErrorResponse. setLozinka must be called before loadData for the query to use the wanted value.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ReferentiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Upit za vadjenje referenata sa zadatom lozinkom
 */
public class ReferentiLozinkaComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once per instance; because the field is final, every loadData call uses this same
     * connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Replaced by setLozinka. The value is bound as a query parameter and is never spliced into
     * the SQL text.
     */
    private String lozinka = "";
    
   

    public ReferentiLozinkaComboDataLocator() {
        super();
    }

    
    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query = "SELECT referenti.referenti_id, referenti.naziv, referenti.ime, referenti.prezime " +
            "FROM referenti " +
            "WHERE referenti.lozinka = ? " +
            "ORDER BY referenti.naziv";
            // The ? placeholder is filled by setString, so the lozinka text reaches the database
            // as a value and not as SQL.
            stmt = conn.prepareStatement(query);
            stmt.setString(1, this.lozinka);
        ResultSet rset = stmt.executeQuery();

           
            
           
            ArrayList list = new ArrayList();
                // Several referents can share one lozinka, so the list may hold more than one
                // entry. No match gives an empty list.
                while(rset.next()) {
                    
                    ReferentiLookupVO vo = new ReferentiLookupVO();
                   

                // The label is reset for each row and joins only the non-null name columns with
                // dashes, for example "X-Y-Z" when all three are set.
                String referent="";
                
                    vo.setReferentiId(rset.getInt(1));
                    vo.setReferentNaziv(rset.getString(2));
                    vo.setReferentIme(rset.getString(3));
                    vo.setReferentPrezime(rset.getString(4));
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
                // The false flag tells OpenSwing that no further rows exist, and the size is the
                // full count of matches.
                return new VOListResponse(list,false,list.size());
            } catch (SQLException ex) {
                Logger.getLogger(ReferentiLozinkaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                // The failure is logged and sent back as an ErrorResponse, so callers must check
                // the response type.
                return new ErrorResponse(ex.getMessage());
            }
        finally {
            // The finally runs after return. A null stmt is not closed.
            try { if (stmt != null) stmt.close(); } catch(SQLException ex){};
        }
    }
    
    /**
     * SetLozinka
     * @param lozinka
     */
    public void setLozinka(String lozinka){
          // Stores the value only; it takes effect on the next loadData call.
          this.lozinka = lozinka;
      }  
}
