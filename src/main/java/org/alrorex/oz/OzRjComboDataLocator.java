/*
 * Builds the list of radne_jedinice rows for a combo box, sorted by naziv, optionally limited to
 * one subjekti_id. setSubjekt stores that id in instance state that the next loadData call reads,
 * so it must be called before the combo loads its data to take effect; with the default 0 every
 * row is listed. Rows become OzRjLookupVO objects, and the statement is closed and the connection
 * committed after every call.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzRjLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzRjComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
        /**
         * 0 means no filter; any other value restricts the query to rows whose profitni_centri
         * entry has that subjekti_id.
         */
        private int idSubjekta = 0;
        
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query;
                
                // Example: after setSubjekt(5) the join keeps only radne_jedinice rows linked
                // through profitni_centri_id to a profitni_centri row with subjekti_id = 5; a
                // negative id also takes this branch.
                if (idSubjekta !=0){
                    query = "SELECT radne_jedinice.rj_id, radne_jedinice.naziv, "
                        + "radne_jedinice.kontakt "
                        + " FROM radne_jedinice, profitni_centri "
                        + "WHERE radne_jedinice.profitni_centri_id = profitni_centri.profitni_centri_id "
                        + "AND profitni_centri.subjekti_id = "+idSubjekta+" "
                        + "ORDER BY naziv";

                }else{
                    query = "SELECT radne_jedinice.rj_id, radne_jedinice.naziv, "
                        + "radne_jedinice.kontakt "
                        + " FROM radne_jedinice "
                        + "ORDER BY naziv";
                }

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzRjLookupVO vo = new OzRjLookupVO();
                    vo.setRjId(rset.getInt(1));
                    vo.setNazivRj(rset.getString(2));
                    vo.setKontakt(rset.getString(3));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzRjComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
    
    public void setSubjekt(int idSubjekt){
        this.idSubjekta = idSubjekt;
    }
}
