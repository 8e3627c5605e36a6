/*
 * Tests the domestic partner open-items screen: maturity for all partners, and the chosen
 * partner's open items, reached by a K click on a row or by a button. It also covers the
 * to/over-maturity view, small amounts and objects, critical bills of customers and suppliers,
 * locking of late partners, and six prints. One screen serves all tests. @BeforeAll opens it after
 * loading the shared data and typing the 2026 period. A test that changes the screen's filters
 * puts them back.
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

class StavkePartnerTest {

    static StavkePartner ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        PartneriPodaci.unesi(TestBaza.prijavljen());
        SwingUtilities.invokeAndWait(() -> ekran = new StavkePartner());
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void dospeceSvihPartneraIOtvoreneStavkeIzKartice() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Dospeće<br>\nza sve partnere<html>"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 9));
        // klik on row 0 of the maturity table with "K" fills tab 1 with the partner's open items.
        // This is the same three-row list that the button in otvoreneStavkeOdabranogPartnera
        // shows.
        JTable stavke = PartneriPodaci.tabela(tabovi, 1, () -> PartneriPodaci.klik(tabela, 0, "K"));
        assertEquals(3, stavke.getRowCount());
        assertEquals("AV-1", stavke.getValueAt(2, 1));
    }

    @Test
    void otvoreneStavkeOdabranogPartnera() throws Exception {
        JTable stavke = PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "Prikaži Otvorene Stavke<br>\n za Odabranog"));
        assertEquals(3, stavke.getRowCount());
        assertEquals(new BigDecimal("220.00"), stavke.getValueAt(2, 9));
    }

    @Test
    void doValuteIPrekoValute() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "i preko valute<html>"));
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 6));
        assertEquals(new BigDecimal("220.00"), tabela.getValueAt(0, 9));
    }

    @Test
    void maliIznosiIObjekti() throws Exception {
        // Two different buttons fill tab 4 and tab 0; the small-amounts view has two rows, and the
        // view with objects has one.
        assertEquals(2, PartneriPodaci.tabela(tabovi, 4, Ekran.dugme(ekran, "manje od 100.00")).getRowCount());
        assertEquals(1, PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "sa objektima")).getRowCount());
    }

    @Test
    void stampe() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj sve<br>\notvorene stavke<html>"));
        assertTrue(s.contains("R-3") && s.contains("270.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "složene po šifri"));
        assertTrue(s.contains("AV-1") && s.contains("50.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "bez detaljnih podataka<html>"));
        assertTrue(s.contains("Kupac doo") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj Dospeće<br>\nza sve partnere"));
        assertTrue(s.contains("Dospeće partnera") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj dospeće<br>\nza sve Partnere"));
        assertTrue(s.contains("Preko valute") && s.contains("220.00"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "za odabran region"));
        assertTrue(s.contains("R-1") && s.contains("70.00"), s);
    }

    @Test
    void kriticniRacuniKupacaIDobavljaca() throws Exception {
        JTable kupci = PartneriPodaci.tabela(tabovi, 4, Ekran.dugme(ekran, "za sve kupce<br>\nza kritične račune"));
        assertEquals(2, kupci.getRowCount());
        assertEquals(new BigDecimal("200.00"), kupci.getValueAt(1, 8));
        // Tab 4 is cast to IzvestajiTabela so that its own Štampa button can be found. That button
        // prints the critical-bill rows just shown.
        String s = PartneriPodaci.stampa(Ekran.dugme((org.alrorex.tabele.IzvestajiTabela) tabovi.getComponentAt(4), "Štampa"));
        assertTrue(s.contains("R-1") && s.contains("270.00"), s);
        // The account combo is found by its current text 2020 [Kupci]. The supplier button works
        // only after it is switched to 4350 [Dobavljaci]. The finally block puts 2020 back, even
        // when an assertion fails, so the shared screen is unchanged for the other tests.
        JComboBox<?> konto = Ekran.nadji(ekran, JComboBox.class).stream().filter(c -> "2020 [Kupci]".equals(c.getSelectedItem())).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> konto.setSelectedItem("4350 [Dobavljaci]"));
        try {
            JTable dobavljaci = PartneriPodaci.tabela(tabovi, 4, Ekran.dugme(ekran, "za sve dobavljače<br>\nza kritične račune"));
            assertEquals(2, dobavljaci.getRowCount());
            assertEquals("D-2", dobavljaci.getValueAt(0, 6));
        } finally {
            SwingUtilities.invokeAndWait(() -> konto.setSelectedItem("2020 [Kupci]"));
        }
    }

    @Test
    void zakljucavanjePartneraKojiKasne() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 4, () -> {
            // The click goes through invokeLater because the button shows confirm dialogs.
            // invokeAndWait would block the test thread until they close, yet this thread is the
            // one that answers them. They are answered in order: DA, then the button labelled
            // Zaljučaj.
            SwingUtilities.invokeLater(Ekran.dugme(ekran, "Zakljucavanje partnera")::doClick);
            PartneriPodaci.odgovori(PartneriPodaci.DA);
            PartneriPodaci.odgovori("Zaljučaj");
        });
        assertEquals(1, tabela.getRowCount());
        assertEquals("Kupac doo", tabela.getValueAt(0, 2));
        // The lock is checked in the database through the program's connection. Exactly one
        // partner has zakljucan = 1, Kupac doo, and the second r.next() must be false.
        try (java.sql.ResultSet r = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement().executeQuery(
                "SELECT kratak_naziv FROM partneri WHERE zakljucan = 1")) {
            assertTrue(r.next() && "Kupac doo".equals(r.getString(1)) && !r.next());
        }
    }
}
