/*
 * Builds a Swing panel that lists advance invoices and final invoices for one accounting subject
 * and a set of its partners over a date range, each list in its own tab. On construction a
 * background thread loads the subjects into the top combo box and then starts a partner load for
 * the first subject; choosing another subject reloads the partners. Four buttons set the
 * avansRacun mode to a value from 1 to 4 and run napuniTabelu on a new thread, which picks the
 * database function and the target tab from that mode. The fifth tab holds a per-document table
 * that prikaziKartica builds from the key stored by setPrimKey, and the partner lookup dialog
 * reports back through setPrimKeyPartner.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PostaviTimer;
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
 * Holds the subject and partner selections as combo boxes backed by parallel id lists, so that a
 * combo index is also the index of the matching database id.
 */
public class AvansniRacun extends JPanel {

    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Gate for the subject combo listener: 0 while napuniSubjekte is filling jComboBox1, 1
     * afterwards, so that filling the list does not start a partner reload.
     */
    private int selectujSubjekt = 0;
    private int selectujKonto = 0;
    /**
     * Database id of the chosen subject, taken from idSubjekt at the combo's selected index and
     * handed to napuniPartnere on a background thread.
     */
    private int izabranSubjekt = 0;
    private String izabranKonto;
    private int izabranPartner;
    private String upitDetalj;
    private String upitKartica;
    private int primKeyDetalj;
    private String primKeyKartica;
    private int subjektId;
    private int partnerId;
    public Rectangle bounds;
    private int primKeyPartner;
    private int pozicijaPrimKey;
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Subject ids in the same order as the items of jComboBox1; jComboBox1ItemStateChanged and
     * napuniTabelu both index it with the combo's selected index.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Partner ids in the same order as the items of jComboBox3. It is empty when the subject has
     * no matching partners, even though the combo then shows one placeholder item, which is why
     * every table button tests isEmpty() as well as the selected index.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern shared by the date fields, the mask "##.##.##" and the header of the
     * per-document table; a date such as 5 March 2024 prints as "05.03.24".
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Selected report mode: 1 advance invoices for all partners, 2 advance invoices for chosen
     * partners, 3 final invoices for all partners, 4 final invoices for chosen partners.
     * napuniTabelu maps it to tab index avansRacun - 1, and getUpitKartica and prikaziKartica read
     * it to choose between the advance and final variants.
     */
    private int avansRacun;
    /**
     * Placeholder text shown in each tab until a table replaces it; tabs 1 to 4 use praznostr1 to
     * praznostr4 and the per-document tab uses praznostr5.
     */
    String praznostr1 = "Ovde će biti prikazani\navansni računi za sve partnere \nizborom tabele 1 \n"
            + "- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazani\navansni računi za odabrane partnere \nizborom tabele 2 \n"
            + "- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazani\nkonačni računi za sve partnere \nizborom tabele 1 \n"
            + "- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazani\nkonačni računi za odabrane partnere \nizborom tabele 2 \n"
            + "- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazan \nkartica avansa\nduplim klikom na K \n"
            + "- - - - - - - - -\n";
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JComboBox jComboBox1;
    private JComboBox jComboBox3;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;

    /**
     * All setup happens in jBinit, which ends by starting the subject load on a separate thread,
     * so the combo boxes are still empty when the constructor returns.
     */
    public AvansniRacun() {
        jBinit();
    }

    /**
     * The order matters: initComponents must create the fields and combo boxes before the
     * searchable support, the formatters and the tabs are attached to them.
     */
    private void jBinit() {


        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);

        // Copies the panel's forward focus keys and adds Enter, so pressing Enter in a field moves
        // focus to the next component as Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        initComponents();
        // Lets the user type in the combo box to jump to a matching entry.
        SearchableUtils.installSearchable(jComboBox3); // omogucava pretragu po kombu boxu
        SearchableUtils.installSearchable(jComboBox1); // omogucava pretragu po kombu boxu        

        Date prviDatum = null;

        try {
            // Fixed start of the default period. The string has to match the dd.MM.yy pattern,
            // because a ParseException leaves prviDatum null and the format call below would then
            // fail.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The default end of the period comes from the shared parameters, so both fields open with
        // a full range from the fixed start date to that end date.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();                

        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        // Each field needs its own MaskFormatter instance. The "##.##.##" mask accepts exactly six
        // digits with dots in fixed positions, shows '_' for unfilled places and overwrites rather
        // than inserts.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(AvansniRacun.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // KontrolaDatuma checks the typed text before focus may leave the field. Only the start
        // field also has action and focus listeners that write back the date that KontrolaDatuma
        // holds.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Tab order is significant: napuniTabelu puts its results at indexes 0 to 3 according to
        // avansRacun, and prikaziKartica always uses index 4, so adding or reordering tabs shifts
        // those targets.
        jTabbedPane1.addTab("1.Avansni računi", tabela1);
        jTabbedPane1.addTab("2.Odabrani avansni", tabela2);
        jTabbedPane1.addTab("3.Konačni računi", tabela3);
        jTabbedPane1.addTab("4.Odabrani konačni", tabela4);
        jTabbedPane1.addTab("K-Račun", tabela5);


        // The subject query and the partner query that follows it run off the event thread, so the
        // panel can be shown while the database is read; the NetBeans progress handle and status
        // line report the work.
        Runnable run = new Runnable() {

            public void run() {

                // progress start
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke", clb); // NOI18N
                p.start();

                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                napuniSubjekte();

                // progress finish
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<String>();
        jComboBox3 = new JComboBox<String>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jTextField1 = new JTextField();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton10 = new JButton();

        // The panel lays out its single child, jPanel1, along one line, and jPanel1 holds the
        // whole form.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // Subject changes go through jComboBox1ItemStateChanged, which reloads the partner list
        // for the newly selected subject.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // Losing focus rewrites the start field from the date held by KontrolaDatuma, which
        // normalises it to the dd.MM.yy shape.
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);

        // The four table buttons (1, 6, 8 and 10) share this icon; buttons 1 and 8 cover all
        // partners and buttons 6 and 10 use the partners chosen in the selection dialog.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText(NbBundle.getMessage(AvansniRacun.class, "AvansniRacun.jButton1.text")); // NOI18N
        jButton1.setToolTipText("<html>Prikaži avansne račune<br>\n za sve partnere</html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Opens the partner lookup, whose choice comes back through setPrimKeyPartner.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        // Opens the multi-select partner dialog seld, which napuniPartnere rebuilds for each
        // subject.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton4.setToolTipText("Odaberi Partnere");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // Read-only counter of chosen partners, whose colour is set by jButton4ActionPerformed and
        // napuniPartnere: red for a multi-selection or no partners, black for the single combo
        // partner.
        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField1.setEnabled(false);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton6.setText(NbBundle.getMessage(AvansniRacun.class, "AvansniRacun.jButton6.text")); // NOI18N
        jButton6.setToolTipText("<html>Prikaži avansne račune<br>\nza odabrane partnere</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton7.setToolTipText("Detalji Za Partnera");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton8.setText(NbBundle.getMessage(AvansniRacun.class, "AvansniRacun.jButton8.text")); // NOI18N
        jButton8.setToolTipText("<html>Prikaži konačne račune<br>\nza sve partnere</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton10.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton10.setText(NbBundle.getMessage(AvansniRacun.class, "AvansniRacun.jButton10.text")); // NOI18N
        jButton10.setToolTipText("<html>Prikaži konačne račune<br>\nza odabrane partnere</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        // Two rows of controls sit above the tabbed pane: the subject combo with the "all
        // partners" and "chosen partners" controls, then the partner combo, lookup buttons, date
        // fields and the remaining buttons. The tabbed pane takes any extra width and height.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jTabbedPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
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
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton1)
                            .addComponent(jButton8))
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addComponent(jButton4))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jButton10)
                            .addComponent(jButton6))))
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton4)
                    .addComponent(jButton6))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3)
                    .addComponent(jButton7)
                    .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton8)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jButton10)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(1, 1, 1)))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }

    /**
     * Advance invoices for all partners (mode 1). It refuses to run when the partner combo has no
     * selection or the subject has no partners, because napuniTabelu reads idPartner at the
     * selected index.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (jComboBox3.getSelectedIndex() == -1 || idPartner.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nema Partnera za avanse!");
        } else {
            // The mode is set on the event thread before the worker starts, because napuniTabelu
            // reads it to choose the query and the tab.
            avansRacun = 1;

            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");

                    // "(0)" is the value passed as the partner group when the table covers all
                    // partners; it goes into the query as the second argument of the database
                    // function.
                    String grupaPartners = "(0)";
                    try {
                        napuniTabelu(grupaPartners);
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Pressing Enter in the start field replaces its value with the date that KontrolaDatuma
     * holds.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {

        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * Formats the date that KontrolaDatuma holds with SDF, for example 7 February 2024 becomes
     * "07.02.24", which fits the field's mask.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Reacts only to the SELECTED half of an item change and only after napuniSubjekte has
     * finished filling the list. Without the flag, the model's automatic selection of the first
     * added item would start a partner load before idSubjekt is complete.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {
        if (selectujSubjekt == 1 && evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            // The combo index doubles as the index into idSubjekt, since both lists are filled in
            // the same order by napuniSubjekte.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            StatusDisplayer.getDefault().setStatusText("Partneri...");

            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Filter partnera, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    // izabranSubjekt is read when the thread runs, so it uses the subject stored
                    // just before the thread started.
                    napuniPartnere(izabranSubjekt);
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Opens the shared lookup dialog sjd with a search panel over the partner table.
     * "setPrimKeyPartner" names the method of this panel that receives the chosen key, so renaming
     * that method means changing this string too.
     */
    private void JButton3ActionPerformed(ActionEvent evt) {
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji(
                "partneri",
                "",
                "", AvansniRacun.class, this, "setPrimKeyPartner");

        sjd.setTitle("Poslovni Partneri");
        // Sizes the dialog to the search panel and centres it on its screen; for a 1920x1080
        // screen and a 600x400 panel the top-left corner is at (660, 340).
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;

        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        sjd.setLocation((int) bounds.getWidth() / 2 - sirina / 2, ((int) bounds.getHeight() / 2 - visina / 2));

        sjd.setLevo(tsf);
        sjd.setDesno(null);
        sjd.setVisible(true);
    }

    /**
     * Advance invoices for the chosen partners (mode 2). It uses the same guard as the all-partner
     * button, then takes the current selection from seld.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        if (jComboBox3.getSelectedIndex() == -1 || idPartner.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nema Partnera za avanse!");
        } else {
            avansRacun = 2;

            // uzmi ostale povratne informacije iz SelectujDialoga odabrane artikle
            nazivPartner = seld.getOdabraniArtikli();
            // The chosen keys from seld replace grupaPartner. An empty list means nothing was
            // picked, and the worker then falls back to the partner in the combo.
            grupaPartner = seld.getOdabraniKljucevi();

            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    String grupaPartners;
                    if (grupaPartner.size() > 0) {
                        // ArrayList.toString gives "[3, 17, 42]", which becomes "(3, 17, 42)", the
                        // list shape the database function receives as its partner group.
                        grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                    } else {
                        // With no multi-selection the group is the single combo partner, for
                        // example "(17)".
                        grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                    }
                    try {
                        napuniTabelu(grupaPartners);
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * seld is modal, so setVisible blocks until the dialog closes, and the count below reflects
     * what the user picked.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {

        seld.setVisible(true);

        // A non-empty selection is shown in red with its size. Otherwise the text reads "Odabrano:
        // 1", because the table buttons then fall back to the one partner in the combo.
        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + String.valueOf(seld.getOdabraniArtikli().size()));
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }

    /**
     * Opens the partner detail view for the partner selected in jComboBox3, using the parallel
     * idPartner list to get its id.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {

        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // pozivam detalje            
        new PartnerDetalj(partnerId);

    }

    /**
     * Final invoices for all partners (mode 3); like mode 1, it passes "(0)" as the partner group.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {
        if (jComboBox3.getSelectedIndex() == -1 || idPartner.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nema Partnera za avanse!");
        } else {
            avansRacun = 3;
            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");

                    String grupaPartners = "(0)";

                    try {
                        napuniTabelu(grupaPartners);
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Final invoices for the chosen partners (mode 4); it builds the partner group exactly as
     * jButton6ActionPerformed does.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {
        if (jComboBox3.getSelectedIndex() == -1 || idPartner.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nema Partnera za avanse!");
        } else {
            avansRacun = 4;

            // uzmi ostale povratne informacije iz SelectujDialoga odabrane artikle
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();

            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Zaključni list, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");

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
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    /**
     * Runs on a worker thread and expects avansRacun to be set and both combo boxes to have a
     * valid selection, because it indexes idSubjekt and idPartner with their selected indexes.
     */
    public void napuniTabelu(String grupaPartners) throws SQLException {

        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");

        // The PostaviTimer message component fills the target tab while the query runs, and
        // IzvestajiTabela replaces it once built.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // Each mode from 1 to 4 targets tab index mode - 1. Any other value leaves the tabs
        // unchanged, and the query then falls into the final-invoice branch.
        if (avansRacun == 1) {
            jTabbedPane1.setComponentAt(0, pst.getPoruka());
            jTabbedPane1.setSelectedIndex(0);
        }
        if (avansRacun == 2) {
            jTabbedPane1.setComponentAt(1, pst.getPoruka());
            jTabbedPane1.setSelectedIndex(1);
        }
        if (avansRacun == 3) {
            jTabbedPane1.setComponentAt(2, pst.getPoruka());
            jTabbedPane1.setSelectedIndex(2);
        }
        if (avansRacun == 4) {
            jTabbedPane1.setComponentAt(3, pst.getPoruka());
            jTabbedPane1.setSelectedIndex(3);
        }

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // The period is passed as the literal text in the fields, in dd.MM.yy form, for example
        // '01.01.00' and '31.12.24'.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        String query;

        // Modes 3 and 4 read final invoices, where Iznos is the invoice amount and Zatvoreno the
        // closed part. Modes 1 and 2 read advances, where Iznos is the advance amount and
        // Zatvoreno the used part. Both queries return the same twelve aliased columns, so the
        // table settings below fit either.
        if (avansRacun != 1 && avansRacun != 2) {

            // Arguments to pregled_konacni_java are the subject id, the partner group such as
            // '(0)' or '(3, 17)', and the start and end dates, with rows ordered by date.
            query = "SELECT o_dokumenta_id        as \"Id\","
                    + "o_partneri_id        as \"IdPrt\","
                    + "o_broj               as \"Broj\","
                    + "o_datum              as \"Datum\","
                    + "o_sifra              as \"Šifra\","
                    + "o_naz_part           as \"Naziv Partnera\","
                    + "o_mes_part           as \"Mesto\","
                    + "o_pib                as \"PIB\","
                    + "o_iznosracuna        as \"Iznos\","
                    + "o_zatvoreno          as \"Zatvoreno\","
                    + "o_razlika            as \"Razlika\","
                    + "o_kartica            as \"K\" "
                    + "FROM pregled_konacni_java(" + subjektId + ",'" + grupaPartners + "','" + pocetniDatum + "','" + krajnjiDatum + "') "
                    + "ORDER BY o_datum";
            zaglavlje = "Konačni računi " + nazivSubjekta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
            String naTab = "Konačni računi";

        } else {
            // pregled_avansi_java takes the same four arguments as the final-invoice function.
            query = "SELECT o_dokumenta_id        as \"Id\","
                    + "o_partneri_id        as \"IdPrt\","
                    + "o_broj               as \"Broj\","
                    + "o_datum              as \"Datum\","
                    + "o_sifra              as \"Šifra\","
                    + "o_naz_part           as \"Naziv Partnera\","
                    + "o_mes_part           as \"Mesto\","
                    + "o_pib                as \"PIB\","
                    + "o_iznosavansa        as \"Iznos\","
                    + "o_iskorisceno        as \"Zatvoreno\","
                    + "o_razlika            as \"Razlika\","
                    + "o_kartica            as \"K\" "
                    + "FROM pregled_avansi_java(" + subjektId + ",'" + grupaPartners + "','" + pocetniDatum + "','" + krajnjiDatum + "') "
                    + "ORDER BY o_datum";
            zaglavlje = "Avansni računi " + nazivSubjekta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
            String naTab = "Avansni računi";
        }


        // One flag per result column, by position: 0 Id, 1 IdPrt, 2 Broj, 3 Datum, 4 Šifra, 5
        // Naziv Partnera, 6 Mesto, 7 PIB, 8 Iznos, 9 Zatvoreno, 10 Razlika, 11 K. The array length
        // must match the twelve selected columns.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        // Flags positions 6, 8, 9 and 10 (Mesto, Iznos, Zatvoreno, Razlika) in the zbir array
        // handed to IzvestajiTabela.
        zbir[6] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;

        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // Gives column 10 (Razlika) the pair "8,9", naming columns Iznos and Zatvoreno by
        // position; every other column keeps an empty string.
        razlika[10] = "8,9";


        // Position 1 is the IdPrt column, paired with the class named in klasaDetalj for detail
        // lookups; the jrxml and xls paths name the print and spreadsheet templates.
        int[] pozicijaPkey = {1};
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/AvansRacunJTable.jrxml";
        String xslFile = "xsl/AvansRacun.xls";

        // Passing this and the class gives the table a reference back to the panel, which holds
        // setPrimKey, getUpitKartica and prikaziKartica for the per-document tab.
        iztTabela = new IzvestajiTabela(query, zaglavlje, AvansniRacun.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        if (avansRacun == 1) {
            jTabbedPane1.setComponentAt(0, iztTabela);
        }
        if (avansRacun == 2) {
            jTabbedPane1.setComponentAt(1, iztTabela);
        }
        if (avansRacun == 3) {
            jTabbedPane1.setComponentAt(2, iztTabela);
        }
        if (avansRacun == 4) {
            jTabbedPane1.setComponentAt(3, iztTabela);
        }
    }

    /**
     * Rebuilds jComboBox3, idPartner and nazivPartner together from scratch, which keeps the combo
     * index and idPartner index aligned.
     */
    public void napuniPartnere(int subjektId) {

        idPartner.clear();
        jComboBox3.removeAllItems();
        nazivPartner.clear();

        // Selects each partner at most once that appears on a document of this subject whose
        // document type has tip_dokumenta 8, ordered by short name.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto "
                + "FROM partneri WHERE partneri.partneri_id IN  "
                + "(SELECT DISTINCT dokumenta_pdvi.partneri_id "
                + "FROM dokumenta_pdvi, dokumenta, vrstadokumenta WHERE dokumenta.subjekti_id = "
                + subjektId + " AND dokumenta.dokumenta_id = dokumenta_pdvi.dokumenta_id "
                + "AND dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND vrstadokumenta.tip_dokumenta = 8) "
                + "ORDER BY partneri.kratak_naziv";

        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            int imapartnera = 0;
            while (rest.next() == true) {


                idPartner.add(rest.getInt("partneri_id"));
                // A missing place becomes an empty string, so a partner shows as "Name []" rather
                // than "Name [null]".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                imapartnera = 1;
            }
            // When partners were found, a fresh SelectujDialog holding their labels and keys
            // replaces seld, so a selection made under an earlier subject does not carry over.
            if (imapartnera == 1) {
                jTextField1.setText("Odabrano: 1");
                jTextField1.setDisabledTextColor(Color.BLACK);
                String partnerNaziv[] = new String[nazivPartner.size()];
                nazivPartner.toArray(partnerNaziv);
                Integer partnerPkey[] = new Integer[idPartner.size()];
                idPartner.toArray(partnerPkey);
                seld = new SelectujDialog(null, true);
                seld.setNiz(partnerNaziv);
                seld.setNizKljuceva(partnerPkey);
                seld.setTitle("Partneri");

                // Sizes the selection dialog to its preferred size and centres it on its screen,
                // as JButton3ActionPerformed does for the lookup.
                int sirina = seld.getPreferredSize().width;
                int visina = seld.getPreferredSize().height;
                seld.setSize(new Dimension(sirina, visina));
                bounds = seld.getGraphicsConfiguration().getBounds();
                seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, ((int) bounds.getHeight() / 2 - visina / 2));
            } else {
                // With no partners the combo gets a single placeholder item while idPartner stays
                // empty, and the table buttons' isEmpty check then stops them.
                jTextField1.setText("Odabrano: 0");
                jTextField1.setDisabledTextColor(Color.RED);
                jComboBox3.addItem("Nema partnera za avanse");
            }

        } catch (SQLException ex) {
            Logger.getLogger(AvansniRacun.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Called on the start-up thread. It fills the subject combo, selects the first entry and then
     * starts a second thread that loads that subject's partners.
     */
    public void napuniSubjekte() {

        // Clearing the flag first keeps jComboBox1ItemStateChanged silent while items are removed
        // and added.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // The parameter is the current user, given as a string to izaberi_subjekt_referent; rows
        // are further limited to the subjects returned by get_uniq_subjekt_knjige_glavna and
        // ordered by code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?)"
                + " WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";

        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pstmt.executeQuery();
            while (rest.next() == true) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // The label joins code, short name and place with hyphens, for example
                // "12-Name-Place"; idSubjekt is filled in the same loop so the indexes line up.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Selecting index 0 sets izabranSubjekt to the first subject before the flag is
            // raised, so the partner load below uses that subject.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;

            // automatski puni kombo partnere kad se odabere subjekt
            StatusDisplayer.getDefault().setStatusText("Partneri...");

            Runnable run = new Runnable() {

                public void run() {

                    // progress start
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041e\u010ditavam podatke iz baze", clb); // NOI18N
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");                                               
                    napuniPartnere(izabranSubjekt);
                    // progress finish
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

        } catch (SQLException ex) {
            Logger.getLogger(AvansniRacun.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Depends on primKeyDetalj, which must be set through setPrimKey beforehand. Modes 1 and 2
     * list the invoices linked to an advance, and the other modes list the advances linked to a
     * final invoice.
     */
    public String getUpitKartica() {

        if (avansRacun == 1 || avansRacun == 2) {
            upitKartica = "SELECT o_dokumenta_id as \"Id\","
                    + "o_broj         as \"Broj\","
                    + "o_datum        as \"Datum\","
                    + "o_dpo          as \"DPO\","
                    + "o_valuta       as \"Valuta\","
                    + "o_iznos        as \"Iznos\","
                    + "o_zatvoreno    as \"Zatvoreno\","
                    + "o_razlika      as \"Razlika\" "
                    + "FROM pregled_avansi_racuni_java("
                    + primKeyDetalj + ") "
                    + "ORDER BY o_datum";
        } else {
            upitKartica = "SELECT o_dokumenta_id as \"Id\","
                    + "o_broj         as \"Broj\","
                    + "o_datum        as \"Datum\","
                    + "o_dpo          as \"DPO\","
                    + "o_valuta       as \"Valuta\","
                    + "o_iznos        as \"Iznos\","
                    + "o_zatvoreno    as \"Zatvoreno\","
                    + "o_razlika      as \"Razlika\" "
                    + "FROM pregled_konacni_avansi_java("
                    + primKeyDetalj + ") "
                    + "ORDER BY o_datum";
        }
        return upitKartica;
    }

    /**
     * Fills the fifth tab for the document whose key was stored by setPrimKey and reuses
     * avansRacun to decide which direction of the advance/invoice link to show.
     */
    public void prikaziKartica() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Kartica avans - tabela");
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);

        // Flags by position over the eight columns of getUpitKartica's query: 0 Id, 1 Broj, 2
        // Datum, 3 DPO, 4 Valuta, 5 Iznos, 6 Zatvoreno, 7 Razlika. Positions 4 to 7 are set true.
        Boolean[] zbir = new Boolean[8];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;


        String[] razlika = new String[8];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // Razlika (column 7) names columns 5 and 6, Iznos and Zatvoreno, in the same way
        // napuniTabelu links its columns 8 and 9.
        razlika[7] = "5,6";

        // 99 lies outside the eight columns and klasaDetalj is empty; these fill the key-position
        // and detail-class arguments for this table.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/RacunAvansJTable.jrxml";
        String xslFile = "xsl/RacunAvans.xls";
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
        // Reads the bill number, document date and partner name and place for primKeyDetalj, which
        // are used for the two extra header lines and the tab title.
        try {
            rset = stmt.executeQuery("SELECT nalog_pdv.brojracuna,dokumenta.datum,partneri.kratak_naziv,partneri.mesto "
                    + " FROM dokumenta, dokumenta_pdvi, partneri, nalog_pdv "
                    + "WHERE dokumenta.dokumenta_id = dokumenta_pdvi.dokumenta_id   AND dokumenta_pdvi.partneri_id = partneri.partneri_id  "
                    + " AND nalog_pdv.dokumenta_id = dokumenta.dokumenta_id "
                    + " AND dokumenta.dokumenta_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Only the first row is used. If no row matches, both header lines and naTab stay null,
        // and string concatenation then prints them as "null".
        try {
            if (rset.next()) {
                String dateRacuna = SDF.format(rset.getDate(2));
                dodajZaglavlje1 = " Broj računa: " + rset.getString(1) + " - Datum računa: " + dateRacuna;
                dodajZaglavlje2 = " Partner: " + rset.getString(3) + " - " + rset.getString(4);
                naTab = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The header wording follows the mode: a final invoice (modes 3 and 4) lists its advances,
        // and an advance (modes 1 and 2) lists the invoices it covered.
        if (avansRacun != 1 && avansRacun != 2) {
            zaglavlje = nazivSubjekta + "\nAvansni računi za račun - id računa: " + primKeyDetalj + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2;
        } else {
            zaglavlje = nazivSubjekta + "\nRačuni za avansni račun - id avansa: " + primKeyDetalj + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2;
        }

        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, AvansniRacun.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // The tab title becomes the bill number, for example "BrojRačuna [123/24]", and the timer
        // started above is stopped once the table is in place.
        jTabbedPane1.setTitleAt(4, "BrojRačuna [" + naTab + "]");
        jTabbedPane1.setComponentAt(4, iztTabelaKartica);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Stores the document key read later by getUpitKartica and prikaziKartica; it must be set
     * before either is called.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    // za sifarnik
    public void setPrimKeyPartner(int primkey) {

        // Selects the chosen partner in jComboBox3 when its id is in idPartner; an id outside the
        // current subject's partners only shows a message and leaves the selection as it was.
        primKeyPartner = primkey;

        // idPartner holds Integer objects, so the int is boxed and matched by value; the index
        // found is also the combo index.
        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u Listi...");
        }
        // Closes the lookup window in both cases, whether or not the partner was found.
        SwingUtilities.windowForComponent(sjd).dispose();

    }

    public int getPozicijaPk() {
        return pozicijaPrimKey;
    }
}
