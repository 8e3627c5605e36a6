/*
 * Acts as both the grid controller and the grid's data locator for rows returned by the database
 * function kartica_ambalaza_java. Each load reads the object id, the article id and two dates from
 * the owning panel and passes them as the function's four parameters. It maps result columns to
 * KarticaAmbalazeGridVO attributes and hands everything to QueryUtil together with the grid's
 * filter, sort and paging parameters. Cells in the duguje, potrazuje and saldo columns are painted
 * red when negative. An export sets a fixed title on the grid's export options.
 */
package org.alrorex.api;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.KarticaAmbalazeGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KarticaAmbalazeGridController extends GridController implements GridDataLocator {

    private KarticaAmbalazePanel frame = null;
    /**
     * Fetched once, when the controller is created, and reused for every load afterwards.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public KarticaAmbalazeGridController(KarticaAmbalazePanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        //negativne vrednosti se boje crveno
        if ((attributedName.equals("duguje")) || (attributedName.equals("potrazuje")) || (attributedName.equals("saldo"))) {
            // compareTo returns -1 only for negative values. For example, -5.00 gets the red
            // colour, while 0 and positive amounts fall through to the superclass colour.
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
        }
        //vracas super klasu da ona uradi ostalo
        return super.getBackgroundColor(row, attributedName, value);
    }   
     

    /**
     * Neophodni override da be se Controller ponasao kao DataLocator.
     *
     * Pribavljanje podataka za grid iz funkcije kartica_ambalaza_java.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The article id is wrapped in parentheses and passed as a string. For example, 42
            // becomes "(42)" and fills the second placeholder.
            String idArt = "(" + frame.getArtikalId() + ")";
            String sql = "SELECT naziv_objekta,sifra,naziv_artikla,jed_mere,dokumenta_id,ambalaza_id,partneri_id,sifra_partnera,naziv_partnera,mesto_partnera,adresa_partnera,duguje,potrazuje," +
                    "datum,broj,vrstadokumenta_id,naziv_dokumenta,saldo FROM kartica_ambalaza_java(?,?,?,?) ORDER BY datum,ambalaza_id";
            // The order of the values must match the four placeholders: object id, article id
            // string, first date, second date.
            ArrayList values = new ArrayList();
            values.add(frame.getObjekatId());
            values.add(idArt);
            values.add(frame.getPrviDatum());
            values.add(frame.getDrugiDatum());
            /**
             * Podrazumevni mapping polja u bazi sa varijablama klase.
             * Openswing koristi HasMap za mapiranje.
             */
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("nazivObjekta", "naziv_objekta");
            attribute2dbField.put("sifra", "sifra");
            attribute2dbField.put("nazivArtikla", "naziv_artikla");
            attribute2dbField.put("jedMere", "jed_mere");
            attribute2dbField.put("dokumentaId", "dokumenta_id");
            attribute2dbField.put("ambalazaId", "ambalaza_id");
            attribute2dbField.put("partneriId", "partneri_id");
            attribute2dbField.put("sifraPartnera", "sifra_partnera");
            attribute2dbField.put("nazivPartnera", "naziv_partnera");
            attribute2dbField.put("mestoPartnera", "mesto_partnera");
            attribute2dbField.put("adresaPartnera", "adresa_partnera");
            attribute2dbField.put("duguje", "duguje");
            attribute2dbField.put("potrazuje", "potrazuje");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("broj", "broj");
            attribute2dbField.put("vrstadokumentaId", "vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta", "naziv_dokumenta");
            attribute2dbField.put("saldo", "saldo");
            // The map's keys must be the VO attribute names and its values the column names
            // selected above. QueryUtil uses the map to fill KarticaAmbalazeGridVO objects and to
            // translate the grid's filter and sort columns.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, KarticaAmbalazeGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any exception, including one thrown by the panel getters, becomes an ErrorResponse,
            // so the grid shows an error instead of rows.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Podesavanje naslova pri eksportovanju grid tabele.
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component export option as the grid's and sets its title before the
        // export runs.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Kartica Ambalae";
        gridOpts.setTitle(naslov);
    }
}
