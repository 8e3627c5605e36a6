/*
 * Builds a Swing panel that runs bookkeeping consistency checks against the database and shows
 * each result as a report table inside a tab. The constructor sets up the inputs and fills the
 * subject combo box on a background thread. Each numbered button then starts its own thread that
 * calls one napuniTabela method. Every such method shows a waiting message in its tab, reads the
 * selected subject and the two date fields into shared fields, builds an SQL query, wraps it in an
 * IzvestajiTabela and puts that into the tab. The subject list must be loaded before a check runs,
 * because each check looks up the subject id by the combo box's selected index.
 */
package org.alrorex.finansije;

import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PostaviTimer;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;

public class KontrolaNalog extends JPanel{
        /**
         * Holds the table built by whichever check ran last; every napuniTabela method replaces
         * it, so it never refers to an earlier tab's table.
         */
        IzvestajiTabela iztTabela;
        IzvestajiTabela iztTabelaKartica;
        IzvestajiDetalj iztDetalj;

        /**
         * Report header text, overwritten by each check before it is handed to IzvestajiTabela
         * together with the query.
         */
        private String zaglavlje;
        /**
         * Reset to 0 each time napuniSubjekte reloads the combo box.
         */
        private int selectujSubjekt = 0;
        private int izabranSubjekt = 0;
        private String upitDetalj;
        private int primKeyDetalj;
        private String upitKartica;
        private int subjektId;
        private int vrstaDokumentaId;
        private int vrsta;
        public Rectangle bounds;
        private int primKeyCombo;

        /**
         * Modal dialog with no owner frame, constructed together with the panel.
         */
        SifarniciJDialog sjd = new SifarniciJDialog(null,true);
        private String pocetniDatum;
        private String krajnjiDatum;
        /**
         * Subject ids kept in the same order as the combo box items, so the item at index i
         * belongs to the id at index i. The checks rely on this pairing when they call
         * idSubjekt.get(jComboBox1.getSelectedIndex()).
         */
        private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
        /**
         * Formats dates as day, month and two-digit year, each two digits and separated by dots.
         * That gives eight characters, which matches the ##.##.## mask used on both date fields.
         */
        private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
        private Date prvidatum;
        private Date drugidatum;
        /**
         * Each praznostrN string is the text shown in tab N before its check has run; the jBinit
         * tabs are added with these text areas.
         */
        String praznostr1 = "Ovde će biti prikazana tabela \nkontrole da li ima analitičkih konta\nbez id Partnera\n"+
                "izborom tabele 1 \n"+
                "- - - - - - - - -\n";
        /**
         * Each porukaN string is the text of the matching tabporukaN area, created alongside the
         * tab placeholders.
         */
        String poruka1 = "Formiram tabelu kontrole id Partnera !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";
        String praznostr2 = "Ovde će biti prikazana tabela \nneknjiženih dokumenata\n"+
                "izborom tabele 2 \n"+
                "- - - - - - - - -\n";
        String poruka2 = "Formiram tabelu neknjiženih dokumenata !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";
        String praznostr3 = "Ovde će biti prikazana tabela \nkontrole prometa i otvorenioh stavki\n"+
                "izborom tabela 3\n"+
                "- - - - - - - - -\n";
        String poruka3 = "Formiram tabelu promet-otvorene stavke !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";
        
        String praznostr4 = "Ovde će biti prikazana tabela \nkontrole intervala datuma knjiženja\n"+
                "izborom tabela 4\n"+
                "- - - - - - - - -\n";
        String poruka4 = "Formiram tabelu kontrole datuma knjiženja !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";
        String praznostr5 = "Ovde će biti prikazana tabela \nkontrole vrsta dokumenta konto\n"+
                "izborom tabela 5\n"+
                "- - - - - - - - -\n";
        String poruka5 = "Formiram tabelu vrsta dokumenta konto !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";

        String praznostr6 = "Ovde će biti prikazana tabela \nkontrole veze konta za izmenu\n"+
                "kontnog plana glavna knjiga\n"+
                "izborom tabela 6\n"+
                "- - - - - - - - -\n";
        String poruka6 = "Formiram tabelu veza konta !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";

        String praznostr7 = "Ovde će biti prikazana tabela \nkontrole veze konta za izmenu\n"+
                "kontnog plana kontni plan\n"+
                "izborom tabela 7\n"+
                "- - - - - - - - -\n";
        String poruka7 = "Formiram tabelu veza konta !!!!\n"+
                "--- sačekajte ---\n progres bar se nalazi u \n donjem desnom uglu";

        /**
         * One text area per tab, in the order the tabs are added in jBinit. The tabporuka areas
         * hold the waiting texts.
         */
        JTextArea tabela1 = new JTextArea(praznostr1);
        JTextArea tabporuka1 = new JTextArea(poruka1);
        JTextArea tabela2 = new JTextArea(praznostr2);
        JTextArea tabporuka2 = new JTextArea(poruka2);
        JTextArea tabela3 = new JTextArea(praznostr3);
        JTextArea tabporuka3 = new JTextArea(poruka3);
        JTextArea tabela4 = new JTextArea(praznostr4);
        JTextArea tabporuka4 = new JTextArea(poruka4);
        JTextArea tabela5 = new JTextArea(praznostr5);
        JTextArea tabporuka5 = new JTextArea(poruka5);
        JTextArea tabela6 = new JTextArea(praznostr6);
        JTextArea tabporuka6 = new JTextArea(poruka6);
        JTextArea tabela7 = new JTextArea(praznostr7);
        JTextArea tabporuka7 = new JTextArea(poruka7);

    /**
     * All setup happens in jBinit, including the background load of subjects, so the combo box may
     * still be empty for a moment after construction returns.
     */
    public KontrolaNalog() {
        jBinit();
    }

    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JComboBox jComboBox1;
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;

    /**
     * Order matters here. The focus keys are set first, initComponents must create the fields
     * before the masks and texts are applied to them, and the tabs must exist before any check
     * replaces one by index.
     */
    private void jBinit()
    {
        // Enter prelazi na sledece polje kao i Tab
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied into a HashSet before
        // Enter is added next to the existing forward keys.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        initComponents();
        // The default start and end dates come from ParametriNadzor and are formatted with SDF, so
        // they fit the eight-character mask.
        Date prviDatum = ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        String datePoc = SDF.format(prviDatum);
        String dateKra = SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        // Each field gets its own MaskFormatter, with digits only in the # positions and '_' shown
        // for unfilled places. Overwrite mode makes typing replace characters in place instead of
        // shifting the dots.
        try {
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
       } catch (ParseException ex) {
            // A ParseException from the mask pattern is only logged, and setup goes on with
            // whatever mask variables were assigned.
            Logger.getLogger(KontrolaNalog.class.getName()).log(Level.SEVERE, null, ex);
        }

        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        // Primeni ga na komponentu sa MaskFormatterom
        jFormattedTextField1.setFormatterFactory(dfcp1);

        // The text is set after the formatter factory, so the default date is shown through the
        // mask. selectAll lets the first keystroke replace the whole value.
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // Postavi verifikator
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());

        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        // Primeni ga na komponentu sa MaskFormatterom
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        // Postavi verifikator
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());

        //dodaj jTabele u tabele
        jTabbedPane1.addTab("1.Konrola id Partnera", tabela1);
        jTabbedPane1.addTab("2.Neknjižena dokumenta", tabela2);
        jTabbedPane1.addTab("3.Promet-otvorene stavke", tabela3);
        jTabbedPane1.addTab("4.Datum knjiženja", tabela4);
        jTabbedPane1.addTab("5.Vrsta dokumenta-konto", tabela5);
        jTabbedPane1.addTab("6.Veza izmena konta Gk", tabela6);
        jTabbedPane1.addTab("7.Veza izmena konta Kp", tabela7);
        // The subject query runs on a new thread with a progress handle, so building the panel
        // does not wait for the database.
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        // Cancelling is not supported: if the progress UI asks for it, this throws
                        // UnsupportedOperationException. Every button handler below uses the same
                        // Cancellable.
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle is started before napuniSubjekte and finished after it, so the
                // progress indicator covers the whole load.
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
     * Creates every component, wires each button and the start date field to a private handler,
     * and arranges them with GroupLayout inside jPanel1. jPanel1 is the only child of this panel.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        jComboBox1 = new JComboBox<>();
        jFormattedTextField1 = new JFormattedTextField();
        jFormattedTextField2 = new JFormattedTextField();
        jTabbedPane1 = new JTabbedPane();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jButton13 = new JButton();

        // The constant 2 is BoxLayout.LINE_AXIS, so jPanel1 is laid out along the line direction
        // of this panel.
        setLayout(new BoxLayout(this, 2));

        jComboBox1.setToolTipText("Odaberite subjekt");

        jFormattedTextField1.setHorizontalAlignment(JFormattedTextField.CENTER);
        // Pressing Enter in the start date field commits the date that KontrolaDatuma returns as
        // the field's value.
        jFormattedTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        // Leaving the start date field rewrites its text from KontrolaDatuma's date. The end date
        // field gets no such listener.
        jFormattedTextField1. addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt)
            {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(JFormattedTextField.CENTER);

        // Every button loads the same icon from the classpath and has zero margins so the eleven
        // buttons stay narrow in one row. Each listener only forwards to a matching handler
        // method.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton3.setText("1");
        jButton3.setToolTipText("<html>Kontrola analitike<br>\nda li konta analitike imaju<br>\n"
                + "id_partnera<html> ");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton4.setText("2");
        jButton4.setToolTipText("<html>Pregled dokumenata<br>\nkoja nisu knjizena</html> ");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton5.setText("3");
        jButton5.setToolTipText("<html>Kontrola prometa<br>\ni otvorenih stavki za konta za<br>\nkoje se prenose otvorene stavke</html> ");
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton6.setText("4");
        jButton6.setToolTipText("<html>Kontrola intervala<br>\ndatuma knjiženja</html> ");
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton7.setText("5");
        jButton7.setToolTipText("<html>Kontrola knjiženja<br>\nvrsta dokumenta konta za<br>\ndatuma knjiženja</html> ");
        jButton7.setMargin(new Insets(0, 0, 0, 0));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton8.setText("6");
        jButton8.setToolTipText("<html>Kontrola veze konta<br>\nglavna knjiga<br>\nveza konta</html> ");
        jButton8.setMargin(new Insets(0, 0, 0, 0));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton9.setText("7");
        jButton9.setToolTipText("<html>Kontrola veze konta<br>\nkontni plan<br>\nveza konta</html> ");
        jButton9.setMargin(new Insets(0, 0, 0, 0));
        jButton9.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton9ActionPerformed(evt);
            }
        });
        
        // Buttons 8 to 11 have no tab of their own. Their handlers fill index 6, the tab that
        // button 7 also fills, and change its title.
        jButton10.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton10.setText("8");
        jButton10.setToolTipText("<html>Pregled dokumenata<br>\nza koje treba pustiti<br>\nrasknjiženje i knjiženje zbog<br>\n"
                + "novog pravilnika o PDV_u</html> ");
        jButton10.setMargin(new Insets(0, 0, 0, 0));
        jButton10.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton10ActionPerformed(evt);
            }
        });

        jButton11.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton11.setText("9");
        jButton11.setToolTipText("<html>Pregled dokumenata<br>\nkoji nisu ušli u obrasce<br>\n"
                + "novog pravilnika o PDV_u</html> ");
        jButton11.setMargin(new Insets(0, 0, 0, 0));
        jButton11.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton12.setText("10");
        jButton12.setToolTipText("<html>Pregled konta<br>\noznaceni kao indirektni trosak</html> ");
        jButton12.setMargin(new Insets(0, 0, 0, 0));
        jButton12.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton12ActionPerformed(evt);
            }
        });

        jButton13.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif")));
        jButton13.setText("11");
        jButton13.setToolTipText("<html>Pregled konta<br>\nsa indikatorima</html> ");
        jButton13.setMargin(new Insets(0, 0, 0, 0));
        jButton13.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton13ActionPerformed(evt);
            }
        });

        // In GroupLayout sizes, -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
        // Short.MAX_VALUE. So the combo box is fixed at 203 pixels and each date field at 73, with
        // zero gaps between the controls.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the tabbed pane spans the width, and above it one row holds the combo box,
        // both date fields and the buttons numbered 1 to 11.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, 0).
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jTabbedPane1).
                addGroup(jPanel1Layout.createSequentialGroup().
                addComponent(jComboBox1,-2, 203, -2).addGap(0, 0, 0).
                addComponent(jFormattedTextField1, -2, 73, -2).addGap(0, 0, 0).
                addComponent(jFormattedTextField2, -2, 73, -2).addGap(0, 0, 0).
                addComponent(jButton3).addGap(0, 0, 0).addComponent(jButton4).addGap(0, 0, 0).
                addComponent(jButton5).addGap(0, 0, 0).addComponent(jButton6).addGap(0, 0, 0).
                addComponent(jButton7).addGap(0, 0, 0).addComponent(jButton8).addGap(0, 0, 0).
                addComponent(jButton9).addGap(0, 0, 0).addComponent(jButton10).addGap(0, 0, 0).
                addComponent(jButton11).addGap(0, 0, 0).addComponent(jButton12).addGap(0, 0, 0).
                addComponent(jButton13).addContainerGap()))));
        // Vertically, the control row sits above the tabbed pane. Buttons 3 to 11 can stretch to
        // the row height, and the tabbed pane starts at a default of 198 pixels and may grow.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel1Layout.createSequentialGroup().
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jComboBox1,-2, -1, -2).
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addComponent(jFormattedTextField1, -2, -1, -2).addComponent(jFormattedTextField2, -2, -1, -2)).
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(jButton5,-1, -1, 32767).addComponent(jButton6,-1, -1, 32767).
                addComponent(jButton7,-1, -1, 32767).addComponent(jButton8,-1, -1, 32767).
                addComponent(jButton9,-1, -1, 32767).addComponent(jButton10,-1, -1, 32767).
                addComponent(jButton11,-1, -1, 32767).addComponent(jButton12,-1, -1, 32767).
                addComponent(jButton13,-1, -1, 32767)).
                addComponent(jButton4,-1, -1, 32767).
                addComponent(jButton3)))
        .addGap(0, 0, 0).addComponent(jTabbedPane1,-1, 198, 32767).addGap(0, 0, 0))
        );
        add(jPanel1);
    }

    /**
     * Replaces the typed text with KontrolaDatuma.getDatum() formatted by SDF, so the field always
     * ends up in dd.MM.yy form after focus leaves it.
     */
    private void jFormattedTextField1LostFocus(FocusEvent evt)
    {
        String novidat = SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
    }

    /**
     * Sets the field's value to the Date from KontrolaDatuma, letting the formatter render it
     * through the mask.
     */
    private void jFormatedTextField1actionPerformed(ActionEvent evt)
    {
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
    }

    /**
     * Each button handler follows this pattern. It starts a new thread, opens a progress handle,
     * shows a status line, runs one napuniTabela method, then finishes the handle. The panel is
     * not blocked while the query runs, and two clicks start two independent threads.
     */
    private void jButton3ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluKontrola();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same thread and progress pattern as the first handler, running the unposted documents check
     * for tab 2.
     */
    private void jButton4ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluNijeKnjizeno();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, running the turnover versus open items check that fills tab 3.
     */
    private void jButton5ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluKontrolaOtSt();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, running the posting date interval check that fills tab 4.
     */
    private void jButton6ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluKontrolaDatuma();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, running the document type versus account check that fills tab 5.
     */
    private void jButton7ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluKontrolaVdKontoDatum();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, running the general ledger account link check that fills tab 6.
     */
    private void jButton8ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluVezaKonta();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern, running the chart of accounts link check that fills tab 7 at index 6.
     */
    private void jButton9ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluVezaKontaKp();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

     /**
      * Same pattern, but the method it runs writes into index 6 and renames that tab.
      */
     private void jButton10ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluKnjiziPoPdv();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    private void jButton11ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // From here on the handlers use createSystemHandle instead of createHandle. The
                // start, status and finish sequence is otherwise the same.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluNemaUPoPdv();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }
    
    /**
     * Same pattern with a system handle, running the indirect cost account list into index 6.
     */
    private void jButton12ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluImaIndirektniTrosak();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern with a system handle, running the account indicator list into index 6.
     */
    private void jButton13ActionPerformed(ActionEvent evt)
    {
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p  = ProgressHandleFactory.createSystemHandle("Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                    napuniTabeluIndikatoriKonta();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Lists ledger rows posted to accounts with analitika not 0 whose partneri_id is null or 0,
     * joined to subject, document type and document. The subject and date fields are read into
     * shared state, but this query filters on neither.
     */
    public void napuniTabeluKontrola()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // The tab's component is cleared and then replaced by PostaviTimer's message while the
        // timer runs. The message stays until the finished table replaces it at the end of the
        // method.
        jTabbedPane1.setComponentAt(0, null);
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setTitleAt(0, "1.Konrola id Partnera");
        jTabbedPane1.setSelectedIndex(0);
        // Fails with IndexOutOfBoundsException if the combo box is empty, because getSelectedIndex
        // then returns -1.
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT knjige_glavna.vrstadokumenta_id as \"VD\","
                +"vrstadokumenta.naziv                   as \"Naziv\","
                +"dokumenta.broj                         as \"Broj\","
                +"dokumenta.datum                        as \"Datum\","
                +"knjige_glavna.konto_id                 as \"Konto\","
                +"subjekti.kratak_naziv                  as \"Subjekt\","
                +"knjige_glavna.partneri_id              as \"IdPartner\","
                +"knjige_glavna.duguje                   as \"Duguje\","
                +"knjige_glavna.potrazuje                as \"Potražuje\" "
                +"FROM knjige_glavna, "
                +"kontni_plan, "
                +"vrstadokumenta, "
                +"subjekti, "
                +"dokumenta "
                +"WHERE subjekti.subjekti_id            = knjige_glavna.subjekti_id AND "
                +"kontni_plan.konto_id              = knjige_glavna.konto_id AND "
                +"knjige_glavna.vrstadokumenta_id   = vrstadokumenta.vrstadokumenta_id AND "
                +"knjige_glavna.dokumenta_id        = dokumenta.dokumenta_id AND "
                +"kontni_plan.analitika <> 0 AND "
                +"(knjige_glavna.partneri_id is null or  knjige_glavna.partneri_id = 0) "
                +"ORDER BY knjige_glavna.vrstadokumenta_id, dokumenta.broj, dokumenta.datum";
        zaglavlje = "Kontrola analitika "+jComboBox1.getSelectedItem()+""
                + "\nDa li konta za koja se vodi analitika partnera imaju"
                + "\nunešenu šifru partnera";

        // One flag per selected column, nine in all. Indexes 7 and 8 are the Duguje and Potražuje
        // columns. IzvestajiTabela receives this array together with the empty razlika strings,
        // one for each column.
        Boolean[] zbir = new Boolean[9];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;
              zbir[7] = true;
              zbir[8] = true;

        String[] razlika = new String[9];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {" "};
        String jasperFile = "report/templates/finansije/KontrolaAnalitikeJTable.jrxml";
        String xslFile = "xsl/KontrolaAnačitikeJTable.xls";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        // IzvestajiTabela gets the query, the header, this class and this panel, the column arrays
        // and the paths to the report and spreadsheet templates. The finished component then
        // replaces the waiting message in tab 0.
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(0,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Lists documents with knjizen = 0 dated within the two entered dates, with subject and the
     * optional object. The left outer join keeps documents whose objekti_id matches no object,
     * with empty Objekt columns.
     */
    public void napuniTabeluNijeKnjizeno()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, null);
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setTitleAt(1, "2.Neknjižena dokumenta");
        jTabbedPane1.setSelectedIndex(1);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT dokumenta.dokumenta_id       as \"ID\","
                + "subjekti.subjekti_sifra      as \"Subjekt\","
                + "subjekti.kratak_naziv        as \"NazivSubj\","
                + "a.objekti_sifra              as \"Objekt\","
                + "a.naziv                      as \"NazivObj\","
                + "dokumenta.vrstadokumenta_id  as \"VD\","
                + "vrstadokumenta.naziv         as \"Naziv\","
                + "dokumenta.broj               as \"Broj\","
                + "dokumenta.datum              as \"Datum\" "
                + "FROM vrstadokumenta,  "
                + "subjekti, "
                + "dokumenta "
                + "LEFT OUTER JOIN  "
                + "(SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv "
                + "FROM objekti) a ON dokumenta.objekti_id = a.objekti_id "
                + "WHERE subjekti.subjekti_id        = dokumenta.subjekti_id AND "
                + "dokumenta.vrstadokumenta_id   = vrstadokumenta.vrstadokumenta_id AND "
                + "dokumenta.knjizen = 0 AND "
                + "dokumenta.datum BETWEEN '"+pocetniDatum+"' AND '"+krajnjiDatum+"' "
                +"ORDER BY dokumenta.vrstadokumenta_id, a.objekti_sifra, dokumenta.broj, dokumenta.datum";

        zaglavlje = "Neknjizena dokumenta "+jComboBox1.getSelectedItem()+""
                + "\nPregled dokumenata koja nisu knjižena";

        // All nine flags are false, so no column is marked for this table.
        Boolean[] zbir = new Boolean[9];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;

        String[] razlika = new String[9];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {" "};
        String jasperFile = "report/templates/finansije/NeknjizenoJTable.jrxml";
        String xslFile = "xsl/NeknjizenoJTable.xls";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(1,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Compares, per account and partner, the ledger turnover with the remaining open items, for
     * accounts with prenosi_se = 1 and the selected subject only. Only pairs where the two differ
     * are listed.
     */
    public void napuniTabeluKontrolaOtSt()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(2, null);
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "3.Promet-otvorene stavke");
        jTabbedPane1.setSelectedIndex(2);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT c.konto_id         as \"Konto\", "
+"c.partneri_id            as \"Id\", "
+"partneri.partneri_sifra  as \"Sifra\", "
+"partneri.kratak_naziv    as \"Naziv\", "
+"partneri.mesto           as \"Mesto\", "
+"c.promet                 as \"Promet\", "
+"c.otstav                 as \"Otvorene stavke\", "
+"c.razlika                as \"Razlika\" "
+"FROM "
+"( "
   +"SELECT a.konto_id, a.partneri_id, a.promet, b.otstav, a.promet-b.otstav as razlika "
+"FROM "
+"( "
+"SELECT knjige_glavna.konto_id, "
 +"knjige_glavna.partneri_id, "
 +"sum(knjige_glavna.duguje-knjige_glavna.potrazuje) as promet "
+"FROM knjige_glavna, kontni_plan "
+"WHERE knjige_glavna.konto_id = kontni_plan.konto_id "
  +"AND kontni_plan.prenosi_se = 1 "
  +"AND knjige_glavna.subjekti_id = "+subjektId+" "
+"GROUP BY knjige_glavna.konto_id, knjige_glavna.partneri_id "
+")a LEFT OUTER JOIN "
+"(SELECT knjige_glavna.konto_id, "
 +"knjige_glavna.partneri_id, "
 +"sum(case when knjige_glavna.duguje <> 0 then knjige_glavna.ostatak else -knjige_glavna.ostatak end ) as otstav "
  +"from knjige_glavna, kontni_plan "
  +"where knjige_glavna.konto_id = kontni_plan.konto_id "
  +"AND kontni_plan.prenosi_se = 1 "
  +"AND knjige_glavna.subjekti_id = "+subjektId+" "
 +"GROUP BY knjige_glavna.konto_id, knjige_glavna.partneri_id) b ON "
 +"(a.konto_id = b.konto_id AND a.partneri_id = b.partneri_id) "
+")c, "
+"partneri "
+"WHERE partneri.partneri_id = c.partneri_id "
+"AND c.razlika <> 0 "
+"order by c.konto_id, partneri.kratak_naziv";

        // Prints the full query text to standard output each time this check runs.
        System.out.println(query);
        zaglavlje = "Kontrola Otvorenih Stavki: "+jComboBox1.getSelectedItem()+""
                + "\nPregled razlike prometa i otvorenih stavki partnera\n (greške pri zatvaranju otvorenih stavki)";

        // Eight flags for the eight columns; indexes 4 to 7 cover Mesto, Promet, Otvorene stavke
        // and Razlika.
        Boolean[] zbir = new Boolean[8];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;
              zbir[4] = true;
              zbir[5] = true;
              zbir[6] = true;
              zbir[7] = true;


        String[] razlika = new String[8];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        // Column index 1 is the Id column holding partneri_id. It is passed with the class name
        // api.PartnerDetalj to IzvestajiTabela, which also holds this panel and so can reach
        // setPrimKey.
        int[]pozicijaPkey = {1};
        String[]klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/finansije/KontrolaOtstJTable.jrxml";
        String xslFile = "xsl/KontrolaOtstJTable.xls";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(2,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Lists ledger lines whose posting date lies strictly after the end date or strictly before
     * the start date, with no subject filter. A line dated exactly on either boundary is not
     * listed.
     */
    public void napuniTabeluKontrolaDatuma()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(3, null);
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setTitleAt(3, "4.Datum knjiženja");
        jTabbedPane1.setSelectedIndex(3);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT dokumenta.broj              as \"Broj dokumenta\","
                + "knjige_glavna.vrstadokumenta_id    as \"VD\","
                + "knjige_glavna.datumknjizenja       as \"Datum knjizenja\","
                + "knjige_glavna.konto_id             as \"Konto\","
                + "knjige_glavna.duguje               as \"Duguje\","
                + "knjige_glavna.potrazuje            as \"Potrazuje\" "
                + "FROM knjige_glavna, "
                + "dokumenta "
                + "WHERE knjige_glavna.dokumenta_id = dokumenta.dokumenta_id "
                + "AND (knjige_glavna.datumknjizenja > '"+krajnjiDatum+"' "
                + "OR knjige_glavna.datumknjizenja < '"+pocetniDatum+"')";

        zaglavlje = "Kontrola Datuma knjizenja: "+jComboBox1.getSelectedItem()+"";
        // Six flags; indexes 3 to 5 are Konto, Duguje and Potrazuje.
        Boolean[] zbir = new Boolean[6];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;
              zbir[3] = true;
              zbir[4] = true;
              zbir[5] = true;


        String[] razlika = new String[6];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {1};
        String[]klasaDetalj = {""};
        // Uses the same jrxml path as the open items check, while the spreadsheet path is its own.
        String jasperFile = "report/templates/finansije/KontrolaOtstJTable.jrxml";
        String xslFile = "xsl/KontrolaDatumaJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(3,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Reads rows from the database function knjizenje_vd_konto, called with the subject id as an
     * unquoted number and both date texts quoted. Results are ordered by document type and then
     * account.
     */
    public void napuniTabeluKontrolaVdKontoDatum()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(4, null);
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setTitleAt(4, "5.Vrsta dokumenta-konto");
        jTabbedPane1.setSelectedIndex(4);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT o_vrstadokumenta_id     as \"VD\","
                + "o_naziv_dokumenta              as \"NazivVD\","
                + "o_duguje_vp                    as \"DugujeVD\","
                + "o_potrazuje_vp                 as \"PotrazujeVD\","
                + "o_saldo_vp                     as \"SaldoVD\","
                + "o_konto_id                     as \"KontoVD\","
                + "o_naziv_konta                  as \"NazivKonta\","
                + "o_duguje_kont                  as \"DugujeKont\","
                + "o_potrazuje_kont               as \"PotrazujeKont\","
                + "o_saldo_kont                   as \"SaldoKont\" "
                + "FROM knjizenje_vd_konto("+subjektId+",'"+pocetniDatum+"','"+krajnjiDatum+"') "
                + "ORDER BY o_vrstadokumenta_id, o_konto_id";

        zaglavlje = "Kontrola Datuma knjizenja: "+jComboBox1.getSelectedItem()+"";
        // Ten flags. All are true except index 0 (VD) and index 5 (KontoVD), the two id columns.
        Boolean[] zbir = new Boolean[10];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;
              zbir[1] = true;
              zbir[2] = true;
              zbir[3] = true;
              zbir[4] = true;
              zbir[6] = true;
              zbir[7] = true;
              zbir[8] = true;
              zbir[9] = true;


        String[] razlika = new String[10];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/KontrolaVdKontoJTable.jrxml";
        String xslFile = "xsl/KontrolaVdKontoJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(4,iztTabela);
        pst.zaustaviTimer();
    }
    
    /**
     * Lists each distinct ledger account that vrati_stari_konto maps to itself, together with
     * vrati_novi_konto's result and the account name. Two identical query strings are built, and
     * upit is the one passed on.
     */
    public void napuniTabeluVezaKonta()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(5, null);
        jTabbedPane1.setComponentAt(5, pst.getPoruka());
        jTabbedPane1.setTitleAt(5, "6.Veza izmena konta Gk");
        jTabbedPane1.setSelectedIndex(5);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT a.konto_id as \"StariKonto\","
                + "vrati_novi_konto(a.konto_id) as \"NoviKonto\","
                + "kontni_plan.naziv as \"NazivKonta\" "
                + "FROM (SELECT DISTINCT  knjige_glavna.konto_id "
                + "FROM knjige_glavna "
                + "WHERE knjige_glavna.konto_id = vrati_stari_konto(knjige_glavna.konto_id) ) a, "
                + "kontni_plan "
                + "WHERE a.konto_id = kontni_plan.konto_id "
                + "ORDER BY a.konto_id";

        zaglavlje = "Kontrola Veze konta Glavna knjiga: "+jComboBox1.getSelectedItem()+"";
        // Five flags, all false, for a three-column result, so no column is marked; razlika holds
        // ten empty strings.
        Boolean[] zbir = new Boolean[5];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[10];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/KontrolaVezeKontaJTable.jrxml";
        String xslFile = "xsl/KontrolaVezeKontaJTable.xls";

        String upit = "SELECT a.konto_id as \"StariKonto\","
                + "vrati_novi_konto(a.konto_id) as \"NoviKonto\","
                + "kontni_plan.naziv as \"NazivKonta\" "
                + "FROM (SELECT DISTINCT  knjige_glavna.konto_id "
                + "FROM knjige_glavna "
                + "WHERE knjige_glavna.konto_id = vrati_stari_konto(knjige_glavna.konto_id) ) a, "
                + "kontni_plan "
                + "WHERE a.konto_id = kontni_plan.konto_id "
                + "ORDER BY a.konto_id";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(upit,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(5,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Same link check as the previous method, but over every account in kontni_plan instead of
     * only distinct accounts used in the ledger. The result is written to index 6, the seventh
     * tab.
     */
    public void napuniTabeluVezaKontaKp()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(6, null);
        jTabbedPane1.setComponentAt(6, pst.getPoruka());
        jTabbedPane1.setTitleAt(6, "7.Veza izmena konta Kp");
        jTabbedPane1.setSelectedIndex(6);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT a.konto_id as \"StariKonto\","
                + "vrati_novi_konto(a.konto_id) as \"NoviKonto\","
                + "kontni_plan.naziv as \"NazivKonta\" "
                + "FROM (SELECT  kontni_plan.konto_id "
                + "FROM kontni_plan "
                + "WHERE kontni_plan.konto_id = vrati_stari_konto(kontni_plan.konto_id) ) a, "
                + "kontni_plan "
                + "WHERE a.konto_id = kontni_plan.konto_id "
                + "ORDER BY a.konto_id";

        zaglavlje = "Kontrola Veze konta Kontni plan: "+jComboBox1.getSelectedItem()+"";
        Boolean[] zbir = new Boolean[5];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[10];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/KontrolaVezeKontaJTable.jrxml";
        String xslFile = "xsl/KontrolaVezeKontaJTable.xls";

        String upit ="SELECT a.konto_id as \"StariKonto\","
                + "vrati_novi_konto(a.konto_id) as \"NoviKonto\","
                + "kontni_plan.naziv as \"NazivKonta\" "
                + "FROM (SELECT  kontni_plan.konto_id "
                + "FROM kontni_plan "
                + "WHERE kontni_plan.konto_id = vrati_stari_konto(kontni_plan.konto_id) ) a, "
                + "kontni_plan "
                + "WHERE a.konto_id = kontni_plan.konto_id "
                + "ORDER BY a.konto_id";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(upit,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(6,iztTabela);
        pst.zaustaviTimer();
    }

    /**
     * Reads rows from the function pregled_tip_ulazi_popdv, given only the two date texts, so the
     * selected subject appears only in the header. Index 6 is reused and retitled, replacing
     * whatever the seventh tab showed.
     */
    public void napuniTabeluKnjiziPoPdv()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(6, null);
        jTabbedPane1.setComponentAt(6, pst.getPoruka());
        jTabbedPane1.setTitleAt(6, "8.Pregled za PoPdv");
        jTabbedPane1.setSelectedIndex(6);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT o_subjekti_sifra as \"SifSub\","
                + "o_kratak_naziv as \"NazSub\","
                + "o_objekti_sifra as \"SifObj\","
                + "o_naziv_objekta as \"NazObj\","
                + "o_vrstadokumenta_id as \"VD\","
                + "o_naziv_dokumenta as \"NazVD\","
                + "o_tip_dokumenta as \"TipD\","
                + "o_opis_tipa as \"Opis\" "
                + "FROM pregled_tip_ulazi_popdv('"+pocetniDatum+"','"+krajnjiDatum+"')";


        zaglavlje = "Pregled dokumenata POPDV: "+jComboBox1.getSelectedItem()+"";
        // Eight flags, all false, one for each of the eight selected columns.
        Boolean[] zbir = new Boolean[8];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[8];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/PregledDokumenataPoPdvJTable.jrxml";
        String xslFile = "xsl/PregledDokumenataPoPdvJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(6,iztTabela);
        pst.zaustaviTimer();
    }
    
    /**
     * Reads documents from pregled_tip_nisu_usli_popdv for the entered dates into index 6. It sets
     * the same tab title as the method above, so the title alone does not tell which of the two
     * ran.
     */
    public void napuniTabeluNemaUPoPdv()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(6, null);
        jTabbedPane1.setComponentAt(6, pst.getPoruka());
        jTabbedPane1.setTitleAt(6, "8.Pregled za PoPdv");
        jTabbedPane1.setSelectedIndex(6);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT o_subjekti_sifra as \"SifSub\","
                + "o_kratak_naziv as \"NazSub\","
                + "o_objekti_sifra as \"SifObj\","
                + "o_naziv_objekta as \"NazObj\","
                + "o_vrstadokumenta_id as \"VD\","
                + "o_naziv_dokumenta as \"NazVD\","
                + "o_broj as \"Broj\","
                + "o_datum as \"Datum\" "
                + "FROM pregled_tip_nisu_usli_popdv('"+pocetniDatum+"','"+krajnjiDatum+"')";


        zaglavlje = "Pregled nisu u POPDV: "+jComboBox1.getSelectedItem()+"";
        Boolean[] zbir = new Boolean[8];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[8];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/PregledNisuUPoPdvJTable.jrxml";
        String xslFile = "xsl/PregledNisuUPoPdvJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(6,iztTabela);
        pst.zaustaviTimer();
    }
    
    /**
     * Lists every account with indirektni_trosak = 1, without any subject or date filter, into
     * index 6 with its own title.
     */
    public void napuniTabeluImaIndirektniTrosak()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(6, null);
        jTabbedPane1.setComponentAt(6, pst.getPoruka());
        jTabbedPane1.setTitleAt(6, "8.Pregled IndirTrosak");
        jTabbedPane1.setSelectedIndex(6);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT kontni_plan.konto_id as \"Konto\","
                + "kontni_plan.naziv as \"Naziv\","
                + "kontni_plan.indirektni_trosak as \"IndTro\" "
                + "FROM kontni_plan "
                + " WHERE kontni_plan.indirektni_trosak = 1 "
                + "ORDER BY kontni_plan.konto_id";


        zaglavlje = "Pregled Indirektni trosak: "+jComboBox1.getSelectedItem()+"";
        // Three flags, all false, one for each of Konto, Naziv and IndTro.
        Boolean[] zbir = new Boolean[3];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[3];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/PregledIndirektniTrosakJTable.jrxml";
        String xslFile = "xsl/PregledIndirektniTrosakJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(6,iztTabela);
        pst.zaustaviTimer();
    }
    
    /**
     * Lists every account in kontni_plan with its 23 indicator columns, giving 25 columns with
     * Konto and Naziv. It is written into index 6.
     */
    public void napuniTabeluIndikatoriKonta()
    {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(6, null);
        jTabbedPane1.setComponentAt(6, pst.getPoruka());
        jTabbedPane1.setTitleAt(6, "8.Pregled Indikatora");
        jTabbedPane1.setSelectedIndex(6);
        subjektId = idSubjekt.get(jComboBox1.getSelectedIndex());
        pocetniDatum = jFormattedTextField1.getText();
        krajnjiDatum = jFormattedTextField2.getText();
        String query = "SELECT kontni_plan.konto_id as \"Konto\","
                + "kontni_plan.naziv as \"Naziv\","
                + "kontni_plan.analitika as \"Anal\","
                + "kontni_plan.ios as \"Ios\","
                + "kontni_plan.profitnicentar as \"PC\","
                + "kontni_plan.objekat as \"Obj\","
                + "kontni_plan.troskovnomesto as \"Trm\","
                + "kontni_plan.indirektni_trosak as \"IndTr\","
                + "kontni_plan.devizno as \"Dev\","
                + "kontni_plan.pdv as \"Pdv\","
                + "kontni_plan.ispravka as \"Ispr\","
                + "kontni_plan.prenosi_se as \"Pren\","
                + "kontni_plan.kontrola_pdv as \"KPdv\","
                + "kontni_plan.blagajna as \"Blag\","
                + "kontni_plan.razlika_uceni as \"Ruc\","
                + "kontni_plan.planske_cene as \"Plce\","
                + "kontni_plan.tekuci_kepu as \"TKep\","
                + "kontni_plan.promet_partnera as \"PPart\","
                + "kontni_plan.otkup_poljop as \"OPop\","
                + "kontni_plan.provizija as \"Prov\","
                + "kontni_plan.tekuci_racun as \"Trac\","
                + "kontni_plan.likvidnost as \"Likv\","
                + "kontni_plan.kompenzacija as \"Komp\","
                + "kontni_plan.indirektni_trosak_analiza as \"IndA\","
                + "kontni_plan.tokovi_gotovine as \"Tg\" "
                + "FROM kontni_plan "
                + " ORDER BY kontni_plan.konto_id";


        zaglavlje = "Pregled Indirektora: "+jComboBox1.getSelectedItem()+"";
        // 25 flags and 25 empty razlika strings, one per selected column, with none marked.
        Boolean[] zbir = new Boolean[25];
              for(int i = 0;i<zbir.length;i++)
                   zbir[i]=false;


        String[] razlika = new String[25];
              for(int i = 0;i<razlika.length;i++)
                  razlika[i]="";
        int[]pozicijaPkey = {99};
        String[]klasaDetalj = {""};
        String jasperFile = "report/templates/finansije/PregledIndikatoraJTable.jrxml";
        String xslFile = "xsl/PregledIndikatoraJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query,zaglavlje,KontrolaNalog.class,this,zbir,razlika,
                pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(6,iztTabela);
        pst.zaustaviTimer();
    }
    

    /**
     * Rebuilds the combo box and idSubjekt together from the subjects that
     * izaberi_subjekt_referent returns for the current user, limited to ids that
     * get_uniq_subjekt_knjige_glavna returns. Clearing both first keeps their indexes paired after
     * a reload.
     */
    public void napuniSubjekte()
    {
        selectujSubjekt = 0;
        jComboBox1.removeAllItems();
        idSubjekt.clear();
        String upit = "SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto "
                + "FROM izaberi_subjekt_referent( '"+Konekcija.uzmiKorisnika()
                + "') WHERE subjekti_id IN  "
                + "(SELECT * FROM  get_uniq_subjekt_knjige_glavna()) "
                + "ORDER BY subjekti_sifra";
        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while(rest.next()){
                // The id is added before its label, one pair per row, so index i in idSubjekt
                // always matches item i in the combo box.
                idSubjekt.add(rest.getInt("subjekti_id"));
                // Each label reads as code-name-place, with subjekti_sifra read through getInt.
                String nazivSub = rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv")+"-"+rest.getString("mesto");
                jComboBox1.addItem(nazivSub);
            }
        } catch (SQLException ex) {
            // A failed query is only logged. Whatever rows were read before the failure stay in
            // both lists, and with none the checks cannot look up a subject.
            Logger.getLogger(KontrolaNalog.class.getName()).
                    log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Stores the given key in primKeyDetalj, replacing any earlier value. It is public, and this
     * panel is passed to every IzvestajiTabela it creates.
     */
    public void setPrimKey(int primKey)
    {
        primKeyDetalj = primKey;
    }
    /*--- k r a j --------------------------------------------------------------*/
}
