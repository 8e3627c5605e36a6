/*
 * Loads, inserts and updates rows of the oz_zalba_tuzba table over JDBC for the detail form of
 * ZalbaTuzbaFrame. loadData takes the key from the row selected in the frame's grid, or else from
 * pk, and fills a form value object from one SELECT. insertRecord and updateRecord write the value
 * object, commit, and then ask the frame to reload its grid. These three methods share one
 * Connection held for the controller's lifetime, and each closes its statement in finally.
 */
package org.alrorex.oz.sifarnici.zalbatuzba;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ZalbaTuzbaDetaljController extends FormController {

    private ZalbaTuzbaFrame frame = null;
    /**
     * Taken once, when the controller is built; every statement here runs on it, and each method
     * commits explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form last loaded or inserted. It persists between calls and is 0 until
     * a selection or an insert sets it.
     */
    private int pk;

    public ZalbaTuzbaDetaljController(ZalbaTuzbaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            // getSelectedRow gives -1 when nothing is selected. pk then keeps its earlier value,
            // so a reload just after insertRecord reads the new row.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzVrstaPrijaveGridVO gridVO = (OzVrstaPrijaveGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }
            stmt = conn.prepareStatement("SELECT oz_zalba_tuzba_id,naziv,kratak_naziv FROM oz_zalba_tuzba WHERE oz_zalba_tuzba_id = ?");
            stmt.setInt(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OzVrstaPrijaveVO vo = new OzVrstaPrijaveVO();
                // getObject keeps a SQL NULL as null, where getInt would turn it into 0.
                vo.setId((Integer) rset.getObject(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                return new VOResponse(vo);
            }
            // No matching row, for example pk still 0, yields an ErrorResponse instead of a value
            // object.
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on every path. Any SQLException from closing or committing is ignored, so
                // the Response chosen above is returned unchanged.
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
            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) newPersistentObject;
            stmt = conn.prepareStatement("insert into oz_zalba_tuzba(oz_zalba_tuzba_id,naziv,kratak_naziv) values(?,?,?)");
            // Binds id, naziv and kratak_naziv to placeholders 1 to 3, in the order of the column
            // list above.
            postaviParametre(stmt, vo);
            stmt.execute();
            conn.commit();
            // Set only after the commit succeeds, so a later loadData with no grid selection reads
            // this row.
            pk = vo.getId();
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

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) persistentObject;
            // Only naziv and kratak_naziv change. The key is bound last to match the WHERE
            // placeholder.
            stmt = conn.prepareStatement("update oz_zalba_tuzba set naziv=?, kratak_naziv=? where oz_zalba_tuzba_id = ?");
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            // setObject with Types.INTEGER binds a null id as SQL NULL instead of failing to unbox
            // it.
            stmt.setObject(3, vo.getId(), Types.INTEGER);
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

    private void postaviParametre(PreparedStatement stmt, OzVrstaPrijaveVO vo) throws SQLException {
        stmt.setObject(1, vo.getId(), Types.INTEGER);
        stmt.setString(2, vo.getNaziv());
        stmt.setString(3, vo.getKratakNaziv());
    }
}
