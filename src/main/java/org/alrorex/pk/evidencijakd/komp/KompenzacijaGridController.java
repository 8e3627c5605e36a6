/*
 * Feeds and maintains the item grid of a single compensation, chosen by the subject, partner and
 * number held in the header panel's value object. loadData turns those three values into a
 * filtered query and lets QueryUtil fill KompenzacijaKdGridVO rows from it. deleteRecords removes
 * the selected items by id and commits. After each load, and again after each delete, the grid
 * selection is reset and the form panel is reloaded when a row ends up selected, so the form
 * follows the grid. All database work shares the one connection taken when the controller is
 * created.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.pk1.KompenzacijaKdGridVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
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
 * Kontroler za pregled i dodavanje stavki na kompenzaciju
 * @see org.openswing.swing.table.client.GridController
 */
public final class KompenzacijaGridController extends GridController implements GridDataLocator 
{

    private KompenzacijaFrame frame = null;
    //-----------------------------------------------------
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;
    //-----------------------------------------------------

    public KompenzacijaGridController(KompenzacijaFrame frame) 
    {
        this.frame = frame;
        // The form starts read-only. The click on the uradjene button is queued with invokeLater,
        // so it runs on the event thread only after the constructor and the current event have
        // finished.
        frame.getFormPanel().setMode(Consts.READONLY);
        SwingUtilities.invokeLater(
                new Runnable() 
                {
                    @Override
                    public void run() 
                    {
                        frame.getUradjene().doClick();
                         
                    }
                });
    }

    /**
     * Dupli klik na grid selektuje red i osvezava formu sa podacima stavke.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) 
    {

        // The clicked row is selected before the reload, so the form panel is refreshed for that
        // row and not a previous selection. The mode is forced back to read-only on every double
        // click.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    /**
     * U grid se ucitavaju stavke kompenzacije za odabrani subjekt, partnera i broj kompenzacije.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams)
    {
        try {
            // The header value object supplies the filter. Its subject, partner and number are put
            // into the WHERE clause, so only items of that one compensation appear, ordered by
            // kompenzacije_id.
            KompenzacijaKdZaglavljeVO vo = (KompenzacijaKdZaglavljeVO)frame.getZaglavljePanel().getVOModel().getValueObject();
            String sql =
                    "SELECT kompenzacije_kd.kompenzacije_id,kompenzacije_kd.oznakal,kompenzacije_kd.valutal,kompenzacije_kd.racl,kompenzacije_kd.ostatakl,kompenzacije_kd.oznakad,kompenzacije_kd.valutad,kompenzacije_kd.racd,kompenzacije_kd.ostatakd FROM kompenzacije_kd WHERE kompenzacije_kd.subjekti_id = " +vo.getSubjektiId() + " AND kompenzacije_kd.partneri_id = "+vo.getPartneriId() + " AND kompenzacije_kd.broj = "+vo.getBroj() + " ORDER BY kompenzacije_kd.kompenzacije_id";

            // Each KompenzacijaKdGridVO attribute is mapped to its qualified column, for example
            // ostatakLevo to kompenzacije_kd.ostatakl. QueryUtil uses these names to fill the
            // value objects and to apply the grid's filter and sort columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kompenzacijeId", "kompenzacije_kd.kompenzacije_id");
            attribute2dbField.put("oznakaLevo", "kompenzacije_kd.oznakal");
            attribute2dbField.put("valutaLevo", "kompenzacije_kd.valutal");
            attribute2dbField.put("racunLevo", "kompenzacije_kd.racl");
            attribute2dbField.put("ostatakLevo", "kompenzacije_kd.ostatakl");
            attribute2dbField.put("oznakaDesno", "kompenzacije_kd.oznakad");
            attribute2dbField.put("valutaDesno", "kompenzacije_kd.valutad");
            attribute2dbField.put("racunDesno", "kompenzacije_kd.racd");
            attribute2dbField.put("ostatakDesno", "kompenzacije_kd.ostatakd");
            
            // The empty list means no bind values. GridParams carries the paging start index, the
            // filters and the sort order of this request.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KompenzacijaKdGridVO.class, "Y", "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        }catch(Exception ex) {
            // Any failure, including a header value object of another type in the cast, comes back
            // as an ErrorResponse with the exception message rather than being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }
       
    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused for every selected row, and each execution deletes
            // one item by its id. With an empty list nothing is deleted, but the response is still
            // success.
            stmt = conn.prepareStatement("delete from kompenzacije_kd WHERE kompenzacije_id  = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                KompenzacijaKdGridVO vo = (KompenzacijaKdGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getKompenzacijeId());

                stmt.execute();
            }
            // Selection is adjusted later on the event thread. If rows remain, the last one is
            // selected and the form reloaded from it; otherwise the selection is cleared and the
            // form is not reloaded.
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                        frame.getGrid().getVOListTableModel().getRowCount() - 1);
                            } else {
                                frame.getGrid().clearSelection();
                            }
                            int row = frame.getGrid().getSelectedRow();
                            if (row != -1) {
                                frame.getFormPanel().reload();
                            }
                        }
                    });


            return new VOResponse(true);
        } catch (SQLException ex) {

            // A failure on any row ends the loop, but rows deleted before it are still committed
            // in the finally block.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit runs on both the success and the failure path, and any SQLException
                // from close or commit is ignored.
                conn.commit();

            } catch (SQLException e) {
            }
        }

    }

    @Override
    public void loadDataCompleted(boolean error) {
        // After every load the first row is selected, or the selection is cleared for an empty
        // grid. The form is reloaded and poveziSaGrid called only when a row ends up selected.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
        } else {
            frame.getGrid().clearSelection();
        }
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().reload();
            frame.poveziSaGrid();
        }
    }

}
