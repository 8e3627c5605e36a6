/*
 * Checks the employees' bank payments built from the calculated month: printed transfer orders,
 * printed subsidy orders and the e-banking text file. Each test gets fresh data, a fresh
 * calculation and a newly opened screen, and zatvori disposes the windows afterwards.
 */
package org.alrorex.oz.izvestaji.nalozi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Statement;
import java.util.Locale;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NaloziBankeZaposleniFrameTest {

    private Connection conn;
    private NaloziBankeZaposleniFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Nalozi banke - zaposleni", NaloziBankeZaposleniFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "naloga za prenos"));
        assertTrue(izvestaj.contains("Nalozi za prenos - zarade zaposlenih"), izvestaj);
        assertTrue(izvestaj.contains("Alrorex\nPetrović Petar\nKomercijalna banka\n205-111-11\n240\nZarada"), izvestaj);
        // Petar's net pay: 100000 less 19.9% contributions (19900) and 10% tax on 100000 − 25000
        // (7500) is 72600; less the 5000 deduction it is 67600.
        assertTrue(izvestaj.contains("67,600.00"), izvestaj);
        // Jovan's 80000 nets 80000 − 15920 − 5500 = 58580; added to Petar's 67600, that gives
        // 126180.
        assertTrue(izvestaj.contains("Ukupno\n126,180.00"), izvestaj);
    }

    @Test
    void stampaNalogaZaSubvencije() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "naloga za subvencije"));
        assertTrue(izvestaj.contains("Nalozi za prenos - subvencije zaposlenih"), izvestaj);
        assertTrue(izvestaj.contains("Alrorex\nPetrović Petar\nKomercijalna banka\n205-111-11\n240\nZarada"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n5,000.00"), izvestaj);
    }

    @Test
    void ebankingFxClientBezMestaUSrpskomLokalu() throws Exception {
        try (Statement st = conn.createStatement()) {
            // The subject's own account, with which the file's record starts.
            st.execute("INSERT INTO subjekti_tekuci (subjekti_id, tekuciracun, vaznost) VALUES (1, '160-999-88', 1)");
            conn.commit();
        }
        Locale lokal = Locale.getDefault();
        // The default locale is JVM-wide, so it is set to Serbian only for this test and restored
        // in finally whatever the outcome.
        Locale.setDefault(Locale.forLanguageTag("sr-RS"));
        try {
            Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
            Ekran.upisi(ekran, "datumIsplate", Date.valueOf("2026-02-05"));
            Ekran.upisi(ekran, "mesto", "");
            File fajl = new File(Files.createTempDirectory("ebanking").toFile(), "nalozi.txt");
            String poruka = OzPodaci.radi(Ekran.dugme(ekran, "svi nalozi"), fajl);
            assertTrue(poruka != null && poruka.startsWith("PORUKA: Završen prenos u TXT"), poruka);
            String tekst = Files.readString(fajl.toPath());
            // The record starts with the account without dashes, padded with spaces, then the
            // subject name padded to 55 characters. The total 126180.00 follows as 15 digits with
            // two implied decimals: 000000012618000.
            assertTrue(tekst.startsWith("16099988" + " ".repeat(10) + "Alrorex" + " ".repeat(48) + "000000012618000"), tekst);
        } finally {
            Locale.setDefault(lokal);
        }
    }
}
