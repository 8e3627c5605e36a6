/*
 * Supplies an OpenSwing items control with the objekti rows that belong to one subjekti_id.
 * loadData joins objekti to profitni_centri, maps each row's id, code and name into an
 * ObjektiLookupCeneVO, and returns the list, or an ErrorResponse on a database error. setSubjekt
 * must be called before loadData; until then idSubjekt is 0.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupCeneVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ObjektCeneComboDataLocator extends ItemsDataLocator {

    /**
     * Fetched once when the locator is created and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
      
    /**
     * valueObjectType is not read; the value object class is fixed to ObjektiLookupCeneVO.
     */
    public Response loadData(Class valueObjectType) {
    
      Statement stmt = null;
      try {
          stmt = conn.createStatement();
          // idSubjekt is an int, so the concatenated text is only digits; rows come back sorted by
          // redosled, then by objekti_sifra.
          String query = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM "
                  + "objekti, profitni_centri WHERE "
                  + "objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                  + " AND profitni_centri.subjekti_id = "+idSubjekt+" ORDER BY objekti.redosled, objekti.objekti_sifra";

          ResultSet   rset   = stmt.executeQuery(query);
          ArrayList      list   = new ArrayList();
          ObjektiLookupCeneVO vo = null;
          while (rset.next()) {
              vo = new ObjektiLookupCeneVO();
              vo.setObjekatCene(rset.getInt(1));
              vo.setObjekatCeneSifra(rset.getInt(2));
              vo.setObjekatCeneNaziv(rset.getString(3));
              list.add(vo);
          }
          // Reports list.size() as the length, so an empty result gives an empty list of length 0
          // rather than an error.
          return new VOListResponse(list, false, list.size());

      }
      catch (SQLException ex) {
          Logger.getLogger(ObjektCeneComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          // The caller receives the SQL error message text.
          return new ErrorResponse(ex.getMessage());
      }
      finally {
          // If createStatement throws, stmt is null and there is nothing to close.
          try { if (stmt != null) stmt.close();} catch (SQLException ex) {  }
      }

    }

    /**
     * The new value takes effect on the next loadData call; items already loaded are not
     * refreshed.
     */
    public void setSubjekt(int subjekt){
       this.idSubjekt= subjekt; 
    }
}
