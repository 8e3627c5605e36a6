// Screen of the appeals and lawsuits code list (grid on top, form of the selected row below).
package org.alrorex.oz.sifarnici.zalbatuzba;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A panel whose constructor builds a grid and a detail form and wires them to a
 * ZalbaTuzbaGridController and a ZalbaTuzbaDetaljController. The detail controller reads the
 * selected row through getGrid and calls reloadData after each save.
 */
public class ZalbaTuzbaFrame extends JPanel {

    /**
     * The grid's controller and its data locator are this one object, created in jBint.
     */
    ZalbaTuzbaGridController gridController = null;
    ZalbaTuzbaDetaljController formController = null;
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
    private IntegerColumn kolona1;
    private TextColumn kolona2;
    private TextColumn kolona3;
    private NumericControl id;
    private TextControl naziv;
    private TextControl kratakNaziv;

    public ZalbaTuzbaFrame() {
        jBint();
    }

    /**
     * initComponents comes first, since grid and formPanel are null until then. poveziSaGrid comes
     * last, after both controllers are attached.
     */
    private void jBint() {
        initComponents();

        gridController = new ZalbaTuzbaGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With false, sorting a column does not make the grid call its data locator again.
        grid.setOrderWithLoadData(false);

        formController = new ZalbaTuzbaDetaljController(this);
        formPanel.setFormController(formController);
        // The form opens read-only and leaves that mode through its insert and edit buttons.
        formPanel.setMode(Consts.READONLY);

        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The instance built here is reached only through getInstance on the next line. It is
        // rebuilt each time this panel is constructed.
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
        deleteButton1 = new DeleteButton();

        JPanel gridButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridButtonsPanel.add(reloadButton2);
        gridButtonsPanel.add(deleteButton1);
        gridButtonsPanel.add(exportButton1);
        gridButtonsPanel.add(navigatorBar1);
        // These calls let the grid drive these buttons and navigatorBar1. Adding them to
        // gridButtonsPanel only places them.
        grid.setReloadButton(reloadButton2);
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Rows must be OzVrstaPrijaveGridVO, because ZalbaTuzbaDetaljController.loadData casts the
        // selected row to that class to read its id.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveGridVO");
        kolona1 = new IntegerColumn();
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
        kolona3.setPreferredWidth(150);
        grid.getColumnContainer().add(kolona3);

        JPanel detailButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);
        // insertRecord and updateRecord in ZalbaTuzbaDetaljController cast the form's object to
        // OzVrstaPrijaveVO, so this name and those casts must change together.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setReloadButton(reloadButton1);
        // Labels go in gridx 0 and controls in gridx 1. Each field has its own gridy, from 0 to 2.
        formPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        id = new NumericControl();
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
        // 60 extra pixels of minimum width, matching the id column's preferred width. naziv and
        // kratakNaziv do the same with 250 and 150.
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
        kratakNaziv = new TextControl();
        kratakNaziv.setAttributeName("kratakNaziv");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(new LabelControl("Kratak naziv"), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.ipadx = 150;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(kratakNaziv, gbc);

        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(detailButtonsPanel, BorderLayout.NORTH);
        detailPanel.add(formPanel, BorderLayout.CENTER);
        // Only the grid in CENTER grows when the panel is resized. The button row and the detail
        // panel keep their preferred heights.
        setLayout(new BorderLayout());
        add(gridButtonsPanel, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(detailPanel, BorderLayout.SOUTH);
    }

    /**
     * The set holds only id, the attribute that ties the form's record to a grid row. The form
     * gets navigatorBar2 for stepping through rows.
     */
    public final void poveziSaGrid() {
        HashSet pkId = new HashSet();
        pkId.add("id");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    /**
     * ZalbaTuzbaDetaljController calls this after a committed insert or update, so the grid is
     * emptied and then refetched to show the saved row.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * ZalbaTuzbaDetaljController.loadData reads the selected row and its value object through this
     * accessor.
     */
    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }
}
