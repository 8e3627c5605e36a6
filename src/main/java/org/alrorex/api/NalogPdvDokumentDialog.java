/*
 * Swing dialog (modal when the caller asks) that collects the settings for one posting: a supplier
 * account, an advance account and a second account from the chart of accounts, a deduction code
 * and a date. The constructor builds the controls, parses the passed date into datumOs, loads the
 * three account combo boxes from kontni_plan through Konekcija.uzmiKonekciju, fills the fixed
 * deduction list and shows the passed text. Pressing jButton1 copies each selection's id and label
 * into fields, sets potvrda to 1 and disposes; jButton2 sets potvrda to 0 and disposes. A caller
 * reads getPotvrda and the getters after the dialog has closed.
 */
package org.alrorex.api;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openswing.swing.client.DateControl;
import javax.swing.text.JTextComponent;

/**
 * Holds both the widgets and the values chosen in them; the chosen values are written only by
 * jButton1ActionPerformed, so every getter except getDatumOs returns null or 0 until that button
 * has been pressed.
 */
public final class NalogPdvDokumentDialog extends javax.swing.JDialog {
    /**
     * Each instance keeps its own id lists. Each fill method clears its list before reloading,
     * which keeps index i of a list matched to item i of its combo box.
     */
    private ArrayList<String> idKontoDobavljac = new ArrayList<>();
    /**
     * Filled by napuniKontoVisa with every konto_id in kontni_plan, without the analitika filter
     * used for the other two lists.
     */
    private ArrayList<String> idKontoVisa = new ArrayList<>();
    /**
     * This list is never cleared; each dialog appends its five codes 0..4 once, so the
     * selected index maps to the correct code.
     */
    private ArrayList<Integer> idOdbitakVisa = new ArrayList<>();
    /**
     * Filled by napuniKontoAvans in the same pass that adds each kontoAvans item.
     */
    private ArrayList<String> idKontoAvans = new ArrayList<>();
    /**
     * The izabran fields hold konto_id values read from the id lists; the naziv fields hold the
     * text shown in the combo box, such as "konto_id [naziv]" for accounts or "1-Odbija se" for
     * deduction code 1.
     */
    private String izabranKontoDobavljaca, izabranKontoVisa, nazivVd, nazivKontaDob,nazivKontaAvans,nazivKontaVisa, nazivOdbitakVisa, izabranKontoAvans;
    /**
     * Deduction code 0..4, read from idOdbitakVisa at the selected index.
     */
    private int izabranOdbitakVisa;
    /**
     * potvrda is 1 only after jButton1 closed the dialog, and 0 after jButton2 or closing the
     * window; prviPutDatum is 0 until the first key pressed after datumOs gains focus.
     */
    private int potvrda = 0, prviPutDatum = 0;
    private String strPrikazPodataka;
    /**
     * Expected as yyyy-MM-dd text and kept as received.
     */
    private String strDatumPrometa;
    /**
     * Created in initComponents, so it is null until the constructor has called that method.
     */
    private DateControl datumOs;
    
    
    /**
     * Creates new form NalogPdvDokumentDialog
     */
    public NalogPdvDokumentDialog(java.awt.Frame parent, boolean modal, String strDatumPrometa, String strPrikazPodataka) {
        super(parent, modal);
        // initComponents must run first: every combo box and datumOs is created there, and the
        // fill calls below would fail on null widgets without it.
        initComponents();
        this.setTitle("Formiranje Naloga Pdv");
        this.strPrikazPodataka = strPrikazPodataka;
        this.strDatumPrometa = strDatumPrometa;
        // SimpleDateFormat is lenient by default, so text with an out-of-range month or day rolls
        // over into a later date instead of throwing ParseException.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
        try {
        java.util.Date date = df.parse(strDatumPrometa);
        datumOs.setDate(date);
        } catch (ParseException ex) {
        // Only text that does not match yyyy-MM-dd at all lands here; the stack trace is printed,
        // datumOs keeps its initial value and construction continues.
        Exceptions.printStackTrace(ex);
    }
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
        // Each fill call runs one query; the supplier and advance lists also preselect a preset
        // account when it is present.
        this.napuniKontoDobavljac();
        this.napuniKontoVisa();
        this.napuniKontoAvans();
        this.odbitakVisa.removeAllItems();
        this.odbitakVisa.addItem("0-Ne odbija se");idOdbitakVisa.add(0);
        this.odbitakVisa.addItem("1-Odbija se");idOdbitakVisa.add(1);
        this.odbitakVisa.addItem("2-Razgraničen");idOdbitakVisa.add(2);
        this.odbitakVisa.addItem("3-Nije predmet");idOdbitakVisa.add(3);
        this.odbitakVisa.addItem("4-Uvoz 6.2.2, - 6.2.3");idOdbitakVisa.add(4);
        // Preselecting index 1 makes code 1 the default deduction.
        this.odbitakVisa.setSelectedIndex(1);
        // Shows the caller's text; the text area stays editable, but its contents are never read
        // back in this class.
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
   }

    
    /**
     * Builds the form on a GridBagLayout in jPanel1: date on row 4, text area on row 5, "Konto
     * Dobavljac" label and supplier combo on rows 6 and 7, "Konto Avans" label and advance combo
     * on rows 8 and 9, "Konto trosak" beside odbitakVisa on row 10, kontoVisa on row 11 and both
     * buttons on row 12.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        datumOs = new DateControl();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPrikazPodataka = new javax.swing.JTextArea();
        kontoDobavljac = new javax.swing.JComboBox<>();
        kontoVisa = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        odbitakVisa = new javax.swing.JComboBox<>();
        kontoAvans = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();

        // Closing through the window frame disposes without touching potvrda, so it stays 0 and
        // reads as cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jButton1.setText("<html><font color=blue>Novi dokument</html>");
        jButton1.setToolTipText("<html>Kreirate za svaki<br>\nračun novi nalog</html>");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints for each component keeps settings such as gridwidth or fill
        // from carrying over to the next one.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton2.setText("<html><font color=green>Ponšti knjiženje</html>");
        jButton2.setToolTipText("<html>Prekidate formiranje<br>\nnaloga</html>");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        datumOs.setTextAlignment(0);
        // The focus and key listeners together move the caret on the first keystroke and turn
        // Enter into a jump to jButton1.
        datumOs.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumOsFocusGained(evt);
            }
        });
        datumOs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumOsKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumOsKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(datumOs, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        // Spanning three columns with weight 1.0 in both directions lets the text area take all
        // extra space when the dialog grows; ipadx and ipady of 200 enlarge its minimum size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoDobavljac, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoVisa, gridBagConstraints);

        jLabel3.setText("Konto Avans");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel5.setText("Konto trosak");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        jPanel1.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(odbitakVisa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoAvans, gridBagConstraints);

        jLabel7.setText("Konto Dobavljac");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel7, gridBagConstraints);

        // GroupLayout only wraps jPanel1 with container gaps; 486 is its preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the dialog to the preferred sizes computed above.
        pack();
    }

    /**
     * The combo boxes are read back by index, which works because each fill method added list
     * entries and combo items in the same loop.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // A combo box that came back empty has selected index -1; the dialog then stays open
        // and nothing is captured.
        if (kontoDobavljac.getSelectedIndex() < 0 || kontoVisa.getSelectedIndex() < 0 || kontoAvans.getSelectedIndex() < 0)
            return;
        // Example: if kontoDobavljac shows its third item, index 2 reads the third konto_id loaded
        // by napuniKontoDobavljac.
        this.izabranKontoDobavljaca = idKontoDobavljac.get(kontoDobavljac.getSelectedIndex());
        this.nazivKontaDob = kontoDobavljac.getSelectedItem().toString();
        this.izabranKontoVisa = idKontoVisa.get(kontoVisa.getSelectedIndex());
        this.nazivKontaVisa = kontoVisa.getSelectedItem().toString();
        // No -1 check is needed here: the constructor adds five items and selects index 1, so
        // odbitakVisa has a selection whenever this runs.
        this.izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        this.nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        this.nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        this.izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        // Set before dispose, so a caller blocked in setVisible on a modal dialog sees 1 once it
        // resumes.
        potvrda=1;
        // Closes this dialog.
        this.dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Earlier captured fields are left as they are; only potvrda marks the result as
        // cancelled.
        potvrda=0;
        this.dispose();
    }

    private void datumOsFocusGained(java.awt.event.FocusEvent evt) {
        // Resetting on every focus gain makes the caret jump repeat each time the user returns to
        // the date field, not only the first time.
        prviPutDatum=0;
    }

    private void datumOsKeyPressed(java.awt.event.KeyEvent evt) {
        // on the first key after focus, jump to the start of the field before typing
        if(prviPutDatum==0){
            // The caret goes to the start before the key is handled, so the first character lands
            // there.
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPutDatum=1;
            
        }
    }

    private void datumOsKeyReleased(java.awt.event.KeyEvent evt) {
        // Enter only moves focus to jButton1; the user still confirms by pressing it.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){                
          jButton1.requestFocus();
        }
    }

    /**
     * Loads the accounts with analitika = 2 in konto_id order and preselects 4350; example: rows
     * 4330, 4350, 4360 give intSelIndex 1. If 4350 is missing, intSelIndex stays 0 and the first
     * row is selected.
     */
    public void napuniKontoDobavljac(){
        idKontoDobavljac.clear();
        kontoDobavljac.removeAllItems();
        // A connection is fetched on each fill call.
        Connection conn = Konekcija.uzmiKonekciju();
        String upit = new StringBuilder().append("SELECT kontni_plan.konto_id, kontni_plan.naziv FROM " +
                            "kontni_plan WHERE kontni_plan.analitika = 2 ORDER BY kontni_plan.konto_id").toString();
        String id_konto;
        try {
            ResultSet rest = conn.createStatement().executeQuery(upit);
            int intIndex = 0;
            int intSelIndex = 0;
            while(rest.next()){
                id_konto = rest.getString("konto_id");
                idKontoDobavljac.add(id_konto);
                // Each item reads as "konto_id [naziv]", for example "4350 [" followed by the
                // account name and "]".
                kontoDobavljac.addItem(rest.getString("konto_id")+" [".concat(rest.getString("naziv").concat("]")));
            // contentEquals needs an exact match; if the same konto_id came back twice, the later
            // row would be selected.
            if(rest.getString("konto_id").contentEquals("4350")){
                    intSelIndex = intIndex;
            }
            intIndex++;
        }
            kontoDobavljac.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvDokumentDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same query and filter as napuniKontoDobavljac, but it preselects 1520.
     */
    public void napuniKontoAvans(){
        idKontoAvans.clear();
        kontoAvans.removeAllItems();
        Connection conn = Konekcija.uzmiKonekciju();
        String upit = new StringBuilder().append("SELECT kontni_plan.konto_id, kontni_plan.naziv FROM " +
                            "kontni_plan WHERE kontni_plan.analitika = 2 ORDER BY kontni_plan.konto_id").toString();
        String id_konto;
        try {
            ResultSet rest = conn.createStatement().executeQuery(upit);
            int intIndex = 0;
            int intSelIndex = 0;
            while(rest.next()){
                id_konto = rest.getString("konto_id");
                idKontoAvans.add(id_konto);
                kontoAvans.addItem(rest.getString("konto_id")+" [".concat(rest.getString("naziv").concat("]")));
            if(rest.getString("konto_id").contentEquals("1520")){
                    intSelIndex = intIndex;
            }
            intIndex++;
        }
            kontoAvans.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvDokumentDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Lists the whole kontni_plan with no filter and no preselection; JComboBox selects the first
     * item added to an empty model, so index 0 is chosen whenever any row exists.
     */
    public void napuniKontoVisa(){
        idKontoVisa.clear();
        kontoVisa.removeAllItems();
        Connection conn = Konekcija.uzmiKonekciju();
        String upit = new StringBuilder().append("SELECT kontni_plan.konto_id, kontni_plan.naziv FROM " +
                            "kontni_plan ORDER BY kontni_plan.konto_id").toString();
        String id_konto;
        try {
            ResultSet rest = conn.createStatement().executeQuery(upit);
            while(rest.next()){
                id_konto = rest.getString("konto_id");
                idKontoVisa.add(id_konto);
                kontoVisa.addItem(rest.getString("konto_id")+" [".concat(rest.getString("naziv").concat("]")));
        }
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvDokumentDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private java.sql.Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
    return new java.sql.Date(today.getTime());
   }
    
    /**
     * These getters return null or 0 until jButton1 has captured the selections.
     */
    public String getKontoDobavljac(){return this.izabranKontoDobavljaca;}
    public String getNazivKontoDobavljac(){return this.nazivKontaDob;}
    public String getKontoAvans(){return this.izabranKontoAvans;}
    public String getNazivKontoAvans(){return this.nazivKontaAvans;}
    public String getKontoVisa(){return this.izabranKontoVisa;}
    public String getNazivKontoVisa(){return this.nazivKontaVisa;}
    public int getOdbitakVisa(){return this.izabranOdbitakVisa;}
    public String getNazivOdbitakVisa(){return this.nazivOdbitakVisa;}
    public int getPotvrda(){return this.potvrda;}
    /**
     * Reads the control directly, so it returns whatever date is in the field, even after jButton2
     * or when the passed date could not be parsed.
     */
    public java.util.Date getDatumOs(){return datumOs.getDate();}
       
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPrikazPodataka;
    /**
     * Raw combo boxes holding display strings; kontoAvans, kontoDobavljac and kontoVisa stay
     * index-aligned with their id lists.
     */
    private javax.swing.JComboBox kontoAvans;
    private javax.swing.JComboBox kontoDobavljac;
    private javax.swing.JComboBox kontoVisa;
    private javax.swing.JComboBox odbitakVisa;

}
