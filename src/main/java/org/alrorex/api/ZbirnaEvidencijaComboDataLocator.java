/*
 * Supplies lookup rows for an OpenSwing items control: every oznaka_zbirna row, ordered by its id,
 * as ZbirnaEvidencijaLookupVO objects with id and naziv. Each load runs one unfiltered query on
 * the connection the locator took when it was created, and returns either the full list or an
 * ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ZbirnaEvidencijaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ZbirnaEvidencijaComboDataLocator extends ItemsDataLocator {

  /**
   * Taken once at construction and shared by every loadData call; nothing here closes it.
   */
  private Connection conn=Konekcija.uzmiKonekciju();
  private int idSubjekt;

  public ZbirnaEvidencijaComboDataLocator() {
  }
  
  @Override
  public Response loadData(
      Class valueObjectType
  ) {
      Statement stmt = null;
      try {
          stmt = conn.createStatement();
          // No WHERE clause, so every row is returned on each call.
          String query = "SELECT oznaka_zbirna.oznaka_zbirna_id, oznaka_zbirna.naziv FROM oznaka_zbirna ORDER BY oznaka_zbirna.oznaka_zbirna_id";

        ResultSet rset = stmt.executeQuery(query);

          ArrayList list = new ArrayList();


          while (rset.next()) {

              ZbirnaEvidencijaLookupVO vo=new ZbirnaEvidencijaLookupVO();
              // The id is read as text, matching the setter's String parameter.
              vo.setOznakaZbirnaId(rset.getString(1));
              vo.setNazivZbirna(rset.getString(2));
              
              list.add(vo);

          }


          return new VOListResponse(list, false, list.size());
      } catch (SQLException ex) {
          Logger.getLogger(ZbirnaEvidencijaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          // SQL errors are logged and returned as an ErrorResponse carrying the exception message.
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
              // Closing the statement releases its ResultSet too; close failures are ignored.
              if (stmt != null) stmt.close();
          } catch (SQLException e) {}
      }


  }

}
