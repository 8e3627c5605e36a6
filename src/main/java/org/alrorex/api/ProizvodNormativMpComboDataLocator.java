/*
 * Fills a combo with the articles referenced by normativi_mp, ordered by sifra, as
 * ProizvodNormativLookupVO items. loadData opens a statement on the connection held since
 * construction and runs one query. It copies each row's id, sifra, naziv and jedinicamere1 into a
 * new VO and returns the list. The statement is closed in the finally block on both the success
 * and the error path.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ProizvodNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProizvodNormativMpComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The subquery reduces normativi_mp to distinct artikli_id values before the join. For
            // example, rows for ids 7, 7 and 9 produce exactly two items.
            String query = "SELECT a.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 "
                    + "FROM "
                    + "(SELECT DISTINCT normativi_mp.artikli_id "
                    + "FROM normativi_mp ) a, artikli "
                    + "WHERE artikli.artikli_id = a.artikli_id "
                    + "ORDER BY artikli.sifra";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            ProizvodNormativLookupVO vo;

            while (rset.next()) {
                vo = new ProizvodNormativLookupVO();
                // The order of the columns here must match the SELECT list, because they are read
                // by index.
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                list.add(vo);

            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ProizvodNormativMpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The exception is logged at SEVERE and turned into a response rather than rethrown,
            // so the caller receives only its message text.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
        }
    }
}
