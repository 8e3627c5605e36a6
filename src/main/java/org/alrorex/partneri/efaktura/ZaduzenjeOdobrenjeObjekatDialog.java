/*
 * Shows a modal dialog where the user picks a document kind, two accounts, a business object and
 * several fixed codes for a posting, then hands those choices back to the caller. The constructor
 * first builds the widgets, then fills four combo boxes from database queries and four more from
 * fixed lists, pairing every combo with a list of keys at the same indexes. Pressing the confirm
 * button copies each selected key and label into fields, sets the confirmation flag to 1 and
 * disposes the dialog. A modal caller then resumes and reads the results through the getters,
 * checking getPotvrda first.
 */
package org.alrorex.partneri.efaktura;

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

import javax.swing.text.JTextComponent;

import org.alrorex.api.Konekcija;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

public final class ZaduzenjeOdobrenjeObjekatDialog extends javax.swing.JDialog {
    
    /**
     * Each id list here runs parallel to one combo box: entry i holds the key for the combo item
     * at index i. The fill code must add to the list and the combo together, and clear both before
     * refilling, or a selected index would map to the wrong key.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<>();
    private ArrayList<String>  idKontoDobavljac = new ArrayList<>();
    private ArrayList<String>  idKontoVisa = new ArrayList<>();
    private ArrayList<Integer> idOdbitakVisa = new ArrayList<>();
    private ArrayList<Integer> idKorekcijaPdv = new ArrayList<>();
    private ArrayList<Integer> idDokument = new ArrayList<>();
    private ArrayList<String>  idKontoAvans = new ArrayList<>();
    private ArrayList<Integer> idKupacDobavljac = new ArrayList<>();
    private ArrayList<Integer> idZaduzenjeOdobrenje = new ArrayList<>();
    private ArrayList<Integer> idDugujePotrazuje = new ArrayList<>();
    private ArrayList<Integer> idPoPdvIzbor = new ArrayList<>();
    private ArrayList<Integer> idObjekat = new ArrayList<>();
    private int izabranaVrstaDokumenta;
    private String izabranKontoDobavljaca;
    private String izabranKontoVisa;
    private int izabranOdbitakVisa;
    private String izabranKontoAvans;
    private String nazivVd, nazivKontaDob, nazivKontaAvans, nazivKontaVisa, nazivOdbitakVisa;
    /**
     * Confirmation flag read by the caller: 1 only after the confirm button, 0 after cancel or
     * closing the window, since both leave or reset it at 0.
     */
    private int potvrda = 0;
    /**
     * While 0, the next key press in the date field moves the caret to position 0 and sets this to
     * 1; gaining focus resets it to 0.
     */
    private int prviPutDatum = 0;
    private String strPrikazPodataka;
    /**
     * Subject key used inside the object query, so it must be set before napuniObjekat runs.
     */
    private int idSubjeka;
    private String strDatumPrometa;
    private int izabranObjekat;
    private String nazivObjekta;
    private int intZaduzenjeOdobrenje, izabranaKorekcijaPdv;
    private String nazivKorekcijePdv;
    private int izabranKupacDobavljac;
    private String nazivKupacDobavljac;
    private int izabranDugujePotrazuje;
    private String nazivDugujePotrazuje;
    private int izabranPoPdvIzbor;
    private String nazivPoPdvIzbor;

    /**
     * Creates new form ZaduzenjeOdobrenjeObjekatDialog
     */
    public ZaduzenjeOdobrenjeObjekatDialog(java.awt.Frame parent, boolean modal, int subjekt, String strDatumPrometa, String strPrikazPodataka, int intZaduzenjeOdobrenje) {
        // Passing modal true makes setVisible block the caller until dispose, which the result
        // getters depend on.
        super(parent, modal);
        // Must run before the fill methods, which write into the combo boxes created here.
        initComponents();
        setTitle("Formiranje Naloga Pdv");
        this.strPrikazPodataka = strPrikazPodataka;
        // Stored before napuniObjekat below, whose query filters objects by this subject.
        this.idSubjeka = subjekt;
        this.strDatumPrometa = strDatumPrometa;
        
        // The given date must be year-month-day with dashes; text that does not parse only prints
        // a stack trace and leaves the date control at its initial value.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
        Date date;
        try {
            date = df.parse(strDatumPrometa);
            datumOs.setDate(date);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }  
        
        // Writes the received date to standard output as a trace; nothing else reads it.
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
        // The database-backed combos are filled first, each clearing its combo and id list before
        // adding rows.
        napuniVrstuDokumenta();
        napuniKontoDobavljac();
        napuniKontoAvans();
        napuniObjekat();


        // Fixed list whose ids 0, 1 and 2 match the label prefixes; index 1 is preselected, so an
        // untouched combo yields id 1.
        odbitakVisa.removeAllItems();
        odbitakVisa.addItem("0-Ne odbija se"); idOdbitakVisa.add(0);
        odbitakVisa.addItem("1-Odbija se"); idOdbitakVisa.add(1);
        odbitakVisa.addItem("2-Razgraničen"); idOdbitakVisa.add(2);
        odbitakVisa.setSelectedIndex(1);
        
        // Same pattern as above: ids 0 to 2 in label order, and index 1 (id 1) is the default.
        korekcijaPdv.removeAllItems();
        korekcijaPdv.addItem("0-Bez korekcije PDV_a");
            idKorekcijaPdv.add(0);
        korekcijaPdv.addItem("1-Sa Korekcijom PDV_a");
            idKorekcijaPdv.add(1);
        korekcijaPdv.addItem("2-Razgraničen PDV");
            idKorekcijaPdv.add(2);
        korekcijaPdv.setSelectedIndex(1);      

        // Two-entry list: index 0 gives id 0 and index 1 gives id 1, with index 0 preselected.
        dugujePotrazuje.removeAllItems();
        dugujePotrazuje.addItem("0-Duguje");
            idDugujePotrazuje.add(0);
        dugujePotrazuje.addItem("1-Potrazuje");
            idDugujePotrazuje.add(1);
        dugujePotrazuje.setSelectedIndex(0);

        // Ids here start at 1, so the id is always the index plus one; the default index 0 yields
        // id 1.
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
        poPdvIzbor.setSelectedIndex(0);
              
        
        // Shows the caller-supplied text in the text area inside the scroll pane.
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        vrstadokumenta = new javax.swing.JComboBox<String>();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        datumOs = new org.openswing.swing.client.DateControl();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPrikazPodataka = new javax.swing.JTextArea();
        kontoDobavljac = new javax.swing.JComboBox<String>();
        jLabel3 = new javax.swing.JLabel();
        odbitakVisa = new javax.swing.JComboBox<String>();
        jLabel6 = new javax.swing.JLabel();
        kontoAvans = new javax.swing.JComboBox<String>();
        jLabel7 = new javax.swing.JLabel();
        korekcijaPdv = new javax.swing.JComboBox<String>();
        dugujePotrazuje = new javax.swing.JComboBox<String>();
        poPdvIzbor = new javax.swing.JComboBox<String>();
        objekatCombo = new javax.swing.JComboBox<String>();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        textControlOpis = new org.openswing.swing.client.TextControl();

        // Closing from the window frame disposes the dialog without touching potvrda, so the
        // caller sees 0 just as after cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Rows of the grid from top: 0 label, 1 document kind, 2 odbitakVisa and korekcijaPdv, 3
        // dugujePotrazuje and poPdvIzbor, 4 label, 5 object, 6 date, 7 text area, 8 label, 9
        // partner account, 10 label, 11 kontoAvans, 12 description, 14 buttons.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Item events fire once for the deselected item and once for the selected one; the handler
        // reacts only to SELECTED.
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
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        // Swing renders text starting with html as HTML, which gives the button its blue colour.
        jButton1.setText("<html><font color=blue>Novi dokument</html>"); // NOI18N
        jButton1.setToolTipText("<html>Kreirate za svaki<br>\nračun novi nalog</html>");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton2.setText("<html><font color=green>Ponšti knjiženje</html>"); // NOI18N
        jButton2.setToolTipText("<html>Prekidate formiranje<br>\nnaloga</html>");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        datumOs.setTextAlignment(javax.swing.JTextField.CENTER);
        // Focus and key listeners together move the caret to the start on the first key press
        // after each focus gain.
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
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(datumOs, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Internal padding of 200 by 150 pixels plus both weights of 1.0 make the text area take
        // the extra space when the dialog grows.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoDobavljac, gridBagConstraints);

        jLabel3.setText("Konto naknadni popust");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(odbitakVisa, gridBagConstraints);

        jLabel6.setText("Objekat Odobrenje zaduzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoAvans, gridBagConstraints);

        jLabel7.setText("Opis dokumenta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(korekcijaPdv, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(dugujePotrazuje, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(poPdvIzbor, gridBagConstraints);

        objekatCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                objekatComboItemStateChanged(evt);
            }
        });
        objekatCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                objekatComboActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(objekatCombo, gridBagConstraints);

        jLabel8.setText("Vrsta dokumenta Odobrenje zaduzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Konto Partnera");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel1.add(textControlOpis, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The panel's preferred height of 463 pixels sets the dialog's initial height when pack
        // runs.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layout above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Every combo must have a selection here; with an empty combo the dialog stays open.
        if (vrstadokumenta.getSelectedIndex() < 0 || kontoDobavljac.getSelectedIndex() < 0 || kontoAvans.getSelectedIndex() < 0 || objekatCombo.getSelectedIndex() < 0)
            return;
        // Each key is read from the parallel list at the combo's selected index, so a combo whose
        // third item is selected gives the list's third entry.
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranKontoDobavljaca = idKontoDobavljac.get(kontoDobavljac.getSelectedIndex());
        nazivKontaDob = kontoDobavljac.getSelectedItem().toString();
        // These four combos are not in the guard above; the constructor always fills them and
        // selects an item, so their index is never negative here.
        izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        // Reads objekti_id, not the code shown in the combo label, because napuniObjekat stores
        // the id in the list.
        izabranObjekat = idObjekat.get(objekatCombo.getSelectedIndex());
        nazivObjekta = objekatCombo.getSelectedItem().toString();
        izabranaKorekcijaPdv = idKorekcijaPdv.get(korekcijaPdv.getSelectedIndex());
        nazivKorekcijePdv = korekcijaPdv.getSelectedItem().toString();
        izabranDugujePotrazuje = idDugujePotrazuje.get(dugujePotrazuje.getSelectedIndex());
        nazivDugujePotrazuje = dugujePotrazuje.getSelectedItem().toString();
        izabranPoPdvIzbor = idPoPdvIzbor.get(poPdvIzbor.getSelectedIndex());
        nazivPoPdvIzbor = poPdvIzbor.getSelectedItem().toString();
        // Set last, after every key and label is copied, so a caller seeing 1 finds all result
        // fields filled.
        potvrda = 1;
                
        // This disposes the dialog. A modal
        // caller then resumes and reads the captured values.
        dispose();  
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Resets the flag, so a dialog confirmed earlier and shown again reports a cancel.
        potvrda = 0;
        dispose(); 
    }//GEN-LAST:event_jButton2ActionPerformed

    private void datumOsFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumOsFocusGained
        // Arms the first-key caret move for this focus gain.
        prviPutDatum = 0;
    }//GEN-LAST:event_datumOsFocusGained

    private void datumOsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyPressed
        // on the first key press the caret is moved to the start of the field
        if(prviPutDatum == 0)
        {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // Disarms the caret move, so later key presses type normally until focus leaves and
            // returns.
            prviPutDatum = 1;
    
        }
    }//GEN-LAST:event_datumOsKeyPressed

    private void datumOsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyReleased
        // Enter in the date field only moves focus to the confirm button; a second Enter there is
        // needed to confirm.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            jButton1.requestFocus();
        }
    }//GEN-LAST:event_datumOsKeyReleased

    private void vrstadokumentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vrstadokumentaActionPerformed
    }//GEN-LAST:event_vrstadokumentaActionPerformed

    private void vrstadokumentaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_vrstadokumentaItemStateChanged
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            Runnable run = new Runnable() {
                public void run() {
                    new Cancellable() {
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                        };
                }
            };

            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_vrstadokumentaItemStateChanged

    private void objekatComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_objekatComboItemStateChanged
    }//GEN-LAST:event_objekatComboItemStateChanged

    private void objekatComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_objekatComboActionPerformed
    }//GEN-LAST:event_objekatComboActionPerformed

    /**
     * Loads the document kinds for the first combo; the document kind must be chosen before
     * confirming, and an empty result blocks confirmation through the guard in the confirm
     * handler.
     */
    public void napuniVrstuDokumenta()
    {
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();

        // Only kinds with tip_dokumenta 35 are listed, ordered by id, so combo order follows
        // ascending id.
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta " +
            "WHERE vrstadokumenta.tip_dokumenta = 35 ORDER BY vrstadokumenta.vrstadokumenta_id";

        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while(rest.next()) {
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                // The label is the id, a space and the name in brackets: id 7 with name Odobrenje
                // becomes "7 [Odobrenje]".
                vrstadokumenta.addItem( rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            // A failed query is only logged, leaving the combo with the rows read so far and
            // possibly empty.
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Loads accounts with analitika 2 into the partner account combo and preselects one by its
     * account code.
     */
    public void napuniKontoDobavljac()
    {
        idKontoDobavljac.clear();
        kontoDobavljac.removeAllItems();

        String upit = "";

                upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv " +
                    "FROM kontni_plan WHERE kontni_plan.analitika = 2 ORDER BY kontni_plan.konto_id";

        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
                    // intIndex counts added rows, and intSelIndex keeps the row to preselect,
                    // starting at 0 when no code matches.
                    int intIndex=0, intSelIndex=0;
            while(rest.next()) {
                idKontoDobavljac.add(rest.getString("konto_id"));
                    kontoDobavljac.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                    // Preselects the row whose konto_id is exactly "4350"; rows "4340", "4350",
                    // "4360" give intSelIndex 1, and with duplicates the last match wins.
                    if( rest.getString("konto_id").contentEquals("4350"))
                    intSelIndex = intIndex;
                    intIndex++;
            }
            kontoDobavljac.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the whole chart of accounts, with no filter, into the second account combo, ordered by
     * account code.
     */
    public void napuniKontoAvans()
    {
        idKontoAvans.clear();
        kontoAvans.removeAllItems();

        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan ORDER BY kontni_plan.konto_id";

        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
                    // Always 0, so the first account in code order starts selected.
                    int intSelIndex = 0;
            while(rest.next()) {
                idKontoAvans.add(rest.getString("konto_id"));
                kontoAvans.addItem(rest.getString("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
                   kontoAvans.setSelectedIndex(intSelIndex);
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the objects whose profit centre belongs to the current subject, joining objekti to
     * profitni_centri on profitni_centri_id.
     */
    public void napuniObjekat()
    {
        idObjekat.clear();
        objekatCombo.removeAllItems();

        // The subject key is an int joined straight into the text, ordered by object code rather
        // than by id.
        String upit = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM objekti, profitni_centri " +
            "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = " + idSubjeka +
			" ORDER BY objekti.objekti_sifra";

        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while(rest.next()) {
                idObjekat.add(rest.getInt("objekti_id"));
                // The label shows objekti_sifra while the parallel list keeps objekti_id, so the
                // shown code and the returned key can differ; with the default combo model the
                // first added item becomes selected.
                objekatCombo.addItem(rest.getInt("objekti_sifra") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZaduzenjeOdobrenjeObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Result getters return the values copied at confirm; before a confirm the int getters return
     * 0 and the string getters return null.
     */
    public int getVd(){
        return izabranaVrstaDokumenta;
    }

    public String getNazivVd(){
        return nazivVd;
    }

    public String getKontoDobavljac(){
        return izabranKontoDobavljaca;
    }

    public String getNazivKontoDobavljac(){
        return nazivKontaDob;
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

    public int getObjekat(){
        return izabranObjekat;
    }

    public String getNazivObjekta(){
        return nazivObjekta;
    }

    public int getDugujePotrazuje(){
        return izabranDugujePotrazuje;
    }

    public String getNazivDugujePotrazuje(){
        return nazivDugujePotrazuje;
    }

    public int getPoPdvIzbor(){
        return izabranPoPdvIzbor;
    }

    public String getNazivPoPdvIzbor(){
        return nazivPoPdvIzbor;
    }

    public int getKorekcijaPdv(){
        return izabranaKorekcijaPdv;
    }

    public String getNazivKorekcijePdv(){
        return nazivKorekcijePdv;
    }

    /**
     * Callers should check for 1 before trusting the other result getters.
     */
    public int getPotvrda(){
        return potvrda;
    }

    /**
     * Reads the control directly instead of a value copied at confirm, so it returns whatever the
     * field holds even after cancel.
     */
    public java.util.Date getDatumOs(){
        return datumOs.getDate();
    }

    /**
     * Also read live from the description control, not captured at confirm.
     */
    public String getOpisDokumenta(){
        return textControlOpis.getText();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.DateControl datumOs;
    /**
     * Declared as raw combo types while initComponents creates them as String combos; every label
     * added is a String, so toString in the confirm handler returns it unchanged.
     */
    private javax.swing.JComboBox dugujePotrazuje;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPrikazPodataka;
    private javax.swing.JComboBox kontoAvans;
    private javax.swing.JComboBox kontoDobavljac;
    private javax.swing.JComboBox korekcijaPdv;
    private javax.swing.JComboBox objekatCombo;
    private javax.swing.JComboBox odbitakVisa;
    private javax.swing.JComboBox poPdvIzbor;
    private org.openswing.swing.client.TextControl textControlOpis;
    private javax.swing.JComboBox vrstadokumenta;
    // End of variables declaration//GEN-END:variables
}
