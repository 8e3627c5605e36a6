/*
 * Test helpers shared by the payroll screen tests. unesi and obracunaj put the data set and its
 * calculated month into the test database, and otvori opens a screen from the main window's menus.
 * poruka, stampa, radi and potvrdi drive the dialogs a screen opens and read back report text or a
 * message. Swing work goes through the event thread while the test thread polls
 * Window.getWindows(), and zatvori disposes every window so the next test starts clean. A test
 * calls unesi before obracunaj, and both before opening a screen that reads the calculation.
 */
package org.alrorex.oz;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;

/**
 * Payroll data the payroll tests share: a subject with its municipality (tax 10%), four
 * contributions (19.9% on the employee, 10% on the employer), a non-taxable 25000, two employees
 * (one monthly 100000 for 176 h, one 160 h at 500 an hour) with their work lists of 31.01.2026,
 * and a deduction of 5000 from the first.
 */
public final class OzPodaci {

    /**
     * ISO form, so the date can go straight into SQL literals and Date.valueOf.
     */
    public static final String DATUM = "2026-01-31";

    private OzPodaci() {
    }

    /**
     * Every statement runs on one connection and is committed together at the end, so the
     * connection must have auto-commit off; if a statement fails, the commit is never reached.
     */
    public static void unesi(Connection conn) throws Exception {
        try (Statement st = conn.createStatement()) {
            // There is no WHERE clause, so every municipality row gets the 10% tax and its payment
            // details; later inserts refer to municipality 1.
            st.execute("UPDATE oz_opstine SET procenat = 10, tekuci = '840-711111843-22', sifplaca = '254', svrha = 'Porez'");
            st.execute("UPDATE nadzor SET nadzor_vrednost = '25000' WHERE nadzor_skraceno = 'OZ_NEOPOR'");
            // Adds one payroll subject row for each row of subjekti, each tied to municipality 1.
            st.execute("INSERT INTO oz_subjekti (subjekti_id, oz_opstine_id, jmbg_isplatilac, jmbg_podnosilac, telefon, e_mail) "
                    + "SELECT subjekti_id, 1, '0101990710001', '0101990710001', '011111', 'a@b.rs' FROM subjekti");
            // The nateret flag splits the contributions. The three with 0 sum to 19.9% on the
            // employee (14 + 5.15 + 0.75), and the one with 1 is the employer's 10%.
            st.execute("INSERT INTO oz_doprinosi (naziv, stopa, nateret, redosled, tekuci, sifplaca) VALUES "
                    + "('PIO zaposleni', 14, 0, 1, '840-721313843-74', '254'), ('Zdravstvo', 5.15, 0, 2, '840-721325843-61', '254'), "
                    + "('Nezaposlenost', 0.75, 0, 3, '840-721331843-06', '254'), ('PIO poslodavac', 10, 1, 4, '840-721313843-74', '254')");
            st.execute("INSERT INTO oz_opstine_doprinosi (oz_opstine_id, oz_doprinosi_id, redosled) SELECT 1, oz_doprinosi_id, redosled FROM oz_doprinosi");
            st.execute("INSERT INTO oz_banke (naziv, tekuci, sifplaca, svrha, mesto) VALUES ('Komercijalna banka', '205-1234-56', '240', 'Zarada', 'Beograd')");
            st.execute("INSERT INTO oz_radovi (oz_radovi_id, opis, bod) VALUES (2, 'Rad po satu', 1)");
            // Both employees take the first work unit the query returns. Petar has a monthly
            // amount of 100000 and Jovan 0, so Jovan is paid only through his hourly price.
            st.execute("INSERT INTO oz_zaposleni (prezime, ime, rj_id, subjekti_id, mesecno, oz_opstine_id, maticnibroj, oz_banke_id, partija, datprijave, email_zaposleni) "
                    + "SELECT 'Petrović', 'Petar', rj_id, 1, 100000, 1, '0101990710006', 1, '205-111-11', '2020-01-01', 'petar@firma.rs' FROM radne_jedinice LIMIT 1");
            st.execute("INSERT INTO oz_zaposleni (prezime, ime, rj_id, subjekti_id, mesecno, oz_opstine_id, maticnibroj, oz_banke_id, partija, datprijave, email_zaposleni) "
                    + "SELECT 'Jovanović', 'Jovan', rj_id, 1, 0, 1, '0202990710002', 1, '205-222-22', '2021-01-01', 'jovan@firma.rs' FROM radne_jedinice LIMIT 1");
            // Jovan's own price is 500 an hour. The unit price of 450 inserted next also exists,
            // but the tests' 80000 for his 160 h follows from 500.
            st.execute("INSERT INTO oz_cena_rada_zaposleni (subjekti_id, oz_zaposleni_id, datum, iznos) "
                    + "SELECT 1, oz_zaposleni_id, '2026-01-01', 500 FROM oz_zaposleni WHERE ime = 'Jovan'");
            st.execute("INSERT INTO oz_cena_rada_rjed (subjekti_id, rj_id, datum, iznos) SELECT 1, rj_id, '2026-01-01', 450 FROM radne_jedinice LIMIT 1");
            // Adds one work list per employee on DATUM: Petar on work 1 for 176 h, Jovan on work 2
            // (inserted above) for 160 h, both with income type 101.
            st.execute("INSERT INTO oz_radne_liste (subjekti_id, oz_zaposleni_id, oz_radovi_id, radne_liste_datum, casovi, oz_vrsta_prihoda_id) "
                    + "SELECT 1, oz_zaposleni_id, CASE WHEN ime = 'Petar' THEN 1 ELSE 2 END, '" + DATUM + "', "
                    + "CASE WHEN ime = 'Petar' THEN 176 ELSE 160 END, '101' FROM oz_zaposleni");
            st.execute("INSERT INTO oz_obustave (oz_zaposleni_id, oz_kreditori_id, iznos, vrsta, opis) "
                    + "SELECT oz_zaposleni_id, 1, 5000, 0, 'Kredit' FROM oz_zaposleni WHERE ime = 'Petar'");
            conn.commit();
        }
    }

    /** The month's calculation as the calculation screen runs it (fund 176 h, prices of 31.01.2026). */
    public static void obracunaj(Connection conn) throws Exception {
        // With this data the calculation yields a gross of 180000: Petar's 100000 plus Jovan's 160
        // × 500 = 80000.
        jedan(conn, "SELECT obracun_zarade_2014(1, '" + DATUM + "', '" + DATUM + "', '" + DATUM
                + "', 176, 2, 0, 1, 0, 0.5, 0, 0.5, 0, 0.5, 0.5, 0.5, 0.5, 0.5, 1, 0)");
    }

    /**
     * Returns the first column of the first row as text, or null when there are no rows. It
     * commits after reading, so no transaction stays open between calls.
     */
    public static String jedan(Connection conn, String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    /** Opens the screen of the payroll menu with that label and answers it. */
    public static <T> T otvori(String stavka, Class<T> tip) throws Exception {
        // The one-element array lets the lambda on the event thread hand the screen back to the
        // caller.
        Object[] ekran = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            // Each call builds and shows a new main window. Only top-level items of each menu are
            // checked, and the null test skips entries for which getItem returns null.
            GlavniProzor prozor = new GlavniProzor();
            prozor.setVisible(true);
            for (int m = 0; m < prozor.getJMenuBar().getMenuCount(); m++) {
                JMenu meni = prozor.getJMenuBar().getMenu(m);
                for (int i = 0; i < meni.getItemCount(); i++) {
                    JMenuItem s = meni.getItem(i);
                    // The ekran[0] check keeps only the first matching item, so the same label in
                    // another menu is not clicked again.
                    if (s != null && stavka.equals(s.getText()) && ekran[0] == null) {
                        s.doClick();
                        ekran[0] = prozor.getTabovi().getSelectedComponent();
                    }
                }
            }
        });
        // cast gives null when no item matched and throws ClassCastException when the tab is of
        // another type.
        return tip.cast(ekran[0]);
    }

    /** Waits for a message shown (from any thread), closes it and answers its text. */
    public static String poruka() throws Exception {
        JDialog[] d = new JDialog[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    d[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        // Takes the first option pane's message; a dialog without one yields its toString instead.
        String tekst = Ekran.nadji(d[0].getContentPane(), JOptionPane.class).stream()
                .map(o -> String.valueOf(o.getMessage())).findFirst().orElse(d[0].toString());
        SwingUtilities.invokeAndWait(d[0]::dispose);
        return tekst;
    }

    /** As radi, with no folder to choose. */
    public static String stampa(AbstractButton dugme) throws Exception {
        return radi(dugme, null);
    }

    /**
     * Presses the button and answers what comes up as a user going ahead would: yes to each
     * question, the first of offered options, "Potvrdi", "OK" or "Yes" in other dialogs, the folder in a file
     * chooser. Returns the text of the report shown, "PORUKA: " and the first plain message, or null
     * when nothing more comes up within 90 seconds of an answer (one second once the chosen file
     * is written).
     */
    public static String radi(AbstractButton dugme, File folder) throws Exception {
        // invokeLater, not invokeAndWait, because the click may open a modal dialog, and this
        // thread must be free to answer it.
        SwingUtilities.invokeLater(dugme::doClick);
        // Answers at most eight dialogs in a row; after that the method returns null.
        for (int i = 0; i < 8; i++) {
            // Only after a first answer may a quiet period end the call with null; before that,
            // the loop simply waits for the first dialog.
            boolean odgovoreno = i > 0;
            JDialog[] d = new JDialog[1];
            // Polls every 50 ms for up to 1800 rounds, 90 seconds in all.
            for (int t = 0; t < 1800 && d[0] == null; t++) {
                Thread.sleep(50);
                // The empty invokeAndWait lets pending event-thread work, such as showing the next
                // dialog, finish before windows are scanned.
                SwingUtilities.invokeAndWait(() -> { });
                // There is no break, so with several dialogs showing, the last one in getWindows
                // order is taken.
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        d[0] = (JDialog) w;
                    }
                }
                // When a target file is given, the call ends with null after 21 rounds (about one
                // second) once the file is non-empty, instead of waiting out the full 90 seconds.
                if (odgovoreno && (t == 1799 || t > 20 && folder != null && folder.isFile() && folder.length() > 0)) {
                    return null;
                }
            }
            List<JRViewer> pregled = Ekran.nadji(d[0].getContentPane(), JRViewer.class);
            List<JOptionPane> poruke = Ekran.nadji(d[0].getContentPane(), JOptionPane.class);
            List<JFileChooser> izbor = Ekran.nadji(d[0].getContentPane(), JFileChooser.class);
            if (!pregled.isEmpty()) {
                // The report is read by reflection from JRViewer's private jasperPrint field. Each
                // text element of each page is appended on its own line, so tests match texts
                // joined by newlines.
                Field f = JRViewer.class.getDeclaredField("jasperPrint");
                f.setAccessible(true);
                JasperPrint print = (JasperPrint) f.get(pregled.get(0));
                StringBuilder tekst = new StringBuilder();
                for (JRPrintPage strana : print.getPages()) {
                    for (JRPrintElement e : strana.getElements()) {
                        if (e instanceof JRPrintText) {
                            tekst.append(((JRPrintText) e).getFullText()).append('\n');
                        }
                    }
                }
                SwingUtilities.invokeAndWait(d[0]::dispose);
                return tekst.toString();
            } else if (!izbor.isEmpty()) {
                SwingUtilities.invokeAndWait(() -> {
                    // The chooser is given the target file and approved, as if the user had picked
                    // it.
                    izbor.get(0).setSelectedFile(folder);
                    izbor.get(0).approveSelection();
                });
            } else if (poruke.isEmpty()) {
                // A dialog with no report, chooser or option pane must have a Potvrdi, OK or Yes
                // button; otherwise an IllegalStateException names the dialog's title and its
                // buttons.
                AbstractButton potvrdi = Ekran.nadji(d[0], AbstractButton.class).stream()
                        .filter(b -> List.of("Potvrdi", "OK", "Yes").contains(b.getText())).findFirst()
                        .orElseThrow(() -> new IllegalStateException(d[0].getTitle() + " " + Ekran.nadji(d[0], AbstractButton.class)));
                SwingUtilities.invokeAndWait(potvrdi::doClick);
            } else {
                JOptionPane p = poruke.get(0);
                // No custom options together with DEFAULT_OPTION mark a plain message: it is
                // closed and its text returned with the PORUKA prefix.
                if (p.getOptions() == null && p.getOptionType() == JOptionPane.DEFAULT_OPTION) {
                    SwingUtilities.invokeAndWait(d[0]::dispose);
                    return "PORUKA: " + p.getMessage();
                }
                // A question is answered with its first custom option or, when it has none, with
                // 0, which is JOptionPane's YES_OPTION and OK_OPTION.
                SwingUtilities.invokeAndWait(() -> p.setValue(p.getOptions() == null ? (Object) 0 : p.getOptions()[0]));
            }
            // Waits until the answered dialog is gone before looking for the next one, so the same
            // dialog is not answered twice.
            Ekran.cekaj(() -> !d[0].isShowing());
        }
        return null;
    }

    /** Presses the button, says yes to the question it asks and waits until its work is done. */
    public static void potvrdi(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        JDialog[] d = new JDialog[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    d[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        List<JOptionPane> p = Ekran.nadji(d[0].getContentPane(), JOptionPane.class);
        if (p.isEmpty()) {
            // Without an option pane, an OK or Yes button is clicked; orElseThrow fails with
            // NoSuchElementException if there is neither.
            SwingUtilities.invokeAndWait(Ekran.nadji(d[0], AbstractButton.class).stream()
                    .filter(b -> List.of("OK", "Yes").contains(b.getText())).findFirst().orElseThrow()::doClick);
        } else {
            SwingUtilities.invokeAndWait(() -> p.get(0).setValue(0));
        }
        // Waits for the dialog to close, then flushes the event queue once, so event-thread work
        // started by the answer has run before the method returns.
        Ekran.cekaj(() -> !d[0].isShowing());
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static void zatvori() throws Exception {
        // Disposes every window, including the main windows opened by otvori.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
