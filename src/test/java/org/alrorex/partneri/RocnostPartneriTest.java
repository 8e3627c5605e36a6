/*
 * Tests the maturity screen built by PartneriPodaci.ekran: its all-partners table, the
 * summed-interval table on tab 0, its two prints, and the message shown for a partner key that is
 * not in the screen's list. The screen and its tab pane are opened once and shared by every test.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.alrorex.Ekran;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RocnostPartneriTest {

    static RocnostPartneri ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        ekran = PartneriPodaci.ekran(RocnostPartneri::new);
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void rocnostIZbirnoPoNadredjenom() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Ročnost<br>\nDospeća<br>\nza sve partnere<html>"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 11));
        assertEquals(new BigDecimal("270.00"), tabela.getValueAt(0, 12));
        // Tab 0 is read again after the summed-interval button, and column 11 still holds 220.00.
        JTable zbirno = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "zbirno intervali<html>"));
        assertEquals(new BigDecimal("220.00"), zbirno.getValueAt(0, 11));
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Dospeće<br>\nza sve partnere<html>"));
        assertTrue(s.contains("Ročnost dospeća partnera") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve partnere<br>\nzbirno interval<html>"));
        assertTrue(s.contains("zbirno") && s.contains("270.00"), s);
    }

    @Test
    void partnerVanListe() throws Exception {
        // setPrimKeyPartner runs inside poruka, which returns the text of the message it causes;
        // key 2 is a partner that is not in the screen's list.
        assertEquals("Partnera nema u Listi...", PartneriPodaci.poruka(() -> ekran.setPrimKeyPartner(2)));
    }
}
