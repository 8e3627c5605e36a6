/*
 * Builds a Swing panel that reports supplier and customer balances for one subject and one
 * referent over a date period, then lets the user open a single partner's open items and a single
 * ledger transaction. The constructor builds the form and sets up two masked date fields and three
 * placeholder tabs. A background thread then fills the subject combo, and that fill in turn fills
 * the referent combo for the first subject. Button 1 runs napuniTabelu on a new thread. It copies
 * the combo selections and the date texts into fields that getUpitKartica, prikaziKartica and
 * prikaziDetalj read later, together with the key given to setPrimKey. The print button fills a
 * JasperReports template with the same selections while a timer shows elapsed time.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.AWTKeyStroke;
import java.awt.Color;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

public class DobavljacKupacReferent extends JPanel {

    /**
     * Definicija globalnih promenljivih
     */
    IzvestajiTabela iztTabela; // Tabela za prikaz
    IzvestajiTabela iztTabelaKartica; // Tabela za prikaz kartice
    IzvestajiDetalj iztDetalj; // Panel za prikaz detalja transakcije
    private String zaglavlje; // Zaglavlje za prikaz izvestaja
    private String nazivSubjekta;
    private String nazivReferenta;
    /**
     * Set to 0 while napuniSubjekte clears and refills the subject combo, and set to 1 only after
     * the first subject and its referents are loaded, so the item listener can tell a refill from
     * a user selection.
     */
    private int selectujSubjekt = 0; // Promenljiva koja reguliše okidanje događaja za
    // odabir Subjekta
    private String upitDetalj; // Metoda getUpitDetalj() vraća upit za panel Detalj
    private String upitKartica;
    /**
     * Set only through setPrimKey. getUpitKartica and the header query in prikaziKartica use it as
     * a partner id, while getUpitDetalj uses it as a transaction id, so its meaning depends on
     * which view is opened next.
     */
    private int primKeyDetalj; // Varijabla za primarni kljuc
    /**
     * Written by napuniTabelu from the subject combo and reused by getUpitKartica, so the
     * open-items view always uses the subject of the last table load rather than the current combo
     * selection.
     */
    private int subjektId; // držimo Id Subjekta
    /**
     * Id of the subject at index 0 after napuniSubjekte; this is the value passed to
     * napuniReferente.
     */
    private int izabranSubjekt = 0; // Sadrži Id izabranog Subjekta iz padajuće liste
    /**
     * Lowered to 0 around the referent refill in napuniSubjekte and raised to 1 once the first
     * referent is selected.
     */
    private int selectujReferent = 0;
    private int referentId;
    public Rectangle bounds; // dimenzije prozora
    /**
     * Kept as raw field text in dd.MM.yy form, for example "01.01.00", and pasted directly into
     * the table and open-items queries and into the headers.
     */
    private String pocetniDatum; // pocetni Datum koji se postavlja u metodi napuniTabelu
    private String krajnjiDatum; // krajnji Datum koji se postavlja u metodi napuniTabelu
    SifarniciJDialog sjd = new SifarniciJDialog(null, true); // dijalog za šifarnike
    /**
     * Parallel to the items of jComboBox1: the combo item at index i belongs to the subject id at
     * index i. The list and the combo are always cleared and refilled together.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Parallel to the items of jComboBox2 in the same way; napuniReferente clears both before it
     * adds rows.
     */
    private ArrayList<Integer> idReferent = new ArrayList<Integer>();
    /**
     * Uses a two-digit year, so "01.01.00" is resolved to a century by SimpleDateFormat's window
     * around the current date. The same pattern is used to parse and to format both date fields.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Both dates are parsed from the date fields in stampa and passed to the report as parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts that sit in the three tabs until napuniTabelu, prikaziKartica and
     * prikaziDetalj replace them at indexes 0, 1 and 2.
     */
    String praznostr1 = "Ovde će biti prikazana \n"
            + "tabela dobavljača-kupaca\n"
            + "izborom tabele\n"
            + "- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan \n"
            + "kartica partnera\n"
            + "duplim klikom na K \n"
            + "- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazan \n"
            + "detalj kartice \n"
            + "duplim klikom na D \n"
            + "- - - - - - - - -\n";
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);

    /**
     * Konstruktor klase
     */
    public DobavljacKupacReferent() {
        // All setup happens here, including the background load of the subject and referent
        // combos, so the combos can still be empty for a short time after construction.
        jBinit(); // inicijalizacija komponenti

    }
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;

    /**
     * Metoda inicijalizacije komponenti
     */
    private void jBinit() {


        // Podesavamo ProgresBar 
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);


        // Enter takođe prebacuje fokus na sledeću komponentu
        Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The traversal set is copied into a new HashSet before Enter is added, and the copy is
        // then installed as the panel's forward keys. Tab keeps working alongside Enter.
        Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        // Must run before any of the code below, because the combos, date fields and tabbed pane
        // are only created in initComponents.
        initComponents(); // Kreiramo komponente


        // Lets the user type into either combo to jump to a matching item, which helps with long
        // subject and referent lists.
        SearchableUtils.installSearchable(jComboBox1);
        SearchableUtils.installSearchable(jComboBox2);


        Date prviDatum = null;
        try {

                // Fixed default start date for the period. If parsing fails, only the stack trace
                // is printed.
                prviDatum = SDF.parse("01.01.00");

        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The default end date comes from ParametriNadzor. Both dates are formatted back with SDF
        // so the field texts match the mask.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();


        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);


        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // Mask of six digits with two dots, shown with '_' placeholders and typed in overwrite
            // mode. Each field gets its own formatter instance, because a Swing formatter is
            // installed on one text field at a time.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);

        } catch (ParseException ex) {
            Logger.getLogger(DobavljacKupacReferent.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // The text is set after the formatter factory so it is held to the mask. selectAll lets
        // the first keystroke replace the whole default date.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // Field 1's Enter and focus-loss handlers later take their value from
        // KontrolaDatuma.getDatum(), so this verifier and those handlers work as a pair.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Dodajemo panele Tabovima
        jTabbedPane1.addTab("1.Tabela", tabela1);
        jTabbedPane1.addTab("K-Otvorene stavke", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);



        // The subject and referent load runs on a separate thread, so construction does not wait
        // for the database. A NetBeans progress handle is shown while it runs.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke", clb);
                p.start();

                // Popunjavamo Kombo Box
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                napuniSubjekte();

                // Finishes the handle once napuniSubjekte returns, whether it loaded rows, found
                // no subjects, or logged an SQLException.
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
    private void initComponents() {

        // Creates the widgets and connects their listeners to the handler methods below. The
        // GroupLayout puts the two combos on the left, the date fields and buttons to their right,
        // and the tabbed pane underneath.
        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jLabelVremeKonta = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Only field 1 reacts to Enter and to focus loss. Field 2 relies on its mask and verifier
        // alone.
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

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        // The icons are loaded from the classpath next to this class.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("Prikaži Tabelu");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("Štampani Dokument");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jLabelVremeKonta.setText("Vreme");

        jComboBox2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox2ItemStateChanged(evt);
            }
        });

        // Horizontally, the combos are stacked at 231 px. Beside them the date fields sit at 76
        // and 71 px above the print button, table button and time label, and the tabbed pane spans
        // the full width below. All gaps are zero.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton2)
                                .addGap(0, 0, 0)
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jLabelVremeKonta)))
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
                        .addGap(0, 0, 0))))
        );
        // Vertically, the first row holds the subject combo, the buttons and the label. The second
        // row holds the dates and the referent combo, and the tabbed pane takes the remaining
        // height, 266 px preferred.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton1)
                        .addComponent(jLabelVremeKonta)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // The single inner panel is added to this panel, whose BoxLayout along the line axis lets
        // it stretch.
        add(jPanel1);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click starts a new thread that loads the table. A caught SQLException is printed,
        // and the progress handle is still finished afterwards.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavlja\u010d kupac, \u041e\u010ditavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");
                try {
                    // Poziva metod za prikaz Tabele  
                    napuniTabelu();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();



    }



    /*
     * Na akciju u polju postavlja datum iz KontrolaDatuma
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {
        // On Enter, the field value is replaced by the date currently held by KontrolaDatuma.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {
        // Rewrites the field in dd.MM.yy form; for example, a date of 5 March 2024 becomes
        // "05.03.24".
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    private void stampaLista(java.awt.event.ActionEvent evt) {
        // Printing runs on its own thread with a progress handle, in the same way as the table
        // load.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavlja\u010d kupac, \u041e\u010ditavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");

                stampa();

                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }

    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {

        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
        }
    }

    private void jComboBox2ItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Metoda za popunjavanje Tabele. Parametri:
     *
     * subjektId, referentId = Id Subjekta i Referenta izabranih u
     * JComboBox-ovima
     *
     * pocetniDatum, krajnjiDatum = period iz polja za datum
     *
     * zaglavlje= je naziv izvestaja
     *
     * zbir[] = je niz, čije su vrednosti true or false. Ako je niz true znači
     * da će se na kolonama koje imaju true prikazivati zbir
     *
     * razlika[] = niz kojim se definišu koje kolone koristi za računanje
     * razlike.
     *
     * pozicijaPkey[] = parametar koji određuje kolonu koja skriva primarni ključ
     *
     * klasaDetalj[] = sadrzi naziv klase za prikaz detalja
     *
     * jasperFile = sadrzi naziv šablona za stampu
     *
     * xslFile = sadrzi naziv šablona za eksport
     */
    public void napuniTabelu() throws SQLException {
        // Every run rebuilds tab 0 from the current combo selections and date texts, and stores
        // them in fields for the drill-down methods.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");

        // Pokreni Timer
        PostaviTimer pst = new PostaviTimer();
        // The PostaviTimer message component fills tab 0 while the table is built. It is swapped
        // out for the table and the timer is stopped at the end.
        pst.postaviTimer();

        jTabbedPane1.setTitleAt(0, "1.Tabela [" + jComboBox1.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // Maps combo indexes to database ids through the parallel lists. Both combos must have a
        // selection, because with none getSelectedIndex returns -1 and the list lookup throws
        // IndexOutOfBoundsException.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        referentId = idReferent.get(jComboBox2.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        nazivReferenta = (String) jComboBox2.getSelectedItem();

        // Calls the set-returning function with the subject id, the referent id and the two date
        // texts in quotes. For example, subject 3, referent 7 and dates "01.01.00" and "31.12.24"
        // give dobavljac_kupac_referent_java(3,7,'01.01.00','31.12.24').
        String query =
                "SELECT o_partneri_id  as \"Id\","
                + "o_sifra              as \"Šifra\","
                + "o_naziv              as \"Naziv\","
                + "o_mesto              as \"Mesto\","
                + "o_konto_dob          as \"KontoD\","
                + "o_iznos_dob          as \"IznosD\","
                + "o_konto_kup          as \"KontoK\","
                + "o_iznos_kup          as \"IznosK\","
                + "o_razlika            as \"Razlika\","
                + "o_kartica            as \"K\""
                + " FROM dobavljac_kupac_referent_java("
                + subjektId
                + ","
                + referentId
                + ",'"
                + pocetniDatum
                + "','"
                + krajnjiDatum
                + "') ORDER BY o_naziv";

        // Three-line header made of the subject, the referent and the period, reused by
        // prikaziDetalj unless prikaziKartica has replaced it in the meantime.
        zaglavlje = ("Dobavljac-Kupac " + nazivSubjekta) + "\n" + "Referent " + nazivReferenta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;

        // One flag per selected column, ten in all, with sums turned on at positions 3, 5, 7 and
        // 8. Every entry starts as false so none is left null.
        Boolean[] zbir = new Boolean[10];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[5] = true;
        zbir[7] = true;
        zbir[8] = true;
        // Stavljamo za kolonu 8 da se vrši RAZLIKA kolona 5 i 7
        String[] razlika = new String[10];
        // Every entry gets an empty string, so only position 8 carries a difference rule; in the
        // SELECT order, positions 5 and 7 are IznosD and IznosK.
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[8] = "5,7";
        // The key column is position 0, which is the "Id" column holding the partner id.
        int[] pozicijaPkey = {0};

        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DobavljacKupacJTable.jrxml";
        String xslFile = "xsl/DobavljacKupac.xls";

        // The table component gets the query, header, column rules, detail class name and template
        // paths, together with this panel, and then replaces the timer message in tab 0.
        iztTabela = new IzvestajiTabela(query, zaglavlje, DobavljacKupacReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();




        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");


    }

    /**
     * Metoda koja puni JCombobox subjektima, a zatim JCombobox referentima
     * prvog subjekta
     */
    public void napuniSubjekte() {
        // The flag is lowered first, and the combo and id list are cleared together so indexes
        // stay aligned during the refill.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // Lists the subjects returned for the current user, limited to ids from
        // get_uniq_subjekt_knjige_glavna and ordered by subject code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( ? ) "
                + "WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The user value is bound as a string through String.valueOf.
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // The item text is code, name and place joined by dashes; for example, code 12,
                // name "Alfa" and place "Novi Sad" give "12-Alfa-Novi Sad".
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // With no subjects, the method returns with the subject combo empty, the referent
            // combo untouched and both flags left at their earlier values.
            if (idSubjekt.isEmpty()) {
                return;
            }
            jComboBox1.setSelectedIndex(0);

            // Takes the id of the first subject through the parallel list.
            izabranSubjekt = idSubjekt.get((Integer) jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
            selectujReferent = 0;
            org.openide.awt.StatusDisplayer.getDefault().setStatusText("Referenti...");
            napuniReferente(izabranSubjekt);
            // An empty combo would reject setSelectedIndex(0), so the first referent is selected
            // only when at least one exists.
            if (jComboBox2.getItemCount() > 0) {
                jComboBox2.setSelectedIndex(0);
            }
            selectujReferent = 1;
        } catch (SQLException ex) {
            Logger.getLogger(DobavljacKupacReferent.class.getName()).log(Level.SEVERE,
                    null, ex);
        }

    }

    /**
     * Generisanje upita za otvorene stavke partnera na osnovu Primarnog ključa
     * primKeyDetalj
     */
    public String getUpitKartica() {

        // Wraps the single partner id in parentheses, so 45 becomes "(45)". It is passed to the
        // function as quoted text.
        String grupaPartners = "(" + primKeyDetalj + ")";

        // Uses the subject and period stored by the last napuniTabelu run. The query is also kept
        // in upitKartica.
        upitKartica = "SELECT o_knjige_glavna_id as \"Id\","
                + "o_konto_id      as \"Konto\","
                + "o_naziv         as \"Naziv\","
                + "o_brojracuna    as \"Račun\","
                + "o_datumknjizenja as \"Datum\","
                + "o_dpo            as \"DPO\","
                + "o_valuta         as \"Valuta\","
                + "o_opisknjizenja  as \"Opis\","
                + "o_obaveza        as \"Obaveza\","
                + "o_pretplata      as \"Pretplata\","
                + "o_ukupno         as \"Ukupno\","
                + "o_kasni          as \"Kas\","
                + "o_detalj         as \"D\""
                + " FROM otvorene_stavke_partner_java("
                + subjektId
                + ",'"
                + grupaPartners
                + "','"
                + pocetniDatum
                + "','"
                + krajnjiDatum
                + "')";

        return upitKartica;
    }

    /**
     * Metoda za prikaz kartice, u metodi getUpitKartica() generišemo upit
     * koji se prosleđuje klasi IzvestajiTabela
     */
    public void prikaziKartica() {
        // Pokreni Timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Kartica - tabela");

        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        // Thirteen flags, one per column selected in getUpitKartica, with sums at positions 7 to
        // 10.
        Boolean[] zbir = new Boolean[13];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;

        // Stavljamo za kolonu 10 da se vrši RAZLIKA kolona 8 i 9
        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        razlika[10] = "8,9";
        int[] pozicijaPkey = {99};

        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/PartnerKontoJTable.jrxml";
        String xslFile = "xsl/PartnerKonto.xls";

        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;

        String naTab = null;

        // Looks up the partner's code, short name, place and tax id for the header and the tab
        // title.
        java.sql.Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib "
                    + "FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Only the first row is used. With no matching partner, both header lines and the tab
            // title stay null, and string concatenation prints them as "null".
            if (rset.next()) {

                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // This replaces the shared header, so a later prikaziDetalj call shows the open-items
        // header instead of the table header.
        zaglavlje = ("Otvorene stavke " + nazivSubjekta) + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\n" + "Period: " + pocetniDatum + "-" + krajnjiDatum;

        // getUpitKartica is called here so the query picks up the primKeyDetalj set just before.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, DobavljacKupacReferent.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setTitleAt(1, "K-Otvorene stavke [" + naTab + "]");

        jTabbedPane1.setComponentAt(1, iztTabelaKartica);
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");


    }

    /**
     * Generisanje upita za panel Detalj. Primary key se postavlja metodom
     * setPrimKey()
     *
     * Metoda getUpitDetalj() ima pristup promenljivoj primKeyDetalj.
     */
    public String getUpitDetalj() {

        // Passes the transaction key as the only argument, so a key of 1001 gives
        // knjige_glavna_detalj_java(1001). The query is also kept in upitDetalj.
        upitDetalj =
                "SELECT o_knjige_glavna_id    as \"Id Transakcije\","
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
                + "o_devvaluta                  as \"Dev Valuta\","
                + "o_ostatak                    as \"Ostatak\","
                + "o_oznaka_avans               as \"Oznaka Avans\""
                + "FROM knjige_glavna_detalj_java("
                + primKeyDetalj
                + ")";

        return upitDetalj;
    }

    // Metoda koja prihvata vred. primkey-a. Ova promenljiva ide u metode za formiranje
    // upita za kartice i panel Detalj-a (getUpitKartica(), getUpitDetalj())
    public void setPrimKey(int primKey) {
        // Must be called before prikaziKartica or prikaziDetalj, because both build their queries
        // from this value.
        primKeyDetalj = primKey;
    }

    /**
     * Formiramo tabelu u  DETALJ panelu ispod Kartice
     */
    public void prikaziDetalj() {
        // Pokreni Timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // Shows the timer message in tab 2 with the key in the title. It then builds the detail
        // view with the current shared header and swaps it in.
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, DobavljacKupacReferent.class, this);

        jTabbedPane1.setComponentAt(2, iztDetalj);
        pst.zaustaviTimer();
    }// end method prikazi Detalj

    /**
     * The parameter hides the field of the same name, so loading referents never changes the
     * subject used by the table queries.
     */
    public void napuniReferente(int subjektId) {

        // Selects referents linked through referenti_partneri to partners with ledger rows for the
        // subject, on accounts with analitika above zero and a nonzero ostatak, ordered by
        // surname.
        String upit = " SELECT "
                + "referenti.referenti_id, "
                + "referenti.naziv, "
                + "referenti.prezime, "
                + "referenti.ime "
                + "FROM  "
                + "referenti "
                + "WHERE "
                + "referenti.referenti_id IN ( "
                + "SELECT DISTINCT "
                + " referenti_partneri.referenti_id "
                + "FROM "
                + "referenti_partneri "
                + "WHERE "
                + "referenti_partneri.partneri_id IN ( "
                + "SELECT DISTINCT "
                + "knjige_glavna.partneri_id "
                + "FROM "
                + "knjige_glavna, "
                + "kontni_plan "
                + "WHERE "
                + "knjige_glavna.konto_id = kontni_plan.konto_id AND "
                + "knjige_glavna.subjekti_id = "
                + subjektId
                + " AND "
                + "kontni_plan.analitika > 0  AND "
                + "knjige_glavna.ostatak <> 0)) "
                + "ORDER BY referenti.prezime";
        try {
            // The list and the combo are cleared together, so the indexes stay paired even if the
            // query then fails.
            idReferent.clear();
            jComboBox2.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(
                    upit);
            while (rest.next()) {
                idReferent.add(rest.getInt("referenti_id"));
                // Joins the non-null parts with dashes, and the dash is added before prezime and
                // ime even when naziv is null. For example, null, "A" and "B" give "-A-B".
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
            Logger.getLogger(StavkeReferent.class.getName()).log(Level.SEVERE,
                    null, ex);
        }
    }

    /**
     * Štampa izveštaja dobavljač-kupac po referentu preko JasperReports-a;
     * za vreme pripreme na labeli se prikazuje proteklo vreme.
     */
    public void stampa() {
        // The start time is taken once and is final so the timer listener can compute elapsed time
        // from it.
        final long start = System.currentTimeMillis();
        try {
            final NumberFormat format = NumberFormat.getNumberInstance();
            // Uses at least two integer digits, so 125000 ms gives 2 minutes and 5 seconds, shown
            // as "02:05".
            format.setMinimumIntegerDigits(2);
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));
            // The Swing timer fires every 1000 ms on the event thread. An initial delay of 0 makes
            // the label update at once.
            final Timer tim = new Timer(1000, new ActionListener() {
  
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000L);
                    int seconds = (int) (((temp - start) % 60000L) / 1000L);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));

                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The template is read as a stream and compiled again on every print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DobavljacKupacReferent.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // Parses the field texts with the same pattern the fields display. Text that does not
            // match, such as "__.__.__", raises a ParseException, which is logged.
            prvidatum = df.parse(jFormattedTextField1.getText()); // create java util date
            drugidatum = df.parse(jFormattedTextField2.getText()); // create java util date

            Map<String, Object> params = new HashMap<String, Object>();
            // Map keys are matched by name to the template's declared parameters. The ids come
            // from the same parallel lists as in napuniTabelu.
            params.put("subjekt", idSubjekt.get((Integer) jComboBox1.getSelectedIndex()));
            params.put("referent", idReferent.get((Integer) jComboBox2.getSelectedIndex()));
            params.put("nazivreferenta", (String) jComboBox2.getSelectedItem());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling with the database connection lets the template's own query run with these
            // parameters.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            // The filled report is shown in a JRViewer through PogledStampaJasper, and the timer
            // is stopped afterwards.
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(DobavljacKupacReferent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(DobavljacKupacReferent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
