// Screen of the banks code list (grid on top, form of the selected row below).
package org.alrorex.oz.sifarnici.banke;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Hashtable;
import javax.swing.JPanel;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class BankeFrame extends JPanel {

    /**
     * Package-visible and created in jBint with this frame; the same grid controller also serves
     * as the grid's data locator.
     */
    BankeGridController gridController = null;
    BankeDetaljFrameController formController = null;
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
    private IntegerColumn kolona1;
    private TextColumn kolona2;
    private TextControl naziv;
    private TextControl tekuci;
    private TextControl sifPlaca;
    private TextControl svrha;
    private TextControl pozivBroj1;
    private TextControl pozivBroj2;
    private NumericControl uplata;
    private TextControl adresa;
    private TextControl mesto;

    public BankeFrame() {
        jBint();
    }

    private void jBint() {
        // Must run first, because everything below uses the grid and form that it creates.
        initComponents();

        gridController = new BankeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        formController = new BankeDetaljFrameController(this);
        formPanel.setFormController(formController);
        // The detail form starts read-only; insertButton1 and editButton1, attached to the form in
        // initComponents, are the way into an editable mode.
        formPanel.setMode(Consts.READONLY);

        // Maps language codes to resource files. Building a ClientSettings installs the instance
        // that getInstance returns on the next line, and SR is then selected. Each construction of
        // this panel therefore resets the application-wide settings.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        poveziSaGrid();
    }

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

        // The grid toolbar takes reloadButton2, exportButton1 and navigatorBar1, while
        // reloadButton1 and navigatorBar2 serve the detail form; the two sets are kept separate.
        JPanel gridButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridButtonsPanel.add(reloadButton2);
        gridButtonsPanel.add(exportButton1);
        gridButtonsPanel.add(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // The grid's rows are OzBankeGridVO and show only two columns, ozBankeId and naziv; the
        // form below uses OzBankeVO.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBankeGridVO");
        kolona1 = new IntegerColumn();
        // Must match an OzBankeGridVO attribute; ozBankeId is also the key that poveziSaGrid uses
        // to match grid rows with the form.
        kolona1.setColumnName("ozBankeId");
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
        kolona2.setPreferredWidth(300);
        grid.getColumnContainer().add(kolona2);

        JPanel detailButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);
        // Attaching these buttons lets the form drive insert, edit, save and reload on its own
        // value object.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBankeVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setLayout(new GridBagLayout());
        // A new GridBagConstraints is created per cell, so ipadx and anchor from one cell never
        // carry into the next; each row puts a right-aligned caption in column 0 and the control
        // in column 1.
        GridBagConstraints gbc;
        naziv = new TextControl();
        naziv.setAttributeName("naziv");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Naziv"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // ipadx adds internal width: 250 px for naziv, svrha and adresa, 150 px for tekuci, both
        // reference numbers and mesto, and 40 px for sifPlaca and uplata.
        gbc.ipadx = 250;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(naziv, gbc);
        tekuci = new TextControl();
        tekuci.setAttributeName("tekuci");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Teku\u0107i ra\u010dun"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(tekuci, gbc);
        sifPlaca = new TextControl();
        sifPlaca.setAttributeName("sifPlaca");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("\u0160ifra pla\u0107anja"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.ipadx = 40;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(sifPlaca, gbc);
        svrha = new TextControl();
        svrha.setAttributeName("svrha");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Svrha"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.ipadx = 250;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(svrha, gbc);
        pozivBroj1 = new TextControl();
        pozivBroj1.setAttributeName("pozivBroj1");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Poziv na broj 1"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(pozivBroj1, gbc);
        pozivBroj2 = new TextControl();
        pozivBroj2.setAttributeName("pozivBroj2");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Poziv na broj 2"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(pozivBroj2, gbc);
        uplata = new NumericControl();
        uplata.setAttributeName("uplata");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Uplata"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.ipadx = 40;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(uplata, gbc);
        adresa = new TextControl();
        adresa.setAttributeName("adresa");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Adresa"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.ipadx = 250;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(adresa, gbc);
        mesto = new TextControl();
        mesto.setAttributeName("mesto");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Mesto"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(mesto, gbc);

        // Grid toolbar on top, grid in the centre taking the spare space, and the detail buttons
        // with the form at the bottom.
        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(detailButtonsPanel, BorderLayout.NORTH);
        detailPanel.add(formPanel, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(gridButtonsPanel, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(detailPanel, BorderLayout.SOUTH);
    }

    /**
     * Public final and called from the constructor, so no subclass can override it and run before
     * its own fields are set. ozBankeId is the key by which the form matches the grid's selected
     * row. navigatorBar2 lets the detail side step through the grid rows.
     */
    public final void poveziSaGrid() {
        HashSet pkId = new HashSet();
        pkId.add("ozBankeId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    public final void reloadData() {
        // Empties the grid first, so the reload starts from no rows; the rows then come from
        // gridController, the grid's data locator.
        grid.clearData();
        grid.reloadData();
    }

    public GridControl getGrid() {
        // Accessors for code that holds this frame, such as the two controllers built with it.
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }
}
