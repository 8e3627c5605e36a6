/*
 * Drives the detail form for one income type: it loads the record chosen in the frame's grid,
 * joined with the name of its income group, and it inserts or updates that record. The pk field
 * carries the current key between calls. loadData sets it from the selected grid row, and
 * insertRecord sets it after a successful insert, so a later load with no selection still finds a
 * record. validateControl rejects an empty "id" or one that already exists; for an existing one it
 * moves the grid and form to that record. createPersistentObject prepares a new record by
 * refilling the group list and preselecting its first entry.
 */
package org.alrorex.oz.sifarnici.vrstaprihoda;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VrstaPrihodaDetaljController extends FormController {

    private VrstaPrihodaFrame frame = null;
    private final Connection conn;
    /**
     * Key of the record the form shows; it keeps its last value when the grid has no selected row.
     */
    private String pk;

    public VrstaPrihodaDetaljController(VrstaPrihodaFrame frame) {
        super();
        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            // When no row is selected, the key left by the previous load or insert is queried
            // again.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzVrstaPrimaocaGridVO gridVO
                        = (OzVrstaPrimaocaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }
            // The inner join on the group id means a record whose group id matches no group row is
            // not found, and the form gets the "Ne Postoji..." error.
            String query
                    = "SELECT  oz_vrsta_prihoda.oz_vrsta_prihoda_id,oz_vrsta_prihoda.naziv,oz_vrsta_prihoda.oz_grupa_prihoda_id,oz_grupa_prihoda.naziv_grupe_prihoda,oz_vrsta_prihoda.kratak_naziv " + "FROM  oz_vrsta_prihoda, oz_grupa_prihoda WHERE oz_vrsta_prihoda.oz_grupa_prihoda_id = oz_grupa_prihoda.oz_grupa_prihoda_id AND oz_vrsta_prihoda.oz_vrsta_prihoda_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OzVrstaPrimaocaVO vo = new OzVrstaPrimaocaVO();
                // Columns are read by position in SELECT order: 1 id, 2 naziv, 3 group id (as
                // int), 4 group name, 5 kratak naziv.
                vo.setId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setOzGrupaPrihodaId(rset.getInt(3));
                vo.setNazivGrupePrihoda(rset.getString(4));
                vo.setKratakNaziv(rset.getString(5));

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji...");
            }

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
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

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {
            // Placeholders follow the column list: id, naziv, group id, kratak naziv.
            stmt = conn.prepareStatement("insert into oz_vrsta_prihoda(oz_vrsta_prihoda_id,naziv,oz_grupa_prihoda_id,kratak_naziv) values(?,?,?,?)");
            // retrive vo...
            OzVrstaPrimaocaVO vo = (OzVrstaPrimaocaVO) newPersistentObject;
            // insert vo...
            stmt.setString(1, vo.getId());
            stmt.setString(2, vo.getNaziv());
            stmt.setInt(3, vo.getOzGrupaPrihodaId());
            stmt.setString(4, vo.getKratakNaziv());

            stmt.execute();
            conn.commit();
            // pk moves to the new id only after execute succeeded, so a failed insert leaves the
            // form pointing at the previous record.
            pk = vo.getId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The finally block commits once more, whatever the outcome, and ignores any
                // SQLException from closing or committing.
                conn.commit();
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

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id appears only in the WHERE clause (fourth placeholder), so an update never
            // changes a record's key.
            stmt = conn.prepareStatement("update oz_vrsta_prihoda set naziv=?, oz_grupa_prihoda_id = ?, kratak_naziv = ? where oz_vrsta_prihoda_id = ?");
            // retrive vo...
            OzVrstaPrimaocaVO vo = (OzVrstaPrimaocaVO) persistentObject;
            // update vo...
            stmt.setString(1, vo.getNaziv());
            stmt.setInt(2, vo.getOzGrupaPrihodaId());
            stmt.setString(3, vo.getKratakNaziv());
            stmt.setString(4, vo.getId());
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
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the "id" attribute is checked here; every other attribute is accepted by the final
        // return.
        if (attributeName.equals("id")) {
            String sifra
                    = (String) newValue;
            // A null or empty code is rejected and focus is returned to the id field.
            if (sifra == null || sifra.length() == 0) {
                frame.getId().requestFocus();
                return false;
            } else {
                PreparedStatement stmt = null;
                try {
                    stmt = conn.prepareStatement("SELECT oz_vrsta_prihoda.oz_vrsta_prihoda_id FROM oz_vrsta_prihoda WHERE oz_vrsta_prihoda.oz_vrsta_prihoda_id = ?");
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    if (rset.next()) {
                        // For a code already in the table the value is rejected and the form turns
                        // read-only. If the code "A1" is found on grid row 3, that row is selected
                        // and the form reloads the existing record.
                        OptionPane.showMessageDialog(null, "Vrsta je uneta\n", "AisPmm (greška)",
                                JOptionPane.ERROR_MESSAGE);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        for (int i = 0; i < brojRedova; i++) {
                            // Relies on grid column 0 holding the code as a String.
                            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                            if (sifra.equals(nasaoSifru)) {
                                selektujRed = i;
                                break;
                            }
                        }
                        if (selektujRed == -1) {
                            // sifra postoji u bazi, ali nije u gridu: ponovo ucitaj grid
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            // The value is still rejected; the grid reload only brings the
                            // existing row into view.
                            return false;
                        }

                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        frame.getFormPanel().reload();
                        return false;
                    } else {
                        // A code not yet in the table is accepted and focus moves on to the naziv
                        // field.
                        frame.getNaziv().requestFocus();

                        rset.close();
                        return true;
                    }

                } catch (SQLException ex) {
                    // If the lookup fails, the stack trace is printed and the value is accepted.
                    Exceptions.printStackTrace(ex);
                    return true;
                } finally {
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                    } catch (SQLException ex) {
                    }
                }

            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzVrstaPrimaocaVO vo = (OzVrstaPrimaocaVO) persistentObject;

        // The group list is refilled before each new record, and its first entry is selected only
        // when the list has any rows.
        frame.getOzGrupaPrihodaId().reloadItems();
        if (frame.getOzGrupaPrihodaId().getRowCount() > 0) {

            frame.getOzGrupaPrihodaId().setSelectedIndex(0);
        }

    }
}
