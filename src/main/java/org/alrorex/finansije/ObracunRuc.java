/*
 * Shows a Swing panel that calculates price differences for one subject over two date ranges, one
 * for purchased goods (fields 1 and 2) and one for sold goods (fields 3 and 4). The constructor
 * builds and masks the widgets, then loads the subjects into the combo box on a background thread.
 * Buttons 1 and 3 each start a thread that runs a database function and puts an IzvestajiTabela
 * into the single tab. Button 2 starts a thread that compiles and fills a Jasper report with the
 * same inputs. Every action maps the combo's selected index through the static idSubjekt list, so
 * subjects must be loaded first.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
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
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;

public class ObracunRuc extends javax.swing.JPanel {

    /**
     * Set to a new table each time napuniTabelu or napuniTabeluProizvodjaci runs; each run
     * replaces the previous table object.
     */
    IzvestajiTabela iztTabela, iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Subject id copied from idSubjekt at the start of each table build and put straight into the
     * SQL text.
     */
    private int subjektId;
    /**
     * 0 while napuniSubjekte is loading or has failed; set to 1 only after the subject loop and
     * the first selection both succeed.
     */
    private int selectujSubjekt = 0;
    /**
     * Id of the first subject in the combo, set once the subjects have loaded.
     */
    private int izabranSubjekt = 0;
    /**
     * Three-line table header: the title with the selected combo label, then the purchase period,
     * then the sales period.
     */
    private String zaglavlje;
    public Rectangle bounds;
    /**
     * These four hold the raw text of the date fields in dd.MM.yy form, as typed, and are quoted
     * into the SQL calls without being parsed.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    private String pocetniDatumRacun;
    private String krajnjiDatumRacun;
    /**
     * Runs parallel to jComboBox1: entry i is the subject id for combo item i. Because it is
     * static, all instances of this panel share it, and any instance's napuniSubjekte clears and
     * refills it.
     */
    private final static ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Two-digit day, month and year, eight characters in all, matching the ##.##.## mask on the
     * four date fields.
     */
    private final SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    JPanel jpl = new JPanel();
    static int counter = 0;
    /**
     * These Date fields start from the ParametriNadzor range in jBinit, and stampa overwrites them
     * with the parsed field text.
     */
    private Date prviDatum;
    private Date drugiDatum;
    private Date prviDatumRacun;
    private Date drugiDatumRacun;
    SelectujDialog seld = new SelectujDialog(null, true);
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Placeholder text shown in tab 0 before any table is built; napuniSubjekte puts it back after
     * loading.
     */
    String praznostr1 = "Ovde će biti prikazana\ntabela Obračunate raylike u ceni\nizborom tabele 1 ili 2\n- - - - - - - - -\n";
    JTextArea tabela1 = new JTextArea(praznostr1);

    public ObracunRuc() {
        jBinit();
    }

    /**
     * Builds the UI, fills the date fields, then starts the subject load. initComponents must run
     * first, because every widget configured here is created there.
     */
    private void jBinit() {
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied and Enter is added.
        // Enter then moves focus forward the way Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        initComponents();

        // Both ranges start from the same ParametriNadzor start and end dates. Only prviDatum and
        // drugiDatum are formatted below, and those texts go into both pairs of fields.
        prviDatum = ParametriNadzor.uzmiPocetniDatum();
        prviDatumRacun = ParametriNadzor.uzmiPocetniDatum();
        drugiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        drugiDatumRacun = ParametriNadzor.uzmiKrajnjiDatum();

        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(drugiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        MaskFormatter mf3 = null;
        MaskFormatter mf4 = null;
        // Each field gets its own MaskFormatter and factory instead of sharing one. The underscore
        // placeholder fills unentered digits, and overwrite mode makes each typed digit replace
        // the next position.
        try {
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf3 = new MaskFormatter("##.##.##");
            mf3.setPlaceholderCharacter('_');
            mf3.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
            mf4 = new MaskFormatter("##.##.##");
            mf4.setPlaceholderCharacter('_');
            mf4.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(ObracunRuc.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // The text is set and then all selected, so the first keystroke overwrites the whole
        // prefilled date. KontrolaDatuma then checks the field when focus tries to leave it.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());


        DefaultFormatterFactory dfcp3 = new DefaultFormatterFactory(mf3);
        jFormattedTextField3.setFormatterFactory(dfcp3);
        jFormattedTextField3.setText(datePoc);
        jFormattedTextField3.selectAll();
        jFormattedTextField3.setInputVerifier(new KontrolaDatuma());


        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp4 = new DefaultFormatterFactory(mf4);
        jFormattedTextField4.setFormatterFactory(dfcp4);
        jFormattedTextField4.setText(dateKra);
        jFormattedTextField4.selectAll();
        jFormattedTextField4.setInputVerifier(new KontrolaDatuma());

        // Creates tab 0, the only tab. Every later setComponentAt(0, ...) depends on it existing,
        // including the one in napuniSubjekte on the thread started below.
        jTabbedPane1.addTab("1.Obračun razlike u ceni", tabela1);



        // Loads the subjects off the calling thread and shows a NetBeans progress handle until
        // napuniSubjekte returns.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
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
     * Creates the widgets, wires their listeners and lays them out. The GroupLayout puts the combo
     * box and time label on the top row. The second row holds the labels, the four date fields and
     * the three buttons, and the tab pane fills the rest.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jFormattedTextField3 = new JFormattedTextField();
        jFormattedTextField4 = new JFormattedTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabelVremeKonta = new JLabel();
        jButton3 = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField1.setToolTipText("<html>Početni datum za<br>\nnabavljenu robu</html>");
        // Only field 1 has action and focus listeners; fields 2 to 4 rely only on the
        // KontrolaDatuma verifier set in jBinit.
        jFormattedTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField2.setToolTipText("<html>Krajnjii datum za<br>\n"
                + "nabavljenu robu</html>");

        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Pregled 0bračuna<br>\nrazlike u ceni</html>");
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Button 2 prints, and its handler runs stampa through stampaLista.
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampa obračuna<br>\nrazlike u ceni</html>");
        jButton2.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jFormattedTextField3.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField3.setToolTipText("<html>Početni datum za<br>\nprodatu robu</html>");

        jFormattedTextField4.setHorizontalAlignment(SwingConstants.CENTER);
        jFormattedTextField4.setToolTipText("<html>Krajnjii datum za<br>\n"
                + "prodatu robu</html>");

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel1.setText("DatKalk");

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel2.setText("DatRealiz");

        jLabelVremeKonta.setText("Vreme");

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton3.setText("2");
        jButton3.setToolTipText("<html>Pregled 0bračuna<br>\n"
                + "razlike u ceni proizvodjači</html>");
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Horizontal layout: the date row and the combo share one column, and the time label sits
        // over the buttons in the next column. The tab pane spans the full width beneath them,
        // with a preferred width of 582.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(0, 0, 0)
                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormattedTextField3, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jFormattedTextField4, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabelVremeKonta)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jButton1)
                .addGap(0, 0, 0)
                .addComponent(jButton2)
                .addGap(0, 0, 0)
                .addComponent(jButton3)))
                .addContainerGap())
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE)
                .addGap(0, 0, 0)))));
        // Vertical layout: the combo and time label sit on one baseline, then the dates and
        // buttons, then the tab pane with a preferred height of 278 that stretches to the
        // remaining height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelVremeKonta))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel2)
                .addComponent(jFormattedTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jFormattedTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(jButton1)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton2)
                .addComponent(jButton3)))
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addGap(0, 0, 0)));

        add(jPanel1);
    }

    /**
     * Each click starts a new thread that runs napuniTabelu under a progress handle, so clicking
     * twice runs two builds at once against the same tab.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Obračun ruc, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Obračun ruc...");

                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * On Enter, the field takes the date from KontrolaDatuma's static getDatum as its value.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * When focus leaves, the date from KontrolaDatuma.getDatum is reformatted with SDF, so field 1
     * always shows the dd.MM.yy form.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Runs stampa on a new thread under a progress handle, so compiling and filling the report
     * does not block the caller.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Obračun ruc, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Prijava pdv...");

                stampa();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern as button 1, but builds the per-producer table through
     * napuniTabeluProizvodjaci.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Obračun ruc, \u041ečitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Obračun ruc...");

                napuniTabeluProizvodjaci();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Builds the per-object price-difference table for the selected subject. A PostaviTimer
     * message fills tab 0 while the query runs, and the finished IzvestajiTabela then replaces it.
     */
    public void napuniTabelu() {

        StatusDisplayer.getDefault().setStatusText("Obračun razlike u ceni");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(0, "1.Obračun razlike u ceni[" + jComboBox1.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // Reads the id by combo index, so idSubjekt must already be filled by napuniSubjekte and
        // still line up with the combo items.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        pocetniDatumRacun = jFormattedTextField3.getText();
        krajnjiDatumRacun = jFormattedTextField4.getText();

        // Calls the database function obracun_ruc with the subject id and the four date strings as
        // typed, in this order: purchase start, purchase end, sales start, sales end. Seven
        // columns are selected.
        String query = // upit bez ključnog polja
                "SELECT "
                        + "o_sifra_objekta    as \"Sifra\", "
                        + "o_naziv_objekta          as \"Naziv\", "
                        + "o_mesto_objekta          as \"Mesto\", "
                        + "o_opis                   as \"Opis\", "
                        + "o_vrsta                  as \"Vr\", "
                        + "o_koeficijent            as \"Koef\", "
                        + "o_iznos                  as \"Iznos\" "
                        + "FROM obracun_ruc(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum
                        + "','" + pocetniDatumRacun + "','" + krajnjiDatumRacun + "')";


        // One flag per selected column, in column order. Here only index 3 (Opis) and index 6
        // (Iznos) are true. How the flags are used is up to IzvestajiTabela.
        Boolean[] zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[6] = true;


        // One empty string per column. Both this array and zbir are sized to the seven selected
        // columns, so adding a column to the query means growing them too.
        String[] razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        zaglavlje = "Obračun Razlike u ceni " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod Nabavke: " + pocetniDatum + "-" + krajnjiDatum
                + "\nPeriod Prodaje: " + pocetniDatumRacun + "-" + krajnjiDatumRacun;



        // These two are passed through to IzvestajiTabela unchanged.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        // Paths for the report template and spreadsheet template that IzvestajiTabela receives for
        // this table.
        String jasperFile = "report/templates/finansije/ObracunRucJTable.jrxml";
        String xslFile = "xsl/ObracunRuc.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, ObracunRuc.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,
                jasperFile, xslFile);

        // Swapping in the table replaces the timer message before the timer stops.
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Works like napuniTabelu, but calls obracun_ruc_proizvodjac and groups by producer, with
     * eight columns and its own report and spreadsheet templates.
     */
    public void napuniTabeluProizvodjaci() {

        StatusDisplayer.getDefault().setStatusText("Obračun razlike u ceni");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setTitleAt(0, "1.Obračun razlike u ceni[" + jComboBox1.getSelectedItem() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        pocetniDatumRacun = jFormattedTextField3.getText();
        krajnjiDatumRacun = jFormattedTextField4.getText();

        String query = // upit bez ključnog polja
                "SELECT "
                        + "o_naziv_proizvodjaca   as \"Proizv\", "
                        + "o_nabavna_vrednost           as \"NabVred\", "
                        + "o_razlika_uceni              as \"UkalRuc\", "
                        + "o_koeficijent                as \"Koef\", "
                        + "o_prodaja                    as \"Prodaja\", "
                        + "o_rabat                      as \"Rabat\", "
                        + "o_iznos                      as \"IznosRuc\", "
                        + "o_nabavka_vp                 as \"NabVrednost\" "
                        + "FROM obracun_ruc_proizvodjac(" + subjektId + ",'" + pocetniDatum + "','" + krajnjiDatum
                        + "','" + pocetniDatumRacun + "','" + krajnjiDatumRacun + "')";


        // Flags all eight columns except index 3 (Koef). For example, NabVred, UkalRuc and
        // IznosRuc are flagged, but the coefficient is not.
        Boolean[] zbir = new Boolean[8];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[0] = true;
        zbir[1] = true;
        zbir[2] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;

        // Sized to the eight selected columns, like zbir.
        String[] razlika = new String[8];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        zaglavlje = "Obračun Razlike u ceni " + jComboBox1.getSelectedItem().toString()
                + "\nPeriod Nabavke: " + pocetniDatum + "-" + krajnjiDatum
                + "\nPeriod Prodaje: " + pocetniDatumRacun + "-" + krajnjiDatumRacun;



        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/ObracunRucProizvJTable.jrxml";
        String xslFile = "xsl/ObracunRucProizv.xls";
        iztTabela = new IzvestajiTabela(query, zaglavlje, ObracunRuc.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,
                jasperFile, xslFile);

        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Refills the subject combo box and idSubjekt together, so that each combo index maps to the
     * subject id at the same list index.
     */
    public void napuniSubjekte() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, null);
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        // The flag is reset before clearing, so it stays 0 if the query below fails.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // The single parameter is the current user from Konekcija.uzmiKorisnika. Rows are limited
        // to subject ids returned by get_uniq_subjekt_knjige_glavna and ordered by subject code.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( "
                + "?) WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna())"
                + " ORDER BY subjekti_sifra";
        ResultSet rest;
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setString(1, Konekcija.uzmiKorisnika());
            rest = ps.executeQuery();
            // Each row adds the id first and then its label in the form code-name-place. For
            // example, code 12, name A and place B become "12-A-B" at the same index as the id.
            while (rest.next()) {
                idSubjekt.add(rest.getInt("subjekti_id"));
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
        } catch (SQLException ex) {
            Logger.getLogger(ObracunRuc.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The timer stops and the placeholder returns whether the load succeeded or not.
        pst.zaustaviTimer();
        jTabbedPane1.setComponentAt(0, tabela1);
    }

    /**
     * Builds the printable report. It starts a once-a-second elapsed-time display, parses the four
     * date fields, compiles the ObracunRuc template, fills it over the live connection and shows
     * it in a JRViewer.
     */
    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the elapsed time. For example, 75,000 ms gives
            // minutes 75000 / 60000 = 1 and seconds (75000 % 60000) / 1000 = 15, shown as "01:15".
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // tim je skracenica za timer
            final Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    jLabelVremeKonta.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // An initial delay of 0 makes the first tick fire at once, so the label changes from
            // its initial "Vreme" as soon as the timer starts.
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ObracunRuc.jrxml");
            // Parses the field text with the same dd.MM.yy pattern used to fill it. A field that
            // still shows placeholder underscores fails to parse, and the ParseException handler
            // below logs it, so no report is built.
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prviDatum = df.parse(jFormattedTextField1.getText());
            drugiDatum = df.parse(jFormattedTextField2.getText());
            prviDatumRacun = df.parse(jFormattedTextField3.getText());
            drugiDatumRacun = df.parse(jFormattedTextField4.getText());

            // The parameter names "subjekt", "prvidatum", "drugidatum", "prvidatumracun" and
            // "drugidatumracun" are the keys that the ObracunRuc.jrxml parameters are looked up
            // by.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("prvidatum", prviDatum);
            params.put("drugidatum", drugiDatum);
            params.put("prvidatumracun", prviDatumRacun);
            params.put("drugidatumracun", drugiDatumRacun);

            // Directories resolved by RetreiveFileStream.getSubReport, which the template reads as
            // SUBREPORT_DIR and LOGO_DIR for subreports and the logo.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            // The template is compiled from the .jrxml source on every print before it is filled.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            final JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            // Stops the elapsed-time display once the viewer has been handed to
            // PogledStampaJasper.
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(ObracunRuc.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(ObracunRuc.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    /**
     * Holds the subject labels, whose indexes line up with idSubjekt.
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JFormattedTextField jFormattedTextField3;
    private javax.swing.JFormattedTextField jFormattedTextField4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    /**
     * Shows "Vreme" until stampa starts; from then on it shows the elapsed time in red.
     */
    private javax.swing.JLabel jLabelVremeKonta;
    private javax.swing.JPanel jPanel1;
    /**
     * Holds a single tab, index 0, which shows the placeholder, the loading message or the current
     * table in turn.
     */
    private javax.swing.JTabbedPane jTabbedPane1;

}
