/*
 * Holds a two-list picker. The left model starts with the names given to setNiz, the buttons move
 * names between the left and right models, and the right model, in its current order, is the
 * selection. Keys given to setNizKljuceva are matched to names by their position in the setNiz
 * array, so both arrays have to be given in the same order. OK only hides the dialog, so the
 * picked names and keys can still be read afterwards, until setNiz or clearDestinationListModel
 * resets them.
 */
package org.alrorex.sifarnici;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Grupni odabir: stavke se prebacuju iz leve liste u desnu; desna lista je odabir, a uz svaku
 * stavku ide njen kljuc iz paralelnog niza.
 */
class OdabirListeDialog<K> extends JDialog {

    private final DefaultListModel<String> izvor = new DefaultListModel<String>();
    private final DefaultListModel<String> odabrano = new DefaultListModel<String>();
    private final JList<String> listaIzvor = new JList<String>(izvor);
    private final JList<String> listaOdabrano = new JList<String>(odabrano);
    /**
     * Names in the order passed to setNiz. They are used to find each picked name's key and to
     * restore names to the left list.
     */
    private final ArrayList<String> niz = new ArrayList<String>();
    private final ArrayList<K> kljucevi = new ArrayList<K>();

    OdabirListeDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Hiding rather than disposing keeps the models, so the same dialog can be shown again and
        // its selection read after it closes.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        JPanel dugmad = new JPanel(new GridLayout(5, 1, 4, 4));
        dugmad.add(dugme(">", 1));
        dugmad.add(dugme(">>", 2));
        dugmad.add(dugme("<", 3));
        dugmad.add(dugme("<<", 4));
        dugmad.add(dugme("OK", 5));
        JScrollPane levo = new JScrollPane(listaIzvor);
        JScrollPane desno = new JScrollPane(listaOdabrano);
        levo.setPreferredSize(new Dimension(250, 350));
        desno.setPreferredSize(new Dimension(250, 350));
        JPanel sredina = new JPanel(new BorderLayout());
        sredina.add(dugmad, BorderLayout.NORTH);
        getContentPane().add(levo, BorderLayout.WEST);
        getContentPane().add(sredina, BorderLayout.CENTER);
        getContentPane().add(desno, BorderLayout.EAST);
        pack();
    }

    private JButton dugme(String tekst, final int akcija) {
        JButton b = new JButton(tekst);
        b.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getSelectedValuesList builds its list before the loop starts, so removing the
                // moved names from the model during the loop does not disturb it.
                if (akcija == 1) {
                    for (String s : listaIzvor.getSelectedValuesList()) {
                        prebaci(s, izvor, odabrano);
                    }
                } else if (akcija == 2) {
                    // Taking element 0 until the model is empty moves everything and keeps the
                    // left list's order.
                    while (!izvor.isEmpty()) {
                        prebaci(izvor.get(0), izvor, odabrano);
                    }
                } else if (akcija == 3) {
                    for (String s : listaOdabrano.getSelectedValuesList()) {
                        prebaci(s, odabrano, izvor);
                    }
                } else if (akcija == 4) {
                    while (!odabrano.isEmpty()) {
                        prebaci(odabrano.get(0), odabrano, izvor);
                    }
                } else {
                    // Any other action code, here only OK, just hides the dialog; for a modal
                    // dialog this returns control to whoever called setVisible(true).
                    setVisible(false);
                }
            }
        });
        return b;
    }

    private void prebaci(String s, DefaultListModel<String> iz, DefaultListModel<String> u) {
        // removeElement drops only the first equal name, so with duplicate names one copy moves
        // per call.
        iz.removeElement(s);
        u.addElement(s);
    }

    public void setNiz(String[] stavke) {
        niz.clear();
        izvor.clear();
        // A new item list also empties the selection, while the keys are left as they are until
        // setNizKljuceva is called.
        odabrano.clear();
        for (String s : stavke) {
            niz.add(s);
            izvor.addElement(s);
        }
    }

    public void setNizKljuceva(K[] kljuc) {
        kljucevi.clear();
        for (K k : kljuc) {
            kljucevi.add(k);
        }
    }

    /**
     * Nazivi odabranih stavki, redom kojim su odabrane.
     */
    public ArrayList<String> getOdabraniArtikli() {
        ArrayList<String> rez = new ArrayList<String>();
        for (int i = 0; i < odabrano.size(); i++) {
            rez.add(odabrano.get(i));
        }
        return rez;
    }

    /**
     * Kljucevi odabranih stavki, paralelno sa getOdabraniArtikli.
     */
    public ArrayList<K> getOdabraniKljucevi() {
        ArrayList<K> rez = new ArrayList<K>();
        for (int i = 0; i < odabrano.size(); i++) {
            // Example: niz [A, B, C], kljucevi [10, 20, 30] and right list [C, A] give [30, 10]. A
            // name listed twice in niz maps to the key of its first occurrence. A name whose
            // position has no key is skipped, which makes this list shorter than
            // getOdabraniArtikli.
            int poz = niz.indexOf(odabrano.get(i));
            if (poz >= 0 && poz < kljucevi.size()) {
                rez.add(kljucevi.get(poz));
            }
        }
        return rez;
    }

    public void clearDestinationListModel() {
        odabrano.clear();
        // Names already in the left list are not added again; the rest are appended in setNiz
        // order after whatever the left list still holds.
        for (String s : niz) {
            if (!izvor.contains(s)) {
                izvor.addElement(s);
            }
        }
    }

    public void clearSourceListModel() {
        // Only the left model is emptied and niz is kept, so clearDestinationListModel can refill
        // it later.
        izvor.clear();
    }
}
