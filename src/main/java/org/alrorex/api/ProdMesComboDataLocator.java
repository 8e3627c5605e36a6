/*
 * Supplies the items of a sales point combo box. loadData() reads the sales points of one subject
 * by joining each point through its location, object and profit centre to the subject, orders them
 * by code and wraps them in ProdMesLookupVO objects. setSubjekt() must run first, because the
 * subject id is 0 until it does. The connection is obtained once, when the locator is built.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ProdMesLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProdMesComboDataLocator extends ItemsDataLocator {
    
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
       
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {

            stmt = conn.createStatement();

             // read table contents...
             
            String query = "SELECT prodajna_mesta_id,prodajna_mesta.sifra_pm,prodajna_mesta.opis,prodajna_mesta.status "
                    + "FROM prodajna_mesta, lokacije, objekti, profitni_centri "
                    + "WHERE prodajna_mesta.lokacije_id = lokacije.lokacije_id AND "
                    + "lokacije.objekti_id = objekti.objekti_id AND "
                    + "objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND "
                    + "profitni_centri.subjekti_id = "+idSubjekt+" ORDER BY prodajna_mesta.sifra_pm";
            // Columns are read by position 1 to 4, so the SELECT order must match the setters
            // below.
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();

            while (rset.next()) {
                ProdMesLookupVO vo = new ProdMesLookupVO();

                vo.setProdajnaMestaId(rset.getInt(1));
                vo.setSifraPm(rset.getString(2));
                vo.setOpis(rset.getString(3));
                vo.setStatus(rset.getInt(4));
                list.add(vo);
            }

            // All rows are returned at once; false tells the caller that no further rows remain to
            // fetch.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // The error is logged and its message returned as an ErrorResponse, so the caller sees
            // the failure instead of an empty list.
            Logger.getLogger(ProdMesComboDataLocator.class.getName()).log(
                    Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement also closes its result set, and a failure while closing is
            // ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    public void setSubjekt(int subjekt){
        this.idSubjekt = subjekt;
    }
}
