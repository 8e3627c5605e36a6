/*
 * Builds tabular views for one chosen subject: jComboBox1 picks the subject, jComboBox5 a document
 * type, jComboBox2 a mode, and two masked fields set the period. Four buttons each build an
 * IzvestajiTabela from a different SQL query into tab 0, saving the chosen ids, dates and a header
 * text in fields. setPrimKey followed by prikaziKartica or prikaziDetalj fills tab 1 or tab 2 for
 * one key, and the print button fills a JasperReports report for the same choices. The lists
 * idSubjekt and idVrstaDokumenta run parallel to the two combos, so a combo index looks up a
 * database id. Subjects are loaded on the event thread after construction, and each subject load
 * reloads the document types.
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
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
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Everything visible sits inside jPanel1, which initComponents adds to this panel; the panel
 * passes itself as this to each IzvestajiTabela and IzvestajiDetalj it creates, so those objects
 * hold a reference back to it.
 */
public class NalogFinansije extends javax.swing.JPanel {

    /**
     * Holds the table most recently placed in tab 0; each of the four table-building methods
     * replaces it with a new IzvestajiTabela.
     */
    IzvestajiTabela iztTabela;
    /**
     * Holds the table most recently placed in tab 1 by prikaziKartica.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Holds the view most recently placed in tab 2 by prikaziDetalj.
     */
    IzvestajiDetalj iztDetalj;
    /**
     * Header text written by each of the four table-building methods and read by prikaziKartica,
     * which appends a number to it; until one of those methods has run it is null, and string
     * concatenation then writes the word null into the header.
     */
    private String zaglavlje;
    /**
     * Gate for jComboBox1's item listener: 0 while napuniSubjekte refills the combo, so the items
     * it adds do not trigger a document-type reload, and 1 once the fill has finished. If the fill
     * throws, it stays 0 and choosing a subject reloads nothing.
     */
    private int selectujSubjekt = 0;
    /**
     * Database id of the subject chosen in jComboBox1, looked up in idSubjekt by the combo's
     * index.
     */
    private int izabranSubjekt = 0;
    /**
     * Rebuilt by getUpitDetalj on each call; the stored value is only the last string returned.
     */
    private String upitDetalj;
    /**
     * Set only through setPrimKey and read by getUpitKartica, getUpitDetalj, prikaziKartica and
     * prikaziDetalj; it starts at 0, and each of them uses whatever value was set last.
     */
    private int primKeyDetalj;
    /**
     * Rebuilt by getUpitKartica on each call from primKeyDetalj.
     */
    private String upitKartica;
    /**
     * Snapshot of the subject id taken when a table is built; later changes to jComboBox1 leave it
     * alone until the next build.
     */
    private int subjektId;
    /**
     * Snapshot of the document-type id at the last table build; 0 stands for the Sva Dokumenta
     * entry.
     */
    private int vrstaDokumentaId;
    /**
     * Index of jComboBox2 at the last table build, passed to the SQL functions as is: 0 for SVI, 1
     * for NERAVNOTEZA.
     */
    private int vrsta;
    public Rectangle bounds;
    private int primKeyCombo;
    /**
     * Created together with each panel; setPrimKeyCombo disposes the window that
     * SwingUtilities.windowForComponent finds for it.
     */
    SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Raw text of the start field at the last table build, in dd.MM.yy form, placed between single
     * quotes in the query and also shown in the header.
     */
    private String pocetniDatum;
    /**
     * Raw text of the end field at the last table build, used the same way as pocetniDatum.
     */
    private String krajnjiDatum;
    /**
     * Each instance of this panel keeps its own lists, so a load in another instance does not
     * change the ids that index lookups return here.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Runs parallel to jComboBox5: entry 0 is always the id 0 added for Sva Dokumenta, and entry n
     * holds the id of the combo's item n. stampaLista treats the id 0 as no document type chosen.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<Integer>();
    /**
     * Added first in jBinit, so it sits at index 0 of jComboBox2; the index, not the text, reaches
     * the database.
     */
    private static final String SVI = "Svi Nalozi";
    /**
     * Added second, at index 1, and selected by default, so a fresh panel queries with mode 1.
     */
    private static final String NERAVNOTEZA = "Neravnoteza";
    /**
     * Two-digit day, month and year separated by dots, eight characters in all, which fills the
     * ##.##.## mask exactly; used to format the seed dates and the date restored when the start
     * field loses focus.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    /**
     * Start date parsed from the first field by stampaNaloga and passed to the report as
     * prvidatum.
     */
    private Date prvidatum;
    /**
     * End date parsed from the second field by stampaNaloga and passed to the report as
     * drugidatum.
     */
    private Date drugidatum;
    String praznostr1 =
            "Ovde će biti prikazana\n"
            + "Tabela naloga\n"
            + "klikom na dugme tabela\n"
            + "- - - - - - - - -\n";
    String praznostr2 =
            "Ovde će biti prikazan nalog \n"
            + "izborom K kod prikazanog naloga\n"
            + "- - - - - - - - -\n";
    String praznostr3 =
            "Ovde će biti prikazan detalj \n"
            + "izborom D kod stavke naloga\n"
            + "- - - - - - - - -\n";
    /**
     * The three text areas are the initial contents of tabs 0, 1 and 2; each is swapped out by
     * setComponentAt when that tab's view is first built.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);

    /** Creates new form NalogFinansije */
    public NalogFinansije() {
        // All construction work happens in jBinit, including starting the background subject load.
        jBinit();
    }

    /**
     * Builds the UI, seeds the period fields from ParametriNadzor, fills the mode combo, adds the
     * three tabs, and then loads subjects on the event thread once the constructor has returned.
     */
    private void jBinit() {
        // Copies the inherited forward traversal keys into a new set, because the set returned by
        // getFocusTraversalKeys cannot be modified, then adds plain Enter so that Enter moves
        // focus to the next component the way Tab does.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        // Must run before any line below, since every Swing field used here is created inside
        // initComponents.
        initComponents();

        //javno datumsko polje krece od ...
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();

        // Both seed dates come from ParametriNadzor and are formatted with SDF so they fit the
        // masks.
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        // Declared outside the try because the MaskFormatter constructor throws the checked
        // ParseException and both formatters are used after it.
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            mf1 = new MaskFormatter("##.##.##");
            // The underscore marks unfilled positions, and overwrite mode makes each typed digit
            // replace the character under the caret instead of shifting the rest along.
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(NalogFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Each field gets its own MaskFormatter, since a formatter is installed on one field at a
        // time.
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        jFormattedTextField1.setFormatterFactory(dfcp1);
        // Setting text rather than a value puts the formatted date straight into the mask, and
        // selectAll marks the whole text so typing replaces it.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // Each field gets a fresh KontrolaDatuma as its input verifier, which Swing consults when
        // focus tries to leave the field.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        // Clears any items left by initComponents so that the two modes sit at the fixed indexes 0
        // and 1.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(SVI);
        jComboBox2.addItem(NERAVNOTEZA);
        jComboBox2.setSelectedIndex(1);

        // Tabs are added in this order and later code addresses them by index: 0 for the table
        // built by the buttons, 1 for prikaziKartica, 2 for prikaziDetalj.
        jTabbedPane1.addTab("1.Tabela naloga", tabela1);
        jTabbedPane1.addTab("K-Nalog", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);


        // The worker thread only shows a progress handle and status text; the subject load itself
        // is handed back to the event thread with invokeLater, since it fills jComboBox1 and then
        // reloads jComboBox5.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("\u041e\u010ditavam podatke", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Subjekti...");

                // The combos are filled on the event thread.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        napuniSubjekte();
                    }
                });
                p.finish();
            }// end of run()
        };
        // A new Thread per panel; the constructor does not wait for it, so the combos may still be
        // empty when construction returns.
        Thread t = new Thread(run);
        t.start();

    }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component field is created here first; jBinit relies on them existing when it sets
        // formatters, items and tabs.
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<Object>();
        jComboBox5 = new JComboBox<Object>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jComboBox2 = new JComboBox<Object>();
        jLabelVreme = new JLabel();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        jComboBox1.setToolTipText("Odaberite subjekt");
        // Only jComboBox1 reacts to selection; jComboBox5 and jComboBox2 are read when a button
        // runs.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jComboBox5.setToolTipText("Odaberite vrstu dokumenta");

        jFormattedTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        // Enter in the start field resets its value from KontrolaDatuma through
        // jFormatedTextField1actionPerformed.
        jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // Only the start field has this focus handler; the end field relies on its mask and
        // verifier alone.
        jFormattedTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(SwingConstants.CENTER);

        // Icons are loaded from the classpath next to this class; the four table buttons share
        // table2.gif and differ by their text, 1 to 4.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("<html>Prikaži Tabelu<br>\nnaloga</html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        // Table button 1 builds tab 0 with napuniTabelu.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setText("1");
        jButton2.setToolTipText("<html>Štampa naloga<br>\nza odabranu vrstu<br>\ndokumenra i period</html>");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        // The print button runs stampaLista, which checks the document type before printing.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaLista(evt);
            }
        });

        jComboBox2.setToolTipText("Odaberite vrstu posla");

        // Initial text from the resource bundle; stampaNaloga later overwrites it with an
        // elapsed-time counter.
        jLabelVreme.setText(NbBundle.getMessage(NalogFinansije.class, "NalogFinansije.jLabelVreme.text")); // NOI18N

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton3.setText("2");
        jButton3.setToolTipText("<html>Prikaži Tabelu<br>\ndeviznih naloga</html>");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        // Table button 2 builds tab 0 with napuniTabeluDevizno.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton4.setText("3");
        jButton4.setToolTipText("<html>Prikaži Tabelu<br>\nnaloga klase 9</html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        // Table button 3 builds tab 0 with napuniTabeluKlasa9.
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton5.setText("4");
        jButton5.setToolTipText("<html>Prikaži Tabelu<br>\nšeme kontiranja<br>\npo vrstama dokumenata 9</html>");
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        // Table button 4 builds tab 0 with napuniTabeluShema.
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // Top rows: jComboBox1 above jComboBox2 on the left, jComboBox5 above the date fields and
        // buttons on the right; the tabbed pane spans the full width below.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton3)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(37, 37, 37)
                                        .addComponent(jLabelVreme))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jButton4)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButton5)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButton2)))))
                        .addGap(0, 32, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        // Vertically the two top combos share one row, the date fields, mode combo and buttons
        // share the next, and the tabbed pane starts at 166 pixels and takes all extra height.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(jLabelVreme))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // jPanel1 is the only child of this panel.
        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows a progress handle on a worker thread and builds the order table on the event thread.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                // Cancelling commits the shared connection and returns false, which tells the
                // progress API the task was not cancelled.
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        try {
                            Konekcija.uzmiKonekciju().commit();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        return false;
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Tabela naloga \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                // The table is built on the event thread, as it changes the tabs and reads the combos.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            napuniTabelu();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                });
                p.finish();
            }// end of run()
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Starts printing only when a specific document type is chosen; the report is then built on a
     * new worker thread with its own progress handle, and otherwise a message asks for a document
     * type.
     */
    private void stampaLista(ActionEvent evt) {//GEN-FIRST:event_stampaLista

        // Index 0 of jComboBox5 maps to the id 0 of Sva Dokumenta, so choosing it lands in the
        // else branch; choosing an item whose id is 7 starts the print.
        if (idVrstaDokumenta.get(jComboBox5.getSelectedIndex()) != 0) {
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu kartice", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
                    // stampaNaloga runs directly on this worker thread, not through invokeLater as
                    // the table builds do.
                    stampaNaloga();
                    p.finish();
                }// end of run()
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            // Shown through the platform DialogDisplayer with its own title.
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate odabrati\n vrstu dokumenta !!!");
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
        }

    }//GEN-LAST:event_stampaLista

    /**
     * Ignores events until napuniSubjekte has set the gate to 1, and reacts only to SELECTED,
     * since each change also fires a DESELECTED event for the old item. The new subject's id is
     * looked up by index and its document types reloaded, which resets jComboBox5 to Sva
     * Dokumenta.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
        if (selectujSubjekt == 1 && evt.getStateChange() == ItemEvent.SELECTED) {
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            napuniVrstuDokumenta(izabranSubjekt);

        }
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * Replaces the start text with the date KontrolaDatuma.getDatum() returns, formatted with SDF,
     * so after focus leaves the text is in dd.MM.yy form; the date comes from a static getter, not
     * from this field's own text.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt) {//GEN-FIRST:event_jFormattedTextField1LostFocus
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }//GEN-LAST:event_jFormattedTextField1LostFocus

    /**
     * On Enter sets the field's value, rather than its text, to the same KontrolaDatuma date, so
     * the installed formatter turns it into text.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt) {//GEN-FIRST:event_jFormatedTextField1actionPerformed
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }//GEN-LAST:event_jFormatedTextField1actionPerformed

    /**
     * Same flow as jButton1ActionPerformed, but tab 0 is built with napuniTabeluDevizno.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        try {
                            Konekcija.uzmiKonekciju().commit();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        return false;
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Devini nalozi", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                // The table is built on the event thread, as it changes the tabs and reads the combos.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            napuniTabeluDevizno();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                });
                p.finish();
            }// end of run()
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Same flow as jButton1ActionPerformed, but tab 0 is built with napuniTabeluKlasa9.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        try {
                            Konekcija.uzmiKonekciju().commit();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        return false;
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Klasa 9", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                // The table is built on the event thread, as it changes the tabs and reads the combos.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            napuniTabeluKlasa9();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                });
                p.finish();
            }// end of run()
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Same flow as jButton1ActionPerformed, but tab 0 is built with napuniTabeluShema.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        try {
                            Konekcija.uzmiKonekciju().commit();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        return false;
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Klasa 9", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                // The table is built on the event thread, as it changes the tabs and reads the combos.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            napuniTabeluShema();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                });
                p.finish();
            }// end of run()
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton5ActionPerformed

    /** Ispuni TABELU upitom naloga i zaglavljem sa izborom i periodom
     */
    public void napuniTabelu() throws SQLException {

        // PostaviTimer supplies a message component that stands in tab 0 while the query runs;
        // zaustaviTimer at the end stops it after the real table has replaced it.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // The tab title carries the chosen document type's combo text, for example Sva Dokumenta.
        jTabbedPane1.setTitleAt(0, "Nalozi Finansije [" + jComboBox5.getSelectedItem() + "]");

        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // Both ids come from the parallel lists by combo index, so napuniSubjekte and
        // napuniVrstuDokumenta must have filled them; with Sva Dokumenta chosen the document-type
        // id is 0.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox5.getSelectedIndex());
        // The dates are taken as typed text, still in dd.MM.yy form, and stored for the header as
        // well as the query.
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        vrsta = jComboBox2.getSelectedIndex();


        // Selects nine columns from nalog_ravnoteza_java, called with subject id, document-type
        // id, mode index and the two date texts in single quotes; for subject 4, all types and
        // mode 1 the call begins nalog_ravnoteza_java(4,0,1, followed by the dates. Rows come
        // sorted by document type, then by number.
        String query = "SELECT o_dokumenta_id  as \"Id\","
                + "o_broj                 as \"Broj\","
                + "o_vrstadokumenta_id    as \"VD\","
                + "o_naziv_dokumenta      as \"Naziv\","
                + "o_datumknjizenja       as \"Datum\","
                + "o_duguje               as \"Duguje\","
                + "o_potrazuje            as \"Potražuje\","
                + "o_saldo                as \"Saldo\","
                + "o_kartica              as \"K\" "
                + "FROM nalog_ravnoteza_java("
                + subjektId + "," + vrstaDokumentaId + ","
                + vrsta + ",'" + pocetniDatum + "','" + krajnjiDatum + "') "
                + "ORDER BY o_vrstadokumenta_id, o_broj";

        // Four header lines: the subject text, VD with the document-type text, Izbor with the mode
        // text, and the period; prikaziKartica later reuses this field.
        zaglavlje = "Nalozi Finansije "
                + jComboBox1.getSelectedItem()
                + "\nVD: " + jComboBox5.getSelectedItem()
                + "\nIzbor: " + jComboBox2.getSelectedItem()
                + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // One flag per selected column, nine in all, in SELECT order; indexes 3, 5, 6 and 7 are
        // Naziv, Duguje, Potražuje and Saldo, and only those are set true before the array goes to
        // IzvestajiTabela.
        Boolean[] zbir = new Boolean[9];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        // One entry per column, empty except index 7, Saldo, which gets the text 5,6, the indexes
        // of Duguje and Potražuje.
        String[] razlika = new String[9];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[7] = "5,6";
        int[] pozicijaPkey = {99}; //ako je 99 ne koristi se
        String[] klasaDetalj = {" "};
        // Export templates handed to IzvestajiTabela: an Excel sheet and a JasperReports layout,
        // both given as relative paths.
        String xslFile = "xsl/NalogFinansijeZbirno.xls";
        String jasperFile = "report/templates/finansije/NalFinZbirJTable.jrxml";
        // Built from the query, header, flags and templates, then put in tab 0 in place of the
        // timer message; the previous table is replaced along with the field value.
        iztTabela = new IzvestajiTabela(query, zaglavlje, NalogFinansije.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
    }

    /** Ispuni TABELU upitom deviznih naloga i zaglavljem sa izborom i periodom
     */
    public void napuniTabeluDevizno() throws SQLException {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        // Same steps as napuniTabelu; only the tab title, the header prefix and the SQL function
        // differ, while columns, flags and templates are identical.
        jTabbedPane1.setTitleAt(0, "Nalozi Devizno [" + jComboBox5.getSelectedItem() + "]");

        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox5.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        vrsta = jComboBox2.getSelectedIndex();


        // Same nine columns and ordering, read from nalog_ravnoteza_devizno with the same five
        // arguments.
        String query = "SELECT o_dokumenta_id  as \"Id\","
                + "o_broj                 as \"Broj\","
                + "o_vrstadokumenta_id    as \"VD\","
                + "o_naziv_dokumenta      as \"Naziv\","
                + "o_datumknjizenja       as \"Datum\","
                + "o_duguje               as \"Duguje\","
                + "o_potrazuje            as \"Potražuje\","
                + "o_saldo                as \"Saldo\","
                + "o_kartica              as \"K\" "
                + "FROM nalog_ravnoteza_devizno("
                + subjektId + "," + vrstaDokumentaId + ","
                + vrsta + ",'" + pocetniDatum + "','" + krajnjiDatum + "') "
                + "ORDER BY o_vrstadokumenta_id, o_broj";

        zaglavlje = "Nalozi Devizno "
                + jComboBox1.getSelectedItem()
                + "\nVD: " + jComboBox5.getSelectedItem()
                + "\nIzbor: " + jComboBox2.getSelectedItem()
                + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        Boolean[] zbir = new Boolean[9];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        String[] razlika = new String[9];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[7] = "5,6";
        int[] pozicijaPkey = {99}; //ako je 99 ne koristi se
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/NalogFinansijeZbirno.xls";
        String jasperFile = "report/templates/finansije/NalFinZbirJTable.jrxml";
        iztTabela = new IzvestajiTabela(query, zaglavlje, NalogFinansije.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
    }

    /**
     * Same as napuniTabelu in every step, including tab title and header text, except that rows
     * come from nalog_ravnoteza_klasa_9.
     */
    public void napuniTabeluKlasa9() throws SQLException {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        jTabbedPane1.setTitleAt(0, "Nalozi Finansije [" + jComboBox5.getSelectedItem() + "]");

        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox5.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        vrsta = jComboBox2.getSelectedIndex();


        String query = "SELECT o_dokumenta_id  as \"Id\","
                + "o_broj                 as \"Broj\","
                + "o_vrstadokumenta_id    as \"VD\","
                + "o_naziv_dokumenta      as \"Naziv\","
                + "o_datumknjizenja       as \"Datum\","
                + "o_duguje               as \"Duguje\","
                + "o_potrazuje            as \"Potražuje\","
                + "o_saldo                as \"Saldo\","
                + "o_kartica              as \"K\" "
                + "FROM nalog_ravnoteza_klasa_9("
                + subjektId + "," + vrstaDokumentaId + ","
                + vrsta + ",'" + pocetniDatum + "','" + krajnjiDatum + "') "
                + "ORDER BY o_vrstadokumenta_id, o_broj";

        zaglavlje = "Nalozi Finansije "
                + jComboBox1.getSelectedItem()
                + "\nVD: " + jComboBox5.getSelectedItem()
                + "\nIzbor: " + jComboBox2.getSelectedItem()
                + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        Boolean[] zbir = new Boolean[9];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        String[] razlika = new String[9];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        razlika[7] = "5,6";
        int[] pozicijaPkey = {99}; //ako je 99 ne koristi se
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/NalogFinansijeZbirno.xls";
        String jasperFile = "report/templates/finansije/NalFinZbirJTable.jrxml";
        iztTabela = new IzvestajiTabela(query, zaglavlje, NalogFinansije.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
    }

    /**
     * Builds a summary per vrstadokumenta_id and konto_id for the chosen subject and shows it in
     * tab 0 like the other three builders.
     */
    public void napuniTabeluShema() throws SQLException {

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        jTabbedPane1.setTitleAt(0, "Šema kontiranja [" + jComboBox5.getSelectedItem() + "]");

        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // All five choices are still snapshotted, but the query below uses only subjektId; the
        // document type, mode and dates reach the header only.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        vrstaDokumentaId = idVrstaDokumenta.get(jComboBox5.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        vrsta = jComboBox2.getSelectedIndex();


        // The inner query sums duguje and potrazuje from knjige_glavna per vrstadokumenta_id and
        // konto_id for this subject and takes their difference, so sums of 1500 and 1200 give
        // razlika 300; the outer query joins in the names from vrstadokumenta and kontni_plan.
        String query =
                "SELECT "
                + "a.vrstadokumenta_id as \"VD\", "
                + "vrstadokumenta.naziv as \"Naziv dokumenta\", "
                + "a.konto_id as \"Konto\", "
                + "kontni_plan.naziv as \"Naziv konta\", "
                + "a.duguje as \"Duguje\", "
                + "a.potrazuje as \"Potrazuje\", "
                + "a.razlika as \"Razlika\" "
                + "FROM "
                + "( "
                + "SELECT knjige_glavna.vrstadokumenta_id, knjige_glavna.konto_id, "
                + "sum(knjige_glavna.duguje) as duguje, sum(knjige_glavna.potrazuje) as potrazuje, "
                + "sum(knjige_glavna.duguje)-sum(knjige_glavna.potrazuje) as razlika "
                + "FROM knjige_glavna "
                + "WHERE knjige_glavna.subjekti_id = " + subjektId + " "
                + "GROUP BY knjige_glavna.vrstadokumenta_id, knjige_glavna.konto_id "
                + "ORDER BY knjige_glavna.vrstadokumenta_id, knjige_glavna.konto_id "
                + ")a, vrstadokumenta, kontni_plan "
                + "WHERE a.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND "
                + "a.konto_id = kontni_plan.konto_id";

        zaglavlje = "Šema kontiranja "
                + jComboBox1.getSelectedItem()
                + "\nVD: " + jComboBox5.getSelectedItem()
                + "\nIzbor: " + jComboBox2.getSelectedItem()
                + "\n Period: " + pocetniDatum + "-" + krajnjiDatum;
        // Seven columns here: VD, Naziv dokumenta, Konto, Naziv konta, Duguje, Potrazuje and
        // Razlika; flags are set for indexes 3 to 6.
        Boolean[] zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        String[] razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Razlika at index 6 is tied to Duguje and Potrazuje at 4 and 5, the two sums it is
        // computed from in SQL.
        razlika[6] = "4,5";
        int[] pozicijaPkey = {99}; //ako je 99 ne koristi se
        String[] klasaDetalj = {" "};
        // This view has its own export templates instead of the ones the other three builders
        // share.
        String xslFile = "xsl/ShemaKontiranja.xls";
        String jasperFile = "report/templates/finansije/ShemaKontiranjaJTable.jrxml";
        iztTabela = new IzvestajiTabela(query, zaglavlje, NalogFinansije.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
    }


    /**
     * Refills jComboBox5 and idVrstaDokumenta together so their indexes stay aligned: first the
     * fixed entry with id 0, then each document type that get_uniq_gk_sub_vd returns for the given
     * subject, ordered by id. The parameter shadows the subjektId field, which stays as the last
     * table build left it. On an SQL error the error is logged and only the first entry remains.
     */
    public void napuniVrstuDokumenta(int subjektId) {
        idVrstaDokumenta.clear();
        jComboBox5.removeAllItems();
        //uzimaju se samo oni dokumenti koji postoje u knjige_glavna za taj subjekt
        idVrstaDokumenta.add(0);
        // As the first item in the emptied combo it becomes the selection, so each reload resets
        // the document type to all documents.
        jComboBox5.addItem("Sva Dokumenta");

        String upit = "SELECT "
                + "vrstadokumenta.vrstadokumenta_id, "
                + "vrstadokumenta.naziv "
                + "FROM vrstadokumenta "
                + " WHERE vrstadokumenta.vrstadokumenta_id IN "
                + " (SELECT * FROM  get_uniq_gk_sub_vd(" + subjektId + ")) "
                + "ORDER BY vrstadokumenta_id";


        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                // Each item reads id [naziv], for example 7 [Name], with the id stored at the same
                // index in idVrstaDokumenta.
                jComboBox5.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(NalogFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** Uzmi subjekte dostupne referentu u combo box1
     */
    public void napuniSubjekte() {
        // Closes the gate first, because removeAllItems and addItem fire item events on jComboBox1
        // while the list is being rebuilt.
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        // The single parameter is bound to the current user from Konekcija, and only subjects that
        // get_uniq_subjekt_knjige_glavna returns are kept, sorted by subjekti_sifra.
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( ?)"
                + " WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna())"
                + " ORDER BY subjekti_sifra";
        ResultSet rest;
        try {
            PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
            pstmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            rest = pstmt.executeQuery();
            while (rest.next()) {
                // The id goes into idSubjekt before the text goes into the combo, keeping both at
                // the same index.
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Display text is sifra, naziv and mesto joined by hyphens.
                String nazivSub = rest.getInt("subjekti_sifra") + "-" + rest.getString("naziv") + "-" + rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
            // Selects the first subject, records its id, opens the gate and loads its document
            // types directly, since the listener was still gated while the items were added.
            jComboBox1.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(jComboBox1.getSelectedIndex());
            selectujSubjekt = 1;
            napuniVrstuDokumenta(izabranSubjekt);
        } catch (SQLException ex) {
            Logger.getLogger(NalogFinansije.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the eleven-column query over nalog_prikaz_java for the key last given to setPrimKey;
     * the column order here is what the flag indexes in prikaziKartica refer to.
     */
    public String getUpitKartica() {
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

    /**
     * Fills tab 1 for the key in primKeyDetalj: shows a timer message, looks up that key's
     * dokumenta.broj for the title, then builds an IzvestajiTabela from getUpitKartica.
     */
    public void prikaziKartica() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        // Eleven flags for the eleven columns of getUpitKartica; indexes 6 to 9 are Opis, Duguje,
        // Potražuje and Saldo.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        // Saldo at index 9 is tied to Duguje and Potražuje at 7 and 8.
        razlika[9] = "7,8";
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/NalogFinansijePojedinacno.xls";
        String jasperFile = "report/templates/finansije/NalFinPojedJTable.jrxml";
        // Stays null when no dokumenta row has this key, which then shows as null in both the
        // header and the tab title.
        String dodajZaglavlje = null;
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Reads broj from the dokumenta row whose dokumenta_id equals primKeyDetalj; only the
            // first row is used.
            rset = stmt.executeQuery(
                    "SELECT dokumenta.broj FROM dokumenta "
                    + "WHERE dokumenta.dokumenta_id = " + primKeyDetalj);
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
                // Commits on the shared connection in finally, so it runs whether or not reading
                // the number succeeded.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The order number is appended to the header left by the last table build. The field
        // keeps that header, so each opened order shows only its own number.
        String zaglavljeNaloga = zaglavlje + "     Broj naloga:" + dodajZaglavlje;
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavljeNaloga, NalogFinansije.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Tab 1's title shows the number, for example Broj naloga [42] for a row whose broj is 42.
        jTabbedPane1.setTitleAt(1, "Broj naloga [" + dodajZaglavlje + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);
        pst.zaustaviTimer();
    }

    /**
     * Builds a 29-column query over knjige_glavna_detalj_java for the key last given to
     * setPrimKey; getUpitKartica reads the same field, so whichever value was set last is used
     * here too.
     */
    public String getUpitDetalj() {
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

    /**
     * Only setter for primKeyDetalj; call it before prikaziKartica or prikaziDetalj, as both read
     * the field and neither takes an argument.
     */
    public void setPrimKey(int primKey) {
        this.primKeyDetalj = primKey;
    }

    /**
     * Fills tab 2 with an IzvestajiDetalj for primKeyDetalj, titled with that key; unlike
     * prikaziKartica it shows no timer message and runs no query of its own here.
     */
    public void prikaziDetalj() {
        jTabbedPane1.setTitleAt(2, "3.Detalj stavke [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), "Detalj stavke [" + primKeyDetalj + "]", NalogFinansije.class, this);
        jTabbedPane1.setComponentAt(2, iztDetalj);
    }

    /**
     * Stores the key, shows it in a message box with no parent component, and disposes the window
     * found for sjd.
     */
    public void setPrimKeyCombo(int primkey) {
        this.primKeyCombo = primkey;
        JOptionPane.showMessageDialog(null, "Izabran PrimKey:" + primkey);
        SwingUtilities.windowForComponent(sjd).dispose();
    }

    /**
     * Shows a running minutes:seconds counter in jLabelVreme, compiles the NalogFinansije.jrxml
     * template, fills it on the shared connection with the chosen subject, document type and
     * period, and opens the result in a JRViewer. Parse and report errors are printed rather than
     * thrown.
     */
    public void stampaNaloga() {
        try {
            // Two minimum integer digits give zero-padded parts: 125000 ms elapsed is 2 minutes
            // and 5 seconds, shown as 02:05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            // Captured once and marked final so the timer's listener can measure elapsed time from
            // it.
            final long start = System.currentTimeMillis();
            jLabelVreme.setForeground(Color.red);
            jLabelVreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // A Swing timer firing every 1000 ms; its listener runs on the event thread, computing
            // whole minutes as elapsed/60000 and leftover seconds as elapsed%60000/1000.
            final javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000L);
                    int seconds = (int) ((temp - start) % 60000 / 1000L);
                    jLabelVreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // Zero initial delay makes the first tick, showing 00:00, happen at once instead of
            // after one second.
            tim.setInitialDelay(0);
            tim.start();
            // The template is read as a stream from this path and compiled below on every print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/NalogFinansije.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                // Same pattern as SDF, so text written through the mask parses; text that does not
                // parse throws ParseException, which is caught below and ends the print before
                // filling.
                DateFormat df = new SimpleDateFormat("dd.MM.yy");
                prvidatum = df.parse(jFormattedTextField1.getText());
                drugidatum = df.parse(jFormattedTextField2.getText());
                // Parameters passed to the report: the subject and document-type ids from the
                // parallel lists, the two parsed dates, and the two combo texts for display.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
                params.put("vrstadokumenta", idVrstaDokumenta.get(jComboBox5.getSelectedIndex()));
                params.put("prvidatum", prvidatum);
                params.put("drugidatum", drugidatum);
                params.put("nazivsub", jComboBox1.getSelectedItem());
                params.put("nazivvp", jComboBox5.getSelectedItem());

                // compileReport turns the jrxml stream into a JasperReport each time this method
                // runs.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                // Filling uses the connection from Konekcija.uzmiKonekciju together with params.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                PogledStampaJasper psj = new PogledStampaJasper();
                // PogledStampaJasper presents the JRViewer under the given title; the counter
                // stops only after that call returns.
                psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                tim.stop();
            } finally {
                // The virtualizer is cleaned up in finally, whether filling succeeded or failed.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    /**
     * Item index i here matches index i of idSubjekt.
     */
    private JComboBox jComboBox1;
    /**
     * The selected item's index is the mode number sent to the SQL functions.
     */
    private JComboBox jComboBox2;
    /**
     * Item index i matches index i of idVrstaDokumenta; index 0 is Sva Dokumenta.
     */
    private JComboBox jComboBox5;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    /**
     * Shows the elapsed-time counter while a print is prepared.
     */
    private JLabel jLabelVreme;
    private JPanel jPanel1;
    /**
     * Tabs 0, 1 and 2 are filled by the table builders, prikaziKartica and prikaziDetalj.
     */
    private JTabbedPane jTabbedPane1;
    // End of variables declaration//GEN-END:variables
}
