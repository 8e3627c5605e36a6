/*
 * Fills a filter combo with the articles that are used as sirovine_id in the normativi table.
 * loadData queries the connection taken at construction and maps each row into a
 * ReproNormativLookupVO. It returns the list in a VOListResponse, or an ErrorResponse on SQL
 * failure. There are no setters, so every call runs the same query.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ReproNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 *
 *
 * Artikli (za filter na pregledu reprodukcionih normativa)
 */
public class ReproNormativComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once, when the instance is created, and reused by each loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    public ReproNormativComboDataLocator() {
        super();
    }
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            // SELECT DISTINCT gives each raw-material id once, however many normativi rows use it.
            // The join drops ids with no matching artikli row. Rows come back ordered by sifra.
            String query = "SELECT a.sirovine_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 " +
            "FROM (SELECT DISTINCT normativi.sirovine_id FROM normativi ) a, artikli " +
            "WHERE artikli.artikli_id = a.sirovine_id " +
            "ORDER BY artikli.sifra";
            ResultSet rset = stmt.executeQuery(query);

     

//Petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();
            // Columns are copied as they are, with no label building. A NULL id reads as 0 through
            // getInt, and NULL strings stay null.
            while (rset.next()) {
              
                ReproNormativLookupVO vo = new ReproNormativLookupVO();
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineSifra(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));

                list.add(vo);

            }
            // The false flag marks the list as complete for OpenSwing, and the size is the number
            // of articles found.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ReproNormativComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The logged SQL error is returned as an ErrorResponse, so the combo gets an error
            // object instead of an exception.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // If createStatement threw, stmt is null and is not closed.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            };
        }
    }
}
