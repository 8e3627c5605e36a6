/*
 * Shows the stock of one item in the customs warehouse, per object and entry, on a given date. The
 * constructor stores subject, item, date and title, builds the toolbar and columns, then creates a
 * LagerArtikalCmGridController for this panel and sets it as both controller and data locator. The
 * values are exposed only through getters and have no setters, so they stay fixed for the panel's
 * lifetime. To query another item or date, a new panel is needed.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;

import javax.swing.JPanel;

import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Lager artikla u carinskom magacinu po objektima i ulazima na datum, iz LagerArtikalCmGridController.
 */
public class LagerArtikalCmPanel extends JPanel {

    LagerArtikalCmGridController gridController = null;
    int subjektiId;
    int artikalId;
    /**
     * A java.sql.Date, handed out unchanged by getDatum.
     */
    Date datum;
    String naslov;
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private LabelControl labelNaslov = new LabelControl();

    public LagerArtikalCmPanel(int subjektiId, int artikalId, Date datum, String naslov) {
        this.subjektiId = subjektiId;
        this.artikalId = artikalId;
        this.datum = datum;
        this.naslov = naslov;
        initComponents();
        gridController = new LagerArtikalCmGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getSubjektiId() {
        return subjektiId;
    }

    public int getArtikalId() {
        return artikalId;
    }

    public Date getDatum() {
        return datum;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Every column name added below must be an attribute of this value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.cm.LagerArtiklaCmGridVO");

        dodajTekst("sifraObjekta", "Objekat", 60);
        dodajTekst("nazivObjekta", "Naziv objekta", 150);
        dodajTekst("mestoObjekta", "Mesto", 100);
        dodajTekst("brojUlaza", "Broj ulaza", 70);
        // The entry line number and the stock quantity are added as text columns, so they can be
        // filtered and sorted like the other text columns.
        dodajTekst("stavkaUlaza", "Stav", 50);
        dodajTekst("zaliha", "Zaliha", 70);
        // Prices use four decimals and values use two. For example, dinarskaCena 12.3456 is shown
        // with four decimal places, while dinarskaVrednost is rounded to two.
        dodajIznos("dinarskaCena", "Din cena", 4);
        dodajIznos("dinarskaVrednost", "Din vrednost", 2);
        dodajIznos("deviznaCena", "Dev cena", 4);
        dodajIznos("deviznaVrednost", "Dev vrednost", 2);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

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
     * The decimal count is set per call. Width is fixed at 90, and unlike the text columns these
     * are not made filterable or sortable.
     */
    private void dodajIznos(String atribut, String naziv, int decimala) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(decimala);
        c.setGrouping(true);
        c.setPreferredWidth(90);
        grid.getColumnContainer().add(c);
    }
}
