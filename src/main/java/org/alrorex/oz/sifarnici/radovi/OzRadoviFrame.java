/*
 * Builds a master-detail editor: a grid at the top lists records, and a form below edits the
 * record chosen there, joined to the grid through the ozRadoviId key. The grid gets its rows and
 * events from OzRadoviGridController, and the form is driven by OzRadoviFrameController. jBint
 * sets things up in a fixed order: controllers, then controls, then bindings that need those
 * controls, then lookup data and client settings, and last the form-to-grid link. The form starts
 * read-only, and its toolbar buttons move it between modes. The shared grid and formPanel fields
 * are what the event handlers and snimiPodatke act on.
 */
package org.alrorex.oz.sifarnici.radovi;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.alrorex.oz.OzAlgoritmiComboDataLocator;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that pairs a record grid with a detail form. All controls are fields created in
 * initComponents, so none of them can be used until the constructor has returned.
 */
public class OzRadoviFrame extends JPanel {

    /**
     * Serves the grid both as its controller and as its data locator (both set in jBint). It is
     * built with a reference to this panel before initComponents runs, so at that moment the
     * panel's controls are still null.
     */
    OzRadoviGridController controller = null;
    /**
     * Form controller, also built with a reference to this panel before any control exists; it is
     * attached to formPanel only after initComponents.
     */
    OzRadoviFrameController formController = null;
    
    /**
     * Supplies the lookup rows for the algorithm combo; it is handed to ozAlgoritamId once, in
     * jBint.
     */
    OzAlgoritmiComboDataLocator algoritamComboDataLocator = null;
    
    /**
     * Maps the integer codes 0 to 7 stored in vrstaPrimanja to the labels its combo shows; it is
     * registered under the id VRSTAPRIMANJA.
     */
    private Domain vrstaPrimanjaDomain = null;
    
    /**
     * Names of the primary-key attributes the form uses to find its grid row; a new set replaces
     * it each time poveziSaGrid runs.
     */
    HashSet pkId;

    /**
     * All setup happens in jBint, so the panel is fully wired once the constructor returns.
     */
    public OzRadoviFrame() {
        jBint();
    }

    private void jBint() {
        // domains holds domain definitions keyed by id, and xmlFiles maps language codes to
        // resource paths; both go into ClientSettings below.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties props = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Grid and form are attached to these controllers only after initComponents, because the
        // controls do not exist yet at this point.
        controller = new OzRadoviGridController(this);
        formController = new OzRadoviFrameController(this);
        // Must come before the grid, form and combo calls below, since grid, formPanel and
        // ozAlgoritamId are created here; calling them earlier would throw NullPointerException.
        initComponents();
        
        grid.setController(controller);
        // The same controller object acts as data locator, so it also supplies the rows fetched by
        // reloadData.
        grid.setGridDataLocator(controller);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form opens read-only; the insert, copy and edit buttons bound in initComponents are
        // what switch its mode.
        formPanel.setMode(Consts.READONLY);                
        
        algoritamComboDataLocator = new OzAlgoritmiComboDataLocator();
        ozAlgoritamId.setComboDataLocator(algoritamComboDataLocator);
        ozAlgoritamId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzAlgoritamLookupVO");        
        // Hides every lookup column first, so the two setVisibleColumn calls below leave
        // ozAlgoritamId (40 px) and opisAlgoritam (180 px) as the shown columns; calling this
        // after them would hide those columns again.
        ozAlgoritamId.setAllColumnVisible(false);
        // Each combo2ParentLink copies an attribute of the chosen lookup row into the same-named
        // attribute of the form's value object. Picking an algorithm therefore fills in both its
        // id and its description.
        ozAlgoritamId.addCombo2ParentLink("ozAlgoritamId", "ozAlgoritamId");
        ozAlgoritamId.setVisibleColumn("ozAlgoritamId", true);
        ozAlgoritamId.setPreferredWidthColumn("ozAlgoritamId", 40);        
        ozAlgoritamId.addCombo2ParentLink("opisAlgoritam", "opisAlgoritam");
        ozAlgoritamId.setVisibleColumn("opisAlgoritam", true);
        ozAlgoritamId.setPreferredWidthColumn("opisAlgoritam", 180);
        
        // Each code from 0 to 7 is paired with a label that starts with the same digit, so the
        // combo shows the code next to its text. A value outside 0 to 7 is not part of this
        // domain.
        vrstaPrimanjaDomain = new Domain("VRSTAPRIMANJA");
        vrstaPrimanjaDomain.addDomainPair(new Integer(0), "0-Primanja iz rada");
        vrstaPrimanjaDomain.addDomainPair(new Integer(1), "1-Bolovanje do 30 dana");        
        vrstaPrimanjaDomain.addDomainPair(new Integer(2), "2-Bolovanje preko 30 dana");
        vrstaPrimanjaDomain.addDomainPair(new Integer(3), "3-Porodiljsko odsustvo");
        vrstaPrimanjaDomain.addDomainPair(new Integer(4), "4-Invalidi");
        vrstaPrimanjaDomain.addDomainPair(new Integer(5), "5-Nega deteta do 3 godine");
        vrstaPrimanjaDomain.addDomainPair(new Integer(6), "6-Povreda na radu");
        vrstaPrimanjaDomain.addDomainPair(new Integer(7), "7-Neto naknada");
        // Registered under its own id, which is the same string vrstaPrimanja.setDomainId uses
        // below.
        domains.put(vrstaPrimanjaDomain.getDomainId(), vrstaPrimanjaDomain);
        
        final String noviXmlEn = "xml/Resources_en.xml";
        final String noviXmlSr = "xml/Resources_sr.xml";
        // The keys EN and SR map to the resource files given to XMLResourcesFactory.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Client settings are built from the resource files and the domain table. The SR language
        // set next must match a key put into xmlFiles above.
        ClientSettings settings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        
        // Runs after ClientSettings is built with the domains table, because VRSTAPRIMANJA is
        // defined only in that table.
        vrstaPrimanja.setDomainId("VRSTAPRIMANJA");
        
        // Last step: the form is linked only once both grid and form are fully configured.
        poveziSaGrid();
    }
    
    /**
     * Empties the grid before the data locator is asked again, so no earlier rows remain if the
     * new fetch returns fewer. These are the same steps the grid toolbar's reload handler runs.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * These accessors hand outside code the form controller and the live controls (not copies), so
     * changes made through them show up directly in the panel.
     */
    public OzRadoviFrameController getFormController() {
        return formController;
    }

    public Form getFormPanel() {
        return formPanel;
    }
    public GridControl getGrid() {
        return grid;
    }
    public ComboBoxVOControl getOzAlgoritamId() {
        return ozAlgoritamId;
    }
    /**
     * Creates every control, binds the toolbar buttons to grid and form, places the fields in a
     * GridBagLayout and stacks the four areas with GroupLayout. It only builds and arranges; the
     * data wiring follows in jBint.
     */
    private void initComponents() {
        buttonaPanel = new JPanel();
        reloadButton2 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        decimalColumn1 = new DecimalColumn();
        textColumn2 = new TextColumn();
        textColumn1 = new TextColumn();
        detailButtonsPanel = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        ozRadoviId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        opis = new TextControl();
        numericControl2 = new NumericControl();
        labelControl4 = new LabelControl();
        vrstaPrimanja = new ComboBoxControl();
        jPanel1 = new JPanel();
        checkBoxControl3 = new CheckBoxControl();
        checkBoxControl4 = new CheckBoxControl();
        checkBoxControl7 = new CheckBoxControl();
        checkBoxControl1 = new CheckBoxControl();
        checkBoxControl6 = new CheckBoxControl();
        checkBoxControl5 = new CheckBoxControl();
        checkBoxControl8 = new CheckBoxControl();
        checkBoxControl2 = new CheckBoxControl();
        checkBoxControl11 = new CheckBoxControl();
        checkBoxControl9 = new CheckBoxControl();
        checkBoxControl10 = new CheckBoxControl();
        checkBoxControl12 = new CheckBoxControl();
        ozAlgoritamId = new ComboBoxVOControl();
        labelControl5 = new LabelControl();

        buttonaPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // reloadButton2 is also handed to the grid as its reload button below, and this listener
        // additionally clears and reloads the grid's data.
        reloadButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        buttonaPanel.add(reloadButton2);
        buttonaPanel.add(deleteButton2);
        buttonaPanel.add(exportButton1);
        buttonaPanel.add(navigatorBar1);

        // The grid drives delete, export, navigation and reload through the buttons given here.
        // Its rows are OzRadoviGridVO objects.
        grid.setDefaultQuickFilterCriteria(2);
        grid.setDeleteButton(deleteButton2);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        grid.setSearchAdditionalRows(true);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRadoviGridVO");

        // The id and description columns are filterable and sortable; the algorithm description
        // column is set as neither.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("ozRadoviId");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setHeaderColumnName("Id");
        decimalColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(decimalColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("opis");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Opis");
        textColumn2.setPreferredWidth(250);
        grid.getColumnContainer().add(textColumn2);

        textColumn1.setColumnName("opisAlgoritam");
        textColumn1.setHeaderColumnName("Opis algoritma");
        textColumn1.setPreferredWidth(280);
        grid.getColumnContainer().add(textColumn1);

        detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // When the insert button is released, focus moves to the id field, the first value a new
        // record needs.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(copyButton1);

        // On edit, focus goes to opis instead, because ozRadoviId is disabled in edit mode.
        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButtonMouseReleased(evt);
            }
        });
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);

        reloadButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);

        // The form edits OzVrstaRadovaVO, a different class from the grid's OzRadoviGridVO. The
        // two are tied only through the ozRadoviId key passed to linkGrid.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaRadovaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // The id is required and can be typed on insert, but it is disabled on edit and left out
        // when a record is copied, so a copy starts without a key.
        ozRadoviId.setAttributeName("ozRadoviId");
        ozRadoviId.setCanCopy(false);
        ozRadoviId.setEnabledOnEdit(false);
        ozRadoviId.setRequired(true);
        // Pressing Escape in the id field drops the edit without asking for confirmation.
        ozRadoviId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ozRadoviIdKeyReleased(evt);
            }
        });
        // Form grid layout: column 0 holds labels aligned to the line end, and columns 1 to 4 hold
        // inputs. Rows are id (0), opis (1), algorithm (2), dodatak and vrstaPrimanja (3), and the
        // check boxes (5).
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(ozRadoviId, gridBagConstraints);

        labelControl1.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Opis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        opis.setAttributeName("opis");
        opis.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // opis spans four columns and stretches horizontally, with 200 px of extra width.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(opis, gridBagConstraints);

        // dodatak is required and is shown with four decimals and digit grouping.
        numericControl2.setAttributeName("dodatak");
        numericControl2.setDecimals(4);
        numericControl2.setGrouping(true);
        numericControl2.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(numericControl2, gridBagConstraints);

        labelControl4.setLabel("Dodatak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        // vrstaPrimanja takes its choices from the VRSTAPRIMANJA domain set up in jBint.
        vrstaPrimanja.setAttributeName("vrstaPrimanja");
        vrstaPrimanja.setRequired(true);
        vrstaPrimanja.setToolTipText("<html>Vrsta primanja<br>\nkoristi se kod zbira<br>\nvrste primanja za prikaz<br>\nobrasca oz i rekapitulacije primanja</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(vrstaPrimanja, gridBagConstraints);

        // The check boxes sit in a nested grid of three columns (0 to 2) and four rows (0 to 3).
        // Each one binds one attribute and is marked to be carried over when a record is copied.
        jPanel1.setLayout(new GridBagLayout());

        checkBoxControl3.setText("Obračun po vrednosti sata");
        checkBoxControl3.setAttributeName("bod");
        checkBoxControl3.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl3, gridBagConstraints);

        checkBoxControl4.setText("Obračun doprinosa");
        checkBoxControl4.setAttributeName("doprinos");
        checkBoxControl4.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl4, gridBagConstraints);

        checkBoxControl7.setText("Obračun stimulacije");
        checkBoxControl7.setAttributeName("stimulacija");
        checkBoxControl7.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl7, gridBagConstraints);

        checkBoxControl1.setText("Sati u prosek");
        checkBoxControl1.setAttributeName("proseks");
        checkBoxControl1.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl1, gridBagConstraints);

        checkBoxControl6.setText("Obračun minulog rada");
        checkBoxControl6.setAttributeName("minuliRad");
        checkBoxControl6.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl6, gridBagConstraints);

        checkBoxControl5.setText("Obračun poreza");
        checkBoxControl5.setAttributeName("porez");
        checkBoxControl5.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl5, gridBagConstraints);

        checkBoxControl8.setText("Sati ulaze u ukupna primanja");
        checkBoxControl8.setAttributeName("satiUZbir");
        checkBoxControl8.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl8, gridBagConstraints);

        checkBoxControl2.setText("Vrednost u prosek");
        checkBoxControl2.setAttributeName("prosekv");
        checkBoxControl2.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl2, gridBagConstraints);

        checkBoxControl11.setText("Beneficija");
        checkBoxControl11.setAttributeName("beneficija");
        checkBoxControl11.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl11, gridBagConstraints);

        checkBoxControl9.setText("Unos RJ u radnu listu");
        checkBoxControl9.setAttributeName("radnaJedinica");
        checkBoxControl9.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl9, gridBagConstraints);

        checkBoxControl10.setText("Unos koeficijenta u radnu listu");
        checkBoxControl10.setAttributeName("koefRjed");
        checkBoxControl10.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl10, gridBagConstraints);

        checkBoxControl12.setText("Platni spisak");
        checkBoxControl12.setActionCommand("Platni spisak");
        checkBoxControl12.setAttributeName("platniSpisak");
        checkBoxControl12.setCanCopy(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(checkBoxControl12, gridBagConstraints);

        // The nested check-box panel sits at row 5 and spans five columns; row 4 holds nothing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(jPanel1, gridBagConstraints);

        // The algorithm combo sits at row 2, spans columns 1 to 4 and stretches horizontally;
        // unlike the other input fields it has no insets.
        ozAlgoritamId.setAttributeName("ozAlgoritamId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formPanel.add(ozAlgoritamId, gridBagConstraints);

        labelControl5.setLabel("Algoritam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        // Stacks the toolbar, grid, detail toolbar and form vertically with no gaps. Only the grid
        // can grow (up to Short.MAX_VALUE); the others keep their preferred heights, and the
        // detail toolbar is fixed at 36.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the grid, top toolbar and detail toolbar get fixed preferred widths of
        // 641, 336 and 461, while the form keeps its own preferred width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)                        
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 641, GroupLayout.PREFERRED_SIZE)
                                .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0))
                );
    }

    //event handling...

    private void insertButton1MouseReleased(MouseEvent evt) {
        ozRadoviId.requestFocus();
    }

    private void editButtonMouseReleased(MouseEvent evt) {
        opis.requestFocus();
    }
    /**
     * Asks for confirmation before dropping changes. If the answer is not Yes, nothing is done.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this,
                  "Da li obustavljate promene ?",
                  "Prekid ažuriranja",
                  JOptionPane.YES_NO_OPTION,
                  JOptionPane.INFORMATION_MESSAGE); 
          if(izbor==JOptionPane.YES_OPTION){
              // The form goes back to read-only even when the grid is empty, but it reloads from
              // the grid only when at least one row exists, since with no rows there is nothing to
              // reload.
              formPanel.setMode(Consts.READONLY);
              if (grid.getVOListTableModel().getRowCount()>0) {
                   formPanel.setMode(Consts.READONLY);
                   formPanel.reload();
              }
          }        
    }

    /**
     * Escape gives the same result as confirming on the form's reload button, but without the
     * dialog.
     */
    private void ozRadoviIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount()>0) {
                 formPanel.setMode(Consts.READONLY);
                 formPanel.reload();
            }
        }        
    }
    /**
     * Runs the same steps as reloadData when the grid's reload button is pressed.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }
    /**
     * Links the form to the grid with ozRadoviId as its only key and navigatorBar2 as the form's
     * navigator; jBint calls this as its final step.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("ozRadoviId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }
    
    /**
     * Saves the form and reacts to the result. The mode is read before save so that the insert
     * check reflects the mode the user saved from.
     */
    public void snimiPodatke() {
        int modeForme =formPanel.getMode();
        if (formPanel.save()) {      
            // After a new record is saved, copy starts another record that carries over the fields
            // marked copyable. The check boxes keep their values, while ozRadoviId, marked not
            // copyable, is not carried over, and focus returns to it.
            if (modeForme==Consts.INSERT) {
                formPanel.copy();                     
                ozRadoviId.requestFocus();
            }
        } else {
            // On a failed save an error dialog is shown and focus returns to the id field.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);            
            ozRadoviId.requestFocus();
        }        
    }
    
    // Variables declaration 
    private JPanel buttonaPanel;
    /**
     * The check-box fields are numbered out of layout order; the attribute set in initComponents,
     * not the number, tells which value each one edits.
     */
    private CheckBoxControl checkBoxControl1;
    private CheckBoxControl checkBoxControl10;
    private CheckBoxControl checkBoxControl11;
    private CheckBoxControl checkBoxControl12;
    private CheckBoxControl checkBoxControl2;
    private CheckBoxControl checkBoxControl3;
    private CheckBoxControl checkBoxControl4;
    private CheckBoxControl checkBoxControl5;
    private CheckBoxControl checkBoxControl6;
    private CheckBoxControl checkBoxControl7;
    private CheckBoxControl checkBoxControl8;
    private CheckBoxControl checkBoxControl9;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton2;
    private JPanel detailButtonsPanel;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl numericControl2;
    private TextControl opis;
    private ComboBoxVOControl ozAlgoritamId;
    private NumericControl ozRadoviId;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private ComboBoxControl vrstaPrimanja;
    // End of variables declaration                   
}
