/*
 * Fills an OpenSwing combo box with the referents that appear on knjige_glavna rows of one
 * subject. The caller sets the subject id with setSubjekt before the combo calls loadData.
 * loadData runs one query on the connection taken when the object was built. It turns each row
 * into a ReferentiLookupVO with a dash-joined display label. The list comes back in a
 * VOListResponse, or the SQL error message comes back in an ErrorResponse.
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
 * Podaci za combo box referenti na knjigama analitike (combo na analitikama)
 */
public class ReferentiAnalitikaComboDataLocator extends ItemsDataLocator {

  // <editor-fold defaultstate="collapsed" desc="Konstruktor klase">
    /**
     * Konstruktor klase
     */
    public ReferentiAnalitikaComboDataLocator() {
        super();
    }
    // </editor-fold>

    /**
     * Konekcija ka bazi
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds 0 until setSubjekt is called, and a 0 here filters for knjige_glavna rows whose
     * subjekti_id is 0.
     */
    private int idSubjekt;
    
    /**
     * Metoda loadData vraca listu referenata za filter
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            // <editor-fold defaultstate="collapsed" desc="SQL upit za vraÄ‡anje liste referenata paraf">
            stmt = this.conn.createStatement();
            // The inner SELECT DISTINCT keeps each referent id once per subject and drops NULL
            // ids. The join with referenti therefore gives one row per referent, even when that
            // referent is on many book rows. Ordering by naziv sets the order of the combo items.
            String query = "SELECT referenti.referenti_id,referenti.naziv,referenti.ime,referenti.prezime "
            + "FROM ( SELECT DISTINCT knjige_glavna.referenti_id FROM knjige_glavna WHERE knjige_glavna.subjekti_id = "
            + this.idSubjekt
            + " AND knjige_glavna.referenti_id is NOT NULL ) a, referenti "
            + "WHERE a.referenti_id = referenti.referenti_id "
            + "ORDER BY referenti.naziv";
            ResultSet rset = stmt.executeQuery(query);

            // </editor-fold>
            
           
            
            // <editor-fold defaultstate="collapsed" desc="Petlja za hvatanje iz baze i pretvaranje u listu">
            ArrayList list = new ArrayList();
                // A query that finds nothing gives an empty list, not an error.
                while(rset.next()) {
                    
                    ReferentiLookupVO vo = new ReferentiLookupVO();
                   
                
                   // The label is built only from the non-null columns. For example, naziv "X",
                   // ime "Y" and prezime NULL give "X-Y". With naziv NULL and ime "Y", the dash is
                   // still added, so the label is "-Y".
                   String referent="";
                    vo.setReferentiId(rset.getInt(1));
                    vo.setReferentNaziv(rset.getString(2));
                    vo.setReferentIme(rset.getString(3));
                    vo.setReferentPrezime(rset.getString(4));
                    // <editor-fold defaultstate="collapsed" desc="Provera vrednosti">
                        if (rset.getString(2) != null){
                            referent = referent.concat(rset.getString(2));
                        }
                        if (rset.getString(3) != null){
                            referent = referent.concat("-").concat(rset.getString(3));
                        }
                        if (rset.getString(4) != null){
                            referent = referent.concat("-").concat(rset.getString(4));
                        }
                    // </editor-fold>  
                    vo.setReferent(referent);
                    
                    list.add(vo);
                   
                }
                // </editor-fold>
                return new VOListResponse(list,false,list.size());
            } catch (SQLException ex) {
                Logger.getLogger(ReferentiAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                // The SQL error is logged and then handed back as an ErrorResponse instead of
                // being thrown, so callers must check the response type.
                return new ErrorResponse(ex.getMessage());
            }
        finally {
            // If createStatement throws, stmt is still null and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch(SQLException ex){};
        }
    }
    
      /**
       * SetSubjekt
     * @param subjekt
     */
    public void setSubjekt(int subjekt){
          // Only stores the id; the new filter is used on the next loadData call.
          this.idSubjekt = subjekt;
      }  
}
