/*
 * Shows the lines of one purchase pallet: each line is one supplier with crate count, gross weight
 * and net weight. The constructor builds the columns, a plain GridController and an anonymous data
 * locator that forwards to ucitajStavke. That method queries otkup_palete_stavke joined to
 * partneri by the pallet id of the VO passed in. The panel has no toolbar and holds only the grid.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.alrorex.VOObjekti.otkup.KarticaOtkupaArtiklaGridVO;
import org.alrorex.VOObjekti.otkup.OtkupPaletePrikazGridVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Stavke jedne palete otkupa (otkupljivac, gajbe, bruto i neto), prikazane ispod reda palete u
 * OtkupPaletePanel.
 */
public class OtkupPaletaPanel extends JPanel {

    int subjektiId;
    int objektiId;
    OtkupPaletePrikazGridVO paletaVO;
    /**
     * Configured entirely in the constructor and exposed through getGrid.
     */
    private GridControl grid = new GridControl();

    public OtkupPaletaPanel(int subjektiId, int objektiId, OtkupPaletePrikazGridVO paletaVO) {
        this.subjektiId = subjektiId;
        this.objektiId = objektiId;
        this.paletaVO = paletaVO;
        // Rows are mapped to KarticaOtkupaArtiklaGridVO, so each column name below must be one of
        // its attributes.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.otkup.KarticaOtkupaArtiklaGridVO");
        dodajTekst("sifraPartnera", "Šifra", 70);
        dodajTekst("nazivPartnera", "Otkupljivač", 200);
        dodajTekst("mestoPartnera", "Mesto", 120);
        // The crate count is an integer column with a width of 60.
        IntegerColumn gajbi = new IntegerColumn();
        gajbi.setColumnName("brojGajbiUlaz");
        gajbi.setHeaderColumnName("Gajbi");
        gajbi.setPreferredWidth(60);
        grid.getColumnContainer().add(gajbi);
        dodajTezinu("brutoTezinaUlaz", "Bruto");
        dodajTezinu("netoTezinaUlaz", "Neto");
        // A plain GridController provides default behaviour. The rows come only from the data
        // locator set next.
        grid.setController(new GridController());
        // The locator ignores valueObjectType because ucitajStavke always maps to
        // KarticaOtkupaArtiklaGridVO.
        grid.setGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                return ucitajStavke(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams);
            }
        });
        setLayout(new BorderLayout());
        add(grid, BorderLayout.CENTER);
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Binds the pallet id from paletaVO as the only parameter and takes a connection from
     * Konekcija on each call. Any exception is returned as an ErrorResponse carrying its message.
     */
    private Response ucitajStavke(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Map otherGridParams) {
        try {
            // Returns only the lines of the given pallet, ordered by partner code.
            String sql = "SELECT otkup_palete_stavke.broj_gajbi_ulaz,otkup_palete_stavke.bruto_tezina_ulaz,"
                    + "otkup_palete_stavke.neto_tezina_ulaz,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                    + "FROM otkup_palete_stavke, partneri "
                    + "WHERE otkup_palete_stavke.partneri_id = partneri.partneri_id "
                    + "AND otkup_palete_stavke.otkup_palete_id = ? "
                    + "ORDER BY partneri.partneri_sifra";
            ArrayList values = new ArrayList();
            values.add(paletaVO.getOtkupPaleteId());
            // The database fields are table-qualified because the query is a plain join with no
            // derived table. Filter and sort clauses built from this map refer to the joined
            // tables directly.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("brojGajbiUlaz", "otkup_palete_stavke.broj_gajbi_ulaz");
            attribute2dbField.put("brutoTezinaUlaz", "otkup_palete_stavke.bruto_tezina_ulaz");
            attribute2dbField.put("netoTezinaUlaz", "otkup_palete_stavke.neto_tezina_ulaz");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, values, attribute2dbField,
                    KarticaOtkupaArtiklaGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * No filter or sort flags are set, so these columns keep the grid's defaults.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(sirina);
        grid.getColumnContainer().add(c);
    }

    /**
     * Weights are shown with two decimals and no grouping separator, at a width of 80.
     */
    private void dodajTezinu(String atribut, String naziv) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(2);
        c.setPreferredWidth(80);
        grid.getColumnContainer().add(c);
    }
}
