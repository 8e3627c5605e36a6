/*
 * Loads every tariff's id, name and rate, ordered by tarife.redosled, into TarifeLookupVO items
 * for a combo box. It asks Konekcija for the connection at each use instead of keeping it in a
 * field, then commits that connection after the read.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.tarife.TarifeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tarife
 *
 */
public class TarifeComboDataLocator extends ItemsDataLocator {

    public TarifeComboDataLocator() {
    }

    /**
     * Upit koji vraca id, naziv i stopu tarife, po redosledu
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query = "SELECT tarife_id, tarifenaziv, tarifestopa "
                    + "FROM tarife "
                    + "ORDER BY tarife.redosled";
            // Columns are read by position, so the select list must stay id, name, rate.
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TarifeLookupVO vo = new TarifeLookupVO();
                vo.setTarifeId(rset.getInt(1));
                vo.setTarifeNaziv(rset.getString(2));
                // getBigDecimal keeps the rate as an exact decimal rather than a floating value.
                vo.setTarifeStopa(rset.getBigDecimal(3));
                list.add(vo);
            }
            // All rows are returned at once, so no further rows are signalled; an empty table
            // gives an empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TarifeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Close and commit share one try, so a failing close skips the commit, and a
                // commit failure is silently ignored. Being in finally, the commit runs on both
                // the success and the error path.
                if (stmt != null) stmt.close();
                // potvrdjuje transakciju nakon citanja
                Konekcija.uzmiKonekciju().commit();
            } catch (java.sql.SQLException ex) {
            }
        }
    }
}
