/*
 * Builds a Swing screen with three linked parts. A header form selects a subjekt, an objekt and a
 * date period. A grid lists rows showing date, buyer, article, unit, zaključnica, quantity,
 * delivery date and otpremnica, with one locked totals row under them. A detail form is linked to
 * the grid and edits one row at a time. The constructor creates controllers that load the grid and
 * serve both forms, and this panel wires the keyboard flow between detail fields and calls the
 * partner and article lookups on knjigaController. The print button fills a JasperReports template
 * from the header values on a background thread, then previews or prints the result.
 */
package org.alrorex.pk.knjigazahteva;

import java.awt.Color;
import java.awt.Dimension;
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

import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektComboDataLocator;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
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

/**
 * The panel owns both forms, the grid and all buttons. Each controller receives this panel in its
 * constructor. The public getters below expose the panel's controls.
 */
public class KnjigaZahtevaPanel extends JPanel {
    /**
     * The connection is taken once from Konekcija when the panel is constructed. stampaKnjige asks
     * Konekcija for a connection again when it fills the report.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    KnjigaZahtevaZaglavljeDetaljPanelController zaglavljeController = null;
    SubjektComboDataLocator comboLocatorSub = null;
    ObjektComboDataLocator comboLocatorObjekt = null;
    /**
     * A single object serves as both the GridController and the GridDataLocator of gridKnjiga, so
     * every reloadData of the grid is answered by it.
     */
    KnjigaZahtevaGridController controller = null;
    KnjigaZahtevaDetaljPanelController knjigaController = null;
    /**
     * Each of these five flags is 0 until the first key press after its date field gains focus,
     * and 1 after that. The field's FocusGained handler sets it back to 0, so the caret jump to
     * the start happens once per visit.
     */
    private int prviPocetniDatum = 0;
    private int prviKrajnjiDatum = 0;
    private int prviDatum = 0;
    private int prviDatumNaloga = 0;
    private int prviRokNaplate = 0;
    /**
     * In this class the value is only stored by setId and returned by getId.
     */
    int id = 0;
    /**
     * Holds the single key attribute, knjigaZahtevaId, on which the detail form is linked to the
     * grid. poveziSaGrid replaces it with a new set on every call.
     */
    HashSet pkKnjiga;

    private CopyButton copyButton2;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateControl datum;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private Form formKnjiga;
    private Form formZaglavlje;
    private GridControl gridKnjiga;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JPanel jPanelDugmad;
    private TextControl jmerArtikla;
    private NumericControl kolicina;
    private DateControl krajnjiDatum;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl2;
    private LabelControl labelControl20;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl9;
    private TextControl mestoPartnera;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivArtikla;
    private TextControl nazivPartnera;
    private NumericControl numericControl1;
    private ComboBoxVOControl objekt;
    private TextControl otpremnica;
    private DateControl pocetniDatum;
    private JButton prikaziKnjigu;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private DateControl rokisporuke;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl sifraArtikla;
    private TextControl sifraPartnera;
    private JButton stampaKnjige;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private JButton traziArtikal;
    private JButton traziPartnera;
    private JTabbedPane unospodaci;
    private LabelControl vremeStampe;
    private TextControl zakljucnica;

    /**
     * Every control must exist before anything is attached to it, so initComponents runs first.
     * The combos then get their data locators and column links, and the grid gets its controller
     * and its totals row. poveziSaGrid runs last, after formKnjiga has its controller.
     */
    public KnjigaZahtevaPanel() {
        initComponents();
        zaglavljeController = new KnjigaZahtevaZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);
        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        // Each addCombo2ParentLink copies the named attribute of the chosen SubjektiLookupVO into
        // the header value object's attribute of the same name. subjektiId is linked but stays
        // hidden because setAllColumnVisible(false) hides every column. Only kratakNaziv,
        // subjektiSifra and mesto are made visible again, at widths 120, 30 and 80.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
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

        // The objekt combo follows the same pattern. objektiId is copied into the header but not
        // shown, while objektiSifra and objektiNaziv appear at widths 35 and 160.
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
        objekt.setPreferredWidthColumn("objektiNaziv", 160);

        // povezivanje grid panela i controllera za grid dokumenta
        controller = new KnjigaZahtevaGridController(this);
        gridKnjiga.setController(controller);
        // Registered as the data locator, this controller is what clearData followed by reloadData
        // in napuniTabelu and reloadButton2ActionPerformed goes through to fetch rows.
        gridKnjiga.setGridDataLocator(controller);
        gridKnjiga.setOrderWithLoadData(false);
        // Reserves exactly one locked row at the bottom of the grid. It is filled by the bottom
        // data locator set below with the single totals row.
        gridKnjiga.setLockedRowsOnBottom(1);
        gridKnjiga.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // The totals are computed from rows already held in the main grid model, so no
                // database call is made for them. The action, start index, filter, sort and
                // parameter arguments are all ignored.
                ArrayList rows = getTotalsVrednost();


                // getTotalsVrednost always returns a list of one element, so the response carries
                // one row, and 1 is passed as the result length.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // posebno uredjivanje izgleda u totali parametrima
        gridKnjiga.setBottomGridController(new GridController() {
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {

                // Every cell of the totals row gets the same light gray, whatever its row,
                // attribute or value.
                return new java.awt.Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Only cells whose attribute name is one of the three listed here get a bold
                // version of the grid's default font, with the same family and size. Every other
                // cell falls through to null and keeps the default font.
                if (attributeName.equals("broj") || attributeName.equals("uplata") || attributeName.equals("vrednost")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }

                return null;//nije se promenio
            }
        });
        // Controller of the detail form. Its traziSifruPartnera and traziSifruArtikla are called
        // from the key and button handlers further down, always with an empty search string.
        knjigaController = new KnjigaZahtevaDetaljPanelController(this);

        formKnjiga.setFormController(knjigaController);
        zaglavljeController = new KnjigaZahtevaZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);
        // Linking needs both the grid and formKnjiga with its controller in place, so it comes
        // after both are set up.
        poveziSaGrid();
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    public ObjektComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormKnjiga() {
        return formKnjiga;
    }

    public GridControl getGrid() {
        return gridKnjiga;
    }

    /**
     * Returns the kolicina quantity control.
     */
    public NumericControl getVpCena() {
        return kolicina;
    }

    /**
     * Returns the prikaziKnjigu button, whose action shows the detail area and reloads the grid.
     */
    public JButton getIzaberiCenovnik() {
        return prikaziKnjigu;
    }

    public JTabbedPane getUnosPodaci() {
        return unospodaci;
    }

    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public DateControl getDatum() {
        return datum;
    }

    /**
     * Returns the kolicina quantity control, the same object as getVpCena and getIsplata.
     */
    public NumericControl getUplata() {
        return kolicina;
    }

    /**
     * Returns the kolicina quantity control as well.
     */
    public NumericControl getIsplata() {
        return kolicina;
    }

    /**
     * Returns the zakljucnica text control.
     */
    public TextControl getBrojKontrolnika() {
        return zakljucnica;
    }

    public JPanel getJPanelDugmad() {
        return jPanelDugmad;
    }

    public TextControl getSifraPartnera() {
        return sifraPartnera;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivPartnera() {
        return nazivPartnera;
    }

    public TextControl getMestoPartnera() {
        return mestoPartnera;
    }

    /** Kreira i rasporedjuje komponente forme. */
    private void initComponents() {

        // Every control is created before any of them is configured, because later steps hand
        // controls to each other. For example, the grid receives the jPanel2 buttons, and
        // formKnjiga receives the jPanelDugmad buttons.
        formZaglavlje = new Form();
        labelControl1 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        pocetniDatum = new DateControl();
        krajnjiDatum = new DateControl();
        labelControl3 = new LabelControl();
        objekt = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        gridKnjiga = new GridControl();
        integerColumn1 = new IntegerColumn();
        dateColumn1 = new DateColumn();
        textColumn3 = new TextColumn();
        textColumn1 = new TextColumn();
        textColumn5 = new TextColumn();
        textColumn4 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        dateColumn2 = new DateColumn();
        textColumn2 = new TextColumn();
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
        labelControl9 = new LabelControl();
        kolicina = new NumericControl();
        labelControl4 = new LabelControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        jPanel1 = new JPanel();
        labelControl14 = new LabelControl();
        numericControl1 = new NumericControl();
        zakljucnica = new TextControl();
        otpremnica = new TextControl();
        datum = new DateControl();
        labelControl13 = new LabelControl();
        labelControl15 = new LabelControl();
        sifraPartnera = new TextControl();
        nazivPartnera = new TextControl();
        mestoPartnera = new TextControl();
        rokisporuke = new DateControl();
        traziPartnera = new JButton();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        jmerArtikla = new TextControl();
        labelControl20 = new LabelControl();
        traziArtikal = new JButton();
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
        vremeStampe = new LabelControl();

        // The header form edits a KnjigaZaglavljeVO, which stampaKnjige later reads for the report
        // parameters. On its GridBagLayout, row 0 holds the subjekt and row 1 holds the objekt and
        // the period's two dates.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());

        labelControl1.setLabel("Period");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl1, gridBagConstraints);

        // Each setAttributeName binds the control to the property of that name in its form's value
        // object. Renaming one on either side breaks the binding.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(subjekt, gridBagConstraints);

        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(0);
        // These focus and key listeners drive the first-key caret jump through prviPocetniDatum,
        // and the Enter move to the end date, which are defined further down.
        pocetniDatum.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                pocetniDatumFocusGained(evt);
            }
        });
        pocetniDatum.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                pocetniDatumKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                pocetniDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(pocetniDatum, gridBagConstraints);

        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(0);
        krajnjiDatum.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                krajnjiDatumFocusGained(evt);
            }
        });
        krajnjiDatum.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                krajnjiDatumKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                krajnjiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(krajnjiDatum, gridBagConstraints);

        labelControl3.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl3, gridBagConstraints);

        objekt.setAttributeName("objektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 190;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(objekt, gridBagConstraints);

        labelControl2.setLabel("Objekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl2, gridBagConstraints);

        // The grid is not filled when it is created. Rows appear only when napuniTabelu or
        // reloadButton2ActionPerformed asks for them.
        gridKnjiga.setAutoLoadData(false);

        // The jPanel2 buttons act on the grid. The jPanelDugmad buttons, given to formKnjiga
        // further down, act on the detail form.
        gridKnjiga.setDeleteButton(deleteButton2);
        gridKnjiga.setEditButton(editButton1);
        gridKnjiga.setExportButton(exportButton1);
        gridKnjiga.setFilterButton(filterButton2);
        gridKnjiga.setNavBar(navigatorBar1);
        gridKnjiga.setReloadButton(reloadButton2);
        gridKnjiga.setSaveButton(saveButton1);
        // Each grid row is a KnjigaZahtevaGridVO, and each column name below names one of its
        // properties. getTotalsVrednost builds the totals row from the same class.
        gridKnjiga.setValueObjectClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO");
        integerColumn1.setColumnName("knjigaZahtevaId");
        // The id column is hidden but still present in each row. Its knjigaZahtevaId is the key
        // that poveziSaGrid links the detail form on.
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(integerColumn1);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setEditableOnEdit(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(90);
        gridKnjiga.getColumnContainer().add(dateColumn1);

        textColumn3.setAdditionalHeaderColumnName("Kupac");
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivPartnera");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Kupac");
        textColumn3.setPreferredWidth(200);
        gridKnjiga.getColumnContainer().add(textColumn3);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivArtikla");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setHeaderColumnName("Naziv proizvoda");
        textColumn1.setPreferredWidth(200);
        gridKnjiga.getColumnContainer().add(textColumn1);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("jmerArtikla");
        textColumn5.setColumnSortable(true);
        textColumn5.setEditableOnEdit(true);
        textColumn5.setHeaderColumnName("Jmer");
        textColumn5.setPreferredWidth(40);
        gridKnjiga.getColumnContainer().add(textColumn5);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("zakljucnica");
        textColumn4.setColumnSortable(true);
        textColumn4.setEditableOnEdit(true);
        textColumn4.setHeaderColumnName("Zaključnica");
        gridKnjiga.getColumnContainer().add(textColumn4);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setColumnSortable(true);
        // Quantities show two decimals with digit grouping. getTotalsVrednost sums this property
        // for the bottom row.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Količina");
        gridKnjiga.getColumnContainer().add(decimalColumn1);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("rokisporuke");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setEditableOnEdit(true);
        dateColumn2.setHeaderColumnName("Rok isporuke");
        dateColumn2.setPreferredWidth(90);
        gridKnjiga.getColumnContainer().add(dateColumn2);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("otpremnica");
        textColumn2.setColumnSortable(true);
        textColumn2.setEditableOnEdit(true);
        textColumn2.setHeaderColumnName("Otpremnica");
        textColumn2.setTextAlignment(4);
        gridKnjiga.getColumnContainer().add(textColumn2);

        jPanelDugmad.setLayout(new java.awt.FlowLayout(0, 0, 0));

        // Only a mouse click on the insert button moves focus to the date field, because keyboard
        // activation of the button does not reach a mouseClicked listener.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanelDugmad.add(insertButton2);
        jPanelDugmad.add(copyButton2);
        jPanelDugmad.add(editButton2);
        jPanelDugmad.add(deleteButton1);
        jPanelDugmad.add(saveButton2);

        // When the detail form's reload button is pressed, it first asks the user to confirm
        // abandoning changes (see reloadButton3ActionPerformed).
        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanelDugmad.add(reloadButton3);
        jPanelDugmad.add(navigatorBar2);

        // The detail form edits a KnjigaZahtevaVO and is driven by the jPanelDugmad buttons
        // assigned here.
        formKnjiga.setVOClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaVO");
        formKnjiga.setCopyButton(copyButton2);
        formKnjiga.setDeleteButton(deleteButton1);
        formKnjiga.setEditButton(editButton2);
        formKnjiga.setInsertButton(insertButton2);
        formKnjiga.setReloadButton(reloadButton3);
        formKnjiga.setSaveButton(saveButton2);

        jPanel7.setLayout(new GridBagLayout());

        labelControl9.setText("Otpremnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl9, gridBagConstraints);

        // The quantity is required, is shown with two decimals, and accepts negative values down
        // to -2,147,483,647.
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(2);
        kolicina.setGrouping(true);
        kolicina.setMinValue(-2.147483647E9);
        kolicina.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(kolicina, gridBagConstraints);

        labelControl4.setText("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl4, gridBagConstraints);

        labelControl10.setLabel("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl10, gridBagConstraints);

        labelControl11.setText("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl11, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        labelControl14.setLabel("ID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(labelControl14, gridBagConstraints);

        // The id control is disabled in every mode. setCanCopy(false) keeps its value out of the
        // record made by formKnjiga.copy() in snimiPodatkeStavka, so a copied row does not carry
        // the saved row's id.
        numericControl1.setAttributeName("knjigaZahtevaId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        jPanel1.add(numericControl1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel7.add(jPanel1, gridBagConstraints);

        zakljucnica.setAttributeName("zakljucnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(zakljucnica, gridBagConstraints);

        otpremnica.setAttributeName("otpremnica");
        // Pressing Enter in otpremnica jumps to the delivery date, where a further Enter saves the
        // row.
        otpremnica.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                otpremnicaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(otpremnica, gridBagConstraints);

        datum.setAttributeName("datum");
        datum.setTextAlignment(0);
        // As with the period dates, these listeners reset and use prviDatum for the caret jump.
        // Key release handles Escape to abandon the edit and Enter to move to the partner code.
        datum.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                datumFocusGained(evt);
            }
        });
        datum.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                datumKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                datumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(datum, gridBagConstraints);

        labelControl13.setText("Zaključnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl13, gridBagConstraints);

        labelControl15.setLabel("Rok isporuke");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl15, gridBagConstraints);

        // The partner code is required. Its key handler opens the partner lookup on F2, or on
        // Enter or Tab when the field is empty and parameter ENT_SIF is 1.
        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.setRequired(true);
        sifraPartnera.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(sifraPartnera, gridBagConstraints);

        nazivPartnera.setAttributeName("nazivPartnera");
        // The partner's name and place are disabled on edit, on insert and by default, so the user
        // cannot type into them in any form mode.
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(nazivPartnera, gridBagConstraints);

        mestoPartnera.setAttributeName("mestoPartnera");
        mestoPartnera.setEnabled(false);
        mestoPartnera.setEnabledOnEdit(false);
        mestoPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(mestoPartnera, gridBagConstraints);

        rokisporuke.setAttributeName("rokisporuke");
        rokisporuke.setTextAlignment(0);
        rokisporuke.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                rokisporukeFocusGained(evt);
            }
        });
        rokisporuke.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                rokisporukeKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                rokisporukeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(rokisporuke, gridBagConstraints);

        // The search button is not focusable, so keyboard traversal skips it. Its icon is loaded
        // from the classpath. Its action moves focus to the article code and opens the partner
        // lookup.
        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera</html>");
        traziPartnera.setAlignmentY(0.0F);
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
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel7.add(traziPartnera, gridBagConstraints);

        // The article code mirrors the partner code. It is required, and its key handler opens the
        // article lookup on F2, or on Enter or Tab when empty and ENT_SIF is 1.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(sifraArtikla, gridBagConstraints);

        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setEnabled(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(nazivArtikla, gridBagConstraints);

        jmerArtikla.setAttributeName("jmerArtikla");
        jmerArtikla.setEnabled(false);
        jmerArtikla.setEnabledOnEdit(false);
        jmerArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // A negative ipadx makes the unit field 30 pixels narrower than its minimum width, leaving
        // room for the place field above it in the same column.
        gridBagConstraints.ipadx = -30;
        jPanel7.add(jmerArtikla, gridBagConstraints);

        labelControl20.setText("Kupac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel7.add(labelControl20, gridBagConstraints);

        // This button works like the partner search button. It is not focusable, and its action
        // moves focus to the quantity before opening the article lookup.
        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel7.add(traziArtikal, gridBagConstraints);

        // All detail controls sit on one tab, Detalj, and the tabbed pane fills formKnjiga with no
        // gaps.
        unospodaci.addTab("Detalj", jPanel7);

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

        // FlowLayout with alignment 0 and zero gaps packs the grid's buttons and navigator tightly
        // from the left.
        jPanel2.setLayout(new java.awt.FlowLayout(0, 0, 0));
        jPanel2.add(editButton1);
        jPanel2.add(deleteButton2);
        jPanel2.add(saveButton1);
        jPanel2.add(filterButton2);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton1);
        jPanel2.add(navigatorBar1);

        jPanel4.setLayout(new java.awt.FlowLayout(0, 0, 0));

        // Shows the button row and detail form and reloads the grid on a background thread (see
        // prikaziKnjiguActionPerformed).
        prikaziKnjigu.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/pk/document_open1.png")));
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

        // Starts the report on a background thread (see stampaKnjigeActionPerformed).
        stampaKnjige.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/pk/132.gif"))); // NOI18N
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

        // The label shows the placeholder text vreme until stampaKnjige starts its Timer, which
        // replaces the text with the elapsed minutes and seconds.
        vremeStampe.setLabel("vreme");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the header form, jPanel4 with its two buttons and vremeStampe share one
        // line. The grid, both button rows and the detail form stack below at fixed preferred
        // widths.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridKnjiga, GroupLayout.PREFERRED_SIZE, 968, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, only gridKnjiga may grow, up to Short.MAX_VALUE, so any extra height goes to
        // the grid. The header, button rows and detail form keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addComponent(gridKnjiga, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * If the user confirms, the detail form turns read-only. With rows in the grid, it is relinked
     * and reloaded. With an empty grid there is no row to show, so the header form is put into
     * edit mode instead. Answering No leaves every mode unchanged.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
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

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        
        // The form is relinked to the grid before clearData and reloadData fetch the rows again
        // through controller.
        poveziSaGrid();
        gridKnjiga.clearData();
        gridKnjiga.reloadData();
    }

    /**
     * A separate thread shows a progress handle; the grid itself is filled on the event thread.
     * Cancel through the handle is not supported and throws.
     */
    private void prikaziKnjiguActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    // Cancelling through the progress handle throws UnsupportedOperationException
                    // rather than stopping anything.
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran normativ");

                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        napuniTabelu();
                    }
                });

                // invokeLater only queues napuniTabelu on the event thread. The handle therefore
                // finishes without waiting for the grid to be filled.
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void insertButton2MouseClicked(MouseEvent evt) {
        // This puts the cursor on the first detail field once a mouse click has started an insert.
        datum.requestFocus();
    }

    /**
     * stampaKnjige runs on a new thread so compiling and filling the report does not block the
     * event thread. The progress handle stays active until stampaKnjige returns, which includes
     * the time its preview or print choice dialog is open.
     */
    private void stampaKnjigeActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    // Cancelling through the progress handle throws UnsupportedOperationException,
                    // so the print cannot be stopped from the progress bar.
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Tekući račun, Оčitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Tekući račun...");

                stampaKnjige();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Resets the first-key flag so the next key typed in this field moves the caret to the start
     * once.
     */
    private void pocetniDatumFocusGained(FocusEvent evt) {
        prviPocetniDatum = 0;
    }

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the flag then blocks this until focus returns.
     */
    private void pocetniDatumKeyPressed(KeyEvent evt) {
        if (prviPocetniDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPocetniDatum = 1;
        }
    }

    /**
     * Pressing Enter in the start date moves focus to the end date. Pressing Enter in the end date
     * does nothing, because krajnjiDatumKeyReleased has an empty branch.
     */
    private void pocetniDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            krajnjiDatum.requestFocus();
        }
    }

    private void krajnjiDatumFocusGained(FocusEvent evt) {
        prviKrajnjiDatum = 0;
    }

    /**
     * This is the same first-key caret move as pocetniDatumKeyPressed, guarded by
     * prviKrajnjiDatum. That flag is reset only when krajnjiDatum gains focus.
     */
    private void krajnjiDatumKeyPressed(KeyEvent evt) {
        if (prviKrajnjiDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviKrajnjiDatum = 1;
        }
    }

    private void krajnjiDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }

    private void datumNalogaFocusGained(FocusEvent evt) {
        prviDatumNaloga = 0;
    }

    /**
     * This is the same first-key caret move, guarded by prviDatumNaloga. In this class that flag
     * is reset only by datumNalogaFocusGained.
     */
    private void datumNalogaKeyPressed(KeyEvent evt) {
        if (prviDatumNaloga == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumNaloga = 1;
        }
    }

    private void datumNalogaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }

    

    private void brojNalogaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }

    /**
     * Enter moves on to the delivery date, the last field, whose own Enter saves the row.
     */
    private void otpremnicaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            rokisporuke.requestFocus();
        }
    }

    private void datumFocusGained(FocusEvent evt) {
        prviDatum = 0;
    }

    /**
     * This is the same first-key caret move for the item date, guarded by prviDatum. That flag is
     * reset in datumFocusGained, so each new visit to the field gets it once again.
     */
    private void datumKeyPressed(KeyEvent evt) {
        if (prviDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatum = 1;
        }
    }

    /**
     * Escape abandons the edit. It takes the same steps as a confirmed reloadButton3, but without
     * asking, and it leaves the header form alone when the grid is empty. Enter moves on to the
     * partner code.
     */
    private void datumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formKnjiga.setMode(Consts.READONLY);
            if (gridKnjiga.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formKnjiga.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            sifraPartnera.requestFocus();

        }
    }

    /**
     * F2 and Enter or Tab are tested separately, so each key gets its own branch. On Enter or Tab
     * with an empty code, focus is kept in the field, and the lookup opens only when ENT_SIF is 1.
     * A null or any other value just keeps focus there. A non-empty code is not handled by this
     * method.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            sifraPartnera.requestFocus();
            knjigaController.traziSifruPartnera("");
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (sifraPartnera.getText().length() == 0) {

                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                sifraPartnera.requestFocus();
                if ((odluka != null) && odluka.intValue() == 1) {
                    knjigaController.traziSifruPartnera("");
                }
            }
        }
    }

    private void vrednostNalogaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            rokisporuke.requestFocus();
        }
    }

    private void rokisporukeFocusGained(FocusEvent evt) {
        prviRokNaplate = 0;
    }

    /**
     * This is the same first-key caret move for the delivery date. It is guarded by
     * prviRokNaplate, which rokisporukeFocusGained resets.
     */
    private void rokisporukeKeyPressed(KeyEvent evt) {
        if (prviRokNaplate == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviRokNaplate = 1;
        }
    }

    /**
     * Enter in the last detail field saves the row through snimiPodatkeStavka, which on success in
     * mode 1 also starts the next row.
     */
    private void rokisporukeKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeStavka();
        }
    }

    /**
     * Focus moves to the article code, the next field, before the partner lookup opens with an
     * empty search string.
     */
    private void traziPartneraActionPerformed(ActionEvent evt) {
        sifraArtikla.requestFocus();
        knjigaController.traziSifruPartnera("");
    }

    /**
     * This works like sifraPartneraKeyReleased but for the article. F2 always opens the article
     * lookup. Enter or Tab on an empty code opens it only when ENT_SIF is 1, and otherwise just
     * keeps focus in the field.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            sifraArtikla.requestFocus();
            knjigaController.traziSifruArtikla("");

        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (sifraArtikla.getText().length() == 0) {

                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                sifraArtikla.requestFocus();
                if ((odluka != null) && odluka.intValue() == 1) {
                    knjigaController.traziSifruArtikla("");
                }
            }
        }
    }

    /**
     * Focus moves to the quantity, the field after the article, before the article lookup opens
     * with an empty search string.
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {
        kolicina.requestFocus();
        knjigaController.traziSifruArtikla("");

    }

    /**
     * Called from the constructor, before each grid reload, and when an edit is abandoned. Each
     * call builds a new key set and links formKnjiga to gridKnjiga again on knjigaZahtevaId.
     */
    public final void poveziSaGrid() {
        pkKnjiga = new HashSet();
        pkKnjiga.add("knjigaZahtevaId");
        // The three true flags and navigatorBar2, the navigator in the button row under the form,
        // are passed to the link unchanged.
        formKnjiga.linkGrid(gridKnjiga, pkKnjiga, true, true, true, navigatorBar2);

    }

    /* Metoda koja omogućava čitanje podataka iz baze
     * i njihov prikaz u grid-u.
     */
    public void napuniTabelu() {

        // The button row and detail form are made visible before the grid is cleared and reloaded
        // through controller. Clearing first keeps old rows from staying in the model when a load
        // adds new ones.
        jPanelDugmad.setVisible(true);
        formKnjiga.setVisible(true);
        gridKnjiga.clearData();
        gridKnjiga.reloadData();

    }

    public void snimiPodatkeStavka() {
        // The mode is read before save, because a successful save can change it. If the form was
        // in mode 1 and the save succeeds, copy() starts a new record from the saved one and focus
        // returns to the date, so rows can be entered one after another. In any other mode the
        // form is left as save leaves it.
        int modeForme = formKnjiga.getMode();
        if (formKnjiga.save()) {
            if (modeForme == 1) {

                formKnjiga.copy();
                datum.requestFocus();
            }
        } else {
            // A failed save shows this message and puts focus back on the date, leaving the form
            // in its current mode so the input can be corrected.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            datum.requestFocus();
        }
    }

    /**
     * Builds the one row shown in the locked bottom row. nazivArtikla holds the label Ukupno,
     * kolicina holds the sum, and all other fields stay unset. For example, quantities 10.50, null
     * and 4.25 give 14.75, and an empty grid gives 0.
     */
    private ArrayList getTotalsVrednost() {
        java.util.ArrayList rows = new java.util.ArrayList();
        org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO vo = new org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO();
        vo.setNazivArtikla("Ukupno");

        BigDecimal totalKolicina = new BigDecimal(0);


        // Rows are read from the model currently loaded in the grid, so the sum covers only the
        // rows held there. A null quantity is skipped rather than counted as zero.
        for (int i = 0; i < gridKnjiga.getVOListTableModel().getRowCount(); i++) {
            org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO testVO = (org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO) gridKnjiga.getVOListTableModel().getObjectForRow(i);

            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }



        }

        vo.setKolicina(totalKolicina);

        rows.add(vo);
        return rows;
    }

    /**
     * Reads the header value object for the report parameters. It compiles the jrxml template on
     * every call and fills it over a connection taken from Konekcija. The user then chooses
     * between preview and direct printing.
     */
    public void stampaKnjige() {
        org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO zaglDokVO = (org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the timer output. For example, 75,000 ms after start
            // gives minutes 75000/60000 = 1 and seconds (75000 % 60000)/1000 = 15, shown as 01:15.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // The Swing Timer fires on the event thread once a second, the first time at once
            // because the initial delay is 0. Meanwhile this method keeps compiling and filling on
            // the calling thread.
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
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/KnjigaZahteva.jrxml");
            Map<String, Object> params = new HashMap<>();
            // These keys must match parameter names declared in the template. Subjekt, objekt and
            // the two period dates come from the header form, and nazivsubjekta comes from
            // kratakNaziv.
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("objekt", zaglDokVO.getObjektiId());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());
            params.put("nazivsubjekta", zaglDokVO.getKratakNaziv());
            // Directory paths for subreports and the logo are resolved through RetreiveFileStream
            // and passed as the parameters SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);        
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The timer stops once filling has finished, and the last elapsed time stays on
            // vremeStampe.
            tim.stop();
            // Yes opens a preview window, No prints straight away, and Cancel or closing the
            // dialog discards the filled report.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;

                case JOptionPane.NO_OPTION:
                    // Passing false skips the printer selection dialog, so the report goes to the
                    // default printer.
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;

                default:
                    break;

            }

        } catch (JRException ex) {
            // A JRException from compiling, filling or printing is only logged at SEVERE, and no
            // message is shown to the user here.
            Logger.getLogger(KnjigaZahtevaPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Get the value of id
     *
     * @return the value of id
     */
    public int getId() {
        return id;
    }
}
