/*
 * Lists employees from oz_zaposleni whose radni_odnos is greater than zero, sorted by surname then
 * first name, as OzZaposleniLookupVO combo items. setSubjekt can narrow the list to a single
 * subjekti_id. The query is rebuilt on each loadData call from the current field, so setSubjekt
 * must come before the load it should affect.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzLicaVanRoComboDataLocator extends ItemsDataLocator{
    
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0 means no subject filter; any other value limits the rows to that subjekti_id.
     */
    private int idSubjekta = 0; 

    @Override
    public Response loadData(Class valueObjectType) {
	Statement stmt = null;

	try {
	    stmt = conn.createStatement();
            
            String query;
            // Example: after setSubjekt(12) the condition reads "oz_zaposleni.subjekti_id = 12 AND
            // radni_odnos > 0". With 0, only radni_odnos > 0 applies, and every subject's
            // employees are listed.
            if(idSubjekta!=0){
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj FROM oz_zaposleni WHERE oz_zaposleni.subjekti_id = " + idSubjekta + " AND radni_odnos > 0 ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
            }else{
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj FROM oz_zaposleni WHERE radni_odnos > 0 ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
            }
            
	    ResultSet rset = stmt.executeQuery(query);
	    ArrayList list = new ArrayList();
	    while (rset.next()) {
		

		OzZaposleniLookupVO vo = new OzZaposleniLookupVO();
		// Columns map by position: id, prezime, ime, then maticnibroj, which is kept as a String.
		vo.setOzZaposleniId(rset.getInt(1));
		vo.setPrezime(rset.getString(2));
                vo.setIme(rset.getString(3));
                vo.setMaticniBroj(rset.getString(4));
		

		list.add(vo);

	    }
	    // Not paged: moreRows is false and the length is the full row count.
	    return new VOListResponse(list, false, list.size());
	} catch (SQLException ex) {
	    Logger.getLogger(OzLicaVanRoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
	    return new ErrorResponse(ex.getMessage());
	} finally {
	    try {
		if (stmt != null) {
		    stmt.close();
		}
		conn.commit();
	    } catch (SQLException e) {
	    }

	}
    }
    
    /**
     * Affects only the next loadData. Passing 0 removes the filter again.
     */
    public void setSubjekt(int id){
        idSubjekta = id;
    }
    
}
