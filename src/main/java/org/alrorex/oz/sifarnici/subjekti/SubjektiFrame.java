/*
 * Builds a Swing panel that shows a grid of subject records above a two-tab detail form for the
 * selected record, using OpenSwing grid and form controls. The constructor calls jBint, which
 * first creates and places every control in initComponents. It then attaches lookup data locators
 * to the combo boxes, installs SubjektiGridController as the grid's controller and data source,
 * and installs SubjektiDetaljFrameController on the form. It also registers the PIBJMBG domain and
 * the language resources, and finally links the form to the grid through the ozSubjektiId
 * attribute, so the selected grid row decides what the form shows. Key handlers on some fields
 * move focus on Enter, or save the form on Enter in the last field of the first tab.
 */
package org.alrorex.oz.sifarnici.subjekti;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.oz.OzOpstineComboDataLocator;
import org.alrorex.oz.OzRadnoVremeComboDataLocator;
import org.alrorex.oz.OzSifraOpstineComboDataLocator;
import org.alrorex.oz.OzTipIsplatiocaComboDataLocator;
import org.alrorex.oz.OzVerzijaKatalogaComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Every control field stays null until initComponents runs inside the constructor, so no field
 * initializer or earlier code may use them.
 */
public class SubjektiFrame extends JPanel {

    /**
     * Assigned in jBint and handed to the grid both as its controller and as its data locator, so
     * one object answers grid events and loads the rows.
     */
    SubjektiGridController gridController = null;
    /**
     * Created in jBint with a reference back to this panel, after initComponents, so it can
     * already reach the controls through the getters.
     */
    SubjektiDetaljFrameController formController = null;
    /**
     * Locator for the subject combo in the form; comboLocatorSubGrid is a separate instance for
     * the grid column, so the two lookups never share a locator object.
     */
    SubjektComboDataLocator comboLocatorSub = null;
    SubjektComboDataLocator comboLocatorSubGrid = null;
    /**
     * Obtained from Konekcija when the panel is instantiated; field initializers run before the
     * constructor body, so this happens before jBint.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Attribute names that identify the same record in both the grid and the form; filled in
     * poveziSaGrid with the single entry ozSubjektiId.
     */
    HashSet pkId;
    /**
     * Code domain for the PIB/JMBG combo; its id PIBJMBG is the id that comboBoxControlPibJmbg is
     * bound to in jBint.
     */
    private Domain vrstaPibJmbgDomain = null;
    private JPanel buttonaPanel;
    private ComboBoxControl comboBoxControlPibJmbg;
    private CopyButton copyButton1;
    private DeleteButton deleteButton2;
    private JPanel detailButtonsPanel;
    private TextControl direktor;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane1;
    private TextControl jmbgIsplatilac;
    private TextControl jmbgPodnosilac;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl20;
    private LabelControl labelControl21;
    private LabelControl labelControl22;
    private LabelControl labelControl23;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ComboBoxVOControl ozOpstineId;
    private ComboVOColumn ozOpstineIdGrid;
    private ComboBoxVOControl ozRadnoVreme;
    /**
     * Key field of the record; it is disabled for edit and for insert, so its value always comes
     * from the loaded record, never from typing.
     */
    private NumericControl ozSubjektiId;
    private ComboBoxVOControl ozTipIsplatiocaId;
    private ComboBoxVOControl ozVerzijaKatalogaId;
    private TextControl pozbrOdobrenja;
    private TextControl pozbrZaduzenja;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private ComboBoxVOControl sifraOpstine;
    /**
     * Grid column for the subject; it is a different object from the form combo subjektiId and is
     * configured separately in jBint.
     */
    private ComboVOColumn subjekiIdGrid;
    private ComboBoxVOControl subjektiId;
    private TextControl tekuciPoseban;
    private TextControl textControl1;
    private TextControl textControl2;

    /**
     * All wiring happens in jBint, so a new panel is fully configured, including the global
     * ClientSettings language, when the constructor returns.
     */
    public SubjektiFrame() {
        jBint();
    }

    /**
     * Order matters here: initComponents must run first because it creates every control used
     * below; ClientSettings is built before the PIB/JMBG combo gets its domain id; and
     * poveziSaGrid runs last, once the grid and the form both have their controllers.
     */
    private void jBint() {

        // domains maps a domain id to its Domain and is handed to ClientSettings; xmlFiles maps a
        // language code to the path of its resource file.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties prop = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        initComponents();

        //subjekti
        comboLocatorSub = new SubjektComboDataLocator();
        // All lookup columns are hidden first, then kratakNaziv, subjektiSifra and mesto are shown
        // at widths 120, 30 and 80. Each addCombo2ParentLink copies the named attribute of the
        // chosen lookup row into the same-named attribute of the form's value object, so picking a
        // subject fills subjektiId, kratakNaziv, subjektiSifra and mesto together.
        subjektiId.setComboDataLocator(comboLocatorSub);
        subjektiId.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjektiId.setAllColumnVisible(false);
        subjektiId.addCombo2ParentLink("subjektiId", "subjektiId");
        subjektiId.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjektiId.setVisibleColumn("kratakNaziv", true);
        subjektiId.setPreferredWidthColumn("kratakNaziv", 120);
        subjektiId.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjektiId.setVisibleColumn("subjektiSifra", true);
        subjektiId.setPreferredWidthColumn("subjektiSifra", 30);
        subjektiId.addCombo2ParentLink("mesto", "mesto");
        subjektiId.setVisibleColumn("mesto", true);
        subjektiId.setPreferredWidthColumn("mesto", 80);


        //kombo u gridu subjekti
        comboLocatorSubGrid = new SubjektComboDataLocator();
        // Grid variant of the same lookup: only kratakNaziv (190) and subjektiSifra (30) are
        // shown, and mesto is neither shown nor copied, so choosing in the grid writes subjektiId,
        // kratakNaziv and subjektiSifra into the row.
        subjekiIdGrid.setComboDataLocator(comboLocatorSubGrid);
        subjekiIdGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekiIdGrid.setAllColumnVisible(false);
        subjekiIdGrid.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekiIdGrid.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekiIdGrid.setVisibleColumn("kratakNaziv", true);
        subjekiIdGrid.setPreferredWidthColumn("kratakNaziv", 190);
        subjekiIdGrid.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekiIdGrid.setVisibleColumn("subjektiSifra", true);
        subjekiIdGrid.setPreferredWidthColumn("subjektiSifra", 30);

        //opstine
        OzOpstineComboDataLocator comboLocatorOp = new OzOpstineComboDataLocator();
        // The municipality id is copied back but never shown; the user sees nazivOpstine at 260
        // and oznaka at 40, and both are copied into the form value object along with ozOpstineId.
        ozOpstineId.setComboDataLocator(comboLocatorOp);
        ozOpstineId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineLookupVO");
        ozOpstineId.setAllColumnVisible(false);
        ozOpstineId.addCombo2ParentLink("ozOpstineId", "ozOpstineId");
        // opstina
        ozOpstineId.setVisibleColumn("nazivOpstine", true);
        ozOpstineId.setPreferredWidthColumn("nazivOpstine", 260);
        ozOpstineId.addCombo2ParentLink("nazivOpstine", "nazivOpstine");
        // oznaka
        ozOpstineId.setVisibleColumn("oznaka", true);
        ozOpstineId.setPreferredWidthColumn("oznaka", 40);
        ozOpstineId.addCombo2ParentLink("oznaka", "oznaka");

        // tip Isplatioca
        OzTipIsplatiocaComboDataLocator comboLocatorIsplatioc = new OzTipIsplatiocaComboDataLocator();
        // Unlike the municipality combo, the id column here is both visible (width 20) and copied,
        // beside the 200-wide short name.
        ozTipIsplatiocaId.setComboDataLocator(comboLocatorIsplatioc);
        ozTipIsplatiocaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzTipIsplatiocaLookupVO");
        ozTipIsplatiocaId.setAllColumnVisible(false);
        // ozTipIsplatiocaId
        ozTipIsplatiocaId.addCombo2ParentLink("ozTipIsplatiocaId", "ozTipIsplatiocaId");
        ozTipIsplatiocaId.setVisibleColumn("ozTipIsplatiocaId", true);
        ozTipIsplatiocaId.setPreferredWidthColumn("ozTipIsplatiocaId", 20);
        // kratakNazivTipaIsplatioca
        ozTipIsplatiocaId.setVisibleColumn("kratakNazivTipaIsplatioca", true);
        ozTipIsplatiocaId.setPreferredWidthColumn("kratakNazivTipaIsplatioca", 200);
        ozTipIsplatiocaId.addCombo2ParentLink("kratakNazivTipaIsplatioca", "kratakNazivTipaIsplatioca");


        // verzija kataloga
        OzVerzijaKatalogaComboDataLocator comboLocatorKatalog = new OzVerzijaKatalogaComboDataLocator();
        // Same pattern as the payer type combo: a visible id at width 20 plus the name at 200,
        // both copied into the form value object.
        ozVerzijaKatalogaId.setComboDataLocator(comboLocatorKatalog);
        ozVerzijaKatalogaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVerzijaKatalogaLookupVO");
        ozVerzijaKatalogaId.setAllColumnVisible(false);
        // ozVerzijaKatalogaId
        ozVerzijaKatalogaId.addCombo2ParentLink("ozVerzijaKatalogaId", "ozVerzijaKatalogaId");
        ozVerzijaKatalogaId.setVisibleColumn("ozVerzijaKatalogaId", true);
        ozVerzijaKatalogaId.setPreferredWidthColumn("ozVerzijaKatalogaId", 20);
        // nazivVerzijeKataloga
        ozVerzijaKatalogaId.setVisibleColumn("nazivVerzijeKataloga", true);
        ozVerzijaKatalogaId.setPreferredWidthColumn("nazivVerzijeKataloga", 200);
        ozVerzijaKatalogaId.addCombo2ParentLink("nazivVerzijeKataloga", "nazivVerzijeKataloga");


        // Radno vreme
        OzRadnoVremeComboDataLocator comboLocatorRadnoVreme = new OzRadnoVremeComboDataLocator();
        // Same pattern again; the combo is bound to the form attribute ozRadnoVremeId in
        // initComponents, which matches the id link set here rather than the field name.
        ozRadnoVreme.setComboDataLocator(comboLocatorRadnoVreme);
        ozRadnoVreme.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRadnoVremeLookupVO");
        ozRadnoVreme.setAllColumnVisible(false);
        // ozRadnoVremeId
        ozRadnoVreme.addCombo2ParentLink("ozRadnoVremeId", "ozRadnoVremeId");
        ozRadnoVreme.setVisibleColumn("ozRadnoVremeId", true);
        ozRadnoVreme.setPreferredWidthColumn("ozRadnoVremeId", 20);
        // kratakNazivRadnoVreme
        ozRadnoVreme.setVisibleColumn("kratakNazivRadnoVreme", true);
        ozRadnoVreme.setPreferredWidthColumn("kratakNazivRadnoVreme", 200);
        ozRadnoVreme.addCombo2ParentLink("kratakNazivRadnoVreme", "kratakNazivRadnoVreme");

        //grid
        gridController = new SubjektiGridController(org.alrorex.oz.sifarnici.subjekti.SubjektiFrame.this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);


        //kombo u gridu opstine
        OzOpstineComboDataLocator comboLocatorOpGrid = new OzOpstineComboDataLocator();
        // Grid column for the municipality: it shows only nazivOpstine at 140 and copies
        // ozOpstineId and nazivOpstine into the grid row.
        ozOpstineIdGrid.setComboDataLocator(comboLocatorOpGrid);
        ozOpstineIdGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineLookupVO");
        ozOpstineIdGrid.setAllColumnVisible(false);
        ozOpstineIdGrid.addCombo2ParentLink("ozOpstineId", "ozOpstineId");
        // opstina
        ozOpstineIdGrid.setVisibleColumn("nazivOpstine", true);
        ozOpstineIdGrid.setPreferredWidthColumn("nazivOpstine", 140);
        ozOpstineIdGrid.addCombo2ParentLink("nazivOpstine", "nazivOpstine");

        // sifra Opstine (poreske)
        OzSifraOpstineComboDataLocator comboLocatorOpstine = new OzSifraOpstineComboDataLocator();
        // Unlike the other lookups, this one has no numeric id link: the code sifraOpstine itself
        // (width 30) and its name nazivSifreOpstine (width 190) are both shown and both copied
        // into the form.
        sifraOpstine.setComboDataLocator(comboLocatorOpstine);
        sifraOpstine.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSifraOpstineLookupVO");
        sifraOpstine.setAllColumnVisible(false);
        // sifraOpstine
        sifraOpstine.setVisibleColumn("sifraOpstine", true);
        sifraOpstine.setPreferredWidthColumn("sifraOpstine", 30);
        sifraOpstine.addCombo2ParentLink("sifraOpstine", "sifraOpstine");
        // nazivSifreOpstine
        sifraOpstine.addCombo2ParentLink("nazivSifreOpstine", "nazivSifreOpstine");
        sifraOpstine.setVisibleColumn("nazivSifreOpstine", true);
        sifraOpstine.setPreferredWidthColumn("nazivSifreOpstine", 190);

        //*------------- combo box -----------------------*
        vrstaPibJmbgDomain = new Domain("PIBJMBG");
        // The domain pairs stored values with captions: a stored 0 shows as "0-Pib" and a stored 2
        // as "2-JMBG"; any other value in pibJmbg has no caption here.
        vrstaPibJmbgDomain.addDomainPair(new Integer(0), "0-Pib");
        vrstaPibJmbgDomain.addDomainPair(new Integer(2), "2-JMBG");

        // Stored under its own id so that the domains table passed to ClientSettings can resolve
        // PIBJMBG when the combo asks for it.
        domains.put(vrstaPibJmbgDomain.getDomainId(), vrstaPibJmbgDomain);

        gridController = new SubjektiGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With false, sorting a column is not routed back through the controller's loadData.
        grid.setOrderWithLoadData(false);

        // The form starts read-only, so the insert or edit button must be pressed before any field
        // accepts input.
        formController = new SubjektiDetaljFrameController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);

        // The keys EN and SR are the language codes that setLanguage accepts below; each points to
        // its own resource file.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // postavljanje jezika za formu
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        // The ClientSettings built on the line above becomes the instance returned by getInstance,
        // so it must exist before this call; SR selects Resources_sr.xml from xmlFiles.
        ClientSettings.getInstance().setLanguage("SR");
        // The domain id can only be resolved once ClientSettings holds the domains table, which is
        // why this is set here and not in initComponents.
        comboBoxControlPibJmbg.setDomainId("PIBJMBG");

        // Runs last so that the form is linked to a grid that already has its controller and data
        // locator.
        poveziSaGrid();
    }

    /**
     * Empties the grid before reloading so rows from the previous load are not kept; these are the
     * same steps as the grid toolbar's reload handler.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    public SubjektiDetaljFrameController getFormController() {
        return formController;
    }

    public Form getFormPanel() {

        return formPanel;
    }

    public GridControl getGrid() {

        return grid;
    }

    /**
     * The controllers receive this panel only after initComponents has run, so whenever they call
     * these getters the returned combos already exist.
     */
    public ComboBoxVOControl getSubjekt() {
        return subjektiId;
    }

    public ComboBoxVOControl getOpstine() {
        return ozOpstineId;
    }

    public ComboBoxVOControl getTipIsplatioca() {
        return ozTipIsplatiocaId;
    }

    public ComboBoxVOControl getVerzijaKataloga() {
        return ozVerzijaKatalogaId;
    }

    public ComboBoxVOControl getOzRadnoVreme() {

        return ozRadnoVreme;
    }

    public ComboBoxVOControl getSifraOpstine() {
        return sifraOpstine;
    }

    /**
     * Creates every control first, then configures and places them in this order: the grid
     * toolbar, the grid columns, the form toolbar, the two tab panels, and finally the outer
     * GroupLayout that stacks everything.
     */
    private void initComponents() {
        buttonaPanel = new JPanel();
        reloadButton2 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        subjekiIdGrid = new ComboVOColumn();
        ozOpstineIdGrid = new ComboVOColumn();
        detailButtonsPanel = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        ozSubjektiId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl9 = new LabelControl();
        labelControl10 = new LabelControl();
        subjektiId = new ComboBoxVOControl();
        ozOpstineId = new ComboBoxVOControl();
        pozbrOdobrenja = new TextControl();
        pozbrZaduzenja = new TextControl();
        labelControl11 = new LabelControl();
        labelControl12 = new LabelControl();
        labelControl13 = new LabelControl();
        jmbgIsplatilac = new TextControl();
        labelControl14 = new LabelControl();
        jmbgPodnosilac = new TextControl();
        comboBoxControlPibJmbg = new ComboBoxControl();
        labelControl15 = new LabelControl();
        tekuciPoseban = new TextControl();
        labelControl16 = new LabelControl();
        direktor = new TextControl();
        jPanel2 = new JPanel();
        labelControl18 = new LabelControl();
        ozTipIsplatiocaId = new ComboBoxVOControl();
        labelControl19 = new LabelControl();
        ozVerzijaKatalogaId = new ComboBoxVOControl();
        labelControl20 = new LabelControl();
        ozRadnoVreme = new ComboBoxVOControl();
        textControl1 = new TextControl();
        labelControl21 = new LabelControl();
        sifraOpstine = new ComboBoxVOControl();
        labelControl22 = new LabelControl();
        textControl2 = new TextControl();
        labelControl23 = new LabelControl();

        // Toolbar buttons sit flush left with no horizontal or vertical gaps.
        buttonaPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        buttonaPanel.add(reloadButton2);
        buttonaPanel.add(deleteButton2);
        buttonaPanel.add(exportButton1);
        buttonaPanel.add(navigatorBar1);

        // Binding the buttons lets the grid enable, disable and handle them itself; reloadButton2
        // also has its own listener above that clears and reloads the grid.
        grid.setDeleteButton(deleteButton2);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);

        grid.setSearchAdditionalRows(true);
        // Each grid row is an OzSubjektiGridVO; the column names below must match attribute names
        // of that class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiGridVO");
        integerColumn1.setColumnFilterable(true);
        // The only key column; it is also the attribute poveziSaGrid uses to match a grid row to
        // the form record.
        integerColumn1.setColumnName("ozSubjektiId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn1);
        // The cell shows the subject short name, while the combo links set in jBint also write
        // subjektiId into the row.
        subjekiIdGrid.setColumnName("kratakNaziv");
        subjekiIdGrid.setHeaderColumnName("Subjekt");
        subjekiIdGrid.setPreferredWidth(200);
        grid.getColumnContainer().add(subjekiIdGrid);
        ozOpstineIdGrid.setColumnName("nazivOpstine");
        ozOpstineIdGrid.setHeaderColumnName("Op\u0161tina");
        ozOpstineIdGrid.setPreferredWidth(200);
        grid.getColumnContainer().add(ozOpstineIdGrid);

        detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Listens for mouseReleased, so focus moves to the subject combo only when the insert
        // button is clicked with the mouse, not when it is triggered from the keyboard.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(copyButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);

        // Pressing the form toolbar's reload button asks for confirmation in
        // reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);

        // The form holds an OzSubjektiVO; every setAttributeName below names an attribute of that
        // class, and the five buttons are handed to the form so it can switch them with its mode.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // Tab "Osnovni" uses column 0 for labels and columns 1 to 3 for inputs: row 0 id and
        // PIB/JMBG combo, row 1 subject, row 2 municipality, row 3 the two identification numbers,
        // row 4 pozbrZaduzenja, row 5 pozbrOdobrenja, row 6 tekuciPoseban, row 7 direktor.
        jPanel1.setLayout(new GridBagLayout());

        ozSubjektiId.setAttributeName("ozSubjektiId");
        ozSubjektiId.setEnabled(false);
        ozSubjektiId.setEnabledOnEdit(false);
        ozSubjektiId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(ozSubjektiId, gridBagConstraints);

        labelControl1.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl1, gridBagConstraints);

        labelControl9.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl9, gridBagConstraints);

        // Pbr2 sits in row 5 beside pozbrOdobrenja, while Pbr1 in row 4 sits beside
        // pozbrZaduzenja; the order in which controls are created here differs from the visual
        // order.
        labelControl10.setLabel("Pbr2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl10, gridBagConstraints);

        subjektiId.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(subjektiId, gridBagConstraints);

        ozOpstineId.setAttributeName("ozOpstineId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(ozOpstineId, gridBagConstraints);

        pozbrOdobrenja.setAttributeName("pozbrOdobrenja");
        pozbrOdobrenja.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                pozbrOdobrenjaKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pozbrOdobrenja, gridBagConstraints);

        pozbrZaduzenja.setAttributeName("pozbrZaduzenja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(pozbrZaduzenja, gridBagConstraints);

        labelControl11.setLabel("JMBG Podnosilac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl11, gridBagConstraints);

        labelControl12.setLabel("Pbr1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl12, gridBagConstraints);

        labelControl13.setLabel("Sedi\u0161te dopr");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl13, gridBagConstraints);

        // Marked required, so the form treats an empty value as invalid on save. It shares row 3
        // with jmbgPodnosilac at column 3, with that field's label between them in column 2.
        jmbgIsplatilac.setAttributeName("jmbgIsplatilac");
        jmbgIsplatilac.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jmbgIsplatilac, gridBagConstraints);

        labelControl14.setLabel("Pib-Jmbg Isplatioc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl14, gridBagConstraints);

        jmbgPodnosilac.setAttributeName("jmbgPodnosilac");
        jmbgPodnosilac.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jmbgPodnosilac, gridBagConstraints);

        // Bound to pibJmbg; its values and captions come from the PIBJMBG domain assigned in
        // jBint, and it sits at row 0, column 2, beside the id.
        comboBoxControlPibJmbg.setAttributeName("pibJmbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(comboBoxControlPibJmbg, gridBagConstraints);

        labelControl15.setLabel("Poseban tekuci");
        gridBagConstraints = new GridBagConstraints();
        // No gridx is set, so GridBagLayout uses its RELATIVE default; as the first component
        // added to row 6, it takes the start of that row, in front of tekuciPoseban at column 1.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl15, gridBagConstraints);

        tekuciPoseban.setAttributeName("tekuciPoseban");
        tekuciPoseban.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tekuciPosebanKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(tekuciPoseban, gridBagConstraints);

        labelControl16.setLabel("Direktor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl16, gridBagConstraints);

        direktor.setAttributeName("direktor");
        // Enter in this last field of the first tab can save the record; see direktorKeyReleased
        // for the conditions.
        direktor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                direktorKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(direktor, gridBagConstraints);

        // This tab is index 0, the index that snimiPodatke selects after a save.
        jTabbedPane1.addTab("Osnovni", jPanel1);

        // Tab "Prijava poreza" rows: 0 Isplatioc, 1 Verzija kataloga, 2 Radno vreme, 3 Sedište
        // opština, 4 Telefon, 5 e_mail; ipadx 184 widens each combo by 184 pixels beyond its
        // preferred width.
        jPanel2.setLayout(new GridBagLayout());

        labelControl18.setLabel("Isplatioc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl18, gridBagConstraints);

        // The attribute name is read from the resource bundle key
        // SubjektiFrame.ozTipIsplatiocaId.attributeName instead of being written here, so renaming
        // the value-object property means changing that bundle entry.
        ozTipIsplatiocaId.setAttributeName(NbBundle.getMessage(SubjektiFrame.class, "SubjektiFrame.ozTipIsplatiocaId.attributeName")); // NOI18N
        ozTipIsplatiocaId.setToolTipText("<html>Tip Isplatioca<br>\nzarade</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 184;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(ozTipIsplatiocaId, gridBagConstraints);

        labelControl19.setLabel("Verzija kataloga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl19, gridBagConstraints);

        ozVerzijaKatalogaId.setAttributeName("ozVerzijaKatalogaId");
        ozVerzijaKatalogaId.setToolTipText("<html>Verzija kataloga</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 184;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(ozVerzijaKatalogaId, gridBagConstraints);

        // labelControl20 captions the email field in row 5, while the Radno vreme caption is
        // labelControl22; the numbering of the label fields does not follow the rows.
        labelControl20.setLabel("e_mail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl20, gridBagConstraints);

        // The attribute is ozRadnoVremeId, not the field name ozRadnoVreme.
        ozRadnoVreme.setAttributeName("ozRadnoVremeId");
        ozRadnoVreme.setToolTipText("<html>Radno vreme</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 184;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(ozRadnoVreme, gridBagConstraints);

        // textControl1 holds telefon and textControl2 holds email; both are required on save.
        textControl1.setAttributeName("telefon");
        textControl1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(textControl1, gridBagConstraints);

        labelControl21.setLabel("Sedi\u0161te op\u0161tina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl21, gridBagConstraints);

        sifraOpstine.setAttributeName("sifraOpstine");
        sifraOpstine.setToolTipText("<html>\u0160ifra op\u0161tine iz kataloga</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 184;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(sifraOpstine, gridBagConstraints);

        labelControl22.setLabel("Radno vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl22, gridBagConstraints);

        textControl2.setAttributeName("email");
        textControl2.setRequired(true);
        // Enter in the email field moves focus back to the top of this tab; see
        // textControl2KeyReleased.
        textControl2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textControl2KeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(textControl2, gridBagConstraints);

        labelControl23.setLabel("Telefon");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel2.add(labelControl23, gridBagConstraints);

        // This tab is index 1, the index that textControl2KeyReleased selects.
        jTabbedPane1.addTab("Prijava poreza", jPanel2);

        // Default GridBagConstraints put the tabbed pane alone in the form's single cell.
        formPanel.add(jTabbedPane1, new GridBagConstraints());

        // Vertically stacks the grid toolbar, grid, form toolbar and form with zero gaps; only the
        // grid can grow (preferred 212, maximum Short.MAX_VALUE), so any extra height goes to it.
        // Horizontally the form toolbar, grid toolbar and grid are fixed at 461, 336 and 498.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Focus goes to the subject combo, the first field to fill in a new record.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {

        subjektiId.requestFocus();
    }

    /**
     * Asks a yes/no question. On YES the form returns to read-only, and if the grid holds at least
     * one row the form reloads its record, dropping unsaved edits; with an empty grid (row count
     * 0) only the mode changes. Any other answer leaves the form untouched.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {

        int izbor = org.openswing.swing.client.OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();
            }
        }

    }

    private void pozbrOdobrenjaKeyReleased(KeyEvent evt) {
    }

    /**
     * Enter selects tab index 1, the tab that holds this field, and moves focus to its first
     * combo, ozTipIsplatiocaId; any other key does nothing.
     */
    private void textControl2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jTabbedPane1.setSelectedIndex(1);
            ozTipIsplatiocaId.requestFocus();
        }
    }

    private void tekuciPosebanKeyReleased(KeyEvent evt) {
    }

    /**
     * Both conditions are needed: Enter in an untouched or read-only form (isChanged false) does
     * nothing, so no save is attempted without changes.
     */
    private void direktorKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER && formPanel.isChanged()) {
            snimiPodatke();
        }
    }

    /**
     * Clears before reloading, the same steps as reloadData.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {

        grid.clearData();
        grid.reloadData();
    }

    /**
     * Builds a fresh key set on each call, replacing pkId; linkGrid uses ozSubjektiId to load the
     * record for the selected grid row into the form, and navigatorBar2 to move between rows from
     * the form toolbar.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("ozSubjektiId");

        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save because a successful save can change it. In INSERT mode a
     * successful save calls copy, which starts a new record from the values just saved, and focus
     * returns to the subject combo on tab 0, so similar subjects can be entered one after another.
     * A successful save in another mode does nothing more. A failed save shows an error message
     * and sends the user back to the subject combo on tab 0.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formPanel.copy();
                jTabbedPane1.setSelectedIndex(0);
                subjektiId.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            jTabbedPane1.setSelectedIndex(0);
            subjektiId.requestFocus();
        }

    }

}
