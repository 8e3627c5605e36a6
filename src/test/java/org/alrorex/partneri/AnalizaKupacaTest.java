/*
 * Checks the customer analysis screen on the partner data that PartneriPodaci seeds. One test
 * loads the all-partners table into tab 0 and checks amounts in columns 6, 7 and 9. The other
 * presses two print buttons and searches the reports' text. The screen is built once in
 * @BeforeAll, so both tests share it and its tab pane.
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

class AnalizaKupacaTest {

    static AnalizaKupaca ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        // PartneriPodaci.ekran is given the constructor, so building and preparing the screen
        // happens in one shared place.
        ekran = PartneriPodaci.ekran(AnalizaKupaca::new);
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void analizaSvihKupaca() throws Exception {
        // The button is found by its full label, HTML break tags included, so any change to the
        // label breaks this lookup.
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Analizu<br>\nkupaca<br>\nza sve partnere<html>"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("300.00"), tabela.getValueAt(0, 6));
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 7));
        assertEquals(new BigDecimal("40.00"), tabela.getValueAt(0, 9));
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Analizu<br>\nza sve partnere<html>"));
        // The report must carry its title and the 300.00 also shown in column 6 of the table.
        assertTrue(s.contains("Analiza kupaca") && s.contains("300.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve partnere dodatak"));
        assertTrue(s.contains("Kao dobavljač") && s.contains("40.00"), s);
    }
}
