/*
 * Supplies the items of a compensation-number combo. loadData returns each distinct broj in
 * kompenzacije_kd for the subject and partner ids set through setSubjekt and setPartner, in
 * ascending order, each wrapped in a KompenzacijaKdBrojVO. Both ids start at 0, so each setter
 * must be called before a reload for the list to match the chosen subject and partner.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.pk1.KompenzacijaKdBrojVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KompenzacijaBrojComboDataLocator extends ItemsDataLocator{
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    private int idPartner;
    
    public Response loadData(Class vo) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // DISTINCT collapses repeats: three rows with broj 5 yield a single combo item.
            String query = "SELECT DISTINCT kompenzacije_kd.broj "
                    + "FROM kompenzacije_kd "
                    + "WHERE kompenzacije_kd.subjekti_id = "+idSubjekt+" AND "
                    + "kompenzacije_kd.partneri_id = "+idPartner+" "
                    + "ORDER BY kompenzacije_kd.broj";
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            
            while (rset.next()) {
                KompenzacijaKdBrojVO kvo = new KompenzacijaKdBrojVO();
                kvo.setBroj(rset.getInt(1));
                
                list.add(kvo);
            }
            
            // false reports that no more rows remain to fetch, and the list size is given as the
            // total count.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(KompenzacijaBrojComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally{
            // Closing the statement also closes its result set under JDBC. An exception while
            // closing is swallowed, so it cannot replace the response already chosen.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
        }
    }
    
    public void setSubjekt(int subjekt){
        idSubjekt = subjekt;
    }
    
    public void setPartner(int partner){
        idPartner = partner;
    }
}
