/*
 * Builds a Swing panel that shows a subject's open ledger items and their due state by referent,
 * partner, konto, shipping direction and region, either as tables in five tabs or as compiled
 * Jasper reports. Construction lays out the controls and starts a background thread that fills the
 * subject combo and then, in order, the direction, region, referent, partner and konto lists. Item
 * listeners on the subject, referent and partner combos repeat the later steps of that cascade,
 * and the selectuj flags keep programmatic refills from re-entering them. The subject, referent,
 * partner, direction and region combos each have a parallel id list whose index matches the combo
 * index, and the table and report methods, started on new threads by the buttons, read the current
 * selection through those lists. Table methods save the selection in fields that getUpitKartica
 * later reuses, and setPrimKey must be called before prikaziKartica or prikaziDetalj.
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
 * Kreiranje detalja otvorenih stavki
 */
public class StavkeReferent extends JPanel {

    /**
     * Last table built by one of the napuniTabela methods. Each call replaces it and puts it into
     * tab 0, 1 or 2, so only the newest table stays referenced here.
     */
    IzvestajiTabela iztTabela;               // tabela izvestaja
    /**
     * Table built by prikaziKartica from getUpitKartica and shown in tab 3. It is kept apart from
     * iztTabela, so the table whose row produced the key stays in its own tab.
     */
    IzvestajiTabela iztTabelaKartica;        // tabela kartice partnera
    /**
     * Created anew by prikaziDetalj and placed in tab 4 with the query from getUpitDetalj.
     */
    IzvestajiDetalj iztDetalj;               // dijalog za prikazivanje detalja knjizenja
    /**
     * Header text rebuilt by every table method and by prikaziKartica. prikaziDetalj passes
     * whichever value the most recent of those left behind.
     */
    private String zaglavlje;                // predlog zaglavlja  - NIJE DEFINITIVNO JOS
    /**
     * Text of the selected subject item, copied by the table methods and read back by
     * prikaziKartica for its header. It therefore reflects the selection at the last table fill,
     * not the current one.
     */
    private String nazivSubjekta;
    /**
     * While one of these flags is 0, the matching item listener ignores SELECTED events, which
     * addItem and setSelectedIndex fire during a refill. The filling code sets the flag back to 1
     * once the combo and its id list agree again.
     */
    private int selectujSubjekt = 0;         // setuje se da li je izvrseno punjenje combo box za subjekt - da spreci dupliranje
    private int selectujKonto = 0;           // setuje se da li je izvrseno punjenje combo box za konto - da spreci dupliranje
    private int selectujReferent = 0;        // setuje se da li je izvrseno punjenje combo box za referent - da spreci dupliranje
    private int selectujPartner = 0;         // setuje se da li je izvrseno punjenje combo box za partnera - da spreci dupliranje
    /**
     * Id looked up in idSubjekt at the subject combo's index. The cascade passes it to
     * napuniReferente, napuniPartnere and napuniKontaSub.
     */
    private int izabranSubjekt = 0;          // aktivni subjekt
    private String izabranKonto;            // aktivni konto
    /**
     * Partner id chosen during the cascade. It is 0 when napuniPartnere added its placeholder, and
     * it decides which konta napuniKontaSub lists.
     */
    private int izabranPartner;
    /**
     * Referent id taken from idReferent by combo index, 0 for the placeholder row, and passed to
     * napuniPartnere.
     */
    private int izabranReferent;
    private int izabranPravac;               
    private int izabranRegion;   
    /**
     * Rewritten on every getUpitDetalj call from primKeyDetalj, so it matches the key that was set
     * last.
     */
    private String upitDetalj;               // upit za detalj pojedinacne stavke
    /**
     * Rewritten on every getUpitKartica call from primKeyDetalj and the saved selection fields.
     */
    private String upitKartica;
    /**
     * Key set through setPrimKey. getUpitDetalj treats it as a ledger row id, while getUpitKartica
     * and prikaziKartica treat it as a partner id, so its meaning depends on which method is
     * called after it.
     */
    private int primKeyDetalj;                  // primary key za detalj pojedinacne stavke
    private String primKeyKartica;           // primary kez partnera za prikaz kartice
    /**
     * subjektId, partnerId and referentId are snapshots of the combo selections taken when a table
     * is filled. getUpitKartica builds its query from these saved values, not from the combos.
     */
    private int subjektId;
    private int partnerId;
    private int referentId;
    /**
     * Screen bounds of a dialog's graphics configuration. It is overwritten each time a dialog is
     * centred.
     */
    public Rectangle bounds;
    /**
     * Partner key last delivered to setPrimKeyPartner by the partner search.
     */
    private int primKeyPartner;
    /**
     * Date texts copied from the two date fields in dd.MM.yy form. They go into the queries as
     * quoted literals and are reused by getUpitKartica and the kartica header.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * Konto code cut from the selected konto item, which is the text before " [" (an item "204
     * [Kupci]" yields "204"). It is saved for getUpitKartica.
     */
    private String prviKonto;
    /**
     * Shared dialog reused by every partner search. JButton3ActionPerformed puts a new search
     * panel into it each time.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);      // modal dijalog za pronalazenje Partnera
    /**
     * Partner multi-select dialog. napuniPartnere replaces it with a fresh instance on each
     * refill, which also drops any earlier selection.
     */
    SelectujDialog seld = new SelectujDialog(null, true);         // modal selektuj dijalog za imena partnera
    /**
     * Each id list runs parallel to one combo: the id at index i belongs to the item at index i.
     * Every fill clears and refills list and combo together, and placeholder rows get id 0 so the
     * lengths stay equal.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();// primary key za array uniq_subjekti
    /**
     * Parallel to jComboBox3. It holds a single 0 when napuniPartnere found no partner.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();// primary key za partnere
    private ArrayList<Integer> idReferent = new ArrayList<Integer>();
    /**
     * idPravac and idRegion run parallel to jComboBox8 and jComboBox9. After napuniPravce and
     * napuniRegione, index 0 holds id 0 for the all entry that those methods put first.
     */
    private ArrayList<Integer> idPravac = new ArrayList<Integer>();
    private ArrayList<Integer> idRegion = new ArrayList<Integer>();
// lista naziva partnera
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Partner keys selected in seld, copied in by the multi-partner buttons. Its toString form
     * "[12, 15]" is turned into the SQL list text "(12, 15)".
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern matching the ##.##.## mask on both date fields. It formats the
     * initial dates and the text written in jFormattedTextField1LostFocus.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Parsed from the date fields by the print methods and passed to Jasper as the prvidatum and
     * drugidatum parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    // privremenja poruka prilikom promene taba - ispuni se tek kada je selektovana tabela
    String praznostr1 = "Ovde će biti prikazane \notvorene stavke odabranog partnera\nizborom tabele 1 ili duplim klikom na K\n" +
            "- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazano \ndospeće otvorenih stavki \nzbirno za sve referente\nizborom tabele 2" +
            "\n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazano \ndospeće za sve partnere \nizborom tabele 3\ndospeće za odabrane partnere\n" +
            "izborom tabele 4 \n- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazane\notvorene stavke \nduplim klikom na K \n- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazan\ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    /**
     * Placeholder text areas that fill the five tabs until a table replaces them. Only tabela1 is
     * put back, by napuniSubjekte after its load finishes.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JButton jButton18;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    /**
     * jBinit adds type-to-search to jComboBox1, jComboBox2, jComboBox3 and jComboBox7, but not to
     * jComboBox8 and jComboBox9.
     */
    private JComboBox jComboBox1; // Subjekti
    private JComboBox jComboBox2; // Referenti
    private JComboBox jComboBox3; // Partneri  
    private JComboBox jComboBox7; // Konta
    private JComboBox jComboBox8; // Pravci
    private JComboBox jComboBox9; // Regioni
    /**
     * Start and end date inputs. Each gets its own ##.##.## mask and a KontrolaDatuma verifier in
     * jBinit, and their text is sent to the database unchanged.
     */
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    /**
     * Shows elapsed minutes and seconds, updated by a Swing timer, while a print method compiles
     * and fills its report.
     */
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    /**
     * Holds five tabs in fixed order. The methods address them by index 0 to 4 with setComponentAt
     * and setTitleAt.
     */
    private JTabbedPane jTabbedPane1;
    /**
     * Disabled field showing how many partners the multi-partner buttons will use. napuniPartnere
     * resets it to one.
     */
    private JTextField jTextField1;

    /**
     * All setup lives in jBinit. The database load that jBinit starts keeps running after the
     * constructor returns.
     */
    public StavkeReferent() {
        jBinit();
    }

    /**
     * Order matters here. initComponents must run before any use of the combos, date fields or tab
     * pane, and the subject load is started last so the listeners and tabs it touches already
     * exist.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // ovo omogucuje enter, bez ovoga ne radi
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The traversal key set returned by the container cannot be modified, so a copy is
        // extended with Enter and installed back. Enter then moves focus to the next field like
        // Tab.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        initComponents();
        // Lets the user type to jump to a matching item in the subject, referent, partner and
        // konto combos.
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);
        SearchableUtils.installSearchable(jComboBox2);
        // The start date comes from a fixed text parsed with SDF. The end date comes from
        // ParametriNadzor.
        Date prviDatum = null;
        try {
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        // Both dates are formatted back with SDF, so the field text has exactly the six digits and
        // two dots that the mask expects.
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // Each field gets its own MaskFormatter with six digit slots in dd.MM.yy shape and '_'
            // marking empty slots. Overwrite mode makes typing replace digits instead of shifting
            // them.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
        // formate factory za prvi datum
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);

        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        // Selecting all the text means the first key typed replaces the proposed date.
        jFormattedTextField1.selectAll();
        // The verifier checks the text when focus tries to leave. The Enter and focus-lost
        // handlers of this field then read KontrolaDatuma.getDatum() statically.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        // formate factory za drugi datum
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);

        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // dodavanje tabova
        jTabbedPane1.addTab("1.Otvorene stavke", tabela1);
        // Tabs keep the order in which they are added: 0 open items, 1 referent due, 2 partner
        // due, 3 K open items, 4 detail (D). Every setComponentAt and setTitleAt call in this
        // class relies on these indexes.
        jTabbedPane1.addTab("2.Dospeće referenti", tabela2);
        jTabbedPane1.addTab("3.Dospeće partneri", tabela3);
        jTabbedPane1.addTab("K-Otvorene stavke", tabela4);
        jTabbedPane1.addTab("D-Detalj", tabela5);

        // The subject load queries the database, so it runs on a new thread with a platform
        // progress handle. Until it finishes, the panel shows empty combos.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // Progress handle shown by the platform while napuniSubjekte runs. p.finish()
                // removes it.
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
     * Builds the controls, wires each listener to its handler method, and lays everything out in
     * jPanel1 with GroupLayout. Component creation comes first because the listener and layout
     * calls below reference the fields.
     */
    private void initComponents() {//GEN-BEGIN:initComponents


        jPanel1 = new JPanel();
        jComboBox1= new JComboBox();
        jComboBox7= new JComboBox();
        jComboBox3= new JComboBox();
        jComboBox2= new JComboBox();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jButton3 = new JButton();
        jComboBox8= new JComboBox();
        jButton4 = new JButton();
        jTextField1 = new JTextField();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jLabelVremeKonta = new JLabel();
        jButton13 = new JButton();
        jButton14 = new JButton();
        jComboBox9= new JComboBox();
        jButton15 = new JButton();
        jButton16 = new JButton();
        jButton17 = new JButton();
        jButton18 = new JButton();

        // The panel holds only jPanel1, laid out along one line.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // Preferred size of the inner panel that carries both control rows and the tab pane.
        jPanel1.setPreferredSize(new Dimension(703, 317));

        // Selecting a subject starts the referent, partner and konto refill in
        // jComboBox1ItemStateChanged.
        jComboBox1.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        // Selecting a partner refreshes the konto list through JComboBox3StateChanges.
        jComboBox3.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                JComboBox3StateChanges(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        // Pressing Enter in the start-date field and leaving that field both rewrite its text from
        // KontrolaDatuma.
        jFormattedTextField1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        jFormattedTextField1.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);
        // The end-date field's action handler is empty, so only its verifier checks it.
        jFormattedTextField2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jFormattedTextField2ActionPerformed(evt);
            }
        });

        // Buttons using table2.gif fill a table in a tab, buttons using Print.gif build a Jasper
        // report, and buttons using trazi.gif open a dialog.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        // This label, like those of several other buttons, comes from the module's resource bundle
        // through NbBundle rather than from a literal.
        jButton1.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton1.text"));
        jButton1.setToolTipText("Prikaži Dospeće Svi  Partneri");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Print button 3 calls stampaLista, the all-partners due report for the referent.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton2.setText("3");
        jButton2.setToolTipText("Štampanj Dospeće Svi Partneri");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        // Opens the partner search. The chosen partner comes back through setPrimKeyPartner.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        // A referent change refills partners and konta in JcomboBox2StateChanges.
        jComboBox2.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                JcomboBox2StateChanges(evt);
            }
        });
        jComboBox2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        // Opens the multi-select partner dialog and shows the resulting count in jTextField1.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton4.setToolTipText("Odaberi Partnere");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // Display-only counter. Because it is disabled, its text colour is set through
        // setDisabledTextColor.
        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField1.setEnabled(false);

        // Print 4: open items of the chosen partners, or of the combo partner when none are
        // chosen.
        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton5.setText("4");
        jButton5.setToolTipText("Štampaj Odabrane Otvorene Stavke");
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // Table of due amounts for the chosen partners, shown in tab 2.
        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton6.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton6.text"));
        jButton6.setToolTipText("Prikaži Dospeće Odabrani Partneri");
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // Due totals per referent, shown in tab 1.
        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton7.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton7.text"));
        jButton7.setToolTipText("Prikaži Dospeće Svi Referenti");
        jButton7.setMargin(new Insets(0, 0, 0, 0));
        jButton7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        // Open items of the combo partner, shown in tab 0.
        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton8.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton8.text"));
        jButton8.setToolTipText("Prikaži Otvorene Stavke");
        jButton8.setMargin(new Insets(0, 0, 0, 0));
        jButton8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        // Print 1: open items for the referent, using the all-partners group text.
        jButton9.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton9.setText("1");
        jButton9.setToolTipText("Sve Otvorene Stavke Za Referenta");
        jButton9.setMargin(new Insets(0, 0, 0, 0));
        jButton9.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        // Print 2: due report across all referents, which needs no referent or partner.
        jButton10.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton10.setText("2");
        jButton10.setToolTipText("Štampaj Dospeće za Sve Referente");
        jButton10.setMargin(new Insets(0, 0, 0, 0));
        jButton10.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        // Print 5: due report for the chosen partners and the selected shipping direction.
        jButton11.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton11.setText("5");
        jButton11.setToolTipText("<html>Štampaj Dospeće<br>\nodabrani partneri</html>");
        jButton11.setMargin(new Insets(0, 0, 0, 0));
        jButton11.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        // Opens PartnerDetalj for the id behind the partner combo's current item.
        jButton12.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton12.setToolTipText("Detalj partnera");
        jButton12.setMargin(new Insets(0, 0, 0, 0));
        jButton12.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        // Placeholder text until a print method starts its elapsed-time timer.
        jLabelVremeKonta.setText("Vreme");

        // Kartica of the referent's bookings for all partners, shown in tab 2.
        jButton13.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton13.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton13.text"));
        jButton13.setToolTipText("<html>Prikaži Karticu<br>\nza referenta</html>");
        jButton13.setMargin(new Insets(0, 0, 0, 0));
        jButton13.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        // Kartica limited to the chosen partners, shown in tab 2.
        jButton14.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton14.setText(org.openide.util.NbBundle.getMessage(StavkeReferent.class, "StavkeReferent.jButton14.text"));
        jButton14.setToolTipText("<html>Prikaži Karticu<br>\nreferenta za<br>\nOdabrane Partnere</html>");
        jButton14.setMargin(new Insets(0, 0, 0, 0));
        jButton14.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });

        // Print 6: open items filtered by referent, shipping direction and region.
        jButton15.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton15.setText("6");
        jButton15.setToolTipText("<html>Štampaj otvorene stavke<br>\nreferent, pravac, region</html>");
        jButton15.setMargin(new Insets(0, 0, 0, 0));
        jButton15.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });

        // Buttons 7, 8 and 9 repeat the open-item, referent-due and partner-due tables using the
        // _gk database functions.
        jButton16.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton16.setText("7");
        jButton16.setToolTipText("<html>Prikaži stavke<br>\nza referenta GK</html>");
        jButton16.setMargin(new Insets(0, 0, 0, 0));
        jButton16.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });

        jButton17.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton17.setText("8");
        jButton17.setToolTipText("<html>Prikaži dospeće<br>\nza referente GK</html>");
        jButton17.setMargin(new Insets(0, 0, 0, 0));
        jButton17.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton17ActionPerformed(evt);
            }
        });

        jButton18.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton18.setText("9");
        jButton18.setToolTipText("<html>Prikaži dospeće<br>\nza referenta GK</html>");
        jButton18.setMargin(new Insets(0, 0, 0, 0));
        jButton18.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });

        // In the layout calls, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so most
        // combos and fields stay at the widths given. The zero gaps place the controls flush
        // against each other.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, two rows of controls sit above the tab pane. Each row is a sequence of
        // combos, date fields and buttons.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jComboBox3, -2, 259, -2).addGap(0, 0, 0).addComponent(jButton12).addGap(0, 0, 0).addComponent(jButton3).addGap(0, 0, 0).addComponent(jComboBox7, -2, 219, -2)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jComboBox1, -2, 241, -2).addGap(0, 0, 0).addComponent(jComboBox2, -2, 281, -2).addGap(0, 0, 0))).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jComboBox8, -2, 204, -2).addGap(0, 0, 0).addComponent(jButton9).addGap(0, 0, 0).addComponent(jButton8).addGap(0, 0, 0).addComponent(jButton7).addGap(0, 0, 0).addComponent(jButton10).addGap(0, 0, 0).addComponent(jButton1).addGap(0, 0, 0).addComponent(jButton13).addGap(0, 0, 0).addComponent(jButton2).addGap(0, 0, 0).addComponent(jButton4).addGap(0, 0, 0).addComponent(jButton5).addGap(0, 0, 0).addComponent(jButton11).addGap(0, 0, 0).addComponent(jButton16).addGap(0, 0, 0).addComponent(jButton17)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jComboBox9, -2, 202, -2).addGap(0, 0, 0).addComponent(jFormattedTextField1, -2, 72, -2).addGap(0, 0, 0).addComponent(jFormattedTextField2, -2, 71, -2).addGap(0, 0, 0).addComponent(jTextField1, -2, 86, -2).addGap(0, 0, 0).addComponent(jButton6).addGap(0, 0, 0).addComponent(jButton14).addGap(0, 0, 0).addComponent(jButton15).addGap(0, 0, 0).addComponent(jButton18).addGap(0, 0, 0).addComponent(jLabelVremeKonta))).addGap(27, 27, 27)).addComponent(jTabbedPane1)).addGap(0, 0, 0)));
        // Vertically, the tab pane gets a preferred height of 275 and a maximum of 32767
        // (Short.MAX_VALUE). It therefore takes up any extra height while the control rows keep
        // their preferred size.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jComboBox1, -2, -1, -2).addComponent(jComboBox2, -2, -1, -2).addComponent(jComboBox8, -2, -1, -2)).addComponent(jButton8).addComponent(jButton7).addComponent(jButton10).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButton1).addComponent(jButton13)).addComponent(jButton2, -2, 21, -2).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButton5).addComponent(jButton11).addComponent(jButton16).addComponent(jButton17)).addComponent(jButton4).addComponent(jButton9)).addGap(0, 0, 0).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jComboBox7, -2, -1, -2).addComponent(jButton3).addComponent(jComboBox3, -2, -1, -2).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jFormattedTextField1, -2, -1, -2).addComponent(jFormattedTextField2, -2, -1, -2).addComponent(jTextField1, -2, -1, -2).addComponent(jButton6).addComponent(jButton14).addComponent(jButton15).addComponent(jButton18).addComponent(jLabelVremeKonta)).addComponent(jButton12))).addComponent(jComboBox9, GroupLayout.Alignment.TRAILING, -2, -1, -2)).addGap(0, 0, 0).addComponent(jTabbedPane1, -1, 275, 32767).addGap(0, 0, 0)));
        add(jPanel1);//GEN-END:initComponents

    }

    /**
     * Asks for a short or a detailed layout, then fills tab 2 with due amounts for all partners of
     * the referent.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The dialog and the query both run on a new thread. The progress handle marks the work in
        // the platform status area.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                // The literal "(0)" is the partner-group text that the tooltips on these buttons
                // call all partners. It reaches the database function as a quoted string.
                String grupaPartners = "(0)";
                // skrataka ili detaljna tabela dospecka
                Object[] options = {"Skraceno", "Detaljno"};
                // With two custom options, the dialog returns 0 for Skraceno, 1 for Detaljno, and
                // -1 (CLOSED_OPTION) if it is closed. -1 matches no case, so nothing is filled.
                int response = JOptionPane.showOptionDialog(null,
                        "Promet partnera\n",
                        "Prikaz tabele",
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);

                switch (response) {
                    case 0: {
                        napuniTabelu(grupaPartners);
                        break;
                    }
                    case 1: {
                        napuniTabeluDetaljno(grupaPartners);
                        break;
                    }
                }
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * On Enter, the field value is set from the date that KontrolaDatuma.getDatum() returns.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        // dopisi kontrolu datuma
        jFormattedTextField1.setValue(org.alrorex.api.KontrolaDatuma.getDatum());
    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    /**
     * Leaving the start field rewrites its text from KontrolaDatuma.getDatum() formatted with SDF,
     * so the field keeps the dd.MM.yy form that the queries expect. The end field has no such
     * handler.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }//GEN-LAST:event_jFormattedTextField1LostFocus


    /**
     * Runs stampaDospeceReferent on a new thread with the all-partners group text "(0)".
     */
    private void stampaLista(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                String grupaPartners = "(0)";
                stampaDospeceReferent(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Cascade for a new subject: reload the referents and pick the first, reload its partners and
     * pick the first, then reload the konta. The referent and partner flags are 0 during the
     * refill, so the events that addItem and setSelectedIndex fire on jComboBox2 and jComboBox3 do
     * not start cascades of their own.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        // solo aktivacija kada je gotovo setovanje subjekata
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // uzmi id subjekta
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // napuni referente
            selectujReferent = 0;
            selectujPartner = 0;
            StatusDisplayer.getDefault().setStatusText("Referenti...");
            // napuniReferente adds a "Nema referenata" row with id 0 when no referent is found.
            // The combo is therefore empty only if the referent query failed after clearing it.
            napuniReferente(izabranSubjekt);
            // setSelectedIndex(0) needs at least one referent for the chosen subject. With an
            // empty list the partner and konto lists are cleared instead.
            if (jComboBox2.getItemCount() > 0) {
                // uzimamo prvog
                jComboBox2.setSelectedIndex(0);
                // The id is read directly here because the referent listener is off while
                // selectujReferent is 0.
                izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
                // napuni partnere
                StatusDisplayer.getDefault().setStatusText("Partneri...");
                napuniPartnere(izabranSubjekt, izabranReferent);
                // napuniPartnere adds a "Nema partnera" row with id 0 when nothing matches, so
                // index 0 exists unless its query threw.
                jComboBox3.setSelectedIndex(0);
                izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
                // napuni konto
                StatusDisplayer.getDefault().setStatusText("Konta...");
                // The konto combo ends up with the partner's open konta or with the "- [nema
                // konta]" placeholder.
                napuniKontaSub(izabranSubjekt, izabranPartner);
            } else {
                idPartner.clear();
                nazivPartner.clear();
                jComboBox3.removeAllItems();
                jComboBox7.removeAllItems();
                // A fresh SelectujDialog drops any partner keys chosen for the previous subject.
                seld = new SelectujDialog(null, true);
            }
            // izabran partner
            selectujPartner = 1;
            // Listeners are switched back on only after the lists and their id lists match again.
            selectujReferent = 1;
        }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * Shows the partner search in the shared dialog sjd. TraziSifarnikIzvestaji receives this
     * panel and the name "setPrimKeyPartner", which is the public method here that takes the
     * chosen partner key.
     */
    private void JButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // novi prikaz za izveštaje
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", StavkeReferent.class, this, "setPrimKeyPartner");
        // novi prozor dijalog
        sjd.setTitle("Poslovni Partneri");
        // The dialog takes the search panel's preferred size.
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        // Centres the dialog by subtracting half the dialog size from half the screen size. For
        // example, a 1920 by 1080 screen and an 800 by 600 dialog give the corner 560, 240.
        sjd.setLocation(((int) bounds.getWidth()) / 2 - sirina / 2, ((int) bounds.getHeight()) / 2 - visina / 2);

        // The search panel goes on the left side, and the right side is cleared because sjd is
        // reused between searches.
        sjd.setLevo(tsf);
        sjd.setDesno(null);
        sjd.setVisible(true);
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Runs when the user picks another referent after the cascade has set selectujReferent to 1.
     * It reloads that referent's partners, picks the first and reloads its konta, with
     * selectujPartner at 0 meanwhile so the partner listener stays silent.
     */
    private void JcomboBox2StateChanges(ItemEvent evt) {//GEN-FIRST:event_JcomboBox2StateChanges
        // napuni partner samo kad su referenti napunjeni iz baze
        if (selectujReferent == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // uzmi id referenta
            izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
            // napuni partnere zavisno od referenta
            selectujPartner = 0;
            napuniPartnere(izabranSubjekt, izabranReferent);
            // Index 0 exists because napuniPartnere adds a placeholder when the referent has no
            // partner.
            jComboBox3.setSelectedIndex(0);
            izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
            // napuni konto
            napuniKontaSub(izabranSubjekt, izabranPartner);
            // izabran partner
            selectujPartner = 1;


        }
    }//GEN-LAST:event_JcomboBox2StateChanges

    /**
     * A partner change only refreshes the konto list. selectujPartner is 0 while napuniPartnere
     * refills the combo, so refill events do not reach this code.
     */
    private void JComboBox3StateChanges(ItemEvent evt) {//GEN-FIRST:event_JComboBox3StateChanges
        if (selectujPartner == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
            // napuni konto
            napuniKontaSub(izabranSubjekt, izabranPartner);
        }
    }//GEN-LAST:event_JComboBox3StateChanges

    /**
     * Shows the multi-select dialog and reports the selection size. An empty selection shows one,
     * because the multi-partner buttons then fall back to the combo partner.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // otvori dialog selektor
        seld.setVisible(true);
        // The selection size is read as soon as setVisible returns. Red text marks an explicit
        // multi-partner choice and black the single combo partner.
        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }

    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Print 4 with a partner list. The selected keys become the SQL text "(12, 15, 40)" by
     * swapping the brackets of the list's toString; with none selected, the combo partner alone
     * forms "(id)".
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed

        // The dialog's lists are read on the event thread before the worker starts. nazivPartner
        // and grupaPartner now refer to whatever the getters returned.
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    // For keys [12, 15, 40], toString yields "[12, 15, 40]", which becomes "(12,
                    // 15, 40)".
                    grupaPartners = (grupaPartner.toString().replace("[", "(")).replace("]", ")");
                } else {
                    // Fallback to the single partner shown in the partner combo, for example
                    // "(57)".
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampaStavkeReferent(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Same partner-list rule as jButton5ActionPerformed, but this fills the due table in tab 2
     * through napuniTabelu.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed

        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = (grupaPartner.toString().replace("[", "(")).replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                napuniTabelu(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();


    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Fills tab 1 with due totals per referent. Only subject, konto and dates are needed.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed


        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Referenti, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Referenti...");
                napuniTabeluReferenti();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Fills tab 0 with open items for the combo partner, or with a due list when the combo shows
     * the id-0 placeholder.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed


        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvorene stavke, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");
                napuniTabeluStavke();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Print 1: stampaStavkeReferent for the selected referent with the all-partners text "(0)".
     */
    private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed


        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                String grupaPartners = "(0)";
                stampaStavkeReferent(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Print 5: due report for the partner list, built as in jButton5ActionPerformed.
     */
    private void jButton11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed

        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = (grupaPartner.toString().replace("[", "(")).replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampaDospeceReferent(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton11ActionPerformed

    /**
     * Opens partner details for the combo's partner id. With the "Nema partnera" placeholder, this
     * id is 0.
     */
    private void jButton12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        new PartnerDetalj(partnerId);


    }//GEN-LAST:event_jButton12ActionPerformed

    private void jComboBox2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox2ActionPerformed
    }//GEN-LAST:event_jComboBox2ActionPerformed

    private void jFormattedTextField2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jFormattedTextField2ActionPerformed
    }//GEN-LAST:event_jFormattedTextField2ActionPerformed

    /**
     * Print 2: stampaDospece, which needs only subject, konto and dates.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed



        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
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
    }//GEN-LAST:event_jButton10ActionPerformed

    /**
     * Kartica for the referent with the all-partners text "(0)", shown in tab 2.
     */
    private void jButton13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                napuniTabeluReferenti(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton13ActionPerformed

    /**
     * Kartica for the partner list, built as in jButton5ActionPerformed.
     */
    private void jButton14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed

        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kartica odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Kartica...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = (grupaPartner.toString().replace("[", "(")).replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                napuniTabeluReferenti(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton14ActionPerformed

    /**
     * Print 6: stampaStavkeReferentPravac, which adds the direction and region ids. Id 0 is the
     * all entry.
     */
    private void jButton15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                String grupaPartners = "(0)";
                stampaStavkeReferentPravac(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton15ActionPerformed

    /**
     * Table 7: napuniTabeluStavkeReferent, the _gk form of napuniTabeluStavke.
     */
    private void jButton16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton16ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvorene stavke, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");
                napuniTabeluStavkeReferent();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton16ActionPerformed

    /**
     * Table 8: referent due totals from the _gk function, shown in tab 1.
     */
    private void jButton17ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton17ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Referenti, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Referenti...");
                napuniTabeluReferentiDospece();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();



    }//GEN-LAST:event_jButton17ActionPerformed

    /**
     * Table 9: partner due table from dospece_referent_gk for all partners, shown in tab 2.
     */
    private void jButton18ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton18ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                napuniTabeluDospeceReferent(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton18ActionPerformed

    // pun tabelu sa brojem dana za svakog partnera
    // grupaPartners moze biti 0 ili lista partnera
    public void napuniTabelu(String grupaPartners) {
        // Fills tab 2 with due amounts per partner from dospece_referent_java. It first shows a
        // running timer in the tab, then copies the selection into fields, builds the query and
        // column settings, and swaps the finished IzvestajiTabela in for the timer. grupaPartners
        // is inserted verbatim between quotes.
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");

        // timer
        PostaviTimer pst = new PostaviTimer();
        // The timer component from getPoruka stands in the tab while IzvestajiTabela is being
        // built. It is stopped once the table replaces it.
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(2, "3.Dospeće[" + jComboBox2.getSelectedItem() + "]");
        // Tab 2 shows the timer and is selected at once, so the user sees progress before the
        // query starts.
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);

        // Each id is read from its parallel list at the combo's selected index. The values stay in
        // fields for getUpitKartica.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // The field text is used as typed, in dd.MM.yy form, and becomes the fifth and sixth
        // quoted arguments of the function.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        // Direction id from idPravac, where 0 is the "Svi Pravci" entry.
        int pravac = idPravac.get(jComboBox8.getSelectedIndex());

        // The function arguments are, in order: subject id, konto code, referent id, partner group
        // text, start date, end date and direction id. With button 1 the group argument is '(0)';
        // with two chosen partners it is, for example, '(12, 15)'.
        String query = "SELECT " +
                "o_id_partner      as \"Id\"," +
                "o_partneri_sifra         as \"Šifra\"," +
                "o_kratak_naziv           as \"Naziv\"," +
                "o_mesto                  as \"Mesto\"," +
                "o_adresa                 as \"Adresa\"," +
                "o_pib_partnera           as \"Pib\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_obaveza-o_pretplata    as \"Razlika\"," +
                "o_kasni                  as \"Kasni\"," +
                "o_kartica                as \"K\" " +
                "FROM dospece_referent_java(" + subjektId +
                ",'" + prviKonto +
                "'," + referentId +
                ",'" + grupaPartners +
                "','" + pocetniDatum +
                "','" + krajnjiDatum +
                "'," + pravac + ") ORDER BY o_kratak_naziv";

        // zbir has one flag per selected column, eleven here, in the same order as the SELECT
        // list. The flags are handed to IzvestajiTabela with the query.
        Boolean[] zbir = {false, false, false, false, true, false, true, true, true, false, false}; // ovo promeniti u Vektor
        // razlika pairs a column with two others. "6,7" sits at index 8, the Razlika column, and
        // names columns 6 and 7, Obaveza and Pretplata, whose difference the query returns there.
        String[] razlika = {"", "", "", "", "", "", "", "", "6,7", "", ""}; // ovo promeniti u vektor
        zaglavlje = "Dospece " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece [" + jComboBox3.getSelectedItem().toString() + "]";
        // Column 0 holds the partner id. Together with klasaDetalj, it tells IzvestajiTabela which
        // value and which class to use for row details.
        int[] pozicijaPkey = {0}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
        String[] klasaDetalj = {"api.PartnerDetalj"};
        // The report template and spreadsheet template paths are handed to the table along with
        // the query.
        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartnerReferent.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        // Replaces the timer component with the finished table. Tab 2 was already selected above,
        // so the table appears at once.
        jTabbedPane1.setComponentAt(2, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // pun tabelu sa brojem dana za svakog partnera, detaljno
    // grupaPartners moze biti 0 ili lista partnera
    public void napuniTabeluDetaljno(String grupaPartners) {
        // Detailed form of napuniTabelu, using the same function and arguments. It has sixteen
        // columns, adding Pbroj, Vlasnik, MatBr, Jmbg and Tel, and uses a different report
        // template.
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");

        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(2, "3.Dospeće[" + jComboBox2.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        int pravac = idPravac.get(jComboBox8.getSelectedIndex());

        String query = "SELECT " +
                "o_id_partner      as \"Id\"," +
                "o_partneri_sifra         as \"Šifra\"," +
                "o_kratak_naziv           as \"Naziv\"," +
                "o_postanski_broj         as \"Pbroj\"," +
                "o_mesto                  as \"Mesto\"," +
                "o_adresa                 as \"Adresa\"," +
                "o_pib_partnera           as \"Pib\"," +
                "o_vlasnik                as \"Vlasnik\"," +
                "o_maticnibroj            as \"MatBr\"," +
                "o_jmbg                   as \"Jmbg\"," +
                "o_telefon                as \"Tel\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_obaveza-o_pretplata    as \"Razlika\"," +
                "o_kasni                  as \"Kasni\"," +
                "o_kartica                as \"K\" " +
                "FROM dospece_referent_java(" + subjektId +
                ",'" + prviKonto +
                "'," + referentId +
                ",'" + grupaPartners +
                "','" + pocetniDatum +
                "','" + krajnjiDatum +
                "'," + pravac + ") ORDER BY o_kratak_naziv";

        // Sixteen flags for sixteen columns. "11,12" at index 13 ties Razlika to Obaveza and
        // Pretplata, which moved right because of the extra columns.
        Boolean[] zbir = {false, false, false, false, true, false, false, false, false, false, false, true, true, true, false, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "", "", "", "", "", "", "", "", "", "11,12", "", ""}; // ovo promeniti u vektor
        zaglavlje = "Dospece " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece [" + jComboBox3.getSelectedItem().toString() + "]";
        int[] pozicijaPkey = {0}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
        String[] klasaDetalj = {"api.PartnerDetalj"};
        // Detailed report template; the spreadsheet template is the same one napuniTabelu uses.
        String jasperFile = "report/templates/partneri/DospecePartnerDetaljJTable.jrxml";
        String xslFile = "xsl/DospecePartnerReferent.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // referenti svi skupi
    public void napuniTabeluReferenti() {

        // Fills tab 1 with due totals per referent from dospece_referenti_java. That function
        // takes only subject, konto and dates, so the referent and partner combos play no part.
        StatusDisplayer.getDefault().setStatusText("Dispeće referenti - tabela");
        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(1, "2.Dospeće referenti[" + jComboBox7.getSelectedItem() + "]");
        // The timer replaces whatever tab 1 held until the referent table is ready.
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));

        // Four arguments: subject id, konto code, and the start and end date texts.
        String query = "SELECT " +
                "o_referenti_id           as \"Id\"," +
                "o_ime_referenta          as \"Ime i Prezime\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_obaveza-o_pretplata    as \"Razlika\"," +
                "o_kasni                  as \"Kasni\" " +
                "FROM dospece_referenti_java (" + subjektId +
                ",'" + prviKonto +
                "','" + pocetniDatum +
                "','" + krajnjiDatum + "') ORDER BY o_ime_referenta";

        // Six flags for six columns. "2,3" at index 4 links Razlika to Obaveza and Pretplata.
        Boolean[] zbir = {false, true, true, true, true, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "2,3", ""}; // ovo promeniti u vektor
        zaglavlje = "Dospece-Referenti " + jComboBox1.getSelectedItem().toString() + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece-Referent [" + jComboBox7.getSelectedItem().toString() + "]";
        // Referent rows pass 99 and an empty class name, where partner tables pass column 0 and
        // PartnerDetalj.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/ReferentJTable.jrxml";
        String xslFile = "xsl/Referenti.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        // postavi taj sloj
        jTabbedPane1.setComponentAt(1, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // otvorene stavke za odabranog partnera
    public void napuniTabeluStavke() {

        // Fills tab 0. With a real partner, it lists that partner's open items. When the combo
        // holds the "Nema partnera" placeholder, whose id is 0, it lists the referent's partners
        // with a nonzero balance instead.
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");
        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(0, "1.Otvorene satavke [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // A single partner still goes in list form, for example "(57)", because the function takes
        // the group text.
        String grupaPartners = "(" + partnerId + ")";
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // partnerId is 0 only for the placeholder row that napuniPartnere adds when the referent
        // has no partner.
        if (partnerId != 0) {
            // otvorene_stavke_referent_partner_java takes subject, konto, referent, partner group
            // text and both dates. Rows are ordered by Valuta.
            String query = "SELECT " +
                    "o_knjige_glavna_id as \"Id\"," +
                    "o_brojracuna             As \"Račun\"," +
                    "o_datumknjizenja         as \"Datum\"," +
                    "o_dpo                    as \"DPO\"," +
                    "o_valuta                 as \"Valuta\"," +
                    "o_vrstadokumenta         as \"VD\"," +
                    "o_opisknjizenja          as \"Opis\"," +
                    "o_obaveza                as \"Obaveza\"," +
                    "o_pretplata              as \"Pretplata\"," +
                    "o_ukupno                 as \"Ukupno\"," +
                    "o_kasni                  as \"Kasni\"," +
                    "o_detalj                 as \"D\" " +
                    "FROM otvorene_stavke_referent_partner_java(" + subjektId +
                    ",'" + prviKonto +
                    "'," + referentId +
                    ",'" + grupaPartners +
                    "','" + pocetniDatum +
                    "','" + krajnjiDatum + "') ORDER BY o_valuta";

            Boolean[] zbir = {false, false, false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
            // Twelve columns. "7,8" at index 9 ties Ukupno to Obaveza and Pretplata.
            String[] razlika = {"", "", "", "", "", "", "", "", "", "7,8", "", ""}; // ovo promeniti u vektor
            zaglavlje = "Otvorene-Stavke " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPartner: " + jComboBox3.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
            String zaglTab = "Otvorene Stavke [" + jComboBox3.getSelectedItem().toString() + "]";
            int[] pozicijaPkey = {0};
            String[] klasaDetalj = {"api.PartnerDetalj"};
            String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
            String xslFile = "xsl/OtvoreneStavkeReferent.xls";
            // aktiviranje konstruktora klase
            iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                    xslFile);
        } else {
            // In this branch, dospece_referent_java gets six arguments, with the partner id
            // unquoted and no direction. The WHERE clause keeps rows whose Obaveza minus Pretplata
            // is not zero.
            String query = "SELECT " +
                    "o_id_partner    as \"Id\"," +
                    "o_partneri_sifra         as \"Šifra\"," +
                    "o_kratak_naziv           as \"Naziv\"," +
                    "o_mesto                  as \"Mesto\"," +
                    "o_adresa                 as \"Adresa\"," +
                    "o_obaveza                as \"Obaveza\"," +
                    "o_pretplata              as \"Pretplata\"," +
                    "o_obaveza-o_pretplata    as \"Razlika\"," +
                    "o_kasni                  as \"Kasni\"," +
                    "o_kartica                as \"K\" " +
                    "FROM dospece_referent_java(" + subjektId +
                    ",'" + prviKonto +
                    "'," + referentId +
                    "," + partnerId +
                    ",'" + pocetniDatum +
                    "','" + krajnjiDatum + "') WHERE o_obaveza-o_pretplata <> 0 ORDER BY o_kratak_naziv";

            Boolean[] zbir = {false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
            // Ten columns. "5,6" at index 7 ties Razlika to Obaveza and Pretplata.
            String[] razlika = {"", "", "", "", "", "", "", "5,6", "", ""}; // ovo promeniti u vektor
            zaglavlje = "Dospece-Referent " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
            String zaglTab = "Dospece-Referent [" + jComboBox7.getSelectedItem().toString() + "]";
            int[] pozicijaPkey = {0}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
            String[] klasaDetalj = {"api.PartnerDetalj"};
            String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
            String xslFile = "xsl/DospecePartnerReferent.xls";
            // aktiviranje konstruktora klase
            iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                    xslFile);
        }
        // postavi taj sloj
        jTabbedPane1.setComponentAt(0, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // kartica referenta za odabrane partnere
    public void napuniTabeluReferenti(String grupaPartners) {
        // Fills tab 2 with kartica rows, each with Duguje and Potražuje per booking, for the
        // referent and the partner group text, from kartica_referent_partneri_java.
        StatusDisplayer.getDefault().setStatusText("Kartica partnera - tabela");
        // timer

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // prikazi timer
        jTabbedPane1.setTitleAt(2, "3.Kartica[" + jComboBox2.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // The konto code is the text before " [": "204 [Kupci]" gives "204", and the placeholder
        // "- [nema konta]" gives "-". Every item napuniKontaSub adds contains " [", so indexOf
        // does not return -1 for them.
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Rows carry both the ledger id in column 0 and the partner id in column 1, and are
        // ordered by partner name.
        String query = "SELECT " +
                "o_knjige_glavna_id as \"Id\"," +
                "o_partneri_id             as \"Idp\"," +
                "o_sif_part                as \"Šifra\"," +
                "o_naz_part                as \"Naziv\"," +
                "o_mes_part                as \"Mesto\"," +
                "o_datumknjizenja          as \"Datum\"," +
                "o_dpo                     as \"Dpo\"," +
                "o_valuta                  as \"Valuta\"," +
                "o_opisknjizenja           as \"Opis\"," +
                "o_duguje                  as \"Duguje\"," +
                "o_potrazuje               as \"Potražuje\"," +
                "o_detalj                  as \"D\" " +
                "FROM kartica_referent_partneri_java(" + subjektId +
                ",'" + prviKonto +
                "'," + referentId +
                ",'" + grupaPartners +
                "','" + pocetniDatum +
                "','" + krajnjiDatum + "') ORDER BY o_naz_part";

        // Twelve flags. razlika is all empty because this table has no difference column.
        Boolean[] zbir = {false, false, false, false, false, false, false, false, true, true, true, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "", "", "", "", "", "", "", ""}; // ovo promeniti u vektor
        zaglavlje = "Kartica " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Kartica [" + jComboBox3.getSelectedItem().toString() + "]";
        // Column 1, Idp, holds the partner id used for details. Column 0 holds the ledger row id.
        int[] pozicijaPkey = {1}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/KarticaReferentJTable.jrxml";
        String xslFile = "xsl/KarticaReferentPartner.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);

        // postavi taj sloj
        jTabbedPane1.setComponentAt(2, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // dospece referenta po stavkama 
    public void stampaStavkeReferent(String grupaPartners) {
        // Compiles StavkeReferent.jrxml, fills it over the shared connection with subject, konto,
        // referent, partner group and dates, and shows it in a viewer while a timer displays
        // elapsed time. The other print methods follow the same pattern with other templates and
        // parameters.
        try {
            // ispis timera
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits turn 5 into 05 for the mm:ss display.
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new java.awt.Font("Tahoma", 0, 12));
            // A Swing timer fires every 1000 ms on the event thread. start is captured from the
            // enclosing method.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Splits the elapsed time into minutes and seconds. 125000 ms gives 2 minutes,
                    // and 125000 % 60000 = 5000 gives 5 seconds, shown as 02:05.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            // A zero initial delay writes 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();


            // The template is read as a stream through RetreiveFileStream and compiled below on
            // every call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/StavkeReferent.jrxml");

            // The date texts are parsed with the same dd.MM.yy pattern as SDF. A text that does
            // not parse ends in the ParseException handler, and no report is shown.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            // Parameters are looked up by name when the report fills: subjekt, konto, referent,
            // partner, prvidatum, drugidatum, SUBREPORT_DIR and LOGO_DIR.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            // Same konto cut as in the table methods: the text before " [" of the selected item.
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))));
            params.put("referent", idReferent.get(jComboBox2.getSelectedIndex()));
            // partner receives the group text, for example "(0)" or "(12, 15)", not a list object.
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            // Jasper print putanja do podizvestaja
            String subreport = org.alrorex.api.RetreiveFileStream.getSubReport("report/templates/subreport/");
            // The subreport and logo directories are resolved at run time through getSubReport and
            // passed as parameters.
            params.put("SUBREPORT_DIR", subreport);
            // source za logo
            String logoDir = org.alrorex.api.RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            // compileReport turns the jrxml into a JasperReport, and fillReport runs its query on
            // the connection from Konekcija with these parameters.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            org.alrorex.api.PogledStampaJasper psj = new org.alrorex.api.PogledStampaJasper();
            // PogledStampaJasper shows the viewer. The timer is stopped after this call returns.
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // dospece referenta za odabrane partnere i pravac otpreme
    public void stampaDospeceReferent(String grupaPartners) {
        // Prints DospeceReferent.jrxml for the partner group and the selected direction. Unlike
        // stampaStavkeReferent, it passes no subreport or logo directory.
        try {
            // ispis timera
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospeceReferent.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            // Direction id, where 0 is the "Svi Pravci" entry.
            int pravac = idPravac.get(jComboBox8.getSelectedIndex());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))));
            params.put("referent", idReferent.get(jComboBox2.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("pravac", pravac);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // dospece referenta po pravcima otpreme 
    public void stampaStavkeReferentPravac(String grupaPartners) {
        // Prints StavkeReferentPravac.jrxml with the direction and region ids added to the
        // stampaStavkeReferent parameters. Either id can be 0, the all entry placed first in its
        // list.
        try {
            // ispis timera
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new java.awt.Font("Tahoma", 0, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/StavkeReferentPravac.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))));
            params.put("referent", idReferent.get(jComboBox2.getSelectedIndex()));
            params.put("pravac", idPravac.get(jComboBox8.getSelectedIndex()));
            params.put("region", idRegion.get(jComboBox9.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            // Jasper print putanja do podizvestaja
            String subreport = org.alrorex.api.RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            // source za logo
            String logoDir = org.alrorex.api.RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            org.alrorex.api.PogledStampaJasper psj = new org.alrorex.api.PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // promena konta kada se izabere jedan partner
    public void napuniKontaSub(int subjektId, int partnerId) {
        // Lists konta with analitika > 0 that still have a nonzero ostatak for this subject and
        // partner, as "konto_id [naziv]" items. No id list is kept: the table and print methods
        // recover the code by cutting the text before " [", so this format must stay.
        String upit = " SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                "FROM kontni_plan  WHERE kontni_plan.konto_id IN " +
                " (SELECT DISTINCT knjige_glavna.konto_id " +
                "FROM knjige_glavna, kontni_plan WHERE " +
                "knjige_glavna.subjekti_id = " + subjektId +
                " AND knjige_glavna.konto_id = kontni_plan.konto_id " +
                "AND kontni_plan.analitika > 0 AND knjige_glavna.ostatak <> 0 AND knjige_glavna.partneri_id = " + partnerId + " ) " +
                "ORDER BY kontni_plan.konto_id";
        try {
            // jComboBox7 has no item listener, so clearing and refilling it needs no guard flag.
            jComboBox7.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // Records whether any row came back, which decides whether the placeholder is added.
            int imaKonta = 0;
            while (rest.next()) {
                imaKonta = 1;
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
            if (imaKonta == 0) {
                // The placeholder keeps the "konto_id [naziv]" form with "-" as its code, so the
                // methods that take the text before " [" read "-", which matches no konto.
                jComboBox7.addItem("- [nema konta]");
            }
        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // napunjava referenti combo
    public void napuniReferente(int subjektId) {
        // Fills the referent combo and idReferent for a subject. When parameter SVI_REFE equals 1,
        // it lists every referent linked to a partner with an open balance in the subject. Any
        // other value lists only referents whose naziv equals the logged-in user.
        Integer intReferenti = ParametriNadzor.getIntegerVrednost("SVI_REFE");
        String upit = "";
        // Svi se vide
        if (intReferenti == 1) {
            // Finds partners with a nonzero ostatak on an analytic konto in this subject, then the
            // referents linked to them in referenti_partneri, sorted by surname.
            upit = " SELECT referenti.referenti_id, referenti.naziv, referenti.prezime, referenti.ime" +
                    " FROM  referenti WHERE referenti.referenti_id IN " +
                    "( SELECT DISTINCT  referenti_partneri.referenti_id " +
                    "FROM referenti_partneri WHERE referenti_partneri.partneri_id IN " +
                    "( SELECT DISTINCT knjige_glavna.partneri_id FROM knjige_glavna, kontni_plan " +
                    "WHERE knjige_glavna.konto_id = kontni_plan.konto_id " +
                    "AND knjige_glavna.subjekti_id = " + subjektId + " AND kontni_plan.analitika > 0  AND knjige_glavna.ostatak <> 0)) ORDER BY referenti.prezime";
        } else {
            // vidi svoje parnere aktivnog referenta
            upit = " SELECT referenti.referenti_id, referenti.naziv, referenti.prezime, referenti.ime" +
                    " FROM  referenti WHERE referenti.referenti_id IN " +
                    "( SELECT DISTINCT  referenti_partneri.referenti_id " +
                    "FROM referenti_partneri WHERE referenti_partneri.partneri_id IN " +
                    "( SELECT DISTINCT knjige_glavna.partneri_id FROM knjige_glavna, kontni_plan " +
                    "WHERE knjige_glavna.konto_id = kontni_plan.konto_id " +
                    "AND knjige_glavna.subjekti_id = " + subjektId + " AND referenti.naziv = ?" +
                    " AND kontni_plan.analitika > 0  AND knjige_glavna.ostatak <> 0)) ORDER BY referenti.prezime";
        }
        System.out.println(upit);


        try {
            // idReferent and the combo are cleared together so their indexes stay paired.
            idReferent.clear();
            jComboBox2.removeAllItems();
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // Only the restricted query contains the ? placeholder, so the user name is bound only
            // in that case.
            if (intReferenti != 1) {
                // ime aktivnog korisnika kao parametar upita
                pstmt.setString(1, Konekcija.uzmiKorisnika());
            }
            ResultSet rest = pstmt.executeQuery();
            int imareferenata = 0;
            while (rest.next()) {
                imareferenata = 1;
                idReferent.add(rest.getInt("referenti_id"));
                // Label parts are joined with "-" and nulls are skipped. Naziv null, prezime X and
                // ime Y give "-X-Y"; naziv N alone gives "N".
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
            if (imareferenata == 0) {
                // The placeholder keeps one id for its one item, id 0, so index 0 is valid after a
                // successful query.
                idReferent.add(0);
                jComboBox2.addItem("Nema referenata");
            }

        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // napunjava Pravce otpreme combo
    public void napuniPravce() {

        // Fills jComboBox8 and idPravac with id 0 "Svi Pravci" first, then every direction sorted
        // by name.
        String upit = " SELECT pravci_otpreme.pravci_otpreme_id, pravci_otpreme.naziv" +
                " FROM  pravci_otpreme ORDER BY pravci_otpreme.naziv";

        try {
            idPravac.clear();
            jComboBox8.removeAllItems();
            idPravac.add(0);
            jComboBox8.addItem("Svi Pravci");
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(" SELECT pravci_otpreme.pravci_otpreme_id, pravci_otpreme.naziv"
                    + " FROM  pravci_otpreme ORDER BY pravci_otpreme.naziv");
            while (rest.next()) {
                // A null name still adds an empty item, so ids and items stay aligned.
                idPravac.add(rest.getInt("pravci_otpreme_id"));
                String red = "";
                if (rest.getString("naziv") != null) {
                    red = red.concat(rest.getString("naziv"));
                }
                jComboBox8.addItem(red);
            }

        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // napunjava Regiona combo
    public void napuniRegione() {

        // Fills jComboBox9 and idRegion the same way as napuniPravce, with id 0 "Svi Regioni"
        // first.
        String upit = " SELECT regioni.regioni_id, regioni.naziv" +
                " FROM  regioni ORDER BY regioni.naziv";
        try {
            idRegion.clear();
            jComboBox9.removeAllItems();
            idRegion.add(0);
            jComboBox9.addItem("Svi Regioni");
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(" SELECT regioni.regioni_id, regioni.naziv"
                    + " FROM  regioni ORDER BY regioni.naziv");
            while (rest.next()) {
                idRegion.add(rest.getInt("regioni_id"));
                String red = "";
                if (rest.getString("naziv") != null) {
                    red = red.concat(rest.getString("naziv"));
                }
                // A null region name still adds an empty item, keeping idRegion aligned with the
                // combo.
                jComboBox9.addItem(red);
            }

        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // promena partnera kada se promeni referent
    public void napuniPartnere(int subjektId, int referentId) {
        // Reloads a referent's partners within one subject: those linked to the referent that have
        // a nonzero ostatak on an analytic konto. idPartner, nazivPartner and the combo are
        // emptied together first, and callers keep selectujPartner at 0 so the clearing does not
        // trigger the partner listener.
        idPartner.clear();
        nazivPartner.clear();
        jComboBox3.removeAllItems();
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto " +
                "FROM partneri WHERE partneri.partneri_id IN " +
                " (SELECT DISTINCT knjige_glavna.partneri_id " +
                "FROM knjige_glavna,kontni_plan, referenti_partneri WHERE " +
                "knjige_glavna.subjekti_id = " + subjektId +
                " AND knjige_glavna.konto_id = kontni_plan.konto_id" +
                " AND knjige_glavna.partneri_id = referenti_partneri.partneri_id" +
                " AND referenti_partneri.referenti_id = " + referentId +
                " AND kontni_plan.analitika > 0 AND knjige_glavna.ostatak <> 0) " +
                "ORDER BY partneri.kratak_naziv";
        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            int imaPartnera = 0;
            while (rest.next()) {
                imaPartnera = 1;
                idPartner.add(rest.getInt("partneri_id"));
                // A null place becomes an empty string, so the item reads "name []" rather than
                // "name [null]".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
            if (imaPartnera == 0) {
                // Placeholder with id 0 when nothing matched. napuniTabeluStavke checks for this
                // 0.
                idPartner.add(0);
                jComboBox3.addItem("Nema partnera");
            }

            // The counter goes back to one because the new dialog below starts with nothing
            // selected.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
            // Names and keys are copied into fresh arrays of the lists' current sizes for the new
            // dialog.
            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);
            // selektuj dialog
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            // novi prozor dijalog
            seld.setTitle("Partneri");
            // The dialog is sized to its preferred size and centred on the screen the same way as
            // sjd.
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation(((int) bounds.getWidth()) / 2 - sirina / 2, ((int) bounds.getHeight()) / 2 - visina / 2);


        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // napunjava subjekte combo, zatim pravce, regione, referente, partnere i konta
    public void napuniSubjekte() {

        // timer
        PostaviTimer pst = new PostaviTimer();
        // Loads the subjects the user may see, then runs the whole cascade once. A timer occupies
        // tab 0 while it runs, and tabela1 is put back at the end.
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setComponentAt(0, pst.getPoruka());

        // selectujSubjekt stays 0 while items are added. The first addItem selects its item and
        // fires a SELECTED event, which jComboBox1ItemStateChanged must ignore.
        selectujSubjekt = 0;
        // prvo oslobodi sve moguce zauzece
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // izaberi_subjekt_referent receives the user name as its only parameter. Only subjects
        // also returned by get_uniq_subjekt_knjige_glavna are kept.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?) WHERE subjekti_id IN " +
                " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setString(1, Konekcija.uzmiKorisnika());
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // The label is sifra-naziv-mesto, for example "12-Name-Place".
                String nazivSub = rest.getInt("subjekti_sifra") + "-" +
                        rest.getString("naziv") +
                        "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // The subject flag is still 0 here, so any event from this call is ignored, and the id
            // is read directly.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // From here on, subject changes run the cascade in the listener. The referent and
            // partner listeners stay off until the first referent and partner are loaded.
            selectujSubjekt = 1;
            selectujReferent = 0;
            selectujPartner = 0;
            // napuni referente
            StatusDisplayer.getDefault().setStatusText("Referenti...");
            // napuni Pravce 
            napuniPravce();
            // napuni Regione 
            napuniRegione();
            // napuni Referente 
            napuniReferente(izabranSubjekt);
            // Same steps as in jComboBox1ItemStateChanged, skipped when the referent query left
            // the combo empty.
            if (jComboBox2.getItemCount() > 0) {
                jComboBox2.setSelectedIndex(0);
                // uzmi id referenta
                izabranReferent = idReferent.get(jComboBox2.getSelectedIndex());
                StatusDisplayer.getDefault().setStatusText("Partneri...");
                // napuni partnere
                napuniPartnere(izabranSubjekt, izabranReferent);
                // uzmi partnera
                jComboBox3.setSelectedIndex(0);
                izabranPartner = idPartner.get(jComboBox3.getSelectedIndex());
                // napuni konto
                StatusDisplayer.getDefault().setStatusText("Konta...");
                // Konta for the first partner, or the "- [nema konta]" placeholder, complete the
                // initial selection.
                napuniKontaSub(izabranSubjekt, izabranPartner);
            }
            // izabran partner
            selectujReferent = 1;
            selectujPartner = 1;
        } catch (SQLException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
        // stopira timer
        pst.zaustaviTimer();
        // The placeholder text goes back into tab 0 once the lists are loaded.
        jTabbedPane1.setComponentAt(0, tabela1);

    }

    // upit za otvorene stavke odabranog partnera
    public String getUpitKartica() {

        // primKeyDetalj is read here as a partner id and wrapped as the group text, so 57 gives
        // "(57)". Subject, konto, referent and dates are the values saved by the last table fill,
        // so a table must have been filled first.
        String grupaPartners = "(" + primKeyDetalj + ")";
        upitKartica = "SELECT o_knjige_glavna_id as \"Id\"," +
                "o_brojracuna             As \"Račun\"," +
                "o_datumknjizenja         as \"Datum\"," +
                "o_dpo                    as \"DPO\"," +
                "o_valuta                 as \"Valuta\"," +
                "o_vrstadokumenta         as \"VD\"," +
                "o_opisknjizenja          as \"Opis\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_ukupno                 as \"Ukupno\"," +
                "o_kasni                  as \"Kasni\"," +
                "o_detalj                 as \"D\" " +
                "FROM otvorene_stavke_referent_partner_java(" + subjektId +
                ",'" + prviKonto +
                "'," + referentId +
                ",'" + grupaPartners +
                "','" + pocetniDatum +
                "','" + krajnjiDatum + "') ORDER BY o_valuta";
        return upitKartica;
    }

    // prikazuje otvorene stavke odabranog partnera
    public void prikaziKartica() {

        // timer
        PostaviTimer pst = new PostaviTimer();
        // Fills tab 3 with the open items of the partner whose id setPrimKey stored. The header
        // parts come from a lookup in partneri and the query from getUpitKartica.
        pst.postaviTimer();
        StatusDisplayer.getDefault().setStatusText("Kartica - tabela");
        // prikazi timer
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(3);

        Boolean[] zbir = {false, false, false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "", "", "", "", "", "7,8", "", ""}; // ovo promeniti u vektor
        // 99 and an empty class name are passed, as in the referent tables, instead of a partner
        // column and PartnerDetalj.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Looks up the partner's code, short name, place and PIB for the header and the tab
            // title.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The header reuses nazivSubjekta and the date texts from the last table fill, but reads
        // the konto combo as it is now.
        zaglavlje = "OtvoreneStavke " + nazivSubjekta + " - Konto: " + jComboBox7.getSelectedItem().toString() + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        // The tab title carries the partner's short name.
        jTabbedPane1.setTitleAt(3, "K-Kartica [" + naTab + "]");
        jTabbedPane1.setComponentAt(3, iztTabelaKartica);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // upit za detalj pojedinacne stavke
    public String getUpitDetalj() {

        // Query for every column of one ledger row from knjige_glavna_detalj_java, with
        // primKeyDetalj used as a ledger id.
        upitDetalj = "SELECT " +
                "o_knjige_glavna_id    as \"Id Transakcije\"," +
                "o_dokumenta_id               as \"Id Dokumenta\"," +
                "o_subjekti_id                as \"Id Subjekta\"," +
                "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\"," +
                "o_naziv_dokumenta            as \"Naziv Dokumenta\"," +
                "o_broj_dokumenta             as \"Broj Dokumenta\"," +
                "o_konto_id                   as \"Id Konto\"," +
                "o_naziv_konta                as \"Naziv Konta\"," +
                "o_objekti_id                 as \"Id Objekta\"," +
                "o_naziv_objekta              as \"Naziv Objekta\"," +
                "o_troskovnamesta_id          as \"Id Troskovno Mesto\"," +
                "o_naziv_trm                  as \"Troskovno Mesto\"," +
                "o_profitni_centri_id         as \"Id Profitni Centar\"," +
                "o_naziv_profc                as \"Profitni Centar\"," +
                "o_partneri_id                as \"Id Partner\"," +
                "o_naziv_partnera             as \"Naziv Partnera\"," +
                "o_brojnaloga                 as \"Broj Naloga\"," +
                "o_datumnaloga                as \"Datum Naloga\"," +
                "o_datumknjizenja             as \"Datum Knjizenja\"," +
                "o_datumracuna                as \"Datum Racuna\"," +
                "o_protustav                  as \"Proutstav\"," +
                "o_brojracuna                 as \"Broj Racuna\"," +
                "o_opisknjizenja              as \"Opis Knjizenja\"," +
                "o_dpo                        as \"DPO\"," +
                "o_valuta                     as \"Valuta\"," +
                "o_duguje                     as \"Duguje\"," +
                "o_potrazuje                  as \"Potrazuje\"," +
                "o_duguje_dev                 as \"Duguje Devizno\"," +
                "o_potrazuje_dev              as \"Potrazuje Devizno\"," +
                "o_kurs                       as \"Kurs\"," +
                "o_devvaluta                  as \"Dev Valuta\"," +
                "o_ostatak                    as \"Ostatak\"," +
                "o_oznaka_avans               as \"Oznaka Avans\"" +
                "FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";
        return upitDetalj;
    }

    /**
     * Stores the key for the next getUpitDetalj, getUpitKartica or prikaziKartica call, so it must
     * be called before them.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    // prikazuje detalj pojedinacne stavke knjizenja
    public void prikaziDetalj() {

        // timer
        PostaviTimer pst = new PostaviTimer();
        // Shows the detail of the row whose id setPrimKey stored in tab 4, titled with that id,
        // using the last header text.
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setTitleAt(4, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(4);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, StavkeReferent.class, this);
        // postavi taj sloj
        jTabbedPane1.setComponentAt(4, iztDetalj);
        // stopira timer
        pst.zaustaviTimer();
    }

    // Setuje ID partnera posle dobijanja poruke iz tabele
    public void setPrimKeyPartner(int primkey) {
        // Receives the key chosen in the partner search. If the id is in idPartner, the combo
        // moves to it, which fires the partner listener and reloads the konta when the index
        // changes; otherwise a message says the partner is not in the list.
        primKeyPartner = primkey;
        // indexOf on the Integer list compares by value after autoboxing primkey.
        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u listi...");
        }

        SwingUtilities.windowForComponent(sjd).dispose();
    }

    /**
     * Prints DospeceReferenti.jrxml for all referents, passing only subjekt, konto and the two
     * dates. The timer and viewer steps are the same as in stampaStavkeReferent.
     */
    public void stampaDospece() {
        try {
            // ispis timera
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new java.awt.Font("Tahoma", 0, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospeceReferenti.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            org.alrorex.api.PogledStampaJasper psj = new org.alrorex.api.PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // tabela za referenta
    public void napuniTabeluStavkeReferent() {

        // Same as napuniTabeluStavke but with the _gk functions:
        // otvorene_stavke_referent_partner_gk for a real partner and dospece_referent_gk for the
        // id-0 placeholder.
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");
        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(0, "1.Otvorene satavke [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        String grupaPartners = "(" + partnerId + ")";
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))); 
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // partnerId 0 means the "Nema partnera" placeholder, as in napuniTabeluStavke.
        if (partnerId != 0) {
            // Same columns and ordering as the open-item query in napuniTabeluStavke, read from
            // the _gk function.
            String query = "SELECT " +
                    "o_knjige_glavna_id as \"Id\"," +
                    "o_brojracuna             As \"Račun\"," +
                    "o_datumknjizenja         as \"Datum\"," +
                    "o_dpo                    as \"DPO\"," +
                    "o_valuta                 as \"Valuta\"," +
                    "o_vrstadokumenta         as \"VD\"," +
                    "o_opisknjizenja          as \"Opis\"," +
                    "o_obaveza                as \"Obaveza\"," +
                    "o_pretplata              as \"Pretplata\"," +
                    "o_ukupno                 as \"Ukupno\"," +
                    "o_kasni                  as \"Kasni\"," +
                    "o_detalj                 as \"D\" " +
                    "FROM otvorene_stavke_referent_partner_gk(" + subjektId +
                    ",'" + prviKonto +
                    "'," + referentId +
                    ",'" + grupaPartners +
                    "','" + pocetniDatum +
                    "','" + krajnjiDatum + "') ORDER BY o_valuta";

            Boolean[] zbir = {false, false, false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
            String[] razlika = {"", "", "", "", "", "", "", "", "", "7,8", "", ""}; // ovo promeniti u vektor
            zaglavlje = "Otvorene-Stavke " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPartner: " + jComboBox3.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
            String zaglTab = "Otvorene Stavke [" + jComboBox3.getSelectedItem().toString() + "]";
            int[] pozicijaPkey = {0};
            String[] klasaDetalj = {"api.PartnerDetalj"};
            String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
            String xslFile = "xsl/OtvoreneStavkeReferent.xls";
            // aktiviranje konstruktora klase
            iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                    xslFile);
        } else {
            // Here dospece_referent_gk takes six arguments, with the partner id unquoted and no
            // direction, and keeps rows with a nonzero difference.
            String query = "SELECT " +
                    "o_id_partner    as \"Id\"," +
                    "o_partneri_sifra         as \"Šifra\"," +
                    "o_kratak_naziv           as \"Naziv\"," +
                    "o_mesto                  as \"Mesto\"," +
                    "o_adresa                 as \"Adresa\"," +
                    "o_obaveza                as \"Obaveza\"," +
                    "o_pretplata              as \"Pretplata\"," +
                    "o_obaveza-o_pretplata    as \"Razlika\"," +
                    "o_kasni                  as \"Kasni\"," +
                    "o_kartica                as \"K\" " +
                    "FROM dospece_referent_gk(" + subjektId +
                    ",'" + prviKonto +
                    "'," + referentId +
                    "," + partnerId +
                    ",'" + pocetniDatum +
                    "','" + krajnjiDatum + "') WHERE o_obaveza-o_pretplata <> 0 ORDER BY o_kratak_naziv";

            Boolean[] zbir = {false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
            String[] razlika = {"", "", "", "", "", "", "", "5,6", "", ""}; // ovo promeniti u vektor
            zaglavlje = "Dospece-Referent " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
            String zaglTab = "Dospece-Referent [" + jComboBox7.getSelectedItem().toString() + "]";
            int[] pozicijaPkey = {0}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
            String[] klasaDetalj = {"api.PartnerDetalj"};
            String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
            String xslFile = "xsl/DospecePartnerReferent.xls";
            // aktiviranje konstruktora klase
            iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                    xslFile);
        }
        // postavi taj sloj
        jTabbedPane1.setComponentAt(0, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // dospece za sve referente iz glavne knjige
    public void napuniTabeluReferentiDospece() {

        // Fills tab 1 with due totals per referent from dospece_referenti_gk, with the same
        // columns and settings as napuniTabeluReferenti.
        StatusDisplayer.getDefault().setStatusText("Dispeće referenti - tabela");
        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(1, "2.Dospeće referenti[" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" [")));

        String query = "SELECT " +
                "o_referenti_id           as \"Id\"," +
                "o_ime_referenta          as \"Ime i Prezime\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_obaveza-o_pretplata    as \"Razlika\"," +
                "o_kasni                  as \"Kasni\" " +
                "FROM dospece_referenti_gk (" + subjektId +
                ",'" + prviKonto +
                "','" + pocetniDatum +
                "','" + krajnjiDatum + "') ORDER BY o_ime_referenta";

        Boolean[] zbir = {false, true, true, true, true, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "2,3", ""}; // ovo promeniti u vektor
        zaglavlje = "Dospece-Referenti " + jComboBox1.getSelectedItem().toString() + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece-Referent [" + jComboBox7.getSelectedItem().toString() + "]";
        // 99 and an empty class name, as in napuniTabeluReferenti, instead of the partner column
        // and PartnerDetalj.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/ReferentJTable.jrxml";
        String xslFile = "xsl/Referenti.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        // postavi taj sloj
        jTabbedPane1.setComponentAt(1, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // pun tabelu sa brojem dana za svakog partnera svih faktura
    // grupaPartners moze biti 0 ili lista partnera
    public void napuniTabeluDospeceReferent(String grupaPartners) {
        // Fills tab 2 with due amounts per partner from dospece_referent_gk. It uses the same
        // seven arguments as napuniTabelu: subject, konto, referent, quoted group text, two date
        // texts and direction.
        StatusDisplayer.getDefault().setStatusText("Dispeće partnera - tabela");

        // timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // prikazi timer
        jTabbedPane1.setTitleAt(2, "3.Dospeće[" + jComboBox2.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // prvi konto je glavni konto od ponudjenog u combo box-u
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, (jComboBox7.getSelectedItem().toString().indexOf(" ["))); 
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        int pravac = idPravac.get(jComboBox8.getSelectedIndex());

        String query = "SELECT " +
                "o_id_partner      as \"Id\"," +
                "o_partneri_sifra         as \"Šifra\"," +
                "o_kratak_naziv           as \"Naziv\"," +
                "o_mesto                  as \"Mesto\"," +
                "o_adresa                 as \"Adresa\"," +
                "o_obaveza                as \"Obaveza\"," +
                "o_pretplata              as \"Pretplata\"," +
                "o_obaveza-o_pretplata    as \"Razlika\"," +
                "o_kasni                  as \"Kasni\"," +
                "o_kartica                as \"K\" " +
                "FROM dospece_referent_gk(" + subjektId +
                ",'" + prviKonto +
                "'," + referentId +
                ",'" + grupaPartners +
                "','" + pocetniDatum +
                "','" + krajnjiDatum +
                "'," + pravac + ") ORDER BY o_kratak_naziv";

        // Ten columns without Pib. "5,6" at index 7 ties Razlika to Obaveza and Pretplata.
        Boolean[] zbir = {false, false, false, false, true, true, true, true, false, false}; // ovo promeniti u Vektor
        String[] razlika = {"", "", "", "", "", "", "", "5,6", "", ""}; // ovo promeniti u vektor
        zaglavlje = "Dospece " + nazivSubjekta + "\nKonto: " + jComboBox7.getSelectedItem().toString() + "\nReferent: " + jComboBox2.getSelectedItem().toString() + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        String zaglTab = "Dospece [" + jComboBox3.getSelectedItem().toString() + "]";
        int[] pozicijaPkey = {0}; // ispisuje Id partnera koji se koristi kao parametar u klasi Detalj
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartnerReferent.xls";
        // aktiviranje konstruktora klase
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkeReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile,
                xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);
        // stopira timer
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
}
