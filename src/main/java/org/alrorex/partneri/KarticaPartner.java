/*
 * Swing panel for partner ledgers. It fills three chained combo boxes (subject, account, partner)
 * and a currency combo from the database. The user sets a date range, and the panel either shows
 * the matching bookings as a table in the first tab or fills a JasperReports report for preview,
 * printing or text export. Loading starts on a background thread from the constructor:
 * napuniSubjekte fills subjects and currencies, then napuniKontaSub fills accounts and
 * napuniPartnere fills partners. The combo listeners repeat the later steps whenever the user
 * picks another subject or account. The id lists kept beside the combos must stay index-aligned
 * with them. The flags selectujSubjekt and selectujKonto mute the listeners while the combos are
 * refilled in code. Tab 1 shows a booking detail through setPrimKey followed by prikaziDetalj.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import java.io.File;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SifarnikDetaljjDialog;
import org.alrorex.api.StampajTXT;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.OptionPane;

/**
 * A JPanel whose only child is jPanel1, laid out along the line axis. All controls and the two-tab
 * pane sit inside that child panel.
 */
public class KarticaPartner extends JPanel {

    /**
     * Component currently shown in tab 0. Each of the five table-filling methods replaces it with
     * a new IzvestajiTabela built from its own query.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    /**
     * Component shown in tab 1 by prikaziDetalj; it is rebuilt on every call.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Header text built by the last table-filling method. prikaziDetalj reuses it, so the detail
     * tab carries the header of whichever table was filled last.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Gate for jComboBox1's listener. napuniSubjekte sets it to 0 while it empties and refills the
     * combo, so the selection events fired by that refill are ignored. It is set to 1 once a
     * subject is selected.
     */
    private int selectujSubjekt = 0;
    /**
     * Gate for jComboBox7's listener. It is set to 0 around napuniKontaSub, because adding the
     * first item to an empty combo selects it and fires an ItemEvent. Without the gate, each
     * refill would start an extra partner load.
     */
    private int selectujKonto = 0;
    /**
     * Database id of the selected subject. It is read by the background threads that call
     * napuniPartnere, so it must be set before those threads start.
     */
    private int izabranSubjekt = 0;
    /**
     * Account code cut from the combo text before " [", for example "2020" from "2020 [naziv]". It
     * is passed to napuniPartnere.
     */
    private String izabranKonto;
    private int izabranPartner;
    private String upitDetalj;
    private String upitKartica;
    /**
     * Booking id set through setPrimKey and embedded by getUpitDetalj into the detail query.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    private int subjektId;
    private int partnerId;
    /**
     * Bounds of the screen configuration, used to center the partner selection dialog.
     */
    private Rectangle bounds;
    /**
     * Partner id last delivered to odabranEnter, stored whether or not it was found in the list.
     */
    private int primKeyPartner;
    /**
     * Lookup window opened by jButton3. It is kept so odabranEnter can close it once a valid
     * partner is picked.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Date texts and account code captured by the last table fill, in the dd.MM.yy form of the
     * masked fields.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;
    /**
     * Dialogs created with the panel. seld is replaced by a new instance on every partner reload,
     * so any selection made in it is lost when the account or subject changes.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    SelectujDialog seld = new SelectujDialog(null, true);
    SifarnikDetaljjDialog sifdet = new SifarnikDetaljjDialog(null, true);
    /**
     * Subject ids in the same order as the items of jComboBox1. The combo's selected index is used
     * to read this list.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Partner ids aligned with jComboBox3. Clearing and refilling happen under the class lock in
     * napuniPartnere and the subject listener.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Partner names aligned with idPartner and used to populate seld. Each print method overwrites
     * this list with the names chosen in seld.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Partner ids chosen in seld, read by the print methods to decide which partners the report
     * covers.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Currency codes aligned with jComboBox4. When the ledger has no currencies it holds a single
     * 0 paired with a "no foreign currency" item.
     */
    private ArrayList<Integer> idSifraValuta = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern matching the "##.##.##" masks. It is used both to write the initial
     * dates and to rewrite field 1 when it loses focus.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    /**
     * Dates parsed from the two masked fields by the print methods and passed to the reports as
     * the prvidatum and drugidatum parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in tabs 0 and 1 until a table or detail is loaded into them.
     */
    String praznostr1 = "Ovde će biti prikazana \n" +
                        "kartica partnera\n"+
                        "izborom tabele 1 \n" +
                        "- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan \n" +
                        "detalj kartice \n"+
                        "duplim klikom na D \n" +
                        "- - - - - - - - -\n";
    /**
     * Initial contents of the two tabs. They are swapped out later through setComponentAt, so the
     * tab order set in jBinit must stay 0 for the table and 1 for the detail.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);

    /**
     * All setup happens in jBinit; subjects arrive asynchronously after the constructor returns.
     */
    public KarticaPartner() {
        jBinit();
    }

    /**
     * initComponents must run before the searchable setup and formatter setup, since those
     * reference combo and field objects that initComponents creates.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
    // Adds Enter to the forward focus traversal keys. Enter then moves focus to the next control
    // like Tab. The set returned by getFocusTraversalKeys is unmodifiable, so it is copied into a
    // HashSet before the new key is added.
    Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    Set newForwardKeys = new HashSet(forwardKeys);
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
    initComponents();
    // JIDE SearchableUtils lets the user type into these combos to jump to a matching item, which
    // helps with long subject, account and partner lists.
    SearchableUtils.installSearchable(jComboBox3);
    SearchableUtils.installSearchable(jComboBox7);
    SearchableUtils.installSearchable(jComboBox1);

    //pogled na formated jTextField
    Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
    // Initial date range comes from ParametriNadzor and is formatted with SDF into the masked
    // fields.
    Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
    String datePoc = SDF.format(prviDatum);
    String dateKra = SDF.format(zadnjiDatum);

    // Each field gets its own MaskFormatter instance instead of sharing one, because a formatter
    // is installed into one text field at a time.
    MaskFormatter mf1 = null;
    MaskFormatter mf2 = null;
    try {
        // dd.MM.yy
        mf1 = new MaskFormatter("##.##.##");
        // '_' marks positions not yet typed. Overwrite mode makes each keystroke replace the
        // character under the caret, so the dots of the mask stay in place.
        mf1.setPlaceholderCharacter('_');
        mf1.setOverwriteMode(true);
        mf2 = new MaskFormatter("##.##.##");
        mf2.setPlaceholderCharacter('_');
        mf2.setOverwriteMode(true);
    } catch (ParseException ex) {
        Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
    }
    DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
    jFormattedTextField1.setFormatterFactory(dfcp1);
    // The text is set and then selected in full, so the first key the user types replaces the
    // whole date.
    jFormattedTextField1.setText(datePoc);
    jFormattedTextField1.selectAll();
    // The KontrolaDatuma verifier is consulted before focus can leave the field. Field 1's
    // handlers below read KontrolaDatuma.getDatum(); field 2 has a verifier but no such handlers.
    jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

    DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
    jFormattedTextField2.setFormatterFactory(dfcp2);
    jFormattedTextField2.setText(dateKra);
    jFormattedTextField2.selectAll();
    jFormattedTextField2.setInputVerifier(new KontrolaDatuma());


    // Tab 0 receives every table and tab 1 every detail; the methods below address them by these
    // indices.
    jTabbedPane1.addTab("1.Kartica Finansije",tabela1);
    jTabbedPane1.addTab("2.Detalj kartice", tabela2);
 
    // Subjects are loaded on a new thread so the constructor does not wait for the database. A
    // NetBeans progress handle is started and finished around the call so the IDE shows activity
    // while it runs.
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

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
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
        jButton4 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        jLabelVremeKonta = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        jButton12 = new javax.swing.JButton();
        jComboBox4 = new javax.swing.JComboBox();

        // Line-axis BoxLayout with a single child lets jPanel1 take the whole panel.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // Both combo listeners only delegate; the gating by selectujSubjekt and selectujKonto
        // happens in the handler methods.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jComboBox7.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox7ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Pressing Enter in the start-date field fires this action. Losing focus fires the focus
        // handler, and both reset the text from KontrolaDatuma.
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

        jFormattedTextField2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // Icons are loaded from the classpath next to this class. Button 1 fills the dinar table
        // through napuniTabelu; button 2 prints it through stampaKartice.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Dinarska kartica<br>\npartnera</html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampa dinarske<br>\nkartice partnera</html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.setMaximumSize(new java.awt.Dimension(30, 21));
        jButton2.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 3 opens the partner lookup window; button 4 opens the multi-partner selection
        // dialog seld.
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

        jTextField1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Disabled field used only to display how many partners are chosen. Its disabled text
        // color is switched between black and red to show the state.
        jTextField1.setEnabled(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton5.setToolTipText("Detalj Za Partnera");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 5 opens PartnerDetalj for the partner selected in jComboBox3.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jLabelVremeKonta.setText("Vreme");

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton6.setText("2");
        jButton6.setToolTipText("<html>Devizna kartica<br>\npartnera</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.setPreferredSize(new java.awt.Dimension(31, 20));
        // Button 6 fills the foreign-currency table after asking which variant to load. Buttons 7,
        // 8 and 9 produce the three other print variants.
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton7.setText("2");
        jButton7.setToolTipText("<html>Štampa devizne<br>\nkartice partnera</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7stampaLista(evt);
            }
        });

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton8.setText("3");
        jButton8.setToolTipText("<html>Štampa samo devizne<br>\nkartice partnera</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8stampaLista(evt);
            }
        });

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton9.setText("4");
        jButton9.setToolTipText("<html>Štampa dinarske<br>\nkartice partnera<br>\nmatrični štampač<br>\nu razvoju</html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9stampaLista(evt);
            }
        });

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton10.setText("3");
        jButton10.setToolTipText("<html>Specifikacija racuna<br>\nuz odobrenje fr = 1<br>\nodabran kupac</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.setPreferredSize(new java.awt.Dimension(31, 20));
        // Buttons 10 and 11 both call napuniTabeluJedanFr: button 10 passes the selected partner's
        // id and button 11 passes 0. Button 12 fills the table with object columns.
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton11.setText("4");
        jButton11.setToolTipText("<html>Specifikacija racuna<br>\nuz odobrenje fr = 1<br>\nsvi kupci na kontu</html>");
        jButton11.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton11.setMaximumSize(new java.awt.Dimension(31, 20));
        jButton11.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton12.setText("5");
        jButton12.setToolTipText("<html>Kartica partnera<br>\nsa prikazanim objektima<br>\nobjekti su na racunima</html>");
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton12.setMaximumSize(new java.awt.Dimension(31, 20));
        jButton12.setPreferredSize(new java.awt.Dimension(31, 20));
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        // Horizontal layout with two rows of controls at the top and the tab pane spanning the
        // full width below. The tab pane starts at 797 pixels wide and can grow.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, 259, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton3)
                        .addGap(0, 0, 0)
                        .addComponent(jButton5)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jLabelVremeKonta, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jButton4)
                        .addGap(0, 0, 0)
                        .addComponent(jButton6, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton7, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton9, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton10, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton11, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton12, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE)
        );
        // Vertical layout: the control rows stack with zero gaps, and the tab pane takes the rest
        // of the height, starting at 303 pixels and growing with the panel.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jButton3)
                            .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton5)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jButton9, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton10, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton11, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton12, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jButton8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton7, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton6, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton4))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelVremeKonta))))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs napuniTabelu on a new thread under a system progress handle, so the event thread stays
     * free while the database query runs.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    Runnable run = new Runnable() {
                    public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabelu();
                p.finish();
            }
        };
    Thread t = new Thread(run);
    t.start();
    }

    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        // Enter in the start-date field stores the date that KontrolaDatuma exposes statically as
        // the field's value.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        // On focus loss the start-date text is rewritten from KontrolaDatuma.getDatum() in SDF's
        // pattern, so the field shows the date the verifier settled on.
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);

    }

    /**
     * Runs stampaKartice on a new thread; the report compile and fill happen off the event thread.
     */
    private void stampaLista(java.awt.event.ActionEvent evt) {
         Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaKartice();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Reacts only to SELECTED events and only after napuniSubjekte has set selectujSubjekt to 1.
     * The DESELECTED event of the old item and the events fired during the initial fill are
     * therefore skipped.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged

        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The combo index maps to the subject id through idSubjekt; the two are filled
            // together in napuniSubjekte.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // Muted so that refilling jComboBox7 in napuniKontaSub does not also trigger the
            // account listener's partner load; partners are loaded once, below.
            selectujKonto = 0;
            napuniKontaSub(izabranSubjekt);
            // A subject with no analytic accounts has no partners to list, so the partner lists
            // are emptied and index 0 is selected only when it exists.
            if (jComboBox7.getItemCount() == 0) {
                synchronized (KarticaPartner.class) {
                    idPartner.clear();
                    jComboBox3.removeAllItems();
                    nazivPartner.clear();
                }
                selectujKonto = 1;
                return;
            }
            // Selects the first account explicitly, so izabranKonto and the loaded partners refer
            // to the same account.
            jComboBox7.setSelectedIndex(0);
            // Account items have the form "konto_id [naziv]" as built in napuniKontaSub. The code
            // before " [" is kept, so "2020 [naziv]" gives "2020".
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            // Partner loading runs on its own thread. napuniPartnere takes the class lock, so it
            // does not interleave with another load or with the clearing branch above.
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
            // Re-enabled right after the thread starts. The thread refills only jComboBox3, so
            // later account changes by the user are handled again.
            selectujKonto = 1;
        }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * User-chosen account: cuts the code from the item text and reloads the partners for the
     * current subject and that account on a background thread.
     */
    private void jComboBox7ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox7ItemStateChanged
        if(selectujKonto == 1 && evt.getStateChange() == ItemEvent.SELECTED){
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
                    };
            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_jComboBox7ItemStateChanged

    /**
     * Opens the short partner lookup on the "partneri" table by the "kratak_naziv" field. The
     * strings "setPrimKeyPartner" and "odabranEnter" match the names of two public methods of this
     * panel; the panel itself is passed along with them.
     */
    private void JButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_JButton3ActionPerformed
        String sifra = "";
        String tabela = "partneri";
        String polje = "kratak_naziv";
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(KarticaPartner.class, null, this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
         // psd is kept in a field so that odabranEnter can close this lookup once a listed partner
         // is chosen.
         psd = new PrikazSifarnikaDokument();
         psd.prikaziSifarnik(this, prf, "Ažuriranje partnera");
    }//GEN-LAST:event_JButton3ActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // The selection is read once setVisible returns.
        seld.setVisible(true);
        // A non-empty selection shows its count in red to signal a multi-partner run. An empty
        // selection shows "Odabrano: 1" in black, because the print methods then fall back to the
        // single partner in jComboBox3.
        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // Looks up the partner id by the combo's index in idPartner, the same mapping used by the
        // table and print methods.
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        new PartnerDetalj(partnerId);
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * The choice dialog is shown from the background thread that also loads the table, so the
     * progress handle stays running while the dialog is open.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    Runnable run = new Runnable() {
                    public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
               Object[] options = {"Devizno - sve",
                                "Devizno-filter"};
                int response = JOptionPane.showOptionDialog(null,
                                "Kartica Partner\n",
                                "Prikaz dokumenta",
                                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                                null,     //no custom icon
                                options,  //button titles
                                options[0]); //default button
                        // Option 0 loads every foreign-currency booking and option 1 the
                        // currency-filtered variant. Closing the dialog returns -1 and falls to
                        // default, which loads nothing.
                        switch (response) {
                            case 0:
                                napuniTabeluDevizno();
                                break;
                            case 1:
                                napuniTabeluDeviznoFilter();
                                break;
                            default:
                                break;
                        }
                p.finish();
            }
        };
    Thread t = new Thread(run);
    t.start();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Runs stampaDevizneKartice on a new thread; it is the only print variant that passes the
     * currency chosen in jComboBox4.
     */
    private void jButton7stampaLista(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaDevizneKartice();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs stampaSamoDevizneKartice on a new thread; it uses the KarticaPartnerSamoDevizna
     * template without a currency parameter.
     */
    private void jButton8stampaLista(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaSamoDevizneKartice();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs stampaKarticeMatricni on a new thread, which writes a text export, sends it to
     * StampajTXT and then opens a preview.
     */
    private void jButton9stampaLista(java.awt.event.ActionEvent evt) {
         Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaKarticeMatricni();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
    Runnable run = new Runnable() {
                    public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
               // The partner id is read inside the thread, so it reflects the combo selection at
               // the moment the thread runs.
               int idPart = idPartner.get(jComboBox3.getSelectedIndex());
                napuniTabeluJedanFr(idPart);
                p.finish();
            }
        };
    Thread t = new Thread(run);
    t.start();
   }

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
    Runnable run = new Runnable() {
                    public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
               // Passes 0 instead of a selected partner's id. napuniTabeluJedanFr hands it
               // unchanged to the specifikacija_tikves database function.
               int idPart = 0;
                napuniTabeluJedanFr(idPart);
                p.finish();
            }
        };
    Thread t = new Thread(run);
    t.start();
    }

    /**
     * Runs napuniTabeluracuniObjekti on a new thread; like the other table buttons it uses the
     * current subject, account, partner and dates.
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
    Runnable run = new Runnable() {
                    public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabeluracuniObjekti();
                p.finish();
            }
        };
    Thread t = new Thread(run);
    t.start();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox4;
    private javax.swing.JComboBox jComboBox7;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
    public void napuniTabelu() {
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        // PostaviTimer supplies a waiting component that is shown in tab 0 until the table
        // replaces it; the timer is stopped after the swap.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // Both ids come from the parallel lists by combo index. This needs the combos and lists to
        // be filled and aligned, as napuniSubjekte and napuniPartnere leave them.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // The partner is sent as a parenthesized list text with one id, for example 57 gives
        // "(57)". This is the same form the print methods build for several partners.
        String grupaPartners = "("+partnerId+")";
        jTabbedPane1.setTitleAt(0, "1.Kartica [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // The dates are taken as the raw masked text in dd.MM.yy form and passed to the database
        // function as text.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Values from the controls are placed inside single-quoted SQL literals after tekstZaUpit
        // doubles any quote in them. subjektId is an int and is inserted as a bare number.
        String query = "SELECT o_knjige_glavna_id as \"Id\","+                
                "o_datumknjizenja         as \"Datum\","+
                "o_broj_dokumenta         as \"Dok\","+
                "o_vrstadokumenta         as \"VD\","+
                "o_objekti_sifra          as \"Obj\","+
                "o_broj_racuna            as \"BrojRn\","+
                "o_dpo                    as \"DPO\","+
                "o_valuta                 as \"Valuta\","+
                "o_opisknjizenja          as \"Opis\","+
                "o_duguje                 as \"Duguje\","+
                "o_potrazuje              as \"Potražuje\","+
                "o_duguje_uk              as \"UK Duguje\","+
                "o_potrazuje_uk           as \"UK Potražuje\","+
                "o_saldo                  as \"Saldo\","+
                "o_kriticanracun          as \"Kr\","+
                "o_fiskalni               as \"Fr\","+
                "o_detalj                 as \"D\" "+
                "FROM kartica_partner_java("+subjektId+",'"+tekstZaUpit(prviKonto)+"','"+tekstZaUpit(grupaPartners)+"','"+tekstZaUpit(pocetniDatum)+"','"+tekstZaUpit(krajnjiDatum)+"') "+
                "ORDER BY o_datumknjizenja";
        // Both arrays have one entry per selected column, 17 here from Id to D, and are passed
        // position by position to IzvestajiTabela. Adding or removing a column in the query means
        // resizing and re-indexing both arrays.
        Boolean zbir[] = new Boolean[17];
        for (int i = 0; i < zbir.length; i++) {zbir[i] = false;}
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;
        zbir[13] = true;
        // razlika entries are empty text by default. Position 13 (Saldo) gets "9,10", the
        // positions of Duguje and Potražuje in this query's column order.
        String razlika[] = new String[17];
        for (int i = 0; i < razlika.length; i++) {razlika[i] = "";};
        razlika[13] = "9,10";
        // Header lines are subject, account, partner and period, joined with line breaks.
        // zaglavlje is also reused by prikaziDetalj.
        zaglavlje = "Kartica Partnera " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString()+"\n Partner: "+jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        int[] pozicijaPkey = new int[]{99};
        String[] klasaDetalj = { ""};
        String jasperFile = "report/templates/partneri/KarticaPartnerJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";
        // Passes the query, header, this class and panel, the column arrays, and the Jasper and
        // spreadsheet template paths to IzvestajiTabela.
        iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaPartner.class, this, zbir, razlika, pozicijaPkey,klasaDetalj,jasperFile,xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    
    /**
     * Builds the per-invoice specification table from specifikacija_tikves. The partner argument
     * is idPart from the caller, so button 11's 0 and button 10's selected id go through the same
     * code.
     */
    public void napuniTabeluJedanFr(int idPart) {
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        // partnerId is refreshed from the combo here, but the query below uses idPart.
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        jTabbedPane1.setTitleAt(0, "1.Kartica [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

    // Ordered by partner name, then object name, then posting date, so the rows of one partner and
    // object stay together.
    String query = "SELECT o_knjige_glavna_id as \"Id\","+                
    "o_sif_part               as \"SifPart\","+
    "o_naz_part               as \"Naziv\","+
    "o_mes_part               as \"Mesto\","+
    "o_naz_obj                as \"NazObj\","+
    "o_mes_obj                as \"MesObj\","+
    "o_datumknjizenja         as \"Datum\","+
    "o_vrstadokumenta         as \"VD\","+
    "o_broj_racuna            as \"BrojRn\","+
    "o_dpo                    as \"DPO\","+
    "o_valuta                 as \"Valuta\","+
    "o_opisknjizenja          as \"Opis\","+
    "o_duguje                 as \"Duguje\","+
    "o_kriticanracun          as \"Kr\","+
    "o_fiskalni               as \"Fr\","+
    "o_detalj                 as \"D\" "+
    "FROM specifikacija_tikves("+subjektId+",'"+tekstZaUpit(prviKonto)+"',"+idPart+",'"+tekstZaUpit(pocetniDatum)+"','"+tekstZaUpit(krajnjiDatum)+"') "+
    "ORDER BY o_naz_part, o_naz_obj, o_datumknjizenja";

        // 16 entries for the 16 selected columns (Id to D). Positions 11 and 12 are Opis and
        // Duguje in this column order; this query has no Potražuje or Saldo column.
        Boolean zbir[] = new Boolean[16];
        for (int i = 0; i < zbir.length; i++) {zbir[i] = false;}
        zbir[11] = true;
        zbir[12] = true;
        String razlika[] = new String[16];
        for (int i = 0; i < razlika.length; i++) {razlika[i] = "";};
        // The period end date appears twice in the header, once in the period and once as the
        // preparation date.
        zaglavlje = "Specifikacija Racuna Broj 1 uz odobrenje: " + nazivSubjekta +"\nPeriod: " + pocetniDatum + " - " + krajnjiDatum+" , Datum izrade : "+krajnjiDatum;
        int[] pozicijaPkey = new int[]{99};
        String[] klasaDetalj = { ""};
        String jasperFile = "report/templates/partneri/SpecifikacijaRacunaJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaPartner.class, this, zbir, razlika, pozicijaPkey,klasaDetalj,jasperFile,xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }    

    /**
     * Foreign-currency variant of napuniTabelu over kartica_partner_devizno. It adds Kurs and
     * paired dinar and foreign amount columns.
     */
    public void napuniTabeluDevizno() {
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // A single partner id in list form, for example "(57)", as in napuniTabelu.
        String grupaPartners = "("+partnerId+")";
        jTabbedPane1.setTitleAt(0, "1.Devizna Kartica [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // Reads the currency code aligned with jComboBox4. napuniSifreValuta always leaves at
        // least one entry when it completes without error.
        int sifraValute = idSifraValuta.get(jComboBox4.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // 18 columns: the dinar and foreign debit, credit and balance columns alternate, which the
        // razlika indices below depend on.
        String query = "SELECT o_knjige_glavna_id as \"Id\","+                
                    "o_datumknjizenja         as \"Datum\","+
                    "o_broj_dokumenta         as \"Dok\","+
                    "o_vrstadokumenta         as \"VD\","+
                    "o_broj_racuna            as \"BrojRn\","+
                    "o_dpo                    as \"DPO\","+
                    "o_valuta                 as \"Valuta\","+
                    "o_opisknjizenja          as \"Opis\","+
                    "o_kurs                   as \"Kurs\","+
                    "o_duguje                 as \"Duguje\","+
                    "o_duguje_dev             as \"DugujeDev\","+
                    "o_potrazuje              as \"Potrazuje\","+
                    "o_potrazuje_dev          as \"PotrazujeDev\","+
                    "o_saldo                  as \"Saldo\","+
                    "o_saldo_dev              as \"SaldoDev\","+
                    "o_kriticanracun          as \"Kr\","+
                    "o_fiskalni               as \"Fr\","+
                    "o_detalj                 as \"D\" "+
                    "FROM kartica_partner_devizno("+subjektId+",'"+tekstZaUpit(prviKonto)+"','"+tekstZaUpit(grupaPartners)+"','"+tekstZaUpit(pocetniDatum)+"','"+tekstZaUpit(krajnjiDatum)+"') "+
                    "ORDER BY o_datumknjizenja";
    // 18 flags for the 18 columns; positions 7, 9, 10, 11, 12 and 13 are set to true.
    Boolean zbir[] = new Boolean[18];
    for (int i = 0; i < zbir.length; i++) {zbir[i] = false;}
    zbir[7] = true;
    zbir[9] = true;
    zbir[10] = true;
    zbir[11] = true;
    zbir[12] = true;
    zbir[13] = true;
    zbir[11] = true;
    String razlika[] = new String[18];
    for (int i = 0; i < razlika.length; i++) {razlika[i] = "";};
    // Each balance column names its own pair. Saldo (13) refers to 9 and 11 (Duguje, Potrazuje),
    // and SaldoDev (14) refers to 10 and 12 (DugujeDev, PotrazujeDev).
    razlika[13] = "9,11";
    razlika[14] = "10,12";
    zaglavlje = "Kartica Partnera " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString()+"\n Partner: "+jComboBox3.getSelectedItem().toString()+"\n Valuta: "+jComboBox4.getSelectedItem().toString() + " -  Period: " + pocetniDatum + "-" + krajnjiDatum;
    int[] pozicijaPkey = new int[]{99};
    String[] klasaDetalj = { ""};
    String jasperFile = "report/templates/partneri/KarticaPartnerDeviznoJTable.jrxml";
    String xslFile = "xsl/KarticaPartner.xls";
    iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaPartner.class, this, zbir, razlika, pozicijaPkey,klasaDetalj,jasperFile,xslFile);

    jTabbedPane1.setComponentAt(0, iztTabela);
    pst.zaustaviTimer();
    StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Same as napuniTabeluDevizno, but calls kartica_partner_devizno_filter and passes the
     * selected currency code as its second argument.
     */
    public void napuniTabeluDeviznoFilter() {
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        String grupaPartners = "("+partnerId+")";
        jTabbedPane1.setTitleAt(0, "1.Devizna Kartica [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // The currency code is inserted into the SQL text as a bare integer right after the
        // subject id.
        int sifraValute = idSifraValuta.get(jComboBox4.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Same column list and order as the unfiltered variant, so the flag and razlika arrays
        // below are identical to it.
        String query = "SELECT o_knjige_glavna_id as \"Id\","+                
                "o_datumknjizenja         as \"Datum\","+
                "o_broj_dokumenta         as \"Dok\","+
                "o_vrstadokumenta         as \"VD\","+
                "o_broj_racuna            as \"BrojRn\","+
                "o_dpo                    as \"DPO\","+
                "o_valuta                 as \"Valuta\","+
                "o_opisknjizenja          as \"Opis\","+
                "o_kurs                   as \"Kurs\","+
                "o_duguje                 as \"Duguje\","+
                "o_duguje_dev             as \"DugujeDev\","+
                "o_potrazuje              as \"Potrazuje\","+
                "o_potrazuje_dev          as \"PotrazujeDev\","+
                "o_saldo                  as \"Saldo\","+
                "o_saldo_dev              as \"SaldoDev\","+
                "o_kriticanracun          as \"Kr\","+
                "o_fiskalni               as \"Fr\","+
                "o_detalj                 as \"D\" "+
                "FROM kartica_partner_devizno_filter("+subjektId+","+sifraValute+",'"+tekstZaUpit(prviKonto)+"','"+tekstZaUpit(grupaPartners)+"','"+tekstZaUpit(pocetniDatum)+"','"+tekstZaUpit(krajnjiDatum)+"') "+
                "ORDER BY o_datumknjizenja";
        Boolean zbir[] = new Boolean[18];
        for (int i = 0; i < zbir.length; i++) {zbir[i] = false;}
        zbir[7] = true;
        zbir[9] = true;
        zbir[10] = true;
        zbir[11] = true;
        zbir[12] = true;
        zbir[13] = true;
        zbir[11] = true;
        String razlika[] = new String[18];
        for (int i = 0; i < razlika.length; i++) {razlika[i] = "";};
        razlika[13] = "9,11";
        razlika[14] = "10,12";
        zaglavlje = "Kartica Partnera " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString()+"\n Partner: "+jComboBox3.getSelectedItem().toString()+"\n Valuta: "+jComboBox4.getSelectedItem().toString() + " -  Period: " + pocetniDatum + "-" + krajnjiDatum;
        int[] pozicijaPkey = new int[]{99};
        String[] klasaDetalj = { ""};
        String jasperFile = "report/templates/partneri/KarticaPartnerDeviznoJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaPartner.class, this, zbir, razlika, pozicijaPkey,klasaDetalj,jasperFile,xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Refills jComboBox7 with the accounts returned by get_uniq_gk_sub_konto for the subject,
     * keeping only those whose analitika is not 0, in account-id order.
     */
    public void napuniKontaSub(int subjektId) {
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                "FROM kontni_plan  " +
                "WHERE kontni_plan.konto_id IN  "+
                "(SELECT * FROM  get_uniq_gk_sub_konto("+subjektId+")) " +
                "AND kontni_plan.analitika <> 0 ORDER BY kontni_plan.konto_id";
        try {
            // The combo is emptied first, so if the query fails the account list stays empty
            // instead of showing the previous subject's accounts.
            jComboBox7.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // Item text is "konto_id [naziv]". Every caller cuts the code back out at " [", so
                // this format must not change.
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds the partner combo and lists for one subject and account, shows elapsed time in
     * jLabelVremeKonta while loading, and builds a fresh seld from the loaded partners.
     */
    public void napuniPartnere(int subjektId, String kontoId) {
        // The lock is on the class object, so loads started by different listener threads, and by
        // other instances of this panel, run one at a time. The subject listener's clearing branch
        // uses the same lock.
        synchronized (KarticaPartner.class) {
    final NumberFormat format = NumberFormat.getNumberInstance();
    format.setMinimumIntegerDigits(2);
    final long start = System.currentTimeMillis();
    jLabelVremeKonta.setForeground(Color.red);
    jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // The Swing timer ticks every second with no initial delay. Each tick shows elapsed
        // minutes and seconds with at least two digits; after 75,000 ms, minutes = 75000 / 60000 =
        // 1 and seconds = (75000 % 60000) / 1000 = 15, giving "01:15".
        javax.swing.Timer tim = new javax.swing.Timer(1000, 
                new
                ActionListener() {
                    public void
                    actionPerformed(ActionEvent e) {
                        final long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / (1000 * 60));
                        int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                        jLabelVremeKonta.setText(format.format(minutes) + ":" +format.format(seconds));
                    }
                });
    tim.setInitialDelay(0);
    tim.start();
        // Each instance of this panel keeps its own lists. They are cleared before
        // the combo so the indices stay aligned with the items.
        nazivPartner.clear();
        idPartner.clear();
        jComboBox3.removeAllItems();
        // The account code is bound as a statement parameter, while subjektId is an int placed
        // directly in the SQL. Partners come back sorted by short name.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto "
                + "FROM partneri "
                + "WHERE partneri.partneri_id IN  "
                + "(SELECT * FROM  get_uniq_gk_sub_konto_partner(" + subjektId + ", ?)) "
                + "ORDER BY partneri.kratak_naziv";
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, kontoId);
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
            idPartner.add(rest.getInt("partneri_id"));
            String mesto = rest.getString("mesto");
            // A null place shows as empty brackets, for example "naziv []". The id and the name
            // are added in the same loop pass, keeping idPartner, nazivPartner and the combo
            // aligned.
            jComboBox3.addItem(rest.getString("kratak_naziv") + " [" + (mesto == null ? "" : mesto) + "]");
            nazivPartner.add(rest.getString("kratak_naziv"));
            }
            // A reload resets the selection display to a single partner in black, matching the new
            // seld below, which starts with nothing chosen.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
            String[] partnerNaziv = new String[nazivPartner.size()];
            partnerNaziv = nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            partnerPkey = idPartner.toArray(partnerPkey);
            // A new dialog replaces the old one, receiving the names and ids in matching order so
            // seld can return the ids of the chosen names.
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            // Centers the dialog on its screen. With a 1920-pixel-wide screen and a 400-pixel-wide
            // dialog, x = 960 - 200 = 760.
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation(((int) bounds.getWidth() / 2) - (sirina / 2), ((int) bounds.getHeight() / 2) - (visina / 2));

        } catch (SQLException ex) {
            Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The timer is stopped after the load, whether it succeeded or ended in the SQLException
        // catch; the label keeps showing the final elapsed time.
        tim.stop();
        }
    }

    /**
     * Runs on the constructor's background thread. It fills the subject combo, then currencies and
     * accounts, selects the first subject and account, and starts a partner load.
     */
    public void napuniSubjekte() {
        // Muted before removeAllItems and addItem, because both fire selection events that would
        // otherwise start account and partner loads for a half-filled list.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // Subjects are those izaberi_subjekt_referent returns for the current user and that also
        // have ledger entries, sorted by subject code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( ?) " 
                + "WHERE subjekti_id IN  "
                + "(SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "
                + "ORDER BY subjekti_sifra";
        try {
             // korisnik se prosledjuje kao parametar upita
             PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
             ps.setString(1, Konekcija.uzmiKorisnika());
             ResultSet rest = ps.executeQuery();
             while (rest.next()) {
                   idSubjekt.add(rest.getInt("subjekti_id"));
                   // Item text is "sifra-naziv-mesto". Subject ids go only into idSubjekt, aligned
                   // by index with the combo.
                   String nazivSub = rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv")+"-"+rest.getString("mesto");
                   jComboBox1.addItem(nazivSub);
             }
             // The first subject is selected while the listener is still muted, and izabranSubjekt
             // is set directly from it.
             jComboBox1.setSelectedIndex(0);
             izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
             // The subject listener is enabled, and the account listener stays muted through the
             // account refill and the explicit first selection below.
             selectujSubjekt = 1;
             selectujKonto = 0;
             napuniSifreValuta();
             napuniKontaSub(izabranSubjekt);
            // The first account is selected and its code cut from the text, as in the subject
            // listener, before the partner load is started.
            jComboBox7.setSelectedIndex(0);
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
             Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
            // The account listener is enabled once the partner thread is started, so later user
            // choices in jComboBox7 trigger reloads.
            selectujKonto = 1;
         } catch (SQLException ex) {
             Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
         }
    }

    /**
     * Fills jComboBox4 with the currencies that occur in knjige_glavna. Each item is "sifra -
     * oznaka - drzava", with the code added to idSifraValuta in the same order.
     */
    public void napuniSifreValuta(){
        idSifraValuta.clear();
        String upit = " SELECT oznake_valuta.sifra_valute, oznake_valuta.oznaka_valute, oznake_valuta.drzava "+
                "FROM oznake_valuta "
                +"WHERE oznake_valuta.sifra_valute IN  "
                + "(SELECT knjige_glavna.sifra_valute FROM knjige_glavna)";
        try {
    ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(" SELECT oznake_valuta.sifra_valute, oznake_valuta.oznaka_valute, oznake_valuta.drzava "+
                "FROM oznake_valuta "
                +"WHERE oznake_valuta.sifra_valute IN  "
                + "(SELECT knjige_glavna.sifra_valute FROM knjige_glavna)");
            boolean imaValuta = false;
           while (rest.next()) {
                String itm = rest.getString("sifra_valute");
                itm = itm+" - "+rest.getString("oznaka_valute");
                itm = itm+" - "+rest.getString("drzava");
                idSifraValuta.add(rest.getInt("sifra_valute"));
                jComboBox4.addItem(itm);
                imaValuta = true;
            }
            // With no currencies found, a single entry with code 0 is added, so the currency table
            // and print methods still find an item at index 0.
            if(imaValuta == false) {idSifraValuta.add(0); jComboBox4.addItem("0-Nema deviza");}
           } catch (SQLException ex) {
    Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
}
    }

    /**
     * Builds the detail query for knjige_glavna_detalj_java using primKeyDetalj. setPrimKey must
     * be called before this, or the key from the previous detail is used.
     */
    public String getUpitDetalj(){
    upitDetalj = "SELECT o_knjige_glavna_id    as \"Id Transakcije\","
    +"o_dokumenta_id               as \"Id Dokumenta\","
    +"o_subjekti_id                as \"Id Subjekta\","
    +"o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","
    +"o_naziv_dokumenta            as \"Naziv Dokumenta\","
    +"o_broj_dokumenta             as \"Broj Dokumenta\","
    +"o_konto_id                   as \"Id Konto\","
    +"o_naziv_konta                as \"Naziv Konta\","
    +"o_objekti_id                 as \"Id Objekta\","
    +"o_naziv_objekta              as \"Naziv Objekta\","
    +"o_troskovnamesta_id          as \"Id Troskovno Mesto\","
    +"o_naziv_trm                  as \"Troskovno Mesto\","
    +"o_profitni_centri_id         as \"Id Profitni Centar\","
    +"o_naziv_profc                as \"Profitni Centar\","
    +"o_partneri_id                as \"Id Partner\","
    +"o_naziv_partnera             as \"Naziv Partnera\","
    +"o_brojnaloga                 as \"Broj Naloga\","
    +"o_datumnaloga                as \"Datum Naloga\","
    +"o_datumknjizenja             as \"Datum Knjizenja\","
    +"o_datumracuna                as \"Datum Racuna\","
    +"o_protustav                  as \"Proutstav\","
    +"o_brojracuna                 as \"Broj Racuna\","
    +"o_opisknjizenja              as \"Opis Knjizenja\","
    +"o_dpo                        as \"DPO\","
    +"o_valuta                     as \"Valuta\","
    +"o_duguje                     as \"Duguje\","
    +"o_potrazuje                  as \"Potrazuje\","
    +"o_duguje_dev                 as \"Duguje Devizno\","
    +"o_potrazuje_dev              as \"Potrazuje Devizno\","
    +"o_kurs                       as \"Kurs\","
    +"o_devvaluta                  as \"Dev Valuta\","
    +"o_ostatak                    as \"Ostatak\","
    +"o_oznaka_avans               as \"Oznaka Avans\""
    +"FROM knjige_glavna_detalj_java("+primKeyDetalj+")";
    return upitDetalj;
    }

    /**
     * Stores the booking id for the next prikaziDetalj call. It is public so that code outside
     * this panel can set the key before requesting the detail.
     */
    public void setPrimKey(int primKey){
        primKeyDetalj = primKey;
    }

    /**
     * Shows the detail of the booking set by setPrimKey in tab 1. The tab shows a waiting
     * component until IzvestajiDetalj is built from getUpitDetalj and the current zaglavlje.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setTitleAt(1,"Detalj ["+primKeyDetalj+"]");
        jTabbedPane1.setSelectedIndex(1);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(),zaglavlje,KarticaPartner.class,this);
        jTabbedPane1.setComponentAt(1, iztDetalj);
        pst.zaustaviTimer();
    }
 
    public void setPrimKeyPartner (int primkey) {


    }

    /**
     * Fills the KarticaPartner report for the chosen partners and date range on the calling
     * thread. It then asks whether to preview or print directly, and shows elapsed time in
     * jLabelVremeKonta meanwhile.
     */
    public void stampaKartice() {
        try {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000,
                    new
                    ActionListener() {
                        public void
                        actionPerformed(ActionEvent e) {
                            final long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
        tim.setInitialDelay(0);
        tim.start();
            // Both lists are taken from seld. A later reload creates a new seld with an empty
            // selection, so a multi-partner choice lasts only until the account or subject
            // changes.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            // A non-empty selection becomes a parenthesized id list: keys [12, 40] give "[12, 40]"
            // from toString and then "(12, 40)". Otherwise the single partner selected in
            // jComboBox3 is used, for example "(57)".
            if(grupaPartner.size()>0){
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            }else{
                grupaPartners = "("+idPartner.get(jComboBox3.getSelectedIndex())+")";
            }

            // The masked texts are parsed with the same dd.MM.yy pattern. Text still containing
            // '_' placeholders cannot be parsed and ends in the ParseException catch with no
            // report.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
       // Report parameters: the subject id, the account code cut at " [", the partner list text,
       // the two dates as Date objects, and the subreport and logo directories from
       // RetreiveFileStream.
       Map<String, Object> params = new HashMap<String, Object>();
       params.put("subjekt",idSubjekt.get(jComboBox1.getSelectedIndex()));
       params.put("konto",jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
       params.put("partner",grupaPartners);
       params.put("prvidatum", prvidatum);
       params.put("drugidatum", drugidatum);
       String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
       params.put("SUBREPORT_DIR",subreport);
       String logoDir = RetreiveFileStream.getSubReport("report/logo/");
       params.put("LOGO_DIR",logoDir);
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KarticaPartner.jrxml");
       // The jrxml template is compiled on every call, then filled over the application's database
       // connection.
       JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
       JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());

                tim.stop();

                        // YES (0) opens the report in a JRViewer preview, and NO (1) prints it
                        // directly without a print dialog because the second argument is false.
                        // Cancel and closing the dialog do nothing.
                        int response = JOptionPane.showConfirmDialog (null, "Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
                        switch (response) {
                            case 0:
                               PogledStampaJasper psj = new PogledStampaJasper();
                               psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                                break;
                            case 1:
                                JasperPrintManager.printReport(jasperPrint, false);
                                break;
                        }
        } catch (JRException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
 }
    }
  
    /**
     * Given a partner id, selects it in jComboBox3 and closes the lookup window. When the id is
     * not among the loaded partners, it shows a message that the partner has no entries for the
     * current account and leaves the lookup open.
     */
    public void odabranEnter(int primkey) {
        primKeyPartner = primkey;
        // The combo index equals the id's position in idPartner. For example, with idPartner [5,
        // 9, 14], primkey 9 selects index 1.
        if(idPartner.indexOf(primkey) != -1){
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
            psd.skloniPrikazSifarnik();
        }else{
            OptionPane.showMessageDialog(null,
                "Partner nema promena\n za odabran konto\n\n" + jComboBox7.getSelectedItem() + "\n",
                 "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }
    }


    /**
     * Same flow as stampaKartice, using the KarticaPartnerDevizna template and adding the selected
     * currency code as the sifravalute parameter.
     */
    public void stampaDevizneKartice() {
        try {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000,
                    new
                    ActionListener() {
                        public void
                        actionPerformed(ActionEvent e) {
                            final long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
        tim.setInitialDelay(0);
        tim.start();
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            if(grupaPartner.size()>0){
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            }else{
                grupaPartners = "("+idPartner.get(jComboBox3.getSelectedIndex())+")";
            }

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
       Map<String, Object> params = new HashMap<String, Object>();
       params.put("subjekt",idSubjekt.get(jComboBox1.getSelectedIndex()));
       // The currency comes from idSifraValuta at jComboBox4's index; with no foreign currencies
       // this is the 0 entry added by napuniSifreValuta.
       params.put("sifravalute",idSifraValuta.get(jComboBox4.getSelectedIndex()));
       params.put("konto",jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
       params.put("partner",grupaPartners);
       params.put("prvidatum", prvidatum);
       params.put("drugidatum", drugidatum);
       String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
       params.put("SUBREPORT_DIR",subreport);
       String logoDir = RetreiveFileStream.getSubReport("report/logo/");
       params.put("LOGO_DIR",logoDir);
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KarticaPartnerDevizna.jrxml");
       JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
       JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());

                tim.stop();

                        int response = JOptionPane.showConfirmDialog (null, "Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
                        switch (response) {
                            case 0:
                               PogledStampaJasper psj = new PogledStampaJasper();
                               psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                                break;
                            case 1:
                                JasperPrintManager.printReport(jasperPrint, false);
                                break;
                        }
        } catch (JRException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
 }
    }

    /**
     * Same flow as stampaKartice, using the KarticaPartnerSamoDevizna template. It passes no
     * currency parameter, unlike stampaDevizneKartice.
     */
    public void stampaSamoDevizneKartice() {
        try {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000,
                    new
                    ActionListener() {
                        public void
                        actionPerformed(ActionEvent e) {
                            final long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
        tim.setInitialDelay(0);
        tim.start();
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            if(grupaPartner.size()>0){
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            }else{
                grupaPartners = "("+idPartner.get(jComboBox3.getSelectedIndex())+")";
            }

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
       Map<String, Object> params = new HashMap<String, Object>();
       params.put("subjekt",idSubjekt.get(jComboBox1.getSelectedIndex()));
       params.put("konto",jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
       params.put("partner",grupaPartners);
       params.put("prvidatum", prvidatum);
       params.put("drugidatum", drugidatum);
       String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
       params.put("SUBREPORT_DIR",subreport);
       String logoDir = RetreiveFileStream.getSubReport("report/logo/");
       params.put("LOGO_DIR",logoDir);
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KarticaPartnerSamoDevizna.jrxml");
       JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
       JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());

                tim.stop();

                        int response = JOptionPane.showConfirmDialog (null, "Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
                        switch (response) {
                            case 0:
                               PogledStampaJasper psj = new PogledStampaJasper();
                               psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                                break;
                            case 1:
                                JasperPrintManager.printReport(jasperPrint, false);
                                break;
                        }
        } catch (JRException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
 }
    }

    /**
     * Fills the same KarticaPartner template as stampaKartice and exports it as plain text. It
     * sends the text file to StampajTXT.PrintFileToPrinter and then opens the usual preview,
     * without asking which to do.
     */
    public void stampaKarticeMatricni() {
        try {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            javax.swing.Timer tim = new javax.swing.Timer(1000,
                    new
                    ActionListener() {
                        public void
                        actionPerformed(ActionEvent e) {
                            final long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
        tim.setInitialDelay(0);
        tim.start();
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            if(grupaPartner.size()>0){
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            }else{
                grupaPartners = "("+idPartner.get(jComboBox3.getSelectedIndex())+")";
            }

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("subjekt",idSubjekt.get(jComboBox1.getSelectedIndex()));
        params.put("konto",jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
        params.put("partner",grupaPartners);
        params.put("prvidatum", prvidatum);
        params.put("drugidatum", drugidatum);
        String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
        params.put("SUBREPORT_DIR",subreport);
        String logoDir = RetreiveFileStream.getSubReport("report/logo/");
        params.put("LOGO_DIR",logoDir);
        InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KarticaPartner.jrxml");
        String reportName = "KarticaPartner";
        String REPORT_DIRECTORY = "report/text/partneri";
      File jasperFile = new File("report/text/partneri/"+reportName+".jrprint");
      JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
      JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());
      // The text exporter writes report/text/partneri/KarticaPartner.txt relative to the working
      // directory, overwriting the previous export of the same name.
      JRTextExporter textExporter = new JRTextExporter();
      textExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
      textExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,"report/text/partneri/"+reportName+".txt");
      // The text page is 72 characters wide. CHARACTER_WIDTH 4.6 and CHARACTER_HEIGHT 12 set how
      // many report units map to one character cell, which decides how the layout is squeezed into
      // text columns and lines.
      textExporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, new Integer(72));
      textExporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, new Float(4.6));
      textExporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, new Float(12));
      textExporter.setParameter(JRTextExporterParameter.CHARACTER_ENCODING,"UTF8");
      System.out.println("Exporting report...");
                textExporter.exportReport();
                System.out.println("Done!");
                // The exported file is printed first and the viewer is opened afterwards, so the
                // printout does not wait for the preview to be closed.
                StampajTXT.PrintFileToPrinter("report/text/partneri/"+reportName+".txt");
                  PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                 tim.stop();

        } catch (JRException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
     Logger.getLogger(KarticaPartner.class.getName()).log(Level.SEVERE, null, ex);
 }
    }


    /**
     * Napuni tabelu kartice partnera sa objektima sa racuna
     */
    public void napuniTabeluracuniObjekti() {
        // Same database function, inputs and single-partner list as napuniTabelu, but it selects
        // object code and name columns, drops the cumulative columns, and uses the objects Jasper
        // template.
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        String grupaPartners = "("+partnerId+")";
        jTabbedPane1.setTitleAt(0, "1.Kartica [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // 16 columns in this order, with Saldo at 10 and the object columns after it. The column
        // positions used by the arrays below count from this list.
        String query = "SELECT o_knjige_glavna_id as \"Id\","+                
                "o_datumknjizenja         as \"Datum\","+
                "o_broj_dokumenta         as \"Dok\","+
                "o_vrstadokumenta         as \"VD\","+
                "o_broj_racuna            as \"BrojRn\","+
                "o_dpo                    as \"DPO\","+
                "o_valuta                 as \"Valuta\","+
                "o_opisknjizenja          as \"Opis\","+
                "o_duguje                 as \"Duguje\","+
                "o_potrazuje              as \"Potražuje\","+
                "o_saldo                  as \"Saldo\","+
                "o_objekti_sifra          as \"SifObj\","+
                "o_objekti_naziv          as \"NazivObj\","+
                "o_kriticanracun          as \"Kr\","+
                "o_fiskalni               as \"Fr\","+
                "o_detalj                 as \"D\" "+
                "FROM kartica_partner_java("+subjektId+",'"+tekstZaUpit(prviKonto)+"','"+tekstZaUpit(grupaPartners)+"','"+tekstZaUpit(pocetniDatum)+"','"+tekstZaUpit(krajnjiDatum)+"') "+
                "ORDER BY o_datumknjizenja";
        // Positions 7 through 10 (Opis, Duguje, Potražuje and Saldo) are flagged true.
        Boolean zbir[] = new Boolean[16];
        for (int i = 0; i < zbir.length; i++) {zbir[i] = false;}
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;
        String razlika[] = new String[16];
        for (int i = 0; i < razlika.length; i++) {razlika[i] = "";};
        // The balance column (10) names Duguje (8) and Potražuje (9), the same pairing
        // napuniTabelu uses at its own positions.
        razlika[10] = "8,9";
        zaglavlje = "Kartica Partnera " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString()+"\n Partner: "+jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        int[] pozicijaPkey = new int[]{99};
        String[] klasaDetalj = { ""};
        String jasperFile = "report/templates/partneri/KarticaPartnerObjektiJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaPartner.class, this, zbir, razlika, pozicijaPkey,klasaDetalj,jasperFile,xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Doubles each single quote so the value can sit inside a single-quoted SQL string literal;
     * for example a'b becomes a''b. A null input returns null, which string concatenation then
     * writes as the text null.
     */
    private static String tekstZaUpit(String vrednost) {
        return vrednost == null ? null : vrednost.replace("'", "''");
    }

}
