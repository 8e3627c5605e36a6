/*
 * Provides the work-list categories to a combo box. Each kategorija_radne_liste row, ordered by
 * oznaka_kategorije, becomes an OzOznakaKategorijeVO. The category code itself serves as the key,
 * read as an int, together with its description. Success returns one VOListResponse; an
 * SQLException is logged and reported as an ErrorResponse.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzOznakaKategorijeComboDataLocator extends ItemsDataLocator {
    
    /**
     * Acquired once when the locator is built and shared by each load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();

	    String query = "SELECT kategorija_radne_liste.oznaka_kategorije, kategorija_radne_liste.opis FROM kategorija_radne_liste ORDER BY kategorija_radne_liste.oznaka_kategorije";

	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzOznakaKategorijeVO vo = new OzOznakaKategorijeVO();
		// Column 1 is read with getInt, so a NULL code would come back as 0. Column 2 is the
		// description text.
		vo.setOznakaKategorije(rset.getInt(1));
		vo.setOpisKategorije(rset.getString(2));
		
		

		list.add(vo);

	    }
	    // The whole category list is sent at once, with moreRows false and the length equal to the
	    // list size.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzOznakaKategorijeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		   stmt.close(); 
		}
		
		// Always attempted after the try block. Failures here are swallowed without logging.
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
    
}
