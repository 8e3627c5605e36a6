/*
 * Loads the KEPU book rows of one object for a date period into a read-only grid and keeps the
 * book's entry form in step with it. loadData reads the object id and period from the header
 * form's value object and runs a parameterised query ordered by date and id. QueryUtil adds the
 * grid's own filter, sort and paging to that query. loadDataCompleted then selects the first row
 * in read-only mode, or switches the form to insert for an empty period, and rowChanged reloads
 * the form as the selection moves.
 */
package org.alrorex.pk.kepuvp;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.knjigepk1.KnjigaKepuGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Controller sloja Grida za knjigu KEPU veleprodaje (knjige_kepu) jednog objekta u periodu
 */
public final class KnjigaKepuVpGridController extends GridController implements GridDataLocator {

    /**
     * Frame holding the header form, the grid and the entry form; every callback here reads or
     * drives its components.
     */
    private KnjigaKepuVp frame = null;
    /**
     * Taken once when the controller is created and reused by every load; it is not closed here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public KnjigaKepuVpGridController(KnjigaKepuVp frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // The header form must already hold an object id and both dates; a null date raises an
            // exception, which the catch below turns into an error response.
            KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql = "SELECT knjige_kepu.kepu_id,"
                    + "knjige_kepu.datum,"
                    + "knjige_kepu.broj,"
                    + "knjige_kepu.opis,"
                    + "knjige_kepu.zaduzenje,"
                    + "knjige_kepu.razduzenje,"
                    + "knjige_kepu.uplata "
                    + "FROM knjige_kepu "
                    + "WHERE knjige_kepu.objekti_id = ? "
                    + "AND knjige_kepu.datum BETWEEN ? AND ? "
                    + "ORDER BY knjige_kepu.datum,knjige_kepu.kepu_id";
            // Bind values follow the order of the three placeholders: object id, then start and
            // end date as java.sql.Date, and BETWEEN includes both ends.
            ArrayList values = new ArrayList();
            values.add(vo.getObjektiId());
            values.add(new java.sql.Date(vo.getPocetniDatum().getTime()));
            values.add(new java.sql.Date(vo.getKrajnjiDatum().getTime()));

            // Maps grid attribute names to qualified columns so filters and sorting chosen in the
            // grid can be turned into SQL on knjige_kepu.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kepuId", "knjige_kepu.kepu_id");
            attribute2dbField.put("datum", "knjige_kepu.datum");
            attribute2dbField.put("broj", "knjige_kepu.broj");
            attribute2dbField.put("opis", "knjige_kepu.opis");
            attribute2dbField.put("zaduzenje", "knjige_kepu.zaduzenje");
            attribute2dbField.put("razduzenje", "knjige_kepu.razduzenje");
            attribute2dbField.put("uplata", "knjige_kepu.uplata");

            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, KnjigaKepuGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, whether a missing header value or a database error, reaches the grid as
            // an error response carrying the exception message instead of propagating.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Posle učitavanja bira prvi red; prazna knjiga otvara formu za unos
     */
    @Override
    public void loadDataCompleted(boolean error) {
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getFormKnjiga().setMode(Consts.READONLY);
            frame.getFormKnjiga().reload();
        } else {
            frame.getGrid().clearSelection();
            // An empty period leaves nothing to show, so the form goes straight to insert with
            // focus on the document number field.
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; outside read-only mode the reload is skipped, so input in
        // an insert or edit in progress is not overwritten.
        if (rowNumber != -1 && frame.getFormKnjiga().getMode() == Consts.READONLY) {
            frame.getFormKnjiga().reload();
        }
    }
}
