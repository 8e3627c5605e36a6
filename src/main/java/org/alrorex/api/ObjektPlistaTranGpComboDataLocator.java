/*
 * Loads the objekti row referenced by a given plista_tran record, chosen by the id passed to
 * setPlistaTranDokument. The query joins objekti to plista_tran on objekti_id and filters on
 * plista_tran_id, so it yields one entry per matching plista_tran row. An unset id (0) that no
 * record carries yields an empty list. Each row is mapped to an ObjektiLookupVO with id, code,
 * name and vrsta, then returned in a VOListResponse. A SQL failure gives an ErrorResponse instead.
 * The shared connection is committed after every load.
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

public class ObjektPlistaTranGpComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idPlistaTran;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The ORDER BY matters only when more than one plista_tran row carries the requested
            // id; otherwise at most one entry comes back.
            String query = "SELECT "
                    + "plista_tran.objekti_id, "
                    + "objekti.objekti_sifra, "
                    + "objekti.naziv, "
                    + "objekti.vrsta "
                    + "FROM objekti, plista_tran "
                    + "WHERE plista_tran.objekti_id = objekti.objekti_id "
                    + "AND plista_tran.plista_tran_id = " + idPlistaTran
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra"; // objekat iz zadatog sloga plista_tran tabele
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
            // An empty response here means the id matched no plista_tran row, or matched one whose
            // objekti_id has no row in objekti.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ObjektPlistaTranGpComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // The commit runs whether the query succeeded or threw. It is skipped only if
                // close throws first, and its own failures are ignored.
                conn.commit();
            } catch (SQLException ex) {}
        }
    }

    /**
     * The stored value is compared with plista_tran.plista_tran_id and is concatenated into the
     * next query unchanged.
     */
    public void setPlistaTranDokument(int idPlistaTran) {
        this.idPlistaTran = idPlistaTran;
    }
}
