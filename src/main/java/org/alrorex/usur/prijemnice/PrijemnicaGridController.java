/*
 * Supplies and maintains the rows of the grid in PrijemnicaPanel. loadData joins usur_prijemnica
 * with kooperanti and usur_artikli, limits the rows to the header form's objektiId and date range,
 * and passes the query to QueryUtil with a map from value-object attributes to SQL columns.
 * Deletion is a three-step sequence sharing preDeleteN: beforeDeleteGrid records the selected row,
 * deleteRecords removes rows by id and commits, and afterDeleteGrid uses the recorded index to
 * choose the next selection. After loads, edits and deletes, the controller refreshes the bottom
 * table and the form from getFormKnjiga, switching that form to insert mode when the grid is
 * empty.
 */
package org.alrorex.usur.prijemnice;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.PrijemnicaZaglavljeVO;
import org.alrorex.VOObjekti.usur.UsurPrijemnicaGridVO;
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
 *
 * <p>Title: PrijemnicaGridController </p>
 *
 * <p>Description: Controler klasa za PrijemnicaPanel </p>
 */
public final class PrijemnicaGridController extends GridController implements GridDataLocator {
    /**
     * Panel whose grid, header form and getFormKnjiga form this controller reads and drives.
     */
    private PrijemnicaPanel frame = null;

    /**
     * Connection taken once, when the controller is created, and shared by loadData and
     * deleteRecords; deleteRecords commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

     /**
      * Grid row selected just before a delete; beforeDeleteGrid writes it and afterDeleteGrid
      * compares it with the new row count.
      */
     private int  preDeleteN = 0;

    public PrijemnicaGridController(PrijemnicaPanel frame) {
        this.frame = frame;
    }

    /**
     * Sets the form to read-only, reloads it after poveziSaGrid and moves focus to it; nothing is
     * read from the clicked row's value object after the cast.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        UsurPrijemnicaGridVO vo = (UsurPrijemnicaGridVO) persistentObject;
        frame.poveziSaGrid();

        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.getFormKnjiga().executeReload();
        frame.getFormKnjiga().requestFocus();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // The header's value object supplies the filter values; if it is null, the
            // NullPointerException is caught below and returned as an ErrorResponse.
            PrijemnicaZaglavljeVO vo = (PrijemnicaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // BETWEEN includes both bounds, so a prijemnica dated exactly on pocetniDatum or
            // krajnjiDatum is listed; rows come ordered by date, then id.
            String sql = "SELECT usur_prijemnica.usur_prijemnica_id,usur_prijemnica.datum,usur_prijemnica.broj,kooperanti.naziv as naziv_kooperanta,usur_artikli.naziv as naziv_artikla,usur_artikli.jmere,usur_prijemnica.kolicina_bruto,usur_prijemnica.kolicina_neto FROM usur_prijemnica,kooperanti,usur_artikli  " +
                    "WHERE usur_prijemnica.kooperanti_id = kooperanti.kooperanti_id " +
                    "AND usur_prijemnica.usur_artikli_id = usur_artikli.usur_artikli_id " +
                    "AND usur_prijemnica.objekti_id = " + vo.getObjektiId() +
                    " AND usur_prijemnica.datum BETWEEN '" + vo.getPocetniDatum() + "' AND '" + vo.getKrajnjiDatum() + "' " +
                    "ORDER BY usur_prijemnica.datum,usur_prijemnica.usur_prijemnica_id ";

            // Keys are UsurPrijemnicaGridVO attribute names and values are the SQL expressions
            // QueryUtil uses when it applies grid filters and sorting; two of the values are the
            // select aliases rather than table columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("usurPrijemnicaId","usur_prijemnica.usur_prijemnica_id");
            attribute2dbField.put("datumPrijemnice","usur_prijemnica.datum");
            attribute2dbField.put("brojPrijemnice","usur_prijemnica.broj");
            attribute2dbField.put("nazivKooperanta","naziv_kooperanta");
            attribute2dbField.put("usurArtikliNaziv","naziv_artikla");
            attribute2dbField.put("usurArtikliJmer","usur_artikli.jmere");
            attribute2dbField.put("kolicinaBruto","usur_prijemnica.kolicina_bruto");
            attribute2dbField.put("kolicinaNeto","usur_prijemnica.kolicina_neto");


            // No bind values are passed; "Y" and "N" are given as the database's true and false
            // values, and the GridParams carry the grid's action, start index, filters and sort
            // order.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, UsurPrijemnicaGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);


        } catch (Exception ex) {
            // Any exception, whether SQL, cast or null, reaches the grid as an ErrorResponse
            // carrying only its message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Editing is never vetoed.
     */
    public boolean beforeEditGrid(GridControl grid) {
        return true;
    }

   
    public boolean beforeDeleteGrid(GridControl grid) {
        // This must be recorded before the rows are removed, because afterDeleteGrid needs the old
        // position; returning true lets the delete go ahead.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    
    public void afterEditGrid(GridControl grid) {
        // After a save, the bottom table and the form are refreshed from the database.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getFormKnjiga().executeReload();
    }


    @Override
    public void afterDeleteGrid() {

        // The bottom table is rebuilt first so it no longer shows the deleted rows.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        // Example: with 5 rows and row 4 deleted, preDeleteN is 4 and brojRedova becomes 4, so the
        // equal branch selects row 3. Deleting row 1 leaves 4 > 1, so row 1, now holding the
        // former next record, is selected. If no branch matches, the last row chosen here stays
        // selected and the form is not reloaded.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        if (brojRedova > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
        }

        // With nothing left, the form switches to insert mode, focus moves to the document number
        // field, and the later branches are skipped.
        if (brojRedova == 0) {
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
            return;
        }

        // The deleted row was the last one, so the new last row, one above it, is selected.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormKnjiga().executeReload();
            return;
        }

        // The row that moved into the deleted position is selected and shown in the form.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormKnjiga().executeReload();
            return;
        }

        
    }

    
    /**
     * A single prepared statement is re-executed for each object in list order. Because the
     * finally block commits regardless of outcome, a failure on the third of five rows leaves the
     * first two deletes committed and returns an ErrorResponse.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
           stmt = conn.prepareStatement("delete from usur_prijemnica WHERE usur_prijemnica_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                UsurPrijemnicaGridVO vo = (UsurPrijemnicaGridVO) persistentObjects.get(i);
                stmt.setInt(1,vo. getUsurPrijemnicaId());
                stmt.execute();
            }

            return new VOResponse(new Boolean(true));

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit runs after both success and SQLException; any error from close or
                // commit is dropped.
                conn.commit();
            } catch (SQLException e) {
            }

        }
    }


    /**
     * After every grid load, the first row is selected if there is one. The selection then decides
     * whether the form shows that row read-only or opens in insert mode with defaults.
     */
    @Override
    public void loadDataCompleted(boolean error) {

        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
        } else {
            frame.getGrid().clearSelection();
        }

        int row = frame.getGrid().getSelectedRow();

        // The form is put in read-only mode before poveziSaGrid, whichever branch follows.
        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        if (row != -1) {
            
            frame.getFormKnjiga().setMode(Consts.READONLY);
            frame.getFormKnjiga().reload();
        } else {                
            // An empty grid means there is nothing to show, so the form prepares a new entry. Each
            // of the three combos gets its first item, but only if it has items, and focus goes to
            // the document number field.
            frame.getFormKnjiga().setMode(Consts.INSERT);
            if (frame.getUsurHlTezinaId().getRowCount() > 0) {
                frame.getUsurHlTezinaId().setSelectedIndex(0);
            }
            if (frame.getUsurVlagaId().getRowCount() > 0) {
                frame.getUsurVlagaId().setSelectedIndex(0);
            }
            if (frame.getUsurPrimeseId().getRowCount() > 0) {
                frame.getUsurPrimeseId().setSelectedIndex(0);
            }
            frame.getBrojDokumenta().requestFocus();
        }
    }


 /**
  * Cells of kolicinaBruto or kolicinaNeto holding a negative amount are painted red (255,100,100).
  * Zero, positive and null amounts use the inherited color; for example, -2.5 turns red while 0
  * does not.
  */
 @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("kolicinaBruto") || attributedName.equals("kolicinaNeto")) {
            // The cast relies on these two attributes holding BigDecimal values.
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255,100,100);
            }
        }
        
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed; the title is "Prijemnice", a line
        // break, then the header's kratakNaziv and objektiNaziv joined by "-".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

         PrijemnicaZaglavljeVO vo =(PrijemnicaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         String naslov = "Prijemnice \n" + vo.getKratakNaziv() +"-" + vo.getObjektiNaziv();
         gridOpts.setTitle(naslov);

    }

   


   
}
