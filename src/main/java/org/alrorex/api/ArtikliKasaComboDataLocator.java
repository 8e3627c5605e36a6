/*
 * Supplies an OpenSwing combo with the artikli_kasa rows of one kind, given by vrsta, as
 * ArtikliKasaVO objects with id, kind, description and percentage, sorted by description. The kind
 * is bound as a PreparedStatement parameter, so setVrsta must come before loadData, and its value
 * holds for every later load until changed. The statement is closed in finally, and a SQLException
 * is logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.ArtikliKasaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class ArtikliKasaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private String vrsta;
    private String opisVrste;

    public ArtikliKasaComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query = "SELECT artikli_kasa.artikli_kasa_id, artikli_kasa.vrsta, artikli_kasa.opis, artikli_kasa.procenat"
                    + " FROM artikli_kasa"
                    + " WHERE artikli_kasa.vrsta = ? ORDER BY artikli_kasa.opis";
            stmt = conn.prepareStatement(query);
            // Before setVrsta is called, vrsta is null; binding null makes the SQL comparison
            // unknown, so no rows match and an empty list comes back.
            stmt.setString(1, vrsta);
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();

            while (rset.next()) {
                ArtikliKasaVO vo = new ArtikliKasaVO();
                vo.setArtikliKasaId(rset.getInt(1));
                vo.setVrsta(rset.getString(2));
                vo.setOpis(rset.getString(3));
                // Read as BigDecimal rather than double, so the stored decimal value is not
                // rounded through binary floating point.
                vo.setProcenat(rset.getBigDecimal(4));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ArtikliKasaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (final SQLException e) {
            }
        }
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }

    public void setOpisVrste(String opisVrste) {
        this.opisVrste = opisVrste;
    }

}
