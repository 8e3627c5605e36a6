/*
 * Shows the e-invoice data passed by the caller as read-only text beside a column of buttons, one
 * for each document that can be formed from it, and records which button closed the dialog. Every
 * button, Izlaz included, goes through izaberi, which stores its code in potvrda and then disposes
 * the dialog. The caller reads the code through getPotvrda. The code means something only after
 * the dialog has closed, because it stays 0 until a button is pressed.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Prikazuje podatke e-fakture i nudi dokument koji se iz nje formira. getPotvrda() vraca izbor:
 * 1 kontrola artikala, 2 racun, 3 nalog PDV, 4 knjizno O/Z, 5 knjizno O/Z kolicina, 7 racun po
 * objektu, 8 racun sa siframa artikala; 0 kada se dijalog zatvori bez izbora.
 */
public final class InfoDialogSef extends javax.swing.JDialog {

    /**
     * Holds the chosen code. It starts at 0 and changes only in izaberi, so closing the window
     * without pressing a button leaves it at 0.
     */
    private int potvrda = 0;

    private JButton jButtonKontrola;
    private JButton jButtonRacun;
    private JButton jButtonNalogPdv;
    private JButton jButtonKnjiznoOZ;
    private JButton jButtonKnjiznoOZKolicina;
    private JButton jButtonRacunObjekat;
    private JButton jButtonRacunSifre;
    private JButton jButtonIzlaz;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaPrikazPodataka;

    public InfoDialogSef(Frame parent, boolean modal, String strPrikazPodataka) {
        super(parent, modal);
        initComponents();
        setTitle("Podaci e-fakture");
        // The text is set after initComponents because the text area exists only from then on. The
        // area is not editable, so this call is the only way its content changes.
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
        // Moves the caret to the start so that the scroll pane shows the beginning of a long text
        // instead of scrolling to its end.
        jTextAreaPrikazPodataka.setCaretPosition(0);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jTextAreaPrikazPodataka = new JTextArea();
        jPanel1 = new JPanel();
        jButtonKontrola = new JButton();
        jButtonRacun = new JButton();
        jButtonNalogPdv = new JButton();
        jButtonKnjiznoOZ = new JButton();
        jButtonKnjiznoOZKolicina = new JButton();
        jButtonRacunObjekat = new JButton();
        jButtonRacunSifre = new JButton();
        jButtonIzlaz = new JButton();

        // Zatvaranje prozora ostavlja potvrdu 0.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // The 40 columns and 20 rows give the text area its preferred size, which pack then uses
        // to size the dialog.
        jTextAreaPrikazPodataka.setColumns(40);
        jTextAreaPrikazPodataka.setRows(20);
        jTextAreaPrikazPodataka.setEditable(false);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        jPanel1.setLayout(new GridBagLayout());

        // The labels are HTML so the text can be coloured: blue for document choices and green for
        // Izlaz.
        jButtonKontrola.setText("<html><font color=blue>Kontrola artikala</html>");
        jButtonKontrola.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(1);
            }
        });
        jButtonRacun.setText("<html><font color=blue>Ra\u010dun</html>");
        jButtonRacun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(2);
            }
        });
        jButtonNalogPdv.setText("<html><font color=blue>Nalog PDV</html>");
        jButtonNalogPdv.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(3);
            }
        });
        jButtonKnjiznoOZ.setText("<html><font color=blue>Knji\u017eno O/Z</html>");
        jButtonKnjiznoOZ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(4);
            }
        });
        jButtonKnjiznoOZKolicina.setText("<html><font color=blue>Knji\u017eno O/Z koli\u010dina</html>");
        jButtonKnjiznoOZKolicina.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(5);
            }
        });
        jButtonRacunObjekat.setText("<html><font color=blue>Ra\u010dun objekat</html>");
        jButtonRacunObjekat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(7);
            }
        });
        jButtonRacunSifre.setText("<html><font color=blue>Ra\u010dun \u0161ifre artikala</html>");
        jButtonRacunSifre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberi(8);
            }
        });
        jButtonIzlaz.setText("<html><font color=green>Izlaz</html>");
        jButtonIzlaz.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Izlaz stores 0, the same result as closing the window, so the caller cannot tell
                // the two apart.
                izaberi(0);
            }
        });

        // Dugmad su u jednoj koloni, redom kojim ih panel obradjuje.
        JButton[] dugmad = {jButtonKontrola, jButtonRacun, jButtonNalogPdv, jButtonKnjiznoOZ,
            jButtonKnjiznoOZKolicina, jButtonRacunObjekat, jButtonRacunSifre, jButtonIzlaz};
        // gridy is the array index, so reordering the array reorders the buttons on screen.
        // HORIZONTAL fill stretches every button to the width of the widest one.
        for (int i = 0; i < dugmad.length; i++) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            jPanel1.add(dugmad[i], gridBagConstraints);
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The text area takes all free width and height, with 420 by 400 as its preferred size.
        // The button panel stays fixed at its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }

    /**
     * The code is stored before dispose because, for a modal dialog, setVisible(true) returns to
     * the caller once the dialog is disposed, and the caller reads getPotvrda right after that.
     */
    private void izaberi(int izbor) {
        potvrda = izbor;
        dispose();
    }

    public int getPotvrda() {
        return potvrda;
    }
}
