/*
 * Reads, inserts, updates and deletes one oz_opstine record for a detail form, over a single JDBC
 * connection obtained when the controller is built. loadData takes the record id from the row
 * selected in the frame's main grid. The write methods push their results back into that grid or
 * ask the frame to reload. The current id is kept in pk and reused when nothing is selected, and
 * every method closes its statement and commits in a finally block that ignores its own errors.
 */
package org.alrorex.oz.sifarnici.opstine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzOpstineDetaljFrameController  extends FormController {

    /**
     * Obtained once per controller and shared by all four operations; nothing in this class closes
     * it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * An int field, so it stays 0 until a grid row is selected or an insert assigns it.
     */
    private int pk;
    private OzOpstineGridFrame frame = null;


    public OzOpstineDetaljFrameController(OzOpstineGridFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {

            // With no selection (-1), pk keeps its previous value and the last record used is
            // reloaded; selecting the row whose id is 15 makes the query end in oz_opstine_id=15.
            int row = frame.getGridOpst().getSelectedRow();
            if (row != -1) {
                OzOpstineGridVO gridVO = (OzOpstineGridVO) frame.getGridOpst().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzOpstineId();
            }

            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(
                    "SELECT "
                    + "oz_opstine.oz_opstine_id,oz_opstine.naziv,oz_opstine.tekuci,oz_opstine.sifplaca,oz_opstine.svrha,oz_opstine.oznaka,oz_opstine.indod,oz_opstine.pozivbroj1,oz_opstine.pozivbroj2,oz_opstine.procenat "
                    + " FROM oz_opstine "
                    + " WHERE oz_opstine.oz_opstine_id=" + pk + "");
            if (rset.next()) {
                OzOpstineVO vo = new OzOpstineVO();

                // Columns are read by position, so indexes 1 to 10 must follow the SELECT list
                // order; reordering that list means renumbering these calls.
                vo.setOzOpstineId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setTekuci(rset.getString(3));
                vo.setSifPlaca(rset.getString(4));
                vo.setSvrha(rset.getString(5));
                vo.setOznaka(rset.getString(6));
                vo.setIndOd(rset.getInt(7));
                vo.setPozivBroj1(rset.getString(8));
                vo.setPozivBroj2(rset.getString(9));
                vo.setProcenat(rset.getBigDecimal(10));
                return new VOResponse(vo);
            } else {
                // An id with no matching row, including the initial 0, returns this error instead
                // of an empty form.
                return new ErrorResponse("No data found.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success and failure alike; a failing close or commit is swallowed, so the
            // caller always gets the response built in the try block.
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {

    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id column is left out so the database assigns it; placeholders 1 to 9 follow the
            // column list in order.
            stmt = conn.prepareStatement("insert into oz_opstine(naziv,tekuci,sifplaca,svrha,oznaka,indod,pozivbroj1,pozivbroj2,procenat) "
                    + "VALUES (?,?,?,?,?,?,?,?,?)");

            OzOpstineVO vo = (OzOpstineVO) newPersistentObject;

            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getTekuci());
            stmt.setString(3, vo.getSifPlaca());
            stmt.setString(4, vo.getSvrha());
            stmt.setString(5, vo.getOznaka());
            stmt.setInt(6, vo.getIndOd());
            stmt.setString(7, vo.getPozivBroj1());
            stmt.setString(8, vo.getPozivBroj2());
            stmt.setBigDecimal(9, vo.getProcenat());
            stmt.setBigDecimal(9, vo.getProcenat());

            stmt.execute();

            // citanje current value za primarni kljuc
            String query = "SELECT CURRVAL('oz_opstine_oz_opstine_id_seq')";
            // PostgreSQL CURRVAL returns the value this session last drew from the sequence, which
            // is the id the insert just received.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setOzOpstineId(rset.getInt(1));
                pk = vo.getOzOpstineId();
                // Committing before the grid reload makes the new row durable before the grid
                // queries again, and the updated pk lets a later loadData without a selection find
                // it.
                conn.commit();

                // The opstine controller's flag is set to 1 before the grid is cleared and
                // refilled, so it is in place while that reload runs.
                frame.getOpstineController().setPozivIzUnosa(1);
                frame.getGridOpst().clearData();
                frame.getGridOpst().reloadData();
                return new VOResponse(vo);

            }
            // Reached only when CURRVAL yields no row; the inserted row is still committed by the
            // finally block.
            return new ErrorResponse("Greska ocitavanja current value...");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Parameter 10 binds the WHERE id, so the first nine must stay in SET-list order.
            stmt = conn.prepareStatement("update oz_opstine set naziv=?,tekuci=?,sifplaca=?,svrha=?,oznaka=?,indod=?,pozivbroj1=?,pozivbroj2=?,procenat=?"
                    + " WHERE oz_opstine_id = ?");

            OzOpstineVO vo = (OzOpstineVO) persistentObject;

            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getTekuci());
            stmt.setString(3, vo.getSifPlaca());
            stmt.setString(4, vo.getSvrha());
            stmt.setString(5, vo.getOznaka());
            stmt.setInt(6, vo.getIndOd());
            stmt.setString(7, vo.getPozivBroj1());
            stmt.setString(8, vo.getPozivBroj2());
            stmt.setBigDecimal(9, vo.getProcenat());
            stmt.setInt(10, vo.getOzOpstineId());
            stmt.execute();
            conn.commit();

            //osvezenje podataka u grid-u
            int row = frame.getGridOpst().getSelectedRow();
            // Instead of reloading the main grid, name, tekuci and indOd are written into columns
            // 1 to 3 of the selected row. This relies on that row being the one edited, and the
            // frame then reloads its detail data.
            frame.getGridOpst().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
            frame.getGridOpst().getVOListTableModel().setValue(vo.getTekuci(), row, 2);
            frame.getGridOpst().getVOListTableModel().setValue(vo.getIndOd(), row, 3);
            //osvezenje podataka u detail tab-u
            frame.reloadData();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oz_opstine where oz_opstine_id =?");
            OzOpstineVO vo = (OzOpstineVO) persistentObject;

            stmt.setInt(1, vo.getOzOpstineId());

            // No commit follows here; the delete becomes durable only through the commit in the
            // finally block.
            stmt.execute();
            //osvezenje podataka u detail tab-u
            frame.reloadData();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }
}
