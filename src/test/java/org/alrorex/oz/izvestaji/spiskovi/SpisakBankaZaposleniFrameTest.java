/*
 * Checks the bank list screen after seeding and calculation: a direct print, subsidy lists that
 * work on a grid row, and a TXT export read back from a temporary file. odaberiPrviRed gets the
 * gridBanka field by reflection, clicks Prikaži on the event thread, waits until the grid has rows
 * and selects the first one. txtFajlZaBanku does the same through getGridBanka but waits for
 * exactly one row.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.io.File;
import java.nio.file.Files;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;
import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpisakBankaZaposleniFrameTest {

    private Connection conn;
    private SpisakBankaZaposleniFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Spisak za banku", SpisakBankaZaposleniFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        // The account is changed after the calculation and before printing, and the printed line
        // expects this new value.
        OzPodaci.jedan(conn, "UPDATE oz_zaposleni SET partija = '355-0000555566-77' WHERE ime = 'Petar' RETURNING 1");
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "ako se"));
        assertTrue(izvestaj.contains("Spisak za banku\nDatum obračuna: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Komercijalna banka\nPetrović\nPetar\n355-0000555566-77\n67,600.00"), izvestaj);
        // 126,180.00 is both employees' payouts, 67,600 + 58,580.
        assertTrue(izvestaj.contains("Ukupno\n126,180.00"), izvestaj);
    }

    /** Shows the grid of the header's date and selects its first row. */
    private void odaberiPrviRed() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        java.lang.reflect.Field f = ekran.getClass().getDeclaredField("gridBanka");
        f.setAccessible(true);
        org.openswing.swing.client.GridControl grid = (org.openswing.swing.client.GridControl) f.get(ekran);
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži")::doClick);
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() > 0);
        // The selection runs on the event thread, and setRowSelectionInterval needs the rows the
        // wait above ensured.
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
    }

    @Test
    void spisakSubvencijaZaBanku() throws Exception {
        odaberiPrviRed();
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "subvencije obustava"));
        assertTrue(izvestaj.contains("Spisak subvencija zaposlenih za banku\nDatum obračuna: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Komercijalna banka\nPetrović\nPetar\n205-111-11\n5,000.00\nUkupno\n5,000.00"), izvestaj);
    }

    @Test
    void spisakSubvencijaPoBankama() throws Exception {
        // This list is printed without selecting any grid row, unlike the one for a single bank.
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "uplacena<br>\nsubvencija"));
        assertTrue(izvestaj.contains("Spisak subvencija zaposlenih po bankama\nDatum obračuna: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Komercijalna banka\nPetrović\nPetar\n205-111-11\n5,000.00\nUkupno\n5,000.00"), izvestaj);
    }

    @Test
    void txtFajlZaBanku() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        Ekran.upisi(ekran, "datumIsplate", Date.valueOf("2026-02-05"));
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži"));
        Ekran.cekaj(() -> ekran.getGridBanka().getVOListTableModel().getRowCount() == 1);
        javax.swing.SwingUtilities.invokeAndWait(() -> ekran.getGridBanka().setRowSelectionInterval(0, 0));
        // A fresh temporary directory ensures the file does not exist before the export.
        File fajl = new File(Files.createTempDirectory("banka").toFile(), "komercijalna.txt");
        // radi presses the button with this file as the target and answers the message that is
        // shown.
        String poruka = OzPodaci.radi(Ekran.dugme(ekran, "TXT fajl"), fajl);
        assertTrue(poruka.startsWith("PORUKA: Završen prenos u TXT"), poruka);
        String tekst = Files.readString(fajl.toPath());
        // With no separators, the record expects the digits 20511111 padded with zeros to 18
        // characters, then 941 as written, then 67,600.00 as 6760000 padded to 15 digits, then the
        // payment date 05.02.2026 as 050226, then the name.
        assertTrue(tekst.contains("000000000020511111" + "941" + "000000006760000" + "050226" + "Petrović Petar"), tekst);
    }
}
