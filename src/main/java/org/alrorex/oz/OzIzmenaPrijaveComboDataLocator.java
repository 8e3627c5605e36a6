/*
 * Supplies the reasons for changing a registration to a combo box. It reads id and kratak_naziv
 * from each oz_osnov_izmene_prijave row, ordered by id, into OzIzmenaPrijaveLookupVO objects. The
 * list comes back as one VOListResponse; a failed query gives an ErrorResponse carrying the SQL
 * error message.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzIzmenaPrijaveLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzIzmenaPrijaveComboDataLocator extends ItemsDataLocator {
    
    /**
     * One connection per locator instance, fetched at construction time.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id, oz_osnov_izmene_prijave.kratak_naziv FROM oz_osnov_izmene_prijave ORDER BY oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzIzmenaPrijaveLookupVO vo = new OzIzmenaPrijaveLookupVO();
		// Column 1 is the id and column 2 the short name; the setters rely on that SELECT order.
		vo.setOzIzmenaPrijaveId(rset.getInt(1));
		vo.setKratakNazivIzmenePrijave(rset.getString(2));

		list.add(vo);

	    }
	    // false marks the list as complete; the count passed is the list size.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzIzmenaPrijaveComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		
		// Reached on both the success and the error path. An SQLException while closing or
		// committing is caught and ignored, leaving the returned response unchanged.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
}
