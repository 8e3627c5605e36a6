/*
 * Prints the contribution and tax payment orders from the calculated month and checks them against
 * the data set's rates.
 */
package org.alrorex.oz.izvestaji.nalozi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NaloziDoprinosiFrameTest {

    private Connection conn;
    private NaloziDoprinosiFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Nalozi - doprinosi", NaloziDoprinosiFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "Štampa svih<br>\nnaloga za doprinose"));
        assertTrue(izvestaj.contains("Nalozi za uplatu doprinosa i poreza"), izvestaj);
        assertTrue(izvestaj.contains("PIO zaposleni\n840-721313843-74\n254"), izvestaj);
        // The employee pension contribution is 14% of the gross 180000, which is 25200.
        assertTrue(izvestaj.contains("180,000.00\n14.00\n25,200.00"), izvestaj);
        assertTrue(izvestaj.contains("Porez\n840-711111843-22"), izvestaj);
        // Employee contributions of 35820 (19.9% of 180000), tax of 13000 (10% of 180000 less two
        // non-taxable 25000) and the employer's 18000 sum to 66820.
        assertTrue(izvestaj.contains("Ukupno\n66,820.00"), izvestaj);
    }
}
