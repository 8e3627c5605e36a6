/*
 * A dialog for choosing or typing the port or device path of a matrix printer. Both buttons
 * dispose the dialog. After it closes, the caller reads getPotvrda, which is 1 only after Potvrdi,
 * and getNazivPorta.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Izbor porta matricnog stampaca (upisuje se i putanja uredjaja). getPotvrda() je 1 posle
 * "Potvrdi".
 */
public class LptPortDialog extends JDialog {

    /**
     * Editable, so a path that is not in the four presets can be typed in.
     */
    private final JComboBox<String> port = new JComboBox<String>(new String[]{"LPT1", "LPT2", "/dev/lp0", "/dev/usb/lp0"});
    /**
     * Starts at 0 and only Potvrdi sets it to 1, so closing the window any other way counts as
     * cancelled.
     */
    private int potvrda = 0;

    public LptPortDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Port štampača");
        port.setEditable(true);
        JPanel izbor = new JPanel(new FlowLayout());
        izbor.add(new JLabel("Port:"));
        izbor.add(port);
        JButton potvrdi = new JButton("Potvrdi");
        potvrdi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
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
        getContentPane().add(izbor, BorderLayout.CENTER);
        getContentPane().add(dugmad, BorderLayout.SOUTH);
        pack();
    }

    public String getNazivPorta() {
        Object izabran = port.getSelectedItem();
        // Returns an empty string when nothing is selected, otherwise the trimmed text. For
        // example, " /dev/lp0 " becomes "/dev/lp0".
        return izabran == null ? "" : izabran.toString().trim();
    }

    public int getPotvrda() {
        return potvrda;
    }
}
