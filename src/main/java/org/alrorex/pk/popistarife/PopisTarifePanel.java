/*
 * Swing panel for entering a tax-rate inventory: a header form, formOdluka, takes subjekt, objekt,
 * dates, place and the popis flag, and pressing Enter in datum while the header is in mode 1
 * reveals a tab pane whose item grid, gridStavke, is linked to the detail form formPanel for
 * entering one item at a time. The second tab, gridPrikazPopisa, lists entered inventories and is
 * filled only on request. Both grids keep one locked bottom row, and its totals are summed on the
 * client from the rows already loaded. Loading and form handling go through the four controllers
 * built in the constructor, each given this panel. The print button fills a Jasper report from the
 * pushed header values on a separate thread.
 */
package org.alrorex.pk.popistarife;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.popis.PopisTarifeGridVO;
import org.alrorex.VOObjekti.popis.PopisTarifePregledGridVO;
import org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektComboDataLocator;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.TarifeComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Popis tarife je kartica u knjigama pk
 */
public class PopisTarifePanel extends javax.swing.JPanel {

    /**
     * Controller of the detail form formPanel, created in the constructor with this panel as its
     * argument.
     */
    PopisTarifeDetaljController formController = null;
    /**
     * Serves as both the event controller and the data locator of gridStavke, so every
     * reloadData() on that grid goes through it.
     */
    PopisTarifeGridController gridController = null;
    /**
     * Supplies the lookup rows shown by the subjekt combo in the header form.
     */
    SubjektComboDataLocator comboLocatorSub = null;
    ObjektComboDataLocator comboLocatorObjekt = null;
    ObjektComboDataLocator comboLocatorObjektGrid = null;
    /**
     * Controller of the header form formOdluka; saveButton2 hands header saving to its
     * izmeniDatum() method.
     */
    PopisTarifeZaglavljeFrameController zaglController = null;
    /**
     * Controller and data locator of gridPrikazPopisa, the overview grid on the second tab.
     */
    PopisTarifePregledGridController popisPregledGridController = null;
    TarifeComboDataLocator comboLocatorPdv = null;
    TarifeComboDataLocator comboLocatorPdvGrid = null;
    /**
     * Attribute names that identify a gridStavke row in the link between grid and formPanel;
     * poveziSaGrid() replaces it on every call with a new set holding only popisTarifeId.
     */
    HashSet pkPopisTarifeId;
    /**
     * Zero until the first key press in datum after it gains focus, then one; datumFocusGained
     * sets it back to zero.
     */
    private int prviPutDatum = 0;
    private int prviPutSvedi = 0;

    /** Creates new form PopisTarifePanel */
    public PopisTarifePanel() throws UnsupportedLookAndFeelException {
        // initComponents() must run first, because every control configured below is created there
        // and the controllers that follow receive a panel whose fields are already set.
        initComponents();
        // Only when the CENPOPIS parameter equals 1 is the porez field enabled, including in edit
        // and insert modes; any other value leaves it as initComponents() set it up.
        if (ParametriNadzor.getIntegerVrednost("CENPOPIS") == 1) {
            porez.setEnabled(true);
            porez.setEnabledOnEdit(true);
            porez.setEnabledOnInsert(true);
        }


        // The header controller is attached before the detail controller, and formPanel starts
        // read-only, so item editing begins only through its bound insert, edit or copy buttons.
        zaglController = new PopisTarifeZaglavljeFrameController(this);
        formOdluka.setFormController(zaglController);
        formController = new PopisTarifeDetaljController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);
        // kontroler za edit grid trodeli 1
        gridController = new PopisTarifeGridController(this);

        // The same gridController object answers both grid events and data requests for the item
        // grid.
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        gridStavke.setOrderWithLoadData(false);
        // One row stays locked at the bottom; the bottom locator below fills it with the single
        // totals row.
        gridStavke.setLockedRowsOnBottom(1);
        // e ova jedna ti laga sumu kada se gridData refresh-uje
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores every paging, filter and sort argument and answers with the one-row list
            // from getTotalsVrednost(), so the bottom row follows whatever rows the grid currently
            // holds.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

                //get totals
                ArrayList rows = getTotalsVrednost();

                // Return the total Rows

                return new VOListResponse(rows, true, rows.size());
            }
        });


        // Styles only the locked totals row of the item grid.
        gridStavke.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // Every cell of the totals row gets the same light grey, 220 on each RGB channel,
                // whatever its row or column.
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Bold goes to the three summed amount columns; every other column, such as the
                // tax rate, gets null from this method.
                if (attributeName.equals("vrednost") || attributeName.equals("porez") || attributeName.equals("nabVred")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }

        });


        // Subject lookup: setAllColumnVisible(false) hides every lookup column first, so only
        // short name, code and place appear, while each addCombo2ParentLink copies that attribute
        // of the chosen row into the same-named attribute of the header value object, subjektiId
        // included though it stays hidden.
        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");

        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);

        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 20);

        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);

        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");

        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);

        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 20);

        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);


        // Object lookup for the header: only code and name are shown, and objektiId is linked so
        // the chosen object's id reaches the header value object without being displayed.
        comboLocatorObjekt = new ObjektComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");

        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");

        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 35);

        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 250);


        // Object lookup for the overview grid's column, set up with the same visible code and name
        // columns and widths as the header combo.
        comboLocatorObjektGrid = new ObjektComboDataLocator();
        objektComboGrid.setComboDataLocator(comboLocatorObjekt);
        objektComboGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objektComboGrid.setAllColumnVisible(false);
        objektComboGrid.addCombo2ParentLink("objektiId", "objektiId");
        objektComboGrid.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objektComboGrid.setVisibleColumn("objektiSifra", true);
        objektComboGrid.setPreferredWidthColumn("objektiSifra", 35);
        objektComboGrid.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objektComboGrid.setVisibleColumn("objektiNaziv", true);
        objektComboGrid.setPreferredWidthColumn("objektiNaziv", 250);


        // Tax rate lookup for the item grid's tarifeId column: id and rate are visible, while
        // tarifeNaziv is linked into the row but never made visible.
        comboLocatorPdvGrid = new TarifeComboDataLocator();
        tarifeIdGrid.setComboDataLocator(comboLocatorPdvGrid);
        tarifeIdGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.tarife.TarifeLookupVO");
        tarifeIdGrid.setAllColumnVisible(false);
        tarifeIdGrid.addCombo2ParentLink("tarifeId", "tarifeId");
        tarifeIdGrid.setVisibleColumn("tarifeId", true);
        tarifeIdGrid.setPreferredWidthColumn("tarifeId", 10);
        tarifeIdGrid.addCombo2ParentLink("tarifeStopa", "tarifeStopa");

        tarifeIdGrid.setVisibleColumn("tarifeStopa", true);
        tarifeIdGrid.setPreferredWidthColumn("tarifeStopa", 30);

        tarifeIdGrid.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");


        // The same tax rate lookup for the detail form's combo, backed by its own
        // TarifeComboDataLocator instance.
        comboLocatorPdv = new TarifeComboDataLocator();
        tarifaPdvCombo.setComboDataLocator(comboLocatorPdv);
        tarifaPdvCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.tarife.TarifeLookupVO");
        tarifaPdvCombo.setAllColumnVisible(false);
        tarifaPdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
        tarifaPdvCombo.setVisibleColumn("tarifeId", true);
        tarifaPdvCombo.setPreferredWidthColumn("tarifeId", 10);
        tarifaPdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");

        tarifaPdvCombo.setVisibleColumn("tarifeStopa", true);
        tarifaPdvCombo.setPreferredWidthColumn("tarifeStopa", 30);

        tarifaPdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");


        // The overview grid is wired like gridStavke: its controller is also its data locator, and
        // its single locked bottom row holds totals from getTotalsVrednostPrikaz().
        popisPregledGridController = new PopisTarifePregledGridController(this);

        gridPrikazPopisa.setController(popisPregledGridController);
        gridPrikazPopisa.setGridDataLocator(popisPregledGridController);
        gridPrikazPopisa.setOrderWithLoadData(false);
        gridPrikazPopisa.setLockedRowsOnBottom(1);
        gridPrikazPopisa.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores all paging, filter and sort arguments and returns the one totals row summed
            // over the rows loaded in gridPrikazPopisa.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

                //get totals
                ArrayList rows = getTotalsVrednostPrikaz();

                // Return the total Rows

                return new VOListResponse(rows, true, rows.size());
            }
        });

        // formattiranje kolona summ
        gridPrikazPopisa.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // Same light grey as the item grid's totals row.
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // The overview grid uses the same three amount column names, so the same bold rule
                // marks its totals.
                if (attributeName.equals("vrednost") || attributeName.equals("porez") || attributeName.equals("nabVred")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }

        });


        // The tab pane stays hidden until a header is confirmed with Enter in datum or
        // prikazUradjene is pressed; insertButton2 hides it again.
        popis.setVisible(false);

        // Links formPanel to gridStavke right away, so the detail form follows the selected grid
        // row from the first load.
        poveziSaGrid();

        // zaglavlje u mod unosa i izbor prvog subjekta
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Runs on the event queue after the constructor returns: the header opens in
                // insert mode, and the first subject is selected only when the combo holds at
                // least one row, so an empty lookup leaves nothing selected.
                formOdluka.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /** Pocetna forma zaglavlje na forme pk
     * @return subjekt ComboBox
     */
    public ComboBoxVOControl getSubjektCombo() {
        // The header subject combo; getSubjekt() returns this same control.
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    /**
     * The object column of the overview grid, not the header objekt combo.
     */
    public ComboVOColumn getObjektComboGrid() {
        return objektComboGrid;
    }

    /** Objekti za izabrani Subjetk
     * @return objekt ObjektComboDataLocator
     */
    public ObjektComboDataLocator getObjektComboLocator() {
        // Locator that feeds the header objekt combo.
        return comboLocatorObjekt;
    }

    public ObjektComboDataLocator getObjektGridComboLocator() {
        return comboLocatorObjektGrid;
    }

    /**
     * @return formOdluka
     */
    public Form getOdluka() {
        return formOdluka;
    }

    /** Dugacki grid
     * @return prost grid
     */
    public GridControl getGridStavke() {
        return gridStavke;
    }

    /** Dugacki grid Pregleda VisePopisa
     * @return prost grid
     */
    public GridControl getGridPrikazPopisa() {
        return gridPrikazPopisa;
    }

    /** popis trodelne forme
     * @return popis trodelne forme
     */
    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * @return buton dodaj stavku
     */
    public InsertButton getInsertStavke() {
        // The detail form's insert button, the same one bound through formPanel.setInsertButton in
        // initComponents().
        return insertButton1;
    }

    /**
     * @return id pkjeva popisa tarife
     */
    public HashSet getPkPopisTarifeId() {
        // Not null after construction, because the constructor calls poveziSaGrid(); each relink
        // assigns a new set rather than clearing this one, so a reference taken earlier keeps the
        // old set.
        return pkPopisTarifeId;
    }

    public NumericControl getNabVred() {
        return nabVred;
    }

    public NumericControl getVrednost() {
        return vrednost;
    }

    public NumericControl getPorez() {
        return porez;
    }

    /**
     * Same control as getSubjektCombo().
     */
    public ComboBoxVOControl getSubjekt() {
        return subjekt;
    }

    public DateControl getDatum() {
        return datum;
    }

    /**
     * @return the popis
     */
    public JTabbedPane getPopisTabbedPane() {
        // Tab 0 holds the item grid and its form, tab 1 the overview grid; the pane is hidden
        // until one of them is shown on purpose.
        return popis;
    }

    /**
     * @return the poruka
     */
    public org.openswing.swing.client.LabelControl getLabelPoruka() {
        // Label placed beside vrednost in the detail form.
        return poruka;
    }

    /**
     * @return the tarifaPdvCombo
     */
    public ComboBoxVOControl getTarifeIdCombo() {
        // Tax rate combo of the detail form, bound to the tarifeId attribute.
        return tarifaPdvCombo;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CheckBoxControl checkBoxControl1;
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.client.DateControl datum;
    private org.openswing.swing.client.DateControl datum1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn6;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.DeleteButton deleteButton3;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.ExportButton exportButton2;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.form.client.Form formOdluka;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridPrikazPopisa;
    private org.openswing.swing.client.GridControl gridStavke;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.client.InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl12;
    private org.openswing.swing.client.LabelControl labelControl13;
    private org.openswing.swing.client.LabelControl labelControl14;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.NumericControl nabVred;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NavigatorBar navigatorBar3;
    private org.openswing.swing.client.ComboBoxVOControl objekt;
    private org.openswing.swing.table.columns.client.ComboVOColumn objektComboGrid;
    private javax.swing.JTabbedPane popis;
    private org.openswing.swing.client.NumericControl popisTarifeId;
    private org.openswing.swing.client.NumericControl porez;
    private org.openswing.swing.client.LabelControl poruka;
    private javax.swing.JButton prikazUradjene;
    private org.openswing.swing.client.NumericControl procenatRuc;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton4;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private javax.swing.JButton stampa;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    private org.openswing.swing.client.ComboBoxVOControl tarifaPdvCombo;
    private org.openswing.swing.table.columns.client.ComboVOColumn tarifeIdGrid;
    private org.openswing.swing.client.TextControl textControl1;
    private org.openswing.swing.client.NumericControl vrednost;
    private javax.swing.JLabel vreme;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {

        // Creates every control before configuring any, then fills the header form, the two tabs
        // and the top button bar; the listeners attached here call the private handlers further
        // down.
        formOdluka = new org.openswing.swing.form.client.Form();
        labelControl9 = new org.openswing.swing.client.LabelControl();


        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        objekt = new org.openswing.swing.client.ComboBoxVOControl();
        datum = new org.openswing.swing.client.DateControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        checkBoxControl1 = new org.openswing.swing.client.CheckBoxControl();
        datum1 = new org.openswing.swing.client.DateControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();
        textControl1 = new org.openswing.swing.client.TextControl();
        labelControl14 = new org.openswing.swing.client.LabelControl();
        popis = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridStavke = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        tarifeIdGrid = new org.openswing.swing.table.columns.client.ComboVOColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel2 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        formPanel = new org.openswing.swing.form.client.Form();
        nabVred = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        vrednost = new org.openswing.swing.client.NumericControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        porez = new org.openswing.swing.client.NumericControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        popisTarifeId = new org.openswing.swing.client.NumericControl();
        poruka = new org.openswing.swing.client.LabelControl();
        tarifaPdvCombo = new org.openswing.swing.client.ComboBoxVOControl();
        procenatRuc = new org.openswing.swing.client.NumericControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        jPanel6 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        deleteButton3 = new org.openswing.swing.client.DeleteButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton4 = new org.openswing.swing.client.ReloadButton();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        navigatorBar3 = new org.openswing.swing.client.NavigatorBar();
        gridPrikazPopisa = new org.openswing.swing.client.GridControl();
        objektComboGrid = new org.openswing.swing.table.columns.client.ComboVOColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel5 = new javax.swing.JPanel();
        insertButton2 = new org.openswing.swing.client.InsertButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        prikazUradjene = new javax.swing.JButton();
        stampa = new javax.swing.JButton();
        vreme = new javax.swing.JLabel();

        // The header's value object class is PopisTarifeZaglavljeVO, the class stampaUneto() casts
        // to; only editButton2 is bound to the form, while insertButton2 and saveButton2 act
        // through their own listeners.
        formOdluka.setVOClassName("org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO");
        formOdluka.setEditButton(editButton2);
        formOdluka.setLayout(new java.awt.GridBagLayout());

        labelControl9.setText("Mesto predaje");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(labelControl9, gridBagConstraints);

        // Subject and object are disabled in edit mode, so an existing header keeps its subject
        // and object.
        subjekt.setAttributeName("subjektiId");
        subjekt.setEnabledOnEdit(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(subjekt, gridBagConstraints);

        objekt.setAttributeName("objektiId");
        objekt.setEnabledOnEdit(false);
        objekt.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 240;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(objekt, gridBagConstraints);

        // datum is not copied by formOdluka.copy(), so each new header started from insertButton2
        // needs a fresh date; its key listeners give the caret jump and the Enter confirmation
        // handled below.
        datum.setAttributeName("datum");
        datum.setCanCopy(false);
        datum.setTextAlignment(0);
        datum.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                datumFocusGained(evt);
            }
        });
        datum.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(datum, gridBagConstraints);

        labelControl10.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(labelControl10, gridBagConstraints);

        labelControl12.setLabel("Subjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(labelControl12, gridBagConstraints);

        // Bound to the header attribute popis, whose value stampaUneto() passes to the report
        // under the parameter name popis.
        checkBoxControl1.setText("Popis");
        checkBoxControl1.setToolTipText("<html>\u0160tiklirano koristite<br>\nune\u0161en popis, ako nije \u0161tiklirano<br>\nsimuliram popis iz kepu knjige<br>\nBitrno je za nabavnu vrednost zaliha</html>");
        checkBoxControl1.setAttributeName("popis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        formOdluka.add(checkBoxControl1, gridBagConstraints);

        // datumPredaje is also excluded from copy and is passed to the report as datumpredaje.
        datum1.setAttributeName("datumPredaje");
        datum1.setCanCopy(false);
        datum1.setTextAlignment(0);
        datum1.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                datum1FocusGained(evt);
            }
        });
        datum1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                datum1KeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                datum1KeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(datum1, gridBagConstraints);

        labelControl13.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(labelControl13, gridBagConstraints);

        // Free text bound to mestoPredaje and passed to the report as mestopredaje.
        textControl1.setAttributeName("mestoPredaje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formOdluka.add(textControl1, gridBagConstraints);

        labelControl14.setLabel("Objekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formOdluka.add(labelControl14, gridBagConstraints);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Auto loading is off, so the item grid stays empty until reloadData() is called from the
        // Enter handler in datum or from reloadButton1.
        gridStavke.setAutoLoadData(false);
        gridStavke.setDeleteButton(deleteButton1);
        gridStavke.setExportButton(exportButton1);
        gridStavke.setFilterButton(filterButton1);
        gridStavke.setNavBar(navigatorBar1);
        gridStavke.setReloadButton(reloadButton1);
        // Column names below must match attributes of PopisTarifeGridVO, the class
        // getTotalsVrednost() casts each row to.
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.popis.PopisTarifeGridVO");
        // Hidden id column; popisTarifeId is also the key attribute that links the grid to
        // formPanel in poveziSaGrid().
        integerColumn1.setColumnName("popisTarifeId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(40);
        gridStavke.getColumnContainer().add(integerColumn1);

        tarifeIdGrid.setColumnName("tarifeId");
        tarifeIdGrid.setColumnSortable(true);
        tarifeIdGrid.setHeaderColumnName("Tarifa PDV");
        tarifeIdGrid.setPreferredWidth(150);
        gridStavke.getColumnContainer().add(tarifeIdGrid);

        // The three amount columns show two decimals with grouping and can be filtered and sorted;
        // their names are the ones the totals row sets in bold.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednost");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Vrednost");
        decimalColumn1.setPreferredWidth(120);
        gridStavke.getColumnContainer().add(decimalColumn1);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("porez");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Pdv");
        decimalColumn3.setPreferredWidth(120);
        gridStavke.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("nabVred");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Nabavna vrednost");
        decimalColumn4.setPreferredWidth(120);
        gridStavke.getColumnContainer().add(decimalColumn4);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // A mouse listener rather than an action listener, so focus moves to the tax combo only
        // when the button is released under the mouse, not when it is triggered from the keyboard.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        // reloadButton2 is not bound to formPanel; its own listener asks for confirmation before
        // leaving unsaved edits.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // Insert, edit, copy and save of an item go through the four buttons bound here, while
        // navigatorBar2 is attached by poveziSaGrid().
        formPanel.setVOClassName("org.alrorex.VOObjekti.popis.PopisTarifeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // nabVred, vrednost and porez are not copied by formPanel.copy(); releasing Enter or Tab
        // in nabVred saves the item, and Escape in nabVred or vrednost abandons it.
        nabVred.setAttributeName("nabVred");
        nabVred.setCanCopy(false);
        nabVred.setDecimals(2);
        nabVred.setGrouping(true);
        nabVred.setHideZeroDigits(true);
        nabVred.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                nabVredKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(nabVred, gridBagConstraints);

        labelControl1.setLabel("Stopa Pdv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl5.setLabel("Nabavna vrednost");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        vrednost.setAttributeName("vrednost");
        vrednost.setCanCopy(false);
        vrednost.setDecimals(2);
        vrednost.setGrouping(true);
        vrednost.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                vrednostKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(vrednost, gridBagConstraints);

        labelControl7.setLabel("Vrednost");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl7, gridBagConstraints);

        porez.setAttributeName("porez");
        porez.setCanCopy(false);
        porez.setDecimals(2);
        porez.setGrouping(true);
        porez.setHideZeroDigits(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(porez, gridBagConstraints);

        labelControl8.setLabel("% Ruc");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl8, gridBagConstraints);

        // Display-only key of the current item, disabled in read-only, edit and insert modes
        // alike.
        popisTarifeId.setAttributeName("popisTarifeId");
        popisTarifeId.setCanCopy(false);
        popisTarifeId.setEnabled(false);
        popisTarifeId.setEnabledOnEdit(false);
        popisTarifeId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(popisTarifeId, gridBagConstraints);

        poruka.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPanel.add(poruka, gridBagConstraints);

        // Receives focus when the insert button is released, after a successful save from mode 1,
        // and after a failed save if the message is closed with OK.
        tarifaPdvCombo.setAttributeName("tarifeId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(tarifaPdvCombo, gridBagConstraints);

        // procenatRuc keeps three decimals, while the money amounts keep two.
        procenatRuc.setAttributeName("procenatRuc");
        procenatRuc.setDecimals(3);
        procenatRuc.setGrouping(true);
        procenatRuc.setHideZeroDigits(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(procenatRuc, gridBagConstraints);

        labelControl11.setLabel("PDV");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl11, gridBagConstraints);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The item grid keeps a fixed width of 569 and grows vertically from a preferred 194 to
        // any height, taking the extra space in its tab.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 362, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(gridStavke, javax.swing.GroupLayout.PREFERRED_SIZE, 569, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(184, 184, 184)));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(gridStavke, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Tab index 0, selected by the Enter handler in datum.
        popis.addTab("Popis tarife", jPanel3);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel8.add(deleteButton3);
        jPanel8.add(filterButton2);

        reloadButton4.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        jPanel8.add(reloadButton4);
        jPanel8.add(exportButton2);
        jPanel8.add(navigatorBar3);

        // Auto loading is off here as well; prikazUradjene and reloadButton4 are the calls in this
        // class that load the overview.
        gridPrikazPopisa.setAutoLoadData(false);
        gridPrikazPopisa.setDeleteButton(deleteButton3);
        gridPrikazPopisa.setExportButton(exportButton2);
        gridPrikazPopisa.setFilterButton(filterButton2);
        gridPrikazPopisa.setNavBar(navigatorBar3);
        gridPrikazPopisa.setReloadButton(reloadButton4);
        // Rows are PopisTarifePregledGridVO, the class getTotalsVrednostPrikaz() casts to; the
        // object column shows objektiId through the lookup configured in the constructor.
        gridPrikazPopisa.setValueObjectClassName("org.alrorex.VOObjekti.popis.PopisTarifePregledGridVO");
        objektComboGrid.setColumnName("objektiId");
        objektComboGrid.setColumnSortable(true);
        objektComboGrid.setHeaderColumnName("Objekt");
        objektComboGrid.setPreferredWidth(300);
        gridPrikazPopisa.getColumnContainer().add(objektComboGrid);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(dateColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("vrednost");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Vrednost");
        decimalColumn2.setPreferredWidth(120);
        gridPrikazPopisa.getColumnContainer().add(decimalColumn2);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("porez");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Porez");
        decimalColumn5.setPreferredWidth(120);
        gridPrikazPopisa.getColumnContainer().add(decimalColumn5);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("nabVred");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(2);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Nabavna vrednost");
        decimalColumn6.setPreferredWidth(120);
        gridPrikazPopisa.getColumnContainer().add(decimalColumn6);

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(gridPrikazPopisa, javax.swing.GroupLayout.PREFERRED_SIZE, 780, javax.swing.GroupLayout.PREFERRED_SIZE))));
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(gridPrikazPopisa, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE).addContainerGap()));

        // Tab index 1, selected by prikazUradjene.
        popis.addTab("Pripremljen popis", jPanel6);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Starts a new header on a single left click; insertButton2MouseClicked holds the rules.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanel5.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });
        jPanel5.add(editButton2);

        saveButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(saveButton2);

        // Icons for the two toolbar buttons load from the classpath under /org/alrorex/pk/.
        prikazUradjene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table-export.png")));
        prikazUradjene.setToolTipText("<html>Prika\u017ei uneti<br>\npopis po objektima</html> ");
        prikazUradjene.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazUradjene.setMaximumSize(new java.awt.Dimension(32, 32));
        prikazUradjene.setMinimumSize(new java.awt.Dimension(32, 32));
        prikazUradjene.setPreferredSize(new java.awt.Dimension(32, 32));
        prikazUradjene.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazUradjeneActionPerformed(evt);
            }
        });
        jPanel5.add(prikazUradjene);

        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/132.gif")));
        stampa.setToolTipText("<html>\u0160tampaj<br>\nBilans uspeha</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel5.add(stampa);

        // Placeholder text; stampaUneto() replaces it with elapsed minutes and seconds while a
        // report is being filled.
        vreme.setText("Vreme");
        jPanel5.add(vreme);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The tab pane is fixed at 817 wide; vertically the top button bar comes first, then the
        // header form, then the tab pane.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(popis, javax.swing.GroupLayout.PREFERRED_SIZE, 817, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(formOdluka, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 207, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(formOdluka, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(popis).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Relinks the form to the grid with a new key set before loading, then clears the rows and
        // reloads them through gridController.
        poveziSaGrid();

        gridStavke.clearData();
        gridStavke.reloadData();

    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Only a YES answer leaves editing; NO or closing the dialog keeps formPanel in its
        // current mode with the typed values.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                "Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {

            formPanel.setMode(Consts.READONLY);
            // formPanel.reload() runs only when the grid has rows, so with an empty grid the form
            // just turns read-only.
            if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();
            }
        }

    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Item entry starts at the tax rate, the top field of the detail form.
        tarifaPdvCombo.requestFocus();


    }//GEN-LAST:event_insertButton1MouseReleased

    // prvi taster posle dobijanja fokusa najpre pomera kursor na pocetak polja
    private void datumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumFocusGained
        prviPutDatum = 0;
    }//GEN-LAST:event_datumFocusGained

    private void datumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKeyPressed
        // On the first key after focus, the caret goes to the start before the key is handled, so
        // typing begins at the start of the date text; the flag then blocks this until focus returns.
        if (prviPutDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPutDatum = 1;
        }
    }//GEN-LAST:event_datumKeyPressed

    private void datumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKeyReleased
        // Enter confirms the header: in mode 1 the typed values are pushed into the form's value
        // object, the header turns read-only, and the item tab is shown and reloaded; in any other
        // mode Enter just keeps focus on datum.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            int modeForme = formOdluka.getMode();
            if (modeForme == 1) {
                formOdluka.push();
                formOdluka.setMode(Consts.READONLY);
                popis.setVisible(true);
                popis.setSelectedIndex(0);
                gridStavke.clearData();
                gridStavke.reloadData();


            } else {
                // prebacuj se na samu formu
                datum.requestFocus();
            }
        }
    }//GEN-LAST:event_datumKeyReleased

    /**
     * Saves the current item. The mode is read before save() because saving changes it; after a
     * successful save from mode 1, copy() opens the next item with the fields not excluded from
     * copy and focus returns to the tax rate. On failure a message appears, and focus returns to
     * the tax rate only if the dialog answers OK.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == 1) {
                formPanel.copy();
                tarifaPdvCombo.requestFocus();
            }

        } else {


            NotifyDescriptor d = new NotifyDescriptor.Message(
                    "Pogre\u0161an upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d)
                    == NotifyDescriptor.OK_OPTION) {
                tarifaPdvCombo.requestFocus();
            }
        }
    }
    // pridruzuem kontroler dugackoj gridu
    public final void poveziSaGrid() {
        pkPopisTarifeId = new HashSet();
        pkPopisTarifeId.add("popisTarifeId");
        formPanel.linkGrid(gridStavke, pkPopisTarifeId, true, true, true, navigatorBar2);
    }

    private void insertButton2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
        // Acts only on a single left click; a double click or another mouse button does nothing.
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1
                && evt.getClickCount() == 1) {

            // The header turns read-only and the tabs are hidden before copy(), so the item grid
            // is out of reach while the new header is typed; focus goes to datum because its value
            // is not copied.
            formOdluka.setMode(Consts.READONLY);
            popis.setVisible(false);
            formOdluka.copy();
            datum.requestFocus();
        }

    }//GEN-LAST:event_insertButton2MouseClicked

    private void nabVredKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_nabVredKeyReleased
        // Escape abandons the item: formPanel turns read-only and reloads the selected record only
        // when the grid holds rows.
        if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            formPanel.setMode(Consts.READONLY);
            if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                formPanel.reload();
            }

        }
        // Enter and Tab both save through snimiPodatke(); the two checks are separate, but a
        // single key code can match only one of them.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) { //movido na novo radno polje ili insert novog
            snimiPodatke();
        }

    }//GEN-LAST:event_nabVredKeyReleased

    /**
     * Fills and prints the report on a new thread, with a NetBeans progress handle and status text
     * shown until stampaUneto() returns.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed

           Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };


                    // start() is called without a work-unit count, so the progress bar only shows
                    // that work is running and gives no percentage.
                    ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");
                    stampaUneto();
                    p.finish();
                }
            };

            Thread t = new Thread(run);
            t.start();

    }//GEN-LAST:event_stampaActionPerformed

    private void prikazUradjeneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_prikazUradjeneActionPerformed
        // Shows the tab pane on index 1, then clears the overview rows and reloads them through
        // popisPregledGridController.
        popis.setVisible(true);
        popis.setSelectedIndex(1);
        gridPrikazPopisa.clearData();
        gridPrikazPopisa.reloadData();
    }//GEN-LAST:event_prikazUradjeneActionPerformed

    private void vrednostKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_vrednostKeyReleased
        // Escape works as in nabVred, but this field has no Enter handler, so Enter in vrednost
        // does not save.
        if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            formPanel.setMode(Consts.READONLY);
            if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                formPanel.reload();
            }

        }

    }//GEN-LAST:event_vrednostKeyReleased

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
        // Focus goes to datum, the field whose Enter confirms the header.
        datum.requestFocus();
    }//GEN-LAST:event_editButton2MouseReleased

    private void saveButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButton2ActionPerformed
        // saveButton2 is not bound to formOdluka, so the header is saved only through this call.
        zaglController.izmeniDatum();
    }//GEN-LAST:event_saveButton2ActionPerformed

    private void datum1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datum1FocusGained
    }//GEN-LAST:event_datum1FocusGained

    private void datum1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datum1KeyPressed
    }//GEN-LAST:event_datum1KeyPressed

    private void datum1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datum1KeyReleased
    }//GEN-LAST:event_datum1KeyReleased

    private void reloadButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton4ActionPerformed
        // Clears and reloads the overview rows; this button is also set as the grid's reload
        // button.
        gridPrikazPopisa.clearData();
        gridPrikazPopisa.reloadData();

    }//GEN-LAST:event_reloadButton4ActionPerformed

    // totals vrednost za grid stavki popisa
    private java.util.ArrayList getTotalsVrednost() {

        // Returns a list holding exactly one PopisTarifeGridVO whose three amounts are sums over
        // the grid's loaded rows; null amounts are skipped, and an empty grid gives three zeros.
        // Example: vrednost values 100.00, null and 50.50 give 150.50.
        java.util.ArrayList rows = new java.util.ArrayList();
        PopisTarifeGridVO vo = new PopisTarifeGridVO();
        PopisTarifeGridVO testVO;

        java.math.BigDecimal totalVrednost = new java.math.BigDecimal(0);
        java.math.BigDecimal totalPorez = new java.math.BigDecimal(0);
        java.math.BigDecimal totalNv = new java.math.BigDecimal(0);

        // Rows are read from the table model on every call, so the totals cover only rows already
        // loaded into the grid.
        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            testVO = (PopisTarifeGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getVrednost() != null) {
                // BigDecimal.add returns a new value, so each total must be reassigned to
                // accumulate.
                totalVrednost = totalVrednost.add(testVO.getVrednost());
            }

            if (testVO.getPorez() != null) {
                totalPorez = totalPorez.add(testVO.getPorez());
            }

            if (testVO.getNabVred() != null) {
                totalNv = totalNv.add(testVO.getNabVred());
            }
        }
        vo.setVrednost(totalVrednost);
        vo.setPorez(totalPorez);
        vo.setNabVred(totalNv);
        rows.add(vo);
        return rows;
    }
// totals  vrednost za grid pregleda popisa

    private java.util.ArrayList getTotalsVrednostPrikaz() {

        // Same summing as getTotalsVrednost(), over gridPrikazPopisa and returning one
        // PopisTarifePregledGridVO; for porez values 200.00, 300.25 and null the totals row shows
        // 500.25.
        java.util.ArrayList rows = new java.util.ArrayList();
        PopisTarifePregledGridVO vo = new PopisTarifePregledGridVO();
        PopisTarifePregledGridVO testVO;

        java.math.BigDecimal totalVrednost = new java.math.BigDecimal(0);
        java.math.BigDecimal totalPorez = new java.math.BigDecimal(0);
        java.math.BigDecimal totalNv = new java.math.BigDecimal(0);

        for (int i = 0; i < gridPrikazPopisa.getVOListTableModel().getRowCount(); i++) {
            // Each row is cast to PopisTarifePregledGridVO, the class name set on the grid in
            // initComponents().
            testVO = (PopisTarifePregledGridVO) gridPrikazPopisa.getVOListTableModel().getObjectForRow(i);
            if (testVO.getVrednost() != null) {
                totalVrednost = totalVrednost.add(testVO.getVrednost());
            }

            if (testVO.getPorez() != null) {
                totalPorez = totalPorez.add(testVO.getPorez());
            }

            if (testVO.getNabVred() != null) {
                totalNv = totalNv.add(testVO.getNabVred());
            }
        }
        vo.setVrednost(totalVrednost);
        vo.setPorez(totalPorez);
        vo.setNabVred(totalNv);
        rows.add(vo);
        return rows;
    }

    // puni izvestaj podacima iz zaglavlja i nudi pregled ili direktnu stampu
    public void stampaUneto() {

       // push() copies the header controls into the form's value object first, so the parameters
       // below take the values on screen.
       formOdluka.push();
       PopisTarifeZaglavljeVO zaglDokVO = (PopisTarifeZaglavljeVO) formOdluka.getVOModel().getValueObject();


        try {


            // Two minimum integer digits pad each timer part, so 5 seconds shows as 05.
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            //TIMERNM
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Ticks every second from the start; for 125000 ms elapsed, minutes is 125000/1000/60
            // = 2 and seconds is 125000 % 60000 / 1000 = 5, shown as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int)((temp - start)/1000/60);
                    int seconds = (int)((temp - start)%60000/1000);
                    vreme.setText(format.format(minutes)+":"+format.format(seconds));


                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate;
            String template = "ObrazacBuPk.jrxml";

            // The template is read as a stream from report/templates/knjigepk1/ and compiled below
            // on every print.
            reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/" + template); // this stream is used in the report only

            Map<String, Object> params = new HashMap<String, Object>();


            // Parameters: subject id, popis flag, the period from the configured start date to the
            // header date, and the hand-over date and place.
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("popis", zaglDokVO.isPopis());
            params.put("prvidatum", ParametriNadzor.getPocetniJavaSqlDate());
            params.put("drugidatum", zaglDokVO.getDatum());
            params.put("datumpredaje", zaglDokVO.getDatumPredaje());
            params.put("mestopredaje", zaglDokVO.getMestoPredaje());

            // Directory values for subreports and the logo are passed under the names
            // SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            //Compile the report
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Fills the report over the connection from Konekcija; compile and fill failures both
            // arrive as JRException.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,
                    Konekcija.uzmiKonekciju());
// Pregled ili brza stampa


            tim.stop();
// The timer is stopped once filling ends, before this choice. YES opens a JRViewer preview, NO
// prints at once, and CANCEL or closing the dialog prints nothing.
int response = JOptionPane.showConfirmDialog (null, "Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.NO_OPTION:
                    // The false argument skips the print dialog, so the job goes to the default
                    // printer.
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;

                case JOptionPane.YES_OPTION:

                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;

                case JOptionPane.CLOSED_OPTION:

                    break;

                case JOptionPane.CANCEL_OPTION:


                    break;

            }

        } catch (JRException ex) {
            // A JRException is logged at SEVERE and no message is shown to the user.
            Logger.getLogger(PopisTarifePanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
