/*
 * Lists each objekti row that has at least one plista_treb record for the document id passed to
 * setDokument. A SELECT DISTINCT subquery collapses that document's plista_treb rows to unique
 * objekti_id values, and the outer query joins them to objekti for code, name and vrsta. The rows
 * come back as ObjektiLookupVO entries in one VOListResponse, or as an ErrorResponse carrying the
 * SQL message. The connection is committed in the finally block of every load.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ObjektPlistaTrebComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idDokument;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Example: plista_treb rows for document 30 pointing at objekti 2, 9, 9 and 2 give a
            // subquery of 2 and 9, so two combo entries come back, sorted by redosled and then
            // objekti_sifra.
            String query = "SELECT a.objekti_id, "
                    + "objekti.objekti_sifra, "
                    + "objekti.naziv, "
                    + "objekti.vrsta "
                    + "FROM(SELECT DISTINCT plista_treb.objekti_id "
                    + "FROM plista_treb "
                    + "WHERE plista_treb.dokumenta_id = " + idDokument
                    + ") a, objekti "
                    + "WHERE objekti.objekti_id = a.objekti_id "
                    + "ORDER BY objekti.redosled, objekti.objekti_sifra"; // lista objekta za koje postoji slog za isti dokument u plista_treb tabeli
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                vo.setObjektiVrsta(rset.getInt(4));
                list.add(vo);
            }
            // With no plista_treb rows for the document, or with idDokument still 0, the list is
            // empty and the response still succeeds.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektPlistaTrebComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // Close and commit share one try, so an exception from close skips the commit; any
                // SQLException thrown here is ignored.
                conn.commit();
            } catch (SQLException ex) {}
        }
    }

    /**
     * The document id is concatenated into the query text on each load, so a new value takes
     * effect on the next loadData call.
     */
    public void setDokument(int dokument) {
        idDokument = dokument;
    }
}
