package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.TabeleBazeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista tabele public sheme baze
 * podataka
 *
 */
public class TabeleBazeComboDataLocator extends ItemsDataLocator {

    /**
     * Set at construction and replaceable through setConnection; the next loadData uses whichever
     * connection was set last.
     */
    private java.sql.Connection conn;

    public TabeleBazeComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Metoda koja specificira upit koji vraca sve tabele public sheme
     *
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Only tables in the public schema are listed; the schema is fixed in the query text.
            String query = "SELECT table_name "
                    + "FROM information_schema.tables "
                    + "WHERE table_schema = 'public' "
                    + "ORDER BY table_name";
            java.sql.ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TabeleBazeLookupVO vo = new TabeleBazeLookupVO();
                vo.setNazivTabeleBaze(rset.getString(1));
                list.add(vo);
            }
            // The whole list is returned at once; false means no more rows remain.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TabeleBazeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Metoda preko koje se postavlja konekcija ka bazi
     *
     * @param conn Objekat koji predstavlja konekciju ka bazi
     */
    public void setConnection(Connection conn) {
        // Replaces the connection taken in the constructor for later loads.
        this.conn = conn;
    }
}
