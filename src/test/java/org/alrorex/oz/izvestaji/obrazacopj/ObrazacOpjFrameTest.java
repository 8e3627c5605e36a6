/*
 * Prints form OPJ for the calculated month and checks its gross pay and employer contribution
 * lines.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ObrazacOpjFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ObrazacOpjFrame ekran = OzPodaci.otvori("Obrazac OPJ", ObrazacOpjFrame.class);
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obračunskih lističa"));
        assertTrue(izvestaj.contains("Obrazac OPJ\nMesec: 01-2026"), izvestaj);
        // Row 1 shows two employees with a gross of 180000.
        assertTrue(izvestaj.contains("1\nBruto zarade\n2\n180,000.00"), izvestaj);
        // Row 4 shows the employer's 10% of 180000, which is 18000.
        assertTrue(izvestaj.contains("4\nDoprinosi na teret poslodavca\n2\n18,000.00"), izvestaj);
    }
}
