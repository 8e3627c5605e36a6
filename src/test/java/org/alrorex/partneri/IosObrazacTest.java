/*
 * Checks the IOS screen (statements of open items) on the PartneriPodaci data. One test loads the
 * statement to a date into tab 0, with 3 rows, and the year-end variant into tab 1. The other
 * presses five print buttons and checks each report's heading and a key document or amount. The
 * screen is built once for the class.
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

class IosObrazacTest {

    static IosObrazac ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        ekran = PartneriPodaci.ekran(IosObrazac::new);
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void iosDoDatumaIKrajGodine() throws Exception {
        // Three rows for the selected partner; the last one carries 50.00 and 220.00 in columns 8
        // and 9.
        JTable ios = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Ios obrazac za odabranog"));
        assertEquals(3, ios.getRowCount());
        assertEquals(new BigDecimal("50.00"), ios.getValueAt(2, 8));
        assertEquals(new BigDecimal("220.00"), ios.getValueAt(2, 9));
        assertEquals(3, PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "partnera kraj godine")).getRowCount());
    }

    @Test
    void stampe() throws Exception {
        // These prints are called with PartneriPodaci.DA, the answer given to the dialog the
        // button brings up, before the report text is read.
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve partnere<br>\notvorene stavke"), PartneriPodaci.DA);
        assertTrue(s.contains("IOS - izvod otvorenih stavki") && s.contains("R-3") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve partnere<br>\npo saldu"), PartneriPodaci.DA);
        assertTrue(s.contains("Kupac doo") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve partnere<br>\npo otvorenim stavkama"), PartneriPodaci.DA);
        // The open-items print covers the year end and must include advance AV-1.
        assertTrue(s.contains("na kraju godine") && s.contains("AV-1"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj podsetnik"), PartneriPodaci.DA);
        assertTrue(s.contains("Podsetnik") && s.contains("R-1"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "opomenu pred tužbu"), PartneriPodaci.DA);
        assertTrue(s.contains("Opomena") && s.contains("200.00"), s);
    }
}
