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

class PlatniSpisakFrameTest {

    private Connection conn;
    private PlatniSpisakFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Platni spisak", PlatniSpisakFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "spiska</html>"));
        assertTrue(izvestaj.contains("Platni spisak za period\nOd: 31.01.2026, do: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović\nPetar\n176.00\n100,000.00\n19,900.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n336.00\n180,000.00\n35,820.00\n131,180.00\n5,000.00\n126,180.00"), izvestaj);
    }

    @Test
    void stampaObrascaOz10() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obrasca OZ-10"));
        assertTrue(izvestaj.contains("Obrazac OZ-10\nOd: 31.01.2026, do: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović\nPetar\n0101990710006\n100,000.00\n19,900.00\n7,500.00\n72,600.00"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n180,000.00\n35,820.00"), izvestaj);
    }
}
