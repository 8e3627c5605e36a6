/*
 * Lists each objekti row that appears at least once in plista_tran for the document id given to
 * setDokument. The inner SELECT DISTINCT reduces that document's plista_tran rows to unique
 * objekti_id values, and the outer join adds code, name and vrsta from objekti. Each row becomes
 * an ObjektiLookupVO, and all of them are returned together in one VOListResponse, or an
 * ErrorResponse with the SQL message on failure. After every load, successful or not, the
 * connection is committed.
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

public class ObjektPlistaGpComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idDokument;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Example: if document 12 has plista_tran rows for objekti 4, 4 and 7, the subquery
            // yields 4 and 7, so the combo shows two entries, ordered by redosled and then
            // objekti_sifra.
            String query = "SELECT a.objekti_id, "
                    + "objekti.objekti_sifra, "
                    + "objekti.naziv, "
                    + "objekti.vrsta "
                    + "FROM(SELECT DISTINCT plista_tran.objekti_id "
                    + "FROM plista_tran "
                    + "WHERE plista_tran.dokumenta_id = " + idDokument
                    + ") a, objekti "
                    + "WHERE objekti.objekti_id = a.objekti_id "
                    + "ORDER BY objekti.redosled, objekti.objekti_sifra"; // lista objekta za koje postoji slog za isti dokument u plista_tran tabeli
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObjektiLookupVO vo = new ObjektiLookupVO();
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                // SQL NULL in vrsta, like NULL in the code column, reads as 0 through getInt.
                vo.setObjektiVrsta(rset.getInt(4));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektPlistaGpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // The commit runs on both the success and the error path. Because it shares one
                // try with close, a failing close skips the commit, and any SQLException here is
                // ignored.
                conn.commit();
            } catch (SQLException ex) {}
        }
    }

    public void setDokument(int dokument) {
        idDokument = dokument;
    }
}
