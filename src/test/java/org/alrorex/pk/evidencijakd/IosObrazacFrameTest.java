/*
 * GUI tests for the KD open-items statement screen on a shared data set. stavkeKd inserts the
 * items and returns the partner id, and one link of 600 is added between rows 1 and 3. The screen
 * is then set to marker 1 and that partner. One test builds the on-screen table in the second tab.
 * The others print through Pregled and look for the title, document numbers and amounts in the
 * report text.
 */
package org.alrorex.pk.evidencijakd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IosObrazacFrameTest extends EkranKnjige {

    private IosObrazacFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        // The inherited connection is set from TestBaza.prijavljen before stavkeKd and izvrsi run
        // on it.
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        // Writes one row into veza_rac_upl_evkd tying invoice id 1 to payment id 3 for 600 before
        // the screen opens.
        izvrsi("INSERT INTO veza_rac_upl_evkd (id_racun, id_uplata, iznos) VALUES (1, 3, 600)");
        ekran = (IosObrazacFrame) otvori("IOS obrazac (KD)");
        // Marker 1 and the partner id are what every button below reports on.
        Ekran.upisi(ekran, "oznakaId", 1);
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void iosPartneraUTabeli() throws Exception {
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        // The click runs on the event thread and this call waits for it; the table may replace tab
        // 1 later, hence the wait on that tab's type.
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "do datuma knjiženja")::doClick);
        Ekran.cekaj(() -> tabovi.getComponentAt(1) instanceof IzvestajiTabela);
        JTable tabela = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(1), JTable.class).get(0);
        assertEquals(2, tabela.getRowCount());
        // Ukupno is found by its header name rather than a fixed index, and the second of the two
        // rows must show 900.00 there.
        assertEquals("900.00", String.valueOf(tabela.getValueAt(1, tabela.getColumn("Ukupno").getModelIndex())));
    }

    @Test
    void stampaIosNaDan() throws Exception {
        // Button labels carry HTML line breaks, so the label is matched as it stands, with <br>
        // and the newline.
        String ios = Pregled.stampa(Ekran.dugme(ekran, "za odabrane partnere<br>\ndo zadnjeg"));
        // The title ends with the single day 31.12.2026, where the items print below names a
        // period instead.
        assertTrue(ios.contains("IOS - izvod otvorenih stavki - Alrorex - Kupci Kupac doo na dan 31.12.2026"), ios);
        assertTrue(ios.contains("R-1\n") && ios.contains(IZNOS.format(400)) && ios.contains(IZNOS.format(900)), ios);
    }

    @Test
    void stampaIosStavkiPerioda() throws Exception {
        String ios = Pregled.stampa(Ekran.dugme(ekran, "za odabrane partnere<br>\ntekuće stanje"));
        assertTrue(ios.contains("IOS - stavke - Alrorex - Kupci Kupac doo za period 01.01.2026 - 31.12.2026"), ios);
        // The whole-period print must list the April payment and show both 1500 and 600.
        assertTrue(ios.contains("Uplata april") && ios.contains(IZNOS.format(1500)) && ios.contains(IZNOS.format(600)), ios);
    }

    @Test
    void stampaIosSalda() throws Exception {
        String ios = Pregled.stampa(Ekran.dugme(ekran, "za odabrane partnere<br>\npo saldu"));
        // Partner name and place are separate text elements, so they appear joined by a newline.
        assertTrue(ios.contains("IOS - saldo") && ios.contains("Kupac doo\nNovi Sad") && ios.contains(IZNOS.format(900)), ios);
    }

    @Test
    void stampaPodsetnika() throws Exception {
        String podsetnik = Pregled.stampa(Ekran.dugme(ekran, "Štampaj podsetnik"));
        // The reminder must name document R-2.
        assertTrue(podsetnik.contains("Podsetnik o dospelim obavezama") && podsetnik.contains("R-2"), podsetnik);
    }

    @Test
    void stampaOpomene() throws Exception {
        String opomena = Pregled.stampa(Ekran.dugme(ekran, "Štampaj opomenu"));
        // The warning must show the amount 900.
        assertTrue(opomena.contains("Opomena pred utuzenje") && opomena.contains(IZNOS.format(900)), opomena);
    }
}
