/*
 * Loads the outgoing e-invoice status records of one subject into a grid and sets the title used
 * for export. Each load reads the subject id from the header form's value object, so the grid
 * shows another subject only after it is reloaded following a header change. The class implements
 * both the grid controller and the data locator. It keeps the database connection it took when it
 * was constructed.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodSefGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller and data locator for the outgoing SEF invoice statuses (efaktura_change) of the
 * subject selected in the header form of PregledPojedinacnaZbirnaSefPanel.
 */
public final class PregledEfakturaStatusSefGridController extends GridController implements GridDataLocator {

    private PregledPojedinacnaZbirnaSefPanel frame = null;
    /**
     * Taken once, when the controller is created, and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PregledEfakturaStatusSefGridController(PregledPojedinacnaZbirnaSefPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // A double click only selects the clicked row; it opens nothing.
        frame.getGridStatusPregledIzlazSef().setRowSelectionInterval(rowNumber, rowNumber);
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // Only the subject filter is fixed here, and the base order is by id. QueryUtil adds
            // grid filters and sorting through the attribute map below.
            String sql = "SELECT efaktura_change.id,efaktura_change.status,efaktura_change.datum,efaktura_change.eventid,"
                    + "efaktura_change.comment,efaktura_change.cirinvoiceid,efaktura_change.iznos_racuna,efaktura_change.avans,"
                    + "efaktura_change.nalog,efaktura_change.datum_prometa,efaktura_change.datum_racuna "
                    + "FROM efaktura_change "
                    + "WHERE efaktura_change.subjekti_id = ? "
                    + "ORDER BY efaktura_change.id";
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());

            // Maps each value object attribute to its column, so the keys must match the attribute
            // names of PregledEfakturaStatusPeriodSefGridVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "efaktura_change.id");
            attribute2dbField.put("status", "efaktura_change.status");
            attribute2dbField.put("datum", "efaktura_change.datum");
            attribute2dbField.put("eventId", "efaktura_change.eventid");
            attribute2dbField.put("comment", "efaktura_change.comment");
            attribute2dbField.put("cirInvoiceId", "efaktura_change.cirinvoiceid");
            attribute2dbField.put("iznosRacuna", "efaktura_change.iznos_racuna");
            attribute2dbField.put("avans", "efaktura_change.avans");
            attribute2dbField.put("nalog", "efaktura_change.nalog");
            attribute2dbField.put("datumPrometa", "efaktura_change.datum_prometa");
            attribute2dbField.put("datumRacuna", "efaktura_change.datum_racuna");

            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, PregledEfakturaStatusPeriodSefGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any failure, including a header form without a value object, is returned as an error
            // response carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed. The title has two lines: the
        // fixed text and the subject's short name.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        gridOpts.setTitle("Pregled statusa eFaktura SEF\n" + vo.getKratakNaziv());
    }
}
