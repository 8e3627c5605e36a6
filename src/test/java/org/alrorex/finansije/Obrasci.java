/*
 * Shared helpers for the financial statement tests. baza loads the documents and postings of
 * subject 1 and returns the connection, and otvori builds a screen and waits for its lists. aopi
 * widens a screen to every position. The remaining helpers drive modal dialogs from the test
 * thread. They click with invokeLater and then poll Window.getWindows for the dialog that appears.
 * da presses a button and answers Yes, poruka finds the next message that is not that question,
 * and zatvori closes it and returns its text; potvrdi chains all three.
 */
package org.alrorex.finansije;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;

/**
 * Postings of subject 1 for the financial statements' tests, and the steps their screens share.
 * 2026: opening 2410/3000 1000; invoices 2020/6040 1000, 5010/4350 400, 5200/4350 200, 0220/4350 100,
 * 0220/3300 30, 7200/3400 400; bank statement 2410/2020 700, 4350/2410 300. 2025: opening 2410/3000
 * 70; bank statement 2410/2020 50 and invoice 2020/6040 50, 7200/3400 50.
 */
final class Obrasci {

    /**
     * Only static helpers; no instances.
     */
    private Obrasci() {
    }

    /**
     * DateStyle is a PostgreSQL session setting, so callers must keep running their work on this
     * returned connection for it to hold.
     */
    static Connection baza() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // as on a server set up with datestyle 'ISO, DMY': the cash-flow check compares
            // datumknjizenja with the screen's dd.MM.yy text
            st.execute("SET DateStyle = 'ISO, DMY'");
            // Two document types: 20 for openings and 90 for ordinary orders.
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (20, 'Pocetno stanje'), (90, 'Nalog')");
            // Of the three kinds only 12 (Izvod) has tokovi_gotovine = 1.
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta, tokovi_gotovine) VALUES "
                    + "(20, 'Pocetno stanje', 20, 0), (12, 'Izvod', 90, 1), (13, 'Faktura', 90, 0)");
            // Only 2020 and 4350 have tokovi_gotovine = 1 and an aop_3 position (3002 and 3006);
            // the other accounts leave aop_3 NULL.
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, tokovi_gotovine, aop_3) VALUES "
                    + "('0220', 'Oprema', 0, NULL), ('2020', 'Kupci', 1, 3002), ('2410', 'Tekuci racun', 0, NULL), "
                    + "('3000', 'Osnovni kapital', 0, NULL), ('3300', 'Revalorizacione rezerve', 0, NULL), "
                    + "('3400', 'Nerasporedjeni dobitak', 0, NULL), ('4350', 'Dobavljaci', 1, 3006), "
                    + "('5010', 'Nabavna vrednost robe', 0, NULL), ('5200', 'Troskovi zarada', 0, NULL), "
                    + "('6040', 'Prihodi od prodaje robe', 0, NULL), ('7200', 'Dobitak', 0, NULL)");
            // Six booked documents for the subject with sifra 1: numbers 1 to 3 in 2026 and 4 to 6
            // in 2025.
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, knjizen) "
                    + "SELECT subjekti_id, v, b, d, 1 FROM subjekti, (VALUES (20, 1, DATE '2026-01-01'), (13, 2, DATE '2026-02-10'), "
                    + "(12, 3, DATE '2026-03-10'), (20, 4, DATE '2025-01-01'), (12, 5, DATE '2025-03-10'), (13, 6, DATE '2025-03-10')) x(v, b, d) "
                    + "WHERE subjekti_sifra = 1");
            // Postings join their document by broj, take its vrsta and its date as posting date,
            // and each document balances: number 2 debits 1000+400+200+100+30+400 = 2130 and
            // credits the same.
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, datumknjizenja, duguje, potrazuje) "
                    + "SELECT d.dokumenta_id, d.subjekti_id, d.vrstadokumenta_id, k, d.datum, dug, pot FROM dokumenta d, (VALUES "
                    + "(1, '2410', 1000, 0), (1, '3000', 0, 1000), "
                    + "(2, '2020', 1000, 0), (2, '6040', 0, 1000), (2, '5010', 400, 0), (2, '4350', 0, 400), "
                    + "(2, '5200', 200, 0), (2, '4350', 0, 200), (2, '0220', 100, 0), (2, '4350', 0, 100), "
                    + "(2, '0220', 30, 0), (2, '3300', 0, 30), (2, '7200', 400, 0), (2, '3400', 0, 400), "
                    + "(3, '2410', 700, 0), (3, '2020', 0, 700), (3, '4350', 300, 0), (3, '2410', 0, 300), "
                    + "(4, '2410', 70, 0), (4, '3000', 0, 70), (5, '2410', 50, 0), (5, '2020', 0, 50), "
                    + "(6, '2020', 50, 0), (6, '6040', 0, 50), (6, '7200', 50, 0), (6, '3400', 0, 50)"
                    + ") s(b, k, dug, pot) WHERE d.broj = s.b");
            conn.commit();
        }
        return conn;
    }

    /** Opens the screen and waits for its subjects; amounts in dinars. */
    static <T extends JPanel> T otvori(Supplier<T> ekran) throws Exception {
        // An Object array because an array of the type variable T cannot be created; the cast
        // below is unchecked.
        Object[] e = new Object[1];
        SwingUtilities.invokeAndWait(() -> e[0] = ekran.get());
        T panel = (T) e[0];
        List<JComboBox> combo = Ekran.nadji(panel, JComboBox.class);
        // The subject list counts as loaded once some combo box shows the expected subject as its
        // first item.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() > 0 && "1-Alrorex-Beograd".equals(c.getItemAt(0))));
        // Any combo box whose first item is Dinari is set to it; when there is none, nothing
        // changes.
        SwingUtilities.invokeAndWait(() -> combo.stream().filter(c -> c.getItemCount() > 0 && "Dinari".equals(c.getItemAt(0)))
                .forEach(c -> c.setSelectedItem("Dinari")));
        return panel;
    }

    /** All positions, also those that are zero. */
    static void aopi(JPanel ekran) throws Exception {
        // A combo box with Svi at index 1 is the position filter; every such box is set to Svi.
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> c.getItemCount() > 1 && "Svi".equals(c.getItemAt(1))).forEach(c -> c.setSelectedItem("Svi")));
    }

    /** The message now shown (other than the one given). */
    static JOptionPane poruka(JOptionPane osim) throws Exception {
        JOptionPane[] p = new JOptionPane[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    List<JOptionPane> l = Ekran.nadji(((JDialog) w).getContentPane(), JOptionPane.class);
                    // Skipping osim keeps the answered question, which may still be showing, from
                    // being taken as the following message; null skips nothing.
                    if (!l.isEmpty() && l.get(0) != osim) {
                        p[0] = l.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        return p[0];
    }

    /** Closes the message and answers its text. */
    static String zatvori(JOptionPane p) throws Exception {
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(p).dispose());
        // An empty task run after dispose lets events queued by the close be handled before the
        // text is read.
        SwingUtilities.invokeAndWait(() -> { });
        // String.valueOf also copes with a message that is not a String, and gives "null" for
        // none.
        return String.valueOf(p.getMessage());
    }

    /** Presses the button and answers Yes to its question (closing it counts as No). */
    static JOptionPane da(AbstractButton dugme) throws Exception {
        // invokeLater, because the click opens a modal dialog that blocks the event thread until
        // answered; invokeAndWait would then never return.
        SwingUtilities.invokeLater(dugme::doClick);
        JOptionPane pitanje = poruka(null);
        // Setting the value of a JOptionPane shown as a dialog closes that dialog and hands
        // YES_OPTION to the code that showed it.
        SwingUtilities.invokeAndWait(() -> pitanje.setValue(JOptionPane.YES_OPTION));
        return pitanje;
    }

    /** Presses the button, answers Yes to its question and answers the message that follows. */
    static String potvrdi(AbstractButton dugme) throws Exception {
        return zatvori(poruka(da(dugme)));
    }

    /** Presses the XML button, saves as the file and answers the message that follows. */
    static String xml(AbstractButton dugme, File fajl) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        JFileChooser[] izbor = new JFileChooser[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    List<JFileChooser> l = Ekran.nadji(((JDialog) w).getContentPane(), JFileChooser.class);
                    if (!l.isEmpty()) {
                        izbor[0] = l.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        SwingUtilities.invokeAndWait(() -> {
            // approveSelection acts like pressing Save with the chosen file.
            izbor[0].setSelectedFile(fajl);
            izbor[0].approveSelection();
        });
        // the program's notice (DialogDisplayer) after the file is written: its title and text
        JDialog[] obavestenje = new JDialog[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                // The chooser's own dialog is excluded, since it may still be showing when the
                // notice opens.
                if (w instanceof JDialog && w.isShowing() && w != SwingUtilities.getWindowAncestor(izbor[0])) {
                    obavestenje[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        // The result is the title followed by the text of each label and text component, one per
        // line.
        StringBuilder tekst = new StringBuilder(obavestenje[0].getTitle());
        Ekran.nadji(obavestenje[0].getContentPane(), JLabel.class).forEach(l -> tekst.append('\n').append(l.getText()));
        Ekran.nadji(obavestenje[0].getContentPane(), JTextComponent.class).forEach(t -> tekst.append('\n').append(t.getText()));
        SwingUtilities.invokeAndWait(obavestenje[0]::dispose);
        SwingUtilities.invokeAndWait(() -> { });
        return tekst.toString();
    }
}
