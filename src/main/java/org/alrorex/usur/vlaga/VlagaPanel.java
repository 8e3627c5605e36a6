/*
 * Builds a Swing screen for the usur_vlaga table, with an OpenSwing grid in the upper part and a
 * Form for the selected record below it. The constructor runs jBint. jBint registers the client
 * settings and language, lays out every control in initComponents, and only then attaches the grid
 * and form controllers, so both controllers receive a panel whose controls already exist. The form
 * is linked to the grid through the usurVlagaId attribute, and the navigator bar in the form's
 * button row moves through the grid's rows. The grid and the form are bound to the same value
 * object class, and the grid columns and the form controls use the same attribute names.
 */
package org.alrorex.usur.vlaga;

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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik vlage: grid usur_vlaga gore, forma izabrane vlage dole.
 */
public class VlagaPanel extends JPanel {

    /**
     * Created in jBint with a reference to this panel and registered on the grid both as its
     * controller and as its data locator.
     */
    VlagaGridController gridController = null;
    /**
     * Created after the controls exist and installed on the form before the form is switched to
     * read-only.
     */
    VlagaDetaljController formController = null;
    private GridControl grid = new GridControl();
    private Form formPanel = new Form();
    private NavigatorBar navigatorBar = new NavigatorBar();
    /**
     * Each form control is bound to a value-object attribute by name in initComponents, using the
     * same names as the grid columns.
     */
    private NumericControl sifraId = new NumericControl();
    private TextControl naziv = new TextControl();
    private NumericControl procenat = new NumericControl();

    public VlagaPanel() {
        jBint();
    }

    private void jBint() {
        // Resource files keyed by language code; SR is the one activated a few lines below.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // Registers the client settings instance that getInstance returns on the next line; the
        // second table is passed empty.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        // Layout runs before the controllers are created, so the columns, buttons and form
        // controls are in place when the grid and form receive their controllers.
        initComponents();

        gridController = new VlagaGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        formController = new VlagaDetaljController(this);
        formPanel.setFormController(formController);
        // The form starts read-only; the insert and edit buttons set in initComponents are what
        // move it out of this mode.
        formPanel.setMode(Consts.READONLY);

        // The key set holds only usurVlagaId, the attribute that matches a grid row to the form
        // record.
        HashSet pkId = new HashSet();
        pkId.add("usurVlagaId");
        // Ties the form to the grid by that key and passes the navigator bar that initComponents
        // placed in the form's button row.
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar);
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    public NumericControl getSifraId() {
        return sifraId;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    /**
     * Builds the grid's button row and columns, then the form's button row and fields, and finally
     * stacks them: grid buttons on top, grid in the centre, form buttons and form at the bottom.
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
        // The form below names the same value object class, so a grid row and the form record are
        // the same kind of object.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.usur.UsurVlagaVO");

        IntegerColumn sifraColumn = new IntegerColumn();
        // Column names must match value-object attribute names; usurVlagaId is also the key later
        // passed to linkGrid.
        sifraColumn.setColumnName("usurVlagaId");
        sifraColumn.setHeaderColumnName("\u0160ifra");
        sifraColumn.setPreferredWidth(60);
        grid.getColumnContainer().add(sifraColumn);
        TextColumn vrstaColumn = new TextColumn();
        vrstaColumn.setColumnName("vrstaUsurVlaga");
        vrstaColumn.setHeaderColumnName("Vrsta");
        vrstaColumn.setPreferredWidth(250);
        grid.getColumnContainer().add(vrstaColumn);
        DecimalColumn procenatColumn = new DecimalColumn();
        procenatColumn.setColumnName("procenatUsurVlaga");
        procenatColumn.setHeaderColumnName("Procenat");
        // Two decimals, the same as the procenat form control.
        procenatColumn.setDecimals(2);
        procenatColumn.setPreferredWidth(80);
        grid.getColumnContainer().add(procenatColumn);

        InsertButton insertButton = new InsertButton();
        EditButton editButton = new EditButton();
        SaveButton saveButton = new SaveButton();
        // A separate reload button for the form, because a Swing component can sit in only one
        // container, so the grid's button cannot be placed here as well.
        ReloadButton reloadFormButton = new ReloadButton();
        JPanel formButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        formButtons.add(insertButton);
        formButtons.add(editButton);
        formButtons.add(saveButton);
        formButtons.add(reloadFormButton);
        // The navigator bar sits in the form's button row but is wired to the grid through
        // linkGrid in jBint.
        formButtons.add(navigatorBar);

        formPanel.setVOClassName("org.alrorex.VOObjekti.usur.UsurVlagaVO");
        formPanel.setInsertButton(insertButton);
        formPanel.setEditButton(editButton);
        formPanel.setSaveButton(saveButton);
        formPanel.setReloadButton(reloadFormButton);
        formPanel.setLayout(new GridBagLayout());

        sifraId.setAttributeName("usurVlagaId");
        sifraId.setRequired(true);
        // The key is required and stays disabled while the form is in edit mode.
        sifraId.setEnabledOnEdit(false);
        sifraId.setColumns(6);
        naziv.setAttributeName("vrstaUsurVlaga");
        naziv.setColumns(25);
        procenat.setAttributeName("procenatUsurVlaga");
        procenat.setDecimals(2);
        procenat.setColumns(8);
        // Fills rows 0, 1 and 2 of the form's GridBagLayout, with one label and one control per
        // row.
        dodajPolje("\u0160ifra", sifraId, 0);
        dodajPolje("Vrsta", naziv, 1);
        dodajPolje("Procenat", procenat, 2);

        JPanel donji = new JPanel(new BorderLayout());
        donji.add(formButtons, BorderLayout.NORTH);
        donji.add(formPanel, BorderLayout.CENTER);
        // The grid takes CENTER, so it gets any extra space when the panel grows, while the form
        // area in SOUTH keeps its preferred height.
        setLayout(new BorderLayout());
        add(gridButtons, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(donji, BorderLayout.SOUTH);
    }

    /**
     * Adds one form row at index red: a right-aligned label in column 0 and a left-aligned control
     * in column 1, each with its own constraints object so the label's anchor does not carry over.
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
