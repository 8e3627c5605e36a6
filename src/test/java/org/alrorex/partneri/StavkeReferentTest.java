/*
 * Opens one StavkeReferent screen for all tests, with partner test data. Setup picks the customer
 * partner in the partner combo box and waits for its konto, then sets a one-year period. Each test
 * presses a button and reads tab 0, 1 or 2 or a printout, checking row counts and amounts. The
 * last test removes all referent links and puts them back in a finally block, since the screen's
 * data is shared.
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

class StavkeReferentTest {

    static StavkeReferent ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        PartneriPodaci.unesi(TestBaza.prijavljen());
        SwingUtilities.invokeAndWait(() -> ekran = new StavkeReferent());
        // partneri referenta: Dobavljac doo i Kupac doo; kupac ima stavke na kontu kupaca
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 2 && "Kupac doo [Beograd]".equals(c.getItemAt(1))));
        SwingUtilities.invokeAndWait(() -> {
            // The partner combo box is found again by the same two-item test, because the one seen
            // inside the wait cannot be carried out of the lambda.
            Ekran.nadji(ekran, JComboBox.class).stream().filter(c -> c.getItemCount() == 2 && "Kupac doo [Beograd]".equals(c.getItemAt(1)))
                    .findFirst().orElseThrow().setSelectedIndex(1);
        });
        // konta izabranog partnera
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 2 && "2020 [Kupci]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void dospeceReferenataIPartneraReferenta() throws Exception {
        JTable referenti = PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "Prikaži Dospeće Svi Referenti"));
        assertEquals(1, referenti.getRowCount());
        // Column 2 of the single referent row holds the total due, 270.00.
        assertEquals(new BigDecimal("270.00"), referenti.getValueAt(0, 2));
        // The button asks a question first, so the click is queued with invokeLater and the test
        // thread answers "Detaljno" while the dialog is open.
        JTable partneri = PartneriPodaci.tabela(tabovi, 2, () -> {
            SwingUtilities.invokeLater(Ekran.dugme(ekran, "Prikaži Dospeće Svi  Partneri")::doClick);
            PartneriPodaci.odgovori("Detaljno");
        });
        assertEquals(1, partneri.getRowCount());
        // In the detailed view, column 12 of the one partner row holds 50.00.
        assertEquals(new BigDecimal("50.00"), partneri.getValueAt(0, 12));
        // The GK button fills the same tab 2 that the partner view just used, replacing its table.
        JTable gk = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "dospeće<br>\nza referenta GK"));
        assertEquals(new BigDecimal("220.00"), gk.getValueAt(0, 7));
    }

    @Test
    void zbirSkracenogDospecaPartnera() throws Exception {
        JTable partneri = PartneriPodaci.tabela(tabovi, 2, () -> {
            SwingUtilities.invokeLater(Ekran.dugme(ekran, "Prikaži Dospeće Svi  Partneri")::doClick);
            PartneriPodaci.odgovori("Skraceno");
        });
        assertEquals(1, partneri.getRowCount());
        // the totals row under the table: Pretplata is summed, Razlika is Obaveza less Pretplata
        JTable zbir = Ekran.nadji((org.alrorex.tabele.IzvestajiTabela) tabovi.getComponentAt(2), JTable.class).get(1);
        assertEquals(new BigDecimal("50.00"), zbir.getValueAt(0, 7));
        // Razlika is 220.00 with Pretplata 50.00, so Obaveza is 270.00, the same total as the
        // referent row.
        assertEquals(new BigDecimal("220.00"), zbir.getValueAt(0, 8));
    }

    @Test
    void otvoreneStavkeIKarticaReferenta() throws Exception {
        JTable stavke = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Otvorene Stavke"));
        // Three open items are listed, and the last one has 220.00 in column 9.
        assertEquals(3, stavke.getRowCount());
        assertEquals(new BigDecimal("220.00"), stavke.getValueAt(2, 9));
        JTable kartica = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "Prikaži Karticu<br>\nza referenta"));
        assertEquals(4, kartica.getRowCount());
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Dospeće za Sve Referente"));
        // The brackets around the printout make a blank or whitespace-only result visible in the
        // failure message.
        assertTrue(s.contains("Administrator Alrorex") && s.contains("220.00"), "[" + s + "]");
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampanj Dospeće Svi Partneri"));
        assertTrue(s.contains("Kupac doo") && s.contains("270.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Sve Otvorene Stavke Za Referenta"));
        assertTrue(s.contains("R-3") && s.contains("AV-1"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "referent, pravac, region"));
        assertTrue(s.contains("R-1") && s.contains("270.00"), s);
    }

    @Test
    void karticaOdabranihPartnera() throws Exception {
        // Every partner is selected first, because this card is built only for the selected
        // partners.
        PartneriPodaci.odaberiSve(Ekran.dugme(ekran, "Odaberi Partnere"));
        JTable kartica = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "referenta za<br>\nOdabrane Partnere"));
        assertEquals(4, kartica.getRowCount());
        // Column 10 of the second card row holds 30.00.
        assertEquals(new BigDecimal("30.00"), kartica.getValueAt(1, 10));
    }

    @Test
    void tabelaKadPartneriNemajuKonta() throws Exception {
        // no partner has a referent yet: the screen offers no referent, no partner and no konto
        java.sql.Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
        // Deleting every link between referents and partners leaves the new screen with nothing to
        // offer.
        conn.createStatement().execute("DELETE FROM referenti_partneri");
        conn.commit();
        try {
            StavkeReferent[] prazan = new StavkeReferent[1];
            SwingUtilities.invokeAndWait(() -> prazan[0] = new StavkeReferent());
            // A fresh screen is built because the shared one already loaded its lists. The wait
            // ends once a combo box shows the "nema konta" entry.
            Ekran.cekaj(() -> Ekran.nadji(prazan[0], JComboBox.class).stream().anyMatch(c -> String.valueOf(c.getSelectedItem()).contains("nema konta")));
            JTable referenti = PartneriPodaci.tabela(Ekran.nadji(prazan[0], JTabbedPane.class).get(0), 1, Ekran.dugme(prazan[0], "Prikaži Dospeće Svi Referenti"));
            assertEquals(0, referenti.getRowCount());
        } finally {
            // Every partner is linked back to referent 1 even if the test failed, restoring the
            // data the shared screen and the other tests rely on.
            conn.createStatement().execute("INSERT INTO referenti_partneri (referenti_id, partneri_id) SELECT 1, partneri_id FROM partneri");
            conn.commit();
        }
    }
}
