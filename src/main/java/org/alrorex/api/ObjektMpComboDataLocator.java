/*
 * Supplies an OpenSwing items control with the objekti rows of one subjekti_id whose vrsta is
 * below 2. loadData joins objekti to profitni_centri, copies id, code and name into an
 * ObjektiLookupVO, and returns the list, or an ErrorResponse on a database error. setSubjekt must
 * be called before loadData; until then idSubjekt is 0.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ObjektMpComboDataLocator extends ItemsDataLocator {

    /**
     * Fetched once when the locator is created and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
      
    /**
     * valueObjectType is not read; rows always become ObjektiLookupVO.
     */
    public Response loadData(Class valueObjectType) {
    
      Statement stmt = null;
      try {
          stmt = conn.createStatement();
          // The vrsta < 2 filter keeps rows with vrsta 0 or 1 and drops those with 2 or more; the
          // remaining rows are sorted by redosled, then objekti_sifra.
          String query = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM "
                  + "objekti, profitni_centri WHERE "
                  + "objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                  + " AND profitni_centri.subjekti_id = "+idSubjekt+""
                  + " AND objekti.vrsta < 2 "
                  + "ORDER BY objekti.redosled, objekti.objekti_sifra";

          ResultSet   rset   = stmt.executeQuery(query);
          ArrayList      list   = new ArrayList();
          ObjektiLookupVO vo = null;
          while (rset.next()) {
              vo = new ObjektiLookupVO();
              vo.setObjektiId(rset.getInt(1));
              vo.setObjektiSifra(rset.getInt(2));
              vo.setObjektiNaziv(rset.getString(3));
              // Only id, code and name are set; the other ObjektiLookupVO fields keep their
              // defaults.
              list.add(vo);
          }
          // An empty result still returns a list, with length 0.
          return new VOListResponse(list, false, list.size());

      }
      catch (SQLException ex) {
          Logger.getLogger(ObjektMpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
      }
      finally {
          // If createStatement throws, stmt is null, so it is closed only when it was created.
          try { if (stmt != null) stmt.close();} catch (SQLException ex) {  }
      }

    }

    /**
     * Takes effect on the next loadData call only.
     */
    public void setSubjekt(int subjekt){
       this.idSubjekt= subjekt; 
    }
}
