/*
 * Loads the currency table oznake_valuta into OznakeValutaVO combo items. They are sorted by the
 * redosled column rather than by currency code, so that column alone sets the display order. Each
 * call reads five columns by position and returns the whole list at once. It then commits on the
 * instance's connection, on both success and failure.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OznakeValutaComboDataLocator extends ItemsDataLocator {

    private Connection conn;

    public OznakeValutaComboDataLocator() {
      conn = Konekcija.uzmiKonekciju();
    }

    public Response loadData(Class valueObjectType) {

        Statement stmt=null;

        try {

            ResultSet rset;
            stmt = conn.createStatement();

            // The select order sifra_valute, oznaka_valute, vazi_za, drzava, redosled must match
            // the column indexes 1 to 5 used below.
            String query = "SELECT"
                    + " oznake_valuta.sifra_valute,"
                    + " oznake_valuta.oznaka_valute,"
                    + " oznake_valuta.vazi_za,"
                    + " oznake_valuta.drzava,"
                    + " oznake_valuta.redosled"
                    + " FROM"
                    + " oznake_valuta"
                    + " ORDER BY oznake_valuta.redosled";
            rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();

            while(rset.next()) {
                OznakeValutaVO vo = new OznakeValutaVO();
                vo.setSifraValute(rset.getInt(1));
                vo.setOznakaValute(rset.getString(2));
                vo.setVaziZa(rset.getInt(3));
                vo.setDrzava(rset.getString(4));
                // redosled is read as a double, so a value such as 1.5 sorts between the rows with
                // 1 and 2.
                vo.setRedosled(rset.getDouble(5));
                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(OznakeValutaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Exceptions from close or commit are discarded so they cannot replace the
                // response already returned.
                conn.commit();
            } catch(SQLException ex) {
            }
        }        
    }

}
