/*
 * Builds the Swing panel for general-ledger reports. The user picks a subject, an account range, a
 * date range, a filter kind, a detail level and a currency flag. The panel turns these choices
 * into calls of database functions and shows the rows in tab 0 of a tabbed pane, prints them
 * through JasperReports, or has a separate Java process export the journal to CSV or XLSX. The
 * lists idSubjekt and idIzbora run parallel to jComboBox1 and jComboBox7, so an id is found by the
 * selected index. Query methods copy the choices into shared fields that the card and detail views
 * read later, so a main table must be loaded first. Most buttons start a new thread that carries a
 * NetBeans progress handle.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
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
import org.alrorex.api.SnimiFajlCsv;
import org.alrorex.api.SnimiFajlXLSX;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.GridFrameTabela;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * The panel lays itself out with a horizontal BoxLayout that holds a single child, jPanel1, so all
 * visible controls live in jPanel1's GroupLayout. Work that reads the database runs either on a
 * new thread started by a button handler or directly on the event thread for the dialog-driven
 * actions.
 */
public class ZakljucniList extends javax.swing.JPanel {

    /**
     * Holds the table last placed in tab 0. Each loader builds a new instance and replaces the old
     * one, so after any load it refers to the most recent report, whatever kind it was.
     */
    IzvestajiTabela iztTabela;
    /**
     * Holds the card table last placed in tab 1. prikaziKartica replaces it each time it runs.
     */
    IzvestajiTabela iztTabelaKartica;
    GridFrameTabela frameTabela = null;
    /**
     * Holds the detail view last placed in tab 2. prikaziDetalj replaces it on each call.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Holds the output path for an export. The file chooser sets it on the calling thread, and the
     * export thread reads the field only when it starts, so a second export begun before then
     * would change the path the first one uses.
     */
    String imeFajla = null;

    private String zaglavlje;
    private String nazivSubjekta;
    private String mestoSubjekta;
    /**
     * Acts as a gate for jComboBox1ItemStateChanged. napuniSubjekte sets it to 0 while it clears
     * and refills the subject combo, because those changes fire item events; it sets it to 1 once
     * the list and idSubjekt agree again.
     */
    private int selectujSubjekt = 0;
    /**
     * The id of the subject whose account list is loaded into jComboBox3 and jComboBox4. It is set
     * when the subjects load and on every user change of jComboBox1.
     */
    private int izabranSubjekt = 0;
    /**
     * upitDetalj and upitKartica keep the last SQL text built by getUpitDetalj and getUpitKartica.
     * Each getter rebuilds its text from the fields on every call, so the stored value only
     * mirrors the last call.
     */
    private String upitDetalj;
    private String upitKartica;
    /**
     * The int key is set through setPrimKey(int) and used by the detail query. The String key is
     * set through setPrimKey(String) and used by the card query. The two overloads share a name,
     * so the argument type decides which key changes.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * The subject id of the last action. The loaders, the filter buttons and the exports all
     * overwrite it from jComboBox1, and getUpitKartica reads whatever value is left.
     */
    private int subjektId;
    private int profitniCentarId;
    private int objektId;
    private int troskovnoMestoId;
    /**
     * The selected index of jComboBox2, passed as a plain number to the ledger functions. Index 0
     * is Kompletan and index 4 is Analitika, in the order jBinit adds the items.
     */
    private int vrsta;
    /**
     * Filter kind for the ledger queries. It is 0 until a filter button is pressed, then 1 for
     * profit centres, 2 for objects, 3 for cost places and 4 for sectors. It is not reset when the
     * subjects reload.
     */
    private int odabrano = 0;
    /**
     * The id behind the selected jComboBox7 item. It is 0 for the placeholder item at index 0,
     * which is read as "all" or "no filter" together with odabrano.
     */
    private int idOdabrano = 0;
    /**
     * Both dates are kept as the raw dd.MM.yy text of the formatted fields, for example 31.12.18.
     * They are pasted into SQL as quoted strings, so the database parses them, not Java.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * The lower and upper account codes from jComboBox3 and jComboBox4, held as text exactly as
     * listed in the combos.
     */
    private String prviKonto;
    private String drugiKonto;
    /**
     * Subject ids in the same order as the items of jComboBox1. Index i of the list is the id of
     * item i, which only holds while both are filled together by napuniSubjekte.
     */
    private final ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Ids in the same order as jComboBox7. Element 0 is always the 0 added with the placeholder
     * item. Each napuni method for a filter kind clears and refills both together.
     */
    private final ArrayList<Integer> idIzbora = new ArrayList<Integer>();
    private final ArrayList<Integer> idObjekt = new ArrayList<Integer>();
    private final ArrayList<Integer> idTroskovnoMesto = new ArrayList<Integer>();
    /**
     * Labels of the detail levels in jComboBox2. Only their order in jBinit matters to the
     * queries, because the index, not the text, is sent as vrsta.
     */
    private static final String KLASE = "Klase";
    private static final String GRUPE = "Grupe";
    private static final String SINTETIKA = "Sintetika";
    private static final String ANALITIKA = "Analitika";
    private static final String KOMPLETAN = "Kompletan";
    /**
     * Screen bounds of this panel's graphics configuration. zakljucnaKnjizenjaKlasa uses them to
     * centre its dialog.
     */
    private java.awt.Rectangle bounds;
    /**
     * Uses the same day.month.two-digit-year shape as the ##.##.## masks. That lets the dates from
     * ParametriNadzor and KontrolaDatuma be written straight into the fields.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Parsed forms of the two date fields. They are filled by the print methods and by
     * zakljucnaKnjizenjaKlasa just before use, because the table queries send the text instead.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Hint texts shown in each tab before a report runs. The strings name the buttons and
     * double-click columns that fill tabs 0, 1 and 2.
     */
    String praznostr1 = "Ovde će biti prikazana \nzaključni list \nizborom tabele 1 \n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazana \nfinansijska kartica\nduplim klikom na K \n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazan \ndetalj kartice \nduplim klikom na D \n- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazan \nporuke o formiranju\ncsv file\n- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazan \nporuke o formiranju\nxlsx file\n- - - - - - - - -\n";
    String csvfile1 = "Formiram csv file \nSacekajte... \n\n- - - - - - - - -\n";
    String csvfile2 = "Zavrseno formiranje csv file \nVreme izvrsenja je u vrhu\n\n- - - - - - - - -\n";
    String xlsxfile1 = "Formiram xlsx file \nSacekajte... \n\n- - - - - - - - -\n";
    String xlsxfile2 = "Zavrseno formiranje xlsx file \nVreme izvrsenja je u vrhu\n\n- - - - - - - - -\n";
    /**
     * tabela1 to tabela5 are the first components of tabs 0 to 4. tabela1 is put back into tab 0
     * after the subject list has loaded.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);
    JTextArea csvtabela = new JTextArea(csvfile1);
    JTextArea xlsxtabela = new JTextArea(xlsxfile1);
    JTextArea csvtabela2 = new JTextArea(csvfile2);
    JTextArea xlsxtabela2 = new JTextArea(xlsxfile2);

    /** Creates new form ZakljucniList */
    public ZakljucniList() {
        // Builds the panel and starts the background subject load; no report data exists until a
        // button is used.
        jBinit();
    }

    /**
     * Sets up focus keys, builds the controls, fills the date fields and the fixed combo, adds the
     * five tabs, and finally starts a thread that loads the subjects. The tabs must exist before
     * that thread runs, because napuniSubjekte writes into tab 0.
     */
    private void jBinit() {
        // Menjanje TAB sa ENTER-om
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so the keys are copied into a new
        // HashSet before adding to them.
        Set newForwardKeys = new HashSet(forwardKeys);
        // With no modifiers, pressing Enter moves focus to the next field the same way Tab does.
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);


        // Creates every control; the lines below touch the date fields, combos and tabbed pane, so
        // this call must come first.
        initComponents();

        // The default period comes from ParametriNadzor and is shown through SDF, for example
        // 01.01.18 and 31.12.18.
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // Each field gets its own mask with _ as the placeholder and overwrite mode, so typing
            // replaces digits in place and the dots stay fixed. If building a mask throws, the
            // error is logged and the factory below gets a null formatter.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Each field has its own factory and formatter. Sharing one formatter instance between two
        // fields would tie their editing state together.
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        // Selecting the whole text lets the first keystroke start a new date instead of being
        // inserted at the caret.
        jFormattedTextField1.selectAll();
        // KontrolaDatuma checks the typed date when focus tries to leave; field 1 also reads the
        // date it holds through its listeners.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());


        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // The items are cleared first so that a repeat call cannot double the list. Their order
        // fixes the vrsta numbers 0 to 4 sent to the database.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(KOMPLETAN);
        jComboBox2.addItem(KLASE);
        jComboBox2.addItem(GRUPE);
        jComboBox2.addItem(SINTETIKA);
        jComboBox2.addItem(ANALITIKA);


        // The tab order is relied on by index elsewhere: 0 for the report table, 1 for the card, 2
        // for the detail, 3 for CSV export and 4 for XLSX export.
        jTabbedPane1.addTab("Zaključni list", tabela1);
        jTabbedPane1.addTab("Kartica finansije", tabela2);
        jTabbedPane1.addTab("Detalj kartice", tabela3);
        jTabbedPane1.addTab("CSV File", tabela4);
        jTabbedPane1.addTab("XLSX-Excel File", tabela5);


        // Starts ticked, so devizno is 1 in every query and print until the user clears the box.
        jCheckBox1.setSelected(true);

        // Proggres bar
        Runnable run = new Runnable() {

            @Override
            public void run() {
                // A Cancellable is passed so that the progress handle offers a cancel action to
                // the user.
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle shows progress in the IDE status area between start and finish while
                // the subjects load.
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041ečitavam podatke", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                // The subject query and the account query inside it run off the event thread, so
                // the window appears before they finish.
                napuniSubjekte();
                p.finish();
            }
        };
        // A plain new thread is started for each run; nothing keeps or joins it.
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Creates the controls, wires each one to its handler method, and arranges them in jPanel1
     * with a GroupLayout. That makes two rows of selectors and buttons above the tabbed pane,
     * which takes the remaining height.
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
        jComboBox2 = new javax.swing.JComboBox();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jLabelVremeStampe1 = new javax.swing.JLabel();
        jComboBox4 = new javax.swing.JComboBox();
        jCheckBox1 = new javax.swing.JCheckBox();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        xmlFajl = new javax.swing.JButton();
        jButton12 = new javax.swing.JButton();
        jButton13 = new javax.swing.JButton();
        jButton14 = new javax.swing.JButton();
        jButton15 = new javax.swing.JButton();
        jButton16 = new javax.swing.JButton();

        // LINE_AXIS lays the single child jPanel1 out along the text direction, filling the panel.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // Only this combo has a listener, so changing the subject is the one selection change that
        // reloads the account combos.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Enter in the first date field replaces its value with the date kept by KontrolaDatuma.
        jFormattedTextField1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // On leaving the first date field, its text is rewritten from KontrolaDatuma's date in
        // dd.MM.yy form.
        jFormattedTextField1.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        // The second date field has only its input verifier and no action or focus listeners.
        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži tabelu<br>\nzaključnog lista<html>\n");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 1 loads the closing sheet through napuniTabelu on a background thread.
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampaj <br>\nzaključni list<html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The print button for the closing sheet goes through stampaLista, which starts a thread
        // that runs stampaZakljucnogLista.
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton6.setText("1");
        jButton6.setToolTipText("<html>Odaberi profitne<br>\ncentre</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The four filter buttons 6, 7, 8 and 16 each set odabrano and refill jComboBox7 with one
        // kind of unit.
        jButton6.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6stampaLista(evt);
            }
        });

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton7.setText("2");
        jButton7.setToolTipText("<html>Odaberi objekte</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7stampaLista(evt);
            }
        });

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton8.setText("3");
        jButton8.setToolTipText("<html>Odaberi troškovna<br>\nmesta</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8stampaLista(evt);
            }
        });

        jLabelVremeStampe1.setText("Vreme");

        // The check box text comes from the module's resource bundle under this key; the tooltip
        // below states what ticked and unticked mean.
        jCheckBox1.setText(NbBundle.getMessage(ZakljucniList.class, "ZakljucniList.jCheckBox1.text")); // NOI18N
        jCheckBox1.setToolTipText("<html>Štiklirano - dinarski<br>\nNeštiklirano - devizno<html>");

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton3.setText("2");
        jButton3.setToolTipText("<html>Prikaži tabelu<br>\nzaključnog lista<br>\nplanske vrednosti<html>\n");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton4.setText("2");
        jButton4.setToolTipText("<html>Štampaj <br>\nzaključni list<br>\nplanske vrednosti<html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4stampaLista(evt);
            }
        });

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton5.setText("3");
        jButton5.setToolTipText("<html>Prikaži tabelu<br>\nlikvidnosti<html>\n");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton9.setText("4");
        jButton9.setToolTipText("<html>Dnevnik<br>\n knjiženja<html>\n");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/bills.gif"))); // NOI18N
        jButton10.setText("1");
        jButton10.setToolTipText("<html>Zaključna knjiženja<br>\n klase 5, 6, 7 i dobitak ili<br>\ngubitak<html>\n");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 10 runs the closing postings directly on the event thread, because it opens modal
        // dialogs before doing any work.
        jButton10.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Save16z.gif"))); // NOI18N
        jButton11.setText("1");
        jButton11.setToolTipText("<html>Dnevnik<br>\n knjiženja<br>\ncsv fajl<html>\n");
        jButton11.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Buttons 11 and 2 (xmlFajl) export the journal; both open a file chooser first and then
        // hand the work to a thread.
        jButton11.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        xmlFajl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Save16z.gif"))); // NOI18N
        xmlFajl.setText("2");
        xmlFajl.setToolTipText("<html>Priprema XLSX fajla<br>\nza dnevnik</html>");
        xmlFajl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // xmlFajl is the only button with fixed sizes, 37 by 21 pixels for minimum, preferred and
        // maximum, so the layout cannot stretch it.
        xmlFajl.setMaximumSize(new java.awt.Dimension(37, 21));
        xmlFajl.setMinimumSize(new java.awt.Dimension(37, 21));
        xmlFajl.setPreferredSize(new java.awt.Dimension(37, 21));
        xmlFajl.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xmlFajlActionPerformed(evt);
            }
        });

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton12.setText("x");
        jButton12.setToolTipText("<html>ZA razvoj<html>\n");
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton12.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton13.setText("x");
        jButton13.setToolTipText("<html>ZA Razvoj<html>\n");
        jButton13.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton13.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        jButton14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton14.setText("5");
        jButton14.setToolTipText("<html>Zakljucni list<br>\nalternativni naziv<html>\n");
        jButton14.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Buttons 14 and 15 show and print the closing sheet variant built on the alternative-name
        // functions and templates.
        jButton14.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });

        jButton15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton15.setText("3");
        jButton15.setToolTipText("<html>Štampaj <br>\nzaključni list<br>\nalternativni naziv<html>");
        jButton15.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton15.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton15stampaLista(evt);
            }
        });

        jButton16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton16.setText("4");
        jButton16.setToolTipText("<html>Odaberi sektor</html>");
        jButton16.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 16 fills jComboBox7 with sectors and sets odabrano to 4.
        jButton16.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton16stampaLista(evt);
            }
        });

        // Horizontally, the tabbed pane spans the full width. Above it, the filter row and the
        // selector row share one column, followed by the table, print and export buttons, and then
        // buttons 12 to 15 at the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton6)
                        .addGap(0, 0, 0)
                        .addComponent(jButton7)
                        .addGap(0, 0, 0)
                        .addComponent(jButton8)
                        .addGap(0, 0, 0)
                        .addComponent(jButton16)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jCheckBox1)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton2)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabelVremeStampe1, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton3)
                                .addGap(0, 0, 0)
                                .addComponent(jButton5)
                                .addGap(0, 0, 0)
                                .addComponent(jButton9)
                                .addGap(0, 0, 0)
                                .addComponent(jButton11)
                                .addGap(0, 0, 0)
                                .addComponent(jButton10)
                                .addGap(0, 0, 0)
                                .addComponent(xmlFajl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton13)
                .addGap(0, 0, 0)
                .addComponent(jButton14)
                .addGap(0, 0, 0)
                .addComponent(jButton15)
                .addContainerGap())
        );
        // Vertically, the selector row sits at the top and the filter row starts 22 pixels lower.
        // The tabbed pane follows with a preferred height of 144 and may grow without limit.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jButton2)
                                .addComponent(jButton4)
                                .addComponent(jLabelVremeStampe1)))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(jButton11)
                                .addComponent(xmlFajl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton12)
                                .addComponent(jButton13)
                                .addComponent(jButton14)
                                .addComponent(jButton15))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(jButton16))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton10)
                            .addComponent(jButton9)
                            .addComponent(jButton5)
                            .addComponent(jButton3)
                            .addComponent(jButton1)
                            .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jCheckBox1)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jButton6)
                                .addComponent(jButton7)
                                .addComponent(jButton8)))))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
        );

        // jPanel1 is the only child of this panel, so everything shown sits inside it.
        add(jPanel1);
    }

    /**
     * Loads the closing sheet on a new thread. The button returns at once, and the progress handle
     * stays until napuniTabelu has placed the table in tab 0.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Puts KontrolaDatuma's stored date into the field as a value, so the formatter renders it
     * through the mask.
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * Rewrites the text from the same stored date using SDF. For example, a stored date of 5 March
     * 2018 becomes 05.03.18.
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Prints on a new thread: stampaZakljucnogLista compiles and fills the report, then opens the
     * viewer.
     */
    private void stampaLista(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu Zaključnog lista", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa Zaključnog lista");
                stampaZakljucnogLista();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * The combo fires both DESELECTED and SELECTED for one change, so filtering on SELECTED
     * reloads once. The selectujSubjekt check skips events fired while napuniSubjekte is still
     * filling the list.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The selected index is mapped through idSubjekt, which relies on that list matching
            // the combo item for item.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // punim kontni plan konta subjekta
            napuniKontaSub(izabranSubjekt);
            // After the reload, the upper account combo points at its last code, so the default
            // range runs from "0" in jComboBox3 to the highest account.
            jComboBox4.setSelectedIndex(jComboBox4.getItemCount() - 1);

        }
    }

    /**
     * Reads the subject and sets the filter kind on the event thread before the thread starts, so
     * the thread sees values taken at the click.
     */
    private void jButton6stampaLista(java.awt.event.ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        // Code 1 tells the ledger functions that idOdabrano names a profit centre.
        odabrano = 1;

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Filter Profitni centri", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran filter Profitni centri");
                napuniProfitneCentre(subjektId);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();



    }

    /**
     * Same pattern as button 6, but code 2 with a list of objects that belong to the subject's
     * profit centres.
     */
    private void jButton7stampaLista(java.awt.event.ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        odabrano = 2;

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Filter objekti", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran filter objekti");
                napuniObjekte(subjektId);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, with code 3 and the subject's cost places.
     */
    private void jButton8stampaLista(java.awt.event.ActionEvent evt) {
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        odabrano = 3;

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Filter troškovnas mesta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran filter troškovna mesta");
                napuniTroskovnaMesta(subjektId);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Loads the planned-values closing sheet on a new thread through napuniTabeluPlanske.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabeluPlanske();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints the planned-values closing sheet on a new thread.
     */
    private void jButton4stampaLista(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu Zaključnog lista", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa Zaključnog lista");
                stampaZakljucnogListaPlanske();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Loads the liquidity table on a new thread; that query uses only the subject and the two
     * dates.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabeluLikvidnost();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Loads the journal on a new thread; napuniTabeluDnevnik may stop early with a message if
     * there are too many postings.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabeluDnevnik();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs on the event thread; zakljucnaKnjizenjaKlasa shows its dialogs and runs its database
     * call there.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        zakljucnaKnjizenjaKlasa();
    }

    /**
     * Opens the CSV save dialog on the event thread; the export itself starts on a new thread only
     * after the user confirms a path.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        snimiCsvFile();
    }

    /**
     * Opens the XLSX flow, which counts the postings and then asks for a path before exporting on
     * a new thread.
     */
    private void xmlFajlActionPerformed(java.awt.event.ActionEvent evt) {
        snimiXLSXFile();
    }

    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(null, "Nije u funkciji !!!");
    }

    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(null, "Nije u funkciji !!!");
    }

    /**
     * Loads the closing sheet built on zakljucni_list_altnaziv on a new thread.
     */
    private void jButton14ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                napuniTabeluAlternativniNaziv();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints the alternative-name closing sheet on a new thread.
     */
    private void jButton15stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu Zaključnog lista", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa Zaključnog lista");
                stampaZakljucnogListaAltNaziv();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Code 4 marks sectors. The progress texts repeat those of the cost-place button, but the
     * thread calls napuniSektore.
     */
    private void jButton16stampaLista(ActionEvent evt) {

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        odabrano = 4;

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Filter troškovnas mesta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran filter troškovna mesta");
                napuniSektore(subjektId);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Reads every selector, builds a call of zakljucni_list_java and a four-line header, then
     * replaces tab 0's waiting message with a new table. All selections are copied into shared
     * fields, so a card opened later from this table reuses the same subject, period and filter.
     */
    public void napuniTabelu() {

        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        // The timer's message component stands in tab 0 while the query runs and is replaced by
        // the table at the end.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        String nazivIzbora = "";
        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        vrsta = jComboBox2.getSelectedIndex();
        // Both lookups go through the parallel id lists, so an id matches the item shown at the
        // same index in its combo.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // The filter name goes into the header only when a filter kind was chosen; otherwise the
        // Izbor line stays empty.
        if (odabrano != 0) {
            nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
        }

        vrsta = jComboBox2.getSelectedIndex();

        // 1 when the check box is ticked and 0 when it is not; it is the last argument of the
        // function.
        int devizno = 0;
        if (jCheckBox1.isSelected()) {
            devizno = 1;
        }

        // Arguments are pasted in this order: subject, lower account, upper account, start text,
        // end text, filter kind, filter id, detail level, currency flag. For example, subject 4,
        // accounts 0 to 999, 01.01.18 to 31.12.18, no filter, Kompletan and ticked give
        // zakljucni_list_java(4,'0','999','01.01.18','31.12.18',0,0,0,1).
        String query = "SELECT "
                + "o_konto_id  as \"Konto\","
                + "o_naziv_konta     as \"Naziv\","
                + "o_dugpocst        as \"PocSt DUG"
                + "\",o_potpocst        as \"PocSt POT"
                + "\",o_dugpromet       as \"Promet DUG"
                + "\",o_potpromet       as \"Promet POT"
                + "\",o_totalduguje     as \"Ukupno DUG\","
                + "o_totalpotrazuje  as \"Ukupno POT"
                + "\",o_saldo_duguje    as \"Saldo DUG"
                + "\",o_saldo_potrazuje as \"Saldo POT"
                + "\",o_kartica         as \"K\" "
                + "FROM zakljucni_list_java(" + subjektId
                + ",'" + prviKonto
                + "','" + drugiKonto
                + "','" + pocetniDatum
                + "','" + krajnjiDatum
                + "'," + odabrano
                + "," + idOdabrano
                + "," + vrsta
                + "," + devizno + ")";

        // The header shows the subject text, both account bounds, the filter name, the detail
        // label and the period, one item per line.
        zaglavlje = "Zaključni list " + jComboBox1.getSelectedItem().toString()
                + "\nod Konta: " + jComboBox3.getSelectedItem().toString().trim() + " - od Konta: " + jComboBox4.getSelectedItem().toString().trim()
                + "\nIzbor: " + nazivIzbora + " - Vrsta: " + jComboBox2.getSelectedItem().toString().trim()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        // zbir and razlika hold one entry per selected column, 11 here to match the 11 aliases
        // above. All entries are left false or empty for this report.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // The same values, {99} and a single blank, are passed by every report in this panel.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/ZakljucniList.xls";
        String jasperFile = "report/templates/finansije/ZakljucniListJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");

        iztTabela = new IzvestajiTabela(query, zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        // Swapping the component at index 0 keeps the tab's title and position while its content
        // changes.
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Same steps as napuniTabelu, but the query calls zakljucni_list_altnaziv with the same
     * arguments. The jrxml and xls names are those of the standard closing sheet.
     */
    public void napuniTabeluAlternativniNaziv() {

        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        String nazivIzbora = "";
        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        vrsta = jComboBox2.getSelectedIndex();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        if (odabrano != 0) {
            nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
        }

        vrsta = jComboBox2.getSelectedIndex();

        int devizno = 0;
        if (jCheckBox1.isSelected()) {
            devizno = 1;
        }

        String query = "SELECT "
                + "o_konto_id  as \"Konto\","
                + "o_naziv_konta     as \"Naziv\","
                + "o_dugpocst        as \"PocSt DUG"
                + "\",o_potpocst        as \"PocSt POT"
                + "\",o_dugpromet       as \"Promet DUG"
                + "\",o_potpromet       as \"Promet POT"
                + "\",o_totalduguje     as \"Ukupno DUG\","
                + "o_totalpotrazuje  as \"Ukupno POT"
                + "\",o_saldo_duguje    as \"Saldo DUG"
                + "\",o_saldo_potrazuje as \"Saldo POT"
                + "\",o_kartica         as \"K\" "
                + "FROM zakljucni_list_altnaziv(" + subjektId
                + ",'" + prviKonto
                + "','" + drugiKonto
                + "','" + pocetniDatum
                + "','" + krajnjiDatum
                + "'," + odabrano
                + "," + idOdabrano
                + "," + vrsta
                + "," + devizno + ")";

        zaglavlje = "Zaključni list " + jComboBox1.getSelectedItem().toString()
                + "\nod Konta: " + jComboBox3.getSelectedItem().toString().trim() + " - od Konta: " + jComboBox4.getSelectedItem().toString().trim()
                + "\nIzbor: " + nazivIzbora + " - Vrsta: " + jComboBox2.getSelectedItem().toString().trim()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/ZakljucniList.xls";
        String jasperFile = "report/templates/finansije/ZakljucniListJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Same steps as napuniTabelu, but the query calls zakljucni_list_planske. Its own jrxml and
     * xls files are set below.
     */
    public void napuniTabeluPlanske() {

        StatusDisplayer.getDefault().setStatusText("Zakljucni planske - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        String nazivIzbora = "";
        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        vrsta = jComboBox2.getSelectedIndex();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        if (odabrano != 0) {
            nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
        }

        vrsta = jComboBox2.getSelectedIndex();

        int devizno = 0;
        if (jCheckBox1.isSelected()) {
            devizno = 1;
        }

        String query = "SELECT o_konto_id  as \"Konto\","
                + "o_naziv_konta     as \"Naziv\","
                + "o_dugpocst        as \"PocSt DUG"
                + "\",o_potpocst        as \"PocSt POT"
                + "\",o_dugpromet       as \"Promet DUG"
                + "\",o_potpromet       as \"Promet POT"
                + "\",o_totalduguje     as \"Ukupno DUG\","
                + "o_totalpotrazuje  as \"Ukupno POT"
                + "\",o_saldo_duguje    as \"Saldo DUG"
                + "\",o_saldo_potrazuje as \"Saldo POT"
                + "\",o_kartica         as \"K\" "
                + "FROM zakljucni_list_planske(" + subjektId
                + ",'" + prviKonto
                + "','" + drugiKonto
                + "','" + pocetniDatum
                + "','" + krajnjiDatum
                + "'," + odabrano
                + "," + idOdabrano
                + "," + vrsta
                + "," + devizno + ")";

        zaglavlje = "Zaključni list " + jComboBox1.getSelectedItem().toString()
                + "\nod Konta: " + jComboBox3.getSelectedItem().toString().trim() + " - od Konta: " + jComboBox4.getSelectedItem().toString().trim()
                + "\nIzbor: " + nazivIzbora + " - Vrsta: " + jComboBox2.getSelectedItem().toString().trim()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/ZakljucniListPlanske.xls";
        String jasperFile = "report/templates/finansije/ZakljucniListPlanskeJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Loads liquidity per account from likvidnost_finansije using only the subject and the two
     * date texts. The account range, filter and detail level are ignored.
     */
    public void napuniTabeluLikvidnost() {

        StatusDisplayer.getDefault().setStatusText("Likvidnost - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        String query = "SELECT o_konto_id        as \"Konto\","
                + "o_naziv_konta    as \"Naziv\","
                + "o_zaduzenje      as \"Zaduzenje\","
                + "o_razduzenje     as \"Razduzenje\","
                + "o_razlika        as \"Razlika\","
                + "o_kartica        as \"K\" "
                + "FROM likvidnost_finansije(" + subjektId
                + ",'" + pocetniDatum
                + "','" + krajnjiDatum
                + "')";

        zaglavlje = "Likvidnost " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/LikvidnostFinansije.xls";
        String jasperFile = "report/templates/finansije/LikvidnostFinansijeJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }

    /**
     * Loads every posting of the subject for the period from dnevnik_knjizenja. It first counts
     * the rows with vratiBrojSlogova and refuses to build the table when there are more than
     * 65000.
     */
    public void napuniTabeluDnevnik() {

        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        vrsta = jComboBox2.getSelectedIndex();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        vrsta = jComboBox2.getSelectedIndex();

        // The count runs on this worker thread before any waiting message appears, so tab 0 keeps
        // its old content until the check passes.
        Integer brojSlogova = vratiBrojSlogova(subjektId, pocetniDatum, krajnjiDatum);
        // Above 65000 rows, the method only shows the notice that points the user to the XLSX
        // export, then returns. Tab 0 and the timer are not touched. At exactly 65000 rows the
        // table is still built.
        if (brojSlogova > 65000) {
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Broj slogova veći od 65000"
                    + "\nIma ih..." + brojSlogova
                    + "\nTabela se nemože prebaciti u"
                    + "\nu obični Excel XLS file"
                    + "\nza tu opciju formirajte"
                    + "\nprošireni XLSX fajl"
                    + "\nima posebna ikona"
                    + "\ndisketa sa oznakom 2");

            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
            return;

        }

        StatusDisplayer.getDefault().setStatusText("Dnevnik knjizenja - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        String query = "SELECT o_broj_naloga        as \"BrojNaloga\","
                + "o_datum_naloga       as \"DatumNaloga\","
                + "o_vrsta_dokumenta    as \"Vd\","
                + "o_naziv_dokumenta    as \"NazDok\","
                + "o_konto              as \"Konto\","
                + "o_naziv_konta        as \"NazKon\","
                + "o_sifra_partnera     as \"SifPar\","
                + "o_naziv_partnera     as \"NazPar\","
                + "o_datum_naloga_gk    as \"DatNalGk\","
                + "o_datumknjizenja     as \"DatKni\","
                + "o_brojracuna         as \"BrojRac\","
                + "o_datumracuna        as \"DatRac\","
                + "o_opisknjizenja      as \"Opis\","
                + "o_dpo                as \"Dpo\","
                + "o_valuta             as \"Valuta\","
                + "o_duguje             as \"Duguje\","
                + "o_potrazuje          as \"Potrazuje\","
                + "o_duguje_dev         as \"DugDev\","
                + "o_potrazuje_dev      as \"PotDev\","
                + "o_kurs               as \"Kurs\","
                + "o_devvaluta          as \"Dval\" "
                + "FROM dnevnik_knjizenja(" + subjektId
                + ",'" + pocetniDatum
                + "','" + krajnjiDatum + "')";

        System.out.println(query);

        zaglavlje = "Dnevnik knjizenja " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        // 21 entries match the 21 aliases. Counted from 0, indexes 15 to 18 are Duguje, Potrazuje,
        // DugDev and PotDev, the four amount columns marked true below.
        Boolean[] zbir = new Boolean[21];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[15] = true;
        zbir[16] = true;
        zbir[17] = true;
        zbir[18] = true;

        String[] razlika = new String[21];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/DnevnikKnjizenja.xls";
        String jasperFile = "report/templates/finansije/DnevnikKnizenjaJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Tabela kasnjenja uplata za fakturisane racune, sa fiksnim subjektom, kontima i periodom
     */
    public void napuniTabeluFakturisano() {

        // The selections are read into the shared fields, but the query below passes fixed
        // literals for the subject, accounts and dates. The combos and date fields only affect the
        // header and the shared state.
        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        vrsta = jComboBox2.getSelectedIndex();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        vrsta = jComboBox2.getSelectedIndex();


        StatusDisplayer.getDefault().setStatusText("Dnevnik knjizenja - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // Rows are kept only when o_razlika_valuta is above 60 and at most 150. For example, a row
        // with 61 stays, one with 60 is dropped, and one with 150 stays.
        String query = "SELECT o_partneri_sifra    as \"Sifra\","
                + "o_naziv_partnera           as \"Naziv\","
                + "o_pib                      as \"PIB\","
                + "o_mesto                    as \"Mesto\","
                + "o_konto_id                 as \"Konto\","
                + "o_brojracuna               as \"BrRac\","
                + "o_datumracuna              as \"DatRac\","
                + "o_valuta                   as \"Valuta\","
                + "o_duguje                   as \"IznosRac\","
                + "o_uplata                   as \"Uplata\","
                + "o_datum_uplate             as \"DatUpl\","
                + "o_razlika_valuta           as \"Razl\","
                + "o_vrstadokumenta_id        as \"VD\" "
                + "FROM analiza_kasnjenja_uplata_analitika(4,'(''20401'',''20402'',''20405'',''20410'',''2042'',''2048'',''20482'')',date('31.12.2017'),date('31.12.2018')) "
                + "WHERE o_razlika_valuta > 60 "
                + "AND o_razlika_valuta <= 150";

        System.out.println(query);
        System.out.println(query);

        zaglavlje = "Fakturisano " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        // 13 entries for the 13 aliases, with flags set at indexes 5 and 9. The jrxml and xls
        // names are reused from the journal report.
        Boolean[] zbir = new Boolean[13];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[5] = true;
        zbir[9] = true;

        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/DnevnikKnjizenja.xls";
        String jasperFile = "report/templates/finansije/DnevnikKnizenjaJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,
                zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Tabela kasnjenja naplate, sa fiksnim subjektom, kontima i periodom
     */
    public void napuniTabeluNaplaceno() {

        // Same shape as napuniTabeluFakturisano. It calls the _komplet function with its own fixed
        // literals and no WHERE clause, and adds an Ostatak column, so there are 14 entries.
        prviKonto = (String) jComboBox3.getSelectedItem();
        drugiKonto = (String) jComboBox4.getSelectedItem();
        vrsta = jComboBox2.getSelectedIndex();
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());

        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        vrsta = jComboBox2.getSelectedIndex();


        StatusDisplayer.getDefault().setStatusText("Dnevnik knjizenja - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        String query = "SELECT o_partneri_sifra    as \"Sifra\","
                + "o_naziv_partnera           as \"Naziv\","
                + "o_pib                      as \"PIB\","
                + "o_mesto                    as \"Mesto\","
                + "o_konto_id                 as \"Konto\","
                + "o_brojracuna               as \"BrRac\","
                + "o_datumracuna              as \"DatRac\","
                + "o_valuta                   as \"Valuta\","
                + "o_duguje                   as \"IznosRac\","
                + "o_uplata                   as \"Uplata\","
                + "o_datum_uplate             as \"DatUpl\","
                + "o_ostatak                  as \"Ostatak\","
                + "o_razlika_valuta           as \"Razl\","
                + "o_vrstadokumenta_id        as \"VD\" "
                + "FROM analiza_kasnjenja_uplata_analitika_komplet(4,'(''20401'',''20402'',''20405'',''20410'',''2042'',''2048'',''20482'')',date('31.12.2017'),date('31.12.2021'))";

        System.out.println(query);

        zaglavlje = "Fakturisano " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        Boolean[] zbir = new Boolean[14];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[5] = true;
        zbir[8] = true;
        zbir[9] = true;

        String[] razlika = new String[14];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/DnevnikKnjizenja.xls";
        String jasperFile = "report/templates/finansije/DnevnikKnizenjaJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,
                zaglavlje, ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills the two account combos with the codes this subject uses, ordered by code. jComboBox3
     * gets an extra leading "0", so with codes 100, 200 and 999 it lists 0, 100, 200, 999 and
     * jComboBox4 lists 100, 200, 999.
     */
    public void napuniKontaSub(int subjektId) {
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan "
                + " WHERE kontni_plan.konto_id IN "
                + " (SELECT * FROM  get_uniq_gk_sub_konto(" + subjektId + ")) "
                + "ORDER BY kontni_plan.konto_id";

        try {
            // Both combos are cleared before the query, so if the query fails they stay with only
            // the "0" item in jComboBox3.
            jComboBox3.removeAllItems();
            // Added first to an empty combo, "0" becomes the selected lower bound and sorts before
            // any listed code.
            jComboBox3.addItem("0");
            jComboBox4.removeAllItems();


            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                String itm = rest.getString("konto_id");
                jComboBox3.addItem(itm);
                jComboBox4.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds jComboBox7 and idIzbora together. Index 0 is the "all" item with id 0, and each row
     * of the query adds its id and name at the same index.
     */
    public void napuniProfitneCentre(int subjektId) {
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi profitni centri");

        String upit = "SELECT profitni_centri.profitni_centri_id, profitni_centri.naziv "
                + "FROM profitni_centri "
                + "WHERE profitni_centri.subjekti_id = " + subjektId
                + " ORDER BY profitni_centri.naziv";
        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                idIzbora.add(rest.getInt("profitni_centri_id"));
                jComboBox7.addItem(rest.getString("naziv"));

            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Loads the subjects the current user may see that have general-ledger postings, ordered by
     * code. It then selects the first subject, loads its accounts and resets the filter combo. It
     * shows a waiting message in tab 0 and puts the tab 0 hint back at the end.
     */
    public void napuniSubjekte() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        // Lowered before the combo is cleared, so the item events fired by removeAllItems and
        // addItem do not trigger an account reload halfway through.
        selectujSubjekt = 0;

        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( '"
                + Konekcija.uzmiKorisnika() + "')"
                + " WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "
                + "ORDER BY subjekti_sifra";

        try {

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Each item reads code-name-place, for example 12-Name-Place; the id kept in
                // idSubjekt is subjekti_id, not this code.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
                // These two fields are overwritten on every row, so after the loop they hold the
                // name and place of the last subject listed.
                nazivSubjekta = rest.getString("naziv");
                mestoSubjekta = rest.getString("mesto");

            }


            // Selecting index 0 fires an item event, but it is ignored because the gate is still
            // 0; the account load below is done explicitly instead.
            jComboBox1.setSelectedIndex(0);

            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // From here on, user changes of the subject combo reload the accounts.
            selectujSubjekt = 1;

            // reset za troskovna mesta i profitne centre
            idIzbora.clear();
            // The filter list is reset to a single placeholder with id 0, so idOdabrano is 0 until
            // a filter button refills the combo.
            idIzbora.add(0);
            jComboBox7.removeAllItems();
            jComboBox7.addItem("Odaberi Pc, Tm, Obj");

            // procitaj kontne planove za subjekt jComboBox1
            napuniKontaSub(izabranSubjekt);
            // The upper bound starts at the highest account code, so the first report covers every
            // account.
            jComboBox4.setSelectedIndex(jComboBox4.getItemCount() - 1);

        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
        pst.zaustaviTimer();
        // Runs even when the query failed, so the waiting message is replaced by the hint text
        // either way.
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * Lists the objects that belong to any profit centre of the subject, with "all" at index 0 and
     * id 0, keeping idIzbora aligned with jComboBox7.
     */
    public void napuniObjekte(int subjektId) {
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi obekti");

        String upit = "SELECT objekti.objekti_id, objekti.naziv "
                + "FROM objekti, profitni_centri "
                + " WHERE objekti.profitni_centri_id =  profitni_centri.profitni_centri_id "
                + " AND profitni_centri.subjekti_id = " + subjektId
                + " ORDER BY objekti.naziv";
        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idIzbora.add(rest.getInt("objekti_id"));
                jComboBox7.addItem(rest.getString("naziv"));

            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists the subject's cost places through their profit centres, in the same aligned order as
     * the other filter lists.
     */
    public void napuniTroskovnaMesta(int subjektId) {
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Sva troškovna mesta");

        String upit = "SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.naziv "
                + "FROM troskovnamesta, profitni_centri "
                + "WHERE troskovnamesta.profitni_centri_id =  profitni_centri.profitni_centri_id "
                + " AND profitni_centri.subjekti_id = " + subjektId
                + " ORDER BY troskovnamesta.naziv";

        try {

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                String itm = rest.getString("naziv");
                idIzbora.add(rest.getInt("troskovnamesta_id"));
                jComboBox7.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists the subject's sectors through their profit centres, with the same alignment rule.
     */
    public void napuniSektore(int subjektId) {
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi sektori");

        String upit = "SELECT sektori.sektori_id, sektori.naziv "
                + "FROM sektori, profitni_centri "
                + "WHERE sektori.profitni_centri_id =  profitni_centri.profitni_centri_id "
                + " AND profitni_centri.subjekti_id = " + subjektId
                + " ORDER BY sektori.naziv";

        try {

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                String itm = rest.getString("naziv");
                idIzbora.add(rest.getInt("sektori_id"));
                jComboBox7.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the card query from the shared fields left by the last table load, plus the card key.
     * The subject, period, filter kind and filter id must therefore already be set by napuniTabelu
     * or one of its variants.
     */
    public String getUpitKartica() {

        // The second and sixth arguments are the literal numbers 978 and 0. Rows are ordered by
        // posting date and then by ledger id, so postings on the same day keep a fixed order.
        upitKartica = "SELECT "
                + "o_knjige_glavna_id  as \"Id\","
                + "o_datumknjizenja           as \"Datum\","
                + "o_opisknjizenja            as \"Opis\","
                + "o_duguje                   as \"Duguje\","
                + "o_potrazuje                as \"Potražuje\","
                + "o_duguje_uk                as \"UK Duguje\","
                + "o_potrazuje_uk             as \"UK Potražuje\","
                + "o_saldo                    as \"Saldo\","
                + "o_detalj                   as \"D\" "
                + "FROM kartica_finansije_java("
                + subjektId + ","
                + 978 + ","
                + "'" + primKeyKartica + "','"
                + pocetniDatum + "','"
                + krajnjiDatum + "',"
                + 0 + ","
                + odabrano + ","
                + idOdabrano + ")"
                + " ORDER BY o_datumknjizenja,o_knjige_glavna_id";

        return upitKartica;
    }

    /**
     * Stores the account key that getUpitKartica pastes in quotes; it must be called before
     * prikaziKartica.
     */
    public void setPrimKey(String primKey) {

        primKeyKartica = primKey;
    }

    /**
     * Builds the card of one account in tab 1. The tab title carries the key, for example "Kartica
     * finansije [2040]", and a waiting message shows while the query runs. The query itself comes
     * from getUpitKartica.
     */
    public void prikaziKartica() {

        String nazivIzbora = "";
        if (odabrano != 0) {
            nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
        }
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");

        jTabbedPane1.setTitleAt(1, "Kartica finansije [" + primKeyKartica + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        // 9 entries for the 9 aliases. Counted from 0, indexes 3, 4 and 7 are Duguje, Potražuje
        // and Saldo; index 2 is also flagged.
        Boolean[] zbir = new Boolean[9];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[7] = true;

        String[] razlika = new String[9];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // The entry for index 7, Saldo, names columns 3 and 4, which are the Duguje and Potražuje
        // columns in the SELECT list.
        razlika[7] = "3,4";

        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String jasperFile = "report/templates/finansije/KarticaFinansijeJTable.jrxml";
        String xslFile = "xsl/KarticaFinansije.xls";

        zaglavlje = "Kartica-Finansije " + jComboBox1.getSelectedItem().toString() + "\nKonto: "
                + jComboBox3.getSelectedItem().toString().trim() + "\nIzbor: " + nazivIzbora
                + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje,
                ZakljucniList.class, this,
                zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Builds the query for all fields of a single ledger posting from knjige_glavna_detalj_java,
     * keyed by the int key set through setPrimKey(int).
     */
    public String getUpitDetalj() {

        upitDetalj = "SELECT "
                + "o_knjige_glavna_id    as \"Id Transakcije\","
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
                + "o_devvaluta                  as \"Dev Valuta\""
                + "FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";

        return upitDetalj;
    }

    /**
     * Stores the posting id for getUpitDetalj; it must be set before prikaziDetalj, which reads it
     * for the query and the tab title.
     */
    public void setPrimKey(int primKey) {

        primKeyDetalj = primKey;
    }

    /**
     * Shows one posting in tab 2, titled with its id, for example "Detalj [1234]", built from
     * getUpitDetalj.
     */
    public void prikaziDetalj() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);

        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), "Detalj [" + primKeyDetalj + "]",
                ZakljucniList.class, this);
        jTabbedPane1.setComponentAt(2, iztDetalj);

        pst.getPoruka();
    }

    /**
     * Compiles ZakljucniList.jrxml, fills it over the shared database connection with parameters
     * taken from the selectors, and opens it in a viewer. A Swing timer shows the elapsed time in
     * jLabelVremeStampe1 while this runs.
     */
    public void stampaZakljucnogLista() {
        try {

            NumberFormat format = NumberFormat.getNumberInstance();
            // At least two integer digits, so 5 seconds is shown as 05.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe1.setForeground(Color.red);
            jLabelVremeStampe1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // javax.swing.Timer fires on the event thread every 1000 ms, so the label is updated
            // there.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // For 125300 ms elapsed, minutes is 2 and seconds is 125300 % 60000 / 1000 =
                    // 5, shown as 02:05.
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);

                    jLabelVremeStampe1.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick show 00:00 at once, instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();

            // The template is read and compiled on every print, so a changed jrxml takes effect
            // without a restart.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ZakljucniList.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }

            int devizno = 0;
            if (jCheckBox1.isSelected()) {
                devizno = 1;
            }

            // The report gets real Date objects. A default SimpleDateFormat is lenient, so text
            // such as 32.01.18 rolls over to 01.02.18 instead of failing.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            // The profit-centre and object parameters are fixed at 0. The filter travels as
            // odabrano with idodabrano, and the same id is also passed as troskovnomesto.
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", (String) jComboBox3.getSelectedItem());
            params.put("drugikonto", (String) jComboBox4.getSelectedItem());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("devizno", devizno);

            // Compile and fill errors come out as JRException and are only printed, and the method
            // returns without opening a viewer.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            // Stopping the timer leaves the final elapsed time in the label.
            tim.stop();

        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same steps as stampaZakljucnogLista, with the ZakljucniListAltNaziv.jrxml template.
     */
    public void stampaZakljucnogListaAltNaziv() {
        try {

            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe1.setForeground(Color.red);
            jLabelVremeStampe1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);

                    jLabelVremeStampe1.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ZakljucniListAltNaziv.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }

            int devizno = 0;
            if (jCheckBox1.isSelected()) {
                devizno = 1;
            }

            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", (String) jComboBox3.getSelectedItem());
            params.put("drugikonto", (String) jComboBox4.getSelectedItem());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("devizno", devizno);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();

        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same steps as stampaZakljucnogLista, with the ZakljucniListPlanske.jrxml template.
     */
    public void stampaZakljucnogListaPlanske() {
        try {

            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe1.setForeground(Color.red);
            jLabelVremeStampe1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);

                    jLabelVremeStampe1.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ZakljucniListPlanske.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }

            int devizno = 0;
            if (jCheckBox1.isSelected()) {
                devizno = 1;
            }

            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", (String) jComboBox3.getSelectedItem());
            params.put("drugikonto", (String) jComboBox4.getSelectedItem());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("devizno", devizno);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();

        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Asks the user for a closing document type and an option, confirms with a summary, then calls
     * nalog_zakljucenja for the subject and period and commits. The message and the SQL call each
     * use their own date format.
     */
    public void zakljucnaKnjizenjaKlasa() {

        // dt1 gives the summary text, for example 31-12-2018, while the SQL below uses yyyy-MM-dd,
        // for example 2018-12-31.
        SimpleDateFormat dt1 = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat df = new SimpleDateFormat("dd.MM.yy");

        try {
            // Both fields are parsed from dd.MM.yy; if parsing throws, the stack trace is printed
            // and the method continues with the fields' earlier values.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        String prvdatstr = dt1.format(prvidatum);
        String drudatstr = dt1.format(drugidatum);


        ZakljucnaKnjizenjaDialog racdlg = new ZakljucnaKnjizenjaDialog(null, true);
        bounds = getGraphicsConfiguration().getBounds();
        // Places the dialog near the screen centre: on a 1920 by 1080 screen its corner lands at
        // 760, 465.
        racdlg.setLocation(((int) bounds.getWidth() / 2) - 200, ((int) bounds.getHeight() / 2) - 75);
        racdlg.setVisible(true);
        // The choices are read right after setVisible returns, which waits for the user because
        // the dialog was built with the modal flag true.
        int odluka = racdlg.getOdluka();
        String odlukaOpis = racdlg.getOdlukaOpis();
        Integer vrstaDokumenta = racdlg.getVd();


        String poruka = "Naziv VD: " + racdlg.getNazivVd()
                + "\nVD: " + vrstaDokumenta
                + "\nPočetni datum: " + prvdatstr
                + "\nKrajnji datum: " + drudatstr
                + "\nZatvaranje 5 i 6: " + odlukaOpis
                + "\nFormirate dokument ?"
                + "\n\n";

        // Nothing happens unless the dialog reports potvrda 1 and the user then presses OK in the
        // confirmation.
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d =
                    new NotifyDescriptor.Confirmation(poruka,
                    "Formiranje Zakljucnih knjizenja",
                    NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {

                    // Arguments: subject id, document type, start date, end date, and the odluka
                    // number from the dialog. For example:
                    // nalog_zakljucenja(4,12,'2018-01-01','2018-12-31',1).
                    String upit = "SELECT nalog_zakljucenja("
                            + idSubjekt.get(jComboBox1.getSelectedIndex()) + ","
                            + vrstaDokumenta + ",'" + new SimpleDateFormat("yyyy-MM-dd").format(prvidatum) + "','" + new SimpleDateFormat("yyyy-MM-dd").format(drugidatum) + "'," + odluka + ")";
                    WaitDialog.setPoruka("Formiram nalog...");
                    WaitDialog.showDialog();
                    // try-with-resources closes the statement after the call; the returned row is
                    // not read.
                    try (Statement stmt = Konekcija.uzmiKonekciju().createStatement()) {
                        ResultSet rest = stmt.executeQuery(upit);
                        rest.close();
                    }
                    WaitDialog.hideDialog();

                    JOptionPane.showMessageDialog(null, "Formiran dokument");

                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    // The commit runs in finally, so it is tried whether the call succeeded or
                    // threw.
                    try {
                        Konekcija.uzmiKonekciju().commit();
                    } catch (SQLException ex) {
                        // greska pri commit-u se zanemaruje
                    }
                }
            }
        }
    }

    /**
     * Suggests a file name from the period, lets the user choose a path, makes sure it ends in
     * .csv, and starts pozoviCSVDnevnik on a new thread. Cancelling the chooser ends the method
     * with no export.
     */
    private void snimiCsvFile() {

        SnimiFajlCsv sfcsv = new SnimiFajlCsv(null, true);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();

        // Dropping the dots turns 01.01.18 into 010118, so the default name reads
        // Dnevnik_010118_311218.
        String pocDatStr = pocetniDatum.replace(".", "");
        String kraDatStr = krajnjiDatum.replace(".", "");

        String defFajl = "Dnevnik_" + pocDatStr + "_".concat(kraDatStr);

        sfcsv.getIzbor().setSelectedFile(new File(defFajl));
        sfcsv.getIzbor().setApproveButtonText("Sačuvaj");
        File file = null;

        int response;
        response = sfcsv.getIzbor().showSaveDialog(null);
        // The export runs only when the user approved and a file is selected.
        if (response == JFileChooser.APPROVE_OPTION && sfcsv.getIzbor().getSelectedFile() != null) {

            imeFajla = sfcsv.getIzbor().getSelectedFile().getPath();
            // Any dot in the path counts, including one in a folder name. For example,
            // /out/a.csv.bak becomes /out/a.csv, /out/Dnevnik becomes /out/Dnevnik.csv, and
            // /out/list.txt is kept as typed.
            int tackaCsv = imeFajla.indexOf(".csv");
            int tacka = imeFajla.indexOf(".");

            // The test is > 0, so a path that starts with .csv is not cut.
            if (tackaCsv > 0) {
                imeFajla = imeFajla.substring(0, tackaCsv).concat(".csv");
            } else if (tacka == -1) {
                imeFajla = imeFajla.concat(".csv");
            }

            // Proggres bar
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Upis u csv file, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Upis u csvfile");
                    // The thread passes the field imeFajla as it stands when it runs, together
                    // with the dates and subject captured above.
                    pozoviCSVDnevnik(imeFajla, pocetniDatum, krajnjiDatum, subjektId);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Counts the postings first and stops with a notice above 1048570. Otherwise it asks for a
     * path that ends in .xlsx and starts pozoviXLSXDnevnik on a new thread.
     */
    public void snimiXLSXFile() {

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        
        // The count runs on the event thread before the chooser opens, so the query delays the
        // dialog.
        Integer brojSlogova = vratiBrojSlogova(subjektId, pocetniDatum, krajnjiDatum);
        // At 1048570 rows the export still runs; from 1048571 upward only the notice is shown and
        // nothing is written.
        if(brojSlogova > 1048570){
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Broj slogova veći od 1048570"
                    + "\nIma ih..." + brojSlogova
                    + "\nTabela se nemože prebaciti u"
                    + "\nXLSX file smanjite interval"
                    + "\n\n");

            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
            return;            
        }

        final SnimiFajlXLSX sf = new SnimiFajlXLSX(null, true);

        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        String pocDatStr = pocetniDatum.replace(".", "");
        String kraDatStr = krajnjiDatum.replace(".", "");

        String defFajl = "Dnevnik_" + pocDatStr + "_".concat(kraDatStr);

        sf.getIzbor().setSelectedFile(new File(defFajl));
        sf.getIzbor().setApproveButtonText("Sačuvaj");
        File file = null;

        int response;
        response = sf.getIzbor().showSaveDialog(null);
        // Approving the chooser starts the thread even when no file is selected, in which case
        // imeFajla keeps its earlier value.
        if (response == JFileChooser.APPROVE_OPTION) {
            if (sf.getIzbor().getSelectedFile() != null) {

                // Same extension rule as the CSV path, with .xlsx: a path with no dot gets .xlsx
                // appended, and a path with .xlsx is cut right after it.
                String imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                int tackaXlsx = imeFajlao.indexOf(".xlsx");
                int tacka = imeFajlao.indexOf(".");

                if (tackaXlsx > 0) {
                    imeFajlao = imeFajlao.substring(0, tackaXlsx).concat(".xlsx");
                } else if (tacka == -1) {
                    imeFajlao = imeFajlao.concat(".xlsx");
                }

                file = new File(imeFajlao);
                imeFajla = imeFajlao;
            }

            System.out.println(imeFajla);

            // The progress and status texts repeat the CSV wording, but the thread runs the XLSX
            // export.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Upis u csv file, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Upis u csvfile");
                    pozoviXLSXDnevnik(imeFajla, pocetniDatum, krajnjiDatum, subjektId);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

        }

    }

    /**
     * Pribavi i snimi u excel file
     *
     */
    public void pozoviXLSXDnevnik(String imeFajla, String pocetniDatum, String krajnjiDatum, Integer idSubjekta) {

        // Exports the journal by starting XLSXDnevnik.jar as a child JVM, waiting for it to exit,
        // then reporting its stderr and any stdout line that contains GRESKA. Tab 4 ends with a
        // label naming the file and the elapsed time.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The waiting message takes the place of tab 4's content until the label below replaces
        // it.
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe1.setForeground(Color.red);
            jLabelVremeStampe1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Same mm:ss ticker as in the print methods; the final text is quoted in the notice at
            // the end.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeStampe1.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            Integer ulaziRuc = 0;
            // HashMap.toString turns these entries into one string such as {fajl=..., subjekt=4,
            // ...} in hash order, which the command line passes as a single argument.
            Map params = new HashMap<String, Object>();
            params.put("driver", Konekcija.uzmiStrDriver());
            params.put("konekcija", Konekcija.uzmiUrl());
            params.put("fajl", imeFajla);
            params.put("user", Konekcija.uzmiKorisnika());
            String strLozinka = String.valueOf(Konekcija.uzmiLozinku());
            params.put("ulaziruc", ulaziRuc);
            params.put("pocetnidatum", pocetniDatum);
            params.put("krajnjidatum", krajnjiDatum);
            params.put("subjekt", idSubjekta);
            // DNE selects the XLSX journal; the CSV method starts the same jar with DNECSV.
            params.put("vrstaexcel", "DNE");
            params.put("upit", 0);

            // the password goes in the child's environment, not on its command line that any local user can list
            ProcessBuilder pb = new ProcessBuilder("java", "-Xms512m", "-Xmx1024m", "-jar", "extjar/jarxlsxdnevnik/XLSXDnevnik.jar", params.toString());
            pb.environment().put("LOZINKA", strLozinka);
            // "java" is looked up on the PATH and the jar path is relative to the working
            // directory of this process.
            Process proc = pb.start();
            System.out.println("aktiviram proces");
            // Blocks this worker thread until the child exits; the streams are read only
            // afterwards.
            proc.waitFor();

            // Everything the child wrote to stderr is collected and, when not empty, shown in one
            // message box.
            InputStream isError = proc.getErrorStream();
            InputStreamReader isrErrori = new InputStreamReader(isError);
            BufferedReader bre = new BufferedReader(isrErrori);

            StringBuilder content = new StringBuilder();
            String lle;
            while ((lle = bre.readLine()) != null) {
                System.out.println(lle);
                content.append(lle);
                content.append(System.lineSeparator());
            }

            if (content.length() > 0) {
                JOptionPane.showMessageDialog(null, content.toString());
            }

            // stdout is echoed line by line; only lines that contain GRESKA in any case trigger a
            // dialog.
            InputStream isizlaz = proc.getInputStream();
            InputStreamReader isizlazp = new InputStreamReader(isizlaz);
            BufferedReader bri = new BufferedReader(isizlazp);
            String lli;
            while ((lli = bri.readLine()) != null) {
                System.out.println(lli);

                // Uhvati grešku ako postoji
                if (lli.toUpperCase().contains("GRESKA")) {
                    // substring(7) drops the first seven characters, so GRESKA:disk full is shown
                    // as "disk full".
                    String prikaz = "Greska...!!!\nOpis:" + lli.substring(7);
                    System.out.println(prikaz);
                    JOptionPane.showMessageDialog(null, prikaz);
                }
            }

            System.out.println("Zavrsen poziv XLSX Fajla");
            tim.stop();
            pst.zaustaviTimer();

            // The final label joins the timer label's text, the file path and a done line as HTML,
            // so it wraps at the breaks.
            String prikazZavrsi = "<html>"
                    + pst.getLabela().getText() + "<br><br>"
                    + "Formiran...<br>"
                    + imeFajla
                    + "<br><br>"
                    + "Završeno !!!"
                    + "</html>";

            JLabel lbl = new JLabel(prikazZavrsi);
            lbl.setForeground(Color.red);
            lbl.setFont(new Font("Tahoma", Font.BOLD, 14));

            jTabbedPane1.setComponentAt(4, lbl);
            // The notice repeats the path and the elapsed time that the ticker left in
            // jLabelVremeStampe1.
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Završen prenos u XLSX:\n" + imeFajla
                    + "\nVreme izvrsenja: " + jLabelVremeStampe1.getText());

            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);

        } catch (IOException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Pribavi i snimi u CSV File
     *
     */
    public void pozoviCSVDnevnik(String imeFajla, String pocetniDatum, String krajnjiDatum, Integer idSubjekta) {

        // Same export as pozoviXLSXDnevnik, with vrstaexcel DNECSV and tab 3 instead of tab 4.
        // Here stderr is read straight after start, without waitFor, so reading ends when the
        // child closes its error stream.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(3);

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe1.setForeground(Color.red);
            jLabelVremeStampe1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeStampe1.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            Integer ulaziRuc = 0;
            Map params = new HashMap<String, Object>();
            params.put("driver", Konekcija.uzmiStrDriver());
            params.put("konekcija", Konekcija.uzmiUrl());
            params.put("fajl", imeFajla);
            params.put("user", Konekcija.uzmiKorisnika());
            String strLozinka = String.valueOf(Konekcija.uzmiLozinku());
            params.put("ulaziruc", ulaziRuc);
            params.put("pocetnidatum", pocetniDatum);
            params.put("krajnjidatum", krajnjiDatum);
            params.put("subjekt", idSubjekta);
            params.put("upit", 0);
            // DNECSV is the only parameter that differs from the XLSX call, apart from insertion
            // order.
            params.put("vrstaexcel", "DNECSV");

            // the password goes in the child's environment, not on its command line that any local user can list
            ProcessBuilder pb = new ProcessBuilder("java", "-Xms512m", "-Xmx1024m", "-jar", "extjar/jarxlsxdnevnik/XLSXDnevnik.jar", params.toString());
            pb.environment().put("LOZINKA", strLozinka);
            // The child's exit status is not read; only its output text decides whether an error
            // is shown.
            Process proc = pb.start();
            System.out.println("aktiviram proces dnevniok csv fajl");

            InputStream isError = proc.getErrorStream();
            InputStreamReader isrErrori = new InputStreamReader(isError);
            BufferedReader bre = new BufferedReader(isrErrori);

            StringBuilder content = new StringBuilder();
            String lle;
            while ((lle = bre.readLine()) != null) {
                System.out.println(lle);
                content.append(lle);
                content.append(System.lineSeparator());
            }

            if (content.length() > 0) {
                JOptionPane.showMessageDialog(null, content.toString());
            }

            InputStream isizlaz = proc.getInputStream();
            InputStreamReader isizlazp = new InputStreamReader(isizlaz);
            BufferedReader bri = new BufferedReader(isizlazp);
            String lli;
            while ((lli = bri.readLine()) != null) {
                System.out.println(lli);

                // Uhvati grešku ako postoji
                if (lli.toUpperCase().contains("GRESKA")) {
                    String prikaz = "Greska...!!!\nOpis:" + lli.substring(7);
                    System.out.println(prikaz);
                    JOptionPane.showMessageDialog(null, prikaz);
                }
            }

            System.out.println("Zavrsen poziv CSV Fajla");
            tim.stop();
            pst.zaustaviTimer();

            String prikazZavrsi = "<html>"
                    + pst.getLabela().getText() + "<br><br>"
                    + "Formiran...<br>"
                    + imeFajla
                    + "<br><br>"
                    + "Završeno !!!"
                    + "</html>";

            JLabel lbl = new JLabel(prikazZavrsi);
            lbl.setForeground(Color.red);
            lbl.setFont(new Font("Tahoma", Font.BOLD, 14));

            // Tab 3 ends with the label, even when an error was reported from stdout.
            jTabbedPane1.setComponentAt(3, lbl);
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Završen prenos u CSV:\n" + imeFajla
                    + "\nVreme izvrsenja: " + jLabelVremeStampe1.getText());

            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);


        } catch (IOException ex) {
            Logger.getLogger(ZakljucniList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Broj knjizenja subjekta u zadatom periodu
    private Integer vratiBrojSlogova(int idSubjekta, String pocDatum, String kraDatum){
        
        // Returns the number of ledger rows for the subject whose posting date lies between the
        // two dd.MM.yy texts, both ends included. On an SQL error it prints the trace and returns
        // 0, so both callers' limit checks pass.
        int brojSlogova = 0;
        try{
            // The dates are cast with date() on the server; for example, 01.01.18 and 31.12.18
            // count the whole of that year's postings.
            String sql = "SELECT count(*) FROM knjige_glavna "
                    + "WHERE knjige_glavna.subjekti_id = "+ idSubjekta
                    + " AND knjige_glavna.datumknjizenja  "
                    + "BETWEEN date('"+ pocDatum +"') "
                    + "AND date('"+ kraDatum +"')";
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            // count(*) returns one row, so only the first column of that row is read.
            if(rset.next()){
                brojSlogova = rset.getInt(1);
            }
        }catch(SQLException ex){
            Exceptions.printStackTrace(ex);
        }
        return brojSlogova;
    }        
    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton12;
    private javax.swing.JButton jButton13;
    private javax.swing.JButton jButton14;
    private javax.swing.JButton jButton15;
    private javax.swing.JButton jButton16;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JCheckBox jCheckBox1;
    /**
     * jComboBox1 holds the subjects, jComboBox3 and jComboBox4 the account bounds, jComboBox2 the
     * detail level, and jComboBox7 the filter items matching idIzbora.
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox4;
    private javax.swing.JComboBox jComboBox7;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabelVremeStampe1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton xmlFajl;
    // End of variables declaration
}
