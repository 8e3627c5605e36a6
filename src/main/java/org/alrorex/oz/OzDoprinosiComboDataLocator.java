/*
 * Loads all rows of oz_doprinosi, ordered by redosled, into OzDoprinosLookupVO items for a combo
 * box. They come back together in one VOListResponse. If the query fails, the exception is logged
 * and its message is returned in an ErrorResponse.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzDoprinosiComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_doprinosi_id, naziv, stopa, redosled,  tekuci,  pojedinacno_zbirno FROM oz_doprinosi ORDER BY redosled";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {

		OzDoprinosLookupVO vo = new OzDoprinosLookupVO();

		// The mapping is positional, one setter per SELECT column. Any reordering of the query
		// must be mirrored here.
		vo.setOzDoprinosiId(rset.getInt(1));
		vo.setNazivDoprinosa(rset.getString(2));
		// stopa stays a BigDecimal, so the rate keeps its exact decimal scale instead of being
		// rounded to a double.
		vo.setStopaDoprinosa(rset.getBigDecimal(3));
		vo.setRedosledDoprinosa(rset.getInt(4));
		vo.setTekuciDoprinosa(rset.getString(5));
		// Column 6, pojedinacno_zbirno, is stored through setUplataDoprinosa as an int; a NULL
		// becomes 0.
		vo.setUplataDoprinosa(rset.getInt(6));
		list.add(vo);

	    }
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzDoprinosiComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		// This runs after either return path. Failures in closing or committing are swallowed, so
		// they never reach the caller.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
}
