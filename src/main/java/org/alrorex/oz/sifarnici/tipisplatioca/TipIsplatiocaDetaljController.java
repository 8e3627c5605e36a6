/*
 * Backs the detail form for one oz_tip_isplatioca record (id, name and short name), carried in
 * OzVrstaPrijaveVO objects. loadData takes the id of the selected grid row into pk and reads that
 * record. insertRecord and updateRecord write the record and commit. For a new record,
 * createPersistentObject proposes max id + 1. validateControl rejects an id of 0 or one that
 * already exists, and for an existing id jumps the grid and form to that record. The pk field
 * carries the current id from loadData and insertRecord into later loads.
 */
package org.alrorex.oz.sifarnici.tipisplatioca;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class TipIsplatiocaDetaljController extends FormController {

    private TipIsplatiocaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record shown in the form. It is 0 until a row is loaded or inserted, and it is
     * kept when no row is selected.
     */
    private int pk;

    public TipIsplatiocaDetaljController(TipIsplatiocaFrame f) {
        this.frame = f;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        ResultSet rset = null;

        try {

            // With no selection, the query below uses whichever pk was set last, for example the
            // id just inserted.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzVrstaPrijaveGridVO gridVO = (OzVrstaPrijaveGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }

            stmt = conn.createStatement();
            String query = "SELECT "
                    + " oz_tip_isplatioca.oz_tip_isplatioca_id,"
                    + "oz_tip_isplatioca.naziv,"
                    + "oz_tip_isplatioca.kratak_naziv "
                    + "FROM  oz_tip_isplatioca "
                    + "WHERE oz_tip_isplatioca.oz_tip_isplatioca_id = " + pk ;

            rset = stmt.executeQuery(query);

            if (rset.next()) {
                OzVrstaPrijaveVO vo = new OzVrstaPrijaveVO();
                vo.setId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                return new VOResponse(vo);
            }
            else
            {
                // Reached when no record has the id in pk, for example when pk is still 0.
                return new ErrorResponse("Ne Postoji...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closing the statement also releases its result set, under the JDBC rules.
                    stmt.close();
                }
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

            stmt = conn.prepareStatement("insert into oz_tip_isplatioca(oz_tip_isplatioca_id,naziv,kratak_naziv) "
                    + "values(?,?,?)");


            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) newPersistentObject;

            // The id comes from the form, prefilled by createPersistentObject and checked by
            // validateControl, not from the database at insert time.
            stmt.setInt(1, vo.getId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getKratakNaziv());

            stmt.execute();
            conn.commit();

            // Makes the next loadData without a grid selection fetch the record just inserted.
            this.pk = vo.getId();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {

                if (stmt != null) {
                    stmt.close();
                }

                // Runs after success and after failure alike, so a failed insert is followed by a
                // commit too.
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }

    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {

            stmt = conn.prepareStatement("update oz_tip_isplatioca set naziv=?, kratak_naziv=? where oz_tip_isplatioca_id = ?");

            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) persistentObject;

            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            // The id is only used to find the row, so an update never changes it. If no row
            // matches, nothing is written and a VOResponse is still returned.
            stmt.setInt(3, vo.getId());

            stmt.execute();
            conn.commit();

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

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only the id field is checked. Every other attribute is accepted as entered.
        if (attributeName.equals("id")) {

            Statement stmt = null;
            ResultSet rset = null;

            // A null id is treated as 0, which is rejected with focus sent back to the id field.
            int sifra = newValue == null ? 0 : (Integer) newValue;

            if (sifra == 0) {
                frame.getId().requestFocus();
                return false;
            }
            try {

                stmt = conn.createStatement();
                rset = stmt.executeQuery("SELECT oz_tip_isplatioca.oz_tip_isplatioca_id FROM oz_tip_isplatioca WHERE "
                        + "oz_tip_isplatioca.oz_tip_isplatioca_id = " + sifra);
                if (rset.next()) {
                    // The id is already taken: the message is shown and the form is switched to
                    // read-only to display the existing record instead.
                    OptionPane.showMessageDialog(null, "Tip je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Searches grid column 0, which holds the ids, for the row with the taken id.
                    for (int i = 0; i < brojRedova; i++) {
                        int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }

                    }
                    if (selektujRed == -1) {
                        // The id exists in the table but not in the loaded grid rows, so the grid
                        // is reloaded from the database and the form is left as is.
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormPanel().reload();
                    return false;
                }
                // A free id moves focus on to the name field.
                frame.getNaziv().requestFocus();
                rset.close();
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // A database error during the check lets the value through rather than blocking
                // entry.
                return true;
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException e) {
                }
            }
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) persistentObject;
        try {
            // If the lookup fails, the stack trace is printed and vo's id is left unchanged.
            vo.setId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public int maxBroj() throws SQLException {

        int broj = 0;
        Statement stmt = conn.createStatement();
        // MAX over an empty table yields SQL NULL, which getInt reads as 0, so the first id is 1.
        // With ids 1, 2 and 7 the result is 8.
        ResultSet rset = stmt.executeQuery("SELECT max(oz_tip_isplatioca.oz_tip_isplatioca_id) FROM oz_tip_isplatioca");

        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();

        // Stays 0 only if the query returns no row at all.
        return broj;

    }
}
