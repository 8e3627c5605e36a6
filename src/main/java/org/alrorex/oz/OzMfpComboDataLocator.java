/*
 * Feeds the oz_mfp lookup to a combo box. It reads each row's id and short name, in id order, into
 * an OzMfpLookupVO. It returns the full list in one VOListResponse, or an ErrorResponse with the
 * exception message when the SQL fails.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzMfpLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzMfpComboDataLocator extends ItemsDataLocator {
    
    /**
     * Fetched once when the locator is created and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_mfp.oz_mfp_id, oz_mfp.kratak_naziv FROM oz_mfp ORDER BY oz_mfp.oz_mfp_id";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {

		OzMfpLookupVO vo = new OzMfpLookupVO();
		// Unlike most lookups here, the id is read with getString and stored as text, so the VO
		// keeps it as a String.
		vo.setOzMfpId(rset.getString(1));
		vo.setKratakNazivMfp(rset.getString(2));
	
		list.add(vo);

	    }
	    // moreRows is false, so the combo gets the whole list; an empty table gives length 0.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzMfpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		   stmt.close(); 
		}
		
		// Runs after either return. Any SQLException from close or commit is caught and dropped.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
}
