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

class SpisakObustaveZaposleniFrameTest {

    private Connection conn;
    private SpisakObustaveZaposleniFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Spisak obustava", SpisakObustaveZaposleniFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "svih obustava"));
        assertTrue(izvestaj.contains("Spisak obustava\nDatum obračuna: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Banka\nPetrović\nPetar\n5,000.00"), izvestaj);
    }
}
