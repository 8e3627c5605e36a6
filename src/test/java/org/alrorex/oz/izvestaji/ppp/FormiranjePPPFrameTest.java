/*
 * Checks that the PPP tables are built from payroll: Part 2 from a month's calculation and Part 3
 * from payments outside employment. The januar helper builds the screen on the event thread, shows
 * it and enters subject 1, January 2026 and the year 2026. The first test adds one such payment
 * for Jovan and checks the rows of both parts. The second builds Part 2 for January, then again
 * for February, which has no calculation, and checks that January's rows stay.
 */
package org.alrorex.oz.izvestaji.ppp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.Test;

/** Building the PPP tables: Deo 2 from the month's calculation, Deo 3 from payments outside employment. */
class FormiranjePPPFrameTest {

    /** The screen in the window, with subject 1, January 2026 and the year 2026 entered. */
    private static FormiranjePPPFrame januar(JFrame prozor) throws Exception {
        // The array lets the screen made on the event thread be returned to the calling thread.
        FormiranjePPPFrame[] ekran = new FormiranjePPPFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            ekran[0] = new FormiranjePPPFrame();
            prozor.add(ekran[0]);
            prozor.pack();
            prozor.setVisible(true);
        });
        Ekran.upisi(ekran[0], "subjektiId", 1);
        Ekran.upisi(ekran[0], "prviDatum", "01.01.26");
        Ekran.upisi(ekran[0], "drugiDatum", "31.01.26");
        Ekran.upisi(ekran[0], "godinap", 2026);
        return ekran[0];
    }

    @Test
    void deo2IzObracunaIDeo3IzIsplataVanRadnogOdnosa() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        try (Statement st = conn.createStatement()) {
            // The payment row is committed before the screen builds anything from it.
            st.execute("INSERT INTO oz_doprinosi_van_ro (subjekti_id, doprinosi_datum, oz_zaposleni_id, bruto_prihod, porez, "
                    + "osnovica_doprinosa, doprinos_pio, doprinos_zdravstvo) "
                    + "SELECT 1, DATE '2026-01-20', oz_zaposleni_id, 20000, 1600, 16000, 4000, 1640 FROM oz_zaposleni WHERE ime = 'Jovan'");
            conn.commit();
        }
        JFrame prozor = new JFrame();
        FormiranjePPPFrame ekran = januar(prozor);
        // Both builds run on the test thread, one after the other, before the window is closed.
        ekran.formiranjePPP();
        ekran.formiranjePPPDeo3();
        SwingUtilities.invokeAndWait(prozor::dispose);

        // Ordering by part, then by base descending, puts Petar's 100000 before Jovan's 80000.
        // Jovan's outside payment of 20000 with 1600 tax shows up as a Part 3 row.
        assertEquals("Petar 2 100000.00 7500.00|Jovan 2 80000.00 5500.00|Jovan 3 20000.00 1600.00", OzPodaci.jedan(conn,
                "SELECT string_agg(z.ime || ' ' || p.deo || ' ' || p.osnovica || ' ' || p.porez, '|' ORDER BY p.deo, p.osnovica DESC) "
                        + "FROM oz_ppp p JOIN oz_zaposleni z USING (oz_zaposleni_id) WHERE p.godina = 2026"));
        // Petar's three contributions add up to 19900.00.
        assertEquals("19900.00", OzPodaci.jedan(conn, "SELECT dop1 + dop2 + dop3 FROM oz_ppp p JOIN oz_zaposleni z "
                + "USING (oz_zaposleni_id) WHERE z.ime = 'Petar'"));
    }

    @Test
    void deo2ZaPeriodBezObracunaNeDiraFormiraniDeo2() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        OzPodaci.jedan(conn, "INSERT INTO oz_doprinosi_van_ro (subjekti_id, doprinosi_datum, oz_zaposleni_id, bruto_prihod) "
                + "SELECT 1, DATE '2026-01-20', oz_zaposleni_id, 20000 FROM oz_zaposleni WHERE ime = 'Jovan' RETURNING 1");
        JFrame prozor = new JFrame();
        FormiranjePPPFrame ekran = januar(prozor);
        ekran.formiranjePPP();
        Ekran.upisi(ekran, "prviDatum", "01.02.26");
        Ekran.upisi(ekran, "drugiDatum", "28.02.26");
        // The February build runs on its own thread because it shows messages, which
        // OzPodaci.poruka reads in the order they appear. join waits for it at most 30 seconds.
        Thread deo2 = new Thread(ekran::formiranjePPP);
        deo2.start();
        assertEquals("Nemate obračuna za zadati period", OzPodaci.poruka());
        assertEquals("Nemate Van ro za zadati period", OzPodaci.poruka());
        deo2.join(30000);
        SwingUtilities.invokeAndWait(prozor::dispose);

        // Two Part 2 rows are left, the January rows of both employees, so the empty February
        // period removed nothing.
        assertEquals("2", OzPodaci.jedan(conn, "SELECT count(*) FROM oz_ppp WHERE deo = 2 AND godina = 2026"));
    }
}
