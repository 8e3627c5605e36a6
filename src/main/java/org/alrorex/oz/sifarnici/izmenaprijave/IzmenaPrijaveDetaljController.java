/*
 * Backs a detail form for oz_osnov_izmene_prijave records (id, naziv, kratak naziv), carried as
 * OzVrstaPrijaveVO. loadData takes the id of the row selected in the frame's grid into pk and
 * reads that record; insertRecord and updateRecord write the VO with prepared statements and
 * commit. For a new record createPersistentObject proposes the highest id plus one, and
 * validateControl refuses a zero id or one already stored, returning the form to read-only and
 * selecting the existing row. All methods share one connection and the pk field.
 */
package org.alrorex.oz.sifarnici.izmenaprijave;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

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

public class IzmenaPrijaveDetaljController extends FormController {

    private IzmenaPrijaveFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows; starts at 0 and is set by loadData from the grid selection
     * and by insertRecord.
     */
    private int pk;

    public IzmenaPrijaveDetaljController(IzmenaPrijaveFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();

            // With no selection pk keeps its previous value, so the last loaded or inserted record
            // is read again, or id 0 at first.
            if (row != -1) {
                OzVrstaPrijaveGridVO gridVO = (OzVrstaPrijaveGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }
            stmt = conn.createStatement();
            String query = "SELECT  oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id,oz_osnov_izmene_prijave.naziv,oz_osnov_izmene_prijave.kratak_naziv "
                    + "FROM  oz_osnov_izmene_prijave "
                    + "WHERE oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // The filter is on the id, so at most one row is used; no row yields an ErrorResponse
            // with a fixed message.
            if (rset.next()) {
                OzVrstaPrijaveVO vo = new OzVrstaPrijaveVO();
                vo.setId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement also closes its ResultSet under JDBC rules.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into oz_osnov_izmene_prijave(oz_osnov_izmene_prijave_id,naziv,kratak_naziv) values(?,?,?)");
            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) newPersistentObject;
            stmt.setInt(1, vo.getId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getKratakNaziv());
            stmt.execute();
            // Committed before pk changes; the finally block commits again, which also covers the
            // error path.
            conn.commit();
            // Lets a later loadData with no grid selection read back the record just inserted.
            pk = vo.getId();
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

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update oz_osnov_izmene_prijave set naziv=?, kratak_naziv=? where oz_osnov_izmene_prijave_id = ?");
            OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            // The id only locates the row, so an update never changes the key.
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
        if (attributeName.equals("id")) {

            // An empty field counts as zero.
            int sifra = newValue == null ? 0 : ((Integer) newValue).intValue();
            // Zero is refused and focus returns to the id field so the user must enter a code.
            if (sifra == 0) {
                frame.getId().requestFocus();
                return false;
            }
            try {
                Statement stmt = conn.createStatement();
                // This lookup filters on oz_osnov_izmene_prijave_id, and the grid search below
                // compares against column 0 of the model.
                ResultSet rset = stmt.executeQuery("SELECT oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id FROM oz_osnov_izmene_prijave WHERE oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id = " + sifra);
                if (rset.next()) {
                    // code already exists: leave insert mode and select the existing row
                    OptionPane.showMessageDialog(null, "Vrsta je uneta\n", "AisPmm (greška)", 0);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    // Scans the grid model for a row whose column 0 equals the code; for code 7
                    // found at index 2, row 2 is selected.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // The code exists in the table but not in the loaded grid rows, so the grid is
                    // cleared and reloaded instead of selecting.
                    if (selektujRed == -1) {
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                    } else {
                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        frame.getFormPanel().reload();
                    }
                    // The value is rejected even though the form has already been switched to
                    // read-only.
                    return false;
                }
                // Accepted code: focus moves on to the name field.
                frame.getNaziv().requestFocus();
                rset.close();
            } catch (SQLException ex) {
                // An SQL error is only printed; the method then returns true and the value is
                // accepted.
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        OzVrstaPrijaveVO vo = (OzVrstaPrijaveVO) persistentObject;
        try {
            // If the query fails, the id keeps whatever value the new VO already had and the error
            // is only printed.
            vo.setId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // next free id: highest existing id plus one
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id) FROM oz_osnov_izmene_prijave");
        // MAX over an empty table gives NULL, which getInt reads as 0, so the first id is 1; with
        // ids 1, 2 and 5 the next is 6.
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
