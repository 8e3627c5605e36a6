/*
 * Runs the 2014 calculation button and checks the stored results against hand-computed figures.
 * Setup opens the screen and drains the event queue with an empty invokeAndWait, so pending screen
 * events run before any field is filled. It then sets the date and sets the final part and the
 * seniority mode to 0.
 */
package org.alrorex.oz.priprema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OzObracunZaradeFrameTest {

    private Connection conn;
    private OzObracunZaradeFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        ekran = OzPodaci.otvori("Obračun zarada", OzObracunZaradeFrame.class);
        SwingUtilities.invokeAndWait(() -> { });
        Ekran.upisi(ekran, "datum", "31.01.2026");
        Ekran.upisi(ekran, "konacanDeo", 0);
        Ekran.upisi(ekran, "minuliRadNacin", 0);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void obracunPratiStopeIzSifarnika() throws Exception {
        Ekran.upisi(ekran, "datumRliste", java.sql.Date.valueOf(OzPodaci.DATUM));
        Ekran.upisi(ekran, "datumCeneRada", java.sql.Date.valueOf("2026-01-01"));
        // invokeLater leaves the test thread free while the click runs, and poruka then collects
        // the message shown when the calculation ends.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Obračunaj 2014")::doClick);
        assertTrue(OzPodaci.poruka().contains("je Završen"));
        // Petar: 100000 gross, 19.9% contributions, 10% tax over 25000, 5000 deducted;
        // Jovan: 160 h x 500.
        assertEquals("100000.00|19900.00|7500.00|72600.00|5000.00|67600.00", OzPodaci.jedan(conn,
                "SELECT string_agg(izracunato::text, '|' ORDER BY oz_radovi_id) FROM oz_obracun_zarada o JOIN oz_zaposleni z USING (oz_zaposleni_id) "
                + "WHERE ime = 'Petar' AND oz_radovi_id >= 330"));
        // The query joins izracunato in oz_radovi_id order for ids from 330 up. 80,000 gross less
        // 19.9 percent (15,920) and 10 percent of the 55,000 above 25,000 (5,500) leaves 58,580,
        // with no deduction.
        assertEquals("80000.00|15920.00|5500.00|58580.00|0.00|58580.00", OzPodaci.jedan(conn,
                "SELECT string_agg(izracunato::text, '|' ORDER BY oz_radovi_id) FROM oz_obracun_zarada o JOIN oz_zaposleni z USING (oz_zaposleni_id) "
                + "WHERE ime = 'Jovan' AND oz_radovi_id >= 330"));
        // Contribution rows of vrsta 1 sum to 18,000, which is 10 percent of the 180,000 combined
        // gross.
        assertEquals("18000.00", OzPodaci.jedan(conn, "SELECT sum(iznos) FROM oz_obracun_doprinosi WHERE vrsta = 1"));
    }
}
