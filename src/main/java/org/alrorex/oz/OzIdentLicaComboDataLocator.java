/*
 * Provides the lookup list of person identifications for a combo box. It reads oz_ident_lica in id
 * order and stores the id, full name and short name of each row in an OzIdentLicaLookupVO. Success
 * yields one VOListResponse with every row; an SQLException is logged and returned as an
 * ErrorResponse.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzIdentLicaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzIdentLicaComboDataLocator extends ItemsDataLocator{

    /**
     * Obtained when the locator is instantiated and shared by every loadData call on this
     * instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT oz_ident_lica.oz_ident_lica_id, oz_ident_lica.naziv, oz_ident_lica.kratak_naziv FROM oz_ident_lica ORDER BY oz_ident_lica.oz_ident_lica_id";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzIdentLicaLookupVO vo = new OzIdentLicaLookupVO();
		// Values are pulled by column index 1 to 3, in the order the SELECT lists them.
		vo.setOzIdentLicaId(rset.getInt(1));
		vo.setNazivIdentaLica(rset.getString(2));
		vo.setKratakNazivIdentaLica(rset.getString(3));
		

		list.add(vo);

	    }
	    // No paging: moreRows is false, and the length is the number of VOs built, 0 for an empty
	    // table.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzIdentLicaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		   stmt.close(); 
		}
		
		// Closing the statement releases its result set too. Errors from close or commit are
		// discarded.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}

    }

}
