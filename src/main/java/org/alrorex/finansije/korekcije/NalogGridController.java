/*
 * Backs the grid of knjige_glavna lines that belong to the document selected in the summary grid.
 * loadData reads that grid's selection every time, so clearing and reloading this grid after a
 * summary row change shows the lines of the newly selected document. Grid edits write only
 * duguje_dev and potrazuje_dev, and deletes remove whole rows. Each batch is committed as one
 * unit, or rolled back on an SQLException. Load completion and row changes keep the selection in
 * step with the detail form, which takes its key from this grid's selected row.
 */
package org.alrorex.finansije.korekcije;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.gk.KnjigeGlavnaGridVO;
import org.alrorex.VOObjekti.gk.NalogZbirGridVO;
import org.alrorex.api.Konekcija;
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

public final class NalogGridController extends GridController implements GridDataLocator{

    private KorekcijaGk frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int vrstaUpita = 0;
    /**
     * dokumentaId of the summary row used by the last load, or 0 when no summary row was selected.
     */
    private int pk = 0;


    public NalogGridController(KorekcijaGk frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
       frame.poveziSaGrid();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The document comes from the summary grid's selection, not from the grid parameters
            // passed in.
            int row = frame.getGridNalogZbirno().getSelectedRow();
            if (row != -1) {
                NalogZbirGridVO gridVO = (NalogZbirGridVO)frame.getGridNalogZbirno().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getDokumentaId();
            } else {
                pk = 0;
            }
            // kontni_plan is joined by equality on konto_id, so a line whose konto has no
            // kontni_plan row is left out. Partners are left outer joined, so a line without a
            // partner still appears, with a null partner code.
            String sql = "SELECT knjige_glavna.knjige_glavna_id,knjige_glavna.vrstadokumenta_id,knjige_glavna.konto_id,kontni_plan.naziv,knjige_glavna.datumknjizenja,knjige_glavna.brojracuna," +
            "knjige_glavna.duguje,knjige_glavna.potrazuje,knjige_glavna.duguje_dev,knjige_glavna.potrazuje_dev,a.partneri_sifra " +
            "FROM kontni_plan,knjige_glavna " +
            "LEFT OUTER JOIN  (SELECT partneri.partneri_id, partneri.partneri_sifra FROM partneri) a ON knjige_glavna.partneri_id = a.partneri_id " +
            "WHERE knjige_glavna.konto_id = kontni_plan.konto_id " +
            "AND knjige_glavna.dokumenta_id = " + pk +
            " ORDER BY knjige_glavna.knjige_glavna_id";
    
             // Column names are qualified with their table or alias because kontni_plan,
             // knjige_glavna and the partner subquery all share one FROM clause.
             Map attribute2dbField = new HashMap();
             attribute2dbField.put("knjigeGlavnaId","knjige_glavna.knjige_glavna_id");
             attribute2dbField.put("vrstaDokumentaId","knjige_glavna.vrstadokumenta_id");
             attribute2dbField.put("kontoId","knjige_glavna.konto_id");
             attribute2dbField.put("nazivKonta","kontni_plan.naziv");
             attribute2dbField.put("datumKnjizenja","knjige_glavna.datumknjizenja");
             attribute2dbField.put("brojRacuna","knjige_glavna.brojracuna");
             attribute2dbField.put("duguje","knjige_glavna.duguje");
             attribute2dbField.put("potrazuje","knjige_glavna.potrazuje");
             attribute2dbField.put("dugujeDev","knjige_glavna.duguje_dev");
             attribute2dbField.put("potrazujeDev","knjige_glavna.potrazuje_dev");
             attribute2dbField.put("sifraPartnera","a.partneri_sifra");
    
             // GridParams carries the grid's paging position, filters and sort columns into the
             // query.
             return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,KnjigeGlavnaGridVO.class,"Y","N",
             new GridParams(action, startIndex, filteredColumns, currentSortedColumns ,currentSortedVersusColumns,otherGridParams),false);
    } catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
    }
    }
       
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
            try {
            stmt = conn.prepareStatement("update knjige_glavna "+"set duguje_dev=?, potrazuje_dev=? "
            + "WHERE knjige_glavna_id=?");

       // One update is run per row, with all of them committed together after the last one.
       for (int i=0; i<persistentObjects.size(); i++) {
           KnjigeGlavnaGridVO vo = (KnjigeGlavnaGridVO)persistentObjects.get(i);

           // A null amount is written as 0, so clearing a cell stores zero rather than NULL.
           stmt.setBigDecimal(1,(vo.getDugujeDev() == null ? new BigDecimal(0)
           : vo.getDugujeDev()));
           stmt.setBigDecimal(2,(vo.getPotrazujeDev() == null ? new BigDecimal(0 )
           : vo.getPotrazujeDev()));
           // Only the id and the two amounts are bound, so other edited fields of the row are not
           // saved by this method.
           stmt.setInt(3,vo.getKnjigeGlavnaId());
           stmt.execute();

       }
       conn.commit();
       // Returns the edited objects as the grid's new values, with no further rows to fetch.
       return new VOListResponse(persistentObjects, false, persistentObjects.size());
     } catch (SQLException ex) {
            // Undoes the rows already updated in this call. A failure of the rollback itself is
            // ignored, so the SQL error message is the one that gets returned.
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();

                // The batch is committed or rolled back above; errors from close are swallowed.
            } catch (SQLException ex) {
            }
        }

        }

       public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // The selected index is captured before anything is deleted, for the reselection that runs
        // later.
        int preDelete = frame.getGridKnjigeGlavna().getSelectedRow();

        PreparedStatement stmt = null;
        try {
            // A single statement is reused for every row, and all the deletes share one commit.
            stmt = conn.prepareStatement("delete from knjige_glavna WHERE knjige_glavna_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                KnjigeGlavnaGridVO vo = (KnjigeGlavnaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getKnjigeGlavnaId());
                stmt.execute();
            }
            conn.commit();
            // Runs after the grid has dropped the deleted rows. If the row count equals the old
            // index, the last row was removed, so the row before it is selected (none when it was
            // the only one) and the form reloaded; e.g. 5 rows, index 4 deleted, leaves 4 rows and
            // selects index 3. If more rows remain, the same index now holds the next row.
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    int brojRedova = frame.getGridKnjigeGlavna().getVOListTableModel().getRowCount();
                    if (brojRedova == preDelete) {
                            if (preDelete > 0)
                                frame.getGridKnjigeGlavna().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                            frame.getFormKnjigeGlavna().executeReload();
                            
                    }
                    if (brojRedova > preDelete) {
                            frame.getGridKnjigeGlavna().setRowSelectionInterval(preDelete, preDelete);
                            frame.getFormKnjigeGlavna().executeReload();
                        }
                }
            });

            // Success is reported straight after the commit, while the reselection waits its turn
            // on the event thread.
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                // Undoes any deletes already run in this call, so a failed batch removes nothing.
                // A failed rollback is ignored.
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // As in updateRecords, the batch is committed or rolled back above.
            } catch (SQLException ex) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
        // Selects the first line after a load so the detail form has a row to show, or clears the
        // selection when the grid is empty.
        if (frame.getGridKnjigeGlavna().getVOListTableModel().getRowCount() > 0) {
            frame.getGridKnjigeGlavna().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridKnjigeGlavna().clearSelection();
        }
    }

    public void rowChanged(int rowNumber){
        // only reload the detail form while it is in read-only mode
        if (rowNumber != -1 && frame.getFormKnjigeGlavna().getMode() == Consts.READONLY) {
        // The selection is set before the reload because the detail form loads whichever row is
        // selected in this grid.
        frame.getGridKnjigeGlavna().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormKnjigeGlavna().reload();
        }
    }
    public void setVrstaUpita(int vrstaUpita) {
        this.vrstaUpita = vrstaUpita;
    }
}
