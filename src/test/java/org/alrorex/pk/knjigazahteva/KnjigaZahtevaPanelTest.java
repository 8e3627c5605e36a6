/*
 * GUI tests for the requests book panel, with one partner (code 10) and one article (A1, Psenica,
 * kg) inserted first. Rows are entered through the button panel, with the contract and
 * delivery-note numbers made from the month of the date. They are checked in knjiga_zahteva joined
 * with partneri and artikli, on the grid and in the book's print. Without a partner, Save must
 * refuse and nothing is stored.
 */
package org.alrorex.pk.knjigazahteva;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KnjigaZahtevaPanelTest extends EkranKnjige {

    private KnjigaZahtevaPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        izvrsi("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (10, 'Kupac doo', 'Novi Sad')");
        izvrsi("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('A1', 'Psenica', 'kg', 1)");
        ekran = (KnjigaZahtevaPanel) otvori("Knjiga zahteva");
        // napuniTabelu runs on the event thread, and the test waits for it before entering rows.
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    /**
     * partner false leaves the partner code unset, which the refusal test uses; the date also
     * serves as the delivery deadline.
     */
    private String unesi(boolean partner, String datum, String kolicina) throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        if (partner) {
            Ekran.upisi(ekran, "sifraPartnera", "10");
        }
        Ekran.upisi(ekran, "sifraArtikla", "A1");
        Ekran.upisi(ekran, "datum", datum);
        // substring(3, 5) takes the month of a dd.MM.yyyy date: 10.05.2026 gives Z-05, and the
        // same for O-05 below.
        Ekran.upisi(ekran, "zakljucnica", "Z-" + datum.substring(3, 5));
        Ekran.upisi(ekran, "kolicina", kolicina);
        Ekran.upisi(ekran, "rokisporuke", datum);
        Ekran.upisi(ekran, "otpremnica", "O-" + datum.substring(3, 5));
        return Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0));
    }

    @Test
    void unosDvaMesecaUKnjizi() throws Exception {
        assertNull(unesi(true, "10.05.2026", "100"));
        assertNull(unesi(true, "11.06.2026", "250.5"));
        // Quantities come back with three decimals, 100 as 100.000 and 250.5 as 250.500, ordered
        // by date.
        assertEquals("Kupac doo Psenica 100.000,Kupac doo Psenica 250.500", jedan("SELECT string_agg(p.kratak_naziv || ' ' || a.naziv "
                + "|| ' ' || z.kolicina, ',' ORDER BY z.datum) FROM knjiga_zahteva z JOIN partneri p USING (partneri_id) JOIN artikli a USING (artikli_id)"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // The wait for two rows lets any loading that ends after napuniTabelu returns finish.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void stampaKnjige() throws Exception {
        unesi(true, "10.05.2026", "100");
        unesi(true, "11.06.2026", "250.5");
        String knjiga = Pregled.stampa(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga zahteva - Alrorex za period 01.01.2026 - 31.12.2026"), knjiga);
        // Article name, unit and contract number are consecutive text elements, so they appear
        // joined by newlines.
        assertTrue(knjiga.contains("Psenica\nkg\nZ-05") && knjiga.contains("Z-06"), knjiga);
    }

    @Test
    void bezPartneraNemaUpisa() throws Exception {
        // Without a partner code Save must return a message, and the zero count shows nothing was
        // stored.
        assertNotNull(unesi(false, "10.05.2026", "100"));
        assertEquals("0", jedan("SELECT count(*) FROM knjiga_zahteva"));
    }
}
