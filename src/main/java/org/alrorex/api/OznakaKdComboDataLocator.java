/*
 * Lists the oznaka_kd codes that one subject actually uses, ordered by oznaka_id, as
 * OznakaKdLookupVO combo items. These are the distinct oznaka_id values of that subject's
 * evidencija_kd rows. setSubjekt sets the subject id, and each loadData call reads it. The subject
 * filter is always applied, so with the default 0 only codes recorded under subjekti_id 0 appear.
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

/**
 * <p>Description: Data locator for combo control</p>
 */
public class OznakaKdComboDataLocator extends ItemsDataLocator {

    private Connection conn;
    private int subjektId;

    public OznakaKdComboDataLocator() {
      conn = Konekcija.uzmiKonekciju();
      subjektId = 0;
    }

    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try {
            ResultSet rset;
            stmt = conn.createStatement();
            // The IN subquery lists each code once, even when the subject has many evidencija_kd
            // rows for it; a subject with no rows yields an empty list, not an error response.
            String query = "SELECT oznaka_kd.oznaka_id,oznaka_kd.naziv,oznaka_kd.vrsta FROM oznaka_kd "
                    + " WHERE oznaka_kd.oznaka_id in "
                    + " (SELECT DISTINCT evidencija_kd.oznaka_id FROM evidencija_kd WHERE evidencija_kd.subjekti_id = " + subjektId + ") ORDER BY oznaka_kd.oznaka_id";
            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                OznakaKdLookupVO vo = new OznakaKdLookupVO();
                vo.setOznakaId(rset.getInt(1));
                vo.setKdNaziv(rset.getString(2));
                vo.setKdVrsta(rset.getInt(3));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OznakaKdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {
            }
        }        
    }

    /**
     * Call this before loadData so the next load reflects the chosen subject; the value persists
     * for later loads.
     */
    public void setSubjekt(int subjektId) {
        this.subjektId = subjektId ;
    }
}
