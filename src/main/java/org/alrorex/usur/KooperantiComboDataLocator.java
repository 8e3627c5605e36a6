/*
 * Loads every kooperanti row, ordered by naziv, as KooperantiLookupVO items for an OpenSwing
 * combo, copying id, naziv, adresa, mesto and maticnibroj. Any SQLException is logged at SEVERE
 * and returned as an ErrorResponse with its message.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.usur.KooperantiLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KooperantiComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained once per locator instance at construction and reused by each loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public Response loadData(Class valueObjectType) {

        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            String query = "SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.adresa,kooperanti.mesto,kooperanti.maticnibroj FROM kooperanti  ORDER BY kooperanti.naziv";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                KooperantiLookupVO vo = new KooperantiLookupVO();
                
                // Indices 1 to 5 follow the SELECT list order, so adding or reordering columns in
                // the query means changing these reads to match.
                vo.setKooperantiId(rset.getInt(1));
                vo.setNazivKooperanta(rset.getString(2));
                vo.setAdresaKooperanta(rset.getString(3));
                vo.setMestoKooperanta(rset.getString(4));
                vo.setMaticniBrojKooperanta(rset.getString(5));

                list.add(vo);

            }

            // The false flag reports no further rows to fetch; the length is the row count, 0 when
            // the table is empty.
            return new VOListResponse(list, false, list.size());


        } catch (SQLException ex) {
            Logger.getLogger(KooperantiComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                // stmt is null when createStatement itself failed, and then there is nothing to
                // close.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }

        }
    }

}
