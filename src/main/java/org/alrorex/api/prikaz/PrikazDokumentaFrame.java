/*
 * Shows one document identified by dokumentaId: a header form on top, and below it a split pane
 * with a grid of the document's item rows beside a grid of name/value pairs. initComponents builds
 * every control and column first. The constructor then gives each grid one object that acts as
 * both its controller and its data locator, attaches the header controller, and calls reload() on
 * the form. Both grids have auto loading turned off, so their rows appear only when a load is
 * explicitly requested. The getters let the controllers, which each receive this panel, reach the
 * id and the three components.
 */
package org.alrorex.api.prikaz;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Pregled robnog dokumenta: zaglavlje, stavke (gridNalog) i sva polja izabrane stavke (gridDetalj).
 */
public class PrikazDokumentaFrame extends JPanel {

    /**
     * Each controller stays null until the constructor creates it with this panel as its argument.
     */
    PrikazDokumentaZaglavljeFrameController zaglavljeController = null;
    PrikazDokumentaGridController gridController = null;
    PrikazDokumentaFrameController detaljController = null;
    /**
     * Set before initComponents and before any controller exists, so getDokumentaId already
     * returns the right id once the controllers are created.
     */
    int dokumentaId;
    private Form formPanel = new Form();
    private GridControl gridNalog = new GridControl();
    private GridControl gridDetalj = new GridControl();

    public PrikazDokumentaFrame(int dokumentaId) {
        this.dokumentaId = dokumentaId;
        initComponents();
        // The same object is both controller and data locator, so one class handles grid events
        // and also supplies the rows.
        gridController = new PrikazDokumentaGridController(this);
        gridNalog.setController(gridController);
        gridNalog.setGridDataLocator(gridController);
        detaljController = new PrikazDokumentaFrameController(this);
        gridDetalj.setController(detaljController);
        gridDetalj.setGridDataLocator(detaljController);
        zaglavljeController = new PrikazDokumentaZaglavljeFrameController(this);
        // The form controller is attached before reload(), because reload asks that controller for
        // the header data; the header is therefore loaded once, during construction.
        formPanel.setFormController(zaglavljeController);
        formPanel.reload();
    }

    public int getDokumentaId() {
        return dokumentaId;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGridNalog() {
        return gridNalog;
    }

    public GridControl getGridDetalj() {
        return gridDetalj;
    }

    private void initComponents() {
        // Each control is bound by its attributeName, so the names below must match properties of
        // this VO class.
        formPanel.setVOClassName("org.alrorex.VOObjekti.robadokumenta.PrikazDokumentZaglavljeVO");
        formPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        TextControl naziv = new TextControl();
        naziv.setAttributeName("nazivDokumenta");
        naziv.setColumns(20);
        TextControl broj = new TextControl();
        broj.setAttributeName("broj");
        broj.setColumns(10);
        DateControl datum = new DateControl();
        datum.setAttributeName("datum");
        CheckBoxControl knjizen = new CheckBoxControl();
        knjizen.setAttributeName("knjizenb");
        knjizen.setText("Knjižen");
        formPanel.add(new JLabel("Dokument"));
        formPanel.add(naziv);
        formPanel.add(new JLabel("Broj"));
        formPanel.add(broj);
        formPanel.add(new JLabel("Datum"));
        formPanel.add(datum);
        formPanel.add(knjizen);

        // With auto loading off, the item grid stays empty until a reload is requested.
        gridNalog.setAutoLoadData(false);
        gridNalog.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.PrikazDokumentTransakcijeGridVO");
        IntegerColumn id = new IntegerColumn();
        id.setColumnName("transakcijeId");
        id.setHeaderColumnName("Id");
        // The hidden id column keeps transakcijeId in every row without showing it.
        id.setColumnVisible(false);
        gridNalog.getColumnContainer().add(id);
        dodajTekst("sifraArtikla", "Šifra", 80);
        dodajTekst("nazivArtikla", "Naziv artikla", 250);
        dodajTekst("jmerArtikla", "JM", 40);
        // Quantity uses 3 decimals and the money columns use 2; for example, 2.5 shows as 2.500 in
        // the quantity column and as 2.50 in the price column.
        dodajIznos("kolicina", "Količina", 3);
        dodajIznos("cena", "Cena", 2);
        dodajIznos("rabat", "Rabat", 2);
        dodajIznos("faktRabat", "Fakt rabat", 2);
        dodajIznos("vrednostStavke", "Vrednost", 2);

        gridDetalj.setAutoLoadData(false);
        // The detail grid uses a generic VO with propertyName and propertyValue, so it shows one
        // row per field rather than one column per field.
        gridDetalj.setValueObjectClassName("org.alrorex.VOObjekti.isecak.PropertiesGkGridVO");
        TextColumn ime = new TextColumn();
        ime.setColumnName("propertyName");
        ime.setHeaderColumnName("Polje");
        ime.setPreferredWidth(150);
        gridDetalj.getColumnContainer().add(ime);
        TextColumn vrednost = new TextColumn();
        vrednost.setColumnName("propertyValue");
        vrednost.setHeaderColumnName("Vrednost");
        vrednost.setPreferredWidth(150);
        gridDetalj.getColumnContainer().add(vrednost);

        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, gridNalog, gridDetalj);
        // A resize weight of 0.7 gives 70% of any extra width to the item grid and 30% to the
        // detail grid.
        split.setResizeWeight(0.7);
        add(split, BorderLayout.CENTER);
    }

    /**
     * Appends a text column to the item grid only; sirina is the preferred width in pixels.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(sirina);
        gridNalog.getColumnContainer().add(c);
    }

    /**
     * Appends a grouped decimal column with a fixed preferred width of 80 to the item grid;
     * decimala sets the number of digits after the decimal point.
     */
    private void dodajIznos(String atribut, String naziv, int decimala) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(decimala);
        c.setGrouping(true);
        c.setPreferredWidth(80);
        gridNalog.getColumnContainer().add(c);
    }
}
