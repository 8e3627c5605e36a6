/*
 * Drives the items grid, which lists the popis_tarife rows for the objekti_id and datum held in
 * the header form's value object, and keeps the detail form in step with the grid selection.
 * Loading, double-clicking and row changes each select a grid row before reloading the form,
 * because the form's controller reads the selected row to choose its record. Deletes remove the
 * chosen rows by id. The row index captured just before a delete decides which row is selected
 * afterwards.
 */
package org.alrorex.pk.popistarife;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.popis.PopisTarifeGridVO;
import org.alrorex.VOObjekti.popis.PopisTarifeVO;
import org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO;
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

public class PopisTarifeGridController extends GridController
        implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    PopisTarifePanel frame = null;
    /**
     * Selected row index captured in beforeDeleteGrid and read in afterDeleteGrid.
     */
    private int preDeleteN = 0;

    public PopisTarifeGridController(PopisTarifePanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The form reads its record from the grid selection, so the row is selected before the
        // reload.
        frame.getGridStavke().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        frame.getLabelPoruka().setText("Poruka");
        frame.getLabelPoruka().setForeground(Color.black);
        // When rows exist, the last one is selected and shown read-only. When there are none, a
        // read-only form is cleared by pulling an empty value object into its fields, while a form
        // that is already editing keeps its input.
        if (frame.getGridStavke().getVOListTableModel().getRowCount() > 0) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.getGridStavke().setRowSelectionInterval(frame.getGridStavke().getVOListTableModel().getRowCount() - 1,
                    frame.getGridStavke().getVOListTableModel().getRowCount() - 1);
            frame.getFormPanel().reload();
        } else {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getFormPanel().getVOModel().setValueObject(new PopisTarifeVO());
                frame.getFormPanel().pull();
            }
            frame.getTarifeIdCombo().requestFocus();
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            PopisTarifeZaglavljeVO vob =
                    (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
            // Filters on the header's object and date, with datum inserted as its string form
            // inside quotes. Ordering by id lists rows in the order the sequence assigned their
            // ids.
            String sql = "SELECT popis_tarife.popis_tarife_id,"
                    + "popis_tarife.tarife_id,"
                    + "tarife.tarifenaziv,"
                    + "tarife.tarifestopa,"
                    + "popis_tarife.vrednost,"
                    + "popis_tarife.porez,"
                    + "popis_tarife.nab_vred "
                    + "FROM popis_tarife, tarife "
                    + "WHERE popis_tarife.tarife_id = tarife.tarife_id "
                    + "AND popis_tarife.objekti_id = " + vob.getObjektiId()
                    + " AND popis_tarife.datum = '" + vob.getDatum() + "' ORDER BY popis_tarife.popis_tarife_id";


            // Maps each grid attribute to its column so that QueryUtil can turn the grid's filter
            // and sort settings into SQL on these columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("popisTarifeId", "popis_tarife.popis_tarife_id");
            attribute2dbField.put("tarifeId", "popis_tarife.tarife_id");
            attribute2dbField.put("tarifeNaziv", "tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("vrednost", "popis_tarife.vrednost");
            attribute2dbField.put("porez", "popis_tarife.porez");
            attribute2dbField.put("nabVred", "popis_tarife.nab_vred");
            return QueryUtil.getQuery(conn,
                    sql, new ArrayList(),
                    attribute2dbField,
                    PopisTarifeGridVO.class,
                    "Y", "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            // Any exception, including one raised while reading the header value object, becomes
            // an error response.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Only the selected index is recorded, and returning true lets the delete go ahead without
        // confirmation.
        preDeleteN = grid.getSelectedRow();


        return true;
    }

    @Override
    public void afterDeleteGrid() {

        // Picks the next selection from the row count and preDeleteN. If no rows remain, the form
        // switches to insert. If the count equals preDeleteN, the last row was deleted, so the new
        // last row is chosen (5 rows, index 4 deleted, index 3 selected). If the count is larger,
        // the same index is reselected and now holds the following row (index 1 deleted from 5,
        // index 1 selected). A smaller count leaves the selection unchanged.
        int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        if (brojRedova == 0) {
            frame.getFormPanel().insert();
            frame.getTarifeIdCombo().requestFocus();
            return;
        } else if (brojRedova == preDeleteN) {
            frame.getGridStavke().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().reload();
            return;
        } else if (brojRedova > preDeleteN) {
            frame.getGridStavke().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().reload();
            return;

        }




    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, with the id rebound for each selected row.
            stmt = conn.prepareStatement("delete from popis_tarife WHERE popis_tarife_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PopisTarifeGridVO vo = (PopisTarifeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPopisTarifeId());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit in finally runs after a failure too, so rows deleted before the
                // failure stay deleted.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void exportGrid(ExportOptions exportOptions) {


        // Only the first component's export options receive the title.
        GridExportOptions gridOpts = (GridExportOptions)
                exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Popisna lista po tarifama";

        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Row changes drive the form only in read-only mode, so moving through the grid does not
        // replace a record being edited.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGridStavke().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
