/*
 * Collects a set of choices for one subject id passed in: a document type, three konto_id values,
 * an odbitak code, an optional entry from the dokumenta list, a date and a text. It also reports
 * which button closed the dialog. The constructor builds the controls and fills each combo box,
 * from a database query or a fixed list, together with a parallel id list kept at matching
 * indexes. It then loads the subject's documents for the selected type, and changing the type
 * reloads them on a background thread. Selections are copied into fields only when jButton1 or
 * jButton3 is pressed, and the getters return them afterwards.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.event.ItemEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.alrorex.api.Konekcija;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import java.awt.event.KeyEvent;

 public final class NalogPdvSefSubjektDialog extends JDialog {

    // VARIABLES
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList();
    /**
     * Parallel to the kontoKupac and kontoVisa combo boxes: the konto_id at index i belongs to the
     * item at index i, which is why the button handlers look ids up with getSelectedIndex().
     */
    private ArrayList<String> idKontoKupac = new ArrayList();
    private ArrayList<String> idKontoVisa = new ArrayList();
    /**
     * idOdbitakVisa is never cleared; each dialog has its own list and adds 0..4 once, in the
     * same order as the combo items.
     */
    private ArrayList<Integer> idOdbitakVisa = new ArrayList();
    /**
     * Ids of the entries shown in dokumenta, at the same indexes. napuniNeknjizenaDokumenta
     * refills this list, and it can run on a background thread after a type change.
     */
    private ArrayList<Integer> idDokument = new ArrayList();
    /**
     * Parallel to kontoAvans in the same way: the konto_id at index i belongs to the combo item at
     * index i.
     */
    private ArrayList<String> idKontoAvans = new ArrayList();
    /**
     * The fields from here down to nazivOdbitakVisa are set only by the jButton1 and jButton3
     * handlers. Until one of them runs, the int fields stay 0 and the String fields stay null.
     */
    private int izabranaVrstaDokumenta;
    private String izabranKontoKupca;
    private String izabranKontoVisa;
    private int izabranOdbitakVisa;
    private String izabranKontoAvans;
    private String nazivVd;
    private String nazivKontaKupac;
    private String nazivKontaAvans;
    private String nazivKontaVisa;
    private String nazivOdbitakVisa;
    /**
     * Result code read through getPotvrda: 0 when the dialog was cancelled with jButton2 or closed
     * from the window frame, 1 after jButton1, and 2 after jButton3 with a document chosen.
     */
    private int potvrda = 0;
    /**
     * Holds 0 while the next key press in datumOs will be the first since it gained focus.
     * datumOsFocusGained resets it to 0 and datumOsKeyPressed sets it to 1.
     */
    private int prviPutDatum = 0;
    private String strPrikazPodataka;
    private int idSubjeka;
    /**
     * Id of the entry picked in dokumenta when a confirm button was pressed, or 0 when that list
     * was empty.
     */
    private int izabranaIdDokumenta;
    /**
     * Expected in yyyy-MM-dd form, the pattern the constructor parses.
     */
    private String strDatumPrometa;
    
    /** Creates new form NalogPdvSefSubjektDialog */
    public NalogPdvSefSubjektDialog(java.awt.Frame parent, boolean modal, 
            int subjekt, String strDatumPrometa, String strPrikazPodataka) {
        super(parent, modal);
        // initComponents must run before anything else here: the fill methods and the date setup
        // use the controls it creates, and the item listener it attaches to vrstadokumenta must
        // already be in place.
        initComponents();
        
        this.setTitle("Formiranje Naloga Pdv");
        this.strPrikazPodataka = strPrikazPodataka;
        this.idSubjeka = subjekt;
        this.strDatumPrometa = strDatumPrometa;
        
        // stavi datum prometa 
        java.util.Date date;
        // Parses strDatumPrometa with the yyyy-MM-dd pattern. If the text does not match, the
        // stack trace is printed and datumOs keeps whatever value it had after initComponents.
        java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
        try {
            date = df.parse(strDatumPrometa);
            this.datumOs.setDate(date);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
        
        
        // Document types are filled first. Adding the first type to the empty combo box selects it
        // and fires the item listener, which starts a background reload of dokumenta. The konto
        // lists follow, and napuniNeknjizenaDokumenta is called again directly at the end.
        napuniVrstuDokumenta();
        napuniKontoKupac();
        napuniKontoVisa(); 
        napuniKontoAvans();
        
        // The odbitak entries are fixed. Each label's leading digit equals the id added right
        // after it, so for this list the selected index and the stored id coincide: index 3 gives
        // id 3.
        odbitakVisa.removeAllItems();
        odbitakVisa.addItem("0-Ne odbija se");
        idOdbitakVisa.add(0);
        odbitakVisa.addItem("1-Odbija se");
        idOdbitakVisa.add(1);
        odbitakVisa.addItem("2-Razgraničen");
        idOdbitakVisa.add(2);
        odbitakVisa.addItem("3-Nije predmet");
        idOdbitakVisa.add(3);
        odbitakVisa.addItem("4-Uvoz 6.2.2, - 6.2.3");
        idOdbitakVisa.add(4);
        odbitakVisa.setSelectedIndex(1); // 1-Odbija se defaultno 
        // Needs vrstadokumenta to hold at least one entry, because the query uses the id at its
        // selected index. It fills dokumenta for this subject and that type.
        napuniNeknjizenaDokumenta();
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
//<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    vrstadokumenta = new javax.swing.JComboBox<String>();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    datumOs = new org.openswing.swing.client.DateControl();
    jLabel4 = new javax.swing.JLabel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextAreaPrikazPodataka = new javax.swing.JTextArea();
    kontoKupac = new javax.swing.JComboBox<String>();
    kontoVisa = new javax.swing.JComboBox<String>();
    jLabel3 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();
    odbitakVisa = new javax.swing.JComboBox<String>();
    dokumenta = new javax.swing.JComboBox<String>();
    jLabel6 = new javax.swing.JLabel();
    jButton3 = new javax.swing.JButton();
    kontoAvans = new javax.swing.JComboBox<String>();
    jLabel7 = new javax.swing.JLabel();
    opisTrosak = new org.openswing.swing.client.TextControl();
    jLabel8 = new javax.swing.JLabel();

    // Closing from the window frame disposes the dialog without touching potvrda, so getPotvrda
    // then returns 0, the same as a cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    // Grid rows from top to bottom: 0 label and 1 vrstadokumenta, 2 label and 3 dokumenta, 4 the
    // date, 5 the text area, 6 and 7 kontoKupac, 8 and 9 kontoAvans, 10 a label with odbitakVisa
    // in column 2, 11 kontoVisa, 12 opisTrosak, and 13 the buttons (jButton1 in column 0, jButton3
    // in 2, jButton2 in 3).
    jPanel1.setLayout(new java.awt.GridBagLayout());

    // Both listeners are attached before any item is added, so the constructor's fill already
    // triggers vrstadokumentaItemStateChanged.
    vrstadokumenta.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent evt) {
            vrstadokumentaItemStateChanged(evt);
        }
    });
    vrstadokumenta.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            vrstadokumentaActionPerformed(evt);
        }
    });
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(vrstadokumenta, gridBagConstraints);

    jButton1.setText("<html><font color=blue>Novi dokument</html>");
    jButton1.setToolTipText("<html>Kreirate za svaki<br>\nračun novi nalog</html>");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton1ActionPerformed(evt);
        }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.gridwidth = 2;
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
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.ipadx = 20;  
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel1.add(jButton2, gridBagConstraints);

    jLabel2.setText("Pregled neknjizenih");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    jPanel1.add(jLabel2, gridBagConstraints);

    datumOs.setTextAlignment(0);
    // The focus and key listeners work as a pair: gaining focus resets prviPutDatum, the first key
    // press moves the caret to 0, and releasing Enter moves focus to jButton1.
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
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 20;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(datumOs, gridBagConstraints);

    jLabel4.setText("Datum");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.ipadx = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
    jPanel1.add(jLabel4, gridBagConstraints);

    jTextAreaPrikazPodataka.setColumns(20);
    jTextAreaPrikazPodataka.setRows(5);
    jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 200;
    gridBagConstraints.ipady = 200;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    // This is the only component with non-zero weights, so the text area's scroll pane takes all
    // the extra space when the dialog is resized.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel1.add(jScrollPane1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(kontoKupac, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(kontoVisa, gridBagConstraints);

    jLabel3.setText("Konto Avans");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 3;
    jPanel1.add(jLabel3, gridBagConstraints);

    jLabel5.setText("Opis prihod");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 12;
    jPanel1.add(jLabel5, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(odbitakVisa, gridBagConstraints);

    dokumenta.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            dokumentaActionPerformed(evt);
        }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(dokumenta, gridBagConstraints);

    jLabel6.setText("Vrsta dokumenta za Nalog pdv");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    jPanel1.add(jLabel6, gridBagConstraints);

    jButton3.setText("<html><font color=red>Postojeći dokument</html>");
    jButton3.setToolTipText("<html>Kreirate knjiženje<br>\nračuna na odabrani<br>\nneknjiženi nalog</html>");
    jButton3.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton3ActionPerformed(evt);
        }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.ipadx = 20;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel1.add(jButton3, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(kontoAvans, gridBagConstraints);

    jLabel7.setText("Konto Kupac");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 3;
    jPanel1.add(jLabel7, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(opisTrosak, gridBagConstraints);

    jLabel8.setText("Konto prihod");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 2;
    jPanel1.add(jLabel8, gridBagConstraints);

    // A GroupLayout wraps jPanel1 with container gaps on every side. The panel stretches both
    // ways, with 508 as its preferred height.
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
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
            .addContainerGap())
    );

    pack();
}// </editor-fold>//GEN-END:initComponents

    /**
     * Confirms with a new document: copies each combo's id, taken from its parallel list by
     * selected index, and its label into the fields, then sets potvrda to 1 and closes. Every
     * combo except dokumenta must hold a selection here, because getSelectedItem().toString() is
     * called on it. jButton3ActionPerformed repeats these same reads, so a change to one must be
     * made in both.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranKontoKupca = idKontoKupac.get(kontoKupac.getSelectedIndex());
        nazivKontaKupac = kontoKupac.getSelectedItem().toString();
        izabranKontoVisa = idKontoVisa.get(kontoVisa.getSelectedIndex());
        nazivKontaVisa = kontoVisa.getSelectedItem().toString();
        izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        System.out.println(izabranOdbitakVisa); 
        // An empty dokumenta has a selected index of -1, so the item count is checked before the
        // list lookup, and id 0 is used instead.
        if (dokumenta.getItemCount() > 0) {
            izabranaIdDokumenta = idDokument.get(dokumenta.getSelectedIndex());
        } else {
            izabranaIdDokumenta = 0;
        }
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        potvrda = 1;
        dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Cancels by setting potvrda to 0 and closing. No selection is copied into the fields.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        potvrda = 0;
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Resets prviPutDatum so the next key press counts as the first one since focus arrived.
     */
    private void datumOsFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumOsFocusGained
        prviPutDatum = 0;
    }//GEN-LAST:event_datumOsFocusGained

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the flag then blocks this until focus returns.
     */
    private void datumOsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyPressed
        if (prviPutDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPutDatum = 1;
        }
    }//GEN-LAST:event_datumOsKeyPressed

    /**
     * Enter only moves focus to jButton1. It does not press the button, so confirming still takes
     * a separate action.
     */
    private void datumOsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) // enter
        {
            jButton1.requestFocus();
        }
    }//GEN-LAST:event_datumOsKeyReleased

    private void vrstadokumentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vrstadokumentaActionPerformed
    }//GEN-LAST:event_vrstadokumentaActionPerformed

    private void dokumentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dokumentaActionPerformed
        // Nista za sada
    }//GEN-LAST:event_dokumentaActionPerformed

    /**
     * When a new document type is selected, the unposted documents are reloaded on a new thread.
     * That thread touches Swing components and the dialog's id list outside the event dispatch
     * thread. The Cancellable created inside it is never used.
     */
    private void vrstadokumentaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_vrstadokumentaItemStateChanged
        // A selection change fires a DESELECTED event for the old item and a SELECTED event for
        // the new one. Only SELECTED leads to a reload, so each change starts exactly one thread.
        if (evt.getStateChange() == (ItemEvent.SELECTED))
        {
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    
                    Cancellable cancel = new Cancellable(){

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    napuniNeknjizenaDokumenta();
                }
            };
            // Each change starts its own thread. If two run together, the lock in
            // napuniNeknjizenaDokumenta makes them take turns, though in no fixed order, and each
            // refill reads whichever type is selected when it runs.
            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_vrstadokumentaItemStateChanged
    
    
    /**
     * Confirms with an existing document. It reads the same selections as jButton1ActionPerformed,
     * then closes with potvrda 2 only when the id taken from dokumenta is not 0. Otherwise it
     * shows a message and the dialog stays open, with the fields already overwritten.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranKontoKupca = idKontoKupac.get(kontoKupac.getSelectedIndex());
        nazivKontaKupac = kontoKupac.getSelectedItem().toString();
        izabranKontoVisa = idKontoVisa.get(kontoVisa.getSelectedIndex());
        nazivKontaVisa = kontoVisa.getSelectedItem().toString();
        izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        System.out.println(izabranOdbitakVisa); 
        if (dokumenta.getItemCount() > 0) {
            izabranaIdDokumenta = idDokument.get(dokumenta.getSelectedIndex());
        } else {
            izabranaIdDokumenta = 0;
        }
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        // Provera da li je dokument odabran
        if (izabranaIdDokumenta == 0)
        {
            String strPoruka = "<html>Morate odabrati<br>neknjiženi dokument</html>";
            javax.swing.JOptionPane.showMessageDialog(rootPane, strPoruka);
        }
        else
        {
            potvrda = 2;
            dispose();
        }
    }//GEN-LAST:event_jButton3ActionPerformed
    
    // Puni vrstu dokumenta za nalog za pdv
    private javax.swing.JComboBox dokumenta;
    
    /**
     * Loads the vrstadokumenta rows with tip_dokumenta = 22, ordered by id, into the combo and
     * into idVrstaDokumenta. Each label is the id followed by the name in brackets: id 5 named X
     * becomes "5 [X]".
     */
    public void napuniVrstuDokumenta() {
        String upit;
        ResultSet rest;
        
        this.idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        upit = "SELECT vrstadokumenta.vrstadokumenta_id, " +
                "vrstadokumenta.naziv " +
                "FROM vrstadokumenta " +
                "WHERE vrstadokumenta.tip_dokumenta = 22 " +
                "ORDER BY vrstadokumenta.vrstadokumenta_id";
        
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery("SELECT vrstadokumenta.vrstadokumenta_id, " +
                    "vrstadokumenta.naziv " +
                    "FROM vrstadokumenta " +
                    "WHERE vrstadokumenta.tip_dokumenta = 22 " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id");
            
            while (rest.next()) {
                // The id is stored before the combo item is added. Adding the first item selects
                // it and fires the item listener, whose refill reads idVrstaDokumenta at the
                // selected index.
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") 
                        + " [".concat(rest.getString("naziv").concat("]")));
             }
        } catch (SQLException ex) {
            // On an SQLException the error is only logged. The rows read so far stay in both
            // lists, still paired by index.
            Logger.getLogger(NalogPdvSefSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Fills kontoKupac and idKontoKupac with the kontni_plan rows that have analitika = 1, ordered
     * by konto_id, and preselects the row whose konto_id is "2040".
     */
    public void napuniKontoKupac() {
        String upit;
        ResultSet rest;
        int intIndex = 0, intSelIndex = 0;
        
        idKontoKupac.clear();
        kontoKupac.removeAllItems();
        upit = "SELECT kontni_plan.konto_id, " +
                "kontni_plan.naziv " +
                "FROM kontni_plan " +
                "WHERE kontni_plan.analitika = 1 " +
                "ORDER BY kontni_plan.konto_id";

        try {
            rest = Konekcija.uzmiKonekciju().createStatement().
                    executeQuery("SELECT kontni_plan.konto_id, " +
                    "kontni_plan.naziv " +
                    "FROM kontni_plan " +
                    "WHERE kontni_plan.analitika = 1 " +
                    "ORDER BY kontni_plan.konto_id");

            while (rest.next()) {
                idKontoKupac.add(rest.getString("konto_id"));
                kontoKupac.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                // intIndex counts rows as they are added. When konto_id equals "2040", its
                // position is kept, and if several rows matched, the last one would win. With rows
                // 1000, 2040 and 2100 the index is 1; with no match it stays 0, the first row.
                if (rest.getString("konto_id").contentEquals("2040")) {
                    intSelIndex = intIndex;
                }
                intIndex ++;
            }  
            kontoKupac.setSelectedIndex(intSelIndex);
            
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvSefSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }    
    }
    
    /**
     * Same query and pattern as napuniKontoKupac, but for kontoAvans and idKontoAvans,
     * preselecting the row whose konto_id is "4300".
     */
    public void napuniKontoAvans() {
        String upit;
        ResultSet rest;
        int intIndex = 0, intSelIndex = 0;
        
        idKontoAvans.clear();
        kontoAvans.removeAllItems();
        upit = "SELECT kontni_plan.konto_id, " +
                "kontni_plan.naziv " +
                "FROM kontni_plan " +
                "WHERE kontni_plan.analitika = 1 " +
                "ORDER BY kontni_plan.konto_id";

        try {
            rest = Konekcija.uzmiKonekciju().createStatement().
                    executeQuery("SELECT kontni_plan.konto_id, " +
                    "kontni_plan.naziv " +
                    "FROM kontni_plan " +
                    "WHERE kontni_plan.analitika = 1 " +
                    "ORDER BY kontni_plan.konto_id");

            while (rest.next()) {
                idKontoAvans.add(rest.getString("konto_id"));
                kontoAvans.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                if (rest.getString("konto_id").contentEquals("4300")) {
                    intSelIndex = intIndex;
                }
                intIndex ++;
            }  
            kontoAvans.setSelectedIndex(intSelIndex);
            
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvSefSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }    
    }
    
    /**
     * Fills kontoVisa and idKontoVisa from every kontni_plan row, with no analitika filter, and
     * preselects the first konto_id that starts with "60".
     */
    public void napuniKontoVisa() {
        String upit;
        ResultSet rest;
        int intIndex = 0, intSelIndex = 0, nasaoPrvi = 0;

        idKontoVisa.clear();
        kontoVisa.removeAllItems();
        upit = "SELECT kontni_plan.konto_id, " +
                "kontni_plan.naziv " +
                "FROM kontni_plan " +
                "ORDER BY kontni_plan.konto_id";

        try {
            rest = Konekcija.uzmiKonekciju().createStatement().
                    executeQuery("SELECT kontni_plan.konto_id, " +
                    "kontni_plan.naziv " +
                    "FROM kontni_plan " +
                    "ORDER BY kontni_plan.konto_id");

            while (rest.next()) {
                idKontoVisa.add(rest.getString("konto_id"));
                kontoVisa.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                // nasaoPrvi stops the search after the first match. With rows 5000, 6000 and 6010,
                // index 1 is selected and 6010 is ignored; with no match, index 0 stays selected.
                if (nasaoPrvi == 0 && rest.getString("konto_id").startsWith("60")) {
                    intSelIndex = intIndex;
                    nasaoPrvi = 1;
                }
                intIndex ++;
            }  
            kontoVisa.setSelectedIndex(intSelIndex);
            
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvSefSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }    
    }
    
    /**
     * Reloads dokumenta and idDokument with the documents that have knjizen = 0, belong to
     * idSubjeka and match the type selected in vrstadokumenta, ordered by datum then broj. It is
     * called from the constructor and from the background thread started on a type change.
     */
    public void napuniNeknjizenaDokumenta() {
        // The lock is the class object, so fills in every instance of this dialog take turns. The
        // clear and refill of one call therefore cannot interleave with another call's.
        synchronized (NalogPdvSefSubjektDialog.class) {
        String upit;
        ResultSet rest;
        
        // Both are cleared together so that the refill rebuilds the pairing from index 0.
        idDokument.clear();
        dokumenta.removeAllItems();
              
        upit = "SELECT dokumenta.dokumenta_id, dokumenta.vrstadokumenta_id, dokumenta.broj, " +
                "subjekti.subjekti_sifra, subjekti.kratak_naziv, " +
                "dokumenta.datum " +
                "FROM dokumenta, subjekti " +
                "WHERE dokumenta.subjekti_id = subjekti.subjekti_id " +
                "AND dokumenta.subjekti_id = " + idSubjeka + " " +
                "AND dokumenta.vrstadokumenta_id = " + idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex()) + " " +
                "AND dokumenta.knjizen = 0 " +
                "ORDER BY dokumenta.datum, dokumenta.broj";

        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            
            
            while (rest.next()) {
                idDokument.add(rest.getInt("dokumenta_id"));
                // Label shape: subjekti_sifra, then kratak_naziv in brackets, then broj, a dash
                // and datum. For example, code 12, name A and number 7 give "12 [A]7-" followed by
                // the datum text.
                dokumenta.addItem(rest.getInt("subjekti_sifra") + " [".concat(rest.getString("kratak_naziv").
                        concat("]")).concat(rest.getString("broj")).concat("-").concat(rest.getString("datum")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(NalogPdvSefSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }    
        }
    }
    
    /**
     * Returns the current moment as a java.sql.Date built from the millisecond time of a new
     * java.util.Date.
     */
    private java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    /**
     * Getters from here to getDokumentaId return what the last jButton1 or jButton3 press stored,
     * including a jButton3 press that was refused for lack of a document. Before any such press
     * they return 0 or null.
     */
    public int getVd(){
        return izabranaVrstaDokumenta;
    }
    
    public String getNazivVd(){
        return nazivVd;
    }
    
    public String getKontoKupac(){
        return izabranKontoKupca;
    }
    
    public String getNazivKontoKupac(){
        return nazivKontaKupac;
    }
    
    public String getKontoAvans(){
        return izabranKontoAvans;
    }
    
    public String getNazivKontoAvans(){
        return nazivKontaAvans;
    }
    
    public String getKontoVisa(){
        return izabranKontoVisa;
    }
    
    public String getNazivKontoVisa(){
        return nazivKontaVisa;
    }
    
    public int getOdbitakVisa(){
        return izabranOdbitakVisa; 
    }
    
    public String getNazivOdbitakVisa(){
        return nazivOdbitakVisa;
    }
    
    public int getDokumentaId() {
        return izabranaIdDokumenta;
    }
    
    /**
     * Unlike the getters above, this one and getDatumOs read the live controls, so they return
     * whatever the controls hold at the time of the call.
     */
    public String getOpisTrosak() {
        return opisTrosak.getText();
    }
    
    public int getPotvrda() {
        return potvrda;
    }
    
    public java.util.Date getDatumOs(){
        return datumOs.getDate();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.DateControl datumOs;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPrikazPodataka;
    private javax.swing.JComboBox kontoAvans;
    private javax.swing.JComboBox kontoKupac;
    private javax.swing.JComboBox kontoVisa;
    private javax.swing.JComboBox odbitakVisa;
    private org.openswing.swing.client.TextControl opisTrosak;
    private javax.swing.JComboBox vrstadokumenta;
    
    
}
