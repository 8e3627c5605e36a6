/*
 * Screen for correcting ledger postings. A header form collects subject, document type, status
 * filter and a date range, and its button clears both grids and reloads the summary grid in the
 * first tab. The second tab holds a grid of posting rows above a form that follows the selected
 * row through linkGrid on knjigeGlavnaId. Every form and grid gets its own controller, each
 * constructed with this panel, and the getters expose the components. Neither grid loads
 * automatically, so data appears only through the button, the reload buttons or explicit calls on
 * the grids.
 */
package org.alrorex.finansije.korekcije;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import org.alrorex.api.SubjektGkComboDataLocator;
import org.alrorex.api.VrstaDokumentaGkComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Korekcija glavne knjige: zaglavlje (subjekt, vrsta dokumenta, status naloga, period), tab sa
 * zbirnim pregledom naloga (nalog_ravnoteza_java) i tab sa stavkama izabranog naloga
 * (knjige_glavna) i formom jedne stavke.
 */
public class KorekcijaGk extends JPanel {

    /**
     * The four controllers and two combo locators are created in the constructor after
     * initComponents, so the components they reach through this panel already exist.
     */
    KorekcijaGkZaglavljeDetaljFrameController zaglavljeController = null;
    NalogZbirGridController zbirController = null;
    NalogGridController nalogController = null;
    NalogDetaljController detaljController = null;
    SubjektGkComboDataLocator comboLocatorSub = null;
    VrstaDokumentaGkComboDataLocator comboLocatorVd = null;
    /**
     * Set of primary-key attributes for linkGrid; it is rebuilt on every poveziSaGrid call.
     */
    HashSet pkKnjige;

    private Form formZaglavlje = new Form();
    private Form formKnjigeGlavna = new Form();
    private GridControl gridNalogZbirno = new GridControl();
    private GridControl gridKnjigeGlavna = new GridControl();
    /**
     * subjekt and vrstaDokumenta are lookup combos filled by the locators, while statusNalog is a
     * plain combo fed by the STATUSNALOG domain.
     */
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl vrstaDokumenta = new ComboBoxVOControl();
    private ComboBoxControl statusNalog = new ComboBoxControl();
    private JTabbedPane tabNalog = new JTabbedPane();
    /**
     * navigatorBar1 drives the summary grid, and navigatorBar2 drives the detail form's link to
     * the posting grid.
     */
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private NavigatorBar navigatorBar2 = new NavigatorBar();

    public KorekcijaGk() {
        // The keys of xmlFiles are language codes, so setLanguage("SR") below selects the
        // xml/Resources_sr.xml entry.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // 0 = svi nalozi, 1 = nalozi u neravnotezi (kao izbor u NalogFinansije)
        Domain statusDomain = new Domain("STATUSNALOG");
        statusDomain.addDomainPair(new Integer(0), "Svi nalozi");
        statusDomain.addDomainPair(new Integer(1), "Neravnoteža");
        // domains is keyed by domain id, which statusNalog later names through setDomainId.
        domains.put(statusDomain.getDomainId(), statusDomain);
        // Constructing ClientSettings makes it the instance that getInstance() returns. This runs
        // before initComponents, so the STATUSNALOG domain is already registered when the status
        // combo is bound to it.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        initComponents();

        comboLocatorSub = new SubjektGkComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns start hidden, and only subjektiSifra and kratakNaziv are then shown.
        // Each addCombo2ParentLink copies the chosen lookup row's attribute into the header
        // attribute of the same name, so picking a subject sets subjektiId, subjektiSifra and
        // kratakNaziv together.
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 250);

        comboLocatorVd = new VrstaDokumentaGkComboDataLocator();
        vrstaDokumenta.setComboDataLocator(comboLocatorVd);
        vrstaDokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.VrstaDokumentaLookupVO");
        vrstaDokumenta.setAllColumnVisible(false);
        // Document type follows the same pattern: vrstaDokumentaId and nazivDokumenta are copied
        // and shown, at widths 40 and 250.
        vrstaDokumenta.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaId");
        vrstaDokumenta.setVisibleColumn("vrstaDokumentaId", true);
        vrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaId", 40);
        vrstaDokumenta.addCombo2ParentLink("nazivDokumenta", "nazivDokumenta");
        vrstaDokumenta.setVisibleColumn("nazivDokumenta", true);
        vrstaDokumenta.setPreferredWidthColumn("nazivDokumenta", 250);

        zaglavljeController = new KorekcijaGkZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(zaglavljeController);

        zbirController = new NalogZbirGridController(this);
        gridNalogZbirno.setController(zbirController);
        gridNalogZbirno.setGridDataLocator(zbirController);
        // With auto loading off, the summary grid stays empty until prikaziNaloge or its reload
        // button asks for data; READONLY keeps it out of edit mode.
        gridNalogZbirno.setAutoLoadData(false);
        gridNalogZbirno.setMode(Consts.READONLY);

        nalogController = new NalogGridController(this);
        gridKnjigeGlavna.setController(nalogController);
        gridKnjigeGlavna.setGridDataLocator(nalogController);
        // The posting grid also waits for an explicit load; unlike the summary grid, it is not set
        // READONLY and has edit, save and delete buttons.
        gridKnjigeGlavna.setAutoLoadData(false);

        detaljController = new NalogDetaljController(this);
        formKnjigeGlavna.setFormController(detaljController);
        // The detail form starts read-only, and its own edit button is bound in initComponents.
        formKnjigeGlavna.setMode(Consts.READONLY);

        // Linking runs last, after the form and the posting grid both have their controllers, so
        // linkGrid connects fully configured components.
        poveziSaGrid();
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.gk.KorekcijaGkZaglavljeVO");
        // Through dodaj, the header holds two label/control pairs per row, at grid columns 0-1 and
        // 2-3. Subject, document type and status fill rows 0 to 2 on the left, the dates fill rows
        // 0 and 1 on the right, and the button sits at column 3, row 2, under the date controls.
        formZaglavlje.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        vrstaDokumenta.setAttributeName("vrstaDokumentaId");
        statusNalog.setAttributeName("statusNalog");
        statusNalog.setDomainId("STATUSNALOG");
        DateControl prviDatum = new DateControl();
        prviDatum.setAttributeName("prviDatum");
        DateControl drugiDatum = new DateControl();
        drugiDatum.setAttributeName("drugiDatum");
        JButton prikazi = new JButton("Prikaži naloge");
        // The button only calls prikaziNaloge; nothing here saves or checks the header values
        // first.
        prikazi.addActionListener(e -> prikaziNaloge());
        dodaj(formZaglavlje, 0, 0, "Subjekt", subjekt);
        dodaj(formZaglavlje, 1, 0, "Vrsta dokumenta", vrstaDokumenta);
        dodaj(formZaglavlje, 2, 0, "Nalozi", statusNalog);
        dodaj(formZaglavlje, 0, 2, "Od datuma", prviDatum);
        dodaj(formZaglavlje, 1, 2, "Do datuma", drugiDatum);
        formZaglavlje.add(prikazi, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));

        // tab 0: zbirni pregled naloga
        ReloadButton reloadButton1 = new ReloadButton();
        gridNalogZbirno.setReloadButton(reloadButton1);
        gridNalogZbirno.setNavBar(navigatorBar1);
        gridNalogZbirno.setValueObjectClassName("org.alrorex.VOObjekti.gk.NalogZbirGridVO");
        // The two booleans are visible and editable-in-edit-mode; the summary grid hides only its
        // id column and passes false for editing on every column.
        kolona(gridNalogZbirno, new IntegerColumn(), "dokumentaId", "Id", false, false);
        kolona(gridNalogZbirno, new TextColumn(), "brojDokumenta", "Broj", true, false);
        kolona(gridNalogZbirno, new IntegerColumn(), "vrstaDokumentaId", "VD", true, false);
        kolona(gridNalogZbirno, new TextColumn(), "nazivDokumenta", "Naziv", true, false);
        kolona(gridNalogZbirno, new DateColumn(), "datum", "Datum", true, false);
        kolona(gridNalogZbirno, iznos(), "duguje", "Duguje", true, false);
        kolona(gridNalogZbirno, iznos(), "potrazuje", "Potražuje", true, false);
        kolona(gridNalogZbirno, iznos(), "saldo", "Saldo", true, false);
        JPanel zbirDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        zbirDugmad.add(reloadButton1);
        zbirDugmad.add(navigatorBar1);
        JPanel zbirPanel = new JPanel(new BorderLayout());
        zbirPanel.add(zbirDugmad, BorderLayout.NORTH);
        zbirPanel.add(gridNalogZbirno, BorderLayout.CENTER);

        // tab 1: stavke izabranog naloga; u gridu se menjaju devizni iznosi
        ReloadButton reloadButton2 = new ReloadButton();
        EditButton editButton1 = new EditButton();
        SaveButton saveButton1 = new SaveButton();
        DeleteButton deleteButton1 = new DeleteButton();
        gridKnjigeGlavna.setReloadButton(reloadButton2);
        gridKnjigeGlavna.setEditButton(editButton1);
        gridKnjigeGlavna.setSaveButton(saveButton1);
        gridKnjigeGlavna.setDeleteButton(deleteButton1);
        // Only the two foreign-currency columns pass true as the last argument, so in edit mode
        // they are the only cells that accept input; the id column is hidden.
        gridKnjigeGlavna.setValueObjectClassName("org.alrorex.VOObjekti.gk.KnjigeGlavnaGridVO");
        kolona(gridKnjigeGlavna, new IntegerColumn(), "knjigeGlavnaId", "Id", false, false);
        kolona(gridKnjigeGlavna, new IntegerColumn(), "vrstaDokumentaId", "VD", true, false);
        kolona(gridKnjigeGlavna, new IntegerColumn(), "kontoId", "Konto", true, false);
        kolona(gridKnjigeGlavna, new TextColumn(), "nazivKonta", "Naziv konta", true, false);
        kolona(gridKnjigeGlavna, new TextColumn(), "sifraPartnera", "Partner", true, false);
        kolona(gridKnjigeGlavna, new DateColumn(), "datumKnjizenja", "Datum knjiženja", true, false);
        kolona(gridKnjigeGlavna, new TextColumn(), "brojRacuna", "Račun", true, false);
        kolona(gridKnjigeGlavna, iznos(), "duguje", "Duguje", true, false);
        kolona(gridKnjigeGlavna, iznos(), "potrazuje", "Potražuje", true, false);
        kolona(gridKnjigeGlavna, iznos(), "dugujeDev", "Duguje dev.", true, true);
        kolona(gridKnjigeGlavna, iznos(), "potrazujeDev", "Potražuje dev.", true, true);
        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridDugmad.add(reloadButton2);
        gridDugmad.add(editButton1);
        gridDugmad.add(saveButton1);
        gridDugmad.add(deleteButton1);
        JPanel gridPanel = new JPanel(new BorderLayout());
        gridPanel.add(gridDugmad, BorderLayout.NORTH);
        gridPanel.add(gridKnjigeGlavna, BorderLayout.CENTER);

        formKnjigeGlavna.setVOClassName("org.alrorex.VOObjekti.gk.KnjigeGlavnaVO");
        formKnjigeGlavna.setLayout(new GridBagLayout());
        EditButton editButton2 = new EditButton();
        SaveButton saveButton2 = new SaveButton();
        ReloadButton reloadButton3 = new ReloadButton();
        formKnjigeGlavna.setEditButton(editButton2);
        formKnjigeGlavna.setSaveButton(saveButton2);
        formKnjigeGlavna.setReloadButton(reloadButton3);
        // r counts rows with post-increment, so the left column fills rows 0 to 10 and, after the
        // reset, the right column fills rows 0 to 13.
        int r = 0;
        // Fields passed false stay disabled on both insert and edit; in this column only
        // opisKnjizenja is editable.
        dodaj(formKnjigeGlavna, r++, 0, "Broj naloga", tekst("brojNaloga", false));
        dodaj(formKnjigeGlavna, r++, 0, "Dokument", tekst("nazivDokumenta", false));
        dodaj(formKnjigeGlavna, r++, 0, "Konto", tekst("nazivKonta", false));
        dodaj(formKnjigeGlavna, r++, 0, "Partner", tekst("nazivPartnera", false));
        dodaj(formKnjigeGlavna, r++, 0, "Objekat", tekst("nazivObjekta", false));
        dodaj(formKnjigeGlavna, r++, 0, "Troškovno mesto", tekst("nazivTm", false));
        dodaj(formKnjigeGlavna, r++, 0, "Profitni centar", tekst("nazivPc", false));
        dodaj(formKnjigeGlavna, r++, 0, "Referent", tekst("nazivReferenta", false));
        dodaj(formKnjigeGlavna, r++, 0, "Protustav", tekst("protuStav", false));
        dodaj(formKnjigeGlavna, r++, 0, "Datum knjiženja", datum("datumKnjizenja", false));
        dodaj(formKnjigeGlavna, r++, 0, "Opis knjiženja", tekst("opisKnjizenja", true));
        r = 0;
        // The text and date fields here pass true, while the numeric fields made by broj set no
        // enabled flags of their own.
        dodaj(formKnjigeGlavna, r++, 2, "Račun", tekst("brojRacuna", true));
        dodaj(formKnjigeGlavna, r++, 2, "Datum računa", datum("datumRacuna", true));
        dodaj(formKnjigeGlavna, r++, 2, "Dpo", datum("dpo", true));
        dodaj(formKnjigeGlavna, r++, 2, "Valuta", datum("valuta", true));
        dodaj(formKnjigeGlavna, r++, 2, "Duguje", broj("duguje", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Potražuje", broj("potrazuje", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Duguje dev.", broj("dugujeDev", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Potražuje dev.", broj("potrazujeDev", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Kurs", broj("kurs", 4));
        dodaj(formKnjigeGlavna, r++, 2, "Devizna valuta", tekst("devValuta", true));
        dodaj(formKnjigeGlavna, r++, 2, "Ostatak", broj("ostatak", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Oznaka avans", tekst("oznakaAvans", true));
        dodaj(formKnjigeGlavna, r++, 2, "Duguje PC", broj("dugujePc", 2));
        dodaj(formKnjigeGlavna, r++, 2, "Potražuje PC", broj("potrazujePc", 2));
        JPanel detaljDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detaljDugmad.add(editButton2);
        detaljDugmad.add(saveButton2);
        detaljDugmad.add(reloadButton3);
        detaljDugmad.add(navigatorBar2);
        JPanel detaljPanel = new JPanel(new BorderLayout());
        detaljPanel.add(detaljDugmad, BorderLayout.NORTH);
        detaljPanel.add(formKnjigeGlavna, BorderLayout.CENTER);

        tabNalog.addTab("Nalozi", zbirPanel);
        // The second tab stacks the posting grid above the detail form in a vertical split.
        tabNalog.addTab("Stavke naloga", new JSplitPane(JSplitPane.VERTICAL_SPLIT, gridPanel, detaljPanel));

        add(formZaglavlje, BorderLayout.NORTH);
        add(tabNalog, BorderLayout.CENTER);
    }

    /** Puni zbirni grid za zaglavlje i prikazuje prvi tab. */
    private void prikaziNaloge() {
        // Tab 0 is selected first so the grid being reloaded is the visible one, and the posting
        // grid is cleared so rows from a previously chosen nalog do not remain.
        tabNalog.setSelectedIndex(0);
        gridKnjigeGlavna.clearData();
        gridNalogZbirno.clearData();
        // reloadData fetches rows through the summary grid's data locator,
        // NalogZbirGridController.
        gridNalogZbirno.reloadData();
    }

    /** Povezuje formu stavke sa gridom stavki naloga po knjigeGlavnaId. */
    public final void poveziSaGrid() {
        // A new set is made on each call; linkGrid uses knjigeGlavnaId as the key that ties the
        // form's record to the selected grid row, and navigatorBar2 moves through the linked rows.
        pkKnjige = new HashSet();
        pkKnjige.add("knjigeGlavnaId");
        formKnjigeGlavna.linkGrid(gridKnjigeGlavna, pkKnjige, true, true, true, navigatorBar2);
    }

    /**
     * vidljiva shows or hides the column, and izmena decides whether its cells can be edited while
     * the grid is in edit mode. Columns are appended in call order, so call order is column order.
     */
    private static void kolona(GridControl grid, Column c, String atribut, String naslov, boolean vidljiva, boolean izmena) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setColumnVisible(vidljiva);
        c.setEditableOnEdit(izmena);
        grid.getColumnContainer().add(c, null);
    }

    /**
     * Returns a new column on every call, so each grid position gets its own object, with two
     * decimals and grouped thousands.
     */
    private static DecimalColumn iznos() {
        DecimalColumn c = new DecimalColumn();
        c.setDecimals(2);
        c.setGrouping(true);
        return c;
    }

    /**
     * izmena sets both insert and edit enabling, so a field passed false never accepts input in
     * this form.
     */
    private static TextControl tekst(String atribut, boolean izmena) {
        TextControl t = new TextControl();
        t.setAttributeName(atribut);
        t.setEnabledOnInsert(izmena);
        t.setEnabledOnEdit(izmena);
        return t;
    }

    /**
     * Only edit enabling is set from izmena.
     */
    private static DateControl datum(String atribut, boolean izmena) {
        DateControl d = new DateControl();
        d.setAttributeName(atribut);
        d.setEnabledOnEdit(izmena);
        return d;
    }

    /**
     * The minimum of -2,147,483,647 lets the field take negative amounts such as -150.00; decimale
     * is 2 for amounts and 4 for the exchange rate.
     */
    private static NumericControl broj(String atribut, int decimale) {
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(decimale);
        n.setGrouping(true);
        n.setMinValue(-2.147483647E9);
        return n;
    }

    /**
     * Puts a right-aligned label at (kolona, red) and the control at (kolona + 1, red). Only the
     * control has weightx 1.0 and fills horizontally, so extra width goes to the controls. Note
     * that the arguments come as row first, then column.
     */
    private static void dodaj(JPanel panel, int red, int kolona, String naziv, JComponent kontrola) {
        panel.add(new JLabel(naziv), new GridBagConstraints(kolona, red, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        panel.add(kontrola, new GridBagConstraints(kolona + 1, red, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
    }

    /**
     * These accessors let code that holds this panel, including the controllers built with it,
     * reach its forms, grids, combos, locator and tabs.
     */
    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormKnjigeGlavna() {
        return formKnjigeGlavna;
    }

    public GridControl getGridNalogZbirno() {
        return gridNalogZbirno;
    }

    public GridControl getGridKnjigeGlavna() {
        return gridKnjigeGlavna;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getVrstaDokumentaCombo() {
        return vrstaDokumenta;
    }

    public VrstaDokumentaGkComboDataLocator getVdComboLocator() {
        return comboLocatorVd;
    }

    public JTabbedPane getTabNalog() {
        return tabNalog;
    }
}
