/*
 * Builds a Swing panel for viewing a partner's booked items. A header form picks a subject, a
 * type, a partner and two dates. Under it sit a read-only items grid with a totals row, a second
 * grid of linked amounts with its own total, and a read-only detail form. The constructor gives
 * each combo locator, the header, the two grids and the detail form a controller or locator that
 * gets this panel, and those reach its controls through the public getters. The items grid loads
 * only when the open or reload button asks for it. Printing runs on its own thread. It fills a
 * JasperReports template for either the partners picked in a multi-select dialog or the header's
 * single partner, then asks whether to preview the result or print it straight away.
 */
package org.alrorex.pk.evidencijakd.kartica;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.VOObjekti.pk1.ZatvorenoKarticaGridVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OznakaKdComboDataLocator;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PartnerSubjektKdComboDataLocator;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektEvidencijaKdComboDataLocator;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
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
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class KarticaKdFrame extends JPanel {

    /**
     * The connection is taken once, when the panel is built. The print path in stampaKartice asks
     * Konekcija for a connection again when it fills the report, instead of reading this field.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    // Zaglavlje
    KarticaKdZaglavljeDetaljFrameController zaglavljeController = null;
    /**
     * One object serves as both the controller and the data locator of the items grid, so the
     * grid's loading and its row behaviour come from the same instance, which was built with this
     * panel.
     */
    KarticaKdGridController gridController = null;
    /**
     * Set on the detail form under the grids. That form is kept in read-only mode, so the
     * controller only feeds it the values it shows.
     */
    KarticaKdFrameController formController = null;
    /**
     * Serves as both controller and data locator of gridVeza, the grid of linked amounts shown
     * next to the items grid.
     */
    ZatvorenoKdGridController gridControllerZatvoreno = null;
    /**
     * The three combo locators are kept as fields. The oznaka and partner locators are handed out
     * through getters, so other code can reach the same instances the combos use.
     */
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    OznakaKdComboDataLocator comboLocatorOznaka = null;
    PartnerSubjektKdComboDataLocator comboLocatorPartnerSubjektKd = null;
    // Detalj  
    private String upitDetalj;
    /**
     * Holds the last partner key passed to odabranEnter, whether or not that key matched a row of
     * the partner combo.
     */
    private int primKeyDetalj;
    private int primKeyPartner;
    private PrikazSifarnikaDokument psd;
    /**
     * The dialog that selects several partners. napuniZaSelektovanje replaces it with a fresh
     * instance every time partners are offered, and stampaKartice reads its current selection. A
     * print started before the dialog was ever opened reads the selection of this first,
     * never-shown instance.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Filled by napuniZaSelektovanje with one display string per partner combo row. stampaKartice
     * later points this field at the dialog's list of selected names.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Keys of the partners picked in the dialog, read at print time. When the list is not empty,
     * it decides which partners go into the report.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Partner keys in the same order as nazivPartner, so index i in both lists names the same
     * combo row. The dialog receives the two lists as parallel arrays.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Bounds of the graphics configuration the selection dialog is on. They are used to centre
     * that dialog.
     */
    public Rectangle bounds;
    private int prviPutDatum = 0;
    /**
     * The partner search dialog opened by traziPartnera. odabranEnter disposes it when the chosen
     * key is found among the combo rows, and uses it as the parent of the message when the key is
     * not found.
     */
    private DialogSifarnik jdlg;
    private String zaglavlje;
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Per-field flags for the two date controls. Gaining focus sets the flag to 0, and the first
     * key press then moves the caret to the start and sets it to 1. Later keys in the same visit
     * leave the caret alone.
     */
    private int prviPrviDatum = 0;
    private int prviDrugiDatum = 0;
    HashSet pkCenovnik;

    /** Creates new form KarticaKdFrame */
    public KarticaKdFrame() {
        // initComponents must run first. Every control configured below is created there, and
        // calling their setters before it would hit null fields.
        initComponents();

        // panel Zaglavlje         
        // subjekat
        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        // The subject combo shows only three columns (kratakNaziv, subjektiSifra and mesto) with
        // the given widths. Each parent link copies an attribute of the chosen lookup row into the
        // header's value object attribute of the same name.
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Hiding every column first means only the columns switched back on with setVisibleColumn
        // appear in the dropdown. Any new column must be enabled the same way.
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
        subjekt.setPreferredWidthColumn("mesto", 100);

        // oznaka
        comboLocatorOznaka = new OznakaKdComboDataLocator();
        // The type combo binds oznakaId, kdVrsta and kdNaziv into the header. kdNaziv is the value
        // later shown by odabranEnter when a partner is not found.
        oznakaId.setComboDataLocator(comboLocatorOznaka);
        oznakaId.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.OznakaKdLookupVO");
        oznakaId.setAllColumnVisible(false);
        oznakaId.addCombo2ParentLink("oznakaId", "oznakaId");
        oznakaId.setVisibleColumn("oznakaId", true);
        oznakaId.setPreferredWidthColumn("oznakaId", 20);
        oznakaId.addCombo2ParentLink("kdVrsta", "kdVrsta");
        oznakaId.setVisibleColumn("kdVrsta", true);
        oznakaId.setPreferredWidthColumn("kdVrsta", 20);
        oznakaId.addCombo2ParentLink("kdNaziv", "kdNaziv");
        oznakaId.setVisibleColumn("kdNaziv", true);
        oznakaId.setPreferredWidthColumn("kdNaziv", 100);

        // partner
        comboLocatorPartnerSubjektKd = new PartnerSubjektKdComboDataLocator();
        // The partner combo's rows must be PartnerKdLookupVO objects. Both odabranEnter and
        // napuniZaSelektovanje cast each row of the combo model to that class to read the key,
        // short name and place.
        partner.setComboDataLocator(comboLocatorPartnerSubjektKd);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 60);
        partner.addCombo2ParentLink("partnerKratakNaziv", "partnerKratakNaziv");
        partner.setVisibleColumn("partnerKratakNaziv", true);
        partner.setPreferredWidthColumn("partnerKratakNaziv", 200);
        partner.addCombo2ParentLink("partnerMesto", "partnerMesto");
        partner.setVisibleColumn("partnerMesto", true);
        partner.setPreferredWidthColumn("partnerMesto", 100);
        // The partner's PIB is copied into the header and shown as the last visible column. It
        // stays available to the header controller along with the name and place.
        partner.addCombo2ParentLink("partnerPib", "partnerPib");
        partner.setVisibleColumn("partnerPib", true);
        partner.setPreferredWidthColumn("partnerPib", 80);


        // The header controller gets this panel, so it can reach the combos, dates and grids
        // through the getters above.
        zaglavljeController = new KarticaKdZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);
        // The count starts at 1 because, with nothing picked in the selection dialog, printing
        // covers only the header's partner. odaberiPartnereActionPerformed writes the same
        // fallback.
        odabrano.setText("Odabrano: 1");

        // panel Kartica        
        // grid
        gridController = new KarticaKdGridController(this);
        // The grid uses one object for both of its roles, so any change to how rows are fetched
        // goes into KarticaKdGridController.
        gridStavkeRacun.setController(gridController);
        gridStavkeRacun.setGridDataLocator(gridController);

        // sortiranje bez ponovnog ucitavanja podataka
        gridStavkeRacun.setOrderWithLoadData(false);
        // Sorting reorders the rows already loaded instead of asking the locator again, and the
        // grid never enters edit or insert mode.
        gridStavkeRacun.setMode(Consts.READONLY);

        // ukupna vrednost
        gridStavkeRacun.setLockedRowsOnBottom(1);
        // The single row locked at the bottom is filled by this locator. It returns the one totals
        // row built from the rows currently in the items grid.
        gridStavkeRacun.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                // The totals are built from the table model at the moment the bottom row is
                // loaded, so they match the rows on screen rather than a separate query.
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
            ;
        }

        );


        // grid ukupna vrsta
        gridStavkeRacun.setBottomGridController(new org.openswing.swing.table.client.GridController() {

            // Every cell of the totals row gets the same light grey background (220, 220, 220),
            // whatever the row or column.
            public Color getBackgroundColor(int row, String attributedName,
                    Object value) {
                return new Color(220, 220, 220);
            }
            ;

                public Font getFont(int row, String attributeName, Object value,
                    Font defaultFont) {
                // Only the totals label column and the three amount columns are drawn in bold.
                // Returning null for any other column leaves the grid's default font.
                if (attributeName.equals("opisKnjizenja") ||
                        attributeName.equals("duguje") ||
                        attributeName.equals("potrazuje") ||
                        attributeName.equals("ostatak")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // mogucnost izbora vise redova
        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);


        // panel zatvoreno       
        // grid
        gridControllerZatvoreno = new ZatvorenoKdGridController(this);
        // The linked-amounts grid is set up like the items grid, with one object as both
        // controller and data locator.
        gridVeza.setController(gridControllerZatvoreno);
        gridVeza.setGridDataLocator(gridControllerZatvoreno);

        // sortiranje bez ponovnog ucitavanja podataka
        gridVeza.setOrderWithLoadData(false);
        // This grid also sorts in memory and stays read-only.
        gridVeza.setMode(Consts.READONLY);

        // ukupna vrednost
        gridVeza.setLockedRowsOnBottom(1);
        // The bottom row of gridVeza is one value object carrying only the summed iznos.
        gridVeza.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednostZatvoreno();
                return new VOListResponse(rows, true, rows.size());
            }
            ;
        }

        );


        // grid ukupna vrsta
        gridVeza.setBottomGridController(new org.openswing.swing.table.client.GridController() {

            public Color getBackgroundColor(int row, String attributedName,
                    Object value) {
                return new Color(220, 220, 220);
            }
            ;

                public Font getFont(int row, String attributeName, Object value,
                    Font defaultFont) {
                // Only the iznos cell of the totals row is drawn in bold.
                if (attributeName.equals("iznos")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // detalj        
        formController = new KarticaKdFrameController(this);
        // The detail form is read-only. It only shows the record fed to it by its controller.
        formDetalj.setFormController(formController);
        formDetalj.setMode(Consts.READONLY);



        // These steps are deferred to a later event-queue turn, so they run after the constructor
        // has returned and after work already queued, such as the subject combo's rows being
        // filled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Insert mode lets the header's combos and dates take input, because the header
                // only collects filter values.
                formZaglavljeKartica.setMode(Consts.INSERT);
                // postavimo poziciju kursora na prvi red combo SUBJEKTI
                if (subjekt.getRowCount() > 0) {
                    // The guard above skips this step when the subject combo has no rows, where
                    // index 0 would not exist. Picking the first row fills the header's subject
                    // attributes through the combo's parent links.
                    subjekt.setSelectedIndex(0);

                }

            }
            ;
        }

        );



    }

    // za combo listu
    public ComboBoxVOControl getSubjektCombo() {
        // The combo getters return the live controls, so callers that change them change what this
        // panel shows.
        return subjekt;
    }

    public ComboBoxVOControl getOznakaCombo() {
        return oznakaId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public OznakaKdComboDataLocator getOznakaKdComboDataLocator() {
        return comboLocatorOznaka;
    }

    public PartnerSubjektKdComboDataLocator getPartnerSubjektKdComboDataLocator() {
        return comboLocatorPartnerSubjektKd;
    }

    // za grid lista
    public GridControl getGridStavke() {
        return gridStavkeRacun;
    }

    public GridControl getGridVeza() {
        return gridVeza;
    }

    // za formu   
    public Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }

    /**
     * prviDatum is handed out so other code can read it or move focus to it.
     */
    public DateControl getPrviDatum() {
        return prviDatum;
    }

    public Form getFormDetaljPanel() {
        return formDetalj;
    }

    /**
     * Returns the partner search button, the same button traziPartneraActionPerformed is wired to.
     */
    public JButton getIzaberiCenovnik() {
        return traziPartnera;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // All controls are constructed before any of them is configured, so the setup steps below
        // can refer to any control.
        formZaglavljeKartica = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        oznakaId = new org.openswing.swing.client.ComboBoxVOControl();
        partner = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        traziPartnera = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        drugiDatum = new org.openswing.swing.client.DateControl();
        detaljPartnera = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        stampajKarticu = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        otvoriKarticu = new javax.swing.JButton();
        odaberiPartnere = new javax.swing.JButton();
        odabrano = new org.openswing.swing.client.TextControl();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        editButton1 = new org.openswing.swing.client.EditButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        gridStavkeRacun = new org.openswing.swing.client.GridControl();
        evidencijaId = new org.openswing.swing.table.columns.client.IntegerColumn();
        oznakaIdGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
        partneriIdGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        dateColumn2 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        ostatakRacun = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel3 = new javax.swing.JPanel();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        gridVeza = new org.openswing.swing.client.GridControl();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        dateColumn3 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
        formDetalj = new org.openswing.swing.form.client.Form();
        jPanel5 = new javax.swing.JPanel();
        numericControl6 = new org.openswing.swing.client.NumericControl();
        objektiSifra = new org.openswing.swing.client.NumericControl();
        numericControl9 = new org.openswing.swing.client.NumericControl();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        brojNaloga = new org.openswing.swing.client.TextControl();
        numericControl10 = new org.openswing.swing.client.NumericControl();
        numericControl7 = new org.openswing.swing.client.NumericControl();
        numericControl2 = new org.openswing.swing.client.NumericControl();
        numericControl5 = new org.openswing.swing.client.NumericControl();
        numericControl3 = new org.openswing.swing.client.NumericControl();
        numericControl8 = new org.openswing.swing.client.NumericControl();
        numericControl4 = new org.openswing.swing.client.NumericControl();
        jPanel6 = new javax.swing.JPanel();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        opisKnjizenja = new org.openswing.swing.client.TextControl();
        brojRacuna = new org.openswing.swing.client.TextControl();
        datumNaloga = new org.openswing.swing.client.DateControl();
        objektiNaziv = new org.openswing.swing.client.TextControl();
        nazivDokumenta = new org.openswing.swing.client.TextControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        datumRacuna = new org.openswing.swing.client.DateControl();
        datumKnjizenja = new org.openswing.swing.client.DateControl();
        dpo = new org.openswing.swing.client.DateControl();
        jPanel7 = new javax.swing.JPanel();
        duguje = new org.openswing.swing.client.NumericControl();
        valuta = new org.openswing.swing.client.DateControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        potrazuje = new org.openswing.swing.client.NumericControl();
        ostatak = new org.openswing.swing.client.NumericControl();
        kurs = new org.openswing.swing.client.NumericControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        dugujeDev = new org.openswing.swing.client.NumericControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        potrazujeDev = new org.openswing.swing.client.NumericControl();

        // The header form's value object class must stay KarticaPartnerKdVO. detaljPartnera,
        // stampaKartice and odabranEnter all cast the header's value object to it.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO");
        formZaglavljeKartica.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints1);

        // The attribute names bind each control to the header value object's property of that
        // name. subjektiId, oznakaId, partneriId, prviDatum and drugiDatum are what the print
        // reads back.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints1);

        oznakaId.setAttributeName("oznakaId");
        oznakaId.setToolTipText("<html>Vrsta<br>\nza izabran subjekt</html>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 150;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(oznakaId, gridBagConstraints1);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza izabran subjekt i vrstu</html>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(partner, gridBagConstraints1);

        labelControl2.setLabel("Partner");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl2, gridBagConstraints1);

        // The icon is loaded from the classpath by absolute resource path, so the image must be
        // packaged under that path for the button to be built.
        traziPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif")));
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints1);

        // The focus and key listeners on both dates carry out the caret handling described at the
        // flag fields. A release of Enter in the first date moves focus to the second.
        prviDatum.setAttributeName("prviDatum");
        prviDatum.setTextAlignment(0);
        prviDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints1);

        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.setTextAlignment(0);
        drugiDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(drugiDatum, gridBagConstraints1);

        // The partner detail button sits at grid column 4, between the search button and the first
        // date.
        detaljPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif")));
        detaljPartnera.setToolTipText("<html>Detalj Partnera</html>");
        detaljPartnera.setAlignmentY(0.0F);
        detaljPartnera.setFocusable(false);
        detaljPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        detaljPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detaljPartneraActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints1);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        stampajKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif")));
        // The print and open buttons show the text "1" next to their icons, while the odabrano
        // field shows how many partners a print will cover.
        stampajKarticu.setText("1");
        stampajKarticu.setToolTipText("<html>Štampa kartice<html>");
        stampajKarticu.setAlignmentY(0.0F);
        stampajKarticu.setFocusable(false);
        stampajKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampajKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampajKarticuActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(stampajKarticu, gridBagConstraints2);

        // The label starts with a text from the NetBeans message bundle. stampaKartice repaints it
        // red and overwrites it with the elapsed minutes and seconds while the report is being
        // filled.
        vremeStampe.setLabel(org.openide.util.NbBundle.getMessage(KarticaKdFrame.class, "KarticaKdFrame.vremeStampe.label"));
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints2);

        otvoriKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif")));
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži karticu</html>");
        otvoriKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        jPanel1.add(otvoriKarticu, gridBagConstraints2);

        // This button rebuilds and shows the multi-select partner dialog, then writes the number
        // of picked partners into odabrano.
        odaberiPartnere.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif")));
        odaberiPartnere.setToolTipText("<html>Odaberi partnere</html>");
        odaberiPartnere.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints2);

        // odabrano is disabled in every form mode, so only code writes to it and the user cannot
        // edit it.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints2);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        jPanel2.add(navigatorBar1);

        jPanel2.add(editButton1);

        jPanel2.add(saveButton1);

        jPanel2.add(filterButton1);

        jPanel2.add(exportButton1);

        // With auto-load off, the items grid stays empty until reloadData is called, either by the
        // reload button or by otvoriKarticu.
        gridStavkeRacun.setAutoLoadData(false);
        gridStavkeRacun.setExportButton(exportButton1);
        gridStavkeRacun.setFilterButton(filterButton1);
        // The items grid's value object class must match the cast in getTotalsVrednostStavke,
        // which reads duguje, potrazuje and ostatak from every row.
        gridStavkeRacun.setValueObjectClassName("org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO");
        // The three key columns are hidden but still present in each row, so code working with a
        // row can still read evidencijaId, oznakaId and partneriId.
        evidencijaId.setColumnName("evidencijaId");
        evidencijaId.setColumnVisible(false);
        evidencijaId.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(evidencijaId);

        oznakaIdGrid.setColumnName("oznakaId");
        oznakaIdGrid.setColumnVisible(false);
        oznakaIdGrid.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(oznakaIdGrid);

        partneriIdGrid.setColumnName("partneriId");
        partneriIdGrid.setColumnVisible(false);
        partneriIdGrid.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(partneriIdGrid);

        // The visible columns can be filtered and sorted. Because setOrderWithLoadData is false,
        // sorting them never triggers a new load.
        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datumKnjizenja");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("brojRacuna");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Račun");
        gridStavkeRacun.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("opisKnjizenja");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Opis računa");
        textColumn2.setPreferredWidth(130);
        gridStavkeRacun.getColumnContainer().add(textColumn2);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("valuta");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn2);

        // The amount columns show two decimals with thousands grouping, and the totals row uses
        // the same formatting.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("duguje");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Duguje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("potrazuje");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Potražuje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn2);

        ostatakRacun.setColumnFilterable(true);
        ostatakRacun.setColumnName("ostatak");
        ostatakRacun.setColumnSortable(true);
        ostatakRacun.setDecimals(2);
        ostatakRacun.setGrouping(true);
        ostatakRacun.setHeaderColumnName("Ostatak");
        gridStavkeRacun.getColumnContainer().add(ostatakRacun);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel3.add(reloadButton2);

        // Whenever the navigator bar becomes part of a shown hierarchy, the linked-amounts grid is
        // cleared and reloaded. That happens because gridVeza does not load on its own.
        navigatorBar2.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                navigatorBar2AncestorAdded(evt);
            }
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });

        jPanel3.add(navigatorBar2);

        gridVeza.setAutoLoadData(false);
        // The value object class must match the cast in getTotalsVrednostZatvoreno, which sums
        // iznos over all rows.
        gridVeza.setValueObjectClassName("org.alrorex.VOObjekti.pk1.ZatvorenoKarticaGridVO");
        textColumn5.setColumnName("brojRacuna");
        textColumn5.setHeaderColumnName("Računa-Uplata");
        gridVeza.getColumnContainer().add(textColumn5);

        integerColumn3.setColumnName("idRacun");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn3);

        integerColumn4.setColumnName("idUplata");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn4);

        dateColumn3.setColumnName("datumKnjizenja");
        dateColumn3.setHeaderColumnName("Datum");
        dateColumn3.setPreferredWidth(80);
        gridVeza.getColumnContainer().add(dateColumn3);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("iznos");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Iznos");
        gridVeza.getColumnContainer().add(decimalColumn5);

        // The link key and the two ids to either side of the link are hidden columns. They are
        // still carried in each row.
        integerColumn5.setColumnName("vezaRacUplEvkdId");
        integerColumn5.setColumnVisible(false);
        gridVeza.getColumnContainer().add(integerColumn5);

        // Binds the detail form to EvidencijaKdVO. Each control below reads the property named by
        // its attribute name.
        formDetalj.setVOClassName("org.alrorex.VOObjekti.pk1.EvidencijaKdVO");
        formDetalj.setLayout(new java.awt.GridBagLayout());

        jPanel5.setLayout(new java.awt.GridBagLayout());

        numericControl6.setAttributeName("partneriId");
        numericControl6.setToolTipText("partneriId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        // The negative horizontal padding shrinks each key field below its preferred width so that
        // jPanel5 stays narrow.
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl6, gridBagConstraints2);

        objektiSifra.setAttributeName("objektiSifra");
        objektiSifra.setToolTipText("Sifra bjekta");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(objektiSifra, gridBagConstraints2);

        numericControl9.setAttributeName("vrstadokumentaId");
        numericControl9.setToolTipText("vrstadokumentaId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl9, gridBagConstraints2);

        numericControl1.setAttributeName("evidencijaId");
        numericControl1.setToolTipText("evidencijaId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl1, gridBagConstraints2);

        brojNaloga.setAttributeName("brojNaloga");
        brojNaloga.setToolTipText("Broj naloga");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(brojNaloga, gridBagConstraints2);

        numericControl10.setAttributeName("objektiId");
        numericControl10.setToolTipText("objektiId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl10, gridBagConstraints2);

        numericControl7.setAttributeName("oznakaId");
        numericControl7.setToolTipText("oznakaId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl7, gridBagConstraints2);

        numericControl2.setAttributeName("dokumentaId");
        numericControl2.setToolTipText("dokumentaId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl2, gridBagConstraints2);

        numericControl5.setAttributeName("nalogPdvId");
        numericControl5.setToolTipText("nalogPdvId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl5, gridBagConstraints2);

        numericControl3.setAttributeName("nalogPk1Id");
        numericControl3.setToolTipText("nalogPk1Id");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl3, gridBagConstraints2);

        numericControl8.setAttributeName("subjektiId");
        numericControl8.setToolTipText("subjektiId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl8, gridBagConstraints2);

        numericControl4.setAttributeName("nalogPk1PdvId");
        numericControl4.setToolTipText("nalogPk1PdvId");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.ipadx = -50;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl4, gridBagConstraints2);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        formDetalj.add(jPanel5, gridBagConstraints2);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        labelControl5.setLabel("DatRn");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl5, gridBagConstraints2);

        labelControl6.setLabel("BrojRn");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl6, gridBagConstraints2);

        opisKnjizenja.setAttributeName("opisKnjizenja");
        opisKnjizenja.setToolTipText("Opis knjiženja");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(opisKnjizenja, gridBagConstraints2);

        brojRacuna.setAttributeName("brojRacuna");
        brojRacuna.setToolTipText("Broj računa");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(brojRacuna, gridBagConstraints2);

        datumNaloga.setAttributeName("datumNaloga");
        datumNaloga.setToolTipText("Datum naloga");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(datumNaloga, gridBagConstraints2);

        objektiNaziv.setAttributeName("objektiNaziv");
        objektiNaziv.setToolTipText("Naziv objekta");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(objektiNaziv, gridBagConstraints2);

        nazivDokumenta.setAttributeName("nazivDokumenta");
        nazivDokumenta.setToolTipText("nazivDokumenta");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(nazivDokumenta, gridBagConstraints2);

        labelControl3.setLabel("DPO");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl3, gridBagConstraints2);

        datumRacuna.setAttributeName("datumRacuna");
        datumRacuna.setToolTipText("Datum računa");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(datumRacuna, gridBagConstraints2);

        datumKnjizenja.setAttributeName("datumKnjizenja");
        datumKnjizenja.setToolTipText("Datum knjiženja");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(datumKnjizenja, gridBagConstraints2);

        dpo.setAttributeName("dpo");
        dpo.setToolTipText("Datum računa");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(dpo, gridBagConstraints2);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.PAGE_START;
        formDetalj.add(jPanel6, gridBagConstraints2);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        duguje.setAttributeName("duguje");
        duguje.setDecimals(2);
        duguje.setGrouping(true);
        duguje.setToolTipText("duguje");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(duguje, gridBagConstraints2);

        valuta.setAttributeName("valuta");
        valuta.setToolTipText("Valuta");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(valuta, gridBagConstraints2);

        labelControl8.setLabel("DugDev");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl8, gridBagConstraints2);

        labelControl9.setLabel("Pot");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl9, gridBagConstraints2);

        labelControl11.setLabel("Kurs");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl11, gridBagConstraints2);

        labelControl12.setLabel("Dug");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl12, gridBagConstraints2);

        potrazuje.setAttributeName("potrazuje");
        potrazuje.setDecimals(2);
        potrazuje.setGrouping(true);
        potrazuje.setToolTipText("Potražuje");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(potrazuje, gridBagConstraints2);

        ostatak.setAttributeName("ostatak");
        ostatak.setDecimals(2);
        ostatak.setGrouping(true);
        ostatak.setToolTipText("Ostatak");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(ostatak, gridBagConstraints2);

        kurs.setAttributeName("kurs");
        // The rate field shows six decimals, while every amount field uses two.
        kurs.setDecimals(6);
        kurs.setGrouping(true);
        kurs.setToolTipText("Kurs");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(kurs, gridBagConstraints2);

        labelControl7.setLabel("Valuta");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl7, gridBagConstraints2);

        labelControl4.setLabel("Ost");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl4, gridBagConstraints2);

        dugujeDev.setAttributeName("dugujeDev");
        dugujeDev.setDecimals(2);
        dugujeDev.setGrouping(true);
        dugujeDev.setToolTipText("Duguje devizno");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(dugujeDev, gridBagConstraints2);

        labelControl10.setLabel("PotDev");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl10, gridBagConstraints2);

        potrazujeDev.setAttributeName("potrazujeDev");
        potrazujeDev.setDecimals(2);
        potrazujeDev.setGrouping(true);
        potrazujeDev.setToolTipText("Potražuje devizno");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(potrazujeDev, gridBagConstraints2);

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.PAGE_START;
        formDetalj.add(jPanel7, gridBagConstraints2);

        // In the tab, the items grid (727 wide) and the linked grid (315 wide) sit side by side
        // with their toolbars above them, and the detail form runs underneath both.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(gridStavkeRacun, javax.swing.GroupLayout.PREFERRED_SIZE, 727, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 374, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 236, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(gridVeza, javax.swing.GroupLayout.PREFERRED_SIZE, 315, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(formDetalj, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, only the two grids grow with the window. The toolbars and the detail form
        // keep their preferred heights.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gridVeza, javax.swing.GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                    .addComponent(gridStavkeRacun, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(formDetalj, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        // The tabbed pane holds a single tab.
        jTabbedPane1.addTab("Kartica", jPanel4);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jTabbedPane1))
                .addContainerGap())
        );
        // Vertically, the header form and the button panel share one row that is as tall as the
        // taller of the two, and the tabbed pane takes the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a partner search list in a dialog. The list is given this panel and the names of two
     * of its public methods, plus the table and column to search, starting from an empty code.
     */
    private void traziPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed

        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(KarticaKdFrame.class, null, this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Partneri");
        jdlg.setPanel(prf);
        jdlg.pack();

        // The dialog is aligned to the panel's right edge and top. Example: a panel at screen x
        // 100 that is 900 wide, with a dialog preferred width of 400, gives x = 100 + (900 − 400)
        // = 600, so the dialog ends at 1000 like the panel does.
        Rectangle boundsPart = this.getBounds();
        Point lokacija = this.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        double lokacijaX = (lokacija.getX() + (boundsPart.getWidth() - sirina));
        double lokacijaY = lokacija.getY();
        Dimension dim = this.getSize();
        // The dialog keeps its preferred width but takes the panel's full height.
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());


    }//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Printing runs on a new thread, so compiling and filling the report do not block the event
     * thread. A NetBeans progress handle and status text show that work is under way.
     */
    private void stampajKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampajKarticuActionPerformed

        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041ečitavam podatke iz baze", clb);

                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                // stampaKartice returns only after any preview window has been shown, because it
                // waits for the event thread there. The progress handle is finished after that.
                stampaKartice();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();



    }//GEN-LAST:event_stampajKarticuActionPerformed

    /**
     * Clears and reloads the items grid from a background thread, with a progress handle shown
     * while that happens.
     */
    private void otvoriKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticuActionPerformed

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
                // auto reload podataka za tab
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        // The grid is cleared before the reload, so rows from the previous filters
                        // never mix with the new result.
                        gridStavkeRacun.clearData();
                        gridStavkeRacun.reloadData();
                    }
                });
                // The reload was only queued above, so the progress handle finishes right after
                // queuing, before the grid has actually loaded.
                p.finish();
            }
        };

        // The progress handle runs off the event thread; the grid reloads on the event thread.
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticuActionPerformed

    // pritisnut taster
    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        // A release of Enter moves the cursor from the first date to the second.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }

    }//GEN-LAST:event_prviDatumKeyReleased

    private void drugiDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
        // Resetting the flag on each focus gain means the next key press in this date jumps the
        // caret to the start again.
        prviDrugiDatum=0;
    }//GEN-LAST:event_drugiDatumFocusGained

    private void drugiDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
        if (prviDrugiDatum == 0) {
            // On the first key after focus, the caret goes to the start before the key is
            // handled, so typing begins at the start of the date text.
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // After the first key, the flag is 1 and later keys edit at the caret without moving
            // it.
            prviDrugiDatum = 1;
        }
    }//GEN-LAST:event_drugiDatumKeyPressed

    private void drugiDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_drugiDatumKeyReleased

    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        // The same reset as for the second date: each new focus re-arms the caret jump to the
        // start of the first date.
        prviPrviDatum=0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        if (prviPrviDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // Marks the caret jump as done for this focus visit of the first date.
            prviPrviDatum = 1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Shows the details of the partner held in the header's value object, that is, the partneriId
     * last bound from the partner combo or set by odabranEnter.
     */
    private void detaljPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed

        KarticaPartnerKdVO vo = (KarticaPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        new PartnerDetalj(vo.getPartneriId());

    }//GEN-LAST:event_detaljPartneraActionPerformed

    private void odaberiPartnereActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed

        // The dialog is rebuilt from the partner combo's current rows before it is shown. The list
        // therefore follows the subject and type chosen at the moment of the click.
        napuniZaSelektovanje();
        seld.setVisible(true);
        // The count is read after setVisible returns. Example: three picked partners show
        // "Odabrano: 3", and none picked shows "Odabrano: 1", matching the print's fallback to the
        // header partner.
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: " + 1);
        }

    }//GEN-LAST:event_odaberiPartnereActionPerformed

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // The same clear-then-reload as otvoriKarticu, but run directly on the event thread.
        gridStavkeRacun.clearData();
        gridStavkeRacun.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void navigatorBar2AncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_navigatorBar2AncestorAdded
        // Clearing first keeps the totals row from summing rows of an earlier load when the bottom
        // locator reruns.
        gridVeza.clearData();
        gridVeza.reloadData();
    }//GEN-LAST:event_navigatorBar2AncestorAdded

    /**
     * Builds the single totals row for the items grid. Each amount is summed over all loaded rows,
     * with null cells skipped, and "Ukupno" goes in the description column. With no rows, all
     * three totals are 0.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        EvidencijaKdGridVO vo = new EvidencijaKdGridVO();
        vo.setOpisKnjizenja("Ukupno");
        // The totals start at a BigDecimal of scale 0. Adding keeps the larger scale, so 0 + 12.50
        // gives 12.50.
        BigDecimal totalDuguje = new BigDecimal(0);
        BigDecimal totalPotrazuje = new BigDecimal(0);
        BigDecimal totalOstatak = new BigDecimal(0);
        // Example: rows with duguje 100.00 and null, and potrazuje 40.00 and 60.00, give totals of
        // 100.00 and 100.00. ostatak is summed from each row's own value, not worked out from the
        // two totals.
        for (int i = 0; i < gridStavkeRacun.getVOListTableModel().getRowCount(); i++) {
            EvidencijaKdGridVO testVO = (EvidencijaKdGridVO) gridStavkeRacun.getVOListTableModel().getObjectForRow(i);
            if (testVO.getDuguje() != null) {
                totalDuguje = totalDuguje.add(testVO.getDuguje());
            }
            if (testVO.getPotrazuje() != null) {
                totalPotrazuje = totalPotrazuje.add(testVO.getPotrazuje());
            }
            if (testVO.getOstatak() != null) {
                totalOstatak = totalOstatak.add(testVO.getOstatak());
            }
        }
        vo.setDuguje(totalDuguje);
        vo.setPotrazuje(totalPotrazuje);
        vo.setOstatak(totalOstatak);
        rows.add(vo);
        return rows;
    }

    /**
     * Runs off the event thread. It starts an elapsed-time display, reads the header filters, and
     * builds the partner list for the report. Then it compiles and fills the report, stops the
     * timer, and lets the user preview, print or drop the result.
     */
    public void stampaKartice() {
        try {
            // brojanje vremena 
            NumberFormat format = NumberFormat.getNumberInstance();
            // At least two integer digits pad single digits, so 5 is shown as "05".
            format.setMinimumIntegerDigits(2);
            // broj start
            final long start = System.currentTimeMillis();
            // The print runs on its own thread, so the label is changed on the event thread.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    vremeStampe.setForeground(Color.red);
                    vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
                }
            });


            // TIMER
            Timer tim = new Timer(1000, new ActionListener() {

                // javax.swing.Timer fires on the event thread, so the label can be set here
                // directly. The initial delay of 0 shows "00:00" at once, and the label then
                // updates every 1000 ms.
                public void actionPerformed(ActionEvent e) {

                    long temp = System.currentTimeMillis();
                    // Example: 125000 ms elapsed gives minutes = 125000 / 60000 = 2 and seconds =
                    // (125000 % 60000) / 1000 = 5, shown as "02:05".
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The header's value object supplies subject, type, single partner and both dates for
            // the report parameters.
            KarticaPartnerKdVO vo = (KarticaPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

            // The panel's lists are replaced with the dialog's current selection. The names and
            // keys printed are whatever was chosen the last time the dialog was opened.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners = "";
            if (grupaPartner.size() > 0) {
                // The list's toString is turned into a parenthesised list, so keys 3, 7 and 12
                // become "(3, 7, 12)".
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                // With no dialog selection, the header's single partner is wrapped the same way,
                // so key 42 becomes "(42)".
                grupaPartners = "(" + vo.getPartneriId() + ")";
            }

            // The virtualizer starts as null, so the finally block cleans up only one that was
            // actually constructed.
            JRGzipVirtualizer virtualizer = null;
            try {

                // The virtualizer is created with a maximum size of 2.
                virtualizer = new JRGzipVirtualizer(2);

                Map<String, Object> params = new HashMap<String, Object>();


                // The map keys are the parameter names the report is filled with. Renaming a key
                // here would leave the template parameter of the old name without a value.
                params.put("subjekt",  vo.getSubjektiId());
                params.put("oznaka",  vo.getOznakaId());
                // Unlike the other values, the partner parameter is a string holding the
                // parenthesised key list, not a single key.
                params.put("partner",  grupaPartners);
                params.put("prvidatum",  vo.getPrviDatum());
                params.put("drugidatum",  vo.getDrugiDatum());

                // podizvestaj
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                // The subreport directory and the logo directory are both resolved through
                // RetreiveFileStream from paths under report/ and passed as parameters.
                params.put("SUBREPORT_DIR", subreport);

                // putanja do logo slike
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

               
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/KarticaPartnerKd.jrxml");
                // The template is compiled from its jrxml source on every print, so a changed
                // template takes effect on the next print.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint =
                        JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());


                // The timer stops as soon as the fill is done, so the label keeps the time spent
                // compiling and filling.
                tim.stop();
                // The question and the preview are shown on the event thread; this thread waits
                // for them. Printing without the preview stays on this thread.
                final int[] response = new int[1];
                // The answer is stored in a one-element array because the Runnable cannot assign a
                // local variable of this method. invokeAndWait makes sure it is set before the
                // switch reads it.
                SwingUtilities.invokeAndWait(new Runnable() {

                    public void run() {
                        response[0] = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                    }
                });
                // YES opens a preview and NO prints directly. Cancel or closing the dialog returns
                // a value with no case here, so nothing further happens.
                switch (response[0]) {
                    case JOptionPane.YES_OPTION: {
                        SwingUtilities.invokeAndWait(new Runnable() {

                            public void run() {
                                PogledStampaJasper psj = new PogledStampaJasper();

                                // The viewer wraps the filled print, and PogledStampaJasper shows
                                // it under the given title.
                                JRViewer v1 = new JRViewer(jasperPrint);
                                psj.pogledStampa(v1, "Štampa dokumenta...");
                            }
                        });
                    }

                    break;
                    case JOptionPane.NO_OPTION: {
                        // The false argument prints without showing a printer dialog. This runs on
                        // the background thread.
                        JasperPrintManager.printReport(jasperPrint, false);
                    }
                    break;

                }
            } finally {
                // Runs whether or not the fill or the print failed.
                if (virtualizer != null) {
                    //Clean up the JRVirtualizer
                    virtualizer.cleanup();
                }
            }

        } catch (JRException | InterruptedException | InvocationTargetException ex) {
            // The three checked failures, from compiling or filling the report or from waiting on
            // the event thread, are only logged at SEVERE. No message reaches the user.
            Logger.getLogger(KarticaKdFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Given a partner key, scans the partner combo's rows in order and selects the first row with
     * that key. Example: rows with keys 5, 9 and 14 and a key of 9 select index 1.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        KarticaPartnerKdVO vo = (KarticaPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        for (int i = 0; i < brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            if (voc.getPartneriId() == primKey) {
                partner.setSelectedIndex(i);
                nasao = 1;
                break;
            }
        }

        // On a match, the key is stored in the header value object and the search dialog is
        // closed. Otherwise the dialog stays open behind a message that names the header's
        // kdNaziv.
        if (nasao == 1) {
            vo.setPartneriId(primKey);
            jdlg.dispose();
            return;
        } else {
            OptionPane.showMessageDialog(jdlg, "Partner nema promena\n za odabran vrstu\n\n" + vo.getKdNaziv() + "\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }

    }

    // smeštanje partnera za selektovanje u strukturu
    public void napuniZaSelektovanje() {
        // The panel's lists are cleared and refilled from the combo's current rows, so the dialog
        // always offers the partners for the current subject and type.
        nazivPartner.clear();
        // Both lists are cleared together so that the two arrays built from them stay the same
        // length and in the same order.
        idPartner.clear();
        int brojRedova = partner.getRowCount();
        for (int i = 0; i < brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            // Each entry is the trimmed short name followed by the trimmed place in brackets.
            // Example: "ABC " and " Novi Sad" give "ABC [Novi Sad]".
            nazivPartner.add(voc.getPartnerKratakNaziv().trim() + " [".concat(voc.getPartnerMesto().trim().concat("]")));
            idPartner.add(voc.getPartneriId());
        }

        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);

        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);

        // A new dialog is created on each call, so an earlier selection is dropped and the next
        // print reads only what is picked in this one.
        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        // The dialog is sized to its preferred width and height before it is centred.
        seld.setSize(new Dimension(sirina, visina));

        bounds = seld.getGraphicsConfiguration().getBounds();
        // Centred on the graphics configuration's width and height. Example: a 1920×1080 screen
        // and a 400×300 dialog give a location of (960 − 200, 540 − 150) = (760, 390).
        seld.setLocation(((int) bounds.getWidth() / 2) - (sirina / 2), ((int) bounds.getHeight() / 2) - (visina / 2));
    }

    /**
     * Builds the single totals row for the linked grid. It sums iznos over all loaded rows and
     * skips nulls, so an empty grid totals 0. The row's other fields stay unset.
     */
    private ArrayList getTotalsVrednostZatvoreno() {
        ArrayList rows = new ArrayList();
        ZatvorenoKarticaGridVO vo = new ZatvorenoKarticaGridVO();
        BigDecimal totalIznos = new BigDecimal(0);
        for (int i = 0; i < gridVeza.getVOListTableModel().getRowCount(); i++) {
            ZatvorenoKarticaGridVO testVO = (ZatvorenoKarticaGridVO) gridVeza.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznos() != null) {
                totalIznos = totalIznos.add(testVO.getIznos());
            }

        }
        vo.setIznos(totalIznos);

        rows.add(vo);
        return rows;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private TextControl brojNaloga;
    private TextControl brojRacuna;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateColumn dateColumn3;
    private DateControl datumKnjizenja;
    private DateControl datumNaloga;
    private DateControl datumRacuna;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn5;
    private JButton detaljPartnera;
    private DateControl dpo;
    private DateControl drugiDatum;
    private NumericControl duguje;
    private NumericControl dugujeDev;
    private EditButton editButton1;
    private IntegerColumn evidencijaId;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formDetalj;
    private Form formZaglavljeKartica;
    /**
     * The items grid and the linked grid are the two lists the bottom locators sum over.
     */
    private GridControl gridStavkeRacun;
    private GridControl gridVeza;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private NumericControl kurs;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivDokumenta;
    private NumericControl numericControl1;
    private NumericControl numericControl10;
    private NumericControl numericControl2;
    private NumericControl numericControl3;
    private NumericControl numericControl4;
    private NumericControl numericControl5;
    private NumericControl numericControl6;
    private NumericControl numericControl7;
    private NumericControl numericControl8;
    private NumericControl numericControl9;
    private TextControl objektiNaziv;
    private NumericControl objektiSifra;
    private JButton odaberiPartnere;
    /**
     * The read-only field that shows how many partners the next print will cover.
     */
    private TextControl odabrano;
    private TextControl opisKnjizenja;
    private NumericControl ostatak;
    private DecimalColumn ostatakRacun;
    private JButton otvoriKarticu;
    private ComboBoxVOControl oznakaId;
    private IntegerColumn oznakaIdGrid;
    private ComboBoxVOControl partner;
    private IntegerColumn partneriIdGrid;
    private NumericControl potrazuje;
    private NumericControl potrazujeDev;
    private DateControl prviDatum;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private JButton stampajKarticu;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn5;
    private JButton traziPartnera;
    private DateControl valuta;
    /**
     * The label that stampaKartice's timer writes the elapsed fill time into.
     */
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
