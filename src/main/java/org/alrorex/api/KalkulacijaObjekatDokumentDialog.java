/*
 * Shows a dialog for building a calculation document. The user sees a text summary, edits a date
 * that starts from a yyyy-MM-dd string, and picks one of three discount types. The confirm button
 * stores the chosen type's id and label, sets the confirmation flag to 1 and disposes the dialog.
 * The cancel button sets the flag to 0 and disposes it. After a modal show returns, the caller
 * reads getPotvrda first and then the date and discount getters. Inside the date field, the first
 * key press after focus moves the caret to the start, and Enter moves focus to the confirm button.
 */
package org.alrorex.api;

import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.openide.util.Exceptions;

public final class KalkulacijaObjekatDokumentDialog extends javax.swing.JDialog {

    /**
     * Stays 0 unless the confirm button sets it to 1. Closing the window with its close control
     * disposes the dialog without touching this field, so that path also reports 0.
     */
    private int potvrda = 0;
    /**
     * 0 means the next key press in the date field jumps the caret to position 0. 1 means that
     * jump has already happened since the field last gained focus.
     */
    private int prviPutDatum = 0;
    private String strPrikazPodataka;
    /**
     * Each instance keeps its own list; the constructor adds three entries, indices 0..2, in
     * the same order as the combo items.
     */
    private ArrayList<Integer> idVrstaRabata = new ArrayList<Integer>();
    private String strDatumPrometa;
    /**
     * Assigned only on confirm. Before that it holds the int default 0, and nazivVrsteRabata stays
     * null.
     */
    private int izabranaVrstaRabata;
    private String nazivVrsteRabata;

    /**
     * Dijalog za formiranje kalkulacije. Korisnik zadaje datum i vrstu rabata
     * i potvrdjuje pritiskom na dugme Formiraj dokument.
     */
    public KalkulacijaObjekatDokumentDialog(java.awt.Frame parent, boolean modal,
            String strDatumPrometa, String strPrikazPodataka) {
        super(parent, modal);
        // Must run before any use of datumOs or vrstaRabata, because initComponents creates them
        // and they are null until it has run.
        initComponents();
        this.strDatumPrometa = strDatumPrometa;
        setTitle("Formiranje kalkulacije");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // A string that does not match yyyy-MM-dd throws ParseException, which is only
            // printed, so the control keeps whatever date it had. SimpleDateFormat is lenient by
            // default, so an out-of-range month or day rolls over instead of failing.
            date = df.parse(strDatumPrometa);
            datumOs.setDate(date);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
        //combo vrsta rabata
        vrstaRabata.removeAllItems();
        vrstaRabata.addItem("0-% ili ima osnovicu");
        idVrstaRabata.add(0);
        vrstaRabata.addItem("1-osnovica kol*cena");
        idVrstaRabata.add(1);        
        vrstaRabata.addItem("2-osnovica cena");
        idVrstaRabata.add(2);       
        // A preselected item means confirming without touching the combo yields type 0 rather than
        // an index of -1.
        vrstaRabata.setSelectedIndex(0);
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
    }

    /**
     * Builds the components on a GridBagLayout. Row 4 holds the date label and control and the
     * discount label and combo. Row 5 holds the scrolling text area across four columns. Row 6
     * holds the confirm button in columns 0–1 and the cancel button in column 2. Each listener
     * only forwards to a handler method below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton2 = new javax.swing.JButton();
        datumOs = new org.openswing.swing.client.DateControl();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPrikazPodataka = new JTextArea();
        vrstaRabata = new JComboBox();
        jLabel5 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        // With this setting, closing through the window frame disposes the dialog without running
        // either button handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jButton2.setText("<html><font color=red>Pon\u0161ti<br>\nformiranje</html>i");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jButton2, gridBagConstraints);

        datumOs.setTextAlignment(javax.swing.SwingConstants.CENTER);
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
        // Adds 50 pixels of internal width so the date control is wider than its preferred size.
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(datumOs, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        getContentPane().add(jLabel4, gridBagConstraints);

        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        // BOTH fill together with weights of 1.0 makes the text area take all extra space when the
        // dialog is resized. The 200-pixel ipadx and ipady give it a large starting size.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(vrstaRabata, gridBagConstraints);

        jLabel5.setText("Vrsta Rabata");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        getContentPane().add(jLabel5, gridBagConstraints);

        jButton1.setText("<html><font color=green>Formiraj<br>\ndokument</html>i");
        jButton1.setActionCommand("<html>Formiraj<br>\ndokument<\\html>");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jButton1, gridBagConstraints);

        // Sizes the dialog from the preferred sizes and padding set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Resetting to 0 makes a cancel report correctly even if this same dialog was confirmed
        // earlier and is being shown again.
        potvrda = 0;
        // Disposes this dialog, which ends a modal show() and returns
        // control to the caller.
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Rearming the flag on every focus gain means each visit to the date field starts typing at
     * the first character.
     */
    private void datumOsFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumOsFocusGained
        this.prviPutDatum = 0; //restartuje se prvi put
    }//GEN-LAST:event_datumOsFocusGained

    private void datumOsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyPressed
        //pri prvom pritisku tastera kursor se vraca na pocetak polja
        if (this.prviPutDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // Setting 1 limits the caret jump to the first press, so later presses leave the caret
            // where the user puts it.
            this.prviPutDatum = 1;
        }
    }//GEN-LAST:event_datumOsKeyPressed

    private void datumOsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumOsKeyReleased
        //kada se pritisne enter fokus prelazi na dugme Formiraj dokument
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButton1.requestFocus();
        }
    }//GEN-LAST:event_datumOsKeyReleased

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The combo index maps through idVrstaRabata. For example, selecting the item at index 1
        // stores idVrstaRabata.get(1), which is 1.
        izabranaVrstaRabata = idVrstaRabata.get(vrstaRabata.getSelectedIndex());
        nazivVrsteRabata = vrstaRabata.getSelectedItem().toString();
        // The id and label are stored before dispose so the getters can read them after a modal
        // show returns.
        potvrda = 1;
        dispose();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Wraps the current time in milliseconds, so the result also carries the time of day rather
     * than only midnight.
     */
    private java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Informacija da li je korisnik potvrdio formiranje.
     * @return 0-nije potvrdila,1-potvrdila
     */
    public int getPotvrda() {
        return this.potvrda;
    }

    /**
     * Preuzimanje datuma iz ove forme.
     * @return izabrani datum.
     */
    public java.util.Date getDatumOs() {
        // Reads the control at call time, so it returns the shown date whether the user confirmed
        // or cancelled.
        return datumOs.getDate();
    }

    /**
     * Returns 0 both before confirmation and for the first type, so only getPotvrda tells those
     * two cases apart.
     */
    public int getVrstaRabata() {
        return izabranaVrstaRabata;
    }

    /**
     * Holds the toString of the selected combo item, or null if the user never confirmed.
     */
    public String getNazivVrsteRabata() {
        return nazivVrsteRabata;
    }
   
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.DateControl datumOs;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPrikazPodataka;
    private javax.swing.JComboBox vrstaRabata;
    // End of variables declaration//GEN-END:variables

}
