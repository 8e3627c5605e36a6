/*
 * Shows the interest lines (kam_tran rows) of the interest document currently loaded in the
 * frame's document form, and keeps the frame's line-detail form in step with the selected grid
 * row. loadData reads the document id from that form, and updateRecords and deleteRecords write to
 * kam_tran. All three use one connection taken when the controller is built, and the write methods
 * commit or roll back on it explicitly. After each load, loadDataCompleted selects the last line
 * read-only, or switches the detail form to insert mode when the document has no lines. rowChanged
 * and doubleClick reload the detail form for the chosen row.
 */
package org.alrorex.partneri.obracunkamate;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.VOObjekti.kamata.KamTranGridVO;
import org.alrorex.VOObjekti.kamata.KamTranVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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

/**
 * Grid controller class .
 */
public final class ObracunKamateStavkaGridController extends GridController implements GridDataLocator {

    private ObracunKamateFrame frame = null;
    /**
     * One connection is shared by every query, update and delete of this controller, so commit and
     * rollback here affect all of its pending work.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;

    public ObracunKamateStavkaGridController(ObracunKamateFrame frame1) {
        frame = frame1;
    }

    @Override
    public void doubleClick(int row, ValueObject persistentObject) {
        // Selects the clicked row before reloading so the detail form loads this row and not the
        // previous selection.
        frame.getGrid().setRowSelectionInterval(row, row);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().reload();

    }

    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // The grid lists only the lines of the document shown in the document form, so that
            // form must hold a loaded KamDokVO before the grid is reloaded.
            KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            String sql = "SELECT kam_tran.kam_tran_id,kam_tran.broj_racuna,kam_tran.dpo,kam_tran.prva_valuta,kam_tran.druga_valuta,kam_tran.iznos,kam_tran.iznosracuna " +
                    "FROM kam_tran " +
                    "WHERE kam_tran.kam_dok_id = ? ORDER BY kam_tran.kam_tran_id";
            ArrayList values = new ArrayList();
            values.add(vo.getKamDokId());

            // Maps each KamTranGridVO attribute to its qualified column, so QueryUtil can fill the
            // value objects and turn grid filters and sort columns into SQL on the right fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamTranId", "kam_tran.kam_tran_id");
            attribute2dbField.put("brojRacuna", "kam_tran.broj_racuna");
            attribute2dbField.put("dpo", "kam_tran.dpo");
            attribute2dbField.put("prvaValuta", "kam_tran.prva_valuta");
            attribute2dbField.put("drugaValuta", "kam_tran.druga_valuta");
            attribute2dbField.put("iznos", "kam_tran.iznos");
            attribute2dbField.put("iznosRacuna", "kam_tran.iznosracuna");


            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    KamTranGridVO.class,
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
            // Any failure, including a missing document value object, is returned to the grid as
            // an error response instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Called when the user update one or more records in the underlying grid.
     * @param oldPersistentObjects persistent objects taken before record changes
     * @param persistentObjects persistent objects to save
     * @return an ErrorResponse object is update fails (ex. stored procedure thrown some exception), a VOListResponse if update is succesfully completed
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Column names are unqualified here because updateTable builds an UPDATE on the single
        // table kam_tran.
        Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamTranId", "kam_tran_id");
            attribute2dbField.put("brojRacuna", "broj_racuna");
            attribute2dbField.put("dpo", "dpo");
            attribute2dbField.put("prvaValuta", "prva_valuta");
            attribute2dbField.put("drugaValuta", "druga_valuta");
            attribute2dbField.put("iznos", "iznos");
            attribute2dbField.put("iznosRacuna", "iznosracuna");


        // kamTranId is the only key attribute, so each UPDATE is matched on kam_tran_id.
        HashSet pk = new HashSet();
        pk.add("kamTranId");


        // oldPersistentObjects and persistentObjects are read at the same index, so both lists
        // must be the same length and in the same row order.
        for (int i = 0; i < persistentObjects.size(); i++) {
            KamTranGridVO oldVO = (KamTranGridVO) oldPersistentObjects.get(i);
            KamTranGridVO newVO = (KamTranGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "kam_tran", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                // The first failed row rolls back the updates already done in this loop, and the
                // error is returned without touching the remaining rows.
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // The selection is captured before deleting because the grid is reloaded afterwards, and
        // this index decides which row is selected next.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement("delete from kam_tran WHERE kam_tran_id = ?");
                for (int i=0;i<persistentObjects.size();i++) {
                    KamTranGridVO vo = (KamTranGridVO)persistentObjects.get(i);
                    stmt.setInt(1,vo.getKamTranId());
                    stmt.execute();
                }
            conn.commit();
            // Runs later on the event thread, so it reads the grid's row count at that time rather
            // than now. Example with five rows: deleting selected row 4 (the last) leaves four
            // rows, which equals preDelete, so row 3 is selected; deleting row 2 leaves four rows,
            // more than 2, so row 2 (the former row 3) is selected.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    if (brojRedova==0) {
                        frame.getFormStavkePanel().insert();
                        frame.getBrojRacuna().requestFocus();
                        // After an empty grid switches the detail form to insert mode, the count
                        // is set to -1 so the reselect branches below are skipped.
                        brojRedova = -1;
                    }
                    if (brojRedova==preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1 );
                        frame.getFormStavkePanel().executeReload();
                    }
                    if (brojRedova>preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormStavkePanel().executeReload();
                    }
                }
            });
            return new VOResponse(true);
        }catch(java.sql.SQLException ex){
            // Rolls back whatever deletes this call already executed, and ignores a failing
            // rollback so the original SQL error message is still returned.
            try {
                conn.rollback();
            } catch (SQLException e) {}
            return new ErrorResponse(ex.getMessage());
        } finally{
            // Close errors are ignored.
            try {
                    if(stmt!=null)
                        stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void loadDataCompleted(boolean _error) {
        KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Each load resets the frame's message label to its default text and black colour,
        // clearing any earlier warning.
        frame.getLabelPoruka().setText("Poruka");
        frame.getLabelPoruka().setForeground(Color.black);
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getFormStavkePanel().setMode(Consts.READONLY);
                // Selects the last row, so after a reload the detail form shows the most recently
                // added line.
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                frame.getFormStavkePanel().reload();

            } else {
                // An empty grid only resets the form to a blank KamTranVO when it was read-only,
                // so an insert already in progress keeps its typed values.
                if (frame.getFormStavkePanel().getMode()==Consts.READONLY) {
                    frame.getFormStavkePanel().getVOModel().setValueObject(new KamTranVO());
                    frame.getFormStavkePanel().pull();
                    frame.getFormStavkePanel().setMode(Consts.INSERT);
                    frame.getBrojRacuna().requestFocus();
                }
                // Even when the form was not read-only, it is forced into insert mode when the
                // other controller reports that the document exists.
                if(frame.getPorudzbinaDetaljOpisController().postojiDokument(vo.getKamDokId())){
                    frame.getFormStavkePanel().setMode(Consts.INSERT);
                }
            }
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        // Both the main grid and its bottom table are cleared and reloaded so they show the values
        // stored after an edit.
        grid.clearData();
        grid.reloadData();
        grid.getBottomTable().clearData();
        grid.getBottomTable().executeReload();
    }

    @Override
    public void rowChanged(int _selectedRow) {
        // Reloads only in read-only mode, so changing rows never overwrites a line being inserted
        // or edited in the detail form; -1 means no row is selected.
        if (_selectedRow != -1 && frame.getFormStavkePanel().getMode()==Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(_selectedRow, _selectedRow);
            frame.getFormStavkePanel().reload();
        }
    }
}
