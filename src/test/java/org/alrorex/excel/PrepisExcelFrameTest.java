/*
 * Drives the Excel import frame against a fresh database. Before each test body runs, the program
 * is logged in, partner 501 already exists, and the frame has read a two-row .xls sheet into
 * izlazni_racuni_ds. The tests then check the imported rows, the listing of buyers missing from
 * partneri, adding those buyers as partners, creating documents from the imported rows, and a
 * separate .xlsx import that carries tax rates. Results are read back through SQL string
 * concatenation, so each expected row is one pipe-joined line.
 */
package org.alrorex.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import org.alrorex.usur.Stampa;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepisExcelFrameTest {

    @TempDir
    Path folder;

    private Connection conn;
    private PrepisExcelFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // Only buyer 501 is a partner, so buyer 502 from the sheet is the one the partner
            // check reports and the one left without a partner on created documents.
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, pib) VALUES (501, 'Kupac Jedan', '100000001')");
            conn.commit();
        }
        ekran = (PrepisExcelFrame) Radnja.otvori("Prepis iz Excel-a");
        // The date is parsed day-first, written into both rows, and expected back in
        // year-month-day order as the database prints dates.
        java.util.Date dan = new java.text.SimpleDateFormat("dd.MM.yyyy").parse("05.03.2026");
        // Invoice number, three unused columns, date, cost, margin, amount, discount, tax, to pay, buyer code, buyer, tax id.
        File xls = Radnja.radnaSveska(folder.resolve("racuni.xls").toFile(), "Mart",
                new Object[]{101, "", "", "", dan, 800, 200, 1000, 0, 200, 1200, 501, "Kupac Jedan", "100000001"},
                new Object[]{102, "", "", "", dan, 400, 100, 500, 10, 98, 588, 502, "Kupac Dva", "100000002"});
        // The file is chosen on the frame and its path is also put into the field. The read then
        // runs on the test thread, not on the EDT.
        Radnja.izabran(ekran, xls);
        ekran.imeFajla = xls.getPath();
        ekran.prepisiXls();
    }

    @AfterEach
    void zatvori() throws Exception {
        Radnja.zatvori();
    }

    @Test
    void prepisRacunaIzXls() throws Exception {
        // The amount column holds 1000 and 500 and the to-pay column 1200 and 588. The sheet name
        // is stored with each row, and numeric cells come back with two decimals.
        assertEquals(List.of("101|2026-03-05|Kupac Jedan|1000.00|Mart|100000001|1200.00|501",
                "102|2026-03-05|Kupac Dva|500.00|Mart|100000002|588.00|502"),
                Radnja.redovi(conn, "SELECT broj_racuna || '|' || datum_racuna || '|' || kupac || '|' || iznos_racuna || '|' || sheet "
                        + "|| '|' || pib || '|' || za_uplatu || '|' || sifra_kupca FROM izlazni_racuni_ds ORDER BY broj_racuna"));
    }

    @Test
    void kontrolaKupacaKojihNemaMedjuPartnerima() throws Exception {
        // Run on the EDT and waited for, so the listing table is already filled when the
        // assertions read it.
        SwingUtilities.invokeAndWait(ekran::kontrolaPartnera);
        IzvestajiTabela tabela = Ekran.nadji(ekran, IzvestajiTabela.class).get(0);
        JTable redovi = Ekran.nadji(tabela, JTable.class).get(0);
        assertEquals(1, redovi.getRowCount());
        // Column 1 holds the buyer name. Buyer 502 is the one reported, because it was never
        // inserted into partneri.
        assertEquals("Kupac Dva", redovi.getValueAt(0, 1));

        // The printed text joins its text elements with newlines, so the reported buyer's code,
        // name and tax id appear on consecutive lines after the report title.
        String stampa = Stampa.pregled(Ekran.dugme(tabela, "Štampa"));
        assertTrue(stampa.contains("Pregled tabele") && stampa.contains("502\nKupac Dva\n100000002"), stampa);
    }

    @Test
    void prepisRacunaSaStopamaIzXlsx() throws Exception {
        // Writes a fresh workbook with columns for number, tax id, date and rate as text, then
        // base, tax and total from column 4 on. That offset is why the inner loop writes to k + 1.
        File xlsx = folder.resolve("racuni.xlsx").toFile();
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook wb = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
             java.io.FileOutputStream out = new java.io.FileOutputStream(xlsx)) {
            org.apache.poi.ss.usermodel.Sheet sheet = wb.createSheet("Stope");
            org.apache.poi.ss.usermodel.CellStyle datum = wb.createCellStyle();
            // The date format makes the cell a date rather than a bare serial number.
            datum.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd.mm.yyyy"));
            Object[][] redovi = {{"R-1", "100000001", "20", 1000.0, 200.0, 1200.0}, {"R-2", "100000002", "10", 500.0, 50.0, 550.0}};
            for (int r = 0; r < redovi.length; r++) {
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(r);
                row.createCell(0).setCellValue((String) redovi[r][0]);
                row.createCell(1).setCellValue((String) redovi[r][1]);
                row.createCell(2).setCellValue(new java.text.SimpleDateFormat("dd.MM.yyyy").parse("07.03.2026"));
                row.getCell(2).setCellStyle(datum);
                row.createCell(3).setCellValue((String) redovi[r][2]);
                for (int k = 3; k < 6; k++) {
                    row.createCell(k + 1).setCellValue((Double) redovi[r][k]);
                }
            }
            wb.write(out);
        }
        // The button empties the table before this import.
        try (Statement st = conn.createStatement()) {
            st.execute("DELETE FROM izlazni_racuni_ds");
            conn.commit();
        }
        Radnja.izabran(ekran, xlsx);
        ekran.imeFajla = xlsx.getPath();
        ekran.prepisiXls2();
        // Each row's base plus tax must equal its total: 1000 + 200 = 1200 and 500 + 50 = 550.
        assertEquals(List.of("R-1|100000001|2026-03-07|20|1000.00|200.00|1200.00", "R-2|100000002|2026-03-07|10|500.00|50.00|550.00"),
                Radnja.redovi(conn, "SELECT broj_racuna || '|' || pib || '|' || datum_racuna || '|' || stopa || '|' || osnovica "
                        + "|| '|' || pdv || '|' || ukupno FROM izlazni_racuni_ds ORDER BY broj_racuna"));
    }
    @Test
    void upisKupacaUPartnere() throws Exception {
        // Adds the buyers missing from partneri. The listing's first row is then the one buyer
        // that was missing.
        SwingUtilities.invokeAndWait(ekran::upisPartnera);
        JTable redovi = Ekran.nadji(Ekran.nadji(ekran, IzvestajiTabela.class).get(0), JTable.class).get(0);
        assertEquals("Kupac Dva", redovi.getValueAt(0, 1));
        // Through a session of its own: the program's open transaction would show its own rows.
        try (Connection druga = DriverManager.getConnection(conn.getMetaData().getURL(), TestBaza.KORISNIK, TestBaza.LOZINKA)) {
            druga.setAutoCommit(false);
            // Both partners are expected: 501 from setup, and 502 added with the code and tax id
            // taken from the sheet.
            assertEquals(List.of("501|Kupac Jedan|100000001", "502|Kupac Dva|100000002"),
                    Radnja.redovi(druga, "SELECT partneri_sifra || '|' || kratak_naziv || '|' || pib FROM partneri ORDER BY partneri_sifra"));
        }
    }

    @Test
    void racuniIzPrepisanihRedova() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Document kind 56 and its type are inserted first because the created documents carry
            // that kind, as the expected rows show.
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (2, 'Prodaja')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (56, 'Racun', 2)");
            conn.commit();
        }
        // The click is posted to the EDT without waiting, because it opens a modal message.
        // invokeAndWait would not return until the message closed, and the test could then never
        // answer it.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Kreiraj")::doClick);
        assertEquals("Završeno kreiranje", Radnja.poruka("Završeno"));
        // In the expected rows, invoice 102 has base 500 less discount 10, giving 490; its tax 98
        // is 20% of 490, and 490 + 98 = 588. Invoice 101 has no discount, so 1000 + 200 = 1200.
        // The cost column, 800 and 400, lands in prosnabcena.
        Radnja.klikni("OK");
        // One invoice per number, its buyer by code (the second is not yet a partner), a line at the rate of its tax.
        assertEquals(List.of("56|1|2026-03-05|Racun 101|Kupac Jedan|1|1000.00|200.00|1200.00|0.00|800.0000",
                "56|2|2026-03-05|Racun 102|-|1|490.00|98.00|588.00|10.00|400.0000"),
                Radnja.redovi(conn, "SELECT d.vrstadokumenta_id || '|' || d.broj || '|' || d.datum || '|' || d.opis || '|' "
                        + "|| coalesce(p.kratak_naziv, '-') || '|' || t.tarife_id || '|' || t.osnovica || '|' || t.obracporez || '|' "
                        + "|| t.vrednost || '|' || t.faktrabat || '|' || t.prosnabcena FROM dokumenta d "
                        + "JOIN dokumenta_pdvi dp ON dp.dokumenta_id = d.dokumenta_id LEFT JOIN partneri p ON p.partneri_id = dp.partneri_id "
                        + "JOIN dokumenta_transakcije t ON t.dokumenta_id = d.dokumenta_id ORDER BY d.dokumenta_id"));
    }
}
