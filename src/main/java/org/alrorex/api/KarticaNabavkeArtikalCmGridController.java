/*
 * Serves the grid of the customs-warehouse purchase card for one item, acting as both grid
 * controller and data locator. loadData builds a single SQL query bound to the item id read from
 * the owning panel. It hands the grid's paging, filter and sort state to QueryUtil, which maps the
 * result columns to KarticaNabavkeArtiklaCmGridVO attributes. exportGrid only sets the title of
 * the exported grid. The connection is fetched once when the controller is created and is reused
 * by every load.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.cm.KarticaNabavkeArtiklaCmGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kartica nabavke artikla iz carinskog magacina: ulazi (dokumenta_cm) u kojima se artikal nalazi.
 */
public class KarticaNabavkeArtikalCmGridController extends GridController implements GridDataLocator {

    private KarticaNabavkeArtikalCmPanel frame = null;
    /**
     * Taken when the controller is constructed and shared by every loadData call for the
     * controller's whole lifetime.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public KarticaNabavkeArtikalCmGridController(KarticaNabavkeArtikalCmPanel frame) {
        this.frame = frame;
    }

    /**
     * Called by the grid on every load. Any exception from building or running the query is turned
     * into an ErrorResponse that carries its message, so the grid receives an error response
     * instead of an exception.
     */
    public Response loadData(int action, int startIndex,
            Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType,
            Map otherGridParams) {
        try {
            // stavka_ulaza je redni broj stavke unutar ulaza.
            String sql = "SELECT * FROM (SELECT dokumenta_transakcije_cm.transakcije_cm_id,"
                    + "dokumenta_transakcije_cm.dokumenta_id,"
                    + "dokumenta.broj,"
                    + "row_number() OVER (PARTITION BY dokumenta_transakcije_cm.dokumenta_id ORDER BY dokumenta_transakcije_cm.transakcije_cm_id) AS stavka_ulaza,"
                    + "dokumenta_transakcije_cm.artikli_id,"
                    + "dokumenta_transakcije_cm.kolicina,"
                    + "dokumenta_transakcije_cm.deviznacena,"
                    + "dokumenta_transakcije_cm.cenadobavljaca,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "dokumenta.datum,"
                    + "dokumenta_cm.datumracuna "
                    + "FROM dokumenta, dokumenta_cm, dokumenta_transakcije_cm, partneri "
                    + "WHERE dokumenta.dokumenta_id = dokumenta_transakcije_cm.dokumenta_id AND "
                    + "dokumenta.dokumenta_id = dokumenta_cm.dokumenta_id AND "
                    + "partneri.partneri_id = dokumenta_cm.partneri_id) AS kartica "
                    + "WHERE artikli_id = ? "
                    + "ORDER BY datum DESC";

            ArrayList values = new ArrayList();
            // Binds the single placeholder, artikli_id, to the article id exposed by the panel.
            values.add(frame.getArtikalId());

            // Column names are unqualified because the outer query only sees the derived table
            // kartica. Any filter or sort column the grid sends must appear here.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("transakcijeCmId", "transakcije_cm_id");
            attribute2dbField.put("dokumentaId", "dokumenta_id");
            attribute2dbField.put("brojUlaza", "broj");
            attribute2dbField.put("stavkaUlaza", "stavka_ulaza");
            attribute2dbField.put("kolicina", "kolicina");
            attribute2dbField.put("devCena", "deviznacena");
            attribute2dbField.put("dinCena", "cenadobavljaca");
            attribute2dbField.put("sifraPartnera", "partneri_sifra");
            attribute2dbField.put("nazivPartnera", "kratak_naziv");
            attribute2dbField.put("mestoPartnera", "mesto");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("datumRacuna", "datumracuna");

            return QueryUtil.getQuery(conn, sql, values, attribute2dbField,
                    KarticaNabavkeArtiklaCmGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        // Assumes the first component's export options are grid options. Only the title is
        // changed.
        gridOpts.setTitle("Kartica Nabavke Artikla CM");
    }
}
