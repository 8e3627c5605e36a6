/*
 * GUI tests for the KD partner turnover screen over the stavkeKd data set, with marker 1 and its
 * partner selected. One test builds the monthly table on screen, checks its months and the April
 * total, and prints it through the table's own Štampa button. The other tests read three turnover
 * prints of the screen as text through Pregled and look for titles, partner, months and amounts.
 */
package org.alrorex.pk.evidencijakd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrometPartnerFrameTest extends EkranKnjige {

    private PrometPartnerFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (PrometPartnerFrame) otvori("Promet partnera (KD)");
        Ekran.upisi(ekran, "oznakaId", 1);
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void prometPoMesecimaIStampaTabele() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "za sve partnere po mesecima")::doClick);
        // doClick returns once handled on the event thread, but the table is waited for by its
        // presence since it may be added afterwards.
        Ekran.cekaj(() -> !Ekran.nadji(ekran, IzvestajiTabela.class).isEmpty());
        IzvestajiTabela t = Ekran.nadji(ekran, IzvestajiTabela.class).get(0);
        JTable tabela = Ekran.nadji(t, JTable.class).get(0);
        assertEquals(2, tabela.getRowCount());
        // Row 0 must be March and row 1 April, and column 6 of the April row must hold 900.00;
        // these columns are read by fixed index.
        assertEquals("Mart|April|900.00", tabela.getValueAt(0, 1) + "|" + tabela.getValueAt(1, 1) + "|" + tabela.getValueAt(1, 6));
        // The print button belongs to the table panel t, so the search runs inside t rather than
        // the whole screen.
        String stampa = Pregled.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Promet po mesecima") && stampa.contains("April") && stampa.contains(IZNOS.format(1500)), stampa);
    }

    @Test
    void stampaPrometaPartnera() throws Exception {
        String promet = Pregled.stampa(Ekran.dugme(ekran, "za sve Partnere"));
        // Partner name and place are separate text elements, so they appear joined by a newline.
        assertTrue(promet.contains("Promet partnera - Alrorex - Kupci") && promet.contains("Kupac doo\nNovi Sad"), promet);
        // The amounts 1500, 600 and 900 must be consecutive text elements in that order, one per
        // line as Pregled joins them.
        assertTrue(promet.contains(IZNOS.format(1500) + "\n" + IZNOS.format(600) + "\n" + IZNOS.format(900)), promet);
    }

    @Test
    void stampaPrometaPoMesecima() throws Exception {
        String promet = Pregled.stampa(Ekran.dugme(ekran, "Štampa prometa"));
        // The monthly print must name both March and April.
        assertTrue(promet.contains("Promet partnera po mesecima - Alrorex") && promet.contains("Mart") && promet.contains("April"), promet);
    }

    @Test
    void stampaPrometaOdabranihPoMesecima() throws Exception {
        String promet = Pregled.stampa(Ekran.dugme(ekran, "Štampaj promet<br>\nza odabrane"));
        // The print for the selected partners must name the partner and show 900.
        assertTrue(promet.contains("Kupac doo") && promet.contains(IZNOS.format(900)), promet);
    }
}
