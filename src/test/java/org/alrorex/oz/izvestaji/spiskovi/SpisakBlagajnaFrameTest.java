/*
 * Before the calculation, setup sets oz_banke_id to 0 for the employee whose ime is Jovan, and the
 * cash desk list is then expected to show that employee's 58,580.00 net as its only line and
 * total.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpisakBlagajnaFrameTest {

    private Connection conn;
    private SpisakBlagajnaFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        // RETURNING 1 gives jedan a row to read, and the update runs before obracunaj, so the
        // calculation sees the changed bank id.
        OzPodaci.jedan(conn, "UPDATE oz_zaposleni SET oz_banke_id = 0 WHERE ime = 'Jovan' RETURNING 1");
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Spisak za blagajnu", SpisakBlagajnaFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obračunskih listića"));
        assertTrue(izvestaj.contains("Spisak za blagajnu\nDatum obračuna: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Jovanović\nJovan\n58,580.00"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n58,580.00"), izvestaj);
    }
}
