/*
 * Builds a Swing panel that chooses a subject and a date period in a header form, lists matching
 * rows in a grid, and edits one row at a time in a detail form tied to that grid through the
 * knjigaIzvozId attribute. The grid does not load itself. It is filled through
 * KnjigaIzvozGridController when the show button or its reload button is used. A locked bottom row
 * sums the vrednost and uplata columns of the loaded rows. Two print buttons compile and fill
 * JasperReports templates on background threads, using the header's subject and dates as report
 * parameters. Key handlers move focus from field to field on Enter and put the caret at the start
 * of each date field on the first key press.
 */
package org.alrorex.pk.knjigaizvoz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozGridVO;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.BankeIzvozComboDataLocator;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.VrstaRobeIzvozComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class KnjigaIzvozPanel extends javax.swing.JPanel {

    /**
     * Connection taken from Konekcija when the panel is constructed. The print methods ask
     * Konekcija for a connection again when they fill a report.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Controller of the header form formZaglavlje. It receives this panel so it can reach the
     * controls through the public getters.
     */
    KnjigaIzvozZaglavljeDetaljPanelController zaglavljeController = null;
    SubjektComboDataLocator comboLocatorSub = null;
    BankeIzvozComboDataLocator comboLocatorBanka = null;
    /**
     * Serves gridKnjiga both as its GridController and as its GridDataLocator, so row loading and
     * grid events go through one object.
     */
    KnjigaIzvozGridController controller = null;
    /**
     * Form controller of the detail form formKnjiga. The partner search in
     * sifraPartneraKeyReleased and traziPartneraActionPerformed calls its traziSifruPartnera
     * method.
     */
    KnjigaIzvozDetaljPanelController knjigaController = null;
     VrstaRobeIzvozComboDataLocator comboLocatorVrstaRobeIzvoz = null;
    /**
     * Per-field caret flags for the date controls. The value 0 means the next key press in that
     * field first moves the caret to position 0 and then sets the flag to 1. Gaining focus resets
     * the flag to 0, so the caret move happens once per visit to the field.
     */
    private int prviPocetniDatum = 0;
    private int prviKrajnjiDatum = 0;
    private int prviDatum = 0;
    private int prviDatumNaloga = 0;
    private int prviRokNaplate = 0;
    /**
     * Value held for callers through setId and getId.
     */
    int id = 0;
    /**
     * Set of attribute names that form the key linking formKnjiga to gridKnjiga. poveziSaGrid
     * rebuilds it on every call with the single name knjigaIzvozId.
     */
    HashSet pkKnjiga;

    /**
     * Order matters here. initComponents must run first because every step after it configures
     * controls it creates. The controllers and data locators are attached next. poveziSaGrid runs
     * last, once formKnjiga has its controller and gridKnjiga has its controller and locator.
     */
    public KnjigaIzvozPanel() {
        initComponents();
        //Forma i panel controller
        zaglavljeController = new KnjigaIzvozZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);
        //Subjekti
        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        // The lookup rows are of this value object class. Each addCombo2ParentLink below maps a
        // lookup attribute to the form attribute of the same name, so picking a subject fills
        // subjektiId, kratakNaziv, subjektiSifra and mesto together.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns are hidden first. Only the columns that setVisibleColumn names
        // afterwards are shown, each with the preferred width given next to it.
        subjekt.setAllColumnVisible(Boolean.FALSE);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);

        //Banke izvoz
        comboLocatorBanka = new BankeIzvozComboDataLocator();
        // The bank lookup feeds the detail form's bankeIzvozId and bankeNaziv attributes. Its list
        // shows the id column at width 30 and the name column at width 150.
        bankaIzvoz.setComboDataLocator(comboLocatorBanka);
        bankaIzvoz.setComboValueObjectClassName("org.alrorex.VOObjekti.izvoz.BankeIzvozLookupVO");
        bankaIzvoz.addCombo2ParentLink("bankeIzvozId", "bankeIzvozId");
        bankaIzvoz.setVisibleColumn("bankeIzvozId", true);
        bankaIzvoz.setPreferredWidthColumn("bankeIzvozId", 30);
        bankaIzvoz.addCombo2ParentLink("bankeNaziv", "bankeNaziv");
        bankaIzvoz.setVisibleColumn("bankeNaziv", true);
        bankaIzvoz.setPreferredWidthColumn("bankeNaziv", 150);

        //Vrste robe izvoz
        comboLocatorVrstaRobeIzvoz = new VrstaRobeIzvozComboDataLocator();
        // The goods-type lookup works the same way as the bank lookup. It copies vrstaRobeIzvozId
        // and vrstaRobeOpis and shows both columns.
        vrstaRobeIzvoz.setComboDataLocator(comboLocatorVrstaRobeIzvoz);
        vrstaRobeIzvoz.setComboValueObjectClassName("org.alrorex.VOObjekti.izvoz.VrstaRobeIzvozLookupVO");
        vrstaRobeIzvoz.addCombo2ParentLink("vrstaRobeIzvozId", "vrstaRobeIzvozId");
        vrstaRobeIzvoz.setVisibleColumn("vrstaRobeIzvozId", true);
        vrstaRobeIzvoz.setPreferredWidthColumn("vrstaRobeIzvozId", 30);
        vrstaRobeIzvoz.addCombo2ParentLink("vrstaRobeOpis", "vrstaRobeOpis");
        vrstaRobeIzvoz.setVisibleColumn("vrstaRobeOpis", true);
        vrstaRobeIzvoz.setPreferredWidthColumn("vrstaRobeOpis", 150);

        // The same controller object is registered twice: once for grid events and once as the
        // source that loadData pulls rows from.
        controller = new KnjigaIzvozGridController(this);
        gridKnjiga.setController(controller);
        gridKnjiga.setGridDataLocator(controller);
        gridKnjiga.setOrderWithLoadData(false);
        //*************** Suma ********************************************
        gridKnjiga.setLockedRowsOnBottom(1);
        // The bottom locator ignores every filter, sort and paging argument. It builds its single
        // row from the rows already in the main grid's table model through getTotalsVrednost, so
        // the totals always follow what is currently loaded.
        gridKnjiga.setBottomGridDataLocator(new GridDataLocator() {

            @Override
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednost();
                // rows.size() is always 1 here because getTotalsVrednost adds exactly one value
                // object.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Styles only the pinned totals row. Every cell gets the same fixed grey background.
        gridKnjiga.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // broj carries the "Ukupno" label in the totals row, and uplata and vrednost carry
                // the sums, so these three cells are drawn bold in the default font's face and
                // size. Returning null for the other columns leaves their font to the grid.
                if (attributeName.equals("broj") || attributeName.equals("uplata") || attributeName.equals("vrednost")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else
                    return null;
            }
        });
        knjigaController = new KnjigaIzvozDetaljPanelController(this);
        // The detail form gets its controller before poveziSaGrid links it to the grid at the end
        // of the constructor.
        formKnjiga.setFormController(knjigaController);

        //Zaglavlje kontroler
        zaglavljeController = new KnjigaIzvozZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);
        // Links formKnjiga to gridKnjiga so the detail form follows the selected grid row. The
        // same call is repeated by the reload handlers and the Escape key.
        poveziSaGrid();
    }

    /**
     * @return the subjekt
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

  
    public ComboBoxVOControl getBankaIzvozCombo() {
        return bankaIzvoz;
    }

     /**
      * Exposes the bank combo's data locator so code holding the panel can reach the same locator
      * instance the combo uses.
      */
     public BankeIzvozComboDataLocator getBankeIzvozComboLocator(){
        return comboLocatorBanka;
    }

    /**
     * @return the formZaglavlje
     */
    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    /**
     * @return the formKnjiga
     */
    public Form getFormKnjiga() {
        return formKnjiga;
    }

    /**
     * @return the gridKnjiga
     */
    public GridControl getGrid() {
        return gridKnjiga;
    }

    /**
     * @return the brojNaloga
     */
    public TextControl getTextArtikal() {
        return brojNaloga;
    }

  

    /**
     * @return the vrednost
     */
    public NumericControl getVpCena() {
        return vrednost;
    }

    /**
     * @return the prikaziKnjigu
     */
    public JButton getIzaberiCenovnik() {
        return prikaziKnjigu;
    }

    /**
     * @return the unospodaci
     */
    public JTabbedPane getUnosPodaci() {
        return unospodaci;
    }

    /**
     * @return the pocetniDatum
     */
    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    /**
     * @return the krajnjiDatum
     */
    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    /**
     * @return the vrstaRobeIzvoz
     */
    public ComboBoxVOControl getVrstaRobeIzvoz() {
        return vrstaRobeIzvoz;
    }

    /**
     * @return the vrednost
     */
    public NumericControl getUplata() {
        return vrednost;
    }

    /**
     * @return the vrednost
     */
    public NumericControl getIsplata() {
        return vrednost;
    }

    /**
     * @return the kontrolnik
     */
    public TextControl getBrojKontrolnika() {
        return kontrolnik;
    }

    /**
     * @return the jPanelDugmad
     */
    public JPanel getJPanelDugmad() {
        return jPanelDugmad;
    }

    /**
     * @return the sifraPartnera
     */
    public TextControl getSifraPartnera() {
        return sifraPartnera;
    }

    /**
     * @return the nazivPartnera
     */
    public TextControl getNazivPartnera() {
        return nazivPartnera;
    }

    /**
     * @return the mestoPartnera
     */
    public TextControl getMestoPartnera() {
        return mestoPartnera;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every control is created before any of them is configured, so the listeners and layout
        // constraints that follow can refer to any control regardless of order.
        formZaglavlje = new Form();
        labelControl1 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        pocetniDatum = new DateControl();
        krajnjiDatum = new DateControl();
        labelControl3 = new LabelControl();
        gridKnjiga = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn4 = new TextColumn();
        textColumn1 = new TextColumn();
        dateColumn1 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        textColumn3 = new TextColumn();
        textColumn2 = new TextColumn();
        dateColumn2 = new DateColumn();
        decimalColumn5 = new DecimalColumn();
        jPanelDugmad = new JPanel();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        editButton2 = new EditButton();
        deleteButton1 = new DeleteButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formKnjiga = new Form();
        unospodaci = new JTabbedPane();
        jPanel7 = new JPanel();
        brojNaloga = new TextControl();
        labelControl9 = new LabelControl();
        vrednost = new NumericControl();
        labelControl4 = new LabelControl();
        bankaIzvoz = new ComboBoxVOControl();
        uplata = new NumericControl();
        labelControl5 = new LabelControl();
        datumNaloga = new DateControl();
        labelControl10 = new LabelControl();
        vrstaRobeIzvoz = new ComboBoxVOControl();
        labelControl11 = new LabelControl();
        labelControl12 = new LabelControl();
        jPanel1 = new JPanel();
        labelControl14 = new LabelControl();
        numericControl1 = new NumericControl();
        kontrolnik = new TextControl();
        labelControl16 = new LabelControl();
        broj = new TextControl();
        datum = new DateControl();
        labelControl13 = new LabelControl();
        labelControl15 = new LabelControl();
        sifraPartnera = new TextControl();
        labelControl17 = new LabelControl();
        nazivPartnera = new TextControl();
        mestoPartnera = new TextControl();
        vrednostNaloga = new NumericControl();
        rokNaplate = new DateControl();
        labelControl18 = new LabelControl();
        labelControl19 = new LabelControl();
        traziPartnera = new JButton();
        jPanel2 = new JPanel();
        editButton1 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton1 = new SaveButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        jPanel4 = new JPanel();
        prikaziKnjigu = new JButton();
        stampaKnjige = new JButton();
        izaberiCenovnik2 = new JButton();
        vremeStampe = new LabelControl();

        // The header form is bound to KnjigaIzvozZaglavljeVO. Both print methods read subjektiId,
        // pocetniDatum and krajnjiDatum from this form's value object.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());

        // Header grid layout: row 0 holds the Subjekt label and the subject combo spanning three
        // columns. Row 1 holds the Period label, the start date in column 1 and the end date in
        // column 2.
        labelControl1.setLabel("Period");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl1, gridBagConstraints);

        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(subjekt, gridBagConstraints);

        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(0);
        // The focus listener resets the caret flag. The key listener moves the caret to the start
        // on the first key press and jumps to krajnjiDatum on Enter.
        pocetniDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                pocetniDatumFocusGained(evt);
            }
        });
        pocetniDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                pocetniDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                pocetniDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(pocetniDatum, gridBagConstraints);

        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(0);
        // Same caret handling as the start date. Enter here has no effect because
        // krajnjiDatumKeyReleased does nothing.
        krajnjiDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                krajnjiDatumFocusGained(evt);
            }
        });
        krajnjiDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                krajnjiDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                krajnjiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(krajnjiDatum, gridBagConstraints);

        labelControl3.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl3, gridBagConstraints);

        // With auto-load off the grid stays empty until napuniTabelu or the grid's reload button
        // loads it. This lets the header values be chosen first.
        gridKnjiga.setAutoLoadData(false);
        // These toolbar buttons in jPanel2 act on the grid. The insert, copy, edit, delete, save
        // and reload buttons in jPanelDugmad act on the detail form instead.
        gridKnjiga.setDeleteButton(deleteButton2);
        gridKnjiga.setEditButton(editButton1);
        gridKnjiga.setExportButton(exportButton1);
        gridKnjiga.setFilterButton(filterButton2);
        gridKnjiga.setNavBar(navigatorBar1);
        gridKnjiga.setReloadButton(reloadButton2);
        gridKnjiga.setSaveButton(saveButton1);
        // Row value object class of the grid. The totals row built in getTotalsVrednost is an
        // instance of the same class.
        gridKnjiga.setValueObjectClassName("org.alrorex.VOObjekti.izvoz.KnjigaIzvozGridVO");

        // Hidden id column. Its attribute name is the one placed in pkKnjiga to link the detail
        // form to the selected row.
        integerColumn1.setColumnName("knjigaIzvozId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridKnjiga.getColumnContainer().add(integerColumn1);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("kontrolnik");
        textColumn4.setColumnSortable(true);
        textColumn4.setEditableOnEdit(true);
        textColumn4.setHeaderColumnName("Kontrolnik");
        gridKnjiga.getColumnContainer().add(textColumn4);

        // The broj column also shows the text "Ukupno" in the pinned totals row.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("broj");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setHeaderColumnName("Broj");
        textColumn1.setPreferredWidth(90);
        textColumn1.setTextAlignment(4);
        gridKnjiga.getColumnContainer().add(textColumn1);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setEditableOnEdit(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(90);
        gridKnjiga.getColumnContainer().add(dateColumn1);

        // Two-decimal grouped column whose values are summed into the totals row.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednost");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Vrednost");
        gridKnjiga.getColumnContainer().add(decimalColumn1);

        // Unlike the other data columns, this one is not set editable on edit.
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivPartnera");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Ino kupac");
        textColumn3.setPreferredWidth(200);
        gridKnjiga.getColumnContainer().add(textColumn3);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("brojNaloga");
        textColumn2.setColumnSortable(true);
        textColumn2.setEditableOnEdit(true);
        textColumn2.setHeaderColumnName("Broj naloga");
        textColumn2.setPreferredWidth(80);
        textColumn2.setTextAlignment(4);
        gridKnjiga.getColumnContainer().add(textColumn2);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("datumNaloga");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setEditableOnEdit(true);
        dateColumn2.setHeaderColumnName("Datum naloga");
        dateColumn2.setPreferredWidth(90);
        gridKnjiga.getColumnContainer().add(dateColumn2);

        // Second summed column of the totals row, formatted like vrednost with two decimals and
        // grouping.
        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("uplata");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Uplata");
        gridKnjiga.getColumnContainer().add(decimalColumn5);

        jPanelDugmad.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The focus jump is tied to mouseClicked, not to the button's action. A mouse click on
        // insert moves focus to kontrolnik; activating the button from the keyboard does not.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanelDugmad.add(insertButton2);
        jPanelDugmad.add(copyButton2);
        jPanelDugmad.add(editButton2);
        jPanelDugmad.add(deleteButton1);
        jPanelDugmad.add(saveButton2);

        // This listener runs alongside the reload handling the button already gets through
        // formKnjiga.setReloadButton. It adds a confirmation dialog and the relinking shown in
        // reloadButton3ActionPerformed.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanelDugmad.add(reloadButton3);
        jPanelDugmad.add(navigatorBar2);

        // The detail form edits KnjigaIzvozVO objects, and its buttons are the ones placed in
        // jPanelDugmad.
        formKnjiga.setVOClassName("org.alrorex.VOObjekti.izvoz.KnjigaIzvozVO");
        formKnjiga.setCopyButton(copyButton2);
        formKnjiga.setDeleteButton(deleteButton1);
        formKnjiga.setEditButton(editButton2);
        formKnjiga.setInsertButton(insertButton2);
        formKnjiga.setReloadButton(reloadButton3);
        formKnjiga.setSaveButton(saveButton2);

        // Detail grid rows: 0 kontrolnik and the id panel; 1 broj, datum and vrednost; 2 partner
        // code and search button; 3 partner name and place; 4 bank; 5 goods type; 6 brojNaloga,
        // datumNaloga and uplata; 7 vrednostNaloga and rokNaplate.
        jPanel7.setLayout(new GridBagLayout());

        brojNaloga.setAttributeName("brojNaloga");
        // Enter in brojNaloga moves to datumNaloga, which moves on to uplata. This is the second
        // of the Enter chains in the detail form.
        brojNaloga.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojNalogaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(brojNaloga, gridBagConstraints);

        labelControl9.setText("Carin.deklar.Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl9, gridBagConstraints);

        // The minimum value of -2147483647 lets negative amounts be entered. The field is
        // required, so the form's save fails while it is empty.
        vrednost.setAttributeName("vrednost");
        vrednost.setDecimals(2);
        vrednost.setGrouping(true);
        vrednost.setMinValue(-2147483647);
        vrednost.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(vrednost, gridBagConstraints);

        labelControl4.setLabel("Vrednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl4, gridBagConstraints);

        bankaIzvoz.setAttributeName("bankeIzvozId");
        bankaIzvoz.setToolTipText("Objekat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(bankaIzvoz, gridBagConstraints);

        uplata.setAttributeName("uplata");
        // With canCopy off, uplata is not carried into the new record that formKnjiga.copy()
        // starts after an insert is saved in snimiPodatkeStavka.
        uplata.setCanCopy(false);
        uplata.setDecimals(2);
        uplata.setGrouping(true);
        uplata.setMinValue(-2147483647);
        uplata.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(uplata, gridBagConstraints);

        labelControl5.setLabel("Uplata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl5, gridBagConstraints);

        datumNaloga.setAttributeName("datumNaloga");
        datumNaloga.setTextAlignment(0);
        // Same caret pattern as the other date fields. Enter moves focus on to uplata.
        datumNaloga.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumNalogaFocusGained(evt);
            }
        });
        datumNaloga.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumNalogaKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumNalogaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(datumNaloga, gridBagConstraints);

        labelControl10.setLabel("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl10, gridBagConstraints);

        vrstaRobeIzvoz.setAttributeName("vrstaRobeIzvozId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(vrstaRobeIzvoz, gridBagConstraints);

        labelControl11.setText("Kupac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl11, gridBagConstraints);

        labelControl12.setLabel("Vrsta robe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl12, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        labelControl14.setLabel("ID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(labelControl14, gridBagConstraints);

        // The id is display-only: it is disabled in every mode and excluded from copies, so a
        // copied record does not take over the saved row's key.
        numericControl1.setAttributeName("knjigaIzvozId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        jPanel1.add(numericControl1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel7.add(jPanel1, gridBagConstraints);

        kontrolnik.setAttributeName("kontrolnik");
        // kontrolnik is required and is where focus lands after insert, after a copy and after a
        // failed save. Escape in it cancels editing.
        kontrolnik.setRequired(true);
        kontrolnik.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                kontrolnikKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(kontrolnik, gridBagConstraints);

        labelControl16.setText("Vrednost naloga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl16, gridBagConstraints);

        broj.setAttributeName("broj");
        // Enter in broj moves to datum, then datum moves to vrednost. This is the first Enter
        // chain in the detail form.
        broj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(broj, gridBagConstraints);

        datum.setAttributeName("datum");
        datum.setTextAlignment(0);
        datum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumFocusGained(evt);
            }
        });
        datum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(datum, gridBagConstraints);

        labelControl13.setLabel("Kontrolnik");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl13, gridBagConstraints);

        labelControl15.setText("Rok");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl15, gridBagConstraints);

        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.setRequired(true);
        // F2 in the partner code field always opens the partner search. Enter or Tab opens it only
        // when the field is empty and the ENT_SIF parameter is 1.
        sifraPartnera.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(sifraPartnera, gridBagConstraints);

        labelControl17.setLabel("Banka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl17, gridBagConstraints);

        nazivPartnera.setAttributeName("nazivPartnera");
        // Name and place of the partner are disabled in every mode, so they can only be changed
        // through the form's value object, never typed.
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(nazivPartnera, gridBagConstraints);

        mestoPartnera.setAttributeName("mestoPartnera");
        mestoPartnera.setEnabled(false);
        mestoPartnera.setEnabledOnEdit(false);
        mestoPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(mestoPartnera, gridBagConstraints);

        vrednostNaloga.setAttributeName("vrednostNaloga");
        // vrednostNaloga is required and excluded from copies. Enter in it moves to rokNaplate,
        // which saves the record on Enter.
        vrednostNaloga.setCanCopy(false);
        vrednostNaloga.setDecimals(2);
        vrednostNaloga.setGrouping(true);
        vrednostNaloga.setMinValue(-2147483647);
        vrednostNaloga.setRequired(true);
        vrednostNaloga.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrednostNalogaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(vrednostNaloga, gridBagConstraints);

        rokNaplate.setAttributeName("roknaplate");
        rokNaplate.setTextAlignment(0);
        // Last field of the third Enter chain: vrednostNaloga leads to rokNaplate, and Enter in
        // rokNaplate calls snimiPodatkeStavka.
        rokNaplate.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                rokNaplateFocusGained(evt);
            }
        });
        rokNaplate.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                rokNaplateKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                rokNaplateKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(rokNaplate, gridBagConstraints);

        labelControl18.setLabel("Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl18, gridBagConstraints);

        labelControl19.setLabel("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl19, gridBagConstraints);

        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        // The button is not focusable, so clicking it does not take focus from the field being
        // edited. Its handler then moves focus to bankaIzvoz and opens the partner search.
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new Insets(0, 0, 0, 0));
        traziPartnera.setPreferredSize(new Dimension(18, 18));
        traziPartnera.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel7.add(traziPartnera, gridBagConstraints);

        // All detail controls sit on a single tab.
        unospodaci.addTab("Detalj", jPanel7);

        // Zero gaps on both axes make the detail form exactly as large as its tab pane.
        GroupLayout formKnjigaLayout = new GroupLayout(formKnjiga);
        formKnjiga.setLayout(formKnjigaLayout);
        formKnjigaLayout.setHorizontalGroup(
            formKnjigaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formKnjigaLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(unospodaci, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        formKnjigaLayout.setVerticalGroup(
            formKnjigaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formKnjigaLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(unospodaci, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel2.add(editButton1);
        jPanel2.add(deleteButton2);
        jPanel2.add(saveButton1);
        jPanel2.add(filterButton2);

        // Besides the grid's own reload binding, this listener relinks the form and clears and
        // reloads the grid through reloadButton2ActionPerformed.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton1);
        jPanel2.add(navigatorBar1);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // jPanel4 holds three buttons: show rows, print the ledger report and print the recap
        // report.
        prikaziKnjigu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/document_open1.png"))); // NOI18N
        prikaziKnjigu.setToolTipText("Prikaži selektovano");
        prikaziKnjigu.setAlignmentY(0.0F);
        prikaziKnjigu.setFocusable(false);
        prikaziKnjigu.setMargin(new Insets(0, 0, 0, 0));
        prikaziKnjigu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziKnjiguActionPerformed(evt);
            }
        });
        jPanel4.add(prikaziKnjigu);

        stampaKnjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/132.gif"))); // NOI18N
        stampaKnjige.setToolTipText("<html>Štampa knjige<html>");
        stampaKnjige.setAlignmentY(0.0F);
        stampaKnjige.setFocusable(false);
        stampaKnjige.setMargin(new Insets(0, 0, 0, 0));
        stampaKnjige.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaKnjigeActionPerformed(evt);
            }
        });
        jPanel4.add(stampaKnjige);

        izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/132.gif"))); // NOI18N
        izaberiCenovnik2.setToolTipText("<html>Štampa rekapitulacije<html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });
        jPanel4.add(izaberiCenovnik2);

        // Initial label text. Both print methods replace it with the elapsed time as mm:ss while a
        // report is being filled.
        vremeStampe.setLabel("vreme");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(gridKnjiga, GroupLayout.PREFERRED_SIZE, 902, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addComponent(gridKnjiga, -1, 160, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * The confirmation asks whether to abandon changes. On NO this listener does nothing. On YES
     * the detail form goes read-only and, if the grid has rows, is relinked and reloaded from the
     * selected row. With an empty grid, the header form is put back into edit mode instead.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {
            NotifyDescriptor d =
                    new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                    "Prekid ažuriranja",
                    NotifyDescriptor.YES_NO_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
               formKnjiga.setMode(Consts.READONLY);
                if (gridKnjiga.getVOListTableModel().getRowCount() > 0) {
                    poveziSaGrid();
                    formKnjiga.reload();
                } else {
                    formZaglavlje.setMode(Consts.EDIT);
                }
            }

    }

    /**
     * The relink comes first so the reloaded rows stay tied to the detail form. clearData empties
     * the grid before reloadData asks the controller for rows again.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
            poveziSaGrid();
            gridKnjiga.clearData();
            gridKnjiga.reloadData();
       
    }

    /**
     * A separate thread shows the progress handle; the grid itself is loaded on the event thread.
     * Both print buttons also run on a separate thread.
     */
    private void prikaziKnjiguActionPerformed(ActionEvent evt) {
                 // Needs to be in a background thread
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        Cancellable clb = new Cancellable() {

                            @Override
                            public boolean cancel() {
                               throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                        p.start();

                        StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                // napuniTabelu touches Swing controls, which is why it is queued
                                // on the event thread and not called from the background thread.
                                napuniTabelu();
                            }
                        });
                        p.finish();
                    }
                };
                // A new thread is started on every click. The grid load itself runs on the event
                // thread, one load after another.
                Thread t = new Thread(run);
                // A new thread is started on every click. Repeated clicks queue repeated grid
                // loads on the event thread.
                t.start();
        
    }

    private void insertButton2MouseClicked(MouseEvent evt) {
          // Puts the caret in the first field of a new record so typing can start at once.
          kontrolnik.requestFocus();
    }

    /**
     * Report compilation and filling run on a new thread so the event thread stays free. The
     * progress handle is finished only after stampaKnjige returns, which includes waiting for the
     * user's answer to the preview question.
     */
    private void stampaKnjigeActionPerformed(ActionEvent evt) {
                 // Needs to be in a background thread
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        Cancellable clb = new Cancellable() {

                            @Override
                            public boolean cancel() {
                               throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Teku\u0107i ra\u010dun, \u041e\u010ditavam podatke iz baze", clb);
                        p.start();

                        StatusDisplayer.getDefault().setStatusText("Tekući račun...");
                        // stampaKnjige reads the header form's current values, so the report uses
                        // whatever subject and period are shown when the button is pressed.
                        stampaKnjige();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
    }
    /**
     * Same background pattern as the ledger print, but it runs stampaRekapitulacija with the recap
     * template.
     */
    private void izaberiCenovnik2ActionPerformed(ActionEvent evt) {
                 // Needs to be in a background thread
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        Cancellable clb = new Cancellable() {

                            @Override
                            public boolean cancel() {
                               throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Teku\u0107i ra\u010dun, \u041e\u010ditavam podatke iz baze", clb);
                        p.start();

                        StatusDisplayer.getDefault().setStatusText("Tekući račun...");
                        stampaRekapitulacija();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
    }
    
	/**
	 * A new visit to the field re-arms the caret move for the next key press.
	 */
	private void pocetniDatumFocusGained(FocusEvent evt) {
                   // Ovaj deo postavlja kursor na pocetak datuma
                    prviPocetniDatum = 0;
	}

	/**
	 * The caret is moved in keyPressed, before the key is applied, so the first typed character
	 * goes in at the start of the date text.
	 */
	private void pocetniDatumKeyPressed(KeyEvent evt) {
                // Ovaj deo postavlja kursor na pocetak datuma
                  if (prviPocetniDatum ==0) {
                        // On the first key after focus, the caret goes to the start before the key
                        // is handled, so typing begins at the start of the date text; the flag then
                        // blocks this until focus returns.
                        ((JTextComponent) evt.getComponent()).setCaretPosition(0);
                        prviPocetniDatum = 1;
                }
	}

	private void pocetniDatumKeyReleased(KeyEvent evt) {
		// Enter sends focus from the start date to the end date.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		krajnjiDatum.requestFocus();
		}
	}

	/**
	 * Re-arms the one-time caret move for the end date field.
	 */
	private void krajnjiDatumFocusGained(FocusEvent evt) {
                 prviKrajnjiDatum = 0;
	}

	private void krajnjiDatumKeyPressed(KeyEvent evt) {
                 if(prviKrajnjiDatum == 0){
               ((JTextComponent) evt.getComponent()).setCaretPosition(0);
               prviKrajnjiDatum = 1;
              }
	}

	private void krajnjiDatumKeyReleased(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		}
	}

    /**
     * Re-arms the one-time caret move for the order date field.
     */
    private void datumNalogaFocusGained(FocusEvent evt) {
         prviDatumNaloga = 0;

    }

    private void datumNalogaKeyPressed(KeyEvent evt) {
          if(prviDatumNaloga == 0){
               ((JTextComponent) evt.getComponent()).setCaretPosition(0);
               prviDatumNaloga = 1;
              }

    }

    private void datumNalogaKeyReleased(KeyEvent evt) {
        // Enter in the order date continues the chain to uplata.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		uplata.requestFocus();
         }
    }

    private void brojNalogaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			datumNaloga.requestFocus();
		
		}
    }

    /**
     * Escape cancels editing without a confirmation. The form goes read-only, and if the grid has
     * rows it is relinked and reloaded from the selected row. With an empty grid only the mode
     * changes; unlike reloadButton3, the header form is left as it is.
     */
    private void kontrolnikKeyReleased(KeyEvent evt) {
       if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
               formKnjiga.setMode(Consts.READONLY);
                if (gridKnjiga.getVOListTableModel().getRowCount() > 0) {
                    poveziSaGrid();
                    formKnjiga.reload();
                }
       }
    }

    private void brojKeyReleased(KeyEvent evt) {
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    datum.requestFocus();

		}

    }

    /**
     * Re-arms the one-time caret move for the record date field.
     */
    private void datumFocusGained(FocusEvent evt) {
           // Ovaj deo postavlja kursor na pocetak datuma
            prviDatum = 0;

    }

    private void datumKeyPressed(KeyEvent evt) {
          if(prviDatum == 0){
               ((JTextComponent) evt.getComponent()).setCaretPosition(0);
               prviDatum = 1;
              }
    }

    /**
     * Enter in datum continues the first chain to vrednost.
     */
    private void datumKeyReleased(KeyEvent evt) {
          if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
		vrednost.requestFocus();

		}
    }

    /**
     * Two separate key checks. F2 always refocuses the field and opens the partner search with an
     * empty code. Enter or Tab on an empty field reads ENT_SIF. Example: with ENT_SIF set to 1 and
     * nothing typed, Enter calls traziSifruPartnera(""). With the parameter missing (null) or set
     * to any other value, Enter only keeps focus on the field.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {
         if (evt.getKeyCode()==KeyEvent.VK_F2) {
					sifraPartnera.requestFocus();
					knjigaController.traziSifruPartnera("");
				}
                if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) && (sifraPartnera.getText().length()==0)) {
			Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
			sifraPartnera.requestFocus();
			if (odluka != null) {  // Odluka je u parametrima nadzora.
				if (odluka == 1) {
					knjigaController.traziSifruPartnera("");
				}
			}

		}
    }

    private void vrednostNalogaKeyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    rokNaplate.requestFocus();

		}
    }

    /**
     * Re-arms the one-time caret move for the due date field.
     */
    private void rokNaplateFocusGained(FocusEvent evt) {
                   // Ovaj deo postavlja kursor na pocetak datuma
                    prviRokNaplate = 0;

    }

    private void rokNaplateKeyPressed(KeyEvent evt) {
                    if(prviRokNaplate == 0){
               ((JTextComponent) evt.getComponent()).setCaretPosition(0);
               prviRokNaplate = 1;
              }

    }

    private void rokNaplateKeyReleased(KeyEvent evt) {
              if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter on the last field saves the record. After an insert,
                    // snimiPodatkeStavka starts a copy and returns focus to kontrolnik.
                    snimiPodatkeStavka();

		}
    }

    private void traziPartneraActionPerformed(ActionEvent evt) {
        // Focus is moved off the partner code field before the search opens.
        bankaIzvoz.requestFocus();
        knjigaController.traziSifruPartnera("");
    }
    /**
     * Declared final because the constructor calls it, so a subclass cannot override a method that
     * runs before construction has finished. A new key set is built on each call, and the link
     * reuses navigatorBar2 from the detail button bar.
     */
    public final void poveziSaGrid() {
        pkKnjiga = new HashSet();
        pkKnjiga.add("knjigaIzvozId");
        formKnjiga.linkGrid(gridKnjiga, pkKnjiga, true, true, true, navigatorBar2);

    }

    /**
     * Metoda koja napuni tabelu određenim podacima iz baze
     */
    public void napuniTabelu() {
        jPanelDugmad.setVisible(true);
        formKnjiga.setVisible(true);
        gridKnjiga.clearData();
        gridKnjiga.reloadData();
    }

    /**
     * The mode is read before save() so the insert case can still be recognised after saving. A
     * successful insert starts a copy of the saved record, which leaves out uplata, vrednostNaloga
     * and the id because their canCopy is false, and puts focus on kontrolnik. A successful edit
     * does nothing more. A failed save shows a message and returns focus to kontrolnik.
     */
    public void snimiPodatkeStavka() {
        int modeForme = formKnjiga.getMode();
        if (formKnjiga.save()) {
            if (modeForme == Consts.INSERT) {
                formKnjiga.copy();
                kontrolnik.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            kontrolnik.requestFocus();
        }
    }

     /**
     * Metoda za formiranje I kreiranje totala
     * @return lista sa jednim redom totala
     */
    private ArrayList getTotalsVrednost() {

        // Walks every row in the grid's table model, so only loaded rows count. Null amounts are
        // skipped. Example: vrednost 100.00, null and 50.50 gives 150.50, and uplata 20.00, 30.00
        // and null gives 50.00. An empty grid gives 0 for both sums.
        ArrayList rows = new ArrayList();

        KnjigaIzvozGridVO vo = new KnjigaIzvozGridVO();
        // The label goes in the broj attribute so it appears in the broj column of the pinned row,
        // which the bottom controller draws bold.
        vo.setBroj("Ukupno");

        BigDecimal totalVrednost = new BigDecimal(0);
        BigDecimal totalUplata = new BigDecimal(0);


        for (int i = 0; i < gridKnjiga.getVOListTableModel().getRowCount(); i++) {
            KnjigaIzvozGridVO testVO = (KnjigaIzvozGridVO) gridKnjiga.getVOListTableModel().getObjectForRow(i);
            if (testVO.getVrednost() != null) {
                    totalVrednost = totalVrednost.add(testVO.getVrednost());
                } 
             if (testVO.getUplata() != null) {
                      totalUplata = totalUplata.add(testVO.getUplata());
                }
       }

        vo.setVrednost(totalVrednost);
        vo.setUplata(totalUplata);

        rows.add(vo);
        return rows;
    }

     /**
     * Metoda koja štampa knjigu izvoza
     */
    public void stampaKnjige() {       
        // The header value object is read once at the start. The subject and period it holds
        // become the report parameters subjekt, prvidatum and drugidatum.
        KnjigaIzvozZaglavljeVO zaglDokVO = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the timer text. Example: 75000 ms elapsed gives
            // minutes 1 and seconds 15, shown as 01:15, and 125400 ms gives 02:05.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // With no initial delay the label shows 00:00 as soon as the timer starts, then
            // updates every 1000 ms.
            tim.setInitialDelay(0);
            tim.start();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/KnjigaIzvoz.jrxml");
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());
            // Both directory parameters come from RetreiveFileStream.getSubReport, so the template
            // can find its subreports and logo through SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);


            // The jrxml template is compiled from its stream on every call before being filled
            // over a connection from Konekcija.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
         
            // The timer stops once filling is done, before the dialog, so the label keeps the last
            // elapsed time while the user decides.
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            // YES opens the filled report in a JRViewer through PogledStampaJasper. NO prints it
            // straight away with no print dialog. Cancel or closing the dialog returns without
            // output.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }

        } catch (JRException ex) {
            // A JRException from compiling, filling or printing is logged at SEVERE level and the
            // method returns normally.
            Logger.getLogger(KnjigaIzvozPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

     /**
     * Metoda koja štampa finansijsku rekapitulaciju knjige izvoza
     */
    public void stampaRekapitulacija() {
        // Same flow as stampaKnjige: header parameters, an elapsed-time timer, compile, fill, then
        // the preview or print choice. Only the template is different.
        KnjigaIzvozZaglavljeVO zaglDokVO = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
   
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            // The recap template is read from the same template folder as the ledger report and
            // uses the same subreport and logo directories.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/KnjigaIzvozRekapitular.jrxml");
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);


            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
         
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }

        } catch (JRException ex) {
            Logger.getLogger(KnjigaIzvozPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /**
     * Stores a value that only getId reads back in the code shown.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
    /**
     * The controls below are created and laid out in initComponents. The constructor then attaches
     * controllers, lookups and the grid link to them.
     */
    private ComboBoxVOControl bankaIzvoz;
    private TextControl broj;
    private TextControl brojNaloga;
    private CopyButton copyButton2;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateControl datum;
    private DateControl datumNaloga;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn5;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    /**
     * The detail form. Its mode (read-only, insert or edit) drives what the Escape key, the reload
     * confirmation and snimiPodatkeStavka do.
     */
    private Form formKnjiga;
    private Form formZaglavlje;
    /**
     * The main grid. Its table model is the source for the totals row and for the row-count checks
     * in the reload and Escape handlers.
     */
    private GridControl gridKnjiga;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private JButton izaberiCenovnik2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JPanel jPanelDugmad;
    private TextControl kontrolnik;
    private DateControl krajnjiDatum;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl9;
    private TextControl mestoPartnera;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivPartnera;
    private NumericControl numericControl1;
    private DateControl pocetniDatum;
    private JButton prikaziKnjigu;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private DateControl rokNaplate;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl sifraPartnera;
    private JButton stampaKnjige;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private JButton traziPartnera;
    private JTabbedPane unospodaci;
    private NumericControl uplata;
    private NumericControl vrednost;
    private NumericControl vrednostNaloga;
    /**
     * Label that shows the elapsed time while a report is being filled. Both print methods also
     * set it to red Tahoma 12.
     */
    private LabelControl vremeStampe;
    private ComboBoxVOControl vrstaRobeIzvoz;
}
