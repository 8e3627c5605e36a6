/*
 * Tests the NalogKontoProtustav screen over the shared ledger data. One test lists the orders,
 * double-clicks the first to load its items into the second tab and checks their total. The other
 * presses the print button and reads the printed text. The helper ekran loads the data and builds
 * the screen on the event thread. It waits until a combo box has selected the account before
 * setting the period.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

/**
 * Orders that post to account 2020 (the February invoice and the March statement). The period
 * 01.01.26-12.12.26 reads the same day-first and month-first, as the list compares dates with the
 * field text.
 */
class NalogKontoProtustavTest {

    private static NalogKontoProtustav ekran() throws Exception {
        GkPodaci.unesi(TestBaza.prijavljen());
        NalogKontoProtustav[] ekran = new NalogKontoProtustav[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new NalogKontoProtustav());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // The test waits for the selected item rather than the item count, as the list is only
        // asked for once the account combo box shows 2020.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> "2020 [Kupci]".equals(c.getSelectedItem())));
        GkPodaci.period(ekran[0], "01.01.26", "12.12.26");
        return ekran[0];
    }

    @Test
    void naloziSaKontomIStavkeNaloga() throws Exception {
        NalogKontoProtustav ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži Tabelu"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable nalozi = GkPodaci.tabela(tabovi, 0);
        assertEquals(2, nalozi.getRowCount());
        assertEquals(5, nalozi.getValueAt(0, 1));
        assertTrue(GkPodaci.stampaTabele(tabovi, 0).contains("Nalozi sa kontom"));

        // A double-click on row 0, column 6 loads that order's items into tab 1: three items whose
        // total in column 7 of the totals table is 100.00.
        GkPodaci.dupliKlik(nalozi, 0, 6);
        JTable stavke = GkPodaci.tabela(tabovi, 1);
        assertEquals(3, stavke.getRowCount());
        assertEquals(new BigDecimal("100.00"), GkPodaci.zbirovi(tabovi, 1).getValueAt(0, 7));
    }

    @Test
    void stampaNalogaSaKontom() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "Štampa naloga"));
        assertTrue(tekst.contains("Nalozi sa kontom i protustavom"), tekst);
        assertTrue(tekst.contains("Prihod od robe"), tekst);
        assertTrue(tekst.contains("Uplata kupca"), tekst);
    }
}
