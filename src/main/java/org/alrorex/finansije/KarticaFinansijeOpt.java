/*
 * Builds a Swing panel that shows a finance account card: the user picks a subject, one of that
 * subject's accounts, a currency mode and a date range. From these it either opens a table of
 * postings or a monthly summary in a tab, or prints either one as a JasperReports report. The
 * constructor loads the subjects visible to the current database user, and each later subject
 * choice reloads the account list. The table and print actions all read the same combos and date
 * fields, so the account item format and the subject id list must stay in step with the combo
 * order. A detail tab for one transaction opens through setPrimKey followed by prikaziDetalj.
 */
package org.alrorex.finansije;

import com.jidesoft.swing.SearchableUtils;

import java.awt.Insets;
import java.awt.KeyboardFocusManager;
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
import java.text.DateFormat;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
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
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.GridFrameTabela;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;

/**
 * Holds one inner panel laid out with GroupLayout. All result views go into jTabbedPane1: index 0
 * is the current card, and index 1, when present, is a detail.
 */
public class KarticaFinansijeOpt extends JPanel
{

    /**
     * Replaced on each napuniTabelu or napuniKarticuMesec call, so only the latest table is
     * referenced.
     */
    IzvestajiTabela iztTabela;
    GridFrameTabela frameTabela = null;
    IzvestajiDetalj iztDetalj;
    private String zaglavlje;
    private String nazivSubjekta;
    private String mestoSubjekta;
    /**
     * A 0/1 gate for jComboBox1 item events. It is 0 while the subject combo is being refilled, so
     * the SELECTED events fired by addItem do not reload accounts for half-filled data.
     */
    private int selectujSubjekt = 0;
    private int selectujProfitniCentar = 0;
    private int selectujObjekt = 0;
    private int selectujTroskovnoMesto = 0;
    /**
     * Id of the chosen subject. It is set after the initial fill and on each gated subject change,
     * then passed to napuniKontaSub.
     */
    private int izabranSubjekt = 0;
    private int izabranProfitniCentar = 0;
    private int izabranObjekt = 0;
    private int izabranoTroskovnoMesto = 0;
    private String upitDetalj;
    /**
     * Transaction id read by getUpitDetalj. It must be set through setPrimKey before prikaziDetalj
     * builds the detail query.
     */
    private int primKeyDetalj;
    private int subjektId;
    /**
     * These three ids are written into both card queries, and no method here assigns them, so they
     * go to the database as their default 0.
     */
    private int profitniCentarId;
    private int objektId;
    private int troskovnoMestoId;
    /**
     * Selected index of jComboBox2 (0, 1 or 2), sent as-is to the SQL functions and to the
     * reports.
     */
    private int vrsta;
    private String pocetniDatum;
    private String krajnjiDatum;
    private String prviKonto;
    /**
     * Parallel to jComboBox1: the subject id at list index i belongs to combo item i. Both are
     * cleared and refilled together in napuniSubjekte.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<>();
    private ArrayList<Integer> idProfitniCentar = new ArrayList<>();
    private ArrayList<Integer> idObjekt = new ArrayList<>();
    private ArrayList<Integer> idTroskovnoMesto = new ArrayList<>();
    /**
     * These three are added to jComboBox2 in this order, so their positions 0, 1 and 2 are the
     * vrsta value the queries receive.
     */
    private static final String DINARSKI = "Dinari";
    private static final String DEVIZNO = "Devize";
    private static final String OBA = "Oba";
    /**
     * Two-digit day, month and year separated by dots, matching the ##.##.## mask on both date
     * fields so formatted text fits the mask exactly.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum;
    private Date drugidatum;

    /**
     * Builds the controls and loads the subject list immediately, which means a database
     * connection must be available when the panel is created.
     */
    public KarticaFinansijeOpt() {
        jBinit();
    }

    private void jBinit() {


        // Create a combination of the standard forward focus traversal
        // keys augmented with the ENTER key.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // Copies the current forward traversal keys into a new set so Enter can be added without
        // changing the set that getFocusTraversalKeys returned.
        Set newForwardKeys = new HashSet(forwardKeys);
        // Enter with no modifiers moves focus forward, like Tab, across this panel's fields.
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        // Assign the augmented KeySet to this Component's FFT keys.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                newForwardKeys);

        // Must run before anything below, because the combos and fields stay null until
        // initComponents creates them.
        initComponents();

        // Lets the user type to jump to a matching item in the account, subject and currency
        // combos.
        com.jidesoft.swing.SearchableUtils.installSearchable(jComboBox3);
        com.jidesoft.swing.SearchableUtils.installSearchable(jComboBox1);
        com.jidesoft.swing.SearchableUtils.installSearchable(jComboBox2);

        // Both date fields start from the period bounds that ParametriNadzor supplies, formatted
        // with SDF.
        java.util.Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        java.util.Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            // Two fields need separate formatter objects, so two identical masks are made.
            // Underscore marks unfilled positions, and overwrite mode replaces characters instead
            // of shifting them.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
        // If the mask could not be built, mf1 is still null here and the factory gets null.
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // KontrolaDatuma checks the typed text before focus can leave the field.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        // The currency combo is emptied first so repeated initialisation cannot duplicate the
        // three entries.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(DINARSKI);
        jComboBox2.addItem(DEVIZNO);
        jComboBox2.addItem(OBA);

        // ovde je lista za select prvog Komma        
         napuniSubjekte();
        
    }

    /**
     * Creates the controls, wires each listener to a private handler and lays everything out.
     * jComboBox1 drives account reloads, jButton1 and jButton3 open tables, and jButton2 and
     * jButton4 print.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jComboBox3 = new JComboBox<>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jComboBox2 = new JComboBox<>();
        jButton3 = new JButton();
        jButton4 = new JButton();

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        //======== jPanel1 ========
        
        //---- jComboBox1 ----
        jComboBox1.addItemListener(new ItemListener() {
            // Fires for both DESELECTED and SELECTED on every change; the handler filters them.
            public void itemStateChanged(ItemEvent e) {
                jComboBox1ItemStateChanged(e);
            }
        });

        //---- jFormattedTextField1 ----
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            // On leaving the start date field, its text is rewritten from the date KontrolaDatuma
            // holds.
            public void focusLost(FocusEvent e) {
                jFormattedTextField1LostFocus(e);
            }
        });
        // Enter in the start date field also fires this action, alongside the Enter focus
        // traversal set up in jBinit.
        jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jFormatedTextField1actionPerformed(e);
            }
        });

        //---- jButton1 ----
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        // Tooltips use HTML so the br tags split the text over several lines.
        jButton1.setToolTipText("<html>Prikaži tabelu<br>\nfinansijske kartice<html>\n");
        // Zero margins keep the icon buttons tight in the single toolbar row.
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1ActionPerformed(e);
            }
        });

        //---- jButton2 ----
        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif")));
        jButton2.setToolTipText("<html>Štampaj karticu<html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stampaLista(e);
            }
        });


        //---- jButton3 ----
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton3.setToolTipText("<html>Prikaži tabelu<br>\nfinansijske kartice<br>\npo mesecima<html>\n");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3ActionPerformed(e);
            }
        });


        //---- jButton4 ----
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif")));
        jButton4.setToolTipText("<html>Štampaj finansijsku<br>\nkarticu po mesecima<html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4stampaLista(e);
            }
        });


        // Horizontally, the combos share one row, and the currency combo, both dates and the four
        // buttons share another. The tabbed pane fills the remaining width, with no gaps.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jTabbedPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jButton1)
                            .addGap(0, 0, 0)
                            .addComponent(jButton2)
                            .addGap(0, 0, 0)
                            .addComponent(jButton3)
                            .addGap(0, 0, 0)
                            .addComponent(jButton4)))
                    .addGap(0, 0, 0))
        );
        // Vertically, the stack is subject and account combos, then the control row, then the
        // tabbed pane, which takes all extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, 0)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jButton1)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jButton2)
                        .addComponent(jButton3)
                        .addComponent(jButton4)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                    .addGap(0, 0, 0))
        );
        // Only jPanel1 is added to this panel's BoxLayout, so it gets all the space.
        add(jPanel1);
    }

    /**
     * A database error while building the table is only logged, so the user sees no tab.
     */
    private void jButton1ActionPerformed(ActionEvent e) {
        try {
            napuniTabelu();
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Puts the date held by KontrolaDatuma into the field as its value when Enter is pressed
     * there.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent e) {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * Reformatting through SDF gives the field the same dd.MM.yy shape the mask expects.
     */
    private void jFormattedTextField1LostFocus(FocusEvent e) {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Prints the posting card. It compiles the jrxml template at run time, fills it over the
     * shared connection with parameters read from the current controls, and shows the result in a
     * viewer window. A parse or report error is logged.
     */
    private void stampaLista(ActionEvent e) {
        // instancira se PogledStampaJasper na koji se vezuje viewer
        try {
            WaitDialog.setPoruka("Pripremam Stampu");
            WaitDialog.showDialog();
            // cita jrxml sablon iz fajla 
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansije.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            // Both field texts are parsed with the same pattern as the mask. A field still holding
            // placeholder underscores fails to parse and ends in the ParseException branch.
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<String, Object>();
            // Puni se HashMap koji predstavlja mapiranje labela 'Parameter Tag'-a
            // iz JasperReports-a sa objektima u Java programu
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            // Account items look like "201 [Name]", so the text before " [" is the account code,
            // here "201". The combo needs a selected item.
            params.put("prvikonto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            // Currency mode index: 0 for Dinari, 1 for Devize and 2 for Oba.
            params.put("vrsta", jComboBox2.getSelectedIndex());
            // Passes the full combo text, code-name-place, as the subject caption.
            params.put("nazivsub", jComboBox1.getSelectedItem());
            // compile jasper izvestaj
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // puni prethodno kompajlirani izvestaj iz 'jasperReport'-a i sa param listom
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // JRViewer is a Swing component, handed to PogledStampaJasper to be shown with a
            // title.
            JRViewer viewer = new JRViewer(jasperPrint);
            PogledStampaJasper psj=new PogledStampaJasper();
            psj.pogledStampa(viewer,"Štampa dokumenta...");

            // Reached only when every step above succeeds.
            WaitDialog.hideDialog();
        } catch (ParseException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reloads the account combo for the newly chosen subject. The gate stops this while
     * napuniSubjekte is filling the combo.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
        // Checking for SELECTED means only one of the two events fired per change does the reload.
        if ((selectujSubjekt == 1) && (evt.getStateChange() == ItemEvent.SELECTED)) {
            WaitDialog.setPoruka("Promenjen Subjekt");
            WaitDialog.showDialog();
            // The combo index maps to the subject id through the parallel idSubjekt list.
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex()).intValue();
            napuniKontaSub(izabranSubjekt);
            WaitDialog.hideDialog();

        }
    }

    /**
     * Same as jButton1ActionPerformed, but builds the monthly summary.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        try {
            napuniKarticuMesec();
        } catch (SQLException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Prints the monthly card with the monthly template. It differs from stampaLista in its
     * parameter names, and it also sends the full account item text.
     */
    private void jButton4stampaLista(ActionEvent evt) {
        try {
            WaitDialog.setPoruka("Pripremam Izvestaj");
            WaitDialog.showDialog();
            // cita jrxml sablon iz fajla
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/KarticaFinansijeMesec.jrxml");
            DateFormat df = new SimpleDateFormat("dd.MM.yy");
            prvidatum = df.parse(jFormattedTextField1.getText());
            drugidatum = df.parse(jFormattedTextField2.getText());
            Map<String, Object> params = new HashMap<String, Object>();
            // Puni se HashMap koji predstavlja mapiranje labela 'Parameter Tag'-a
            // iz JasperReports-a sa objektima u Java programu
            params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
            // The account code is cut the same way as in stampaLista: the text before " [".
            params.put("konto", jComboBox3.getSelectedItem().toString().substring(0, jComboBox3.getSelectedItem().toString().indexOf(" [")));
            // The whole "code [name]" text is passed for display in the report.
            params.put("konnaziv", jComboBox3.getSelectedItem().toString());
            params.put("prvidatum", prvidatum);
            params.put("drugidatum", drugidatum);
            params.put("vrsta", jComboBox2.getSelectedIndex());
            params.put("subnaziv", jComboBox1.getSelectedItem());
            // compile jasper izvestaj
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // puni prethodno kompajlirani izvestaj iz 'jasperReport'-a i sa param listom
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            JRViewer viewer = new JRViewer(jasperPrint);
            
            PogledStampaJasper psj=new PogledStampaJasper();
            psj.pogledStampa(viewer,"Štampa dokumenta...");

            WaitDialog.hideDialog();
        } catch (JRException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Replaces every tab with a posting table for the selected subject, account, currency mode and
     * period. It also stores these choices in fields, and builds the caption text that
     * prikaziDetalj later reuses.
     */
    public void napuniTabelu() throws SQLException {
        // Dropping all tabs first means the new card lands at index 0, which prikaziDetalj keeps
        // when it opens a detail.
        jTabbedPane1.removeAll();
        
        // setovanje GK parametara
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()).intValue();
        // The dates go into SQL as the raw dd.MM.yy field text, quoted as string arguments.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // Keeps only the account code from the "code [name]" item text.
        prviKonto=jComboBox3.getSelectedItem().toString().substring(0,jComboBox3.getSelectedItem().toString().indexOf(" ["));
        // Only the index of the currency combo is used, so changing the item order changes the
        // meaning of vrsta.
        vrsta = jComboBox2.getSelectedIndex();
        // Column aliases become table headers. Result positions run 0 Id, 1 Datum, 2 Opis, 3
        // Duguje, 4 Potražuje, 5 UK Duguje, 6 UK Potražuje, 7 Saldo, 8 D, which the flag arrays
        // below index.
        String query = "SELECT o_knjige_glavna_id  as \"Id\","
                + "o_datumknjizenja           as \"Datum\","
                + "o_opisknjizenja            as \"Opis\","
                + "o_duguje                   as \"Duguje\","
                + "o_potrazuje                as \"Potražuje\","
                + "o_duguje_uk                as \"UK Duguje\","
                + "o_potrazuje_uk             as \"UK Potražuje\","
                + "o_saldo                    as \"Saldo\","
                + "o_detalj                   as \"D\" FROM kartica_finansije_java("
                + subjektId + ","
                + profitniCentarId + ","
                + objektId + ","
                + troskovnoMestoId + ","
                + "'" + prviKonto + "',"
                + "'" + pocetniDatum + "',"
                + "'" + krajnjiDatum + "',"
                + vrsta + ") ORDER BY o_datumknjizenja";
               //zaglavlje za tabele i izvestaje

                zaglavlje = "Kartica-Finansije " + jComboBox1.getSelectedItem().toString().trim() + "\n"
                        + " Konto: " + jComboBox3.getSelectedItem().toString().trim()
                        + "  Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n"
                        + "Period: " + pocetniDatum + "-" + krajnjiDatum;
            
// niz koji oznacava da li se kolone sumiraju 
            Boolean[] zbir = new Boolean[9];
            // Starts with every column unflagged so only the chosen positions are set.
            for (int i = 0; i < zbir.length; i++) {
                zbir[i] = false;
            }
            // Positions 2, 3, 4 and 7 are flagged.
            zbir[2] = true;
            zbir[3] = true;
            zbir[4] = true;
            zbir[7] = true;

// niz koji oznacava da li kolone imaju diferencijal
            String[] razlika = new String[9];
            for (int i = 0; i < razlika.length; i++) {
                razlika[i] = "";
            }
            // Position 7 (Saldo) gets "3,4", the positions of Duguje and Potražuje in the select
            // list.
            razlika[7] = "3,4";

            WaitDialog.setPoruka("Formiram Tabelu");
            WaitDialog.showDialog();
            // The key position and detail class array are handed to IzvestajiTabela together with
            // the template and spreadsheet paths.
            int[] pozicijaPkey = {99};
            String[] klasaDetalj = {" "};
            String jasperFile = "report/templates/finansije/KarticaFinansijeJTable.jrxml";
            String xslFile = "xsl/KarticaFinansije.xls";
            // Passing this panel lets the table call back into it, through the public setPrimKey
            // and prikaziDetalj.
            iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaFinansijeOpt.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
            // The tab title carries the account code, for example "Kartica Finansije [201]".
            jTabbedPane1.addTab("Kartica Finansije [" + prviKonto + "]", iztTabela);

            WaitDialog.hideDialog();
            

    }
    
    /**
     * Refills jComboBox3 with the subject's accounts from the general ledger, ordered by code. A
     * query failure is logged and leaves the combo empty.
     */
    public void napuniKontaSub(int subjektId) {
        ResultSet rest;
        String itm;
        // The subject id is an int, concatenated straight into the subquery.
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv "
                + " FROM kontni_plan "
                + " WHERE kontni_plan.konto_id IN "
                + " (SELECT * from  get_uniq_gk_sub_konto(" + subjektId + ")) ORDER BY kontni_plan.konto_id";
        try {
            // Clearing first prevents accounts from a previous subject staying in the list.
            jComboBox3.removeAllItems();
            // Runs on the shared connection from Konekcija.
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // Builds "code [name]"; every caller cuts the code back out by searching for " [",
                // so this format must not change.
                itm = rest.getString("konto_id").concat(" [").concat(rest.getString("naziv").concat("]"));
                jComboBox3.addItem(itm);
            }
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Like napuniTabelu, but the query groups postings by month. Its tab is added after the wait
     * dialog closes and is titled with the full account text.
     */
    public void napuniKarticuMesec() throws SQLException {
        jTabbedPane1.removeAll();
        // setovanje GK parametara
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex()).intValue();
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        // Same code extraction as elsewhere: "201 [Name]" gives "201".
        prviKonto=jComboBox3.getSelectedItem().toString().substring(0,jComboBox3.getSelectedItem().toString().indexOf(" ["));
        // Takes the displayed code-name-place text, which then overwrites the name stored by
        // napuniSubjekte.
        nazivSubjekta=(String) jComboBox1.getSelectedItem();
        vrsta = jComboBox2.getSelectedIndex();
        // Result positions run 0 Mesec, 1 Naziv, 2 Duguje, 3 Potražuje, 4 Saldo Dug, 5 Saldo Pot,
        // 6 Saldo. The query has no ORDER BY, so the row order comes from the SQL function.
        String query = "SELECT o_mesec     as \"Mesec\","
                            +"o_naziv           as \"Naziv\","
                            +"o_duguje          as \"Duguje\","
                            +"o_potrazuje       as \"Potražuje\","
                            +"o_saldo_duguje    as \"Saldo Dug\","
                            +"o_saldo_potrazuje as \"Saldo Pot\","
                            +"o_saldo           as \"Saldo\" FROM kartica_finansije_mesec_java("
                + subjektId + ","
                + profitniCentarId + ","
                + objektId + ","
                + troskovnoMestoId + ","
                + "'" + prviKonto + "',"
                + "'" + pocetniDatum + "',"
                + "'" + krajnjiDatum + "',"
                + vrsta + ")";
              //zaglavlje za tabele i izvestaje

                zaglavlje = "Kartica-Finansije Meseci" + nazivSubjekta.trim() + "\n"
                        + " Konto: " + jComboBox3.getSelectedItem().toString().trim()
                        + "  Valuta: " + jComboBox2.getSelectedItem().toString().trim() + "\n"
                        + "Period: " + pocetniDatum + "-" + krajnjiDatum;

            // Every column except position 0 is flagged below.
            Boolean[] zbir = new Boolean[7];
            for (int i = 0; i < zbir.length; i++) {
                zbir[i] = false;
            }
            zbir[1] = true;
            zbir[2] = true;
            zbir[3] = true;
            zbir[4] = true;
            zbir[5] = true;
            zbir[6] = true;
// niz koji oznacava da li kolone imaju diferencijal
            String[] razlika = new String[7];
            for (int i = 0; i < razlika.length; i++) {
                razlika[i] = "";
            }
            // Position 6 (Saldo) refers to positions 4 and 5, Saldo Dug and Saldo Pot.
            razlika[6] = "4,5";
            WaitDialog.setPoruka("Formiram Tabelu");
            WaitDialog.showDialog();
            // The key position here is 0, the Mesec column.
            int[] pozicijaPkey = {0};
            String[] klasaDetalj = {" "};
            String jasperFile = "report/templates/finansije/KarticaFinansijeMesecJTable.jrxml";
            String xslFile = "xsl/KarticaFinansijeMesec.xls";
            iztTabela = new IzvestajiTabela(query, zaglavlje, KarticaFinansijeOpt.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
            WaitDialog.hideDialog();
            
            // Added after the table is built, so the new tab sits at index 0.
            jTabbedPane1.addTab("Kartica Meseci [" + jComboBox3.getSelectedItem().toString() + "]", iztTabela);

        

    }
    
    /**
     * Reloads the subjects that have general-ledger entries and that the logged-in user may see,
     * then selects the first and loads its accounts. The gate is lowered for the whole refill and
     * raised only after that first load.
     */
    public void napuniSubjekte() {
        String upit;
        ResultSet rest;
        String nazivSub;
        // Closes the gate so the SELECTED events fired by addItem during the refill are ignored.
        selectujSubjekt = 0;
// puni se subjekti u komboBox1
        jComboBox1.removeAllItems();
        // The id list is cleared together with the combo, which keeps their indices aligned.
        idSubjekt.clear();

        // The user name is bound as a parameter, and the IN subquery keeps only subjects that
        // appear in the general ledger.
        upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto"
                + " FROM izaberi_subjekt_referent(?)"
                + " WHERE subjekti_id IN "
                + " (SELECT * FROM  get_uniq_subjekt_knjige_glavna())"
                + " ORDER BY subjekti_sifra";
        try {
            WaitDialog.setPoruka("Punim Subjekte");
            WaitDialog.showDialog();
            // A PreparedStatement is used so the user name is sent as a bound value.
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // Supplies the current user, from Konekcija, for the single placeholder.
            ps.setString(1, Konekcija.uzmiKorisnika());
            rest = ps.executeQuery();
            while (rest.next()) {
                // The id is appended in the same loop pass as its combo item, so index i matches
                // in both.
                idSubjekt.add(Integer.valueOf(rest.getInt("subjekti_id")));
                // Display text is code-name-place, for example "15-Name-Place".
                nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
                // Overwritten on every row, so after the loop these fields hold the last subject's
                // values.
                nazivSubjekta = rest.getString("naziv");
                mestoSubjekta = rest.getString("mesto");
            }
            // With no rows the combo stays empty, the gate stays 0, and the account combo keeps
            // its old contents.
            if (jComboBox1.getItemCount() > 0) {
                jComboBox1.setSelectedIndex(0);
                izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex()).intValue();
                // The account load is explicit here because the gate was closed when the first
                // item became selected.
                selectujSubjekt = 1;
                napuniKontaSub(izabranSubjekt);
            }
            // Set to 1 whether or not any subject was found.
            selectujProfitniCentar = 1;
            WaitDialog.hideDialog();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(KarticaFinansijeOpt.class.getName()).log(Level.SEVERE, null, ex);

        }


    }

    /**
     * Builds the detail query for the transaction in primKeyDetalj, listing document, account,
     * object, cost centre, profit centre, partner and amount columns. The result is also stored in
     * upitDetalj.
     */
    public String getUpitDetalj() {
        // The id is concatenated into the call to knjige_glavna_detalj_java, so setPrimKey must
        // run first.
        upitDetalj = "SELECT o_knjige_glavna_id as \"Id Transakcije\","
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

    /**
     * Stores the transaction id that the next getUpitDetalj call will use.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Opens a detail tab for the stored transaction. It keeps the card at index 0 and replaces any
     * earlier detail, then selects the new tab. It reuses zaglavlje from the last card build.
     */
    public void prikaziDetalj() {
        WaitDialog.setPoruka("Otvaram Detalj");
        WaitDialog.showDialog();
        // The detail view gets the query for the current primKeyDetalj, plus the caption text
        // built by the last card load.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, KarticaFinansijeOpt.class, this);
        // uklanja sve tabove osim prvog
        int i = 1;
        // i stays 1 because each remove shifts later tabs down. With three tabs, removing index 1
        // twice leaves only index 0.
        while (i < jTabbedPane1.getComponentCount()) {
            jTabbedPane1.remove(i);
        }
        // The title shows the transaction id, for example "Detalj [42]".
        jTabbedPane1.addTab("Detalj [" + primKeyDetalj + "]", iztDetalj);
        // Index 1 exists here because exactly one tab was kept and one was just added.
        jTabbedPane1.setSelectedIndex(1);
        WaitDialog.hideDialog();
    }

    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    /**
     * Raw combo types: jComboBox1 holds subjects, jComboBox2 the currency modes and jComboBox3
     * accounts as "code [name]" strings.
     */
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;

}
