/*
 * Shows a dialog listing analytic accounts from the chart of accounts and reports which one the
 * user picked. The constructor builds the widgets. Then napuniVrstuDokumenta fills the combo box
 * and the idKonto list in the same row order, so a combo index is also a list index. Potvrdi
 * copies the chosen id and its display text into fields, sets potvrda to 1 and disposes; Ponšti
 * only sets 0 and disposes. A caller reads getPotvrda, then getKonto and getNazivKonta, after the
 * dialog closes.
 */
package org.alrorex.partneri.obracunkamate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.alrorex.api.Konekcija;

public final class KontoAnalitikaKupciDialog extends javax.swing.JDialog {

    /**
     * Each instance of this dialog keeps its own id list; construction clears and
     * fills it, matching this instance's combo box.
     */
    private ArrayList<String> idKonto = new ArrayList();
    /**
     * Account id chosen on confirm; it stays null until Potvrdi is pressed, so read it only when
     * getPotvrda returns 1.
     */
    private String izabranKonto;
    private String nazivKonta;
    /**
     * Outcome flag: 1 after Potvrdi, and 0 after Ponšti or after closing the window, which
     * disposes without changing it.
     */
    private int potvrda = 0;
    /** Creates new form KontoAnalitikaKupciDialog */
    public KontoAnalitikaKupciDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Formiranje računa iz porudzbine");
        // Runs after initComponents because it writes into kontoCombo, which is null until then.
        napuniVrstuDokumenta();
    }
 
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        kontoCombo = new javax.swing.JComboBox();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Vrsta dokumenta za prenos");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(kontoCombo, 0, 247, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jButton1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jButton2)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(17, 17, 17)
                    .addComponent(jLabel2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(kontoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(45, 45, 45)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton1)
                        .addComponent(jButton2))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The combo index doubles as an index into idKonto because both were filled together row
        // by row; this assumes an item is selected, since an index of -1 matches no list position.
        izabranKonto = idKonto.get(kontoCombo.getSelectedIndex());
        // Stores the whole display text, e.g. "2040 [Kupci]", not the bare account name.
        nazivKonta = kontoCombo.getSelectedItem().toString();
        // Results are set before dispose so they are in place when a modal setVisible call in the
        // caller returns.
        potvrda = 1;
        dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        potvrda = 0;
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    public void napuniVrstuDokumenta() {
        // Clearing both the list and the combo first keeps them aligned if this public method is
        // called again on the same dialog.
        idKonto.clear();
        this.kontoCombo.removeAllItems();
        // Only rows with analitika = 1 are offered, sorted by konto_id, and that sort fixes the
        // order shared by the combo and idKonto.
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.analitika = 1 ORDER BY kontni_plan.konto_id";
        try {
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // The list keeps konto_id as getString returns it, while the label reads it with
                // getInt, so for konto_id 2040 and naziv Kupci the list holds "2040" and the combo
                // shows "2040 [Kupci]".
                idKonto.add(rest.getString("konto_id"));
                kontoCombo.addItem(rest.getInt("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            // A query failure is only logged; the dialog still opens with whatever rows were added
            // before the error.
            Logger.getLogger(KontoAnalitikaKupciDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getKonto() {
        return izabranKonto;
    }

    /**
     * 1 means the user confirmed and getKonto and getNazivKonta hold a choice; 0 means the dialog
     * was cancelled or closed.
     */
    public int getPotvrda() {
        return potvrda;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox kontoCombo;
    // End of variables declaration//GEN-END:variables

}
