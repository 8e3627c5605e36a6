package org.alrorex.partneri;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.tabele.IzvestajiTabela;

/**
 * Test rows shared by the partner screens' tests: two subjects, a customer that is also a supplier
 * (invoices, a payment already closed against R-1, an advance) and a supplier, over March and April
 * 2026, all posted by referent 1 on accounts 2020 (customers) and 4350 (suppliers).
 */
final class PartneriPodaci {

    /**
     * Order matters. Document types come before their kinds, and partners before the rows that
     * look them up by code. referenti_partneri links every partner inserted so far. INO-1 is 100
     * in foreign currency at rate 117, so 11700, and it sets no ostatak. R-1 keeps 70 open after
     * the 30 payment.
     */
    static final String[] UNOS = {
            "INSERT INTO subjekti (subjekti_sifra, kratak_naziv, mesto) VALUES (2, 'Drugi subjekt', 'Nis')",
            "INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (90, 'Nalog')",
            "INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 90), (13, 'Racun', 90)",
            "INSERT INTO kontni_plan (konto_id, naziv, analitika, kompenzacija, ios) VALUES ('2020', 'Kupci', 1, 1, 1), ('4350', 'Dobavljaci', 2, 1, 1)",
            "INSERT INTO regioni (naziv) VALUES ('Sever')",
            "INSERT INTO kontni_plan (konto_id, naziv, analitika, devizno) VALUES ('2040', 'Kupci ino', 1, 1)",
            "INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto, adresa, pib, regioni_id) VALUES (100, 'Kupac doo', 'Beograd', 'Ulica 1', '101', 1), (101, 'Dobavljac doo', 'Novi Sad', 'Ulica 2', '102', 1)",
            "INSERT INTO knjige_glavna (subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja, brojracuna, opisknjizenja, valuta, duguje, duguje_dev, kurs, sifra_valute, devvaluta) "
            + "SELECT 1, 13, '2040', partneri_id, DATE '2026-03-18', 'INO-1', 'Izvoz', DATE '2026-04-18', 11700, 100, 117, 978, 'EUR' FROM partneri WHERE partneri_sifra = '100'",
            "INSERT INTO referenti_partneri (referenti_id, partneri_id) SELECT 1, partneri_id FROM partneri",
            "INSERT INTO knjige_glavna (subjekti_id, vrstadokumenta_id, konto_id, partneri_id, referenti_id, datumknjizenja, datumracuna, brojracuna, opisknjizenja, dpo, valuta, duguje, potrazuje, ostatak, oznaka_avans)\n"
            + "SELECT s, vd, k, (SELECT partneri_id FROM partneri WHERE partneri_sifra = p::varchar), 1, d::date, d::date, br, op, d::date, v::date, dug, pot, ost, av\n"
            + "FROM (VALUES (1, 13, '2020', 100, '2026-03-10', 'R-1', 'Racun', '2026-03-20', 100, 0, 70, NULL),\n"
            + "             (1, 12, '2020', 100, '2026-03-25', NULL, 'Uplata', '2026-03-25', 0, 30, 0, NULL),\n"
            + "             (1, 13, '2020', 100, '2026-04-05', 'R-3', 'Racun', '2026-04-15', 200, 0, 200, NULL),\n"
            + "             (1, 12, '2020', 100, '2026-04-20', 'AV-1', 'Avans', '2026-04-20', 0, 50, 50, 'A'),\n"
            + "             (1, 13, '4350', 100, '2026-03-12', 'D-1', 'Racun dobavljaca', '2026-03-22', 0, 40, 40, NULL),\n"
            + "             (1, 13, '4350', 101, '2026-03-15', 'D-2', 'Racun dobavljaca', '2026-04-14', 0, 500, 500, NULL),\n"
            + "             (2, 13, '2020', 101, '2026-03-15', 'X-9', 'Racun', '2026-03-30', 900, 0, 900, NULL))\n"
            + "     AS t(s, vd, k, p, d, br, op, v, dug, pot, ost, av)"
    };

    private PartneriPodaci() {
    }

    /**
     * Every statement runs in order and all are committed once, so other connections see the rows.
     */
    static void unesi(Connection conn) throws Exception {
        try (Statement st = conn.createStatement()) {
            for (String s : UNOS) {
                st.execute(s);
            }
        }
        conn.commit();
    }

    /**
     * Fresh database with the shared rows, the screen built, Kupac doo picked on the customers'
     * account (its first) and the period set to the whole of 2026.
     */
    static <T extends java.awt.Container> T ekran(java.util.function.Supplier<T> novi) throws Exception {
        unesi(org.alrorex.TestBaza.prijavljen());
        // The list carries the screen out of the EDT lambda.
        List<T> ekran = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> ekran.add(novi.get()));
        // Waits until a combo has Kupac doo selected, so the screen's lists are loaded before the
        // dates are set.
        Ekran.cekaj(() -> Ekran.nadji(ekran.get(0), javax.swing.JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<javax.swing.JFormattedTextField> datumi = Ekran.nadji(ekran.get(0), javax.swing.JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        return ekran.get(0);
    }

    /**
     * Like Runnable, but it may throw checked exceptions.
     */
    interface Akcija {
        void uradi() throws Exception;
    }

    /** Presses the button and waits for a new report table in the tab; answers its grid. */
    static JTable tabela(JTabbedPane tabovi, int tab, javax.swing.AbstractButton dugme) throws Exception {
        return tabela(tabovi, tab, () -> {
            String poruka = Ekran.pritisni(dugme);
            // A message in place of a table fails the test with that message.
            if (poruka != null) {
                throw new AssertionError(poruka);
            }
        });
    }

    /** Does the action (a press, a click) and waits for a new report table in the tab; answers its grid. */
    static JTable tabela(JTabbedPane tabovi, int tab, Akcija akcija) throws Exception {
        // Remembering the old component makes the wait take only a new table, not one left by an
        // earlier press.
        java.awt.Component staro = tabovi.getComponentAt(tab);
        akcija.uradi();
        Ekran.cekaj(() -> tabovi.getComponentAt(tab) instanceof IzvestajiTabela && tabovi.getComponentAt(tab) != staro);
        return Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(tab), JTable.class).get(0);
    }

    /** Presses the button that opens the partner choice dialog, moves every partner over and confirms. */
    static void odaberiSve(javax.swing.AbstractButton dugme) throws Exception {
        // invokeLater, since the click opens a modal dialog that this thread then answers.
        SwingUtilities.invokeLater(dugme::doClick);
        odgovori(">>");
        odgovori("OK");
    }

    /** The text of the Yes button of a question. */
    static final String DA = javax.swing.UIManager.getString("OptionPane.yesButtonText");

    /** Waits for the question the screen asks and presses its answer button with the text. */
    static void odgovori(String odgovor) throws Exception {
        // Finds the dialog that offers the button first, then the button itself. The click runs on
        // the EDT.
        JDialog prozor = dijalog(d -> Ekran.nadji(d.getContentPane(), javax.swing.AbstractButton.class).stream()
                .anyMatch(b -> odgovor.equals(b.getText())));
        javax.swing.AbstractButton b = Ekran.nadji(prozor.getContentPane(), javax.swing.AbstractButton.class).stream()
                .filter(d -> odgovor.equals(d.getText())).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /**
     * Waits for a showing dialog that passes the test and answers it; up to half a minute, as the
     * first print of a run also compiles the report engine's classes.
     */
    static JDialog dijalog(java.util.function.Predicate<JDialog> uslov) throws Exception {
        // 600 rounds of 50 ms make up the half-minute limit.
        for (int i = 0; i < 600; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && uslov.test((JDialog) w)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
            // The empty task lets queued EDT events run before the next look.
            SwingUtilities.invokeAndWait(() -> { });
        }
        throw new AssertionError("no dialog");
    }

    /** Runs the handler on the EDT (as a picker calls it) and answers the message it shows, closing it. */
    static String poruka(Runnable handler) throws Exception {
        // invokeLater, since the handler stays blocked on the message it shows.
        SwingUtilities.invokeLater(handler);
        JDialog prozor = dijalog(d -> !Ekran.nadji(d.getContentPane(), javax.swing.JOptionPane.class).isEmpty());
        List<javax.swing.JOptionPane> p = Ekran.nadji(prozor.getContentPane(), javax.swing.JOptionPane.class);
        // Disposing closes the message without pressing any of its buttons.
        SwingUtilities.invokeAndWait(prozor::dispose);
        return String.valueOf(p.get(0).getMessage());
    }

    /**
     * Presses a print button and answers the text of the report in the viewer (closing it), or
     * "PORUKA: " and the message that came instead; as Ekran.stampa, for the viewer these screens use.
     */
    static String stampa(javax.swing.AbstractButton dugme) throws Exception {
        return stampa(dugme, null);
    }

    /** As stampa, answering first the question asked before the viewer (e.g. "Yes" to a preview). */
    static String stampa(javax.swing.AbstractButton dugme, String odgovor) throws Exception {
        // invokeLater, so a dialog the click opens does not block this thread.
        SwingUtilities.invokeLater(dugme::doClick);
        if (odgovor != null) {
            odgovori(odgovor);
        }
        // A message window also ends the wait, so a print that fails returns its text at once
        // instead of waiting out the limit.
        JDialog[] prozor = {dijalog(d -> !Ekran.nadji(d.getContentPane(), net.sf.jasperreports.view.JRViewer.class).isEmpty()
                || !Ekran.nadji(d.getContentPane(), javax.swing.JOptionPane.class).isEmpty())};
        List<net.sf.jasperreports.view.JRViewer> pregled = Ekran.nadji(prozor[0].getContentPane(), net.sf.jasperreports.view.JRViewer.class);
        List<javax.swing.JOptionPane> poruke = Ekran.nadji(prozor[0].getContentPane(), javax.swing.JOptionPane.class);
        StringBuilder tekst = new StringBuilder();
        if (pregled.isEmpty()) {
            tekst.append("PORUKA: ").append(poruke.isEmpty() ? prozor[0].toString() : poruke.get(0).getMessage());
        } else {
            // The viewer keeps the filled report in a private field. Reading it by reflection
            // depends on that field's name.
            java.lang.reflect.Field f = net.sf.jasperreports.view.JRViewer.class.getDeclaredField("jasperPrint");
            f.setAccessible(true);
            net.sf.jasperreports.engine.JasperPrint print = (net.sf.jasperreports.engine.JasperPrint) f.get(pregled.get(0));
            for (net.sf.jasperreports.engine.JRPrintPage strana : print.getPages()) {
                for (net.sf.jasperreports.engine.JRPrintElement e : strana.getElements()) {
                    // Only text elements are kept, one per line, page by page.
                    if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                        tekst.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
                    }
                }
            }
        }
        SwingUtilities.invokeAndWait(prozor[0]::dispose);
        // Lets the EDT finish handling the dispose before returning.
        SwingUtilities.invokeAndWait(() -> { });
        return tekst.toString();
    }

    /** Double-clicks the row of the grid (on the EDT). */
    static void dvaputKlik(JTable t, int red) {
        // Column 0 of the row, one pixel inside the cell. A click count of 2 makes MOUSE_CLICKED
        // read as a double-click.
        java.awt.Rectangle c = t.getCellRect(red, 0, true);
        t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                c.x + 1, c.y + 1, 2, false, java.awt.event.MouseEvent.BUTTON1));
    }

    /** Double-clicks the cell of the column with the title, as a user opens a card or a detail. */
    static void klik(JTable t, int red, String kolona) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // getColumnIndex throws IllegalArgumentException when no column has the title.
            int k = t.getColumnModel().getColumnIndex(kolona);
            // A fixed size gives the columns widths even when the table has not been laid out, so
            // the point falls in the wanted cell.
            t.setSize(2000, 400);
            java.awt.Rectangle c = t.getCellRect(red, k, true);
            t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    c.x + 1, c.y + 1, 2, false, java.awt.event.MouseEvent.BUTTON1));
        });
    }

    /** Presses the table's Excel button, saves to the file in the chooser and answers the message. */
    static String excel(IzvestajiTabela t, File fajl) throws Exception {
        // invokeLater, since the file chooser is modal.
        SwingUtilities.invokeLater(Ekran.dugme(t, "Excel")::doClick);
        JFileChooser[] izbor = new JFileChooser[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    List<JFileChooser> n = Ekran.nadji(((JDialog) w).getContentPane(), JFileChooser.class);
                    if (!n.isEmpty()) {
                        izbor[0] = n.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        // Sets the file and approves it on the EDT, as a user's OK would.
        SwingUtilities.invokeAndWait(() -> {
            izbor[0].setSelectedFile(fajl);
            izbor[0].approveSelection();
        });
        JDialog[] prozor = new JDialog[1];
        // The next showing dialog that holds no chooser is taken as the export's message.
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && Ekran.nadji(((JDialog) w).getContentPane(), JFileChooser.class).isEmpty()) {
                    prozor[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        List<javax.swing.JOptionPane> p = Ekran.nadji(prozor[0].getContentPane(), javax.swing.JOptionPane.class);
        SwingUtilities.invokeAndWait(prozor[0]::dispose);
        // An empty string when that dialog has no message pane.
        return p.isEmpty() ? "" : String.valueOf(p.get(0).getMessage());
    }
}
