/*
 * Loads and exports a grid of stock for one article. loadData calls the database function
 * lager_artikal_cm_stavka with the subject, article and date taken from the owning
 * LagerArtikalCmPanel. QueryUtil then turns each row into a LagerArtiklaCmGridVO while applying
 * the grid's filters, sorting and paging. The controller also colours the tarifeStopa column and
 * sets the export title. The panel must be passed to the constructor, because every load reads its
 * current values.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.cm.LagerArtiklaCmGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class LagerArtikalCmGridController extends GridController implements GridDataLocator {

    /**
     * The owning panel, whose getters supply the three query parameters on each load.
     */
    private LagerArtikalCmPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public LagerArtikalCmGridController(LagerArtikalCmPanel frame) {
        this.frame = frame;
    }

    /**
     * Double-clicking a row does nothing.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }
    /**
     * Callback method called after data are loaded.
     * If an error occours during loading data, error will be true.
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Return the background color used to display the background of a cell grid
     * @param row row number, zero-based
     * @param attributedName column name
     * @param value cell value associated to the model
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Cells of the tarifeStopa column get a light red background; every other column keeps the
        // grid's default colour.
        if (attributedName.equals("tarifeStopa")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            String sql = "SELECT objekti_id,sifra_objekta,naziv_objekta,mesto_objekta,broj_ulaza,id_ulaza,stavka_ulaza,zaliha,cenadobavljaca,"
                    + "dinarskavrednost,deviznacena,deviznavrednost "
                    + "FROM lager_artikal_cm_stavka(?,?,?) "
                    + "ORDER BY sifra_objekta,broj_ulaza,stavka_ulaza";

            // These values fill the three ? markers in order, so subject, article and date must
            // stay in this sequence.
            ArrayList values = new ArrayList();
            values.add(frame.getSubjektiId());
            values.add(frame.getArtikalId());
            values.add(frame.getDatum());

            // Maps each VO attribute to its result column, so QueryUtil can turn a filter or sort
            // on a grid column into SQL and copy each column into the matching attribute.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("idObjekta", "objekti_id");
            attribute2dbField.put("sifraObjekta", "sifra_objekta");
            attribute2dbField.put("nazivObjekta", "naziv_objekta");
            attribute2dbField.put("mestoObjekta", "mesto_objekta");
            attribute2dbField.put("brojUlaza", "broj_ulaza");
            attribute2dbField.put("idUlaza", "id_ulaza");
            attribute2dbField.put("stavkaUlaza", "stavka_ulaza");
            attribute2dbField.put("zaliha", "zaliha");
            attribute2dbField.put("dinarskaCena", "cenadobavljaca");
            attribute2dbField.put("dinarskaVrednost", "dinarskavrednost");
            attribute2dbField.put("deviznaCena", "deviznacena");
            attribute2dbField.put("deviznaVrednost", "deviznavrednost");


            // "Y" and "N" are passed as the database values for boolean true and false. GridParams
            // carries the grid's action, start row, filters and sort columns.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, LagerArtiklaCmGridVO.class, "Y", "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false);


        } catch (Exception ex) {
            // Any failure, including one from the panel getters, is returned to the grid as an
            // ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and the cast assumes they are a
        // GridExportOptions.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Lager Artikla";
        gridOpts.setTitle(naslov);
    }
}
