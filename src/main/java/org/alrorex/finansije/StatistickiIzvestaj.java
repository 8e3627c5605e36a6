/*
 * A Swing panel in which the user picks a subjekt, a date range, a submission date, a unit choice
 * and an AOP filter, then runs database functions that build or total a report table that a
 * GridControl shows through StatistickiIzvestajGridController. The constructor lays out the form,
 * seeds the three date fields from ParametriNadzor and fills the subjekt combo on a background
 * thread. Most actions first copy the selected subjekt id into subjektId, which the controller can
 * read through getIdSubjekta because it is built with this panel. Building, totalling, printing
 * and XML export run on new threads, while lock checks, locking and unlocking call the controller
 * on the calling thread.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * All form state lives in instance fields. Handlers read the combos and text fields afresh on each
 * action and write subjektId, prikazSubjekta, vrsta and aopi just before a query, a print or a
 * controller call, so these fields hold the values of the last action.
 */
public class StatistickiIzvestaj extends JPanel {

    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Item labels for jComboBox2 and jComboBox3. Only the position of the chosen item is passed
     * on, as vrsta and aopi, so the order in which jBinit adds them fixes the numbers the database
     * functions and the report receive: 0 for DINARI and 1 for HILJADE, 0 for RAZLICITI and 1 for
     * SVIAOPI.
     */
    private static final String DINARI = "Dinari";
    private static final String HILJADE = "Hiljade";
    private static final String RAZLICITI = "Različiti od nule";
    private static final String SVIAOPI = "Svi";
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Gate for the jComboBox1 item listener. It is 1 only after napuniSubjekte has filled the
     * combo and picked the first entry, and 0 before that and during a refill.
     */
    private int selectujSubjekt = 0;
    private int selectujProfitniCentar = 0;
    private int selectujObjekt = 0;
    private int selectujTroskovnoMesto = 0;
    /**
     * Subjekt id taken from the combo by napuniSubjekte and by the item listener; subjektId is set
     * to the same value at both points.
     */
    private int izabranSubjekt = 0;
    private int izabranProfitniCentar = 0;
    private int izabranObjekt = 0;
    private int izabranoTroskovnoMesto = 0;
    private String upitDetalj;
    private String upitKartica;
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * The id passed to the database functions, and to the grid controller through getIdSubjekta.
     * The item listener and most handlers copy it from idSubjekt at the combo's selected index
     * before they act, so it follows the combo selection.
     */
    private int subjektId;
    private int profitniCentarId;
    private int objektId;
    private int troskovnoMestoId;

    /**
     * Selected index of jComboBox2 and of jComboBox3, read just before a build or a print. A table
     * built in thousands with all AOP rows sends vrsta 1 and aopi 1.
     */
    private int vrsta;
    private int aopi;
    private Rectangle bounds;
    /**
     * Raw text of the start and end date fields in their ##.##.## mask form.
     * napuniTabeluStatistickiIzvestaj quotes this text straight into the SQL call, so the database
     * gets the string as typed, not a parsed Date.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    private String predajaDatum;
    private String prviKonto;
    private String drugiKonto;
    /**
     * Combo label of the subjekt at the last build, totals, lock or unlock action. It is null
     * until one of those runs, and it is shown in the locked-form message.
     */
    private String prikazSubjekta;
    /**
     * Each instance of this panel keeps its own subjekt ids and fixed AOP values, so refilling
     * them in one instance does not change them for the others.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idProfitniCentar = new ArrayList<Integer>();
    private ArrayList<Integer> idObjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idTroskovnoMesto = new ArrayList<Integer>();
    /**
     * Fixed AOP numbers and their values, kept as two parallel lists. Both are cleared whenever
     * another subjekt is selected. Printing turns each one into a quoted brace list, and sends
     * '{0}' while a list is empty.
     */
    private ArrayList<Integer> aopBrojFiksni = new ArrayList<Integer>();
    private ArrayList<Double> aopBrojFiksniVrednost = new ArrayList<Double>();
    /**
     * Pattern with a two-digit year. It matches the ##.##.## masks, so a formatted date fills the
     * eight mask positions exactly.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;

    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;
    private Date datumpredaje;

    /**
     * Created in jBinit with this panel. It serves as both the grid's controller and its data
     * locator, and it also handles lock checks, locking, unlocking and XML export.
     */
    StatistickiIzvestajGridController gridController = null;
    private JButton brisanjegk;
    private JButton brisanjegk1;
    private JButton brisanjegk3;
    private JButton brisanjegk4;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private GridControl gridOstaliReziltat;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private JButton jButton6;
    private JComboBox jComboBox1;
    private JComboBox<String> jComboBox2;
    private JComboBox<String> jComboBox3;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JFormattedTextField jFormattedTextField3;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn3;
    private TextColumn textColumn5;
    private JLabel vreme;
    private JButton xmlfajl;

    /**
     * Creates new form StatistickiIzvestaj
     */
    public StatistickiIzvestaj() {
        jBinit();
    }

    /**
     * Order matters here. initComponents must create the grid before the controller is attached.
     * The grid has auto-load turned off, so it runs no query until a handler calls reloadData. The
     * subjekt fill starts last, after every widget it touches exists.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied into a HashSet before
        // ENTER is added. After setFocusTraversalKeys, Enter moves focus forward like Tab in
        // children that inherit this panel's keys.
        Set forwardKeys = this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
// DOdajem TAB na ENTER
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        
        initComponents();
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
         // The submission date defaults to the end date moved two months forward by Calendar.add.
         // If the target month is shorter, Calendar clamps the day, so day 31 becomes the last day
         // of that month.
         datumpredaje=ParametriNadzor.uzmiKrajnjiDatum();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(datumpredaje);
        cal.add(Calendar.MONTH, 2);
        datumpredaje = cal.getTime();
        // All three defaults go through SDF, so their text has exactly the shape the masks below
        // accept.
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        String datePred = SDF.format(datumpredaje);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        MaskFormatter mf3 = null;
        try {
            // Each field gets its own MaskFormatter, because a formatter is installed on one text
            // field at a time. The underscore marks unfilled positions, and overwrite mode
            // replaces characters in place, so typing over a date keeps the dots where they are.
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
            Logger.getLogger(StatistickiIzvestaj.class.getName()).log(Level.SEVERE, null, ex);
        }
        // setText comes after the formatter factory is set, so the default text passes through the
        // mask. selectAll highlights it so the first keystroke replaces the whole date. Each field
        // also gets its own KontrolaDatuma verifier.
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp3 = new DefaultFormatterFactory(mf3);
        jFormattedTextField3.setFormatterFactory(dfcp3);
        jFormattedTextField3.setText(datePred);
        jFormattedTextField3.selectAll();
        jFormattedTextField3.setInputVerifier(new KontrolaDatuma());

        // removeAllItems clears any items already in the combos before the fixed labels are added.
        // The defaults, index 1 for units and index 0 for the AOP filter, become vrsta 1 and aopi
        // 0 unless the user changes them.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(DINARI);
        jComboBox2.addItem(HILJADE);
        jComboBox3.removeAllItems();
        jComboBox3.addItem(RAZLICITI);
        jComboBox3.addItem(SVIAOPI);
        jComboBox2.setSelectedIndex(1);
        jComboBox3.setSelectedIndex(0);
        
        // The one controller instance is registered for both roles, so reloadData on the grid
        // fetches its rows through it.
        gridController = new  StatistickiIzvestajGridController(this);
        gridOstaliReziltat.setController(gridController);
        gridOstaliReziltat.setGridDataLocator(gridController);
        gridOstaliReziltat.setOrderWithLoadData(false);


       // Subjekt loading runs on a new thread, so the constructor returns before the query
       // finishes. Until napuniSubjekte completes, jComboBox1 is empty and idSubjekt has no
       // entries. The NetBeans progress handle is started before the fill and finished after it.
       java.lang.Runnable run = new java.lang.Runnable() {
            @Override
            public void run() {
                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("\u041e\u010ditavam podatke", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Subjekti..." );

                napuniSubjekte();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();



    }// end jBinit();

      public GridControl getGridOstaliReziltat() {
        return gridOstaliReziltat;
    }

    public JLabel getVreme() {
        return vreme;
    }

    /**
     * Returns subjektId, which the item listener and the handlers keep in step with the jComboBox1
     * selection.
     */
    public int getIdSubjekta() {
        return this.subjektId;
    }
    public String getPrikazSubjekta() {
        return prikazSubjekta;
    }

    /**
     * Builds the widget tree. A toolbar row (jPanel7) sits above the grid inside the tab page
     * jPanel3, and a filter panel (jPanel4) sits above the tab pane. Both live in jPanel1, which
     * is added to this panel under a horizontal BoxLayout.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        this.jPanel1 = new JPanel();
        this.jTabbedPane1 = new JTabbedPane();
        this.jPanel3 = new JPanel();
        this.jPanel7 = new JPanel();
        this.deleteButton2 = new DeleteButton();
        this.editButton1 = new EditButton();
        this.saveButton1 = new SaveButton();
        this.filterButton2 = new FilterButton();
        this.reloadButton2 = new ReloadButton();
        this.exportButton1 = new ExportButton();
        this.navigatorBar1 = new NavigatorBar();
        this.brisanjegk = new JButton();
        this.brisanjegk1 = new JButton();
        this.xmlfajl = new JButton();
        this.brisanjegk3 = new JButton();
        this.brisanjegk4 = new JButton();
        this.gridOstaliReziltat = new GridControl();
        this.integerColumn2 = new IntegerColumn();
        this.integerColumn3 = new IntegerColumn();
        this.textColumn5 = new TextColumn();
        this.textColumn3 = new TextColumn();
        this.integerColumn1 = new IntegerColumn();
        this.decimalColumn4 = new DecimalColumn();
        this.decimalColumn5 = new DecimalColumn();
        this.decimalColumn6 = new DecimalColumn();
        this.integerColumn4 = new IntegerColumn();
        this.integerColumn5 = new IntegerColumn();
        this.jPanel4 = new JPanel();
        this.jComboBox2 = new JComboBox<String>();
        this.jFormattedTextField1 = new JFormattedTextField();
        this.jFormattedTextField3 = new JFormattedTextField();
        this.jComboBox3 = new JComboBox<String>();
        this.jFormattedTextField2 = new JFormattedTextField();
        this.jButton6 = new JButton();
        this.jComboBox1 = new JComboBox();
        this.vreme = new JLabel();

        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // A left-aligned FlowLayout with zero gaps places the OpenSwing buttons, the navigator bar
        // and the five custom buttons side by side, in the order they are added.
        this.jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        this.jPanel7.add(this.deleteButton2);

        this.jPanel7.add(this.editButton1);

        this.jPanel7.add(this.saveButton1);

        this.jPanel7.add(this.filterButton2);

        // Only the reload button gets a listener of its own here; it copies the selected subjekt
        // id before reloading. The other OpenSwing buttons get no listener in this method and are
        // handed to the grid further down.
        this.reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.reloadButton2);

        this.jPanel7.add(this.exportButton1);

        this.jPanel7.add(this.navigatorBar1);

        // The five custom buttons follow the same pattern: an icon loaded from the classpath next
        // to this class, an HTML tooltip, zero margin and a size of 32 by 32. Minimum, maximum and
        // preferred size are all set, so no layout can stretch them, and each click goes to a
        // private handler.
        this.brisanjegk.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/132.gif")));
        this.brisanjegk.setToolTipText("<html>Štampaj obrazac</html>");
        this.brisanjegk.setMargin(new Insets(0, 0, 0, 0));
        this.brisanjegk.setMaximumSize(new Dimension(32, 32));
        this.brisanjegk.setMinimumSize(new Dimension(32, 32));
        this.brisanjegk.setPreferredSize(new Dimension(32, 32));
        this.brisanjegk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegkActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.brisanjegk);

        this.brisanjegk1.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/197.gif")));
        this.brisanjegk1.setToolTipText("<html>Sredi zbirne podatke</html>");
        this.brisanjegk1.setMargin(new Insets(0, 0, 0, 0));
        this.brisanjegk1.setMaximumSize(new Dimension(32, 32));
        this.brisanjegk1.setMinimumSize(new Dimension(32, 32));
        this.brisanjegk1.setPreferredSize(new Dimension(32, 32));
        this.brisanjegk1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk1ActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.brisanjegk1);

        this.xmlfajl.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/xml.png")));
        this.xmlfajl.setToolTipText("<html>Npravi XML za APR</html>");
        this.xmlfajl.setMargin(new Insets(0, 0, 0, 0));
        this.xmlfajl.setMaximumSize(new Dimension(32, 32));
        this.xmlfajl.setMinimumSize(new Dimension(32, 32));
        this.xmlfajl.setPreferredSize(new Dimension(32, 32));
        this.xmlfajl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xmlfajlActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.xmlfajl);

        this.brisanjegk3.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/Save.gif")));
        this.brisanjegk3.setToolTipText("<html>Zaključaj obrazac</html>");
        this.brisanjegk3.setMargin(new Insets(0, 0, 0, 0));
        this.brisanjegk3.setMaximumSize(new Dimension(32, 32));
        this.brisanjegk3.setMinimumSize(new Dimension(32, 32));
        this.brisanjegk3.setPreferredSize(new Dimension(32, 32));
        this.brisanjegk3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk3ActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.brisanjegk3);

        this.brisanjegk4.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/document_open1.png")));
        this.brisanjegk4.setToolTipText("<html>Otključaj obrazac</html>");
        this.brisanjegk4.setMargin(new Insets(0, 0, 0, 0));
        this.brisanjegk4.setMaximumSize(new Dimension(32, 32));
        this.brisanjegk4.setMinimumSize(new Dimension(32, 32));
        this.brisanjegk4.setPreferredSize(new Dimension(32, 32));
        this.brisanjegk4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk4ActionPerformed(evt);
            }
        });

        this.jPanel7.add(this.brisanjegk4);

        // With auto-load off, the grid stays empty until a handler sets subjektId and calls
        // reloadData. Passing the buttons to the grid links them to it, and the value-object class
        // name sets the type of each row.
        this.gridOstaliReziltat.setAutoLoadData(false);
        this.gridOstaliReziltat.setDeleteButton(this.deleteButton2);
        this.gridOstaliReziltat.setEditButton(this.editButton1);
        this.gridOstaliReziltat.setExportButton(this.exportButton1);
        this.gridOstaliReziltat.setFilterButton(this.filterButton2);
        this.gridOstaliReziltat.setNavBar(this.navigatorBar1);
        this.gridOstaliReziltat.setReloadButton(this.reloadButton2);
        this.gridOstaliReziltat.setSaveButton(this.saveButton1);
        this.gridOstaliReziltat.setValueObjectClassName("org.alrorex.VOObjekti.gk.StatistickiIzvestajGridVO");

        // Column names are attribute names of that value-object class. The two id columns are
        // present but hidden, so they can still be filtered and sorted while the user sees only
        // the descriptive and amount columns.
        this.integerColumn2.setColumnFilterable(true);
        this.integerColumn2.setColumnName("statistickiIzvestajId");
        this.integerColumn2.setColumnSortable(true);
        this.integerColumn2.setColumnVisible(false);
        this.integerColumn2.setHeaderColumnName("IdBil");
        this.integerColumn2.setPreferredWidth(50);
        this.gridOstaliReziltat.getColumnContainer().add(this.integerColumn2);

        this.integerColumn3.setColumnFilterable(true);
        this.integerColumn3.setColumnName("subjektiId");
        this.integerColumn3.setColumnSortable(true);
        this.integerColumn3.setColumnVisible(false);
        this.integerColumn3.setHeaderColumnName("Sub");
        this.integerColumn3.setPreferredWidth(50);
        this.gridOstaliReziltat.getColumnContainer().add(this.integerColumn3);

        this.textColumn5.setColumnFilterable(true);
        this.textColumn5.setColumnName("gruparacuna");
        this.textColumn5.setColumnRequired(false);
        this.textColumn5.setColumnSortable(true);
        this.textColumn5.setHeaderColumnName("Grupa računa");
        this.textColumn5.setPreferredWidth(170);
        this.gridOstaliReziltat.getColumnContainer().add(this.textColumn5);

        this.textColumn3.setColumnFilterable(true);
        this.textColumn3.setColumnName("pozicija");
        this.textColumn3.setColumnRequired(false);
        this.textColumn3.setColumnSortable(true);
        this.textColumn3.setHeaderColumnName("Pozicija");
        this.textColumn3.setPreferredWidth(350);
        this.gridOstaliReziltat.getColumnContainer().add(this.textColumn3);

        this.integerColumn1.setColumnFilterable(true);
        this.integerColumn1.setColumnName("aopId");
        this.integerColumn1.setColumnRequired(false);
        this.integerColumn1.setColumnSortable(true);
        this.integerColumn1.setHeaderColumnName("AOP");
        this.integerColumn1.setPreferredWidth(50);
        this.gridOstaliReziltat.getColumnContainer().add(this.integerColumn1);

        // The three amount columns show two decimals with grouping separators, hide zero values
        // and can be edited in edit mode. Their minimum of -2.147483647E9 equals minus
        // Integer.MAX_VALUE.
        this.decimalColumn4.setColumnFilterable(true);
        this.decimalColumn4.setColumnName("tekucaGodina");
        this.decimalColumn4.setColumnRequired(false);
        this.decimalColumn4.setColumnSortable(true);
        this.decimalColumn4.setDecimals(2);
        this.decimalColumn4.setEditableOnEdit(true);
        this.decimalColumn4.setGrouping(true);
        this.decimalColumn4.setHeaderColumnName("Tekuća/Bruto");
        this.decimalColumn4.setHideZeroDigits(true);
        this.decimalColumn4.setMinValue(-2.147483647E9);
        this.decimalColumn4.setPreferredWidth(120);
        this.gridOstaliReziltat.getColumnContainer().add(this.decimalColumn4);

        this.decimalColumn5.setColumnFilterable(true);
        this.decimalColumn5.setColumnName("prethodnaGodina");
        this.decimalColumn5.setColumnRequired(false);
        this.decimalColumn5.setColumnSortable(true);
        this.decimalColumn5.setDecimals(2);
        this.decimalColumn5.setEditableOnEdit(true);
        this.decimalColumn5.setGrouping(true);
        this.decimalColumn5.setHeaderColumnName("Prethodna/Ispravka");
        this.decimalColumn5.setHideZeroDigits(true);
        this.decimalColumn5.setMinValue(-2.147483647E9);
        this.decimalColumn5.setPreferredWidth(120);
        this.gridOstaliReziltat.getColumnContainer().add(this.decimalColumn5);

        this.decimalColumn6.setColumnFilterable(true);
        this.decimalColumn6.setColumnName("neto");
        this.decimalColumn6.setColumnRequired(false);
        this.decimalColumn6.setColumnSortable(true);
        this.decimalColumn6.setDecimals(2);
        this.decimalColumn6.setEditableOnEdit(true);
        this.decimalColumn6.setGrouping(true);
        this.decimalColumn6.setHeaderColumnName("Neto(4-5)");
        this.decimalColumn6.setHideZeroDigits(true);
        this.decimalColumn6.setMinValue(-2.147483647E9);
        this.decimalColumn6.setPreferredWidth(120);
        this.gridOstaliReziltat.getColumnContainer().add(this.decimalColumn6);

        this.integerColumn4.setColumnFilterable(true);
        this.integerColumn4.setColumnName("grupa");
        this.integerColumn4.setColumnSortable(true);
        this.integerColumn4.setHeaderColumnName("Grupa");
        this.integerColumn4.setPreferredWidth(50);
        this.gridOstaliReziltat.getColumnContainer().add(this.integerColumn4);

        this.integerColumn5.setColumnFilterable(true);
        this.integerColumn5.setColumnName("zakljucan");
        this.integerColumn5.setColumnRequired(false);
        this.integerColumn5.setColumnSortable(true);
        this.integerColumn5.setEditableOnEdit(true);
        this.integerColumn5.setHeaderColumnName("Z");
        this.integerColumn5.setPreferredWidth(20);
        this.gridOstaliReziltat.getColumnContainer().add(this.integerColumn5);

        // The grid keeps a fixed preferred width of 1046 pixels. In height it starts from 345
        // pixels and can grow without limit, while the toolbar keeps its preferred height. Zero
        // gaps keep the two flush.
        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.gridOstaliReziltat, GroupLayout.PREFERRED_SIZE, 1046, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jPanel7, GroupLayout.PREFERRED_SIZE, 553, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(this.jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(this.gridOstaliReziltat, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                .addGap(0, 0, 0)));

        this.jTabbedPane1.addTab("Statistički izveštaj tabela", this.jPanel3);

        // Filter layout. Row 0 holds the subjekt combo across columns 0 to 4. Row 1 holds, from
        // left to right, the AOP filter combo, the units combo, the start, end and submission date
        // fields, the build button in column 5 and the elapsed-time label in column 7.
        this.jPanel4.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jComboBox2, gridBagConstraints);

        this.jFormattedTextField1.setHorizontalAlignment(JTextField.CENTER);
        this.jFormattedTextField1.setToolTipText("Početni datum");
        // Only the start date field reacts to losing focus and to an action event. The end and
        // submission fields rely on their InputVerifier alone. Both start-field listeners take the
        // date from the static KontrolaDatuma.getDatum.
        this.jFormattedTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });
        this.jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Each date field is padded 60 pixels wider than its minimum and fills its cell
        // horizontally.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jFormattedTextField1, gridBagConstraints);

        this.jFormattedTextField3.setHorizontalAlignment(JTextField.CENTER);
        this.jFormattedTextField3.setToolTipText("Datum predaje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jFormattedTextField3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jComboBox3, gridBagConstraints);

        this.jFormattedTextField2.setHorizontalAlignment(JTextField.CENTER);
        this.jFormattedTextField2.setToolTipText("Krajnji datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jFormattedTextField2, gridBagConstraints);

        this.jButton6.setIcon(new ImageIcon(this.getClass().getResource("/org/alrorex/finansije/bills.gif")));
        this.jButton6.setText("1");
        this.jButton6.setToolTipText("<html>Kreiraj tabelu<br>\nza mala srednja i velika<br>\npravna lica</html>");
        this.jButton6.setMargin(new Insets(0, 0, 0, 0));
        this.jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6stampaLista(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jButton6, gridBagConstraints);

        // A change of selection fires both a DESELECTED and a SELECTED event; the handler acts
        // only on the SELECTED one.
        this.jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 193;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.jPanel4.add(this.jComboBox1, gridBagConstraints);

        this.vreme.setText("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        this.jPanel4.add(this.vreme, gridBagConstraints);

        // The filter panel keeps its preferred size at the top left. The tab pane below takes the
        // rest of the space and stretches horizontally from 1069 pixels.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jTabbedPane1, GroupLayout.DEFAULT_SIZE, 1069, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(this.jTabbedPane1)
                .addGap(0, 0, 0)));

        this.jTabbedPane1.getAccessibleContext().setAccessibleName("Statistički iyveštaj tabela");

        this.add(this.jPanel1);
    }//GEN-END:initComponents

    /**
     * Replaces the start field's value with the date that KontrolaDatuma currently holds.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) { //GEN-FIRST:event_jFormatedTextField1actionPerformed
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());

    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    /**
     * When focus leaves the start field, its text is rewritten through SDF, so the date that
     * KontrolaDatuma holds is shown in the same two-digit-year form as the mask.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);

    }//GEN-LAST:event_jFormattedTextField1LostFocus

    /**
     * Acts only after napuniSubjekte has set selectujSubjekt to 1, and only on the SELECTED event.
     * The combo index maps straight into idSubjekt because both are filled in the same loop.
     * Clearing the two fixed AOP lists means the next print of a newly chosen subjekt sends '{0}'
     * for both.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        if (selectujSubjekt == 1) {
            if (evt.getStateChange() == evt.SELECTED) {
                izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
                subjektId = izabranSubjekt;
                aopBrojFiksni.clear();
                aopBrojFiksniVrednost.clear();
            }
        }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * Copies the selected id before reloading, so the controller can read it through
     * getIdSubjekta. clearData empties the grid first, so rows of the previous subjekt are not
     * left in view while the new ones load.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        gridOstaliReziltat.clearData();
        gridOstaliReziltat.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Printing runs on a new thread, so the subjekt lookup, the Jasper compile and fill, and
     * opening the viewer all happen off the calling thread. The progress handle is started before
     * stampaStatistickiIzvestajTabela and finished after it.
     */
    private void brisanjegkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_brisanjegkActionPerformed
       java.lang.Runnable run = new java.lang.Runnable() {
            @Override
            public void run() {
                org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam \u0161tampu Bilansa uspeha", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabrana \u0161tampa Bilansa Uspeha");

                stampaStatistickiIzvestajTabela();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_brisanjegkActionPerformed

    /**
     * XML export runs on its own thread, with no progress handle and no lock check. The controller
     * uses whatever subjektId the last selection or action set.
     */
    private void xmlfajlActionPerformed(ActionEvent evt) {//GEN-FIRST:event_xmlfajlActionPerformed

        java.lang.Runnable run = new java.lang.Runnable() {
            @Override
            public void run() {
                gridController.snimiXmlFile();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_xmlfajlActionPerformed

    /**
     * Sets subjektId and prikazSubjekta before the lock check, so the controller, which can read
     * both through the getters, checks the subjekt now selected. If the combo is empty,
     * getSelectedIndex returns -1 and idSubjekt.get throws before any dialog appears.
     */
    private void jButton6stampaLista(ActionEvent evt) {//GEN-FIRST:event_jButton6stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();

        // A locked form is only shown again, never rebuilt. Rebuilding goes through the confirm
        // dialog, where only YES proceeds.
        if (gridController.kontrolaZakljucavanja() == true) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n" + "je zaključan" + "\n" + "prikazujem tabelu" + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            gridOstaliReziltat.clearData();
            gridOstaliReziltat.reloadData();

        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nza Statistički izveštaj ?", "Priprema tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            // Only YES rebuilds the table; closing the dialog returns -1 and leaves it as it is.
            if (izbor == JOptionPane.YES_OPTION) {


                // After YES, the work runs on a new thread. It selects the first tab, empties the
                // grid, calls the database function that builds the table, then reloads the grid
                // so it shows the rows the function left.
                java.lang.Runnable run = new java.lang.Runnable() {
                    @Override
                    public void run() {
                        org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                        p.start();

                        StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");

                        jTabbedPane1.setSelectedIndex(0);
                        gridOstaliReziltat.clearData();
                        napuniTabeluStatistickiIzvestaj();

                        gridOstaliReziltat.reloadData();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();

            }
        }

    }//GEN-LAST:event_jButton6stampaLista

    /**
     * Same flow as the build button, with the totals function in place of the build. The subjekt
     * is copied first, a locked form is only shown again, and an unlocked one needs YES before the
     * work runs on a new thread.
     */
    private void brisanjegk1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_brisanjegk1ActionPerformed
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();

        if (gridController.kontrolaZakljucavanja() == true) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n" + "je zaključan" + "\n" + "prikazujem tabelu" + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            gridOstaliReziltat.clearData();
            gridOstaliReziltat.reloadData();
        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li sređujete tabelu\nzbirni podaci ?", "Sređivanje tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            // Any answer other than YES stops the tidy-up, including closing the dialog, which
            // returns -1.
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            }


            java.lang.Runnable run = new java.lang.Runnable() {
                @Override
                public void run() {
                    org.openide.util.Cancellable clb = new org.openide.util.Cancellable() {
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");

                    // The grid is emptied before the totals are computed and reloaded afterwards,
                    // so the rows shown come from the table after srediZbirnePodatke has run.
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
     * Locks the form for the selected subjekt. The -1 check comes first because idSubjekt.get(-1)
     * would throw when nothing is selected. An already locked form is only shown again with a
     * message; otherwise the controller locks it, with no confirmation and on the calling thread.
     */
    private void brisanjegk3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_brisanjegk3ActionPerformed
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            prikazSubjekta = jComboBox1.getSelectedItem().toString();

            if (gridController.kontrolaZakljucavanja() == true) {
                OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\nSubjekt ..." + prikazSubjekta + "\n" + "je zaključan" + "\n" + "prikazujem tabelu" + "\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
                gridOstaliReziltat.clearData();
                gridOstaliReziltat.reloadData();

            } else {
                gridController.zakljucajObrazac();
            }
        }

    }//GEN-LAST:event_brisanjegk3ActionPerformed

    /**
     * Unlocking needs a selected subjekt but, unlike locking, does no lock check first, so the
     * controller is called whether or not the form is locked.
     */
    private void brisanjegk4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_brisanjegk4ActionPerformed
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {

            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            prikazSubjekta = jComboBox1.getSelectedItem().toString();

            // Unlocking refreshes subjektId from the combo first, so the controller works
            // with the subjekt currently selected.
            gridController.otkljucajObrazac();
        }

    }//GEN-LAST:event_brisanjegk4ActionPerformed

    // punim JComboBox1 sa subjektima
    public void napuniSubjekte() {
        // selectujSubjekt is 0 while the combo is being refilled, so the item listener ignores the
        // events fired by removeAllItems, addItem and setSelectedIndex. It is set back to 1 once
        // the first subject is selected.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // Lists only the subjekti that izaberi_subjekt_referent returns for the current user and
        // that also appear in get_uniq_subjekt_knjige_glavna, ordered by subjekti_sifra. The user
        // goes in as a bound parameter, turned into text with String.valueOf.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?)"+ " WHERE subjekti_id IN "+" (SELECT * FROM  get_uniq_subjekt_knjige_glavna())"+" ORDER BY subjekti_sifra";
        ResultSet rest;
        try {
            PreparedStatement pst = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pst.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            rest = pst.executeQuery();

            // Each id and its label are appended in the same iteration, so index i in the combo
            // and index i in idSubjekt always refer to the same subjekt; every handler relies on
            // this to map a selection to an id. A label reads sifra-naziv-mesto, for example
            // 15-Name-Place.
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // The first entry is selected while selectujSubjekt is still 0, so the listener does
            // not clear the AOP lists for this first pick; subjektId is set directly instead. With
            // no rows, JComboBox.setSelectedIndex(0) on the empty combo throws
            // IllegalArgumentException and the gate is not reopened.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            subjektId = izabranSubjekt;
            selectujSubjekt = 1;
        } catch (SQLException ex) {
            // An SQL failure is only logged. The combo and idSubjekt keep whatever rows were read
            // before it, and selectujSubjekt stays 0.
            Logger.getLogger(StatistickiIzvestaj.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Builds the table for the selected subjekt by calling statisticki_izvestaj_tabela. The result
     * set is never read, so the work the function does in the database is the only outcome, and
     * the commit in the outer finally makes it permanent. It runs on the worker thread started by
     * jButton6stampaLista.
     */
    private void napuniTabeluStatistickiIzvestaj() {
    //napuneni podaci u tabelu sa sql izrazom
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        vrsta = jComboBox2.getSelectedIndex();
        aopi = jComboBox3.getSelectedIndex();
        String nizFiksnihAopProc = "{0}";
         String nizFiksnihAopVrednostProc = "{0}";
        if (aopBrojFiksni.size() > 0) {
            nizFiksnihAopProc = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
        }
        if (aopBrojFiksniVrednost.size() > 0) {
            nizFiksnihAopVrednostProc = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
        }
        // The dates are taken as text, not parsed, and go into the call in quotes exactly as shown
        // in the fields.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();


        try {

            // The formatter pads to two digits, so 5 is shown as 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // A Swing Timer updates the elapsed-time label every 1000 ms, and setInitialDelay(0)
            // makes the first update immediate. After 75300 ms, 75300 / 60000 gives 1 minute and
            // (75300 % 60000) / 1000 gives 15 seconds, shown as 01:15.
            javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);

                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            WaitDialog.setPoruka("Tabela Ostali rezultat...");
            WaitDialog.showDialog();
            // The call is built in the order subjekt, start, end, vrsta, aopi. For subjekt 7,
            // thousands and RAZLICITI rows it reads
            // statisticki_izvestaj_tabela(7,'<start>','<end>',1,0). The query is also printed to
            // standard output.
            String query = "SELECT * FROM statisticki_izvestaj_tabela(" + subjektId + "," + "'" + pocetniDatum + "'" + "," + "'" + krajnjiDatum + "'"+ "," + vrsta + ","+ aopi+ ")";
            System.out.println(query);
            try {
                Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                // The wait dialog is hidden whether or not the query succeeds.
                WaitDialog.hideDialog();

                // The timer is stopped whether or not the query succeeds.
                tim.stop();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // The commit is in finally, so it runs after a successful call and also after a logged
            // SQLException. A failed commit is itself only logged.
            try {
            // znaci zatvoriti operaciju
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }





    }

    /**
     * Prints the report for the selected subjekt. It reads the subjekt's details, parses the three
     * dates, fills the Jasper parameter map, compiles the template, fills it over the shared
     * connection and opens the result in a viewer. The table is not rebuilt here.
     */
    private void stampaStatistickiIzvestajTabela() {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);

                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();


            // These stay null if no subjekti row matches, and the report then gets null for them.
            String mestoSubjekt = null;
            String maticniBroj = null;
            String sifraDelatnosti = null;
            String pibSubjekt = null;
            String dugNaziv = null;

            // Read fresh from the combos, so the printout uses the current selection rather than
            // the values from the last build.
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            vrsta = jComboBox2.getSelectedIndex();
            aopi = jComboBox3.getSelectedIndex();
            // Each fixed AOP list becomes a quoted brace list through List.toString and two
            // replaces: [1001, 1002] turns into '{1001, 1002}'. With an empty list the default
            // '{0}' is sent.
            String fiksAop = "'{0}'";
            String fiksAopVred= "'{0}'";
            if (aopBrojFiksni.size() > 0) {
                fiksAop = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
                fiksAop="'"+fiksAop+"'";
            }

            if (aopBrojFiksniVrednost.size() > 0) {
                fiksAopVred = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
                fiksAopVred="'"+fiksAopVred+"'";
            }

            pocetniDatum = jFormattedTextField1.getText();
            krajnjiDatum = jFormattedTextField2.getText();
            nazivSubjekta = (String) jComboBox1.getSelectedItem();

            // Reads mesto, maticnibroj, sifradelatnosti, pib and dugi_naziv of the subjekt, by
            // column position 1 to 5. If several rows match, the loop keeps the last one.
            String upit = "SELECT subjekti.mesto,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv FROM subjekti WHERE subjekti.subjekti_id = " + subjektId;
            ResultSet rest;
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                maticniBroj = rest.getString(2);
                sifraDelatnosti = rest.getString(3);
                pibSubjekt = rest.getString(4);
                dugNaziv = rest.getString(5);
            }

            // The template is loaded as a stream and compiled on every print. The subreport
            // directory goes in as SUBREPORT_DIR, the parameter the template uses to find its
            // subreports.
            InputStream report = RetreiveFileStream.getFileStream("report/templates/finansije/StatistickiIzvestajTabela.jrxml");
            String subreport = RetreiveFileStream.getSubReport("report/templates/finansije/subreport/");
            // The date texts are parsed with the same two-digit-year pattern as the masks;
            // SimpleDateFormat places a two-digit year within 80 years before and 20 years after
            // the moment the formatter was created. If one parse fails, the rest of the block is
            // skipped and the unparsed fields keep their earlier values: null for the first two on
            // a first print, and the jBinit default for datumpredaje.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            try {
                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());
                datumpredaje=df.parse(jFormattedTextField3.getText());
            } catch (ParseException ex) {
                Logger.getLogger(StatistickiIzvestaj.class.getName()).log(Level.SEVERE, null, ex);
            }

            // The keys are the parameter names the template reads. subjekt, vrsta, aopi and
            // nazivsub are read from the combos again rather than from the fields just set; here
            // both give the same values.
            Map params = new HashMap();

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
            
            params.put("SUBREPORT_DIR", subreport);

            // compileReport turns the JRXML stream into a JasperReport, fillReport runs it with
            // the parameters over the shared connection, and PogledStampaJasper shows the JRViewer
            // under the given title. The timer is stopped once the viewer has been handed over.
            JasperReport jasperReport = JasperCompileManager.compileReport(report);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();
        } catch (JRException ex) {
            // Template and fill errors, and SQL errors from the subjekt lookup, are reported
            // through the NetBeans Exceptions helper.
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

 /**
  * Recomputes totals with statisticki_izvestaj_tabela_zbir, which takes only the subjekt and aopi;
  * dates and units are not sent. Like the build, it never reads the result set and commits in the
  * outer finally.
  */
 private void srediZbirnePodatke(){
     //napuneni podaci u tabelu sa sql izrazom
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   
        aopi = jComboBox3.getSelectedIndex();
               

        try {
        
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);

                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();
            WaitDialog.setPoruka("Zbirni podaci...");
            WaitDialog.showDialog();            
            // For subjekt 7 with all AOP rows the call reads
            // statisticki_izvestaj_tabela_zbir(7,1).
            String query = "SELECT  * FROM statisticki_izvestaj_tabela_zbir(" + subjektId + "," + aopi+ ")";
            try {
                Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                // The wait dialog is closed and the timer stopped whether or not the call
                // succeeds, before the outer commit runs.
                WaitDialog.hideDialog();
                tim.stop();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
            // znaci zatvoriti operaciju
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }


 }
}
