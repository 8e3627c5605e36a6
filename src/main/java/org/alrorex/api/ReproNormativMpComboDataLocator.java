/*
 * Fills a filter combo with the articles that are used as sirovine_id in the normativi_mp table.
 * loadData runs one query on the connection taken at construction and copies each row into a
 * ReproNormativLookupVO. It returns a VOListResponse, or an ErrorResponse if the query fails. The
 * class has no setters, so every call gives the current full set.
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
 * Artikli (za filter na pregledu reprodukcionih normativa Maloprodaja)
 */
public class ReproNormativMpComboDataLocator extends ItemsDataLocator {

    
    public ReproNormativMpComboDataLocator() {
        super();
    }

    /**
     * Obtained once per instance and shared by all loadData calls on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = this.conn.createStatement();
            // The DISTINCT subquery lists each raw material once, even if many normativi_mp rows
            // use it. The join keeps only ids that have an artikli row, ordered by sifra.
            String query = "SELECT a.sirovine_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 "
                    + "FROM (SELECT DISTINCT normativi_mp.sirovine_id FROM normativi_mp ) a, artikli "
                    + "WHERE artikli.artikli_id = a.sirovine_id "
                    + "ORDER BY artikli.sifra";
            ResultSet rset = stmt.executeQuery(query);

            

//Petlja za hvatanje iz baze i pretvaranje u listu
            ArrayList list = new ArrayList();
            // Each row becomes its own VO. An empty result gives an empty list, not an error.
            while (rset.next()) {
               

                ReproNormativLookupVO vo = new ReproNormativLookupVO();
                // getInt turns a NULL id into 0; the string columns keep NULL as null.
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineSifra(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));

                list.add(vo);

            }
            // The false flag tells OpenSwing that no more rows follow, and list.size() is the
            // total.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ReproNormativMpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The failure is logged and then returned as an ErrorResponse carrying the SQL
            // message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The close error is swallowed; a null stmt is not closed.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            };
        }
    }
}
