/*
 * Shows a dialog where the user picks the settings for a posting: document type, partner account,
 * advance account, object, PDV deduction and correction modes, debit or credit side, PDV choice, a
 * date and a description. The constructor builds the widgets and parses the passed date into the
 * date control. It then fills four combos from database queries and four from fixed lists. Each
 * combo has a parallel id list, so the item at combo position i has the id at list position i.
 * Confirm copies ids and labels into fields and disposes; the caller then reads getPotvrda and the
 * getters, whose captured values mean something only when getPotvrda returns 1.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.alrorex.api.Konekcija;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.TextControl;

/**
 * The caller constructs the dialog, shows it, and reads the outcome through the getters after it
 * closes.
 */
public final class ZaduzenjeOdobrenjeObjekatDialog extends javax.swing.JDialog {
    /**
     * Each list runs parallel to one combo: element i is the id for the combo item at index i,
     * which is how the confirm handler turns a selected index into an id. The database fill
     * methods clear their list before refilling, so the list and its combo stay the same length.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList();
    private ArrayList<String> idKontoDobavljac = new ArrayList();
    private ArrayList<String> idKontoVisa = new ArrayList();
    private ArrayList<Integer> idOdbitakVisa = new ArrayList();
    private ArrayList<Integer> idKorekcijaPdv = new ArrayList();
    private ArrayList<Integer> idDokument = new ArrayList();
    private ArrayList<String> idKontoAvans = new ArrayList();
    private ArrayList<Integer> idKupacDobavljac = new ArrayList();
    private ArrayList<Integer> idZaduzenjeOdobrenje = new ArrayList();
    private ArrayList<Integer> idDugujePotrazuje = new ArrayList();
    private ArrayList<Integer> idPoPdvIzbor = new ArrayList();
    private ArrayList<Integer> idObjekat = new ArrayList();

    /**
     * These hold the results copied from the combos on confirm: each izabran field holds an id and
     * each naziv field holds the label that was shown. Until a confirm runs they keep their
     * defaults, 0 for ints and null for strings.
     */
    private int izabranaVrstaDokumenta;
    private String  izabranKontoDobavljaca;
    private String izabranKontoVisa;
    private int izabranOdbitakVisa;
    private String izabranKontoAvans;
    private String nazivVd;
    private String nazivKontaDob;
    private String nazivKontaAvans;
    private String nazivKontaVisa;
    private String nazivOdbitakVisa;
    /**
     * Set to 1 by confirm and to 0 by cancel. Closing from the window frame only disposes the
     * dialog (DISPOSE_ON_CLOSE), so potvrda keeps its current value, which is 0 unless a confirm
     * ran.
     */
    private int potvrda = 0;
    /**
     * A value of 0 means the next key in the date control is the first since focus was gained. The
     * focus handler sets it back to 0 on every focus gain.
     */
    private int prviPutDatum = 0;
    private String strPrikazPodataka;
    private int idSubjeka;
    private String strDatumPrometa;
    private int izabranObjekat;
    private String nazivObjekta;
    private int intZaduzenjeOdobrenje;
    private int izabranaKorekcijaPdv;
    private String nazivKorekcijePdv;
    
    private int izabranKupacDobavljac;
    private String nazivKupacDobavljac;
    private int izabranDugujePotrazuje;
    private String nazivDugujePotrazuje;
    private int izabranPoPdvIzbor;
    private String nazivPoPdvIzbor;
    private DateControl datumOs;
    private JComboBox dugujePotrazuje;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaPrikazPodataka;
    private JComboBox kontoAvans;
    private JComboBox kontoDobavljac;
    private JComboBox korekcijaPdv;
    private JComboBox objekatCombo;
    private JComboBox odbitakVisa;
    private JComboBox poPdvIzbor;
    private TextControl textControlOpis;
    private JComboBox vrstadokumenta;

    /**
     * initComponents must run first because the fill methods and the fixed-list setup use the
     * combos it creates. idSubjeka is stored before napuniObjekat runs, so the object query
     * filters by the subject passed in.
     */
    public ZaduzenjeOdobrenjeObjekatDialog(Frame parent, boolean modal, int subjekt, String strDatumPrometa, String strPrikazPodataka, int intZaduzenjeOdobrenje) {
        super(parent, modal);
        initComponents();
        setTitle("Formiranje Naloga Pdv");
        this.strPrikazPodataka = strPrikazPodataka;
        this.idSubjeka = subjekt;
        this.strDatumPrometa = strDatumPrometa;
                
        // Expects strDatumPrometa in yyyy-MM-dd form. If parsing fails, the stack trace is
        // printed, the date control keeps its initial value and construction continues.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = df.parse(strDatumPrometa);
            datumOs.setDate(date);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
              
        napuniVrstuDokumenta();
        napuniKontoDobavljac();
        napuniKontoAvans();
        napuniObjekat();
        // In this fixed list the ids equal the combo positions 0, 1 and 2, so the index 1 selected
        // below confirms as id 1.
        odbitakVisa.removeAllItems();
        odbitakVisa.addItem("0-Ne odbija se");
        idOdbitakVisa.add(0);
        odbitakVisa.addItem("1-Odbija se");
        idOdbitakVisa.add(1);
        odbitakVisa.addItem("2-Razgrani\u010den");
        idOdbitakVisa.add(2);
        // Default je uvek 1
        odbitakVisa.setSelectedIndex(1);
        korekcijaPdv.removeAllItems();
        korekcijaPdv.addItem("0-Bez korekcije PDV_a");
        idKorekcijaPdv.add(0);
        korekcijaPdv.addItem("1-Sa Korekcijom PDV_a");
        idKorekcijaPdv.add(1);
        korekcijaPdv.addItem("2-Razgrani\u010den PDV");
        idKorekcijaPdv.add(2);
        // Default je uvek 1
        korekcijaPdv.setSelectedIndex(1);
        // Index 0 confirms as id 0 (duguje) and index 1 as id 1.
        dugujePotrazuje.removeAllItems();
        dugujePotrazuje.addItem("0-Duguje");
        idDugujePotrazuje.add(0);
        dugujePotrazuje.addItem("1-Potrazuje");
         idDugujePotrazuje.add(1);
        // Default je uvek 0
        dugujePotrazuje.setSelectedIndex(0);
         // Here the ids run one above the index: the default index 0 confirms as id 1, and index 2
         // ('3-Bez odbitka') confirms as id 3.
         poPdvIzbor.removeAllItems();
        poPdvIzbor.addItem("1-Po Pdv");
        idPoPdvIzbor.add(1);
        poPdvIzbor.addItem("2-Sa odbitkom");
        idPoPdvIzbor.add(2);
        poPdvIzbor.addItem("3-Bez odbitka");
        idPoPdvIzbor.add(3);
        poPdvIzbor.addItem("4-Carin. Zona");
        idPoPdvIzbor.add(4);
        poPdvIzbor.addItem("5-Por.Duznik");
        idPoPdvIzbor.add(5);
        poPdvIzbor.addItem("6-Carina");
        idPoPdvIzbor.add(6);
        poPdvIzbor.addItem("7-Bez nakn objekat");
        idPoPdvIzbor.add(7);
        poPdvIzbor.addItem("8-Bez nakn zemljiste");
        idPoPdvIzbor.add(8);
        // Default je uvek 0
        poPdvIzbor.setSelectedIndex(0);
        // The passed summary fills the text area; no getter reads edits made there.
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
    }

    /**
     * Creates the widgets, wires their listeners to the handler methods and places them on a
     * GridBagLayout panel in rows 0 to 14. Top to bottom the rows hold the type label and combo,
     * the deduction/correction pair, the side/PDV pair, the object, the date, the summary, the
     * partner account, the advance account, the description and the two buttons.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        vrstadokumenta = new JComboBox<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        datumOs = new DateControl();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextAreaPrikazPodataka = new JTextArea();
        kontoDobavljac = new JComboBox<>();
        jLabel3 = new JLabel();
        odbitakVisa = new JComboBox<>();
        jLabel6 = new JLabel();
        kontoAvans = new JComboBox<>();
        jLabel7 = new JLabel();
        korekcijaPdv = new JComboBox<>();
        dugujePotrazuje = new JComboBox<>();
        poPdvIzbor = new JComboBox<>();
        objekatCombo = new JComboBox<>();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        textControlOpis = new TextControl();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new GridBagLayout());

        vrstadokumenta.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                vrstadokumentaItemStateChanged(evt);
            }
        });
        vrstadokumenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vrstadokumentaActionPerformed(evt);
            }
        });
        // The same variable is given a fresh GridBagConstraints before each add, so settings such
        // as gridwidth or insets do not carry over from one component to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        // Despite its label, this button is the confirm action handled by jButton1ActionPerformed.
        jButton1.setText("<html><font color=blue>Novi dokument</html>");
        jButton1.setToolTipText("<html>Kreirate za svaki<br>\nra\u010dun novi nalog</html>");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        // This is the cancel action: jButton2ActionPerformed sets potvrda to 0 and closes the
        // dialog.
        jButton2.setText("<html><font color=green>Pon\u0161ti knji\u017eenje</html>");
        jButton2.setToolTipText("<html>Prekidate formiranje<br>\nnaloga</html>");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        datumOs.setTextAlignment(0);
        // Each focus gain resets the first-key flag, so the caret rule in datumOsKeyPressed
        // applies once per visit to the field.
        datumOs.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumOsFocusGained(evt);
            }
        });
        // keyPressed moves the caret before the key is handled, and keyReleased reacts to Enter;
        // both hand off to the handlers below.
        datumOs.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumOsKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumOsKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(datumOs, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx and ipady enlarge the summary area's size. Its weightx and weighty of 1.0 make it
        // the only cell that takes extra space when the dialog grows, because no other cell sets a
        // weight.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(kontoDobavljac, gridBagConstraints);

        // This label sits in row 10, directly above kontoAvans in row 11, while jLabel9 in row 8
        // sits above kontoDobavljac in row 9.
        jLabel3.setText("Konto naknadni popust");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(odbitakVisa, gridBagConstraints);

        jLabel6.setText("Objekat Odobrenje zaduzenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(kontoAvans, gridBagConstraints);

        jLabel7.setText("Opis dokumenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(korekcijaPdv, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(dugujePotrazuje, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(poPdvIzbor, gridBagConstraints);

        objekatCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                objekatComboItemStateChanged(evt);
            }
        });
        objekatCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                objekatComboActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(objekatCombo, gridBagConstraints);

        jLabel8.setText("Vrsta dokumenta Odobrenje zaduzenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Konto Partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(textControlOpis, gridBagConstraints);

        // The panel fills the content pane with standard container gaps on every side. Vertically
        // its preferred height is 463 pixels and it can stretch without limit.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack runs here, before the constructor fills any combo, so the size is computed from the
        // still-empty widgets.
        pack();
    }

    /**
     * Confirm action. It copies the id and the label of every combo into fields, so the getters
     * still work after dispose. Every combo must have a selection here; with an empty combo the
     * dialog stays open.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Only the four database-filled combos are checked here. The constructor gives each fixed
        // combo a default selection, so those always have one.
        if (vrstadokumenta.getSelectedIndex() < 0 || kontoDobavljac.getSelectedIndex() < 0 || kontoAvans.getSelectedIndex() < 0 || objekatCombo.getSelectedIndex() < 0)
            return;
        // The selected index picks the matching id from the parallel list: for example, index 2 in
        // vrstadokumenta returns idVrstaDokumenta.get(2), the third row's vrstadokumenta_id.
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        // Labels come from the selected item's toString, which is the 'id [naziv]' text built by
        // the fill methods.
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranKontoDobavljaca = idKontoDobavljac.get(kontoDobavljac.getSelectedIndex());
        nazivKontaDob = kontoDobavljac.getSelectedItem().toString();
         izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
         izabranObjekat = idObjekat.get(objekatCombo.getSelectedIndex());
        nazivObjekta = objekatCombo.getSelectedItem().toString(); 
        izabranaKorekcijaPdv = idKorekcijaPdv.get(korekcijaPdv.getSelectedIndex());
        nazivKorekcijePdv = korekcijaPdv.getSelectedItem().toString();
        izabranDugujePotrazuje = idDugujePotrazuje.get(dugujePotrazuje.getSelectedIndex());
        nazivDugujePotrazuje = dugujePotrazuje.getSelectedItem().toString();
        izabranPoPdvIzbor = idPoPdvIzbor.get(poPdvIzbor.getSelectedIndex());
        nazivPoPdvIzbor = poPdvIzbor.getSelectedItem().toString();
        // Set only after every field above is assigned, so a value of 1 means those captures are
        // complete.
        potvrda = 1;
        // This call closes only this dialog.
        dispose();
    }

    /**
     * Only potvrda changes here, so callers must check getPotvrda before relying on the other
     * getters.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        potvrda = 0;
        dispose();
    }

    private void datumOsFocusGained(FocusEvent evt) {
        prviPutDatum = 0;
    }

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the flag then blocks this until focus returns.
     */
    private void datumOsKeyPressed(KeyEvent evt) {
        if (prviPutDatum == 0){
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPutDatum=1;
        }
    }

    /**
     * Enter only moves focus to the confirm button. It does not press the button, so the user
     * still has to activate it.
     */
    private void datumOsKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButton1.requestFocus();
        }
    }

    private void vrstadokumentaActionPerformed(ActionEvent evt) { 
    }

    private void vrstadokumentaItemStateChanged(ItemEvent evt) {
        if(evt.getStateChange() == ItemEvent.SELECTED) {
                Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable c = new Cancellable(){
                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                }
            };

            Thread t = new Thread(run);
            t.start();
        }
    }

    private void objekatComboItemStateChanged(ItemEvent evt) {
        // Za sada ne koristim
    }

    private void objekatComboActionPerformed(ActionEvent evt) {
    }

    /**
     * Loads document types whose tip_dokumenta is 35, in id order, labelling each as 'id [naziv]';
     * for example, id 7 named X shows '7 [X]'. No selection is set here, so the combo's own rule
     * of selecting the first added item leaves the first row selected.
     */
    public void napuniVrstuDokumenta(){
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        ResultSet rest;
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv" +
                " FROM vrstadokumenta" +
                " WHERE vrstadokumenta.tip_dokumenta = 35" +
                " ORDER BY vrstadokumenta.vrstadokumenta_id";
        try {
            // Each call takes a connection from Konekcija and creates a new statement. An
            // SQLException is logged at SEVERE, leaving the combo with whatever rows were added
            // before the failure.
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()){
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }

        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Loads accounts with analitika = 1 in id order and preselects the one whose konto_id is
     * exactly '2040'. For example, with rows 2020, 2040 and 2041 the loop leaves intSelIndex at 1;
     * if no row matches, index 0 is selected.
     */
    public void napuniKontoDobavljac(){
        idKontoDobavljac.clear();
        kontoDobavljac.removeAllItems();
        ResultSet rest;
        String upit = "";
        
           upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv" +
                " FROM kontni_plan" +
                " WHERE kontni_plan.analitika = 1" +
                " ORDER BY kontni_plan.konto_id";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // intIndex counts the rows read so far, so it equals the position the current row gets
            // in both kontoDobavljac and idKontoDobavljac.
            int intIndex = 0;
            int intSelIndex = 0;
            while (rest.next()){
                idKontoDobavljac.add(rest.getString("konto_id"));
                kontoDobavljac.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                // contentEquals compares the whole string, so '20400' or '204' does not match.
                if(rest.getString("konto_id").contentEquals("2040"))
                    intSelIndex = intIndex;
                intIndex++;
            }
            // Runs after the loop, so the selection is applied once, to the last matching row.
            kontoDobavljac.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Follows the same steps as napuniKontoDobavljac but reads every account, with no analitika
     * filter, and preselects konto_id '4300'. If konto_id values repeat, the last match wins; with
     * no match, index 0 stays selected.
     */
    public void napuniKontoAvans(){
        idKontoAvans.clear();
        kontoAvans.removeAllItems();
        ResultSet rest;
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv" +
                " FROM kontni_plan" +
                " ORDER BY kontni_plan.konto_id";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            int intIndex = 0;
            int intSelIndex = 0;
            while (rest.next()){
                idKontoAvans.add(rest.getString("konto_id"));
                kontoAvans.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                if(rest.getString("konto_id").contentEquals("4300"))
                    intSelIndex = intIndex;
                intIndex++;
            }
            kontoAvans.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the objects that belong to the profit centres of subject idSubjeka, ordered by
     * objekti_sifra. The combo shows the code but idObjekat stores objekti_id, so the confirm
     * handler returns the id, not the code. No selection is set, so the first added item stays
     * selected.
     */
    public void napuniObjekat(){
        idObjekat.clear();
        objekatCombo.removeAllItems();
        ResultSet rest;
        String upit = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv" +
                " FROM objekti, profitni_centri" +
                " WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id" +
                " AND profitni_centri.subjekti_id = " + idSubjeka +
                " ORDER BY objekti.objekti_sifra";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()){
                idObjekat.add(rest.getInt("objekti_id"));
                // objekti_sifra is read with getInt, so the label shows the code as an integer,
                // followed by the name in brackets.
                objekatCombo.addItem(rest.getInt("objekti_sifra") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private java.sql.Date getCurrentJavaSqlDate() {
      Date today = new Date();
      return new java.sql.Date(today.getTime());
    }
    
    /**
     * Each getter from here to getNazivKorekcijePdv returns a value captured by the confirm
     * handler. Before any confirm these return 0 or null.
     */
    public int getVd() {
        return izabranaVrstaDokumenta;
    }

    public String getNazivVd() {
        return nazivVd;
    }

    public String getKontoDobavljac() {
        return izabranKontoDobavljaca;
    }
    
    public String getNazivKontoDobavljac() {
        return nazivKontaDob;
    }

    public String getKontoAvans() {
        return izabranKontoAvans;
    }
    
    public String getNazivKontoAvans() {
        return nazivKontaAvans;
    }

    public String getKontoVisa() {
        return izabranKontoVisa;
    }

    public String getNazivKontoVisa() {
        return nazivKontaVisa;
    }

    public int getOdbitakVisa() {
        return izabranOdbitakVisa;
    }

    public String getNazivOdbitakVisa() {
        return nazivOdbitakVisa;
    }

    public int getObjekat() {
        return izabranObjekat;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }
    
    public int getDugujePotrazuje() {
        return izabranDugujePotrazuje;
    }

    public String getNazivDugujePotrazuje() {
        return nazivDugujePotrazuje;
    }
    
    public int getPoPdvIzbor() {
        return izabranPoPdvIzbor;
    }

    public String getNazivPoPdvIzbor() {
        return nazivPoPdvIzbor;
    }

    public int getKorekcijaPdv() {
        return izabranaKorekcijaPdv;
    }

    public String getNazivKorekcijePdv() {
        return nazivKorekcijePdv;
    }

    /**
     * Returns 1 after a confirm and 0 after a cancel; read this before the other getters.
     */
    public int getPotvrda() {
        return potvrda;
    }

    /**
     * Reads the date control directly rather than a captured field, so it returns the date shown
     * even after a cancel. The control object remains reachable after dispose.
     */
    public Date getDatumOs() {
        return datumOs.getDate();
    }

        /**
         * Also reads the text control directly, so it behaves like getDatumOs and returns the
         * current text even after a cancel.
         */
        public String getOpisDokumenta() {
        return textControlOpis.getText();
    }
}
