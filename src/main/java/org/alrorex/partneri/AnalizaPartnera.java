/*
 * A Swing panel for partner open-item analysis: the user picks a subject, an analytic account and
 * one or more partners, then database functions are queried and the results shown as tables in a
 * five-tab pane or as a filled Jasper report. The lists load in a chain: napuniSubjekte fills the
 * subject combo, then napuniKontaSub fills the account combo, then napuniPartnere fills the
 * partner combo and rebuilds the multi-select dialog seld on a background thread. The flags
 * selectujSubjekt and selectujKonto keep the combo listeners quiet while the code refills those
 * combos itself. napuniTabelu stores the subject id, account id and date strings in fields that
 * getUpitKartica and prikaziKartica read later, and both the open-items and detail views depend on
 * a key set through setPrimKey. The partner lists are guarded by a lock on AnalizaPartnera.class,
 * which every instance of the panel shares.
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
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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
import org.openswing.swing.client.NumericControl;

/**
 * The panel holds its selection state in fields rather than passing it between methods, so the
 * table, print and detail actions each read whatever the last load or click left there.
 */
public class AnalizaPartnera extends JPanel{
    /**
     * Rebuilt by every napuniTabelu call and placed into tab 0; the previous table is simply
     * replaced.
     */
    IzvestajiTabela iztTabela;
    /**
     * Built by prikaziKartica from the query returned by getUpitKartica and placed into tab 1.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Built by prikaziDetalj and placed into tab 3.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Report header text, overwritten by napuniTabelu and prikaziKartica; prikaziDetalj passes on
     * whichever of the two ran last.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * 0 while napuniSubjekte is refilling jComboBox1, so the add and remove events fired during
     * the refill are ignored; it becomes 1 only after the first subject and its accounts are
     * loaded.
     */
    private int selectujSubjekt = 0;
    /**
     * Same gate for jComboBox7: 0 while napuniKontaSub refills it, so selecting index 0 in code
     * does not start a second partner load.
     */
    private int selectujKonto = 0;
    /**
     * Id of the chosen subject, read later by the background thread that calls napuniPartnere, so
     * it must be assigned before that thread starts.
     */
    private int izabranSubjekt = 0;
    /**
     * Account id cut from the account combo text, i.e. everything before the first " [".
     */
    private String izabranKonto;
    private int izabranPartner;
    private String upitDetalj;
    private String upitKartica;
    /**
     * One key used in three places: as the single partner id inside getUpitKartica, as partneri_id
     * in the header query of prikaziKartica, and as the argument of knjige_glavna_detalj_java in
     * getUpitDetalj.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * Assigned in napuniTabelu and read by getUpitKartica, so the open-items query uses the
     * subject that was current at the last napuniTabelu run.
     */
    private int subjektId;
    private int partnerId;
    /**
     * Screen bounds of the graphics configuration of the last dialog that was centred; width and
     * height are halved to place the dialog in the middle.
     */
    public Rectangle bounds;

    /**
     * Builds the open-items query from fields set elsewhere: subjektId, prviKonto, pocetniDatum
     * and krajnjiDatum are assigned in napuniTabelu, and primKeyDetalj through setPrimKey. The
     * result is also kept in upitKartica.
     */
    public String getUpitKartica() {
        // Wraps the single key in parentheses to match the group text the other queries pass, such
        // as "(0)" or "(3, 7, 12)"; key 57 gives "(57)".
        String grupaPartners = "(" + primKeyDetalj + ")";
        // The document-type argument is always 0 here; nothing in this panel sets another value.
        int vd = 0;
        // Account, group and dates are embedded as quoted SQL literals, and rows are ordered by
        // o_valuta.
        upitKartica="SELECT "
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
                + "FROM otvorene_stavke_java("+ subjektId + ",'" + prviKonto + "','" + grupaPartners + "',"+ vd + ",'"+ pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_valuta";
        return upitKartica;
    }

    private int primKeyPartner;//za provere u sifarniku
    private int vrstaDokumentaId;
    /**
     * Start and end of the period, kept as the raw dd.MM.yy text of the two date fields and sent
     * to the database as text.
     */
    private String pocetniDatum;
   private String krajnjiDatum;
    /**
     * Account id taken from the account combo in napuniTabelu, by the same " [" cut as
     * izabranKonto.
     */
    private String prviKonto;
    /**
     * One search dialog reused for every partner search; setPrimKeyPartner disposes the window
     * found for it once a partner is picked.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Replaced by a new dialog each time napuniPartnere runs, so a multi-selection made here is
     * lost whenever the partner list is reloaded.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Each AnalizaPartnera panel keeps its own lists. Index i of idSubjekt
     * always matches item i of jComboBox1.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
     /**
      * Partner ids in the same order as the items of jComboBox3 and the entries of nazivPartner;
      * an index into the combo is used directly as an index into this list.
      */
     private ArrayList<Integer> idPartner = new ArrayList<Integer>();

    /**
     * Reassigned from seld in the button handlers, so after a click it holds the dialog's
     * selection instead of the full loaded list.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Keys of the partners picked in seld; an empty list means the single partner selected in
     * jComboBox3 is used instead.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Two-digit year pattern; with SimpleDateFormat's usual two-digit-year rule, "01.01.00" is
     * read as the first day of 2000.
     */
    private SimpleDateFormat SDF =new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Start and end dates parsed from the date fields in stampaDospece and passed to the report as
     * Date parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in the five tabs until the first result replaces them; the numbers
     * in them match the "1" and "2" labels on the buttons.
     */
    String praznostr1 = "Ovde će biti prikazano \n"
            + "dospeće otvorenih stavki \n"
            + "izborom tabele 1 svi partneri\n"
            + "izborom tabele 3 odabrani partneri\n"
            + "- - - - - - - - -\n";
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
     * Initial tab contents; the table views swap them out with setComponentAt at fixed tab
     * indices.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);

    /**
     * Six numeric inputs read as BigDecimal; an empty control gives null, which the readers turn
     * into 0.
     */
    private NumericControl cetvrtaRocnost;
    private NumericControl drugaRocnost;
    private JButton jButton1;
    private JButton jButton12;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JComboBox jComboBox1;
    private JComboBox jComboBox3;
    private JComboBox jComboBox7;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;
    private NumericControl petaRocnost;
    private NumericControl prvaRocnost;
    private NumericControl sestaRocnost;
    private NumericControl trecaRocnost;
   
    /**
     * All setup happens in jBinit; the subject list loads on a background thread, so the combos
     * can still be empty right after construction.
     */
    public AnalizaPartnera() {
        jBinit();
    }

    private void jBinit() {

        // The current forward-traversal set is copied into a new HashSet so Enter can be added,
        // after which Enter moves focus to the next component the same way Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);

        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                      newForwardKeys);

        // Must come before the searchable setup and formatter code below, since those use
        // components that only exist after this call.
        initComponents();
        // JIDE SearchableUtils lets the user type to jump to a matching item in each of the three
        // combos.
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);

        // Default start of the period is 01.01.00.
        Date prviDatum = null;
        try {
            prviDatum=SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The default end of the period comes from ParametriNadzor.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        // Each field gets its own formatter object; the mask ##.##.## takes six digits with fixed
        // dots, shows '_' in empty places, and overwrite mode makes typing replace characters
        // instead of pushing them right.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
               try {
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true); //druga postavka je ubacivanje datuma
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true); //druga postavka je ubacivanje datuma
        } catch (java.text.ParseException ex) {
            Logger.getLogger(AnalizaPartnera.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The default text is selected after it is set, so the first keystroke replaces the whole
        // date.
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

        // The tab order is relied on by index elsewhere: napuniTabelu writes tab 0, prikaziKartica
        // tab 1 and prikaziDetalj tab 3, so inserting or reordering tabs would send results to the
        // wrong tab.
        jTabbedPane1.addTab("1.Dospeće", tabela1);
        jTabbedPane1.addTab("2.Otvorene stavke",tabela2);
        jTabbedPane1.addTab("3.Dospeće odabrani",tabela3);
        jTabbedPane1.addTab("D-Detalj",tabela4);
        jTabbedPane1.addTab("4.Kritični računi", tabela5);
        //puni se lista subjekata u pozadini
            Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041ečitavam podatke", clb);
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
     * Creates the components, wires each listener to a handler method of this panel, and lays the
     * controls out with GroupLayout inside jPanel1, which is the only child of this BoxLayout
     * panel.
     */
    private void initComponents() {
    jButton5 = new JButton();
    jPanel1 = new JPanel();
    jComboBox1 = new JComboBox<String>();
    jComboBox7 = new JComboBox<String>();
    jComboBox3 = new JComboBox<String>();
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
    jButton12 = new JButton();
    jLabelVremeKonta = new JLabel();
    prvaRocnost = new NumericControl();
    drugaRocnost = new NumericControl();
    trecaRocnost = new NumericControl();
    cetvrtaRocnost = new NumericControl();
    petaRocnost = new NumericControl();
    sestaRocnost = new NumericControl();

    // Icons are loaded from the classpath next to this class; the same print and search images are
    // shared by several buttons.
    jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
    jButton5.setToolTipText("Štampaj Dospeće za Odabrane Partnere");
    jButton5.setMargin(new Insets(0, 0, 0, 0));
    jButton5.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton5ActionPerformed(evt);
            }
        });

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    // An item listener fires for both the deselected and the newly selected item; the handler acts
    // only on SELECTED.
    jComboBox1.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent evt) {
            jComboBox1ItemStateChanged(evt);
            }
        });

    jComboBox7.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent evt) {
            jComboBox7ItemStateChanged(evt);
            }
        });

    jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
    // Only the start field gets action and focus listeners; the end field relies on its input
    // verifier alone.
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

    // The "1" and "2" button labels match the tab numbers named in the placeholder texts.
    jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
    jButton1.setText("1");
    jButton1.setToolTipText("<html>Prikaži Ročnost<br>\nDospeća<br>\nza sve partnere<html>");
    jButton1.setMargin(new Insets(0, 0, 0, 0));
    jButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
            }
        });

    jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
    jButton2.setText("1");
    jButton2.setToolTipText("<html>Štampaj Dospeće<br>\nza sve partnere<html>");
    jButton2.setMargin(new Insets(0, 0, 0, 0));
    jButton2.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            stampaLista(evt);
            }
        });

    jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
    jButton3.setToolTipText("Traži Partnera");
    jButton3.setMargin(new Insets(0, 0, 0, 0));
    jButton3.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            JButton3ActionPerformed(evt);
            }
        });

    jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
    jButton4.setToolTipText("<html>Izvrši odabir<br>\nPartnera<html>");
    jButton4.setMargin(new Insets(0, 0, 0, 0));
    jButton4.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton4ActionPerformed(evt);
            }
        });

    jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
    jTextField1.setEnabled(false);

    jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
    jButton6.setText("2");
    jButton6.setToolTipText("<html>Prikaži Dospeće,<br>\n za Odabrane Partnere<html>");
    jButton6.setMargin(new Insets(0, 0, 0, 0));
    jButton6.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton6ActionPerformed(evt);
            }
        });

    jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
    jButton7.setToolTipText("Detalji Za Partnera");
    jButton7.setMargin(new Insets(0, 0, 0, 0));
    jButton7.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton7ActionPerformed(evt);
            }
        });

    jButton12.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
    jButton12.setText("2");
    jButton12.setToolTipText("<html>Štampaj dospeće<br>\nza sve Partnere<br>\ndo valute i<br>\npreko valute<html>");
    jButton12.setMargin(new Insets(0, 0, 0, 0));
    jButton12.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButton12stampaLista(evt);
            }
        });

    jLabelVremeKonta.setText("Vreme");

    // Horizontal layout: one row holds the partner combo, search and detail buttons, the two date
    // fields, the count field and the six numeric inputs; the other holds the subject and account
    // combos and the table and print buttons; the tab pane spans the full width beneath them.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane1)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jButton3)
                            .addGap(0, 0, 0)
                            .addComponent(jButton7)
                            .addGap(0, 0, 0)
                            .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(prvaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(drugaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(trecaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(cetvrtaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(petaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(sestaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jButton1)
                            .addGap(0, 0, 0)
                            .addComponent(jButton2)
                            .addGap(0, 0, 0)
                            .addComponent(jButton4)
                            .addGap(0, 0, 0)
                            .addComponent(jButton6)
                            .addGap(0, 0, 0)
                            .addComponent(jButton12)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabelVremeKonta)))
                    .addContainerGap()))
        )
    );
    // Vertical layout: the subject and account row on top, the partner row below it, then the tab
    // pane, which has preferred height 194 and may grow without limit.
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton4, Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton12)
                    .addComponent(jButton6)
                    .addComponent(jLabelVremeKonta))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)))
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(1, 1, 1)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jButton3)
                    .addComponent(jButton7))
                .addComponent(drugaRocnost, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(trecaRocnost, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(cetvrtaRocnost, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(petaRocnost, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(sestaRocnost, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(prvaRocnost, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, 0)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
            .addGap(0, 0, 0))
    );

    add(jPanel1);
    }

    /**
     * Shows the table for the group "(0)", which the tooltip labels as all partners; the query
     * runs on a new thread with a progress handle so the button returns at once.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners="(0)";
                napuniTabelu(grupaPartners); //sva dospeća
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Pressing Enter in the start field replaces its value with the date held by KontrolaDatuma's
     * static getter.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
         jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss the text is rewritten from the same getter in dd.MM.yy form, so the field
     * always shows the normalized date.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Prints the report for the group "(0)" on a background thread, mirroring
     * jButton1ActionPerformed but calling stampaDospece instead of napuniTabelu.
     */
    private void stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners="(0)";
                stampaDospece(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * A subject change reloads the accounts of that subject and then the partners of its first
     * account; nothing happens while napuniSubjekte is still filling the combo, since
     * selectujSubjekt is 0 then.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {

       if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {

            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
           //ovde se puni kontno iz stavki partnere
            selectujKonto = 0;
            // The account combo is refilled with the account listener muted, because each add and
            // the setSelectedIndex below would otherwise start a partner load of their own.
            napuniKontaSub(izabranSubjekt);
            // A subject with no analytic accounts has no partners to list, so the partner lists
            // are emptied and index 0 is selected only when it exists.
            if (jComboBox7.getItemCount() == 0) {
                synchronized (AnalizaPartnera.class) {
                    idPartner.clear();
                    jComboBox3.removeAllItems();
                    nazivPartner.clear();
                }
                selectujKonto = 1;
                return;
            }
            jComboBox7.setSelectedIndex(0);
            // Account items have the form "id [name]", so the id is the text before the first "
            // ["; for "2020 [Name]" this gives "2020".
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));

            // The partner query runs on a new thread; izabranSubjekt and izabranKonto are set
            // above, before the thread starts.
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {

                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

            // Listening resumes as soon as the thread has started, not after the partner load has
            // finished.
            selectujKonto = 1;
        }
    }

    /**
     * Choosing another account reloads the partners for the current subject; it is ignored while
     * selectujKonto is 0 during a programmatic refill.
     */
    private void jComboBox7ItemStateChanged(ItemEvent evt) {
       if (selectujKonto == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {

                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Opens the partner search dialog; the panel and the method name "setPrimKeyPartner" are
     * handed over, the name as a string, so renaming that method also means changing this literal.
     */
    private void JButton3ActionPerformed(ActionEvent evt) {
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", AnalizaPartnera.class, this, "setPrimKeyPartner");
        sjd.setTitle("Poslovni Partneri");
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        // The dialog is sized to the search component's preferred size and centred: a 600x400
        // dialog on a 1920x1080 screen is placed at (660, 340).
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        sjd.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
        sjd.setLevo(tsf);
        sjd.setDesno(null);
        // sjd was created modal, so this call blocks until the dialog is closed.
        sjd.setVisible(true);
    }

    /**
     * seld is modal; after it closes the count field shows how many partners were picked, in red,
     * or "Odabrano: 1" in black when none were, because the single partner from jComboBox3 is then
     * used.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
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
     * Prints the report for the picked partners on the calling thread; an ArrayList prints as "[3,
     * 7, 12]", which the two replacements turn into the group text "(3, 7, 12)".
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        String grupaPartners;
        if (grupaPartner.size() > 0) {
            grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
        } else {
            // With nothing picked, the partner selected in jComboBox3 is looked up by index under
            // the class lock, so it needs a selected partner.
            synchronized (AnalizaPartnera.class) { grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")"; }
        }
        stampaDospece(grupaPartners);
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
       // The selection is copied into the panel's lists before the thread starts. The worker then
       // reads the state as it was at the moment of the click.
       nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners;
                // The group text is built inside the thread, from the list copied before it
                // started; with nothing picked, the current jComboBox3 choice is read at that
                // moment.
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    synchronized (AnalizaPartnera.class) { grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")"; }
                }
                napuniTabelu(grupaPartners);

                p.finish();
                
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Opens the partner detail for the partner selected in jComboBox3; the lookup shares the class
     * lock with napuniPartnere so it never reads a half-filled list.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {
        synchronized (AnalizaPartnera.class) { partnerId = idPartner.get(jComboBox3.getSelectedIndex()); }
        new PartnerDetalj(partnerId);

    }

            /**
             * Same partner-group logic as jButton6ActionPerformed, but the result is printed
             * through stampaDospece instead of shown in tab 0.
             */
            private void jButton12stampaLista(ActionEvent evt) {
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    synchronized (AnalizaPartnera.class) { grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")"; }
                }
                stampaDospece(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }



    /**
     * Builds the table for tab 0: a timer message is shown first, then the inputs are read, the
     * query and header are built, and a new IzvestajiTabela replaces the message. Its assignments
     * to subjektId, prviKonto and the date fields are later reused by getUpitKartica and
     * prikaziKartica.
     */
    public void napuniTabelu(String grupaPartners) {
        StatusDisplayer.getDefault().setStatusText("Ročnost Dospeća partnera - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab title shows the full account text, e.g. "1.Dospeće [2020 [Name]]".
        jTabbedPane1.setTitleAt(0, "1.Dospeće [" + jComboBox7.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
       jTabbedPane1.setSelectedIndex(0);
        
        // Each numeric input is read as BigDecimal and empty ones become 0; intValue drops any
        // fraction, so 30.7 is sent as 30.
        BigDecimal prvaRocn = (BigDecimal) prvaRocnost.getValue();
        BigDecimal drugaRocn = (BigDecimal) drugaRocnost.getValue();
        BigDecimal trecaRocn = (BigDecimal) trecaRocnost.getValue();
        BigDecimal cetvrtaRocn = (BigDecimal) cetvrtaRocnost.getValue();
        BigDecimal petaRocn = (BigDecimal) petaRocnost.getValue();
        BigDecimal sestaRocn = (BigDecimal) sestaRocnost.getValue();
        int prvaRoc = prvaRocn == null ? 0 : prvaRocn.intValue();
        int drugaRoc = drugaRocn == null ? 0 : drugaRocn.intValue();
        int trecaRoc = trecaRocn == null ? 0 : trecaRocn.intValue();
        int cetvrtaRoc = cetvrtaRocn == null ? 0 : cetvrtaRocn.intValue();
        int petaRoc = petaRocn == null ? 0 : petaRocn.intValue();
        int sestaRoc = sestaRocn == null ? 0 : sestaRocn.intValue();
        // Subject id by combo index, relying on idSubjekt matching the combo items.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());//bitno za upit
         synchronized (AnalizaPartnera.class) { partnerId = idPartner.get(jComboBox3.getSelectedIndex()); }//bitno za upit
        // The dates go to the database as the raw field text, e.g. "01.01.00".
        pocetniDatum= jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
               prviKonto=jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));//puni id od idkonto

               nazivSubjekta=(String) jComboBox1.getSelectedItem();
               // Thirteen columns are selected from otvorene_stavke_rocnost; the arguments are the
               // subject, account, partner group, the two dates and the six numeric values, with
               // rows ordered by partner name.
               String query ="SELECT "
                + "o_partneri_id      as \"Id\","
                + "o_sifra_partner          as \"Sifra\","
                + "o_naz_part               as \"Naziv\","
                + "o_mes_part               as \"Mesto\","
                + "o_prva_rocnost           as \"Prvi\","
                + "o_druga_rocnost          as \"Drugi\","
                + "o_treca_rocnost          as \"Treci\","
                + "o_cetvrta_rocnost        as \"Cetvrti\","
                + "o_peta_rocnost           as \"Peti\","
                + "o_sesta_rocnost          as \"Sesti\","
                + "o_sedma_rocnost          as \"Sedmi\","
                + "o_ukupno_rocnost         as \"Ukupno\","
                + "o_kartica                as \"K\" "
                + "FROM otvorene_stavke_rocnost("+subjektId+",'"+prviKonto+"','"+grupaPartners+"','"+pocetniDatum+"','"+krajnjiDatum+"',"+prvaRoc+","+drugaRoc+","+trecaRoc+","+cetvrtaRoc+","+petaRoc+","+sestaRoc+") ORDER BY o_naz_part";
    
                // One flag per query column; positions 3 to 11 are set to true, while 0 to 2 and
                // 12 stay false.
                Boolean[] zbir = new Boolean[13];
                for (int i = 0; i < zbir.length; i++) {
                zbir[i] = false;
                }
                zbir[3] = true;zbir[4] = true;zbir[5] = true;zbir[6] = true;zbir[7] = true;zbir[8] = true;zbir[9] = true;zbir[10] = true;zbir[11] = true;
                // One text per column, all empty here, unlike prikaziKartica, which fills one
                // entry.
                String[] razlika = new String[13];
                for (int i = 0; i < razlika.length; i++) {
                razlika[i] = "";
                }

               // Header over four lines: subject, account text, period, and the six numbers, e.g.
               // "[30 , 60 , 90 , 0 , 0 , 0]".
               zaglavlje = "Ročnost dospeća "+ nazivSubjekta + "\n Konto: "+jComboBox7.getSelectedItem().toString() +
                           "\n Period: " + pocetniDatum+"-"+krajnjiDatum +
                           "\nRočnost: [" +prvaRoc+" , "+drugaRoc+" , "+trecaRoc+" , "+cetvrtaRoc+" , "+petaRoc+" , "+sestaRoc+"]";
               // Position 0 is the "Id" column of the query; the single class name is passed along
               // with it.
               int[] pozicijaPkey = {0};
               String[] klasaDetalj = {"api.PartnerDetalj"};
               String jasperFile = "report/templates/partneri/RocnostDospecaPartnerJTable.jrxml";
               String xslFile="xsl/RocnostDospecaPartner.xls";
       // The report template and spreadsheet file are handed to the table along with the query.
       iztTabela = new IzvestajiTabela(query, zaglavlje, AnalizaPartnera.class, this,
               zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    
    }
    /**
     * Fills and shows the Jasper report for a partner group. A Swing timer updates the elapsed
     * time in jLabelVremeKonta once a second, and the shared connection is committed in the
     * finally block whether the report succeeded or failed.
     */
    private void stampaDospece(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
// Measure time and print elapsed time into the time label.
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));


            // The timer fires once a second on the event thread; after 75000 ms minutes is 1 and
            // seconds is 15, and with two minimum integer digits the label reads "01:15".
            javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the label show "00:00" at once instead of after the first
            // second.
            tim.setInitialDelay(0);
            tim.start();
            // The template is read and compiled on every call, so a changed template takes effect
            // without a restart.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/RocnostDospecePartner.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // A date that doesn't fit dd.MM.yy throws ParseException, which is logged, and no
            // report is produced.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

             BigDecimal prvaRocn = (BigDecimal) prvaRocnost.getValue();
        BigDecimal drugaRocn = (BigDecimal) drugaRocnost.getValue();
        BigDecimal trecaRocn = (BigDecimal) trecaRocnost.getValue();
        BigDecimal cetvrtaRocn = (BigDecimal) cetvrtaRocnost.getValue();
        BigDecimal petaRocn = (BigDecimal) petaRocnost.getValue();
        BigDecimal sestaRocn = (BigDecimal) sestaRocnost.getValue();
        int prvaRoc = prvaRocn == null ? 0 : prvaRocn.intValue();
        int drugaRoc = drugaRocn == null ? 0 : drugaRocn.intValue();
        int trecaRoc = trecaRocn == null ? 0 : trecaRocn.intValue();
        int cetvrtaRoc = cetvrtaRocn == null ? 0 : cetvrtaRocn.intValue();
        int petaRoc = petaRocn == null ? 0 : petaRocn.intValue();
        int sestaRoc = sestaRocn == null ? 0 : sestaRocn.intValue();

            //Parameters
            Map<String, Object> params = new HashMap<String, Object>();
            // The report gets the subject id and name, the account id cut before " [" along with
            // the full account text, the group text, both dates and the six numbers, each empty
            // input as 0.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("nazivSubjekta",jComboBox1.getSelectedItem().toString());
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("nazivKonta", jComboBox7.getSelectedItem().toString());
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("prvaRoc", prvaRoc);
            params.put("drugaRoc", drugaRoc);
            params.put("trecaRoc", trecaRoc);
             params.put("cetvrtaRoc", cetvrtaRoc);
            params.put("petaRoc", petaRoc);
            params.put("sestaRoc", sestaRoc);
            

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // The report is filled over the same shared connection that the table queries use.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();

        } catch (JRException e) {
            Logger.getLogger(AnalizaPartnera.class.getName()).log(Level.SEVERE, null, e);
        } catch (ParseException ex) {
            Logger.getLogger(AnalizaPartnera.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // The commit runs in the finally block, so it also happens after a failed parse or
                // fill.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    /**
     * Refills the account combo with accounts whose analitika is not 0 and whose ids
     * get_uniq_gk_sub_konto returns for the subject, ordered by id. The subject id is concatenated
     * into the SQL text.
     */
    public void napuniKontaSub(int subjektId){
      String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv "
                + "FROM kontni_plan  "
                + "WHERE kontni_plan.konto_id IN  "
                + "(SELECT * FROM  get_uniq_gk_sub_konto("
                + subjektId +")) "
                + "AND kontni_plan.analitika <> 0 "
                + "ORDER BY kontni_plan.konto_id";

         try {
            // The combo is emptied before the query, so a failed query leaves it empty rather than
            // showing the accounts of the previous subject.
            jComboBox7.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // Items take the form "konto_id [naziv]"; every reader of this combo cuts the id
                // at the first " [", so the format must stay the same.
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
       } catch (SQLException ex) {
        Logger.getLogger(AnalizaPartnera.class.getName()).log(Level.SEVERE, null, ex);
       }finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
       
    }

    /**
     * Reloads the partners for one subject and account and rebuilds the multi-select dialog. The
     * whole body runs under the class lock, so a handler that reads a combo index and then looks
     * it up in idPartner never sees the lists half-filled; the lock is shared by every instance of
     * this panel.
     */
    public void napuniPartnere(int subjektId, String kontoId) {
        synchronized (AnalizaPartnera.class) {

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
// Measure time and print elapsed time into the time label.
        final long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));


        // Same once-a-second elapsed-time label as in stampaDospece.
        javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000);
                int seconds = (int) (((temp - start) % 60000) / 1000);
                jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);
        tim.start();


        // The id list, the combo and the name list are cleared together because they are kept
        // index-aligned.
        idPartner.clear();
        jComboBox3.removeAllItems();
        nazivPartner.clear();

        // The account id is bound as a parameter, while the subject id is concatenated into the
        // text; partners are ordered by short name.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto "
                + "FROM partneri "
                + "WHERE partneri.partneri_id IN  "
                + "(SELECT * FROM  get_uniq_gk_sub_konto_partner("
                + subjektId + ","
                + "?)) "
                + "ORDER BY partneri.kratak_naziv";


        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setString(1, kontoId);
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idPartner.add(rest.getInt("partneri_id"));
                // A null place becomes "", so such a partner shows as "Name []" and still keeps
                // the " [" separator.
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
            // The selection count is reset because the dialog holding any previous multi-selection
            // is about to be replaced.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);

            // The names and keys are copied into arrays in the same order, so position i in the
            // dialog still matches idPartner position i.
            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);

            // A fresh dialog is built for the new list and centred on its screen the same way as
            // the search dialog.
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
            tim.stop();

        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The timer is stopped here as well, so the clock also halts when the query fails.
        tim.stop();
        }
    }

    /**
     * Loads the subjects available to the logged-in user, then loads the accounts of the first
     * subject and starts the partner load for its first account; jBinit calls it on a background
     * thread.
     */
    public void napuniSubjekte(){
        // Muting the subject listener first keeps removeAllItems and addItem from starting the
        // account and partner chain for each change.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();


        String upit =  "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?)"
                + " WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "
                + "ORDER BY subjekti_sifra";


        try {

            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The current user name from Konekcija is bound as the only parameter; only subjects
            // that also appear in get_uniq_subjekt_knjige_glavna are kept, ordered by code.
            pstmt.setString(1, Konekcija.uzmiKorisnika());
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Display text is code, name and place joined by dashes, e.g. "12-Name-City";
                // idSubjekt receives the id at the same index.
                String nazivSub=rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv")+"-"+rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }

//puni se konto na osnovu prvog subjekta u listi
            jComboBox1.setSelectedIndex(0);//mora zbog punjenja kontnog pored iducih 2 linije
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;

            // The account listener stays muted while the account combo is refilled and its first
            // item selected, and is re-enabled after the partner thread starts.
            selectujKonto = 0;
            napuniKontaSub(izabranSubjekt);
            jComboBox7.setSelectedIndex(0);
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));

            // The partner load runs on yet another thread, so napuniSubjekte returns without
            // waiting for it.
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {

                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041ečitavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

            selectujKonto = 1;
           } catch (SQLException ex) {
            Logger.getLogger(AnalizaPartnera.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /**
     * Builds the open-items table for tab 1 for the partner in primKeyDetalj. The header and the
     * query reuse the subject name, account, dates and subject id stored by the last napuniTabelu
     * call.
     */
    public void prikaziKartica() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");

        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        // Twelve flags, one per column of getUpitKartica; positions 6 to 9 are true.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
          zbir[6] = true;zbir[7] = true;zbir[8] = true;
          zbir[9] = true;
        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Position 9, the "Ukupno" column, gets the entry "7,8", the positions of "Obaveza" and
        // "Pretplata".
        razlika[9] = "7,8";
         int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
          String xslFile="xsl/OtvoreneStavke.xls";

           //zaglavlje sa podacima odabranog partnera
      String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
          String naTab=null;
      Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
     ResultSet rset = null;
        try {
            // Looks up code, name, place and tax number of the partner for the header; the key is
            // concatenated into the SQL text.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib "
                + "FROM partneri "
                + "WHERE partneri.partneri_id = " +primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
      try {
          // When no partner row matches, the three strings stay null and string concatenation puts
          // the text "null" into the header and tab title.
          if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab=rset.getString(2);
            }
        } catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
        }
       
       // Header over four lines: subject and account, the two partner lines, and the period from
       // the stored date strings.
       zaglavlje= "OtvoreneStavke " + nazivSubjekta + " - Konto: " + jComboBox7.getSelectedItem().toString() 
                + "\n"+dodajZaglavlje1
                +"\n"+dodajZaglavlje2

                + "\nPeriod: "+pocetniDatum+"-"+krajnjiDatum;
 iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, AnalizaPartnera.class, this,
       zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

  // The tab title uses the partner's short name.
  jTabbedPane1.setTitleAt(1, "Otvorene Stavke ["+naTab+"]");
  jTabbedPane1.setComponentAt(1, iztTabelaKartica);
  pst.zaustaviTimer();
  StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }


        /**
         * Builds the detail query: 33 columns from knjige_glavna_detalj_java for the key in
         * primKeyDetalj, also kept in upitDetalj.
         */
        public String getUpitDetalj() {
       upitDetalj="SELECT "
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
                + "FROM knjige_glavna_detalj_java("
                + primKeyDetalj + ")";
        
       return upitDetalj;
    }
    
        /**
         * Sole setter for primKeyDetalj, the key read by getUpitKartica, prikaziKartica,
         * getUpitDetalj and prikaziDetalj, so it must be set before each of those views is built.
         */
        public void setPrimKey(int primKey) {
        this.primKeyDetalj = primKey;
        
    }

           /**
            * Shows a timer message in tab 3, titles the tab with the key, then replaces the
            * message with an IzvestajiDetalj built from getUpitDetalj and the last stored header.
            */
           public void prikaziDetalj() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setTitleAt(3, "Detalj [" + primKeyDetalj +"]");
        jTabbedPane1.setSelectedIndex(3);
       iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, AnalizaPartnera.class, this);
       jTabbedPane1.setComponentAt(3, iztDetalj);
        pst.zaustaviTimer();
    }
    
           

    /**
     * Selects the partner with the given id in jComboBox3, or shows a message when the current
     * list lacks it, then disposes the window found for sjd. idPartner.indexOf boxes the int to an
     * Integer and compares values, so it returns the partner's position, e.g. id 57 stored at
     * position 4 selects item 4.
     */
    public void setPrimKeyPartner(int primkey) {
        this.primKeyPartner = primkey;  //vraca primarni kljuc odabranog komitenta
        synchronized (AnalizaPartnera.class) {
        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u Listi...");
        }
        }
        SwingUtilities.windowForComponent(sjd).dispose();
    }
}
