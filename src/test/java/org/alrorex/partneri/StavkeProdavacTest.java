/*
 * Tests the seller screen: open items, maturity per seller and per partner, a subject whose open
 * items have no seller, and three prints. Setup ties subject 1's 2020 bookings to a new document.
 * It records partner 1 and referent 1 for that document in dokumenta_pdvi, which is where a
 * document's seller is kept. It then waits for the partner combo and types the 2026 period.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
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

class StavkeProdavacTest {

    static StavkeProdavac ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        Connection conn = TestBaza.prijavljen();
        PartneriPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            // the seller of a document is kept with its VAT data (the e-invoice area's table)
            st.execute("CREATE TABLE IF NOT EXISTS dokumenta_pdvi (dokumenta_pdvi_id serial PRIMARY KEY, dokumenta_id integer NOT NULL, partneri_id integer, referenti_id integer)");
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum) VALUES (1, 13, 1, DATE '2026-03-10')");
            // max(dokumenta_id) picks the document inserted just above, and every 2020 line of
            // subject 1 is linked to it.
            st.execute("UPDATE knjige_glavna SET dokumenta_id = (SELECT max(dokumenta_id) FROM dokumenta) WHERE konto_id = '2020' AND subjekti_id = 1");
            // The VAT row reuses that same max(dokumenta_id), so the seller data belongs to the
            // document the bookings now point at.
            st.execute("INSERT INTO dokumenta_pdvi (dokumenta_id, partneri_id, referenti_id) SELECT max(dokumenta_id), 1, 1 FROM dokumenta");
        }
        conn.commit();
        SwingUtilities.invokeAndWait(() -> ekran = new StavkeProdavac());
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void prodavciPartneriIStavke() throws Exception {
        // The three buttons fill tabs 1, 2 and 0: one seller row with 220.00, the partner view
        // with 270.00, and three open items.
        JTable prodavci = PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "svi prodavci"));
        assertEquals(1, prodavci.getRowCount());
        assertEquals(new BigDecimal("220.00"), prodavci.getValueAt(0, 4));
        JTable partneri = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "svi Partneri"));
        assertEquals(new BigDecimal("270.00"), partneri.getValueAt(0, 5));
        JTable stavke = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "i Otvorene Stavke"));
        assertEquals(3, stavke.getRowCount());
    }

    @Test
    void subjektBezProdavaca() throws Exception {
        // the second subject, given to the user, has an open item but no seller on it
        Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
        try (Statement st = conn.createStatement()) {
            // Subject 2 is joined to the test user through referenti_subjekti so it is offered in
            // the subject combo; the commit comes before the second screen is built.
            st.execute("INSERT INTO referenti_subjekti (referenti_id, subjekti_id) SELECT referenti.referenti_id, subjekti.subjekti_id "
                    + "FROM referenti, subjekti WHERE referenti.naziv = 'alrorex' AND subjekti.subjekti_sifra = 2");
        }
        conn.commit();
        // An array of one lets the lambda run on the event thread hand the new screen back to the
        // test thread.
        StavkeProdavac[] drugi = new StavkeProdavac[1];
        SwingUtilities.invokeAndWait(() -> drugi[0] = new StavkeProdavac());
        Ekran.cekaj(() -> Ekran.nadji(drugi[0], JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        // The subject combo is told apart by having exactly two items, the second starting with
        // "2-".
        JComboBox<?> subjekti = Ekran.nadji(drugi[0], JComboBox.class).stream()
                .filter(c -> c.getItemCount() == 2 && String.valueOf(c.getItemAt(1)).startsWith("2-")).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> subjekti.setSelectedIndex(1));
        // Once subject 2 is chosen, no combo may still show Kupac doo [Beograd].
        assertTrue(Ekran.nadji(drugi[0], JComboBox.class).stream().noneMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za sve prodavce"));
        assertTrue(s.contains("Dospeće po prodavcima") && s.contains("220.00"), s);
        // dugme is given only part of the button label; the fragment is enough to pick the button.
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "anj Dospeće<br>\nza sve partnere"));
        assertTrue(s.contains("Kupac doo") && s.contains("270.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Sve Otvorene Stavke<br>\nza prodavca"));
        assertTrue(s.contains("R-3") && s.contains("AV-1"), s);
    }
}
