/*
 * Drives the ledger grid of a KnjigaPk1 frame. It loads knjige_pk1 rows for the subject and date
 * range held in the header form, and narrows them to one objekt when that checkbox is ticked. It
 * saves edits to kol_21a/kol_21b and deletes rows by pk1_id, all through one connection whose
 * commit and rollback it calls itself. Grid callbacks keep the detail form (getFormKnjiga) in
 * step: after loads, row changes, edits and deletes they select a row and reload the form, or
 * switch it to insert when the grid is empty. beforeDeleteGrid stores the selected index in
 * preDeleteN, which afterDeleteGrid then reads to choose the next selection.
 */
package org.alrorex.pk.pk1;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.knjigepk1.KnjigaPk1GridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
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

public final class KnjigaPk1GridController extends GridController
        implements GridDataLocator {

    private KnjigaPk1 frame = null;
    /**
     * Taken once when the controller is built and shared by loadData, updateRecords and
     * deleteRecords, which commit or roll back on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Selected row index captured in beforeDeleteGrid before the row disappears; afterDeleteGrid
     * compares it with the new row count.
     */
    private int preDeleteN = 0;

    public KnjigaPk1GridController(KnjigaPk1 frame) {
        this.frame = frame;
    }

    /* (non-Javadoc)
     * @see org.openswing.swing.table.client.GridController#doubleClick(int, org.openswing.swing.message.receive.java.ValueObject)
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Selects the clicked row before reloading the detail form in read-only mode, so the
        // reload works on that row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.getFormKnjiga().reload();
    }

    @SuppressWarnings("unchecked")
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {

            // Izvuci parametre sa forme
            KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql;
            // Without an objekt filter, every row of the subject in the date range is listed,
            // ordered by date and then number. lpad to 20 characters pads broj with leading
            // spaces, so "9" sorts before "10" because a space sorts below '1'. prihod sums kol_4a
            // through kol_7, and rashod sums kol_12, kol_17, kol_18 and kol_19.
            if (frame.getOdabranObjekt().isSelected() == false) {
                sql = "SELECT knjige_pk1.pk1_id,"
                        + "knjige_pk1.datum,"
                        + "knjige_pk1.broj,"
                        + "knjige_pk1.opis,"
                        + "(knjige_pk1.kol_4a+knjige_pk1.kol_4b+knjige_pk1.kol_5+knjige_pk1.kol_6a+knjige_pk1.kol_6b+knjige_pk1.kol_7) as prihod,"
                        + "(knjige_pk1.kol_12+knjige_pk1.kol_17+knjige_pk1.kol_18+knjige_pk1.kol_19) as rashod,"
                        + "knjige_pk1.kol_21a,"
                        + "knjige_pk1.kol_21b,"
                        + "a.objekti_sifra,"
                        + "knjige_pk1.vrsta_pk1_id,"
                        + "knjige_pk1.nalog_pk1_id,"
                        + "knjige_pk1.dokumenta_id,"
                        + "knjige_pk1.vrstadokumenta_id "
                        + "FROM knjige_pk1 "
                        + "LEFT OUTER JOIN ( "
                        + "SELECT objekti.objekti_id, objekti.objekti_sifra "
                        + "FROM objekti) a ON knjige_pk1.objekti_id = a.objekti_id "
                        + "WHERE knjige_pk1.subjekti_id = " + vo.getSubjektiId()
                        + " AND knjige_pk1.datum BETWEEN '" + vo.getPocetniDatum()
                        + "' AND '" + vo.getKrajnjiDatum() + "' "
                        + "ORDER BY knjige_pk1.datum,lpad(knjige_pk1.broj,20),knjige_pk1.pk1_id ";
            } else {
                // With the objekt checkbox ticked, rows are also filtered on the header's
                // objektiId, and document kind is ordered between date and number.
                sql = "SELECT knjige_pk1.pk1_id,"
                        + "knjige_pk1.datum,"
                        + "knjige_pk1.broj,"
                        + "knjige_pk1.opis,"
                        + "(knjige_pk1.kol_4a+knjige_pk1.kol_4b+knjige_pk1.kol_5+knjige_pk1.kol_6a+knjige_pk1.kol_6b+knjige_pk1.kol_7) as prihod,"
                        + "(knjige_pk1.kol_12+knjige_pk1.kol_17+knjige_pk1.kol_18+knjige_pk1.kol_19) as rashod,"
                        + "knjige_pk1.kol_21a,"
                        + "knjige_pk1.kol_21b,"
                        + "knjige_pk1.vrsta_pk1_id,"
                        + "knjige_pk1.nalog_pk1_id,"
                        + "knjige_pk1.dokumenta_id,"
                        + "knjige_pk1.vrstadokumenta_id,"
                        + "a.objekti_sifra "
                        + "FROM knjige_pk1 "
                        + "LEFT OUTER JOIN ( "
                        + "SELECT objekti.objekti_id, objekti.objekti_sifra "
                        + "FROM objekti) a ON knjige_pk1.objekti_id = a.objekti_id "
                        + "WHERE knjige_pk1.subjekti_id = " + vo.getSubjektiId()
                        + " AND knjige_pk1.objekti_id = " + vo.getObjektiId()
                        + " AND knjige_pk1.datum BETWEEN '" + vo.getPocetniDatum()
                        + "' AND '" + vo.getKrajnjiDatum() + "' "
                        + "ORDER BY knjige_pk1.datum,knjige_pk1.vrstadokumenta_id,lpad(knjige_pk1.broj,20),knjige_pk1.pk1_id ";
            }

            // Maps VO attributes to the SQL expressions so QueryUtil can fill KnjigaPk1GridVO and
            // turn grid filters and sorting into SQL; prihodi and rashodi point at the computed
            // aliases.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("pk1Id", "knjige_pk1.pk1_id");
            attribute2dbField.put("datum", "knjige_pk1.datum");
            attribute2dbField.put("broj", "knjige_pk1.broj");
            attribute2dbField.put("opis", "knjige_pk1.opis");
            attribute2dbField.put("prihodi", "prihod");
            attribute2dbField.put("rashodi", "rashod");
            attribute2dbField.put("kol21a", "knjige_pk1.kol_21a");
            attribute2dbField.put("kol21b", "knjige_pk1.kol_21b");
            attribute2dbField.put("objektiSifra", "a.objekti_sifra");
            attribute2dbField.put("vrstaPk1Id", "knjige_pk1.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_pk1.nalog_pk1_id");
            attribute2dbField.put("nalogPk1PdvId", "knjige_pk1.nalog_pk1_pdv_id");
            attribute2dbField.put("dokumentaId", "knjige_pk1.dokumenta_id");
            attribute2dbField.put("vrstaDokumentaId", "knjige_pk1.vrstadokumenta_id");

            // The empty list means no bind values, because the header values are already in the
            // SQL text; "Y" and "N" are the strings used for boolean true and false.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.knjigepk1.KnjigaPk1GridVO.class,
                    "Y",
                    "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, including a failed cast of the header VO, comes back as an
            // ErrorResponse carrying its message instead of being thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

        // Only pk1Id, kol21a and kol21b are mapped, so only the two kol_21 columns can be written,
        // with pk1Id used as the key.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("pk1Id", "pk1_id");
        attribute2dbField.put("kol21a", "kol_21a");
        attribute2dbField.put("kol21b", "kol_21b");

        HashSet pk = new HashSet();
        pk.add("pk1Id");

        // Old and new VOs are paired by list index, so both lists must be in the same order.
        for (int i = 0; i < persistentObjects.size(); i++) {
            // Aktualni objekat - novi
            KnjigaPk1GridVO oldVO =
                    (KnjigaPk1GridVO) oldPersistentObjects.get(i);
            KnjigaPk1GridVO newVO =
                    (KnjigaPk1GridVO) persistentObjects.get(i);

            Response res = QueryUtil.updateTable(conn,
                    pk,
                    oldVO,
                    newVO,
                    "knjige_pk1",
                    attribute2dbField,
                    "Y",
                    "N",
                    false);
            // The first failing row rolls back every update made earlier in this call and returns
            // that error. The commit below runs only after all rows succeed.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        // Vrati listu objekata + informaciju o tome da li je ima jos
        return new VOListResponse(persistentObjects, false,
                persistentObjects.size());
    }

    /**
     * Overridable method (user-defined). Identifies if a selected row can be edit or not.
     * This method will be executed before actually entering in edit mode on a grid row.
     * @param grid grid component
     * @return true allows editing, false prevents editing
     */
    @Override
    public boolean beforeEditGrid(GridControl grid) {
        KnjigaPk1GridVO gridVO = (KnjigaPk1GridVO) grid.getVOListTableModel().getObjectForRow(grid.getSelectedRow());
        boolean tacno = false;
        // Rows with neither a nalog (nalogPk1Id 0) nor a document (dokumentaId 0) are editable at
        // once. For other rows only a Yes answer allows the edit; No or closing the dialog blocks
        // it.
        if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(
                    frame.getGrid(),
                    "Menjate podatke koji su radjeni\n"
                    + "preko naloga pk1 ili dokumenta\n"
                    + "bolje je izmenu izvršiti preko dokumenta\n"
                    + "Da li menjate red ?",
                    "Izmena podataka",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }

        }
        return tacno;
    }

    /**
     * Overridable method (user-defined). Identifies if a selected row can be deleted or not.
     * This method will be executed before actually executing the deletion of a grid row.
     * @param grid grid component
     * @return true allows deletion, false prevents deletion
     */
    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Remembered here because the selection is gone by the time afterDeleteGrid runs.
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaPk1GridVO gridVO = (KnjigaPk1GridVO) grid.getVOListTableModel().getObjectForRow(preDeleteN);
        boolean tacno = false;
        // Same rule as beforeEditGrid: rows built from a nalog or document need a Yes before
        // deletion.
        if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(
                    frame.getGrid(),
                    "Brišete podatke koji su radjeni\n"
                    + "preko naloga pk1 ili dokumenta\n"
                    + "bolje je brisanje izvršiti preko dokumenta\n"
                    + "Da li brišete red ?",
                    "Brisanje podataka",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }

        return tacno;
    }

    /**
     * Method invoked after grid row modifications are saved in the database.
     * @param grid grid
     */
    @Override
    public void afterEditGrid(GridControl grid) {
        // The bottom table is cleared and reloaded so it reflects the saved values, then the
        // detail form rereads the selected row.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getFormKnjiga().executeReload();

    }

    /**
     * Method invoked after grid row are deleted from the database.
     */
    @Override
    public void afterDeleteGrid() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        // Row count after the deletion. Example: 5 rows with index 4 deleted leaves 4, which
        // equals preDeleteN, so index 3 is selected. Deleting index 1 of 5 leaves 4 > 1, so index
        // 1, now the following row, is selected.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        // Selects the last row first. When the grid is empty nothing is selected.
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }

        // An empty grid puts the form into insert with focus on the document number field.
        if (brojRedova == 0) {
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
            return;
        }
        // The deleted row was the last one, so the row before it is selected.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormKnjiga().executeReload();
            return;
        }
        // When the count is below preDeleteN, only the last-row selection above stays, and the
        // form is not reloaded.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);

            frame.getFormKnjiga().executeReload();

        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;


        try {
            // One prepared statement is reused, binding each VO's pk1Id in turn.
            stmt = conn.prepareStatement(
                    "delete from knjige_pk1 "
                    + "WHERE pk1_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                KnjigaPk1GridVO vo =
                        (KnjigaPk1GridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPk1Id());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs even after an SQLException, so deletions executed before the failure are
            // committed. Errors from close or commit are swallowed.
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // prvo je selektuj da bi okinuo rowChange da napuni formu
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
        } else {
            frame.getGrid().clearSelection();
        }
        // -1 when the grid is empty, because the selection was cleared above.
        int row = frame.getGrid().getSelectedRow();
        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        if (row != -1) {
            frame.getFormKnjiga().setMode(Consts.READONLY);
            frame.getFormKnjiga().reload();
        } else {
            // With no rows the detail form opens for insert with focus on the document number.
            frame.getFormKnjiga().setMode(Consts.INSERT);
            frame.getBrojDokumenta().requestFocus();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {

        // The selection is followed only while the form is read-only, so a row being edited or
        // inserted is not overwritten by a reload.
        if ((rowNumber != -1) && (frame.getFormKnjiga().getMode() == Consts.READONLY)) {            
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormKnjiga().reload();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("kol21a") || attributedName.equals("kol21b") || attributedName.equals("prihodi") || attributedName.equals("rashodi")) {
            // These four columns are read as BigDecimal. compareTo returning -1 means below zero,
            // which is painted light red (255, 100, 100).
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {

                return new Color(255, 100, 100);
            }
        }

        // Every other cell, and non-negative amounts, keep the default colour.
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public void exportGrid(final ExportOptions exportOptions) {
        // Only the first component's export options receive the title, which is built from the
        // header VO's short name and objekt name.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Knjiga Prihoda rashoda \n" + vo.getKratakNaziv() + "-" + vo.getObjektiNaziv();
        gridOpts.setTitle(naslov);
    }
}
