/*
 * Returns every row of oznaka_kd, ordered by oznaka_id, as OznakaKdLookupVO combo items holding
 * id, name and vrsta. The query applies no subject or other filter, so every call lists the same
 * table. Each call creates its statement on the connection fetched at construction and closes it
 * in finally; no commit is issued.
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

public class OznakaKdSubjektComboDataLocator extends ItemsDataLocator {

    private Connection conn;

    private int vrstaVd;

    public OznakaKdSubjektComboDataLocator() {

      conn = Konekcija.uzmiKonekciju();
      vrstaVd = 0;

    }

    public Response loadData(Class valueObjectType) {
        
        Statement stmt=null;
        
        try {

            ResultSet rset;

            stmt = conn.createStatement();

            String query = "SELECT oznaka_kd.oznaka_id,oznaka_kd.naziv,oznaka_kd.vrsta FROM oznaka_kd "
                    + " ORDER BY oznaka_kd.oznaka_id";

            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            // getInt maps a NULL id or vrsta to 0, so every item carries a numeric value.
            while(rset.next()) {
                OznakaKdLookupVO vo = new OznakaKdLookupVO();

                vo.setOznakaId(rset.getInt(1));
                vo.setKdNaziv(rset.getString(2));
                vo.setKdVrsta(rset.getInt(3));
                list.add(vo);
            }

            // An empty table gives an empty list with a total of 0 rather than an error response.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(OznakaKdSubjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    public void setVrstaVd(int vrstaVd) {
        this.vrstaVd = vrstaVd ;
    }

}
