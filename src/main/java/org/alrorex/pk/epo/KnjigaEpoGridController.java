/*
 * Drives the grid of the knjige_epo book. It loads the rows for the subject and date range entered
 * in the header form, or only for the chosen object, and saves edits to the proizvodi and usluge
 * amounts. It also deletes rows by epo_id and keeps the detail form (getFormKnjiga) in step with
 * the selected row. Rows linked to a pk1 order or a document need a confirmation before they are
 * edited or deleted. All database work goes through one connection, with an explicit commit or
 * rollback per save or delete. preDeleteN is written by beforeDeleteGrid and read by
 * afterDeleteGrid, so the framework must call them in that order.
 */
package org.alrorex.pk.epo;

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

import org.alrorex.VOObjekti.knjigepk1.KnjigaEpoGridVO;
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

/**
 * Controller sloja Grida za Knjiga evidencije za PPO
 */
public final class KnjigaEpoGridController extends GridController implements
        GridDataLocator {
    /**
     * Owning window; every callback reaches the grid, the header and detail forms and the focus
     * targets through it.
     */
    private KnjigaEpo frame = null;

    /**
     * Taken once when the controller is built; loadData, updateRecords and deleteRecords all share
     * it, and the two write methods end their work with commit or rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Index of the row selected when a delete starts; afterDeleteGrid compares it with the new row
     * count to choose which row to select next.
     */
    private int preDeleteN = 0;

    public KnjigaEpoGridController(KnjigaEpo frame) {
        this.frame = frame;
    }

    /**
     * Selects the clicked row and reloads the detail form for it in read-only mode, so the form
     * shows but does not edit the clicked record.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);

        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.getFormKnjiga().reload();

    }

    /**
     * Builds one of two queries from the header form's value object, then lets QueryUtil add the
     * grid's filter and sort columns and fill KnjigaEpoGridVO rows.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType,
            Map otherGridParams) {

        try {
            KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame
                    .getFormZaglavljePanel().getVOModel().getValueObject(); // dohvatanje
                                                                            // modela

            String sql = null;

            // Checkbox off lists every object of the subject; on adds objekti_id equal to the
            // header's object. The left outer join keeps rows with no object, whose objektiSifra
            // comes back null. Both queries sort by datum, then epo_id, so rows on the same day
            // keep a fixed order.
            if (frame.getOdabranObjekt().isSelected() == false) {// ispitivanje
                                                                 // checkBox-a
                                                                 // Odabrani
                                                                 // objekat
                sql = "SELECT knjige_epo.epo_id,"
                        + "knjige_epo.datum,"
                        + "knjige_epo.broj,"
                        + "knjige_epo.opis,"
                        + "knjige_epo.proizvodi,"
                        + "knjige_epo.usluge,"
                        + "knjige_epo.vrsta_pk1_id,"
                        + "knjige_epo.nalog_pk1_id,"
                        + "knjige_epo.dokumenta_id,"
                        + "a.objekti_sifra "
                        + "FROM knjige_epo"
                        + " LEFT OUTER JOIN ( SELECT objekti.objekti_id, objekti.objekti_sifra"
                        + " FROM objekti) a ON knjige_epo.objekti_id = a.objekti_id"
                        + " WHERE knjige_epo.subjekti_id = "
                        + vo.getSubjektiId()
                        + " AND knjige_epo.datum BETWEEN '"
                        + vo.getPocetniDatum() + "' AND '"
                        + vo.getKrajnjiDatum()
                        + "' ORDER BY knjige_epo.datum,knjige_epo.epo_id ";
            } else {
                // upit je potreban ako filtriramo po objektima
                sql = "SELECT knjige_epo.epo_id,"
                        + "knjige_epo.datum,"
                        + "knjige_epo.broj,"
                        + "knjige_epo.opis,"
                        + "knjige_epo.proizvodi,"
                        + "knjige_epo.usluge,"
                        + "knjige_epo.vrsta_pk1_id,"
                        + "knjige_epo.nalog_pk1_id,"
                        + "knjige_epo.dokumenta_id,"
                        + "a.objekti_sifra "
                        + "FROM knjige_epo"
                        + " LEFT OUTER JOIN ( SELECT objekti.objekti_id, objekti.objekti_sifra"
                        + " FROM objekti) a ON knjige_epo.objekti_id = a.objekti_id"
                        + " WHERE knjige_epo.subjekti_id = "
                        + vo.getSubjektiId()
                        + " AND knjige_epo.objekti_id = "
                        + vo.getObjektiId()
                        + " AND knjige_epo.datum BETWEEN '"
                        + vo.getPocetniDatum()
                        + "' AND '"
                        + vo.getKrajnjiDatum()
                        + "' ORDER BY knjige_epo.datum,knjige_epo.epo_id ";
            }
            // Maps each KnjigaEpoGridVO attribute to its selected column; the keys must match the
            // VO property names, or that column is neither filled nor usable in grid filters and
            // sorts.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("epoId", "knjige_epo.epo_id");
            attribute2dbField.put("datum", "knjige_epo.datum");
            attribute2dbField.put("broj", "knjige_epo.broj");
            attribute2dbField.put("opis", "knjige_epo.opis");
            attribute2dbField.put("proizvodi", "knjige_epo.proizvodi");
            attribute2dbField.put("usluge", "knjige_epo.usluge");
            attribute2dbField.put("objektiSifra", "a.objekti_sifra");
            attribute2dbField.put("vrstaPk1Id", "knjige_epo.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_epo.nalog_pk1_id");
            attribute2dbField.put("dokumentaId", "knjige_epo.dokumenta_id");

            // Passes an empty bind-value list, because the header values are already written into
            // the SQL text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),
                    attribute2dbField, KnjigaEpoGridVO.class, "Y",
                    "N", new GridParams(action, startIndex,
                            filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any failure, including a header value object of another type, reaches the grid as an
            // error carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Saves edited rows; oldPersistentObjects and persistentObjects must line up by index, since
     * each new VO is compared with the old one at the same position.
     */
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects, ArrayList persistentObjects)
            throws Exception {

        // Only proizvodi and usluge are written; epoId is mapped because it is the key in the
        // WHERE clause. Other grid columns are never written back by this method.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("epoId", "epo_id");
        attribute2dbField.put("proizvodi", "proizvodi");
        attribute2dbField.put("usluge", "usluge");

        HashSet pk = new HashSet();
        pk.add("epoId");

        Response res;
        // Rows are updated one at a time; the first error calls rollback and returns that error at
        // once, so later rows are not attempted.
        for (int i = 0; i < persistentObjects.size(); i++) {
            KnjigaEpoGridVO oldVO = (KnjigaEpoGridVO) oldPersistentObjects
                    .get(i);
            KnjigaEpoGridVO newVO = (KnjigaEpoGridVO) persistentObjects.get(i);

            res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "knjige_epo",
                    attribute2dbField, "Y", // is binded
                    "N", // insertIfNull
                    false // onduplicatekeyupdate
            );
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // Commit runs only after every row in the batch reported no error.
        conn.commit();

        // Returns the saved objects themselves as the new grid rows, with the row count set to the
        // list size.
        return new VOListResponse(persistentObjects, false,
                persistentObjects.size());
    }

    /**
     * Pre promena stavki u GridControl potrebno je proveriti da
     * li je stavka radjena preko naloga pk1 ili dokumenta
     */
    @Override
    public boolean beforeEditGrid(GridControl grid) {
        int izbor;
        // Reads the selected row's value object, so a row must be selected when editing starts.
        KnjigaEpoGridVO gridVO = (KnjigaEpoGridVO) grid.getVOListTableModel()
                .getObjectForRow(grid.getSelectedRow());
        boolean tacno = false;

        // A row with both ids at 0 was entered directly and is editable without asking. For
        // example, nalogPk1Id 0 and dokumentaId 15 shows the dialog, and only the Yes answer
        // allows the edit.
        if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0) {
            tacno = true;
        } else {
            izbor = OptionPane
                    .showConfirmDialog(
                            frame.getGrid(),
                            "Menjate podatke koji su radjeni\npreko naloga pk1 ili dokumenta\n"
                                    + "bolje je izmenu izvšiti preko dokumenta\n"
                                    + "Da li menjate red ?",
                            "Izmena podataka", JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }

        return tacno;
    }

    /**
     * Pre brisanja stavke u GridControl potrebno je proveriti da
     * li je stavka radjena preko naloga pk1 ili dokumenta
     */
    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        int izbor;
        // Stored before the row disappears, because afterDeleteGrid runs when the model no longer
        // holds it.
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaEpoGridVO gridVO = (KnjigaEpoGridVO) grid.getVOListTableModel()
                .getObjectForRow(preDeleteN);
        boolean tacno = false;

        // Same rule as editing: direct rows delete at once, linked rows need a Yes.
        if (gridVO.getNalogPk1Id() == 0 && gridVO.getDokumentaId() == 0) {
            tacno = true;
        } else {
            izbor = OptionPane
                    .showConfirmDialog(
                            frame.getGrid(),
                            "Brišete podatke koji su radjeni\npreko naloga pk1 ili dokumenta\n"
                                    + "bolje je brisanje izvšiti preko dokumenta\n"
                                    + "Da li brišete red ?",
                            "Brisanje podataka", JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }

        return tacno;
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        // ukoliko se dogodi promena u gridu, potrebno je ažurati sumarno polje
        // u bottomGridControl-u 1
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        // Refreshes the detail form so it shows the values just saved.
        frame.getFormKnjiga().executeReload();
    }

    @Override
    public void afterDeleteGrid() {
        // ukoliko se dogodi promena u gridu, potrebno je ažurati sumarno polje
        // u bottomGridControl-u 1
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        // Row count after the delete, compared below with preDeleteN.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        // With zero rows no row is selected here.
        if (brojRedova > 0) {
            // Selects the last row first; the branches below may move the selection again.
            frame.getGrid().setRowSelectionInterval(
                    frame.getGrid().getVOListTableModel().getRowCount() - 1,
                    frame.getGrid().getVOListTableModel().getRowCount() - 1);
        }

        // An empty grid switches the detail form to insert and focuses the document number, ready
        // for a new entry.
        if (brojRedova == 0) {
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
        } else {
            // Count equal to the old index means the last row was deleted. For example, with 5
            // rows and index 4 deleted, the count is 4, so index 3 is selected.
            if (brojRedova == preDeleteN) {
                // obrisan je poslednji zapis
                frame.getGrid()
                        .setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                frame.getFormKnjiga().executeReload();
            } else {
                // Otherwise the row after the deleted one has moved up to preDeleteN. For example,
                // with 5 rows and index 1 deleted, the count is 4, so index 1 stays selected. If
                // the count is below preDeleteN, only the last-row selection above remains and the
                // form is not reloaded.
                if (brojRedova > preDeleteN) {
                    frame.getGrid().setRowSelectionInterval(preDeleteN,
                            preDeleteN);
                    frame.getFormKnjiga().executeReload();
                }
            }
        }
    }

    /**
     * Deletes every given row with one reused prepared statement keyed on epoId, then commits
     * once. An SQLException rolls back and returns an ErrorResponse; other exceptions propagate to
     * the caller.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {
            // delete SQL
            String sql = "delete from knjige_epo WHERE epo_id = ?";

            stmt = conn.prepareStatement(sql);

            for (int i = 0; i < persistentObjects.size(); i++) {
                KnjigaEpoGridVO vo = (KnjigaEpoGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getEpoId());
                stmt.execute();
            }

            // Reached only after every delete ran without an SQLException.
            conn.commit();
            return new VOResponse(Boolean.TRUE); // All records successfully
                                                 // deleted!
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            // close statement
            try {
                // Closes the statement; errors thrown here are ignored.
                if (stmt != null) stmt.close();
            } catch (SQLException ex1) {
            }
        }

    }

    /**
     * metoda se izvršava kad se završi učitavanje podataka u grid
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // After each load, the first row is selected, or the selection is cleared if the result is
        // empty, so getSelectedRow below is either 0 or -1.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
        } else {// ako nema ni jedan red
            frame.getGrid().clearSelection();
        }

        int row = frame.getGrid().getSelectedRow();
        frame.getFormKnjiga().setMode(Consts.READONLY);

        // Called after the form is set to read-only and before it is reloaded or switched to
        // insert.
        frame.poveziSaGrid();

        // A selected row is shown read-only. With no row, the form goes to insert mode and focuses
        // the document number, so an empty period starts a new entry.
        if (row != -1) {// ako je neki red odabran
            frame.getFormKnjiga().setMode(Consts.READONLY);
            frame.getFormKnjiga().reload();
        } else {
            frame.getFormKnjiga().setMode(Consts.INSERT);
            frame.getBrojDokumenta().requestFocus();
        }

    }

    @Override
    public void rowChanged(int rowNumber) {
        // Follows the selection only while the form is read-only, so moving through the grid does
        // not reload the form while a record is being edited or inserted. -1 means no row.
        if (rowNumber != -1
                && frame.getFormKnjiga().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormKnjiga().reload();
        }
    }

    /**
     * Prekodefinisanje bojenja celije u zavisnosti od vrednosti, ako je
     * negativna
     * 
     * @param row
     *            int
     * @param attributedName
     *            String
     * @param value
     *            Object
     * 
     * @return Color
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the two amount columns are checked, and their values are cast to BigDecimal.
        if (attributedName.equals("proizvodi")
                || attributedName.equals("usluge")) {
            BigDecimal vrednost = ((BigDecimal) value);
            // BigDecimal.compareTo returns -1 for a smaller value. For example, -5.00 gives -1 and
            // a light red background, while 0 and positive amounts keep the default colour.
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }

        }

        // Every other cell and every non-negative amount uses the framework's default colour.
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Metoda dodaje naslov na dokument za štampu
     * 
     * @param exportOptions
     *            ExportOptions
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options, which this code treats as the grid's.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions
                .getComponentsExportOptions().get(0);

        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame
                .getFormZaglavljePanel().getVOModel().getValueObject(); // dohvatanje

        // The title is a fixed heading, a line break, then the subject's short name and the object
        // name joined by a dash.
        String naslov = "Knjiga Evidencije paušalnih obveznika \n"
                + vo.getKratakNaziv() + "-" + vo.getObjektiNaziv();

        gridOpts.setTitle(naslov);
    }
}
