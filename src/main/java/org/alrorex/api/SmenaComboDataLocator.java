/*
 * Fills a shift combo box with the distinct smena numbers recorded in mpprodaja_dok for one
 * object. The caller sets the object through setObjekt before loadData runs. loadData puts a "Sve
 * smene" entry with value 0 at the head of the list and then adds one SmeneLookupVO per shift. It
 * returns a VOListResponse, or an ErrorResponse on SQL failure.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.SmeneLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Podaci za combo box smena zberne evidencije JV
 * 
 */
public class SmenaComboDataLocator extends ItemsDataLocator {

    
    public SmenaComboDataLocator() {
        super();
    }
 private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setObjekt is called, and a 0 here queries for rows with objekti_id 0.
     */
    private int idObjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            // DISTINCT returns each shift number once per object, in ascending order.
            String query = "SELECT DISTINCT mpprodaja_dok.smena "
                    + "FROM mpprodaja_dok "
                    + "WHERE mpprodaja_dok.objekti_id = "
                    + this.idObjekt
                    + " "
                    + "ORDER BY mpprodaja_dok.smena";
            ResultSet rset = stmt.executeQuery(query);

           

            //petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();

            // The "all shifts" entry is added before the loop, so it is always first and the list
            // is never empty.
            SmeneLookupVO vo = new SmeneLookupVO();
            vo.setSmena(0);
            vo.setSmenaNaziv("Sve smene");
            list.add(vo);
            while (rset.next()) {

                // A new VO is needed for each row; reusing the previous one would change an entry
                // already in the list.
                vo = new SmeneLookupVO();

                vo.setSmena(rset.getInt(1));
                // Example: shift 2 gives the label "Smena: 2". A NULL smena reads as 0 through
                // getInt and gives "Smena: 0".
                vo.setSmenaNaziv("Smena: " + rset.getInt(1));

                list.add(vo);
            }
            // The size counts the "all" entry, so two shifts give 3.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SmenaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The logged SQL message is returned as an ErrorResponse to the combo.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // A null stmt is not closed, so the original failure's response is returned.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            };
        }
    }
    
    /**
     * SetObjekt
     * @param objekt
     */
    public void setObjekt(int objekt) {
        // Only stores the id; the next loadData call filters by it.
        this.idObjekt = objekt;
    }
}
