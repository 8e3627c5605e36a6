/*
 * Supplies an OpenSwing items control with the objekti rows that belong to one subjekti_id.
 * loadData joins objekti to profitni_centri, copies six columns of each row (id, code, name,
 * profit centre, vrsta, cenaprenos) into an ObjektiLookupVO, and returns the list, or an
 * ErrorResponse on a database error. setSubjekt must be called before loadData; until then
 * idSubjekt is 0.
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

public class ObjektComboDataLocator extends ItemsDataLocator {

    /**
     * Fetched once when the locator is created and shared by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
      
    /**
     * valueObjectType is not read; every row becomes an ObjektiLookupVO.
     */
    public Response loadData(Class valueObjectType) {
    
      Statement stmt = null;
      try {
          stmt = conn.createStatement();
          // Rows are ordered by redosled, then objekti_sifra; the int idSubjekt is concatenated
          // directly into the text.
          String query = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv, "
                  + "objekti.profitni_centri_id, objekti.vrsta, objekti.cenaprenos "+
                  "FROM objekti, profitni_centri WHERE "+"objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                  + " AND profitni_centri.subjekti_id = "+idSubjekt+" ORDER BY objekti.redosled, objekti.objekti_sifra";

          ResultSet   rset   = stmt.executeQuery(query);
          ArrayList      list   = new ArrayList();
          ObjektiLookupVO vo = null;
          while (rset.next()) {
              vo = new ObjektiLookupVO();
              vo.setObjektiId(rset.getInt(1));
              vo.setObjektiSifra(rset.getInt(2));
              vo.setObjektiNaziv(rset.getString(3));
              // Columns 4 to 6 follow the SELECT order: profitni_centri_id, vrsta, cenaprenos.
              vo.setProfitniCentriId(rset.getInt(4));
              vo.setObjektiVrsta(rset.getInt(5));
              vo.setObjektiCenaPrenos(rset.getInt(6));
              list.add(vo);
          }
          // list.size() is reported as the length, so no matching rows yields an empty list rather
          // than an error.
          return new VOListResponse(list, false, list.size());

      }
      catch (SQLException ex) {
          Logger.getLogger(ObjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
