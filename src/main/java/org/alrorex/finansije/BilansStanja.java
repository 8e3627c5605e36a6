/*
 * Lets the user pick a subject and a date range, asks database functions to build balance-sheet
 * rows in the bilans_stanja table, and shows those rows in an OpenSwing grid backed by
 * BilansStanjaGridController. The same rows can then be printed through a JasperReports template,
 * or handed to the controller for XML export, locking and unlocking. The constructor sets up the
 * date fields and combo boxes, then fills the subject combo on a background thread. Most toolbar
 * actions follow one path: copy the selected combo index into subjektId, ask the controller
 * whether the form is locked, and otherwise run a database function on a new thread, commit,
 * reload the grid and check totals with kontrolaZbirova. The idSubjekt list must stay aligned
 * index by index with the items of jComboBox1, because every action turns the selected index into
 * a subject id through it.
 */
package org.alrorex.finansije;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.FlowLayout;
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
import java.math.BigDecimal;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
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

/**
 * Panel that owns all the widgets, the selection state and the database calls for one
 * balance-sheet screen. The grid controller is created in jBinit after the widgets exist, and the
 * controller reaches the panel's state through the getters below.
 */
public class BilansStanja extends JPanel{


IzvestajiTabela iztTabela;
IzvestajiTabela iztTabelaKartica;
IzvestajiDetalj iztDetalj;

/**
 * Labels for the amount-unit combo. Only the selected index is used later, as vrsta: 0 for DINARI
 * and 1 for HILJADE, so reordering these items changes the number sent to the database.
 */
private final String DINARI = "Dinari";
private final String HILJADE = "Hiljade";
/**
 * Labels for the AOP filter combo. The selected index becomes aopi: 0 for RAZLICITI and 1 for
 * SVIAOPI.
 */
private final String RAZLICITI = "Različiti od nule";
private final String SVIAOPI = "Svi";
private String zaglavlje, nazivSubjekta;
/**
 * Gate for jComboBox1 item events. It is 0 while napuniSubjekte rebuilds the combo, so the events
 * raised by removeAllItems, addItem and setSelectedIndex do not index into a half-filled
 * idSubjekt, and it is set to 1 once loading succeeds.
 */
private int selectujSubjekt = 0;
private int selectujProfitniCentar = 0;
private int selectujObjekt = 0;
private int selectujTroskovnoMesto = 0;
private int izabranSubjekt = 0;
private int izabranProfitniCentar = 0;
private int izabranObjekt = 0;
private int izabranoTroskovnoMesto = 0;
private String upitDetalj,upitKartica;
private int primKeyDetalj;
private String primKeyKartica;
/**
 * subjektId is the database id of the subject the last action worked on, refreshed from the combo
 * at the start of most actions. vrsta and aopi hold the selected indexes of jComboBox2 and
 * jComboBox3 and are passed straight into SQL text.
 */
private int subjektId,profitniCentarId,objektId,troskovnoMestoId,vrsta,aopi;
private Rectangle bounds;
/**
 * pocetniDatum and krajnjiDatum hold the raw dd.MM.yy text of the first two date fields, copied
 * just before a query is built. prikazSubjekta holds the selected subject label for messages and
 * for getPrikazSubjekta.
 */
private String pocetniDatum,krajnjiDatum,predajaDatum,prviKonto,drugiKonto,prikazSubjekta;

/**
 * Each instance keeps its own subject list and its own set of fixed AOP values.
 */
private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
private ArrayList<Integer> idProfitniCentar = new ArrayList<Integer>();
private ArrayList<Integer> idObjekt = new ArrayList<Integer>();
private ArrayList<Integer> idTroskovnoMesto = new ArrayList<Integer>();
/**
 * Fixed AOP numbers and their values, printed as array literals: the list [3, 7] becomes "{3, 7}"
 * after the bracket replacement. When a list is empty, the fallback "{0}" is used. Both lists are
 * cleared whenever a new subject is selected, so values never carry over to another subject.
 */
private ArrayList<Integer> aopBrojFiksni = new ArrayList<Integer>();
private ArrayList<Double> aopBrojFiksniVrednost = new ArrayList<Double>();
/**
 * Two-digit-year pattern. It must match the ##.##.## mask on the date fields, because the same
 * text is written into the fields and parsed back from them.
 */
private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
JPanel jpl = new JPanel();
static int counter = 0;
/**
 * prvidatum, drugidatum and datumpredaje are parsed from the three fields at print time.
 * datumpredaje first holds the period end plus two months, which is the default for the third
 * field. datumpocetka and datumkraj are the period bounds shifted one year back, computed once in
 * jBinit and passed to the report.
 */
private java.util.Date prvidatum,drugidatum,datumpredaje,datumpocetka,datumkraj;

    /**
     * All setup is delegated to jBinit, so the panel is fully wired once construction returns,
     * apart from the subject list, which loads asynchronously.
     */
    public BilansStanja() {
          jBinit();
    }


        /**
         * Setup order matters: focus keys, then the widgets, then date defaults and formatters,
         * then combo contents, then the grid controller, and last the background subject load.
         * Each later step uses fields that the earlier steps create.
         */
        private void jBinit() {

        // The set returned by getFocusTraversalKeys cannot be modified, so it is copied into a new
        // HashSet before ENTER is added. With ENTER as a forward key, pressing Enter in a field
        // moves focus to the next component in this panel.
        Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

        //select all AWTKeyStroke in forwardkeys and store in new HashSet
        Set<AWTKeyStroke> newForwardKeys = new HashSet(forwardKeys);

        //add ENTER to the keys that transfer focus to next component
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        // set the new set as the FORWARD_TRAVERSAL_KEYS
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);


        // Every widget field is null until this call creates it, so no step below may be moved
        // above it.
        initComponents();

        // The defaults for the first two fields come from ParametriNadzor. The three values below
        // are fetched separately so that each Calendar shift changes only its own Date object.
        java.util.Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        java.util.Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();

        datumpredaje = ParametriNadzor.uzmiKrajnjiDatum();
        datumpocetka = ParametriNadzor.uzmiPocetniDatum();
        datumkraj = ParametriNadzor.uzmiKrajnjiDatum();

        // The submission date defaults to the period end plus two months. Calendar.add clamps the
        // day of the month, so an end on the 31st of the twelfth month gives the last day of the
        // second month of the following year.
        Calendar cal = Calendar.getInstance();
        cal.setTime(datumpredaje);
        cal.add(Calendar.MONTH,2);
        datumpredaje = cal.getTime();

        // Previous-year start: the same day and month, one year earlier.
        Calendar calp = Calendar.getInstance();
        calp.setTime(datumpocetka);
        calp.add(Calendar.YEAR,-1);
        datumpocetka = calp.getTime();

        // Previous-year end, shifted the same way. Both previous-year values go only into the
        // report parameters.
        Calendar calk = Calendar.getInstance();
        calk.setTime(datumkraj);
        calk.add(Calendar.YEAR,-1);
        datumkraj = calk.getTime();

        // Formatting with SDF gives text such as 05.03 followed by the two-digit year, which fits
        // the eight-character mask exactly.
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
         String datePred = SDF.format(datumpredaje);

     // Each field gets its own MaskFormatter because a formatter belongs to one text field at a
     // time. The mask accepts only digits, with fixed dots. The '_' placeholder marks unfilled
     // positions, and overwrite mode replaces characters as the user types.
     MaskFormatter mf1=null,mf2=null,mf3=null;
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
            // The mask string is constant, so this branch only logs. If it did run, the formatter
            // factories below would receive null formatters.
            Logger.getLogger(BilansStanja.class.getName()).log(Level.SEVERE, null, ex);
        }

         // The formatter factory is installed before setText, so the default text goes through the
         // mask. selectAll lets the first keystroke replace the whole date. The KontrolaDatuma
         // verifier runs when focus tries to leave the field, and it can hold focus there if it
         // rejects the text.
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


        // The items are cleared first so the combos hold exactly the two labels each. The default
        // selections are index 1 (thousands) and index 0 (only non-zero AOPs), and these indexes
        // are what reach the database as vrsta and aopi.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(DINARI);
        jComboBox2.addItem(HILJADE);
        jComboBox3.removeAllItems();
        jComboBox3.addItem(RAZLICITI);
        jComboBox3.addItem(SVIAOPI);
        jComboBox2.setSelectedIndex(1);
        jComboBox3.setSelectedIndex(0);


        // The controller receives this panel and acts both as the grid's controller and as its
        // data locator. The grid has auto-load turned off, so no rows appear until an action calls
        // reloadData.
        gridController = new BilansStanjaGridController(this);
        gridBilansStanja.setController(gridController);
        gridBilansStanja.setGridDataLocator(gridController);
        gridBilansStanja.setOrderWithLoadData(false);


        // Subjects load on a separate thread so the constructor returns without waiting for the
        // query. A NetBeans progress handle and a status-bar text show that loading is under way
        // until napuniSubjekte returns.
        Runnable run = new Runnable() {

                    @Override
            public void run() {


                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("\u041e\u010ditavam podatke", clb);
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
         * Lets the controller or other callers reach the grid, for example to reload it after
         * locking.
         */
        public GridControl getGridBilansStanja() {
            return gridBilansStanja;
        }

        /**
         * Exposes the elapsed-time label that the Swing timers in the loaders update in mm:ss
         * form.
         */
        public JLabel getVreme() {
            return vreme;
        }

        /**
         * Returns the subject id as it was last set by an action, by a subject change or by
         * setIdSubjekta. It does not read the combo.
         */
        public int getIdSubjekta() {
            return subjektId;
        }

        /**
         * Overwrites subjektId and returns the same value it was given.
         */
        public int setIdSubjekta(int idSubjekta) {
            subjektId=idSubjekta;
            return idSubjekta;
        }



         /**
          * Created in jBinit. It is null before that, so none of the action handlers may run
          * earlier.
          */
         BilansStanjaGridController gridController = null;

         /**
          * Returns the combo label of the subject the last action used, in the form
          * code-name-town.
          */
         public String getPrikazSubjekta() {
             return prikazSubjekta;
         }

            /**
         * This method is called from within the constructor to
         * initialize the form.
         */
        @SuppressWarnings("unchecked")

        // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
        private void initComponents() {

                // Generated layout code. It builds a toolbar of OpenSwing grid buttons plus six
                // custom buttons, the grid with its columns inside a single tab, and a parameter
                // row of combos, date fields, build buttons and the timer label, then stacks the
                // parameter row above the tab pane.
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
                gridBilansStanja = new GridControl();
                integerColumn2 = new IntegerColumn();
                integerColumn3 = new IntegerColumn();
                textColumn5 = new TextColumn();
                textColumn3 = new TextColumn();
                integerColumn1 = new IntegerColumn();
                decimalColumn4 = new DecimalColumn();
                decimalColumn5 = new DecimalColumn();
                decimalColumn6 = new DecimalColumn();
                textColumn4 = new TextColumn();
                integerColumn4 = new IntegerColumn();
                jPanel4 = new JPanel();
                jComboBox1 = new JComboBox<String>();
                jComboBox2 = new JComboBox<String>();
                jComboBox3 = new JComboBox<String>();
                jFormattedTextField1 = new JFormattedTextField();
                jFormattedTextField2 = new JFormattedTextField();
                vreme = new JLabel();
                jFormattedTextField3 = new JFormattedTextField();
                jButton6 = new JButton();
                jButton7 = new JButton();

                // The panel lays out its single child, jPanel1, along a horizontal box axis.
                setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

                jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
                jPanel7.add(deleteButton2);
                jPanel7.add(editButton1);
                jPanel7.add(saveButton1);
                jPanel7.add(filterButton2);

                // Besides the OpenSwing reload behaviour, this listener re-reads subjektId from
                // the combo and reloads, so a reload always shows the currently selected subject.
                reloadButton2.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        reloadButton2ActionPerformed(evt);
                    }
                });
                jPanel7.add(reloadButton2);
                jPanel7.add(exportButton1);
                jPanel7.add(navigatorBar1);

                // Print button. It has no lock check and no confirmation, and it prints the rows
                // that are already in bilans_stanja.
                brisanjegk.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/132.gif"))); // NOI18N
                brisanjegk.setToolTipText("<html>Štampaj obrazac</html>"); // NOI18N
                brisanjegk.setMargin(new java.awt.Insets(0, 0, 0, 0));
                brisanjegk.setMaximumSize(new java.awt.Dimension(32, 32));
                brisanjegk.setMinimumSize(new java.awt.Dimension(32, 32));
                brisanjegk.setPreferredSize(new java.awt.Dimension(32, 32));
                brisanjegk.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        brisanjegkActionPerformed(evt);
                    }
                });
                jPanel7.add(brisanjegk);

                // Aggregation button for small, medium and large entities. It runs
                // srediZbirnePodatke after a lock check and a confirmation.
                brisanjegk1.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/197.gif"))); // NOI18N
                brisanjegk1.setToolTipText("<html>Sredi zbirne podatke<br>\nza mala srednja i velika<br>\npravna lica</html>"); // NOI18N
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

                // XML export button. Export starts only when the four totals checked in
                // xmlfajlActionPerformed balance.
                xmlfajl.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/xml.png"))); // NOI18N
                xmlfajl.setToolTipText("<html>Npravi XML za APR</html>"); // NOI18N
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

                // Aggregation button for micro entities. It runs srediZbirnePodatkeMikro after a
                // lock check and a confirmation.
                brisanjegk2.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/197.gif"))); // NOI18N
                brisanjegk2.setToolTipText("<html>Sredi zbirne podatke<br>\nza mikro<br>\npravna lica</html>"); // NOI18N
                brisanjegk2.setMargin(new java.awt.Insets(0, 0, 0, 0));
                brisanjegk2.setMaximumSize(new java.awt.Dimension(32, 32));
                brisanjegk2.setMinimumSize(new java.awt.Dimension(32, 32));
                brisanjegk2.setPreferredSize(new java.awt.Dimension(32, 32));
                brisanjegk2.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        brisanjegk2ActionPerformed(evt);
                    }
                });
                jPanel7.add(brisanjegk2);

                // Lock button. It delegates to the controller's zakljucajObrazac when a subject is
                // selected and the form is not already locked.
                brisanjegk3.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/Save.gif"))); // NOI18N
                brisanjegk3.setToolTipText("<html>Zaključaj obrazac</html>"); // NOI18N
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

                // Unlock button. It delegates to otkljucajObrazac after checking only that the
                // combo has a selection.
                brisanjegk4.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/document_open1.png"))); // NOI18N
                brisanjegk4.setToolTipText("<html>Otključaj obrazac</html>"); // NOI18N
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

                // With auto-load off, an empty grid means nothing has been loaded yet, not that
                // the table is empty. Linking the standard buttons lets OpenSwing enable and
                // disable them according to the grid mode. Each column name must match a property
                // of the value-object class set here.
                gridBilansStanja.setAutoLoadData(false);
                gridBilansStanja.setDeleteButton(deleteButton2);
                gridBilansStanja.setEditButton(editButton1);
                gridBilansStanja.setExportButton(exportButton1);
                gridBilansStanja.setFilterButton(filterButton2);
                gridBilansStanja.setNavBar(navigatorBar1);
                gridBilansStanja.setReloadButton(reloadButton2);
                gridBilansStanja.setSaveButton(saveButton1);
                gridBilansStanja.setValueObjectClassName("org.alrorex.VOObjekti.gk.BilansStanjaGridVO");

                integerColumn2.setColumnFilterable(true);
                // The id and subject columns are hidden but still loaded, so each row keeps its
                // keys for editing and saving.
                integerColumn2.setColumnName("bilansStanjaId");
                integerColumn2.setColumnSortable(true);
                integerColumn2.setColumnVisible(false);
                integerColumn2.setHeaderColumnName("IdBil");
                integerColumn2.setPreferredWidth(50);
                gridBilansStanja.getColumnContainer().add(integerColumn2);

                integerColumn3.setColumnFilterable(true);
                integerColumn3.setColumnName("subjektiId");
                integerColumn3.setColumnSortable(true);
                integerColumn3.setColumnVisible(false);
                integerColumn3.setHeaderColumnName("Sub");
                integerColumn3.setPreferredWidth(50);
                gridBilansStanja.getColumnContainer().add(integerColumn3);

                textColumn5.setColumnFilterable(true);
                // The group and position columns carry no edit flag, so only the amount columns,
                // the note and the lock flag can be changed in edit mode.
                textColumn5.setColumnName("gruparacuna");
                textColumn5.setColumnRequired(false);
                textColumn5.setColumnSortable(true);
                textColumn5.setHeaderColumnName("Grupa računa");
                textColumn5.setPreferredWidth(170);
                gridBilansStanja.getColumnContainer().add(textColumn5);

                textColumn3.setColumnFilterable(true);
                textColumn3.setColumnName("pozicija");
                textColumn3.setColumnRequired(false);
                textColumn3.setColumnSortable(true);
                textColumn3.setHeaderColumnName("Pozicija");
                textColumn3.setPreferredWidth(350);
                gridBilansStanja.getColumnContainer().add(textColumn3);

                integerColumn1.setColumnFilterable(true);
                integerColumn1.setColumnName("aopId");
                integerColumn1.setColumnRequired(false);
                integerColumn1.setColumnSortable(true);
                integerColumn1.setHeaderColumnName("AOP");
                integerColumn1.setPreferredWidth(50);
                gridBilansStanja.getColumnContainer().add(integerColumn1);

                decimalColumn4.setColumnFilterable(true);
                decimalColumn4.setColumnName("tekucaGodina");
                decimalColumn4.setColumnRequired(false);
                decimalColumn4.setColumnSortable(true);
                // The amount columns show two decimals with grouping, hide zero decimal digits,
                // and become editable only in edit mode, which lets the user correct individual
                // AOP rows before printing or export.
                decimalColumn4.setDecimals(2);
                decimalColumn4.setEditableOnEdit(true);
                decimalColumn4.setGrouping(true);
                decimalColumn4.setHeaderColumnName("Tekuća godina");
                decimalColumn4.setHideZeroDigits(true);
                decimalColumn4.setMinValue(-2.147483647E9);
                decimalColumn4.setPreferredWidth(120);
                gridBilansStanja.getColumnContainer().add(decimalColumn4);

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
                gridBilansStanja.getColumnContainer().add(decimalColumn5);

                decimalColumn6.setColumnFilterable(true);
                // Opening balance, the third amount column, configured the same way as the
                // current-year and previous-year columns.
                decimalColumn6.setColumnName("pocetnoStanje");
                decimalColumn6.setColumnRequired(false);
                decimalColumn6.setColumnSortable(true);
                decimalColumn6.setDecimals(2);
                decimalColumn6.setEditableOnEdit(true);
                decimalColumn6.setGrouping(true);
                decimalColumn6.setHeaderColumnName("Početno stanje");
                decimalColumn6.setHideZeroDigits(true);
                decimalColumn6.setMinValue(-2.147483647E9);
                decimalColumn6.setPreferredWidth(120);
                gridBilansStanja.getColumnContainer().add(decimalColumn6);

                textColumn4.setColumnFilterable(true);
                textColumn4.setColumnName("napomena");
                textColumn4.setColumnRequired(false);
                textColumn4.setColumnSortable(true);
                textColumn4.setEditableOnEdit(true);
                textColumn4.setHeaderColumnName("Napomena");
                textColumn4.setPreferredWidth(120);
                gridBilansStanja.getColumnContainer().add(textColumn4);

                integerColumn4.setColumnFilterable(true);
                // Lock flag per row. It is an editable integer column headed Z.
                integerColumn4.setColumnName("zakljucan");
                integerColumn4.setColumnRequired(false);
                integerColumn4.setColumnSortable(true);
                integerColumn4.setEditableOnEdit(true);
                integerColumn4.setHeaderColumnName("Z");
                integerColumn4.setPreferredWidth(20);
                gridBilansStanja.getColumnContainer().add(integerColumn4);

                // The grid keeps a fixed preferred width of 1113, and the toolbar sits directly
                // above it with zero gaps. Only the grid stretches vertically, from 281 upward.
                GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
                jPanel3.setLayout(jPanel3Layout);
                jPanel3Layout.setHorizontalGroup(
                    jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(gridBilansStanja, GroupLayout.PREFERRED_SIZE, 1113, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 587, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                );
                jPanel3Layout.setVerticalGroup(
                    jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridBilansStanja, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
                );

                // This is the only tab, so the setSelectedIndex(0) calls in the handlers always
                // bring the grid into view.
                jTabbedPane1.addTab("Bilans stanja tabela", jPanel3);

                jPanel4.setLayout(new GridBagLayout());

                // Subject changes go through jComboBox1ItemStateChanged, which ignores events
                // while selectujSubjekt is 0.
                jComboBox1.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        jComboBox1ItemStateChanged(evt);
                    }
                });
                // The subject combo spans row 0 across seven columns. Row 1 holds, left to right:
                // the AOP filter, the unit combo, the three date fields, build buttons 1 and 2,
                // and the timer label.
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 7;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jComboBox1, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jComboBox2, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jComboBox3, gridBagConstraints);

                jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
                jFormattedTextField1.setToolTipText("Početni datum");
                // Only the first date field has these listeners. On focus loss its text is
                // rewritten from KontrolaDatuma.getDatum through SDF, and on Enter its value is
                // set from the same source.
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
                // ipadx widens each date field by 60 pixels beyond its preferred width, so the
                // eight-character mask is fully visible.
                gridBagConstraints.ipadx = 60;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jFormattedTextField1, gridBagConstraints);

                jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);
                jFormattedTextField2.setToolTipText("Krajnji datum");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.ipadx = 60;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jFormattedTextField2, gridBagConstraints);

                // Placeholder text. The loaders' timers overwrite it with the elapsed minutes and
                // seconds.
                vreme.setText("Vreme");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 7;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(vreme, gridBagConstraints);

                jFormattedTextField3.setHorizontalAlignment(SwingConstants.CENTER);
                jFormattedTextField3.setToolTipText("Datum predaje");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.ipadx = 60;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                jPanel4.add(jFormattedTextField3, gridBagConstraints);

                // Build button 1 fills the full balance-sheet table through
                // napuniTabeluBilansStanja.
                jButton6.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/bills.gif"))); // NOI18N
                jButton6.setText("1");
                jButton6.setToolTipText("<html>Kreiraj tabelu<br>\nza bilans stanja komplet</html>"); // NOI18N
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

                // Build button 2 prepares the micro data from previous-year figures. Its tooltip
                // asks for button 1 to be run first.
                jButton7.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/org/alrorex/finansije/bills.gif"))); // NOI18N
                jButton7.setText("2");
                jButton7.setToolTipText("<html>Kreiraj tabelu<br>\nza mikro<br>\npravna lica obavezno pre toga\nikona sa brojem 1</html>"); // NOI18N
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

                // The parameter row keeps its preferred size, and the tab pane below it takes the
                // remaining space.
                GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                jPanel1.setLayout(jPanel1Layout);
                jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jTabbedPane1)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                );
                jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jTabbedPane1)
                        .addGap(0, 0, 0))
                );

                add(jPanel1);
            }// </editor-fold>                        

                /**
                 * Enter in the first date field replaces its value with the date that
                 * KontrolaDatuma.getDatum returns.
                 */
                private void jFormatedTextField1actionPerformed(ActionEvent evt) {

                    jFormattedTextField1.setValue(KontrolaDatuma.getDatum());

                }

                /**
                 * On focus loss the same date is formatted with SDF and written back as text, so
                 * the field always shows the dd.MM.yy form.
                 */
                private void jFormattedTextField1LostFocus(FocusEvent evt) {

                    final String novidat = SDF.format(KontrolaDatuma.getDatum());
                    jFormattedTextField1.setText(novidat);
                }


                private void jComboBox1ItemStateChanged(ItemEvent evt) {
                // provera subjekta
                    if (selectujSubjekt == 1) {
                        // Only the SELECTED half of the DESELECTED/SELECTED event pair is handled.
                        // The combo index maps straight into idSubjekt because both were filled in
                        // the same loop. Clearing the fixed AOP lists stops one subject's values
                        // from reaching another subject's report.
                        if (evt.getStateChange() == ItemEvent.SELECTED) {
                            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
                            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                            prikazSubjekta = jComboBox1.getSelectedItem().toString();
                            aopBrojFiksni.clear();
                            aopBrojFiksniVrednost.clear();
                        }
                    }
                }

        /**
         * Build 1 flow. If the controller reports the form as locked, the stored rows are only
         * shown. Otherwise, after a YES answer, a background thread runs the table function, then
         * clears and reloads the grid.
         */
        private void jButton6stampaLista(ActionEvent evt) {

                // subjektId and prikazSubjekta are refreshed before the lock check, because
                // kontrolaZakljucavanja and the later steps work on the current selection.
                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                prikazSubjekta = jComboBox1.getSelectedItem().toString();
                if(gridController.kontrolaZakljucavanja()){
                    OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n"
                                                                 + "Subjekt ..." + prikazSubjekta+
                                                                 "\nje zaključan\nprikazujem tabelu\n"
                                                                 , "Ais(poruka)",
                                                         OptionPane.ERROR_MESSAGE);
                jTabbedPane1.setSelectedIndex(0);
                gridBilansStanja.clearData();
                gridBilansStanja.reloadData();
                }else{

                int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nza Bilans stanja ?",
                         "Priprema tabele", OptionPane.YES_NO_OPTION,
                                                                 OptionPane.INFORMATION_MESSAGE);
                        // Any answer other than YES_OPTION aborts here, including closing the
                        // dialog, which returns -1.
                        if(izbor != OptionPane.YES_OPTION) return;
                // The database work runs off the event thread so the confirmation returns at once.
                // The progress handle stays visible until the reload finishes.
                final java.lang.Runnable run = new Runnable() {


                    public void run() {


                final Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans stanja, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans stanja...");

                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansStanja.clearData();
                        // napuniTabeluBilansStanja reads the combos and date fields again itself,
                        // so edits made between the confirmation and this point are picked up.
                        napuniTabeluBilansStanja();

                        gridBilansStanja.clearData();
                        gridBilansStanja.reloadData();


                        p.finish();
                    }
                };

                final java.lang.Thread t = new Thread(run);
                t.start();

                }

        }

        /**
         * Build 2 flow. It mirrors build 1 but calls napuniTabeluBilansStanjaMikro, which does not
         * read the combo. It relies on the subjektId set on the next line before the thread
         * starts.
         */
        private void jButton7stampaLista(ActionEvent evt) {

                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                prikazSubjekta = jComboBox1.getSelectedItem().toString();

                if(gridController.kontrolaZakljucavanja()){


                    OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n"
                                                                 + "Subjekt ..." + prikazSubjekta+
                                                                 "\nje zaključan\nprikazujem tabelu\n"
                                                                 , "Ais (poruka)",
                                                         OptionPane.ERROR_MESSAGE);
                jTabbedPane1.setSelectedIndex(0);
                gridBilansStanja.clearData();
                gridBilansStanja.reloadData();
                }else{
                int izbor = OptionPane.showConfirmDialog(this, "Da li pripremate tabelu\nza Bilans stanja mikro?",
                         "Priprema tabele", OptionPane.YES_NO_OPTION,
                                                                 OptionPane.INFORMATION_MESSAGE);
                        // As with the other confirm dialogs, only YES goes on. Closing the
                        // dialog with -1 cancels the preparation.
                        if(izbor != OptionPane.YES_OPTION) return;
                final java.lang.Runnable run = new Runnable() {


                    public void run() {


                final Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans stanja, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                        StatusDisplayer.getDefault().setStatusText("Bilans stanja...");

                        jTabbedPane1.setSelectedIndex(0);
                        gridBilansStanja.clearData();
                        // The micro preparation deletes and refills data for subjektId without a
                        // sum check, and the grid reload that follows shows the result.
                        napuniTabeluBilansStanjaMikro();
                        gridBilansStanja.reloadData();
                        p.finish();
                    }
                };

                final java.lang.Thread t = new Thread(run);
                t.start();

                }
        }

        /**
         * Re-reads the subject from the combo, then clears and reloads the grid so the controller
         * loads rows for that subject.
         */
        private void reloadButton2ActionPerformed(ActionEvent evt) {
                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                gridBilansStanja.clearData();
                gridBilansStanja.reloadData();
        }

        /**
         * Printing runs on its own thread with a progress handle. It reads the current widgets
         * inside stampaBilansaStanjaTabela and does not check the lock.
         */
        private void brisanjegkActionPerformed(ActionEvent evt) {

            final java.lang.Runnable run = new Runnable() {

                        @Override
                public void run() {


                    final Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu Bilansa stanja", clb);
                    p.start();
                            StatusDisplayer.getDefault().setStatusText("Odabrana štampa Bilansa stanja");

                        
                            stampaBilansaStanjaTabela();
                            p.finish();
                }
            };

            final java.lang.Thread t = new java.lang.Thread(run);
            t.start();

        }

        /**
         * Export is refused unless AOP 59 equals 456 and AOP 60 equals 457, for both the current
         * and the previous year. The checks stop at the first mismatch with one dialog. subjektId
         * is not re-read here, so the check and the export use the subject from the last action or
         * subject change.
         */
        private void xmlfajlActionPerformed(ActionEvent evt) {
            // proveri zbir aktive i pasive
            BigDecimal aop59 = vratiAopVrednost(subjektId,59 );
            BigDecimal aop456 = vratiAopVrednost(subjektId, 456);
            // compareTo ignores scale, so 1000.0 and 1000.00 count as equal. With 59 = 1000.00 and
            // 456 = 999.50, the difference shown is 0.50.
            if(aop59.compareTo(aop456) != 0){
                BigDecimal razlika = aop59.add(aop456.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive tekuca godina\n"
                                                         + "Aktiva = " + aop59+
                                                        "\nPasiva = " +aop456 +
                                                        "\nRazlika = " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);
                return;

            }
            // The same pair checked on the prethodna_godina column. A mismatch there also blocks
            // export.
            aop59 = vratiAopVrednostPrethodna(subjektId,59 );
            aop456 = vratiAopVrednostPrethodna(subjektId, 456);
            if(aop59.compareTo(aop456) != 0){
                BigDecimal razlika = aop59.add(aop456.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive prethodna godina\n"
                                                         + "Aktiva = " + aop59+
                                                        "\nPasiva = " +aop456 +
                                                        "\nRazlika= " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);
                return;

            }

                    // Second pair, 60 against 457, for the current year and then the previous
                    // year.
                    aop59 = vratiAopVrednost(subjektId,60 );
                    aop456 = vratiAopVrednost(subjektId, 457);
                    if(aop59.compareTo(aop456) != 0){
                        BigDecimal razlika = aop59.add(aop456.negate());
                        OptionPane.showMessageDialog(this, "Razlika aktive i pasive tekuca godina\n"
                                                                 + "Aktiva = " + aop59+
                                                                "\nPasiva = " +aop456 +
                                                                "\nRazlika = " + razlika + "\n",
                                                                "POruka razlike tabele",
                                                             OptionPane.ERROR_MESSAGE);
                        return;

                    }
                    aop59 = vratiAopVrednostPrethodna(subjektId,60 );
                    aop456 = vratiAopVrednostPrethodna(subjektId, 457);
                    if(aop59.compareTo(aop456) != 0){
                        BigDecimal razlika = aop59.add(aop456.negate());
                        OptionPane.showMessageDialog(this, "Razlika aktive i pasive prethodna godina\n"
                                                                 + "Aktiva = " + aop59+
                                                                "\nPasiva = " +aop456 +
                                                                "\nRazlika= " + razlika + "\n",
                                                                "POruka razlike tabele",
                                                             OptionPane.ERROR_MESSAGE);
                        return;

                    }

            // The four checks ran on the event thread. Only the controller's XML writing is moved
            // to a background thread.
            final java.lang.Runnable run = new java.lang.Runnable() {

                        @Override
                public void run() {
                            gridController.snimiXmlFile();

                }
            };

            final java.lang.Thread t = new java.lang.Thread(run);
            t.start();

        }

        /**
         * Aggregation for small, medium and large entities. It follows the same locked, confirm
         * and background-thread flow as the build buttons, then runs srediZbirnePodatke and
         * reloads the grid.
         */
        private void brisanjegk1ActionPerformed(ActionEvent evt) {

                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                prikazSubjekta = jComboBox1.getSelectedItem().toString();
                if(gridController.kontrolaZakljucavanja()){
                    OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n"
                                                                 + "Subjekt ..." + prikazSubjekta+
                                                                 "\nje zaključan\nprikazujem tabelu\n"
                                                                 , "Ais (poruka)",
                                                         OptionPane.ERROR_MESSAGE);
                jTabbedPane1.setSelectedIndex(0);
                gridBilansStanja.clearData();
                gridBilansStanja.reloadData();
                }else{


                int izbor = OptionPane.showConfirmDialog(this, "Da li sređujete tabelu\nzbirni podaci ?",
                                                             "Sređivanje tabele", OptionPane.YES_NO_OPTION,
                                                             OptionPane.INFORMATION_MESSAGE);
                    // Only YES goes on to the aggregation. Anything else, including a closed
                    // dialog, stops here.
                    if(izbor != OptionPane.YES_OPTION) return;

                    final java.lang.Runnable run = new java.lang.Runnable() {

                                @Override
                        public void run() {

                            final Cancellable clb = new Cancellable() {

                                @Override
                                public boolean cancel() {
                                    throw new UnsupportedOperationException("Not supported yet.");
                                }
                            };
                            ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                            p.start();
                            StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");

                            jTabbedPane1.setSelectedIndex(0);
                            gridBilansStanja.clearData();
                            srediZbirnePodatke();
                                gridBilansStanja.reloadData();
                            p.finish();
                        }
                    };

                    final java.lang.Thread t = new java.lang.Thread(run);
                    t.start();
                }

        }

        /**
         * Micro aggregation. It follows the same flow and runs srediZbirnePodatkeMikro.
         */
        private void brisanjegk2ActionPerformed(ActionEvent evt) {

                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                prikazSubjekta = jComboBox1.getSelectedItem().toString();
                if(gridController.kontrolaZakljucavanja()){
                    OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n"
                                                                 + "Subjekt ..." + prikazSubjekta+
                                                                 "\nje zaključan\nprikazujem tabelu\n"
                                                                 , "Ais (poruka)",
                                                         OptionPane.ERROR_MESSAGE);
                jTabbedPane1.setSelectedIndex(0);
                gridBilansStanja.clearData();
                gridBilansStanja.reloadData();
                }else{


                int izbor = OptionPane.showConfirmDialog(this, "Da li sređujete tabelu\nzbirni podaci ?",
                                                             "Sređivanje tabele", OptionPane.YES_NO_OPTION,
                                                             OptionPane.INFORMATION_MESSAGE);
                    // Only YES proceeds to the micro aggregation. A dismissed dialog returns
                    // here.
                    if(izbor != OptionPane.YES_OPTION) return;

                    final java.lang.Runnable run = new java.lang.Runnable() {

                                @Override
                        public void run() {

                            final Cancellable clb = new Cancellable() {

                                @Override
                                public boolean cancel() {
                                    throw new UnsupportedOperationException("Not supported yet.");
                                }
                            };
                            ProgressHandle p = ProgressHandleFactory.createSystemHandle("Bilans uspeha, \u041e\u010ditavam podatke iz baze", clb);
                            p.start();
                            StatusDisplayer.getDefault().setStatusText("Bilans uspeha...");

                            jTabbedPane1.setSelectedIndex(0);
                            gridBilansStanja.clearData();
                            srediZbirnePodatkeMikro();
                                gridBilansStanja.reloadData();
                            p.finish();
                        }
                    };

                    final java.lang.Thread t = new java.lang.Thread(run);
                    t.start();
                }

        }

        /**
         * Index -1 means the combo has no selection, for example when no subjects loaded. The
         * method then stops with a message before idSubjekt.get could fail.
         */
        private void brisanjegk3ActionPerformed(ActionEvent evt) {

                if(jComboBox1.getSelectedIndex() == -1){
                    OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt",
                                                                "AisPmm (greška)", OptionPane.ERROR_MESSAGE);

                }else{


                    subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                    prikazSubjekta = jComboBox1.getSelectedItem().toString();
                    // Locking an already locked form only shows the stored rows again. Otherwise
                    // the controller performs the lock.
                    if(gridController.kontrolaZakljucavanja()){
                        OptionPane.showMessageDialog(this, "Obrazac za odabran subjekt\n"
                                                                     + "Subjekt ..." + prikazSubjekta+
                                                                     "\nje zaključan\nprikazujem tabelu\n"
                                                                     , "Ais (poruka)",
                                                             OptionPane.ERROR_MESSAGE);
                    jTabbedPane1.setSelectedIndex(0);
                    gridBilansStanja.clearData();
                    gridBilansStanja.reloadData();
                    }else{

                        gridController.zakljucajObrazac();

                    }
            }


        }

        /**
         * Only the empty-selection guard applies here. subjektId is not refreshed from the combo
         * before delegating, so the controller sees the value set by the last action or subject
         * change.
         */
        private void brisanjegk4ActionPerformed(ActionEvent evt) {

            if(jComboBox1.getSelectedIndex() == -1){
                    OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt",
                                                                 "AisPmm (greška)", OptionPane.ERROR_MESSAGE);

                }else{
                    gridController.otkljucajObrazac();

        }

        }

        /**
         * Widget fields created by initComponents, with names used as they stand: brisanjegk
         * prints, brisanjegk1 and brisanjegk2 aggregate, brisanjegk3 locks, brisanjegk4 unlocks,
         * and xmlfajl exports.
         */
        private JButton brisanjegk;
        private JButton brisanjegk1;
        private JButton brisanjegk2;
        private JButton brisanjegk3;
        private JButton brisanjegk4;
        private DecimalColumn decimalColumn4;
        private DecimalColumn decimalColumn5;
        private DecimalColumn decimalColumn6;
        private DeleteButton deleteButton2;
        private EditButton editButton1;
        private ExportButton exportButton1;
        private FilterButton filterButton2;
        private GridControl gridBilansStanja;
        private IntegerColumn integerColumn1;
        private IntegerColumn integerColumn2;
        private IntegerColumn integerColumn3;
        private IntegerColumn integerColumn4;
        private JButton jButton6;
        private JButton jButton7;
        private JComboBox jComboBox1;
        private JComboBox jComboBox2;
        private JComboBox jComboBox3;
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
        private TextColumn textColumn4;
        private TextColumn textColumn5;
        private JLabel vreme;
        private JButton xmlfajl;
        // End of variables declaration                   

        public void napuniSubjekte(){

        // The gate is closed before the combo is cleared, so the item events fired while
        // rebuilding it are ignored. It reopens only at the end of a successful load. After a
        // SQLException it stays 0, and later subject changes then no longer reset subjektId or the
        // AOP lists.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
                    // Each instance of this panel has its own idSubjekt, so clearing it here
                    // does not affect any other open panel.
                    idSubjekt.clear();
                    // The query lists the subjects that izaberi_subjekt_referent returns for the
                    // current user, limited to the ids returned by get_uniq_subjekt_knjige_glavna
                    // and ordered by code. The user id is bound as a string parameter.
                    String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ? ) "+
                                   "WHERE subjekti_id IN  "+
                                   "(SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "+
                                   "ORDER BY subjekti_sifra";
        try {
            PreparedStatement pst = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pst.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pst.executeQuery();
            // Each row appends its id and its label in the same iteration, keeping idSubjekt[i]
            // and combo item i aligned. A label looks like 12-Name-Town.
            while(rest.next()){
                idSubjekt.add(rest.getInt("subjekti_id"));
                final String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
                }

                // At least one row is needed here. On an empty model,
                // JComboBox.setSelectedIndex(0) throws IllegalArgumentException rather than
                // SQLException. The first subject's id and label become the starting selection.
                jComboBox1.setSelectedIndex(0);
                izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
                            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                            prikazSubjekta = jComboBox1.getSelectedItem().toString();
                selectujSubjekt = 1;

        } catch (SQLException ex) {
            Logger.getLogger(BilansStanja.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

        /**
         * Runs bilans_stanja_tabela for the selected subject, dates, unit and AOP filter, then
         * checks the totals. A commit follows whether the call succeeded or not.
         */
        private void napuniTabeluBilansStanja(){

                            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                            prikazSubjekta = jComboBox1.getSelectedItem().toString();
                            vrsta = jComboBox2.getSelectedIndex();
                            aopi = jComboBox3.getSelectedIndex();
                            String nizFiksnihAopVrednostProc = "{0}";
                            String nizFiksnihAopProc = "{0}";
                            if (aopBrojFiksni.size() > 0 ){
                                nizFiksnihAopProc = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
                            }
                            if (aopBrojFiksniVrednost.size() > 0 ){
                                nizFiksnihAopVrednostProc = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
                            }

                            // The date text is taken as typed, including '_' placeholders if the
                            // mask is incomplete, and is embedded in the query between single
                            // quotes.
                            pocetniDatum = jFormattedTextField1.getText();
                            krajnjiDatum = jFormattedTextField2.getText();

                        try{
                            long start;


                            NumberFormat format;

                            format = NumberFormat.getNumberInstance();
                            format.setMinimumIntegerDigits(2);

                            // The timer fires every 1000 ms on the event thread, starting at once
                            // because of the zero initial delay. Elapsed minutes are the
                            // milliseconds divided by 60000, and seconds are the remainder divided
                            // by 1000. For 125400 ms this gives 2 and 5, shown as 02:05 because of
                            // the two-digit minimum.
                            start = System.currentTimeMillis();
                            vreme.setForeground(Color.red);
                            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
                           final long start1 = start;
                           final NumberFormat format1 = format;
                            Timer tim = new Timer(1000,new java.awt.event.ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    long temp = System.currentTimeMillis();
                                    int minutes = (int)((temp - start1) / (60 * 1000));
                                    int seconds = (int)(((temp - start1) % (60 * 1000))/1000);
                                    vreme.setText(format1.format(minutes).toString()+":"+format1.format(seconds).toString());
                                }
                            });
                            tim.setInitialDelay(0);
                            tim.start();


                            // The wait dialog is hidden and the timer stopped in finally, so both
                            // end even if the query throws.
                            WaitDialog.setPoruka("Tabela bilans stanja...");
                            WaitDialog.showDialog();

                            // The function call is built as text, for example SELECT * FROM
                            // bilans_stanja_tabela(15,'<start>','<end>',1,0), with vrsta and aopi
                            // taken as combo indexes.
                            final String query = "SELECT * FROM bilans_stanja_tabela("+subjektId+",'"+pocetniDatum+"','" +
                                    ""+krajnjiDatum+"',"+vrsta+","+aopi+")";
                            try {
                                final Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                                // The returned rows are not read. The sum check and the grid
                                // reload read bilans_stanja afterwards.
                                stmt.executeQuery(query);
                            } finally {
                                WaitDialog.hideDialog();
                                tim.stop();
                            }

                                // The check runs on Konekcija.uzmiKonekciju() before the commit in
                                // finally. kontrolaZbirova has already shown one dialog for each
                                // unbalanced pair before this summary message appears.
                                if(!kontrolaZbirova()){

                                OptionPane.showMessageDialog(this, "ISpravite !!!", "POruka razlike tabele",
                         OptionPane.ERROR_MESSAGE);

                                }

                        }catch(SQLException ex){
                            Exceptions.printStackTrace(ex);
                        }finally{
                            try {
                                // The commit sits in finally, so it runs after a successful call
                                // and after a SQLException alike. A failing commit is only
                                // printed.
                                Konekcija.uzmiKonekciju().commit();
                            } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        }

        }

        /**
         * Builds the printed form. It reads subject details from subjekti, parses the three date
         * fields, fills a parameter map, compiles and fills the JasperReports template on the
         * shared connection, and opens a viewer window.
         */
        private void stampaBilansaStanjaTabela(){

        try{
           long start;


                            NumberFormat format;

                            format = NumberFormat.getNumberInstance();
                            format.setMinimumIntegerDigits(2);

                            start = System.currentTimeMillis();
                            vreme.setForeground(Color.red);
                            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
                           final long start1 = start;
                           final NumberFormat format1 = format;
                            Timer tim = new Timer(1000,new java.awt.event.ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    long temp = System.currentTimeMillis();
                                    int minutes = (int)((temp - start1) / (60 * 1000));
                                    int seconds = (int)(((temp - start1) % (60 * 1000))/1000);
                                    vreme.setText(format1.format(minutes).toString()+":"+format1.format(seconds).toString());
                                }
                            });
                            tim.setInitialDelay(0);
                            tim.start();

            String fiksaopvr;
            String fiksaop;

            final String query1;
            final ResultSet rest;
            String mestoSubjekt = null;
            String maticniBroj = null;
            String sifraDelatnosti = null;
            String pibSubjekt = null;
            String dugNaziv = null;

            // Only subjektId, vrsta and aopi are refreshed here. The fixed AOP lists keep whatever
            // values they hold for the current subject.
            subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
            vrsta = jComboBox2.getSelectedIndex();
            aopi = jComboBox3.getSelectedIndex();

            // Unlike the loaders, these fallbacks include single quotes. The lists [3, 7] and
            // [1.5] become '{3, 7}' and '{1.5}', and these strings are passed to the report as
            // fiksaop and fiksaopvred.
            fiksaop = "'{0}'";
            fiksaopvr = "'{0}'";

                if (aopBrojFiksni.size() > 0) {

               fiksaop = aopBrojFiksni.toString().replace("[", "{").replace("]", "}");
               fiksaop = "'" + fiksaop + "'";

                    }

                if (aopBrojFiksniVrednost.size() > 0) {

                   fiksaopvr = aopBrojFiksniVrednost.toString().replace("[", "{").replace("]", "}");
                   fiksaopvr ="'" + fiksaopvr + "'";

                    }

                            pocetniDatum = jFormattedTextField1.getText();
                            krajnjiDatum = jFormattedTextField2.getText();
                            nazivSubjekta = (String)jComboBox1.getSelectedItem();

                            // If several rows match, the loop keeps the last one. If none match,
                            // the five detail parameters go to the report as null.
                            query1 = "SELECT subjekti.mesto,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv FROM subjekti"
                            +" WHERE subjekti.subjekti_id = "+subjektId+"";
                            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(query1);
                            while (rest.next()) {
                               mestoSubjekt = rest.getString(1);
                               maticniBroj = rest.getString(2);
                               sifraDelatnosti = rest.getString(3);
                               pibSubjekt = rest.getString(4);
                               dugNaziv = rest.getString(5);
                            }


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/BilansStanjaTabela.jrxml");
            // Parsing uses the same dd.MM.yy pattern as the masks. An incomplete field containing
            // '_' raises ParseException, which the catch below prints.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            datumpredaje = df.parse(jFormattedTextField3.getText());

            // Each key must match a parameter name declared in BilansStanjaTabela.jrxml, because
            // JasperReports looks up parameters by name. Subject id, unit and AOP filter are read
            // from the widgets again rather than from the fields.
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
            // These previous-year bounds come from jBinit, not from the date fields, so editing
            // the fields does not move them.
            params.put("datumpocetka", datumpocetka);
            params.put("datumkraj", datumkraj);
            params.put("fiksaop", fiksaop);
            params.put("fiksaopvred", fiksaopvr);

            // The template is compiled on every print, so changes to the jrxml appear on the next
            // print without a restart.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            final PogledStampaJasper psj = new PogledStampaJasper();

            psj.pogledStampa((new JRViewer(jasperPrint)),"Štampa dokumenta...");


            tim.stop();
            }catch(JRException | ParseException | SQLException ex){
            Exceptions.printStackTrace(ex);
            }
        }

        /**
         * Runs the aggregation function bilans_stanja_tabela_zbir, which takes only the subject id
         * and the AOP filter index, then checks the totals and commits as the other loaders do.
         */
        private void srediZbirnePodatke(){

                                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                                  aopi = jComboBox3.getSelectedIndex();

                        try{
                            long start;


                            NumberFormat format;

                                format = NumberFormat.getNumberInstance();
                                format.setMinimumIntegerDigits(2);

                                start = System.currentTimeMillis();
                                vreme.setForeground(Color.red);
                                vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
                               final long start1 = start;
                               final NumberFormat format1 = format;
                                Timer tim = new Timer(1000,new java.awt.event.ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        long temp = System.currentTimeMillis();
                                        int minutes = (int)((temp - start1) / (60 * 1000));
                                        int seconds = (int)(((temp - start1) % (60 * 1000))/1000);
                                        vreme.setText(format1.format(minutes).toString()+":"+format1.format(seconds).toString());
                                    }
                                });
                                tim.setInitialDelay(0);
                                tim.start();


                                WaitDialog.setPoruka("Zbirni podaci...");
                                WaitDialog.showDialog();

                                // For example SELECT * FROM bilans_stanja_tabela_zbir(15,0).
                                // Neither the dates nor the unit index are part of this call.
                                final String query = "SELECT * FROM bilans_stanja_tabela_zbir("+subjektId+","+aopi+")";
                                try {
                                    final Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                                    stmt.executeQuery(query);
                                } finally {
                                    WaitDialog.hideDialog();
                                    tim.stop();
                                }
                                    // The check reads the rows as they stand after the
                                    // aggregation, before the commit in finally.
                                    if(!kontrolaZbirova()){

                                    OptionPane.showMessageDialog(this, "ISpravite !!!", "POruka razlike tabele",
                                                                          OptionPane.ERROR_MESSAGE);

                                    }

                        }catch(SQLException ex){
                            Exceptions.printStackTrace(ex);
                        }finally{
                            try {
                                Konekcija.uzmiKonekciju().commit();
                            } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        }


        }

        private void napuniTabeluBilansStanjaMikro(){

                                // Unlike the other loaders, this method has no timer and no sum
                                // check; it commits in finally as they do.
                                try{
                                        // The wait dialog is hidden on the success path and again
                                        // in the catch, since there is no inner finally here.
                                        WaitDialog.setPoruka("Zbirni podaci...");
                                        WaitDialog.showDialog();

                                // This delete removes the selected subject's bilans_stanja
                                // rows with mikro = 0 before the previous-year function
                                // refills the data for that subject.
                                final PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(                                                      "delete from bilans_stanja where mikro =  0 and subjekti_id = ?");
                                   // subjektId is not read from the combo in this method. It is
                                   // the value jButton7stampaLista stored just before starting the
                                   // thread.
                                   stmt.setInt(1, subjektId);
                                   stmt.execute();

                                // bilans_stanja_prethodna is called with the subject id only. Its
                                // result set is not read.
                                final String query = "SELECT * FROM bilans_stanja_prethodna("+subjektId+")";
                                final Statement stmtz = Konekcija.uzmiKonekciju().createStatement();
                                stmtz.executeQuery(query);

                                WaitDialog.hideDialog();
                        }catch(SQLException ex){
                            WaitDialog.hideDialog();
                            Exceptions.printStackTrace(ex);
                            // The error dialog has no parent component, so it centres on the
                            // screen rather than on this panel.
                            OptionPane.showMessageDialog(null, ex.getMessage(), "Ais (greška)", OptionPane.ERROR_MESSAGE);
                        }finally{
                            try {
                                Konekcija.uzmiKonekciju().commit();
                            } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        }

        }

        /**
         * Micro aggregation through bilans_stanja_prethodna_zbir, which takes the subject id only,
         * followed by the same timer, wait dialog, sum check and commit.
         */
        private void srediZbirnePodatkeMikro(){

                                subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
                                  aopi = jComboBox3.getSelectedIndex();

                                try{
                                        long start;


                            NumberFormat format;

                                format = NumberFormat.getNumberInstance();
                                format.setMinimumIntegerDigits(2);

                                start = System.currentTimeMillis();
                                vreme.setForeground(Color.red);
                                vreme.setFont(new java.awt.Font("Tahoma", 0, 12));
                               final long start1 = start;
                               final NumberFormat format1 = format;
                                Timer tim = new Timer(1000,new java.awt.event.ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        long temp = System.currentTimeMillis();
                                        int minutes = (int)((temp - start1) / (60 * 1000));
                                        int seconds = (int)(((temp - start1) % (60 * 1000))/1000);
                                        vreme.setText(format1.format(minutes).toString()+":"+format1.format(seconds).toString());
                                    }
                                });
                                tim.setInitialDelay(0);
                                tim.start();

                                 WaitDialog.setPoruka("Zbirni podaci...");
                                 WaitDialog.showDialog();

                                final String query = "SELECT * FROM bilans_stanja_prethodna_zbir("+subjektId+")";
                                try {
                                    final Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                                    stmt.executeQuery(query);
                                } finally {
                                    WaitDialog.hideDialog();
                                    tim.stop();
                                }
                                    if(!kontrolaZbirova()){

                                    OptionPane.showMessageDialog(this, "ISpravite !!!", "POruka razlike tabele",
                                                                          OptionPane.ERROR_MESSAGE);

                                    }
                    }catch(SQLException ex){
                            Exceptions.printStackTrace(ex);
                        }finally{
                            try {
                                Konekcija.uzmiKonekciju().commit();
                            } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        }

        }

        /**
         * Returns tekuca_godina for the given subject and AOP, taking the first row if several
         * match. If no row matches, or on a SQLException, it returns BigDecimal.ZERO. A SQL NULL
         * in the column comes back as null. The parameter idSubjekt hides the field of the same
         * name inside this method.
         */
        public BigDecimal vratiAopVrednost(final int idSubjekt,final int idAop){

        BigDecimal vrednostAop = BigDecimal.ZERO;

                try {
                    final String query = "SELECT bilans_stanja.tekuca_godina FROM bilans_stanja " +
                                         "WHERE bilans_stanja.subjekti_id = "+idSubjekt+" AND "+
                                         "bilans_stanja.aop_id = "+idAop;

                    final Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                    final ResultSet rset = stmt.executeQuery(query);

                    // A missing row leaves the ZERO default, so an absent AOP counts as zero in
                    // the comparisons that use this value.
                    if(rset.next()){
                        vrednostAop = rset.getBigDecimal(1);
                    }

                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                return vrednostAop;
        }

        /**
         * Same lookup as vratiAopVrednost but on prethodna_godina, with the same ZERO default when
         * no row matches or the query fails.
         */
        public BigDecimal vratiAopVrednostPrethodna(final int idSubjekt,final int idAop){

        BigDecimal vrednostAop = BigDecimal.ZERO;

                try {
                    final String query = "SELECT bilans_stanja.prethodna_godina FROM bilans_stanja " +
                                         "WHERE bilans_stanja.subjekti_id = "+idSubjekt+" AND "+
                                         "bilans_stanja.aop_id = "+idAop;

                    final Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                    final ResultSet rset = stmt.executeQuery(query);

                    if(rset.next()){
                        vrednostAop = rset.getBigDecimal(1);
                    }

                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                return vrednostAop;
        }

        /**
         * Compares 59 with 456 and 60 with 457, first for the current year and then for the
         * previous year. It shows one dialog for each mismatching pair, up to four, and does not
         * stop early. It returns false if any pair differs.
         */
        private boolean kontrolaZbirova(){

            boolean tacno = true;

            BigDecimal aop59 = vratiAopVrednost(subjektId,59 );
            BigDecimal aop456 = vratiAopVrednost(subjektId, 456);
            // The difference is aktiva minus pasiva. With 59 = 500.00 and 456 = 520.00, the dialog
            // shows -20.00.
            if(aop59.compareTo(aop456) != 0){
                BigDecimal razlika = aop59.add(aop456.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive tekuca godina\n"
                                                         + "Aktiva = " + aop59+
                                                        "\nPasiva = " +aop456 +
                                                        "\nRazlika = " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);
               tacno = false;
            }
            aop59 = vratiAopVrednostPrethodna(subjektId,59 );
            aop456 = vratiAopVrednostPrethodna(subjektId, 456);
            if(aop59.compareTo(aop456) != 0){
                BigDecimal razlika = aop59.add(aop456.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive prethodna godina\n"
                                                         + "Aktiva = " + aop59+
                                                        "\nPasiva = " +aop456 +
                                                        "\nRazlika= " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);
                tacno = false;
            }
            // The second pair is checked even if the first failed, so the user sees every
            // imbalance in one pass.
            BigDecimal aop60 = vratiAopVrednost(subjektId,60 );
            BigDecimal aop457 = vratiAopVrednost(subjektId, 457);
            if(aop60.compareTo(aop457) != 0){
                BigDecimal razlika = aop60.add(aop457.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive tekuca godina\n"
                                                         + "Aktiva = " + aop60+
                                                        "\nPasiva = " +aop457 +
                                                        "\nRazlika = " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);

                tacno = false;
            }
            aop60 = vratiAopVrednostPrethodna(subjektId,60 );
            aop457 = vratiAopVrednostPrethodna(subjektId, 457);
            if(aop60.compareTo(aop457) != 0){
                BigDecimal razlika = aop60.add(aop457.negate());
                OptionPane.showMessageDialog(this, "Razlika aktive i pasive prethodna godina\n"
                                                         + "Aktiva = " + aop60+
                                                        "\nPasiva = " +aop457 +
                                                        "\nRazlika= " + razlika + "\n",
                                                        "POruka razlike tabele",
                                                     OptionPane.ERROR_MESSAGE);
                tacno = false;
            }

            // True only when all four comparisons matched. Callers respond to false with an extra
            // correction message.
            return tacno;
        }


}
