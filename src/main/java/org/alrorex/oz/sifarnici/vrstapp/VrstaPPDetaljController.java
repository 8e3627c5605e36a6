/*
 * Reads, inserts and updates one row of oz_vrsta_primaoca for the detail form of VrstaPPFrame,
 * keyed by a string id. loadData takes the key from the grid's selected row, or falls back on the
 * key kept in pk when nothing is selected, and turns the matching row into an OzVrstaPrimaocaVO.
 * insertRecord and updateRecord write the form's VO, commit, then ask the frame to clear and
 * reload its grid so the saved values appear there. Each method closes its statement and commits
 * again in finally, and ignores any SQLException raised there.
 */
package org.alrorex.oz.sifarnici.vrstapp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaPPDetaljController extends FormController {

    private VrstaPPFrame frame = null;
    /**
     * The connection is taken once per controller, and every method calls commit or rollback on it
     * explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record last loaded or inserted. It starts as null, so a load with no row selected
     * and no earlier key binds null, which the equality in the WHERE clause cannot match, and the
     * method returns the 'Ne Postoji.' error.
     */
    private String pk;

    public VrstaPPDetaljController(VrstaPPFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzVrstaPrimaocaGridVO gridVO = (OzVrstaPrimaocaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }
            stmt = conn.prepareStatement("SELECT oz_vrsta_primaoca_id,naziv,kratak_naziv FROM oz_vrsta_primaoca WHERE oz_vrsta_primaoca_id = ?");
            stmt.setString(1, pk);
            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is read; further rows would be ignored.
            if (rset.next()) {
                OzVrstaPrimaocaVO vo = new OzVrstaPrimaocaVO();
                vo.setId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                return new VOResponse(vo);
            }
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs even after this read-only query. A failure in close or commit is
                // ignored, so the response chosen above is still returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            OzVrstaPrimaocaVO vo = (OzVrstaPrimaocaVO) newPersistentObject;
            stmt = conn.prepareStatement("insert into oz_vrsta_primaoca(oz_vrsta_primaoca_id,naziv,kratak_naziv) values(?,?,?)");
            postaviParametre(stmt, vo);
            stmt.execute();
            conn.commit();
            // Kept so that a later loadData with no selected row, for example while the grid is
            // being cleared and refilled, fetches the record just inserted.
            pk = vo.getId();
            // The grid is cleared and refilled only after the commit, so the new row is already
            // committed when the grid queries again.
            frame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // Rollback undoes the failed insert. If rollback itself throws, that exception leaves
            // the method, which is declared to throw Exception. A ClassCastException from a VO of
            // another type is not caught either.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This second commit also runs after a rollback, when nothing is left to commit.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            OzVrstaPrimaocaVO vo = (OzVrstaPrimaocaVO) persistentObject;
            // Only naziv and kratak_naziv change, and the id only finds the row, so the key cannot
            // be edited here. If no row has that id, the update affects nothing and the VO is
            // still returned.
            stmt = conn.prepareStatement("update oz_vrsta_primaoca set naziv=?, kratak_naziv=? where oz_vrsta_primaoca_id = ?");
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setString(3, vo.getId());
            stmt.execute();
            conn.commit();
            frame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Binds the insert's parameters in the order of its column list: id, naziv, kratak_naziv.
     */
    private void postaviParametre(PreparedStatement stmt, OzVrstaPrimaocaVO vo) throws SQLException {
        stmt.setString(1, vo.getId());
        stmt.setString(2, vo.getNaziv());
        stmt.setString(3, vo.getKratakNaziv());
    }
}
