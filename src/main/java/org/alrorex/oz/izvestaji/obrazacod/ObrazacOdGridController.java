/*
 * Fills the report grid by calling the database function obrazac_od with five arguments read from
 * the frame's form value object, and turns each result row into an ObrazacOdGridVO. One connection
 * is taken when the controller is created and reused by every load. After each load the statement
 * is closed and the connection committed. All rows come back in one VOListResponse; SQL errors
 * come back as an ErrorResponse carrying the exception message.
 */
package org.alrorex.oz.izvestaji.obrazacod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.ObrazacOdGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ObrazacOdGridController extends GridController implements GridDataLocator{

  private ObrazacOdFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();

  public ObrazacOdGridController(ObrazacOdFrame frame) {
    this.frame = frame;
  }

  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    ResultSet rset = null;
    PreparedStatement stmt = null;
    ArrayList list = null;

    try {
      //uzimam vo sa forme
      OzSubjektiOdVO voz = (OzSubjektiOdVO)frame.getFormPanel().getVOModel().getValueObject();

      String query = "SELECT redbroj, opis, aop, ukupno, naknada, "+
                     "najniza, najvisa, uplatrac "+
                     "FROM obrazac_od(?,?,?,?,?)";

      stmt = conn.prepareStatement(query);
      stmt.setObject(1, voz.getSubjektiId());
      stmt.setObject(2, voz.getDatumObracuna());
      stmt.setObject(3, voz.getFondSati());
      stmt.setObject(4, voz.getIsplata());
      // Unlike the others this is bound as a primitive; a missing indicator is bound as an
      // integer null.
      if (voz.getIndOd() == null)
        stmt.setNull(5, Types.INTEGER);
      else
        stmt.setInt(5, voz.getIndOd().intValue());

      rset = stmt.executeQuery();

      //ucitavam u listu objekta
      list = new ArrayList();
      while (rset.next()) {
        ObrazacOdGridVO vo = new ObrazacOdGridVO ();

        vo.setRedniBroj(rset.getString(1));
        vo.setOpis(rset.getString(2));
        vo.setAop(rset.getString(3));
        vo.setUkupno(rset.getBigDecimal(4));
        // The fifth column, naknada, fills the isplaceno property; columns map by position, not by
        // name.
        vo.setIsplaceno(rset.getBigDecimal(5));
        vo.setNajniza(rset.getBigDecimal(6));
        vo.setNajvisa(rset.getBigDecimal(7));
        // The eighth column, uplatrac, fills the racun property.
        vo.setRacun(rset.getString(8));

        list.add(vo);
      }

      // The second argument, false, tells the grid there are no further rows, so the whole result
      // arrives in one block.
      return new VOListResponse(list, false, list.size());

    } catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) stmt.close();
        // Commit runs after every load, whether it succeeded or failed.
        conn.commit();
      } catch (SQLException ex) {
        // A return inside finally replaces whatever try or catch returned, so a failed close or
        // commit hides the loaded list or the earlier error.
        return new ErrorResponse(ex.getMessage());
      }
    }
  }

}
