/*
 * Collects five contact values in labelled text fields and records whether the user confirmed.
 * Both buttons set potvrda and then dispose the dialog; when modal, setVisible(true) returns only
 * after that, so the caller reads getPotvrda and the getters afterwards. The text fields stay
 * referenced by final fields, so their text is still readable after dispose. Closing from the
 * title bar runs neither listener and leaves potvrda unchanged, which is 0 on a fresh dialog.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Podaci o kontaktu koji idu u fajl naloga za FX klijent banke. getPotvrda() je 1 posle
 * "Potvrdi", a 0 ako je dijalog zatvoren bez potvrde.
 */
public class FxClientDialog extends JDialog {

    /**
     * The numbers 27 and 11 set only each field's preferred width in columns; they do not limit
     * how many characters the user can type.
     */
    private final JTextField kontaktOsoba = new JTextField(27);
    private final JTextField telefon1 = new JTextField(11);
    private final JTextField telefon2 = new JTextField(11);
    private final JTextField fax = new JTextField(11);
    private final JTextField mail = new JTextField(27);
    /**
     * Starts at 0, so a dialog closed without pressing either button reports no confirmation.
     */
    private int potvrda = 0;

    public FxClientDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Podaci za FX klijent");
        // Five rows of two cells with 4-pixel gaps: labels in the left column, their fields in the
        // right, filled in row order by the adds below.
        JPanel polja = new JPanel(new GridLayout(5, 2, 4, 4));
        polja.add(new JLabel("Kontakt osoba:"));
        polja.add(kontaktOsoba);
        polja.add(new JLabel("Telefon 1:"));
        polja.add(telefon1);
        polja.add(new JLabel("Telefon 2:"));
        polja.add(telefon2);
        polja.add(new JLabel("Fax:"));
        polja.add(fax);
        polja.add(new JLabel("E-mail:"));
        polja.add(mail);
        JButton potvrdi = new JButton("Potvrdi");
        potvrdi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Set before dispose so the value is in place when a modal setVisible call returns
                // to the caller.
                potvrda = 1;
                dispose();
            }
        });
        JButton odustani = new JButton("Odustani");
        odustani.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                potvrda = 0;
                dispose();
            }
        });
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        dugmad.add(potvrdi);
        dugmad.add(odustani);
        getContentPane().add(polja, BorderLayout.CENTER);
        getContentPane().add(dugmad, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Prazno polje daje null, da pozivalac upise razmake propisane duzine.
     */
    private static String vrednost(JTextField polje) {
        // trim means a whitespace-only field also yields null, and "  011 222  " comes back as
        // "011 222".
        String s = polje.getText().trim();
        return s.isEmpty() ? null : s;
    }

    public int getPotvrda() {
        return potvrda;
    }

    public String getKontaktOsoba() {
        return vrednost(kontaktOsoba);
    }

    public String getTelefon1() {
        return vrednost(telefon1);
    }

    public String getTelefon2() {
        return vrednost(telefon2);
    }

    public String getFax() {
        return vrednost(fax);
    }

    public String getMail() {
        return vrednost(mail);
    }
}
