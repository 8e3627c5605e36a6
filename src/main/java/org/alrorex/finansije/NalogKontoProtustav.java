/*
 * Shows, for one subject and one of its accounts over a date range, the ledger documents whose
 * postings use that account, together with every account each document posts to. It lets the user
 * open one document's postings and one posting's detail, and it prints a JasperReports report for
 * the same selection. Construction loads the subject combo on a background thread, which selects
 * the first subject and fills the account combo. The idSubjekt list runs parallel to the subject
 * combo and maps a selected index to a database id. setPrimKey stores the key that getUpitKartica
 * and getUpitDetalj embed, so it must be called before prikaziKartica or prikaziDetalj.
 */
package org.alrorex.finansije;

import com.jidesoft.swing.SearchableUtils;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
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

public class NalogKontoProtustav extends JPanel {

    /**
     * The three tab contents are built on demand: iztTabela goes in tab 0, iztTabelaKartica in tab
     * 1 and iztDetalj in tab 2. Each rebuild replaces the component that was in that tab before.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Set by napuniTabelu and reused by prikaziKartica as the start of the tab 1 header, so that
     * header describes the selection as it was when tab 0 was last built, not the current combo
     * contents.
     */
    private String zaglavlje;
    /**
     * Gate for the subject combo's item handler: 0 while napuniSubjekte clears and refills the
     * combo, so the events fired by that filling are ignored, and 1 once filling is done.
     */
    private int selectujSubjekt = 0;
    private int izabranSubjekt = 0; //Pamtim id izabranog subjekta
    private String upitDetalj;//Potrebno za Detalj stavke
    /**
     * Read by both query getters and by the tab titles in prikaziDetalj; its value is concatenated
     * straight into the SQL text.
     */
    private int primKeyDetalj; //Primarni kljuc selektovanog recorda.Potrebno za Detalj stavke
    private String upitKartica; //Potrebno za karticu
    /**
     * Assigned in napuniTabelu from the subject combo's selected index through idSubjekt.
     */
    private int subjektId;
    private int vrstaDokumentaId;
    private int vrsta;
    public Rectangle bounds;
    private int primKeyCombo;
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Raw text of the two masked date fields in dd.MM.yy form, placed as quoted literals into the
     * BETWEEN clause of napuniTabelu's query.
     */
    private String pocetniDatum;
    private String krajnjiDatum;
    /**
     * Index i holds the database id of subject combo item i; items and ids are always added
     * together in napuniSubjekte, which keeps this alignment.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * The two-digit-year pattern matches the "##.##.##" mask, so text formatted with it fits the
     * date fields exactly.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    /**
     * Parsed from the date fields in stampaNaloga and passed to the report as Date parameters.
     */
    private Date prvidatum;
    private Date drugidatum;
    /**
     * Placeholder texts shown in the three tabs until a table or detail view replaces them through
     * setComponentAt at the same index.
     */
    String praznostr1 = "Ovde će biti prikazana\nTabela naloga\n"
            + "klikom na dugme tabela\n"
            + "- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazan nalog \n"
            + "izborom K kod prikazanog naloga\n"
            + "- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazan detalj \n"
            + "izborom D kod stavke naloga\n"
            + "- - - - - - - - -\n";

    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    private JButton jButton1;
    private JButton jButton2;
    private JComboBox jComboBox1;
    private JComboBox jComboBox5;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JLabel jLabelVreme;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;

    public NalogKontoProtustav() {
        jBinit();
    }

    /**
     * Components must exist before anything else here is configured, because every widget field is
     * null until initComponents runs.
     */
    private void jBinit() {
        //Enter moves the focus to the next component
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The set returned by getFocusTraversalKeys cannot be changed in place, so a copy is
        // extended with Enter and set back. The copy keeps the existing keys, so Tab still moves
        // focus as well.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        initComponents();
        //searchable JComboBox
        SearchableUtils.installSearchable(jComboBox1);
        SearchableUtils.installSearchable(jComboBox5);
        // Default range comes from the parameters, formatted with SDF so that it fits the mask.
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();//uzmi pocetni datum iz parametara
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();

        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);

        //masks for dates
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // Each mask position accepts only a digit. '_' marks positions not yet filled, and
            // overwrite mode replaces characters instead of shifting them. Each field gets its own
            // formatter instance because a formatter is installed into one field at a time.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);

        } catch (ParseException ex) {
            Logger.getLogger(NalogKontoProtustav.class.getName()).log(Level.SEVERE, null, ex);
        }
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // Text is set after the formatter factory so that the mask governs it. It is then fully
        // selected so the user can type over it directly.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        // Tabs are added in a fixed order; the rest of the class addresses them only by index 0, 1
        // and 2.
        jTabbedPane1.addTab("1.Tabela naloga", tabela1);
        jTabbedPane1.addTab("K-Nalog", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);

        // Loading subjects runs on a new thread under a NetBeans progress handle, so the
        // constructor returns before the query finishes. The handle is finished once
        // napuniSubjekte returns.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {//postavi progres dijalog

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //postavi progress dijalog ovde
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
     * Two rows sit above the tab pane: the subject combo with both date fields and the
     * elapsed-time label, then the account combo with the table and print buttons. Only the
     * subject combo, date field 1 and the two buttons get listeners.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jComboBox5 = new JComboBox<>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jLabelVreme = new JLabel();
        // The panel holds one child, jPanel1, laid out along the line axis.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        jComboBox1.setToolTipText("Odaberite subjekt");
        // Swing fires this for both the deselected and the newly selected item; the handler acts
        // only on SELECTED.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jComboBox5.setToolTipText("Odaberite vrstu dokumenta");

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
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

        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži Tabelu<br>\nnaloga</html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampa naloga<br>\nza odabranu vrstu<br>\ndokumenra i period</html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        // The initial label text comes from the class's resource bundle; stampaNaloga later
        // overwrites it with the elapsed time.
        jLabelVreme.setText(NbBundle.getMessage(NalogKontoProtustav.class, "NalogKontoProtustav.jLabelVreme.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, 0, 234, Short.MAX_VALUE)
                            .addComponent(jComboBox5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabelVreme))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton2)))
                        .addGap(65, 65, 65)))
                .addGap(0, 0, 0))
        );
        // The button heights are fixed at 20 and 21 pixels. The tab pane starts at 165 pixels and
        // grows up to Short.MAX_VALUE, so it takes all the extra vertical space.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabelVreme))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }

    /**
     * Builds the tab 0 table on a new thread so the UI stays responsive while the query runs.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {//postavi progres dijalog

                    @Override
                    public boolean cancel() {
                        // Cancelling commits the shared connection and returns false, which tells
                        // the progress framework that the task was not cancelled.
                        try {
                            Konekcija.uzmiKonekciju().commit();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        return false;
                    }
                };
                //postavi progress dijalog ovde
                ProgressHandle p = ProgressHandleFactory.createHandle("Tabela naloga \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");

                try {
                    // An SQLException is only printed; p.finish below still runs because the catch
                    // does not rethrow.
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

    /**
     * Runs stampaNaloga on a new thread under a progress handle; stampaNaloga catches its own
     * checked exceptions, so p.finish is reached after a report or a parse failure.
     */
    private void stampaLista(ActionEvent evt) {
        //Pozivanje stampe naloga
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {//postavi progres dijalog

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                //postavi progress dijalog ovde
                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam \u0161tampu kartice", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");

                stampaNaloga();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jComboBox1ItemStateChanged(ItemEvent evt) {
        // Acting only when the gate is 1 keeps the combo-filling in napuniSubjekte from reloading
        // accounts. Only SELECTED events pass, so one user choice causes one reload; for example,
        // picking the third item loads the accounts of idSubjekt.get(2).
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {

            /* ukoliko je prethodno selektovan subjekt(prilikom startovanja jcombo se popunjava) zabezbedjuje da se ne akticivira prilikom popunjavaja jcomba*/
            izabranSubjekt = idSubjekt.get(this.jComboBox1.getSelectedIndex());
            //napuni jcombo5
            napuniKontaSub(izabranSubjekt);
        }
    }

    private void jFormattedTextField1LostFocus(FocusEvent evt) {
        // Rewrites field 1 with the date returned by KontrolaDatuma.getDatum, formatted dd.MM.yy.
        // Only field 1 has this listener, so field 2 keeps its text exactly as typed.
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);

    }

    private void jFormatedTextField1actionPerformed(ActionEvent evt) {
        // Here the field's value is set, not its text, so the installed formatter converts the
        // date for display.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    public void napuniTabelu() throws SQLException {
        //napuni tabelu datim subjektom
        PostaviTimer pst = new PostaviTimer();
        // A timer message stands in for tab 0 while the query is prepared, and the tab title shows
        // the chosen account.
        pst.postaviTimer();
        //dodaj odabrani konto u tab(1)
        jTabbedPane1.setTitleAt(0, "Kontiranje [" + jComboBox5.getSelectedItem() + "]");

        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // Subject id and account both come from the current combo selections, so an empty combo
        // makes these lookups fail.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());

        // Account items have the form "id [name]", built in napuniKontaSub, so cutting at the
        // first " [" yields the account id; for example, "2020 [Kupci]" gives "2020".
        String konto = jComboBox5.getSelectedItem().toString().substring(0, jComboBox5.getSelectedItem().toString().indexOf(" ["));
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        //Prikazujem samo dokumente koji imaju u sebi odabrani konto
        String query = "SELECT dokumenta.dokumenta_id as \"Id\","
                + "dokumenta.broj as \"Broj\","
                + "dokumenta.datum as \"Datum\","
                + "dokumenta.vrstadokumenta_id as \"VD\","
                + "vrstadokumenta.naziv as \"NazivVD\","
                + "a.konta as \"Konta\",'K' \"N\" "
                + "FROM ( "
                + "SELECT  knjige_glavna.dokumenta_id,"
                + "array_agg(knjige_glavna.konto_id) as konta "
                + "FROM knjige_glavna "
                + "WHERE knjige_glavna.dokumenta_id IN( "
                + "select distinct knjige_glavna.dokumenta_id from knjige_glavna, vrstadokumenta "
                + "WHERE knjige_glavna.subjekti_id = " + subjektId + " "
                + "AND knjige_glavna.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                + "AND knjige_glavna.konto_id = '" + konto + "' "
                + "AND (knjige_glavna.datumknjizenja BETWEEN  '" + pocetniDatum + "' AND '" + krajnjiDatum + "') " //between u datumu da se ukljuce
                + " AND vrstadokumenta.tip_dokumenta <> 1 ) "
                + "GROUP BY knjige_glavna.dokumenta_id "
                + ") a, dokumenta, vrstadokumenta "
                + "where dokumenta.dokumenta_id = a.dokumenta_id AND dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                + "ORDER BY dokumenta.vrstadokumenta_id, lpad(dokumenta.broj,20),dokumenta.datum";
        zaglavlje = "Nalozi Finansije " + jComboBox1.getSelectedItem() + "\n"
                + "Konto: " + jComboBox5.getSelectedItem() + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;//Zaglavlje koje se prikazuje u Listi Tabele
        // One flag per selected column, seven here (Id, Broj, Datum, VD, NazivVD, Konta, N); all
        // are false in this table.
        Boolean[] zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        // One entry per column as well; all are left empty for this table.
        String[] razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/NalogFinansijeZbirno.xls";
        String jasperFile = "report/templates/finansije/NalogKontoProtustavJTable.jrxml";
        iztTabela = new IzvestajiTabela(query, zaglavlje, NalogKontoProtustav.class,
                this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        // The finished table replaces the timer placeholder in tab 0, and only then is the timer
        // stopped.
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
    }

//Posto za svaki subjekt postoje razliciti konti,  nema svrhe da se dobiavljaju
    public void napuniKontaSub(int subjektId) {
        //popuni jcombobox sa kontima u odabranom subjektu
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan "
                + " WHERE kontni_plan.konto_id IN "
                + " (SELECT * FROM  get_uniq_gk_sub_konto(" + subjektId + ")) ORDER BY kontni_plan.konto_id";
        // Lists accounts from the chart of accounts whose ids appear in get_uniq_gk_sub_konto for
        // this subject, ordered by account id.
        try {
            // Clearing first means switching subjects never leaves the previous subject's accounts
            // behind; if the query fails, the combo stays empty.
            jComboBox5.removeAllItems();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // The "id [name]" form is parsed back in napuniTabelu and stampaNaloga by cutting
                // at " [", so an id must not contain " [".
                String itm = rest.getString("konto_id").concat(" [").concat(rest.getString("naziv").concat("]"));
                jComboBox5.addItem(itm);
            }

        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void napuniSubjekte() {
        // The gate is lowered before the combo is cleared so that selection events fired during
        // refilling reach no handler.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        // Cleared together with the combo to keep index i of both in step.
        idSubjekt.clear();
        //za sve kor. od subjekta ne prikazuju mi se uvek samo oni za koje imam knjizenja u tabeli knjige_glavna
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( ? ) "
                + " WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna()) ORDER BY subjekti_sifra";
        try {
            // The current user, passed as a string, selects the subjects available to that user;
            // the IN filter keeps only subjects that have postings in knjige_glavna.
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = pstmt.executeQuery();
            while (rest.next()) {
                // The id is added right before its combo item, so the two lists share indices.
                idSubjekt.add(rest.getInt("subjekti_id"));
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // With no subjects, the method returns with the gate still 0, and the account combo is
            // left untouched.
            if (idSubjekt.isEmpty()) {
                return;
            }
             // The first subject is selected explicitly and its accounts are loaded by a direct
             // call. The gate is raised only after that, so later user choices drive the reload
             // through the item handler.
             jComboBox1.setSelectedIndex(0);
             izabranSubjekt = idSubjekt.get(this.jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
            napuniKontaSub(izabranSubjekt);
        } catch (SQLException ex) {
            Logger.getLogger(NalogKontoProtustav.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The query has eleven columns, matching the eleven-entry arrays in prikaziKartica; the
     * document key comes from primKeyDetalj. The built text is also kept in upitKartica.
     */
    public String getUpitKartica() {
//primarni kljuc ide kao parametar funkcije
        upitKartica = "SELECT o_knjige_glavna_id     as \"Id\","
                + "o_vrstadokumenta_id    as \"VD\","
                + "o_naziv_dokumenta      as \"Naziv VD\","
                + "o_konto                as \"Konto\","
                + "o_naziv_konta          as \"Naziv Konta\","
                + "o_datumknjizenja       as \"Datum\","
                + "o_opis                 as \"Opis\","
                + "o_duguje               as \"Duguje\","
                + "o_potrazuje            as \"Potražuje\","
                + "o_saldo                as \"Saldo\","
                + "o_detalj               as \"D\" "
                + "FROM nalog_prikaz_java(" + primKeyDetalj + ")";
        return upitKartica;
    }

    public void prikaziKartica() {
        // A timer message stands in for tab 1 while the document's postings are loaded.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        Boolean[] zbir = new Boolean[11];
        //za potrebe zbira  duguje i potrazuje true
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        // Counting columns from zero, indexes 7, 8 and 9 are Duguje, Potražuje and Saldo in
        // getUpitKartica's select list.
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // The entry at the Saldo column names columns 7 and 8, Duguje and Potražuje.
        razlika[9] = "7,8";//saldo

        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/NalogFinansijePojedinacno.xls";
        String jasperFile = "report/templates/finansije/NalFinPojedJTable.jrxml";
        //Dodajem u zaglavlje broj naloga
        String dodajZaglavlje = null;
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Looks up the document number of the selected key to add to the header and tab title.
            // If no row matches, dodajZaglavlje stays null.
            rset = stmt.executeQuery("SELECT dokumenta.broj FROM dokumenta WHERE dokumenta.dokumenta_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if (rset.next()) {
                dodajZaglavlje = Integer.toString(rset.getInt(1));
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commits the shared connection whatever the outcome, ending the transaction
                // opened by this read.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Adds the document number to the header that napuniTabelu last built.
        String zaglavljeKartice = zaglavlje + "     Broj naloga:" + dodajZaglavlje;

        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavljeKartice, NalogKontoProtustav.class,
                this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        //tabela kartica na drugom tabu

        jTabbedPane1.setTitleAt(1, "Broj naloga [" + dodajZaglavlje + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);
        pst.zaustaviTimer();
    }

    /**
     * Selects the full detail of one posting through knjige_glavna_detalj_java, keyed by
     * primKeyDetalj. The built text is also kept in upitDetalj.
     */
    public String getUpitDetalj() {
//primarni kljuc ide kao parametar funkcije
        upitDetalj = "SELECT o_knjige_glavna_id    as \"Id Transakcije\","
                + "o_dokumenta_id               as \"Id Dokumenta\","
                + "o_subjekti_id                as \"Id Subjekta\","
                + "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","
                + "o_naziv_dokumenta            as \"Naziv Dokumenta\","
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
                + "o_devvaluta                  as \"Dev Valuta\""
                + "FROM knjige_glavna_detalj_java(" + primKeyDetalj + ")";
        return upitDetalj;
    }

    //Pamtim PrimKey koji je principijelno isti za Tabelu i  Detalj
    public void setPrimKey(int primKey) {
        // Must be set before prikaziKartica or prikaziDetalj runs, since both build their queries
        // from this value.
        this.primKeyDetalj = primKey;
    }

    public void prikaziDetalj() {
        // Unlike tabs 0 and 1, no timer placeholder is shown; the detail view is built and placed
        // into tab 2 directly.
        jTabbedPane1.setTitleAt(2, "3.Detalj stavke [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), "Detalj stavke [" + primKeyDetalj + "]",
                NalogKontoProtustav.class, this);
        //poslednja komponenta u tab-u jer ima 3 taba= tj0=1,tj1=2,tj2=3 tab
        jTabbedPane1.setComponentAt(2, iztDetalj);

    }

    /**
     * Records the key, confirms it in a message dialog and disposes the window that SwingUtilities
     * resolves for sjd.
     */
    public void setPrimKeyCombo(int primkey) {
        this.primKeyCombo = primkey;
        JOptionPane.showMessageDialog(null, "Izabran PrimKey:" + primkey);
        SwingUtilities.windowForComponent(sjd).dispose();
    }

    public void stampaNaloga() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits give zero-padded output; 75 seconds elapsed gives minutes
            // 1 and seconds 15, shown as "01:15".
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();
            jLabelVreme.setForeground(Color.red);
            jLabelVreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Ticks every second and recomputes the elapsed time from start. An initial delay of 0
            // shows "00:00" at once, before the first full second.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    jLabelVreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The report template is read and compiled from its jrxml source on every print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/NalogKontoProtustav.jrxml");

            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // Parsing uses the same dd.MM.yy pattern as the mask. A malformed field throws
            // ParseException, which skips the report and goes to the catch below.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());

            Map<String, Object> params = new HashMap<String, Object>();
            // The subject id and account id are taken from the combos the same way as in
            // napuniTabelu, so the report matches the tab 0 table for the same selection.
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            params.put("konto", jComboBox5.getSelectedItem().toString().substring(0, jComboBox5.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("nazivsub", jComboBox1.getSelectedItem());
            params.put("nazivkonta", jComboBox5.getSelectedItem().toString());

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            // Fills the report over the shared connection. The finally block below commits that
            // connection whether or not filling succeeded.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());//params-prosledjujes gornje parametre
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
            // The elapsed-time timer stops only after the viewer has been handed to
            // PogledStampaJasper.
            tim.stop();
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
