/*
 * Drives the grid that lists every usur_hltezina row ordered by id, and keeps the detail form of
 * the same HlTezinaPanel in step with the grid selection. loadData passes the SQL and an
 * attribute-to-column map to OpenSwing's QueryUtil, and deleteRecords removes the chosen value
 * objects by id. beforeDeleteGrid saves the selected row index in preDeleteN, and afterDeleteGrid
 * compares it with the new row count to choose which row to select and show. Double clicks and row
 * changes reload the form in read-only mode.
 */
package org.alrorex.usur.hltezina;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.UsurHlTezinaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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
 * kontroler za grid
 */
public class HlTezinaGridController extends GridController implements GridDataLocator {

    private HlTezinaPanel frame = null;
    /**
     * Selected row index captured just before a delete; read only by afterDeleteGrid.
     */
    private int preDeleteN;

    public HlTezinaGridController(HlTezinaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        // The row is selected before the reload so the form's loadData picks up this row's id.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();

    }

    @Override
    public void loadDataCompleted(boolean success) {
        // With no rows the form opens in insert mode, with focus on the id field.
        if (this.frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            this.frame.getFormPanel().setMode(Consts.INSERT);
            this.frame.getTarifeId().requestFocus();
        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("usurHlTezinaId")) {
            // The id column always gets a fixed red tint; all other cells use the default color.
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {


            String sql = "SELECT "
                    + "usur_hltezina.usur_hltezina_id,"
                    + "usur_hltezina.vrsta,"
                    + "usur_hltezina.procenat "
                    + "FROM "
                    + "usur_hltezina "
                    + "ORDER BY usur_hltezina.usur_hltezina_id";

            // Keys are value object attribute names and values are SQL columns, letting QueryUtil
            // turn the grid's attributes into columns of this query.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("usurHlTezinaId", "usur_hltezina.usur_hltezina_id");
            attribute2dbField.put("vrstaUsurHlTezina", "usur_hltezina.vrsta");
            attribute2dbField.put("procenatUsurHlTezina", "usur_hltezina.procenat");
            



            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    UsurHlTezinaVO.class,
                    "1",
                    "0",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any exception from building or running the query becomes an ErrorResponse carrying
            // its message.
            return new ErrorResponse(ex.getMessage());
        }


    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused per id; the finally block commits, so deletes that
            // ran before a failing one are still committed.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from usur_hltezina WHERE usur_hltezina_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                UsurHlTezinaVO vo = (UsurHlTezinaVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getUsurHlTezinaId());
                stmt.execute();
            }
            return new VOResponse(Boolean.TRUE);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex1) {
            }

        }
    }

    @Override
    public void afterDeleteGrid() {


        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        // The last row is selected first; with 0 rows nothing is selected.
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                    frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }
        if (brojRedova == 0) {
            // No rows are left: an empty value object is set and pulled into the form, clearing
            // its controls.
            frame.getFormPanel().getVOModel().setValueObject(new UsurHlTezinaVO());
            frame.getFormPanel().pull();
            return;
        }
        // Example: with 5 rows, deleting the selected row 4 leaves 4 rows, equal to preDeleteN, so
        // row 3 is selected. With fewer rows than preDeleteN no branch runs and the last-row
        // selection stays.
        if (brojRedova == preDeleteN) {
            // selektujem prethodni
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
            return;
        }
        // Example: with 5 rows, deleting row 1 leaves 4, so row 1 is selected and now holds the
        // next record.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
            return;
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {

        // Takes the first component's options as the grid's options and sets only the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        
        String naslov = "Usur Hl Težina";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // The selection is followed only while the form is read-only, so a form being edited or
        // filled in is not overwritten.
        if (rowNumber != -1 && this.frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }


}
