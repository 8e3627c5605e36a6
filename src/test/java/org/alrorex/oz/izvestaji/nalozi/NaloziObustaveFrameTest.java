/*
 * Prints the payment orders for deductions owed to creditors from the calculated month. The only
 * deduction in the data is Petar's 5000, so that is the amount the report must show. Each test
 * opens a new screen on fresh data and closes all windows afterwards.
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

class NaloziObustaveFrameTest {

    private Connection conn;
    private NaloziObustaveFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Nalozi - obustave", NaloziObustaveFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "kreditorima"));
        assertTrue(izvestaj.contains("Nalozi za uplatu obustava"), izvestaj);
        assertTrue(izvestaj.contains("Alrorex\nBanka"), izvestaj);
        assertTrue(izvestaj.contains("5,000.00"), izvestaj);
    }
}
