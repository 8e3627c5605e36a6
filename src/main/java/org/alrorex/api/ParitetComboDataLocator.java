/*
 * Supplies the items of a combo box: it reads every partitet_izvoz row ordered by id and wraps
 * each in a ParitetLookupVO holding the id as text and the short name. Database errors come back
 * as an ErrorResponse carrying the exception message, and the statement is closed and the shared
 * connection committed afterwards.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.proizvodnja.ParitetLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ParitetComboDataLocator extends ItemsDataLocator {


  public ParitetComboDataLocator() {}

  public Response loadData(Class valueObjectType) {
    Statement stmt = null;
    String query;
    
    
    try {
      stmt = Konekcija.uzmiKonekciju().createStatement();
      query = "SELECT partitet_izvoz_id, kratak_naziv " +
          "FROM partitet_izvoz "+
          "ORDER BY partitet_izvoz.partitet_izvoz_id";
      ResultSet rset = stmt.executeQuery(query);
      ArrayList list = new ArrayList();
      while(rset.next()) {
          ParitetLookupVO vo = new ParitetLookupVO();
          // The id column is read with getString, so the value object holds it as text.
          vo.setParitetId(rset.getString(1));
          vo.setNazivPariteta(rset.getString(2));

        list.add(vo);
      }
      // The whole result is returned at once, with the list size as the row count.
      return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
      Logger.getLogger(ParitetComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      // The if guards only the close; the commit runs whether or not the statement was created.
      try {
        if (stmt!=null)
          stmt.close();
          Konekcija.uzmiKonekciju().commit();
      }
      catch (SQLException ex1) {
      }
    }
  }
}
