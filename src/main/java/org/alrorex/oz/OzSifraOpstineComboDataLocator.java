/*
 * Lists oz_sifre_opstina rows for a combo box, ordered by sifra_opstine, mapping each to an
 * OzSifraOpstineLookupVO holding sifra_opstine and naziv_opstine. loadData uses the connection
 * acquired at construction, opens one Statement per call, gathers every row, and returns them in a
 * single VOListResponse; the finally block closes the statement and commits on both success and
 * failure.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzSifraOpstineLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzSifraOpstineComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
                String query = "SELECT oz_sifre_opstina.sifra_opstine, "
                        + "oz_sifre_opstina.naziv_opstine "
                        + "FROM oz_sifre_opstina "
                        + "ORDER BY oz_sifre_opstina.sifra_opstine";

                ResultSet rset = stmt.executeQuery(query);
                ArrayList list = new ArrayList();
                while (rset.next()) {
                    OzSifraOpstineLookupVO vo = new OzSifraOpstineLookupVO();
                    // sifra_opstine is read as a String, unlike the integer ids read elsewhere, so
                    // an SQL NULL becomes null rather than 0.
                    vo.setSifraOpstine(rset.getString(1));
                    vo.setNazivSifreOpstine(rset.getString(2));
                    
                    list.add(vo);
                }
                return new VOListResponse(list, false, list.size());         
        } catch (SQLException ex) {
            Logger.getLogger(OzSifraOpstineComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The caller receives an ErrorResponse with the SQLException message; the stack trace
            // goes only to the log.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
}
