/*
 * Lays out a titled grid of sales lines for one article and one partner, with reload, export and
 * navigation controls above it. The columns cover date, document number, object code and name,
 * quantity, prices, discount and till. The constructor stores the ids, builds the components and
 * columns, then creates ProdajaArtikalKupacGridController with this panel and uses it as both
 * controller and data locator. The ids are exposed through getters, and the title text is set
 * last, into a label that is already placed.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Prodaja artikla kupcu kroz servisne naloge, iz ProdajaArtikalKupacGridController.
 */
public class ProdajaArtikalKupacServisPanel extends JPanel {

    ProdajaArtikalKupacGridController gridController = null;
    int artikalId;
    int partneriId;
    String naslov;
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private LabelControl labelNaslov = new LabelControl();

    public ProdajaArtikalKupacServisPanel(int artikalId, int partneriId, String naslov) {
        this.artikalId = artikalId;
        this.partneriId = partneriId;
        this.naslov = naslov;
        initComponents();
        gridController = new ProdajaArtikalKupacGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getArtikalId() {
        return artikalId;
    }

    public int getPartneriId() {
        return partneriId;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        // Binding the buttons to the grid lets them act on it; adding them to jPanel1 alone would
        // only display them.
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // The column names added below must match attributes of this value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.ProdajaArtiklaKupacGridVO");

        DateColumn datum = new DateColumn();
        datum.setColumnName("datum");
        datum.setHeaderColumnName("Datum");
        datum.setPreferredWidth(80);
        grid.getColumnContainer().add(datum);
        dodajTekst("broj", "Broj dok", 70);
        dodajTekst("objektiSifra", "Objekat", 60);
        dodajTekst("nazivObjekta", "Naziv objekta", 150);
        // Quantity keeps three decimals, while the prices and discount keep two.
        dodajIznos("kolicina", "Količina", 3);
        dodajIznos("vpcena", "VP cena", 2);
        dodajIznos("mpcena", "MP cena", 2);
        dodajIznos("rabat", "Rabat", 2);
        dodajTekst("kasa", "Kasa", 60);

        setLayout(new BorderLayout());
        // The title sits above the button row, both at the top, and the grid fills the remaining
        // space.
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    /**
     * Text columns here can be filtered and sorted by the user; sirina is the width in pixels.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setColumnFilterable(true);
        c.setColumnSortable(true);
        c.setPreferredWidth(sirina);
        grid.getColumnContainer().add(c);
    }

    /**
     * Numeric column with decimala decimals and thousands grouping, so 12345.6 with two decimals
     * shows as 12,345.60 (separators follow the locale). The width is fixed at 80.
     */
    private void dodajIznos(String atribut, String naziv, int decimala) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(decimala);
        c.setGrouping(true);
        c.setPreferredWidth(80);
        grid.getColumnContainer().add(c);
    }
}
