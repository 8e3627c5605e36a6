/*
 * Builds a tabbed screen for municipalities and their contributions, with two grids and two forms,
 * each wired to its own controller. Controllers are created first and attached to the grids and
 * forms after initComponents has built those components. The contributions grid does not load on
 * its own; its rows come in only when reloadData is called on it through getGridDoprinosi.
 * OzOpstineDoprinosiDetaljController reads the selected rows of both grids through the getters. A
 * button above the contributions grid calls ubaciDoprinose on the contributions grid controller.
 */
package org.alrorex.oz.sifarnici.opstine;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.oz.OzDoprinosiComboDataLocator;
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
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Municipalities: the list (tab 0), the form of the selected one (tab 1), its contributions
 * (tab 2) and the form of the selected contribution (tab 3).
 */
public class OzOpstineGridFrame extends JPanel {

    /**
     * Package-visible, like the other three controllers; the municipality grid controller is also
     * exposed through getOpstineController.
     */
    OzOpstineGridController opstineController = null;
    OzOpstineDetaljFrameController formController = null;
    OzOpstineDoprinosiGridController doprinosiController = null;
    OzOpstineDoprinosiDetaljController doprinosiFormController = null;
    private JTabbedPane jTabbedPane1;
    private GridControl gridOpst;
    private Form formPanelOpstina;
    /**
     * Cleared and reloaded by the municipality grid controller; no source of its rows is known, so
     * it is kept out of the tabs and loads no rows.
     */
    private GridControl gridMz;
    private GridControl gridDoprinosi;
    private Form formPanelDorinosi;
    /**
     * Picker for a contribution in the contributions form; created in initComponents and
     * configured in jBint.
     */
    private ComboBoxVOControl ozDoprinosiId;

    public OzOpstineGridFrame() {
        jBint();
    }

    private void jBint() {
        // Each controller receives this frame and reaches the grids and forms through the getters
        // below.
        opstineController = new OzOpstineGridController(this);
        formController = new OzOpstineDetaljFrameController(this);
        doprinosiController = new OzOpstineDoprinosiGridController(this);
        doprinosiFormController = new OzOpstineDoprinosiDetaljController(this);

        initComponents();

        // The combo lists OzDoprinosLookupVO rows from OzDoprinosiComboDataLocator.
        // addCombo2ParentLink copies the chosen row's ozDoprinosiId into the form object's
        // ozDoprinosiId. Only the id and name columns show in the drop-down, at 40 and 220 pixels
        // wide.
        ozDoprinosiId.setComboDataLocator(new OzDoprinosiComboDataLocator());
        ozDoprinosiId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosLookupVO");
        ozDoprinosiId.setAllColumnVisible(false);
        ozDoprinosiId.addCombo2ParentLink("ozDoprinosiId", "ozDoprinosiId");
        ozDoprinosiId.setVisibleColumn("ozDoprinosiId", true);
        ozDoprinosiId.setPreferredWidthColumn("ozDoprinosiId", 40);
        ozDoprinosiId.setVisibleColumn("nazivDoprinosa", true);
        ozDoprinosiId.setPreferredWidthColumn("nazivDoprinosa", 220);

        gridOpst.setController(opstineController);
        gridOpst.setGridDataLocator(opstineController);
        // With false, column sorting stays inside the grid instead of reloading through the data
        // locator; the same applies to the contributions grid.
        gridOpst.setOrderWithLoadData(false);
        gridDoprinosi.setController(doprinosiController);
        gridDoprinosi.setGridDataLocator(doprinosiController);
        gridDoprinosi.setOrderWithLoadData(false);
        // With auto-load off, the contributions grid stays empty until reloadData is called on it.
        gridDoprinosi.setAutoLoadData(false);
        gridMz.setController(new GridController());
        // Every load gets an empty list; false reports that no further rows exist, and 0 is the
        // result size.
        gridMz.setGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                                     ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                return new VOListResponse(new ArrayList(), false, 0);
            }
        });
        gridMz.setAutoLoadData(false);

        formPanelOpstina.setFormController(formController);
        // Both forms start read-only; their insert and edit buttons, made in dugmadForme, switch
        // them to editable modes.
        formPanelOpstina.setMode(Consts.READONLY);
        formPanelDorinosi.setFormController(doprinosiFormController);
        formPanelDorinosi.setMode(Consts.READONLY);

        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // Installs the global OpenSwing settings with translations read from the two XML files,
        // then selects the SR language.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");
    }

    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        gridOpst = new GridControl();
        formPanelOpstina = new Form();
        gridMz = new GridControl();
        gridDoprinosi = new GridControl();
        formPanelDorinosi = new Form();
        ozDoprinosiId = new ComboBoxVOControl();

        // Column names must match OzOpstineGridVO properties. In edit mode only tekuci and indOd
        // can be changed in the grid; the id and naziv columns cannot.
        gridOpst.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO");
        kolona(gridOpst, new IntegerColumn(), "ozOpstineId", "Id", 50, false);
        kolona(gridOpst, new TextColumn(), "naziv", "Naziv", 250, false);
        kolona(gridOpst, new TextColumn(), "tekuci", "Teku\u0107i ra\u010dun", 160, true);
        kolona(gridOpst, new IntegerColumn(), "indOd", "Ind. OD", 60, true);
        JPanel opstinePanel = new JPanel(new BorderLayout());
        // null means the municipality grid gets no extra button.
        opstinePanel.add(dugmadGrida(gridOpst, null), BorderLayout.NORTH);
        opstinePanel.add(gridOpst, BorderLayout.CENTER);

        // This form's object class differs from the grid's OzOpstineGridVO, and no linkGrid call
        // ties the two together here.
        formPanelOpstina.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineVO");
        formPanelOpstina.setLayout(new GridBagLayout());
        polje(formPanelOpstina, "Naziv", new TextControl(), "naziv", 0);
        polje(formPanelOpstina, "Oznaka", new TextControl(), "oznaka", 1);
        polje(formPanelOpstina, "Teku\u0107i ra\u010dun", new TextControl(), "tekuci", 2);
        polje(formPanelOpstina, "\u0160ifra pla\u0107anja", new TextControl(), "sifPlaca", 3);
        polje(formPanelOpstina, "Svrha", new TextControl(), "svrha", 4);
        polje(formPanelOpstina, "Poziv na broj 1", new TextControl(), "pozivBroj1", 5);
        polje(formPanelOpstina, "Poziv na broj 2", new TextControl(), "pozivBroj2", 6);
        polje(formPanelOpstina, "Ind. OD", new NumericControl(), "indOd", 7);
        NumericControl procenat = new NumericControl();
        // Two decimal places for the percentage; the other numeric fields keep the control's
        // default.
        procenat.setDecimals(2);
        polje(formPanelOpstina, "Procenat", procenat, "procenat", 8);

        gridDoprinosi.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineDoprinosiGridVO");
        // In the grid, only ozDoprinosiId and redosled can be edited; the name, rate and account
        // columns are read-only.
        kolona(gridDoprinosi, new IntegerColumn(), "ozDoprinosiId", "Doprinos", 60, true);
        kolona(gridDoprinosi, new TextColumn(), "nazivDoprinosa", "Naziv", 220, false);
        kolona(gridDoprinosi, new DecimalColumn(), "stopaDoprinosa", "Stopa", 70, false);
        kolona(gridDoprinosi, new IntegerColumn(), "redosled", "Redosled", 60, true);
        kolona(gridDoprinosi, new TextColumn(), "tekuci", "Teku\u0107i ra\u010dun", 160, false);
        // Extra button for the contributions grid; the listener reads doprinosiController at click
        // time.
        JButton ubaciDoprinose = new JButton("Ubaci doprinose");
        ubaciDoprinose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                doprinosiController.ubaciDoprinose();
            }
        });
        JPanel doprinosiPanel = new JPanel(new BorderLayout());
        doprinosiPanel.add(dugmadGrida(gridDoprinosi, ubaciDoprinose), BorderLayout.NORTH);
        doprinosiPanel.add(gridDoprinosi, BorderLayout.CENTER);

        // The form uses the same class as the grid, which lets OzOpstineDoprinosiDetaljController
        // return a clone of a grid row as the form's object.
        formPanelDorinosi.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineDoprinosiGridVO");
        formPanelDorinosi.setLayout(new GridBagLayout());
        // The combo is bound to ozDoprinosiId, the same attribute its parent link writes.
        polje(formPanelDorinosi, "Doprinos", ozDoprinosiId, "ozDoprinosiId", 0);
        polje(formPanelDorinosi, "Redosled", new NumericControl(), "redosled", 1);
        polje(formPanelDorinosi, "Teku\u0107i ra\u010dun", new TextControl(), "tekuci", 2);

        // Tabs are added in this order, so their indexes run from 0 to 3 in this sequence.
        jTabbedPane1.addTab("Op\u0161tine", opstinePanel);
        jTabbedPane1.addTab("Op\u0161tina", dugmadForme(formPanelOpstina));
        jTabbedPane1.addTab("Doprinosi", doprinosiPanel);
        jTabbedPane1.addTab("Doprinos", dugmadForme(formPanelDorinosi));
        setLayout(new BorderLayout());
        add(jTabbedPane1, BorderLayout.CENTER);
    }

    /**
     * Binds the column to attribute atribut with the given header and width; izmena decides
     * whether it can be edited in edit mode, and every column added here is filterable and
     * sortable.
     */
    private void kolona(GridControl grid, Column kolona, String atribut, String naslov, int sirina, boolean izmena) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setEditableOnEdit(izmena);
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        grid.getColumnContainer().add(kolona);
    }

    private void polje(JPanel panel, String naziv, Component kontrola, String atribut, int y) {
        ((InputControl) kontrola).setAttributeName(atribut);
        // The label goes in the left cell of row y, right-aligned; the control goes in column 1
        // with 220 extra pixels of width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        panel.add(new LabelControl(naziv), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = y;
        gbc.ipadx = 220;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        panel.add(kontrola, gbc);
    }

    /**
     * Makes new reload, edit, save, delete, export and navigator controls, binds them to grid and
     * lines them up. dodatno is appended at the end only when it is not null.
     */
    private JPanel dugmadGrida(GridControl grid, JButton dodatno) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reload = new ReloadButton();
        EditButton edit = new EditButton();
        SaveButton save = new SaveButton();
        DeleteButton delete = new DeleteButton();
        ExportButton export = new ExportButton();
        NavigatorBar nav = new NavigatorBar();
        grid.setReloadButton(reload);
        grid.setEditButton(edit);
        grid.setSaveButton(save);
        grid.setDeleteButton(delete);
        grid.setExportButton(export);
        grid.setNavBar(nav);
        p.add(reload);
        p.add(edit);
        p.add(save);
        p.add(delete);
        p.add(export);
        p.add(nav);
        if (dodatno != null) {
            p.add(dodatno);
        }
        return p;
    }

    /**
     * Binds new insert, edit, save and reload buttons to form. The returned panel, with the
     * buttons above the form, is what goes into the tab.
     */
    private JPanel dugmadForme(Form form) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insert = new InsertButton();
        EditButton edit = new EditButton();
        SaveButton save = new SaveButton();
        ReloadButton reload = new ReloadButton();
        form.setInsertButton(insert);
        form.setEditButton(edit);
        form.setSaveButton(save);
        form.setReloadButton(reload);
        p.add(insert);
        p.add(edit);
        p.add(save);
        p.add(reload);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(p, BorderLayout.NORTH);
        panel.add(form, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Reloads only the municipality grid; the contributions grid keeps its current rows.
     */
    public final void reloadData() {
        gridOpst.clearData();
        gridOpst.reloadData();
    }

    public OzOpstineGridController getOpstineController() {
        return opstineController;
    }

    public JTabbedPane getJTabbedPane() {
        return jTabbedPane1;
    }

    public GridControl getGridOpst() {
        return gridOpst;
    }

    public GridControl getGridMz() {
        return gridMz;
    }

    public GridControl getGridDoprinosi() {
        return gridDoprinosi;
    }

    public Form getFormPanelOpstina() {
        return formPanelOpstina;
    }

    public Form getFormPanelDorinosi() {
        return formPanelDorinosi;
    }
}
