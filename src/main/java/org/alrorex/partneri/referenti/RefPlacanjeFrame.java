/*
 * Builds a Swing panel for querying payment data. A header form holds a subject, an account
 * (konto), a referent and two dates, and its value object is filled through combo-to-form links.
 * Below it sit two tabbed grids, one summarising per referent and one per partner, and the header
 * can also be printed through a JasperReports template. The constructor wires combo data locators
 * and two grid controllers; each controller is handed this panel and serves as its grid's data
 * locator. Toolbar buttons start a background thread that shows a NetBeans progress handle and
 * then calls napuniTabelu, napuniTabeluPartneri or stampa. stampa reads the header value object at
 * the moment it runs and shows elapsed time in a label while the report is compiled and filled.
 */
package org.alrorex.partneri.referenti;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.KontoReferentComboDataLocator;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.ReferentiAnalitikaComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;

/**
 * Tab order matters here: napuniTabelu selects index 0 and napuniTabeluPartneri selects index 1,
 * matching the order in which initComponents adds the Referenti and Partneri tabs.
 */
public class RefPlacanjeFrame extends javax.swing.JPanel {

    /**
     * Field initializers run before the constructor body, so this connection is fetched as soon as
     * the panel is created, before initComponents.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Handed this panel, so it can reach the header form and the combos through the public getters
     * below.
     */
    ReferentiPlacanjeZaglavljeDetaljFrameController zaglavljeController = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    KontoReferentComboDataLocator comboLocatorKonto = null;
    ReferentiAnalitikaComboDataLocator comboLocatorReferenti = null;
    /**
     * Acts as both controller and data locator of gridReferentiPlacanje, so reloading that grid
     * asks this object for rows.
     */
    ReferentiPlacanjeGridController controller = null;
    /**
     * Plays the same double role for gridPartneriPlacanje, the grid on the second tab.
     */
    PartneriPlacanjeGridController controllerPartneri = null;
    /**
     * 0 means the next key in prvaValuta will move the caret to the start of the field; 1 means
     * it has already happened since focus was gained.
     */
    private int prviPrvaValuta = 0;
    /**
     * Same one-shot flag as prviPrvaValuta, but for the drugaValuta date field: reset to 0 on
     * focus gain and set to 1 after the first key.
     */
    private int prviDrugaValuta = 0;
    /**
     * Plain holder set and read only through setId and getId in this file; it starts at 0.
     */
    int id = 0;
    HashSet pkCenovnik;

    /**
     * initComponents must run first, because every control configured below is created there;
     * calling setComboDataLocator on a field that is still null would throw NullPointerException.
     */
    public RefPlacanjeFrame() {
        initComponents();
        zaglavljeController = new ReferentiPlacanjeZaglavljeDetaljFrameController(this);
        formZaglavljeReferentiPlacanje.setFormController(zaglavljeController);
        comboLocatorSub = new SubjektReferentComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        // Only the subject locator gets the current user from Konekcija; the konto and referent
        // locators receive no user here.
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        // Given as a class-name string, so renaming that lookup class would not be caught by the
        // compiler and would fail only at run time.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns are hidden first, then only the ones named below are switched back on
        // with their own widths.
        subjekt.setAllColumnVisible(false);
        // Each link copies an attribute of the selected lookup row into the same-named attribute
        // of the header value object. stampa later reads kratakNaziv and mesto from that object,
        // so these links are what fill the subjektnaziv and subjektmesto report parameters.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);
        comboLocatorKonto = new KontoReferentComboDataLocator();
        konto.setComboDataLocator(comboLocatorKonto);
        konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        konto.setAllColumnVisible(false);
        // kontoId and nazivKonta reach the header value object through these links and become the
        // konto and kontonaziv report parameters.
        konto.addCombo2ParentLink("kontoId", "kontoId");
        konto.setVisibleColumn("kontoId", true);
        konto.setPreferredWidthColumn("kontoId", 50);
        konto.addCombo2ParentLink("nazivKonta", "nazivKonta");
        konto.setVisibleColumn("nazivKonta", true);
        konto.setPreferredWidthColumn("nazivKonta", 200);
        comboLocatorReferenti = new ReferentiAnalitikaComboDataLocator();
        referentiCombo.setComboDataLocator(comboLocatorReferenti);
        referentiCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ReferentiLookupVO");
        referentiCombo.setAllColumnVisible(false);
        // The linked referentiId becomes the referent parameter in stampa; the referent text is
        // linked but only shown in the list.
        referentiCombo.addCombo2ParentLink("referentiId", "referentiId");
        referentiCombo.addCombo2ParentLink("referent", "referent");
        referentiCombo.setVisibleColumn("referent", true);
        referentiCombo.setPreferredWidthColumn("referent", 200);
        // Set up before the referent grid; because autoload is off in initComponents, no rows load
        // until a reload or napuniTabeluPartneri.
        controllerPartneri = new PartneriPlacanjeGridController(this);
        gridPartneriPlacanje.setController(controllerPartneri);
        gridPartneriPlacanje.setGridDataLocator(controllerPartneri);
        gridPartneriPlacanje.setOrderWithLoadData(false);
        controller = new ReferentiPlacanjeGridController(this);
        gridReferentiPlacanje.setController(controller);
        gridReferentiPlacanje.setGridDataLocator(controller);
        gridReferentiPlacanje.setOrderWithLoadData(false);
        // Index 1, counted in the order columns are added, is the naziv column, because the hidden
        // referenti column was added first at index 0.
        gridReferentiPlacanje.setExpandableColumn(1);
        // A second controller instance replaces the one set on the form at the start of the
        // constructor; the field and the form both end up holding this one.
        zaglavljeController = new ReferentiPlacanjeZaglavljeDetaljFrameController(this);
        formZaglavljeReferentiPlacanje.setFormController(zaglavljeController);
    }

    /**
     * Returns the live control rather than a copy, so changes a caller makes show on screen.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getKontoCombo() {
        return konto;
    }

    public ComboBoxVOControl getReferentCombo() {
        return referentiCombo;
    }

    public KontoReferentComboDataLocator getKontoComboLocator() {
        return comboLocatorKonto;
    }

    public ReferentiAnalitikaComboDataLocator getReferentComboLocator() {
        return comboLocatorReferenti;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljeReferentiPlacanje;
    }

    public GridControl getGrid() {
        return gridReferentiPlacanje;
    }

    /**
     * Returns prikazReferenti, the button whose action loads the referent grid, not either print
     * button.
     */
    public JButton getIzaberiCenovnik() {
        return prikazReferenti;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every control is created before any property is set, so the listeners and layout code
        // below can refer to any field.
        formZaglavljeReferentiPlacanje = new org.openswing.swing.form.client.Form();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        konto = new org.openswing.swing.client.ComboBoxVOControl();
        referentiCombo = new org.openswing.swing.client.ComboBoxVOControl();
        prikazReferenti = new javax.swing.JButton();
        izaberiCenovnik1 = new javax.swing.JButton();
        izaberiCenovnik2 = new javax.swing.JButton();
        prvaValuta = new org.openswing.swing.client.DateControl();
        drugaValuta = new org.openswing.swing.client.DateControl();
        prikazPartneri = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        gridReferentiPlacanje = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel2 = new javax.swing.JPanel();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        filterButton3 = new org.openswing.swing.client.FilterButton();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        gridPartneriPlacanje = new org.openswing.swing.client.GridControl();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn6 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();

        // Attribute names given to the controls below must match properties of this value object,
        // because the form binds each control by that name.
        formZaglavljeReferentiPlacanje.setVOClassName("org.alrorex.VOObjekti.partneri.ReferentiPlacanjeZaglavljeVO");
        formZaglavljeReferentiPlacanje.setLayout(new java.awt.GridBagLayout());

        // Binds the combo's value to subjektiId on the header value object.
        subjekt.setAttributeName("subjektiId");
        subjekt.setToolTipText("Subjekt");
        // Row 0 holds subjekt, konto (columns 1 and 2) and the timer label (columns 3 to 6). Row 1
        // holds the referent combo, both dates and the buttons at columns 3 to 6.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        formZaglavljeReferentiPlacanje.add(subjekt, gridBagConstraints1);

        konto.setAttributeName("kontoId");
        konto.setToolTipText("Kontoi za izabran subjekt");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        // Spanning two cells places konto above both date controls in row 1.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(konto, gridBagConstraints1);

        referentiCombo.setAttributeName("referentiId");
        referentiCombo.setToolTipText("<html>Referenti za izabran<br>\nsubjekt i konto</html> ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(referentiCombo, gridBagConstraints1);

        prikazReferenti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        prikazReferenti.setToolTipText("Prika\u017ei referenti");
        prikazReferenti.setAlignmentY(0.0F);
        // Not focusable, so clicking it leaves keyboard focus where it was and does not fire
        // focusGained on a date field when focus returns.
        prikazReferenti.setFocusable(false);
        prikazReferenti.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Each toolbar button only forwards to a handler that starts its own thread, so this
        // listener returns at once.
        prikazReferenti.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazReferentiActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(prikazReferenti, gridBagConstraints1);

        izaberiCenovnik1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        izaberiCenovnik1.setToolTipText("<html>\u0160tampa ka\u0161njenja za<br>\nodabran subjekt i konto za sve<br>\nreferente<html>");
        izaberiCenovnik1.setAlignmentY(0.0F);
        izaberiCenovnik1.setFocusable(false);
        izaberiCenovnik1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Columns 5 and 6 follow prikazPartneri at column 4, so the two print buttons sit after
        // both search buttons.
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(izaberiCenovnik1, gridBagConstraints1);

        izaberiCenovnik2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        izaberiCenovnik2.setToolTipText("<html>\u0160tampa ka\u0161njenja za<br>\nodabran subjekt, konto i<br>\nreferenta svi partneri<html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(izaberiCenovnik2, gridBagConstraints1);

        // Bound to prvaValuta on the header value object, which stampa passes unformatted as the
        // prvavaluta parameter.
        prvaValuta.setAttributeName("prvaValuta");
        prvaValuta.setTextAlignment(javax.swing.JTextField.LEFT);
        prvaValuta.setToolTipText("Po\u010detna valuta");
        // focusGained fires before any keyPressed in the field, so each focus visit starts with
        // the flag cleared.
        prvaValuta.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                prvaValutaFocusGained(evt);
            }
        });
        // keyPressed arrives before the character is inserted, so the caret move in the handler
        // takes effect for the very first typed character. The handler casts the event source to
        // JTextComponent, so the key listener must receive events from a text component.
        prvaValuta.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                prvaValutaKeyPressed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(prvaValuta, gridBagConstraints1);

        // Bound to drugaValuta, passed as the drugavaluta parameter.
        drugaValuta.setAttributeName("drugaValuta");
        drugaValuta.setTextAlignment(javax.swing.JTextField.LEFT);
        drugaValuta.setToolTipText("Krajnja valuta");
        drugaValuta.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                drugaValutaFocusGained(evt);
            }
        });
        drugaValuta.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                drugaValutaKeyPressed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(drugaValuta, gridBagConstraints1);

        prikazPartneri.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        prikazPartneri.setToolTipText("<html>Prika\u017ei partnere<br>\nza odabranog referenta</html>");
        prikazPartneri.setAlignmentY(0.0F);
        prikazPartneri.setFocusable(false);
        prikazPartneri.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazPartneri.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazPartneriActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavljeReferentiPlacanje.add(prikazPartneri, gridBagConstraints1);

        // Starting text only; stampa replaces it with mm:ss elapsed time while a report is being
        // built.
        vremeStampe.setLabel("Vreme");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        // Spans columns 3 to 6 of row 0, above the row of buttons.
        gridBagConstraints1.gridwidth = 4;
        formZaglavljeReferentiPlacanje.add(vremeStampe, gridBagConstraints1);

        // With autoload off, the grid stays empty until reloadData runs from a reload button or
        // napuniTabelu.
        gridReferentiPlacanje.setAutoLoadData(false);
        gridReferentiPlacanje.setExportButton(exportButton1);
        gridReferentiPlacanje.setFilterButton(filterButton2);
        gridReferentiPlacanje.setNavBar(navigatorBar1);
        gridReferentiPlacanje.setReloadButton(reloadButton2);
        // The column names below must match properties of this grid value object.
        gridReferentiPlacanje.setValueObjectClassName("org.alrorex.VOObjekti.partneri.ReferentiPlacanjeGridVO");
        integerColumn2.setColumnFilterable(true);
        // Hidden but filterable, so rows can still be filtered by referent id.
        integerColumn2.setColumnName("referenti");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("Referent");
        integerColumn2.setPreferredWidth(50);
        gridReferentiPlacanje.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Refernti");
        textColumn1.setPreferredWidth(200);
        gridReferentiPlacanje.getColumnContainer().add(textColumn1);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("iznosUplate");
        decimalColumn1.setColumnSortable(true);
        // Three decimals with thousands grouping; the average column below uses two.
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Uplata");
        decimalColumn1.setPreferredWidth(150);
        gridReferentiPlacanje.getColumnContainer().add(decimalColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("brojUplata");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Broj uplata");
        integerColumn1.setPreferredWidth(120);
        gridReferentiPlacanje.getColumnContainer().add(integerColumn1);

        // Unlike its neighbours, this column is neither filterable nor sortable.
        integerColumn3.setColumnName("danaKasnjenja");
        integerColumn3.setHeaderColumnName("Dana kasnjenja");
        integerColumn3.setPreferredWidth(120);
        gridReferentiPlacanje.getColumnContainer().add(integerColumn3);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("prosekKasnjenja");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Prosek");
        decimalColumn5.setPreferredWidth(120);
        gridReferentiPlacanje.getColumnContainer().add(decimalColumn5);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(filterButton2);

        // The handler clears rows before reloading, so the grid is empty while the locator is
        // asked again.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton1);

        jPanel2.add(navigatorBar1);

        // The toolbar row sits above the grid, and the grid stretches vertically from a 220-pixel
        // preferred height.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 792, Short.MAX_VALUE).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, 0).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(gridReferentiPlacanje, javax.swing.GroupLayout.PREFERRED_SIZE, 764, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 301, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE).addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(gridReferentiPlacanje, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE).addGap(0, 0, 0)))
        );
        // Becomes tab index 0, the one napuniTabelu selects.
        jTabbedPane1.addTab("Referenti", jPanel1);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel4.add(filterButton3);

        reloadButton3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel4.add(reloadButton3);

        jPanel4.add(exportButton2);

        jPanel4.add(navigatorBar2);

        // Same wiring as the referent grid: no autoload, plus its own filter, reload, export and
        // navigator controls.
        gridPartneriPlacanje.setAutoLoadData(false);
        gridPartneriPlacanje.setExportButton(exportButton2);
        gridPartneriPlacanje.setFilterButton(filterButton3);
        gridPartneriPlacanje.setNavBar(navigatorBar2);
        gridPartneriPlacanje.setReloadButton(reloadButton3);
        gridPartneriPlacanje.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriPlacanjeGridVO");
        integerColumn4.setColumnFilterable(true);
        // Hidden partner id kept for filtering, like the referent id column on the first tab.
        integerColumn4.setColumnName("partneriId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("Partner");
        integerColumn4.setPreferredWidth(50);
        gridPartneriPlacanje.getColumnContainer().add(integerColumn4);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("sifra");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("\u0160ifra");
        textColumn3.setPreferredWidth(50);
        gridPartneriPlacanje.getColumnContainer().add(textColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("naziv");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Naziv");
        textColumn4.setPreferredWidth(200);
        gridPartneriPlacanje.getColumnContainer().add(textColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("mesto");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Mesto");
        textColumn5.setPreferredWidth(110);
        gridPartneriPlacanje.getColumnContainer().add(textColumn5);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("iznosUplate");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Uplata");
        decimalColumn2.setPreferredWidth(130);
        gridPartneriPlacanje.getColumnContainer().add(decimalColumn2);

        integerColumn5.setColumnFilterable(true);
        integerColumn5.setColumnName("brojUplata");
        integerColumn5.setColumnSortable(true);
        integerColumn5.setHeaderColumnName("Broj uplata");
        integerColumn5.setPreferredWidth(80);
        gridPartneriPlacanje.getColumnContainer().add(integerColumn5);

        integerColumn6.setColumnName("danaKasnjenja");
        integerColumn6.setHeaderColumnName("Dana kasni");
        integerColumn6.setPreferredWidth(70);
        gridPartneriPlacanje.getColumnContainer().add(integerColumn6);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("prosekKasnjenja");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(2);
        decimalColumn6.setEditableOnEdit(true);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Prosek");
        decimalColumn6.setPreferredWidth(70);
        gridPartneriPlacanje.getColumnContainer().add(decimalColumn6);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(0, 0, 0).addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 301, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(gridPartneriPlacanje, javax.swing.GroupLayout.PREFERRED_SIZE, 764, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(gridPartneriPlacanje, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE).addGap(0, 0, 0))
        );
        // Becomes tab index 1, the one napuniTabeluPartneri selects.
        jTabbedPane1.addTab("Partneri", jPanel3);

        // The header form keeps its natural size on top, and the tabbed pane takes the remaining
        // height below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(formZaglavljeReferentiPlacanje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 797, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(formZaglavljeReferentiPlacanje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(jTabbedPane1).addGap(0, 0, 0))
        );
    }

  /**
   * The grid reload runs on a new plain thread, so the event dispatch thread is free while the
   * locator fetches rows.
   */
  private void prikazReferentiActionPerformed(java.awt.event.ActionEvent evt) {
      Runnable run = new Runnable() {

          public void run() {
              // Cancelling from the progress UI throws UnsupportedOperationException, so the task
              // cannot be stopped once started.
              Cancellable clb = new Cancellable() {

                  public boolean cancel() {
                      throw new UnsupportedOperationException("Not supported yet.");
                  }
              };
              // The handle is started before the load and finished right after napuniTabelu
              // returns, so the progress bar covers the whole fetch.
              ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
              p.start();
              StatusDisplayer.getDefault().setStatusText("Odabran normativ");
              napuniTabelu();
              p.finish();
          }
      };
      Thread t = new Thread(run);
      t.start();
}

  /**
   * Print mode 0: stampa runs on its own thread, and both the report fill and the Yes/No/Cancel
   * dialog happen there.
   */
  private void izaberiCenovnik1ActionPerformed(java.awt.event.ActionEvent evt) {
      Runnable run = new Runnable() {

          public void run() {
              Cancellable clb = new Cancellable() {

                  public boolean cancel() {
                      throw new UnsupportedOperationException("Not supported yet.");
                  }
              };
              ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, \u041e\u010ditavam podatke iz baze", clb);
              p.start();
              StatusDisplayer.getDefault().setStatusText("Cenovnik artikala...");
              stampa(0);
              p.finish();
          }
      };
      Thread t = new Thread(run);
      t.start();
}

  /**
   * Same as the other print button, but passes mode 1 to stampa.
   */
  private void izaberiCenovnik2ActionPerformed(java.awt.event.ActionEvent evt) {
      Runnable run = new Runnable() {

          public void run() {
              Cancellable clb = new Cancellable() {

                  public boolean cancel() {
                      throw new UnsupportedOperationException("Not supported yet.");
                  }
              };
              ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, \u041e\u010ditavam podatke iz baze", clb);
              p.start();
              StatusDisplayer.getDefault().setStatusText("Cenovnik artikala...");
              stampa(1);
              p.finish();
          }
      };
      Thread t = new Thread(run);
      t.start();
}

  /**
   * Clearing the flag on every focus gain means the caret jump repeats each time the user comes
   * back to the field.
   */
  private void prvaValutaFocusGained(java.awt.event.FocusEvent evt) {
      prviPrvaValuta = 0;
  }

  private void prvaValutaKeyPressed(java.awt.event.KeyEvent evt) {
      // on the first key after gaining focus, jump to the start of the field
      if (prviPrvaValuta == 0) {
          ((JTextComponent) evt.getComponent()).setCaretPosition(0);
          // Set only here and cleared only on focus gain, so later keys in the same focus visit
          // edit at the caret as usual.
          prviPrvaValuta = 1;
      }
  }

  /**
   * Resets the drugaValuta flag, mirroring prvaValutaFocusGained.
   */
  private void drugaValutaFocusGained(java.awt.event.FocusEvent evt) {
      prviDrugaValuta = 0;
  }

  private void drugaValutaKeyPressed(java.awt.event.KeyEvent evt) {
      // on the first key after gaining focus, jump to the start of the field
      if (prviDrugaValuta == 0) {
          ((JTextComponent) evt.getComponent()).setCaretPosition(0);
          // Keeps the caret jump to the first key of each focus visit, as for prvaValuta.
          prviDrugaValuta = 1;
      }
  }

  /**
   * Loads the partner grid on a background thread with a progress handle, in the same pattern as
   * the referent search button.
   */
  private void prikazPartneriActionPerformed(java.awt.event.ActionEvent evt) {
      Runnable run = new Runnable() {

          public void run() {
              Cancellable clb = new Cancellable() {

                  public boolean cancel() {
                      throw new UnsupportedOperationException("Not supported yet.");
                  }
              };
              ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
              p.start();
              StatusDisplayer.getDefault().setStatusText("Odabran normativ");
              napuniTabeluPartneri();
              p.finish();
          }
      };
      Thread t = new Thread(run);
      t.start();
}

  /**
   * Emptying the grid before reloadData means the locator's fresh result replaces the old rows
   * rather than being shown next to them.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {
      gridReferentiPlacanje.clearData();
      gridReferentiPlacanje.reloadData();
}

  /**
   * Same clear-then-reload order for the partner grid.
   */
  private void reloadButton3ActionPerformed(ActionEvent evt) {
      gridPartneriPlacanje.clearData();
      gridPartneriPlacanje.reloadData();
}
    /**
     * Switches to tab 0 first, then empties the grid and asks its controller, the data locator,
     * for rows using the current header values.
     */
    public void napuniTabelu() {
        jTabbedPane1.setSelectedIndex(0);
        gridReferentiPlacanje.clearData();
        gridReferentiPlacanje.reloadData();
    }

    /**
     * Same as napuniTabelu, but selects tab 1 and reloads the partner grid.
     */
    public void napuniTabeluPartneri() {
        jTabbedPane1.setSelectedIndex(1);
        gridPartneriPlacanje.clearData();
        gridPartneriPlacanje.reloadData();
    }

    /**
     * nacinStampe is 0 from the first print button and 1 from the second, and the value is passed
     * unchanged to the report. The header value object is read once at the start, so edits made
     * during the fill do not change this print.
     */
    public void stampa(int nacinStampe) {
        ReferentiPlacanjeZaglavljeVO zaglDokVO = (ReferentiPlacanjeZaglavljeVO) formZaglavljeReferentiPlacanje.getVOModel().getValueObject();
        JasperPrint jasperPrint = null;
        final long start;
        final NumberFormat formatNumer;
        try {
            // Two minimum integer digits give zero-padded output: 5 minutes and 7 seconds print as
            // 05:07.
            formatNumer = NumberFormat.getNumberInstance();
            formatNumer.setMinimumIntegerDigits(2);
            // start and formatNumer are final because the anonymous timer listener captures them.
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // A Swing Timer runs its listener on the event dispatch thread about once a second.
            // For example, 125400 ms elapsed gives 125400 / 60000 = 2 minutes and (125400 % 60000)
            // / 1000 = 5400 / 1000 = 5 seconds, shown as 02:05.
            final Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(formatNumer.format(minutes) + ":" + formatNumer.format(seconds));
                }
            });
            // With an initial delay of 0 the label shows 00:00 at once instead of staying blank
            // for the first second.
            tim.setInitialDelay(0);
            tim.start();
            // The template source is read and compiled on every call instead of being cached, so
            // each print pays the compile time that the timer shows.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/ReferentiPlacanje.jrxml");
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");
            // The keys must match parameter names declared in the ReferentiPlacanje template,
            // because Jasper looks up parameters by name.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("subjektnaziv", zaglDokVO.getKratakNaziv());
            params.put("subjektmesto", zaglDokVO.getMesto());
            params.put("konto", zaglDokVO.getKontoId());
            params.put("kontonaziv", zaglDokVO.getNazivKonta());
            // Both dates go in as the value object holds them; the report does any formatting.
            params.put("prvavaluta", zaglDokVO.getPrvaValuta());
            params.put("drugavaluta", zaglDokVO.getDrugaValuta());
            // Mode 1 lists the partners of the chosen referent (all partners when none is chosen)
            // instead of the referents.
            params.put("nacinstampe", nacinStampe);
            // The referent id is passed in both print modes; how it is used is up to the template.
            params.put("referent", zaglDokVO.getReferentiId());
            JasperReport jasperReport;

            // ucitaj template
            jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Fills with a connection fetched from Konekcija at print time, not the conn field of
            // this panel.
            jasperPrint = JasperFillManager.fillReport(jasperReport, params,
                        Konekcija.uzmiKonekciju());
            // Stopped after the fill and before the dialog, so the shown time covers the compile
            // and fill only, not the time the user spends deciding.
            tim.stop();
            // With a null parent the dialog is not tied to this panel's window. Yes opens a
            // preview, No prints directly, and Cancel or closing the dialog discards the filled
            // report.
            int response = JOptionPane.showConfirmDialog(null,
                "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi",
                JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
                    break; //yes
                case JOptionPane.NO_OPTION:
                    // Passing false skips the print dialog, so the report goes straight to the
                    // default printer.
                    JasperPrintManager.printReport(jasperPrint, false);
                    break; //print
                case JOptionPane.CANCEL_OPTION:
                    break;
                case JOptionPane.CLOSED_OPTION:
                    break;
                default:
                    break;
            }
        } catch (JRException ex) {
            // A compile, fill or print failure is only written to the log at SEVERE; the user sees
            // no message, and the label keeps its last time.
            Logger.getLogger(RefPlacanjeFrame.class.getName()).log(
                Level.SEVERE, null, ex);
        }
    }

    /**
     * Stores the value as given; there is no range check, and 0 is also the default.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
  // Variables declaration
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn6;
    private org.openswing.swing.client.DateControl drugaValuta;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.ExportButton exportButton2;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.client.FilterButton filterButton3;
    /**
     * The header form whose value object stampa reads and whose controller is set in the
     * constructor.
     */
    private org.openswing.swing.form.client.Form formZaglavljeReferentiPlacanje;
    private org.openswing.swing.client.GridControl gridPartneriPlacanje;
    /**
     * Referent grid on tab 0; ReferentiPlacanjeGridController supplies its rows.
     */
    private org.openswing.swing.client.GridControl gridReferentiPlacanje;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn6;
    private javax.swing.JButton izaberiCenovnik1;
    private javax.swing.JButton izaberiCenovnik2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.ComboBoxVOControl konto;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private javax.swing.JButton prikazPartneri;
    private javax.swing.JButton prikazReferenti;
    private org.openswing.swing.client.DateControl prvaValuta;
    private org.openswing.swing.client.ComboBoxVOControl referentiCombo;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    /**
     * The label updated by the timer in stampa with elapsed mm:ss, shown in red Tahoma while a
     * report is built.
     */
    private org.openswing.swing.client.LabelControl vremeStampe;
  // End of variables declaration
}
