/*
 * Supplies the variant numbers offered in a combo for one raw-material article, read from the
 * normativi table. setArtikal must be called before loadData, because the query uses the stored
 * article id, which stays 0 if never set.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VarijantaReproComboDataLocator extends ItemsDataLocator {
    /**
     * The connection is taken once, when the locator is created, and every loadData call reuses
     * it.
     */
    private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
    private int idArtikal;
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();

            // DISTINCT with ORDER BY gives each variant once, in ascending order; e.g. rows with
            // variants 2, 1, 2 for the article yield the items 1 and 2.
            String query = "SELECT DISTINCT normativi.sirovine_varijanta FROM normativi " +
                    "WHERE normativi.sirovine_id = " + idArtikal + " " +
                    "ORDER BY normativi.sirovine_varijanta";
        
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            // Set to 1 as soon as one row is read, so an article with no norm rows can be
            // recognised after the loop.
            int imaVar=0;
            while (rset.next()) {
                VarijantaNormativLookupVO vo = new VarijantaNormativLookupVO();
                vo.setVarijanta(rset.getInt(1));
                list.add(vo);
                imaVar=1;
                
            }
            // bez normativa nudi se samo varijanta 0
            if (imaVar==0){
                VarijantaNormativLookupVO vo = new VarijantaNormativLookupVO();
                    vo.setVarijanta(0);
                    list.add(vo);
            }
            
            // false tells the combo there are no further rows to fetch, and the total equals the
            // list size; the list holds at least one item.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VarijantaReproComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt!=null) stmt.close();
            } catch (SQLException ex1) {
            }
        }
    }
    
    public void setArtikal(int artikal){
        idArtikal = artikal;
    }
}
