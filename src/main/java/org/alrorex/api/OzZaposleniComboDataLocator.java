/*
 * Loads employees from oz_zaposleni as OzZaposleniLookupVO items for a combo control, sorted by
 * surname and then first name. Before a load, setSubjekt sets the scope. With the default 0 every
 * employee is listed, and with any other value only those whose subjekti_id equals it. loadData
 * builds the matching query, maps six columns by position and commits on the connection
 * afterwards.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzZaposleniComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0 means no filter; the value stays in effect for every later load until setSubjekt changes
     * it.
     */
    private int idSubjekta = 0;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            ResultSet rset;
            stmt = conn.createStatement();

            String query;
            // Example: after setSubjekt(7) the query gains WHERE oz_zaposleni.subjekti_id = 7
            // before the ORDER BY; after setSubjekt(0) the WHERE clause is left out.
            if (idSubjekta != 0) {
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj, oz_beneficije_id, oz_vrsta_olaksice_id"
                        + " FROM oz_zaposleni"
                        + " WHERE oz_zaposleni.subjekti_id = " + idSubjekta
                        + " ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
            } else {
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj, oz_beneficije_id, oz_vrsta_olaksice_id"
                        + " FROM oz_zaposleni"
                        + " ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
            }

            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzZaposleniLookupVO vo = new OzZaposleniLookupVO();
                vo.setOzZaposleniId(rset.getInt(1));
                vo.setPrezime(rset.getString(2));
                vo.setIme(rset.getString(3));
                vo.setMaticniBroj(rset.getString(4));
                // A NULL oz_beneficije_id comes back as 0 from getInt, while oz_vrsta_olaksice_id
                // is read as a string and so can be null.
                vo.setOzBeneficijeId(rset.getInt(5));
                vo.setOzVrstaOlaksiceId(rset.getString(6));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzZaposleniComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Committed after every load, whether it succeeded or failed; exceptions from
                // close or commit are discarded.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void setSubjekt(int idSubjekta) {
        this.idSubjekta = idSubjekta;
    }
}
