/*
 * Supplies the items for a combo-box lookup. loadData reads all rows of oz_beneficije sorted by
 * oznaka and turns each row into an OzBeneficijeLookupVO. It returns the whole list in one
 * VOListResponse, or an ErrorResponse when the query fails.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzBeneficijeLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzBeneficijeComboDataLocator extends ItemsDataLocator{
    /**
     * The connection is fetched once, when the locator is built, and each later loadData call
     * reuses it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_beneficije_id, naziv, oznaka  FROM oz_beneficije ORDER BY oz_beneficije.oznaka";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzBeneficijeLookupVO vo = new OzBeneficijeLookupVO();
		// Columns are read by position, so these setters must follow the SELECT column order; a
		// NULL oznaka comes back from getInt as 0.
		vo.setOzBeneficijeId(rset.getInt(1));
		vo.setNazivBen(rset.getString(2));
		vo.setOznakaBen(rset.getInt(3));
		
		

		list.add(vo);

	    }
	    // false tells OpenSwing that no further rows are pending; an empty table yields an empty
	    // list with length 0.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzBeneficijeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		// Closing the statement also closes its result set. Any SQLException from closing or
		// committing is dropped, so the response already chosen stands.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}

    }
    
}
