/*
 * Checks the partner due-date analysis on the PartneriPodaci data: one table of aging for all
 * partners, where Kupac doo's 220.00 is in column 11, and the matching print, which must show the
 * same partner and amount. The screen and its tab pane are built once for the class.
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

class AnalizaPartneraTest {

    static AnalizaPartnera ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        ekran = PartneriPodaci.ekran(AnalizaPartnera::new);
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void rocnostIStampa() throws Exception {
        // The table lands in tab 0 and holds the single partner with open items.
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Ročnost<br>\nDospeća<br>\nza sve partnere<html>"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 11));
        // The print must agree with the table: same partner and same 220.00.
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Dospeće<br>\nza sve partnere<html>"));
        assertTrue(s.contains("Kupac doo") && s.contains("220.00"), s);
    }
}

