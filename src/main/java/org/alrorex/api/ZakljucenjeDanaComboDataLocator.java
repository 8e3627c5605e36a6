/*
 * Supplies lookup rows for an OpenSwing items control: the zakljucenje_dana rows of one
 * prodajna_mesta_id, newest vreme_stampe first, as ZakljucenjeDanaLookupVO objects. setProdMes has
 * to be called before loadData, otherwise the filter uses the default id 0. Each load runs one
 * query on the connection held by the locator.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.ZakljucenjeDanaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ZakljucenjeDanaComboDataLocator extends ItemsDataLocator {

  /**
   * Taken once when the locator is created and reused by every loadData call; nothing here closes
   * it.
   */
  private Connection conn=Konekcija.uzmiKonekciju();
  private int idProdMes;

  public ZakljucenjeDanaComboDataLocator() {
  }
  
  @Override
  public Response loadData(
      Class valueObjectType
  ) {
      // If createStatement throws, stmt stays null and the finally block skips the close.
      Statement stmt = null;
      try {
          stmt = conn.createStatement();
          // The current idProdMes value is written into the WHERE clause as an integer.
          String query = "SELECT zakljucenje_dana.zakljucenje_dana_id, zakljucenje_dana.prodajna_mesta_id, zakljucenje_dana.vreme_stampe FROM zakljucenje_dana WHERE zakljucenje_dana.prodajna_mesta_id = "+ idProdMes +" ORDER BY zakljucenje_dana.vreme_stampe DESC";

        ResultSet rset = stmt.executeQuery(query);

          ArrayList list = new ArrayList();


          while (rset.next()) {

              ZakljucenjeDanaLookupVO vo=new ZakljucenjeDanaLookupVO();
              // Columns are read by position, in the order of the SELECT list.
              vo.setZakljucenjeDanaId(rset.getInt(1));
              vo.setProdajnaMestaId(rset.getInt(2));
              vo.setVreme_stampe(rset.getTimestamp(3));
              
              list.add(vo);

          }


          // The whole result goes back in one response, with its size as the total count.
          return new VOListResponse(list, false, list.size());
      } catch (SQLException ex) {
          Logger.getLogger(ZakljucenjeDanaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          // SQL errors are logged and turned into an ErrorResponse instead of being thrown to the
          // caller.
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
              // Closing the statement also closes its ResultSet under JDBC; failures during the
              // close are ignored.
              if (stmt != null) stmt.close();
          } catch (SQLException e) {}
      }


  }

  public void setProdMes(int prodMes) {
      this.idProdMes=prodMes;
  }

}
