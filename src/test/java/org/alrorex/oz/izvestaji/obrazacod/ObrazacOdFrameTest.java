/*
 * Shows form OD for the calculated month with an hour fund of 176 and checks its first row, gross
 * pay, against the data set.
 */
package org.alrorex.oz.izvestaji.obrazacod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.izvestaji.ObrazacOdGridVO;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;

class ObrazacOdFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void prikazIzObracuna() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ObrazacOdFrame ekran = OzPodaci.otvori("Obrazac OD", ObrazacOdFrame.class);
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        Ekran.upisi(ekran, "indOd", 0);
        Ekran.upisi(ekran, "fondSati", new BigDecimal(176));
        Ekran.upisi(ekran, "isplata", new BigDecimal(0));
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Prikaži")));
        GridControl grid = Ekran.nadji(ekran, GridControl.class).get(0);
        // The test thread does not block while the grid fills, so it waits for the five rows
        // before reading.
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == 5);
        ObrazacOdGridVO bruto = (ObrazacOdGridVO) grid.getVOListTableModel().getObjectForRow(0);
        assertEquals("Bruto zarade", bruto.getOpis());
        // compareTo, not equals, so differences in scale such as 180000 against 180000.00 do not
        // matter. The total is 100000 plus 160 × 500; the lowest is Jovan's 80000 and the highest
        // Petar's 100000.
        assertEquals(0, new BigDecimal("180000").compareTo(bruto.getUkupno()), "" + bruto.getUkupno());
        assertEquals(0, new BigDecimal("80000").compareTo(bruto.getNajniza()), "" + bruto.getNajniza());
        assertEquals(0, new BigDecimal("100000").compareTo(bruto.getNajvisa()), "" + bruto.getNajvisa());
    }
}
