/*
 * Loads the cooperant stock grid by calling lager_artikal_usur for the panel's subject and
 * cooperant over ParametriNadzor's period. For each returned article row, it then counts the rows
 * of kartica_artikal_usur for the same subject, cooperant and period, and stores in the row
 * whether that count is above zero. Both queries and the final commit share one connection, taken
 * when the controller is built.
 */
package org.alrorex.usur.izvestaji;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kontroler grida lagera kooperanta: stanje po artiklima za subjekt i kooperanta panela, u periodu
 * iz parametara nadzora.
 */
public class LagerKooperantUsurGridController extends GridController implements GridDataLocator {

    private LagerKooperantUsurPanel frame = null;
    /**
     * Taken once at construction and reused by every loadData call, for both queries and the
     * commit.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public LagerKooperantUsurGridController(LagerKooperantUsurPanel frame) {
        this.frame = frame;
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The dates are read once, so the stock query and every per-article count use the same
            // period.
            Date pocetniDatum = ParametriNadzor.getPocetniJavaSqlDate();
            Date krajnjiDatum = ParametriNadzor.getKrajnjiJavaSqlDate();
            // The order matches the four placeholders: subject, cooperant, start date, end date.
            ArrayList values = new ArrayList();
            values.add(frame.getSubjektiId());
            values.add(frame.getKooperantiId());
            values.add(pocetniDatum);
            values.add(krajnjiDatum);

            HashMap map = new HashMap();
            map.put("artikliId", "o_artikli_id");
            map.put("nazivArtikla", "o_naziv_artikla");
            map.put("jedMere", "o_jed_mere");
            map.put("kolicinaBruto", "o_kolicina_bruto");
            map.put("kolicinaPrimese", "o_kolicina_primese");
            map.put("kolicinaNeto", "o_kolicina_neto");
            map.put("izdataKolicina", "o_izdata_kolicina");
            map.put("obracunKolicina", "o_obracun_kolicina");
            map.put("saldo", "o_saldo");

            // The select lists the nine mapped output columns explicitly.
            Response res = QueryUtil.getQuery(conn,
                    "SELECT o_artikli_id,o_naziv_artikla,o_jed_mere,o_kolicina_bruto,o_kolicina_primese,o_kolicina_neto,"
                    + "o_izdata_kolicina,o_obracun_kolicina,o_saldo FROM lager_artikal_usur(?,?,?,?)",
                    values, map, valueObjectType, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, new HashMap()),
                    false);

            // Red se moze prosiriti samo ako kartica artikla ima stavki.
            if (!res.isError()) {
                // On success QueryUtil answers with a VOListResponse, and its rows here are
                // PrometKooperantArtikalGridVO objects.
                List rows = ((VOListResponse) res).getRows();
                // One statement is prepared and reused for every row; only its parameters change.
                PreparedStatement pstmt = conn.prepareStatement("select count(*) from kartica_artikal_usur(?,?,?,?,?)");
                try {
                    for (int i = 0; i < rows.size(); i++) {
                        PrometKooperantArtikalGridVO vo = (PrometKooperantArtikalGridVO) rows.get(i);
                        // Parameter order is subject, article, cooperant, start date, end date.
                        // Only the article comes from the row; the rest are the same for all rows.
                        pstmt.setInt(1, frame.getSubjektiId());
                        pstmt.setInt(2, vo.getArtikliId());
                        pstmt.setInt(3, frame.getKooperantiId());
                        pstmt.setDate(4, pocetniDatum);
                        pstmt.setDate(5, krajnjiDatum);
                        ResultSet rset = pstmt.executeQuery();
                        // An empty result or a count of 0 gives false; for example, a count of 3
                        // gives true.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } finally {
                    // Runs whether or not a row fails. Any exception then reaches the catch below
                    // and becomes an ErrorResponse.
                    pstmt.close();
                    conn.commit();
                }
            }
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
}
