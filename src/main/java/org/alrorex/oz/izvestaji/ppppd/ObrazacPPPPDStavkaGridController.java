/*
 * Backs the grid of oz_ppp_pd_stavke item rows that belong to the header shown in the frame's
 * document form, and keeps the item detail form under the grid in step with the grid's selection.
 * loadData reads the header id from the document form's value object, so the header must be loaded
 * before the grid is reloaded. Deletes and updates run on one connection taken when the controller
 * is created, and each ends with a commit or rollback on it. After a load or a delete, the grid
 * selection and the detail form are adjusted so the form shows an existing row, or an empty or new
 * item when no rows remain.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeGridVO;
import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeVO;
import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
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

public final class ObrazacPPPPDStavkaGridController extends GridController implements GridDataLocator {
    private ObrazacPPPPDFrame frame = null;
    /**
     * Taken once per controller and used by loadData, deleteRecords and updateRecords; commits and
     * rollbacks are issued on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;

    public ObrazacPPPPDStavkaGridController(ObrazacPPPPDFrame frame) {
        this.frame = frame;
    }

    /**
     * Ovo je slusalac dupliog klika u gridu. Samo se puni detaljna forma pod gridom.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before the detail form is reloaded read-only, so the grid
        // and the form refer to the same item.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().reload();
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
            // The header in the document form supplies the id that limits the rows; with no value
            // object set, the id call throws and the catch turns that into an ErrorResponse.
            OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();

            // Rows come back ordered by item key; the filters and sort columns chosen in the grid
            // reach QueryUtil through the GridParams built below.
            String sql = "SELECT " +
            "oz_ppp_pd_stavke.oz_ppp_pd_stavke_id," +
            "oz_ppp_pd_stavke.redni_broj," +
            "oz_ppp_pd_stavke.jmbg_primaoca," +
            "oz_ppp_pd_stavke.prezime," +
            "oz_ppp_pd_stavke.ime," +
            "oz_ppp_pd_stavke.oznaka_prebivalista," +
            "oz_ppp_pd_stavke.vrsta_prihoda," +
            "oz_ppp_pd_stavke.bruto_prihod," +
            "oz_ppp_pd_stavke.osnovica_porez," +
            "oz_ppp_pd_stavke.osnovica_doprinosi " +

            "FROM oz_ppp_pd_stavke " +

            "WHERE oz_ppp_pd_stavke.oz_ppp_pd_id = " + vo.getOzPppPdId() + " " +
            "ORDER BY oz_ppp_pd_stavke.oz_ppp_pd_stavke_id";

            // Maps each value-object attribute to its table-qualified column, so QueryUtil can
            // turn grid filter and sort requests on those attributes into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozPppPdStavkeId", "oz_ppp_pd_stavke.oz_ppp_pd_stavke_id");
            attribute2dbField.put("redniBroj", "oz_ppp_pd_stavke.redni_broj");
            attribute2dbField.put("jmbgPrimaoca", "oz_ppp_pd_stavke.jmbg_primaoca");
            attribute2dbField.put("prezime", "oz_ppp_pd_stavke.prezime");
            attribute2dbField.put("ime", "oz_ppp_pd_stavke.ime");
            attribute2dbField.put("oznakaPrebivalista", "oz_ppp_pd_stavke.oznaka_prebivalista");
            attribute2dbField.put("vrstaPrihoda", "oz_ppp_pd_stavke.vrsta_prihoda");
            attribute2dbField.put("brutoPrihod", "oz_ppp_pd_stavke.bruto_prihod");
            attribute2dbField.put("osnovicaPorez", "oz_ppp_pd_stavke.osnovica_porez");
            attribute2dbField.put("osnovicaDoprinosi", "oz_ppp_pd_stavke.osnovica_doprinosi");

            // The empty list means the query has no bind values; "Y" and "N" are the values
            // QueryUtil reads as boolean true and false.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    OzPPPPDStavkeGridVO.class, "Y", "N",
                    new GridParams(action, startIndex,
                    filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure here, including a missing header, reaches the grid as an error carrying
            // the exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Index of the row selected before deletion, kept so the selection can be put back near
        // the same place once the grid has refreshed.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, deleting each selected item by its key; the commit
            // is in the finally block, so rows deleted before a failing one are committed as well.
            stmt = conn.prepareStatement("delete from oz_ppp_pd_stavke WHERE oz_ppp_pd_stavke_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzPPPPDStavkeGridVO vo = (OzPPPPDStavkeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOzPppPdStavkeId());
                stmt.execute();
            }

            // Queued on the Swing event thread, so the row count is read later, after this method
            // has returned.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // With no rows left, the detail form switches to insert and focus moves to the
                    // frame's getBrojPrijave field; brojRedova is set to -1 so the comparisons
                    // below do not match a selected index.
                    if (brojRedova == 0) {
                        frame.getFormStavkePanel().insert();
                        frame.getBrojPrijave().requestFocus();
                        brojRedova = -1;
                    }
                    // Example: five rows, row 4 selected and deleted, leaves 4 rows, equal to
                    // preDelete, so the previous row 3 is selected.
                    if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormStavkePanel().executeReload();
                    }
                    // Example: row 2 of five deleted leaves 4 rows, more than 2, so index 2, now
                    // the row that followed, is selected.
                    if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormStavkePanel().executeReload();
                    }
                }
            });

            // Success is returned at once; the selection fix-up above still runs afterwards on the
            // event thread.
            return new VOResponse(true);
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

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after every load, failed or not: the frame's poveziSaGrid is called and the detail
        // form is put back into read-only mode.
        frame.poveziSaGrid();
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        if (frame.getGrid().getVOListTableModel().getRowCount() <= 0 && frame.getFormStavkePanel().getMode() == Consts.READONLY) {
            // With no rows loaded, the detail form gets a blank item value object and pull copies
            // its empty values into the controls.
            frame.getFormStavkePanel().getVOModel().setValueObject(new OzPPPPDStavkeVO());
            frame.getFormStavkePanel().pull();
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only these seven attributes are written back; the amount columns the grid shows
        // (bruto_prihod, osnovica_porez, osnovica_doprinosi) are not in this map, so this method
        // does not save them.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("ozPppPdStavkeId", "oz_ppp_pd_stavke_id");
        attribute2dbField.put("redniBroj", "redni_broj");
        attribute2dbField.put("jmbgPrimaoca", "jmbg_primaoca");
        attribute2dbField.put("prezime", "prezime");
        attribute2dbField.put("ime", "ime");
        attribute2dbField.put("oznakaPrebivalista", "oznaka_prebivalista");
        attribute2dbField.put("vrstaPrihoda", "vrsta_prihoda");


        // The item key identifies the row in the WHERE clause of each generated UPDATE.
        HashSet pk = new HashSet();
        pk.add("ozPppPdStavkeId");

        Response res;

        // Old and new lists are paired by index; the first failed update rolls back all earlier
        // updates in this call and returns its error.
        for (int i = 0; i < persistentObjects.size(); i++) {
            OzPPPPDStavkeGridVO oldVO = (OzPPPPDStavkeGridVO) oldPersistentObjects.get(i);
            OzPPPPDStavkeGridVO newVO = (OzPPPPDStavkeGridVO) persistentObjects.get(i);

            res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "oz_ppp_pd_stavke",
                    attribute2dbField,
                    "Y", "N", false);

            if (res.isError()) {
                conn.rollback();
                return res;
            }

        }
        // Commit happens only after every row has succeeded; the response hands the edited objects
        // back to the grid with no more rows to fetch.
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        // After editing, both the main grid and its bottom table are emptied and reloaded from the
        // database, so they show what was committed.
        grid.clearData();
        grid.reloadData();
        grid.getBottomTable().clearData();
        grid.getBottomTable().executeReload();
    }

    @Override
    public void rowChanged(int rowNumber) {
        // The grid selection is followed only while the detail form is read-only, so the form is
        // not reloaded during an edit or insert; -1 means no row is selected.
        if (rowNumber != -1 && frame.getFormStavkePanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormStavkePanel().reload();
        }
    }

}
