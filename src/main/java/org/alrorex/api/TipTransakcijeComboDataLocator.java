/*
 * Reads every retail transaction type from tip_transakcije_mp, ordered by redosled, into
 * TipTransakcijeLookupVO items holding id, code, name and ordering value for a combo box. The
 * connection is fixed at construction in a final field and reused by each loadData call. Each call
 * creates and closes its own statement, and a SQL error comes back as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.robadokumenta.TipTransakcijeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tipove transakcija
 * maloprodaje
 *
 * @see org.alrorex.api.TipRacunaMpComboDataLocator
 */
public class TipTransakcijeComboDataLocator extends ItemsDataLocator {

    /**
     * Final, so it cannot be replaced after construction; this class does not close it.
     */
    private final java.sql.Connection conn;

    /**
     * Konstruktor klase u kojem se uzima konekcija ka bazi podataka
     */
    public TipTransakcijeComboDataLocator() {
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
            // Sorting by redosled sets the display order, and that value is also copied into each
            // item.
            String query = "SELECT tip_transakcije_mp_id, sifra, naziv, redosled "
                    + "FROM tip_transakcije_mp "
                    + "ORDER BY redosled";
            // Columns are read by position, so the select list order id, sifra, naziv, redosled
            // must match the getters below.
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TipTransakcijeLookupVO vo = new TipTransakcijeLookupVO();
                vo.setTipTransakcijeMpId(rset.getInt(1));
                vo.setSifraTransakcije(rset.getInt(2));
                vo.setNazivTransakcije(rset.getString(3));
                vo.setRedosledTransakcije(rset.getInt(4));
                list.add(vo);
            }
            // The list holds all rows, so no further rows are signalled; no rows yields an empty
            // list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TipTransakcijeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is still null if createStatement failed; closing it releases rset, and a
                // close failure is ignored.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (java.sql.SQLException ex) {
            }
        }
    }
}
