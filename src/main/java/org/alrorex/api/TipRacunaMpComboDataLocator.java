/*
 * Reads every retail receipt type from tip_racuna_mp, ordered by redosled, into
 * TipRacunaMpLookupVO items holding id, code, name and ordering value for a combo box. The
 * connection is fixed at construction in a final field and reused by each loadData call, which
 * closes only its own statement.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.robadokumenta.TipRacunaMpLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tipove racuna maloprodaje
 *
 */
public class TipRacunaMpComboDataLocator extends ItemsDataLocator {

    /**
     * Final, so the connection cannot be swapped after construction; it is not closed by this
     * class.
     */
    private final java.sql.Connection conn;

    /**
     * Konstruktor klase u kojem se uzima konekcija ka bazi podataka
     */
    public TipRacunaMpComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Sorting by redosled, not by id or sifra, sets the order shown, and the redosled
            // value is also stored in each item.
            String query = "SELECT tip_racuna_mp_id, sifra, naziv, redosled "
                    + "FROM tip_racuna_mp "
                    + "ORDER BY redosled";
            // Columns are read by position, so the select list order id, sifra, naziv, redosled
            // must match the getters below.
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TipRacunaMpLookupVO vo = new TipRacunaMpLookupVO();
                vo.setTipRacunaMpId(rset.getInt(1));
                vo.setSifraRacunaMp(rset.getInt(2));
                vo.setNazivRacunaMp(rset.getString(3));
                vo.setRedosledRacunaMp(rset.getInt(4));
                list.add(vo);
            }
            // All rows are in the list, so the response signals no further rows; no rows gives an
            // empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TipRacunaMpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // A SQL failure is logged and returned as an ErrorResponse carrying the driver's
            // message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (java.sql.SQLException ex) {
            }
        }
    }
}
