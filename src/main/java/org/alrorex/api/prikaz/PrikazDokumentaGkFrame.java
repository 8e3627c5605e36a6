/*
 * Shows one document identified by dokumentaId: a header form on top, and below it a split pane
 * with a grid of ledger rows (account, account name, posting date, debit, credit) beside a grid of
 * name/value pairs. Layout and wiring match PrikazDokumentaFrame except for the left grid's VO
 * class, its columns and the controller classes. initComponents builds every control first. The
 * constructor then gives each grid one object as both controller and data locator, attaches the
 * header controller, and calls reload() on the form. Both grids have auto loading off, so rows
 * arrive only through an explicit load.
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
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Pregled knjizenja dokumenta u glavnoj knjizi: zaglavlje, stavke naloga (gridNalog) i sva polja izabrane stavke (gridDetalj).
 */
public class PrikazDokumentaGkFrame extends JPanel {

    /**
     * Each controller stays null until the constructor creates it with this panel as its argument.
     */
    PrikazDokumentaGkZaglavljeFrameController zaglavljeController = null;
    PrikazDokumentaGkGridController gridController = null;
    PrikazDokumentaGkFrameController detaljController = null;
    /**
     * Set before initComponents and before any controller exists, so getDokumentaId already
     * returns the right id once the controllers are created.
     */
    int dokumentaId;
    private Form formPanel = new Form();
    private GridControl gridNalog = new GridControl();
    private GridControl gridDetalj = new GridControl();

    public PrikazDokumentaGkFrame(int dokumentaId) {
        this.dokumentaId = dokumentaId;
        initComponents();
        gridController = new PrikazDokumentaGkGridController(this);
        // One object per grid acts as controller and data locator, so the same class handles grid
        // events and supplies the rows.
        gridNalog.setController(gridController);
        gridNalog.setGridDataLocator(gridController);
        detaljController = new PrikazDokumentaGkFrameController(this);
        gridDetalj.setController(detaljController);
        gridDetalj.setGridDataLocator(detaljController);
        zaglavljeController = new PrikazDokumentaGkZaglavljeFrameController(this);
        // The header controller is attached before reload(), which asks it for the header data;
        // the header is therefore loaded once, here.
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
        // Uses the same header VO and controls as the item view; each attribute name must match a
        // property of this VO.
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

        gridNalog.setAutoLoadData(false);
        // Auto loading is off, so the ledger grid stays empty until a load is requested; its rows
        // are IsecakGkGridVO objects.
        gridNalog.setValueObjectClassName("org.alrorex.VOObjekti.isecak.IsecakGkGridVO");
        IntegerColumn id = new IntegerColumn();
        id.setColumnName("knjigeGlavnaId");
        id.setHeaderColumnName("Id");
        // knjigeGlavnaId is kept in every row but not shown.
        id.setColumnVisible(false);
        gridNalog.getColumnContainer().add(id);
        IntegerColumn konto = new IntegerColumn();
        // kontoId is an IntegerColumn, so the account shows as a plain number in a column 60
        // pixels wide.
        konto.setColumnName("kontoId");
        konto.setHeaderColumnName("Konto");
        konto.setPreferredWidth(60);
        gridNalog.getColumnContainer().add(konto);
        dodajTekst("nazivKonta", "Naziv konta", 250);
        DateColumn datumKnjizenja = new DateColumn();
        datumKnjizenja.setColumnName("datumKnjizenja");
        datumKnjizenja.setHeaderColumnName("Datum knjiž");
        datumKnjizenja.setPreferredWidth(80);
        gridNalog.getColumnContainer().add(datumKnjizenja);
        // Debit and credit use two decimals with grouping; for example, 1500 shows as 1,500.00 in
        // a locale that groups with commas.
        dodajIznos("duguje", "Duguje", 2);
        dodajIznos("potrazuje", "Potražuje", 2);

        gridDetalj.setAutoLoadData(false);
        // The right grid holds propertyName/propertyValue pairs, one row per field.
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
        // A resize weight of 0.7 gives 70% of any extra width to the ledger grid.
        split.setResizeWeight(0.7);
        add(split, BorderLayout.CENTER);
    }

    /**
     * Appends a text column to the left grid only; sirina is the preferred width in pixels.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(sirina);
        gridNalog.getColumnContainer().add(c);
    }

    /**
     * Appends a grouped decimal column with a fixed width of 80 to the left grid; decimala sets
     * the number of digits after the decimal point.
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
