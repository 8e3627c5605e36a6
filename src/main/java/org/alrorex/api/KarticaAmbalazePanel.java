/*
 * Shows a titled, read-only OpenSwing grid whose rows come from KarticaAmbalazeGridController,
 * with reload, export and navigation controls above it. The constructor stores the object id,
 * article id, date range and title before building the controller, which receives this panel and
 * can read those values back through the getters. initComponents must run before the controller is
 * attached, because it wires the buttons, the value object class and all columns into the grid.
 * Each column name is matched to a property of the named value object class, so the columns and
 * that class must agree on property names.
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
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Kartica ambalaze: promene ambalaze artikla u objektu za period, iz KarticaAmbalazeGridController.
 */
public class KarticaAmbalazePanel extends JPanel {

    /**
     * Stays null until the constructor builds it after initComponents; it serves as both the
     * grid's controller and its data locator.
     */
    KarticaAmbalazeGridController gridController = null;
    int objekatId;
    int artikalId;
    Date prviDatum;
    Date drugiDatum;
    String naslov;
    /**
     * Grid and toolbar controls are created at field initialisation, so they exist before
     * initComponents wires them together.
     */
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private LabelControl labelNaslov = new LabelControl();

    public KarticaAmbalazePanel(int objekatId, int artikalId, Date prviDatum, Date drugiDatum, String naslov) {
        this.objekatId = objekatId;
        this.artikalId = artikalId;
        this.prviDatum = prviDatum;
        this.drugiDatum = drugiDatum;
        this.naslov = naslov;
        // Runs first so the buttons, value object class and columns are all set on the grid before
        // the controller is attached.
        initComponents();
        // Created after every field is assigned, so a call back into this panel's getters from the
        // controller sees the constructor's values.
        gridController = new KarticaAmbalazeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // The title is applied last, after initComponents has placed the label in the top panel.
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getObjekatId() {
        return objekatId;
    }

    public int getArtikalId() {
        return artikalId;
    }

    public Date getPrviDatum() {
        return prviDatum;
    }

    public Date getDrugiDatum() {
        return drugiDatum;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        // Linking the buttons and navigator to the grid makes them act on it; placing them in
        // jPanel1 only decides where they appear.
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // The grid fills instances of this class by name, so each column name below must match one
        // of its properties.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.KarticaAmbalazeGridVO");

        // The date column is added directly with width 80; unlike the text columns, filtering and
        // sorting are not turned on for it here.
        DateColumn datum = new DateColumn();
        datum.setColumnName("datum");
        datum.setHeaderColumnName("Datum");
        datum.setPreferredWidth(80);
        grid.getColumnContainer().add(datum);
        dodajTekst("broj", "Broj dok", 70);
        dodajTekst("nazivDokumenta", "Dokument", 150);
        dodajTekst("sifraPartnera", "Šifra", 70);
        dodajTekst("nazivPartnera", "Partner", 200);
        dodajTekst("sifra", "Šifra amb", 70);
        dodajTekst("nazivArtikla", "Ambalaža", 150);
        dodajTekst("jedMere", "JM", 40);
        // Each amount column shows two decimals with digit grouping, for example 12345.6 appears
        // as 12,345.60 under a locale that groups with commas.
        dodajIznos("duguje", "Duguje");
        dodajIznos("potrazuje", "Potražuje");
        dodajIznos("saldo", "Saldo");

        setLayout(new BorderLayout());
        // The title sits above the toolbar inside one NORTH panel, and the grid in CENTER takes
        // all remaining space.
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    /**
     * Only columns added through this helper get filtering and sorting; order of calls sets the
     * left-to-right column order.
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
     * Width is fixed at 90 for every amount column, and filtering and sorting are not enabled
     * here.
     */
    private void dodajIznos(String atribut, String naziv) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(2);
        c.setGrouping(true);
        c.setPreferredWidth(90);
        grid.getColumnContainer().add(c);
    }
}
