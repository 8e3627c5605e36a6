/*
 * Swing panel for partner account reports. On construction it loads, on a worker thread, the
 * subjects available to the current user into the upper combo, then the partners with open amounts
 * for the first subject into the lower combo. idSubjekt and idPartner are kept index-aligned with
 * those two combos, so every lookup takes a combo's selected index and reads the matching list.
 * Buttons start worker threads that build an IzvestajiTabela from a SQL function query into tab 0,
 * fill and show a Jasper report, or open dialogs to search for or multi-select partners. A
 * multi-selection made in seld replaces the single combo partner in both the table query and the
 * report, and the detail tab is filled by calling setPrimKey and then prikaziDetalj.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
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
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.TraziSifarnikIzvestaji;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Panel holding the subject and partner selection, a date range, two result tabs and printing.
 * Each long operation runs on its own new thread and shows a NetBeans progress handle while it
 * runs.
 */
public class PartnerKonto extends javax.swing.JPanel {

    /**
     * Table component currently shown in tab 0. It is replaced on every table build, by both
     * napuniTabelu and napuniTabeluSviPartneri.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    /**
     * Detail component placed in tab 1 by prikaziDetalj.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * zaglavlje is built by the last table build and reused as the header of the detail view.
     * nazivSubjekta is set only in napuniTabelu, so the all-partners header shows the value from
     * the last napuniTabelu run, or null before any run.
     */
    private String zaglavlje, nazivSubjekta;
    /**
     * selectujSubjekt works as a 0/1 flag: it is 0 while napuniSubjekte refills the subject combo,
     * so that item events are ignored during the refill. izabranSubjekt holds the most recently
     * chosen subject id, which queued partner loads compare against.
     */
    private int selectujSubjekt = 0, izabranSubjekt = 0;
    /**
     * Rebuilt on every call to getUpitDetalj from the current primKeyDetalj.
     */
    private String upitDetalj;
    /**
     * primKeyDetalj comes from setPrimKey. subjektId and partnerId are read from the combos'
     * selected indexes when a table is built or details are opened.
     */
    private int primKeyDetalj, subjektId, partnerId;
    /**
     * Screen bounds of the dialog's graphics configuration, used to center sjd and seld.
     */
    public java.awt.Rectangle bounds;
    /**
     * Last key passed to setPrimKeyPartner.
     */
    private int primKeyPartner;
    /**
     * Start and end dates rewritten by datumZaUpit into the dd.MM.yy pattern, then placed into the
     * table query and the header.
     */
    private String pocetniDatum, krajnjiDatum;
    /**
     * Modal partner search dialog, reused for every search. Its content is replaced on each
     * JButton3ActionPerformed call.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Modal partner multi-select dialog. napuniPartnere replaces it with a new instance that holds
     * the current subject's partner labels and keys, so this first instance has no list until
     * partners load.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Subject ids in the same order as the entries of jComboBox1.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<>();
    /**
     * Partner ids in the same order as the entries of jComboBox3. The id at a combo index belongs
     * to the label at that index.
     */
    private ArrayList<Integer> idPartner = new ArrayList<>();
    /**
     * Filled with the same labels as jComboBox3. napuniTabelu and stampa then reassign it to the
     * labels selected in seld.
     */
    private ArrayList<String> nazivPartner = new ArrayList<>();
    /**
     * Partner keys selected in seld, read again before each table build and each print.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<>();
    /**
     * Two-digit-year pattern shared by the constructor and the focus handler. SimpleDateFormat
     * places a "yy" year within the 80 years before to 20 years after the time it was created, so
     * "01.01.00" parses as the first day of 2000.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Dates parsed in stampa and passed to the report as Date parameters.
     */
    private Date prvidatum, drugidatum;
    /**
     * Placeholder texts. The first is shown in tab 0 while it is idle, the second in tab 1 before
     * any detail is opened, and the third in tab 0 while partners reload after a subject change.
     */
    String praznostr1 = "Ovde će biti prikazana\ntabela pokontima\nizborom tabele\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan \ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    String praznostr3 = "Izabrana promena subjekta\nsačekajte da izaberem partnere\n- - - - - - - - -\n";
    /**
     * Text areas wrapping the placeholder texts. Tab 0 switches between tabela1 and tabela3, and
     * tab 1 starts with tabela2.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);

    /**
     * All setup is delegated to jBinit.
     */
    public PartnerKonto() {
        jBinit();
    }

    /**
     * Builds the widgets, installs the date masks and defaults, adds the two tabs, then starts a
     * thread that loads subjects, so the constructor returns before any database work finishes.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // The returned traversal key set cannot be modified, so it is copied and Enter is added to
        // the copy. After this, pressing Enter moves focus to the next field, as Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        // Must run before the lines below, which use the combos, fields and tabbed pane it
        // creates.
        initComponents();
        // Installs JIDE type-to-search on both combos, so typing selects a matching entry.
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);
        //Pravimo JFormatedTextField da ima format datuma
        Date prviDatum = null;
        try {
            // The default start date. With the two-digit-year rule it becomes the first day of
            // 2000.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The default end date comes from ParametriNadzor.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        // Kriterijum pretrage i početni datum
        try {
            // "##.##.##" accepts exactly six digits around two fixed dots. Unfilled positions show
            // '_', and overwrite mode makes typing replace characters instead of shifting them.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            // A separate formatter is made for the second field because a formatter can be active
            // in only one JFormattedTextField at a time.
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // Text is set after the formatter factory, so the mask formats the default date, and
        // selectAll lets the first keystroke overwrite it.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // Each date field gets its own KontrolaDatuma verifier. The start field's action and
        // focus-lost handlers later read KontrolaDatuma.getDatum().
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        // Završno stanje na dan
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Tab order matters: tab 0 is the table tab and tab 1 the detail tab. Both are addressed
        // by index everywhere else.
        jTabbedPane1.addTab("1.Tabela", tabela1);
        jTabbedPane1.addTab("D-Detalj", tabela2);

        // Subject loading runs off the constructor's thread. The progress handle is visible only
        // for the duration of napuniSubjekte, which also loads the first subject's partners.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                napuniSubjekte();
                p.finish();
            }
        };
        // Start the thread.
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Creates the widgets, connects each listener to its handler method, and lays everything out
     * inside jPanel1. The top row holds the subject combo and the detail, select, count, print and
     * timer widgets. The second row holds the partner combo, search button, both date fields and
     * the two table buttons. The tabbed pane fills the rest of the panel.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jComboBox3 = new javax.swing.JComboBox<>();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabelVremeKonta = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();

        // The panel holds only jPanel1, laid along one axis so jPanel1 takes the full area.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // A change of subject triggers a partner reload through jComboBox1ItemStateChanged.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Pressing Enter in the start field fires this action, and focus loss triggers a reformat
        // of the text.
        jFormattedTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        jFormattedTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        // Only the start field has action and focus listeners. The end field relies on its mask
        // and verifier alone.
        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText(NbBundle.getMessage(PartnerKonto.class, "PartnerKonto.jButton1.text")); // NOI18N
        jButton1.setToolTipText("<html>Prikaži Tabelu</html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton4.setToolTipText("Odaberi Partnere");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Disabled because it only displays how many partners are selected.
        // jButton4ActionPerformed and napuniPartnere set its text and disabled-text color.
        jTextField1.setEnabled(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton5.setToolTipText("Štampaj Odabrane");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton2.setToolTipText("Detalji Za Partnera");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabelVremeKonta.setText(NbBundle.getMessage(PartnerKonto.class, "PartnerKonto.jLabelVremeKonta.text")); // NOI18N

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton6.setText(NbBundle.getMessage(PartnerKonto.class, "PartnerKonto.jButton6.text")); // NOI18N
        jButton6.setToolTipText("<html>Tabela svih partnera<br>\nna svim subjektima</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // GroupLayout with zero gaps. The tabbed pane stretches both ways, and the subject and
        // partner combos share the width of the left column.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 569, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jComboBox3, 0, 259, Short.MAX_VALUE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton3)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton1))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton2)
                                .addGap(0, 0, 0)
                                .addComponent(jButton4)
                                .addGap(0, 0, 0)
                                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton5)
                                .addGap(0, 0, 0)
                                .addComponent(jLabelVremeKonta)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton6)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2)
                    .addComponent(jButton4)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton5)
                    .addComponent(jLabelVremeKonta))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jComboBox3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jFormattedTextField1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton1)
                        .addComponent(jButton6)))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }

    /**
     * Builds the single-subject table on a new thread. napuniTabelu reads the combos and date
     * fields itself.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // getSelectedIndex() is -1 while the combo is empty (for example, while partners are still
        // loading), and is refused like the id 0, the sentinel for "no partner".
        if (jComboBox3.getSelectedIndex() < 0 || idPartner.get(jComboBox3.getSelectedIndex()) == 0) {
            JOptionPane.showMessageDialog(null, "Morate izabrati Partnera...");
        } else {
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, Očitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("IOS obrazac...");
                    napuniTabelu();
                    p.finish();
                }
            };
            // Start the thread.
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Replaces the start field's value with KontrolaDatuma.getDatum(). setValue passes it through
     * the mask formatter, so the field shows it in the ##.##.## layout.
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss, rewrites the start field text as KontrolaDatuma.getDatum() formatted with
     * SDF, in dd.MM.yy form.
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Acts only on SELECTED events and only after napuniSubjekte has set selectujSubjekt to 1, so
     * the removeAllItems, addItem and setSelectedIndex calls made during a refill start no load.
     * Each user change records the new subject in izabranSubjekt and starts its own thread.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
        if ((selectujSubjekt == 1) && (evt.getStateChange() == ItemEvent.SELECTED)) {

            // The id is captured in a final local so the thread loads the subject chosen at this
            // moment, even if the combo changes later.
            final int subjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            izabranSubjekt = subjekt;
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, Očitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    // Tab 0 shows tabela3 while partners load and tabela1 afterwards.
                    jTabbedPane1.setComponentAt(0, null);
                    jTabbedPane1.setComponentAt(0, tabela3);
                    // The class lock lets only one partner load run at a time. A thread that
                    // waited compares its subject with the latest choice and skips the load if
                    // they differ. For example, if subjects A, B and C are picked while A is
                    // loading, B's thread finds izabranSubjekt equal to C and skips, and C's
                    // thread loads.
                    synchronized (PartnerKonto.class) {
                        if (subjekt == izabranSubjekt) {
                            napuniPartnere(subjekt);
                        }
                    }
                    jTabbedPane1.setComponentAt(0, null);
                    jTabbedPane1.setComponentAt(0, tabela1);
                    p.finish();
                }
            };
            // Start the thread.
            Thread t = new Thread(run);
            t.start();

        }
    }

    /**
     * Opens the modal search dialog for the "partneri" table. The search component receives this
     * panel, its class and the name "setPrimKeyPartner", the method that selects the found partner
     * in the combo and closes sjd.
     */
    private void JButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", PartnerKonto.class, this, "setPrimKeyPartner");
        sjd.setTitle("Poslovni Partneri");
        // The dialog is sized to the search component's preferred size and centered on its screen.
        // For example, a 1920-pixel-wide screen and a 600-pixel-wide dialog give x = 960 - 300 =
        // 660.
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        sjd.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
        // The search component goes in through setLevo, and setDesno is given null.
        sjd.setLevo(tsf);
        sjd.setDesno(null);

        // sjd is modal, so this call blocks until the dialog is closed, which setPrimKeyPartner
        // does after a pick.
        sjd.setVisible(true);
    }

    /**
     * Printing runs on a new thread. stampa reads the combos, date fields and seld's selection
     * itself.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Partner konto, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Partner konto...");
                stampa();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Opens the modal multi-select dialog and then shows the resulting count. With no selection it
     * shows "Odabrano: 1" in black, because the combo's single partner is used instead. With a
     * selection it shows the count in red.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        seld.setVisible(true);

        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }

    /**
     * Opens PartnerDetalj for the partner at the combo's selected index.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        new PartnerDetalj(partnerId);
    }

    /**
     * Builds the all-partners, all-subjects table on a new thread. The combos and date fields are
     * not used for its query.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS obrazac...");
                napuniTabeluSviPartneri();
                p.finish();
            }
        };
        // Start the thread.
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs on a worker thread. It shows a PostaviTimer message in tab 0, builds the query from the
     * selected subject, the partner group and the normalized dates, and replaces the message with
     * a new IzvestajiTabela. If a date field cannot be parsed strictly, it stops the timer,
     * restores tabela1 and returns without building a table.
     */
    private void napuniTabelu() {
        StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab title names the combo's partner, and tab 0 is brought to the front so the
        // loading message is visible.
        jTabbedPane1.setTitleAt(0, "1.Tabela [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        String grupaPartners;
        // Odabrani partneri kao SQL lista "(id1, id2, ...)", inače samo partner iz combo-a
        if (grupaPartner.size() > 0) {
            grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
        } else {
            grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
        }
        try {
            // Both dates are validated and normalized before the query is built. A half-filled
            // mask such as "12.__.24" fails here and takes the early return.
            pocetniDatum = datumZaUpit(jFormattedTextField1.getText());
            krajnjiDatum = datumZaUpit(jFormattedTextField2.getText());
        } catch (ParseException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
            pst.zaustaviTimer();
            jTabbedPane1.setComponentAt(0, tabela1);
            return;
        }
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        String query, jasperFile, xslFile;

        // The sixteen aliased columns have indexes 0 to 15, and the zbir and razlika arrays below
        // are indexed by these positions.
        query = "SELECT o_knjige_glavna_id as \"Id\","
                + "o_konto_id               as \"Konto\","
                + "o_naziv                  as \"Naziv\","
                + "o_sif_part               as \"Sifra\","
                + "o_naz_part               as \"NazPart\","
                + "o_brojracuna             as \"Račun\","
                + "o_datumknjizenja         as \"Datum\","
                + "o_dpo                    as \"DPO\","
                + "o_valuta                 as \"Valuta\","
                + "o_opisknjizenja          as \"Opis\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_ukupno                 as \"Ukupno\","
                + "o_kasni                  as \"Kas\","
                + "o_prefak                 as \"Pr\","
                + "o_detalj                 as \"D\""
                + " FROM otvorene_stavke_partner_java(" + subjektId + ",'" + grupaPartners + "','" + pocetniDatum + "','" + krajnjiDatum + "')";

        // Sixteen flags, one per query column. Columns 7 (DPO), 10 (Obaveza), 11 (Pretplata) and
        // 12 (Ukupno) are marked true.
        Boolean[] zbir = new Boolean[16];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[7] = true;
        zbir[10] = true;
        zbir[11] = true;
        zbir[12] = true;
        // One entry per column, empty except for column 12 (Ukupno), which gets "10,11", the
        // indexes of the Obaveza and Pretplata columns.
        String[] razlika = new String[16];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[12] = "10,11";
        // A three-line header: subject, combo partner and period. It is also kept in zaglavlje for
        // prikaziDetalj.
        zaglavlje = "Partner-Konto " + nazivSubjekta + "\n" + "Partner: " + jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // 99 is outside the column indexes 0 to 15, and klasaDetalj holds a single empty name.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        // The JRXML template and XLS paths are passed to IzvestajiTabela together with the query.
        jasperFile = "report/templates/partneri/PartnerKontoJTable.jrxml";
        xslFile = "xsl/PartnerKonto.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, PartnerKonto.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Replacing the tab component removes the loading message, and the timer is then stopped.
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Parses with a non-lenient format and formats again, so the result always has the dd.MM.yy
     * layout. Out-of-range input such as day 32 or month 13 throws ParseException instead of
     * rolling over into the next month or year.
     */
    private String datumZaUpit(String tekst) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yy");
        f.setLenient(false);
        return f.format(f.parse(tekst));
    }

    /**
     * Builds a table of turnover per partner, subject and account from
     * promet_partner_subjekt_konto(), sorted by partner name, subject name and account. It takes
     * no input from the combos or date fields and follows the same loading-message pattern as
     * napuniTabelu.
     */
    private void napuniTabeluSviPartneri() {
        StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(0, "1.Tabela Partneri subjekti konto");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        String query, jasperFile, xslFile;

        query = "SELECT o_partneri_id  as \"idP\","
                + "o_sif_part        as \"sifPart\","
                + "o_naz_part        as \"nazPart\","
                + "o_pib_part        as \"pibPart\","
                + "o_mes_part        as \"mesPart\","
                + "o_sifra_subjekta  as \"sifSub\","
                + "o_naz_subj        as \"nazSubj\","
                + "o_pib_subj        as \"pibSub\","
                + "o_mes_subj        as \"mesSub\","
                + "o_konto_id        as \"kont\","
                + "o_naziv           as \"nazKont\","
                + "o_duguje          as \"duguje\","
                + "o_potrazuje       as \"potrazuje\","
                + "o_duguje_dev      as \"dugDev\","
                + "o_potrazuje_dev   as \"potDev\""
                + " FROM promet_partner_subjekt_konto()"
                + " ORDER BY o_naz_part, o_naz_subj, o_konto_id";

        // Fifteen flags, one per column of the all-partners query. Columns 6 (nazSubj) and 11 to
        // 14 (duguje, potrazuje, dugDev, potDev) are marked true, and razlika is left empty for
        // every column.
        Boolean[] zbir = new Boolean[15];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[11] = true;
        zbir[12] = true;
        zbir[13] = true;
        zbir[14] = true;
        String[] razlika = new String[15];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Reuses nazivSubjekta, pocetniDatum and krajnjiDatum as last set by napuniTabelu, or null
        // before its first run.
        zaglavlje = "Partner-subjekt Konto " + nazivSubjekta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // Column 0 is the idP partner id, paired with the detail class name "api.PartnerDetalj".
        // The Jasper template path is empty for this table.
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        jasperFile = "";
        xslFile = "xsl/PartnerKonto.xls";
        iztTabela = new IzvestajiTabela("SELECT o_partneri_id  as \"idP\","
                + "o_sif_part        as \"sifPart\","
                + "o_naz_part        as \"nazPart\","
                + "o_pib_part        as \"pibPart\","
                + "o_mes_part        as \"mesPart\","
                + "o_sifra_subjekta  as \"sifSub\","
                + "o_naz_subj        as \"nazSubj\","
                + "o_pib_subj        as \"pibSub\","
                + "o_mes_subj        as \"mesSub\","
                + "o_konto_id        as \"kont\","
                + "o_naziv           as \"nazKont\","
                + "o_duguje          as \"duguje\","
                + "o_potrazuje       as \"potrazuje\","
                + "o_duguje_dev      as \"dugDev\","
                + "o_potrazuje_dev   as \"potDev\""
                + " FROM promet_partner_subjekt_konto()"
                + " ORDER BY o_naz_part, o_naz_subj, o_konto_id", zaglavlje, PartnerKonto.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Replacing the tab component removes the loading message, and the timer is then stopped.
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Metod za popunjavanje combobox - a sa Partnerima.
     *
     * @param subjektId - Primarni kljuc subjekta za koga se izvlače
     * podaci Partnera
     */
    public void napuniPartnere(int subjektId) {
        // idPartner and nazivPartner belong to this PartnerKonto instance, not to the
        // class. The combo index is used directly as an index into idPartner, so the list and
        // the combo must be cleared and refilled together.
        idPartner.clear();
        nazivPartner.clear();
        jComboBox3.removeAllItems();
        // Selects each partner of this subject that has rows with ostatak > 0 on an account whose
        // analitika is 1, and also rows with ostatak > 0 on an account whose analitika is 2. The
        // partner's kratak_naziv and mesto are joined in from partneri.
        String upit = "SELECT a.partneri_id, partneri.kratak_naziv,  partneri.mesto  FROM"
                + " ("
                + " SELECT DISTINCT partneri_id FROM knjige_glavna, kontni_plan"
                + " WHERE knjige_glavna.konto_id = kontni_plan.konto_id"
                + " AND knjige_glavna.subjekti_id = " + subjektId + " AND knjige_glavna.ostatak > 0 AND kontni_plan.analitika = 1"
                + " ) a,"
                + " partneri"
                + " WHERE a.partneri_id IN"
                + " ("
                + " SELECT DISTINCT partneri_id FROM knjige_glavna, kontni_plan"
                + " WHERE knjige_glavna.konto_id = kontni_plan.konto_id"
                + " AND knjige_glavna.subjekti_id = " + subjektId + " AND knjige_glavna.ostatak > 0 AND kontni_plan.analitika = 2"
                + ")"
                + " AND partneri.partneri_id = a.partneri_id";
        try {
            // Uses the shared connection from Konekcija.
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idPartner.add(rest.getInt("partneri_id"));
                // A null mesto becomes "", so the label reads "Name []" instead of containing
                // "null".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                // The combo label and the nazivPartner entry are identical and added at the same
                // index as the id.
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
            // The count is reset because the new seld created below starts with no selection.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);

            // Labels and keys are copied into arrays in the same order, so seld can map each label
            // to its key.
            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);

            // A fresh dialog per load discards any earlier selection, so selected keys always
            // belong to the current subject.
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            // seld is sized to its preferred size and centered on its screen, the same way as sjd.
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);

        } catch (SQLException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
        }
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * Metod za popunjavanje combobox - a sa subjektima.
     */
    public void napuniSubjekte() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());

        // The flag is cleared before removeAllItems, so item events fired while the combo is
        // emptied and refilled do not start partner loads.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // Lists only subjects returned for the current user by izaberi_subjekt_referent that also
        // appear in get_uniq_subjekt_knjige_glavna(), ordered by code. The user comes in as a
        // bound string parameter.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?"
                + ") WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Label format is code-name-place, built from subjekti_sifra, naziv and mesto.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Selecting index 0 while the flag is still 0 fires no load. The first subject's
            // partners are loaded by the direct call below, and only after that are user changes
            // handled by the item listener.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
            napuniPartnere(izabranSubjekt);
        } catch (SQLException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
        }
        pst.zaustaviTimer();
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * Builds the detail query for one posting by passing primKeyDetalj to
     * knjige_glavna_detalj_java, so setPrimKey must be called first. The result is also stored in
     * upitDetalj.
     */
    public String getUpitDetalj() {
        upitDetalj = "SELECT"
                + " o_knjige_glavna_id    as \"Id Transakcije\","
                + "o_dokumenta_id               as \"Id Dokumenta\","
                + "o_subjekti_id                as \"Id Subjekta\","
                + "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","
                + "o_naziv_dokumenta            as \"Naziv Dokumenta\","
                + "o_broj_dokumenta             as \"Broj Dokumenta\","
                + "o_konto_id                   as \"Id Konto\","
                + "o_naziv_konta                as \"Naziv Konta\","
                + "o_objekti_id                 as \"Id Objekta\","
                + "o_naziv_objekta              as \"Naziv Objekta\","
                + "o_troskovnamesta_id          as \"Id Troskovno Mesto\","
                + "o_naziv_trm                  as \"Troskovno Mesto\","
                + "o_profitni_centri_id         as \"Id Profitni Centar\","
                + "o_naziv_profc                as \"Profitni Centar\","
                + "o_partneri_id                as \"Id Partner\","
                + "o_naziv_partnera             as \"Naziv Partnera\","
                + "o_brojnaloga                 as \"Broj Naloga\","
                + "o_datumnaloga                as \"Datum Naloga\","
                + "o_datumknjizenja             as \"Datum Knjizenja\","
                + "o_datumracuna                as \"Datum Racuna\","
                + "o_protustav                  as \"Proutstav\","
                + "o_brojracuna                 as \"Broj Racuna\","
                + "o_opisknjizenja              as \"Opis Knjizenja\","
                + "o_dpo                        as \"DPO\","
                + "o_valuta                     as \"Valuta\","
                + "o_duguje                     as \"Duguje\","
                + "o_potrazuje                  as \"Potrazuje\","
                + "o_duguje_dev                 as \"Duguje Devizno\","
                + "o_potrazuje_dev              as \"Potrazuje Devizno\","
                + "o_kurs                       as \"Kurs\","
                + "o_devvaluta                  as \"Dev Valuta\","
                + "o_ostatak                    as \"Ostatak\","
                + "o_oznaka_avans               as \"Oznaka Avans\""
                + "FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";
        return upitDetalj;
    }

    /**
     * Stores the posting key used by the next getUpitDetalj or prikaziDetalj call.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Shows a loading message in tab 1, titles the tab with the posting key, and replaces the
     * message with an IzvestajiDetalj built from getUpitDetalj() and the header of the last table
     * build.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setTitleAt(1, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(1);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, PartnerKonto.class, this);
        jTabbedPane1.setSelectedIndex(1);
        jTabbedPane1.setComponentAt(1, iztDetalj);
        pst.zaustaviTimer();
    }

    /**
     * metod koji prihvata primarni ključ partnera koji se šalje iz SifarniciJD
     * tab sifarnici nakon što se označi red u tabeli i postavlja primarni ključ
     * u combo u panelu PartnerKonto
     *
     * @param primkey primarni ključ partnera
     */
    public void setPrimKeyPartner(int primkey) {
        // Finds the partner's position in idPartner and selects the same index in the combo. For
        // example, with idPartner [7, 12, 40] and key 12, index 1 is selected. A key missing from
        // the current subject's list shows a message naming the subject instead.
        primKeyPartner = primkey;
        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partner nema Podataka \n za Kompenzaciju:\n"
                    + jComboBox1.getSelectedItem());
        }
        // The window found for sjd is disposed whether or not the partner was found.
        java.awt.Window win = javax.swing.SwingUtilities.windowForComponent(sjd);
        win.dispose();

    }

    // Štampanje partner konto
    public void stampa() {
        try {
            // At least two integer digits, so 5 prints as "05". After 75 seconds, minutes = 1 and
            // seconds = 15, and the label reads "01:15".
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // The Swing Timer runs its action on the event thread once a second, and the zero
            // initial delay shows "00:00" immediately. start is captured by the listener to
            // measure elapsed time.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 1000 / 60);
                    int seconds = (int) ((temp - start) / 1000 % 60);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            // The group text follows the same rule as in napuniTabelu: "(12, 40)" for selected
            // keys, or "(id)" for the combo partner. Here it is passed as the "partner" report
            // parameter.
            if (grupaPartner.size() > 0) {
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
            }

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/PartnerKonto.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // The report receives the date fields as Date objects, not as the text used in the
            // table query.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // The keys must match the parameter names declared in the report template.
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            // Directory paths the template uses to locate its subreports and logo.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);

            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            // The template is compiled from source on every print, then filled using the same
            // shared connection as the queries.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            // The elapsed-time display stops once the viewer has been handed the filled report.
            tim.stop();

        } catch (JRException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(PartnerKonto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    /**
     * Subject labels, index-aligned with idSubjekt.
     */
    private javax.swing.JComboBox jComboBox1;
    /**
     * Partner labels, index-aligned with idPartner and with the labels in nazivPartner after each
     * napuniPartnere call.
     */
    private javax.swing.JComboBox jComboBox3;
    /**
     * Start date (jFormattedTextField1) and end date (jFormattedTextField2) in the ##.##.## mask.
     */
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    /**
     * Shows the mm:ss elapsed time while stampa runs.
     */
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    /**
     * Tab 0 holds the placeholders, the loading message or a table, and tab 1 holds the detail.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration
}
