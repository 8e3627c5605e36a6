/*
 * Lists, inserts, updates and deletes the oz_opstine_doprinosi rows joined to oz_doprinosi for the
 * oz_opstine record selected in the frame's main grid. It also keeps the frame's doprinosi form
 * panel in step with the doprinosi grid. loadData and ubaciDoprinose both read that selection into
 * pk. The pozivIzUnosa flag decides whether rowChanged reloads the form, and beforeDeleteGrid
 * stores the selected index that afterDeleteGrid uses to choose the next selection. Write methods
 * close their statements and call commit in finally, swallowing errors from that step.
 */
package org.alrorex.oz.sifarnici.opstine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineDoprinosiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class OzOpstineDoprinosiGridController extends GridController implements GridDataLocator {

    private OzOpstineGridFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * 0 lets rowChanged reload the form; any other value set through setPozivIzUnosa suppresses
     * that reload until doubleClick resets it to 0.
     */
    private int pozivIzUnosa = 0;
    /**
     * Index of the doprinosi grid row selected just before a delete, read back in afterDeleteGrid.
     */
    private int preDeleteN = 0;

    public OzOpstineDoprinosiGridController(OzOpstineGridFrame frame) {
        this.frame = frame;

    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Resetting the flag re-enables reloads from rowChanged before the form is made read-only,
        // reloaded and shown on tab index 3.
        pozivIzUnosa = 0;
        frame.getFormPanelDorinosi().setMode(Consts.READONLY);
        frame.getFormPanelDorinosi().executeReload();
        frame.getJTabbedPane().setSelectedIndex(3);
        frame.getFormPanelDorinosi().requestFocus();
    }


   @Override
    public void rowChanged(int rowNumber) {
        // With no selected row the form is switched to read-only and then to insert mode instead
        // of being reloaded.
        if (rowNumber == -1) {
            frame.getFormPanelDorinosi().setMode(Consts.READONLY);
            frame.getFormPanelDorinosi().insert();
        } else {
            // Only a zero flag lets a row change reload the form; otherwise the form keeps what it
            // currently shows.
            if (pozivIzUnosa == 0) {
                frame.getFormPanelDorinosi().setMode(Consts.READONLY);
                frame.getFormPanelDorinosi().reload();
            }
        }
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {

            // No selection leaves pk at its last value (0 before any selection), so the grid shows
            // the rows of the previously chosen record.
            int row = frame.getGridOpst().getSelectedRow();
            if (row != -1) {
                OzOpstineGridVO gridVO = (OzOpstineGridVO) frame.getGridOpst().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzOpstineId();
            }
            String sql = "SELECT  "
                    + " oz_opstine_doprinosi.oz_opstine_doprinosi_id, "
                    + " oz_opstine_doprinosi.oz_opstine_id, "
                    + " oz_opstine_doprinosi.oz_doprinosi_id, "
                    + " oz_doprinosi.naziv, "
                    + " oz_doprinosi.stopa, "
                    + " oz_opstine_doprinosi.redosled, "
                    + " oz_opstine_doprinosi.tekuci "
                    + " FROM oz_opstine_doprinosi, oz_doprinosi "
                    + " WHERE oz_opstine_doprinosi.oz_doprinosi_id = oz_doprinosi.oz_doprinosi_id "
                    + " AND oz_opstine_doprinosi.oz_opstine_id = " + pk + ""
                    + " ORDER BY oz_opstine_doprinosi.redosled";

            // Maps each VO attribute to its SQL column so QueryUtil can turn the grid's column
            // filters and sorts into conditions on the right fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozOpstineDoprinosiId", "oz_opstine_doprinosi.oz_opstine_doprinosi_id");
            attribute2dbField.put("ozOpstineId", "oz_opstine_doprinosi.oz_opstine_id");
            attribute2dbField.put("ozDoprinosiId", "oz_opstine_doprinosi.oz_doprinosi_id");
            attribute2dbField.put("nazivDoprinosa", "oz_doprinosi.naziv");
            attribute2dbField.put("stopaDoprinosa", "oz_doprinosi.stopa");
            attribute2dbField.put("redosled", "oz_opstine_doprinosi.redosled");
            attribute2dbField.put("tekuci", "oz_opstine_doprinosi.tekuci");

            // The empty list holds bind values, of which this SQL has none because the id is
            // already part of the string.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzOpstineDoprinosiGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into opstine_doprinosi(opstine_id,doprinosi_id,redosled) "
                    + "values(?,?,?)");

            // Only the first new object is written, although the response returns the whole list
            // with its size.
            OzOpstineDoprinosiGridVO vo = (OzOpstineDoprinosiGridVO) newValueObjects.get(0);

            frame.getGridOpst().getSelectedRow();
            stmt.setObject(1, vo.getOzOpstineId());
            stmt.setObject(2, vo.getOzDoprinosiId());
            stmt.setObject(3, vo.getRedosled());
            stmt.execute();
            // citanje current value za primarni kljuc

            String query = "SELECT CURRVAL('opstine_doprinosi_opstine_doprinosi_id_seq')";
            // CURRVAL gives the id this session's insert received, and it is copied into the VO so
            // the grid row carries it.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setOzOpstineDoprinosiId(rset.getInt(1));
                return new VOListResponse(newValueObjects, false, newValueObjects.size());
            }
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

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update oz_opstine_doprinosi set oz_doprinosi_id=?, "
                    + "redosled = ? "
                    + "where oz_opstine_doprinosi_id = ?");

            // One prepared statement is rebound and executed for each changed row; the commit
            // happens once, in finally, after the loop.
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzOpstineDoprinosiGridVO vo = (OzOpstineDoprinosiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOzDoprinosiId());
                stmt.setInt(2, vo.getRedosled());
                stmt.setInt(3, vo.getOzOpstineDoprinosiId());
                stmt.execute();
            }
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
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

    public boolean beforeDeleteGrid(GridControl grid) {
        // Saves the selected index before the delete; returning true lets the delete go ahead.
        preDeleteN = frame.getGridDoprinosi().getSelectedRow();
        return true;
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oz_opstine_doprinosi WHERE oz_opstine_doprinosi_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                OzOpstineDoprinosiGridVO vo = (OzOpstineDoprinosiGridVO) persistentObjects.get(i);

                // Each row is deleted by its own id, reusing the same statement across iterations.
                stmt.setInt(1, vo.getOzOpstineDoprinosiId());
                stmt.execute();
            }
            return new VOResponse(true);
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

    @Override
    public void afterDeleteGrid() {
        // Row count after the delete, compared with preDeleteN to pick the next selection.
        int brojRedova = frame.getGridDoprinosi().getVOListTableModel().getRowCount();
        // With zero rows no selection is set here.
        if (brojRedova > 0) {
            // Whenever rows remain, the last row is selected first, and the branches below may
            // move that selection.
            frame.getGridDoprinosi().setRowSelectionInterval(frame.getGridDoprinosi().getVOListTableModel().getRowCount() - 1, frame.getGridDoprinosi().getVOListTableModel().getRowCount() - 1);
        }

        if (brojRedova == 0) {
            frame.getFormPanelDorinosi().setMode(Consts.READONLY);
            frame.getFormPanelDorinosi().insert();
            return;
        }

        // With four rows and index 3 selected, three remain, equal to preDeleteN, so index 2 (the
        // new last row) is selected. With five rows and index 2 selected, four remain, more than
        // 2, so index 2 is selected again, now holding the row that followed the deleted one. When
        // fewer rows than preDeleteN remain, neither branch runs and the selection stays on the
        // last row without a form reload.
        if (brojRedova == preDeleteN) {
            frame.getGridDoprinosi().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanelDorinosi().reload();
        } else if (brojRedova > preDeleteN) {
            frame.getGridDoprinosi().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanelDorinosi().reload();
        }
    }

    public void setPozivIzUnosa(int poziv) {
        // The value stays until changed here again or reset by doubleClick.
        pozivIzUnosa = poziv;
    }

    public void ubaciDoprinose() {
        int izbor = OptionPane.showConfirmDialog(frame, "Da li Unosite doprinose ?", "Prepis doprinosa", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

        // Only a YES answer continues; NO or closing the dialog returns before any database work.
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }
        Statement stmt = null;
        PreparedStatement stmtIns = null;
        ResultSet rset = null;
        try {

            int row = frame.getGridOpst().getSelectedRow();
            // Without a selected row nothing is inserted, but the finally block still commits.
            if (row != -1) {
                OzOpstineGridVO gridVO = (OzOpstineGridVO) frame.getGridOpst().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzOpstineId();
                // Every oz_doprinosi row is copied in redosled order; for example, three rows
                // produce three inserts, all carrying this pk.
                String query = " SELECT oz_doprinosi.oz_doprinosi_id, oz_doprinosi.redosled, oz_doprinosi.pojedinacno_zbirno "
                        + " FROM oz_doprinosi ORDER BY oz_doprinosi.redosled";

                stmt = conn.createStatement();
                stmtIns = conn.prepareStatement("insert into oz_opstine_doprinosi(oz_opstine_id,oz_doprinosi_id,redosled,uplata) "
                        + "values(?,?,?,?)");

                rset = stmt.executeQuery(query);

                while (rset.next()) {
                    stmtIns.setInt(1, pk);
                    stmtIns.setInt(2, rset.getInt(1));
                    stmtIns.setInt(3, rset.getInt(2));
                    // pojedinacno_zbirno is read as an int and stored in the uplata column, while
                    // redosled is copied unchanged.
                    stmtIns.setInt(4, rset.getInt(3));
                    stmtIns.execute();
                }
                // Clearing and reloading the grid runs loadData again, so the grid shows the rows
                // just inserted.
                frame.getGridDoprinosi().clearData();
                frame.getGridDoprinosi().reloadData();
            }

        } catch (SQLException ex) {
            // A SQL failure is only logged; the user sees no message.
            Logger.getLogger(OzOpstineDoprinosiGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (rset != null) {
                    rset.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtIns != null) {
                    stmtIns.close();
                }
                // Runs after the result set and both statements are closed, whether or not every
                // insert in the loop succeeded.
                conn.commit();
            } catch (SQLException ex) {
                Logger.getLogger(OzOpstineDoprinosiGridController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }
}
