/*
 * Lists employees from oz_zaposleni, ordered by surname and then first name, as
 * OzZaposleniLookupVO objects for an OpenSwing items control. On each loadData call, the
 * idSubjekta field (set through setSubjekt) decides whether the query is limited to one subjekt or
 * covers all employees. The setter therefore has to run before the control loads for the filter to
 * apply.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Combo box za zaposlene; ako je idSubjekta postavljen (razlicit od 0),
 * prikazuju se samo zaposleni tog subjekta.
 *
 */
public class OzZaposleniComboDataLocator extends ItemsDataLocator {

    private Connection conn
            = Konekcija.uzmiKonekciju();
    /**
     * 0 means no subjekt filter; any other value is compared with oz_zaposleni.subjekti_id.
     */
    private int idSubjekta = 0;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query;
            // Example: after setSubjekt(12) the WHERE clause reads subjekti_id = 12; after
            // setSubjekt(0) the unfiltered query is used.
            if (idSubjekta != 0) {
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj, oz_beneficije_id, oz_vrsta_olaksice_id FROM oz_zaposleni WHERE oz_zaposleni.subjekti_id = " + idSubjekta + " ORDER BY oz_zaposleni.prezime, "
                        + "oz_zaposleni.ime";
            } else {
                query = "SELECT oz_zaposleni_id, prezime, ime, maticnibroj, oz_beneficije_id, oz_vrsta_olaksice_id FROM oz_zaposleni ORDER BY oz_zaposleni.prezime, "
                        + "oz_zaposleni.ime";
            }
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzZaposleniLookupVO vo = new OzZaposleniLookupVO();
                vo.setOzZaposleniId(rset.getInt(1));
                vo.setPrezime(rset.getString(2));
                vo.setIme(rset.getString(3));
                vo.setMaticniBroj(rset.getString(4));
                // A NULL oz_beneficije_id arrives as 0 through getInt, while oz_vrsta_olaksice_id
                // is read as a string and can stay null.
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
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Takes effect on the next loadData call only; rows already loaded are not refreshed here.
     */
    public void setSubjekt(int idSubjekta) {
        this.idSubjekta = idSubjekta;
    }

}
