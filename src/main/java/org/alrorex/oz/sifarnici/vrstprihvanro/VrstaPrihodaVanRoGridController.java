/*
 * Lists every income type outside employment in a grid, with delete, export and navigation that
 * keep the frame's detail form in step. loadData selects eight columns of oz_vrsta_prihoda_van_ro
 * ordered by id and lets QueryUtil map them into OzVrstaPrihodaVanRoGridVO objects, applying the
 * grid's filters and sort. deleteRecords deletes the rows by string id and commits. doubleClick
 * and rowChanged reload the form from the selected row, and the row change is acted on only while
 * the form is read-only. The frame and a single JDBC connection are the state shared by all
 * methods.
 */
package org.alrorex.oz.sifarnici.vrstprihvanro;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 *Kontroler koji obradjuje dogadjaje nad gridom. <br>
 * iz baze uzimaju se sve vrste prihoda van radnog odnosa sa SQL Upitom.<br>
 * Rucno se definise naslov izvoza. <br>
 */
public class VrstaPrihodaVanRoGridController extends GridController implements GridDataLocator {

    /**
     * Owning window that provides the grid and form panel used by the navigation and delete
     * callbacks.
     */
    private VrstaPrihodaVanRoFrame frame = null;
    /**
     * Connection obtained once, when the controller is built, and shared by load, delete and
     * commit.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * postavlja vezu sa frame-om.
     * @param frame
     */
    public VrstaPrihodaVanRoGridController(VrstaPrihodaVanRoFrame frame) {
        this.frame = frame;

    }

    /**
     * The form is put into read-only mode before it reloads, so double-clicking shows the row
     * without starting an edit.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        frame.poveziSaGrid();
        
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();        
        frame.getFormPanel().requestFocus();

    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * kolona id se prikazuje u crvenoj boji
     * @param row
     * @param attributedName
     * @param value
     * @return
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column gets the fixed color; every other column falls back to the default
        // background.
        if (attributedName.equals("id")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    /**
     * valueObjectType is ignored and OzVrstaPrihodaVanRoGridVO is always built. Failures come back
     * as an ErrorResponse, not an exception.
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {

            // Only grid columns are selected; stvar_norm_tros, proc_umanj_porez and
            // najniza_osnovica are read by the detail form instead.
            String sql = "SELECT oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id,"
                    + "oz_vrsta_prihoda_van_ro.naziv,"
                    + "oz_vrsta_prihoda_van_ro.oz_grupa_prihoda_id,"
                    + "oz_vrsta_prihoda_van_ro.kratak_naziv,"
                    + "oz_vrsta_prihoda_van_ro.proc_norm_tros,"
                    + "oz_vrsta_prihoda_van_ro.proc_porez,"
                    + "oz_vrsta_prihoda_van_ro.proc_pio,"
                    + "oz_vrsta_prihoda_van_ro.proc_zdravstvo "
                    + "FROM oz_vrsta_prihoda_van_ro "
                    + "ORDER BY oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id";          

            // Each entry links a VO attribute to its qualified column. QueryUtil relies on it to
            // fill the VOs and to turn the grid's filter and sort attributes into SQL, so a new
            // grid column needs an entry here as well.
            Map attribute2dbField = new HashMap<String, String>();

            attribute2dbField.put("id", "oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id");
            attribute2dbField.put("naziv", "oz_vrsta_prihoda_van_ro.naziv");
            attribute2dbField.put("ozGrupaPrihodaId", "oz_vrsta_prihoda_van_ro.oz_grupa_prihoda_id");
            attribute2dbField.put("kratakNaziv", "oz_vrsta_prihoda_van_ro.kratak_naziv");
            attribute2dbField.put("procNormTros", "oz_vrsta_prihoda_van_ro.proc_norm_tros");
            attribute2dbField.put("procPorez", "oz_vrsta_prihoda_van_ro.proc_porez");
            attribute2dbField.put("procPio", "oz_vrsta_prihoda_van_ro.proc_pio");
            attribute2dbField.put("procZdravstvo", "oz_vrsta_prihoda_van_ro.proc_zdravstvo");

            // The grid's action, start index, filters and sort columns are passed through
            // unchanged in GridParams.
            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField,
                    OzVrstaPrihodaVanRoGridVO.class,
                    "Y", "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * One prepared DELETE is run per object, in list order. If a delete throws, the remaining
     * objects are not processed.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oz_vrsta_prihoda_van_ro "
                    + "WHERE oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzVrstaPrihodaVanRoGridVO vo = (OzVrstaPrihodaVanRoGridVO) persistentObjects.get(i);
                // Keys here are strings, matching the detail controller's setString binding.
                stmt.setString(1, vo.getId());
                stmt.execute();
            }
        
            // Runs later on the Swing event thread, after the grid has refreshed: it selects the
            // last row and reloads the form; with no rows left no row is selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    }
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1){
                        frame.getFormPanel().reload();
                    }
                }
            });
            
            // Success is reported as soon as all deletes have run, before the queued reselection
            // executes.
            return new VOResponse(true);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit is attempted whether or not a delete failed. Errors from close or commit
            // are ignored, and the response chosen above is kept.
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
     * Sets only the export title, on the first component's GridExportOptions.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vrsta prihoda van Radnog odnosa";
        gridOpts.setTitle(naslov);
    }

    /**
     * -1 is ignored. In any mode other than read-only the form is not reloaded, so moving through
     * the grid cannot discard edits in progress.
     */
    @Override
    public void rowChanged(final int rowNumber) {
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
