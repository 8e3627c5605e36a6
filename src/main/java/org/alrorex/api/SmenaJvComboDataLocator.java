/*
 * Fills the shift combo used on JV intake with the distinct smena numbers found in kasa_dok for
 * one object. setObjekt must set the object before loadData runs. loadData then adds a leading
 * "Sve smene" entry with value 0, followed by one SmeneLookupVO per shift in ascending order. It
 * returns a VOListResponse, or an ErrorResponse when the query fails.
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
 * Podaci za combo box smena na prijemu JV
 */
public class SmenaJvComboDataLocator extends ItemsDataLocator {

    
    public SmenaJvComboDataLocator() {
        super();
    }
 private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0. Until setObjekt is called, the query looks for kasa_dok rows whose objekti_id
     * is 0.
     */
    private int idObjekt;

    /**
     * loadData vraca listu svih smena u zadatom objektu
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            // DISTINCT lists each shift once, however many kasa_dok rows carry it, and ORDER BY
            // sorts the shifts numerically.
            String query = "SELECT DISTINCT kasa_dok.smena "
                    + "FROM kasa_dok "
                    + "WHERE kasa_dok.objekti_id = "
                    + this.idObjekt
                    + " "
                    + "ORDER BY kasa_dok.smena";
            ResultSet rset = stmt.executeQuery(query);

           

            //petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();

            // Added ahead of the query rows, so "Sve smene" stays the first item and is present
            // even when the object has no documents.
            SmeneLookupVO vo = new SmeneLookupVO();
            vo.setSmena(0);
            vo.setSmenaNaziv("Sve smene");
            list.add(vo);
            while (rset.next()) {

                // Each row needs its own VO, because the earlier objects are already held in the
                // list.
                vo = new SmeneLookupVO();

                vo.setSmena(rset.getInt(1));
                // Example: shift 3 becomes value 3 with the label "Smena: 3". A NULL smena becomes
                // 0 through getInt.
                vo.setSmenaNaziv("Smena: " + rset.getInt(1));

                list.add(vo);
            }
            // The size includes the leading entry, so one shift gives a list of 2.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SmenaJvComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The failure is logged and handed back as an ErrorResponse rather than thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // stmt is null if createStatement threw, so it is closed only when it was
            // opened.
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
        // Stores the id only; it takes effect on the next loadData call.
        this.idObjekt = objekt;
    }
}
