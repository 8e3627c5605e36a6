/*
 * Edits one row of the usur_vlaga table (id, vrsta, procenat) in a form tied to a VlagaPanel,
 * whose grid supplies the current selection. loadData reads the row whose id is held in pk, which
 * it takes from the selected grid row when there is one. insertRecord and updateRecord write the
 * form's value object with prepared statements and commit on the connection obtained from
 * Konekcija. createPersistentObject gives a new object the id returned by maxBroj. validateControl
 * refuses an id of 0 or one already stored, and then calls nadjiUgrid to show the existing row.
 */
package org.alrorex.usur.vlaga;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.usur.UsurVlagaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VlagaDetaljController extends FormController {

    private VlagaPanel frame = null;

    /**
     * Id of the record the form shows; it starts at 0 and is set from the grid selection in
     * loadData or by insertRecord, and otherwise keeps its last value between calls.
     */
    private int pk;

    public VlagaDetaljController(VlagaPanel frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {

            //inicijalizacija PK dela 
            //ako je selektovan neki red u gridu
            //tada koristim VO za vrenost PK
            int row = frame.getGrid().getSelectedRow();
            // With no selected row, pk keeps its previous value, so after an insert the form
            // reloads the id just stored.
            if (row != -1) {
                UsurVlagaVO gridVO = (UsurVlagaVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getUsurVlagaId();
            }

            stmt = Konekcija.uzmiKonekciju().createStatement();
            String upit = "SELECT usur_vlaga.usur_vlaga_id,usur_vlaga.vrsta,usur_vlaga.procenat FROM usur_vlaga WHERE usur_vlaga.usur_vlaga_id = "
                    + pk;
            ResultSet rset = stmt.executeQuery(upit);
            if (rset.next()) {
                UsurVlagaVO vo = new UsurVlagaVO();
                vo.setUsurVlagaId(rset.getInt(1));
                vo.setVrstaUsurVlaga(rset.getString(2));
                vo.setProcenatUsurVlaga(rset.getBigDecimal(3));
                return new VOResponse(vo);
            } else {
                // No matching row, for example pk still 0 before any selection or insert, gives
                // this error response instead of an empty object.
                return new ErrorResponse("Ne Postoji.");
            }

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt stays null if createStatement throws, so it is closed only when it was
                // created.
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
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
            stmt = Konekcija.uzmiKonekciju().prepareStatement("insert into usur_vlaga(usur_vlaga_id,vrsta,procenat) values(?,?,?)");
            UsurVlagaVO vo = (UsurVlagaVO) newPersistentObject;

            stmt.setInt(1, vo.getUsurVlagaId());
            stmt.setString(2, vo.getVrstaUsurVlaga());
            // A null procenat is written as 0, not as NULL; updateRecord does the same.
            stmt.setBigDecimal(3, (vo.getProcenatUsurVlaga() == null ? new BigDecimal(0) : vo.getProcenatUsurVlaga()));

            stmt.execute();
            // A commit is issued here and again in the finally block, so the second one also runs
            // when execute throws.
            Konekcija.uzmiKonekciju().commit();

            //pk dobijeno
            pk = vo.getUsurVlagaId();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();

                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }

        }
    }

    public Response updateRecord(ValueObject oldPersistentObject,
            ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is taken from the new value object and used only in the WHERE clause; vrsta
            // and procenat are overwritten.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("update usur_vlaga set vrsta=?, procenat=? where usur_vlaga_id = ?");
            UsurVlagaVO vo = (UsurVlagaVO) persistentObject;

            stmt.setString(1, vo.getVrstaUsurVlaga());
            stmt.setBigDecimal(2, (vo.getProcenatUsurVlaga() == null ? new BigDecimal(0) : vo.getProcenatUsurVlaga()));
            stmt.setInt(3, vo.getUsurVlagaId());

            stmt.execute();
            Konekcija.uzmiKonekciju().commit();


            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();

                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }

        }
    }

    /**
     * This method is called when insert operation is completed successfully.
     */
    @Override
    public void afterInsertData() {

    }

    /**
     * This method is called when edit operation is completed successfully.
     */
    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id attribute is checked; every other attribute is accepted as is.
        if (attributeName.equals("usurVlagaId")) {
            // A null newValue counts as 0; an id of 0 is refused and focus returns to the id
            // field.
            int sifra = newValue == null ? 0 : (Integer) newValue;
            if (sifra == 0) {
                frame.getSifraId().requestFocus();
                return false;
            }


            Statement stmt = null;
            try {
                stmt = Konekcija.uzmiKonekciju().createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try {
                // Any row found with this id counts as a duplicate: an error dialog is shown,
                // nadjiUgrid moves to that row, and false is returned. No row moves focus to the
                // name field and accepts the value.
                rset = stmt.executeQuery("SELECT usur_vlaga.usur_vlaga_id FROM usur_vlaga WHERE usur_vlaga.usur_vlaga_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Vlaga je uneta\n", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);

                    rset.close();

                    return false;
                }

                frame.getNaziv().requestFocus();
                rset.close();
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            // Reached only after an SQLException while reading the result; in that case the value
            // is accepted.
            return true;
        } else {
            return true;
        }
    }

    /**
     * Assigns the next free id to the newly created value object.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        UsurVlagaVO vo = (UsurVlagaVO) persistentObject;
        try {
            // On an SQL failure the stack trace is printed and the id keeps whatever value the
            // object already had.
            vo.setUsurVlagaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns the highest stored id plus one, e.g. ids 3 and 7 give 8. On an empty table max is
     * NULL, getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(usur_vlaga.usur_vlaga_id) FROM usur_vlaga");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();

        return broj;
    }

    /**
     * Switches the form to read-only, then scans column 0 of the grid, cast to Integer, for sifra.
     * A match selects that row and reloads the form; no match clears the grid and reloads its
     * data.
     */
    private void nadjiUgrid(int sifra) {
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed == -1) {
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }

    }
}
