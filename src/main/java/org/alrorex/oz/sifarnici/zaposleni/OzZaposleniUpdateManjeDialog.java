/*
 * A date-choice dialog for one subject: it shows the subject's name and a date field set to the
 * current moment, and records whether the user confirmed. The constructor builds the controls
 * before it fills them. The caller shows the dialog, and once it is dismissed reads getPotvrda()
 * and getDatumOs(). A result of 1 comes only from the Potvrdi button. Poništi or closing the
 * window leaves 0.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import org.openswing.swing.client.DateControl;

/**
 * <p>Dialog za izbor datuma odjave: zaposleni odjavljeni do tog datuma postaju neaktivni</p>
 */
public final class OzZaposleniUpdateManjeDialog extends JDialog {

    /**
     * This is 1 only after the confirm button. The window close button never changes it, so it
     * stays at its initial 0.
     */
    private int potvrda = 0;
    private int idSubjekt;
    private String nazivSubjekta;
    private DateControl datumOs;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabelSubjekt;

    public OzZaposleniUpdateManjeDialog(Frame parent, boolean modal, int idSubjekt, String nazivSubjekta) {
        super(parent, modal);
        // Must run first, because datumOs and jLabelSubjekt stay null until initComponents creates
        // them.
        initComponents();
        setTitle("Aktivan NE - odjavljeni do datuma");

        // The default is now, with the time of day included, not midnight.
        datumOs.setDate(new Date());
        this.idSubjekt = idSubjekt;
        this.nazivSubjekta = nazivSubjekta;
        jLabelSubjekt.setText(nazivSubjekta);
    }

    private void initComponents() {
        jButton1 = new JButton("Potvrdi");
        jButton2 = new JButton("Poni\u0161ti");
        jLabelSubjekt = new JLabel();
        datumOs = new DateControl();
        datumOs.setTextAlignment(SwingConstants.CENTER);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Set before dispose, so a caller waiting on a modal setVisible reads 1 when it
                // resumes.
                potvrda = 1;
                dispose();
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                potvrda = 0;
                dispose();
            }
        });

        getContentPane().setLayout(new GridBagLayout());
        dodaj(new JLabel("Subjekt"), 0, 0);
        dodaj(jLabelSubjekt, 1, 0);
        dodaj(new JLabel("Datum odjave"), 0, 1);
        dodaj(datumOs, 1, 1);
        dodaj(jButton1, 0, 2);
        dodaj(jButton2, 1, 2);
        pack();
    }

    /**
     * Puts c at cell (x, y), left aligned, with 4 px above and below and 6 px on each side. For
     * example, (1, 1) places the date control right of its label.
     */
    private void dodaj(java.awt.Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(4, 6, 4, 6);
        getContentPane().add(c, gbc);
    }

    public int getPotvrda() {
        return potvrda;
    }

    /**
     * The control is read at call time, so this reflects the user's last edit rather than the
     * constructor's default.
     */
    public Date getDatumOs() {
        return datumOs.getDate();
    }
}
