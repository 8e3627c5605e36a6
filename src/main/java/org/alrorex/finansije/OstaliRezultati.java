/*
 * Swing panel where a user picks a subject, a date range, a submission date, a unit option and a
 * row option. It then calls the database functions ostali_rezultat_tabela or
 * ostali_rezultat_tabela_zbir and reloads an OpenSwing grid, or fills and shows a JasperReports
 * form, or calls the controller's snimiXmlFile, zakljucajObrazac and otkljucajObrazac from toolbar
 * buttons. The subject combo is filled on a background thread at construction, with idSubjekt kept
 * index-aligned to its items. Before acting, each handler copies the selected combo indexes into
 * fields such as subjektId, vrsta and aopi, which getIdSubjekta and getPrikazSubjekta expose. Long
 * steps run on new threads with a NetBeans progress handle and a Swing Timer that writes elapsed
 * time into the vreme label. They end with a commit on the shared connection from Konekcija.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;

/**
 * The constructor does all setup through jBinit. The grid's data comes from
 * OstaliRezultatiGridController, which receives this panel as its argument.
 */
public class OstaliRezultati extends javax.swing.JPanel {

    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * The four constants below are the items of jComboBox2 and jComboBox3. Only the selected index
     * is sent onward as vrsta or aopi, never the text: DINARI is 0 and HILJADE is 1, RAZLICITI is
     * 0 and SVIAOPI is 1.
     */
    private static final String DINARI = "Dinari";
    private static final String HILJADE = "Hiljade";
    private static final String RAZLICITI = "Razli\u010diti od nule";
    private static final String SVIAOPI = "Svi";
    private String zaglavlje, nazivSubjekta;
    /**
     * selectujSubjekt is a guard that jComboBox1ItemStateChanged checks. It is 0 while
     * napuniSubjekte refills the combo and 1 after, so item events fired during the refill do not
     * index idSubjekt while it is half built.
     */
    private int selectujSubjekt = 0, selectujProfitniCentar = 0, selectujObjekt = 0, selectujTroskovnoMesto = 0;
    /**
     * izabranSubjekt holds the id of the subject last chosen in jComboBox1. Both the selection
     * listener and napuniSubjekte copy it into subjektId.
     */
    private int izabranSubjekt = 0, izabranProfitniCentar = 0, izabranObjekt = 0, izabranoTroskovnoMesto = 0;
    private String upitDetalj, upitKartica; //pripremni upiti
    private int primKeyDetalj;  //primarni kljuc tabele Detaljno
    private String primKeyKartica;  //primarni kljuc tabele kartice
    /**
     * vrsta and aopi are the selected indexes of jComboBox2 and jComboBox3 (0 or 1). subjektId is
     * the id looked up in idSubjekt; getIdSubjekta returns it.
     */
    private int subjektId, profitniCentarId, objektId, troskovnoMestoId, vrsta, aopi;
    private Rectangle bounds;
    private String pocetniDatum, krajnjiDatum, predajaDatum, prviKonto, drugiKonto;
    /**
     * Each instance of this panel keeps its own lists. Each index lines up with the
     * same index in jComboBox1, and the handlers turn the selected combo index into a subject id
     * through idSubjekt.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idProfitniCentar = new ArrayList<Integer>();
    private ArrayList<Integer> idObjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idTroskovnoMesto = new ArrayList<Integer>();
    /**
     * aopBrojFiksni and aopBrojFiksniVrednost are emptied whenever a different subject is
     * selected. When not empty, they are turned into brace-delimited text for the database or the
     * report. For example, a list printing as [3, 4] becomes {3, 4}.
     */
    private ArrayList<Integer> aopBrojFiksni = new ArrayList();
    private ArrayList<Double> aopBrojFiksniVrednost = new ArrayList();
    /**
     * The two-digit-year pattern matches the ##.##.## mask on the three date fields. Text written
     * with SDF therefore fits the mask exactly, and parse in the print method reads it back.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;

    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * These three dates are parsed from the date fields each time the report is printed and are
     * passed as report parameters. jBinit also gives datumpredaje an initial default.
     */
    private Date prvidatum;
    private Date drugidatum;
    private Date datumpredaje;

    /**
     * Created in jBinit and installed as both the grid's controller and its data locator. The
     * handlers also call it for the lock check, locking, unlocking and the XML file.
     */
    OstaliRezultatiGridController gridController = null;
    private javax.swing.JButton brisanjegk;
    private javax.swing.JButton brisanjegk1;
    private javax.swing.JButton brisanjegk3;
    private javax.swing.JButton brisanjegk4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.client.GridControl gridOstaliReziltat;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private javax.swing.JButton jButton6;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JFormattedTextField jFormattedTextField3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private javax.swing.JLabel vreme;
    private javax.swing.JButton xmlfajl;

    /**
     * All construction work, including the background subject load, happens in jBinit.
     */
    public OstaliRezultati() {
        jBinit();
    }

    /**
     * The order matters: initComponents must run before any component field is touched, because
     * those fields are null until then. The date defaults, formatters and combo items are set up
     * next, then the grid controller. The subject list is loaded last, on its own thread.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // Enter with no modifiers. It is added below to the panel's forward traversal set, so
        // pressing Enter in a field moves focus on the way Tab does.
        javax.swing.KeyStroke tab = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0);
        //Now retrieve the existing focus traversal keys
        //for the KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS condition.
        java.util.Set forwardSet = getFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        //Copy them so the Set can be modified
        java.util.Set newForwardSet = new java.util.HashSet(forwardSet);
        //Add the ENTER keystroke to the FORWARD_TRAVERSAL_KEYs
        newForwardSet.add(tab);
        //Now, set the new forward traversal keys for the panel
        setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardSet);
        // Creates every component the lines below configure.
        initComponents();
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        // The default submission date is the end date from ParametriNadzor plus two calendar
        // months. Calendar.add clamps the day: day 31 moved into a 30-day month becomes day 30.
        datumpredaje = ParametriNadzor.uzmiKrajnjiDatum();
        Calendar cal = Calendar.getInstance();
        cal.setTime(datumpredaje);
        cal.add(Calendar.MONTH, 2);
        datumpredaje = cal.getTime();
        // The dates are formatted as dd.MM.yy text so they fill the ##.##.## masks exactly.
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        String datePred = SDF.format(datumpredaje);
        // There is one MaskFormatter per field, because a Swing formatter is installed into a
        // single field at a time.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        MaskFormatter mf3 = null;
        try {
            // # accepts only a digit and the dots are fixed. '_' marks empty slots, and overwrite
            // mode makes typing replace characters instead of shifting them.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
            mf3 = new MaskFormatter("##.##.##");
            mf3.setPlaceholderCharacter('_');
            mf3.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(OstaliRezultati.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // The default is set as text and then fully selected, so the first keystroke replaces it.
        // Each field gets its own KontrolaDatuma instance as input verifier.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        jFormattedTextField1.setInputVerifier(new org.alrorex.api.KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new org.alrorex.api.KontrolaDatuma());

        DefaultFormatterFactory dfcp3 = new DefaultFormatterFactory(mf3);
        jFormattedTextField3.setFormatterFactory(dfcp3);
        jFormattedTextField3.setText(datePred);
        jFormattedTextField3.selectAll();
        jFormattedTextField3.setInputVerifier(new org.alrorex.api.KontrolaDatuma());

        // Fills jComboBox2 and jComboBox3 with the constants above.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(DINARI);
        jComboBox2.addItem(HILJADE);

        jComboBox3.removeAllItems();
        jComboBox3.addItem(RAZLICITI);
        jComboBox3.addItem(SVIAOPI);

        // With these defaults, vrsta is 1 and aopi is 0 unless the user changes the combos.
        jComboBox2.setSelectedIndex(1);
        jComboBox3.setSelectedIndex(0);

        // setOrderWithLoadData(false) is applied here on the grid that setAutoLoadData(false)
        // already keeps from loading by itself. Rows only appear when a handler calls reloadData.
        gridController = new OstaliRezultatiGridController(this);
        gridOstaliReziltat.setController(gridController);
        gridOstaliReziltat.setGridDataLocator(gridController);
        gridOstaliReziltat.setOrderWithLoadData(false);

        // Subjects are loaded off the constructing thread and show progress in the status area.
        // Until napuniSubjekte finishes, jComboBox1 and idSubjekt are both empty.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // A system progress handle appears in the application's status area. It is started
                // before the load and finished after napuniSubjekte returns.
                final ProgressHandle p = ProgressHandleFactory.createSystemHandle("\u041e\u010ditavam podatke", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                napuniSubjekte();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Exposes the grid so other code can reach it.
     */
    public org.openswing.swing.client.GridControl getGridOstaliReziltat() {
        return gridOstaliReziltat;
    }

    /**
     * Exposes the label where the elapsed-time timers write mm:ss.
     */
    public javax.swing.JLabel getVreme() {
        return vreme;
    }

    /**
     * Returns subjektId as last set by napuniSubjekte, a selection change or one of the handlers.
     */
    public int getIdSubjekta() {
        return subjektId;
    }

    /**
     * Returns the combo text captured by jButton6stampaLista, brisanjegk1ActionPerformed,
     * brisanjegk3ActionPerformed or napuniTabeluOstaliRezultat. It is null until one of them has
     * run.
     */
    public String getPrikazSubjekta() {
        return prikazSubjekta;
    }
    private String prikazSubjekta;

    /**
     * Builds the layout. The filter row jPanel4 sits on top. Below it, jTabbedPane1 has one tab
     * holding the toolbar jPanel7 above the grid.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        brisanjegk = new javax.swing.JButton();
        brisanjegk1 = new javax.swing.JButton();
        xmlfajl = new javax.swing.JButton();
        brisanjegk3 = new javax.swing.JButton();
        brisanjegk4 = new javax.swing.JButton();
        gridOstaliReziltat = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        jPanel4 = new javax.swing.JPanel();
        jComboBox2 = new javax.swing.JComboBox();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField3 = new javax.swing.JFormattedTextField();
        jComboBox3 = new javax.swing.JComboBox();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton6 = new javax.swing.JButton();
        jComboBox1 = new javax.swing.JComboBox();
        vreme = new javax.swing.JLabel();

        // The panel has jPanel1 as its only child, laid out on a horizontal BoxLayout.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel7.add(deleteButton2);

        jPanel7.add(editButton1);

        jPanel7.add(saveButton1);

        jPanel7.add(filterButton2);

        // Besides being bound to the grid as its reload button further down, this button also runs
        // reloadButton2ActionPerformed, which re-reads subjektId from the combo.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel7.add(reloadButton2);

        jPanel7.add(exportButton1);

        jPanel7.add(navigatorBar1);

        // Print button. brisanjegkActionPerformed fills and shows the Jasper report on a
        // background thread.
        brisanjegk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/132.gif")));
        brisanjegk.setToolTipText("<html>\u0160tampaj obrazac</html>");
        brisanjegk.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Minimum, maximum and preferred sizes are all set to 32x32, so FlowLayout keeps each icon
        // button square. The same holds for the four buttons that follow.
        brisanjegk.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brisanjegkActionPerformed(evt);
            }
        });

        jPanel7.add(brisanjegk);

        // Aggregate button. brisanjegk1ActionPerformed runs srediZbirnePodatke after the lock
        // check and a confirmation.
        brisanjegk1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/197.gif")));
        brisanjegk1.setToolTipText("<html>Sredi zbirne podatke</html>");
        brisanjegk1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk1.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk1.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk1.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brisanjegk1ActionPerformed(evt);
            }
        });

        jPanel7.add(brisanjegk1);

        // XML button. xmlfajlActionPerformed calls gridController.snimiXmlFile on a new thread.
        xmlfajl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/xml.png")));
        xmlfajl.setToolTipText("<html>Npravi XML za APR</html>");
        xmlfajl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        xmlfajl.setMaximumSize(new java.awt.Dimension(32, 32));
        xmlfajl.setMinimumSize(new java.awt.Dimension(32, 32));
        xmlfajl.setPreferredSize(new java.awt.Dimension(32, 32));
        xmlfajl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xmlfajlActionPerformed(evt);
            }
        });

        jPanel7.add(xmlfajl);

        // Lock button. brisanjegk3ActionPerformed calls zakljucajObrazac only when the form is not
        // already locked.
        brisanjegk3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Save.gif")));
        brisanjegk3.setToolTipText("<html>Zaklju\u010daj obrazac</html>");
        brisanjegk3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk3.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk3.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk3.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brisanjegk3ActionPerformed(evt);
            }
        });

        jPanel7.add(brisanjegk3);

        // Unlock button. brisanjegk4ActionPerformed calls otkljucajObrazac once a subject is
        // selected.
        brisanjegk4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/document_open1.png")));
        brisanjegk4.setToolTipText("<html>Otklju\u010daj obrazac</html>");
        brisanjegk4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk4.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk4.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk4.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brisanjegk4ActionPerformed(evt);
            }
        });

        jPanel7.add(brisanjegk4);

        // With auto-load off, the grid stays empty until a handler calls reloadData after a
        // subject is chosen.
        gridOstaliReziltat.setAutoLoadData(false);
        gridOstaliReziltat.setDeleteButton(deleteButton2);
        gridOstaliReziltat.setEditButton(editButton1);
        gridOstaliReziltat.setExportButton(exportButton1);
        gridOstaliReziltat.setFilterButton(filterButton2);
        gridOstaliReziltat.setNavBar(navigatorBar1);
        gridOstaliReziltat.setReloadButton(reloadButton2);
        gridOstaliReziltat.setSaveButton(saveButton1);
        // Each setColumnName below names an attribute of this value-object class that the column
        // reads and writes.
        gridOstaliReziltat.setValueObjectClassName("org.alrorex.VOObjekti.gk.OstaliRezultatGridVO");
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("ostaliRezultatId");
        integerColumn2.setColumnSortable(true);
        // The two id columns stay in the model for filtering and sorting but are hidden from view.
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdBil");
        integerColumn2.setPreferredWidth(50);
        gridOstaliReziltat.getColumnContainer().add(integerColumn2);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("subjektiId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Sub");
        integerColumn3.setPreferredWidth(50);
        gridOstaliReziltat.getColumnContainer().add(integerColumn3);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("gruparacuna");
        textColumn5.setColumnRequired(false);
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Grupa ra\u010duna");
        textColumn5.setPreferredWidth(170);
        gridOstaliReziltat.getColumnContainer().add(textColumn5);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("pozicija");
        textColumn3.setColumnRequired(false);
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Pozicija");
        textColumn3.setPreferredWidth(350);
        gridOstaliReziltat.getColumnContainer().add(textColumn3);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("aopId");
        integerColumn1.setColumnRequired(false);
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("AOP");
        integerColumn1.setPreferredWidth(50);
        gridOstaliReziltat.getColumnContainer().add(integerColumn1);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("tekucaGodina");
        decimalColumn4.setColumnRequired(false);
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        // Only tekucaGodina, prethodnaGodina, napomena and zakljucan are marked editable on edit.
        // The other visible columns are display-only.
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Teku\u0107a godina");
        decimalColumn4.setHideZeroDigits(true);
        // The lower bound equals the negative of Integer.MAX_VALUE (2147483647), so negative
        // amounts down to that limit are accepted. decimalColumn5 uses the same bound.
        decimalColumn4.setMinValue(-2.147483647E9);
        decimalColumn4.setPreferredWidth(120);
        gridOstaliReziltat.getColumnContainer().add(decimalColumn4);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("prethodnaGodina");
        decimalColumn5.setColumnRequired(false);
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Prethodna godina");
        decimalColumn5.setHideZeroDigits(true);
        decimalColumn5.setMinValue(-2.147483647E9);
        decimalColumn5.setPreferredWidth(120);
        gridOstaliReziltat.getColumnContainer().add(decimalColumn5);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("napomena");
        textColumn4.setColumnRequired(false);
        textColumn4.setColumnSortable(true);
        textColumn4.setEditableOnEdit(true);
        textColumn4.setHeaderColumnName("Napomena");
        textColumn4.setPreferredWidth(120);
        gridOstaliReziltat.getColumnContainer().add(textColumn4);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("zakljucan");
        integerColumn4.setColumnRequired(false);
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Z");
        integerColumn4.setPreferredWidth(20);
        gridOstaliReziltat.getColumnContainer().add(integerColumn4);

        // The toolbar keeps its preferred height. The grid below starts at 345 px and stretches to
        // fill the rest of the height.
        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gridOstaliReziltat, javax.swing.GroupLayout.PREFERRED_SIZE, 986, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, 554, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridOstaliReziltat, javax.swing.GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        // The only tab. The handlers that build or aggregate rows reselect index 0 before
        // reloading.
        jTabbedPane1.addTab("Ostali rezultat tabela", jPanel3);

        // The filter row: the subject combo spans gridx 0 to 4 on row 0. Row 1 holds jComboBox3,
        // jComboBox2, the start, end and submission date fields, jButton6, and the vreme label at
        // gridx 7.
        jPanel4.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox2, gridBagConstraints);

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);
        jFormattedTextField1.setToolTipText("Po\u010detni datum");
        // Only the start-date field has focus and action listeners. Both replace its content with
        // KontrolaDatuma.getDatum(), while the end and submission fields rely on their verifier
        // alone.
        jFormattedTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });
        jFormattedTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField1, gridBagConstraints);

        jFormattedTextField3.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);
        jFormattedTextField3.setToolTipText("Datum predaje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox3, gridBagConstraints);

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);
        jFormattedTextField2.setToolTipText("Krajnji datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField2, gridBagConstraints);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/bills.gif")));
        // This build button triggers jButton6stampaLista, which runs ostali_rezultat_tabela.
        jButton6.setText("1");
        jButton6.setToolTipText("<html>Kreiraj tabelu<br>\nza mala srednja i velika<br>\npravna lica</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6stampaLista(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jButton6, gridBagConstraints);

        // Selection changes update subjektId through jComboBox1ItemStateChanged.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 193;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox1, gridBagConstraints);

        // Placeholder text until a timer starts writing elapsed mm:ss into the label.
        vreme.setText("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel4.add(vreme, gridBagConstraints);

        // The filter row keeps its preferred size at the top, and the tabbed pane takes the
        // remaining width and height.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
        add(jPanel1);

    }//GEN-END:initComponents

    /**
     * When Enter fires the field's action, its value is set to whatever KontrolaDatuma.getDatum()
     * holds.
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        jFormattedTextField1.setValue(org.alrorex.api.KontrolaDatuma.getDatum());
    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    /**
     * On focus loss, the date from KontrolaDatuma.getDatum() is written back as dd.MM.yy text
     * through SDF, keeping the text in the shape the mask and the print method expect.
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        String novidat = SDF.format(org.alrorex.api.KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }//GEN-LAST:event_jFormattedTextField1LostFocus

    /**
     * A combo change fires a DESELECTED and then a SELECTED event. Only SELECTED is handled, and
     * only once napuniSubjekte has set the guard to 1. The fixed-AOP lists are cleared so entries
     * for one subject never reach another subject's query or report.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        if (selectujSubjekt == 1 && evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            subjektId = izabranSubjekt;
            aopBrojFiksni.clear();
            aopBrojFiksniVrednost.clear();
        }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * subjektId is refreshed from the current combo index before the grid is cleared and reloaded,
     * so the reload uses the subject now shown.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        gridOstaliReziltat.clearData();
        gridOstaliReziltat.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * The report is filled on a new thread, with a progress handle around
     * stampaOstaliRezultatTabela.
     */
    private void brisanjegkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_brisanjegkActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                final ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam \u0161tampu Bilansa uspeha", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana \u0161tampa Bilansa Uspeha");
                stampaOstaliRezultatTabela();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_brisanjegkActionPerformed

    /**
     * snimiXmlFile runs on a new thread with no progress handle or status text.
     */
    private void xmlfajlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xmlfajlActionPerformed
        Runnable run = new Runnable() {

            public void run() {

                gridController.snimiXmlFile();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_xmlfajlActionPerformed

    /**
     * subjektId and prikazSubjekta are refreshed before kontrolaZakljucavanja is called. If it
     * returns true, the user is told the form is locked and the grid only reloads the stored rows.
     * Otherwise, after a Yes, the table is rebuilt on a worker thread.
     */
    private void jButton6stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            // In the locked case the stored rows are still shown, through the clearData and
            // reloadData calls that follow this message.
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n"
                    + "je zaklju\u010dan\n" + "prikazujem tabelu\n", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
            gridOstaliReziltat.clearData();
            gridOstaliReziltat.reloadData();

        } else {

            // Asks for confirmation before the database function runs.
            int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nza Ostali rezultat ?",
                    "Priprema tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            // Any answer other than Yes aborts, including closing the dialog, which returns
            // CLOSED_OPTION.
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            }


            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    final ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                    // Order on the worker: switch to the grid tab, clear the old rows, run the
                    // database function, then reload so the grid shows what the function left
                    // behind.
                    jTabbedPane1.setSelectedIndex(0);
                    gridOstaliReziltat.clearData();
                    napuniTabeluOstaliRezultat();
                    gridOstaliReziltat.reloadData();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

        }
    }//GEN-LAST:event_jButton6stampaLista

    /**
     * Same flow as jButton6stampaLista, but the confirmed step runs srediZbirnePodatke instead of
     * napuniTabeluOstaliRezultat.
     */
    private void brisanjegk1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_brisanjegk1ActionPerformed
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n"
                    + "je zaklju\u010dan\n" + "prikazujem tabelu\n", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
            gridOstaliReziltat.clearData();
            gridOstaliReziltat.reloadData();
        } else {

            int izbor = OptionPane.showConfirmDialog(this, "Da li sre\u0111ujete tabelu\nzbirni podaci ?",
                    "Sre\u0111ivanje tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            // Only an explicit Yes goes on to run srediZbirnePodatke.
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            }


            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    final ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                    // Clears the grid before srediZbirnePodatke and reloads it after, so only rows
                    // read after the function call are shown.
                    jTabbedPane1.setSelectedIndex(0);
                    gridOstaliReziltat.clearData();
                    srediZbirnePodatke();
                    gridOstaliReziltat.reloadData();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

        }
    }//GEN-LAST:event_brisanjegk1ActionPerformed

    /**
     * An index of -1 means nothing is selected in jComboBox1. The handler stops there with a
     * message before idSubjekt is indexed.
     */
    private void brisanjegk3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_brisanjegk3ActionPerformed
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
        } else {
            // The selection is copied into subjektId and prikazSubjekta before the lock check.
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            prikazSubjekta = jComboBox1.getSelectedItem().toString();
            if (gridController.kontrolaZakljucavanja()) {
                // obrazac je zakljucan
                OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n"
                        + "je zaklju\u010dan\n" + "prikazujem tabelu\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
                // Already locked: the stored rows are shown again and zakljucajObrazac is not
                // called.
                gridOstaliReziltat.clearData();
                gridOstaliReziltat.reloadData();
            } else {
                gridController.zakljucajObrazac();
            }
        }
    }//GEN-LAST:event_brisanjegk3ActionPerformed

    /**
     * Unlike the lock handler, this one does not re-read subjektId from the combo. It acts on the
     * value last set by napuniSubjekte, a selection change or another handler.
     */
    private void brisanjegk4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_brisanjegk4ActionPerformed
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
        } else {
            gridController.otkljucajObrazac();
        }
    }//GEN-LAST:event_brisanjegk4ActionPerformed

    /**
     * Refills jComboBox1 and idSubjekt in step, one entry per result row, so index i in the combo
     * always matches idSubjekt.get(i). Rows come from izaberi_subjekt_referent for the current
     * user, are limited to ids returned by get_uniq_subjekt_knjige_glavna, and are ordered by
     * subjekti_sifra.
     */
    public void napuniSubjekte() {
        // The guard is dropped before removeAllItems, because removing and adding items fires item
        // events that the listener must ignore.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?)"
                + " WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {
            PreparedStatement pst = org.alrorex.api.Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The single placeholder gets the user name from Konekcija.uzmiKorisnika.
            pst.setString(1, org.alrorex.api.Konekcija.uzmiKorisnika());
            ResultSet rest = pst.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Display text is sifra-naziv-mesto. For example, sifra 7, naziv X and mesto Y
                // give "7-X-Y".
                String nazivSub = rest.getInt("subjekti_sifra") + "-"
                        + rest.getString("naziv") + "-"
                        + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Selecting the first entry while the guard is still 0 bypasses the listener. The id
            // is copied into izabranSubjekt and subjektId here instead, and only then is the guard
            // set back to 1.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            subjektId = izabranSubjekt;
            selectujSubjekt = 1;
        } catch (SQLException ex) {
            Logger.getLogger(OstaliRezultati.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads the current combo and date-field state into fields and calls ostali_rezultat_tabela
     * for it. The caller then reloads the grid.
     */
    private void napuniTabeluOstaliRezultat() {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        vrsta = jComboBox2.getSelectedIndex();
        aopi = jComboBox3.getSelectedIndex();
        String nizFiksnihAopVrednostProc = "{0}";
        String nizFiksnihAopProc = "{0}";
        // An empty list keeps the default {0}. Otherwise ArrayList.toString brackets become
        // braces, so [3, 4] gives {3, 4}.
        if (aopBrojFiksni.size() > 0) {
            nizFiksnihAopProc = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
        }
        if (aopBrojFiksniVrednost.size() > 0) {
            nizFiksnihAopVrednostProc = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
        }
        // The dates are taken as raw dd.MM.yy text, exactly as shown in the masked fields.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        try {
            // Two minimum integer digits pad minutes and seconds to two places for the mm:ss
            // display.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
            // prikaz proteklog vremena u formatu mm:ss
            javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Integer division gives whole minutes, and the remainder gives seconds. With
                    // 65,000 ms elapsed, that is 65000/60000 = 1 minute and (65000 % 60000)/1000 =
                    // 5 seconds, shown as 01:05.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // With no initial delay the label is updated at once, then every 1000 ms on the event
            // thread.
            tim.setInitialDelay(0);
            tim.start();
            // The wait dialog shows this message while the function runs.
            WaitDialog.setPoruka("Tabela Ostali rezultat...");
            WaitDialog.showDialog();
            try {
                // The values are written straight into the SQL text. With subjektId 5, vrsta 1 and
                // aopi 0, the call reads ostali_rezultat_tabela(5,'<start>','<end>',1,0), where
                // the quoted parts are the two dd.MM.yy strings.
                String query = "SELECT * FROM ostali_rezultat_tabela(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum + "'," + vrsta + "," + aopi + ")";
                Statement stmt = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement();
                // The returned result set is not read. The grid picks up whatever the function
                // stored when the caller reloads it.
                stmt.executeQuery(query);
            } finally {
                // The wait dialog is closed and the timer stopped whether or not the query
                // succeeds.
                WaitDialog.hideDialog();
                tim.stop();
            }
        } catch (SQLException ex) {
            // A failed query is only printed. The finally block below still commits.
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit runs on both success and failure, on the shared connection from
                // Konekcija.
                org.alrorex.api.Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Looks up the subject's details, parses the three date fields, and fills
     * OstaliRezultatTabela.jrxml with them and the combo selections. It then shows the result in a
     * JRViewer through PogledStampaJasper.
     */
    private void stampaOstaliRezultatTabela() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
            javax.swing.Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            String mestoSubjekt = null;
            String maticniBroj = null;
            String sifraDelatnosti = null;
            String pibSubjekt = null;
            String dugNaziv = null;
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            vrsta = jComboBox2.getSelectedIndex();

            aopi = jComboBox3.getSelectedIndex();
            // Unlike in napuniTabeluOstaliRezultat, the array text is wrapped in single quotes.
            // The default is '{0}', and a list printing as [3, 4] becomes '{3, 4}'.
            String fiksAop = "'{0}'";
            String fiksAopVred = "'{0}'";
            if (aopBrojFiksni.size() > 0) {
                fiksAop = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
                fiksAop = "'" + fiksAop + "'";
            }
            if (aopBrojFiksniVrednost.size() > 0) {
                fiksAopVred = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
                fiksAopVred = "'" + fiksAopVred + "'";
            }
            pocetniDatum = jFormattedTextField1.getText();
            krajnjiDatum = jFormattedTextField2.getText();
            nazivSubjekta = (String) jComboBox1.getSelectedItem();
            // If several rows came back, the loop would keep the last one. With no row, all five
            // values stay null and reach the report as nulls.
            String upit = "SELECT subjekti.mesto,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv FROM subjekti WHERE subjekti.subjekti_id = " + subjektId;
            ResultSet rest = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                maticniBroj = rest.getString(2);
                sifraDelatnosti = rest.getString(3);
                pibSubjekt = rest.getString(4);
                dugNaziv = rest.getString(5);
            }

            // The template is read as a stream from the report/templates/finansije path through
            // RetreiveFileStream.
            InputStream reportTemplate = org.alrorex.api.RetreiveFileStream.getFileStream("report/templates/finansije/OstaliRezultatTabela.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // The three fields are parsed in order. The first ParseException is logged and skips
            // the rest, so the unparsed fields keep their earlier values. For datumpredaje, that
            // earlier value may be the jBinit default.
            try {
                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());
                datumpredaje = df.parse(jFormattedTextField3.getText());
            } catch (ParseException ex) {
                Logger.getLogger(OstaliRezultati.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The keys must match the parameter names declared in the jrxml. vrsta and aopi go in
            // as the Integer combo indexes, and nazivsub as the selected combo item.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("aopi", jComboBox3.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("mestosubjekt", mestoSubjekt);
            params.put("maticnibroj", maticniBroj);
            params.put("sifradelatnosti", sifraDelatnosti);
            params.put("pibsubjekt", pibSubjekt);
            params.put("dugnaziv", dugNaziv);
            params.put("datumpredaje", datumpredaje);
            params.put("fiksaop", fiksAop);
            params.put("fiksaopvred", fiksAopVred);
            JasperReport jasperReport = null;
            // The template is compiled on every print. fillReport uses the shared Konekcija
            // connection for any queries inside the report.
            jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, org.alrorex.api.Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            // PogledStampaJasper displays the filled report under the title given here.
            psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Calls ostali_rezultat_tabela_zbir for the selected subject and the jComboBox3 index. No
     * dates or vrsta are passed. The caller reloads the grid afterward.
     */
    private void srediZbirnePodatke() {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        aopi = jComboBox3.getSelectedIndex();
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
            javax.swing.Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // Same timer and wait-dialog pattern as napuniTabeluOstaliRezultat, with a different
            // message.
            WaitDialog.setPoruka("Zbirni podaci...");
            WaitDialog.showDialog();
            try {
                // With subjektId 5 and aopi 1, this builds SELECT * FROM
                // ostali_rezultat_tabela_zbir(5,1). The result set is not read.
                String query = "SELECT * FROM ostali_rezultat_tabela_zbir(" + subjektId + "," + aopi + ")";
                Statement stmt = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                WaitDialog.hideDialog();
                tim.stop();
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commits on the shared connection whether or not the function call succeeded.
                org.alrorex.api.Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
