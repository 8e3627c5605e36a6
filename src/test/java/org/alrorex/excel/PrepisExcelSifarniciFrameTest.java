/*
 * Before each test the fixture stores partner 501, opens the import screen, writes a three-row
 * invoice sheet to a temporary .xls, points the screen at it and runs prepisiXls, so every test
 * starts with the sheet already copied. One test reads the copied invoice rows back. One checks
 * that upisPartnera adds only buyers not yet in partneri. One checks that "Kreiraj" makes one
 * document per invoice, valued at its to-pay amount.
 */
package org.alrorex.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepisExcelSifarniciFrameTest {

    @TempDir
    Path folder;

    private Connection conn;
    private PrepisExcelSifarniciFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // Partner 501 matches the first sheet row's code, name and tax id, so only buyers 503
            // and 504 are new. That is why upisPartnera is expected to list two rows.
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, pib) VALUES (501, 'Kupac Jedan', '100000001')");
            // Committed so the partner is stored before the screen opens and reads partneri.
            conn.commit();
        }
        // The cast fails setup with ClassCastException if the menu entry of this name opens a
        // different screen.
        ekran = (PrepisExcelSifarniciFrame) Radnja.otvori("Prepis šifarnika");
        // Parsed as 06.03.2026; the checks read it back from the database as 2026-03-06.
        java.util.Date dan = new java.text.SimpleDateFormat("dd.MM.yyyy").parse("06.03.2026");
        // Two unused columns, invoice number, an unused one, date, cost, margin, amount, discount, tax, to pay, buyer code, buyer, tax id.
        File xls = Radnja.radnaSveska(folder.resolve("kupci.xls").toFile(), "Kupci",
                new Object[]{"", "", 201, "", dan, 800, 200, 1000, 0, 200, 1200, 501, "Kupac Jedan", "100000001"},
                new Object[]{"", "", 202, "", dan, 400, 100, 500, 10, 98, 588, 503, "Kupac Tri", "100000003"},
                new Object[]{"", "", 203, "", dan, 100, 10, 110, 0, 22, 132, 504, "Kupac Četiri", "100000004"});
        // Both the field text and imeFajla carry the path, as choosing the file would leave them.
        Radnja.izabran(ekran, xls);
        ekran.imeFajla = xls.getPath();
        // Called directly on the test thread, so the copy has finished before any test body runs.
        ekran.prepisiXls();
    }

    @AfterEach
    void zatvori() throws Exception {
        Radnja.zatvori();
    }

    @Test
    void prepisRedovaIzXls() throws Exception {
        // Each row joins invoice number (column 2), date (column 4), buyer name (column 12) and
        // buyer code (column 11). Ordering by broj_racuna fixes the order as 201, 202, 203.
        assertEquals(List.of("201|2026-03-06|Kupac Jedan|501", "202|2026-03-06|Kupac Tri|503", "203|2026-03-06|Kupac Četiri|504"),
                Radnja.redovi(conn, "SELECT broj_racuna || '|' || datum_racuna || '|' || kupac || '|' || sifra_kupca "
                        + "FROM izlazni_racuni_ds ORDER BY broj_racuna"));
    }

    @Test
    void upisKupacaUPartnere() throws Exception {
        // invokeAndWait runs the insert on the event thread and returns only after it finishes, so
        // the result table exists when searched.
        SwingUtilities.invokeAndWait(ekran::upisPartnera);
        // The first table of the first IzvestajiTabela lists the partners just added: 503 and 504,
        // but not the existing 501.
        JTable redovi = Ekran.nadji(Ekran.nadji(ekran, IzvestajiTabela.class).get(0), JTable.class).get(0);
        assertEquals(2, redovi.getRowCount());
        // Through a session of its own: the program's open transaction would show its own rows.
        try (Connection druga = DriverManager.getConnection(conn.getMetaData().getURL(), TestBaza.KORISNIK, TestBaza.LOZINKA)) {
            // Auto-commit is turned off because Radnja.redovi calls commit, which JDBC rejects on
            // an auto-commit connection.
            druga.setAutoCommit(false);
            // All three codes being visible from another session shows that 503 and 504 were
            // committed beside the existing 501.
            assertEquals(List.of("501|Kupac Jedan|100000001", "503|Kupac Tri|100000003", "504|Kupac Četiri|100000004"),
                    Radnja.redovi(druga, "SELECT partneri_sifra || '|' || kratak_naziv || '|' || pib FROM partneri ORDER BY partneri_sifra"));
        }
    }
    @Test
    void racuniZaUpisaneKupce() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Document type 2 and kind 56 are seeded here; the expected descriptions below begin
            // with this kind's name.
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (2, 'Prodaja')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (56, 'Racun', 2)");
            conn.commit();
        }
        SwingUtilities.invokeAndWait(ekran::upisPartnera);
        // invokeLater is used because the click ends in a modal message; invokeAndWait would block
        // until someone closed it.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Kreiraj")::doClick);
        // Blocks until a dialog whose message starts with "Završeno" is showing.
        assertEquals("Završeno kreiranje", Radnja.poruka("Završeno"));
        Radnja.klikni("OK");
        // Documents are numbered 1 to 3 in dokumenta_id order. Each value is the sheet's to-pay
        // column (1200, 588, 132) shown with two decimals.
        assertEquals(List.of("1|Racun 201|Kupac Jedan|1200.00", "2|Racun 202|Kupac Tri|588.00", "3|Racun 203|Kupac Četiri|132.00"),
                Radnja.redovi(conn, "SELECT d.broj || '|' || d.opis || '|' || p.kratak_naziv || '|' || t.vrednost FROM dokumenta d "
                        + "JOIN dokumenta_pdvi dp ON dp.dokumenta_id = d.dokumenta_id JOIN partneri p ON p.partneri_id = dp.partneri_id "
                        + "JOIN dokumenta_transakcije t ON t.dokumenta_id = d.dokumenta_id ORDER BY d.dokumenta_id"));
    }
}
