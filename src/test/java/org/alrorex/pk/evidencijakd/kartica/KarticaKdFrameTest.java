package org.alrorex.pk.evidencijakd.kartica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KarticaKdFrameTest extends EkranKnjige {

    private KarticaKdFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (KarticaKdFrame) otvori("Kartica (KD)");
        Ekran.upisi(ekran, "oznakaId", 1);
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void stavkeKartice() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karticu")::doClick);
        // Three rows of side 1: the two invoices and the payment.
        Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 3);
        EvidencijaKdGridVO prvi = (EvidencijaKdGridVO) ekran.getGridStavke().getVOListTableModel().getObjectForRow(0);
        // R-1 still has its whole 1000.00 open, since nothing is linked.
        assertEquals("R-1 1000.00", prvi.getBrojRacuna() + " " + prvi.getOstatak());
    }

    @Test
    void stampaKartice() throws Exception {
        String kartica = Pregled.stampa(Ekran.dugme(ekran, "Štampa kartice"));
        assertTrue(kartica.contains("Kartica partnera - Alrorex - Kupci Kupac doo"), kartica);
        assertTrue(kartica.contains("Racun april") && kartica.contains(IZNOS.format(900)), kartica);
    }
}
