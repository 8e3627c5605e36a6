/*
 * Builds the qualification list for a combo box. It reads all oz_kvalifikacije rows ordered by
 * naziv into OzKvalifikacijeVO objects carrying the id, name, percentage and base amount. Returns
 * one VOListResponse with every row, or an ErrorResponse with the message of any SQLException.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzKvalifikacijeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzKvComboDataLocator extends ItemsDataLocator{
    
    /**
     * Set up at construction and reused for each loadData call on this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_kvalifikacije_id, naziv, procenat, osnovica FROM oz_kvalifikacije ORDER BY oz_kvalifikacije.naziv";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzKvalifikacijeVO vo = new OzKvalifikacijeVO();
		vo.setOzKvalifikacijeId(rset.getInt(1));
		vo.setNaziv(rset.getString(2));
		// procenat is read with getDouble, so a NULL becomes 0.0. osnovica uses getBigDecimal,
		// which gives null for NULL and keeps the exact value otherwise.
		vo.setProcenat(rset.getDouble(3));
		vo.setOsnovica(rset.getBigDecimal(4));
		

		list.add(vo);

	    }
	    // A single complete page: moreRows false, length equal to the list size.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzKvComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		// Close and commit failures are swallowed here, so they do not change what loadData
		// returns.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}

    }
    
}
