package org.alrorex.oz.izvestaji.obrazacopj;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpecifikacijaPorezaFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        SpecifikacijaPorezaFrame ekran = OzPodaci.otvori("Specifikacija poreza", SpecifikacijaPorezaFrame.class);
        // DATUM is the date the seeded calculation runs for, and the report header shows its month
        // as 01-2026.
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obračunskih listića"));
        assertTrue(izvestaj.contains("Specifikacija poreza\nMesec: 01-2026"), izvestaj);
        assertTrue(izvestaj.contains("011\nBeograd\n13,000.00"), izvestaj);
    }
}
