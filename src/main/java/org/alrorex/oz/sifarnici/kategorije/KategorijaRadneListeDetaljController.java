/*
 * Loads, inserts and updates one row of kategorija_radne_liste for the form of
 * KategorijaRadneListeFrame. It uses a single JDBC connection taken from Konekcija when the
 * controller is built. The row key comes from the grid's selected row in loadData, or from the
 * inserted object, and is kept in pk between calls. After a successful write the work is
 * committed, the frame records the key through setSifru, and the frame clears and reloads its grid
 * so the list shows the change.
 */
package org.alrorex.oz.sifarnici.kategorije;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class KategorijaRadneListeDetaljController extends FormController {

    /**
     * Owning screen: its grid supplies the selected row, and its reloadData refreshes the list
     * after writes.
     */
    private KategorijaRadneListeFrame frame = null;
    /**
     * Taken once per controller and reused by every call; each method ends its work with commit or
     * rollback and leaves the connection open.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the row last loaded or inserted. loadData reuses it when the grid has no selection,
     * so with no selection and no earlier insert it queries key 0.
     */
    private int pk;

    public KategorijaRadneListeDetaljController(KategorijaRadneListeFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            // -1 means no row is selected. For example, with the third grid row selected, row is 2
            // and that row's key is used.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzOznakaKategorijeVO gridVO = (OzOznakaKategorijeVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOznakaKategorije();
            }
            stmt = conn.prepareStatement("SELECT oznaka_kategorije,opis FROM kategorija_radne_liste WHERE oznaka_kategorije = ?");
            stmt.setInt(1, pk);
            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is read; when nothing matches, the form gets an error
            // response instead of an object.
            if (rset.next()) {
                OzOznakaKategorijeVO vo = new OzOznakaKategorijeVO();
                // getObject lets a NULL column come through as null, where getInt would give 0.
                vo.setOznakaKategorije((Integer) rset.getObject(1));
                vo.setOpisKategorije(rset.getString(2));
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
            OzOznakaKategorijeVO vo = (OzOznakaKategorijeVO) newPersistentObject;
            stmt = conn.prepareStatement("insert into kategorija_radne_liste(oznaka_kategorije,opis) values(?,?)");
            // Binding order must match the column list: the key first, the description second.
            postaviParametre(stmt, vo);
            stmt.execute();
            conn.commit();
            // Storing the new key lets a later loadData with no grid selection load this row.
            pk = vo.getOznakaKategorije();
            frame.setSifru(vo.getOznakaKategorije());
            // The reload runs after the commit, so the grid reads the stored row.
            frame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // A failed statement rolls back the open transaction, and the driver's message is
            // returned to the form.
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
            OzOznakaKategorijeVO vo = (OzOznakaKategorijeVO) persistentObject;
            stmt = conn.prepareStatement("update kategorija_radne_liste set opis=? where oznaka_kategorije = ?");
            stmt.setString(1, vo.getOpisKategorije());
            // With Types.INTEGER, a null key is bound as SQL NULL, and the WHERE clause then
            // matches no row.
            stmt.setObject(2, vo.getOznakaKategorije(), Types.INTEGER);
            stmt.execute();
            conn.commit();
            frame.setSifru(vo.getOznakaKategorije());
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
     * Binding used by insertRecord: parameter 1 is the key (SQL NULL when unset), parameter 2 the
     * description.
     */
    private void postaviParametre(PreparedStatement stmt, OzOznakaKategorijeVO vo) throws SQLException {
        stmt.setObject(1, vo.getOznakaKategorije(), Types.INTEGER);
        stmt.setString(2, vo.getOpisKategorije());
    }
}
