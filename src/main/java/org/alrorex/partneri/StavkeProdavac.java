/*
 * Builds a Swing panel that reports open items and amounts due for a chosen subject, referent
 * (seller), partner and account, reading them from the connection returned by Konekcija. When the
 * panel is created, a background thread fills the subject combo. Each selection then cascades:
 * subject refills referents, a referent refills partners, and a partner refills accounts, while
 * integer flags mute the item listeners during each rebuild. The table buttons build a query over
 * database functions and hand it to IzvestajiTabela, which replaces one of five fixed tabs; the
 * print buttons compile a JasperReports template, fill it from the same combos and date fields,
 * and show it in a viewer. The public setPrimKey, getUpit…, prikaziKartica and prikaziDetalj
 * methods reuse the filter values stored by the last table fill, so a fill has to come before
 * them.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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

/**
 * The lists idSubjekt, idReferent and idPartner hold database keys in the same order as the items
 * of jComboBox1, jComboBox2 and jComboBox3. A combo's selected index is therefore used directly as
 * an index into its list, and every fill method clears a list together with its combo so the two
 * stay aligned. The account combo jComboBox7 has no key list; its key is cut out of the item text
 * instead.
 */
public class StavkeProdavac extends javax.swing.JPanel {

    /**
     * Holds the table built by the most recent of napuniTabelu, napuniTabeluReferenti or
     * napuniTabeluStavke; each call replaces it with a new instance.
     */
    IzvestajiTabela iztTabela;
    /**
     * Table shown on tab 3, rebuilt by every prikaziKartica call.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Detail view shown on tab 4, rebuilt by every prikaziDetalj call.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Report header text from the last fill or prikaziKartica call; prikaziDetalj passes it on
     * unchanged, so the detail view carries the header of whatever was filled before it.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Listener guards, where 0 means ignore and 1 means react. Fill code sets a guard to 0 before
     * rebuilding a combo and back to 1 afterwards, because addItem and setSelectedIndex fire
     * SELECTED events that would otherwise start nested refills while the key lists are only half
     * built.
     */
    private int selectujSubjekt = 0;
    private int selectujKonto = 0;
    private int selectujReferent = 0;
    private int selectujPartner = 0;
    /**
     * Keys of the current cascade selection, taken from the key lists at the combos' selected
     * indexes and passed to the next refill down the chain.
     */
    private int izabranSubjekt = 0;
    private String izabranKonto;
    private int izabranPartner;
    private int izabranReferent;
    /**
     * Last query text built by getUpitDetalj and getUpitKartica respectively.
     */
    private String upitDetalj;
    private String upitKartica;
    /**
     * Key set through setPrimKey. getUpitKartica and prikaziKartica use it as a partner key, and
     * getUpitDetalj uses it as the argument of knjige_glavna_detalj_java.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * Snapshots taken by the table fill methods and read again by getUpitKartica, so a card query
     * uses the subject and referent of the last fill rather than the current combo state.
     */
    private int subjektId;
    private int partnerId;
    private int referentId;
    public Rectangle bounds;
    private int primKeyPartner;
    /**
     * Raw text of the two date fields in dd.MM.yy form, as last copied by a fill method; it is
     * quoted into queries without being parsed.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * Account code cut from the jComboBox7 item text, for example "2020" from "2020 [name]".
     */
    private String prviKonto;
    /**
     * Modal dialog used as the container for the partner search; it is reused across searches and
     * closed through setPrimKeyPartner.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Multi-select dialog over the current partner list. napuniPartnere replaces it each time the
     * list is rebuilt, so any earlier selection is dropped along with it.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    private ArrayList<Integer> idReferent = new ArrayList<Integer>();
    /**
     * Parallel to idPartner: the partner labels and keys handed to seld, later overwritten by the
     * labels and keys the user picked in seld.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Same dd.MM.yy pattern as the date field masks, so text produced by one can be parsed by the
     * other.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Dates parsed from the fields and passed to the Jasper reports as the prvidatum and
     * drugidatum parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in the five tabs until a fill method replaces a tab's component.
     */
    String praznostr1 = "Ovde će biti prikazane \notvorene stavke odabranog partnera\nizborom tabele 1 ili duplim klikom na K\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazano \ndospeće otvorenih stavki \nzbirno za sve prodavce\nizborom tabele 2\n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazano \ndospeće za sve prodavce\nizborom tabele 3\ndospeće za odabrane partnere\nizborom tabele 4 \n- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazane\notvorene stavke \nduplim klikom na K \n- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazan\ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    /**
     * The text areas are the initial tab contents; napuniSubjekte puts tabela1 back on tab 0 after
     * it has shown its progress message there.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);

    /**
     * All setup is done in jBinit.
     */
    public StavkeProdavac() {
        jBinit();
    }

    /**
     * Order matters here: the traversal keys are set first, initComponents creates the widgets
     * that every later step uses, then the date fields and tabs are set up, and only after that
     * does the background load start.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null,
                "Otvaranje Tabele",
                "Inicijalizacija . . .",
                0, 100);

        // Enter prebacuje fokus na sledece polje
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so Enter is added to a copy, which is
        // then installed.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.
                getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        initComponents();

        // Lets the user type into each of these combos to jump to a matching item.
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);
        SearchableUtils.installSearchable(jComboBox2);

        // The default period runs from the date parsed from "01.01.00" to the end date given by
        // ParametriNadzor; both are formatted back to text so they fit the masks.
        Date prviDatum = null;
        try {
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        // Each field gets its own formatter instance, with both built to the same settings.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;

        try {
            // The mask accepts a digit in each '#' position and keeps the dots fixed, which
            // matches dd.MM.yy. The '_' character marks empty positions, and overwrite mode types
            // over them instead of shifting the text.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // KontrolaDatuma checks the text when focus leaves the field; the action and focus-lost
        // handlers below then read the date back from KontrolaDatuma.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // The order of addTab sets tab indexes 0 to 4, which the fill methods address by number: 0
        // open items, 1 referents, 2 partner dues, 3 card, 4 detail.
        jTabbedPane1.addTab("1.Otvorene stavke", tabela1);
        jTabbedPane1.addTab("2.Dospeće referenti", tabela2);
        jTabbedPane1.addTab("3.Dospeće partneri", tabela3);
        jTabbedPane1.addTab("K-Otvorene stavke", tabela4);
        jTabbedPane1.addTab("D-Detalj", tabela5);

        // Loading runs on a new thread, so the constructor returns before the subject, referent,
        // partner and account queries finish; the progress handle is shown while they run.
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke", clb);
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
     * Creates the widgets, routes each listener to a handler method below, and lays everything out
     * with GroupLayout inside jPanel1.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
        jComboBox7 = new javax.swing.JComboBox();
        jComboBox3 = new javax.swing.JComboBox();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jButton3 = new javax.swing.JButton();
        jComboBox2 = new javax.swing.JComboBox();
        jButton4 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        jButton12 = new javax.swing.JButton();
        jLabelVremeKonta = new javax.swing.JLabel();

        // The panel holds only jPanel1, arranged along the line axis.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jPanel1.setPreferredSize(new java.awt.Dimension(703, 317));
        // A subject change starts the cascading refill in jComboBox1ItemStateChanged.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        // A partner change refills the account list.
        jComboBox3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                JComboBox3StateChanges(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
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

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormattedTextField2ActionPerformed(evt);
            }
        });

        // Icons are loaded from the classpath next to this class; a missing resource makes
        // getResource return null.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        // Button text comes from the module's resource bundle under the key shown.
        jButton1.setText(org.openide.util.NbBundle.getMessage(StavkeProdavac.class, "StavkeProdavac.jButton1.text"));
        jButton1.setToolTipText("<html>Prikaži Dospeće<br>\nsvi Partneri</html>i");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton2.setToolTipText("<html>Štampanj Dospeće<br>\nza sve partnere</html>i");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        // The item listener runs the referent cascade; the action listener goes to an empty
        // handler.
        jComboBox2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                JcomboBox2StateChanges(evt);
            }
        });
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton4.setToolTipText("Odaberi Partnere");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // Disabled, so it only displays the "Odabrano" count that jButton4 and napuniPartnere
        // write into it.
        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField1.setEnabled(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton5.setToolTipText("<html>Štampaj Odabrane<br>\notvorene stavke</html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton6.setText(org.openide.util.NbBundle.getMessage(StavkeProdavac.class, "StavkeProdavac.jButton6.text"));
        jButton6.setToolTipText("<html>Prikaži Dospeće<br>\nodabrani Partneri</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton7.setText(org.openide.util.NbBundle.getMessage(StavkeProdavac.class, "StavkeProdavac.jButton7.text"));
        jButton7.setToolTipText("<html>Prikaži Dospeće<br>\nsvi prodavci</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton8.setText(org.openide.util.NbBundle.getMessage(StavkeProdavac.class, "StavkeProdavac.jButton8.text"));
        jButton8.setToolTipText("Prikaži Otvorene Stavke");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton9.setToolTipText("<html>Sve Otvorene Stavke<br>\nza prodavca</html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton10.setToolTipText("<html>Štampaj Dospeće<br>\n za sve prodavce</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton11.setToolTipText("<html>Štampaj Dospeće<br>\nodabrani partner</html>");
        jButton11.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton12.setToolTipText("Detalji za partnera");
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jLabelVremeKonta.setText(org.openide.util.NbBundle.getMessage(StavkeProdavac.class, "StavkeProdavac.jLabelVremeKonta.text"));

        // Horizontally there are three columns, subject over partner, then referent over the
        // detail and search buttons plus the account combo, then the dates, count field and
        // buttons, with the tab pane spanning the full width. All gaps are zero.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jTabbedPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 826, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jComboBox3, 0, 259, Short.MAX_VALUE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton12)
                                .addGap(0, 0, 0)
                                .addComponent(jButton3)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox7, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton6))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton8)
                                .addGap(0, 0, 0)
                                .addComponent(jButton9)
                                .addGap(0, 0, 0)
                                .addComponent(jButton7)
                                .addGap(0, 0, 0)
                                .addComponent(jButton10)
                                .addGap(0, 0, 0)
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton2)
                                .addGap(0, 0, 0)
                                .addComponent(jButton4)
                                .addGap(0, 0, 0)
                                .addComponent(jLabelVremeKonta)
                                .addGap(0, 0, 0)
                                .addComponent(jButton5)
                                .addGap(0, 0, 0)
                                .addComponent(jButton11)))))
                .addGap(0, 0, 0))
        );
        // Vertically the first row holds the subject and referent combos with the action buttons,
        // the second row holds the partner and account combos, dates and count field, and the tab
        // pane takes the remaining height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButton8)
                    .addComponent(jButton7)
                    .addComponent(jButton10)
                    .addComponent(jButton1)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton5)
                    .addComponent(jButton9)
                    .addComponent(jButton4)
                    .addComponent(jLabelVremeKonta)
                    .addComponent(jButton11))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton3)
                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jButton12))
                    .addComponent(jButton6))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        add(jPanel1);

    }

    /**
     * Fills tab 2 with dues per partner for the selected subject, account, referent and period,
     * passing "(0)" as the partner group instead of a selected list.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                // The meaning of "(0)" is decided by dospece_prodavac_java in the database; the
                // selected-partner buttons pass real keys in the same parenthesised form.
                String grupaPartners = "(0)";

                try {
                    napuniTabelu(grupaPartners);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();


    }

    /**
     * Enter in the start date field replaces its value with the date held by KontrolaDatuma.
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss the field text is rewritten from KontrolaDatuma's date, formatted as dd.MM.yy.
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Prints the DospeceProdavac report with the partner group "(0)", on a background thread.
     */
    private void stampaLista(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampaDospeceProdavac(grupaPartners);

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Cascade for a subject change: reload the referents, select the first one, reload its
     * partners, select the first partner, and reload that partner's accounts. Only SELECTED events
     * act, so the DESELECTED event of the old item is ignored.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The combo index maps straight into idSubjekt, which napuniSubjekte filled in the
            // same order.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // Muted so that the addItem and setSelectedIndex calls inside the refills do not
            // re-enter JcomboBox2StateChanges and JComboBox3StateChanges.
            selectujReferent = 0;
            selectujPartner = 0;
            napuniReferente(izabranSubjekt);
            // setSelectedIndex(0) needs at least one referent for the chosen subject. With an
            // empty list the partner and konto lists are cleared instead.
            if (jComboBox2.getItemCount() > 0) {
                jComboBox2.setSelectedIndex(0);
                izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
                napuniPartnere(izabranSubjekt, izabranReferent);
                jComboBox3.setSelectedIndex(0);
                izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
                napuniKontaSub(izabranSubjekt, izabranPartner);
            } else {
                idPartner.clear();
                nazivPartner.clear();
                jComboBox3.removeAllItems();
                jComboBox7.removeAllItems();
                // A fresh dialog drops the partners chosen for the previous subject.
                seld = new SelectujDialog(null, true);
            }
            // Listeners are re-enabled only after all lists and key lists are consistent again.
            selectujPartner = 1;
            selectujReferent = 1;
        }
    }

    /**
     * Opens a partner search. The method name passed, setPrimKeyPartner, refers to the method
     * below that selects the found partner in jComboBox3 and closes the dialog.
     */
    private void JButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", StavkeProdavac.class, this, "setPrimKeyPartner");
        sjd.setTitle("Poslovni Partneri");
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();

        // Centres the dialog on its screen. For a 1920-wide screen and a 600-wide dialog, x = 960
        // - 300 = 660.
        sjd.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
        sjd.setLevo(tsf);
        sjd.setDesno(null);
        sjd.setVisible(true);

    }

    /**
     * Referent change: reload the partners for the current subject, select the first one and
     * reload its accounts. The partner listener stays muted so that jComboBox3 events do not run
     * napuniKontaSub a second time.
     */
    private void JcomboBox2StateChanges(java.awt.event.ItemEvent evt) {
        if (selectujReferent == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
            selectujPartner = 0;
            napuniPartnere(izabranSubjekt, izabranReferent);
            jComboBox3.setSelectedIndex(0);
            izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
            napuniKontaSub(izabranSubjekt, izabranPartner);
            selectujPartner = 1;
        }
    }

    /**
     * Partner change: only the account list depends on the partner, so only napuniKontaSub runs.
     */
    private void JComboBox3StateChanges(java.awt.event.ItemEvent evt) {
        if (selectujPartner == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
            napuniKontaSub(izabranSubjekt, izabranPartner);
        }
    }

    /**
     * Shows the modal selection dialog and then the count of chosen partners. When nothing is
     * chosen the field shows 1, because the selected-partner actions then fall back to the single
     * partner selected in jComboBox3.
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
     * Prints open items for the chosen partners. The selection is read from seld before the worker
     * thread starts, and the thread only reads these lists.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                // bez odabranih partnera koristi se partner iz liste
                String grupaPartners;
                // A list such as [12, 34] becomes "(12, 34)" by swapping the brackets, giving the
                // parenthesised list form the report parameter receives.
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampaStavkeProdavac(grupaPartners);


                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same partner-group rule as jButton5, but the result is shown as a table in tab 2 through
     * napuniTabelu.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }


                try {
                    napuniTabelu(grupaPartners);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Fills tab 1 with dues summed per referent, on a background thread.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Referenti, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Referenti...");
                try {
                    napuniTabeluReferenti();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Fills tab 0 with the open items of the single partner selected in jComboBox3.
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvorene stavke, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");
                try {
                    napuniTabeluStavke();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints open items for the selected referent with the partner group "(0)".
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampaStavkeProdavac(grupaPartners);

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints dues for the chosen partners, or for the combo partner when none are chosen, using
     * the same grouping rule as jButton5.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampaDospeceProdavac(grupaPartners);


                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();


    }

    /**
     * Opens PartnerDetalj for the partner currently selected in jComboBox3, looking its key up in
     * idPartner.
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        new PartnerDetalj(partnerId);
    }

    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jFormattedTextField2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Prints dues summed over all referents through stampaDospece.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                stampaDospece();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Shows a running-timer message in tab 2 and copies the current combo and date values into
     * fields that getUpitKartica reuses later. It then builds the query and header, and replaces
     * the message with a new IzvestajiTabela.
     */
    public void napuniTabelu(String grupaPartners) throws SQLException {
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab title names the selected referent.
        jTabbedPane1.setTitleAt(2, "3.Dospeće[" + jComboBox2.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // Account items have the form "code [name]", so the code is the text before " ["; for
        // example "2020 [name]" gives "2020". An item without " [" would make substring throw, but
        // napuniKontaSub always adds it.
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Integer keys are inserted as they are, while text values go through sqlTekst and sit
        // inside single quotes; the dates are passed as the raw dd.MM.yy field text.
        String query = "SELECT o_id_partner      as \"Id\",o_partneri_sifra         as \"Šifra\",o_kratak_naziv           as \"Naziv\",o_mesto                  as \"Mesto\",o_adresa                 as \"Adresa\",o_obaveza                as \"Obaveza\",o_pretplata              as \"Pretplata\",o_obaveza-o_pretplata    as \"Razlika\",o_kasni                  as \"Kasni\",o_kartica                as \"K\" FROM dospece_prodavac_java(" + subjektId + ",'" + sqlTekst(prviKonto) + "'," + referentId + ",'" + sqlTekst(grupaPartners) + "','" + sqlTekst(pocetniDatum) + "','" + sqlTekst(krajnjiDatum) + "') ORDER BY o_kratak_naziv";

        // One slot for each of the ten selected columns, with positions 4 to 7 marked for
        // IzvestajiTabela.
        Boolean zbir[] = new Boolean[10];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;

        String razlika[] = new String[10];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // The slot at position 7, the "Razlika" column, names positions 5 and 6, which are
        // "Obaveza" and "Pretplata", the two columns whose difference the query selects there.
        razlika[7] = "5,6";
        zaglavlje = "Dospece " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nProdavac: " + jComboBox2.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece [" + jComboBox2.getSelectedItem().toString() + "]";
        // Position 0 is the "Id" column; klasaDetalj names a detail class, as a string, for
        // IzvestajiTabela.
        int pozicijaPkey[] = {0};
        String klasaDetalj[] = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartnerProdavac.xls";
        // The constructor receives this panel and its class along with the query, header, column
        // settings and the Jasper and Excel template paths.
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeProdavac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);
        // The timer message is stopped only after the table component has replaced it in tab 2.
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Prints open items per referent and partner group through the StavkeProdavac template. A
     * Swing timer shows the elapsed minutes and seconds in jLabelVremeKonta while the report is
     * compiled and filled.
     */
    public void stampaStavkeProdavac(String grupaPartners) {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Elapsed minutes and seconds: for 75,400 ms this gives 1 minute and 15
                    // seconds, shown as "01:15" because the format pads to two integer digits.
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));

                }
            });
            // An initial delay of 0 makes the first tick show "00:00" at once instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/StavkeProdavac.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // The field text is parsed with the same dd.MM.yy pattern that the mask enforces. Text
            // that still contains '_' placeholders throws ParseException, which the catch below
            // logs.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<String, Object>();
            // The parameter names must match those declared in the template. Subject and referent
            // come from the key lists, the account code is cut from the combo text, and partner is
            // the parenthesised key list.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("referent", idReferent.get(jComboBox2.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            // Paths to the subreport and logo folders are passed so that the template can locate
            // them.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = null;
            // The jrxml template is compiled again on every print, before it is filled over the
            // shared database connection.
            jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            // Report and date errors are only logged, so the user sees no viewer and no message.
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as stampaStavkeProdavac, using the DospeceProdavac template and without the
     * subreport or logo folder parameters.
     */
    public void stampaDospeceProdavac(String grupaPartners) {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));

                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospeceProdavac.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("referent", idReferent.get(jComboBox2.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            JasperReport jasperReport = null;
            jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills tab 1 with one row per referent for the selected subject, account and period. Only
     * subject, period and account are sent, so referentId and partnerId keep their earlier values.
     */
    public void napuniTabeluReferenti() throws SQLException {
        StatusDisplayer.getDefault().setStatusText("Dispeće referenti - tabela");
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(1, "2.Dospeće referenti[" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));

        // The four arguments of dospece_prodavci_java are subject, account code, start date and
        // end date.
        String query = "SELECT o_referenti_id           as \"Id\",o_ime_referenta          as \"Ime i Prezime\",o_obaveza                as \"Obaveza\",o_pretplata              as \"Pretplata\",o_obaveza-o_pretplata    as \"Razlika\",o_kasni                  as \"Kasni\" FROM dospece_prodavci_java (" + subjektId + ",'" + sqlTekst(prviKonto) + "','" + sqlTekst(pocetniDatum) + "','" + sqlTekst(krajnjiDatum) + "') ORDER BY o_ime_referenta";

        // Six slots for six columns; positions 1 to 4 are marked, and position 4, "Razlika", names
        // positions 2 and 3, which are "Obaveza" and "Pretplata".
        Boolean zbir[] = new Boolean[6];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;

        String razlika[] = new String[6];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[4] = "2,3";
        zaglavlje = "Dospece-Prodavci " + jComboBox1.getSelectedItem().toString() + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece-Prodavci [" + jComboBox7.getSelectedItem().toString() + "]";
        // 99 lies beyond the six selected columns, and the detail class is an empty string.
        int pozicijaPkey[] = {99};
        String klasaDetalj[] = {""};

        String jasperFile = "report/templates/partneri/ReferentJTable.jrxml";
        String xslFile = "xsl/Prodavci.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeProdavac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 0 with the open items of the partner selected in jComboBox3, passing that one key
     * as the group "(id)". It also stores the same filter fields as napuniTabelu.
     */
    public void napuniTabeluStavke() throws SQLException {
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(0, "1.Otvorene satavke [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        String grupaPartners = "(" + partnerId + ")";
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Rows are ordered by the value date column o_valuta. The selected columns match those in
        // getUpitKartica, so both tables share one column layout.
        String query = "SELECT o_knjige_glavna_id as \"Id\",o_brojracuna             As \"Račun\",o_datumknjizenja         as \"Datum\",o_dpo                    as \"DPO\",o_valuta                 as \"Valuta\",o_vrstadokumenta         as \"VD\",o_opisknjizenja          as \"Opis\",o_obaveza                as \"Obaveza\",o_pretplata              as \"Pretplata\",o_ukupno                 as \"Ukupno\",o_kasni                  as \"Kasni\",o_detalj                 as \"D\" FROM otvorene_stavke_prodavac_partner_java(" + subjektId + ",'" + sqlTekst(prviKonto) + "'," + referentId + ",'" + sqlTekst(grupaPartners) + "','" + sqlTekst(pocetniDatum) + "','" + sqlTekst(krajnjiDatum) + "') ORDER BY o_valuta";

        // Twelve slots for twelve columns. Position 9, "Ukupno", names positions 7 and 8, which
        // are "Obaveza" and "Pretplata".
        Boolean zbir[] = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String razlika[] = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[9] = "7,8";
        zaglavlje = "Otvorene-Stavke " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPartner: " + jComboBox3.getSelectedItem().toString() + " - Period: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Otvorene Stavke [" + jComboBox3.getSelectedItem().toString() + "]";
        int pozicijaPkey[] = {0};
        String klasaDetalj[] = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavkeProdavac.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Rebuilds the account combo with accounts that have analytic records and a non-zero remainder
     * for the given subject and partner. Both keys are bound as parameters, and the results are
     * ordered by account id.
     */
    public void napuniKontaSub(int subjektId, int partnerId) {
        String upit = " SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                "FROM kontni_plan " +
                "WHERE kontni_plan.konto_id IN  (SELECT DISTINCT knjige_glavna.konto_id " +
                "FROM knjige_glavna, kontni_plan " +
                "WHERE knjige_glavna.subjekti_id = ? AND " +
                "knjige_glavna.konto_id = kontni_plan.konto_id" + " AND kontni_plan.analitika > 0 AND knjige_glavna.ostatak <> 0 " + "AND knjige_glavna.partneri_id = ? ) ORDER BY kontni_plan.konto_id";

        try {

            // The combo is emptied before the query runs, so a failed query leaves it empty.
            jComboBox7.removeAllItems();


            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setInt(1, subjektId);
            pstmt.setInt(2, partnerId);
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                // Builds "konto_id [naziv]", the form the fill and print methods later split at "
                // [".
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));

            }

        } catch (SQLException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds the referent combo and idReferent together. The referents are those on documents
     * that have open analytic postings for the subject, ordered by surname.
     */
    public void napuniReferente(int subjektId) {
        String upit =

                " SELECT referenti.referenti_id, referenti.naziv, referenti.prezime, referenti.ime " +
                "FROM  referenti " +
                "WHERE referenti.referenti_id IN ( SELECT DISTINCT  dokumenta_pdvi.referenti_id " +
                "FROM dokumenta_pdvi " +
                "WHERE dokumenta_pdvi.dokumenta_id in ( SELECT DISTINCT knjige_glavna.dokumenta_id " +
                "FROM knjige_glavna, kontni_plan " +
                "WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND knjige_glavna.subjekti_id = ?" +
                " AND kontni_plan.analitika > 0  AND knjige_glavna.ostatak <> 0)) ORDER BY referenti.prezime";

        try {
            idReferent.clear();
            jComboBox2.removeAllItems();


            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setInt(1, subjektId);
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idReferent.add(rest.getInt("referenti_id"));
                // The label joins naziv, prezime and ime with "-" and skips null parts; for
                // example naziv "X", prezime null and ime "Y" give "X-Y". When naziv is null the
                // label starts with "-".
                String red = "";
                if (rest.getString("naziv") != null) {
                    red = red.concat(rest.getString("naziv"));
                }
                if (rest.getString("prezime") != null) {
                    red = red.concat("-").concat(rest.getString("prezime"));
                }
                if (rest.getString("ime") != null) {
                    red = red.concat("-").concat(rest.getString("ime"));
                }
                jComboBox2.addItem(red);
            }

        } catch (SQLException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Rebuilds the partner combo and both parallel lists for the subject and referent, then builds
     * a new selection dialog over the same labels and keys.
     */
    public void napuniPartnere(int subjektId, int referentId) {
        idPartner.clear();
        nazivPartner.clear();
        jComboBox3.removeAllItems();
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto " +
                "FROM partneri " +
                "WHERE partneri.partneri_id IN  (SELECT DISTINCT dokumenta_pdvi.partneri_id " +
                "FROM dokumenta_pdvi, dokumenta, knjige_glavna, kontni_plan " +
                "WHERE dokumenta.subjekti_id = ? AND " +
                "dokumenta.dokumenta_id = knjige_glavna.dokumenta_id AND " +
                "dokumenta.dokumenta_id = dokumenta_pdvi.dokumenta_id AND " +
                "knjige_glavna.konto_id = kontni_plan.konto_id AND " +
                "dokumenta_pdvi.referenti_id = ? AND " +
                "kontni_plan.analitika > 0 AND knjige_glavna.ostatak <> 0) ORDER BY partneri.kratak_naziv";

        try {

            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setInt(1, subjektId);
            pstmt.setInt(2, referentId);
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idPartner.add(rest.getInt("partneri_id"));
                // A null mesto is shown as an empty town in brackets.
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
            // Resets the count display, because the new dialog starts with no partners chosen.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
            String partnerNaziv[] = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer partnerPkey[] = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);
            // A fresh dialog is created so that its label and key arrays match the new idPartner
            // order; it is sized to its preferred size and centred on its screen.
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);

        } catch (SQLException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Called on the background thread started by jBinit. It shows a timer message in tab 0, loads
     * the subjects visible to the current user, selects the first one and runs the same cascade as
     * a subject change, then puts the placeholder back.
     */
    public void napuniSubjekte() {

        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        // Muting the subject listener keeps removeAllItems and addItem from triggering
        // jComboBox1ItemStateChanged while idSubjekt is empty or partly filled.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?) " +
                "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {

            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The user from Konekcija is bound as text, the single parameter of
            // izaberi_subjekt_referent.
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pstmt.executeQuery();

            while (rest.next()) {

                idSubjekt.add(rest.getInt("subjekti_id"));
                // The label form is "sifra-naziv-mesto".
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
            selectujReferent = 0;
            selectujPartner = 0;
            StatusDisplayer.getDefault().setStatusText("Referenti...");

            napuniReferente(izabranSubjekt);
            // Partners and accounts are loaded only when the subject has at least one referent;
            // otherwise their combos stay as they were.
            if (jComboBox2.getItemCount() > 0) {
                jComboBox2.setSelectedIndex(0);
                izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
                StatusDisplayer.getDefault().setStatusText("Partneri...");
                napuniPartnere(izabranSubjekt, izabranReferent);
                jComboBox3.setSelectedIndex(0);
                izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
                StatusDisplayer.getDefault().setStatusText("Konta...");
                napuniKontaSub(izabranSubjekt, izabranPartner);
            }
            // The referent and partner listeners are enabled even when no referents were found, so
            // that later selections still cascade.
            selectujReferent = 1;
            selectujPartner = 1;
        } catch (SQLException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
        pst.zaustaviTimer();
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * Builds the card query for the partner held in primKeyDetalj, reusing the subject, account,
     * referent and dates stored by the last table fill. It has the same column list as
     * napuniTabeluStavke.
     */
    public String getUpitKartica() {
        String grupaPartners = "(" + primKeyDetalj + ")";
        upitKartica = "SELECT o_knjige_glavna_id as \"Id\",o_brojracuna             As \"Račun\",o_datumknjizenja         as \"Datum\",o_dpo                    as \"DPO\",o_valuta                 as \"Valuta\",o_vrstadokumenta         as \"VD\",o_opisknjizenja          as \"Opis\",o_obaveza                as \"Obaveza\",o_pretplata              as \"Pretplata\",o_ukupno                 as \"Ukupno\",o_kasni                  as \"Kasni\",o_detalj                 as \"D\" FROM otvorene_stavke_prodavac_partner_java(" + subjektId + ",'" + sqlTekst(prviKonto) + "'," + referentId + ",'" + sqlTekst(grupaPartners) + "','" + sqlTekst(pocetniDatum) + "','" + sqlTekst(krajnjiDatum) + "') ORDER BY o_valuta";
        return upitKartica;
    }

    /**
     * Shows the open items of the partner in primKeyDetalj in tab 3. Header lines and the tab
     * title come from that partner's row in partneri, read before the table is built.
     */
    public void prikaziKartica() {
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StatusDisplayer.getDefault().setStatusText("Kartica - tabela");
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(3);
        Boolean zbir[] = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        String razlika[] = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[9] = "7,8";
        // 99 lies beyond the twelve selected columns, as in napuniTabeluReferenti.
        int pozicijaPkey[] = {99};
        String klasaDetalj[] = {""};
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        // podaci partnera za zaglavlje i naslov taba


        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;
        PreparedStatement stmt = null;
        try {
            stmt = (Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id = ?"));
            stmt.setInt(1, primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;

        try {
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Only the first matching row is read. With no row, the header parts and the tab title
            // stay null and are concatenated as "null".
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The header mixes nazivSubjekta and the period stored by the last fill with the current
        // account combo item.
        zaglavlje = "OtvoreneStavke " + nazivSubjekta + " - Konto: " + jComboBox7.getSelectedItem().toString() + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, StavkeProdavac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setTitleAt(3, "K-Kartica [" + naTab + "]");
        jTabbedPane1.setComponentAt(3, iztTabelaKartica);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Builds the query for knjige_glavna_detalj_java with primKeyDetalj as its only argument; the
     * key is inserted as an integer literal.
     */
    public String getUpitDetalj() {
        upitDetalj = "SELECT o_knjige_glavna_id    as \"Id Transakcije\",o_dokumenta_id               as \"Id Dokumenta\",o_subjekti_id                as \"Id Subjekta\",o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\",o_naziv_dokumenta            as \"Naziv Dokumenta\",o_broj_dokumenta             as \"Broj Dokumenta\",o_konto_id                   as \"Id Konto\",o_naziv_konta                as \"Naziv Konta\",o_objekti_id                 as \"Id Objekta\",o_naziv_objekta              as \"Naziv Objekta\",o_troskovnamesta_id          as \"Id Troskovno Mesto\",o_naziv_trm                  as \"Troskovno Mesto\",o_profitni_centri_id         as \"Id Profitni Centar\",o_naziv_profc                as \"Profitni Centar\",o_partneri_id                as \"Id Partner\",o_naziv_partnera             as \"Naziv Partnera\",o_brojnaloga                 as \"Broj Naloga\",o_datumnaloga                as \"Datum Naloga\",o_datumknjizenja             as \"Datum Knjizenja\",o_datumracuna                as \"Datum Racuna\",o_protustav                  as \"Proutstav\",o_brojracuna                 as \"Broj Racuna\",o_opisknjizenja              as \"Opis Knjizenja\",o_dpo                        as \"DPO\",o_valuta                     as \"Valuta\",o_duguje                     as \"Duguje\",o_potrazuje                  as \"Potrazuje\",o_duguje_dev                 as \"Duguje Devizno\",o_potrazuje_dev              as \"Potrazuje Devizno\",o_kurs                       as \"Kurs\",o_devvaluta                  as \"Dev Valuta\",o_ostatak                    as \"Ostatak\",o_oznaka_avans               as \"Oznaka Avans\"FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";
        return upitDetalj;
    }

    /**
     * Stores the key that getUpitKartica, getUpitDetalj, prikaziKartica and prikaziDetalj read, so
     * it has to be set before those are called.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Doubles each apostrophe so that the value stays inside a single-quoted SQL literal; for
     * example O'B becomes O''B. Null is returned as null, which string concatenation then writes
     * as "null".
     */
    private static String sqlTekst(String vrednost) {
        return vrednost == null ? null : vrednost.replace("'", "''");
    }

    /**
     * Shows the detail of the record in primKeyDetalj in tab 4, titled with that key and headed
     * with the current zaglavlje.
     */
    public void prikaziDetalj() {
        final PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setTitleAt(4, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(4);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, StavkeProdavac.class, this);
        jTabbedPane1.setComponentAt(4, iztDetalj);
        pst.zaustaviTimer();
    }

    /**
     * Receives the key chosen in the partner search. If the key is in idPartner, selecting the
     * matching combo index fires JComboBox3StateChanges, which reloads the accounts while the
     * partner listener is enabled. In either case the window holding sjd is then disposed.
     */
    public void setPrimKeyPartner(int primkey) {
        primKeyPartner = primkey;

        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u listi...");
        }
        SwingUtilities.windowForComponent(sjd).dispose();
    }

    /**
     * Prints dues summed over all referents through the DospeceProdavci template. Only subject,
     * account and the two dates are passed, and no referent or partner.
     */
    public void stampaDospece() {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));

                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The template is read as a stream from the report folder through RetreiveFileStream.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospeceProdavci.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            // The account code is taken from the combo text, in the same way as in the other print
            // methods.
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            JasperReport jasperReport = null;
            jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeProdavac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Widgets created in initComponents; jComboBox1 holds subjects, jComboBox2 referents,
     * jComboBox3 partners and jComboBox7 accounts.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton12;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox7;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
}
