/*
 * Supplies a combo box with the distinct variant numbers found in normativi_meso for one article,
 * which is set through setArtikal before loadData runs. Each number becomes a
 * VarijantaNormativLookupVO, in ascending order. When the article has no rows, a single variant 0
 * is offered, so a successful load never returns an empty list. SQL errors return an
 * ErrorResponse.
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
public class VarijantaNormativMesoComboDataLocator extends ItemsDataLocator {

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

            String query = "SELECT DISTINCT normativi_meso.varijanta "+
                            "FROM normativi_meso WHERE normativi_meso.artikli_id = "+this.idArtikal+
                            " ORDER BY normativi_meso.varijanta";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            VarijantaNormativLookupVO vo;
            // Records whether the query returned any row. The fallback after the loop depends on
            // it.
            boolean imaVarijanta = false;

            while (rset.next()) {
                vo = new VarijantaNormativLookupVO();
                vo.setVarijanta(rset.getInt(1));
                
                imaVarijanta = true;
                list.add(vo);
            }

            // bez normativa nudi se varijanta 0
            if( imaVarijanta==false)
            {
                vo = new VarijantaNormativLookupVO();
                vo.setVarijanta(0);
                list.add(vo);
            }
            
            // Example: rows with variants 2 and 5 give a list of 2 and 5, with no 0 added. No rows
            // give a list holding only 0.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(VarijantaNormativMesoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
