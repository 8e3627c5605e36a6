/*
 * Supplies an OpenSwing combo with the packaging items linked to one article, each as an
 * AmbalazaLookupVO with id, weight, code and name. The article id is set through setArtikal and
 * read by every later loadData call; the statement is closed in finally, and a SQLException is
 * logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.AmbalazaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class ArtikalAmbalazaComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setArtikal is called, so a load before that only finds links stored for
     * article id 0.
     */
    private int idArtikla = 0;

    public ArtikalAmbalazaComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Packaging items are themselves rows of artikli: the link row's ambalaza_id is
            // matched to artikli.artikli_id to fetch their weight, code and name. For
            // setArtikal(15) this lists every ambalaza_id linked to article 15, sorted by name.
            String query = "SELECT artikli_ambalaza.ambalaza_id, artikli.tezina, artikli.sifra, artikli.naziv "
                    + "FROM artikli,artikli_ambalaza "
                    + "WHERE artikli.artikli_id = artikli_ambalaza.ambalaza_id "
                    + " AND artikli_ambalaza.artikli_id = " + idArtikla + " ORDER BY artikli.naziv";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            while (rset.next()) {
                AmbalazaLookupVO vo = new AmbalazaLookupVO();
                vo.setAmbalazaId(rset.getInt(1));
                vo.setTezinaAmbalaze(rset.getBigDecimal(2));
                vo.setSifraAmbalaze(rset.getString(3));
                vo.setNazivAmbalaze(rset.getString(4));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ArtikalAmbalazaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Sets the article whose packaging the next loadData returns; the value holds until changed.
     */
    public void setArtikal(int artikal) {
        this.idArtikla = artikal;
    }
}
