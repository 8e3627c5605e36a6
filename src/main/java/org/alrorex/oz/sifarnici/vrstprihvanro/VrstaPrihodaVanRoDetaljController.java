/*
 * Loads, inserts and updates one income type outside employment (vrsta prihoda van RO) for the
 * detail form of VrstaPrihodaVanRoFrame. The pk field links the steps: loadData takes it from the
 * grid's selected row and insertRecord sets it to the new id, so the record shown follows the grid
 * or the last insert. Numeric columns that are NULL in the database, or null in the value object,
 * become zero on read and on write. validateControl checks a newly typed id against the database
 * and, when it is taken, moves the form and grid to the existing record instead of accepting it.
 * createPersistentObject prepares the income-group combo for a new record.
 */
package org.alrorex.oz.sifarnici.vrstprihvanro;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VrstaPrihodaVanRoDetaljController extends FormController {

    /**
     * Window whose grid selection, form panel and input fields this controller reads and focuses.
     */
    private VrstaPrihodaVanRoFrame frame = null;
    /**
     * One connection for every query and commit in this form. It is obtained once, when the
     * controller is built.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * String key of the record the form shows. It stays set between calls, so it keeps its old
     * value when loadData runs with no grid row selected.
     */
    private String pk;

    public VrstaPrihodaVanRoDetaljController(VrstaPrihodaVanRoFrame frame) {
        this.frame = frame;
    }

    /**
     * Reads a single record by pk. It returns a VO when found and an ErrorResponse when the row is
     * missing or SQL fails, and the statement is closed in every case.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {

            // With no selection (-1), pk is left unchanged. For example, right after an insert it
            // still holds the new id, so that record is reloaded. If pk was never set, null is
            // bound, which matches no row.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzVrstaPrihodaVanRoGridVO gridVO = (OzVrstaPrihodaVanRoGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }

            // An inner join to oz_grupa_prihoda, so an income type whose group id matches no group
            // is not found and ends in the "Ne Postoji..." error, even though the row exists.
            String query = "SELECT  oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id,"
                    + "oz_vrsta_prihoda_van_ro.naziv,"
                    + "oz_vrsta_prihoda_van_ro.oz_grupa_prihoda_id,"
                    + "oz_grupa_prihoda.naziv_grupe_prihoda,"
                    + "oz_vrsta_prihoda_van_ro.kratak_naziv,"
                    + "oz_vrsta_prihoda_van_ro.proc_norm_tros,"
                    + "oz_vrsta_prihoda_van_ro.stvar_norm_tros,"
                    + "oz_vrsta_prihoda_van_ro.proc_porez,oz_vrsta_prihoda_van_ro.proc_umanj_porez,oz_vrsta_prihoda_van_ro.proc_pio,oz_vrsta_prihoda_van_ro.proc_zdravstvo,oz_vrsta_prihoda_van_ro.najniza_osnovica "
                    + "FROM  oz_vrsta_prihoda_van_ro, "
                    + "oz_grupa_prihoda WHERE oz_vrsta_prihoda_van_ro.oz_grupa_prihoda_id = oz_grupa_prihoda.oz_grupa_prihoda_id "
                    + "AND oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id = ?";

            stmt = conn.prepareStatement(query);
            stmt.setString(1, pk);

            ResultSet rset = stmt.executeQuery();

            // The id is matched with equality, so at most the first row is read.
            if (rset.next()) {

                OzVrstaPrihodaVanRoVO vo = new OzVrstaPrihodaVanRoVO();

                vo.setId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setOzGrupaPrihodaId(rset.getInt(3));
                vo.setNazivGrupePrihoda(rset.getString(4));
                vo.setKratakNaziv(rset.getString(5));
                // getBigDecimal returns null for SQL NULL. Each of the six decimal fields is then
                // replaced by zero, so a NULL proc_porez shows as 0 in the form.
                vo.setProcNormTros(rset.getBigDecimal(6) == null ? new BigDecimal(0) : rset.getBigDecimal(6));
                vo.setStvarNormTros(rset.getBigDecimal(7) == null ? new BigDecimal(0) : rset.getBigDecimal(7));
                vo.setProcPorez(rset.getBigDecimal(8) == null ? new BigDecimal(0) : rset.getBigDecimal(8));
                vo.setProcUmanjPorez(rset.getBigDecimal(9) == null ? new BigDecimal(0) : rset.getBigDecimal(9));
                vo.setProcPio(rset.getBigDecimal(10) == null ? new BigDecimal(0) : rset.getBigDecimal(10));
                vo.setProcZdravstvo(rset.getBigDecimal(11) == null ? new BigDecimal(0) : rset.getBigDecimal(11));
                // JDBC getInt returns 0 for SQL NULL, so a missing lowest base also reads as 0.
                vo.setNajnizaOsnovica(rset.getInt(12));

                return new VOResponse(vo);

            } else {
                return new ErrorResponse("Ne Postoji...");
            }

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());

        } finally {

            // Failures while closing are ignored, so they never replace the response already
            // chosen above.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }

        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    /**
     * Binds all eleven columns from the form's VO in insert order. The caller must supply the id,
     * because nothing here generates it.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("insert into oz_vrsta_prihoda_van_ro("
                    + "oz_vrsta_prihoda_van_ro_id,"
                    + "naziv,"
                    + "oz_grupa_prihoda_id,"
                    + "kratak_naziv,"
                    + "proc_norm_tros,"
                    + "stvar_norm_tros,"
                    + "proc_porez,proc_umanj_porez,proc_pio,proc_zdravstvo,najniza_osnovica)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?)");

            OzVrstaPrihodaVanRoVO vo = (OzVrstaPrihodaVanRoVO) newPersistentObject;

            stmt.setString(1, vo.getId());
            stmt.setString(2, vo.getNaziv());
            stmt.setInt(3, vo.getOzGrupaPrihodaId());
            stmt.setString(4, vo.getKratakNaziv());
            // A null decimal field is stored as 0, which matches how loadData reads NULL back.
            stmt.setBigDecimal(5, vo.getProcNormTros() == null ? new BigDecimal(0) : vo.getProcNormTros());
            stmt.setBigDecimal(6, vo.getStvarNormTros() == null ? new BigDecimal(0) : vo.getStvarNormTros());
            stmt.setBigDecimal(7, vo.getProcPorez() == null ? new BigDecimal(0) : vo.getProcPorez());
            stmt.setBigDecimal(8, vo.getProcUmanjPorez() == null ? new BigDecimal(0) : vo.getProcUmanjPorez());
            stmt.setBigDecimal(9, vo.getProcPio() == null ? new BigDecimal(0) : vo.getProcPio());
            stmt.setBigDecimal(10, vo.getProcZdravstvo() == null ? new BigDecimal(0) : vo.getProcZdravstvo());
            stmt.setInt(11, vo.getNajnizaOsnovica());

            stmt.execute();
            // The commit happens right after the insert, before pk is updated. If execute throws,
            // pk keeps its previous value.
            this.conn.commit();
            // Remembers the new key, so a later loadData with no grid selection reloads this
            // record.
            pk = vo.getId();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                this.conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {

    }

    /**
     * The key in the WHERE clause is the new VO's id; oldPersistentObject is not read. The id
     * itself is never updated, and all other fields are overwritten.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("update oz_vrsta_prihoda_van_ro set naziv=?, "
                    + "oz_grupa_prihoda_id = ?, "
                    + "kratak_naziv = ?, "
                    + "proc_norm_tros = ?, "
                    + "stvar_norm_tros = ?, "
                    + "proc_porez = ?, "
                    + "proc_umanj_porez = ?, "
                    + "proc_pio = ?, "
                    + "proc_zdravstvo = ?, "
                    + "najniza_osnovica = ? "
                    + "where oz_vrsta_prihoda_van_ro_id = ?");

            OzVrstaPrihodaVanRoVO vo = (OzVrstaPrihodaVanRoVO) persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setInt(2, vo.getOzGrupaPrihodaId());
            stmt.setString(3, vo.getKratakNaziv());
            // Same null-to-zero rule as insertRecord for the six decimal fields.
            stmt.setBigDecimal(4, vo.getProcNormTros() == null ? new BigDecimal(0) : vo.getProcNormTros());
            stmt.setBigDecimal(5, vo.getStvarNormTros() == null ? new BigDecimal(0) : vo.getStvarNormTros());
            stmt.setBigDecimal(6, vo.getProcPorez() == null ? new BigDecimal(0) : vo.getProcPorez());
            stmt.setBigDecimal(7, vo.getProcUmanjPorez() == null ? new BigDecimal(0) : vo.getProcUmanjPorez());
            stmt.setBigDecimal(8, vo.getProcPio() == null ? new BigDecimal(0) : vo.getProcPio());
            stmt.setBigDecimal(9, vo.getProcZdravstvo() == null ? new BigDecimal(0) : vo.getProcZdravstvo());
            stmt.setInt(10, vo.getNajnizaOsnovica());
            stmt.setString(11, vo.getId());

            stmt.execute();
            this.conn.commit();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {

            try {
                if (stmt != null) {
                    stmt.close();
                }
                this.conn.commit();
            } catch (SQLException ex) {
            }

        }
    }

    /**
     * Checks only the "id" attribute; every other attribute is accepted. A false result rejects
     * the typed value.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("id")) {
            String sifra = (String) newValue;
            // An empty or null code is rejected and focus goes back to the id field.
            if (sifra == null || sifra.length() == 0) {
                frame.getId().requestFocus();
                return false;
            }

            // provera da li sifra vec postoji u bazi
            try {
                // Looks up the typed code to see whether it is already used.
                PreparedStatement stmt = this.conn.prepareStatement("SELECT oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id FROM oz_vrsta_prihoda_van_ro WHERE oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id = ?");
                stmt.setString(1, sifra);

                ResultSet rset = stmt.executeQuery();

                // Duplicate code: an error is shown, the form leaves edit mode, and the grid is
                // searched for the existing record so that record can be displayed instead.
                if (rset.next()) {

                    OptionPane.showMessageDialog(null, "Vrsta je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Compares the code with each row's value in model column 0, stopping at the
                    // first match.
                    for (int i = 0; i < brojRedova; i++) {
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }

                    // The existing code is not among the loaded rows, so the grid data is cleared
                    // and reloaded, and the value is still rejected.
                    if (selektujRed == -1) {
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }

                    // Selecting the matching row and reloading the form shows the existing record;
                    // the typed value is rejected.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormPanel().reload();
                    return false;

                } else {

                    // The code is new, so focus moves on to the name field and the value is
                    // accepted.
                    frame.getNaziv().requestFocus();
                    rset.close();
                    return true;

                }
            } catch (SQLException ex) {
                // A database error during the check is logged and the value is accepted unchecked.
                Exceptions.printStackTrace(ex);
                return true;
            }


        } else {
            return true;
        }

    }

    /**
     * Before a new record is edited, the income-group combo items are reloaded, and the first item
     * is preselected when there is at least one.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzVrstaPrihodaVanRoVO vo = (OzVrstaPrihodaVanRoVO) persistentObject;
        
            frame.getOzGrupaPrihodaId().reloadItems();
            if (frame.getOzGrupaPrihodaId().getRowCount() > 0) {
                frame.getOzGrupaPrihodaId().setSelectedIndex(0);
            }
    }
}
