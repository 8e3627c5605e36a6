/*
 * Builds a Swing panel for compensation between one subject and its partners. It can show a
 * compensation table, print a Jasper report, and write a compensation document through database
 * functions. Setup fills the subject combo on a background thread, selects the first subject and
 * loads that subject's partners. Later subject changes reload the partners. Index-aligned lists
 * map combo positions to database ids. The multi-select dialog, rebuilt on every partner reload,
 * decides which partners the print and write actions cover. A partner search form calls back into
 * the panel by method name to select a partner in the combo.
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

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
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
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/**
 * State is shared across several background threads started by the buttons and the subject combo,
 * so the parallel id lists and the combo contents must stay index-aligned whenever either is
 * rebuilt.
 */
public class Kompenzacija extends JPanel {

    /**
     * iztTabela is replaced on every napuniTabelu call and becomes the component of tab 0.
     */
    IzvestajiTabela iztTabela, iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * selectujSubjekt is 0 while napuniSubjekte repopulates the subject combo and 1 afterwards;
     * the item listener only acts at 1. izabranSubjekt holds the id of the subject last chosen.
     */
    private int selectujSubjekt = 0, izabranSubjekt = 0;
    private String upitDetalj;
    /**
     * Set only through the setPrimKey callback.
     */
    private int primKeyDetalj;
    private int subjektId;
    private int partnerId;
    /**
     * Public and overwritten each time a dialog is centered; it holds the screen bounds of that
     * dialog's graphics configuration.
     */
    public Rectangle bounds;
    private int primKeyPartner;
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * One search dialog reused for every partner search; setPrimKeyPartner closes it after a pick.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * This first instance is replaced in napuniPartnere on every partner reload, so a
     * multi-selection never survives a subject change.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Index i holds the id of the subject shown at index i of jComboBox1.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Index i holds the id of the partner shown at index i of jComboBox3; napuniPartnere clears
     * and refills it together with the combo.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Filled with the combo labels in napuniPartnere, but upis and stampa overwrite it with the
     * names selected in seld.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Overwritten with the keys selected in seld before printing or writing; an empty list means
     * no multi-selection was made.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Two-digit-year pattern that matches the ##.##.## mask of both date fields.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;
    /**
     * praznostr1 is the placeholder text for tab 0 when no table is built; praznostr2 is shown
     * while partners are being reloaded.
     */
    String praznostr1 = "Ovde će biti prikazana\ntabela kompenyacije\nizborom tabele\n- - - - - - - - -\n";
    String praznostr2 = "Izabrana promena subjekta\nsačekajte da izaberem partnere\n- - - - - - - - -\n";
    /**
     * These two text areas are swapped in and out of tab 0 with setComponentAt.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);

    /** Creates new form Kompenzacija */
    public Kompenzacija() {
        // All setup happens in jBinit, which ends by starting the background load of subjects.
        jBinit();
    }

    private void jBinit()
    {

       // Enter prelazi na sledeće polje
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so a copy is extended with Enter and
        // installed back; Tab keeps working as well.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,newForwardKeys);

        // Pozivam formu da iscrtam u panel
        initComponents();

        // Lets the user jump to a combo item by typing part of its text.
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);

        // Početni datum i krajnji datum iz parametara postavljam u textfieldove
        Date prviDatum = null;
        try {
            // Fixed start value: day one of year 00 in the dd.MM.yy pattern; a ParseException is
            // only printed and leaves the date null.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The end date comes from the application parameters rather than a fixed value.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();

        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        // Each field gets its own formatter, since a formatter instance is installed into one
        // field at a time.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // mf setup
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_'); // set place holder character to '_'
            // Overwrite mode makes typed digits replace the underscore placeholders instead of
            // shifting the text to the right.
            mf1.setOverwriteMode(true);

            // mf setup
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_'); // set place holder character to '_'
            mf2.setOverwriteMode(true);

        } catch (java.text.ParseException ex) {
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        // Selecting all text lets the first keystroke replace the whole preset date.
        jFormattedTextField1.selectAll();
        // The verifier runs before focus leaves the field; the action and focus-lost handlers then
        // read the date it stored through the static KontrolaDatuma.getDatum.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        // The end field has a verifier but no action or focus-lost handler, so its text stays as
        // typed.
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Tab 0 is the only tab; every later display change replaces its component rather than
        // adding tabs.
        jTabbedPane1.addTab("1.Tabela", tabela1);

        // Must run last, because the background load writes to the combos and to tab 0 created
        // above.
        subjektiConstruktor();
    }

    /**
     * Creates the widgets and wires each listener to a private handler. It then lays out two rows
     * of controls above the tabbed pane inside jPanel1.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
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

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // Subject changes go through jComboBox1ItemStateChanged, which reloads the partner list.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Enter in the start date field writes the verified date back as a value.
        jFormattedTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // Leaving the start field rewrites it with the verified date formatted as dd.MM.yy.
        jFormattedTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        // Icons are loaded from classpath resources next to this class.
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
        jButton2.setToolTipText("Štampa kompenzacije");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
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

        // Disabled and used only as a display for the count of selected partners; its text color
        // is set through setDisabledTextColor.
        jTextField1.setEnabled(false);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton5.setToolTipText("Detalju Za Partnera");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/Button Add.png"))); // NOI18N
        jButton6.setText("2");
        jButton6.setToolTipText("<html>Formiraj dokument<br>\n kompenzacija</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // Top row: subject combo, detail button, partner-select button with count field, print
        // button and timer label. Second row: partner combo, search button, both date fields,
        // table and write buttons. The tabbed pane fills the rest, and all gaps are zero.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jComboBox3, GroupLayout.Alignment.LEADING, 0, 255, Short.MAX_VALUE)
                            .addComponent(jComboBox1, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton5)
                            .addComponent(jButton3))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton4)
                                .addGap(0, 0, 0)
                                .addComponent(jTextField1)))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton6))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabelVremeKonta)))
                        .addContainerGap())))
        );
        // The vertical group stacks the two control rows and lets the tabbed pane take all extra
        // height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton5)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelVremeKonta)
                    .addComponent(jButton4)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton2)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton3)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButton1)
                    .addComponent(jButton6)
                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // The panel's LINE_AXIS BoxLayout holds only jPanel1, which contains every control.
        add(jPanel1);
    }

    /**
     * Dogadjaj na dugme
     * @param evt
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        
       // The index check must come first: with an empty combo the index is -1, and
       // idPartner.get(-1) would throw. A partner id of 0 is treated as no partner.
       if(jComboBox3.getSelectedIndex() < 0 || idPartner.get(jComboBox3.getSelectedIndex())==0){
           JOptionPane.showMessageDialog(null, "Morate izabrati Partnera...");
          }else{

                 // The table query runs on a new thread, so the event thread stays free while a
                 // NetBeans progress handle is shown.
                 Runnable run = new Runnable(){

                 public void run(){

                   Cancellable clb = new Cancellable(){
                   public boolean cancel()
                   {
                   throw new UnsupportedOperationException("Not supported yet.");
                   }
                   };

                 ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, \u041e\u010ditavam podatke iz baze", clb);

                 p.start();
                 StatusDisplayer.getDefault().setStatusText("IOS obrazac...");

                    try {
                        // A SQLException is reported through Exceptions.printStackTrace and not
                        // rethrown, so the progress handle is still finished.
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
    }

    /**
     * piše u polje za datum vrednost iz KontrolaDatuma
     * @param evt
     */
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt)
    {
        // Relies on the verifier having stored the parsed date in KontrolaDatuma before the action
        // fires.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * upisuje u polje datum iz KontrolaDatuma kad polje izgubi fokus
     * @param evt
     */
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt)
    {

        // Formatting through SDF gives text in the same dd.MM.yy shape the mask expects.
        String novidat = SDF.format(KontrolaDatuma.getDatum()); // Vadim iz statičke klase novi datum
        jFormattedTextField1.setText(novidat);

    }

    /**
     * Dogadjaj na dugme
     * @param evt
     */
    private void stampaLista(java.awt.event.ActionEvent evt)
    {

                // Printing runs on its own thread with a progress handle. stampa catches its own
                // report and parse exceptions, so no try is needed here.
                Runnable run = new Runnable(){

                public void run(){

                Cancellable clb = new Cancellable(){
                public boolean cancel()
                {
                throw new UnsupportedOperationException("Not supported yet.");
                }
                };

                 ProgressHandle p = ProgressHandleFactory.createHandle("Partner konto, \u041e\u010ditavam podatke iz baze", clb);

                 p.start();

                 StatusDisplayer.getDefault().setStatusText("Partner konto...");

                   stampa();

                    p.finish();
                   }
                 };
                 Thread t = new Thread(run);
                 t.start();
    }

    /**
     * Dogadjaj na item
     * @param evt
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt)
    {

        // A combo fires DESELECTED for the old item and SELECTED for the new one; only SELECTED is
        // handled, and only once the initial fill has set selectujSubjekt to 1.
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {

            // The combo index maps to the subject id through the parallel idSubjekt list.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());

                        Runnable run = new Runnable(){

                         public void run(){

                         Cancellable clb = new Cancellable(){

                         public boolean cancel()
                         {
                                throw new UnsupportedOperationException("Not supported yet.");
                         }
                         };

                         ProgressHandle p = ProgressHandleFactory.createHandle("Kartica partnera, \u041e\u010ditavam podatke iz baze", clb);

                         p.start();
                         StatusDisplayer.getDefault().setStatusText("Partneri...");

                         // Tab 0 shows the waiting text while partners reload and then falls back
                         // to the empty-table text, so any table built earlier is dropped.
                         jTabbedPane1.setComponentAt(0, null);
                         jTabbedPane1.setComponentAt(0, tabela2);
                         // This rebuilds seld as well, which discards any earlier multi-selection
                         // of partners.
                         napuniPartnere(izabranSubjekt);

                         jTabbedPane1.setComponentAt(0, null);
                         jTabbedPane1.setComponentAt(0, tabela1);
                         p.finish();
                         }
                         };
                         Thread t = new Thread(run);
                         t.start();

        }
    }

    /**
     * Poziva form za selekciju
     * @param evt
     */
    private void JButton3ActionPerformed(java.awt.event.ActionEvent evt) {

        // The search form receives this panel and the method name setPrimKeyPartner, and calls it
        // back with the chosen partner's key.
        TraziSifarnikIzvestaji tsf = new TraziSifarnikIzvestaji("partneri", "", "", Kompenzacija.class, this, "setPrimKeyPartner"); // samo proledjuje objekat = containing frma

        sjd.setTitle("Poslovni Partneri");
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));

        // Centers the dialog on its screen: with 1920x1080 bounds and a 600x400 dialog, the
        // location is (960-300, 540-200) = (660, 340).
        bounds = sjd.getGraphicsConfiguration().getBounds();
        sjd.setLocation((int) bounds.getWidth() / 2 - (sirina / 2), (int) bounds.getHeight() / 2 - (visina / 2));
        sjd.setLevo(tsf);
        sjd.setDesno(null);
        // The dialog was created modal, so this blocks until setPrimKeyPartner disposes it.
        sjd.setVisible(true);
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {

        // Modal, so the count below is read only after the user closes the dialog.
        seld.setVisible(true);

        // With no multi-selection, print and write fall back to the single partner in the combo;
        // the field then reads "Odabrano: 1" in black. Red marks a real multi-selection.
        if (seld.getOdabraniArtikli().size() > 0) {

            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }

    }


    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {

        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        new PartnerDetalj(partnerId);
    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {

        // Same guard as the table button: an empty combo or a partner id of 0 stops the action
        // before confirmation.
        if(jComboBox3.getSelectedIndex() < 0 || idPartner.get(jComboBox3.getSelectedIndex())==0){
              JOptionPane.showMessageDialog(null, "Morate izabrati Partnera...");
        }else{


        String msg = "Formirate kompenzaciju ?";
        // A yes/no warning confirmation; only the YES answer starts the write.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(msg, "Formiranje kompenzacije", NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.WARNING_MESSAGE);
        Object res = DialogDisplayer.getDefault().notify(d);

        // The result is compared by identity with the YES_OPTION constant; a closed dialog or NO
        // does nothing.
        if (null != res && DialogDescriptor.YES_OPTION == res) {

            Runnable run = new Runnable() {

                public void run() {

                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Kompenzacija, Upisujem ...", clb);

                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kompenzacija...");


                    try {
                        // upis commits and shows its own completion message. A SQLException is
                        // printed, and the progress handle still finishes.
                        upis();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }
    }

       /**
     * Puni tabelu kompenzacije za izabrani subjekt i partnera
     */
    public void napuniTabelu() throws SQLException {

        // PostaviTimer supplies a message component that is shown in tab 0 while the table is
        // being built.
        StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // The tab title carries the chosen partner so the user can see which partner the table
        // belongs to.
        jTabbedPane1.setTitleAt(0, "1.Tabela [" + jComboBox3.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka()); // postavljam u tabelu
        jTabbedPane1.setSelectedIndex(0);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());

        // The table always uses only the combo partner, wrapped as "(id)", and ignores any
        // multi-selection that stampa and upis use.
        String grupaPartners = "(" + partnerId + ")";

        // Dates go into the query as the raw text of the masked fields, in dd.MM.yy form.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
         nazivSubjekta = (String) jComboBox1.getSelectedItem();

       // Calls the database function kompenzacija_java with the subject id, the partner group and
       // both dates. For subject 5 and partner 12, the FROM part reads
       // kompenzacija_java(5,'(12)','start','end'). The quoted aliases name ten columns: L and D
       // sides of account, invoice, currency, amount and remainder.
       String query = "SELECT "+
        "o_konto_l as \"KontoL\","+
        "o_rac_l         as \"RačunL\","+
        "o_val_l         as \"ValutaL\","+
        "o_iznos_l       as \"IznosL\","+
        "o_ostat_l       as \"OstatakL\","+
        "o_konto_d       as \"KontoD\","+
        "o_rac_d         as \"RačunD\","+
        "o_val_d         as \"ValutaD\","+
        "o_iznos_d       as \"IznosD\","+
        "o_ostat_d       as \"OstatakD\" "+
        "FROM kompenzacija_java(" + subjektId + ",'" + grupaPartners + "','" + pocetniDatum + "','" + krajnjiDatum + "')";

        // Postaviti vrednost za strulecu iz koje se formira total, ako se total ne
        // formira onda ostavi false, (dužina liste mora odgovarati koloni u tabeli)
        Boolean[] zbir = new Boolean[10];
        // The array length must equal the ten selected columns; each flag marks whether that
        // column gets a total.
        for (int i = 0; i < zbir.length; i++) //inicijalizovanje strazulca za total
        {
            zbir[i] = false;
        }
        // By position in the SELECT, indexes 1, 4 and 9 are RačunL, OstatakL and OstatakD.
        zbir[1] = true;
        zbir[4] = true;
        zbir[9] = true;

        // Postaviti naziv strazulca koji se razlikuju
        String[] razlika = new String[10];
        // Every entry stays empty, so no column is given a differing name.
        for (int i = 0; i < razlika.length; i++) //inicijalizovanje razlika
        {
            razlika[i] = "";
        }

        // Zaglavlje se mora formirati sa \n u istoj liniji postaviti \"
        zaglavlje = "Kompenzacija " + nazivSubjekta + "\n Partner: "+  jComboBox3.getSelectedItem().toString() + "\n Period: "+pocetniDatum + "-" + krajnjiDatum;


        // Parametri za detalj
        int[] pozicijaPkey = new int[]{99};
        
        String[] klasaDetalj = new String[]{""};

         // The Jasper template and the spreadsheet template are handed to the table component
         // together with the query.
         String jasperFile = "report/templates/partneri/KompenzacijaJTable.jrxml";
         String xslFile = "xsl/Kompenzacija.xls";;

        // The new table component replaces the timer message in tab 0, and only then is the timer
        // stopped.
        iztTabela = new IzvestajiTabela(query, zaglavlje, Kompenzacija.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();

        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Upiši NOVI DOKUMENTS
     */

     public void upis() throws SQLException
     {

         StatusDisplayer.getDefault().setStatusText("Upis kompenzacije");
         PostaviTimer pst = new PostaviTimer();
         pst.postaviTimer();

        String grupaPartners;
        // Both fields are overwritten with the current selection of seld, names and keys
        // respectively.
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

        if (grupaPartner.size() > 0) {
            // ArrayList.toString gives "[3, 7, 12]", which the two replaces turn into "(3, 7,
            // 12)", the same group shape as the single-partner case.
            grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
        } else {

            // With nothing selected in the dialog, the single combo partner becomes the group, for
            // example "(12)".
            grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";
        }

        DateFormat df = new SimpleDateFormat("dd.MM.yy");

        try {
            // A start or end date that fails to parse stops the timer and returns before anything
            // is written.
            prvidatum = df.parse(jFormattedTextField1.getText());
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
            pst.zaustaviTimer();
            return;
        }

        try {
            drugidatum = df.parse(jFormattedTextField2.getText());
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
            pst.zaustaviTimer();
            return;
        }

         idSubjekt.get(jComboBox1.getSelectedIndex());

         // The parsed Date objects are concatenated into the query, so the function receives their
         // Date.toString() text and not the dd.MM.yy text from the fields.
         String upit = "SELECT kompenzacija_java_upis(" + idSubjekt.get(jComboBox1.getSelectedIndex()) + ",'" + grupaPartners + "','" + prvidatum + "','" + drugidatum + "')";

         // The returned result set is not read. The commit makes the write permanent on the shared
         // connection.
         Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
         Konekcija.uzmiKonekciju().commit();

        pst.zaustaviTimer();

        StatusDisplayer.getDefault().setStatusText("Završeno formiranjeKompenzacije");
         // The user is told about completion only after the commit succeeded; a SQLException skips
         // this and reaches the caller.
         NotifyDescriptor d = new NotifyDescriptor.Message("Završeno formiranje kompenzacije !!!",
                          NotifyDescriptor.WARNING_MESSAGE);
         DialogDisplayer.getDefault().notify(d);
  }


    /**
     * Puni COMBOBOX partnerima IZABRANOG SUBJEKTA
     * @param subjektId parametar subjekta
     */
    public void napuniPartnere(int subjektId) {
        // Both parallel lists and the combo are cleared together so that indexes stay aligned
        // after the refill.
        idPartner.clear();
        nazivPartner.clear();
        jComboBox3.removeAllItems(); // brise se lista partnera za prethodno izabran subjekt
        
        // Selects partners of this subject who have a positive remainder on accounts with
        // analitika = 1 and also on accounts with analitika = 2, ordered by short name. Partners
        // present on only one of the two kinds are left out.
        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv,  partneri.mesto,  partneri.partneri_sifra " +
                " FROM partneri " +
                "WHERE partneri.partneri_id IN " +
                "( SELECT DISTINCT knjige_glavna.partneri_id " +
                "FROM knjige_glavna, kontni_plan " +
                "WHERE knjige_glavna.konto_id = kontni_plan.konto_id " +
                "AND knjige_glavna.subjekti_id = " + subjektId +
                " AND knjige_glavna.ostatak > 0 " +
                "AND kontni_plan.analitika = 1  " +
                "AND knjige_glavna.partneri_id " +
                "IN  (SELECT DISTINCT partneri_id " +
                "FROM knjige_glavna, kontni_plan " +
                "WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND knjige_glavna.subjekti_id = " + subjektId +
                " AND knjige_glavna.ostatak > 0 " +
                "AND kontni_plan.analitika = 2)) " +
                "ORDER BY partneri.kratak_naziv";

         try {

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);

            while (rest.next()) {
                idPartner.add(rest.getInt("partneri_id"));
                // A null place becomes an empty string, so the label then reads "Name []".
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                // The same "name [place]" label goes into the combo and into nazivPartner, keeping
                // both aligned with idPartner.
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
        // The count display is reset because the dialog built below starts with no selection.
        jTextField1.setText("Odabrano: 1");
        jTextField1.setDisabledTextColor(Color.BLACK);   

            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);

            // A fresh dialog is built for each reload. Its names and keys arrays share the index
            // order of the combo.
            seld = new SelectujDialog(null, true);
            seld.setNiz(partnerNaziv);
            seld.setNizKljuceva(partnerPkey);

            seld.setTitle("Partneri");
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));

            // Centered on the dialog's screen the same way as the search dialog.
            bounds = seld.getGraphicsConfiguration().getBounds();
            seld.setLocation((int) bounds.getWidth() / 2 - (sirina / 2), (int) bounds.getHeight() / 2 - (visina / 2));

        }catch (SQLException ex) {
            // On a SQLException the lists keep whatever rows were read before the failure, and
            // seld is not replaced.
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Puni COMBOBOX SubjektOm
     */
    public void napuniSubjekte() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The timer message occupies tab 0 until loading ends, when tabela1 is put back.
        jTabbedPane1.setComponentAt(0, pst.getPoruka()); // postavljam u tabelu

        // The flag is turned off first, so item events fired while the combo is emptied and
        // refilled don't start a partner reload.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();

        // Lists the subjects that izaberi_subjekt_referent returns for the logged-in user, limited
        // to subjects present in get_uniq_subjekt_knjige_glavna. The order follows the subject
        // code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto " +
                      "FROM izaberi_subjekt_referent( '"  + Konekcija.uzmiKorisnika() + "') " +
                      "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) " + // izaberi subjekt koji imaju tabelu knjige
                      "ORDER BY subjekti_sifra";

        try {

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) { // popunjavanje combo sa imenima komitenata i id broja
                idSubjekt.add(rest.getInt("subjekti_id"));
                // The label has the form code-name-place, for example "7-Name-Place".
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }

            // Postavljanje da je prvi element komitent inicijalno
            jComboBox1.setSelectedIndex(0);
            // The first subject becomes current. Because the listener is still off, partners are
            // loaded by a direct call right after the flag is set.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;

            napuniPartnere(izabranSubjekt);

        } catch (SQLException ex) {
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        }

        pst.zaustaviTimer();
        // Runs even after a SQLException, so tab 0 never stays on the timer message.
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * prihvata primKey detalja
     * @param primKey kljuc detalja
     */
    public void setPrimKey(int primKey) {
        // Callback target that only stores the key.
        primKeyDetalj = primKey;

    }

    /**
     * Izabran partner iz select forme postavlja se u combo
     * @param primkey kljuc partnera
     */
    public void setPrimKeyPartner(int primkey)
    {

        // Called by the search form with the key of the chosen partner.
        primKeyPartner = primkey;

        // The int is autoboxed, so indexOf looks for an equal Integer id. A key missing from the
        // list means the partner has no compensation data for the current subject.
        if(idPartner.indexOf(primkey)!=-1){

        jComboBox3.setSelectedIndex(idPartner.indexOf(primkey)); // postavlja u  combobox izabranu stavku
        }else{
        JOptionPane.showMessageDialog(null, "Partner nema Podataka \n za Kompenzaciju:\n"+jComboBox1.getSelectedItem());
        }
        // Runs after every pick, found or not, and disposes the window that windowForComponent
        // returns for sjd.
        SwingUtilities.windowForComponent(sjd).dispose();
    }

    public void stampa()
    {
        try {

            // At least two integer digits, so 3 minutes 5 seconds shows as "03:05".
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));

            // prikazuje proteklo vreme u labeli
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    long temp = System.currentTimeMillis();
                    // Elapsed 125000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) /
                    // 1000 = 5 seconds, shown as "02:05".
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60)) / 1000;

                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);

            tim.start();

            // The partner group is chosen exactly as in upis: the dialog selection if any,
            // otherwise the combo partner.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            if (grupaPartner.size() > 0) {
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {

                grupaPartners = "(" + idPartner.get(jComboBox3.getSelectedIndex()) + ")";

            }

            // The template is read as a stream and compiled anew on every print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/Kompenzacija.jrxml");
                DateFormat df = new SimpleDateFormat("dd.MM.yy");

            // A parse failure jumps to the ParseException handler below, which only logs it.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // Napuni parametre izveštaja
            Map<String, Object> params = new HashMap<String, Object>();

            // Parameter keys are matched by name against the report's parameters. The partner
            // group is passed as text such as "(3, 7, 12)", and the dates as Date objects.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);

           // Directories for subreports and the logo are resolved at run time and passed in as
           // parameters.
           String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
           params.put("SUBREPORT_DIR", subreport);

           String logoDir = RetreiveFileStream.getSubReport("report/logo/");
           params.put("LOGO_DIR", logoDir);

            // Napravi Jasper Print objekat
            final JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            JasperPrint jasperPrint;

            // The report is filled with the shared database connection, so the report's own query
            // runs against the same database.
            jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            // Napravi viewer i pošalji ga da se prikaže
            PogledStampaJasper jrv = new PogledStampaJasper();
            // The filled report is shown in a JRViewer wrapped by PogledStampaJasper.
            jrv.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            // Stops the elapsed-time label once the viewer has been handed over.
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Called during construction, and final, so a subclass override can't run on a half-built
     * panel. It starts napuniSubjekte on a new thread, so the constructor returns before the
     * combos are filled.
     */
    public final void subjektiConstruktor() {

        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // The progress handle is visible while subjects and the first subject's partners
                // load.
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    /**
     * Subject combo, aligned with idSubjekt.
     */
    private javax.swing.JComboBox jComboBox1;
    /**
     * Partner combo, aligned with idPartner and rebuilt on each subject change.
     */
    private javax.swing.JComboBox jComboBox3;
    /**
     * Start date, normalized on Enter and on focus loss.
     */
    private javax.swing.JFormattedTextField jFormattedTextField1;
    /**
     * End date, preset from the parameters.
     */
    private javax.swing.JFormattedTextField jFormattedTextField2;
    /**
     * Shows the elapsed mm:ss while a report is being built.
     */
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * Shows how many partners the print and write actions will use.
     */
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables

}
