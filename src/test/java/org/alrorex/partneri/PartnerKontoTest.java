/*
 * Tests the PartnerKonto screen on the shared PartneriPodaci rows. The screen is built once for
 * the class, with Kupac doo selected and the period set to 2026. Every test reuses it, each either
 * pressing a button that replaces the report table in tab 0 or printing.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PartnerKontoTest {

    /**
     * Static, so the screen built in otvori is shared by all tests in the class, and each test
     * sees whatever the previous one left in the tab.
     */
    static PartnerKonto ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        PartneriPodaci.unesi(TestBaza.prijavljen());
        SwingUtilities.invokeAndWait(() -> ekran = new PartnerKonto());
        // partneri sa otvorenim stavkama i kao kupci i kao dobavljaci
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void otvoreneStavkePartneraNaObaKonta() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Tabelu"));
        // Kupac doo's rows with a non-zero remainder on 2020 and 4350 are R-1 70, R-3 200, AV-1 50
        // and D-1 40, four in all. Row 2's 220.00 equals 70 + 200 − 50.
        assertEquals(4, tabela.getRowCount());
        assertEquals("4350", tabela.getValueAt(3, 1));
        assertEquals(new BigDecimal("40.00"), tabela.getValueAt(3, 10));
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(2, 12));
    }

    @Test
    void stampaOdabranih() throws Exception {
        String izvestaj = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Odabrane"));
        assertTrue(izvestaj.contains("AV-1") && izvestaj.contains("310.00") && izvestaj.contains("50.00"), izvestaj);
    }

    @Test
    void prometSvihPartneraNaSvimSubjektima() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Tabela svih partnera"));
        // Row 1 is X-9, posted for 900 on subject 2, the only fixture row outside subject 1.
        assertEquals(5, tabela.getRowCount());
        assertEquals("Drugi subjekt", tabela.getValueAt(1, 6));
        assertEquals(new BigDecimal("900.00"), tabela.getValueAt(1, 11));
    }
}
