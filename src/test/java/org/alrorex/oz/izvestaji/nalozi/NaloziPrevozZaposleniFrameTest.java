/*
 * Checks the transport payment screen on payments made outside employment: shown in its table,
 * printed as transfer orders, and printed as a list of who was paid. No calculation is run,
 * because these rows come straight from oz_doprinosi_van_ro.
 */
package org.alrorex.oz.izvestaji.nalozi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Statement;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NaloziPrevozZaposleniFrameTest {

    private NaloziPrevozZaposleniFrame ekran;

    /** The payroll data and a transport paid outside employment to Jovan, net 3000 (income type 102). */
    @BeforeEach
    void otvori() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            // Inserts one row per employee with type 102 and 3000 in every amount. The update then
            // moves the employee with id 1, Petar as the first inserted, to type 101, so filtering
            // on 102 leaves only Jovan.
            st.execute("INSERT INTO oz_doprinosi_van_ro (subjekti_id, doprinosi_datum, oz_zaposleni_id, oz_vrsta_prihoda_van_ro_id, vrednost, bruto_prihod, neto_isplata) "
                    + "SELECT 1, '" + OzPodaci.DATUM + "', oz_zaposleni_id, '102', 3000, 3000, 3000 FROM oz_zaposleni");
            st.execute("UPDATE oz_doprinosi_van_ro SET oz_vrsta_prihoda_van_ro_id = '101' WHERE oz_zaposleni_id = 1");
            conn.commit();
        }
        ekran = OzPodaci.otvori("Nalozi - prevoz", NaloziPrevozZaposleniFrame.class);
        Ekran.upisi(ekran, "datumRliste", Date.valueOf(OzPodaci.DATUM));
        // Both filter fields are set here, so each test can press its buttons directly.
        Ekran.upisi(ekran, "vrstaPrihoda", "102");
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void naloziZaPrevozNaEkranuIStampa() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži")::doClick);
        Ekran.cekaj(() -> !Ekran.nadji(ekran, JTable.class).isEmpty());
        JTable t = Ekran.nadji(ekran, JTable.class).get(0);
        assertEquals(1, t.getRowCount());
        // Columns 0, 1 and 3 hold the bank, account and first name; column 2 is not checked.
        assertEquals("Komercijalna banka|205-222-22|Jovan", t.getValueAt(0, 0) + "|" + t.getValueAt(0, 1) + "|" + t.getValueAt(0, 3));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "za uplatu prevoza"));
        assertTrue(izvestaj.contains("Nalozi za prenos - prevoz zaposlenih\nDatum radne liste: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Alrorex\nJovanović Jovan\nKomercijalna banka\n205-222-22\n241\nZarada"), izvestaj);
        assertTrue(izvestaj.contains("Ukupno\n3,000.00"), izvestaj);
    }

    @Test
    void spisakKojimaJeIsplacenPrevoz() throws Exception {
        // Printed without pressing Prikaži first, relying only on the fields set in setup.
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "je isplacen prevoz"));
        assertTrue(izvestaj.contains("Spisak zaposlenih kojima je isplaćen prevoz\nDatum radne liste: 31.01.2026"), izvestaj);
        assertTrue(izvestaj.contains("Komercijalna banka\nJovanović\nJovan\n205-222-22\n3,000.00\nUkupno\n3,000.00"), izvestaj);
    }
}
