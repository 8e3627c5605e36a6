/*
 * Modal dialog in which the user picks a document type and a date for an obligations statement.
 * The constructor lays out five grid rows and sets the date. It then loads the document types with
 * tip_dokumenta 21 into the combo, keeping their ids in a parallel list. Potvrdi stores the chosen
 * id and label and sets potvrda to 1 before disposing. Poništi or closing the window leaves
 * potvrda at 0. Callers read the results through the getters after the dialog closes.
 */
package org.alrorex.partneri.placanje;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.alrorex.api.Konekcija;
import org.openswing.swing.client.DateControl;

/**
 * Osnova dijaloga za formiranje izvoda iz obaveza: bira vrstu dokumenta (tip_dokumenta 21) i datum,
 * a posle zatvaranja daje izbor kroz getere (getPotvrda je 1 samo posle Potvrdi).
 */
public class JDialogBase extends JDialog {

    /**
     * Index i holds the id of combo item i. Both are filled in the same loop, so the indices stay
     * aligned.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<Integer>();
    private JComboBox vrstadokumenta = new JComboBox();
    private DateControl datumOs = new DateControl();
    /**
     * The connection is taken at field initialisation, before the constructor body runs the query.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0, and nazivVd stays null, until Potvrdi succeeds.
     */
    private int izabranaVrstaDokumenta;
    private String nazivVd;
    private int potvrda = 0;

    public JDialogBase() {
        // No parent, modal, today's date, subject 0.
        this(null, true, new Date(), 0);
    }

    public JDialogBase(Frame parent, boolean modal, Date datum, int idSubjekt) {
        super(parent, modal);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Formiranje izvoda iz obaveza");
        JButton potvrdi = new JButton("Potvrdi");
        JButton ponisti = new JButton("Poništi");
        potvrdi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // With nothing selected, for example an empty list, the click does nothing and the
                // dialog stays open.
                if (vrstadokumenta.getSelectedIndex() < 0) {
                    return;
                }
                izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
                nazivVd = vrstadokumenta.getSelectedItem().toString();
                potvrda = 1;
                dispose();
            }
        });
        ponisti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                potvrda = 0;
                dispose();
            }
        });
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dugmad.add(potvrdi);
        dugmad.add(ponisti);
        getContentPane().setLayout(new GridLayout(5, 1, 4, 4));
        getContentPane().add(new JLabel("Vrsta dokumenta za izvod"));
        getContentPane().add(vrstadokumenta);
        getContentPane().add(new JLabel("Datum dokumenta"));
        getContentPane().add(datumOs);
        getContentPane().add(dugmad);
        datumOs.setDate(datum);
        napuniVrstuDokumenta();
        pack();
    }

    /**
     * Both lists are cleared first so a repeat load cannot duplicate rows. On an SQLException the
     * error is logged and the combo keeps only the rows added before the failure.
     */
    private void napuniVrstuDokumenta() {
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT vrstadokumenta_id, naziv FROM vrstadokumenta WHERE tip_dokumenta = ? ORDER BY vrstadokumenta_id");
            stmt.setInt(1, 21);
            ResultSet rest = stmt.executeQuery();
            while (rest.next()) {
                idVrstaDokumenta.add(rest.getInt(1));
                // Item label is "id [name]": a type with id 5 shows as 5 followed by its name in
                // brackets.
                vrstadokumenta.addItem(rest.getInt(1) + " [" + rest.getString(2) + "]");
            }
            rest.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(JDialogBase.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public int getVd() {
        return izabranaVrstaDokumenta;
    }

    public int getPotvrda() {
        return potvrda;
    }

    public String getNazivVd() {
        return nazivVd;
    }

    /**
     * Reads the control's current date, so it returns a value even after Poništi.
     */
    public Date getDatumOs() {
        return datumOs.getDate();
    }
}
