/*
 * Fills a combo with sectors, filtered by subject when a non-zero subject id has been set through
 * setSubjekt. loadData picks one of two queries, maps each row to a SektoriLookupVO ordered by
 * sifra, and returns a VOListResponse. On SQL failure it returns an ErrorResponse. The chosen
 * subject applies to every later load until it is changed.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.subjekt.SektoriLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 *
 *
 * Kreirani sektori
 */
public class SektoriComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The default of 0 means no subject filter, so all sectors are loaded.
     */
    private int idSubjekt;

    public SektoriComboDataLocator() {
        super();
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            String query;

            // Example: after setSubjekt(5) only the sectors of subject 5 are listed. If setSubjekt
            // was never called, or was called with 0, every sector is listed.
            if ((this.idSubjekt != 0)) {

                // A sector belongs to a subject only through its profitni_centri row. Sectors
                // whose profitni_centri_id has no matching row are therefore left out of the
                // filtered list.
                query = "SELECT sektori.sektori_id, sektori.sektori_sifra, sektori.naziv "
                        + "FROM sektori,profitni_centri "
                        + "WHERE sektori.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = "
                        + this.idSubjekt
                        + " "
                        + "ORDER BY sektori.sektori_sifra";

            } else {
                query = "SELECT sektori.sektori_id, sektori.sektori_sifra, sektori.naziv "
                        + "FROM sektori "
                        + "ORDER BY sektori.sektori_sifra";
            }
            ResultSet rset = stmt.executeQuery(query);

         

            //Petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();
            while (rset.next()) {
               

                SektoriLookupVO vo = new SektoriLookupVO();
                vo.setSektoriId(rset.getInt(1));
                // sifra is read with getInt, so the VO holds it as a number, and a NULL sifra
                // becomes 0.
                vo.setSektoriSifra(rset.getInt(2));
                vo.setSektoriNaziv(rset.getString(3));

                list.add(vo);

            }
            // The false flag marks the list as complete, and the size is the number of sectors
            // returned.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SektoriComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The SQL error is logged and returned as an ErrorResponse instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // If createStatement failed, stmt is null and is not closed.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            };
        }
    }

    /**
     * SetSubjekt
     * @param subjekt
     */
    public void setSubjekt(int subjekt) {
        // Only stores the id; the next loadData call uses it to choose the query.
        this.idSubjekt = subjekt;
    }
}
