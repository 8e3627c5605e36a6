/*
 * Returns the municipality list for a combo box. loadData reads all oz_opstine rows sorted by
 * naziv, fills an OzOpstineLookupVO per row with id, name, code and percentage, and sends them
 * back in a single VOListResponse. A query failure is logged and returned as an ErrorResponse.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzOpstineComboDataLocator extends ItemsDataLocator {

    /**
     * One connection per instance, taken at construction.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_opstine_id, naziv, oznaka, procenat  FROM oz_opstine ORDER BY oz_opstine.naziv";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {

		OzOpstineLookupVO vo = new OzOpstineLookupVO();

		// Positional reads: the id is an int, oznaka is text and procenat a BigDecimal, which
		// stays null when the column is NULL.
		vo.setOzOpstineId(rset.getInt(1));
		vo.setNazivOpstine(rset.getString(2));
		vo.setOznaka(rset.getString(3));
		vo.setProcenat(rset.getBigDecimal(4));

		// The same oz_opstine_id from column 1 is also written into three further id properties of
		// the VO.
		vo.setOzZakonskoId(rset.getInt(1));
		vo.setOzPorodiljskoId(rset.getInt(1));
		vo.setOzInvalidiId(rset.getInt(1));

		list.add(vo);

	    }
	    // Complete list, no paging; the length equals the number of VOs.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzOpstineComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		// Close and commit errors are ignored, leaving the response already chosen unchanged.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
}
