/*
 * Lists the banks whose oz_banke.uplata is 1, ordered by name and shown as "id [naziv]" in a
 * combo, and records which one the user confirms. The constructor builds the components and then
 * fills the combo through napuniVrstuDokumenta, which keeps idBanke in step with the combo items.
 * Potvrdi turns the selected position back into a bank id, stores it with the item text, sets
 * potvrda to 1 and disposes; Poništi sets potvrda to 0 and disposes. After the dialog closes,
 * callers read getPotvrda first and then getBanka and getNazivBanke.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.alrorex.api.Konekcija;
import org.openswing.swing.client.OptionPane;

public final class BankeNivelacijaDialog extends JDialog {

    /**
     * Each dialog instance keeps its own list; napuniVrstuDokumenta clears and
     * refills it, and its indexes must stay aligned with the combo items.
     */
    private ArrayList<Integer> idBanke = new ArrayList<Integer>();
    /**
     * Id of the confirmed bank, taken from idBanke; it stays 0 until Potvrdi is pressed with a
     * non-empty list.
     */
    private int izabranaBanka;
    /**
     * Full combo text of the confirmed item, for example "7 [name]", not just the bank name; null
     * until confirmation.
     */
    private String nazivBanke;
    /**
     * 1 only after a successful Potvrdi; stays 0 on Poništi, on an empty list and when the window
     * is closed from its frame.
     */
    private int potvrda = 0;

    public BankeNivelacijaDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before napuniVrstuDokumenta, because that method fills the banka combo, which
        // is null until initComponents creates it.
        initComponents();
        this.setTitle("Spisak txt banka");
        this.napuniVrstuDokumenta();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        banka = new JComboBox<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel2 = new JLabel();

        // Closing from the title bar disposes the dialog without touching potvrda, so callers see
        // it as not confirmed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Pon\u0161ti");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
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
                    .addComponent(banka, 0, 247, Short.MAX_VALUE)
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
                .addComponent(banka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(45, 45, 45)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // With no banks loaded, only a message is shown; the dialog stays open and no result field
        // changes.
        if (banka.getModel().getSize() == 0) {
            OptionPane.showMessageDialog(
                    this,
                    "Nemate otvorenu banku\n za spisak\n\n",
                    "Ais (poruka)",
                    1);
        } else {
            // The selected position indexes idBanke directly, e.g. the third combo item (index 2)
            // yields idBanke.get(2).
            izabranaBanka = idBanke.get(banka.getSelectedIndex());
            nazivBanke = banka.getSelectedItem().toString();
            potvrda = 1;
            dispose();
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        potvrda = 0;
        dispose();
    }

    /**
     * Clears the list and the combo together and refills both in one loop, so item i and idBanke
     * entry i always describe the same row. On SQLException the error is logged and whatever rows
     * were read before it remain.
     */
    public void napuniVrstuDokumenta() {
        idBanke.clear();
        banka.removeAllItems();
        String upit = "SELECT oz_banke.oz_banke_id, oz_banke.naziv "
                + "FROM oz_banke "
                + "WHERE oz_banke.uplata = 1 "
                + "ORDER BY oz_banke.naziv";
        ResultSet rest;
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idBanke.add(rest.getInt("oz_banke_id"));
                // Builds the label from the id and name, e.g. id 7 and naziv "X" give "7 [X]";
                // this same text later becomes nazivBanke.
                banka.addItem(rest.getInt("oz_banke_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(BankeNivelacijaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the bank id, not the combo position.
     */
    public int getBanka() {
        return izabranaBanka;
    }

    public int getPotvrda() {
        return potvrda;
    }

    public String getNazivBanke() {
        return nazivBanke;
    }

    // Variables declaration - do not modify
    private JComboBox banka;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel2;
    // End of variables declaration
}
