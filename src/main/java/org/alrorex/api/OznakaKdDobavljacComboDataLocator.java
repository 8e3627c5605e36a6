/*
 * Builds combo items from oznaka_kd, limited to codes that the subject has in evidencija_kd and
 * further to oznaka_id 2. The result is therefore either the oznaka_kd rows with id 2 or empty.
 * The subject comes from setSubjekt and defaults to 0. The finished query text is written to
 * standard output before it runs.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.pk1.OznakaKdLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OznakaKdDobavljacComboDataLocator extends ItemsDataLocator {
    private Connection conn;
    /**
     * Read at each loadData call and inserted directly into the subquery; 0 until setSubjekt is
     * called.
     */
    private int subjektId;
    
    public OznakaKdDobavljacComboDataLocator() {
      conn = Konekcija.uzmiKonekciju();
      subjektId = 0;
    }

    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try {
            ResultSet rset;
            stmt = conn.createStatement();
            // Example: with subjektId 15 the list holds the oznaka_kd rows with id 2 only if some
            // evidencija_kd row has subjekti_id 15 and oznaka_id 2; otherwise the list is empty.
            String query = "SELECT oznaka_kd.oznaka_id,oznaka_kd.naziv,oznaka_kd.vrsta FROM oznaka_kd "
                    + " WHERE oznaka_kd.oznaka_id in "
                    + " (SELECT DISTINCT evidencija_kd.oznaka_id FROM evidencija_kd WHERE evidencija_kd.subjekti_id = " + subjektId + " AND evidencija_kd.oznaka_id = 2) ORDER BY oznaka_kd.oznaka_id";
            System.out.println(query);
            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                OznakaKdLookupVO vo = new OznakaKdLookupVO();
                vo.setOznakaId(rset.getInt(1));
                vo.setKdNaziv(rset.getString(2));
                vo.setKdVrsta(rset.getInt(3));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OznakaKdDobavljacComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Only the statement is closed here; no commit is issued on the connection.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {
            }
        }        
    }
  
  
    public void setSubjekt(int subjektId) {
        this.subjektId = subjektId ;
    }
}
