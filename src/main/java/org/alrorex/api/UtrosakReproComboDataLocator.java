/*
 * Supplies a combo box with the distinct articles that appear on plista_treb lines of documents
 * belonging to one subject, with each article's code, name and first unit of measure. setSubjekt
 * sets the subject before loadData runs the query, using a connection that Konekcija provides at
 * construction. Each row becomes a SirovinaLookupVO, and the list is returned in article code
 * order. SQL errors become an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.SirovinaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class UtrosakReproComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Subject whose documents are scanned. With the default 0, only documents whose subjekti_id is
     * 0 match.
     */
    private int subjektiId = 0;

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

             // The inner DISTINCT lists each article once even when it sits on many lines or
             // documents. The join with artikli then adds its details.
             String query = "SELECT a.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 " +
                    "FROM (" +
                        "SELECT DISTINCT plista_treb.artikli_id " +
                        "FROM plista_treb, dokumenta " + 
                        "WHERE plista_treb.dokumenta_id = dokumenta.dokumenta_id " +
                            "AND dokumenta.subjekti_id = "+ subjektiId + " " +
                        ") a, artikli " +
                    "WHERE artikli.artikli_id = a.artikli_id " +
                    "ORDER BY artikli.sifra";


            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();

            while (rset.next()) {
                SirovinaLookupVO vo = new SirovinaLookupVO();
                vo.setSirovinaId(rset.getInt(1));
                vo.setSirovinaSifra(rset.getString(2));
                vo.setSirovinaNaziv(rset.getString(3));
                vo.setSirovinaJmer(rset.getString(4));
                list.add(vo);
            }

            // An empty list is returned when the subject has no such lines.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(UtrosakReproComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                // Closing the statement also closes its result set. Errors while closing are
                // ignored.
                if(stmt !=null)
                stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void setSubjekt(int subjektiId){
        this.subjektiId=subjektiId;
    }
}
