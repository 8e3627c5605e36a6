/*
 * Loads the working-time options for a combo box. It reads id and kratak_naziv from every
 * oz_radno_vreme row, in id order, into OzRadnoVremeLookupVO objects. The result is one complete
 * VOListResponse, or an ErrorResponse with the SQL error message if the query fails.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzRadnoVremeLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzRadnoVremeComboDataLocator extends ItemsDataLocator {

    /**
     * Final, obtained once at construction, so every loadData call on this locator uses this same
     * connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_radno_vreme.oz_radno_vreme_id, oz_radno_vreme.kratak_naziv FROM oz_radno_vreme ORDER BY oz_radno_vreme.oz_radno_vreme_id";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		OzRadnoVremeLookupVO vo = new OzRadnoVremeLookupVO();
		// Columns are taken by position, id first and short name second, as the SELECT lists them.
		vo.setOzRadnoVremeId(rset.getInt(1));
		vo.setKratakNazivRadnoVreme(rset.getString(2));

		list.add(vo);

	    }
	    // false means the list is final; the reported length is the list size, 0 when the table is
	    // empty.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzRadnoVremeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}

		// Closing the statement closes its result set; this commit then follows, with any
		// SQLException from either ignored.
		conn.commit();
	    } catch (SQLException e) {
	    }
	}
    }
}
