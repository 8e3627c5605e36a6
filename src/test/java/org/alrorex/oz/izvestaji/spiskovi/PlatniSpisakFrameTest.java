/*
 * Drives the payroll list screen through its print buttons and its table views. Setup seeds two
 * employees, runs the January calculation and adds one payment outside employment dated
 * 15.02.2026. Each table view goes through prikazi, which fills the January period, clicks the
 * button on the event thread and waits for an IzvestajiTabela to appear inside the screen. red
 * then joins one row of that table's inner JTable with pipes so it can be compared, and each
 * view's printed form comes from the table's own Štampa button.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlatniSpisakFrameTest {

    private Connection conn;
    private PlatniSpisakFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        // a payment outside employment of 15.02.2026 to Jovan
        try (java.sql.Statement st = conn.createStatement()) {
            // 10,000 gross less 2,000 costs gives an 8,000 base, and 10 percent of that base is
            // the 800 tax. 10,000 − 800 − 2,000 − 1,030 leaves the 6,170 net.
            st.execute("INSERT INTO oz_doprinosi_van_ro (subjekti_id, doprinosi_datum, oz_zaposleni_id, bruto_prihod, stvarni_troskovi, porez, doprinos_pio, doprinos_zdravstvo, neto_isplata) "
                    + "SELECT 1, '2026-02-15', oz_zaposleni_id, 10000, 2000, 800, 2000, 1030, 6170 FROM oz_zaposleni WHERE ime = 'Jovan'");
            conn.commit();
        }
        ekran = OzPodaci.otvori("Platni spisak", PlatniSpisakFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "spiska</html>"));
        assertTrue(izvestaj.contains("Platni spisak za period\nOd: 31.01.2026, do: 31.01.2026"), izvestaj);
        // 100,000 gross less 19,900 contributions and 7,500 tax gives 72,600, and the 5,000
        // deduction leaves 67,600 paid.
        assertTrue(izvestaj.contains("Petrović\nPetar\n176.00\n100,000.00\n19,900.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
        // The totals add both employees: 176 + 160 hours, 19,900 + 15,920 contributions and 67,600
        // + 58,580 paid.
        assertTrue(izvestaj.contains("Ukupno\n336.00\n180,000.00\n35,820.00\n131,180.00\n5,000.00\n126,180.00"), izvestaj);
    }

    /** Fills the period of January, presses the button and answers the table shown, sorted by name. */
    private IzvestajiTabela prikazi(String dugme) throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        Ekran.upisi(ekran, "prviDatum", Date.valueOf("2026-01-01"));
        Ekran.upisi(ekran, "drugiDatum", Date.valueOf(OzPodaci.DATUM));
        // invokeAndWait lets the click finish on the event thread before the search, but the table
        // may still appear later, so the next line polls for it.
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, dugme)::doClick);
        Ekran.cekaj(() -> !Ekran.nadji(ekran, IzvestajiTabela.class).isEmpty());
        // Only the first IzvestajiTabela found is answered.
        return Ekran.nadji(ekran, IzvestajiTabela.class).get(0);
    }

    private static String red(IzvestajiTabela t, int red) {
        // Values are read from the JTable itself, so numbers appear in plain form such as
        // 100000.00 rather than the printed 100,000.00.
        JTable tabela = Ekran.nadji(t, JTable.class).get(0);
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < tabela.getColumnCount(); k++) {
            // The first column gets no separator, so three columns give "a|b|c".
            sb.append(k == 0 ? "" : "|").append(tabela.getValueAt(red, k));
        }
        return sb.toString();
    }

    @Test
    void spisakZaUnetuObustavu() throws Exception {
        // Both the work kind and the creditor are set to id 1 before the view is shown, and the
        // check then reads row index 1, the second row.
        Ekran.upisi(ekran, "ozRadoviId", 1);
        Ekran.upisi(ekran, "ozKreditoriId", 1);
        IzvestajiTabela t = prikazi("za unetu obustavu");
        assertEquals("1|Petrović|Petar|Sediste|176.00|100000.00|19900.00|72600.00|100000.00|5000.00|5000.00|67600.00|6.89|0.0000", red(t, 1));
        String stampa = OzPodaci.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Platni spisak\nPlarni spisak: 1"), stampa);
        // The print totals add a 100,000.00 column and repeat the 5,000.00 deduction beside the
        // same gross, contribution, net and payout sums.
        assertTrue(stampa.contains("Ukupno\n336.00\n180,000.00\n35,820.00\n131,180.00\n100,000.00\n5,000.00\n5,000.00\n126,180.00"), stampa);
    }

    @Test
    void spisakZaUnetuVrstuRada() throws Exception {
        Ekran.upisi(ekran, "ozRadoviId", 1);
        IzvestajiTabela t = prikazi("za unetu vrstu rada");
        // The filter on work kind 1 must leave exactly one row.
        assertEquals(1, Ekran.nadji(t, JTable.class).get(0).getRowCount());
        assertEquals("1|Petrović|Petar|Sediste|Redovan rad|176.00|100000.00", red(t, 0));
        String stampa = OzPodaci.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Platni spisak po vrsti rada") && stampa.contains("Redovan rad\n176.00\n100,000.00"), stampa);
    }

    @Test
    void obrazacOz10() throws Exception {
        IzvestajiTabela t = prikazi("Prikaži obrazac OZ-10");
        // 8,000.00 is 10 percent of the 80,000 gross and sits next to the 15,920 contributions and
        // 5,500 tax. The printed totals of 18,000 and 13,000 are the same columns summed over both
        // employees.
        assertEquals("2|Jovanović|Jovan|160.00|80000.00|15920.00|8000.00|5500.00|58580.00|58580.00", red(t, 0));
        String stampa = OzPodaci.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Obrazac OZ-10\nObrazac Oz-10: 1") && stampa.contains("Ukupno\n336.00\n180,000.00\n35,820.00\n18,000.00\n13,000.00"), stampa);
    }

    @Test
    void stavkeZaExcel() throws Exception {
        IzvestajiTabela t = prikazi("Prikaži excel");
        assertEquals(14, Ekran.nadji(t, JTable.class).get(0).getRowCount());
        assertEquals("Petrović Petar|700|0.00|67600.00", red(t, 13));
        String stampa = OzPodaci.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Platni spisak - stavke obračuna") && stampa.contains("Petrović Petar\n1\n176.00\n100,000.00"), stampa);
    }

    @Test
    void spisakVanRadnogOdnosa() throws Exception {
        // This date selects the payment inserted in setup, while prikazi still fills the January
        // period.
        Ekran.upisi(ekran, "datumRlisteVanRo", Date.valueOf("2026-02-15"));
        IzvestajiTabela t = prikazi("Prikaži van");
        assertEquals("2|2|Jovanović|Jovan|0202990710002|2000.00|10000.00|800.00|2000.00|1030.00|6170.00", red(t, 0));
        String stampa = OzPodaci.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(stampa.contains("Platni spisak van radnog odnosa\nPlarni spisak Van ro: 1"), stampa);
        assertTrue(stampa.contains("Ukupno\n2,000.00\n10,000.00\n800.00\n2,000.00\n1,030.00\n6,170.00"), stampa);
    }

    @Test
    void stampaObrascaOz10() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        // This print is taken straight from the screen, with no prikazi call.
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "obrasca OZ-10"));
        assertTrue(izvestaj.contains("Obrazac OZ-10\nOd: 31.01.2026, do: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović\nPetar\n0101990710006\n100,000.00\n19,900.00\n7,500.00\n72,600.00"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n180,000.00\n35,820.00"), izvestaj);
    }
}
