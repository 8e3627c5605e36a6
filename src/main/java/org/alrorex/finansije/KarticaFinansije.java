/*
 * Shows a finance account card for one subject. It loads subjects, their accounts, currencies and
 * filter lists from the database into combo boxes. Each button then builds a call to a database
 * function from the current selections and shows the result as a tab table, a bar chart window or
 * a filled JasperReports print view. Combo boxes are paired with id lists filled in the same loop,
 * so a selected index maps straight to a key. The constructor starts napuniSubjekte on a new
 * thread, and the filter buttons set odabrano and refill jComboBox7 before later queries read
 * them.
 */
package org.alrorex.finansije;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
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

import org.jfree.ui.RefineryUtilities;
import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.finansije.grafikoni.BarChartKarticaFinansije;
import org.alrorex.sifarnici.SelectujDialogString;
import org.alrorex.tabele.GridFrameTabela;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/*
 * KarticaFinansije.java
 * Forma za pbradu kartice finansija
 */
public class KarticaFinansije extends javax.swing.JPanel {
    /**
     * Holds the table from the latest fill method. Each napuni table method replaces it with a new
     * IzvestajiTabela and puts that into the tab it works on, so only the most recent table stays
     * reachable through this field.
     */
    IzvestajiTabela iztTabela; //Pointer klase za kreiranje izvestaja kao JTable
    GridFrameTabela frameTabela  = null;
    /**
     * Replaced on every prikaziDetalj call by a detail view built from getUpitDetalj, then placed
     * in the fourth tab (index 3).
     */
    IzvestajiDetalj iztDetalj;//Pointer na kltu za kreiranje jTbabele sa detaljima
    /**
     * Each table method overwrites this text, and prikaziDetalj passes whatever the last table
     * method wrote, so a detail view carries the header of the table shown before it.
     */
    private String zaglavlje; //Zaglavlje koje se ispisuje kao header JTabele, nastaje spajanjem sa profitnim centrima
    /**
     * napuniSubjekte leaves the name of the last row it read here, not the selected subject's
     * name. napuniKarticuMesec and napuniGrafikonMesec overwrite it with the full jComboBox1
     * label.
     */
    private String nazivSubjekta;
    private String mestoSubjekta;
    /**
     * Gate for jComboBox1ItemStateChanged. napuniSubjekte holds it at 0 while it clears and
     * refills jComboBox1, so the selection events fired by that refill do not start an account
     * reload. It is set to 1 only after the list and the first selection are in place and accounts
     * have been requested explicitly.
     */
    private int selectujSubjekt = 0;
    /**
     * These three flags are lowered to 0 and raised back to 1 around the account reload in
     * jComboBox1ItemStateChanged.
     */
    private int selectujProfitniCentar = 0;
    private int selectujObjekt = 0;
    private int selectujTroskovnoMesto = 0;
    /**
     * Id of the subject whose accounts are currently in jComboBox3. It is set from idSubjekt at
     * the end of napuniSubjekte and again on each subject change, then passed to napuniKontaSub.
     */
    private int izabranSubjekt = 0;
    private int izabranProfitniCentar = 0;
    private int izabranObjekt = 0;
    private int izabranoTroskovnoMesto = 0;
    /**
     * Detail query text, rebuilt by getUpitDetalj from primKeyDetalj each time it is asked for.
     */
    private String upitDetalj;
    /**
     * Key for the detail query; it stays 0 until setPrimKey is first called.
     */
    private int primKeyDetalj;
    /**
     * Working copies of the current selection, refreshed from the combos at the start of each fill
     * method rather than kept in step as the user clicks. vrsta is the selected index of
     * jComboBox2: 0 for Dinari, 1 for Devize, 2 for Oba.
     */
    private int subjektId, profitniCentarId, objektId, troskovnoMestoId,vrsta;
    /**
     * Which list jComboBox7 holds: 0 before any filter button (prompt only), 1 rows of
     * profitni_centri, 2 objekti, 3 troskovnamesta, 4 sektori. jButton6, 7, 8 and 17 set it, and
     * queries and reports send it together with idOdabrano.
     */
    private int odabrano = 0;
    /**
     * Key of the selected jComboBox7 entry, read from idIzbora at the same index. It is 0 for the
     * first entry, because each refill of jComboBox7 starts with a label paired with id 0.
     */
    private int idOdabrano = 0;
    /**
     * Raw dd.MM.yy text of the two date fields. Table queries send it as quoted strings without
     * parsing; only the print methods parse the fields into Date objects.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * Account key cut from the jComboBox3 label before the first " [". For an item "2020 [Name]"
     * indexOf gives 4 and the key is "2020".
     */
    private String prviKonto;
    /**
     * Account multi-select dialog. napuniKontaSub replaces it with a new instance for each
     * subject, so a selection made through jButton15 applies only to the current subject's
     * accounts.
     */
    SelectujDialogString seldKonta = new SelectujDialogString(null, true);
    //Liste sa idijevima
    private ArrayList<String> idKonto = new ArrayList<>();
    /**
     * Subject ids in the same order as the jComboBox1 items, so
     * idSubjekt.get(jComboBox1.getSelectedIndex()) yields the selected subject's key.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<>();
    /**
     * Keys parallel to jComboBox7. Each method that refills jComboBox7 first clears this list and
     * adds 0 for its leading label, so index 0 holds 0 and index i matches combo item i.
     */
    private ArrayList<Integer> idIzbora = new ArrayList<>();
    private ArrayList<Integer> idObjekt = new ArrayList<>();
    private ArrayList<Integer> idTroskovnoMesto = new ArrayList<>();
    /**
     * Currency codes parallel to jComboBox4. When the query finds no currency, a single 0 is added
     * with the label "0-Nema deviza", so index 0 is still readable.
     */
    private ArrayList<Integer> idSifraValuta = new ArrayList<>();
    /**
     * Account keys and "key-name" labels, filled together in napuniKontaSub. They become two
     * arrays of equal length for the account dialog, so the label at index i pairs with the key at
     * index i.
     */
    private ArrayList<String> idKonta = new ArrayList<>();
    private ArrayList<String> nazivKonta = new ArrayList<>();
    /**
     * Keys chosen in seldKonta, read by stampaKarticeOdabrano and turned there into a quoted list
     * string for the report.
     */
    private ArrayList<String> grupaKonta = new ArrayList<>();

    /**
     * Added to jComboBox2 in this order, so the selected index (0, 1 or 2) is the vrsta code sent
     * to the queries and reports.
     */
    private static final String DINARSKI = "Dinari";
    private static final String DEVIZNO = "Devize";
    private static final String OBA = "Oba";
    /**
     * Same pattern as the "##.##.##" date masks, so a formatted date fills every mask position
     * exactly, for example "05.03.24".
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar; //Progres monitor
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in the four tabs until a fill method puts a real component into that
     * tab position.
     */
    String praznostr1 = "Ovde \u0107e biti prikazana \n" +
                       "finansijska kartica \n" +
                       "izborom tabele 1 \n" +
                       "- - - - - - - - -"+"\n";
    String praznostr2 = "Ovde \u0107e biti prikazan \n" +
                       "mese\u010dni prometi za odabrani konto \n" +
                       "izborom tabele 2 \n" +
                       "- - - - - - - - -"+"\n";
    String praznostr3 = "Ovde \u0107e biti prikazan \n" +
                       "promet po vrstama diokumenata \n" +
                       "izborom tabele 3 \n" +
                       "- - - - - - - - -"+"\n";
    String praznostr4 = "Ovde \u0107e biti prikazan \n" +
                       "detalj kartice \n" +
                       "duplim klikom na D \n" +
                       "- - - - - - - - -"+"\n";

    /**
     * Initial components of the four tabs, added in jBinit. setComponentAt later swaps them out by
     * index 0 to 3, and the titles are changed with setTitleAt at the same indexes.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    /** Creates new form KarticaFinansije */
    public KarticaFinansije() {

        // All setup is in jBinit, including the background subject load, so the panel is visible
        // before its combos are filled.
        jBinit();
    }

    /**
     * Builds the form and sets up the two masked date fields and the currency-kind combo. It then
     * adds the four tabs and starts loading subjects on a new thread, so the constructor returns
     * before any database work finishes.
     */
    private void jBinit() {
        // The set from getFocusTraversalKeys cannot be changed, so a copy is extended with Enter
        // and installed back. After this, Enter moves focus to the next field the same way Tab
        // does.
        Set forwardKeys = this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        // Components must exist before the lines below configure them, so initComponents runs
        // before any field, combo or tab is touched.
        initComponents();
        // Installs JIDE type-to-search on the account, filter and currency-kind combos, so typing
        // jumps to a matching item.
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox2);
        //Uzima parametre dva predefinisana datuma "Pocetni datum" i "Krajnji datum"
     Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
     Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
    String datePoc = SDF.format(prviDatum);
    String dateKra = SDF.format(zadnjiDatum);
    MaskFormatter mf1 = null; //Setovanje formata datuma u formi dd.MM.yy
    MaskFormatter mf2 = null;
    try {
        // Each mask takes two digits, dot, two digits, dot, two digits, matching dd.MM.yy. "_"
        // marks unfilled positions and overwrite mode types over them instead of inserting. Two
        // instances are made because a formatter is installed into one field at a time.
        mf1 = new MaskFormatter("##.##.##");
        mf1.setPlaceholderCharacter('_');
        mf1.setOverwriteMode(true);
        mf2 = new MaskFormatter("##.##.##");
        mf2.setPlaceholderCharacter('_');
        mf2.setOverwriteMode(true);
    } catch (ParseException ex) {
        Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
    }
     DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory (mf1);
     jFormattedTextField1.setFormatterFactory(dfcp1); //Poctni datum
     // The text is set after the factory is installed so the mask shows the date. selectAll leaves
     // the whole date selected for the first keystroke.
     jFormattedTextField1.setText(datePoc);
     jFormattedTextField1.selectAll();
     // KontrolaDatuma is consulted when focus tries to leave the field. For the start date, the
     // two listeners added in initComponents then rewrite the text from KontrolaDatuma.getDatum().
     jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

     DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory (mf2);
     jFormattedTextField2.setFormatterFactory(dfcp2); //Krajnjji datum
     jFormattedTextField2.setText(dateKra);
     jFormattedTextField2.selectAll();
     jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

     //Punjenje combobokssU
     jComboBox2.removeAllItems();
     jComboBox2.addItem(DINARSKI);
     jComboBox2.addItem(DEVIZNO);
     jComboBox2.addItem(OBA);
    // Tab order fixes the indexes used later: 0 card, 1 months, 2 document kinds or sintetika, 3
    // detail.
    jTabbedPane1.addTab("1.Kartica Finansije", tabela1);
    jTabbedPane1.addTab("2.Promet po mesecima", tabela2);
    jTabbedPane1.addTab("3.Promet po dokumentima", tabela3);
    jTabbedPane1.addTab("4.Detalj kartice", tabela4);
    // The subject load runs on a new thread behind a NetBeans progress indicator. start and finish
    // bracket napuniSubjekte, which in turn loads currencies and the first subject's accounts, so
    // the combos stay empty until it returns.
    Runnable run = new Runnable () {
         public void run () {
         Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke",clb);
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
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox<String>();
        jComboBox7 = new javax.swing.JComboBox<String>();
        jComboBox3 = new javax.swing.JComboBox<String>();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jComboBox2 = new javax.swing.JComboBox<String>();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jLabelVremeStampe = new javax.swing.JLabel();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        jButton12 = new javax.swing.JButton();
        jButton13 = new javax.swing.JButton();
        jButton14 = new javax.swing.JButton();
        jComboBox4 = new javax.swing.JComboBox<String>();
        jButton15 = new javax.swing.JButton();
        jButton16 = new javax.swing.JButton();
        odabranoKonta = new javax.swing.JTextField();
        jButton17 = new javax.swing.JButton();

        // The panel lays out along its line axis and holds one inner panel, arranged with
        // GroupLayout as a row of combos and date fields, a row of buttons, and the tabbed pane
        // below them.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // Only jComboBox1 has a listener: choosing another subject reloads the account combo and
        // the account dialog. The other combos are read only when a button runs.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jFormattedTextField1.setPreferredSize(new java.awt.Dimension(40, 22));
        // Only the start date field gets focus and action listeners; the end date field relies on
        // its input verifier alone.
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

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        // Buttons with the table2 icon show tables or a chart, buttons with the Print icon print
        // reports, and buttons with the trazi icon choose a filter list or accounts.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži tabelu<br>\nfinansijske kartice<html>\n");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows the ledger card in tab 0 through napuniTabelu on a background thread.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampaj karticu<html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Prints the card from KarticaFinansije.jrxml through stampaKartice.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton3.setText("2");
        jButton3.setToolTipText("<html>Prikaži tabelu<br>\nfinansijske kartice<br>\npo mesecima<html>\n");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows monthly turnover in tab 1 through napuniKarticuMesec.
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton4.setText("2");
        jButton4.setToolTipText("<html>Štampaj finansijsku<br>\nkarticu po mesecima<html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Prints the monthly report through stampaMeseci.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4stampaLista(evt);
            }
        });

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton5.setText("3");
        jButton5.setToolTipText("<html>Prikaži tabelu<br>\nkumulativa po<br>\nvrsti dokumenta<html>\n");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows turnover per document kind in tab 2 through napuniTabeluVd.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton6.setText("1");
        jButton6.setToolTipText("<html>Odaberi profitne<br>\ncentre</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // jButton6, 7, 8 and 17 each set odabrano to 1, 2, 3 or 4 and refill jComboBox7 for the
        // current subject and account.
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

        jLabelVremeStampe.setText("Vreme");

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton9.setText("6");
        jButton9.setToolTipText("<html>Prikaži grafikon<br>\nJFreeChart<html>\n");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Opens the monthly bar chart window through napuniGrafikonMesec.
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton10.setText("3");
        jButton10.setToolTipText("<html>Štampaj finansijsku<br>\nsa brojem naloga<br>\nzbog revizije<html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Prints from KarticaFinansijeRevizija.jrxml through stampaKarticeRevizija.
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10stampaLista(evt);
            }
        });

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton11.setText("7");
        jButton11.setToolTipText("<html>Prikaži karticu<br>\nplanske cene</html>\n");
        jButton11.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows the planska table in tab 0 through napuniTabeluPlanskeCene.
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton12.setText("8");
        jButton12.setToolTipText("<html>Prikaži karticu<br>\nplanske cene sa<br>\nodstupanjem</html>\n");
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows the planska deviation table in tab 0 through napuniTabeluPlanskeCeneOdstupanje.
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton13.setText("9");
        jButton13.setToolTipText("<html>Prikaži kontrolu<br>\nkonta zaliha i robe po<br>\nvrstama dokumenata<br>\nSintetika robno-finansije</html>\n");
        jButton13.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Shows the sintetika table in tab 2 through napuniTabeluSintetikaRoba.
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        jButton14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton14.setText("4");
        jButton14.setToolTipText("<html>Štampaj karticu<br>\nsa podacima o partneru<html>");
        jButton14.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Prints from KarticaFinansijePartner.jrxml through stampaKarticePartner.
        jButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton14stampaLista(evt);
            }
        });

        jButton15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton15.setToolTipText("Odaberi konta");
        jButton15.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Opens the account dialog and shows the count chosen in odabranoKonta.
        jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });

        jButton16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton16.setText("5");
        jButton16.setToolTipText("<html>Štampaj karticu<br>\nza odabraka konta<html>");
        jButton16.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Prints the chosen accounts through stampaKarticeOdabrano.
        jButton16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton16stampaLista(evt);
            }
        });

        jButton17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/trazi.gif"))); // NOI18N
        jButton17.setText("4");
        jButton17.setToolTipText("<html>Odaberi sektor</html>");
        jButton17.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Fills jComboBox7 from sektori, with odabrano set to 4.
        jButton17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton17stampaLista(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the button row and the combo row share one column, with odabranoKonta and
        // the timer label beside them; the tabbed pane spans the full width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton6)
                        .addGap(0, 0, 0)
                        .addComponent(jButton7)
                        .addGap(0, 0, 0)
                        .addComponent(jButton8)
                        .addGap(0, 0, 0)
                        .addComponent(jButton17)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, 253, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton1)
                        .addGap(0, 0, 0)
                        .addComponent(jButton3)
                        .addGap(0, 0, 0)
                        .addComponent(jButton5)
                        .addGap(0, 0, 0)
                        .addComponent(jButton2)
                        .addGap(0, 0, 0)
                        .addComponent(jButton4)
                        .addGap(0, 0, 0)
                        .addComponent(jButton9)
                        .addGap(0, 0, 0)
                        .addComponent(jButton10)
                        .addGap(0, 0, 0)
                        .addComponent(jButton11)
                        .addGap(0, 0, 0)
                        .addComponent(jButton12)
                        .addGap(0, 0, 0)
                        .addComponent(jButton13)
                        .addGap(0, 0, 0)
                        .addComponent(jButton14)
                        .addGap(0, 0, 0)
                        .addComponent(jButton15)
                        .addGap(0, 0, 0)
                        .addComponent(jButton16))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addComponent(odabranoKonta, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jLabelVremeStampe)
                .addContainerGap())
        );

        // Vertically, the combo row comes first, then the button row, then the tabbed pane, which
        // starts at 233 pixels and can grow up to Short.MAX_VALUE.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(odabranoKonta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelVremeStampe)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton5)
                    .addComponent(jButton3)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jButton6)
                        .addComponent(jButton7)
                        .addComponent(jButton8))
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jButton1)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton17)))
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jButton15)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jButton2)
                            .addComponent(jButton4)
                            .addComponent(jButton9)
                            .addComponent(jButton10)
                            .addComponent(jButton11)
                            .addComponent(jButton12)
                            .addComponent(jButton13)
                            .addComponent(jButton14))
                        .addComponent(jButton16)))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // The inner panel is the only child of this panel.
        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each display and print button runs its work on a new thread behind a progress handle, so the
     * event thread returns at once. The handle is finished after the work method returns.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
         Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        napuniTabelu();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Enter in the start date field sets its value to the date that KontrolaDatuma.getDatum()
     * returns.
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    /**
     * On focus loss, the same KontrolaDatuma date is written back as dd.MM.yy text, so Enter and
     * leaving the field both end with that date in the field.
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }//GEN-LAST:event_jFormattedTextField1LostFocus

    /**
     * Prints the card through stampaKartice on its own thread, so the event thread stays free
     * while the report is compiled and filled.
     */
    private void stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaLista
    Runnable run = new Runnable () {
     
         public void run () {
      Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu kartice",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
        stampaKartice();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampaLista

    /**
     * Reacts only to SELECTED events, since a change also fires DESELECTED for the old item, and
     * only after napuniSubjekte has raised selectujSubjekt. It then reloads jComboBox3 and the
     * account dialog for the new subject.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
                // The selected index maps into idSubjekt because napuniSubjekte filled both in the
                // same loop.
                izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
                // The three selectuj flags are lowered during napuniKontaSub and raised again
                // after it returns.
                selectujProfitniCentar = 0;
                selectujObjekt = 0;
                selectujTroskovnoMesto = 0;
                napuniKontaSub(izabranSubjekt);
                selectujProfitniCentar = 1;
                selectujObjekt = 1;
                selectujTroskovnoMesto = 1;
            }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * Shows the monthly table; the SQLException that napuniKarticuMesec declares is reported
     * through Exceptions.printStackTrace rather than ending the thread.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
         Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        try {
            napuniKarticuMesec();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Prints the monthly report through stampaMeseci on its own thread.
     */
    private void jButton4stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4stampaLista
        Runnable run = new Runnable () {
         public void run () {
         Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu po mesecina",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice po mesecima");
        stampaMeseci();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton4stampaLista

    /**
     * Shows the document-kind table; the SQLException that napuniTabeluVd declares is reported
     * through Exceptions.printStackTrace.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
    Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        try {
            napuniTabeluVd();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Reads the subject and account on the event thread before the worker starts, then sets
     * odabrano to 1, so later queries know that jComboBox7 holds rows of profitni_centri.
     */
    private void jButton6stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        // Needs a selected account whose label contains " [". napuniKontaSub builds each label
        // that way, but an empty jComboBox3 returns null here and this line throws.
        prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
        odabrano = 1;
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Filter Profitni centri",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran filter Profitni centri");
        napuniProfitneCentre(subjektId,prviKonto);
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton6stampaLista

    /**
     * Same pattern as jButton6 with odabrano 2, filling jComboBox7 from objekti.
     */
    private void jButton7stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
        odabrano = 2;
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Filter objekti",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran filter objekti");
        napuniObjekte(subjektId,prviKonto);
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton7stampaLista

    /**
     * Same pattern with odabrano 3, filling jComboBox7 from troskovnamesta.
     */
    private void jButton8stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
        odabrano = 3;
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Filter troškovnas mesta",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran filter troškovna mesta");
        napuniTroskovnaMesta(subjektId,prviKonto);
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton8stampaLista

    /**
     * Opens the chart window; the SQLException declared by napuniGrafikonMesec is reported through
     * Exceptions.printStackTrace.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        try {
            napuniGrafikonMesec();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Prints the revision report through stampaKarticeRevizija on its own thread.
     */
    private void jButton10stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10stampaLista
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu kartice",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
        stampaKarticeRevizija();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton10stampaLista

    /**
     * Fills tab 0 with planska data; SQL errors are reported through Exceptions.printStackTrace.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        try {
            napuniTabeluPlanskeCene();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton11ActionPerformed

    /**
     * Fills tab 0 with planska deviation data; SQL errors are reported the same way.
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        try {
            napuniTabeluPlanskeCeneOdstupanje();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton12ActionPerformed

    /**
     * Fills tab 2 with sintetika data; napuniTabeluSintetikaRoba declares no SQLException, so
     * there is no try block here.
     */
    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Kartica Finansije, \u041e\u010ditavam podatke iz baze",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
        napuniTabeluSintetikaRoba();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton13ActionPerformed

    /**
     * Prints the partner report through stampaKarticePartner on its own thread.
     */
    private void jButton14stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton14stampaLista
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu kartice",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
        stampaKarticePartner();
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton14stampaLista

    /**
     * Shows the account dialog, then writes the number of chosen entries into odabranoKonta. Three
     * chosen gives "Odabrano: 3" in red; none gives "Odabrano: 1" in black. setDisabledTextColor
     * only takes effect while the field is disabled.
     */
    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
        seldKonta.setVisible(true);
        if (seldKonta.getOdabraniArtikli().size() > 0) {
            odabranoKonta.setText("Odabrano: "+seldKonta.getOdabraniArtikli().size());
            odabranoKonta.setDisabledTextColor(Color.RED);
        } else {
            odabranoKonta.setText("Odabrano: 1");
            odabranoKonta.setDisabledTextColor(Color.BLACK);
        }

    }//GEN-LAST:event_jButton15ActionPerformed

    /**
     * Prints the chosen accounts through stampaKarticeOdabrano on its own thread.
     */
    private void jButton16stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton16stampaLista
        Runnable run = new Runnable () {
            public void run () {
                Cancellable clb = new Cancellable () {
                    @Override
                    public boolean cancel() {
                       throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu kartice",clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
                stampaKarticeOdabrano();
            p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton16stampaLista

    /**
     * Same pattern as jButton6 with odabrano 4, filling jComboBox7 from sektori.
     */
    private void jButton17stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton17stampaLista
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
        odabrano = 4;
        Runnable run = new Runnable () {
         public void run () {
        Cancellable clb = new Cancellable () {
            @Override
            public boolean cancel() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        ProgressHandle p = ProgressHandleFactory.createHandle("Filter troškovnas mesta",clb);
        p.start();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Odabran filter troškovna mesta");
        napuniSektore(subjektId,prviKonto);
        p.finish();
         }
       };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton17stampaLista

    //Puni tabelu karticom finansije, klasa IzvestajiTabela
    public void napuniTabelu() {
        // Fills tab 0 with the ledger card for the selected subject, account, currency and period,
        // with the jComboBox7 filter applied through odabrano and idOdabrano.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
   // The timer's message component fills tab 0 while the work runs. zaustaviTimer is called only
   // after the finished table has replaced it.
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   // The tab title shows the account key, for example "1.Kartica [2020]".
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   jTabbedPane1.setTitleAt(0, "1.Kartica ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(0, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(0);
   // Each id comes from its parallel list at the combo's selected index. A combo with no selection
   // returns -1, and get(-1) throws.
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   // The jComboBox7 label enters the header only when a filter list is active; with odabrano 0 the
   // prompt entry is left out.
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   // jComboBox4 is read only by this table method; the other table queries take no currency code.
   int sifraValute = idSifraValuta.get(jComboBox4.getSelectedIndex());
   vrsta = jComboBox2.getSelectedIndex();
   // Calls kartica_finansije_java with subject, currency code, account, both date strings, vrsta,
   // odabrano and idOdabrano. Text values pass through literal, so an apostrophe is doubled inside
   // its quotes. Rows are ordered by booking date, then by id.
   String query = "SELECT o_knjige_glavna_id  as \"Id\",o_datumknjizenja           as \"Datum\",o_vrstadokumenta_id        as \"VD\","+
                  "o_obje_sifra               as \"Obj\",o_opisknjizenja            as \"Opis\",o_broj_racuna              as \"BrojRac\","+
                  "o_datum_racuna             as \"DatRac\",o_part_sifra               as \"SifPar\",o_part_kratak_naziv        as \"NazPar\","+
                  "o_duguje                   as \"Duguje\",o_potrazuje                as \"Potražuje\",o_duguje_uk                as \"UK Duguje\","+
                  "o_potrazuje_uk             as \"UK Potražuje\",o_saldo                    as \"Saldo\",o_detalj                   as \"D\" "+
                  "FROM kartica_finansije_java("+subjektId+","+sifraValute+",'"+literal(prviKonto)+"','"+literal(pocetniDatum)+"','"+literal(krajnjiDatum)+"',"+vrsta+","+odabrano+","+idOdabrano+") "+
                  "ORDER BY o_datumknjizenja,o_knjige_glavna_id";
  //Kreira header JTAbele
  //Za knjige glavnu
   String naslov = null;
   // The currency line is added to the header only when vrsta is 1, meaning Devize is selected;
   // Dinari and Oba omit it.
   if (vrsta == 1) {naslov =  "Kartica-Finansije " + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Vrsta: " + jComboBox2.getSelectedItem().toString().trim() +" -  " +
            "Valuta: " + jComboBox4.getSelectedItem().toString() + " -  " +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
   } else {naslov =  "Kartica-Finansije " + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Vrsta: " + jComboBox2.getSelectedItem().toString().trim() +" -  " +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
   }  
   zaglavlje = naslov;
    // One flag per result column, sized to the 15 columns the query selects (Id through D). It is
    // true at 4, 9, 10 and 13, where 9, 10 and 13 are Duguje, Potražuje and Saldo.
    Boolean zbir[] = new Boolean[15];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[4] = true;
        zbir[9] = true;
        zbir[10] = true;
        zbir[13] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[15];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
    // Column 13 (Saldo) gets "9,10", the positions of Duguje and Potražuje; the other columns keep
    // empty text.
    razlika[13] = "9,10";
    //Niz za id rekorda
    int pozicijaPkey[] = {99};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/KarticaFinansijeJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/KarticaFinansijeJTable.xls";
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
    // The table gets the query, header, this panel, the column arrays and the report and
    // spreadsheet template paths. Tab 0 then receives it in place of the timer message.
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(0,iztTabela);
    pst.zaustaviTimer();
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
}
    //Za planirane cene
    public void napuniTabeluPlanskeCene() throws SQLException {
        // Fills tab 0 from kartica_finansije_planska, replacing whatever card table was there
        // before.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   jTabbedPane1.setTitleAt(0, "1.Kartica ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(0, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(0);
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   vrsta = jComboBox2.getSelectedIndex();
   // Unlike kartica_finansije_java, this function takes no currency code. The result has 10
   // columns, from Id to D.
   String query = "SELECT o_knjige_glavna_id  as \"Id\",o_datumknjizenja           as \"Datum\",o_vrstadokumenta_id        as \"VD\","+
                  "o_opisknjizenja            as \"Opis\",o_duguje                   as \"Duguje\",o_potrazuje                as \"Potražuje\",o_duguje_uk                as \"UK Duguje\","+
                  "o_potrazuje_uk             as \"UK Potražuje\",o_saldo                    as \"Saldo\",o_detalj                   as \"D\" "+
                  "FROM kartica_finansije_planska("+subjektId+",'"+literal(prviKonto)+"','"+literal(pocetniDatum)+"','"+literal(krajnjiDatum)+"',"+vrsta+","+odabrano+","+idOdabrano+") "+
                  "ORDER BY o_datumknjizenja,o_knjige_glavna_id";
  //Kreira header JTAbele
    zaglavlje =  "Kartica-Finansije planske cene:" + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n" +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
    // Sized to the 10 selected columns; true at 3, 4, 5 and 8, where 8 is Saldo.
    Boolean zbir[] = new Boolean[10];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[8] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[10];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
    // Saldo (8) is paired with Duguje (4) and Potražuje (5).
    razlika[8] = "4,5";
    //Niz za id rekorda
    int pozicijaPkey[] = {99};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/KarticaFinansijeJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/KarticaFinansijeJTable.xls";
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(0,iztTabela);

    pst.zaustaviTimer();
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    //Za planirane cene sa odstupanjem
    public void napuniTabeluPlanskeCeneOdstupanje() throws SQLException {
        // Fills tab 0 from kartica_finansije_planska_odstupanje.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   jTabbedPane1.setTitleAt(0, "1.Kartica ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(0, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(0);
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   vrsta = jComboBox2.getSelectedIndex();
   // This function takes only subject, account and both dates. vrsta, odabrano and idOdabrano are
   // read above but not sent, so the jComboBox7 choice does not narrow these rows.
   String query = "SELECT o_knjige_glavna_id  as \"Id\",o_datumknjizenja           as \"Datum\",o_vrstadokumenta_id        as \"VD\","+
                  "o_opisknjizenja            as \"Opis\",o_duguje                   as \"Duguje\",o_potrazuje                as \"Potrazuje\",o_duguje_pc                as \"DugujePc\","+
                  "o_potrazuje_pc             as \"PotražujePc\",o_odstupanje               as \"Odtupanje\",o_detalj                   as \"D\" "+
                  "FROM kartica_finansije_planska_odstupanje("+subjektId+",'"+literal(prviKonto)+"','"+literal(pocetniDatum)+"','"+literal(krajnjiDatum)+"') "+
                  "ORDER BY o_datumknjizenja,o_knjige_glavna_id";
  //Kreira header JTAbele
    zaglavlje =  "Kartica-Finansije planske cene:" + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n" +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
    // Sized to the 10 selected columns; true from 3 to 8, Opis through Odtupanje. No razlika
    // entries are set for this table.
    Boolean zbir[] = new Boolean[10];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[10];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
    //Niz za id rekorda
    int pozicijaPkey[] = {99};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/KarticaFinansijeJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/KarticaFinansijeJTable.xls";
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(0,iztTabela);

    pst.zaustaviTimer();
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    //Kontrola konta zaliha i robe po vrstama dokumenata
    public void napuniTabeluSintetikaRoba() {
        // Fills tab 2 from sintetika_roba_gk. It shares that tab with napuniTabeluVd, so each one
        // replaces the other's result.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Sintetika roba - tabela");
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   // The title here starts "1.Sintetika" although the component goes to tab index 2.
   jTabbedPane1.setTitleAt(2, "1.Sintetika ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(2, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(2);
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   vrsta = jComboBox2.getSelectedIndex();
   // Takes subject, account and both dates only. Rows are ordered by object code, then by document
   // kind.
   String query = "SELECT o_objekti_id    as \"Id\",o_sifra_objekta        as \"SifOb\",o_naziv_objekta        as \"Naziv objekta\","+
                  "o_konto_zaliha         as \"Konto\",o_vrstadokumenta_id    as \"VD\",o_naziv_dokumenta      as \"Naziv dokumenta\","+
                  "o_vrednost             as \"Vrednost\",o_duguje               as \"Duguje\",o_potrazuje            as \"Potrazuje\","+
                  "o_razlika              as \"Razlika\" "+
                  "FROM sintetika_roba_gk("+subjektId+",'"+literal(prviKonto)+"','"+literal(pocetniDatum)+"','"+literal(krajnjiDatum)+"') "+
                  "ORDER BY o_sifra_objekta,o_vrstadokumenta_id";
  //Kreira header JTAbele
    zaglavlje =  "Sintetika Roba - Finansije:" + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n" +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
    // Sized to the 10 selected columns; true from 5 to 9.
    Boolean zbir[] = new Boolean[10];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[10];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
    //Niz za id rekorda
    int pozicijaPkey[] = {99};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/SintetikaRobaFinansijeJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/SintetikaRobaFnansijeJTable.xls";
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(2,iztTabela);

    pst.zaustaviTimer();
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    //Promet po vrstama dokumenta
    public void napuniTabeluVd() throws SQLException {
   // Fills tab 2 with turnover per document kind from kartica_finansije_vd_java.
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   // The title uses prviKonto as the last method stored it; the field is read again from
   // jComboBox3 a few lines below.
   jTabbedPane1.setTitleAt(2, "3.Pregled po VD ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(2, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(2);
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   vrsta = jComboBox2.getSelectedIndex();
    if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   // Returns dinar, foreign-currency and Pc values per document kind, each as debit, credit and
   // balance, ordered by kind.
   String query = "SELECT o_vrstadokumenta_id as \"VD\",o_naziv_dokumenta          as \"Naziv\",o_duguje                   as \"Duguje\","+
                  "o_potrazuje                as \"Potražuje\",o_saldo                    as \"Saldo\",o_duguje_dev               as \"DugujeDev\","+
                  "o_potrazuje_dev            as \"PotražujeDev\",o_saldo_dev                as \"SaldoDev\",o_duguje_pc                as \"DugujePc\","+
                  "o_potrazuje_pc             as \"PotražujePc\",o_saldo_pc                 as \"SaldoPc\" "+
                  "FROM kartica_finansije_vd_java("+subjektId+",'"+literal(prviKonto)+"','"+literal(pocetniDatum)+"','"+literal(krajnjiDatum)+"'," +vrsta+","+odabrano+","+idOdabrano+") "+
                  "ORDER BY o_vrstadokumenta_id";
  //Kreira header JTAbele
    zaglavlje =  "Kartica-Finansije " + jComboBox1.getSelectedItem().toString() + "\n" +
            "Promet po vrstama dokumenta"  + "\n" +  
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;
    // Sized to the 11 selected columns; true for every column except VD.
    Boolean zbir[] = new Boolean[11];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[11];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
        // Saldo (4) pairs with columns 2 and 3, and SaldoDev (7) with 5 and 6. SaldoPc (10) has no
        // pair.
        razlika[4] = "2,3";
        // The pairs follow the column order of the query, so moving a column in the SELECT changes
        // these positions.
        razlika[7] = "5,6";
    //Niz za id rekorda
    int pozicijaPkey[] = {0};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/KarticaFinansijeVdJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/KarticaFinansijeVd.xls";
    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(2,iztTabela);

    pst.zaustaviTimer();
    }
    //Kontirana konta za subjekt
    public void napuniKontaSub(int subjektId) {
     // The lists and the dialog's models are cleared first, so accounts from the previous
     // subject do not remain.
     idKonta.clear();
     nazivKonta.clear();
     seldKonta.clearSourceListModel();
     seldKonta.clearDestinationListModel();
     // Accounts that have ledger rows for the subject, from get_uniq_gk_sub_konto, ordered by key.
     String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan " +
                     " WHERE kontni_plan.konto_id IN  (SELECT * FROM  get_uniq_gk_sub_konto("+subjektId+")) ORDER BY kontni_plan.konto_id" ;
        try {
            // jComboBox3 has no listener, so clearing and refilling it starts no other reload.
            jComboBox3.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // The "key [name]" label format is what every later substring up to " [" depends
                // on to recover the account key.
                String itm = rest.getString("konto_id").concat(" [").concat(rest.getString("naziv").concat("]"));
                jComboBox3.addItem(itm);
                idKonta.add(rest.getString("konto_id"));
                nazivKonta.add(rest.getString("konto_id") + "-" + rest.getString("naziv"));
            }
            // The count shown for accounts is reset to one, since the chosen set from the previous
            // dialog no longer applies.
            odabranoKonta.setText("Odabrano: 1");
            odabranoKonta.setFont(new java.awt.Font("Tahoma", 1, 12));
            // toArray keeps list order, so the key array lines up with the label array.
            String[] kontoNaziv = new String[nazivKonta.size()];
            kontoNaziv = nazivKonta.toArray(kontoNaziv);
            String[] kontoPkey = new String[idKonta.size()];
            kontoPkey = idKonta.toArray(kontoPkey);
            // The dialog cleared above is then replaced by a new one carrying the new labels and
            // keys.
            seldKonta = new SelectujDialogString(null, true);
            seldKonta.setNiz(kontoNaziv);
            seldKonta.setNizKljuceva(kontoPkey);
            seldKonta.setTitle("Kontni plan");
        } catch (SQLException ex) {
            // On a database error, jComboBox3 keeps whatever rows were added before the failure,
            // and the dialog is not rebuilt.
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    //Promet konta po mesecima
    public void napuniKarticuMesec() throws SQLException {
   // Fills tab 1 with monthly turnover from kartica_finansije_mesec_java.
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();
   String nazivIzbora = "";
   // As in napuniTabeluVd, the title uses the earlier stored prviKonto, refreshed below.
   jTabbedPane1.setTitleAt(1, "2.Promet Meseci ["+prviKonto+"]");
   jTabbedPane1.setComponentAt(1, pst.getPoruka());
   jTabbedPane1.setSelectedIndex(1);
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   // Spreads idOdabrano into one of three ids. With odabrano 2 and a selected object id of 17,
   // objektId is 17 and the other two are 0. With odabrano 0 or 4, all three are 0.
   profitniCentarId = odabrano == 1 ? idOdabrano : 0;
   objektId = odabrano == 2 ? idOdabrano : 0;
   troskovnoMestoId = odabrano == 3 ? idOdabrano : 0;
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   nazivSubjekta = (String)jComboBox1.getSelectedItem();
   vrsta = jComboBox2.getSelectedIndex();
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   // This function takes the three dimension ids instead of odabrano and idOdabrano. No ORDER BY
   // is given, so rows come in the function's own order.
   String query = "SELECT o_mesec     as \"Mesec\",o_naziv           as \"Naziv\",o_duguje          as \"Duguje\","+
                  "o_potrazuje       as \"Potražuje\",o_saldo_duguje    as \"Saldo Dug\",o_saldo_potrazuje as \"Saldo Pot\","+
                  "o_saldo           as \"Saldo\" "+
                  "FROM kartica_finansije_mesec_java("+subjektId+","+profitniCentarId+"," +objektId+","+troskovnoMestoId+",'"+ literal(prviKonto)+"','"+literal(pocetniDatum)+"','" +literal(krajnjiDatum)+"'," +vrsta+")";
   // Sized to the 7 selected columns; true for every column except Mesec.
   Boolean zbir[] = new Boolean[7];
    //setuje sve na false ako zelis da neka bude true izvan petlje to odradi
    for (int i = 0; i < zbir.length; i++) {
        zbir[i] = false;
            }
    //Podesi tamo gde je potrebno 
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
    //Niz prirenisti sa ""
    String razlika[] = new String[7];
    for (int i = 0; i < razlika.length; i++) {
        razlika[i] = "";
            }
    // Saldo (6) pairs with Saldo Dug (4) and Saldo Pot (5).
    razlika[6] = "4,5";
   zaglavlje =  "Kartica-Finansije Meseci" + jComboBox1.getSelectedItem().toString() + "\n" +
            "Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" +
            "Izbor: "+ nazivIzbora + "\n" +
            "Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n" +
            "Period: " +
            pocetniDatum +
            "-" + krajnjiDatum;

    //Niz za id rekorda
    int pozicijaPkey[] = {0};
    //Niz za referentnu klasu
    String klasaDetalj[] = {" "};
    //  Fajl za stampu u JRViewer
    String jasperFile = "report/templates/finansije/KarticaFinansijeMesecJTable.jrxml";
    // Fajl za preuzimanje tabele u excel
    String xslFile = "xsl/KarticaFinansijeMesec.xls";
    iztTabela = new IzvestajiTabela(query,zaglavlje,KarticaFinansije.class,this,zbir,
                        razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
    jTabbedPane1.setComponentAt(1,iztTabela);
    pst.zaustaviTimer();
    }
    //Grafikon prometa konta po mesecima
    public void napuniGrafikonMesec() throws SQLException {
   // Opens a bar chart built from the same monthly query as napuniKarticuMesec, in its own window
   // instead of a tab.
   PostaviTimer pst = new PostaviTimer();
   pst.postaviTimer();  
   String nazivIzbora = "";
   subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
   idOdabrano = idIzbora.get(jComboBox7.getSelectedIndex());
   pocetniDatum = jFormattedTextField1.getText();
   krajnjiDatum = jFormattedTextField2.getText();
   prviKonto = jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" ["));
   nazivSubjekta = (String)jComboBox1.getSelectedItem();
   vrsta = jComboBox2.getSelectedIndex();
   if (odabrano != 0) {nazivIzbora = jComboBox7.getSelectedItem().toString().trim();}
   // Same spreading of idOdabrano into the three dimension ids as for the monthly table.
   profitniCentarId = odabrano == 1 ? idOdabrano : 0;
   objektId = odabrano == 2 ? idOdabrano : 0;
   troskovnoMestoId = odabrano == 3 ? idOdabrano : 0;
    String query = "SELECT o_mesec     as \"Mesec\",o_naziv           as \"Naziv\",o_duguje          as \"Duguje\","+
                  "o_potrazuje       as \"Potražuje\",o_saldo_duguje    as \"Saldo Dug\",o_saldo_potrazuje as \"Saldo Pot\","+
                  "o_saldo           as \"Saldo\" "+
                  "FROM kartica_finansije_mesec_java("+subjektId+","+profitniCentarId+"," +objektId+","+troskovnoMestoId+",'"+ literal(prviKonto)+"','"+literal(pocetniDatum)+"','" +literal(krajnjiDatum)+"'," +vrsta+")";
    // The chart gets one title line and the query text, then is packed, centred on screen and
    // shown.
    BarChartKarticaFinansije demo = new BarChartKarticaFinansije("Konto: " + jComboBox3.getSelectedItem().toString().trim() + "\n" ,query);
    demo.pack();
    RefineryUtilities.centerFrameOnScreen(demo);
    demo.setVisible(true);
    pst.zaustaviTimer();
    }
    //Lista prfitnih centara
    public void napuniProfitneCentre(int subjektId, String kontoId) {
        // Resets the list and combo together, so index 0 is the "all" label with id 0.
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi profitni centri");
        // Lists only profit centres with ledger rows for this subject and account, by name. The
        // account key is bound as a parameter; the subject id is numeric text.
        String upit = "SELECT profitni_centri.profitni_centri_id, profitni_centri.naziv " +
                        "FROM profitni_centri WHERE profitni_centri.profitni_centri_id IN  " +
                        "(SELECT profitni_centri_id FROM knjige_glavna WHERE subjekti_id = " + subjektId + 
                        " AND konto_id = ? GROUP BY profitni_centri_id) ORDER BY profitni_centri.naziv";

        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, kontoId);
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
                idIzbora.add(rest.getInt("profitni_centri_id"));
                jComboBox7.addItem(rest.getString("naziv"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    //Puni spisak subjekata dostupnih korisniku, sortirano po subjekti_sifra
    public void napuniSubjekte() {
        // Lowers the gate first, so the selection events caused by clearing and refilling
        // jComboBox1 are ignored by its listener.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // izaberi_subjekt_referent takes the current user name from Konekcija.uzmiKorisnika. The
        // IN clause keeps only subjects present in get_uniq_subjekt_knjige_glavna, ordered by
        // subject code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?) " +
                     "WHERE subjekti_id IN  " +
                     "(SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra" ;
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, Konekcija.uzmiKorisnika());
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {                
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Label is "code-name-place", built in the same loop that fills idSubjekt, so the
                // indexes match.
                String nazivSub = rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv")+"-"+rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
                nazivSubjekta = rest.getString("naziv");
                mestoSubjekta = rest.getString("mesto");
            }
            // Needs at least one subject row: on an empty combo, setSelectedIndex(0) throws
            // IllegalArgumentException, which the SQLException handler does not catch.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // The gate opens only after the first selection is made, so that selection does not
            // also fire a reload; accounts are then loaded explicitly below.
            selectujSubjekt = 1;
            idIzbora.clear();
            idIzbora.add(0);
            // jComboBox7 starts with a prompt entry paired with id 0 until a filter button fills
            // it.
            jComboBox7.removeAllItems();
            jComboBox7.addItem("Odaberi Pc, Tm, Obj");
            // Currencies are loaded before accounts, and both run on the same background thread as
            // the subject load.
            napuniSifreValuta();
            napuniKontaSub(izabranSubjekt);
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //Lista objekata
    public void napuniObjekte(int subjektId, String kontoId) {
        // Same reset pattern as napuniProfitneCentre, with "Svi obekti" as the id 0 entry.
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi obekti");
        // Objects with ledger rows for this subject and account, by name.
        String upit = "SELECT objekti.objekti_id, objekti.naziv " +
                        "FROM objekti  WHERE objekti.objekti_id IN  " +
                        "(SELECT knjige_glavna.objekti_id FROM knjige_glavna WHERE knjige_glavna.subjekti_id = "+subjektId+
                        " AND knjige_glavna.konto_id = ? GROUP BY  knjige_glavna.objekti_id ) ORDER BY objekti.naziv";

        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, kontoId);
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
                idIzbora.add(rest.getInt("objekti_id"));
                jComboBox7.addItem(rest.getString("naziv"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    //Lista troskovnih mesta
    public void napuniTroskovnaMesta(int subjektId, String kontoId) {
        // Same reset pattern, with "Sva troškovna mesta" as the id 0 entry.
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Sva troškovna mesta");
        // Cost centres with ledger rows for this subject and account, by name.
        String upit = "SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.naziv " +
                        "FROM troskovnamesta WHERE troskovnamesta.troskovnamesta_id IN  " +
                        "(SELECT knjige_glavna.troskovnamesta_id FROM knjige_glavna WHERE knjige_glavna.subjekti_id = "+subjektId +
                        " AND knjige_glavna.konto_id = ? GROUP BY knjige_glavna.troskovnamesta_id) " +
                        "ORDER BY troskovnamesta.naziv";
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, kontoId);
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
                String itm = rest.getString("naziv");
                idIzbora.add(rest.getInt("troskovnamesta_id"));
                jComboBox7.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //Lista sektora
    public void napuniSektore(int subjektId, String kontoId) {
        // Same reset pattern, with "Svi sektori" as the id 0 entry.
        idIzbora.clear();
        idIzbora.add(0);
        jComboBox7.removeAllItems();
        jComboBox7.addItem("Svi sektori");
        // Sectors with ledger rows for this subject and account, by name.
        String upit = "SELECT sektori.sektori_id, sektori.naziv " +
                        "FROM sektori WHERE sektori.sektori_id IN  " +
                        "(SELECT knjige_glavna.sektori_id FROM knjige_glavna WHERE knjige_glavna.subjekti_id = "+subjektId +
                        " AND knjige_glavna.konto_id = ? GROUP BY knjige_glavna.sektori_id) " +
                        "ORDER BY sektori.naziv";
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, kontoId);
            ResultSet rest = ps.executeQuery();
            while (rest.next()) {
                String itm = rest.getString("naziv");
                idIzbora.add(rest.getInt("sektori_id"));
                jComboBox7.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //Sve valute dinarske i devizne
    public void napuniSifreValuta() {
        // Only currencies that occur in knjige_glavna are listed, labelled "code - mark -
        // country".
        idSifraValuta.clear();
        String upit = " SELECT oznake_valuta.sifra_valute, oznake_valuta.oznaka_valute, oznake_valuta.drzava " +
                       "FROM oznake_valuta WHERE oznake_valuta.sifra_valute IN  " +
                       "(SELECT knjige_glavna.sifra_valute FROM knjige_glavna)";

        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // Tracks whether any row was read, so the placeholder is added only for an empty
            // result.
            boolean imaValuta = false;
            while (rest.next()) {
                String itm =  rest.getString("sifra_valute");
                itm = itm + " - "+rest.getString("oznaka_valute");
                itm = itm + " - "+rest.getString("drzava");
                idSifraValuta.add(rest.getInt("sifra_valute"));
                jComboBox4.addItem(itm);
                imaValuta = true;
            }
            // With no currency found, code 0 is added so that idSifraValuta.get on the selected
            // index still has an entry.
            if (!imaValuta) {
                idSifraValuta.add(0);
                jComboBox4.addItem("0-Nema deviza");
            }

    } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
}
    //Upit za detalj tabele
    public String getUpitDetalj() {
        // Rebuilds the detail query from primKeyDetalj on each call, so the value last given to
        // setPrimKey decides which entry knjige_glavna_detalj_java returns. The text is also kept
        // in upitDetalj.
        upitDetalj = "SELECT o_knjige_glavna_id    as \"Id Transakcije\",o_dokumenta_id               as \"Id Dokumenta\","+
                        "o_subjekti_id                as \"Id Subjekta\",o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","+
                        "o_naziv_dokumenta            as \"Naziv Dokumenta\",o_broj_dokumenta             as \"Broj Dokumenta\","+
                        "o_konto_id                   as \"Id Konto\",o_naziv_konta                as \"Naziv Konta\","+
                        "o_objekti_id                 as \"Id Objekta\",o_naziv_objekta              as \"Naziv Objekta\","+
                        "o_troskovnamesta_id          as \"Id Troskovno Mesto\",o_naziv_trm                  as \"Troskovno Mesto\","+
                        "o_profitni_centri_id         as \"Id Profitni Centar\",o_naziv_profc                as \"Profitni Centar\","+
                        "o_partneri_id                as \"Id Partner\",o_naziv_partnera             as \"Naziv Partnera\","+
                        "o_brojnaloga                 as \"Broj Naloga\",o_datumnaloga                as \"Datum Naloga\","+
                        "o_datumknjizenja             as \"Datum Knjizenja\",o_datumracuna                as \"Datum Racuna\","+
                        "o_protustav                  as \"Proutstav\",o_brojracuna                 as \"Broj Racuna\","+
                        "o_opisknjizenja              as \"Opis Knjizenja\",o_dpo                        as \"DPO\","+
                        "o_valuta                     as \"Valuta\",o_duguje                     as \"Duguje\","+
                        "o_potrazuje                  as \"Potrazuje\",o_duguje_dev                 as \"Duguje Devizno\","+
                        "o_potrazuje_dev              as \"Potrazuje Devizno\",o_kurs                       as \"Kurs\","+
                        "o_devvaluta                  as \"Dev Valuta\"" +
                        "FROM knjige_glavna_detalj_java("+primKeyDetalj+")";

    return upitDetalj;
    }
    /**
     * Stores the key used by getUpitDetalj and shown in the detail tab title; it must be set
     * before prikaziDetalj.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }
    //Udvostrucuje apostrofe za tekst unutar SQL literala
    private static String literal(String tekst) {
        // Doubles each apostrophe for use inside a quoted SQL text, so "O'Neil" becomes "O''Neil".
        // A null input is returned as null, which concatenation writes as "null".
        return tekst == null ? null : tekst.replace("'", "''");
    }
    /**
     * Selects tab 3, titles it with the key, builds the detail view from the detail query and the
     * current header, and puts it into that tab.
     */
    public void prikaziDetalj() {
        jTabbedPane1.setTitleAt(3, "3.Detalj ["+primKeyDetalj+"]");
        jTabbedPane1.setSelectedIndex(3);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(),zaglavlje,KarticaFinansije.class,this);
        jTabbedPane1.setComponentAt(3, iztDetalj);
    }
    
    /**
     * Prints the card: starts an elapsed-time label, collects the selections into report
     * parameters, compiles KarticaFinansije.jrxml, fills it over the application connection and
     * shows it in a viewer.
     */
    public void stampaKartice() {
        try {
            // Two minimum integer digits give "02" for 2 in the timer label.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe.setForeground(Color.red);
            jLabelVremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Updates every second with elapsed mm:ss. After 125000 ms, minutes is 125000 / 60000
            // = 2 and seconds is 5000 / 1000 = 5, shown as "02:05".
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // No initial delay, so the label shows "00:00" at once.
            tim.setInitialDelay(0);
            tim.start();
            // Parsing the masked text fails with ParseException for an unfilled mask such as
            // "__.__.__", which ends the method in the catch below.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            // Report parameters by name. profitnicentar and objekt are fixed at 0, while
            // troskovnomesto and idodabrano both get the jComboBox7 key, and odabrano says which
            // list that key came from.
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("sifravalute", idSifraValuta.get(jComboBox4.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            //Odabrani filter PC, TM i sl.
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("nazivkonta", jComboBox3.getSelectedItem().toString());
            // The template is compiled on every print rather than cached.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansije.jrxml");
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // The report runs its own query over the shared connection using these parameters.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params,
                    Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
            // Reached only after the viewer has been handed the filled report.
            tim.stop();
        } catch (ParseException ex) {Exceptions.printStackTrace(ex);
        } catch (JRException ex) { Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Same flow as stampaKartice, plus the keys chosen in the account dialog, sent as one quoted
     * list in "grupakonta".
     */
    public void stampaKarticeOdabrano() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe.setForeground(Color.red);
            jLabelVremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // Keys chosen in the current seldKonta; after a subject change, that dialog is a new
            // instance.
            grupaKonta = seldKonta.getOdabraniKljucevi();
            String grupaKontaString;
            if (grupaKonta.size() > 0) {
                // Turns the list text into a quoted SQL list. "[2020, 2021]" becomes "('2020,
                // 2021')", then "('2020',' 2021')", then with spaces removed "('2020','2021')". No
                // selection gives an empty string.
                grupaKontaString = grupaKonta.toString().replace("[", "('").replace("]", "')");
                grupaKontaString = grupaKontaString.replace(",", "','");
                grupaKontaString = grupaKontaString.replace(" ", "");
            } else {
                grupaKontaString = "";
            }
            // The built list is also printed to standard output.
            System.out.println(grupaKontaString);
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("sifravalute", idSifraValuta.get(jComboBox4.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            //Odabrani filter PC, TM i sl.
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("nazivkonta", jComboBox3.getSelectedItem().toString());
            // The report receives the list as text.
            params.put("grupakonta", grupaKontaString);
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansijeOdabrano.jrxml");
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params,
                    Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
            tim.stop();
        } catch (ParseException ex) {Exceptions.printStackTrace(ex);
        } catch (JRException ex) { Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Same flow as stampaKartice with KarticaFinansijePartner.jrxml; this report gets no
     * sifravalute parameter.
     */
    public void stampaKarticePartner() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe.setForeground(Color.red);
            jLabelVremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            //Odabrani filter PC, TM i sl.
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("nazivkonta", jComboBox3.getSelectedItem().toString());
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansijePartner.jrxml");
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params,
                    Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
            tim.stop();
        } catch (ParseException ex) {Exceptions.printStackTrace(ex);
        } catch (JRException ex) { Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Prints monthly turnover from KarticaFinansijeMesec.jrxml. Its parameter names differ from
     * the card reports: konto, konnaziv and subnaziv, with no odabrano, idodabrano or sifravalute.
     */
    public void stampaMeseci() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe.setForeground(Color.red);
            jLabelVremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                // If the clock reads earlier than start, the elapsed time is clamped to zero, so
                // the label shows "00:00" and never a negative value.
                if (temp-start < 0) {temp = start;}
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("konto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("konnaziv", jComboBox3.getSelectedItem().toString());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("subnaziv", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivkonta", jComboBox3.getSelectedItem().toString());
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansijeMesec.jrxml");
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params,
                    Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Same flow as stampaKartice with KarticaFinansijeRevizija.jrxml; this report gets no
     * sifravalute parameter.
     */
    public void stampaKarticeRevizija() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeStampe.setForeground(Color.red);
            jLabelVremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            String nazivIzbora = "";
            if (odabrano != 0) {
                nazivIzbora = jComboBox7.getSelectedItem().toString().trim();
            }
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("profitnicentar", 0);
            params.put("objekt", 0);
            params.put("troskovnomesto", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("prvikonto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivtm", nazivIzbora);
            params.put("nazivvr", jComboBox2.getSelectedItem());
            //Odabrani filter PC, TM i sl.
            params.put("odabrano", odabrano);
            params.put("idodabrano", idIzbora.get(jComboBox7.getSelectedIndex()));
            params.put("nazivkonta", jComboBox3.getSelectedItem().toString());
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansijeRevizija.jrxml");
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params,
                    Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
            tim.stop();
        } catch (ParseException ex) {Exceptions.printStackTrace(ex);
        } catch (JRException ex) { Exceptions.printStackTrace(ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton12;
    private javax.swing.JButton jButton13;
    private javax.swing.JButton jButton14;
    private javax.swing.JButton jButton15;
    private javax.swing.JButton jButton16;
    private javax.swing.JButton jButton17;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    /**
     * jComboBox1 holds subjects, jComboBox2 the currency kind, jComboBox3 accounts, jComboBox4
     * currencies and jComboBox7 filter entries. All except jComboBox2 are read by selected index
     * against a parallel id list.
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox4;
    private javax.swing.JComboBox jComboBox7;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    /**
     * Shows elapsed print time, updated by the print methods' timers.
     */
    private javax.swing.JLabel jLabelVremeStampe;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * Shows how many accounts are chosen, reset by napuniKontaSub and set after the account dialog
     * closes.
     */
    private javax.swing.JTextField odabranoKonta;
    // End of variables declaration//GEN-END:variables

}
