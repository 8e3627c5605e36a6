/*
 * Fills a combo box with income groups. loadData reads each oz_grupa_prihoda row, in id order,
 * into an OzGrupaPrihodaLookupVO holding the id and group name. The list returns as one complete
 * VOListResponse; an SQL failure instead gives an ErrorResponse with the exception text.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzGrupaPrihodaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzGrupaPrihodaComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once at construction; final, so this locator always talks to that same connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_grupa_prihoda.oz_grupa_prihoda_id, oz_grupa_prihoda.naziv_grupe_prihoda FROM oz_grupa_prihoda ORDER BY oz_grupa_prihoda.oz_grupa_prihoda_id";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		OzGrupaPrihodaLookupVO vo = new OzGrupaPrihodaLookupVO();
		// Id and name are read by column position, matching the two columns in the SELECT.
		vo.setOzGrupaPrihodaId(rset.getInt(1));
		vo.setNazivGrupePrihoda(rset.getString(2));
		list.add(vo);
	    }
	    // The full result is sent at once: moreRows is false and the reported length equals the
	    // list size.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzGrupaPrihodaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		  stmt.close();  
		}
		
		// The commit closes out the read on this connection; any SQLException here or in close is
		// ignored.
		conn.commit();
	    } catch (SQLException e) {
	    }
	}
    }
}
