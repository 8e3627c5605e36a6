package org.alrorex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.alrorex.oz.sifarnici.subjekti.SubjektiFrame;

/**
 * The main window: a menu per area with an item for each screen, each screen opening in a tab
 * that can be closed.
 */
public class GlavniProzor extends JFrame {

    private final JTabbedPane tabovi = new JTabbedPane();
    final JMenu finansije = new JMenu("Finansije");
    final JMenu partneri = new JMenu("Partneri");
    final JMenu zarade = new JMenu("Obračun zarada");
    final JMenu knjige = new JMenu("Poslovne knjige");
    final JMenu usluge = new JMenu("Usluge/otkup");
    final JMenu excel = new JMenu("Excel");
    final JMenu sifarnici = new JMenu("Šifarnici");

    public GlavniProzor() {
        super("Alrorex");
        JMenuBar meni = new JMenuBar();
        for (JMenu m : new JMenu[]{finansije, partneri, zarade, knjige, usluge, excel, sifarnici}) {
            meni.add(m);
        }
        setJMenuBar(meni);
        dodajEkrane();
        getContentPane().add(tabovi, BorderLayout.CENTER);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1200, 800);
        setLocationRelativeTo(null);
    }

    /** The program's screens, each under the menu of its area. */
    private void dodajEkrane() {
        stavka(zarade, "Subjekti", SubjektiFrame::new);
    }

    /** Adds a menu item that opens the screen made by ekran in a new tab. */
    void stavka(JMenu meni, String naziv, Supplier<? extends JComponent> ekran) {
        JMenuItem item = new JMenuItem(naziv);
        item.addActionListener(e -> otvori(naziv, ekran.get()));
        meni.add(item);
    }

    /** Shows the screen in a new tab, with a button on the tab that closes it. */
    public void otvori(String naziv, JComponent ekran) {
        tabovi.addTab(naziv, ekran instanceof JPanel ? ekran : new JScrollPane(ekran));
        int indeks = tabovi.getTabCount() - 1;
        JPanel naslov = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        naslov.setOpaque(false);
        JButton zatvori = new JButton("x");
        zatvori.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
        zatvori.addActionListener(e -> tabovi.remove(tabovi.indexOfTabComponent(naslov)));
        naslov.add(new JLabel(naziv));
        naslov.add(zatvori);
        tabovi.setTabComponentAt(indeks, naslov);
        tabovi.setSelectedIndex(indeks);
    }

    public JTabbedPane getTabovi() {
        return tabovi;
    }
}
