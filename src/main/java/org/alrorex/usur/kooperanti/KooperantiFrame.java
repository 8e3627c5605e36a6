/*
 * Cooperant register panel with an OpenSwing grid of cooperants on top and a detail form below,
 * linked on kooperantiId. Construction builds the layout first, then attaches the grid and form
 * controllers, registers the Serbian resources with ClientSettings, and finally links form and
 * grid. A second constructor also stores the caller's controller class, form controller, panel,
 * the funkcijaEnter string and a name fragment, all exposed through getters. With the no-arg
 * constructor these stay null.
 */
package org.alrorex.usur.kooperanti;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JPanel;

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
 * Sifarnik kooperanata: grid gore, forma dole. Iz menija se otvara bez argumenata; iz dokumenta
 * (prijemnica, priznanica) se otvara kao izbor, pa Enter ili dvoklik u gridu poziva metod
 * funkcijaEnter pozivaoca sa izabranim kooperanti_id.
 */
public class KooperantiFrame extends JPanel {

    /**
     * Serves rows to the grid and is also its data locator; it is created in jBint.
     */
    KooperantiGridController gridController = null;
    /**
     * Controller of the detail form, created in jBint after the layout exists.
     */
    KooperantiDetaljController formController = null;
    /**
     * Set only by the caller constructor and null otherwise, like controllerPoziv, panelPoziv and
     * funkcijaEnter.
     */
    private Class controllerKlasa = null;
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaEnter = null;
    /**
     * Name fragment passed by the caller; it is null when the panel is opened with no arguments.
     */
    private String ukucakNaziv = null;
    /**
     * Starts at 0 and changes only through setSifru.
     */
    private int sifra = 0;
    private GridControl grid = new GridControl();
    private Form formPanel = new Form();
    private NavigatorBar navigatorBar = new NavigatorBar();
    private NumericControl kooperantiId = new NumericControl();
    private TextControl naziv = new TextControl();
    private TextControl adresa = new TextControl();
    private TextControl postBroj = new TextControl();
    private TextControl mesto = new TextControl();
    private TextControl maticniBroj = new TextControl();
    private TextControl opstina = new TextControl();
    private TextControl brojGazdinstva = new TextControl();
    private TextControl tekuciRacun = new TextControl();
    private TextControl telefon = new TextControl();

    public KooperantiFrame() {
        jBint();
    }

    /**
     * Poziv iz dokumenta: ukucakNaziv je deo naziva po kome se grid filtrira.
     */
    public KooperantiFrame(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaEnter, String ukucakNaziv) {
        // The caller's values are stored before jBint, so they are already set when the
        // controllers are created.
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.ukucakNaziv = ukucakNaziv;
        jBint();
    }

    /**
     * Order matters here. initComponents creates the columns and fields that the controllers and
     * linkGrid rely on, and the form is linked to the grid last.
     */
    private void jBint() {
        initComponents();

        gridController = new KooperantiGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With false, sorting reorders the rows already loaded instead of calling loadData again.
        grid.setOrderWithLoadData(false);

        formController = new KooperantiDetaljController(this);
        formPanel.setFormController(formController);
        // The form starts read-only; editing begins from its insert or edit button.
        formPanel.setMode(Consts.READONLY);

        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The new ClientSettings becomes the instance that getInstance returns, so the language is
        // set on it right after.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        poveziSaGrid();
    }

    /**
     * The form tracks the selected grid row by kooperantiId, and the navigator bar moves through
     * the grid's rows.
     */
    public final void poveziSaGrid() {
        HashSet pkId = new HashSet();
        pkId.add("kooperantiId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar);
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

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

    /**
     * Returns whatever setSifru last stored, or 0 if it was never called.
     */
    public int getSifru() {
        return sifra;
    }

    public void setSifru(int sifra) {
        this.sifra = sifra;
    }

    /**
     * Returns the control bound to kooperantiId.
     */
    public NumericControl getTarifeId() {
        return kooperantiId;
    }

    public TextControl getTarifeNaziv() {
        return naziv;
    }

    public TextControl getOpstinaKooperanta() {
        return opstina;
    }

    /**
     * Builds the grid above, with reload, delete and export buttons. Below it goes the form, with
     * insert, edit, save and reload buttons plus the navigator bar.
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
        // The grid rows use a different value object class from the form's KooperantiVO.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.KooperantiGridVO");

        // Redosled kolona je bitan: kontroleri citaju sifru iz kolone 0 i maticni broj iz kolone 3.
        IntegerColumn sifraColumn = new IntegerColumn();
        sifraColumn.setColumnName("kooperantiId");
        sifraColumn.setHeaderColumnName("\u0160ifra");
        sifraColumn.setPreferredWidth(60);
        grid.getColumnContainer().add(sifraColumn);
        // Columns 1 to 4 are text columns added in this order, so maticniBrojKooperanta lands at
        // index 3.
        dodajKolonu("nazivKooperanta", "Naziv", 250);
        dodajKolonu("mestoKooperanta", "Mesto", 150);
        dodajKolonu("maticniBrojKooperanta", "Mati\u010dni broj", 110);
        dodajKolonu("brojGazdinstva", "Broj gazdinstva", 110);

        InsertButton insertButton = new InsertButton();
        EditButton editButton = new EditButton();
        SaveButton saveButton = new SaveButton();
        ReloadButton reloadFormButton = new ReloadButton();
        JPanel formButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        formButtons.add(insertButton);
        formButtons.add(editButton);
        formButtons.add(saveButton);
        formButtons.add(reloadFormButton);
        formButtons.add(navigatorBar);

        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.KooperantiVO");
        formPanel.setInsertButton(insertButton);
        formPanel.setEditButton(editButton);
        formPanel.setSaveButton(saveButton);
        formPanel.setReloadButton(reloadFormButton);
        formPanel.setLayout(new GridBagLayout());

        kooperantiId.setAttributeName("kooperantiId");
        // The code is required and cannot be changed in edit mode, since it is the key that form
        // and grid link on.
        kooperantiId.setRequired(true);
        kooperantiId.setEnabledOnEdit(false);
        kooperantiId.setColumns(6);
        // The numeric code uses the overload that does not set an attribute name, because the name
        // was set above.
        dodajPolje("\u0160ifra", kooperantiId, 0);
        // Naziv is the only text field marked required.
        naziv.setRequired(true);
        dodajPolje("Naziv", naziv, "nazivKooperanta", 1);
        dodajPolje("Adresa", adresa, "adresaKooperanta", 2);
        dodajPolje("Po\u0161tanski broj", postBroj, "postBrojKooperanta", 3);
        dodajPolje("Mesto", mesto, "mestoKooperanta", 4);
        dodajPolje("Mati\u010dni broj", maticniBroj, "maticniBrojKooperanta", 5);
        dodajPolje("Op\u0161tina", opstina, "opstinaKooperanta", 6);
        dodajPolje("Broj gazdinstva", brojGazdinstva, "brojGazdinstva", 7);
        dodajPolje("Teku\u0107i ra\u010dun", tekuciRacun, "tekuciRacunKooperanta", 8);
        dodajPolje("Telefon", telefon, "telefon", 9);

        // The form and its buttons sit at the bottom, while the grid in the centre takes the
        // remaining height.
        JPanel donji = new JPanel(new BorderLayout());
        donji.add(formButtons, BorderLayout.NORTH);
        donji.add(formPanel, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(gridButtons, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(donji, BorderLayout.SOUTH);
    }

    /**
     * Appends a text column with the given attribute, header and preferred width.
     */
    private void dodajKolonu(String atribut, String naslov, int sirina) {
        TextColumn kolona = new TextColumn();
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Binds a text field to its attribute, gives it a width of 25 columns and places it on the
     * given row.
     */
    private void dodajPolje(String labela, TextControl kontrola, String atribut, int red) {
        kontrola.setAttributeName(atribut);
        kontrola.setColumns(25);
        dodajPolje(labela, kontrola, red);
    }

    /**
     * Puts the label right-aligned in column 0 and the control left-aligned in column 1 of the
     * same row.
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
