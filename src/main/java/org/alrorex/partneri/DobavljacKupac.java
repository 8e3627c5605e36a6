/*
 * Shows supplier and customer balances for one chosen subject over a typed date period, with
 * drill-down into a partner's open items and into a single ledger entry. The subject list loads on
 * a background thread at construction, and buttons 1 and 3 load the main table into tab 0 through
 * IzvestajiTabela using two different database functions. Buttons 2 and 4 fill and show Jasper
 * reports for the same subject and period. Loading a table stores subjektId, the period strings
 * and nazivSubjekta in fields, and getUpitKartica and prikaziKartica read them later, so a table
 * load must come before any drill-down. setPrimKey sets the id that both drill-down methods use,
 * and the panel passes itself to every table it builds.
 */
package org.alrorex.partneri;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.InputStream;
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
import org.openide.util.NbBundle;

/**
 * Prikaz dobavljaca i kupaca za odabrani subjekt.
 */
public class DobavljacKupac extends JPanel {

    /**
     * Main supplier-customer table shown in tab 0, replaced on each load by button 1 or 3.
     */
    IzvestajiTabela iztTabela;
    /**
     * Open-items table of one partner, shown in tab 1 by prikaziKartica.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Ledger detail view shown in tab 2 by prikaziDetalj.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Header text rebuilt by each table or open-items load; prikaziDetalj reuses whatever value
     * the last of those loads left here.
     */
    private String zaglavlje;
    private String nazivSubjekta;
    /**
     * Set to 0 while napuniSubjekte refills the combo and to 1 after, so the item listener can
     * ignore selections fired during the refill.
     */
    private int selectujSubjekt = 0;
    private String upitDetalj;
    private String upitKartica;
    /**
     * Id set through setPrimKey; prikaziKartica treats it as a partner id, while getUpitDetalj
     * passes it to the ledger detail function, so its meaning depends on which drill-down follows.
     */
    private int primKeyDetalj;
    /**
     * Database id of the subject chosen at the last table load, read again by getUpitKartica.
     */
    private int subjektId;
    public Rectangle bounds;
    /**
     * Period bounds kept as the raw dd.MM.yy text from the two date fields, so the open-items
     * query uses the same period as the table it drills down from.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Kept parallel to the combo items: the subject id at index i belongs to the combo entry at
     * index i, so both must be cleared and filled together.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<>();
    /**
     * Two-digit-year pattern matching the ##.##.## input masks of both date fields.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * Parsed period bounds handed to the Jasper reports as Date parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts that sit in the three tabs until real content replaces them.
     */
    String praznostr1 = "Ovde će biti prikazana \ntabela dobavljača-kupaca\nizborom tabele\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan \nkartica partnera\nduplim klikom na K \n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazan \ndetalj kartice \nduplim klikom na D \n- - - - - - - - -\n";
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);

    /**
     * All setup is in jBinit, which returns before the subject list finishes loading.
     */
    public DobavljacKupac() {
        jBinit();
    }

    /**
     * Order matters: components must exist before the masks, date values and tabs are set on them,
     * and the subject load starts last so it fills an already built combo.
     */
    private void jBinit() {
        pbar = new ProgressMonitor(null, "Otvaranje Tabele", "Inicijalizacija . . .", 0, 100);
        // ENTER pomera fokus na sledece polje
        Set forwardKeys = getFocusTraversalKeys(0);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke("ENTER"));
        setFocusTraversalKeys(0, newForwardKeys);

        initComponents();
        // JIDE searchable support lets the user type into the combo to jump to a matching subject.
        SearchableUtils.installSearchable(jComboBox1);
        Date prviDatum = null;
        try {
            // Default start date: day 01, month 01, year 00 under the same two-digit pattern the
            // field mask uses.
            prviDatum = SDF.parse("01.01.00");
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Default end date comes from the application parameters.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();

        // Both dates are formatted with SDF so their text fits the ##.##.## mask exactly, eight
        // characters with the dots.
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        // Postavljanje datuma
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {

            // Separate formatter instances are built for the two fields; underscores mark empty
            // digit slots, and overwrite mode makes typed digits replace characters instead of
            // shifting them.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);

            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);

        } catch (java.text.ParseException ex) {
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Postavljanje datuma
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        // Selecting all text lets the first keystroke replace the whole default date.
        jFormattedTextField1.selectAll();
        // KontrolaDatuma checks the entry before focus may leave the field.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Tab order is fixed because later code addresses the tabs by index: 0 for the table, 1
        // for open items, 2 for detail.
        jTabbedPane1.addTab("1.Tabela", tabela1);
        jTabbedPane1.addTab("K-Otvorene stavke", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);

        // The subject query runs off the calling thread, with a NetBeans progress handle shown for
        // its duration.
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke", clb);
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
     * Builds the widgets, wires each listener to its handler and lays out one panel with the combo
     * and print buttons on top, the date fields, timer label and table buttons below, and the tabs
     * filling the rest.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<String>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jLabelVremeKonta = new JLabel();
        jButton3 = new JButton();
        jButton4 = new JButton();

        setLayout(new BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(JFormattedTextField.CENTER);
        jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // Only the start date field has action and focus listeners; both of them rewrite it from
        // KontrolaDatuma.getDatum.
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(JFormattedTextField.CENTER);

        // Button 1 loads the table from dobavljac_kupac_java; button 3 loads the same columns from
        // dobavljac_kupac_svi.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži Tabelu<br>\nza kompenzaciju</html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Button 2 prints the DobavljacKupac report and button 4 prints DobavljacKupacSvi, both
        // for the chosen subject and period.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampani Dokument<br>\nza kompenzaciju</html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        // The label starts with bundle text and is later overwritten with the mm:ss elapsed time
        // while a report is being built.
        jLabelVremeKonta.setText(NbBundle.getMessage(DobavljacKupac.class, "DobavljacKupac.jLabelVremeKonta.text")); // NOI18N

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        jButton3.setText("2");
        jButton3.setToolTipText("<html>Prikaži Tabelu<br>\nukupno</html>");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif"))); // NOI18N
        jButton4.setText("2");
        jButton4.setToolTipText("<html>Štampani Dokument<br>\nukupno</html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4stampaLista(evt);
            }
        });

        // Zero gaps everywhere pack the controls tightly; the tabbed pane alone grows, from a
        // default width of 329 and height of 266 up to Short.MAX_VALUE.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jTabbedPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jLabelVremeKonta))
                            .addComponent(jComboBox1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton2)
                                .addGap(0, 0, 0)
                                .addComponent(jButton4))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton3)))))
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jComboBox1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton2)
                        .addComponent(jButton4)))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jFormattedTextField1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabelVremeKonta))
                            .addComponent(jButton1, GroupLayout.Alignment.TRAILING))
                        .addGap(0, 0, 0)
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton3)
                        .addGap(0, 0, 0)))
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }

    /**
     * Runs napuniTabelu on a new thread so the caller returns at once, with the progress handle
     * started before the load and finished after it.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavljač kupac, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");

                napuniTabelu();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        // ENTER in the start field sets its value to the date KontrolaDatuma.getDatum returns.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        // Formatting with SDF keeps the rewritten text in the dd.MM.yy shape that the mask and the
        // later queries expect.
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Same threading pattern as the table buttons, but it runs stampa.
     */
    private void stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavljač kupac, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");

                stampa();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jComboBox1ItemStateChanged(ItemEvent evt) {
        // Selections fired while napuniSubjekte is refilling the combo arrive with the flag at 0
        // and are passed over.
        if (selectujSubjekt == 1) {
            if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            }
        }
    }

    /**
     * Runs napuniTabeluSvi on a new thread with a progress handle.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavljač kupac, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");

                napuniTabeluSvi();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs stampaSvi on a new thread with a progress handle.
     */
    private void jButton4stampaLista(ActionEvent evt) {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Dobavljač kupac, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dobavljač kupac...");

                stampaSvi();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    // Napuni tabelu
    public void napuniTabelu() {
        StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");

        // PostaviTimer supplies the message component shown in tab 0 while the table is built; it
        // is stopped once the real table is in place.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        jTabbedPane1.setTitleAt(0, "1.Tabela [" + jComboBox1.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());

        jTabbedPane1.setSelectedIndex(0);

        // The combo index maps to the subject id through the parallel idSubjekt list.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        // The typed period text is placed between single quotes in the SQL call as it stands, with
        // no conversion to Date.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Upit
        String query
                = "SELECT o_partneri_id  as \"Id\","
                + "o_sifra              as \"Šifra\","
                + "o_naziv              as \"Naziv\","
                + "o_mesto              as \"Mesto\","
                + "o_konto_dob          as \"KontoD\","
                + "o_iznos_dob          as \"IznosD\","
                + "o_konto_kup          as \"KontoK\","
                + "o_iznos_kup          as \"IznosK\","
                + "o_razlika            as \"Razlika\","
                + "o_kartica            as \"K\" "
                + "FROM dobavljac_kupac_java(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_naziv";

        zaglavlje = "Dobavljac-Kupac " + nazivSubjekta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;

        // Podrazumevano se nijedna kolona ne sabira
        Boolean[] zbir = new Boolean[10];
        // One flag per query column, ten columns counted from 0: Id, Šifra, Naziv, Mesto, KontoD,
        // IznosD, KontoK, IznosK, Razlika, K.
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        // Kolone koje se sabiraju
        zbir[3] = true;
        zbir[5] = true;
        zbir[7] = true;
        zbir[8] = true;

        // Prave obracun kolona
        String[] razlika = new String[10];
        // An empty string means the column has no computed value.
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // Ties column 8 (Razlika) to columns 5 (IznosD) and 7 (IznosK), by zero-based query index.
        razlika[8] = "5,7"; // indexi upita pocevsi od 0

        // Column 0 holds o_partneri_id, so a chosen row yields a partner id for drill-down.
        int[] pozicijaPkey = {0}; // Pozicija JTabela na kojoj je Primary Key
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DobavljacKupacJTable.jrxml";
        String xslFile = "xsl/DobavljacKupac.xls";

        // The table receives this panel, which gives it access to the public drill-down methods
        // below.
        iztTabela = new IzvestajiTabela(query, zaglavlje, DobavljacKupac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();

        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // Napuni tabelu
    public void napuniTabeluSvi() {
        StatusDisplayer.getDefault().setStatusText("Partner konto - tabela");

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        jTabbedPane1.setTitleAt(0, "1.Tabela [" + jComboBox1.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());

        jTabbedPane1.setSelectedIndex(0);

        // The combo index maps to the subject id through the parallel idSubjekt list.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        nazivSubjekta = (String) jComboBox1.getSelectedItem();

        // Upit
        String query
                = "SELECT o_partneri_id  as \"Id\","
                + "o_sifra              as \"Šifra\","
                + "o_naziv              as \"Naziv\","
                + "o_mesto              as \"Mesto\","
                + "o_konto_dob          as \"KontoD\","
                + "o_iznos_dob          as \"IznosD\","
                + "o_konto_kup          as \"KontoK\","
                + "o_iznos_kup          as \"IznosK\","
                + "o_razlika            as \"Razlika\","
                + "o_kartica            as \"K\" "
                + "FROM dobavljac_kupac_svi(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum + "') ORDER BY o_naziv";

        zaglavlje = "Dobavljac-Kupac " + nazivSubjekta + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;

        // Podrazumevano se nijedna kolona ne sabira
        Boolean[] zbir = new Boolean[10];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        // Kolone koje se sabiraju
        zbir[3] = true;
        zbir[5] = true;
        zbir[7] = true;
        zbir[8] = true;

        // Prave obracun kolona
        String[] razlika = new String[10];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // Column 8 computed from columns 5 and 7, as in napuniTabelu.
        razlika[8] = "5,7"; // indexi upita počevši od 0

        int[] pozicijaPkey = {0}; // Pozicija JTabela na kojoj je Primary Key
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/DobavljacKupacJTable.jrxml";
        String xslFile = "xsl/DobavljacKupac.xls";

        // The table receives this panel, as in napuniTabelu.
        iztTabela = new IzvestajiTabela(query, zaglavlje, DobavljacKupac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();

        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Refills the subject combo and the parallel id list from the database, keeping only subjects
     * that the logged-in user may see and that appear in get_uniq_subjekt_knjige_glavna.
     */
    public void napuniSubjekte() {
        // Lowering the flag first means item events fired by removeAllItems, addItem and
        // setSelectedIndex are passed over by the listener.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        // Cleared together with the combo so that indexes stay aligned for the new rows.
        idSubjekt.clear();

        // Popunjava se subjekt combo
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( '"
                + Konekcija.uzmiKorisnika() + "') WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";

        ResultSet rest;
        String nazivSub;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Each entry reads code-name-place, for example a subject with code 12, name A and
                // place B shows as 12-A-B.
                nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }

            // The first subject becomes the default choice, and the flag rises only after the fill
            // has finished.
            jComboBox1.setSelectedIndex(0);
            selectujSubjekt = 1;
        } catch (SQLException ex) {
            // On SQL failure the flag stays 0 and the combo keeps whatever was added before the
            // error.
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the open-items query for one partner and also stores it in upitKartica. Subject and
     * period come from the last table load. The partner id is wrapped in parentheses and quoted,
     * so an id of 42 is sent as the text argument '(42)'.
     */
    public String getUpitKartica() {
        String grupaPartners = "(" + primKeyDetalj + ")";

        upitKartica
                = "SELECT o_knjige_glavna_id as \"Id\","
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
                + "o_detalj         as \"D\" "
                + "FROM otvorene_stavke_partner_java("
                + subjektId + ",'" + grupaPartners + "','" + pocetniDatum + "','" + krajnjiDatum + "')";

        return upitKartica;
    }

    /**
     * Loads tab 1 with the open items of the partner whose id primKeyDetalj holds, after a header
     * lookup for that partner; setPrimKey and a table load must both come before this call.
     */
    public void prikaziKartica() {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Kartica - tabela");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());

        jTabbedPane1.setSelectedIndex(1);

        // Podrazumevano se nijedna kolona ne sabira
        Boolean[] zbir = new Boolean[13];
        // Thirteen columns counted from 0: Id, Konto, Naziv, Račun, Datum, DPO, Valuta, Opis,
        // Obaveza, Pretplata, Ukupno, Kas, D.
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }

        // Kolone koje se sabiraju
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;

        // Prave obracun kolona
        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }

        // Column 10 (Ukupno) computed from columns 8 (Obaveza) and 9 (Pretplata).
        razlika[10] = "8,9"; // indexi upita počevši od 0

        int[] pozicijaPkey = {99}; // Pozicija JTabela na kojoj je Primary Key
        // An empty detail class name is passed in place of the main table's class name.
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/PartnerKontoJTable.jrxml";
        String xslFile = "xsl/PartnerKonto.xls";

        // Zaglavlje
        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;

        //  Dodaju se informacije u zaglavlje
        Statement stmt = null;

        // Reads the partner's code, short name, place and tax number (PIB) for the two header
        // lines and the tab title.
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // If no partner row matches, the three strings stay null and string concatenation
            // prints them as the word null.
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // Overwrites the shared header, so a later prikaziDetalj shows this open-items header.
        zaglavlje = "Otvorene stavke " + nazivSubjekta + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + pocetniDatum + "-" + krajnjiDatum;

        // The table receives this panel, as in the main table loads.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, DobavljacKupac.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setTitleAt(1, "K-Otvorene stavke [" + naTab + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);

        pst.zaustaviTimer();

        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // Upit za detalj
    public String getUpitDetalj() {

        upitDetalj
                = "SELECT o_knjige_glavna_id    as \"Id Transakcije\","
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
                + "FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";

        return upitDetalj;
    }

    // Za prikaz detalja
    public void setPrimKey(int primKey) {
        this.primKeyDetalj = primKey;
    }

    /**
     * Shows a waiting message in tab 2, titles the tab with the id, then swaps in the detail view
     * built from getUpitDetalj and the current header.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, DobavljacKupac.class, this);

        jTabbedPane1.setComponentAt(2, iztDetalj);
        pst.zaustaviTimer();
    }

    // Štampa izveštaja dobavljač-kupac za odabrani subjekt i period
    public void stampa() {

        try {

            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad values below ten, so the label reads 01:15 rather
            // than 1:15.
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Worked example: 75,000 ms elapsed gives 75000 / 60000 = 1 minute, and 75000
                    // % 60000 = 15000, divided by 1000, gives 15 seconds.
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) ((temp - start) % (60 * 1000)) / 1000;
                    jLabelVremeKonta.setText((format.format(minutes) + ":" + format.format(seconds)));
                }
            });
            // Zero initial delay makes the first tick fire at once, so the label shows 00:00
            // straight away.
            tim.setInitialDelay(0);
            tim.start();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DobavljacKupac.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // Both fields are parsed again with the dd.MM.yy pattern; text that does not parse
            // leads to the ParseException branch, which only logs.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            // Definisanje parametara
            Map<String, Object> params = new HashMap<String, Object>();
            // Report parameter names must match those declared in the template: subjekt, prvidatum
            // and drugidatum.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            // Pravljenje izvestaja
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            // Punjenje reporta podacima
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Prikaz izvestaja 
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            // The timer is stopped once the viewer call has returned.
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Štampa izveštaja dobavljač-kupac ukupno za odabrani subjekt i period
    public void stampaSvi() {

        try {

            // Two minimum integer digits pad the mm:ss display, as in stampa.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", 0, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Same minutes and seconds split as in stampa: 75,000 ms shows as 01:15.
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) ((temp - start) % (60 * 1000)) / 1000;
                    jLabelVremeKonta.setText((format.format(minutes) + ":" + format.format(seconds)));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            // The only difference from stampa is this template path.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/DobavljacKupacSvi.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            // Definisanje parametara
            Map<String, Object> params = new HashMap<String, Object>();
            // Report parameters carry the same names and values as in stampa.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            // Pravljenje izvestaja
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            // Punjenje reporta podacima
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Prikaz izvestaja 
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(DobavljacKupac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    /**
     * Holds code-name-place strings whose indexes match idSubjekt.
     */
    private JComboBox jComboBox1;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    /**
     * Holds three tabs whose indexes 0, 1 and 2 the loading methods address directly.
     */
    private JTabbedPane jTabbedPane1;
}
