/*
 * Lists the PPP records of the subject and year chosen in the header form and keeps the detail
 * form in step with the grid. Double-clicks, and row changes in read-only mode, select the row
 * first and then reload the detail form, whose loader reads that selection. Deletion runs in three
 * steps: `beforeDeleteGrid` saves the selected index in `preDeleteN`, `deleteRecords` removes the
 * rows by id, and `afterDeleteGrid` reselects a row using the saved index.
 */
package org.alrorex.oz.izvestaji.ppp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.ppp.PppGridVO;
import org.alrorex.VOObjekti.oz.ppp.PppVO;
import org.alrorex.VOObjekti.oz.ppp.SubjektiPPPPregledComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class PppPregledGridController extends GridController implements GridDataLocator {

    private PppPregledFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Row index selected just before a delete; written by `beforeDeleteGrid` and read only by
     * `afterDeleteGrid`.
     */
    private int preDeleteN = 0;

    public PppPregledGridController(PppPregledFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The selection must be set before `reload`, because the detail loader takes the record id
        // from the selected row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
                ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            SubjektiPPPPregledComboVO voz = (SubjektiPPPPregledComboVO) frame.getOdlukaPanel().getVOModel().getValueObject();
            // The subject and year from the header form restrict the list, so changing either
            // requires a grid reload.
            String sql = "SELECT oz_ppp.ppp_id,oz_ppp.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.maticnibroj,oz_ppp.deo "
                    + "FROM oz_zaposleni, oz_ppp "
                    + "WHERE oz_ppp.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id AND oz_ppp.subjekti_id = " + voz.getSubjektiId() + " AND oz_ppp.godina = " + voz.getGodinap();
            // Maps grid attribute names to qualified columns so that `QueryUtil` can turn the
            // grid's filters and sort columns into SQL on the right tables.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("pppId", "oz_ppp.ppp_id");
            attribute2dbField.put("ozZaposleniId", "oz_ppp.oz_zaposleni_id");
            attribute2dbField.put("prezime", "oz_zaposleni.prezime");
            attribute2dbField.put("ime", "oz_zaposleni.ime");
            attribute2dbField.put("maticniBroj", "oz_zaposleni.maticnibroj");
            attribute2dbField.put("deo", "oz_ppp.deo");
            // `GridParams` packs the grid's action, start index, filters and sort order for the
            // paged query.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PppGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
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
            stmt = conn.prepareStatement("delete from oz_ppp WHERE ppp_id = ?");
            // One prepared statement is reused, with one execution per selected record. An empty
            // list deletes nothing and still reports success.
            for (int i = 0; i < persistentObjects.size(); i++) {
                PppGridVO vo = (PppGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPppId());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is null if prepareStatement threw, so it is closed only when it was
                // created.
                if (stmt != null) stmt.close();
                // A single commit after the loop covers all the deletes.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void afterDeleteGrid() {
        // Worked cases, with `brojRedova` counted after the delete and the row at index 2 of 5
        // deleted: 4 rows remain, which is more than 2, so index 2 (the former next row) is
        // selected. If index 4 of 5 is deleted, 4 equals `preDeleteN`, so index 3, the new last
        // row, is selected.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        // Selects the last row first when rows remain; the empty case is handled below.
        if (brojRedova > 0)
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        if (brojRedova == 0) {
            // With no rows left, the form is cleared to an empty record; `pull` copies that into
            // the controls.
            frame.getFormPanel().getVOModel().setValueObject(new PppVO());
            frame.getFormPanel().pull();
            return;
        }
        // The deleted row was the last one, so the row before it becomes selected.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().reload();
            return;
        }
        // If neither of these cases matches, only the last-row selection made above remains,
        // without a form reload.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().reload();
            return;
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Reloading only in read-only mode stops a row change from overwriting a record that is
        // being edited or inserted.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
            return;
        }
    }
}
