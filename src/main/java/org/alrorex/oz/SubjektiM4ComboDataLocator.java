/*
 * Offers an OpenSwing items control the subjekti rows that have at least one entry in
 * oz_obracun_zarada, sorted by short name. It works on a connection handed to its constructor.
 * After each load it closes the statement and commits on that caller's connection.
 */
package org.alrorex.oz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.m4.SubjektiM4ComboVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Combo box za subjekte koji imaju obracun zarada
 *
 */
public class SubjektiM4ComboDataLocator extends ItemsDataLocator {

    private Connection conn = null;

    /**
     * The connection must be non-null before loadData runs, because loadData starts by creating a
     * statement on it.
     */
    public SubjektiM4ComboDataLocator(Connection conn) {
        this.conn = conn;
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query;
            // A subjekt appears once however many oz_obracun_zarada rows name it, because the
            // subquery is only tested for membership through IN.
            query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib "
                    + "FROM subjekti "
                    + "WHERE subjekti_id in "
                    + " ( select distinct oz_obracun_zarada.subjekti_id "
                    + "FROM oz_obracun_zarada "
                    + ") "
                    + "ORDER BY kratak_naziv";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                SubjektiM4ComboVO vo = new SubjektiM4ComboVO();
                vo.setSubjektiId(rset.getInt(1));
                // subjekti_sifra is read as an int, so a NULL code becomes 0.
                vo.setSubjektiSifra(rset.getInt(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));

                list.add(vo);
            }

            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektiM4ComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // If the supplied connection is not in auto-commit mode, this commits any work
                // pending on it, including work the caller did before the load.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

}
