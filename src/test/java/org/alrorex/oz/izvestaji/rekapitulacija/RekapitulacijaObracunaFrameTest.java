/*
 * Prints the calculation recapitulation once after a full calculation and once with no date
 * chosen. Setup always seeds data but runs the calculation only when the test's display name does
 * not start with "bez".
 */
package org.alrorex.oz.izvestaji.rekapitulacija;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RekapitulacijaObracunaFrameTest {

    private RekapitulacijaObracunaFrame ekran;

    @BeforeEach
    void otvori(org.junit.jupiter.api.TestInfo naziv) throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        // By default the display name is the method name, so bezDatumaObracunaTraziDatum skips the
        // calculation, and renaming a test across that prefix changes its setup.
        if (!naziv.getDisplayName().startsWith("bez")) {
            OzPodaci.obracunaj(conn);
        }
        ekran = OzPodaci.otvori("Rekapitulacija obračuna", RekapitulacijaObracunaFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaRekapitulacijeDoprinosaIPoreza() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "rekapitulacija</html>"));
        assertTrue(izvestaj.contains("Rekapitulacija obračuna\nDatum obračuna: 31.01.2026"), izvestaj);
        // 14.00 percent of the 180,000.00 combined gross of both employees gives 25,200.00.
        assertTrue(izvestaj.contains("PIO zaposleni\n14.00\n180,000.00\n25,200.00"), izvestaj);
        assertTrue(izvestaj.contains("Porez\n10.00\n180,000.00\n13,000.00"), izvestaj);
        // 66,820.00 equals 35,820 employee contributions plus 13,000 tax plus 18,000, the total
        // that the calculation test expects for contribution rows of vrsta 1.
        assertTrue(izvestaj.contains("Ukupno\n66,820.00"), izvestaj);
    }

    @Test
    void bezDatumaObracunaTraziDatum() throws Exception {
        // No calculation date is entered, so the button answers the prompt message instead of a
        // report.
        assertEquals("PORUKA: Morate odabrati\n subjekt i datum", OzPodaci.stampa(Ekran.dugme(ekran, "rekapitulacija</html>")));
    }
}
