/*
 * Loads the creditor lookup for a combo box. It reads id, name and place from every oz_kreditori
 * row, sorted alphabetically by name, into OzKreditoriLookupVO objects. All rows come back in one
 * VOListResponse, or an ErrorResponse holding the exception message if the query throws.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzKreditoriLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzKreditoriComboDataLocator extends ItemsDataLocator {

    /**
     * Acquired once per locator and kept for all subsequent loads.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_kreditori.oz_kreditori_id, oz_kreditori.naziv, oz_kreditori.mesto FROM oz_kreditori ORDER BY oz_kreditori.naziv";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzKreditoriLookupVO vo = new OzKreditoriLookupVO();
		// Positional reads: 1 is the id, 2 the name, 3 the place. A NULL text column gives null
		// here.
		vo.setOzKreditoriId(rset.getInt(1));
		vo.setNazivKreditora(rset.getString(2));
		vo.setMestoKreditora(rset.getString(3));
		

		list.add(vo);

	    }
	    // The whole table is delivered at once; moreRows is false, and the size equals the number
	    // of rows read.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzKreditoriComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		// Commits after the read and closes the statement, silently ignoring any SQLException from
		// either call.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}

    }

}
