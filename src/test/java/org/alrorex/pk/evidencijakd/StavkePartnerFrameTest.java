/*
 * GUI tests for the KD partner items screen over the stavkeKd data set, with marker 1 and its
 * partner selected. One test shows the open items in a table and checks rows and the Ukupno total.
 * Three tests read the open-items and due-date prints as text through Pregled. The last test
 * checks the message given for a partner with no changes.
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

class StavkePartnerFrameTest extends EkranKnjige {

    private StavkePartnerFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (StavkePartnerFrame) otvori("Stavke partnera (KD)");
        Ekran.upisi(ekran, "oznakaId", 1);
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void otvoreneStavkePartnera() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži otvorene")::doClick);
        // doClick returns once handled on the event thread, but the table is waited for by its
        // presence since it may be added afterwards.
        Ekran.cekaj(() -> !Ekran.nadji(ekran, IzvestajiTabela.class).isEmpty());
        JTable tabela = Ekran.nadji(Ekran.nadji(ekran, IzvestajiTabela.class).get(0), JTable.class).get(0);
        // Three rows are expected: R-1 first and R-2 last, and the last row's Ukupno must read
        // 900.00.
        assertEquals(3, tabela.getRowCount());
        assertEquals("R-1|R-2|900.00", tabela.getValueAt(0, 1) + "|" + tabela.getValueAt(2, 1) + "|"
                + tabela.getValueAt(2, tabela.getColumn("Ukupno").getModelIndex()));
    }

    @Test
    void stampaOtvorenihStavki() throws Exception {
        String stavke = Pregled.stampa(Ekran.dugme(ekran, "Štampa otvorene"));
        // The two spaces before "za period" are part of the expected title.
        assertTrue(stavke.contains("Otvorene stavke - Alrorex - Kupci  za period 01.01.2026 - 31.12.2026"), stavke);
        assertTrue(stavke.contains(IZNOS.format(1500)) && stavke.contains(IZNOS.format(600)), stavke);
    }

    @Test
    void stampaDospeca() throws Exception {
        String dospece = Pregled.stampa(Ekran.dugme(ekran, "Štampa Dospeće"));
        // Partner name and place are separate text elements, so they appear joined by a newline.
        assertTrue(dospece.contains("Dospece partnera - Alrorex - Kupci") && dospece.contains("Kupac doo\nNovi Sad"), dospece);
        assertTrue(dospece.contains(IZNOS.format(900)), dospece);
    }

    @Test
    void stampaDospecaDoIPrekoValute() throws Exception {
        String dospece = Pregled.stampa(Ekran.dugme(ekran, "Štampaj dospeće<br>\nza sve"));
        // This print is dated to a single day, 31.12.2026, rather than a period.
        assertTrue(dospece.contains("Dospece partnera - Alrorex - Kupci  na dan 31.12.2026"), dospece);
        // Name, place and the 900 amount must follow one another as consecutive text elements.
        assertTrue(dospece.contains("Kupac doo\nNovi Sad\n" + IZNOS.format(900)), dospece);
    }

    @Test
    void partnerBezPromenaPoruka() throws Exception {
        // odabranEnter(999) is queued with invokeLater because it is expected to open a message
        // dialog; odgovori answers it with OK and returns its text, which must start with "Partner
        // nema promena".
        SwingUtilities.invokeLater(() -> ekran.odabranEnter(999));
        assertTrue(odgovori(javax.swing.JOptionPane.OK_OPTION).startsWith("Partner nema promena"));
    }
}
