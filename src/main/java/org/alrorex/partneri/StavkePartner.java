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
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.TraziSifarnikIzvestaji;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;

public class StavkePartner extends JPanel {

    /**
     * The table most recently built by a napuni method; every builder assigns a new
     * IzvestajiTabela here and into its tab, so only the last one stays referenced.
     */
    IzvestajiTabela iztTabela;
    /**
     * Kept apart from iztTabela so that prikaziKartica replacing tab 1 does not overwrite the
     * reference to the last summary table.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Set by prikaziDetalj each time a transaction detail is shown in tab 3.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Rebuilt by every table builder and by prikaziKartica; prikaziDetalj passes whatever header
     * was built last, so a detail carries the header of the previous table view.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Set to 0 by napuniSubjekte while jComboBox1 is cleared and refilled, and back to 1 once
     * idSubjekt matches it; jComboBox1ItemStateChanged acts only when it is 1, so the add and
     * remove events of a refill start no account or partner load.
     */
    private int selectujSubjekt = 0; // za punjenje subjekte da se primeni samo jedan put
    /**
     * The same gate for jComboBox7: napuniSubjekte and jComboBox1ItemStateChanged set it to 0
     * around napuniKontaSub and setSelectedIndex(0), so the refill and the forced first selection
     * do not start a second partner load from jComboBox7ItemStateChanged.
     */
    private int selectujKonto = 0; // za punjenje subjekte da se primeni samo jedan put
    /**
     * Id of the chosen subject from idSubjekt, which the worker threads pass to napuniPartnere and
     * napuniVrstuDokumenta; a worker reads it when it runs, not when it was started.
     */
    private int izabranSubjekt = 0;
    /**
     * Account id cut from the jComboBox7 text before " [", e.g. "2020 [Kupci]" gives "2020";
     * worker threads read it the same way as izabranSubjekt.
     */
    private String izabranKonto;
    private int izabranPartner;
    /**
     * Last query built by getUpitDetalj; that method rebuilds and returns it on each call.
     */
    private String upitDetalj;
    /**
     * Last query built by getUpitKartica, rebuilt on each call from the saved snapshot fields.
     */
    private String upitKartica;
    /**
     * Key set through setPrimKey and used two ways: getUpitKartica and prikaziKartica treat it as
     * a partner id, while getUpitDetalj passes it to knjige_glavna_detalj_java.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * subjektId, pocetniDatum, krajnjiDatum, prviKonto and nazivSubjekta are snapshots taken by
     * the table builders; getUpitKartica and prikaziKartica read them later, so a card uses the
     * subject, account and dates of the last table built, not the current form values.
     */
    private int subjektId;
    /**
     * Overwritten by the table builders and by jButton7ActionPerformed with the partner selected
     * in jComboBox3.
     */
    private int partnerId;
    /**
     * Screen bounds of the graphics configuration of the last dialog centred by
     * JButton3ActionPerformed or napuniPartnere.
     */
    public Rectangle bounds;
    /**
     * Last key handed to setPrimKeyPartner, stored whether or not that partner is in idPartner.
     */
    private int primKeyPartner;
    /**
     * Id from idVrstaDokumenta for the jComboBox4 selection; it is 0 when "Sva Dokumenta" at index
     * 0 is selected.
     */
    private int vrstaDokumentaId;
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;
    // Instanca dijaloga
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Replaced by a fresh dialog in napuniPartnere each time partners are reloaded, so a
     * multi-selection made with jButton4 lasts only until the subject or account changes.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Database ids of the subjects in jComboBox1, in the same order and of the same size;
     * napuniSubjekte fills both together.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Partner ids in the order of the jComboBox3 items; setPrimKeyPartner also uses it to map a
     * partner id back to a combo index.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * napuniPartnere fills it with the same "name [place]" strings as jComboBox3; jButton5, 6, 10
     * and 20 make it refer to the list returned by seld.getOdabraniArtikli().
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>(); // Refresh kada se promeni index subjekta
    /**
     * Keys chosen in seld, taken again on each group button; when it is empty the group actions
     * use the partner selected in jComboBox3 instead.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Ids for the jComboBox4 items; after every reset index 0 holds 0 for "Sva Dokumenta", so
     * vrstaDokumentaId is 0 when no filter is chosen.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<Integer>();
    /**
     * Region ids for jComboBox5; index 0 holds 0 for "0-Svi regioni" and the rest come from the
     * regioni table.
     */
    private ArrayList<Integer> regioni = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern shared by the initial dates and the focus handler; the stampa methods
     * build their own parser with the same pattern.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Overwritten by each stampa method from jFormattedTextField1 before it goes into the report
     * parameters; drugidatum does the same from jFormattedTextField2.
     */
    private Date prvidatum; // unedeme datum u date
    private Date drugidatum; // unedeme datum u date
    /**
     * praznostr1 to praznostr5 are the starting texts of the five tabs through tabela1 to tabela5,
     * shown until a table replaces them.
     */
    String praznostr1 = "Ovde će biti prikazano \n"
            + "dospeće otvorenih stavki \nizborom tabele 1 svi partneri\n"
            + "izborom tabele 3 odabrani partneri\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazane \n"
            + "otvorene stavke odabranog partnera\n"
            + "izborom tabele 2 ili duplim klikom na K\n"
            + "- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazano \n"
            + "dospeće do i preko valute \n"
            + "izborom tabele 3 \n"
            + "- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazan \n"
            + "detalj otvorene stavke \n"
            + "duplim klikom na D \n"
            + "- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazani \n"
            + "kritični računi \n"
            + "izborom tabele 4 \n"
            + "- - - - - - - - -\n";
    /**
     * Added as tab components in jBinit; setComponentAt later swaps them for timer messages and
     * tables, and nothing puts them back.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);
    /**
     * Number of days used by jButton22ActionPerformed and napuniTabeluZakljucavanje; both cast its
     * value to BigDecimal.
     */
    private NumericControl danaValuta;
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
    private JButton jButton19;
    private JButton jButton2;
    private JButton jButton20;
    private JButton jButton21;
    private JButton jButton22;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JComboBox jComboBox1;
    private JComboBox jComboBox3;
    private JComboBox jComboBox4;
    private JComboBox jComboBox5;
    private JComboBox jComboBox7;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;

    /**
     * All setup is in jBinit; the constructor returns while subjects are still loading on a worker
     * thread, so the combos start out empty.
     */
    public StavkePartner() {
        jBinit();
    }

    /**
     * Order matters: the components must exist before the searchable, mask and tab code touches
     * them, and the subject load goes last because it fills combos created by initComponents.
     */
    private void jBinit() {
        //ENTER prelazi na sledece polje
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so a copy is made before Enter is
        // added.
        Set newForwardKeys = new HashSet(forwardKeys);
        // Enter with no modifiers joins the forward traversal keys, so it moves focus to the next
        // component as Tab does.
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // Set on this panel; child components that do not set their own forward keys inherit it.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        initComponents();

        //Searchable jcombo box
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);
        SearchableUtils.installSearchable(jComboBox4);

        //Podesavanje pocetnog i krajnjeg datuma
        Date prviDatum = null;
        // The fixed start text "01.01.00" is parsed and formatted again with the same pattern, so
        // the field receives it in exactly the mask layout; two-digit years follow
        // SimpleDateFormat's sliding century window.
        try {
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The end date comes from ParametriNadzor and is shown in jFormattedTextField2.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        //Podrazumevani broj dana za zakljucavanje
        danaValuta.setValue(21);

        //Formatter za datum
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // "##.##.##" accepts six digits with fixed dots, matching dd.MM.yy, so the text parses
            // once all digits are typed.
            mf1 = new MaskFormatter("##.##.##");
            // Unfilled digit positions show '_'; text that still holds '_' fails to parse in the
            // stampa methods, which then only log the ParseException.
            mf1.setPlaceholderCharacter('_');
            // Overwrite mode lets typing replace digits in place instead of shifting the rest of
            // the date.
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);

        }
        //Izgled komponente sa datume
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        // Each field gets its own formatter factory and its own mask instance.
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // setText runs after the factory is installed, so the initial date is shown through the
        // mask.
        jFormattedTextField1.setText(datePoc);
        // Selecting the text lets the first keystrokes overwrite the whole default date.
        jFormattedTextField1.selectAll();
        // KontrolaDatuma is the input verifier, and the action and focus handlers of this field
        // read KontrolaDatuma.getDatum() back.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        //Dodavanje tabova u jtabbedpane1
        jTabbedPane1.addTab("1.Dospeće", tabela1);
        // Tabs get indexes in the order added: 0 Dospeće, 1 Otvorene stavke, 2 Dospeće odabrani, 3
        // D-Detalj, 4 Kritični računi; the builders address them by these numbers and rename their
        // titles.
        jTabbedPane1.addTab("2.Otvorene stavke", tabela2);
        jTabbedPane1.addTab("3.Dospeće odabrani", tabela3);
        jTabbedPane1.addTab("D-Detalj", tabela4);
        jTabbedPane1.addTab("4.Kritični računi", tabela5);

        //Cistimo vrste dokumenata iz comboboxa i vracamo sve dokumenta...
        idVrstaDokumenta.clear();
        // jComboBox4 starts with the single entry "Sva Dokumenta" mapped to id 0; jButton13 fills
        // the real document types later for the chosen subject and account.
        jComboBox4.removeAllItems();
        idVrstaDokumenta.add(0);
        jComboBox4.addItem("Sva Dokumenta");
        // Subjects are read on a separate thread so the constructor and the window do not wait for
        // the database.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle is started before the load and finished after it; every button
                // handler below repeats this pattern of start, status text, work and finish.
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041ečitavam podatke", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Subjekti...");

                //Funkcija za napuniti Subjekti combobox
                napuniSubjekte();
                // Reached only when napuniSubjekte returns normally; it catches SQLException
                // itself, but a runtime exception would leave the handle running.
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Creates every control, wires each button to its handler and lays out two rows of controls
     * above the tab pane inside jPanel1, which becomes the only child of this panel.
     */
    private void initComponents() {
        jButton5 = new JButton();
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jComboBox7 = new JComboBox<>();
        jComboBox3 = new JComboBox<>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jTextField1 = new JTextField();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jComboBox4 = new JComboBox<>();
        jLabelVremeKonta = new JLabel();
        jButton13 = new JButton();
        jButton14 = new JButton();
        jButton15 = new JButton();
        jButton16 = new JButton();
        jButton17 = new JButton();
        jButton18 = new JButton();
        jButton19 = new JButton();
        jButton20 = new JButton();
        jComboBox5 = new JComboBox<>();
        jButton21 = new JButton();
        jButton22 = new JButton();
        danaValuta = new NumericControl();

        // Icons are loaded from class path resources in this package; the five tab contents are
        // created by the field initialisers, not here.
        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton5.setToolTipText("Štampaj Dospeće za Odabrane Partnere");
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // An item listener receives one DESELECTED and one SELECTED event per change; the handler
        // keeps only SELECTED.
        jComboBox1.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jComboBox7.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jComboBox7ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        // Enter in the start date runs jFormatedTextField1actionPerformed and leaving the field
        // runs jFormattedTextField1LostFocus; jFormattedTextField2 gets no such handlers, so its
        // text is used as typed.
        jFormattedTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        // The button text comes from the NetBeans resource bundle of this package under the key
        // shown, while most other buttons set a literal number.
        jButton1.setText(org.openide.util.NbBundle.getMessage(StavkePartner.class, "StavkePartner.jButton1.text")); // NOI18N
        jButton1.setToolTipText("<html>Prikaži Dospeće<br>\nza sve partnere<html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampaj Dospeće<br>\nza sve partnere<html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton4.setToolTipText("<html>Izvrši odabir<br>\nPartnera<html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        // Disabled so it only displays the "Odabrano: n" count; that is why its colour is set
        // later through setDisabledTextColor.
        jTextField1.setEnabled(false);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton6.setText("1");
        jButton6.setToolTipText("<html>Prikaži Dospeće,<br>\n za Odabrane Partnere<html>");
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton7.setToolTipText("Detalji Za Partnera");
        jButton7.setMargin(new Insets(0, 0, 0, 0));
        jButton7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton8.setText("2");
        jButton8.setToolTipText("<html>Štampaj sve<br>\notvorene stavke<html>");
        jButton8.setMargin(new Insets(0, 0, 0, 0));
        jButton8.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton9.setText(org.openide.util.NbBundle.getMessage(StavkePartner.class, "StavkePartner.jButton9.text")); // NOI18N
        jButton9.setToolTipText("<html>Prikaži Otvorene Stavke<br>\n za Odabranog  Partnera<html>");
        jButton9.setMargin(new Insets(0, 0, 0, 0));
        jButton9.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton10.setText(org.openide.util.NbBundle.getMessage(StavkePartner.class, "StavkePartner.jButton10.text")); // NOI18N
        jButton10.setToolTipText("<html>Štampaj Otvorene Stavke<br>\nza odabrane partnere<html>");
        jButton10.setMargin(new Insets(0, 0, 0, 0));
        jButton10.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton11.setText(org.openide.util.NbBundle.getMessage(StavkePartner.class, "StavkePartner.jButton11.text")); // NOI18N
        jButton11.setToolTipText("<html>Prikaži dospeće<br>\nza sve partnere<br>\ndo valute<br>\ni preko valute<html>");
        jButton11.setMargin(new Insets(0, 0, 0, 0));
        jButton11.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton12.setText("1");
        jButton12.setToolTipText("<html>Štampaj dospeće<br>\nza sve Partnere<br>\ndo valute i<br>\npreko valute<html>");
        jButton12.setMargin(new Insets(0, 0, 0, 0));
        jButton12.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton12stampaLista(evt);
            }
        });

        jLabelVremeKonta.setText("Vreme");

        jButton13.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton13.setToolTipText("<html>Filtriraj po<br>\nvrsti dokumenta<html>");
        jButton13.setMargin(new Insets(0, 0, 0, 0));
        jButton13.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        jButton14.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton14.setText(org.openide.util.NbBundle.getMessage(StavkePartner.class, "StavkePartner.jButton14.text")); // NOI18N
        jButton14.setToolTipText("<html>Prikaži otvorene stavke<br>\nza sve kupce<br>\nza kritične račune<br>\n(računi koji su označeni kao kritični)<html>");
        jButton14.setMargin(new Insets(0, 0, 0, 0));
        jButton14.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });

        jButton15.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton15.setText("5");
        jButton15.setToolTipText("<html>Prikaži otvorene stavke<br>\nza sve dobavljače<br>\nza kritične račune<br>\n(računi koji su označeni kao kritični)<html>");
        jButton15.setMargin(new Insets(0, 0, 0, 0));
        jButton15.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });

        jButton16.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton16.setText("6");
        jButton16.setToolTipText("<html>Štampaj sve<br>\notvorene stavke<br>\nsložene po šifri partnera<html>");
        jButton16.setMargin(new Insets(0, 0, 0, 0));
        jButton16.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });

        jButton17.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton17.setText("7");
        jButton17.setToolTipText("<html>Štampaj sve<br>\notvorene stavke<br>\nbez detaljnih podataka<html>");
        jButton17.setMargin(new Insets(0, 0, 0, 0));
        jButton17.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton17ActionPerformed(evt);
            }
        });

        jButton18.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton18.setText("7");
        jButton18.setToolTipText("<html>Prikaži otvorene stavke<br>\nza iznose manje od 100.00<html>");
        jButton18.setMargin(new Insets(0, 0, 0, 0));
        jButton18.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });

        jButton19.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton19.setText("8");
        jButton19.setToolTipText("<html>Prikaži Dospeće<br>\nza sve partnere<br>\nsa objektima<html>");
        jButton19.setMargin(new Insets(0, 0, 0, 0));
        jButton19.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton19ActionPerformed(evt);
            }
        });

        jButton20.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton20.setText("8");
        jButton20.setToolTipText("<html>Štampaj filter<br>\notvorene stavke<br>\nbez detaljnih podataka<html>");
        jButton20.setMargin(new Insets(0, 0, 0, 0));
        jButton20.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton20ActionPerformed(evt);
            }
        });

        jButton21.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton21.setText("9");
        jButton21.setToolTipText("<html>Štampaj<br>\notvorene stavke<br>\nza odabran region<html>");
        jButton21.setMargin(new Insets(0, 0, 0, 0));
        jButton21.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton21ActionPerformed(evt);
            }
        });

        // Starts the lock flow in jButton22ActionPerformed; the days and valuta date named in the
        // tooltip are danaValuta and jFormattedTextField2.
        jButton22.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/cancel.gif"))); // NOI18N
        jButton22.setText("10");
        jButton22.setToolTipText("<html>Zakljucavanje partnera<br>\nunosi se broj dana i datum<br>\nvalute<html>");
        jButton22.setMargin(new Insets(0, 0, 0, 0));
        jButton22.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton22ActionPerformed(evt);
            }
        });

        danaValuta.setToolTipText("<html>Broj dana za<br>\nzaključavanje u odnosu<br>\nna valutu</html>");

        // The subject and account combos lead the first row and the partner combo, search buttons
        // and date fields lead the second, with the tab pane below spanning the width; gaps
        // between controls are zero, and a trailing gap with preferred 39 that can grow to
        // Short.MAX_VALUE absorbs extra width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton3)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton7)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, 0)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jButton9)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton8)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton4)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton6)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton12)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton11)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton10)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton13)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton14)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton15)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton16)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton17)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton20))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jButton1)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton2)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton18)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton19)))
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jButton21)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jButton22)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(danaValuta, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(jLabelVremeKonta))
                                                        .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE))
                                                .addGap(0, 39, Short.MAX_VALUE))
                                        .addComponent(jTabbedPane1))
                                .addGap(0, 0, 0))
        );
        // Vertically only the tab pane stretches: preferred 240 pixels, growing up to
        // Short.MAX_VALUE.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButton9)
                                        .addComponent(jButton8)
                                        .addComponent(jButton4)
                                        .addComponent(jButton6)
                                        .addComponent(jButton12)
                                        .addComponent(jButton11)
                                        .addComponent(jButton10)
                                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButton13)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jButton14)
                                                .addComponent(jButton15)
                                                .addComponent(jButton16)
                                                .addComponent(jButton17)
                                                .addComponent(jButton20)
                                                .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, 0)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                                .addComponent(jButton1)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jButton18)
                                                                .addComponent(jButton19)
                                                                .addComponent(jLabelVremeKonta)
                                                                .addComponent(jButton21)
                                                                .addComponent(jButton22))
                                                        .addComponent(jButton2)
                                                        .addComponent(danaValuta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(jButton3)
                                                .addComponent(jButton7)))
                                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );

        // jPanel1 is the only child added, under the BoxLayout set above.
        add(jPanel1);
    }

    /**
     * Shows the due-balance table for all partners in tab 0 on a worker thread; the button's
     * tooltip names this case "za sve partnere".
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                // "(0)" is the partner list every all-partner action in this class uses, as
                // opposed to "(id)" or "(id1, id2)" when partners are picked; napuniTabelu passes
                // it to dospece_konto_java as quoted text.
                String grupaPartners = "(0)";
                napuniTabelu(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Enter puts the date held by KontrolaDatuma into the field as its value.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        //Postavlja datum iz kontrole datuma
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss the text is rewritten from KontrolaDatuma.getDatum() formatted with SDF, so
     * the field always shows dd.MM.yy and the typed text is replaced by that date.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {

        String novidat = SDF.format(KontrolaDatuma.getDatum());
        //Postavlja datum iz kontrole datuma
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Same as jButton1 but prints the all-partner due report through stampaDospece instead of
     * building a table.
     */
    private void stampaLista(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                stampaDospece(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Runs on the event thread when a subject is picked; it refills the accounts synchronously,
     * then loads partners and resets document types on a worker thread.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {

        // Ignored until napuniSubjekte has filled jComboBox1 and opened the gate, and for
        // DESELECTED events, so one change gives one reload.
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The combo index doubles as the idSubjekt index: index 2 picks the third subject id
            // read by napuniSubjekte.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // Closed before the account combo is refilled, so its item events and the forced
            // selection below start no partner load of their own.
            selectujKonto = 0;
            // Called on the event thread, so the account query holds the UI until it returns.
            napuniKontaSub(izabranSubjekt);
            // A subject with no analytic accounts has no partners to list, so the partner lists
            // are emptied and index 0 is selected only when it exists.
            if (jComboBox7.getItemCount() == 0) {
                idPartner.clear();
                jComboBox3.removeAllItems();
                nazivPartner.clear();
                // The gate is reopened before the early return; otherwise later account events
                // would be ignored until a new subject is chosen.
                selectujKonto = 1;
                return;
            }
            // Selects the first account explicitly; with selectujKonto at 0 this does not trigger
            // jComboBox7ItemStateChanged.
            jComboBox7.setSelectedIndex(0);
            // The account id is the text before the first " [", which napuniKontaSub puts after
            // every account id: "2020 [Kupci]" gives "2020".
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            // The worker reads izabranSubjekt and izabranKonto when it runs; both were set just
            // above on the event thread.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Partneri...");

                    //Funkcija za napuniti Partnere combobox
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    // Document types are reset to "Sva Dokumenta" because napuniVrstuDokumenta
                    // lists types per subject and account, so a filter chosen for the old account
                    // need not exist for the new one.
                    idVrstaDokumenta.clear();
                    jComboBox4.removeAllItems();
                    idVrstaDokumenta.add(0);
                    jComboBox4.addItem("Sva Dokumenta");
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
            // Reopened right after the thread starts, not when it finishes, so account changes are
            // handled again even while the partner load is still running.
            selectujKonto = 1;
        }
    }

    /**
     * Reloads partners for the chosen account of the current subject and resets the document type
     * filter, both on a worker thread.
     */
    private void jComboBox7ItemStateChanged(ItemEvent evt) {

        // Same gating as for subjects: only SELECTED events, and only while selectujKonto is 1.
        if (selectujKonto == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // izabranSubjekt is not read again here; it keeps the value set by the last subject
            // change or by napuniSubjekte.
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Partneri...");

                    //Funkcija za napuniti Partnere combobox
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    idVrstaDokumenta.clear();
                    jComboBox4.removeAllItems();
                    idVrstaDokumenta.add(0);
                    jComboBox4.addItem("Sva Dokumenta");
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

////*****     PARTNER SIFARNIK   *********/////////**
    private void JButton3ActionPerformed(ActionEvent evt) {
        //********* Pozivanje forme sifarnika partnera
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", StavkePartner.class, this, "setPrimKeyPartner");
        // Opens the partner code list; TraziSifarnikIzvestaji receives this panel, its class and
        // the name "setPrimKeyPartner", the method of that name in this class that selects the
        // chosen partner in jComboBox3 and closes the dialog.
        sjd.setTitle("Poslovni Partneri");
        // The dialog size follows the preferred size of the search panel it shows on its left
        // side.
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        // Centres the dialog on the screen of its graphics configuration: for a 1920x1080 screen
        // and an 800x600 dialog, x = 960 - 400 = 560 and y = 540 - 300 = 240.
        sjd.setLocation((int) bounds.getWidth() / 2 - (sirina / 2), (int) bounds.getHeight() / 2 - (visina / 2));
        sjd.setLevo(tsf);
        sjd.setDesno(null);
        // sjd was created modal, so this call blocks until the dialog is closed.
        sjd.setVisible(true);
    }

    /**
     * Opens the multi-select dialog built by napuniPartnere and shows how many partners were
     * chosen.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {

        // seld is modal, so the count below is read after the dialog closes.
        seld.setVisible(true);
        // A red "Odabrano: 3" means the group actions will use three chosen partners; a black
        // "Odabrano: 1" means they fall back to the partner selected in jComboBox3.
        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            //Podesavamo boju za diablovani textfield
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }

    /**
     * Prints due balances for the chosen partners; unlike the other actions it calls stampaDospece
     * directly on the event thread, so the UI waits for the report.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        String grupaPartners;
        if (grupaPartner.size() > 0) {
            // ArrayList.toString gives "[12, 15]" for keys 12 and 15, and swapping the brackets
            // yields "(12, 15)", the list form the table functions and report templates receive.
            grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
        } else {
            // With nothing chosen the list holds the combo partner alone, e.g. id 42 gives "(42)";
            // with jComboBox3 empty the index is -1 and get throws IndexOutOfBoundsException.
            grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
        }
        stampaDospece(grupaPartners);
    }

    /**
     * Shows due balances for the chosen partners in tab 0 through napuniTabelu; the list string is
     * built on the worker thread from the lists taken here.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {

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
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                // Same table as jButton1 with a narrower list; the title of tab 0 is set the same
                // way.
                napuniTabelu(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jButton7ActionPerformed(ActionEvent evt) {
        // Show details for partnera -- partneri detalji
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // The new PartnerDetalj is not kept; its constructor receives only the partner id.
        new PartnerDetalj(partnerId);
    }

    private void jButton8ActionPerformed(ActionEvent evt) {
        // Standardno se prikazuju sve otvorene stavke za konto
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                // Prints open items for all partners through stampa with the list "(0)".
                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Shows the open items of the single partner selected in jComboBox3 in tab 1.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvorene stavke, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");

                napuniTabeluStavke();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints open items for the chosen partners, or for the combo partner when none were chosen,
     * through stampa.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {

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
                // Like jButton17 and jButton21, this handler creates its handle with
                // createSystemHandle instead of createHandle.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Dospeće odabrani partneri, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Shows amounts due up to and past the valuta date for all partners in tab 2.
     */
    private void jButton11ActionPerformed(ActionEvent evt) {
        // Prikazuje se dospece do i preko valute za sve partnere

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće do i preko valute, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće do i preko valute...");

                String grupaPartners = "(0)";
                napuniTabeluPreko(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints the same up-to and past-valuta split as jButton11, for all partners.
     */
    private void jButton12stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće do i preko valute, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                stampaDospecePreko(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jButton13ActionPerformed(ActionEvent evt) {// puni vrste dokumenata za filtriranje otvorenih stavki

        // Subject and account are refreshed from the combos at the click, so the document type
        // list matches what is on screen.
        izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
        izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));

        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Vrsta dokumenta, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Vrsta dokumenta...");
                // Replaces the "Sva Dokumenta"-only list with the document types that still carry
                // a non-zero remainder for this subject and account.
                napuniVrstuDokumenta(izabranSubjekt, izabranKonto);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Fills tab 4 with critical invoices through kriticni_racuni_java.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Kritični računi, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi...");
                napuniKriticneRacune();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same tab and layout as jButton14 but through kriticni_racuni_dobavljac_java.
     */
    private void jButton15ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kritični računi, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi...");
                napuniKriticneRacuneDobavljac();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints open items for all partners with the OtvoreneStavkeSifre template.
     */
    private void jButton16ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampaSifre(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints open items for all partners with the OtvoreneStavkeBezDetalja template.
     */
    private void jButton17ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampaBezDetalja(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Shows small open amounts in tab 4; no amount limit is passed from here, since
     * otvorene_stavke_mali_iznosi receives only subject and account.
     */
    private void jButton18ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kritični računi, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi...");
                napuniMaleIznose();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Shows due balances with object codes in tab 0, replacing whatever napuniTabelu put there.
     */
    private void jButton19ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                napuniTabeluSaObjektima(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints the filtered report without details for the chosen partners or the combo partner.
     */
    private void jButton20ActionPerformed(ActionEvent evt) {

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
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }
                stampaBezDetaljaFilter(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints open items restricted to the region selected in jComboBox5; "(0)" still stands for
     * all partners.
     */
    private void jButton21ActionPerformed(ActionEvent evt) {
        // Stampaju se otvorene stavke za odabran region

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                p.start();
                org.openide.awt.StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampaRegioni(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Guards the lock action twice: the user must confirm the shown valuta date and day count, and
     * the ZAK_PART parameter must equal 1.
     */
    private void jButton22ActionPerformed(ActionEvent evt) {// Ova komanda je destruktivna i zakljucava partnere

        // The message echoes jFormattedTextField2 and danaValuta, the two inputs
        // napuniTabeluZakljucavanje passes to the database, so the user confirms the real values.
        int izbor = OptionPane.showConfirmDialog(null,
                "Zaključavanje Partnera"
                + "\nu odnosu na unesenu valutu"
                + "\ni broj dana"
                + "\n\nvaluta: " + jFormattedTextField2.getText()
                + "\ndana: " + (BigDecimal) danaValuta.getValue()
                + "\n\n-------------------------------------"
                + "\nobazrivo funkcija je destrktivna"
                + "\n----------------------------------"
                + "\n\nda li zaključavate partnere ?\n",
                "AisPmm (poruka)", JOptionPane.YES_NO_CANCEL_OPTION);
        // Only YES continues; NO, CANCEL and closing the dialog do nothing.
        if (izbor == JOptionPane.YES_OPTION) {
            // The Integer is unboxed for the comparison, so a null result throws
            // NullPointerException before any message appears.
            Integer zakljucajPartnere = ParametriNadzor.getIntegerVrednost("ZAK_PART");
            if (zakljucajPartnere == 1) {
                // Runs on the event thread, not on a worker; the next dialog asks whether to lock
                // or only preview.
                napuniTabeluZakljucavanje();
            } else {
                OptionPane.showMessageDialog(null,
                        "Nisi ovlašćen za\nzaključavanje...\n",
                        "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * ************************************************************************
     * Funkcije se rade u backgrounda posle users akcije
     * <p>
     * ***********************************************************************
     */
    /////****  TABELE  ****/////
    public void napuniTabelu(final String grupaPartners) {
        // Builds tab 0 from dospece_konto_java for the given partner list, the selected subject,
        // account and document type and both dates; the tab shows a timer message until the table
        // is ready.
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        // pst shows elapsed time in its message component while the table is built and is stopped
        // after the table replaces it.
        pst.postaviTimer();
        // The title carries the full account text, e.g. "1.Dospeće [2020 [Kupci]]".
        jTabbedPane1.setTitleAt(0, "1.Dospeće [" + jComboBox7.getSelectedItem() + "]");
        // The placeholder is set and the tab selected first, so the user sees the running timer
        // while the IzvestajiTabela constructor below works.
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // The fields set from here on persist after the method and are reused by getUpitKartica
        // and prikaziKartica.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        // Needs a selected partner even though this query uses grupaPartners: with jComboBox3
        // empty the index is -1 and get throws IndexOutOfBoundsException.
        partnerId = idPartner.get(jComboBox3.getSelectedIndex()); //Uzima ID izabranog partnera 
        // Dates go into the query as the raw mask text in dd.MM.yy form, inside single quotes.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        // Index 0 of jComboBox4 yields id 0, the "Sva Dokumenta" entry.
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenata 

        // The order of the SELECT list fixes the column indexes used by zbir, razlika and
        // pozicijaPkey below: 0 Id, 4 Adresa, 7 Obaveza, 8 Pretplata, 9 Razlika, 11 K.
        String query = "SELECT "
                + "o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_pib                    as \"Pib\","
                + "o_dat_prikaz             as \"Datum\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_obaveza-o_pretplata    as \"Razlika\","
                + "o_kasni                  as \"Kasni\","
                + "o_kartica                as \"K\" "
                + "FROM dospece_konto_java(" + subjektId + ",'" + prviKonto + "','" + grupaPartners + "'," + vrstaDokumentaId + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_kratak_naziv";
        // One flag per column, 12 in all to match the SELECT list; all start false and only the
        // indexes below are set.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        // Index 4 is the Adresa column; the other flagged indexes are the amount columns.
        zbir[4] = true;
        zbir[7] = true; //o_obaveza               funkcija: SUM
        zbir[8] = true; //o_pretplata             funkcija: SUM
        zbir[9] = true; //o_obaveza-o_pretplata   funkcija: SUM 
        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Index 9 is the Razlika column, computed in SQL as o_obaveza-o_pretplata, and "7,8" names
        // its two source columns, Obaveza and Pretplata.
        razlika[9] = "7,8"; // bira se kolona od a do b (u ovom slucaju 7,8)

        // Header lines are joined with "\n": subject name, account text, then the period as
        // "start-end".
        zaglavlje = "Dospece " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {0};
        // pozicijaPkey {0} points at the Id column, o_id_partner, and pairs it with the class name
        // "api.PartnerDetalj".
        String[] klasaDetalj = {"api.PartnerDetalj"};
        // The template and spreadsheet paths are handed to IzvestajiTabela together with the
        // query.
        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Replaces the timer placeholder in tab 0; iztTabela keeps the reference.
        jTabbedPane1.setComponentAt(0, iztTabela);
        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Runs the lock or preview through zakljucavanje_partnera and shows its result in tab 4, with
     * a wait dialog open for the duration.
     */
    private void napuniTabeluZakljucavanje() {
        int izborPosla = 0;
        Object[] options = {"Zaljučaj", "Pregled", "Poništi"};
        // The buttons are "Zaljučaj", "Pregled" and "Poništi" in that order, so their indexes 0, 1
        // and 2 equal YES_OPTION, NO_OPTION and CANCEL_OPTION; "Pregled" is the default.
        int response = JOptionPane.showOptionDialog(null, "Izaberu opciju?\n", "Zaljučavanje", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        // Closing the dialog returns CLOSED_OPTION (-1), which matches no case, so the method goes
        // on with izborPosla 0, shows "Pregled" in the wait dialog and passes 0 to the function.
        switch (response) {
            case JOptionPane.YES_OPTION:
                izborPosla = 1; // 1 Zakljucava partnere
                break;
            case JOptionPane.NO_OPTION:
                izborPosla = 2; // 2 Pokazuje koje partnere zakljucavamo 
                break;
            case JOptionPane.CANCEL_OPTION:
                // Poništi ends before any query or wait dialog.
                return;
        }
        BigDecimal bDana = (BigDecimal) danaValuta.getValue();
        // intValue drops any fraction: a day count of 21.7 becomes 21.
        int dana = bDana.intValue(); // Broj dana iznad valute
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        if (izborPosla == 1) {
            WaitDialog.setPoruka("Zakljcavanje");
        } else {
            WaitDialog.setPoruka("Pregled");
        }
        // The wait dialog stays open until hideDialog, after the table is built.
        WaitDialog.showDialog();
        JTextArea text = new JTextArea(" ");
        jTabbedPane1.setTitleAt(4, "4.Zakljucavanje [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(4, text);
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        partnerId = idPartner.get(jComboBox3.getSelectedIndex()); //Uzima ID izabranog partnera 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenata 

        // zakljucavanje_partnera receives the subject, the account, the end date as valuta, dana
        // and izborPosla; pocetniDatum and the document type are read above but not passed, and
        // there is no Datum column, so the table has 11 columns.
        String query = "SELECT "
                + "o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_pib_partnera           as \"Pib\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_obaveza-o_pretplata    as \"Razlika\","
                + "o_kasni                  as \"Kasni\","
                + "o_kartica                as \"K\" "
                + "FROM zakljucavanje_partnera(" + subjektId + ",'" + prviKonto + "','" + krajnjiDatum + "'," + dana + "," + izborPosla + ") ORDER BY o_kratak_naziv";
        // 11 flags for the 11 columns: 0 Id, 4 Adresa, 6 Obaveza, 7 Pretplata, 8 Razlika, 9 Kasni,
        // 10 K.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[7] = true; //o_pretplata             funkcija: SUM
        zbir[8] = true; //o_obaveza-o_pretplata   funkcija: SUM
        zbir[9] = true; //o_kasni                 funkcija: SUM 
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // With no Datum column every amount column sits one index lower than in napuniTabelu, so
        // the Razlika pair moves from "7,8" to "6,7".
        razlika[8] = "6,7"; // bira se kolona od a do b (u ovom slucaju 6,7)

        // The header shows only the valuta date, the one date the function receives.
        zaglavlje = "Dospece " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Valuta: " + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // The tab title separates a real lock ("Zaključano !!!") from a preview ("Kontrola").
        if (izborPosla == 1) {
            jTabbedPane1.setTitleAt(4, "4.Zaključano !!! [" + jComboBox7.getSelectedItem() + "]");

        } else {
            jTabbedPane1.setTitleAt(4, "4.Kontrola ------ [" + jComboBox7.getSelectedItem() + "]");
        }
        // The wait dialog is hidden once the IzvestajiTabela constructor has returned, before the
        // table is placed.
        WaitDialog.hideDialog();
        jTabbedPane1.setComponentAt(4, iztTabela);
        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 2 from dospece_konto_preko_java, which receives the end date as valuta but no
     * start date, with separate columns for amounts up to and past valuta.
     */
    public void napuniTabeluPreko(final String grupaPartners) {
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // Tab 2 is the "3.Dospeće odabrani" tab added in jBinit; its title is renamed here.
        jTabbedPane1.setTitleAt(2, "3.Dospeće partnera [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        partnerId = idPartner.get(jComboBox3.getSelectedIndex()); //Uzima ID izabranog partnera 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenata
        //Run funkcija dospece_konto_preko_java()
        String query = "SELECT "
                + "o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_pib                    as \"Pib\","
                + "o_razlika+o_razlika1     as \"Ukupno\","
                + "o_obaveza-o_pretplata    as \"Do Valute\","
                + "o_kasni                  as \"Kasni\","
                + "o_obaveza1-o_pretplata1  as \"Preko Valute\","
                + "o_kartica                as \"K\" "
                + "FROM dospece_konto_preko_java(" + subjektId + ",'" + prviKonto + "','" + grupaPartners + "'," + vrstaDokumentaId + ",'" + krajnjiDatum + "') ORDER BY o_kratak_naziv";
        // 11 flags: 0 Id, 4 Adresa, 6 Ukupno, 7 Do Valute, 8 Kasni, 9 Preko Valute, 10 K; razlika
        // stays all empty because no difference column is paired here.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[6] = true; //o_razlika+o_razlika1    funkcija: SUM
        zbir[7] = true; //o_obaveza-o_pretplata   funkcija: SUM
        zbir[9] = true; //o_obaveza1-o_pretplata1 funkcija: SUM
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        zaglavlje = "Dospece do i od" + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Valuta: " + krajnjiDatum;

        // Pozovi i detalj klasu
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DospecePartnerPrekoJTable.jrxml";
        String xslFile = "xsl/DospecePartnerPreko.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);

        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 1 with the open items of the single partner selected in jComboBox3 through
     * otvorene_stavke_java, ordered by valuta.
     */
    public void napuniTabeluStavke() {
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(1, "2.Otvorene satavke [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        partnerId = idPartner.get(jComboBox3.getSelectedIndex()); //Uzima ID izabranog partnera 
        // The list holds one partner only, e.g. id 42 gives "(42)"; group selections are not used
        // here.
        String grupaPartners = "(" + partnerId + ")";
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenata
        // 13 columns: 0 Id, 6 Opis, 7 Obaveza, 8 Pretplata, 9 Ukupno, 10 Kr, 11 Kasni, 12 D;
        // compared with getUpitKartica it shows o_datumracuna as Datum and adds the Kr column.
        String query = "SELECT "
                + "o_knjige_glavna_id as \"Id\","
                + "o_brojracuna             as \"Račun\","
                + "o_datumracuna            as \"Datum\","
                + "o_dpo                    as \"DPO\","
                + "o_valuta                 as \"Valuta\","
                + "o_vrstadokumenta_id      as \"VD\","
                + "o_opisknjizenja          as \"Opis\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_ukupno                 as \"Ukupno\","
                + "o_kritican               as \"Kr\","
                + "o_kasni                  as \"Kasni\","
                + "o_detalj                 as \"D\" "
                + "FROM otvorene_stavke_java(" + subjektId + ",'" + prviKonto + "','" + grupaPartners + "'," + vrstaDokumentaId + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_valuta";
        Boolean[] zbir = new Boolean[13];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true; //o_opisknjizenja
        zbir[7] = true; //o_obaveza             funkcija: SUM
        zbir[8] = true; //o_pretplata           funkcija: SUM
        zbir[9] = true; //o_ukupno              funkcija: SUM 
        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Ukupno at 9 is paired with Obaveza at 7 and Pretplata at 8, as Razlika is in the due
        // tables.
        razlika[9] = "7,8"; // bira se kolona od a do b (u ovom slucaju 7,8)

        // The header also names the partner from the jComboBox3 text.
        zaglavlje = "Otvorene Stavke " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Partner: " + jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {99};

        // pozicijaPkey {99} lies past the last column index 12 and klasaDetalj holds an empty
        // name, whereas the partner tables pass 0 or 1 with "api.PartnerDetalj".
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);

        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 4 from kriticni_racuni_java for the selected subject, account and both dates; no
     * partner list or document type goes into the query.
     */
    public void napuniKriticneRacune() {

        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(4, "4.Kritični računi [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenta 
        // 11 columns with o_knjige_glavna_id first and o_partneri_id second, ordered by partner
        // name and then valuta.
        String query = "SELECT "
                + "o_knjige_glavna_id as \"ÏdD\","
                + "o_partneri_id            as \"IdP\","
                + "o_partner_sifra          as \"Šifra\","
                + "o_naz_part               as \"Naziv\","
                + "o_mes_part               as \"Mesto\","
                + "o_pib_part               as \"Adresa\","
                + "o_brojracuna             as \"Broj\","
                + "o_valuta                 as \"Valuta\","
                + "o_obaveza-o_pretplata    as \"Iznos\","
                + "o_kasni                  as \"Kasni\","
                + "o_detalj                 as \"D\" "
                + "FROM kriticni_racuni_java(" + subjektId + ",'" + prviKonto + "','" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_naz_part, o_valuta";
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        // Flags index 5 and the Iznos amount at index 8.
        zbir[5] = true;
        zbir[8] = true; //o_obaveza-o_pretplata    funkcija: SUM
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        zaglavlje = "Kritični računi" + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Valuta: " + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {1};
        // pozicijaPkey {1} points at o_partneri_id, the IdP column, the same kind of partner id
        // that column 0 holds in the due tables.
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/KriticniRacuniJTable.jrxml";
        String xslFile = "xsl/KriticniRacuni.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(4, iztTabela);

        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Same layout, tab and report files as napuniKriticneRacune; only the function differs,
     * kriticni_racuni_dobavljac_java.
     */
    public void napuniKriticneRacuneDobavljac() {

        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(4, "4.Kritični računi [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenta 
        String query = "SELECT "
                + "o_knjige_glavna_id as \"ÏdD\","
                + "o_partneri_id            as \"IdP\","
                + "o_partner_sifra          as \"Šifra\","
                + "o_naz_part               as \"Naziv\","
                + "o_mes_part               as \"Mesto\","
                + "o_pib_part               as \"Adresa\","
                + "o_brojracuna             as \"Broj\","
                + "o_valuta                 as \"Valuta\","
                + "o_obaveza-o_pretplata    as \"Iznos\","
                + "o_kasni                  as \"Kasni\","
                + "o_detalj                 as \"D\" "
                + "FROM kriticni_racuni_dobavljac_java(" + subjektId + ",'" + prviKonto + "','" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_naz_part, o_valuta";
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[5] = true;
        zbir[8] = true; //o_obaveza-o_pretplata    funkcija: SUM
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        zaglavlje = "Kritični računi" + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Valuta: " + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {1};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/KriticniRacuniJTable.jrxml";
        String xslFile = "xsl/KriticniRacuni.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(4, iztTabela);

        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 4 with small open amounts; the tab gets the "4.Kritični računi" title.
     */
    public void napuniMaleIznose() {

        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Kritični računi - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(4, "4.Kritični računi [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenta 
        // otvorene_stavke_mali_iznosi receives only subject and account, so the dates and document
        // type read above do not affect this table.
        String query = "SELECT "
                + "o_knjige_glavna_id as \"ÏdD\","
                + "o_partneri_id            as \"IdP\","
                + "o_partner_sifra          as \"Šifra\","
                + "o_naz_part               as \"Naziv\","
                + "o_mes_part               as \"Mesto\","
                + "o_pib_part               as \"Adresa\","
                + "o_brojracuna             as \"Broj\","
                + "o_valuta                 as \"Valuta\","
                + "o_iznos                  as \"Iznos\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\" "
                + "FROM otvorene_stavke_mali_iznosi(" + subjektId + ",'" + prviKonto + "') ORDER BY o_naz_part, o_valuta";
        // 11 columns: indexes 0 to 7 as in the critical-invoice query, then Iznos 8, Obaveza 9 and
        // Pretplata 10, all three flagged.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[5] = true;
        zbir[8] = true; //o_iznos        funkcija: SUM
        zbir[9] = true; //o_obaveza      funkcija: SUM
        zbir[10] = true; //o_pretplata   funkcija: SUM
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        zaglavlje = "Mali iznposi" + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString();
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {1};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/MaliIznosiOtstJTable.jrxml";
        String xslFile = "xsl/MaliIznosiOtst.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(4, iztTabela);

        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 0 from dospece_konto_objekti with the same inputs as napuniTabelu plus an object
     * code column, sorted by object code before partner name.
     */
    public void napuniTabeluSaObjektima(final String grupaPartners) {
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela"); // NOI18N
        //Include timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(0, "1.Dospeće [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()); //Uzima ID izabranog subjekta 
        partnerId = idPartner.get(jComboBox3.getSelectedIndex()); //Uzima ID izabranog partnera 
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox4.getSelectedIndex()); //Uzima ID izabrane vrste dokumenata 

        // 12 columns: no Pib, Datum at 5, amounts at 6 to 8, Kasni 9, Obj 10, K 11.
        String query = "SELECT "
                + "o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_dat_prikaz             as \"Datum\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_obaveza-o_pretplata    as \"Razlika\","
                + "o_kasni                  as \"Kasni\","
                + "o_objekti_sifra          as \"Obj\","
                + "o_kartica                as \"K\" "
                + "FROM dospece_konto_objekti(" + subjektId + ",'" + prviKonto + "','" + grupaPartners + "'," + vrstaDokumentaId + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_objekti_sifra, o_kratak_naziv";
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[6] = true; //o_obaveza               funkcija: SUM
        zbir[7] = true; //o_pretplata             funkcija: SUM
        zbir[8] = true; //o_obaveza-o_pretplata   funkcija: SUM 
        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Without Pib the amounts sit one index lower than in napuniTabelu, so the Razlika pair on
        // column 8 is "6,7".
        razlika[8] = "6,7"; // bira se kolona od a do b (u ovom slucaju 6,7)

        zaglavlje = "Dospece " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // Pozovi i detalj klasu
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DospeceObjektiPartneriJTable.jrxml";
        String xslFile = "xsl/DospecePartner.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /////**** STAMPANJE PODATAKA ****/////
    /*
     *    Funkcija za stampanje Otvorenih Stavki 
     */
    public void stampa(final String grupaPartners) {

        // The try covers the whole method; JRException and ParseException are only logged, and
        // tim.stop at the end is then skipped, so the elapsed label keeps counting.
        try {
            // Two minimum integer digits pad the timer values: 5 becomes "05".
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            // Final so the anonymous timer listener can read it.
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            // The Swing Timer fires every 1000 ms on the event thread and rewrites
            // jLabelVremeKonta with the elapsed time.
            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    // Elapsed 125,300 ms gives 125300 / 60000 = 2 minutes and 125300 % 60000 =
                    // 5300, / 1000 = 5 seconds, shown as "02:05".
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            // An initial delay of 0 shows "00:00" at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();

            // The template is opened through RetreiveFileStream by relative path and compiled on
            // every call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/OtvoreneStavke.jrxml");
            // A new parser per call; a field still holding '_' placeholders makes parse throw
            // ParseException before any report work starts.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // Report parameters are matched by name; subjekt and vrstadokumenta are ids from the
            // parallel lists, and konto is the account id before " [".
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            // vdnaziv is the jComboBox4 text, e.g. "Sva Dokumenta".
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            // The subreport and logo folders come from RetreiveFileStream.getSubReport and are
            // passed as SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filled with the connection from Konekcija.uzmiKonekciju(), so the template's own
            // query runs with these parameters.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            // The filled print goes into a JRViewer handed to PogledStampaJasper with a window
            // title.
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            // Stopped only after the viewer call returns.
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampa with the OtvoreneStavkeBezDetFilter template; jButton20 passes the
     * chosen partners or the combo partner.
     */
    public void stampaBezDetaljaFilter(final String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/OtvoreneStavkeBezDetFilter.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampa with the OtvoreneStavkeSifre template, called with "(0)" by jButton16.
     */
    public void stampaSifre(final String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/OtvoreneStavkeSifre.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampa with the OtvoreneStavkeBezDetalja template, called with "(0)" by
     * jButton17.
     */
    public void stampaBezDetalja(final String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/OtvoreneStavkeBezDetalja.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Prints due balances with DospecePartner.jrxml; unlike stampa it passes no SUBREPORT_DIR or
     * LOGO_DIR. stampaLista calls it with "(0)" and jButton5 with a chosen list.
     */
    public void stampaDospece(final String grupaPartners) {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospecePartner.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Prints the up-to and past-valuta report; both dates are parsed but only drugidatum is
     * passed, as napuniTabeluPreko also uses only the end date.
     */
    public void stampaDospecePreko(final String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DospecePartnerPreko.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampa plus a region parameter, using OtvoreneStavkeRegion.jrxml.
     */
    public void stampaRegioni(final String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/OtvoreneStavkeRegion.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // The region id comes from regioni at the jComboBox5 index, so index 0 passes 0 for
            // "0-Svi regioni".
            int izabranRegion = regioni.get(jComboBox5.getSelectedIndex());
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("partner", grupaPartners);
            params.put("region", izabranRegion);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox4.getSelectedIndex()));
            params.put("vdnaziv", jComboBox4.getSelectedItem());
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /////****  PUNJENJE KOMBOBOXOVA  ****/////
    public void napuniKontaSub(int subjektId) {
        // Fills jComboBox7 with the analytic accounts (analitika <> 0) that get_uniq_gk_sub_konto
        // returns for the subject, in account id order, each as "id [name]".
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan  WHERE kontni_plan.konto_id IN  (SELECT * FROM  get_uniq_gk_sub_konto(" + subjektId + ")) AND kontni_plan.analitika <> 0 ORDER BY kontni_plan.konto_id";
        ResultSet rest;
        try {
            // Cleared first; the resulting item events reach jComboBox7ItemStateChanged, which
            // both callers keep closed with selectujKonto 0.
            jComboBox7.removeAllItems();
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // The " [" separator is what every later substring before " [" relies on to
                // recover the account id.
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            // On SQLException the combo stays empty or partly filled; jComboBox1ItemStateChanged
            // checks for the empty case.
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /////****  PARTNERS ID AND STRING ARRAY ****/////
    public void napuniPartnere(int subjektId, String kontoId) {
        // Loads the partners with postings on the subject and account into jComboBox3, idPartner
        // and nazivPartner, resets the selection counter and builds a new seld for group
        // selection, showing elapsed time in jLabelVremeKonta meanwhile.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

        Timer tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000);
                int seconds = (int) ((temp - start) % 60000 / 1000);
                jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });

        tim.setInitialDelay(0);
        tim.start();
        // The three lists are cleared together so that index i of jComboBox3, idPartner and
        // nazivPartner keeps naming the same partner.
        idPartner.clear();
        jComboBox3.removeAllItems();
        nazivPartner.clear(); // prazni nazive i kljuceve partnera
        // Unlike the table queries, this one binds subject and account as PreparedStatement
        // parameters.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto FROM partneri WHERE partneri.partneri_id IN  (SELECT * FROM  get_uniq_gk_sub_konto_partner( ? , ? )) ORDER BY partneri.kratak_naziv";
        ResultSet rest;
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setInt(1, subjektId);
            pstmt.setString(2, kontoId);
            rest = pstmt.executeQuery();
            while (rest.next()) {
                //*** Punimo kombo box sa imenima i mestima
                idPartner.add(rest.getInt("partneri_id"));
                // A null place becomes "", so the item reads "Name []" rather than "Name [null]".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
            //Podesavamo brojac da vidi da li je odabran vise od jednog clana
            jTextField1.setText("Odabrano: 1");
            // The counter shows "Odabrano: 1" in black because the new dialog built below starts
            // with no chosen partners.
            jTextField1.setDisabledTextColor(Color.BLACK);

            //**** Punimo nizove za SelectujDialog dialog Grupni odabir
            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);
            //**** Nova instanca dijaloga
            seld = new SelectujDialog(null, true);
            // The dialog receives names and keys as arrays in the same order, so a chosen name
            // maps to its partner id.
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            //Find width and height of form
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            //podesavamo dimenzija dialoga
            seld.setSize(new Dimension(sirina, visina));
            //Podesavamo lokaciju dialoga
            bounds = seld.getGraphicsConfiguration().getBounds();
            // Centred on its screen the same way as sjd in JButton3ActionPerformed.
            seld.setLocation((int) bounds.getWidth() / 2 - (sirina / 2), (int) bounds.getHeight() / 2 - (visina / 2));
            tim.stop();
        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // Stopped again after the try so the timer also stops when the query fails; stopping a
        // stopped Timer has no effect.
        tim.stop();

    }

    /**
     * Fills jComboBox5 and regioni with "0-Svi regioni" at index 0 and then every region sorted by
     * name.
     */
    public void napuniRegione() {
        regioni.clear();
        jComboBox5.removeAllItems();
        // 0 is the id stampaRegioni sends when the first entry is selected.
        regioni.add(0); // 0 _ svi regioni
        jComboBox5.addItem("0-Svi regioni");
        String upit = "SELECT regioni.regioni_id, regioni.naziv FROM regioni  ORDER BY regioni.naziv";
        ResultSet rest;
        try {

            // Executes the same SQL text as upit, written out again.
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery("SELECT regioni.regioni_id, regioni.naziv FROM regioni  ORDER BY regioni.naziv");
            while (rest.next()) {
                regioni.add(rest.getInt("regioni_id"));
                jComboBox5.addItem(rest.getString("regioni_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
            // Index 0 is selected after each fill, so the region filter starts at all regions.
            jComboBox5.setSelectedIndex(0); // Stavi da je uvek polje svi regioni aktivno
        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /////****  PUNJENJE KOMBOBOXOVA  ****/////
    public void napuniSubjekte() {
        // Reads the subjects returned by izaberi_subjekt_referent for the current user name,
        // limited to those in get_uniq_subjekt_knjige_glavna(), then selects the first and chains
        // region, account and partner loading for it; the gate is closed first so the clear and
        // refill fire no subject handler.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // Uzima subjekte korisnika koji imaju knjizenja u glavnoj knjizi
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ? ) WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        ResultSet rest;
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The user name from Konekcija.uzmiKorisnika() is bound as the only parameter.
            pstmt.setString(1, Konekcija.uzmiKorisnika());
            rest = pstmt.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Item text is code, name and place joined with "-"; nothing parses it back,
                // because idSubjekt supplies the id.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Assumes at least one subject: on an empty result setSelectedIndex(0) throws
            // IllegalArgumentException, which the SQLException handler does not catch; with the
            // gate at 0 the selection does not reach jComboBox1ItemStateChanged.
            jComboBox1.setSelectedIndex(0); //Pocinjemo od prvog subjekta u listi
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            // Opened only after idSubjekt and jComboBox1 are complete.
            selectujSubjekt = 1;
            selectujKonto = 0;
            // Regions do not depend on the subject but are reloaded with each subject refill.
            napuniRegione();
            napuniKontaSub(izabranSubjekt);
            // The same precondition holds for accounts: an empty jComboBox7 makes this throw
            // IllegalArgumentException.
            jComboBox7.setSelectedIndex(0);
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            // Partners load on yet another thread, so napuniSubjekte returns before jComboBox3 is
            // filled.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    org.openide.awt.StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                    //Funkcija za napuniti Partnere combobox
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    idVrstaDokumenta.clear();
                    jComboBox4.removeAllItems();
                    idVrstaDokumenta.add(0);
                    jComboBox4.addItem("Sva Dokumenta");
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

            selectujKonto = 1; // omogucuje da se pozove update komboboxa za konta
        } catch (SQLException ex) {
            Logger.getLogger(StavkePartner.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /////**** VRSTA DOKUMENTA ID I STRING ARRAY ****/////
    public void napuniVrstuDokumenta(int subjektId, String kontoId) {
        // Fills jComboBox4 and idVrstaDokumenta with "Sva Dokumenta" (id 0) followed by each
        // document type that still has a non-zero remainder in knjige_glavna for the subject and
        // account.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

        Timer tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000);
                int seconds = (int) ((temp - start) % 60000 / 1000);
                jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);
        tim.start();
        // "Sva Dokumenta" is re-added first so that index 0 keeps meaning no filter.
        idVrstaDokumenta.clear();
        jComboBox4.removeAllItems();
        idVrstaDokumenta.add(0);
        jComboBox4.addItem("Sva Dokumenta");
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta WHERE vrstadokumenta.vrstadokumenta_id IN  (SELECT DISTINCT knjige_glavna.vrstadokumenta_id FROM knjige_glavna WHERE knjige_glavna.subjekti_id = ? AND knjige_glavna.konto_id = ? AND knjige_glavna.ostatak <> 0 ) ORDER BY vrstadokumenta.vrstadokumenta_id";
        ResultSet rest;
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setInt(1, subjektId);
            pstmt.setString(2, kontoId);
            rest = pstmt.executeQuery();
            while (rest.next()) {
                // The int id is stored in the list and also shown before the name, e.g. "3
                // [name]"; only the list value is read later.
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                jComboBox4.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }

        tim.stop();

    }

    /**
     * ********************************************************************************************
     * Otvorene Stavke Kartica
     * <p>
     * ********************************************************************************************
     */
    public String getUpitKartica() {

        // Builds the open-items query for one partner whose id is primKeyDetalj, e.g. 42 gives
        // "(42)", from the subject, account and dates saved by the last table build.
        String grupaPartners = "(" + primKeyDetalj + ")";
        // The document type is always 0 here, the id of "Sva Dokumenta", whatever jComboBox4
        // shows.
        int vd = 0;
        // Compared with napuniTabeluStavke the Datum column is o_datumknjizenja and there is no Kr
        // column, so the query has 12 columns.
        upitKartica = "SELECT "
                + "o_knjige_glavna_id as \"Id\","
                + "o_brojracuna         as \"Račun\","
                + "o_datumknjizenja     as \"Datum\","
                + "o_dpo                as \"DPO\","
                + "o_valuta             as \"Valuta\","
                + "o_vrstadokumenta_id  as \"VD\","
                + "o_opisknjizenja      as \"Opis\","
                + "o_obaveza            as \"Obaveza\","
                + "o_pretplata          as \"Pretplata\","
                + "o_ukupno             as \"Ukupno\","
                + "o_kasni              as \"Kasni\","
                + "o_detalj             as \"D\" "
                + "FROM otvorene_stavke_java(" + subjektId + ",'" + prviKonto + "','" + grupaPartners + "'," + vd + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_valuta";
        return upitKartica;
    }

    /**
     * Replaces tab 1 with the open items of partner primKeyDetalj and titles the tab with that
     * partner's short name from the partneri table.
     */
    public void prikaziKartica() {
        //Startuj timer
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
        //Stavi text area kao privremeni i pokazivanje pogleda
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        // 12 flags matching the 12 columns of getUpitKartica; index 9 is Ukupno, paired with
        // Obaveza at 7 and Pretplata at 8.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true; //o_opisknjizenja
        zbir[7] = true; //o_obaveza             funkcija: SUM
        zbir[8] = true; //o_pretplata           funkcija: SUM
        zbir[9] = true; //o_ukupno              funkcija: SUM 
        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[9] = "7,8"; // bira se kolona od a do b (u ovom slucaju 7,8)
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;
        //Uzimamo podatke o partneru da bi ih upisali u zaglavlje
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Looks up code, short name, place and PIB of partner primKeyDetalj for the header and
            // the tab title.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // With no matching row the three strings stay null and appear as "null" in the header
            // and the title.
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The header takes the account text currently in jComboBox7, but the subject name and
        // dates saved by the last table build.
        zaglavlje = "OtvoreneStavke " + nazivSubjekta + " - Konto: " + jComboBox7.getSelectedItem().toString() + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        // getUpitKartica is rebuilt at this point, so it reflects primKeyDetalj as it is now.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, StavkePartner.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setTitleAt(1, "Otvorene Stavke [" + naTab + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);
        //Stop timer
        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    ////**** FUNKCIJE ZA PRIKAZ DETALJA TRANSAKCIJE ****/////
    public String getUpitDetalj() {

        // Selects every column of knjige_glavna_detalj_java for primKeyDetalj, with readable
        // aliases for the detail view.
        upitDetalj = "SELECT o_knjige_glavna_id    as \"Id Transakcije\","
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
     * Stores the key read by getUpitKartica, prikaziKartica and getUpitDetalj; set it before
     * calling prikaziKartica or prikaziDetalj.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Shows the detail of primKeyDetalj in tab 3, with a timer message while IzvestajiDetalj is
     * built.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setTitleAt(3, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(3);  // stavku posaljemo na 3 lokaciju
        // Passes the header of the last table view, not one built for this detail.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, StavkePartner.class, this);
        jTabbedPane1.setComponentAt(3, iztDetalj);
        pst.zaustaviTimer();
    }

    /**
     * ********************************************************************************************
     * Ovde su sve fje vezane za SIFARNIKE
     * <p>
     * ********************************************************************************************
     */
    public void setPrimKeyPartner(int primkey) {
        // Receives the key chosen in the partner code list opened by JButton3ActionPerformed.
        primKeyPartner = primkey;
        // idPartner holds Integer values, so indexOf boxes primkey and compares by value; a
        // partner not loaded for the current subject and account gives -1.
        if (idPartner.indexOf(primkey) != -1) {
            // Changing the selection here reloads nothing, because jComboBox3 has no listener.
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey)); // Ova izabere combobox u komponenti
        } else {
            // The code-list dialog is closed afterwards whether or not the partner was found.
            JOptionPane.showMessageDialog(null, "Partnera nema u Listi...");
        }
        // Zatvara dijalog sifarnika
        SwingUtilities.windowForComponent(sjd).dispose();
    }

    /**
     * ***************************************************************************
     * Zakljucavanje partnera
     * <p>
     * **************************************************************************
     */
    private void zakljucajPartnere() {
        System.out.println("Zakljucaj partnere");
    }
}
