package org.alrorex.oz.karton;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KartonZaradeFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaKartonaZaPeriod() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "kartona za odabrani subjekt</html>"));
        assertTrue(izvestaj.contains("Karton zarade\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović Petar\n31.01.2026\n100,000.00\n19,900.00\n7,500.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
    }
}
