/*
 * Builds the screen for the otkup article catalogue: a grid of article rows at the top and, below
 * it, a form showing the selected row. Construction runs initComponents to create the columns,
 * buttons and fields. It then attaches ArtikliGridController as both the grid's controller and its
 * data locator, and ArtikliDetaljController as the form controller; each receives this panel and
 * reaches its controls and caller values through the getters. Last, it loads the client language
 * resources and links the form to the grid by the usurArtikliId key. Caller fields are filled only
 * by the five-argument constructor and stay null otherwise.
 */
package org.alrorex.usur.artikli;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.alrorex.api.TarifeComboDataLocator;

import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik artikala otkupa (usur_artikli), vezanih za artikal robnog sifarnika i tarifu PDV-a.
 * Iz menija se otvara bez argumenata; iz dokumenta se otvara kao izbor, pa Enter ili dvoklik u
 * gridu poziva metod funkcijaEnter pozivaoca sa izabranim usur_artikli_id.
 */
public class ArtikliPanel extends JPanel {

    /**
     * Package-visible controllers, created in jBint with this panel as their only argument.
     */
    ArtikliGridController gridController = null;
    ArtikliDetaljController formController = null;
    /**
     * Caller context: the caller's controller class, its form controller and panel, the name of
     * its Enter method, and the typed name text. All stay null when the panel is opened from the
     * menu.
     */
    private Class controllerKlasa = null;
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaEnter = null;
    private String ukucakNaziv = null;
    /**
     * Grid, form and navigator bar are created with the panel, so initComponents can wire them
     * before jBint attaches the controllers.
     */
    private GridControl grid = new GridControl();
    private Form formPanel = new Form();
    private NavigatorBar navigatorBar = new NavigatorBar();
    private NumericControl sifraId = new NumericControl();
    private TextControl naziv = new TextControl();
    private TextControl jmere = new TextControl();
    private TextControl sifraArtikla = new TextControl();
    private TextControl nazivArtikla = new TextControl();
    private TextControl jmerArtikla = new TextControl();
    private ComboBoxVOControl pdvCombo = new ComboBoxVOControl();

    public ArtikliPanel() {
        jBint();
    }

    /**
     * Poziv iz dokumenta: ukucakNaziv je deo naziva po kome se grid filtrira.
     */
    public ArtikliPanel(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaEnter, String ukucakNaziv) {
        // The caller values are stored before jBint runs, so they are already set when the
        // controllers that receive this panel are created.
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.ukucakNaziv = ukucakNaziv;
        jBint();
    }

    private void jBint() {
        // Columns, value object class names and buttons are set first; the controllers are
        // attached and the form is linked only afterwards.
        initComponents();

        gridController = new ArtikliGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        formController = new ArtikliDetaljController(this);
        formPanel.setFormController(formController);
        // The form opens read-only and leaves that state only through its Insert or Edit buttons.
        formPanel.setMode(Consts.READONLY);

        // Every construction builds a new ClientSettings from the English and Serbian XML resource
        // files, then selects Serbian through the shared instance.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        poveziSaGrid();
    }

    public final void poveziSaGrid() {
        // The key set holds only usurArtikliId, the attribute the grid column and the form's
        // sifraId control both use. The navigator bar passed here is the one placed in the form
        // button row.
        HashSet pkId = new HashSet();
        pkId.add("usurArtikliId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar);
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * This getter and the other caller getters return null when the no-argument constructor was
     * used.
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public JPanel getPanelPoziv() {
        return panelPoziv;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public String getUkucakNaziv() {
        return ukucakNaziv;
    }

    public NumericControl getSifraId() {
        return sifraId;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    public TextControl getJmerArtikla() {
        return jmerArtikla;
    }

    public ComboBoxVOControl getPdvCombo() {
        return pdvCombo;
    }

    /**
     * The grid and the form each get their own button row; the same kinds of button are separate
     * instances (two ReloadButtons). The layout puts the grid buttons north, the grid in the
     * centre, and the form area south.
     */
    private void initComponents() {
        ReloadButton reloadButton = new ReloadButton();
        DeleteButton deleteButton = new DeleteButton();
        ExportButton exportButton = new ExportButton();
        JPanel gridButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridButtons.add(reloadButton);
        gridButtons.add(deleteButton);
        gridButtons.add(exportButton);
        grid.setReloadButton(reloadButton);
        grid.setDeleteButton(deleteButton);
        grid.setExportButton(exportButton);
        // Grid rows use UsurArtikliGridVO, while the form uses UsurArtikliVO; the grid shows only
        // the key, name and unit columns.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.usur.UsurArtikliGridVO");

        IntegerColumn sifraColumn = new IntegerColumn();
        sifraColumn.setColumnName("usurArtikliId");
        sifraColumn.setHeaderColumnName("\u0160ifra");
        sifraColumn.setPreferredWidth(60);
        grid.getColumnContainer().add(sifraColumn);
        dodajKolonu("usurNazivArtikla", "Naziv", 250);
        dodajKolonu("usurJmere", "Jm", 50);

        InsertButton insertButton = new InsertButton();
        EditButton editButton = new EditButton();
        SaveButton saveButton = new SaveButton();
        ReloadButton reloadFormButton = new ReloadButton();
        JPanel formButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        formButtons.add(insertButton);
        formButtons.add(editButton);
        formButtons.add(saveButton);
        formButtons.add(reloadFormButton);
        // This navigator bar is the instance later passed to linkGrid.
        formButtons.add(navigatorBar);

        formPanel.setVOClassName("org.alrorex.VOObjekti.usur.UsurArtikliVO");
        formPanel.setInsertButton(insertButton);
        formPanel.setEditButton(editButton);
        formPanel.setSaveButton(saveButton);
        formPanel.setReloadButton(reloadFormButton);
        formPanel.setLayout(new GridBagLayout());

        // The key is set up directly because it is a NumericControl, which the TextControl helper
        // does not accept. It is required and can be typed on insert but not changed in edit mode.
        sifraId.setAttributeName("usurArtikliId");
        sifraId.setRequired(true);
        sifraId.setEnabledOnEdit(false);
        sifraId.setColumns(6);
        dodajPolje("\u0160ifra", sifraId, 0);
        // Required is set before dodajPolje; the helper then binds naziv to usurNazivArtikla and
        // sets its width to 25 columns.
        naziv.setRequired(true);
        dodajPolje("Naziv", naziv, "usurNazivArtikla", 1);
        dodajPolje("Jedinica mere", jmere, "usurJmere", 2);
        // Ukucana sifra artikla se razresava u kontroleru (validateControl), naziv i jm se samo
        // prikazuju.
        sifraArtikla.setRequired(true);
        dodajPolje("Artikal", sifraArtikla, "sifraArtikla", 3);
        // Name and unit of the linked article cannot be edited in either mode; they only show the
        // values bound to nazivArtikla and jmerArtikla.
        nazivArtikla.setEnabledOnInsert(false);
        nazivArtikla.setEnabledOnEdit(false);
        dodajPolje("Naziv artikla", nazivArtikla, "nazivArtikla", 4);
        jmerArtikla.setEnabledOnInsert(false);
        jmerArtikla.setEnabledOnEdit(false);
        dodajPolje("Jm artikla", jmerArtikla, "jmerArtikla", 5);

        // The combo loads TarifeLookupVO rows from TarifeComboDataLocator. It hides every column
        // and then shows only the name (width 150) and the rate (width 40). Each combo-to-parent
        // link copies tarifeId, tarifeNaziv and tarifeStopa from the chosen row into the form
        // attributes of the same name.
        pdvCombo.setComboDataLocator(new TarifeComboDataLocator());
        pdvCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.tarife.TarifeLookupVO");
        pdvCombo.setAllColumnVisible(false);
        pdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
        pdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");
        pdvCombo.setVisibleColumn("tarifeNaziv", true);
        pdvCombo.setPreferredWidthColumn("tarifeNaziv", 150);
        pdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
        pdvCombo.setVisibleColumn("tarifeStopa", true);
        pdvCombo.setPreferredWidthColumn("tarifeStopa", 40);
        // The combo itself is bound to tarifeId and must have a value before the form accepts it.
        pdvCombo.setAttributeName("tarifeId");
        pdvCombo.setRequired(true);
        dodajPolje("Tarifa PDV", pdvCombo, 6);

        JPanel donji = new JPanel(new BorderLayout());
        donji.add(formButtons, BorderLayout.NORTH);
        donji.add(formPanel, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(gridButtons, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(donji, BorderLayout.SOUTH);
    }

    /**
     * Adds a text column bound to the given grid attribute, with a header and a preferred width.
     */
    private void dodajKolonu(String atribut, String naslov, int sirina) {
        TextColumn kolona = new TextColumn();
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * TextControl overload: binds the attribute, fixes the width at 25 columns and delegates the
     * placement.
     */
    private void dodajPolje(String labela, TextControl kontrola, String atribut, int red) {
        kontrola.setAttributeName(atribut);
        kontrola.setColumns(25);
        dodajPolje(labela, kontrola, red);
    }

    /**
     * Puts the label right-aligned in column 0 and the control left-aligned in column 1 of row
     * red; for row 3 they land in cells (0,3) and (1,3). Each field needs its own row number or it
     * shares a cell with another field. The constraints are rebuilt for the control so that the
     * label's settings are not carried over.
     */
    private void dodajPolje(String labela, java.awt.Component kontrola, int red) {
        LabelControl label = new LabelControl();
        label.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = red;
        c.anchor = GridBagConstraints.LINE_END;
        formPanel.add(label, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = red;
        c.anchor = GridBagConstraints.LINE_START;
        formPanel.add(kontrola, c);
    }
}
