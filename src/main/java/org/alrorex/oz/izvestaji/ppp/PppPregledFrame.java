/*
 * Builds the PPP review screen. A header form holds subject and year combos plus show and create
 * buttons, the employee grid loads on demand, and a detail form below follows the grid's selected
 * row by pppId. The grid, detail and header controllers receive this frame and reach its parts
 * through the getters. jBint runs the setup in order: create the controllers, lay out the
 * controls, attach the combo data locators and controllers, set the client language, and link the
 * form to the grid. Last, on the event thread, it switches the header to insert mode and picks the
 * first subject.
 */
package org.alrorex.oz.izvestaji.ppp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.GodinaPppComboDataLocator;
import org.alrorex.oz.ZaposleniPppLookupController;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Pregled PPP obrazaca: zaglavlje (subjekt, godina), tabela zaposlenih i detalj izabranog reda
 * za ispravku.
 */
public class PppPregledFrame extends JPanel {

    /**
     * Controllers stay package-visible and each holds a reference back to this frame.
     */
    PppPregledGridController gridController = null;
    PppPregledDetaljController detaljController = null;
    PPPZaglavljeDetaljController zaglavljeController = null;
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    GodinaPppComboDataLocator comboLocatorGodina = null;
    /**
     * Employee lookup built on the shared connection and exposed through getZapos.
     */
    ZaposleniPppLookupController zapos = null;
    /**
     * Header form whose value object carries subjektiId and godinap, the choices used when loading
     * and forming PPP data.
     */
    private Form odluka = new Form();
    private ComboBoxVOControl subjekti = new ComboBoxVOControl();
    private ComboBoxVOControl godina = new ComboBoxVOControl();
    /**
     * Icon-only button that clears the employee grid and loads it again.
     */
    private JButton prikazi = new JButton();
    private JButton formiraj = new JButton("Formiranje PPP");
    private GridControl grid = new GridControl();
    /**
     * Buttons ending in 1 belong to the grid and those ending in 2 belong to the detail form.
     * navigatorBar2 is passed to linkGrid below.
     */
    private ReloadButton reloadButton1 = new ReloadButton();
    private DeleteButton deleteButton1 = new DeleteButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private Form formPanel = new Form();
    private InsertButton insertButton1 = new InsertButton();
    private EditButton editButton1 = new EditButton();
    private SaveButton saveButton1 = new SaveButton();
    private ReloadButton reloadButton2 = new ReloadButton();
    private NavigatorBar navigatorBar2 = new NavigatorBar();

    public PppPregledFrame() {
        jBint();
    }

    private void jBint() {
        // No domains are registered for this screen, so an empty table is passed to
        // ClientSettings.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();

        // The controllers need only this frame reference, so they can be created before any
        // component is laid out.
        gridController = new PppPregledGridController(this);
        detaljController = new PppPregledDetaljController(this);
        zaglavljeController = new PPPZaglavljeDetaljController(this);
        zapos = new ZaposleniPppLookupController(Konekcija.uzmiKonekciju());

        // Places the controls and sets their attribute names; the code below attaches data
        // locators and controllers to them.
        initComponents();

        // The subject list is built for the logged-in user. Only code and short name are shown,
        // and choosing a subject copies its subjektiId into the header value object.
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 200);

        // The year combo copies only godinap into the header.
        comboLocatorGodina = new GodinaPppComboDataLocator();
        godina.setComboDataLocator(comboLocatorGodina);
        godina.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.ppp.GodinaPPPComboVO");
        godina.setAllColumnVisible(false);
        godina.addCombo2ParentLink("godinap", "godinap");
        godina.setVisibleColumn("godinap", true);

        odluka.setFormController(zaglavljeController);
        // The header starts read-only and is switched to insert mode later, in the deferred block
        // at the end of jBint.
        odluka.setMode(Consts.READONLY);

        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        formPanel.setFormController(detaljController);
        formPanel.setMode(Consts.READONLY);

        // Resource files per language. The ClientSettings built here supplies the settings
        // returned by getInstance, which is then set to SR.
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // The detail form shows the grid's selected row, matched on pppId, and navigatorBar2 moves
        // through the grid's rows from the form.
        HashSet pkId = new HashSet();
        pkId.add("pppId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);

        // Deferred to the event thread, after construction returns. Insert mode makes the header
        // combos editable without a saved record, and the first subject is selected only when the
        // combo has rows, so an empty list needs no special case.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                odluka.setMode(Consts.INSERT);
                // setSelectedIndex(0) runs only when there is at least one row.
                if (subjekti.getRowCount() > 0) {
                    subjekti.setSelectedIndex(0);
                }
            }
        });
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public Form getOdlukaPanel() {
        return odluka;
    }

    public ComboBoxVOControl getSubjekti() {
        return subjekti;
    }

    public ComboBoxVOControl getGodina() {
        return godina;
    }

    public GodinaPppComboDataLocator getComboLocatorGodina() {
        return comboLocatorGodina;
    }

    public ZaposleniPppLookupController getZapos() {
        return zapos;
    }

    /**
     * Every control gets the same northwest anchor, horizontal fill and small insets; only
     * position and span vary.
     */
    private void dodaj(JPanel panel, Component c, int x, int y, int sirina) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = sirina;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(1, 2, 1, 2);
        panel.add(c, gbc);
    }

    /** Labela i kontrola detalja u jednom redu dvostubne forme. */
    private void polje(String labela, InputControl c, String atribut, int red, int stub) {
        // Same two-column scheme as the other detail forms: stub 0 uses grid columns 0 and 1, stub
        // 1 uses columns 2 and 3.
        c.setAttributeName(atribut);
        dodaj(formPanel, new LabelControl(labela), stub * 2, red, 1);
        dodaj(formPanel, (Component) c, stub * 2 + 1, red, 1);
    }

    /**
     * Number field ten columns wide; 0 decimals for ids and parts, 2 for amounts.
     */
    private NumericControl broj(int decimale) {
        NumericControl n = new NumericControl();
        n.setDecimals(decimale);
        n.setColumns(10);
        return n;
    }

    /**
     * Columns are appended in call order, and every one is made sortable and filterable.
     */
    private void kolona(Column kol, String naziv, String zaglavlje, int sirina) {
        kol.setColumnName(naziv);
        kol.setHeaderColumnName(zaglavlje);
        kol.setPreferredWidth(sirina);
        kol.setColumnSortable(true);
        kol.setColumnFilterable(true);
        grid.getColumnContainer().add(kol);
    }

    private void initComponents() {
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.ppp.SubjektiPPPPregledComboVO");
        odluka.setLayout(new GridBagLayout());
        subjekti.setAttributeName("subjektiId");
        godina.setAttributeName("godinap");

        // The icon is loaded from the classpath root, so the image must be present there for the
        // frame to be built.
        prikazi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        prikazi.setToolTipText("Prikaži");
        prikazi.setMargin(new Insets(0, 0, 0, 0));
        // The grid is emptied first, so rows for a previous subject or year are not shown while
        // the new load runs.
        prikazi.addActionListener(e -> {
            grid.clearData();
            grid.reloadData();
        });
        // Forming the PPP data is done entirely by the header controller.
        formiraj.addActionListener(e -> zaglavljeController.formirajPPP());

        dodaj(odluka, new LabelControl("Subjekt"), 0, 0, 1);
        dodaj(odluka, subjekti, 1, 0, 1);
        dodaj(odluka, new LabelControl("Godina"), 2, 0, 1);
        dodaj(odluka, godina, 3, 0, 1);
        dodaj(odluka, prikazi, 4, 0, 1);
        dodaj(odluka, formiraj, 5, 0, 1);

        // With auto-load off, the grid stays empty until the show button or its reload button is
        // used.
        grid.setAutoLoadData(false);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.ppp.PppGridVO");
        grid.setReloadButton(reloadButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        kolona(new TextColumn(), "prezime", "Prezime", 120);
        kolona(new TextColumn(), "ime", "Ime", 100);
        kolona(new TextColumn(), "maticniBroj", "Matični broj", 100);
        kolona(new TextColumn(), "deo", "Deo", 50);

        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.ppp.PppVO");
        formPanel.setLayout(new GridBagLayout());
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setReloadButton(reloadButton2);
        // The id is shown but can be changed neither on insert nor on edit.
        NumericControl id = broj(0);
        id.setEnabledOnInsert(false);
        id.setEnabledOnEdit(false);
        polje("Id", id, "pppId", 0, 0);
        NumericControl zaposleni = broj(0);
        // The employee id is the only required input in the detail form.
        zaposleni.setRequired(true);
        polje("Zaposleni (id)", zaposleni, "ozZaposleniId", 1, 0);
        // Personal data fields are display-only in both insert and edit mode.
        TextControl prezime = new TextControl();
        prezime.setEnabledOnInsert(false);
        prezime.setEnabledOnEdit(false);
        polje("Prezime", prezime, "prezime", 2, 0);
        TextControl ime = new TextControl();
        ime.setEnabledOnInsert(false);
        ime.setEnabledOnEdit(false);
        polje("Ime", ime, "ime", 3, 0);
        TextControl mb = new TextControl();
        mb.setEnabledOnInsert(false);
        mb.setEnabledOnEdit(false);
        polje("Matični broj", mb, "maticniBroj", 4, 0);
        TextControl adresa = new TextControl();
        adresa.setEnabledOnInsert(false);
        adresa.setEnabledOnEdit(false);
        polje("Adresa", adresa, "adresa", 5, 0);
        TextControl mesto = new TextControl();
        mesto.setEnabledOnInsert(false);
        mesto.setEnabledOnEdit(false);
        polje("Mesto", mesto, "mesto", 6, 0);
        // Right column: the part number as an integer, the base, tax and contributions with two
        // decimals.
        polje("Deo", broj(0), "deo", 0, 1);
        polje("Osnovica", broj(2), "osnovica", 1, 1);
        polje("Porez", broj(2), "porez", 2, 1);
        polje("Osnovica doprinosa", broj(2), "osnovicaDoprinos", 3, 1);
        polje("Doprinos 1", broj(2), "doprinos1", 4, 1);
        polje("Doprinos 2", broj(2), "doprinos2", 5, 1);
        polje("Doprinos 3", broj(2), "doprinos3", 6, 1);

        // Button rows use left-aligned FlowLayout with no gaps; the grid's row is placed under the
        // header.
        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridDugmad.add(reloadButton1);
        gridDugmad.add(deleteButton1);
        gridDugmad.add(exportButton1);
        gridDugmad.add(navigatorBar1);
        JPanel formDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        formDugmad.add(insertButton1);
        formDugmad.add(editButton1);
        formDugmad.add(saveButton1);
        formDugmad.add(reloadButton2);
        formDugmad.add(navigatorBar2);

        JPanel gore = new JPanel(new BorderLayout());
        gore.add(odluka, BorderLayout.NORTH);
        gore.add(gridDugmad, BorderLayout.SOUTH);
        JPanel tabela = new JPanel(new BorderLayout());
        tabela.add(gore, BorderLayout.NORTH);
        tabela.add(grid, BorderLayout.CENTER);
        JPanel detalj = new JPanel(new BorderLayout());
        detalj.add(formDugmad, BorderLayout.NORTH);
        detalj.add(formPanel, BorderLayout.CENTER);
        // Vertical split with the header and grid on top and the detail below; the top receives
        // 60% of any extra height.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabela, detalj);
        split.setResizeWeight(0.6);
        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }
}
