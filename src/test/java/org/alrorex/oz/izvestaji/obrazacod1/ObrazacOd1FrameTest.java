/*
 * Shows form OD-1 for the calculated month in its grid, then prints it and checks the person count
 * and hours.
 */
package org.alrorex.oz.izvestaji.obrazacod1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.izvestaji.ObrazacOd1GridVO;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;

class ObrazacOd1FrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void prikazIStampaIzObracuna() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ObrazacOd1Frame ekran = OzPodaci.otvori("Obrazac OD-1", ObrazacOd1Frame.class);
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Prikaži")));
        GridControl grid = Ekran.nadji(ekran, GridControl.class).get(0);
        // Waits for the three grid rows; the first holds the count of persons.
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == 3);
        assertEquals("Broj lica", ((ObrazacOd1GridVO) grid.getVOListTableModel().getObjectForRow(0)).getOpis());
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obrasca OD-1"));
        // The month heading follows from DATUM, January 2026.
        assertTrue(izvestaj.contains("Obrazac OD-1\nMesec: 01-2026"), izvestaj);
        // Two persons and 336 hours: Petar's 176 plus Jovan's 160.
        assertTrue(izvestaj.contains("2\nBroj casova\n336.00"), izvestaj);
    }
}
