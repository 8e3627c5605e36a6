/*
 * Builds a Swing panel where a user picks a subject, a unit, an AOP filter and three dates, and
 * then prepares, consolidates, locks, unlocks, prints or exports a form whose rows live in the
 * database. Most buttons look up the chosen subject's id in idSubjekt at the combo's selected
 * index and store it in subjektId. They ask BilansUspehaGridController whether the form is locked,
 * then call a database function on a background thread and reload the grid, which that controller
 * also feeds as its data locator. Another button fills the second tab with a table of completed
 * forms, and another fills and shows a JasperReports print. napuniSubjekte runs on its own thread
 * from the constructor and must fill the combo and idSubjekt before any handler can resolve a
 * subject; selectujSubjekt tells the combo listener when that fill is done.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import javax.swing.Timer;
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
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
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

public class BilansUspeha extends JPanel {

    /**
     * Report table built by napuniTabeluPregled and placed in the second tab; each call replaces
     * it with a new instance.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * The four label constants below are the only items of jComboBox2 and jComboBox3. Their
     * position, not their text, reaches the database: vrsta and aopi are the selected indices, 0
     * or 1.
     */
    private static final String DINARI = "Dinari";
    private static final String HILJADE = "Hiljade";
    private static final String RAZLICITI = "Različiti od nule";
    private static final String SVIAOPI = "Svi";
    /**
     * Title passed to the overview table; rebuilt on every napuniTabeluPregled call from a fixed
     * prefix and the selected subject's display text.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Guard for jComboBox1ItemStateChanged. It is 0 while napuniSubjekte clears and refills the
     * combo, and becomes 1 only once idSubjekt matches the combo item for item.
     */
    private int selectujSubjekt = 0;
    private int selectujProfitniCentar = 0;
    private int selectujObjekt = 0;
    private int selectujTroskovnoMesto = 0;
    /**
     * Id of the subject last chosen in the combo, set together with subjektId by the item listener
     * and by napuniSubjekte.
     */
    private int izabranSubjekt = 0;
    private int izabranProfitniCentar = 0;
    private int izabranObjekt = 0;
    private int izabranoTroskovnoMesto = 0;
    //sql upit za kreiranje tabele u klasi iztDetalj
    private String upitDetalj;
    //sql upit za kreiranje tabele u klasi iztKartica
    private String upitKartica;
    //kljuc u izvedenoj tabeli
    private int primKeyDetalj;
    //kljuc u ulaznoj tabeli
    private String primKeyKartica;
    /**
     * Id of the subject the next action works on. Each handler re-reads it from idSubjekt at the
     * combo's current index, and getIdSubjekta returns whatever value was stored last.
     */
    private int subjektId;
    private int profitniCentarId;
    private int objektId;
    private int troskovnoMestoId;
    /**
     * Index of jComboBox2 (0 Dinari, 1 Hiljade) sent as an integer argument to
     * bilans_uspeha_tabela.
     */
    private int vrsta;
    /**
     * Index of jComboBox3 (0 Različiti od nule, 1 Svi) sent as an integer argument to the table
     * and consolidation functions.
     */
    private int aopi;
    private Rectangle bounds;
    /**
     * Raw text of the start and end date fields in the masked dd.MM.yy form; it is copied into SQL
     * literals as typed.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    private String predajaDatum;
    private String prviKonto;
    private String drugiKonto;
    /**
     * Display text of the selected combo item, used in lock messages and exposed through
     * getPrikazSubjekta.
     */
    private String prikazSubjekta;
    /**
     * Each instance of this panel keeps its own lists, so a reload in one panel does not change
     * what the others see through their indices.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idProfitniCentar = new ArrayList<Integer>();
    private ArrayList<Integer> idObjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idTroskovnoMesto = new ArrayList<Integer>();
    /**
     * Fixed AOP numbers and their values. Both lists are cleared whenever a new subject is
     * selected, so numbers picked for one subject never follow the user to another. When
     * non-empty, they are turned into brace-delimited array text: a list [12, 15] becomes {12,
     * 15}.
     */
    private ArrayList<Integer> aopBrojFiksni = new ArrayList<Integer>();
    private ArrayList<Double> aopBrojFiksniVrednost = new ArrayList<Double>();
    /**
     * Two-digit year pattern, matching the eight-character ##.##.## mask on the date fields; used
     * both to fill those fields and to reformat the start date on focus loss.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Dates parsed from the three fields just before printing and sent as report parameters. If
     * parsing fails they keep their previous values.
     */
    private java.util.Date prvidatum;
    private java.util.Date drugidatum;
    private java.util.Date datumpredaje;
    /**
     * Created in jBinit with a reference to this panel, so it can call back into the public
     * getters; it serves as both the grid's controller and its data locator.
     */
    BilansUspehaGridController gridController = null;
    private JButton brisanjegk;
    private JButton brisanjegk1;
    private JButton brisanjegk2;
    private JButton brisanjegk3;
    private JButton brisanjegk4;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private GridControl gridBilansUspeha;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JFormattedTextField jFormattedTextField3;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private JLabel vreme;
    private JButton xmlfajl;

    /**
     * initialize the grid data
     **/
    public BilansUspeha() {
        // All building happens in jBinit; the subject list arrives later, on a background thread.
        jBinit();
    }

    private void jBinit() {
        // Monitor with range 0 to 100 and no parent component.
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // Swing hands back the current forward-traversal set, so a new set is built from it.
        // Adding Enter lets Enter move focus to the next field, as Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        // Must run first, because every step below uses the fields and combos it creates.
        initComponents();
        // The first two dates come from the global parameters. The submission date starts from the
        // same end date and is then moved forward.
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        datumpredaje = ParametriNadzor.uzmiKrajnjiDatum();
        // datum predaje je dva meseca posle krajnjeg datuma
        Calendar cal = Calendar.getInstance();
        // Calendar.add moves into the next year when needed and clamps the day when the target
        // month is shorter, so a month-end end date stays a valid date.
        cal.setTime(datumpredaje);
        cal.add(Calendar.MONTH, 2);
        datumpredaje = cal.getTime();
        ////////////////////////////////////////////////////////////////////
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        String datePred = SDF.format(datumpredaje);
        /**
         * Maska datuma od....do.....
         */
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        MaskFormatter mf3 = null;

        try {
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
            Logger.getLogger(BilansUspeha.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        this.jFormattedTextField1.setFormatterFactory(dfcp1);
        // The text is set after the formatter factory, so the mask governs it. selectAll makes the
        // first keystroke replace the whole date. Swing consults the KontrolaDatuma verifier
        // before focus may leave the field.
        this.jFormattedTextField1.setText(datePoc);
        this.jFormattedTextField1.selectAll();
        this.jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        this.jFormattedTextField2.setFormatterFactory(dfcp2);
        this.jFormattedTextField2.setText(dateKra);
        this.jFormattedTextField2.selectAll();
        this.jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp3 = new DefaultFormatterFactory(mf3);
        this.jFormattedTextField3.setFormatterFactory(dfcp3);
        this.jFormattedTextField3.setText(datePred);
        this.jFormattedTextField3.selectAll();
        this.jFormattedTextField3.setInputVerifier(new KontrolaDatuma());
        //////////////////////////////////////////////////////////////
        //puni combobox Vrsta
        jComboBox2.removeAllItems();
        jComboBox2.addItem(DINARI);
        jComboBox2.addItem(HILJADE);
        //puni combobox aop
        jComboBox3.removeAllItems();
        jComboBox3.addItem(RAZLICITI);
        jComboBox3.addItem(SVIAOPI);
        // The defaults are Hiljade (vrsta 1) and Različiti od nule (aopi 0).
        jComboBox2.setSelectedIndex(1);
        jComboBox3.setSelectedIndex(0);
        //////////////////////////////////////////////////////////////
        gridController = new BilansUspehaGridController(this);
        this.gridBilansUspeha.setController(gridController);
        this.gridBilansUspeha.setGridDataLocator(gridController);
        this.gridBilansUspeha.setOrderWithLoadData(false);

        // The subject query runs off the event thread, so the panel appears before the database
        // answers. Until it finishes, the combo and idSubjekt are empty, and handlers that index
        // idSubjekt by the selection cannot resolve a subject.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // A system progress handle is shown in the platform's status area for the duration
                // of napuniSubjekte.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Očitavam podatke", clb);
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
     * Public accessors read by other classes, such as the controller that receives this panel in
     * its constructor.
     */
    public GridControl getGridBilansUspeha() {
        return this.gridBilansUspeha;
    }

    public JLabel getVreme() {
        return this.vreme;
    }

    public int getIdSubjekta() {
        return this.subjektId;
    }

    public String getPrikazSubjekta() {
        return this.prikazSubjekta;
    }

    /**
     * Builds the component tree. A filter row (jPanel4) sits above a tabbed pane. Tab 0 holds the
     * toolbar (jPanel7) over the grid, and tab 1 holds a placeholder that napuniTabeluPregled
     * later replaces.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel7 = new JPanel();
        deleteButton2 = new DeleteButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        brisanjegk = new JButton();
        brisanjegk1 = new JButton();
        xmlfajl = new JButton();
        brisanjegk2 = new JButton();
        brisanjegk3 = new JButton();
        brisanjegk4 = new JButton();
        gridBilansUspeha = new GridControl();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn5 = new TextColumn();
        textColumn3 = new TextColumn();
        integerColumn1 = new IntegerColumn();
        decimalColumn4 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
        textColumn4 = new TextColumn();
        integerColumn4 = new IntegerColumn();
        jPanel5 = new JPanel();
        jPanel4 = new JPanel();
        jComboBox2 = new JComboBox();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField3 = new JFormattedTextField();
        jButton7 = new JButton();
        jComboBox3 = new JComboBox();
        jFormattedTextField2 = new JFormattedTextField();
        jButton6 = new JButton();
        jComboBox1 = new JComboBox();
        vreme = new JLabel();
        jButton8 = new JButton();

        // The panel's only child is jPanel1, added as the last step of this method.
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Standard grid buttons come first; the grid is told about each one further down, so that
        // it enables and disables them.
        jPanel7.add(deleteButton2);
        jPanel7.add(editButton1);
        jPanel7.add(saveButton1);
        jPanel7.add(filterButton2);
        // Besides the grid's own reload behaviour, this listener refreshes subjektId from the
        // combo before reloading.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel7.add(reloadButton2);
        jPanel7.add(exportButton1);
        jPanel7.add(navigatorBar1);
        // Prints the form through stampaBilansaUspehaTabela. This button and the five below share
        // one 32-by-32 icon-only style.
        brisanjegk.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/132.gif")));
        brisanjegk.setToolTipText("<html>Štampaj obrazac</html>");
        brisanjegk.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegkActionPerformed(evt);
            }
        });
        jPanel7.add(brisanjegk);
        // Runs srediZbirnePodatke after a lock check and a confirmation.
        brisanjegk1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/197.gif")));
        brisanjegk1.setToolTipText("<html>Sredi zbirne podatke<br>\nza mala srednja i velika<br>\npravna lica</html>");
        brisanjegk1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk1.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk1.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk1.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk1ActionPerformed(evt);
            }
        });
        jPanel7.add(brisanjegk1);
        // Starts gridController.snimiXmlFile on a new thread.
        xmlfajl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/xml.png"))); // NOI18N
        xmlfajl.setToolTipText("<html>Npravi XML za APR</html>");
        xmlfajl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        xmlfajl.setMaximumSize(new java.awt.Dimension(32, 32));
        xmlfajl.setMinimumSize(new java.awt.Dimension(32, 32));
        xmlfajl.setPreferredSize(new java.awt.Dimension(32, 32));
        xmlfajl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xmlfajlActionPerformed(evt);
            }
        });
        jPanel7.add(xmlfajl);
        // Runs srediZbirnePodatkeMikro after a lock check and a confirmation.
        brisanjegk2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/197.gif")));
        brisanjegk2.setToolTipText("<html>Sredi zbirne podatke<br>\nza mikro<br>\npravna lica</html>");
        brisanjegk2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk2.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk2.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk2.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk2ActionPerformed(evt);
            }
        });
        jPanel7.add(brisanjegk2);
        // Locks the form through gridController.zakljucajObrazac, unless it is already locked.
        brisanjegk3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/Save.gif")));
        brisanjegk3.setToolTipText("<html>Zaključaj obrazac</html>");
        brisanjegk3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk3.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk3.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk3.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk3ActionPerformed(evt);
            }
        });
        jPanel7.add(brisanjegk3);
        // Unlocks through gridController.otkljucajObrazac with no lock check first.
        brisanjegk4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/document_open1.png")));
        brisanjegk4.setToolTipText("<html>Otključaj obrazac</html>");
        brisanjegk4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        brisanjegk4.setMaximumSize(new java.awt.Dimension(32, 32));
        brisanjegk4.setMinimumSize(new java.awt.Dimension(32, 32));
        brisanjegk4.setPreferredSize(new java.awt.Dimension(32, 32));
        brisanjegk4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                brisanjegk4ActionPerformed(evt);
            }
        });
        jPanel7.add(brisanjegk4);
        ////////////////////////////////////////////
        gridBilansUspeha.setAutoLoadData(false);
        gridBilansUspeha.setDeleteButton(deleteButton2);
        gridBilansUspeha.setEditButton(editButton1);
        gridBilansUspeha.setExportButton(exportButton1);
        gridBilansUspeha.setFilterButton(filterButton2);
        gridBilansUspeha.setNavBar(navigatorBar1);
        gridBilansUspeha.setReloadButton(reloadButton2);
        gridBilansUspeha.setSaveButton(saveButton1);
        // The grid creates rows of this value-object class by name, so each column name below must
        // match one of its properties.
        gridBilansUspeha.setValueObjectClassName("org.alrorex.VOObjekti.gk.BilansUspehaGridVO");
        integerColumn2.setColumnFilterable(true);
        // The row id and subject id columns are loaded but hidden; they can still be filtered and
        // sorted.
        integerColumn2.setColumnName("bilansUspehaId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdBil");
        integerColumn2.setPreferredWidth(50);
        gridBilansUspeha.getColumnContainer().add(integerColumn2);
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("subjektiId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Sub");
        integerColumn3.setPreferredWidth(50);
        gridBilansUspeha.getColumnContainer().add(integerColumn3);
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("gruparacuna");
        textColumn5.setColumnRequired(false);
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Grupa računa");
        textColumn5.setPreferredWidth(170);
        gridBilansUspeha.getColumnContainer().add(textColumn5);
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("pozicija");
        textColumn3.setColumnRequired(false);
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Pozicija");
        textColumn3.setPreferredWidth(350);
        gridBilansUspeha.getColumnContainer().add(textColumn3);
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("aopId");
        integerColumn1.setColumnRequired(false);
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("AOP");
        integerColumn1.setPreferredWidth(50);
        gridBilansUspeha.getColumnContainer().add(integerColumn1);
        // Only the two amount columns, napomena and zakljucan, can be edited in edit mode. The
        // grouping, position and AOP columns stay read-only.
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("tekucaGodina");
        decimalColumn4.setColumnRequired(false);
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Tekuća godina");
        decimalColumn4.setHideZeroDigits(true);
        // The lower bound allows negative amounts down to -2147483647.0. Two decimals are shown,
        // and zero digits are hidden.
        decimalColumn4.setMinValue(-2147483647.0);
        decimalColumn4.setPreferredWidth(120);
        gridBilansUspeha.getColumnContainer().add(decimalColumn4);
        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("prethodnaGodina");
        decimalColumn5.setColumnRequired(false);
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Prethodna godina");
        decimalColumn5.setHideZeroDigits(true);
        decimalColumn5.setMinValue(-2147483647.0);
        decimalColumn5.setPreferredWidth(120);
        gridBilansUspeha.getColumnContainer().add(decimalColumn5);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("napomena");
        textColumn4.setColumnRequired(false);
        textColumn4.setColumnSortable(true);
        textColumn4.setEditableOnEdit(true);
        textColumn4.setHeaderColumnName("Napomena");
        textColumn4.setPreferredWidth(120);
        gridBilansUspeha.getColumnContainer().add(textColumn4);

        // Lock flag shown as a narrow integer column with header Z; the grid lets users edit it
        // too.
        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("zakljucan");
        integerColumn4.setColumnRequired(false);
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Z");
        integerColumn4.setPreferredWidth(20);
        gridBilansUspeha.getColumnContainer().add(integerColumn4);
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The grid's preferred width is 1004 pixels. Vertically it starts at 345 and may grow
        // without limit below the toolbar, with no gaps between them.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gridBilansUspeha, GroupLayout.PREFERRED_SIZE, 1004, GroupLayout.PREFERRED_SIZE).addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 602, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(gridBilansUspeha, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE).addGap(0, 0, 0)));

        // Tab index 0; several handlers select it before reloading the grid.
        jTabbedPane1.addTab("Bilans uspeha tabela", jPanel3);
        //////////////////////////////////////////////////////////////////////
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Tab index 1 starts as an empty 1024 by 377 panel; napuniTabeluPregled swaps in the timer
        // message and then the report table at this index.
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 1024, Short.MAX_VALUE));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 377, Short.MAX_VALUE));
        /////////////////////////////////////////////////////////////////////////////
        jTabbedPane1.addTab("Pregled uradjenih obrazaca", jPanel5);
        ///////////////////////////////////////////////////////////
        jPanel4.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox2, gridBagConstraints);
        jFormattedTextField1.setHorizontalAlignment(JTextField.CENTER);
        jFormattedTextField1.setToolTipText("Početni datum");
        // Only the start date field listens for focus loss and Enter; the other two date fields
        // rely on their mask and verifier alone.
        jFormattedTextField1.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });
        jFormattedTextField1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField1, gridBagConstraints);
        jFormattedTextField3.setHorizontalAlignment(JTextField.CENTER);
        jFormattedTextField3.setToolTipText("Datum predaje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField3, gridBagConstraints);
        // Button 2 prepares the micro variant. Its tooltip requires button 1 to have been run
        // before it.
        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/bills.gif")));
        jButton7.setText("2");
        jButton7.setToolTipText("<html>Kreiraj tabelu<br>\nza mikro<br>\npravna lica obavezno <br>\npre toga ikona broj 1</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7stampaLista(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jButton7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox3, gridBagConstraints);
        jFormattedTextField2.setHorizontalAlignment(JTextField.CENTER);
        jFormattedTextField2.setToolTipText("Krajnji datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jFormattedTextField2, gridBagConstraints);
        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/bills.gif")));
        jButton6.setText("1");
        jButton6.setToolTipText("<html>Kreiraj tabelu<br>\nza mala srednja i velika<br>\npravna lica</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6stampaLista(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jButton6, gridBagConstraints);
        // Subject changes go to jComboBox1ItemStateChanged, which ignores events fired while
        // napuniSubjekte is refilling.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 193;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jComboBox1, gridBagConstraints);
        // Placeholder text; the timers in the long-running methods overwrite it with elapsed
        // minutes and seconds.
        vreme.setText("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel4.add(vreme, gridBagConstraints);
        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif")));
        jButton8.setText("1");
        jButton8.setToolTipText("<html>Pregled uradjenih<br>\nobrazaca za<br>\nodabran subjekt</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8stampaLista(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(jButton8, gridBagConstraints);
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // jPanel4 keeps its preferred size at the top left; the tabbed pane takes the full width
        // and all remaining height.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, 0).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addGap(0, 0, 0)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(jTabbedPane1).addGap(0, 0, 0)));

        this.add(jPanel1);

    }

    /**
     * On Enter, the field's value becomes the date currently held by KontrolaDatuma.getDatum.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        this.jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss, the same date is formatted as dd.MM.yy and written back as text, so the field
     * shows it in mask form.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        this.jFormattedTextField1.setText(novidat);
    }

    /**
     * Acts only after napuniSubjekte has set selectujSubjekt to 1. While the combo is refilled,
     * adding the first item selects it and fires an event before idSubjekt is complete. A change
     * fires both DESELECTED and SELECTED; only SELECTED is handled, so the lists are cleared once
     * per change.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {

        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            subjektId = izabranSubjekt;
            aopBrojFiksni.clear();
            aopBrojFiksniVrednost.clear();
        }
    }

    /**
     * subjektId is refreshed before the reload so the controller loads rows for the subject now
     * shown in the combo.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        gridBilansUspeha.clearData();
        gridBilansUspeha.reloadData();
    }

    /**
     * Printing runs on a new thread with a progress handle, so the event thread is free while the
     * report compiles and fills.
     */
    private void brisanjegkActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu Bilansa uspeha", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa Bilansa Uspeha");
                stampaBilansaUspehaTabela();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * The XML export runs on its own thread with no progress handle or lock check here.
     */
    private void xmlfajlActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                gridController.snimiXmlFile();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prepares the small, medium and large variant. It needs a selected subject: with an empty
     * combo, index -1 makes idSubjekt.get throw. If the controller reports a lock, nothing is
     * recomputed; the grid is just reloaded with the stored rows. Otherwise, after confirmation, a
     * worker thread switches to tab 0, clears the grid, runs napuniTabeluBilansUspeha and reloads.
     */
    private void jButton6stampaLista(ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n" + "Subjekt ..." + prikazSubjekta + "\nje zaključan\n" + "prikazujem tabelu\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
            jTabbedPane1.setSelectedIndex(0);
            gridBilansUspeha.clearData();
            gridBilansUspeha.reloadData();
        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nMala, srednja i velika predueca\nza Bilans uspeha ?", "Priprema tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            // Any answer other than YES_OPTION stops here, including closing the dialog, which
            // returns -1.
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            } else {
                Runnable run = new Runnable() {

                    public void run() {
                        Cancellable clb = new Cancellable() {

                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, Očitavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                        // The grid is cleared before the database call and reloaded after it, so
                        // it never shows rows left over from before the recompute.
                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansUspeha.clearData();
                        napuniTabeluBilansUspeha();
                        gridBilansUspeha.reloadData();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    /**
     * Same flow as jButton6stampaLista, except the worker runs napuniTabeluBilansUspehaMikro,
     * which uses the subjektId set at the top of this handler.
     */
    private void jButton7stampaLista(ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n" + "Subjekt ..." + prikazSubjekta + "\nje zaključan\n" + "prikazujem tabelu\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
            jTabbedPane1.setSelectedIndex(0);
            gridBilansUspeha.clearData();
            gridBilansUspeha.reloadData();
        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nMikro preduzeca\nza Bilans uspeha ?", "Priprema tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            } else {
                Runnable run = new Runnable() {

                    public void run() {
                        Cancellable clb = new Cancellable() {

                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, Očitavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansUspeha.clearData();
                        napuniTabeluBilansUspehaMikro();
                        gridBilansUspeha.reloadData();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    /**
     * Same lock check and confirmation, then srediZbirnePodatke, which passes the subject and the
     * AOP filter index to the consolidation function.
     */
    private void brisanjegk1ActionPerformed(ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n" + "Subjekt ..." + prikazSubjekta + "\nje zaključan\n" + "prikazujem tabelu\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            jTabbedPane1.setSelectedIndex(0);
            gridBilansUspeha.clearData();
            gridBilansUspeha.reloadData();
        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li sređujete tabelu\nzbirni podaci ?", "Sređivanje tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            } else {

                Runnable run = new Runnable() {

                    public void run() {
                        Cancellable clb = new Cancellable() {

                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, Očitavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansUspeha.clearData();
                        srediZbirnePodatke();
                        gridBilansUspeha.reloadData();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    /**
     * Same lock check and confirmation as brisanjegk1ActionPerformed, but the worker runs the
     * previous-year consolidation through srediZbirnePodatkeMikro.
     */
    private void brisanjegk2ActionPerformed(ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        if (gridController.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n" + "Subjekt ..." + prikazSubjekta + "\nje zaključan\n" + "prikazujem tabelu\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
            jTabbedPane1.setSelectedIndex(0);
            gridBilansUspeha.clearData();
            gridBilansUspeha.reloadData();
        } else {
            int izbor = OptionPane.showConfirmDialog(this, "Da li sređujete tabelu\nzbirni podaci ?", "Sređivanje tabele", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            } else {
                Runnable run = new Runnable() {

                    public void run() {
                        Cancellable clb = new Cancellable() {

                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, Očitavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansUspeha.clearData();
                        srediZbirnePodatkeMikro();
                        gridBilansUspeha.reloadData();
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    /**
     * Checks for an empty selection first, so idSubjekt is never indexed with -1 here. An already
     * locked form is only redisplayed; otherwise the controller locks it.
     */
    private void brisanjegk3ActionPerformed(ActionEvent evt) {
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            prikazSubjekta = jComboBox1.getSelectedItem().toString();
            if (gridController.kontrolaZakljucavanja()) {
                OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n" + "Subjekt ..." + prikazSubjekta + "\nje zaključan\n" + "prikazujem tabelu\n", "Ais (poruka)", JOptionPane.ERROR_MESSAGE);
                jTabbedPane1.setSelectedIndex(0);
                gridBilansUspeha.clearData();
                gridBilansUspeha.reloadData();
            } else {
                gridController.zakljucajObrazac();
            }
        }
    }

    /**
     * Needs only a selection; the controller decides what unlocking does and whether the form was
     * locked at all.
     */
    private void brisanjegk4ActionPerformed(ActionEvent evt) {
        if (jComboBox1.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            gridController.otkljucajObrazac();
        }
    }

    /**
     * Shows the completed-forms overview. A worker thread switches to tab 1, clears the grid,
     * builds the overview table through napuniTabeluPregled, and then reloads the grid.
     */
    private void jButton8stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");
                jTabbedPane1.setSelectedIndex(1);
                gridBilansUspeha.clearData();
                napuniTabeluPregled();
                gridBilansUspeha.reloadData();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Public, so it can be called from outside as well as by the overview button. It shows a
     * running-timer message in tab 1 while the query table is built, then puts the finished
     * IzvestajiTabela in its place. The subject comes from the current combo selection.
     */
    public void napuniTabeluPregled() {

        StatusDisplayer.getDefault().setStatusText("Pregled obrazaca");
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The old component is removed first and the PostaviTimer message shown, so the user sees
        // progress instead of a stale table.
        jTabbedPane1.setComponentAt(1, null);
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        // Each alias becomes a column header in the report table. The subject id is concatenated
        // directly into the function call.
        String query = "SELECT o_sifra_subjekta  as \"Sifra\"," +
                        "o_kratak_naziv     as \"Naziv\"," +
                        "o_mesto          as \"Mesto\"," +
                        "o_adresa     as \"Adresa\"," +
                        "o_obrazac       as \"Obrazac APR\"," +
                        "o_status    as \"Status obrasca\" FROM pregled_obrazaca_apr(" +subjektId+")";
        zaglavlje = "Pregled obrazaca APR" + nazivSubjekta;
        // Eleven per-column flags, all false, and eleven empty strings are handed to
        // IzvestajiTabela together with the key position and detail-class arrays.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        // Templates for export and printing of the overview table, given as resource paths.
        String xslFile = "xsl/PregledObrazaca.xls";
        String jasperFile = "report/templates/finansije/PregledObrazacaJTable.jrxml";
        iztTabela = new IzvestajiTabela(query, zaglavlje, BilansUspeha.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Replaces the timer message with the finished table, then stops the timer.
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }


    /**
     * Public loader for the subject combo, run on a background thread from jBinit. The query is
     * bound to the current user and keeps only ids returned by get_uniq_subjekt_knjige_glavna,
     * ordered by code. Each row adds its id to idSubjekt and a display string to the combo at the
     * same position, so combo index i always maps to idSubjekt.get(i).
     */
    public void napuniSubjekte() {
        // The guard is lowered before the combo is emptied, so the listener ignores the selection
        // events caused by the refill.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit = "SELECT subjekti_id,subjekti_sifra, " +
                "kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?) " +
                "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) " +
                "ORDER BY subjekti_sifra";
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The user value is bound as text, whatever its type in Konekcija.
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                //kljucevi subjekata
                idSubjekt.add(rest.getInt("subjekti_id"));
                //punim nazivima subjekta
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Selecting index 0 needs at least one row. With none, JComboBox throws
            // IllegalArgumentException, which this catch does not handle, and selectujSubjekt
            // stays 0.
            jComboBox1.setSelectedIndex(0);
            //selektuj prvi subjekt iz komboboksa
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            subjektId = izabranSubjekt;
            // Raised only after the combo, idSubjekt and subjektId agree, so the listener never
            // looks up a half-filled list.
            selectujSubjekt = 1;
        } catch (SQLException ex) {
            Logger.getLogger(BilansUspeha.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Recomputes the form rows for the subject with a single call to bilans_uspeha_tabela. The
     * call takes the subject id, the start and end date text, the unit index and the AOP filter
     * index. The function's rows are not read; the grid picks up the new data only when the caller
     * reloads it.
     */
    private void napuniTabeluBilansUspeha() {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        vrsta = jComboBox2.getSelectedIndex();
        aopi = jComboBox3.getSelectedIndex();
        prikazSubjekta = jComboBox1.getSelectedItem().toString();
        String nizFiksnihAopVrednostProc = "{0}";
        String nizFiksnihAopProc = "{0}";

        if (aopBrojFiksni.size() > 0) {
            nizFiksnihAopProc = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
        }
        if (aopBrojFiksniVrednost.size() > 0) {
            nizFiksnihAopVrednostProc = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");

        }
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        try {
      /////////////////////////// Vreme//////////////////////////////////
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            // The label timer fires every 1000 ms, starting at once, and shows elapsed time as
            // two-digit minutes and seconds. After 125000 ms, minutes = 125000 / 60000 = 2 and
            // seconds = 125000 % 60000 / 1000 = 5, giving 02:05.
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
      /////////////////////////// //////////////////////////////////
            WaitDialog.setPoruka("Tabela bilans uspeha...");

            WaitDialog.showDialog();
            // Dates are quoted as text and numbers are not. With subject 7, Hiljade and Različiti
            // od nule, the call ends with ",1,0)".
            String query = "SELECT * FROM bilans_uspeha_tabela(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum + "'," + vrsta + "," + aopi +")";
            System.out.println(query);
            try {
                Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                ////////////////////////////////////////////
                WaitDialog.hideDialog();
                tim.stop();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit runs after success and after a logged SQLException alike, ending
                // whatever transaction the call opened.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Prints the form with JasperReports. It reads the subject's place, registration number,
     * activity code, tax number and long name from the subjekti table. It parses the three dates
     * and passes these, with the combo indices and the fixed-AOP array texts, as report
     * parameters. The template is compiled on each call and filled on the shared connection, so
     * the report's own queries run there, and the result opens in a JRViewer.
     */
    private void stampaBilansaUspehaTabela() {
        try {
      /////////////////////////// Vreme//////////////////////////////////
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
      /////////////////////////// //////////////////////////////////
            String mestoSubjekt = null;
            String maticniBroj = null;
            String sifraDelatnosti = null;
            String pibSubjekt = null;
            String dugNaziv = null;
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            vrsta = jComboBox2.getSelectedIndex();
            aopi = jComboBox3.getSelectedIndex();
            // Unlike in napuniTabeluBilansUspeha, the array text here is wrapped in single quotes,
            // for example '{12, 15}', with '{0}' when the list is empty.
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
            String upit = "SELECT subjekti.mesto,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv FROM subjekti WHERE subjekti.subjekti_id = " + subjektId;
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // The loop keeps the last row's values. If no subject row matches, all five stay null
            // and go into the report as null parameters.
            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                maticniBroj = rest.getString(2);
                sifraDelatnosti = rest.getString(3);
                pibSubjekt = rest.getString(4);
                dugNaziv = rest.getString(5);

            }
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/BilansUspehaTabela.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            try {
                // The dates are parsed one by one, so if a later field fails, the earlier ones are
                // already updated. The failing field and those after it keep their previous
                // values.
                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());
                datumpredaje = df.parse(jFormattedTextField3.getText());
            } catch (java.text.ParseException ex) {
                Logger.getLogger(BilansUspeha.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Each key must match a parameter name declared in BilansUspehaTabela.jrxml;
            // JasperReports fills parameters by name.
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

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Runs bilans_uspeha_tabela_zbir with only the subject id and the AOP filter index; dates and
     * unit play no part. The statement is closed in the inner finally, and the commit follows in
     * the outer one.
     */
    private void srediZbirnePodatke() {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());

        aopi = jComboBox3.getSelectedIndex();
        try {
      /////////////////////////// Vreme//////////////////////////////////
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
      /////////////////////////// //////////////////////////////////
            WaitDialog.setPoruka("Zbirni podaci...");
            WaitDialog.showDialog();
            String query = "SELECT * FROM bilans_uspeha_tabela_zbir(" + subjektId + "," + aopi + ")";
            Statement stmt = null;
            try {
                stmt = Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                ////////////////////////////////////////////
                WaitDialog.hideDialog();
                tim.stop();
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Prepares the micro variant on the subjektId set by the calling handler; it does not re-read
     * the combo. Both statements run on the shared connection and are committed together in
     * finally.
     */
    private void napuniTabeluBilansUspehaMikro() {
        try {
            WaitDialog.setPoruka("Zbirni podaci...");
            WaitDialog.showDialog();

            // The selected subject's rows with mikro = 0 are deleted before the previous-year
            // function refills the table for the micro variant.
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from bilans_uspeha where mikro =  0 and subjekti_id = ?");
            stmt.setInt(1, subjektId);
            stmt.execute();
            String query = "SELECT * FROM bilans_uspeha_prethodna(" + subjektId + ")";
            Statement stmtz = Konekcija.uzmiKonekciju().createStatement();
            // Only the function's side effects matter; its result set is not read.
            stmtz.executeQuery(query);
            ////////////////////////////////////////////
            WaitDialog.hideDialog();
        } catch (SQLException ex) {
            // On failure the dialog is hidden here as well, because the success path's hide is
            // skipped. The database message is then shown to the user.
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        } finally {
            try {
                // This commit runs after success or failure, so any statement that completed
                // before an exception is committed too.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Runs bilans_uspeha_prethodna_zbir for the selected subject, with the same timer, wait dialog
     * and commit-in-finally pattern as srediZbirnePodatke.
     */
    private void srediZbirnePodatkeMikro() {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());

        aopi = jComboBox3.getSelectedIndex();
        try {
      /////////////////////////// Vreme//////////////////////////////////
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
      /////////////////////////// //////////////////////////////////
            WaitDialog.setPoruka("Zbirni podaci...");
            WaitDialog.showDialog();
            String query = "SELECT * FROM bilans_uspeha_prethodna_zbir(" + subjektId + ")";
            try {
                Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                stmt.executeQuery(query);
            } finally {
                ////////////////////////////////////////////
                WaitDialog.hideDialog();
                tim.stop();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }
}
