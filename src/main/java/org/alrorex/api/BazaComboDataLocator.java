/*
 * Lists the database names on the server behind the current connection for an OpenSwing combo,
 * reading the PostgreSQL catalog pg_database. setConnection can swap in another connection, which
 * every later loadData call then uses. A SQLException is logged and returned as an ErrorResponse,
 * and the statement is closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.BazaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class BazaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public BazaComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Both patterns are prefixes: postgres, template0, template1 and any name starting
            // with postgres are dropped, so from those four plus firma1 only firma1 is listed.
            String query = "SELECT datname from pg_database WHERE datname not like 'postgres%' AND datname not like 'template%' ORDER BY datname";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            while (rset.next()) {

                BazaLookupVO vo = new BazaLookupVO();
                vo.setNazivBaze(rset.getString(1));
                
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(BazaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
     * Replaces the connection taken at construction; the new one is used from the next loadData
     * call on.
     */
    public void setConnection(Connection conn) {
        this.conn = conn;
    }
}
