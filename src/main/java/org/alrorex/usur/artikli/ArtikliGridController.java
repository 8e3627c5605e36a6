/*
 * Drives an OpenSwing grid of articles read from the usur_artikli table and keeps the form panel
 * of the owning ArtikliPanel in step with it. loadData builds the query, optionally filtered by
 * the typed name, and hands paging, filtering and sorting to QueryUtil. Double click and Enter
 * pass the row's id to a caller, when one is set, by invoking a method found by name through
 * reflection. Deletion runs in order through beforeDeleteGrid, which records the selected row in
 * preDeleteN, deleteRecords, which removes the rows and commits, and afterDeleteGrid, which uses
 * preDeleteN to choose the row to select next.
 */
package org.alrorex.usur.artikli;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.UsurArtikliGridVO;
import org.alrorex.VOObjekti.usur.UsurArtikliVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

public class ArtikliGridController extends GridController implements GridDataLocator {

    private ArtikliPanel frame = null;
    /**
     * Row index selected just before a delete, or -1 if none was selected; beforeDeleteGrid writes
     * it and afterDeleteGrid reads it, so it only has meaning between those two calls.
     */
    private int preDeleteN;

    public ArtikliGridController(ArtikliPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before the form is put into read-only mode and reloaded.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();

        if (frame.getControllerPoziv() != null) {
            Method metod;

            try {
                UsurArtikliGridVO gridVO = (UsurArtikliGridVO) persistentObject;
                // The method is looked up by the name from getFunkcijaEnter, with one int
                // parameter, on the class from getControllerKlasa. Any reflection failure is only
                // printed, so the click still completes.
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getUsurArtikliId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The same class is searched for the panel target, so getPanelPoziv must be an instance of
        // that class, or invoke throws IllegalArgumentException, which is printed. If both targets
        // are set, both are called, controller first.
        if (frame.getPanelPoziv() != null) {
            Method metod;

            try {
                UsurArtikliGridVO gridVO = (UsurArtikliGridVO) persistentObject;
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getPanelPoziv(), gridVO.getUsurArtikliId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        // Unlike doubleClick, this changes neither the selection nor the form and only passes the
        // id to whichever targets are set.
        if (frame.getControllerPoziv() != null) {
            Method metod;

            try {
                UsurArtikliGridVO gridVO = (UsurArtikliGridVO) persistentObject;
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getUsurArtikliId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        if (frame.getPanelPoziv() != null) {
            Method metod;

            try {
                UsurArtikliGridVO gridVO = (UsurArtikliGridVO) persistentObject;
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getPanelPoziv(), gridVO.getUsurArtikliId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // When the load yields no rows, the form switches to insert mode and focus moves to the
        // field from getSifraId, so an empty table is ready for a new article. This also happens
        // when error is true.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getFormPanel().setMode(Consts.INSERT);
            frame.getSifraId().requestFocus();
        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column gets the fixed red-tinted background; every other column keeps the
        // default colour.
        if (attributedName.equals("usurArtikliId")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    public Response loadData(int action,
            int startIndex,
            java.util.Map filteredColumns,
            java.util.ArrayList currentSortedColumns,
            java.util.ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            java.util.Map otherGridParams) {

        try {
            String sql;
            ArrayList values = new ArrayList();

            // With a typed name such as "mle", the bound value becomes "%mle%" and the ~~ (LIKE)
            // match keeps names that contain it, sorted by name. Without a typed name, every
            // article is listed in id order.
            if (frame.getUkucakNaziv() != null) {
                // the typed name is passed as a bound parameter
                sql = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere FROM usur_artikli WHERE usur_artikli.naziv ~~ ? ORDER BY usur_artikli.naziv";
                values.add("%" + frame.getUkucakNaziv() + "%");
            } else {
                sql = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere FROM usur_artikli ORDER BY usur_artikli.usur_artikli_id";
            }

            // Maps value-object attributes to table columns so that QueryUtil can turn the grid's
            // filter and sort settings into SQL on the right fields.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("usurArtikliId", "usur_artikli.usur_artikli_id");
            attribute2dbField.put("usurNazivArtikla", "usur_artikli.naziv");
            attribute2dbField.put("usurJmere", "usur_artikli.jmere");

            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, values, attribute2dbField,
                    UsurArtikliGridVO.class, "1", "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any exception, including a failed connection or query, becomes an ErrorResponse
            // carrying its message instead of reaching the grid.
            return (Response) new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Read before the grid removes the rows, while the selection still points at the rows
        // being deleted.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared statement is executed once for each selected object. With an empty list
            // nothing executes and success is still returned.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from usur_artikli WHERE usur_artikli_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                UsurArtikliGridVO vo = (UsurArtikliGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getUsurArtikliId());
                stmt.execute();
            }
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return (Response) new ErrorResponse(ex.getMessage());
        } finally {
            // This block runs after a success or a failure, so commit is called even when a delete
            // threw partway through the list. Any SQLException from close or commit is ignored.
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterDeleteGrid() {
        
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        
        // Selects the last row first; the branches below may replace this selection. With zero
        // rows nothing is selected.
        if (brojRedova > 0) {
            // brojRedova is the row count after the deletion.
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }
        // Example with five rows. Deleting index 3 leaves 4 rows, more than preDeleteN 3, so index
        // 3, the row that moved up, is selected. Deleting index 4 leaves 4 rows, equal to
        // preDeleteN, so index 3, now the last row, is selected. When several rows are deleted,
        // the count can fall below preDeleteN; then only the last-row selection above remains and
        // the form is not reloaded.
        if (brojRedova == 0){
            // With nothing left, the form is given an empty UsurArtikliVO, and pull copies it into
            // the controls.
            frame.getFormPanel().getVOModel().setValueObject(new UsurArtikliVO());
            frame.getFormPanel().pull();
        }else if(brojRedova == preDeleteN){
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
        }else if(brojRedova > preDeleteN){
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options are changed, and the cast requires them to be
        // GridExportOptions.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.
                getComponentsExportOptions().get(0);
        // Each export of this grid gets this fixed title.
        String naslov = "Vlaga";

        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so there is nothing to show.
        if (rowNumber != -1) {
            // The form follows the selection only in read-only mode, so a record being edited or
            // inserted is not replaced when the row changes.
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                // show the selected row in the form
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
