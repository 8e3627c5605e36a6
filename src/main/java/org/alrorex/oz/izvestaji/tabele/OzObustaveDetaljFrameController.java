/*
 * Drives the frame's deduction detail form, loading, inserting, updating and deleting one
 * oz_obustave row. loadData takes the id from the selected row of the deduction detail grid, joins
 * oz_kreditori for the creditor name and fills an OzObustaveVO, and pk keeps that id between
 * calls. Each write goes through the shared connection, commits, then clears and reloads the
 * deductions grid and the detail grid's bottom table so they show the change.
 * createPersistentObject presets the employee from the employees grid, and a tip value, whether
 * loaded or edited, toggles the credit panel.
 */
package org.alrorex.oz.izvestaji.tabele;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for the deduction detail of the employee selected in the employees grid.
 */
public class OzObustaveDetaljFrameController extends FormController {

    private OzObustaveFrame frame = null;
    /**
     * One connection per controller is shared by every method, and each method commits in its
     * finally block, so every read or write ends its transaction there.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Last loaded or inserted deduction id; if no detail row is selected, loadData queries with
     * this previous value (0 before any load).
     */
    private int pk;

    public OzObustaveDetaljFrameController(OzObustaveFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            int row = frame.getGridObustaveDetalj().getSelectedRow();

            if (row != -1) {
                OzObustaveGridVO gridVO = (OzObustaveGridVO) frame.getGridObustaveDetalj().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzObustaveId();
            }

            stmt = conn.createStatement();

            String sql = "SELECT oz_obustave.oz_obustave_id, oz_obustave.oz_zaposleni_id, oz_obustave.oz_kreditori_id, "
                    + "oz_kreditori.naziv, oz_obustave.prioritet, oz_obustave.vrsta, oz_obustave.iznos, oz_obustave.konto_id, "
                    + "oz_obustave.odbijase, oz_obustave.prvideo, oz_obustave.opis, oz_obustave.ukupno, oz_obustave.tip, "
                    + "oz_obustave.brojrata, oz_obustave.brojpartije, oz_obustave.brojzabrane, oz_obustave.datumzabrane "
                    + "FROM oz_obustave, oz_kreditori "
                    + "WHERE oz_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id "
                    + "AND oz_obustave.oz_obustave_id = " + pk;
            // Only the first matching row is read.
            ResultSet rset = stmt.executeQuery(sql);

            if (rset.next()) {
                OzObustaveVO vo = new OzObustaveVO();
                vo.setOzObustaveId(rset.getInt(1));
                vo.setOzZaposleniId(rset.getInt(2));
                vo.setOzKreditoriId(rset.getInt(3));
                vo.setNazivKreditora(rset.getString(4));
                vo.setPrioritet(rset.getInt(5));
                // getInt yields 0 for SQL NULL, so for vrsta, odbijase and prvideo both NULL and 0
                // end up as 0; any other value is stored as read.
                vo.setVrsta(rset.getInt(6) == 0 ? 0 : new Integer(rset.getInt(6)));
                vo.setIznos(rset.getBigDecimal(7));
                vo.setKontoId(rset.getString(8));
                vo.setOdbijase(rset.getInt(9) == 0 ? 0 : new Integer(rset.getInt(9)));
                vo.setPrviDeo(rset.getInt(10) == 0 ? 0 : new Integer(rset.getInt(10)));
                vo.setOpis(rset.getString(11));
                vo.setUkupno(rset.getBigDecimal(12));
                vo.setTip(rset.getInt(13));
                vo.setBrojRata(rset.getInt(14));
                vo.setBrojPartije(rset.getString(15));
                vo.setBrojZabrane(rset.getString(16));
                // getDate returns null for a NULL column, so an empty ban date stays null in the
                // value object.
                vo.setDatumZabrane(rset.getDate(17));

                return new VOResponse(vo);
            } else {
                // Reached when no row has the id in pk, for example pk 0 before any selection.
                return new ErrorResponse("No data found.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits to end the read transaction; SQLExceptions from close or commit are
                // discarded, so the response already chosen is still returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Runs after a load and shows the credit panel only when tip is non-zero, the same rule
     * validateControl applies while editing, so loaded and edited values behave alike.
     */
    public void loadDataCompleted(boolean error) {
        OzObustaveVO vo = (OzObustaveVO) frame.getFormDetaljObustave().getVOModel().getValueObject();
        if (vo.getTip() == 0) {
            frame.getJpanelKredit().setVisible(false);
        } else {
            frame.getJpanelKredit().setVisible(true);
        }
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // oz_obustave_id is left out so the database assigns it; the 15 placeholders are bound
            // below in the order of the column list.
            stmt = conn.prepareStatement("insert into oz_obustave(oz_zaposleni_id,oz_kreditori_id,prioritet,vrsta,iznos,konto_id,odbijase,prvideo,opis,ukupno,tip,brojrata,brojpartije,brojzabrane,datumzabrane) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            OzObustaveVO vo = (OzObustaveVO) newPersistentObject;
            stmt.setInt(1, vo.getOzZaposleniId());
            stmt.setInt(2, vo.getOzKreditoriId());
            stmt.setInt(3, vo.getPrioritet());
            // Both branches of the ternary give the same int, so 0 and any other value are bound
            // unchanged.
            stmt.setInt(4, vo.getVrsta() == 0 ? 0 : new Integer(vo.getVrsta()));
            stmt.setBigDecimal(5, vo.getIznos());
            stmt.setString(6, vo.getKontoId());
            stmt.setInt(7, vo.getOdbijase() == 0 ? 0 : new Integer(vo.getOdbijase()));
            stmt.setInt(8, vo.getPrviDeo() == 0 ? 0 : new Integer(vo.getPrviDeo()));
            stmt.setString(9, vo.getOpis());
            stmt.setBigDecimal(10, vo.getUkupno());
            stmt.setInt(11, vo.getTip() == 0 ? 0 : new Integer(vo.getTip()));
            stmt.setInt(12, vo.getBrojRata());
            stmt.setString(13, vo.getBrojPartije());
            stmt.setString(14, vo.getBrojZabrane());
            stmt.setDate(15, vo.getDatumZabrane());
            stmt.execute();
            // The insert is committed before the sequence is read, so the new row survives even if
            // the id lookup fails.
            conn.commit();
            // Id generated for the inserted row
            String query = "SELECT CURRVAL('oz_obustave_oz_obustave_id_seq')";
            // CURRVAL returns the value last drawn from the sequence in this session, so it has to
            // run on the same connection, after the insert.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setOzObustaveId(rset.getInt(1));
                // pk is set to the new id so that a later loadData with no detail row selected
                // reads the inserted row.
                pk = vo.getOzObustaveId();
                // Both grids are cleared and reloaded after the commit so that the new deduction
                // is listed.
                frame.getGridObustave().clearData();
                frame.getGridObustave().reloadData();
                frame.getGridObustaveDetalj().getBottomTable().clearData();
                frame.getGridObustaveDetalj().getBottomTable().reload();
                return new VOResponse(vo);
            } else {
                // The row is already inserted and committed at this point, so this error does not
                // undo it.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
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

    /**
     * oz_zaposleni_id is not in the SET list, so an update never moves a deduction to another
     * employee; the row is chosen by the value object's id, bound as parameter 15.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("update oz_obustave set oz_kreditori_id = ?,prioritet=?,vrsta=?,iznos=?,konto_id=?,odbijase=?,prvideo=?,opis=?,ukupno=?,tip=?,brojrata=?,brojpartije=?,brojzabrane=?,datumzabrane=? WHERE oz_obustave_id = ?");
            OzObustaveVO vo = (OzObustaveVO) persistentObject;
            stmt.setInt(1, vo.getOzKreditoriId());
            stmt.setInt(2, vo.getPrioritet());
            stmt.setInt(3, vo.getVrsta() == 0 ? 0 : new Integer(vo.getVrsta()));
            stmt.setBigDecimal(4, vo.getIznos());
            stmt.setString(5, vo.getKontoId());
            stmt.setInt(6, vo.getOdbijase() == 0 ? 0 : new Integer(vo.getOdbijase()));
            stmt.setInt(7, vo.getPrviDeo() == 0 ? 0 : new Integer(vo.getPrviDeo()));
            stmt.setString(8, vo.getOpis());
            stmt.setBigDecimal(9, vo.getUkupno());
            stmt.setInt(10, vo.getTip() == 0 ? 0 : new Integer(vo.getTip()));
            stmt.setInt(11, vo.getBrojRata());
            stmt.setString(12, vo.getBrojPartije());
            stmt.setString(13, vo.getBrojZabrane());
            stmt.setDate(14, vo.getDatumZabrane());
            stmt.setInt(15, vo.getOzObustaveId());

            stmt.execute();
            conn.commit();
            // Reloaded after the commit so the grids show the saved values.
            frame.getGridObustave().clearData();
            frame.getGridObustave().reloadData();
            frame.getGridObustaveDetalj().getBottomTable().clearData();
            frame.getGridObustaveDetalj().getBottomTable().reload();
            return new VOResponse(vo);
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

    /**
     * The delete is not committed inside try; the commit in the finally block makes it permanent,
     * and it runs even when an SQLException was caught.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from oz_obustave where oz_obustave_id =?");
            OzObustaveVO vo = (OzObustaveVO) persistentObject;
            stmt.setInt(1, vo.getOzObustaveId());

            stmt.execute();
            frame.getGridObustave().clearData();
            frame.getGridObustave().reloadData();
            frame.getGridObustaveDetalj().getBottomTable().clearData();
            frame.getGridObustaveDetalj().getBottomTable().reload();

            return new VOResponse(vo);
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

    /**
     * Prepares a new record by taking the employee id from the selected row of the employees grid,
     * and leaves it unset if none is selected. It then reloads the creditor combo and selects the
     * first entry when the combo has any rows.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        OzObustaveVO vo = (OzObustaveVO) persistentObject;
        int row = frame.getGridZaposleni().getSelectedRow();
        if (row != -1) {
            OzZaposleniGridVO voz = (OzZaposleniGridVO) frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
            vo.setOzZaposleniId(voz.getOzZaposleniId());
        }
        frame.getOzKreditoriId().reloadItems();
        if (frame.getOzKreditoriId().getRowCount() > 0) {
            frame.getOzKreditoriId().setSelectedIndex(0);
        }
    }

    /**
     * Shows the credit panel when tip is non-zero and hides it otherwise; it always returns true,
     * so no attribute value is ever rejected.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("tip")) {
            // A null tip is treated as 0.
            int tip = newValue == null ? 0 : (Integer) newValue;
            if (tip == 0) {
                frame.getJpanelKredit().setVisible(false);
            } else {
                frame.getJpanelKredit().setVisible(true);
            }
        }
        return true;
    }
}
