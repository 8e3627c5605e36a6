/*
 * Tests the ledger-reports screen. Each test builds a fresh screen through ekran(), which calls
 * GkPodaci.unesi on the logged-in connection and sets the upper account bound, the report kind and
 * the period. The test then presses one report, print or export button and checks the resulting
 * rows, totals or file. Reports open as tabs of the screen's tabbed pane and are read through
 * tabovi and GkPodaci.tabela, and zbir adds up a column to compare with the seeded totals. Some
 * tests insert rows through the application's connection before acting, and zakljucnaKnjizenja
 * steps through modal dialogs by clicking with invokeLater and polling for each next dialog.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.api.Konekcija;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Trial balance of the ledger data from account 0 to 9000, in 2026, analytic accounts. */
class ZakljucniListTest {

    /**
     * Creates the screen on the event thread, keeping it in a one-element array because a lambda
     * cannot assign a local. The wait for a five-item combo starting with "2020" shows that the
     * combos have been filled. That combo is the upper account bound, set to "9000", and the other
     * five-item combo is the report kind, set to index 4.
     */
    private static ZakljucniList ekran() throws Exception {
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        // Gives account 2020 an English name for the alternative-names report. It is committed
        // before the screen opens.
        conn.createStatement().execute("UPDATE kontni_plan SET engl_naziv = 'Customers' WHERE konto_id = '2020'");
        conn.commit();
        ZakljucniList[] ekran = new ZakljucniList[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new ZakljucniList());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 5 && "2020".equals(c.getItemAt(0))));
        // The two five-item combos are told apart only by whether their first item is "2020".
        // orElseThrow fails the test if either one is missing.
        JComboBox doKonta = combo.stream().filter(c -> c.getItemCount() == 5 && "2020".equals(c.getItemAt(0))).findFirst().orElseThrow();
        JComboBox vrsta = combo.stream().filter(c -> c.getItemCount() == 5 && !"2020".equals(c.getItemAt(0))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> {
            doKonta.setSelectedItem("9000");
            vrsta.setSelectedIndex(4);
        });
        // the journal counts its rows with the period as text; 12.12. reads the same day-first or month-first
        GkPodaci.period(ekran[0], "01.01.26", "12.12.26");
        return ekran[0];
    }

    private static JTabbedPane tabovi(ZakljucniList ekran) {
        // Uses the first tabbed pane found in the screen; report tabs are opened in it.
        return Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    /**
     * Adds up column kol over every row, starting from ZERO, so an empty table gives 0. Each cell
     * must be a non-null BigDecimal, otherwise the cast or add throws.
     */
    private static BigDecimal zbir(JTable t, int kol) {
        BigDecimal s = BigDecimal.ZERO;
        for (int r = 0; r < t.getRowCount(); r++) {
            s = s.add((BigDecimal) t.getValueAt(r, kol));
        }
        return s;
    }

    @Test
    void zakljucniListIKarticaKonta() throws Exception {
        ZakljucniList ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "zaključnog lista<html>"));
        JTable zl = GkPodaci.tabela(tabovi(ekran), 0);
        assertEquals(5, zl.getRowCount());
        // Row 0 is account 2020, with debit 120, credit 100 and a balance of 20 in column 8 (120
        // less 100). Debit and credit each total 250, so the list balances.
        assertEquals("2020", zl.getValueAt(0, 0));
        assertEquals(new BigDecimal("120.00"), zl.getValueAt(0, 4));
        assertEquals(new BigDecimal("100.00"), zl.getValueAt(0, 5));
        assertEquals(new BigDecimal("20.00"), zl.getValueAt(0, 8));
        assertEquals(new BigDecimal("250.00"), zbir(zl, 4));
        assertEquals(new BigDecimal("250.00"), zbir(zl, 5));

        // A double-click on column 10 of row 0 opens tab 1 with the card for 2020. The card holds
        // 2 postings, and its totals row shows 20 in column 7, matching the balance above.
        GkPodaci.dupliKlik(zl, 0, 10);
        assertEquals("Kartica finansije [2020]", tabovi(ekran).getTitleAt(1));
        JTable kartica = GkPodaci.tabela(tabovi(ekran), 1);
        assertEquals(2, kartica.getRowCount());
        assertEquals(new BigDecimal("20.00"), GkPodaci.zbirovi(tabovi(ekran), 1).getValueAt(0, 7));
    }

    @Test
    void zakljucniListPlanskihVrednosti() throws Exception {
        ZakljucniList ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "lista<br>\nplanske"));
        JTable zl = GkPodaci.tabela(tabovi(ekran), 0);
        assertEquals(5, zl.getRowCount());
        // compareTo ignores scale, so a zero total passes whatever its number of decimals.
        assertEquals(0, BigDecimal.ZERO.compareTo(zbir(zl, 4)));
    }

    @Test
    void zakljucniListAlternativnihNaziva() throws Exception {
        ZakljucniList ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "Zakljucni list<br>"));
        JTable zl = GkPodaci.tabela(tabovi(ekran), 0);
        // Row 0 shows the English name set in ekran(). Row 1 has none set and shows "Tekuci
        // racun".
        assertEquals("Customers", zl.getValueAt(0, 1));
        assertEquals("Tekuci racun", zl.getValueAt(1, 1));
    }

    @Test
    void drugiEkranNeMenjaIzborPrvog() throws Exception {
        ZakljucniList prvi = ekran();
        Connection conn = Konekcija.uzmiKonekciju();
        // Moves every 2410 posting to the new object 5. The first screen loads its objects, then a
        // second screen loads profit centres. The first screen's combo must still list "Magacin"
        // at index 1, and selecting it must narrow the list to the single 2410 row.
        conn.createStatement().execute("INSERT INTO objekti (objekti_id, objekti_sifra, naziv, profitni_centri_id) VALUES (5, 5, 'Magacin', 1)");
        conn.createStatement().execute("UPDATE knjige_glavna SET objekti_id = 5 WHERE konto_id = '2410'");
        conn.commit();
        Ekran.pritisni(Ekran.dugme(prvi, "Odaberi objekte"));
        Ekran.cekaj(() -> Ekran.nadji(prvi, JComboBox.class).stream().anyMatch(c -> "Magacin".equals(c.getItemAt(1))));
        ZakljucniList[] drugi = new ZakljucniList[1];
        SwingUtilities.invokeAndWait(() -> drugi[0] = new ZakljucniList());
        Ekran.cekaj(() -> Ekran.nadji(drugi[0], JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 5 && "2020".equals(c.getItemAt(0))));
        Ekran.pritisni(Ekran.dugme(drugi[0], "Odaberi profitne"));
        Ekran.cekaj(() -> Ekran.nadji(drugi[0], JComboBox.class).stream().anyMatch(c -> "Sediste".equals(c.getItemAt(1))));
        JComboBox izbor = Ekran.nadji(prvi, JComboBox.class).stream().filter(c -> "Magacin".equals(c.getItemAt(1))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> izbor.setSelectedIndex(1));
        Ekran.pritisni(Ekran.dugme(prvi, "zaključnog lista<html>"));
        JTable zl = GkPodaci.tabela(tabovi(prvi), 0);
        assertEquals(1, zl.getRowCount());
        assertEquals("2410", zl.getValueAt(0, 0));
    }

    @Test
    void likvidnost() throws Exception {
        ZakljucniList ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "likvidnosti"));
        JTable l = GkPodaci.tabela(tabovi(ekran), 0);
        // Only account 2410 appears in the liquidity report, with 100 in column 4.
        assertEquals(1, l.getRowCount());
        assertEquals("2410", l.getValueAt(0, 0));
        assertEquals(new BigDecimal("100.00"), l.getValueAt(0, 4));
    }

    @Test
    void dnevnikKnjizenja() throws Exception {
        ZakljucniList ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "Dnevnik<br>\n knjiženja<html>"));
        JTable d = GkPodaci.tabela(tabovi(ekran), 0);
        // The journal has 7 rows, and the totals tab holds 250 in both column 15 and column 16.
        assertEquals(7, d.getRowCount());
        assertEquals(new BigDecimal("250.00"), GkPodaci.zbirovi(tabovi(ekran), 0).getValueAt(0, 15));
        assertEquals(new BigDecimal("250.00"), GkPodaci.zbirovi(tabovi(ekran), 0).getValueAt(0, 16));
    }

    @Test
    void dnevnikUXlsxFajl(@TempDir Path folder) throws Exception {
        File fajl = folder.resolve("dnevnik.xlsx").toFile();
        GkPodaci.sacuvaj(Ekran.dugme(ekran(), "Priprema XLSX fajla"), fajl);
        try (XSSFWorkbook wb = new XSSFWorkbook(fajl)) {
            Sheet list = wb.getSheetAt(0);
            // getLastRowNum is zero-based, so 7 means a header at row 0 plus 7 data rows, one per
            // journal row. Columns 15 and 16 are summed over those rows, and debit on 2020 rows
            // must total 120.
            assertEquals(7, list.getLastRowNum());
            assertEquals("Konto", list.getRow(0).getCell(4).getStringCellValue());
            double duguje = 0;
            double potrazuje = 0;
            double kupci = 0;
            for (int r = 1; r <= 7; r++) {
                duguje += list.getRow(r).getCell(15).getNumericCellValue();
                potrazuje += list.getRow(r).getCell(16).getNumericCellValue();
                if ("2020".equals(list.getRow(r).getCell(4).getStringCellValue())) {
                    kupci += list.getRow(r).getCell(15).getNumericCellValue();
                }
            }
            assertEquals(250.0, duguje);
            assertEquals(250.0, potrazuje);
            assertEquals(120.0, kupci);
        }
    }

    @Test
    void dnevnikUCsvFajl(@TempDir Path folder) throws Exception {
        File fajl = folder.resolve("dnevnik.csv").toFile();
        GkPodaci.sacuvaj(Ekran.dugme(ekran(), "csv fajl"), fajl);
        List<String> redovi = Files.readAllLines(fajl.toPath());
        // 8 lines are a header plus 7 rows. One line must contain a 2020 field and have "120.00"
        // as its 16th semicolon-separated field (index 15), the same column as in the XLSX export.
        assertEquals(8, redovi.size());
        assertTrue(redovi.stream().anyMatch(r -> r.contains(";2020;") && r.split(";")[15].equals("120.00")), redovi.toString());
    }

    @Test
    void dnevnikNeDajeLozinkuNaKomandnojLiniji(@TempDir Path folder) throws Exception {
        ZakljucniList ekran = ekran();
        // While the export runs, a background loop keeps collecting the command-line arguments of
        // every child process of the test JVM until it is interrupted. join() comes before the set
        // is read, so every addition is visible. The first assertion proves the export process was
        // actually seen, so the second one, which checks that no argument contains "lozinka=",
        // does not pass by default.
        Set<String> argumenti = ConcurrentHashMap.newKeySet();
        Thread ps = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                ProcessHandle.current().descendants().forEach(p -> p.info().arguments().ifPresent(a -> argumenti.addAll(List.of(a))));
            }
        });
        ps.start();
        GkPodaci.sacuvaj(Ekran.dugme(ekran, "csv fajl"), folder.resolve("dnevnik.csv").toFile());
        ps.interrupt();
        ps.join();
        assertTrue(argumenti.stream().anyMatch(a -> a.contains("vrstaexcel=DNECSV")), argumenti.toString());
        assertTrue(argumenti.stream().noneMatch(a -> a.contains("lozinka=")), argumenti.toString());
    }

    @Test
    void stampaZakljucnogLista() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "zaključni list<html>"));
        // The printed text must show the report title, account 2020's name and its 120.00 debit.
        assertTrue(tekst.contains("Zaključni list"), tekst);
        assertTrue(tekst.contains("Kupci"), tekst);
        assertTrue(tekst.contains("120.00"), tekst);
    }

    @Test
    void stampaZakljucnogListaPlanskihVrednosti() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "list<br>\nplanske"));
        assertTrue(tekst.contains("planske cene"), tekst);
        assertTrue(tekst.contains("Tekuci racun"), tekst);
    }

    @Test
    void stampaZakljucnogListaAlternativnihNaziva() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "zaključni list<br>\nalternativni"));
        assertTrue(tekst.contains("Customers"), tekst);
        assertTrue(tekst.contains("100.00"), tekst);
    }

    @Test
    void zakljucnaKnjizenja() throws Exception {
        ZakljucniList ekran = ekran();
        Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
        // Adds document type 25 and the kind 99 that the closing entries are expected to use; the
        // query at the end filters on 99.
        conn.createStatement().execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (25, 'Zakljucak')");
        conn.createStatement().execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (99, 'Zakljucni nalog', 25)");
        conn.commit();
        // The screen is shown in a visible frame before the button opens its dialogs.
        JFrame prozor = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            prozor.add(ekran);
            prozor.setSize(1000, 600);
            prozor.setVisible(true);
        });
        // invokeLater is used because a modal dialog's setVisible blocks until the dialog closes,
        // so invokeAndWait would leave the test thread stuck. Instead, the test polls for each
        // dialog and clicks inside it the same way.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Zaključna knjiženja")::doClick);
        Ekran.cekaj(() -> GkPodaci.poruka() instanceof ZakljucnaKnjizenjaDialog);
        SwingUtilities.invokeLater(Ekran.dugme(GkPodaci.poruka(), "Potvrdi")::doClick);
        // Waits for the next dialog, one that is not the closing-entries dialog and has an OK
        // button, then clicks OK.
        Ekran.cekaj(() -> GkPodaci.poruka() != null && !(GkPodaci.poruka() instanceof ZakljucnaKnjizenjaDialog)
                && Ekran.nadji(GkPodaci.poruka(), JButton.class).stream().anyMatch(b -> "OK".equals(b.getText())));
        JDialog potvrda = GkPodaci.poruka();
        SwingUtilities.invokeLater(Ekran.nadji(potvrda, JButton.class).stream()
                .filter(b -> "OK".equals(b.getText())).findFirst().orElseThrow()::doClick);
        // The last dialog must contain an option pane with the message "Formiran dokument". The
        // test then closes it and the frame.
        Ekran.cekaj(() -> GkPodaci.poruka() != null && Ekran.nadji(GkPodaci.poruka().getContentPane(), JOptionPane.class)
                .stream().anyMatch(o -> "Formiran dokument".equals(o.getMessage())));
        SwingUtilities.invokeAndWait(GkPodaci.poruka()::dispose);
        SwingUtilities.invokeAndWait(prozor::dispose);
        // Sums the kind 99 postings: total debit 360, total credit 360, and credit on account 3410
        // of 120.
        ResultSet rs = conn.createStatement().executeQuery("SELECT sum(duguje), sum(potrazuje), "
                + "sum(potrazuje) FILTER (WHERE konto_id = '3410') FROM knjige_glavna WHERE vrstadokumenta_id = 99");
        rs.next();
                assertEquals(new BigDecimal("360.00"), rs.getBigDecimal(1));
        assertEquals(new BigDecimal("360.00"), rs.getBigDecimal(2));
        assertEquals(new BigDecimal("120.00"), rs.getBigDecimal(3));
        conn.commit();
    }
}
