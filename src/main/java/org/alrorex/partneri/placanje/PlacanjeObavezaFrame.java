/*
 * Builds the Swing panel for paying supplier obligations. A header form picks the subject, konto,
 * partner, due date (valuta) and payment date. A read-only grid lists rows of the payment table
 * and ends in a locked totals row, and a detail form edits the selected row. Partner picks made in
 * the shared SelectujDialog feed the stored procedure that fills the table. From the rows marked
 * obelezen = 1 the panel prints Jasper reports, writes orders to a chosen port, or writes
 * fixed-width text files for e-banking. Long jobs run on new threads with a progress handle and an
 * elapsed-time label; every job reads the header value object, so the header must be filled first.
 */
package org.alrorex.partneri.placanje;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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

import org.alrorex.VOObjekti.PartneriLookupVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.FxClientDialog;
import org.alrorex.api.Konekcija;
import org.alrorex.api.KontoAnalitikaDobavljacComboDataLocator;
import org.alrorex.api.LptPortDialog;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PartneriAnalitikaComboDataLocator;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SnimiFajlTxt;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Holds the controllers, combo locators and selection state that all handlers share. The handlers
 * read the header values from the value object of formZaglavljeKartica, not from the individual
 * controls.
 */
public class PlacanjeObavezaFrame extends JPanel {

    /**
     * Connection taken once, when the panel is created. napuniTabelu prepares its procedure call
     * on it and commits it, and stampaNalogaMatricni commits it in its finally block. The other
     * queries ask Konekcija for a connection each time they run.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Each of the three controllers is created in the constructor with this panel as its argument.
     * The header form, the grid and the detail form each delegate to one of them.
     */
    PlacanjeObavezaZaglavljeDetaljFrameController zaglavljeController = null;
    PlacanjeObavezaGridController gridController = null;
    PlacanjeObavezaFrameController formController = null;
    /**
     * Kept as fields so that getComboLocatorKonto and getComboLocatorPartneri can hand them out.
     * Only comboLocatorSub is given the user, taken from Konekcija.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    KontoAnalitikaDobavljacComboDataLocator comboLocatorKonto = null;
    PartneriAnalitikaComboDataLocator comboLocatorPartneri = null;
    private String upitDetalj;
    /**
     * Set by odabranEnter to the last key chosen in the partner search list.
     */
    private int primKeyDetalj;
    private int primKeyPartner;
    private PrikazSifarnikaDokument psd;
    /**
     * Selection dialog shared by the two partner pickers and by the table and report builders.
     * napuniZaSelektovanje and napuniZaSelektovanjeSvi replace it with a new instance, so each
     * refill drops the earlier picks. Every later call to getOdabraniKljucevi reads whichever
     * instance is current.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * nazivPartner and idPartner are filled in step, so the label at index i belongs to the key at
     * index i when both are turned into arrays for the dialog. The builders later overwrite
     * nazivPartner and grupaPartner with the dialog's own lists.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Screen bounds used for the last centred dialog; each centring overwrites it.
     */
    public java.awt.Rectangle bounds;
    private int prviPutDatum = 0;
    /**
     * Disposed by odabranEnter after a successful pick when it is set, and used as the parent of
     * its not-found message.
     */
    private DialogSifarnik jdlg;
    private String zaglavlje;
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Flags for the first key press after focus in each date field. A value of 0 means the next
     * key moves the caret to position 0; 1 means that has already happened since focus arrived.
     */
    private int prviPrviDatum = 0;
    private int prviDatumRacuna = 0;
    private int prviDatumKnjizenja = 0;
    private int prviDatumDpo = 0;
    private int prviDatumValuta = 0;
    /**
     * Kept after registration in ClientSettings. statusPregleda uses the OZNACENO domain and
     * comboBoxObelezen uses the PLATITI domain.
     */
    private Domain oznacenoDomain = null;
    private Domain platitiDomain = null;
    /**
     * Attribute names that form the key linking formDetalj to grid rows; each poveziSaGrid call
     * rebuilds the set.
     */
    HashSet pkTransakcije;
    /**
     * Port name chosen in printMatricni. stampaNalogaMatricni opens this name as a file path, so
     * printMatricni must set it before printing starts.
     */
    String izabranPort;
    HashSet pkCenovnik;

    /**
     * Connects the controls to their data locators and controllers, registers the two domains and
     * links the detail form to the grid. initComponents must run first, because every later step
     * uses the controls it creates.
     */
    public PlacanjeObavezaFrame() {
        java.util.Hashtable domains = new java.util.Hashtable();
        java.util.Hashtable xmlFiles = new java.util.Hashtable();
        java.util.Properties props = new java.util.Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        // The language keys EN and SR map to XML resource paths, which XMLResourcesFactory reads
        // when ClientSettings is built further down.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Creates every control. The combo, grid and form setup that follows reads these fields,
        // so it cannot run before this call.
        initComponents();

        // Subject combo. Each addCombo2ParentLink copies a column of the chosen subject row into
        // the header attribute of the same name: subjektiId, kratakNaziv, subjektiSifra and mesto.
        // Only kratakNaziv, subjektiSifra and mesto are shown, at 120, 40 and 100 pixels wide.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboValueObjectClassName(
                "org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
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

        // Konto combo. It copies kontoId and nazivKonta into the header value object and shows
        // both, at 50 and 200 pixels. nazivKonta is later named in the odabranEnter message and
        // passed to the second report.
        comboLocatorKonto = new KontoAnalitikaDobavljacComboDataLocator();
        kontoId.setComboDataLocator(comboLocatorKonto);
        kontoId.setComboValueObjectClassName(
                "org.alrorex.VOObjekti.KontniPlanLookupVO");
        kontoId.setAllColumnVisible(false);
        kontoId.addCombo2ParentLink("kontoId", "kontoId");
        kontoId.setVisibleColumn("kontoId", true);
        kontoId.setPreferredWidthColumn("kontoId", 50);
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");
        kontoId.setVisibleColumn("nazivKonta", true);
        kontoId.setPreferredWidthColumn("nazivKonta", 200);

        // Partner combo. The chosen row's kratakNaziv goes into the header attribute
        // partneriNaziv, while partneriId and partneriSifra keep their names. odabranEnter and
        // napuniZaSelektovanjeSvi walk this combo's loaded rows.
        comboLocatorPartneri = new PartneriAnalitikaComboDataLocator();
        partner.setComboDataLocator(comboLocatorPartneri);
        partner.setComboValueObjectClassName(
                "org.alrorex.VOObjekti.PartneriLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        partner.addCombo2ParentLink("kratakNaziv", "partneriNaziv");
        partner.setVisibleColumn("kratakNaziv", true);
        partner.setPreferredWidthColumn("kratakNaziv", 200);

        // The header form gets its own controller. It is switched to INSERT mode later, on the
        // event thread, so that its controls accept input.
        zaglavljeController = new PlacanjeObavezaZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);

        // The counter starts at 1, the same text the partner pickers show when nothing is picked.
        odabrano.setText("Odabrano: 1");

        // The grid controller serves both as the row controller and as the data locator, so
        // loading and row events go through one object.
        gridController = new PlacanjeObavezaGridController(this);
        gridStavkeRacun.setController(gridController);
        gridStavkeRacun.setGridDataLocator(gridController);
        gridStavkeRacun.setOrderWithLoadData(false);
        // The grid starts read-only. Only iznos, tekuciRacun and obelezen are editable, and only
        // after editButton1 puts the grid into edit mode.
        gridStavkeRacun.setMode(org.openswing.swing.util.java.Consts.READONLY);
        // Exactly one locked bottom row, matching the single totals row that the bottom locator
        // returns.
        gridStavkeRacun.setLockedRowsOnBottom(1);
        // donji red sa zbirovima iznosa
        gridStavkeRacun.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();

                // The response carries the one totals row, so the count passed is rows.size(),
                // which is 1.
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // Styles only the totals row. Every cell gets a light grey background (220, 220, 220).
        // mestoPartnera, iznos and iznosRacuna get the default font in bold; every other attribute
        // gets null from getFont.
        gridStavkeRacun.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return (new Color(220, 220, 220));
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("mestoPartnera") || attributeName.equals("iznos") || attributeName.equals("iznosRacuna"))
                    return new Font(defaultFont.getFontName(), Font.BOLD,
                            defaultFont.getSize());
                else
                    return null;
            }
        });

        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The detail form has its own controller and starts read-only. Once poveziSaGrid has
        // linked it, it shows the selected grid row.
        formController = new PlacanjeObavezaFrameController(this);
        formDetalj.setFormController(formController);
        formDetalj.setMode(org.openswing.swing.util.java.Consts.READONLY);

        // OZNACENO domain for statusPregleda: 0 means all rows, 1 means marked rows. The keys are
        // Integers, so the combo value matches an Integer attribute in the header value object.
        oznacenoDomain = new Domain("OZNACENO");
        oznacenoDomain.addDomainPair(new Integer(0), "0-Svi");
        oznacenoDomain.addDomainPair(new Integer(1), "1-Označeni");
        domains.put(oznacenoDomain.getDomainId(), oznacenoDomain);

        // PLATITI domain for comboBoxObelezen: 0 means not for payment, 1 means for payment. These
        // are the same 0 and 1 stored in obelezen, and the print and export queries keep only rows
        // where obelezen = 1.
        platitiDomain = new Domain("PLATITI");
        platitiDomain.addDomainPair(new Integer(0), "0-nije za plaćanje");
        platitiDomain.addDomainPair(new Integer(1), "1-za plaćanje");
        domains.put(platitiDomain.getDomainId(), platitiDomain);

        // ClientSettings is built from the XML resource factory and the domain table, which
        // registers OZNACENO and PLATITI before setDomainId names them on the two combos.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        ClientSettings.getInstance().setLanguage("SR");
        statusPregleda.setDomainId("OZNACENO");
        comboBoxObelezen.setDomainId("PLATITI");
        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // First link between the detail form and the grid. The ESC and cancel paths repeat this
        // link later.
        poveziSaGrid();

        // Runs on the event thread after the constructor returns. The header form is put into
        // INSERT mode, then the first subject is selected if the combo holds any rows; when the
        // combo is empty, nothing is selected.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                formZaglavljeKartica.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) { // samo ako ima itema u comboBoxu
                    subjekt.setSelectedIndex(0);
                }
            }
        });

    }

    /**
     * Getters that hand the controls and locators to the controllers and other callers. They
     * return the field instances themselves, so changes made through them appear on this panel.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getKontoCombo() {
        return kontoId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public KontoAnalitikaDobavljacComboDataLocator getComboLocatorKonto() {
        return comboLocatorKonto;
    }

    public PartneriAnalitikaComboDataLocator getComboLocatorPartneri() {
        return comboLocatorPartneri;
    }

    public GridControl getGridStavke() {
        return gridStavkeRacun;
    }

    public org.openswing.swing.form.client.Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }

    public org.openswing.swing.form.client.Form getFormDetaljPanel() {
        return formDetalj;
    }

    /**
     * Returns the traziPartnera button, the search button in the header.
     */
    public JButton getIzaberiCenovnik() {
        return traziPartnera;
    }

    public org.openswing.swing.client.DateControl getPrviDatum() {
        return prviDatum;
    }

    public org.openswing.swing.client.TextControl getSifraPartnera() {
        return sifraPartnera;
    }

    /**
     * Inicijalizuje sve komponente u formi.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds every control and lays it out. The header form and the button panel sit on top;
        // one tab holds the grid toolbar, the grid and the detail form. Each control's attribute
        // name binds it to the property of the same name in its form's value object.
        java.awt.GridBagConstraints gridBagConstraints;

        formZaglavljeKartica = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        kontoId = new org.openswing.swing.client.ComboBoxVOControl();
        partner = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        traziPartnera = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        detaljPartnera = new javax.swing.JButton();
        statusPregleda = new org.openswing.swing.client.ComboBoxControl();
        datmPlacanja = new org.openswing.swing.client.DateControl();
        jPanel1 = new javax.swing.JPanel();
        stampajKarticu = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        otvoriKarticu = new javax.swing.JButton();
        odaberiPartnere = new javax.swing.JButton();
        odabrano = new org.openswing.swing.client.TextControl();
        otvoriKarticu1 = new javax.swing.JButton();
        otvoriKarticu2 = new javax.swing.JButton();
        otvoriKarticu3 = new javax.swing.JButton();
        odaberiPartnere1 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        editButton1 = new org.openswing.swing.client.EditButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        stampa3 = new javax.swing.JButton();
        stampa4 = new javax.swing.JButton();
        pripremiIzvod = new javax.swing.JButton();
        gridStavkeRacun = new org.openswing.swing.client.GridControl();
        evidencijaId = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        dateColumn2 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        checkBoxColumn1 = new org.openswing.swing.table.columns.client.CheckBoxColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        formDetalj = new org.openswing.swing.form.client.Form();
        jPanel5 = new javax.swing.JPanel();
        numericControl9 = new org.openswing.swing.client.NumericControl();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        numericControl5 = new org.openswing.swing.client.NumericControl();
        jPanel6 = new javax.swing.JPanel();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        brojRacuna = new org.openswing.swing.client.TextControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        datumRacuna = new org.openswing.swing.client.DateControl();
        datumKnjizenja = new org.openswing.swing.client.DateControl();
        dpo = new org.openswing.swing.client.DateControl();
        valuta = new org.openswing.swing.client.DateControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        comboBoxObelezen = new org.openswing.swing.client.ComboBoxControl();
        iznos1 = new org.openswing.swing.client.NumericControl();
        labelControl14 = new org.openswing.swing.client.LabelControl();
        jPanel7 = new javax.swing.JPanel();
        iznos = new org.openswing.swing.client.NumericControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        tekuciRacunSubjekt = new org.openswing.swing.client.TextControl();
        tekuciRacun = new org.openswing.swing.client.TextControl();
        valutaPlacanja = new org.openswing.swing.client.TextControl();
        sifraPlacanja = new org.openswing.swing.client.TextControl();
        modelSubjekt = new org.openswing.swing.client.TextControl();
        pozivSubjekt = new org.openswing.swing.client.TextControl();
        modelPartner = new org.openswing.swing.client.TextControl();
        pozivSubjekt1 = new org.openswing.swing.client.TextControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();
        nazivPartnera = new org.openswing.swing.client.TextControl();
        sifraPartnera = new org.openswing.swing.client.TextControl();
        mestoPartnera = new org.openswing.swing.client.TextControl();
        traziPartnera1 = new javax.swing.JButton();
        adresaPartnera = new org.openswing.swing.client.TextControl();
        adresaPartnera1 = new org.openswing.swing.client.TextControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();

        // The header form binds to PlacanjeObavezaZaglavljeVO. Its controls fill subjektiId,
        // kontoId, partneriId, valuta, statusPregleda and datumPlacanja, the values that every job
        // reads.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO");
        formZaglavljeKartica.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        kontoId.setAttributeName("kontoId");
        kontoId.setToolTipText("<html>Vrsta<br>\nza izabran subjekt</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(kontoId, gridBagConstraints);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza izabran subjekt i vrstu</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(partner, gridBagConstraints);

        labelControl2.setLabel("Partner");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl2, gridBagConstraints);

        traziPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziPartnera.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints);

        // prviDatum is bound to the header attribute valuta. That date is the third argument of
        // the picker query, the fourth argument of the table procedures and the valuta parameter
        // of the second report.
        prviDatum.setAttributeName("valuta");
        prviDatum.setTextAlignment(0);
        prviDatum.setToolTipText("<html>Do valute za<br>\nplaćanje</html>");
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        detaljPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        detaljPartnera.setToolTipText("<html>Detalj Partnera</html>");
        detaljPartnera.setAlignmentY(0.0F);
        detaljPartnera.setFocusable(false);
        detaljPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        detaljPartnera.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detaljPartneraActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints);

        statusPregleda.setAttributeName("statusPregleda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(statusPregleda, gridBagConstraints);

        // datmPlacanja is bound to datumPlacanja. pripremiIzvod and pripremiEbanking refuse to run
        // while it is null. The printed orders and both export layouts format it as the payment
        // date.
        datmPlacanja.setAttributeName("datumPlacanja");
        datmPlacanja.setTextAlignment(0);
        datmPlacanja.setToolTipText("<html>Datum plaćanja</html>");
        datmPlacanja.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                datmPlacanjaFocusGained(evt);
            }
        });

        datmPlacanja.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                datmPlacanjaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                datmPlacanjaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(datmPlacanja, gridBagConstraints);

        // Button panel, each button running one job: 1 is the order report, then open the grid,
        // pick partners by due date, pick all partners on the konto, build the table, 2 prints to
        // a port and 3 writes the e-banking file. vremeStampe shows the elapsed time of a timed
        // job.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        stampajKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        stampajKarticu.setText("1");
        stampajKarticu.setToolTipText("<html>Štampa naloga za prenos<br>\nna laserski štampač<html>");
        stampajKarticu.setAlignmentY(0.0F);
        stampajKarticu.setFocusable(false);
        stampajKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampajKarticu.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampajKarticuActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(stampajKarticu, gridBagConstraints);

        // Shows the elapsed time as mm:ss; each timed job's Swing timer writes into it.
        vremeStampe.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        otvoriKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži karticu</html>");
        otvoriKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(otvoriKarticu, gridBagConstraints);

        odaberiPartnere.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        odaberiPartnere.setToolTipText("<html>Odaberi partnere<br>\ndo unete valute</html>");
        odaberiPartnere.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // Disabled in every mode, so it only displays the count of picked partners.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        otvoriKarticu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/bills.gif")));
        otvoriKarticu1.setToolTipText("<html>Pripremi tabelu<br>\nza plaćanje</html>");
        otvoriKarticu1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel1.add(otvoriKarticu1, gridBagConstraints);

        otvoriKarticu2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        otvoriKarticu2.setText("2");
        otvoriKarticu2.setToolTipText("<html>Štampa naloga<br>\nmatrični štampač</html>");
        otvoriKarticu2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel1.add(otvoriKarticu2, gridBagConstraints);

        otvoriKarticu3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/coins.gif")));
        otvoriKarticu3.setText("3");
        otvoriKarticu3.setToolTipText("<html>Pripremi podatkel<br>\nza e_banking</html>");
        otvoriKarticu3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu3ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        jPanel1.add(otvoriKarticu3, gridBagConstraints);

        odaberiPartnere1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        odaberiPartnere1.setToolTipText("<html>Odaberi partnere<br>\nsvi na kontu</html>");
        odaberiPartnere1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnere1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere1, gridBagConstraints);

        // Toolbar. The first buttons serve the grid: edit, delete, save, reload, navigator, filter
        // and export. The next ones serve the detail form: insert, edit, copy, save and reload.
        // The last three run percentage reduction, the attachment report and transfer to the
        // ledger statement.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(editButton1);

        jPanel2.add(deleteButton1);

        jPanel2.add(saveButton1);

        // reloadButton1 is also the grid's reload button. Its own handler adds an explicit
        // clearData and reloadData.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        jPanel2.add(navigatorBar1);

        jPanel2.add(filterButton1);

        jPanel2.add(exportButton1);

        // The insert, edit and copy buttons move focus to sifraPartnera on mouse release, so data
        // entry starts at the partner code. Pressing these buttons from the keyboard does not
        // trigger the move.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel2.add(editButton2);

        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });

        jPanel2.add(copyButton1);

        saveButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(saveButton2);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        stampa3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/bills.gif")));
        stampa3.setToolTipText("<html>Procentualna uplata</html>");
        stampa3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa3.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa3.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa3.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa3ActionPerformed(evt);
            }
        });

        jPanel2.add(stampa3);

        stampa4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/132.gif")));
        stampa4.setToolTipText("<html>Štampaj priloga<br>\nuz plaćanje</html>");
        stampa4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa4.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa4.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa4.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa4.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa4ActionPerformed(evt);
            }
        });

        jPanel2.add(stampa4);

        pripremiIzvod.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/197.gif")));
        pripremiIzvod.setToolTipText("<html>Prebaci plaćanje<br>\nu izvod glavne knjige</html>");
        pripremiIzvod.setMargin(new java.awt.Insets(0, 0, 0, 0));
        pripremiIzvod.setMaximumSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.setMinimumSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.setPreferredSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pripremiIzvodActionPerformed(evt);
            }
        });

        jPanel2.add(pripremiIzvod);

        // With automatic loading off, the grid stays empty until a reload. otvoriKarticu,
        // napuniTabelu, stampa3 and reloadButton1 each call one.
        gridStavkeRacun.setAutoLoadData(false);
        gridStavkeRacun.setDeleteButton(deleteButton1);
        gridStavkeRacun.setEditButton(editButton1);
        gridStavkeRacun.setExportButton(exportButton1);
        gridStavkeRacun.setFilterButton(filterButton1);
        gridStavkeRacun.setNavBar(navigatorBar1);
        gridStavkeRacun.setReloadButton(reloadButton1);
        gridStavkeRacun.setSaveButton(saveButton1);
        gridStavkeRacun.setValueObjectClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaGridVO");
        // placanjeTabelaId is hidden, but it is the key poveziSaGrid uses to match the detail form
        // to the selected row.
        evidencijaId.setColumnName("placanjeTabelaId");
        evidencijaId.setColumnVisible(false);
        evidencijaId.setHeaderColumnName("idTab");
        evidencijaId.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(evidencijaId);

        // partneriId and knjigeGlavnaId are hidden columns; they still travel in each row's value
        // object.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn1);

        integerColumn2.setColumnName("knjigeGlavnaId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn2);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("sifraPartnera");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Šifra");
        textColumn2.setPreferredWidth(60);
        gridStavkeRacun.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivPartnera");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Naziv");
        textColumn3.setPreferredWidth(180);
        gridStavkeRacun.getColumnContainer().add(textColumn3);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("brojRacuna");
        textColumn1.setColumnRequired(false);
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Račun");
        textColumn1.setPreferredWidth(130);
        gridStavkeRacun.getColumnContainer().add(textColumn1);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datumRacuna");
        dateColumn1.setColumnRequired(false);
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn1);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("valuta");
        dateColumn2.setColumnRequired(false);
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn2);

        // iznosRacuna is the invoice amount and iznos is the amount to pay. iznos is editable in
        // edit mode, and both columns are summed into the totals row.
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("iznosRacuna");
        decimalColumn2.setColumnRequired(false);
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Iznos računa");
        gridStavkeRacun.getColumnContainer().add(decimalColumn2);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("iznos");
        decimalColumn1.setColumnRequired(false);
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Iznos za plaćanje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn1);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("tekuciRacun");
        textColumn5.setColumnRequired(false);
        textColumn5.setColumnSortable(true);
        textColumn5.setEditableOnEdit(true);
        textColumn5.setHeaderColumnName("Tekući račun");
        textColumn5.setPreferredWidth(170);
        gridStavkeRacun.getColumnContainer().add(textColumn5);

        // The Plati check box holds obelezen. Only rows with obelezen = 1 reach the port print and
        // the two export files.
        checkBoxColumn1.setColumnFilterable(true);
        checkBoxColumn1.setColumnName("obelezen");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setEditableOnEdit(true);
        checkBoxColumn1.setHeaderColumnName("Plati");
        checkBoxColumn1.setPreferredWidth(40);
        gridStavkeRacun.getColumnContainer().add(checkBoxColumn1);

        integerColumn3.setColumnName("vrstadokumentaId");
        integerColumn3.setHeaderColumnName("VD");
        integerColumn3.setPreferredWidth(35);
        gridStavkeRacun.getColumnContainer().add(integerColumn3);

        // The detail form binds to PlacanjeObavezaVO and owns the second button group.
        // snimiPodatkeDetalj uses its save and copy actions.
        formDetalj.setVOClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaVO");
        formDetalj.setCopyButton(copyButton1);
        formDetalj.setEditButton(editButton2);
        formDetalj.setInsertButton(insertButton1);
        formDetalj.setReloadButton(reloadButton2);
        formDetalj.setSaveButton(saveButton2);
        formDetalj.setLayout(new java.awt.GridBagLayout());

        jPanel5.setLayout(new java.awt.GridBagLayout());

        // Read-only id fields: disabled in every mode, and setCanCopy(false) keeps them out of the
        // form's copy action. A copied entry therefore starts without the partneriId,
        // knjigeGlavnaId and placanjeTabelaId of its source.
        numericControl9.setAttributeName("partneriId");
        numericControl9.setCanCopy(false);
        numericControl9.setEnabled(false);
        numericControl9.setEnabledOnEdit(false);
        numericControl9.setEnabledOnInsert(false);
        numericControl9.setToolTipText("vrstadokumentaId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl9, gridBagConstraints);

        numericControl1.setAttributeName("knjigeGlavnaId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        numericControl1.setToolTipText("knjigeGlavnaId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl1, gridBagConstraints);

        numericControl5.setAttributeName("placanjeTabelaId");
        numericControl5.setCanCopy(false);
        numericControl5.setEnabled(false);
        numericControl5.setEnabledOnEdit(false);
        numericControl5.setEnabledOnInsert(false);
        numericControl5.setToolTipText("profitniCentriId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel5.add(numericControl5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formDetalj.add(jPanel5, gridBagConstraints);

        jPanel6.setLayout(new java.awt.GridBagLayout());

        labelControl5.setLabel("DatRn");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("DatKnj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl6, gridBagConstraints);

        brojRacuna.setAttributeName("brojRacuna");
        brojRacuna.setToolTipText("Broj računa");
        // Enter moves through the invoice fields in order: brojRacuna, datumRacuna, dpo,
        // datumKnjizenja, valuta, then comboBoxObelezen. Each key-release handler moves focus one
        // step.
        brojRacuna.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                brojRacunaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(brojRacuna, gridBagConstraints);

        labelControl3.setLabel("Iznos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl3, gridBagConstraints);

        datumRacuna.setAttributeName("datumRacuna");
        datumRacuna.setToolTipText("Datum računa");
        datumRacuna.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                datumRacunaFocusGained(evt);
            }
        });

        datumRacuna.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumRacunaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumRacunaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(datumRacuna, gridBagConstraints);

        datumKnjizenja.setAttributeName("datumKnjizenja");
        datumKnjizenja.setToolTipText("Datum knjiženja");
        datumKnjizenja.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                datumKnjizenjaFocusGained(evt);
            }
        });

        datumKnjizenja.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumKnjizenjaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumKnjizenjaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(datumKnjizenja, gridBagConstraints);

        dpo.setAttributeName("dpo");
        dpo.setToolTipText("Datum računa");
        dpo.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                dpoFocusGained(evt);
            }
        });

        dpo.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                dpoKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                dpoKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(dpo, gridBagConstraints);

        valuta.setAttributeName("valuta");
        valuta.setToolTipText("Valuta");
        valuta.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                valutaFocusGained(evt);
            }
        });

        valuta.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                valutaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                valutaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        jPanel6.add(valuta, gridBagConstraints);

        labelControl10.setLabel("BrojRn");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl10, gridBagConstraints);

        labelControl4.setLabel("DPO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl4, gridBagConstraints);

        // Shows the PLATITI domain, so the detail form sets obelezen to 0 or 1 through this combo.
        comboBoxObelezen.setAttributeName("obelezen");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel6.add(comboBoxObelezen, gridBagConstraints);

        // iznos1 edits iznosRacuna, the invoice amount. Pressing Enter moves focus to
        // sifraPlacanja.
        iznos1.setAttributeName("iznosRacuna");
        iznos1.setDecimals(2);
        iznos1.setGrouping(true);
        iznos1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznos1KeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(iznos1, gridBagConstraints);

        labelControl14.setLabel("Valuta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel6.add(labelControl14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        formDetalj.add(jPanel6, gridBagConstraints);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        iznos.setAttributeName("iznos");
        iznos.setDecimals(2);
        iznos.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(iznos, gridBagConstraints);

        labelControl12.setLabel("Račun poverioca - primaoca");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl12, gridBagConstraints);

        labelControl7.setLabel("Iznos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl7, gridBagConstraints);

        // tekuciRacunSubjekt holds the subject's account and tekuciRacun the partner's. The
        // exports write them as the payer account and the recipient account.
        tekuciRacunSubjekt.setAttributeName("tekuciRacunSubjekt");
        tekuciRacunSubjekt.setToolTipText("Opis knjiženja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(tekuciRacunSubjekt, gridBagConstraints);

        tekuciRacun.setAttributeName("tekuciRacun");
        tekuciRacun.setToolTipText("Opis knjiženja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(tekuciRacun, gridBagConstraints);

        valutaPlacanja.setAttributeName("valutaPlacanja");
        valutaPlacanja.setToolTipText("Opis knjiženja");
        valutaPlacanja.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(valutaPlacanja, gridBagConstraints);

        sifraPlacanja.setAttributeName("sifraPlacanja");
        sifraPlacanja.setToolTipText("Opis knjiženja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(sifraPlacanja, gridBagConstraints);

        modelSubjekt.setAttributeName("modelSubjekt");
        modelSubjekt.setToolTipText("Opis knjiženja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(modelSubjekt, gridBagConstraints);

        pozivSubjekt.setAttributeName("pozivSubjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(pozivSubjekt, gridBagConstraints);

        modelPartner.setAttributeName("modelPartner");
        modelPartner.setToolTipText("Opis knjiženja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(modelPartner, gridBagConstraints);

        // pozivSubjekt1 edits pozivPartner, the last field of an entry. Pressing Enter here saves
        // the detail form.
        pozivSubjekt1.setAttributeName("pozivPartner");
        pozivSubjekt1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                pozivSubjekt1KeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(pozivSubjekt1, gridBagConstraints);

        labelControl8.setLabel("šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl8, gridBagConstraints);

        labelControl9.setLabel("Valuta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl9, gridBagConstraints);

        labelControl13.setLabel("Račun dužnika - nalogodavca");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel7.add(labelControl13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        formDetalj.add(jPanel7, gridBagConstraints);

        nazivPartnera.setAttributeName("nazivPartnera");
        nazivPartnera.setCanCopy(false);
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        nazivPartnera.setToolTipText("nazivDokumenta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formDetalj.add(nazivPartnera, gridBagConstraints);

        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.setToolTipText("nazivDokumenta");
        // sifraPartnera reacts to ESC, F2, Enter and Tab; the handler explains each.
        sifraPartnera.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                sifraPartneraKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formDetalj.add(sifraPartnera, gridBagConstraints);

        mestoPartnera.setAttributeName("mestoPartnera");
        mestoPartnera.setCanCopy(false);
        mestoPartnera.setEnabled(false);
        mestoPartnera.setEnabledOnEdit(false);
        mestoPartnera.setEnabledOnInsert(false);
        mestoPartnera.setToolTipText("Naziv objekta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formDetalj.add(mestoPartnera, gridBagConstraints);

        traziPartnera1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziPartnera1.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera</html>");
        traziPartnera1.setAlignmentY(0.0F);
        traziPartnera1.setFocusable(false);
        traziPartnera1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziPartnera1.setPreferredSize(new java.awt.Dimension(18, 18));
        // Opens the code search with an empty starting text.
        traziPartnera1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziPartnera1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        formDetalj.add(traziPartnera1, gridBagConstraints);

        adresaPartnera.setAttributeName("adresaPartnera");
        adresaPartnera.setCanCopy(false);
        adresaPartnera.setEnabled(false);
        adresaPartnera.setEnabledOnEdit(false);
        adresaPartnera.setEnabledOnInsert(false);
        adresaPartnera.setToolTipText("nazivDokumenta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formDetalj.add(adresaPartnera, gridBagConstraints);

        // adresaPartnera1 edits svrhaPlacanja, the purpose text that the port print and the
        // exports write.
        adresaPartnera1.setAttributeName("svrhaPlacanja");
        adresaPartnera1.setToolTipText("nazivDokumenta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formDetalj.add(adresaPartnera1, gridBagConstraints);

        labelControl11.setLabel("Svrha plaćanja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formDetalj.add(labelControl11, gridBagConstraints);

        // The toolbar is on top. The grid in the middle takes the extra height, from 158 up to
        // Short.MAX_VALUE. The detail form below stays at its preferred size.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(0, 0, 0).addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(formDetalj, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 691, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(gridStavkeRacun, javax.swing.GroupLayout.PREFERRED_SIZE, 1024, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(1, 1, 1).addComponent(gridStavkeRacun, javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE).addGap(0, 0, 0).addComponent(formDetalj, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));

        jTabbedPane1.addTab("Kartica", jPanel4);

        // The header form and the button panel sit side by side, and the tab pane below fills the
        // remaining width and height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(formZaglavljeKartica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1067, Short.MAX_VALUE))));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(formZaglavljeKartica, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(0, 0, 0).addComponent(jTabbedPane1).addGap(0, 0, 0)));
    }//GEN-END:initComponents

    /**
     * Opens the short partner list in a code-list window, starting with an empty code on column
     * partneri_sifra of table partneri. The list receives this panel and the names
     * setPrimKeyPartner and odabranEnter. odabranEnter is what selects the picked partner in the
     * combo.
     */
    private void traziPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(PlacanjeObavezaFrame.class, 
                null,
                this,
                "setPrimKeyPartner",
                "odabranEnter",
                sifra,
                tabela,
                polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera");

    }//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Runs stampaKartice on a new thread, so compiling and filling the report do not hold the
     * event thread. The progress handle stays up until stampaKartice returns.
     */
    private void stampajKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampajKarticuActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaKartice();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_stampajKarticuActionPerformed

    /**
     * Clears and reloads the grid on a new thread, under a progress handle.
     */
    private void otvoriKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticuActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram pregled", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran pregled");

                gridStavkeRacun.clearData();
                gridStavkeRacun.reloadData();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticuActionPerformed

    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        // Clearing the flag re-arms the caret jump for the next key press in this field.
        prviPrviDatum = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        // On the first key after focus, the caret goes to the start before the key is handled, so
        // typing begins at the start of the date text; the flag then blocks this until focus
        // returns.
        if (prviPrviDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPrviDatum = 1;

        }

    }//GEN-LAST:event_prviDatumKeyPressed

    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            statusPregleda.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    /**
     * Creates a PartnerDetalj for the partner id in the header value object; nothing more is done
     * with the instance here.
     */
    private void detaljPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.getVOModel().getValueObject();
        PartnerDetalj det = new PartnerDetalj(vo.getPartneriId());

    }//GEN-LAST:event_detaljPartneraActionPerformed

    /**
     * Refills the picker from the due-date query, shows it, and reads the number of picks once
     * setVisible returns. With no picks, the counter shows 1, the same text the constructor sets.
     */
    private void odaberiPartnereActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
        napuniZaSelektovanje();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: 1");
        }

    }//GEN-LAST:event_odaberiPartnereActionPerformed

    /**
     * Runs napuniTabelu on a new thread. Its confirmation and choice dialogs are therefore opened
     * from that thread.
     */
    private void otvoriKarticu1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu1ActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                napuniTabelu();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticu1ActionPerformed

    private void traziPartnera1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziPartnera1ActionPerformed
        formController.traziSifruPartnera("");
    }//GEN-LAST:event_traziPartnera1ActionPerformed

    private void datmPlacanjaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datmPlacanjaFocusGained
    }//GEN-LAST:event_datmPlacanjaFocusGained

    private void datmPlacanjaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datmPlacanjaKeyPressed
    }//GEN-LAST:event_datmPlacanjaKeyPressed

    private void datmPlacanjaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datmPlacanjaKeyReleased
    }//GEN-LAST:event_datmPlacanjaKeyReleased

    /**
     * Pressing Enter in the last field saves the detail entry.
     */
    private void pozivSubjekt1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_pozivSubjekt1KeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeDetalj();
        }
    }//GEN-LAST:event_pozivSubjekt1KeyReleased

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        sifraPartnera.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
        sifraPartnera.requestFocus();
    }//GEN-LAST:event_editButton2MouseReleased

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        sifraPartnera.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Three independent checks. ESC with rows in the grid returns the form to read-only and
     * relinks and reloads it on the current row; with an empty grid, ESC does nothing here. F2
     * opens the code search. Enter or Tab on an empty code reads parameter ENT_SIF: a value of 1
     * opens the search, while null or any other value leaves focus in the field.
     */
    private void sifraPartneraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraPartneraKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && gridStavkeRacun.getVOListTableModel().getRowCount() > 0) {
            formDetalj.setMode(Consts.READONLY);

            poveziSaGrid();
            formDetalj.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            sifraPartnera.requestFocus();
            formController.traziSifruPartnera("");
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) &&
                (sifraPartnera.getText().length() == 0 || sifraPartnera.getText() == null)) {
            Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
            sifraPartnera.requestFocus();
            if (odluka != null) {
                if (odluka == 1) {
                    formController.traziSifruPartnera("");

                }
            }
        }
    }//GEN-LAST:event_sifraPartneraKeyPressed

    /**
     * Asks for confirmation before dropping the edits. YES returns the form to read-only, and it
     * is relinked and reloaded only when the grid has rows. NO leaves the form in its current mode
     * with the edits in place.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formDetalj.setMode(Consts.READONLY);
            if (gridStavkeRacun.getVOListTableModel().getRowCount() > 0) {
                formDetalj.setMode(Consts.READONLY);
                poveziSaGrid();
                formDetalj.reload();
            }
        }

    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Runs printMatricni on a new thread, under a progress handle.
     */
    private void otvoriKarticu2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu2ActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                printMatricni();
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticu2ActionPerformed

    /**
     * Runs pripremiEbanking on a new thread. It uses a system progress handle, unlike the other
     * jobs.
     */
    private void otvoriKarticu3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu3ActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                pripremiEbanking();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticu3ActionPerformed

    private void brojRacunaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_brojRacunaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            datumRacuna.requestFocus();
        }
    }//GEN-LAST:event_brojRacunaKeyReleased

    private void datumRacunaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumRacunaFocusGained
        // Clearing the flag re-arms the caret jump for the next key press in datumRacuna.
        prviDatumRacuna = 0;
    }//GEN-LAST:event_datumRacunaFocusGained

    private void datumRacunaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumRacunaKeyPressed
        // Same first-key caret jump as prviDatum, tracked by its own flag.
        if (prviDatumRacuna == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumRacuna = 1;
        }
    }//GEN-LAST:event_datumRacunaKeyPressed

    private void datumRacunaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumRacunaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dpo.requestFocus();
        }
    }//GEN-LAST:event_datumRacunaKeyReleased

    /**
     * Resets the dpo flag, so the next key press moves the caret to the start.
     */
    private void dpoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_dpoFocusGained
        prviDatumDpo = 0;
    }//GEN-LAST:event_dpoFocusGained

    private void dpoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_dpoKeyPressed
        // Same first-key caret jump, tracked by the dpo flag.
        if (prviDatumDpo == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumDpo = 1;
        }
    }//GEN-LAST:event_dpoKeyPressed

    private void dpoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_dpoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            datumKnjizenja.requestFocus();
        }
    }//GEN-LAST:event_dpoKeyReleased

    /**
     * Resets the datumKnjizenja flag, so the next key press moves the caret to the start.
     */
    private void datumKnjizenjaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumKnjizenjaFocusGained
        prviDatumKnjizenja = 0;
    }//GEN-LAST:event_datumKnjizenjaFocusGained

    private void datumKnjizenjaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKnjizenjaKeyPressed
        // Same first-key caret jump, tracked by the datumKnjizenja flag.
        if (prviDatumKnjizenja == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumKnjizenja = 1;
        }
    }//GEN-LAST:event_datumKnjizenjaKeyPressed

    private void datumKnjizenjaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKnjizenjaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            valuta.requestFocus();
        }
    }//GEN-LAST:event_datumKnjizenjaKeyReleased

    /**
     * Resets the valuta flag, so the next key press moves the caret to the start.
     */
    private void valutaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_valutaFocusGained
        prviDatumValuta = 0;
    }//GEN-LAST:event_valutaFocusGained

    private void valutaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_valutaKeyPressed
        // Same first-key caret jump, tracked by the valuta flag.
        if (prviDatumValuta == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumValuta = 1;
        }
    }//GEN-LAST:event_valutaKeyPressed

    private void valutaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_valutaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            comboBoxObelezen.requestFocus();
        }
    }//GEN-LAST:event_valutaKeyReleased

    private void iznos1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_iznos1KeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            sifraPlacanja.requestFocus();
        }
    }//GEN-LAST:event_iznos1KeyReleased

    /**
     * Asks for a percentage as free text and passes the raw string to
     * gridController.umanjiZaProcenat; cancelling the input dialog passes null. This runs on the
     * event thread, and the grid is then cleared and reloaded.
     */
    private void stampa3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa3ActionPerformed
        String procenat = JOptionPane.showInputDialog("Procenat");
        gridController.umanjiZaProcenat(procenat);
        gridStavkeRacun.clearData();
        gridStavkeRacun.reloadData();
    }//GEN-LAST:event_stampa3ActionPerformed

    /**
     * Runs stampaPrilogaUzPlacanje on a new thread, under a progress handle.
     */
    private void stampa4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa4ActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaPrilogaUzPlacanje();

                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa4ActionPerformed

    /**
     * Same as the due-date picker, but the list is filled from every partner the partner combo
     * currently holds.
     */
    private void odaberiPartnere1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnere1ActionPerformed
        napuniZaSelektovanjeSvi();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: 1");
        }
    }//GEN-LAST:event_odaberiPartnere1ActionPerformed

    private void pripremiIzvodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pripremiIzvodActionPerformed

        // push copies the header controls into the value object, so the null check sees the
        // payment date as it is shown. Without a date, nothing is passed to napraviIzvodGk.
        formZaglavljeKartica.push();
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        if (vo.getDatumPlacanja() == null) {
            OptionPane.showMessageDialog(this,
                    "Nije uneli datum plaćanja !!!",
                    "Ais-Pmm poruka za vas",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }


        gridController.napraviIzvodGk();
    }//GEN-LAST:event_pripremiIzvodActionPerformed

    private void saveButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButton2ActionPerformed

    }//GEN-LAST:event_saveButton2ActionPerformed

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        gridStavkeRacun.clearData();
        gridStavkeRacun.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed
    private org.openswing.swing.client.TextControl adresaPartnera;
    private org.openswing.swing.client.TextControl adresaPartnera1;
    private org.openswing.swing.client.TextControl brojRacuna;
    private org.openswing.swing.table.columns.client.CheckBoxColumn checkBoxColumn1;
    private org.openswing.swing.client.ComboBoxControl comboBoxObelezen;
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn2;
    private org.openswing.swing.client.DateControl datmPlacanja;
    private org.openswing.swing.client.DateControl datumKnjizenja;
    private org.openswing.swing.client.DateControl datumRacuna;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private javax.swing.JButton detaljPartnera;
    private org.openswing.swing.client.DateControl dpo;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn evidencijaId;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.form.client.Form formDetalj;
    private org.openswing.swing.form.client.Form formZaglavljeKartica;
    private org.openswing.swing.client.GridControl gridStavkeRacun;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.client.NumericControl iznos;
    private org.openswing.swing.client.NumericControl iznos1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.ComboBoxVOControl kontoId;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl12;
    private org.openswing.swing.client.LabelControl labelControl13;
    private org.openswing.swing.client.LabelControl labelControl14;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.TextControl mestoPartnera;
    private org.openswing.swing.client.TextControl modelPartner;
    private org.openswing.swing.client.TextControl modelSubjekt;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.TextControl nazivPartnera;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.NumericControl numericControl5;
    private org.openswing.swing.client.NumericControl numericControl9;
    private javax.swing.JButton odaberiPartnere;
    private javax.swing.JButton odaberiPartnere1;
    private org.openswing.swing.client.TextControl odabrano;
    private javax.swing.JButton otvoriKarticu;
    private javax.swing.JButton otvoriKarticu1;
    private javax.swing.JButton otvoriKarticu2;
    private javax.swing.JButton otvoriKarticu3;
    private org.openswing.swing.client.ComboBoxVOControl partner;
    private org.openswing.swing.client.TextControl pozivSubjekt;
    private org.openswing.swing.client.TextControl pozivSubjekt1;
    private javax.swing.JButton pripremiIzvod;
    private org.openswing.swing.client.DateControl prviDatum;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.client.TextControl sifraPartnera;
    private org.openswing.swing.client.TextControl sifraPlacanja;
    private javax.swing.JButton stampa3;
    private javax.swing.JButton stampa4;
    private javax.swing.JButton stampajKarticu;
    private org.openswing.swing.client.ComboBoxControl statusPregleda;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    private org.openswing.swing.client.TextControl tekuciRacun;
    private org.openswing.swing.client.TextControl tekuciRacunSubjekt;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private javax.swing.JButton traziPartnera;
    private javax.swing.JButton traziPartnera1;
    private org.openswing.swing.client.DateControl valuta;
    private org.openswing.swing.client.TextControl valutaPlacanja;
    private org.openswing.swing.client.LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables

    public final void poveziSaGrid() {
        // The key set holds only placanjeTabelaId. linkGrid uses it to match the form to the
        // selected grid row, and it also receives the navigator bar.
        pkTransakcije = new HashSet();
        pkTransakcije.add("placanjeTabelaId");
        formDetalj.linkGrid(gridStavkeRacun, pkTransakcije, true, true, true, navigatorBar1);

    }

    /**
     * nakon successful insert, stavlja detalj u copy,
     * a u slucaju unosa pogresnih podataka ostace moguce da se
     * odabere ponovo mode insert
     */
    public void snimiPodatkeDetalj() {

        // The mode is read before save, so the INSERT test refers to the mode the user saved from.
        // After a successful save begun in INSERT, copy() starts the next entry from the saved
        // values and focus returns to the partner code.
        int modeForme = formDetalj.getMode();

        if (formDetalj.save()) {
            if (modeForme == Consts.INSERT) {
                formDetalj.copy();
                sifraPartnera.requestFocus();

            }
        } else {
            // When the save fails, the form is left as it is and focus returns to the partner code
            // for another try.
            OptionPane.showMessageDialog(this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            sifraPartnera.requestFocus();
        }

    }

    /**
     * Sums iznos and iznosRacuna over the rows loaded in the grid, skipping null values, into one
     * row whose mestoPartnera reads Ukupno. Example: iznos values of 100.00, null and 50.25 give
     * 150.25. An empty grid gives 0 for both totals.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        PlacanjeObavezaGridVO vo = new PlacanjeObavezaGridVO();
        vo.setMestoPartnera("Ukupno");
        BigDecimal totalIznos = new BigDecimal(0);
        BigDecimal totalIznosRacuna = new BigDecimal(0);

        for (int i = 0; i < gridStavkeRacun.getVOListTableModel().getRowCount(); i++) {
            // Rows must be PlacanjeObavezaGridVO, the value object class set on the grid.
            PlacanjeObavezaGridVO testVO = (PlacanjeObavezaGridVO) gridStavkeRacun.getVOListTableModel().getObjectForRow(i);

            if (testVO.getIznos() != null) {
                totalIznos = totalIznos.add(testVO.getIznos());
            }
            if (testVO.getIznosRacuna() != null) {
                totalIznosRacuna = totalIznosRacuna.add(testVO.getIznosRacuna());
            }
        }
        vo.setIznos(totalIznos);
        vo.setIznosRacuna(totalIznosRacuna);
        rows.add(vo);
        return rows;
    }

    /**
     * Compiles and fills the PrilogUzNalogZaPlacanje report for the header's subject, konto and
     * payment date while the timer shows elapsed time, then lets the user preview it, print it or
     * skip it. A JRException at any step is logged at SEVERE and nothing is shown.
     */
    public void stampaKartice() {
        try {
            // Two minimum integer digits make the label read 02:05 rather than 2:5.
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Swing timer firing every 1000 ms on the event thread. Example: 125000 ms elapsed
            // gives minutes = 125000/1000/60 = 2 and seconds = (125000 % 60000)/1000 = 5, shown as
            // 02:05. An initial delay of 0 writes 00:00 at once.
            Timer tim = new Timer(1000, new ActionListener() { // msDelay

                public void actionPerformed(ActionEvent e) {

                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 1000 / 60);
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));

                }

            });
            tim.setInitialDelay(0);
            tim.start();
            PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                    getVOModel().getValueObject();
            // This panel's lists are overwritten with the current dialog selection. Each instance
            // of this panel keeps its own selection.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);

                // Report parameters: subject id, konto id and payment date from the header, plus
                // two folder paths from RetreiveFileStream under the keys SUBREPORT_DIR and
                // LOGO_DIR.
                Map<String, Object> params = new HashMap<String, Object>();

                params.put("subjekt", vo.getSubjektiId());
                params.put("konto", vo.getKontoId());
                params.put("datumplacanja", vo.getDatumPlacanja());
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/PrilogUzNalogZaPlacanje.jrxml");

                // The .jrxml template is compiled on every run, then filled over a connection from
                // Konekcija.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

                // The timer stops once the fill is done, before the output choice, so the label
                // keeps the time the fill took.
                tim.stop();
                int response = javax.swing.JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                // YES opens a preview window. NO prints at once without a print dialog, which is
                // what the false argument means. CANCEL, or closing the dialog, does nothing.
                switch (response) {
                    case javax.swing.JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case javax.swing.JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case javax.swing.JOptionPane.CANCEL_OPTION:
                        break;
                }

            } finally {
                // Runs whether compiling, filling or output ended normally or threw.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }

        } catch (JRException ex) {
            java.util.logging.Logger.getLogger(PlacanjeObavezaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as stampaKartice, for the PrilogZaPlacanje template. The parameters add the
     * subject and konto names and the due date (valuta), and pass the payment date under the key
     * placanje.
     */
    public void stampaPrilogaUzPlacanje() {
        try {
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() { // msDelay

                public void actionPerformed(ActionEvent e) {

                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 1000 / 60);
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));

                }

            });
            tim.setInitialDelay(0);
            tim.start();
            PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                    getVOModel().getValueObject();
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners = "";
            if (grupaPartner.size() > 0) {
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                grupaPartners = "(" + vo.getPartneriId() + ")";
            }
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);

                Map<String, Object> params = new HashMap<String, Object>();

                // Parameter keys the template must declare: subjekt, nazivsubjekta, konto,
                // nazivkonta, valuta, placanje, SUBREPORT_DIR and LOGO_DIR.
                params.put("subjekt", vo.getSubjektiId());
                params.put("nazivsubjekta", vo.getKratakNaziv());
                params.put("konto", vo.getKontoId());
                params.put("nazivkonta", vo.getNazivKonta());
                params.put("valuta", vo.getValuta());
                params.put("placanje", vo.getDatumPlacanja());
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/PrilogZaPlacanje.jrxml");

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

                // Stops the timer after the fill and before the output choice.
                tim.stop();
                int response = javax.swing.JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                // YES previews, NO prints without a dialog, and CANCEL or closing does nothing.
                switch (response) {
                    case javax.swing.JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case javax.swing.JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case javax.swing.JOptionPane.CANCEL_OPTION:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }

        } catch (JRException ex) {
            java.util.logging.Logger.getLogger(PlacanjeObavezaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Receives the key picked in the partner list. It scans the partner combo's loaded rows one by
     * one and selects the first row with that id. On a match, the id is also written into the
     * header value object. If no row matches, a message naming the konto is shown and the
     * selection stays as it was.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        for (int i = 0; i < brojRedova; i++) {
            // The combo's rows are PartneriLookupVO, the class set on it in the constructor.
            PartneriLookupVO voc = (PartneriLookupVO) partner.getComboBox().getModel().getElementAt(i);
            {
                if (voc.getPartneriId() == primKey) {
                    partner.setSelectedIndex(i);
                    nasao = 1;
                    break;
                }

            }
        }
        // jdlg is disposed only on a match and only when it is set.
        if (nasao == 1) {
            vo.setPartneriId(primKey);
            if (jdlg != null) {
                jdlg.dispose();
            }
        } else {
            OptionPane.showMessageDialog(jdlg,
                    "Partner nema promena\n za odabran konto\n"
                    + "\n" + vo.getNazivKonta() + "\n",
                    "AisPmm (poruka)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Rebuilds the partner picker from the function izbor_partnera_promet_valuta, using the
     * header's subject, konto and due date. A first dialog picks the label style.
     */
    public void napuniZaSelektovanje() {

        Object[] options = {"Šifra", "Naziv"};
        // Answer 0 (Šifra) gives labels of the form code-name ( obligation ), for example 001-Abc
        // ( 1500.00 ). Any other answer, including -1 from closing the dialog, gives name (
        // obligation ).
        int response = JOptionPane.showOptionDialog(null,
                "Izaberi punjenje\n",
                "Punjenje izbora",
                JOptionPane.NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options,
                options[0]);

        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        // The old dialog's picks and both lists are cleared before the query, so labels and keys
        // stay aligned from index 0.
        seld.clearDestinationListModel();
        nazivPartner.clear();
        idPartner.clear();
        // The function takes the subject id, konto id and due date. Columns 1 to 4 hold the
        // partner id, code, short name and obligation.
        String upit = "SELECT o_id_partner,o_partneri_sifra,o_kratak_naziv,o_obaveza FROM izbor_partnera_promet_valuta(?,?,?)";
        try {
            PreparedStatement pst = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pst.setObject(1, vo.getSubjektiId());
            pst.setString(2, vo.getKontoId());
            pst.setDate(3, vo.getValuta());
            ResultSet rest = pst.executeQuery();
            while (rest.next()) {
                if (response == 0) {
                    nazivPartner.add(rest.getString(2).trim() + "-" + rest.getString(3).trim() + " ( ".concat(rest.getString(4).trim()).concat(" )"));
                } else {
                    nazivPartner.add(rest.getString(3).trim() + " ( ".concat(rest.getString(4).trim()).concat(" )"));
                }
                idPartner.add(rest.getInt(1));
            }
        } catch (SQLException ex) {
            // On SQLException the rows read so far stay in the lists, and the dialog is still
            // built from them.
            Logger.getLogger(PlacanjeObavezaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);

        // A new dialog replaces seld, so earlier picks are dropped and every later reader of seld
        // sees this one.
        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        // Centres the 1000 x 600 dialog on the bounds of its screen. On a 1920 x 1080 screen the
        // corner lands at (960 - 500, 540 - 300) = (460, 240).
        int sirina = 1000;
        int visina = 600;
        seld.setSize(new java.awt.Dimension(sirina, visina));
        bounds = seld.getGraphicsConfiguration().getBounds();

        seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2,
                (int) bounds.getHeight() / 2 - visina / 2);
    }

    /**
     * Builds the same picker without a query, from the rows the partner combo currently holds.
     * Labels take the form code-name-place or name [place], for example 001-Abc-Xyz or Abc [Xyz].
     */
    public void napuniZaSelektovanjeSvi() {

        Object[] options = {"Šifra", "Naziv"};
        int response = JOptionPane.showOptionDialog(null,
                "Izaberi punjenje\n",
                "Punjenje izbora",
                JOptionPane.NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options,
                options[0]);

        // The old picks and both lists are cleared first, so label i and key i come from the same
        // combo row.
        seld.clearDestinationListModel();
        nazivPartner.clear();
        idPartner.clear();

        int brojRedova = partner.getRowCount();
        for (int i = 0; i < brojRedova; i++) {
            PartneriLookupVO voc = (PartneriLookupVO) partner.getComboBox().getModel().getElementAt(i);
            // A partner with no place is shown with an empty place.
            String mesto = voc.getMesto() == null ? "" : voc.getMesto().trim();
            if (response == 0) {
                nazivPartner.add(voc.getPartneriSifra().trim() + "-" + voc.getKratakNaziv().trim() + "-".concat(mesto));
            } else {
                nazivPartner.add(voc.getKratakNaziv().trim() + " [".concat(mesto.concat("]")));
            }
            idPartner.add(voc.getPartneriId());
        }
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);

        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        int sirina = 1000;
        int visina = 600;
        seld.setSize(new java.awt.Dimension(sirina, visina));
        // Centres the dialog on the bounds of its screen, the same way as the due-date picker.
        bounds = seld.getGraphicsConfiguration().getBounds();

        seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2,
                (int) bounds.getHeight() / 2 - visina / 2);
    }

    /**
     * Builds the payment table in the database. After a confirmation and a choice of variant, it
     * calls the matching stored procedure with the subject, konto, picked partner keys and due
     * date, then reloads the grid. It runs on the thread started by otvoriKarticu1.
     */
    private void napuniTabelu() {
        int izbor = OptionPane.showConfirmDialog(this,
                "Da li Formirate tabelu ?", "Plaćanje", 
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        // Any answer other than YES_OPTION stops here, including closing the dialog, which
        // returns -1.
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }

        // The variants map by index: 0 placanje_obaveza, 1 placanje_obaveza_suma_valuta, 2
        // placanje_obaveza_promet, 3 placanje_obaveza_promet_valuta. Closing the dialog returns -1
        // and ends the method before the timer or any call.
        Object[] options = {"Stavke", "Stavke Suma", "Promet", "Promet Val"};
        int response = JOptionPane.showOptionDialog(null,
                "Plaćanje obaveza\n",
                "Plaćanje obaveza",
                JOptionPane.NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options,
                options[0]);
        if (response == JOptionPane.CLOSED_OPTION) {
            return;
        }
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        // Same elapsed-time timer as in stampaKartice, started before the procedure runs.
        final long start = System.currentTimeMillis();
        vremeStampe.setForeground(Color.red);
        vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Timer tim = new Timer(1000, new ActionListener() { // msDelay

            public void actionPerformed(ActionEvent e) {

                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 1000 / 60);
                int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));

            }

        });
        tim.setInitialDelay(0);
        tim.start();
        CallableStatement call = null;
        try {
            PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                    getVOModel().getValueObject();
            // The wait dialog stays up while the procedure runs and is hidden both on success and
            // on SQLException.
            WaitDialog.setPoruka("Formiram tabelu...");
            WaitDialog.showDialog();
            if (response == 0) {
                call = conn.prepareCall("{call placanje_obaveza(?,?,?,?)}");
            }
            if (response == 1) {
                call = conn.prepareCall("{call placanje_obaveza_suma_valuta(?,?,?,?)}");
            }
            if (response == 2) {
                call = conn.prepareCall("{call placanje_obaveza_promet(?,?,?,?)}");
            }
            if (response == 3) {
                call = conn.prepareCall("{call placanje_obaveza_promet_valuta(?,?,?,?)}");
            }
            // The subject id is bound with setInt, and the konto id as a string.
            call.setInt(1, vo.getSubjektiId());
            call.setString(2, vo.getKontoId());
            String grupaPartners;
            // The picked keys become one list string. An ArrayList [3, 17, 42] prints as [3, 17,
            // 42] and becomes (3, 17, 42). With no picks the string is (0). The procedure receives
            // this text as its third argument.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            if (grupaPartner.size() > 0) {
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                grupaPartners = "(0)";
            }
            call.setString(3, grupaPartners);
            call.setDate(4, vo.getValuta());
            call.executeQuery();
            WaitDialog.hideDialog();

            // The grid is reloaded only after the procedure returns, so it shows the table the
            // procedure just built.
            gridStavkeRacun.clearData();
            gridStavkeRacun.reloadData();

            tim.stop();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            tim.stop();
            Exceptions.printStackTrace(ex);
        } finally {
            // Closes the call and commits conn whether the procedure succeeded or threw. Errors
            // from these two steps are ignored.
            try {
                if (call != null) {
                    call.close();
                }
                conn.commit();
            } catch (SQLException ignore) {
            }

        }

    }

    /**
     * Asks for a port in LptPortDialog and stores it in izabranPort. Printing happens only when
     * the port dialog's potvrda is 1 and the user then answers OK to the confirmation, which names
     * the chosen port.
     */
    private void printMatricni() {
        LptPortDialog racdlg = new LptPortDialog(null, true);

        // Places the dialog's top-left corner 200 px left of and 75 px above the centre of this
        // panel's screen.
        Rectangle boundsn = this.getGraphicsConfiguration().getBounds();

        racdlg.setLocation((int) boundsn.getWidth() / 2 - 200,
                (int) boundsn.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        izabranPort = racdlg.getNazivPorta();
        String poruka = "Izabran port: " + izabranPort + "\n\n" +
                "Štampate dokument ?\n\n";
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Štampa dokumenta", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {

                    stampaNalogaMatricni();
                } catch (FileNotFoundException ex) {
                    // A FileNotFoundException from opening the port path is reported, and nothing
                    // is printed.
                    Exceptions.printStackTrace(ex);
                }

            }

        }
    }

    /**
     * Writes one text block for each marked row of placanje_tabela for the header's subject and
     * konto, in partner-name then due-date order, to the chosen port. Fields are placed by padding
     * with spaces.
     */
    private void stampaNalogaMatricni() throws FileNotFoundException {
        SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy");
        // izabranPort is opened as a file path. If that fails, the FileNotFoundException
        // propagates before any query runs.
        PrintStream ps = new PrintStream(new FileOutputStream(izabranPort));

        int iCHR18Val = 18;
        char cCHR18 = (char) iCHR18Val;
        int iCHR15Val = 15;
        char cCHR15 = (char) iCHR15Val;
        int iCHR12Val = 12;
        char cCHR12 = (char) iCHR12Val;
        int iESCVal = 27;
        char cESCVal = (char) iESCVal;
        int iCHR77Val = 77;
        char cCHR77 = (char) iCHR77Val;
        int iCHR80Val = 80;
        char cCHR80 = (char) iCHR80Val;
        // prazno.substring(0, n) supplies n spaces of padding, up to 80.
        char[] fill = new char[80];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        char[] fill3 = new char[136];
        Arrays.fill(fill3, ' ');
        String prazno200 = new String(fill3);

        char[] fill1 = new char[80];
        Arrays.fill(fill1, '-');
        String crtica = new String(fill1);
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();

        // Result columns: 1 to 3 are the subject name, place and pib; 4 to 6 the partner name,
        // place and pib; 7 to 9 the purpose, payment code and payment currency; 10 the amount; 11
        // to 13 the subject account, model and reference; 14 to 16 the partner account, model and
        // reference.
        String query = "SELECT subjekti.kratak_naziv as naziv_subjekta,subjekti.mesto as mesto_subjekta,subjekti.pib as pib_subjekta,partneri.kratak_naziv as naziv_partnera,partneri.mesto as mesto_partnera,partneri.pib as pib_partnera,placanje_tabela.svrha_placanja,placanje_tabela.sifra_placanja,placanje_tabela.valuta_placanja,placanje_tabela.iznos,placanje_tabela.tekuci_racun_subjekt,placanje_tabela.model_subjekt,placanje_tabela.poziv_subjekt,placanje_tabela.tekuci_racun,placanje_tabela.model_partner,placanje_tabela.poziv_partner FROM placanje_tabela, partneri,subjekti " +
                "WHERE placanje_tabela.subjekti_id = ? AND placanje_tabela.konto_id = ? AND placanje_tabela.obelezen = 1 AND partneri.partneri_id = placanje_tabela.partneri_id AND subjekti.subjekti_id = placanje_tabela.subjekti_id " +
                "ORDER BY partneri.kratak_naziv, placanje_tabela.valuta";

        String red1;
        String red2;


        PreparedStatement stmt;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setString(2, vo.getKontoId());
            ResultSet rset = stmt.executeQuery();
            while (rset.next()) {
                    // A subject name over 35 characters is split at 20 into two 20-wide pieces;
                    // the second piece is cut at index 40, and both are padded if short. Example:
                    // a 50-character name gives red1 = characters 0 to 19 and red2 = characters 20
                    // to 39 plus 22 spaces. In both branches the payment code therefore starts at
                    // column 42.
                    String naz = rset.getString(1);
                    if (naz.length() > 35) {
                        String pomnaziv = naz.substring(0, 20);
                        if (pomnaziv.length() < 20) {
                            int duzinaPrazno = 20 - pomnaziv.length();
                            String stringSredina = prazno.substring(0, duzinaPrazno);
                            red1 = pomnaziv + stringSredina;
                        } else {
                            red1 = pomnaziv;
                        }

                        pomnaziv = naz.substring(20, Math.min(naz.length(), 40));
                        if (pomnaziv.length() < 20) {
                            int duzinaPrazno = 20 - pomnaziv.length();
                            String stringSredina = prazno.substring(0, duzinaPrazno);
                            red2 = pomnaziv + stringSredina;
                        } else {
                            red2 = pomnaziv;
                        }

                        red2 = red2 + (prazno.substring(0, 22));

                        // A missing payment code or currency becomes three spaces. Shorter values
                        // are padded to 3; longer ones pass through uncut and push the rest of the
                        // line right.
                        String sSifraPlacanja = rset.getString(8);
                        if (sSifraPlacanja == null) {
                            sSifraPlacanja = prazno.substring(0, 3);
                        }
                        if (sSifraPlacanja.length() < 3) {
                            int duzinaPrazno = 3 - sSifraPlacanja.length();
                            String stringSredina = prazno.substring(0, duzinaPrazno);
                            sSifraPlacanja = sSifraPlacanja + stringSredina;
                        }
                        red2 = red2 + sSifraPlacanja;
                        red2 = red2 + (prazno.substring(0, 4));

                        String sValutaPlacanja = rset.getString(9);
                        if (sValutaPlacanja == null) {
                            sValutaPlacanja = prazno.substring(0, 3);
                        }
                        if (sValutaPlacanja.length() < 3) {
                            int duzinaPrazno = 3 - sValutaPlacanja.length();
                            String stringSredina = prazno.substring(0, duzinaPrazno);
                            sValutaPlacanja = sValutaPlacanja + stringSredina;
                        }
                        red2 = red2 + sValutaPlacanja;
                        // The amount is formatted with %16.2f in the default locale and trimmed,
                        // so its decimal separator follows that locale and its width varies. It
                        // follows three spaces and an equals sign.
                        red2 = red2 + "   =" + (String.format("%16.2f", rset.getBigDecimal(10))).trim();
                    } else {
                        // A name of up to 35 characters is padded to 35 on one line, and red2
                        // starts with 42 spaces, keeping the code at column 42.
                        int duzinaPrazno = 35 - naz.length();
                        String stringSredina = prazno.substring(0, duzinaPrazno);
                        red1 = naz + stringSredina;
                        red2 = (prazno.substring(0, 42));


                        String sSifraPlacanja = rset.getString(8);
                        if (sSifraPlacanja == null) {
                            sSifraPlacanja = prazno.substring(0, 3);
                        }
                        if (sSifraPlacanja.length() < 3) {
                            duzinaPrazno = 3 - sSifraPlacanja.length();
                            stringSredina = prazno.substring(0, duzinaPrazno);
                            sSifraPlacanja = sSifraPlacanja + stringSredina;
                        }
                        red2 = red2 + sSifraPlacanja;
                        red2 = red2 + (prazno.substring(0, 4));

                        String sValutaPlacanja = rset.getString(9);
                        if (sValutaPlacanja == null) {
                            sValutaPlacanja = prazno.substring(0, 3);
                        }
                        if (sValutaPlacanja.length() < 3) {
                            duzinaPrazno = 3 - sValutaPlacanja.length();
                            stringSredina = prazno.substring(0, duzinaPrazno);
                            sValutaPlacanja = sValutaPlacanja + stringSredina;
                        }
                        red2 = red2 + sValutaPlacanja;
                        red2 = red2 + "   =" + (String.format("%16.2f", rset.getBigDecimal(10))).trim();

                    }
                    // The two name lines go out first, then the subject's place on its own line
                    // and a blank line.
                    ps.println(red1);
                    ps.println(red2);

                    String mesto = rset.getString(2);
                    ps.println(mesto);
                    ps.println();
                    // The subject account is printed from column 42.
                    String ziroPartner = rset.getString(11);
                    String sK = prazno.substring(0, 42) + ziroPartner;
                    ps.println(sK);
                    // A null purpose becomes 40 spaces. Over 40 characters it splits into two
                    // lines, the second cut at index 79, so it holds at most 39 more characters.
                    // Otherwise one line is followed by a blank line, so the purpose always takes
                    // two lines.
                    String sSvrhaPlacanja = rset.getString(7);
                    if (sSvrhaPlacanja == null) {
                        sSvrhaPlacanja = prazno.substring(0, 40);
                    }
                    if (sSvrhaPlacanja.length() > 40) {
                        String prviRed = sSvrhaPlacanja.substring(0, 40);
                        String drugiRed = sSvrhaPlacanja.substring(40, Math.min(sSvrhaPlacanja.length(), 79));
                        ps.println(prviRed);
                        ps.println(drugiRed);
                    } else {
                        ps.println(sSvrhaPlacanja);
                        ps.println();
                    }

                    // The subject model is padded to 3 and printed at column 42, followed by 4
                    // spaces and the reference.
                    String sModelSubjekt = rset.getString(12);
                    String sPozivSubjekt = rset.getString(13);
                    if (sModelSubjekt == null) {
                        sModelSubjekt = prazno.substring(0, 3);
                    }
                    if (sModelSubjekt.length() < 3) {
                        int duzinaPrazno = 3 - sModelSubjekt.length();
                        String stringSredina = prazno.substring(0, duzinaPrazno);
                        sModelSubjekt = sModelSubjekt + stringSredina;
                    }
                    sK = prazno.substring(0, 42) + sModelSubjekt + prazno.substring(0, 4) + sPozivSubjekt;
                    ps.println(sK);
                    // A null partner name becomes empty. Over 35 characters, the first 20 are
                    // followed by 21 spaces and the partner account, and the rest up to index 40
                    // goes on the next line. Otherwise the name is padded to 35, followed by 7
                    // spaces and the account, which starts at column 42, and the second line is
                    // empty.
                    String nazivPart = rset.getString(4);
                    if (nazivPart == null) {
                        nazivPart = "";
                    }
                    String trPartner = rset.getString(14);
                    if (nazivPart.length() > 35) {
                        String pomnaziv = nazivPart.substring(0, 20);
                        if (pomnaziv.length() < 20) {
                            int duzinaPrazno = 20 - pomnaziv.length();
                            String stringSredina = prazno.substring(0, duzinaPrazno);
                            red1 = pomnaziv + stringSredina;
                        } else {
                            red1 = pomnaziv;
                        }
                        red1 = red1 + (prazno.substring(0, 21)) + trPartner;
                        red2 = nazivPart.substring(20, Math.min(nazivPart.length(), 40));
                    } else {
                        int duzinaPrazno = 35 - nazivPart.length();
                        String stringSredina = prazno.substring(0, duzinaPrazno);
                        red1 = nazivPart + stringSredina + prazno.substring(0, 7) + trPartner;
                        red2 = "";
                    }
                    ps.println(red1);
                    ps.println(red2);

                    // Partner place, then the partner model and reference line laid out like the
                    // subject's, then two blank lines.
                    String mesPart = rset.getString(5);
                    ps.println(mesPart);
                    String sModelPartner = rset.getString(15);
                    String sPozivPartner = rset.getString(16);
                    if (sModelPartner == null) {
                        sModelPartner = prazno.substring(0, 3);
                    }
                    if (sModelPartner.length() < 3) {
                        int duzinaPrazno = 3 - sModelPartner.length();
                        String stringSredina = prazno.substring(0, duzinaPrazno);
                        sModelPartner = sModelPartner + stringSredina;
                    }
                    sK = prazno.substring(0, 42) + sModelPartner + prazno.substring(0, 4) + sPozivPartner;
                    ps.println(sK);
                    ps.println();
                    ps.println();

                    // Place and date line: 16 spaces, then place,date padded to 40, then the date
                    // again. The date uses dd.MM.yyyy, or is empty when no payment date is set.
                    // Example: an 8-character place, the comma and a 10-character date make 19
                    // characters, padded with 21 spaces.
                    String mestoNaloga = rset.getString(2);
                    if (mestoNaloga == null) {
                        mestoNaloga = "";
                    }
                    String sDatumPlacanja;
                    if (vo.getDatumPlacanja() == null) {
                        sDatumPlacanja = "";
                    } else {
                        sDatumPlacanja = SDF.format(vo.getDatumPlacanja());
                    }

                    String mestoDatum = mestoNaloga + "," + sDatumPlacanja;
                    if (mestoDatum.length() < 40) {
                        int duzinaPrazno = 40 - mestoDatum.length();
                        String stringSredina = prazno.substring(0, duzinaPrazno);
                        mestoDatum = mestoDatum + stringSredina;
                    }

                    sK = prazno.substring(0, 16) + mestoDatum + sDatumPlacanja;
                    ps.println(sK);
                    // Six blank lines close each block before the next row.
                    ps.println();
                    ps.println();
                    ps.println();
                    ps.println();
                    ps.println();
                    ps.println();

                }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The port stream is closed and conn committed whether the query succeeded or
                // failed; a commit error is reported.
                ps.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }

    }

    /**
     * Pushes the header, refuses to continue without a payment date, then asks for one of two file
     * layouts. Answers 0 and 1 go to izaberiFajl with the same index. Prekid (2), or closing the
     * dialog (-1), ends without a file.
     */
    private void pripremiEbanking() {
        formZaglavljeKartica.push();
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        if (vo.getDatumPlacanja() == null) {
            OptionPane.showMessageDialog(this,
                    "Nije uneli datum plaćanja !!!",
                    "Ais-Pmm poruka za vas",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Object[] options = {"FX-CLIENT", " HALCOM", "Prekid"};
        int response = JOptionPane.showOptionDialog(null,
                "Izaberi prenos\n",
                "Prenos naloga u e_banking",
                JOptionPane.NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options,
                options[0]);
        switch (response) {
            case 0:
                izaberiFajl(response);

                break;
            case 1:
                izaberiFajl(response);

                break;
            default:
                break;
        }


    }

    /**
     * Asks for a save path, normalises its extension, then writes the file with snimiFxClient for
     * vrsta 0 or snimiHalcom for vrsta 1. Cancelling the chooser leaves file null, and the method
     * returns without writing.
     */
    public void izaberiFajl(int vrsta) {

        SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
        sftxt.getIzbor().setApproveButtonText("Sačuvaj");
        File file = null;
        int respfil = sftxt.getIzbor().showSaveDialog(null);
        if (respfil == JFileChooser.APPROVE_OPTION) {
            if (sftxt.getIzbor().getSelectedFile() != null) {

                String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
                // Extension rule over the whole path: a path containing .txt after its first
                // character is cut right after the first .txt, so izvod.txt.old becomes izvod.txt.
                // A path with no dot gets .txt appended, so izvod becomes izvod.txt. A path with a
                // dot but no .txt, such as izvod.csv, is kept as typed.
                int tackaTxt = imeFajla.indexOf(".txt");
                int tacka = imeFajla.indexOf(".");
                if (tackaTxt > 0) {
                    imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");
                } else if (tacka == -1) {
                    imeFajla = imeFajla.concat(".txt");
                }

                file = new File(imeFajla);
            }
        }
        if (file == null) {
            return;
        }

        switch (vrsta) {
            case 0:
                snimiFxClient(file);

                break;
            case 1:
                snimiHalcom(file);
                break;
            default:
                break;
        }

    }

    /**
     * Writes the first layout. It first writes one header line for each distinct subject account
     * among the marked rows, carrying the count and total of that account's marked rows. It then
     * writes one line for each marked row. Every field is fixed width, padded with spaces or zeros
     * and cut to size.
     */
    private void snimiFxClient(File file) {
        FxClientDialog racdlg = new FxClientDialog(null, true);

        bounds = this.getGraphicsConfiguration().getBounds();

        racdlg.setLocation((int) bounds.getWidth() / 2 - 200,
                (int) bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        // A potvrda of 0 from the contact dialog ends the method before the file is opened.
        if (racdlg.getPotvrda() == 0) {
            return;
        }
        String kontaktOsoba = racdlg.getKontaktOsoba();
        String telefon1 = racdlg.getTelefon1();
        String telefon2 = racdlg.getTelefon2();
        String fax = racdlg.getFax();
        String mail = racdlg.getMail();

        char[] fill = new char[80];
        char[] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");
        // Null contact fields become spaces of their field widths: 27 for the contact, 11 for each
        // phone and the fax, and 22 for the mail.
        if (kontaktOsoba == null) {
            kontaktOsoba = prazno.substring(0, 27);
        }
        if (telefon1 == null) {
            telefon1 = prazno.substring(0, 11);
        }
        if (telefon2 == null) {
            telefon2 = prazno.substring(0, 11);
        }
        if (fax == null) {
            fax = prazno.substring(0, 11);
        }
        if (mail == null) {
            mail = prazno.substring(0, 22);
        }
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        try {
            // FileWriter(file) writes in the platform default charset; snimiHalcom names its
            // charset explicitly.
            FileWriter out = new FileWriter(file);
            // Marked rows of the header's subject and konto, joined to the count and sum of marked
            // rows per subject account, subject and konto. DISTINCT leaves one row for each
            // account with its subject name, place, total and count.
            String query_glavni = "SELECT DISTINCT placanje_tabela.tekuci_racun_subjekt, subjekti.kratak_naziv as naziv_subjekta, subjekti.mesto as mesto_subjekta, a.iznos_naloga, a.broj_naloga FROM subjekti, placanje_tabela LEFT OUTER JOIN (SELECT placanje_tabela.tekuci_racun_subjekt, placanje_tabela.subjekti_id, placanje_tabela.konto_id, count(*) as broj_naloga, sum(placanje_tabela.iznos) as iznos_naloga FROM placanje_tabela WHERE placanje_tabela.obelezen = 1 GROUP BY placanje_tabela.tekuci_racun_subjekt, placanje_tabela.subjekti_id, placanje_tabela.konto_id )a ON placanje_tabela.tekuci_racun_subjekt = a.tekuci_racun_subjekt AND placanje_tabela.subjekti_id = a.subjekti_id AND placanje_tabela.konto_id = a.konto_id WHERE placanje_tabela.subjekti_id = ? AND placanje_tabela.konto_id = ? AND placanje_tabela.obelezen = 1 AND subjekti.subjekti_id = placanje_tabela.subjekti_id";

            PreparedStatement stmt;
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query_glavni);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setString(2, vo.getKontoId());
            ResultSet rset = stmt.executeQuery();

            while (rset.next()) {
                String red = "";
                // Spaces and dashes are removed from the account, which is then padded or cut to
                // 18. Example: 123-45-6 becomes 123456 followed by 12 spaces.
                String trIsplatioca = rset.getString(1);
                trIsplatioca = trIsplatioca.replace(" ", "");
                trIsplatioca = trIsplatioca.replace("-", "");
                if (trIsplatioca.length() < 18) {
                    int duzinaPrazno = 18 - trIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trIsplatioca = trIsplatioca + stringSredina;
                } else {
                    trIsplatioca = trIsplatioca.substring(0, 18);
                }
                red = red + trIsplatioca;


                // The payer name is padded or cut to 35 and the place to 20.
                String nazivIsplatioca = rset.getString(2);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;

                String mestoIsplatioca = rset.getString(3);
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                }
                red = red + mestoIsplatioca;


                String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(4));
                // Worked example with an amount of 1234.5: "%15.2f" gives "        1234.50",
                // dropping the point gives "        123450" (14 chars), left padding makes it 15,
                // and turning spaces into zeros gives "000000000123450". The amount is written in
                // hundredths with no separator. The root locale formats it with a point whatever
                // the default locale is.
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 15) {
                    int duzinaPrazno = 15 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 15);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // The count is formatted with %5.0f and its spaces turned into zeros, so 3 becomes
                // 00003. A count of more than five digits is cut to its first five.
                String brojNaloga = String.format("%5.0f", rset.getBigDecimal(5));
                brojNaloga = brojNaloga.replace(".", "");
                if (brojNaloga.length() < 5) {
                    int duzinaPrazno = 5 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    brojNaloga = stringSredina + brojNaloga;
                } else {
                    brojNaloga = brojNaloga.substring(0, 5);
                }
                brojNaloga = brojNaloga.replace(" ", "0");
                // The fixed currency text RSD follows the count.
                red = red + brojNaloga + "RSD";

                // The contact fields are padded or cut on the first row only; later rows reuse the
                // values already sized.
                if (kontaktOsoba.length() < 27) {
                    int duzinaPrazno = 27 - kontaktOsoba.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    kontaktOsoba = kontaktOsoba + stringSredina;
                } else {
                    kontaktOsoba = kontaktOsoba.substring(0, 27);
                }
                red = red + kontaktOsoba;

                if (telefon1.length() < 11) {
                    int duzinaPrazno = 11 - telefon1.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon1 = telefon1 + stringSredina;
                } else {
                    telefon1 = telefon1.substring(0, 11);
                }
                red = red + telefon1;


                if (telefon2.length() < 11) {
                    int duzinaPrazno = 11 - telefon2.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon2 = telefon2 + stringSredina;
                } else {
                    telefon2 = telefon2.substring(0, 11);
                }
                red = red + telefon2;

                if (fax.length() < 11) {
                    int duzinaPrazno = 11 - fax.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    fax = fax + stringSredina;
                } else {
                    fax = fax.substring(0, 11);
                }
                red = red + fax;

                if (mail.length() < 22) {
                    int duzinaPrazno = 22 - mail.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mail = mail + stringSredina;
                } else {
                    mail = mail.substring(0, 22);
                }
                // Every header line ends in 09. With every field at its width the line is
                // 18+35+20+15+5+3+27+11+11+11+22+2 = 180 characters, ended by a bare newline.
                red = red + mail + "09";
                out.write(red + "\n");
            }

//druga tabela
            String query = "SELECT placanje_tabela.tekuci_racun,partneri.kratak_naziv as naziv_subjekta,partneri.mesto as mesto_subjekta,placanje_tabela.model_subjekt,placanje_tabela.poziv_subjekt,placanje_tabela.sifra_placanja,placanje_tabela.svrha_placanja,placanje_tabela.iznos,placanje_tabela.model_partner,placanje_tabela.poziv_partner,partneri.adresa FROM placanje_tabela, partneri,subjekti " +
                    "WHERE placanje_tabela.subjekti_id = ? AND placanje_tabela.konto_id = ? AND placanje_tabela.obelezen = 1 AND partneri.partneri_id = placanje_tabela.partneri_id AND subjekti.subjekti_id = placanje_tabela.subjekti_id " +
                    "ORDER BY partneri.kratak_naziv, placanje_tabela.valuta";
            // Detail query: marked rows of the header's subject and konto, ordered by partner name
            // then due date. The columns are the partner account, partner name and place (aliased
            // naziv_subjekta and mesto_subjekta), subject model and reference, payment code,
            // purpose, amount, partner model and reference, and partner address.
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setString(2, vo.getKontoId());
            rset = stmt.executeQuery();

            while (rset.next()) {
                String red = "";
                // The recipient account is cleaned like the payer's: spaces and dashes removed,
                // then sized to 18.
                String trPrimaoca = rset.getString(1);
                trPrimaoca = trPrimaoca.replace(" ", "");
                trPrimaoca = trPrimaoca.replace("-", "");
                if (trPrimaoca.length() < 18) {
                    int duzinaPrazno = 18 - trPrimaoca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trPrimaoca = trPrimaoca + stringSredina;
                } else {
                    trPrimaoca = trPrimaoca.substring(0, 18);
                }
                red = red + trPrimaoca;

                String nazivIsplatioca = rset.getString(2);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;

                // The place is sized to 20 and followed by a single space.
                String mestoIsplatioca = rset.getString(3);
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                }
                red = red + mestoIsplatioca + " ";

                // A null subject model becomes one space and is then padded to 2. A longer model
                // is cut to 2, and the reference is sized to 20.
                String sModelSubjekt = rset.getString(4);
                if (sModelSubjekt == null) {
                    sModelSubjekt = prazno.substring(0, 1);
                }


                String sPozivSubjekt = rset.getString(5);

                if (sModelSubjekt.length() < 2) {
                    int duzinaPrazno = 2 - sModelSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelSubjekt = sModelSubjekt + stringSredina;
                } else {
                    sModelSubjekt = sModelSubjekt.substring(0, 2);
                }
                red = red + sModelSubjekt;

                if (sPozivSubjekt == null) {
                    sPozivSubjekt = prazno.substring(0, 20);
                }
                if (sPozivSubjekt.length() < 20) {
                    int duzinaPrazno = 20 - sPozivSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {
                    sPozivSubjekt = sPozivSubjekt.substring(0, 20);
                }
                red = red + sPozivSubjekt;

                // The payment code is sized to 3 and the purpose to 35, with null values replaced
                // by spaces of those widths.
                String sSifraPlacanja = rset.getString(6);
                if (sSifraPlacanja == null) {
                    sSifraPlacanja = prazno.substring(0, 3);
                }
                if (sSifraPlacanja.length() < 3) {
                    int duzinaPrazno = 3 - sSifraPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {
                    sSifraPlacanja = sSifraPlacanja.substring(0, 3);
                }
                red = red + sSifraPlacanja;

                String sSvrhaPlacanja = rset.getString(7);
                if (sSvrhaPlacanja == null) {
                    sSvrhaPlacanja = prazno.substring(0, 35);
                }
                if (sSvrhaPlacanja.length() < 35) {
                    int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {
                    sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);
                }
                red = red + sSvrhaPlacanja;

                // The amount uses %13.2f in the root locale with the point removed and zero
                // padding, so 1234.5 becomes 0000000123450.
                String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 13) {
                    int duzinaPrazno = 13 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 13);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // The partner model is sized to 2 and the partner reference to 20, with null
                // values replaced by spaces.
                String sModelPartner = rset.getString(9);
                if (sModelPartner == null) {
                    sModelPartner = prazno.substring(0, 2);
                }
                if (sModelPartner.length() < 2) {
                    int duzinaPrazno = 2 - sModelPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelPartner = sModelPartner + stringSredina;
                } else {
                    sModelPartner = sModelPartner.substring(0, 2);
                }
                red = red + sModelPartner;

                String sPozivPartner = rset.getString(10);
                if (sPozivPartner == null) {
                    sPozivPartner = prazno.substring(0, 20);
                }
                if (sPozivPartner.length() < 20) {
                    int duzinaPrazno = 20 - sPozivPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivPartner = sPozivPartner + stringSredina;
                } else {
                    sPozivPartner = sPozivPartner.substring(0, 20);
                }
                red = red + sPozivPartner;

                // The payment date is formatted dd/MM/yyyy with the slashes removed, giving 8
                // digits; a null date becomes 8 spaces.
                String sDatumPlacanja;
                if (vo.getDatumPlacanja() == null) {
                    sDatumPlacanja = prazno.substring(0, 8);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumPlacanja());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                // Every detail line ends in a space and 01, so the full width is
                // 18+35+20+1+2+20+3+35+13+2+20+8+3 = 180 characters.
                red = red + sDatumPlacanja + " 01";
                out.write(red + "\n");

            }
            out.close();
            // The confirmation message appears only after both loops finish and the file is
            // closed.
            OptionPane.showMessageDialog(this,
                    "Završen prenos u TXT:\n" + file.getPath(),
                    "Ais-Pmm poruka za vas",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Writes the second layout. Each distinct subject account gets two header lines, then every
     * marked row gets one line. Place fields here are 10 wide, and dates use dd/MM/yy without
     * slashes, giving 6 digits.
     */
    private void snimiHalcom(File file) {
        // Pushes the header controls into the value object again, so the date read below matches
        // the form.
        formZaglavljeKartica.push();
        char[] fill = new char[80];
        char[] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.
                getVOModel().getValueObject();
        try {

            // FileWriter pise u charset-u koji trenutno zadaje file.encoding, a podrazumevani
            // charset programa ostaje isti
            FileWriter out = new FileWriter(file, Charset.forName(System.getProperty("file.encoding")));
            String query_glavni = "SELECT DISTINCT placanje_tabela.tekuci_racun_subjekt, subjekti.kratak_naziv as naziv_subjekta, subjekti.mesto as mesto_subjekta, a.iznos_naloga, a.broj_naloga FROM subjekti, placanje_tabela LEFT OUTER JOIN (SELECT placanje_tabela.tekuci_racun_subjekt, placanje_tabela.subjekti_id, placanje_tabela.konto_id, count(*) as broj_naloga, sum(placanje_tabela.iznos) as iznos_naloga FROM placanje_tabela WHERE placanje_tabela.obelezen = 1 GROUP BY placanje_tabela.tekuci_racun_subjekt, placanje_tabela.subjekti_id, placanje_tabela.konto_id )a ON placanje_tabela.tekuci_racun_subjekt = a.tekuci_racun_subjekt AND placanje_tabela.subjekti_id = a.subjekti_id AND placanje_tabela.konto_id = a.konto_id WHERE placanje_tabela.subjekti_id = ? AND placanje_tabela.konto_id = ? AND placanje_tabela.obelezen = 1 AND subjekti.subjekti_id = placanje_tabela.subjekti_id";

            PreparedStatement stmt;
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query_glavni);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setString(2, vo.getKontoId());
            ResultSet rset = stmt.executeQuery();

            while (rset.next()) {
                String red = "";
                // The payer account is cleaned and sized to 18, the name to 35 and the place to
                // 10; the second header line reuses all three.
                String trIsplatioca = rset.getString(1);
                trIsplatioca = trIsplatioca.replace(" ", "");
                trIsplatioca = trIsplatioca.replace("-", "");
                if (trIsplatioca.length() < 18) {
                    int duzinaPrazno = 18 - trIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trIsplatioca = trIsplatioca + stringSredina;
                } else {
                    trIsplatioca = trIsplatioca.substring(0, 18);
                }
                red = red + trIsplatioca;


                String nazivIsplatioca = rset.getString(2);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;

                String mestoIsplatioca = rset.getString(3);
                if (mestoIsplatioca.length() < 10) {
                    int duzinaPrazno = 10 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 10);
                }
                red = red + mestoIsplatioca;

                String sDatumPlacanja;
                if (vo.getDatumPlacanja() == null) {
                    sDatumPlacanja = prazno.substring(0, 6);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumPlacanja());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                // After 18+35+10+6 characters come 98 spaces, a fixed 12-character text and 0, so
                // the first header line is 180 characters.
                red = red + sDatumPlacanja + prazno200.substring(0, 98);
                red = red + "MULTI E-BANK";
                red = red + "0";


                out.write(red + "\n");

                // The second header line repeats the account, name and place, then adds the
                // 15-digit amount in hundredths, the 5-digit count, 96 spaces and 9:
                // 18+35+10+15+5+96+1 = 180 characters.
                red = "";

                red = red + trIsplatioca;
                red = red + nazivIsplatioca;
                red = red + mestoIsplatioca;
                String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(4));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 15) {
                    int duzinaPrazno = 15 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 15);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                String brojNaloga = String.format("%5.0f", rset.getBigDecimal(5));
                brojNaloga = brojNaloga.replace(".", "");
                if (brojNaloga.length() < 5) {
                    int duzinaPrazno = 5 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    brojNaloga = stringSredina + brojNaloga;
                } else {
                    brojNaloga = brojNaloga.substring(0, 5);
                }
                brojNaloga = brojNaloga.replace(" ", "0");
                red = red + brojNaloga;
                red = red + prazno200.substring(0, 96);
                red = red + "9";

                out.write(red + "\n");

            }

//druga tabela
            String query = "SELECT placanje_tabela.tekuci_racun,partneri.kratak_naziv as naziv_subjekta,partneri.mesto as mesto_subjekta,placanje_tabela.model_subjekt,placanje_tabela.poziv_subjekt,placanje_tabela.sifra_placanja,placanje_tabela.svrha_placanja,placanje_tabela.iznos,placanje_tabela.model_partner,placanje_tabela.poziv_partner,partneri.adresa FROM placanje_tabela, partneri,subjekti " +
                    "WHERE placanje_tabela.subjekti_id = ? AND placanje_tabela.konto_id = ? AND placanje_tabela.obelezen = 1 AND partneri.partneri_id = placanje_tabela.partneri_id AND subjekti.subjekti_id = placanje_tabela.subjekti_id " +
                    "ORDER BY partneri.kratak_naziv, placanje_tabela.valuta";
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setString(2, vo.getKontoId());
            rset = stmt.executeQuery();

            while (rset.next()) {
                String red = "";
                // The recipient account is cleaned and sized to 18, then come the name (35), the
                // partner address (35), the place (10) and a fixed 0.
                String trPrimaoca = rset.getString(1);
                trPrimaoca = trPrimaoca.replace(" ", "");
                trPrimaoca = trPrimaoca.replace("-", "");
                if (trPrimaoca.length() < 18) {
                    int duzinaPrazno = 18 - trPrimaoca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trPrimaoca = trPrimaoca + stringSredina;
                } else {
                    trPrimaoca = trPrimaoca.substring(0, 18);
                }
                red = red + trPrimaoca;

                String nazivIsplatioca = rset.getString(2);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;

                String adresaIsplatioca = rset.getString(11);
                if (adresaIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - adresaIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    adresaIsplatioca = adresaIsplatioca + stringSredina;
                } else {
                    adresaIsplatioca = adresaIsplatioca.substring(0, 35);
                }
                red = red + adresaIsplatioca;

                String mestoIsplatioca = rset.getString(3);
                if (mestoIsplatioca.length() < 10) {
                    int duzinaPrazno = 10 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 10);
                }
                red = red + mestoIsplatioca;

                red = red + "0";

                // A null subject model becomes one space and is padded to 2. The reference is
                // sized to 23 here, wider than the 20 used in the first layout.
                String sModelSubjekt = rset.getString(4);
                if (sModelSubjekt == null) {
                    sModelSubjekt = prazno.substring(0, 1);
                }
                String sPozivSubjekt = rset.getString(5);

                if (sModelSubjekt.length() < 2) {
                    int duzinaPrazno = 2 - sModelSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelSubjekt = sModelSubjekt + stringSredina;
                } else {
                    sModelSubjekt = sModelSubjekt.substring(0, 2);
                }
                red = red + sModelSubjekt;

                if (sPozivSubjekt == null) {
                    sPozivSubjekt = prazno.substring(0, 23);
                }
                if (sPozivSubjekt.length() < 23) {
                    int duzinaPrazno = 23 - sPozivSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {
                    sPozivSubjekt = sPozivSubjekt.substring(0, 23);
                }
                red = red + sPozivSubjekt;

                // The purpose is sized to 36, then followed by the fixed text 00000, a space, the
                // payment code sized to 3, and two spaces.
                String sSvrhaPlacanja = rset.getString(7);
                if (sSvrhaPlacanja == null) {
                    sSvrhaPlacanja = prazno.substring(0, 36);
                }
                if (sSvrhaPlacanja.length() < 36) {
                    int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {
                    sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);
                }
                red = red + sSvrhaPlacanja;

                red = red + "00000";
                red = red + " ";

                String sSifraPlacanja = rset.getString(6);
                if (sSifraPlacanja == null) {
                    sSifraPlacanja = prazno.substring(0, 3);
                }
                if (sSifraPlacanja.length() < 3) {
                    int duzinaPrazno = 3 - sSifraPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {
                    sSifraPlacanja = sSifraPlacanja.substring(0, 3);
                }
                red = red + sSifraPlacanja;

                red = red + "  ";

                // The amount uses %13.2f in the root locale and the same point removal and zero
                // padding as the first layout: 1234.5 becomes 0000000123450.
                String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 13) {
                    int duzinaPrazno = 13 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 13);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // The partner model is sized to 2 and the partner reference to 23, with null
                // values replaced by spaces.
                String sModelPartner = rset.getString(9);
                if (sModelPartner == null) {
                    sModelPartner = prazno.substring(0, 2);
                }
                if (sModelPartner.length() < 2) {
                    int duzinaPrazno = 2 - sModelPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelPartner = sModelPartner + stringSredina;
                } else {
                    sModelPartner = sModelPartner.substring(0, 2);
                }
                red = red + sModelPartner;

                String sPozivPartner = rset.getString(10);
                if (sPozivPartner == null) {
                    sPozivPartner = prazno.substring(0, 23);
                }
                if (sPozivPartner.length() < 23) {
                    int duzinaPrazno = 23 - sPozivPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivPartner = sPozivPartner + stringSredina;
                } else {
                    sPozivPartner = sPozivPartner.substring(0, 23);
                }
                red = red + sPozivPartner;

                // The 6-digit date, then 0 and 1, end the detail line. All fields at their widths
                // give 217 characters.
                String sDatumPlacanja;
                if (vo.getDatumPlacanja() == null) {
                    sDatumPlacanja = prazno.substring(0, 6);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumPlacanja());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                red = red + sDatumPlacanja;
                red = red + "0";
                red = red + "1";


                out.write(red + "\n");

            }
            out.close();
            OptionPane.showMessageDialog(this,
                    "Završen prenos u TXT:\n" + file.getPath(),
                    "Ais-Pmm poruka za vas",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            // Charset.forName throws IllegalArgumentException subclasses for a bad or unsupported
            // file.encoding value, and reading a system property can throw SecurityException. Both
            // are reported the same way as I/O errors.
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Sends a fixed sample text to the default print service. The text is a short prefix built
     * from two char codes around c0, five blank lines, four text lines and a form feed. It goes
     * out as an auto-sensed byte stream with a printable area of 100, 400, 210 and 160 mm.
     */
    public void print() {

        PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
        try {

            String s = "";
            int iCHR27Val = 27;
            char cCHR27 = (char) iCHR27Val;
            int iCHR4Val = 4;
            char cCHR4 = (char) iCHR4Val;
            s = s + cCHR27 + "c0" + cCHR4;

            s += "\n\n\n\n\n";
            s += " PRINTTING FROM JAPPLET PAGE : 1 v4\n";
            s += " This is FIRST LINE \n";
            s += " This is SECOND LINE \n";
            s += " This is THIRD LINE \n";
            s += " This is ** LAST ** LINE \f";
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            // Without a default print service, only a no-printer message is shown.
            if (ps != null) {
                JOptionPane.showMessageDialog(null, "selected printer " + ps.getName());
                System.out.println("selected printer " + ps.getName());
                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
                aset.add(new MediaPrintableArea(100, 400, 210, 160, MediaPrintableArea.MM));
                DocPrintJob pj = ps.createPrintJob();
                try {
                    // getBytes uses the platform default charset. A print failure is shown as a
                    // message dialog rather than thrown.
                    ByteArrayInputStream b = new ByteArrayInputStream(s.getBytes());
                    Doc doc = new SimpleDoc(b, flavor, null);
                    pj.print(doc, aset);
                    JOptionPane.showMessageDialog(null, "end printing");
                } catch (PrintException e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                }

            } else {
                JOptionPane.showMessageDialog(null, "no Printer");
            }
        } catch (Exception ex) {
        }
    }
}
