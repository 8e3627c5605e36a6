/*
 * Builds a Swing panel for IOS statements on partner accounts. The user picks a subject, then an
 * analytic account, then a partner, and then either shows a statement table in one of three tabs
 * or prints one of several JasperReports documents. Selection runs top down: napuniSubjekte fills
 * the subject combo and triggers napuniKontaSub and napuniPartnere, and the combo listeners repeat
 * the lower steps when the user changes a choice. The flags selectujSubjekt and selectujKonto stop
 * fills made by the code itself from starting extra loads. The lists idSubjekt and idPartner line
 * up index for index with the subject and partner combos, so a selected index is turned into a
 * database id by list lookup. Loads and prints run on new threads behind a NetBeans progress
 * handle, and print handlers pass a partner list text such as "(12, 45)", "(17)" or "(0)".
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
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.util.JRSwapFile;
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
 * The panel holds one inner panel, jPanel1, placed through a horizontal BoxLayout; the combos,
 * date fields, buttons and tab pane all sit inside it. Many fields below are written by event
 * handlers and read again by the worker threads those handlers start, so a worker sees whatever
 * value the last writer left at the moment it reads.
 */
public class IosObrazac extends javax.swing.JPanel {

    /**
     * iztTabela holds the last table built by napuniTabelu or napuniTabeluKraj, both of which
     * write it; iztDetalj holds the last view built by prikaziDetalj.
     */
    IzvestajiTabela iztTabela,  iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Header text of the last statement table built for tab 0 or 1.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Gate flags for the two combo listeners: 0 makes the listener ignore selection events, 1 lets
     * it react. They are set to 0 while the code fills or selects items itself, because adding the
     * first item to an empty combo and calling setSelectedIndex both fire item events that would
     * otherwise start duplicate loads.
     */
    private int selectujSubjekt = 0;
    private int selectujKonto = 0;
    /**
     * Subject id and account code of the current choice. The worker threads started by the combo
     * listeners and by napuniSubjekte read these fields when they run, not values captured at
     * click time.
     */
    private int izabranSubjekt = 0;
    private String izabranKonto;
    private int izabranPartner;
    private String upitDetalj;
    private String upitKartica;
    /**
     * Transaction id for the detail tab. setPrimKey stores it and getUpitDetalj puts it into the
     * detail query, so it stays 0 until setPrimKey is called.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    private int subjektId;
    private int partnerId;
    /**
     * Screen bounds of the last dialog this panel centred; JButton3ActionPerformed and
     * napuniPartnere overwrite it right before they use it.
     */
    public Rectangle bounds;
    private int primKeyPartner;
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;
    /**
     * Search dialog that JButton3ActionPerformed fills and shows for partner lookups;
     * setPrimKeyPartner disposes the window that SwingUtilities finds for it once a partner has
     * been picked.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Multi-select dialog for partners. napuniPartnere replaces it with a fresh dialog holding the
     * new partner names and keys, so choices made earlier in the old dialog are dropped whenever
     * the partner list reloads.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Subject ids in the same order as the items of jComboBox1. napuniSubjekte fills both, and the
     * handlers turn the selected index into a subject id with idSubjekt.get.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Partner ids in the same order as jComboBox3's items and as nazivPartner. Example: ids [5, 9,
     * 17] and a selected index of 2 give partner 17. napuniPartnere clears and refills these
     * together, so they stay aligned after each reload.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Display names built the same way as the partner combo items; the print handlers for the
     * chosen partners reassign it from the selection dialog before they start printing.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Ids chosen in the selection dialog, reassigned by the print handlers from
     * seld.getOdabraniKljucevi(). An empty list makes those handlers fall back to the single
     * partner selected in jComboBox3.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern used for the start-up defaults and by the focus-lost handler; its
     * layout of day, month and year, two digits each, matches the "##.##.##" masks on the date
     * fields.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in the three tabs until napuniTabelu, napuniTabeluKraj or
     * prikaziDetalj puts a component into that tab.
     */
    String praznostr1 = "Ovde će biti prikazan\nIOS obrazac do zadatog datuma\nizborom tabele 1\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan\nIOS obrazac tekuće stanje\nizborom tabele 2\n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazan \ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);

    public IosObrazac() {
        jBinit();
    }

    /**
     * Sets up Enter as a forward focus key, builds the components, installs the date masks and
     * default dates, and adds the three placeholder tabs. It then starts the subject load on a new
     * thread. The tabs must exist before any load writes into index 0, 1 or 2, which is why they
     * are added before the thread starts.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele",
                "Inicijalizacija . . .", 0, 100);

        // Enter prelazi na sledeće polje
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied before Enter is
        // added; the panel's forward key set then holds the default keys plus Enter.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                newForwardKeys);
        
        initComponents();
        // JIDE's SearchableUtils lets the user type while one of these combos has focus and jump
        // to a matching item in the subject, account or partner list.
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox7);
        SearchableUtils.installSearchable(jComboBox1);
        Date prviDatum = null;
        try {
            // With the pattern dd.MM.yy a two-digit year is placed in the window from 80 years
            // before to 20 years after the current date, so "00" gives 1 January 2000 and becomes
            // the default start of the period.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The end date comes from ParametriNadzor and is shown in the second field as the default
        // upper bound of the period.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();

        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;

        try {
            // Each date field gets its own MaskFormatter, since a formatter is installed on one
            // field at a time. The mask allows only digits in its six slots, shows unfilled slots
            // as '_' and overwrites in place, so a default such as 01.01.00 is typed over rather
            // than pushed to the right.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);

        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // setText runs the default date through the mask just installed, and selectAll lets the
        // first keystroke replace the whole default.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // The first field gets a KontrolaDatuma input verifier, which Swing consults before focus
        // leaves the field; the focus-lost handler then writes back the date that
        // KontrolaDatuma.getDatum() returns.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        // The order in which the tabs are added fixes the indexes used later: 0 for the statement
        // up to a date, 1 for the current statement, 2 for the detail. setTitleAt and
        // setComponentAt in the fill methods rely on these positions.
        jTabbedPane1.addTab("1.Ios do datuma", tabela1);
        jTabbedPane1.addTab("2.IOS tekući", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // Each worker pairs a NetBeans progress handle with a status-bar text. finish is
                // called after the work returns, so the progress indicator stays up for the whole
                // load.
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                // The subject combo is filled off the event thread here, and napuniSubjekte starts
                // the partner load on yet another thread once subjects and accounts are in place.
                napuniSubjekte();
                p.finish();
            }
        };
        // Each load runs on a plain new thread, so two quick clicks can run loads at the same time
        // over this panel's lists.
        Thread t = new Thread(run);
        t.start();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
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
        jButton4 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        jLabelVremeKonta = new javax.swing.JLabel();
        jButton12 = new javax.swing.JButton();
        jButton13 = new javax.swing.JButton();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // The item listeners on the subject and account combos drive the cascade; the first one
        // checks selectujSubjekt and the second checks selectujKonto before doing anything.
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

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);
        // Only the first date field gets action and focus listeners, and both rewrite its text
        // from KontrolaDatuma.getDatum(). The second field's text is read back as typed.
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

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);

        // The buttons labelled 1 to 8 print, and jButton1 and jButton11 show a statement in a tab.
        // Buttons 1, 2 and 3 call stampa, stampaSaldo and stampaKraj with the fixed list "(0)".
        // Buttons 4, 5 and 6 call the same three methods for the chosen partners. Buttons 7 and 8
        // call stampaPodsetnika and stampaOpomene for the chosen partners.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton1.setText(NbBundle.getMessage(IosObrazac.class, "IosObrazac.jButton1.text")); // NOI18N
        jButton1.setToolTipText("<html>Ios obrazac za odabranog<br>\npartnera do datuma<br>\nu toku godine<html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampaj Ios obrazac<br>\nza sve partnere<br>\notvorene stavke<br>\ndo zadatog datuma<br>\nu toku godine<html>");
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

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton4.setToolTipText("Odaberi partnere za Štampu");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // The count field is disabled, so it only displays text; its disabled text colour is what
        // jButton4ActionPerformed and napuniPartnere switch between red and black.
        jTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField1.setEnabled(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton5.setText("4");
        jButton5.setToolTipText("<html>Štampaj Ios obrazac<br>\nza odabrane partnere<br>\notvorene stavke<br>\ndo zadatog datuma<br>\nu toku godine<html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
        jButton6.setToolTipText("Detalj Za Partnera");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6JButton3ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton7.setText("2");
        jButton7.setToolTipText("<html>Štampaj Ios obrazac<br>\nza sve partnere<br>\npo saldu do zadatog<br>\ndatuma<html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7stampaLista(evt);
            }
        });

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton8.setText("5");
        jButton8.setToolTipText("<html>Štampaj Ios obrazac<br>\nza odabrane partnere<br>\npo saldu do zadatog<br>\ndatuma<html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8stampaLista(evt);
            }
        });

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton9.setText("3");
        jButton9.setToolTipText("<html>Štampaj Ios obrazac<br>\nza sve partnere<br>\npo otvorenim stavkama<br>\nna kraju godine<br>\ntrenutno stanje<br>\notvorenih stavki<html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9stampaLista(evt);
            }
        });

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton10.setText("6");
        jButton10.setToolTipText("<html>Štampaj Ios obrazac<br>\nza odabrane partnere<br>\npo otvorenim stavkama<br>\nna kraju godine<br>\ntrenutno stanje<br>\notvorenih stavki<html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10stampaLista(evt);
            }
        });

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
        jButton11.setText(NbBundle.getMessage(IosObrazac.class, "IosObrazac.jButton11.text")); // NOI18N
        jButton11.setToolTipText("<html>Ios Obrazac za odabranog<br>\npartnera kraj godine<html>");
        jButton11.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        // The label starts as "Vreme" and is overwritten with elapsed minutes and seconds by the
        // timers in the print methods and in napuniPartnere.
        jLabelVremeKonta.setText("Vreme");

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton12.setText("7");
        jButton12.setToolTipText("<html>Štampaj podsetnik<br>\nza neizmirene obaveze do<br>\nzadate valutei<html>");
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12stampaLista(evt);
            }
        });

        jButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
        jButton13.setText("8");
        jButton13.setToolTipText("<html>Štampaj opomenu pred tužbu<br>\nza neizmirene obaveze do<br>\nzadate valutei<html>");
        jButton13.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13stampaLista(evt);
            }
        });

        // Two rows of controls sit above the tab pane. The first holds the subject and account
        // combos with the print buttons, the second the partner combo, search buttons, date fields
        // and count field, and the tab pane takes the extra width and height.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 839, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, 259, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton3)
                                .addGap(0, 0, 0)
                                .addComponent(jButton6)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jButton2)
                            .addComponent(jButton1))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jButton7)
                            .addComponent(jButton11))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton9)
                                .addGap(0, 0, 0)
                                .addComponent(jButton4)
                                .addGap(0, 0, 0)
                                .addComponent(jButton5)
                                .addGap(0, 0, 0)
                                .addComponent(jButton8)
                                .addGap(0, 0, 0)
                                .addComponent(jButton10))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabelVremeKonta)))
                        .addGap(0, 0, 0)
                        .addComponent(jButton12)
                        .addGap(0, 0, 0)
                        .addComponent(jButton13)
                        .addGap(0, 0, 0)))
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2)
                    .addComponent(jButton7)
                    .addComponent(jButton9)
                    .addComponent(jButton4)
                    .addComponent(jButton5)
                    .addComponent(jButton8)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton10)
                        .addComponent(jButton12)
                        .addComponent(jButton13)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3)
                    .addComponent(jButton6)
                    .addComponent(jFormattedTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton11)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelVremeKonta)))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Id 0 in the selected slot means no partner, so the load is refused, as it is for an
        // empty combo (index -1).
        if (jComboBox3.getSelectedIndex() < 0 || idPartner.get(jComboBox3.getSelectedIndex()) == 0) {
            JOptionPane.showMessageDialog(null, "Morate izabrati Partnera...");
        } else {
            // The worker wraps napuniTabelu in a progress handle. A SQLException is reported
            // through Exceptions.printStackTrace, and the handle is still finished afterwards
            // because finish comes after the catch.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("IOS obrazac...");

                    try {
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
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        // Enter in the first date field sets its value to the date KontrolaDatuma.getDatum()
        // returns, the same source the focus-lost handler formats.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        // The date is formatted with SDF, so the text fits the ##.##.## mask; for example 5 March
        // 2024 becomes 05.03.24.
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }//GEN-LAST:event_jFormattedTextField1LostFocus

    private void stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaLista
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");
                // "(0)" is the partner list text this button hands to stampa, and its tooltip
                // offers the form for all partners. Buttons 2 and 3 pass the same text to
                // stampaSaldo and stampaKraj.
                String grupaPartners = "(0)";
                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_stampaLista

    /**
     * Reacts to a new subject. It loads the subject's accounts at once on the calling thread,
     * selects the first account and loads that account's partners on a new thread.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The id comes from idSubjekt at the combo's selected index, which relies on
            // napuniSubjekte filling both in the same order.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());

            // The account gate is closed before the refill, so jComboBox7's listener does not
            // start its own partner load; this handler starts that load itself further down.
            selectujKonto = 0;

            // napuniKontaSub runs on the calling thread and queries the database before this
            // handler continues, so the account combo is complete by the time its item count is
            // checked.
            napuniKontaSub(izabranSubjekt);
            // A subject with no analytic accounts has no partners to list, so the partner lists
            // are emptied and index 0 is selected only when it exists.
            if (jComboBox7.getItemCount() == 0) {
                synchronized (IosObrazac.class) {
                    idPartner.clear();
                    jComboBox3.removeAllItems();
                    nazivPartner.clear();
                }
                selectujKonto = 1;
                return;
            }
            jComboBox7.setSelectedIndex(0);
            // Items built by napuniKontaSub read "code [name]", so the part before " [" is the
            // account code. For "2020 [Name]", indexOf gives 4 and the substring is "2020".
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Partneri...");
                    // The worker reads izabranSubjekt and izabranKonto when it runs; if a later
                    // selection changes them first, this load uses the newer values.
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
            // The gate is reopened right after the thread starts, not when the load ends, so the
            // user can pick another account while partners are still loading.
            selectujKonto = 1;
        }

    }//GEN-LAST:event_jComboBox1ItemStateChanged

    private void jComboBox7ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox7ItemStateChanged
        // Only the SELECTED half of a selection change is handled; the DESELECTED event for the
        // old item would otherwise start a second load for the same change.
        if (selectujKonto == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            Runnable run = new Runnable() {

                @Override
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

    private void JButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_JButton3ActionPerformed
        // TraziSifarnikIzvestaji gets this panel and the method name "setPrimKeyPartner" as a
        // string, so that method's name and this string must be changed together.
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", IosObrazac.class, this, "setPrimKeyPartner");

        sjd.setTitle("Poslovni Partneri");
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;

        sjd.setSize(new Dimension(sirina, visina));

        bounds = sjd.getGraphicsConfiguration().getBounds();
        // The dialog is centred on the screen of its graphics configuration. Example: a 1920 by
        // 1080 screen and a 600 by 400 dialog give (960 - 300, 540 - 200) = (660, 340).
        sjd.setLocation(((int) bounds.getWidth() / 2) - sirina / 2,
                ((int) bounds.getHeight() / 2) - visina / 2);

        sjd.setLevo(tsf);
        sjd.setDesno(null);
        sjd.setVisible(true);
    }//GEN-LAST:event_JButton3ActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // The selection count is read right after setVisible returns, from the same seld that the
        // print handlers read later.
        seld.setVisible(true);

        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            // With nothing chosen, the field still reads "Odabrano: 1" in black, because the print
            // handlers then fall back to the one partner selected in jComboBox3; a real selection
            // shows its count in red.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * The selection is read on the event thread before the worker starts. The worker then uses the
     * panel's grupaPartner list, which a later click can replace.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    // ArrayList.toString gives "[12, 45]", and swapping the brackets yields "(12,
                    // 45)". That is the same bracketed form as the single-partner fallback "(17)"
                    // and the fixed "(0)".
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    // The fallback looks up the id at jComboBox3's selected index in idPartner, so
                    // it needs a partner selected in the combo at the moment the worker runs.
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }


                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton6JButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6JButton3ActionPerformed
        // The selected partner's id is stored in partnerId and used to open PartnerDetalj. The
        // same field is overwritten later by napuniTabelu and napuniTabeluKraj.
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());

        new PartnerDetalj(partnerId);

    }//GEN-LAST:event_jButton6JButton3ActionPerformed

    private void jButton7stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7stampaLista
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");
                // The same fixed list as button 1, here passed to stampaSaldo and its
                // IosObrazacSaldo template.
                String grupaPartners = "(0)";
                stampaSaldo(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton7stampaLista

    private void jButton8stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8stampaLista
        // nazivPartner is replaced by the dialog's list here, so it no longer mirrors the partner
        // combo until napuniPartnere rebuilds it; idPartner is not touched, which keeps the combo
        // fallback working.
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }        
                stampaSaldo(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton8stampaLista

    private void jButton9stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9stampaLista
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");
                // The fixed list goes to stampaKraj, which uses the IosObrazacKraj template.
                String grupaPartners = "(0)";
                stampaKraj(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton9stampaLista

    private void jButton10stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10stampaLista
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS odabrani partneri, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }

                stampaKraj(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton10stampaLista

    /**
     * Fills tab 1 through napuniTabeluKraj, behind the same partner check as
     * jButton1ActionPerformed.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        if (jComboBox3.getSelectedIndex() < 0 || idPartner.get(jComboBox3.getSelectedIndex()) == 0) {
            JOptionPane.showMessageDialog(null, "Morate izabrati Partnera...");
        } else {
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("IOS obrazac...");
                    try {
                        // napuniTabeluKraj writes into tab 1 rather than tab 0 and passes both the
                        // start and the end date to its database function.
                        napuniTabeluKraj();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_jButton11ActionPerformed

    private void jButton12stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton12stampaLista
        // stampaPodsetnika gets the same selection and the same combo fallback as buttons 4 to 6;
        // no handler calls it with the fixed "(0)" list.
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Podsetnik, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }

                stampaPodsetnika(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton12stampaLista

    private void jButton13stampaLista(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton13stampaLista
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Opomena, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
                }

                // stampaOpomene gets the same kind of list text as stampaPodsetnika; the two
                // methods differ only in the template they load.
                stampaOpomene(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton13stampaLista

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JComboBox jComboBox1;
    private JComboBox jComboBox3;
    private JComboBox jComboBox7;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;
    // End of variables declaration//GEN-END:variables

    public void napuniTabelu() throws SQLException {
        // Builds the statement table for tab 0 from the selected subject, account and partner and
        // from the end date. The tab first shows the message component from PostaviTimer and then
        // the finished IzvestajiTabela.
        StatusDisplayer.getDefault().setStatusText("IOS obrazac - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab title carries the selected partner text, for example "1.Ios do datuma [Name
        // [Town]]".
        jTabbedPane1.setTitleAt(0, "1.Ios do datuma [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // The ids and texts are read from the combos and fields when the worker runs this method,
        // not when the button was clicked.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        // Only the combo's single partner goes into the query, as a list text such as "(17)", the
        // same form the print handlers build.
        String grupaPartners = "(" + partnerId + ")";
        // pocetniDatum goes into the header only. The query for this tab takes just the end date,
        // while napuniTabeluKraj passes both dates.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        // Values are written into the SQL text directly. subjektId is an int, and the three
        // strings pass through sqlTekst. For subject 3, account 2020, partner list (17) and end
        // date 31.12.24, the call reads ios_obrazac_gk_java(3,'2020','(17)','31.12.24').
        String query = "SELECT " +
                "o_knjige_glavna_id as \"Id\"," +
                "o_brojracuna             As \"Račun\"," +
                "o_datumknjizenja         as \"Datum\"," +
                "o_dpo                    as \"DPO\"," +
                "o_valuta                 as \"Valuta\"," +
                "o_vrstadokumenta_id      as \"VD\"," +
                "o_opisknjizenja          as \"Opis\"," +
                "o_duguje                 as \"Duguje\"," +
                "o_potrazuje              as \"Potražuje\"," +
                "o_ukupno                 as \"Ukupno\"," +
                "o_detalj                 as \"D\" " +
                "FROM ios_obrazac_gk_java(" + subjektId + "," + sqlTekst(prviKonto) + "," + sqlTekst(grupaPartners) + "," + sqlTekst(krajnjiDatum) + ")";

        // zbir and razlika hold one entry per selected column, eleven in all, in select order: Id,
        // Račun, Datum, DPO, Valuta, VD, Opis, Duguje, Potražuje, Ukupno, D. IzvestajiTabela
        // receives both arrays together with the query.
        Boolean zbir[] = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        // Entries 6 to 9 are set to true, which line up with Opis, Duguje, Potražuje and Ukupno.
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String razlika[] = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Only the Ukupno column, position 9, gets a value: "7,8", the positions of Duguje and
        // Potražuje.
        razlika[9] = "7,8";


        // The header is kept in a field because prikaziDetalj reuses it for the detail tab. It
        // lists the subject, the full account text, the partner and the period from start to end
        // date.
        zaglavlje = "IOS Obrazac " + nazivSubjekta + "\n  Konto: " + jComboBox7.getSelectedItem().toString() + "\nPartner: " + jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;

        int pozicijaPkey[] = new int[]{99};
        String klasaDetalj[] = new String[]{""};



        // The report template and the spreadsheet template are passed to IzvestajiTabela by path;
        // napuniTabeluKraj passes the same two paths.
        String jasperFile = "report/templates/partneri/IosObrazacJTable.jrxml";
        String xslFile = "xsl/IosObrazac.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, IosObrazac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        // Replacing the component swaps the timer message for the finished table in the same tab
        // slot.
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }

    public void napuniTabeluKraj() throws SQLException {
        StatusDisplayer.getDefault().setStatusText("IOS obrazac - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // Tab 1 gets the current statement table. The title, message and selection steps mirror
        // napuniTabelu, with index 1 in place of 0.
        jTabbedPane1.setTitleAt(1, "2.IOS tekući [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        String grupaPartners = "(" + partnerId + ")";
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();
        // ios_obrazac_kraj_java takes both dates, start then end, each quoted through sqlTekst.
        String query = "SELECT " +
                "o_knjige_glavna_id as \"Id\"," +
                "o_brojracuna             As \"Račun\"," +
                "o_datumknjizenja         as \"Datum\"," +
                "o_dpo                    as \"DPO\"," +
                "o_valuta                 as \"Valuta\"," +
                "o_vrstadokumenta_id      as \"VD\"," +
                "o_opisknjizenja          as \"Opis\"," +
                "o_duguje                 as \"Duguje\"," +
                "o_potrazuje              as \"Potražuje\"," +
                "o_ukupno                 as \"Ukupno\"," +
                "o_detalj                 as \"D\" " +
                "FROM ios_obrazac_kraj_java(" + subjektId + "," + sqlTekst(prviKonto) + "," + sqlTekst(grupaPartners) + "," + sqlTekst(pocetniDatum) + "," + sqlTekst(krajnjiDatum) + ")";

        Boolean zbir[] = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String razlika[] = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[9] = "7,8";


        zaglavlje = "IOS Obrazac " + nazivSubjekta + "\n  Konto: " + jComboBox7.getSelectedItem().toString() + "\nPartner: " + jComboBox3.getSelectedItem().toString() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;

        int pozicijaPkey[] = new int[]{99};
        String klasaDetalj[] = new String[]{""};



        String jasperFile = "report/templates/partneri/IosObrazacJTable.jrxml";
        String xslFile = "xsl/IosObrazac.xls";
        // The result goes into the same iztTabela field as in napuniTabelu, so that field refers
        // to whichever of the two tables was built last.
        iztTabela = new IzvestajiTabela(query, zaglavlje, IosObrazac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(1, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }

    /**
     * Prints or previews the IosObrazac report for the given partner list text, such as "(0)" or
     * "(12, 45)". A Swing timer shows elapsed time in jLabelVremeKonta while the report is
     * compiled and filled, and the user then chooses preview, direct print or cancel. JRException
     * and ParseException are logged rather than thrown, so the calling worker always reaches its
     * p.finish() call.
     */
    public void stampa(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad minutes and seconds, so 5 becomes 05.
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // The Swing timer fires on the event thread and derives minutes and seconds
                    // from the start time captured above. For 125,000 ms, minutes = 2 and seconds
                    // = (125000 % 60000) / 1000 = 5, shown as 02:05. Minutes do not wrap at the
                    // hour, so 62 minutes 5 seconds shows as 62:05.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
            tim.start();

            // The template is fetched as a stream and compiled from scratch further down, on every
            // call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/IosObrazac.jrxml");
            String swapTempDirectory = System.getProperty("java.io.tmpdir");
            // The swap file for the virtualizer goes into the directory named by the
            // java.io.tmpdir property, resolved through RetreiveFileStream.getFullName.
            String swapTemp = RetreiveFileStream.getFullName(swapTempDirectory);

            JRSwapFileVirtualizer virtualizer = null;
            // JRSwapFile(directory, 1024, 1024) uses blocks of 1024 bytes and grows by at least
            // 1024 blocks at a time.
            JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
            //Virtualizers must be cleaned up when finishe
            try {
                // The virtualizer keeps at most 2 report pages in memory and swaps the rest to the
                // file. The true flag makes it the owner of the swap file, so its cleanup also
                // disposes of the file.
                virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);

                // A new DateFormat is made on each call, so the worker threads do not share one
                // SimpleDateFormat instance; the pattern matches the field masks.
                DateFormat df = new SimpleDateFormat("dd.MM.yy");

                // A field still holding mask placeholders, such as 01.__.24, fails to parse and
                // ends in the ParseException branch, so no report is made. SimpleDateFormat is
                // lenient by default, so 31.02.24 is accepted and rolls over to 2 March 2024.
                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());

                Map<String, Object> params = new HashMap<String, Object>();
                // The report parameters are the subject id from idSubjekt, the account code cut
                // before " [", the partner list text, both parsed dates, and the virtualizer under
                // JRParameter.REPORT_VIRTUALIZER. Their names must match the parameters declared
                // in the template.
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
                params.put("partner", grupaPartners);
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                // SUBREPORT_DIR and LOGO_DIR give the template the resolved locations of the
                // subreport and logo folders.
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                // Filling runs the template's query on the connection from
                // Konekcija.uzmiKonekciju, and the elapsed-time timer is stopped once the fill
                // returns.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                // YES opens a preview window through PogledStampaJasper. NO prints at once without
                // a print dialog. CANCEL or closing the dialog matches neither case, so the filled
                // report is dropped.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    // Cleanup runs in finally, so the swap file is released even when compiling,
                    // filling or printing throws.
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // After logging, the method returns normally, so the worker that called it goes on to
            // finish its progress handle.
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows stampa step for step with the IosObrazacSaldo template; buttons 2 and 5 call it,
     * with "(0)" and with the chosen partners.
     */
    public void stampaSaldo(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
            tim.start();

            // Only the template path differs from stampa. The parameters set below have the same
            // names, so IosObrazacSaldo must declare subjekt, konto, partner, prvidatum and
            // drugidatum.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/IosObrazacSaldo.jrxml");
            String swapTempDirectory = System.getProperty("java.io.tmpdir");
            String swapTemp = RetreiveFileStream.getFullName(swapTempDirectory);

            JRSwapFileVirtualizer virtualizer = null;
            JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
            //Virtualizers must be cleaned up when finishe
            try {
                virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);

                DateFormat df = new SimpleDateFormat("dd.MM.yy");

                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
                params.put("partner", grupaPartners);
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows stampa step for step with the IosObrazacKraj template; buttons 3 and 6 call it, with
     * "(0)" and with the chosen partners.
     */
    public void stampaKraj(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
            tim.start();

            // IosObrazacKraj receives the same parameter map as the other print templates,
            // including both dates, even though the statement for tab 1 is built through a
            // different database function.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/IosObrazacKraj.jrxml");
            String swapTempDirectory = System.getProperty("java.io.tmpdir");
            String swapTemp = RetreiveFileStream.getFullName(swapTempDirectory);

            JRSwapFileVirtualizer virtualizer = null;
            JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
            //Virtualizers must be cleaned up when finishe
            try {
                virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);

                DateFormat df = new SimpleDateFormat("dd.MM.yy");

                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
                params.put("partner", grupaPartners);
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows the same steps with the IosPodsetnik template, and only button 7 calls it.
     */
    public void stampaPodsetnika(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
            tim.start();

            // The same parameter names are passed here, so the reminder template reads the
            // subject, account, partner list and both dates under the keys used by stampa.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/IosPodsetnik.jrxml");
            String swapTempDirectory = System.getProperty("java.io.tmpdir");
            String swapTemp = RetreiveFileStream.getFullName(swapTempDirectory);

            JRSwapFileVirtualizer virtualizer = null;
            JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
            //Virtualizers must be cleaned up when finishe
            try {
                virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);

                DateFormat df = new SimpleDateFormat("dd.MM.yy");

                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
                params.put("partner", grupaPartners);
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows the same steps with the IosOpomena template, and only button 8 calls it.
     */
    public void stampaOpomene(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
            tim.start();

            // Like the other print methods, this one reads the subject, account and dates from the
            // panel's controls when it runs; only the partner list comes in as an argument.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/IosOpomena.jrxml");
            String swapTempDirectory = System.getProperty("java.io.tmpdir");
            String swapTemp = RetreiveFileStream.getFullName(swapTempDirectory);

            JRSwapFileVirtualizer virtualizer = null;
            JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
            //Virtualizers must be cleaned up when finishe
            try {
                virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);

                DateFormat df = new SimpleDateFormat("dd.MM.yy");

                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
                params.put("partner", grupaPartners);
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(IosObrazac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Quotes a value as an SQL string literal by doubling each single quote, so ab'c becomes
     * 'ab''c'. A null value throws NullPointerException from replace.
     */
    private static String sqlTekst(String vrednost) {
        return "'" + vrednost.replace("'", "''") + "'";
    }

    /**
     * Refills jComboBox7 with the analytic accounts, those with analitika <> 0, whose codes
     * get_uniq_gk_sub_konto returns for the subject, ordered by account code.
     */
    public void napuniKontaSub(int subjektId) {

        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                "FROM kontni_plan  " +
                "WHERE kontni_plan.konto_id IN  " +
                        "(SELECT * FROM  get_uniq_gk_sub_konto(?)) AND kontni_plan.analitika <> 0 " +
                "ORDER BY kontni_plan.konto_id";

        try {
            // The combo is cleared before the query runs, so a failing query leaves it empty or
            // partly filled rather than holding the previous subject's accounts; the exception is
            // logged.
            jComboBox7.removeAllItems();
            java.sql.PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setInt(1, subjektId);
            java.sql.ResultSet rest = ps.executeQuery();

            while (rest.next()) {
                // Items take the form "code [name]", the shape that the cut at " [" in the
                // handlers and print methods depends on.
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reloads the partner combo for a subject and account and rebuilds the selection dialog from
     * the new list, with the elapsed-time timer running during the load. The database query also
     * runs inside the block synchronized on the class, so a load started on another thread, from
     * this panel or another one, waits until this one leaves the block.
     */
    public void napuniPartnere(int subjektId, String kontoId) {

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);

        long start = System.currentTimeMillis();

        jLabelVremeKonta.setForeground(Color.red);//menja boju fonta
        jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));

        Timer tim = new Timer(1000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);//bez tog bi prvo cekao 1 sekund
        tim.start();


        // All three lists are cleared together so the index alignment holds again before new rows
        // are added. idPartner and nazivPartner belong to this panel, so other instances of this
        // panel keep their own lists.
        synchronized (IosObrazac.class) {
        idPartner.clear();
        jComboBox3.removeAllItems();
        nazivPartner.clear();


        // Partners are those whose ids get_uniq_gk_sub_konto_partner returns for the subject and
        // account, sorted by short name, so the combo order follows the names, not the ids.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto FROM partneri WHERE partneri.partneri_id IN  (SELECT * FROM  get_uniq_gk_sub_konto_partner(?,?)) ORDER BY partneri.kratak_naziv";

        try {
            java.sql.PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setInt(1, subjektId);
            // The account code is bound as a string, for example "2020" cut from "2020 [Name]".
            ps.setString(2, kontoId);
            java.sql.ResultSet rest = ps.executeQuery();

            while (rest.next()) {

                idPartner.add(rest.getInt("partneri_id"));

                // A null town is replaced by an empty string before concat is called on it, giving
                // items like "Name []".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                // nazivPartner gets exactly the combo's item text, keeping the two lists equal
                // index for index.
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));

            }
            // The count field resets to one partner in black, because the dialog is rebuilt below
            // and no choice has yet been made in it.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
            //Ovaj deo je za setovanje niza za odabir partnera
            String partnerNaziv[] = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);

            Integer partnerPkey[] = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);


            // A new dialog replaces seld, so the dialog that jButton4 shows and the keys the print
            // handlers read both come from this latest list.
            seld = new SelectujDialog(null, true);

            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");

            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;


            seld.setSize(new Dimension(sirina, visina));

            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation(((int) bounds.getWidth() / 2) - sirina / 2, ((int) bounds.getHeight() / 2) - visina / 2);

            tim.stop();

        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class.getName()).log(Level.SEVERE, null, ex);
        }
        }
        // This second stop also covers the SQLException path, where the stop inside the try is
        // skipped; stopping a timer that is already stopped has no effect.
        tim.stop();
    }

    /**
     * Fills the subject combo with the subjects izaberi_subjekt_referent returns for the current
     * user whose ids also appear in get_uniq_subjekt_knjige_glavna(), sorted by code. It then
     * selects the first subject, loads that subject's accounts, selects the first account and
     * starts the partner load on a new thread.
     */
    public void napuniSubjekte() {
        // The subject gate is closed while the combo is cleared and refilled, so the first addItem
        // and setSelectedIndex(0) below do not run jComboBox1ItemStateChanged.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit =
                "SELECT subjekti_id,subjekti_sifra, " +
                "kratak_naziv as naziv, mesto " +
                "FROM izaberi_subjekt_referent( ?) WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) " +
                "ORDER BY subjekti_sifra";

        try {

            java.sql.PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The current user from Konekcija.uzmiKorisnika is bound as text through
            // String.valueOf.
            ps.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            java.sql.ResultSet rest = ps.executeQuery();

            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));

                // Items read "code-name-town", for example "101-Name-Town". Unlike the account and
                // partner items they have no " [" part, and the index, not the text, identifies
                // the subject.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());

            // The order matters here. The subject gate opens only after izabranSubjekt is set, and
            // the account gate stays closed through the account refill and selection until the
            // partner worker has started, so neither combo listener starts a load of its own
            // during start-up.
            selectujSubjekt = 1;
            selectujKonto = 0;
            napuniKontaSub(izabranSubjekt);
            jComboBox7.setSelectedIndex(0);
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));

            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                    // The worker takes izabranSubjekt and izabranKonto from the fields set just
                    // above.
                    napuniPartnere(izabranSubjekt, izabranKonto);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();

            selectujKonto = 1;

        } catch (SQLException ex) {
            Logger.getLogger(StavkePartner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // izvestaj otvorene stavke
    public String getUpitDetalj() {
        // Builds the detail query for the stored transaction id. The id goes in as a number, so
        // for id 42 the text ends with FROM knjige_glavna_detalj_java(42). The result is also kept
        // in upitDetalj.
        upitDetalj =
                "SELECT " +
                "o_knjige_glavna_id    as \"Id Transakcije\"," +
                "o_dokumenta_id               as \"Id Dokumenta\"," +
                "o_subjekti_id                as \"Id Subjekta\"," +
                "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\"," +
                "o_naziv_dokumenta            as \"Naziv Dokumenta\"," +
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
     * Stores the transaction id for the next prikaziDetalj call. prikaziDetalj takes its query
     * from getUpitDetalj, so this must run first for the detail to show the intended transaction.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Fills tab 2: first the timer message, then a title with the transaction id such as "Detalj
     * [42]", then an IzvestajiDetalj built from the detail query.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);

        // zaglavlje is whatever napuniTabelu or napuniTabeluKraj last set, or null if neither has
        // run yet.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, IosObrazac.class, this);

        jTabbedPane1.setSelectedIndex(2);
        jTabbedPane1.setComponentAt(2, iztDetalj);

        pst.zaustaviTimer();

    }

    /**
     * Receives the partner id picked in the search dialog. It selects that partner in jComboBox3
     * if the id is in the current list, otherwise shows a message, and in both cases disposes the
     * window found for sjd.
     */
    public void setPrimKeyPartner(int primkey) {

        primKeyPartner = primkey;
        // idPartner holds Integer objects, so the int is boxed and indexOf looks it up by value
        // rather than treating it as a position; for ids [5, 9, 17] and primkey 17 the result is
        // 2.
        if (idPartner.indexOf(primkey) != -1) {
            // jComboBox3 has no item listener in this class, so selecting the partner starts no
            // load; the user still presses a table or print button.
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u Listi...");
        }

        SwingUtilities.windowForComponent(sjd).dispose();
    }
}
