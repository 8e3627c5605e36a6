/*
 * Loads the card grid from the report header. It reads the header's value object from the frame's
 * header form and passes its subject, article, cooperant and date range to the database function
 * kartica_artikal_usur. The function's output columns are then mapped onto the grid's value object
 * attributes. The header form must already hold a value object when the grid loads.
 */
package org.alrorex.usur.izvestaji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kontroler grida kartice: promet izabranog artikla za izabranog kooperanta u periodu iz
 * zaglavlja.
 */
public class KooperantKarticaGridController extends GridController implements GridDataLocator {

    /**
     * Frame whose header form supplies the query parameters; it is set once, in the constructor.
     */
    private KooperantKartica frame = null;

    public KooperantKarticaGridController(KooperantKartica frame) {
        this.frame = frame;
    }

    /**
     * The grid calls this to fetch rows. Paging, filter and sort arguments are passed on to
     * QueryUtil, but otherGridParams is replaced by an empty map.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // The order must match the five placeholders of the function call: subject, article,
            // cooperant, start date, end date.
            ArrayList values = new ArrayList();
            values.add(voz.getSubjektiId());
            values.add(voz.getUsurArtikliId());
            values.add(voz.getKooperantiId());
            values.add(voz.getPocetniDatum());
            values.add(voz.getKrajnjiDatum());

            // Keys are value object attributes and values are the function's output columns; note
            // that cenaKartica reads o_cena.
            HashMap map = new HashMap();
            map.put("transakcijeId", "o_transakcije_id");
            map.put("brojDokumenta", "o_broj_dokumenta");
            map.put("datumDokumenta", "o_datum_dokumenta");
            map.put("kolicinaBruto", "o_kolicina_bruto");
            map.put("kolicinaPrimese", "o_kolicina_primese");
            map.put("kolicinaNeto", "o_kolicina_neto");
            map.put("izdataKolicina", "o_izdata_kolicina");
            map.put("obracunKolicina", "o_obracun_kolicina");
            map.put("cenaKartica", "o_cena");
            map.put("saldo", "o_saldo");

            // QueryUtil binds the values in order, builds one value object per result row, and
            // treats "Y" and "N" as boolean true and false.
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                    "SELECT * FROM kartica_artikal_usur(?,?,?,?,?)",
                    values, map, valueObjectType, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, new HashMap()),
                    false);
        } catch (Exception ex) {
            // Any failure, including a missing header value object, becomes an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
