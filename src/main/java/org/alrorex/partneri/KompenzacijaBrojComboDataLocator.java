/*
 * Loads the distinct compensation numbers of one subject and partner pair for a combo box.
 * setSubjekt and setPartner must be called before loadData, because the query is built from those
 * two fields when loadData runs; either one left unset is 0. Each result row becomes a
 * KompenzacijaBrojVO holding only the number, and the whole list is returned at once.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.KompenzacijaBrojVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class KompenzacijaBrojComboDataLocator extends ItemsDataLocator {

    /**
     * The connection comes from Konekcija when the locator is created and is reused for every
     * load; it is not closed here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    private int idPartner;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
                // DISTINCT merges rows that share a number, and ORDER BY sorts the rest in
                // ascending order. For example, rows numbered 3, 1 and 3 give the items 1 and 3.
                String query =
                        "SELECT DISTINCT kompenzacije.broj " +
                        "FROM kompenzacije " +
                        "WHERE kompenzacije.subjekti_id = " + idSubjekt +
                        " AND kompenzacije.partneri_id = " + idPartner +
                        " ORDER BY kompenzacije.broj";


            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            while (rset.next()) {
                KompenzacijaBrojVO vo = new KompenzacijaBrojVO();
                vo.setBroj(rset.getInt(1));

                list.add(vo);
            }

            // All rows are read in one pass, so the response reports no further rows and a total
            // equal to the list size.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(KompenzacijaBrojComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // A SQL failure is logged and returned as an ErrorResponse with the driver's message
            // instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // If createStatement threw, stmt is still null here, so it is closed only when set.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }
    public void setPartner(int partner){
        this.idPartner = partner;
    }
}
