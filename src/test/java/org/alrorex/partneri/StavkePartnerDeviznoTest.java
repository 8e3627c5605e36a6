/*
 * Tests the foreign-currency partner screen: maturity for all partners, the chosen partner's open
 * items, the over-maturity view, the currency filter and four prints. Setup loads the shared
 * partner data and makes the INO-1 bill fully open. It then opens the screen, waits for it to
 * select Kupac doo and types the 2026 period. Every test then runs against that one screen and the
 * same filter.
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

class StavkePartnerDeviznoTest {

    static StavkePartnerDevizno ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        java.sql.Connection conn = TestBaza.prijavljen();
        PartneriPodaci.unesi(conn);
        // izvoz jos nije placen
        conn.createStatement().execute("UPDATE knjige_glavna SET ostatak = duguje WHERE brojracuna = 'INO-1'");
        conn.commit();
        SwingUtilities.invokeAndWait(() -> ekran = new StavkePartnerDevizno());
        // The dates are typed only after a combo shows Kupac doo [Beograd], that is, once the
        // screen has loaded and chosen its partner.
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            // The first two formatted fields are taken as the start and end of the period,
            // 01.01.26 to 31.12.26, the whole year.
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void deviznoDospeceIOtvoreneStavke() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Dospeće<br>\nza sve partnere<html>"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("100.00"), tabela.getValueAt(0, 5));
        JTable stavke = PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "za Odabranog  Partnera<html>"));
        assertEquals(1, stavke.getRowCount());
        // BigDecimal.equals compares scale as well, so the expected value must have the column's
        // six decimals: 117.000000 is not equal to 117.00.
        assertEquals(new BigDecimal("117.000000"), stavke.getValueAt(0, 6));
        assertEquals(new BigDecimal("100.00"), stavke.getValueAt(0, 7));
    }

    @Test
    void prekoValuteIFilterValute() throws Exception {
        JTable preko = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "i preko valute<html>"));
        assertEquals(new BigDecimal("100.00"), preko.getValueAt(0, 7));
        assertEquals(1, PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "za sve partnere<br>\nfilter valuta")).getRowCount());
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj sve<br>\notvorene stavke<html>"));
        assertTrue(s.contains("INO-1") && s.contains("100.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "složene po šifri"));
        assertTrue(s.contains("INO-1") && s.contains("117.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Dospeće<br>\nza sve partnere"));
        assertTrue(s.contains("Kupac doo") && s.contains("100.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj dospeće<br>\nza sve Partnere"));
        assertTrue(s.contains("Preko valute") && s.contains("100.00"), s);
    }
}
