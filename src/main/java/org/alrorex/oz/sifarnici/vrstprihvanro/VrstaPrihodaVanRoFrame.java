// Screen of the income types outside employment code list (grid on top, form of the selected row below).
package org.alrorex.oz.sifarnici.vrstprihvanro;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Hashtable;
import javax.swing.JPanel;
import org.alrorex.oz.OzGrupaPrihodaComboDataLocator;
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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A panel that builds a grid of OzVrstaPrihodaVanRoGridVO rows and a detail form for one
 * OzVrstaPrihodaVanRoVO, wiring both to controllers that receive this panel. The form has eleven
 * fields, one of them a combo filled from a lookup locator. The form is tied to the grid by id.
 */
public class VrstaPrihodaVanRoFrame extends JPanel {

    /**
     * Set once in jBint. The grid uses this one object as both its controller and its data
     * locator.
     */
    VrstaPrihodaVanRoGridController gridController = null;
    VrstaPrihodaVanRoDetaljController formController = null;
    private GridControl grid;
    private Form formPanel;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private InsertButton insertButton1;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ExportButton exportButton1;
    private DeleteButton deleteButton1;
    /**
     * The grid shows four columns. Of the numeric fields only procPorez appears there; the others
     * are shown only in the form.
     */
    private TextColumn kolona1;
    private TextColumn kolona2;
    private TextColumn kolona3;
    private DecimalColumn kolona4;
    private TextControl id;
    private TextControl naziv;
    private ComboBoxVOControl ozGrupaPrihodaId;
    private TextControl kratakNaziv;
    /**
     * The six percentage and norm controls are set to two decimals. najnizaOsnovica gets no
     * setDecimals call and keeps the control's default.
     */
    private NumericControl procNormTros;
    private NumericControl stvarNormTros;
    private NumericControl procPorez;
    private NumericControl procUmanjPorez;
    private NumericControl procPio;
    private NumericControl procZdravstvo;
    private NumericControl najnizaOsnovica;

    public VrstaPrihodaVanRoFrame() {
        jBint();
    }

    /**
     * initComponents must run first because it creates ozGrupaPrihodaId, grid and formPanel.
     * Configuring the combo or the controllers before it would hit null fields.
     */
    private void jBint() {
        initComponents();

        // The combo's choices come from OzGrupaPrihodaComboDataLocator, and each choice is an
        // OzGrupaPrihodaLookupVO.
        ozGrupaPrihodaId.setComboDataLocator(new OzGrupaPrihodaComboDataLocator());
        ozGrupaPrihodaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzGrupaPrihodaLookupVO");
        // All lookup columns start hidden. Only ozGrupaPrihodaId, 30 pixels wide, and
        // nazivGrupePrihoda, 200 pixels wide, are then made visible in the drop-down.
        ozGrupaPrihodaId.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies the named attribute of the chosen lookup row into the
        // form value object's attribute of the same name. Picking a group therefore sets both
        // ozGrupaPrihodaId and nazivGrupePrihoda.
        ozGrupaPrihodaId.addCombo2ParentLink("ozGrupaPrihodaId", "ozGrupaPrihodaId");
        ozGrupaPrihodaId.setVisibleColumn("ozGrupaPrihodaId", true);
        ozGrupaPrihodaId.setPreferredWidthColumn("ozGrupaPrihodaId", 30);
        ozGrupaPrihodaId.addCombo2ParentLink("nazivGrupePrihoda", "nazivGrupePrihoda");
        ozGrupaPrihodaId.setVisibleColumn("nazivGrupePrihoda", true);
        ozGrupaPrihodaId.setPreferredWidthColumn("nazivGrupePrihoda", 200);

        gridController = new VrstaPrihodaVanRoGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With false, sorting a grid column does not trigger another call to the data locator.
        grid.setOrderWithLoadData(false);

        formController = new VrstaPrihodaVanRoDetaljController(this);
        formPanel.setFormController(formController);
        // Read-only until the insert or edit button bound in initComponents changes the mode.
        formPanel.setMode(Consts.READONLY);

        // Maps language codes to resource files. The code given to setLanguage below must be one
        // of these keys.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The new ClientSettings is not kept here and is reached afterwards through getInstance.
        // This runs again every time one of these panels is constructed.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        // Called only after both the grid and the form have their controllers.
        poveziSaGrid();
    }

    /**
     * Creates every control and fills three regions of this panel: grid buttons at the top, the
     * grid in the centre, and the detail buttons with the form at the bottom.
     */
    private void initComponents() {
        grid = new GridControl();
        formPanel = new Form();
        navigatorBar1 = new NavigatorBar();
        navigatorBar2 = new NavigatorBar();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        deleteButton1 = new DeleteButton();

        JPanel gridButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridButtonsPanel.add(reloadButton2);
        gridButtonsPanel.add(deleteButton1);
        gridButtonsPanel.add(exportButton1);
        gridButtonsPanel.add(navigatorBar1);
        // These calls let the grid control the reload, delete and export buttons and
        // navigatorBar1. The add calls above only position them.
        grid.setReloadButton(reloadButton2);
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Each setColumnName below must name a property of this grid value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoGridVO");
        // The id is shown as text in the grid, in line with the TextControl the form uses for id.
        kolona1 = new TextColumn();
        kolona1.setColumnName("id");
        kolona1.setHeaderColumnName("\u0160ifra");
        kolona1.setColumnFilterable(true);
        kolona1.setColumnSortable(true);
        kolona1.setPreferredWidth(60);
        grid.getColumnContainer().add(kolona1);
        kolona2 = new TextColumn();
        kolona2.setColumnName("naziv");
        kolona2.setHeaderColumnName("Naziv");
        kolona2.setColumnFilterable(true);
        kolona2.setColumnSortable(true);
        kolona2.setPreferredWidth(250);
        grid.getColumnContainer().add(kolona2);
        kolona3 = new TextColumn();
        kolona3.setColumnName("kratakNaziv");
        kolona3.setHeaderColumnName("Kratak naziv");
        kolona3.setColumnFilterable(true);
        kolona3.setColumnSortable(true);
        kolona3.setPreferredWidth(120);
        grid.getColumnContainer().add(kolona3);
        // The percentage column is 70 pixels wide, the same as the ipadx of the procPorez control
        // in the form.
        kolona4 = new DecimalColumn();
        kolona4.setColumnName("procPorez");
        kolona4.setHeaderColumnName("% poreza");
        kolona4.setColumnFilterable(true);
        kolona4.setColumnSortable(true);
        kolona4.setPreferredWidth(70);
        grid.getColumnContainer().add(kolona4);

        JPanel detailButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);
        // All eleven controls below bind, through setAttributeName, to properties of this value
        // object class.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setReloadButton(reloadButton1);
        // Two GridBag columns: labels at gridx 0, aligned to the line end, and controls at gridx
        // 1, aligned to the line start. gridy runs from 0 to 10 without gaps, so inserting a field
        // means shifting every later gridy by one.
        formPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        id = new TextControl();
        id.setAttributeName("id");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("\u0160ifra"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // ipadx adds 60 pixels to the control's minimum width, matching the id column's preferred
        // width in the grid.
        gbc.ipadx = 60;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(id, gbc);
        naziv = new TextControl();
        naziv.setAttributeName("naziv");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Naziv"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.ipadx = 250;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(naziv, gbc);
        ozGrupaPrihodaId = new ComboBoxVOControl();
        // This attribute name matches the first combo-to-parent link set in jBint, so the chosen
        // group's id lands in the attribute the form shows.
        ozGrupaPrihodaId.setAttributeName("ozGrupaPrihodaId");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Grupa prihoda"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.ipadx = 250;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(ozGrupaPrihodaId, gbc);
        kratakNaziv = new TextControl();
        kratakNaziv.setAttributeName("kratakNaziv");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Kratak naziv"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(kratakNaziv, gbc);
        procNormTros = new NumericControl();
        procNormTros.setAttributeName("procNormTros");
        // Two decimal places, as for the other five percentage and norm fields that follow.
        procNormTros.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("% normiranih tro\u0161kova"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(procNormTros, gbc);
        stvarNormTros = new NumericControl();
        stvarNormTros.setAttributeName("stvarNormTros");
        stvarNormTros.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Stvarni norm. tro\u0161kovi"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(stvarNormTros, gbc);
        procPorez = new NumericControl();
        procPorez.setAttributeName("procPorez");
        procPorez.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("% poreza"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(procPorez, gbc);
        procUmanjPorez = new NumericControl();
        procUmanjPorez.setAttributeName("procUmanjPorez");
        procUmanjPorez.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("% umanjenja poreza"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(procUmanjPorez, gbc);
        procPio = new NumericControl();
        procPio.setAttributeName("procPio");
        procPio.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("% PIO"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(procPio, gbc);
        procZdravstvo = new NumericControl();
        procZdravstvo.setAttributeName("procZdravstvo");
        procZdravstvo.setDecimals(2);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("% zdravstva"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.ipadx = 70;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(procZdravstvo, gbc);
        najnizaOsnovica = new NumericControl();
        // Unlike the fields above it, no decimal count is set here, and its ipadx of 40 is the
        // narrowest in the form.
        najnizaOsnovica.setAttributeName("najnizaOsnovica");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Najni\u017ea osnovica"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.ipadx = 40;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(najnizaOsnovica, gbc);

        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(detailButtonsPanel, BorderLayout.NORTH);
        detailPanel.add(formPanel, BorderLayout.CENTER);
        // The top button row and the detail panel keep their preferred heights, and the grid in
        // CENTER takes whatever height is left.
        setLayout(new BorderLayout());
        add(gridButtonsPanel, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(detailPanel, BorderLayout.SOUTH);
    }

    /**
     * The set holds only id, the key the form uses to match its record to a grid row.
     * navigatorBar2 lets the detail row step through the grid.
     */
    public final void poveziSaGrid() {
        HashSet pkId = new HashSet();
        pkId.add("id");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    /**
     * Empties the grid first, then fetches its rows again through the data locator.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * Returns the id control created in initComponents, like the two accessors below it. Each is
     * non-null once the constructor has returned.
     */
    public TextControl getId() {
        return id;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    public ComboBoxVOControl getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }
}
