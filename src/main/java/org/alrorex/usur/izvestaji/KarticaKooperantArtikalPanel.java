/*
 * Shows, as a read-only grid, the card rows of one article, loaded by calling a database function.
 * The public constructor targets kartica_artikal_usur with five parameters, while the protected
 * one lets subclasses supply another query and its parameters. Parameters are kept in order in
 * values; then jBint builds the columns and an anonymous GridDataLocator. On each load that
 * locator maps value object attributes to the function's o_ result columns and runs the query
 * through QueryUtil on a connection from Konekcija.
 */
package org.alrorex.usur.izvestaji;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kartica jednog artikla za jednog kooperanta u periodu; prikazuje se ispod reda prometa kada se
 * red prosiri.
 */
public class KarticaKooperantArtikalPanel extends JPanel {

    private GridControl gridKartica = new GridControl();
    private String sql;
    /**
     * Query parameters in placeholder order; the locator reuses this list on every load.
     */
    private ArrayList values = new ArrayList();

    /**
     * The order passed on is subject, article id from vo, cooperant, start date, end date: the
     * article comes before the cooperant, unlike the constructor's arguments. For subjektiId 5,
     * kooperantiId 12 and artikliId 7, values becomes [5, 7, 12, pocetniDatum, krajnjiDatum].
     */
    public KarticaKooperantArtikalPanel(int subjektiId, int kooperantiId, PrometKooperantArtikalGridVO vo, Date pocetniDatum, Date krajnjiDatum) {
        this("SELECT * FROM kartica_artikal_usur(?,?,?,?,?)", subjektiId, vo.getArtikliId(), kooperantiId, pocetniDatum, krajnjiDatum);
    }

    /**
     * Za podklase: upit nad funkcijom kartice i njegovi parametri, redom.
     */
    protected KarticaKooperantArtikalPanel(String sql, Object... parametri) {
        // The query text and parameters are stored before jBint builds the locator that reads
        // them.
        this.sql = sql;
        for (Object p : parametri) {
            values.add(p);
        }
        jBint();
    }

    private void jBint() {
        gridKartica.setValueObjectClassName("org.alrorex.VOObjekti.usur.KooperantKarticaArtiklaGridVO");
        TextColumn brojColumn = new TextColumn();
        brojColumn.setColumnName("brojDokumenta");
        brojColumn.setHeaderColumnName("Dokument");
        brojColumn.setPreferredWidth(90);
        gridKartica.getColumnContainer().add(brojColumn);
        DateColumn datumColumn = new DateColumn();
        datumColumn.setColumnName("datumDokumenta");
        datumColumn.setHeaderColumnName("Datum");
        datumColumn.setPreferredWidth(80);
        gridKartica.getColumnContainer().add(datumColumn);
        dodajKolonu("kolicinaBruto", "Bruto");
        dodajKolonu("kolicinaPrimese", "Primese");
        dodajKolonu("kolicinaNeto", "Neto");
        dodajKolonu("izdataKolicina", "Izdato");
        dodajKolonu("obracunKolicina", "Obra\u010dunato");
        dodajKolonu("cenaKartica", "Cena");
        dodajKolonu("saldo", "Saldo");

        // A plain GridController, with no overridden behaviour.
        gridKartica.setController(new GridController());
        gridKartica.setGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                try {
                    HashMap map = new HashMap();
                    // transakcijeId is mapped even though no grid column displays it.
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
                    // GridParams is built from the load arguments with a new empty map;
                    // otherGridParams is not passed on.
                    return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, values, map, valueObjectType, "Y", "N",
                            new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, new HashMap()), false);
                } catch (Exception ex) {
                    // Any exception from the connection or the query comes back as an
                    // ErrorResponse carrying the exception's message.
                    return new ErrorResponse(ex.getMessage());
                }
            }
        });
        setLayout(new BorderLayout());
        add(gridKartica, BorderLayout.CENTER);
    }

    /**
     * The quantity, price and balance columns all show two decimals at a width of 80.
     */
    private void dodajKolonu(String atribut, String naslov) {
        DecimalColumn kolona = new DecimalColumn();
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setDecimals(2);
        kolona.setPreferredWidth(80);
        gridKartica.getColumnContainer().add(kolona);
    }

    public GridControl getGridKartica() {
        return gridKartica;
    }
}
