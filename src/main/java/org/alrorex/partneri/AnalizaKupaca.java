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
import org.openswing.swing.client.NumericControl;

/**
 * Report panel for customer analysis: a criteria strip on top and five tabs below. The combo boxes
 * are backed by per-panel id lists kept index for index with their items, so a selected index is
 * turned into a database id by get(index) on the matching list.
 */
public class AnalizaKupaca extends JPanel {

    /**
     * Inicijalizuje panel za prikaz izvestaja.
     * Panel se sastoji od gornjeg panela kriterijuma
     * i kartica sa rezultantnim tabelama.
     */
    public AnalizaKupaca() {
        // All setup is delegated to jBinit; the constructor returns before the subjects are
        // loaded, because that load runs on its own thread.
        jBinit();
    }

    /**
     * Generise GUI panela za definisanje kriterijuma izvestaja
     */
    private void jBinit() {
        //Postavlja Enter u TAB
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The existing forward keys are copied into a new set before Enter is added, so Tab keeps
        // moving focus as before and Enter now moves it too.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        // The widgets are created here, so this call must come before the searchable installs and
        // formatter setup below, which use those fields.
        initComponents();

        //Dodaj traznicu u comboBox-ove
        SearchableUtils.installSearchable(jComboBox7);
        // The JIDE searchable lets the user type into the partner, account and subject combos to
        // jump to a matching item.
        SearchableUtils.installSearchable(jComboBox3);
        SearchableUtils.installSearchable(jComboBox1);

        //formatiranje datuma

        Date prviDatum = null;
        try {
            // The literal matches the dd.MM.yy pattern of SDF, so parsing is not expected to fail;
            // the default start date is the first of January of the year that two-digit "00"
            // resolves to.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The end date comes from ParametriNadzor and is formatted with the same dd.MM.yy pattern,
        // so both fields start in the shape the mask expects.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // The mask "##.##.##" allows six digits with fixed dots, matching dd.MM.yy; '_' marks
            // unfilled positions and overwrite mode types over them rather than shifting text.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            // A second formatter instance is built for the end field, because a formatter is
            // installed into one field at a time.
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        // Selecting all the text means the first keystroke replaces the whole default date.
        jFormattedTextField1.selectAll();
        // The action and focus-lost handlers of this field read the date back through the static
        // KontrolaDatuma.getDatum.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        //dodajem kartice

        jTabbedPane1.addTab("1.Dospeće", tabela1);
        
        jTabbedPane1.addTab("2.Otvorene stavke", tabela2);
       
        jTabbedPane1.addTab("3.Dospeće odabrani", tabela3);
        
        // This tab sits at index 3 even though its label is not numbered like the others.
        jTabbedPane1.addTab("D-Detalj", tabela4);

        jTabbedPane1.addTab("4.Kritični računi", tabela5);

        //postavljanje podataka u comboBox-ove

        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // p.start and p.finish bracket the subject load, so a progress indicator shows for
                // its length.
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
     * Creates every widget, connects each listener to a private handler, and lays out jPanel1 with
     * a GroupLayout of two criteria rows above the tabbed pane.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox();
        jComboBox7 = new JComboBox();
        jComboBox3 = new JComboBox();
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
        // The two day counts are NumericControl widgets; their values are later read as
        // BigDecimal, and a null value counts as 0 days.
        prvaRocnost = new org.openswing.swing.client.NumericControl();
        drugaRocnost = new org.openswing.swing.client.NumericControl();
        jComboBox4 = new JComboBox();
        jComboBox5 = new JComboBox();
        jButton8 = new JButton();
        jButton13 = new JButton();
        jComboBox6 = new JComboBox();

        // The panel holds jPanel1 as its only child, along a horizontal BoxLayout.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // Only the subject combo (here) and the account combo (next) react to selection; the
        // partner, referent, region and route combos are read only when a button runs.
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
        // Only the start date field has action and focus handlers; the end date field is checked
        // only by its input verifier.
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

        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži Analizu<br>\nkupaca<br>\nza sve partnere<html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        // Shows the table for all partners on tab 0.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampaj Analizu<br>\nza sve partnere<html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        // Prints the analysis for all partners with the AnalizaKupaca template.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton3.setToolTipText("Traži Partnera");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        // Opens the partner search dialog, whose choice comes back through setPrimKeyPartner.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton4.setToolTipText("<html>Izvrši odabir<br>\nPartnera<html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        // Opens the multi-partner selection dialog and then updates the count text.
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        // The disabled text field only displays the selection count; its colour is changed through
        // setDisabledTextColor, because the field is never enabled.
        jTextField1.setEnabled(false);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton6.setText("2");
        jButton6.setToolTipText("<html>Prikažia Analizu kupaca,<br>\n za Odabrane Partnere<html>");
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        // Shows the table for the chosen partners, or for the current partner when none are
        // chosen.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        jButton7.setToolTipText("Detalji Za Partnera");
        jButton7.setMargin(new Insets(0, 0, 0, 0));
        // Opens PartnerDetalj for the partner selected in the partner combo.
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton12.setText("4");
        jButton12.setToolTipText("<html>Štampaj Analizu<br>\nza odabrane Partnere<br>\nuključen dobavljač<html>");
        jButton12.setMargin(new Insets(0, 0, 0, 0));
        // Prints the chosen partners with the AnalizaKupacaDobavljac template.
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12stampaLista(evt);
            }
        });

        jLabelVremeKonta.setText("Vreme");

        prvaRocnost.setToolTipText("<html>Dospeva za<br>\nunešen broj dana</html>");

        drugaRocnost.setToolTipText("<html>Uplate u poslednjih<br>\nunešeno dana</html>");

        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton8.setText("2");
        jButton8.setToolTipText("<html>Štampaj Analizu<br>\nza sve partnere dodatak<br>\ndobavljač<html>");
        jButton8.setMargin(new Insets(0, 0, 0, 0));
        // Prints all partners with the AnalizaKupacaDobavljac template.
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8stampaLista(evt);
            }
        });

        jButton13.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton13.setText("3");
        jButton13.setToolTipText("<html>Štampaj Analizu<br>\nza odabrane Partnere<br>\nuključen dobavljač<html>");
        jButton13.setMargin(new Insets(0, 0, 0, 0));
        // Prints the chosen partners with the plain AnalizaKupaca template.
        jButton13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton13stampaLista(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // First row: subject and account combos, buttons 1, 2, 8, 4, 6 and 13, then button 12, the
        // count field, the region combo and the timer label. Second row: partner combo, search and
        // detail buttons, referent combo, both dates and the two day counts with the route combo.
        // The tab pane spans the full width underneath.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton2)
                                .addGap(0, 0, 0)
                                .addComponent(jButton8)
                                .addGap(0, 0, 0)
                                .addComponent(jButton4)
                                .addGap(0, 0, 0)
                                .addComponent(jButton6)
                                .addGap(0, 0, 0)
                                .addComponent(jButton13))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton3)
                                .addGap(0, 0, 0)
                                .addComponent(jButton7)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(prvaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton12)
                                .addGap(0, 0, 0)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabelVremeKonta))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(drugaRocnost, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jComboBox6, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        // Vertically the criteria rows keep their preferred heights, and the tab pane, with a
        // preferred height of 139 and no upper bound, takes the remaining space.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4, Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButton12)
                        .addComponent(jButton6)
                        .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton13)
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelVremeKonta))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton1)
                        .addComponent(jButton2)
                        .addComponent(jButton8)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jButton3)
                        .addComponent(jButton7))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jComboBox6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(prvaRocnost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(drugaRocnost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Only jPanel1 is added; everything else is nested inside it.
        this.add(jPanel1);
    }

    /**
     * Builds the all-partners table on a new thread, so the database call does not hold up the
     * event handler.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {


        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");
                // "(0)" is the partner set that every all-partners button sends, here into the
                // analiza_kupaca call.
                String grupaPartners = "(0)";
             
                napuniTabelu(grupaPartners);

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();


    }

    /**
     * On Enter the field value is set to the date held by KontrolaDatuma, which the mask formatter
     * then shows in its own pattern.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * On focus loss the text is rewritten from the same static date through SDF, so it always
     * shows dd.MM.yy.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Prints the all-partners analysis on a background thread with the same "(0)" partner set as
     * button 1.
     */
    private void stampaLista(ActionEvent evt) {
        

        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                
                stampaDospece(grupaPartners);

                

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    private void jComboBox1ItemStateChanged(ItemEvent evt) {
        // Reacts only after napuniSubjekte has set the flag to 1, and only to SELECTED events, so
        // the DESELECTED event that each change also fires is ignored.
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // idSubjekt is filled index for index with the combo, so the selected position gives
            // the subject id.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());

            // Muting the account listener keeps the refill and the setSelectedIndex(0) below from
            // each starting their own partner load; this method starts exactly one.
            selectujKonto = 0; // iskljuci komboboks za konto
            napuniKontaSub(izabranSubjekt);
            // A subject with no analytic accounts has no partners to list, so the partner lists
            // are emptied and index 0 is selected only when it exists.
            if (jComboBox7.getItemCount() == 0) {
                idPartner.clear();
                jComboBox3.removeAllItems();
                nazivPartner.clear();
                selectujKonto = 1;
                return;
            }
            jComboBox7.setSelectedIndex(0);

            // The account code is the text before " [" in the item, so an item "204100 [Kupci]"
            // gives "204100".
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            

            selectujReferent = 0; //iskljuci komboboks za referent
           
            napuniReferente(izabranSubjekt);
            jComboBox4.setSelectedIndex(0);
            // Index 0 of the referent list is always the "0-Svi Referenti" entry with id 0, so
            // after a subject change the referent filter resets to 0.
            izabranReferent = idReferent.get(jComboBox4.getSelectedIndex());

            // The partner load runs on its own thread; napuniPartnere also rebuilds the selection
            // dialog, so any earlier multi-partner choice is dropped.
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



            // The account listener is switched back on as soon as the thread starts, not when the
            // partner load finishes.
            selectujKonto = 1; //aktiviraj componente za konta nakon ucitavanja
           
        }
    }

    private void jComboBox7ItemStateChanged(ItemEvent evt) {
          //u comboBoxu je odabran konto
        if (selectujKonto == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The same " [" split as in the subject handler gives the account code passed to
            // napuniPartnere.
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
                            napuniPartnere(izabranSubjekt,izabranKonto);

                            p.finish();


                        }
                    };
                    Thread t = new Thread(run);
                    t.start();


        }

    }

    /** 
     * Poziva dijalog za pretragu poslovnih partnera;
     * izabrani partner se vraca preko setPrimKeyPartner.
     */
    private void JButton3ActionPerformed(ActionEvent evt) {
                TraziSifarnikIzvestaji tsf;
        // The search component gets this panel and the method name "setPrimKeyPartner", which is
        // how the chosen partner id comes back to jComboBox3.
        tsf = new TraziSifarnikIzvestaji("partneri", "", "", AnalizaKupaca.class, this, "setPrimKeyPartner");
        sjd.setTitle("Poslovni Partneri");
        // The shared sjd dialog is sized to the search component's preferred size before it is
        // shown.
        int sirina = tsf.getPreferredSize().width;
        int visina = tsf.getPreferredSize().height;
        sjd.setSize(new Dimension(sirina, visina));
        bounds = sjd.getGraphicsConfiguration().getBounds();
        // Centred on its screen: with 1920 px of screen width and an 800 px dialog, x = 960 - 400
        // = 560; y is computed the same way from the heights.
        sjd.setLocation(((int) bounds.getWidth()) / 2 - sirina / 2, ((int) bounds.getHeight()) / 2 - visina / 2);
        sjd.setLevo(tsf);
        // The search component goes on the left side, and the right side is cleared.
        sjd.setDesno(null);
        sjd.setVisible(true);
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        seld.setVisible(true);

        // The count is read right after setVisible returns. An empty selection falls back to the
        // single partner in jComboBox3, shown as "Odabrano: 1" in black; a real selection shows
        // its size in red.
        if (seld.getOdabraniArtikli().size() > 0) {
            jTextField1.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            jTextField1.setDisabledTextColor(Color.RED);
        } else {
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);
        }
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        // Both lists are taken from the dialog at click time, before the thread starts, so the
        // thread reads this snapshot through the fields.
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

         Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                   public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                // Builds the partner set before napuniTabelu, which puts it into analiza_kupaca
                // between quotes.
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    // ArrayList.toString gives "[12, 57]", which becomes "(12, 57)" once the
                    // brackets are swapped for parentheses.
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    // With nothing chosen, the current partner's id forms a one-element set, for
                    // example "(57)".
                    grupaPartners = "(" + (idPartner.get(jComboBox3.getSelectedIndex())) + ")";
                }
                napuniTabelu(grupaPartners);

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jButton7ActionPerformed(ActionEvent evt) {
        // The id comes from idPartner at the partner combo's index; with no partners listed the
        // index is -1 and get throws IndexOutOfBoundsException.
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
         new PartnerDetalj(partnerId);
    }

    /**
     * Same partner-set rule as button 6, but it prints through the AnalizaKupacaDobavljac template
     * instead of filling a tab.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + (idPartner.get(jComboBox3.getSelectedIndex())) + ")";
                }
            
              
                stampaDospeceDobavljac(grupaPartners);

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Prints all partners, with "(0)" as the partner set, through the AnalizaKupacaDobavljac
     * template.
     */
    private void jButton8stampaLista(ActionEvent evt) {
         Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners = "(0)";
                
                stampaDospeceDobavljac(grupaPartners);

                

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same partner-set rule as button 6, printed through the plain AnalizaKupaca template.
     */
    private void jButton13stampaLista(ActionEvent evt) {
         nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

         Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                   public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + (idPartner.get(jComboBox3.getSelectedIndex())) + ")";
                }
           
                stampaDospece(grupaPartners);

                p.finish();


            }
        };
        Thread t = new Thread(run);
        t.start();
    } 

 


    /**
     * Puni prvu karticu tabelom dospeca za zadate partnere.
     */
   
    public void napuniTabelu(String grupaPartners) {
         StatusDisplayer.getDefault().setStatusText("Ročnost Dospeća partnera - tabela");
        // PostaviTimer supplies a waiting message that occupies tab 0 until the finished table
        // replaces it, after which the timer is stopped.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab title repeats the full account item, for example "1.Dospeće [204100 [Kupci]]".
        jTabbedPane1.setTitleAt(0, "1.Dospeće [" + jComboBox7.getSelectedItem() + "]"); //postavlja naslov
        jTabbedPane1.setComponentAt(0, pst.getPoruka()); //postavlja poruku u tabu
        jTabbedPane1.setSelectedIndex(0);

        BigDecimal prvaRocn = (BigDecimal) prvaRocnost.getValue();
        BigDecimal drugaRocn = (BigDecimal) drugaRocnost.getValue();
        // An empty day-count field yields null, which is sent as 0 days.
        int prvaRoc = prvaRocn == null ? 0 : prvaRocn.intValue();
        int drugaRoc = drugaRocn == null ? 0 : drugaRocn.intValue();

        // Region and route index 0 are the "all" entries with id 0, added first by napuniRegione
        // and napuniPravce.
        int izabranRegion = regioni.get(jComboBox5.getSelectedIndex());
        int izabranPravac = pravci.get(jComboBox6.getSelectedIndex());

        // These criteria are stored in fields rather than locals, because getUpitKartica and
        // prikaziKartica read them later; the open-items tab therefore uses the criteria of the
        // last table built, not the widgets' current state.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        partnerId = idPartner.get(jComboBox3.getSelectedIndex());
        referentiId = idReferent.get(jComboBox4.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        prviKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // The analiza_kupaca arguments come in this order: subject, account, partner set,
        // referent, region, route, start text, end text and the two day counts, for example
        // analiza_kupaca(3,'204100','(0)',0,0,0,...,30,60); the account and date texts pass
        // through sqlLiteral first.
        String query = "SELECT o_partneri_id      as \"Id\","
                + "o_sifra_partner          as \"Sifra\","
                + "o_naz_part               as \"Naziv\","
                + "o_mes_part               as \"Mesto\","
                + "o_dospece                as \"Dospece\","
                + "o_dospelo_do             as \"DospeloDo\","
                + "o_promet_u_godini        as \"PrometGod\","
                + "o_ukupan_dug             as \"UkupanDug\","
                + "o_uplate_do              as \"Uplate\","
                + "o_paralelno              as \"Dobav\","
                + "o_kasni                  as \"Kasni\","
                + "o_kartica                as \"K\" "
                + "FROM analiza_kupaca(" + subjektId + ",'" + sqlLiteral(prviKonto) + "','" + grupaPartners + "'," + referentiId + "," + izabranRegion + "," + izabranPravac + ",'" + sqlLiteral(pocetniDatum) + "','" + sqlLiteral(krajnjiDatum) + "'," + prvaRoc + "," + drugaRoc + ") ORDER BY o_naz_part";
      
        // One flag for each of the 12 selected columns, passed to IzvestajiTabela; indexes 3 to 9
        // (Mesto through Dobav) are set. The array length must stay equal to the column count.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        // An empty entry for every column; prikaziKartica shows a non-empty entry in use.
        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // zaglavlje is a shared field, so this header is also what prikaziDetalj uses until
        // prikaziKartica overwrites it.
        zaglavlje = "Analiza Kupaca " + nazivSubjekta + "\n Konto: " + jComboBox7.getSelectedItem().toString()
                + "\n Period: " + pocetniDatum + "-" + krajnjiDatum
                + "-" + jComboBox4.getSelectedItem() + "\n\nDana [" + prvaRoc + " , " + drugaRoc + "]";

        // Column 0, the "Id" alias, is passed as the key position, paired with PartnerDetalj as
        // the detail class.
        int[] pozicijaPkey = {0};//{99} se koristi zalamanje polja na uskom monitoru
        //klasa detalja za refresh i stampu
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/AnalizaKupacaJTable.jrxml";
        String xslFile = "xsl/RocnostDospecaPartner.xls";
        // The query, header, column settings and both export templates all go to IzvestajiTabela,
        // together with this panel and its class.
        iztTabela = new IzvestajiTabela(query, zaglavlje, AnalizaKupaca.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
        org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }


    /**
     * Prints the analysis for a given partner set. While the report is built, the timer label
     * shows the elapsed time.
     */
    private void stampaDospece(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum digits give zero-padded time parts, so 75 seconds show as "01:15".
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // The Swing timer fires every second, and with an initial delay of 0 it shows "00:00"
            // at once; minutes and seconds come from integer division and remainder of the elapsed
            // seconds.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) (((temp - start) / 1000) / 60);
                    int seconds = (int) (((temp - start) / 1000) % 60);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
         

            // The template source is compiled on every print, so template changes take effect
            // without a restart.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/AnalizaKupaca.jrxml");


            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // The mask guarantees the dd.MM.yy shape, but digits that are not a date, or a field
            // left with placeholders, end in a ParseException that is logged.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // -------------------------Parametri-----------------------------
            BigDecimal prvaRocn = (BigDecimal) prvaRocnost.getValue();
            BigDecimal drugaRocn = (BigDecimal) drugaRocnost.getValue();
            int prvaRoc = prvaRocn == null ? 0 : prvaRocn.intValue();
            int drugaRoc = drugaRocn == null ? 0 : drugaRocn.intValue();

            // The map keys must match the parameter names in the template; the partner set goes in
            // as text, such as "(0)" or "(12, 57)".
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("nazivSubjekta", jComboBox1.getSelectedItem().toString());
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("nazivKonta", jComboBox7.getSelectedItem().toString());
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("prvaRoc", prvaRoc);
            params.put("drugaRoc", drugaRoc);
            params.put("referent", idReferent.get(jComboBox4.getSelectedIndex()));
            params.put("referentnaziv", jComboBox4.getSelectedItem());

            params.put("region", regioni.get(jComboBox5.getSelectedIndex()));
            params.put("pravac", pravci.get(jComboBox6.getSelectedIndex()));
            params.put("regionnaziv", jComboBox5.getSelectedItem());
            // -------------------------------------------------------------------


            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // The report runs its own query on the shared connection, and the result is shown in a
            // JRViewer through PogledStampaJasper.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params, Konekcija.uzmiKonekciju());
                     PogledStampaJasper psj = new PogledStampaJasper();
                     psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();

        } catch (JRException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }

    /**
     * Matches stampaDospece step for step, with the same parameter map; only the compiled
     * template, AnalizaKupacaDobavljac.jrxml, differs.
     */
    private void stampaDospeceDobavljac(String grupaPartners) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) (((temp - start) / 1000) / 60);
                    int seconds = (int) (((temp - start) / 1000) % 60);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
         

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/AnalizaKupacaDobavljac.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            // -------------------------Parametri-----------------------------

            BigDecimal prvaRocn = (BigDecimal) prvaRocnost.getValue();
            BigDecimal drugaRocn = (BigDecimal) drugaRocnost.getValue();
            int prvaRoc = prvaRocn == null ? 0 : prvaRocn.intValue();
            int drugaRoc = drugaRocn == null ? 0 : drugaRocn.intValue();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("nazivSubjekta", jComboBox1.getSelectedItem().toString());
            params.put("konto", jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" [")));
            params.put("nazivKonta", jComboBox7.getSelectedItem().toString());
            params.put("partner", grupaPartners);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("prvaRoc", prvaRoc);
            params.put("drugaRoc", drugaRoc);
            params.put("referent", idReferent.get(jComboBox4.getSelectedIndex()));
            params.put("referentnaziv", jComboBox4.getSelectedItem());
            params.put("region", regioni.get(jComboBox5.getSelectedIndex()));
            params.put("pravac", pravci.get(jComboBox6.getSelectedIndex()));
            params.put("regionnaziv", jComboBox5.getSelectedItem());

            // -------------------------------------------------------------------

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    params, Konekcija.uzmiKonekciju());
                     PogledStampaJasper psj = new PogledStampaJasper();
                     psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();

        } catch (JRException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }

    

    /**
     * Lists only analytic accounts (analitika = 1) returned by get_uniq_gk_sub_konto for the
     * subject, ordered by code, as "code [name]". Callers set selectujKonto to 0 first, because
     * the refill fires selection events.
     */
    public void napuniKontaSub(int subjektId) {
       String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan "
        + " WHERE kontni_plan.konto_id IN  (SELECT * FROM "
        + " get_uniq_gk_sub_konto(" + subjektId + ")) AND kontni_plan.analitika = 1 ORDER BY kontni_plan.konto_id";

        ResultSet rest;
        try {
            // The combo is emptied first, so a failed query leaves it empty rather than showing
            // the previous subject's accounts.
            jComboBox7.removeAllItems();
            rest = (Konekcija.uzmiKonekciju().createStatement()).executeQuery(upit);
            while (rest.next()) {
                jComboBox7.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The commit is in finally, so it runs after both success and failure.
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }


    }

    /**
     * Reloads the partner combo and the parallel idPartner and nazivPartner lists, then replaces
     * the selection dialog with one built from the new list, all while the timer label counts.
     */
    public void napuniPartnere(int subjektId, String kontoId) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);

        long start = System.currentTimeMillis();
        jLabelVremeKonta.setForeground(Color.red);
        jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Timer tim = new Timer(1000, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) (((temp - start) / 1000) / 60);
                int seconds = (int) (((temp - start) / 1000) % 60);
                jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);
        tim.start();
        // All three partner structures are cleared together, so idPartner stays index for index
        // with jComboBox3.
        idPartner.clear();
        jComboBox3.removeAllItems();
        nazivPartner.clear();


        String upit = "SELECT partneri.partneri_id, partneri.kratak_naziv, partneri.mesto "
                + "FROM partneri WHERE partneri.partneri_id IN  (SELECT * FROM  "
                + "get_uniq_gk_sub_konto_partner(?, ?)) ORDER BY partneri.kratak_naziv";

        ResultSet rest;

        try {
            PreparedStatement pst = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pst.setInt(1, subjektId);
            pst.setString(2, kontoId);
            rest = pst.executeQuery();
            while (rest.next()) {
                idPartner.add(rest.getInt("partneri_id"));
                // A null mesto is shown as an empty town in brackets.
                String mesto = rest.getString("mesto") == null ? "" : rest.getString("mesto");
                // The combo item and the nazivPartner entry are the same string, so the selection
                // dialog lists exactly what the combo shows.
                jComboBox3.addItem(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
                nazivPartner.add(rest.getString("kratak_naziv") + " [".concat(mesto.concat("]")));
            }
      
            // The count is reset because the old selection belonged to the previous partner list.
            jTextField1.setText("Odabrano: 1");
            jTextField1.setDisabledTextColor(Color.BLACK);

            // The names and keys go to the dialog as arrays built from the two lists, so position
            // n in one matches position n in the other.
            String[] partnerNaziv = new String[nazivPartner.size()];
            nazivPartner.toArray(partnerNaziv);
            Integer[] partnerPkey = new Integer[idPartner.size()];
            idPartner.toArray(partnerPkey);


            // seld is replaced here, so the later buttons that read getOdabraniArtikli and
            // getOdabraniKljucevi always see this dialog.
            seld = new SelectujDialog(null, true);
             seld.setNiz(partnerNaziv);
             seld.setNizKljuceva(partnerPkey);
            seld.setTitle("Partneri");
            int sirina = seld.getPreferredSize().width;
            int visina = seld.getPreferredSize().height;
            seld.setSize(new Dimension(sirina, visina));
            bounds = seld.getGraphicsConfiguration().getBounds();
            // Centred the same way as the search dialog, using the screen bounds of seld.
            seld.setLocation(((int) bounds.getWidth()) / 2 - sirina / 2, ((int) bounds.getHeight()) / 2 - visina / 2);

            tim.stop();

        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class.getName()).log(Level.SEVERE, null, ex);
        }

        // This second stop also covers the SQLException path, which skips the stop inside try;
        // stopping a timer that is not running does nothing.
        tim.stop();


       

    }

    public void napuniSubjekte() {

        // The subject listener is muted while the combo is refilled and re-enabled only after the
        // first subject is selected.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        
        String upit  = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ? ) "
                + "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";  
        

        ResultSet rest;
        try {
            PreparedStatement pst = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // The current user, as text, is the only parameter; izaberi_subjekt_referent decides
            // which subjects that user sees.
            pst.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            rest = pst.executeQuery();
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Items read "code-name-town", for example "12-Alfa-Novi Sad"; the code comes
                // through getInt, so no leading zeros survive.
                String nazivSub = rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
           
            // Enabling the subject listener here is harmless for the loads below, because they
            // change only other combos.
            selectujSubjekt = 1;
            
            selectujKonto = 0;
            napuniKontaSub(izabranSubjekt);
            // Index 0 is selected while selectujKonto is 0, so the account listener does not start
            // a partner load of its own; the single load comes in the thread below.
            jComboBox7.setSelectedIndex(0);
            izabranKonto = jComboBox7.getSelectedItem().toString().substring(0, jComboBox7.getSelectedItem().toString().indexOf(" ["));
            
            selectujReferent = 0;
            napuniReferente(izabranSubjekt);
            jComboBox4.setSelectedIndex(0);
            izabranReferent = idReferent.get(jComboBox4.getSelectedIndex());
            
            napuniRegione();
            napuniPravce();
            // Redundant with the selection inside napuniRegione, but it keeps region index 0, id
            // 0, in place.
            jComboBox5.setSelectedIndex(0);

            // The partner load is handed to yet another thread, so this method finishes without
            // waiting for it.
            Runnable run = new Runnable() {

                    public void run() {
                        Cancellable clb = new Cancellable() {

                            public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Stavke partner, \u041e\u010ditavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Stavke partner...");
                        napuniPartnere(izabranSubjekt, izabranKonto);

                        p.finish();


                    }
                };
                Thread t = new Thread(run);
                t.start();
                selectujKonto = 1; //aktiviraj componente za konta nakon ucitavanja




        } catch (SQLException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Region id 0 ("0-Svi regioni") is always at index 0, so regioni stays parallel to jComboBox5
     * and index 0 means no region filter.
     */
    public void napuniRegione() {
        regioni.clear();
        jComboBox5.removeAllItems();
        regioni.add(0);
        jComboBox5.addItem("0-Svi regioni");

        String upit = "SELECT regioni.regioni_id, regioni.naziv "
                + "FROM regioni  ORDER BY regioni.naziv";

        ResultSet rest;
        try {
            rest = (Konekcija.uzmiKonekciju().createStatement()).executeQuery("SELECT regioni.regioni_id, regioni.naziv "
                    + "FROM regioni  ORDER BY regioni.naziv");
            while (rest.next()) {
                regioni.add(rest.getInt("regioni_id"));
                // Items read "id [name]" but are ordered by name, not id.
                jComboBox5.addItem(rest.getString("regioni_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
            jComboBox5.setSelectedIndex(0);
                  
        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /**
     * Same layout as the regions: route id 0 ("0-Svi pravci") first at index 0, then "id [name]"
     * items ordered by name.
     */
    public void napuniPravce() {
        pravci.clear();
        jComboBox6.removeAllItems();
        pravci.add(0);
        jComboBox6.addItem("0-Svi pravci");

        String upit = "SELECT pravci_otpreme.pravci_otpreme_id, pravci_otpreme.naziv "
                + "FROM pravci_otpreme  ORDER BY pravci_otpreme.naziv";

        ResultSet rest;
        try {
            rest = (Konekcija.uzmiKonekciju().createStatement()).executeQuery("SELECT pravci_otpreme.pravci_otpreme_id, pravci_otpreme.naziv "
                    + "FROM pravci_otpreme  ORDER BY pravci_otpreme.naziv");
            while (rest.next()) {
                pravci.add(rest.getInt("pravci_otpreme_id"));
                jComboBox6.addItem(rest.getString("pravci_otpreme_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
            jComboBox6.setSelectedIndex(0);
                  
        } catch (SQLException ex) {
            Logger.getLogger(PrometPartner.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /**
     * Builds the open-items query for the single partner in primKeyDetalj, for example "(57)",
     * using the subject, account and dates that napuniTabelu stored last.
     */
    public String getUpitKartica() {
        
        String grupaPartners = "(" + (primKeyDetalj)+ ")";
        // The document-type argument is fixed at 0.
        int vd = 0;
      
        upitKartica = "SELECT o_knjige_glavna_id as \"Id\","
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
                  
                + "FROM otvorene_stavke_java(" + subjektId + ",'" + sqlLiteral(prviKonto) + "','" + grupaPartners
                + "'," + vd + ",'" + sqlLiteral(pocetniDatum) + "','" + sqlLiteral(krajnjiDatum) + "') ORDER BY o_valuta";

        // The query is also kept in upitKartica before it is returned.
        return upitKartica;

    }

    /**
     * Doubles single quotes so the value stays inside its SQL quotes, turning O'Neil into O''Neil;
     * null stays null, and the caller then writes the text 'null' into the query.
     */
    private static String sqlLiteral(String vrednost) {
        return vrednost == null ? null : vrednost.replace("'", "''");
    }
    
     /**
      * Fills tab 1 with the open items of the partner in primKeyDetalj. It depends on setPrimKey
      * having been called and on the criteria fields that napuniTabelu filled.
      */
     public void prikaziKartica() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
         jTabbedPane1.setComponentAt(1, pst.getPoruka()); //postavlja poruku u tabu
         jTabbedPane1.setSelectedIndex(1);

        // In this 12-column query, indexes 6 to 9 (Opis, Obaveza, Pretplata, Ukupno) are flagged.
        Boolean[] zbir = new Boolean[12];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String[] razlika = new String[12];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // The Ukupno column, index 9, is the only one with a non-empty entry: "7,8", naming the
        // Obaveza and Pretplata columns.
        razlika[9] = "7,8";
        
        // Unlike the first tab, this table gets 99 as its key position and an empty detail class.
        int[] pozicijaPkey = {99};//{99} se koristi zalamanje polja na uskom monitoru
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
            // The partner's code, name, town and tax number supply two header lines and the tab
            // title.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri "
                    + "WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // If no partner row matches, both header lines and the title text stay null and appear
            // as "null" in the header and in "Otvorene Stavke [null]".
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);

            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // This overwrites the shared zaglavlje, so a later prikaziDetalj uses this open-items
        // header.
        zaglavlje = "OtvoreneStavke " + nazivSubjekta + " - Konto: " + jComboBox7.getSelectedItem().toString()
                + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, AnalizaKupaca.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setTitleAt(1, "Otvorene Stavke [" + naTab + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);

        pst.zaustaviTimer();
         org.openide.awt.StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

     /**
      * The one argument is primKeyDetalj, and the function returns 33 columns, renamed to readable
      * aliases.
      */
     public String getUpitDetalj() {
        //prikazane kolone su navedene kao alias i vidljive korisniku,
        //a nazivi polja iz funkcije su sastavni deo iste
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
     * One field serves two readers: prikaziKartica looks it up as a partner id, and getUpitDetalj
     * passes it to knjige_glavna_detalj_java. Callers therefore set it right before the view they
     * want.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

     /**
      * Fills tab 3 with the detail rows for primKeyDetalj; the tab title shows that key, for
      * example "Detalj [4811]".
      */
     public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //prvo postavi tajmer
        
        jTabbedPane1.setComponentAt(3, pst.getPoruka()); //postavlja poruku u tabu
        jTabbedPane1.setTitleAt(3, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(3);
        
        // IzvestajiDetalj receives the header last built by napuniTabelu or prikaziKartica.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, AnalizaKupaca.class, this);
        jTabbedPane1.setComponentAt(3, iztDetalj);
        
        pst.zaustaviTimer();
    }

     /**
      * Called back by the search dialog, under the name given at its creation, with the chosen
      * partner's id.
      */
     public void setPrimKeyPartner(int primkey) {
        primKeyPartner = primkey;
        // The int is boxed, so indexOf searches by value: with idPartner [12, 57, 90] and primkey
        // 57, index 1 is selected in jComboBox3.
        if (idPartner.indexOf(primkey) != -1) {
            jComboBox3.setSelectedIndex(idPartner.indexOf(primkey));
        } else {
            JOptionPane.showMessageDialog(null, "Partnera nema u Listi...");
        }

        // Runs whether or not the partner was found, disposing the window that
        // SwingUtilities.windowForComponent returns for sjd.
        SwingUtilities.windowForComponent(sjd).dispose();
    }

     /**
      * Lists referents linked through referenti_partneri to partners with postings for the subject
      * on accounts with analitika > 0, ordered by surname. Because it depends only on the subject,
      * it is reloaded only with the subject.
      */
     public void napuniReferente(int subjektId) {
        String upit = " SELECT referenti.referenti_id, referenti.naziv, referenti.prezime, referenti.ime "
                + "FROM  referenti "
                + "WHERE referenti.referenti_id IN ( SELECT DISTINCT  referenti_partneri.referenti_id "
                + "FROM referenti_partneri WHERE referenti_partneri.partneri_id IN ( "
                + "SELECT DISTINCT knjige_glavna.partneri_id FROM knjige_glavna, "
                + "kontni_plan WHERE knjige_glavna.konto_id = kontni_plan.konto_id AND knjige_glavna.subjekti_id = "
                + subjektId + " AND kontni_plan.analitika > 0 )) ORDER BY referenti.prezime";
        System.out.println(upit);
        ResultSet rest;
        try {
            idReferent.clear();
            jComboBox4.removeAllItems();
            // Id 0, "0-Svi Referenti", always takes index 0 ahead of the query results, keeping
            // idReferent parallel to jComboBox4.
            idReferent.add(0);
            jComboBox4.addItem("0-Svi Referenti");
            rest = (Konekcija.uzmiKonekciju().createStatement()).executeQuery(upit);
            while (rest.next()) {
                idReferent.add(rest.getInt("referenti_id"));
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
                jComboBox4.addItem(red);

            }

        } catch (SQLException ex) {
            Logger.getLogger(AnalizaKupaca.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
   
    //promenljive koje decidno definisem
    /*Klase - kao java objekti koji cine izvestaj*/
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Shared report header, written by napuniTabelu and prikaziKartica and read by prikaziDetalj.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Listener gates: 1 lets the subject or account listener act, and 0 makes it ignore events
     * while its combo is refilled.
     */
    private int selectujSubjekt = 0;
    private int selectujKonto = 0;
    private int selectujReferent = 0;

    /**
     * Last subject id and account code chosen by the cascade; they are the arguments of the
     * threaded partner loads.
     */
    private int izabranSubjekt = 0;
    private String izabranKonto;
    private int izabranPartner;
    private int izabranReferent;
 

    private String upitDetalj; //koristi se u tabeli preko klase IzvestajiDetalj
    private String upitKartica;
    /**
     * Key set through setPrimKey and read as described there.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    
    /**
     * Snapshot of the selected ids that napuniTabelu takes on each table build; getUpitKartica
     * reads subjektId from it.
     */
    private int subjektId;
    private int partnerId;
    private int referentiId;

    /**
     * Screen bounds, reused by both dialog-centring computations.
     */
    public Rectangle bounds;
    private int primKeyPartner;
    private int vrstaDokumentaId;
    /**
     * Date texts and account code that napuniTabelu copies, so that later detail queries repeat
     * its criteria.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;

    /*objekt klasa - sa kojima inicijalizujemo dijalog*/
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Placeholder selection dialog, replaced by napuniPartnere each time the partner list is
     * reloaded.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
   
    /*Variable lists*/
    //SUBJEKT
    private ArrayList<Integer> idSubjekt = new ArrayList();
    private ArrayList<Integer> idPartner = new ArrayList();
    private ArrayList<String> nazivPartner = new ArrayList();
    /**
     * Ids chosen in the selection dialog, taken by each selected-partner button; if empty, the
     * current partner is used instead.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList();
 
 // ReferentiId
    private ArrayList<Integer> idReferent = new ArrayList();
    
    //REGION
    private ArrayList<Integer> regioni = new ArrayList();

    //PRAVCI ISPORUKE
    private ArrayList<Integer> pravci = new ArrayList();

    /**
     * dd.MM.yy pattern shared by the default dates and the start field's focus-lost handler.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    //za progress bar
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();

    static int counter = 0;
        
    private Date prvidatum;    
    private Date drugidatum; 
   
    //postavi defaultne stringove tabela
    String praznostr1 = "Ovde će biti prikazano \ndospeće otvorenih stavki \nizborom tabele 1 svi partneri\nizborom tabele 3 odabrani partneri\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazane \notvorene stavke odabranog partnera\nizborom tabele 2 ili duplim klikom na K\n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazano \ndospeće do i preko valute \nizborom tabele 3 \n- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazan \ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazani \nkritični računi \nizborom tabele 4 \n- - - - - - - - -\n";

    /**
     * Initial components of tabs 0 to 4, in the order jBinit adds them.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);

    JTextArea tabela2 = new JTextArea(praznostr2);

    JTextArea tabela3 = new JTextArea(praznostr3);

    JTextArea tabela4 = new JTextArea(praznostr4);

    JTextArea tabela5 = new JTextArea(praznostr5);

    
    /**
     * Days entered for payments, sent as the last analiza_kupaca argument and as the drugaRoc
     * report parameter.
     */
    private NumericControl drugaRocnost;

    private JButton jButton1;

    private JButton jButton12;

    private JButton jButton13;

    private JButton jButton2;

    private JButton jButton3;

    private JButton jButton4;

    private JButton jButton6;

    private JButton jButton7;

    private JButton jButton8;

    private JComboBox jComboBox1;

    private JComboBox jComboBox3;

    private JComboBox jComboBox4;

    private JComboBox jComboBox5;

    private JComboBox jComboBox6;

    private JComboBox jComboBox7;

    private JFormattedTextField jFormattedTextField1;

    private JFormattedTextField jFormattedTextField2;

    private JLabel jLabelVremeKonta;

    private JPanel jPanel1;

    private JTabbedPane jTabbedPane1;

    private JTextField jTextField1;

    /**
     * Days entered for maturity, sent as the ninth analiza_kupaca argument and as the prvaRoc
     * report parameter.
     */
    private NumericControl prvaRocnost;
    


}
