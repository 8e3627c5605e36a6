/*
 * Supplies the item lines of the document selected in the panel's main grid, joined with article
 * and object data. loadData copies the selected row's document id into pk on each call and builds
 * the query from it. getBigDecimalFromString is a standalone helper that parses a plus-separated
 * list of numbers.
 */
package org.alrorex.api.prikaz;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.RacunPartnerVO;
import org.alrorex.VOObjekti.robadokumenta.RacunStavkeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class RacunPartnerStavkeGridController extends GridController implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private RacunPartnerPanel frame = null;
    /**
     * Document id of the last selected row. It starts at 0 and keeps its last value when no row is
     * selected, so a load without a selection repeats the previous document's lines.
     */
    private int pk = 0;

    public RacunPartnerStavkeGridController(RacunPartnerPanel _frame) {
        frame = _frame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                RacunPartnerVO gridVO = (RacunPartnerVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getDokumentaId();
            }

            // The inner join on objekti leaves out lines whose objekti_id has no matching object
            // row.
            String sql = "SELECT dokumenta_transakcije.transakcije_id,"
                    + "dokumenta_transakcije.dokumenta_id,"
                    + "dokumenta_transakcije.artikli_id,"
                    + "dokumenta_transakcije.objekti_id,"
                    + "dokumenta_transakcije.valuta,"
                    + "objekti.objekti_sifra,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "dokumenta_transakcije.kolicina,"
                    + "dokumenta_transakcije.prodajnacena,"
                    + "dokumenta_transakcije.vredstavke,"
                    + "(select rabat_u_string_tran(dokumenta_transakcije.transakcije_id)) as rabat_string "
                    + "FROM artikli, dokumenta_transakcije, objekti "
                    + "WHERE dokumenta_transakcije.artikli_id = artikli.artikli_id "
                    + "AND dokumenta_transakcije.objekti_id = objekti.objekti_id "
                    + "AND dokumenta_transakcije.dokumenta_id = " + pk + " "
                    + "ORDER BY dokumenta_transakcije.transakcije_id";


            Map attribute2dbField = new HashMap();
            attribute2dbField.put("transakcijeId", "dokumenta_transakcije.transakcije_id");
            attribute2dbField.put("dokumentaId", "dokumenta_transakcije.dokumenta_id");
            attribute2dbField.put("artikliId", "dokumenta_transakcije.artikli_id");
            attribute2dbField.put("objektiId", "dokumenta_transakcije.objekti_id");
            attribute2dbField.put("sifraObjekta", "objekti.objekti_sifra");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("kolicina", "dokumenta_transakcije.kolicina");
            attribute2dbField.put("rabatString", "rabat_string");
            attribute2dbField.put("valuta", "dokumenta_transakcije.valuta");
            attribute2dbField.put("prodajnaCena", "dokumenta_transakcije.prodajnacena");
            attribute2dbField.put("vredStavke", "dokumenta_transakcije.vredstavke");

            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    RacunStavkeGridVO.class,
                    "1",
                    "0",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Errors, including a failed cast of the selected row, come back as an error message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Splits on the literal plus sign and parses each part, so "10+5.5" gives [10, 5.5]. split
     * drops trailing empty parts, so "10+" gives [10]. A leading or doubled plus leaves an empty
     * part, which makes BigDecimal throw NumberFormatException, as do spaces or other non-numeric
     * text. Null text throws NullPointerException.
     */
    public ArrayList<BigDecimal> getBigDecimalFromString(String text) {
        ArrayList<BigDecimal> list = new ArrayList();
        // The plus is escaped because split takes a regular expression, where a bare + is a
        // quantifier.
        String delimiter = "\\+";
        String[] temp = text.split(delimiter);
        for (int i = 0; i < temp.length; i++) {
            list.add(new BigDecimal(temp[i]));
        }

        return list;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }
}
