/*
 * Supplies a combo box with the distinct variant numbers used in the normativi table for one
 * article. setArtikal chooses the article. loadData then queries through a connection that
 * Konekcija provides at construction and wraps each number in a VarijantaNormativLookupVO, in
 * ascending order.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class VarijantaNormativComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Article whose variants are read. It stays 0 until setArtikal is called.
     */
    private int idArtikal;

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            // DISTINCT collapses the many norm lines of one variant into a single entry. For
            // example, lines with variants 1, 1 and 2 give 1 and 2.
            String query = "SELECT DISTINCT normativi.varijanta "+
                            "FROM normativi WHERE normativi.artikli_id = "+this.idArtikal+
                            " ORDER BY normativi.varijanta";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            VarijantaNormativLookupVO vo;

            while (rset.next()) {
                vo = new VarijantaNormativLookupVO();
                vo.setVarijanta(rset.getInt(1));

                list.add(vo);
            }

            // An article with no norm lines gives an empty list. No fallback variant 0 is added
            // here, unlike VarijantaNormativMesoComboDataLocator.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(VarijantaNormativComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                // Closing the statement also closes its result set. Errors while closing are
                // ignored.
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void setArtikal(int idArtikal){
        this.idArtikal=idArtikal;
    }
}
