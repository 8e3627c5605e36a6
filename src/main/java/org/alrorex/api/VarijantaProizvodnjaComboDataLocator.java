/*
 * Supplies a combo box with the distinct variant numbers already used on plista_tran lines for one
 * article, within documents of one subject. loadData filters by the values set through setArtikal
 * and setSubjekt, each 0 until set. The query joins each line to its document to check the
 * subject. Each number becomes a VarijantaNormativLookupVO in ascending order, and SQL errors
 * return an ErrorResponse.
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
public class VarijantaProizvodnjaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Article filter, set through setArtikal.
     */
    private int idArtikal;
    /**
     * Subject filter, matched against dokumenta.subjekti_id and set through setSubjekt.
     */
    private int idSubjekta;

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            // Example: article 12 and subject 3 return the variants of plista_tran lines for
            // article 12 whose document has subjekti_id 3. Lines under other subjects' documents
            // are ignored.
            String query = "SELECT DISTINCT plista_tran.varijanta " +
                            "FROM plista_tran, dokumenta " +
                            "WHERE plista_tran.dokumenta_id = dokumenta.dokumenta_id " +
                            "AND plista_tran.artikli_id = "+this.idArtikal+" "+
                            "AND dokumenta.subjekti_id = "+this.idSubjekta+" "+
                            "ORDER BY plista_tran.varijanta";

            
            
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            VarijantaNormativLookupVO vo;

            while (rset.next()) {
                vo = new VarijantaNormativLookupVO();
                vo.setVarijanta(rset.getInt(1));

                list.add(vo);
            }

            // No matching line gives an empty list, and no variant 0 is added.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(VarijantaProizvodnjaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    public void setSubjekt(int idSubjekta){
        this.idSubjekta=idSubjekta;
    }

    public void setArtikal(int idArtikal){
        this.idArtikal=idArtikal;

    }
}
