/*
 * ekran() seeds the GkPodaci ledger, builds the screen on the event thread, waits until account
 * "2020 [Kupci]" is selected, and sets the period to 01.01.26–31.03.26. The tests check that the
 * screen opens with an empty account list on an unseeded database, build the card and monthly
 * turnover, open a posting's detail, and read both printed reports.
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
import org.alrorex.tabele.IzvestajiDetalj;
import org.junit.jupiter.api.Test;

/** The card screen with options, on account 2020 over January-March 2026. */
class KarticaFinansijeOptTest {

    private static KarticaFinansijeOpt ekran() throws Exception {
        // The connection is not kept; unesi commits, so the screen sees the data.
        GkPodaci.unesi(TestBaza.prijavljen());
        KarticaFinansijeOpt[] ekran = new KarticaFinansijeOpt[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaFinansijeOpt());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // The wait holds until the account combo has selected 2020, before the period is set.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> "2020 [Kupci]".equals(c.getSelectedItem())));
        GkPodaci.period(ekran[0], "01.01.26", "31.03.26");
        return ekran[0];
    }

    @Test
    void otvaraSeBezKnjizenja() throws Exception {
        // Without GkPodaci data there are no postings, so some combo has no items.
        TestBaza.prijavljen();
        KarticaFinansijeOpt[] ekran = new KarticaFinansijeOpt[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaFinansijeOpt());
        assertTrue(Ekran.nadji(ekran[0], JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 0));
    }

    @Test
    void karticaIDetaljStavke() throws Exception {
        KarticaFinansijeOpt ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "finansijske kartice<html>"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable kartica = GkPodaci.tabela(tabovi, 0);
        // Account 2020 has two postings in the period: debit 120 in February and credit 100 in
        // March.
        assertEquals(2, kartica.getRowCount());
        // The balance column sums to 120 − 100 = 20.
        assertEquals(new BigDecimal("20.00"), GkPodaci.zbirovi(tabovi, 0).getValueAt(0, 7));
        // A double click on the February row adds the detail as the second tab, hence the wait for
        // two tabs.
        GkPodaci.dupliKlik(kartica, 0, 8);
        Ekran.cekaj(() -> tabovi.getTabCount() == 2);
        JTable detalj = Ekran.nadji((IzvestajiDetalj) tabovi.getComponentAt(1), JTable.class).get(0);
        assertEquals("Racun R1", detalj.getValueAt(0, 20));
    }

    @Test
    void prometPoMesecima() throws Exception {
        KarticaFinansijeOpt ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "po mesecima<html>"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable meseci = GkPodaci.tabela(tabovi, 0);
        // Two months, February and March; the debit column sums to 120, all of it from February.
        assertEquals(2, meseci.getRowCount());
        assertEquals(new BigDecimal("120.00"), GkPodaci.zbirovi(tabovi, 0).getValueAt(0, 2));
    }

    @Test
    void stampaKartice() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "Štampaj karticu<html>"));
        assertTrue(tekst.contains("Kartica konta"), tekst);
        assertTrue(tekst.contains("Uplata kupca"), tekst);
    }

    @Test
    void stampaPoMesecima() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "karticu po mesecima"));
        assertTrue(tekst.contains("Promet konta po mesecima"), tekst);
        // The March credit of 100 must appear in the monthly report.
        assertTrue(tekst.contains("100.00"), tekst);
    }
}
