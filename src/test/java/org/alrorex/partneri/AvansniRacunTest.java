/*
 * Checks the advance invoice screen on the PartneriPodaci data plus two VAT documents built here.
 * @BeforeAll adds document type 8 and kind 20, two documents for subject 1, their VAT lines for
 * partner 100 and a link that closes part of the advance with the final invoice. It then opens the
 * screen, waits for the partner list and sets the period to 2026. Each test loads one list into a
 * tab, clicks a row to drill into tab 4, and some also print a tab's report.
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
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Advance invoice AV-1 (120.00) of Kupac doo, 100.00 of it closed by the final invoice R-3 (300.00). */
class AvansniRacunTest {

    static AvansniRacun ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        Connection conn = TestBaza.prijavljen();
        PartneriPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (8, 'PDV')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (20, 'Nalog PDV', 8)");
            // Two documents of kind 20, numbered 1 and 2; the CASE expressions below turn number 1
            // into advance AV-1 and number 2 into final invoice R-3.
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum) VALUES (1, 20, 1, DATE '2026-03-05'), (1, 20, 2, DATE '2026-04-05')");
            st.execute("INSERT INTO dokumenta_pdvi (dokumenta_id, partneri_id) SELECT d.dokumenta_id, p.partneri_id FROM dokumenta d, partneri p WHERE d.vrstadokumenta_id = 20 AND p.partneri_sifra = '100'");
            // Amounts come from the document number, 120 for AV-1 and 300 for R-3, and each due
            // date is the document date plus 10 days.
            st.execute("INSERT INTO nalog_pdv (dokumenta_id, brojracuna, datumracuna, iznosracuna, dpo, valuta, partneri_id, konto_id, vrsta_fakture) "
                    + "SELECT d.dokumenta_id, CASE d.broj WHEN 1 THEN 'AV-1' ELSE 'R-3' END, d.datum, CASE d.broj WHEN 1 THEN 120 ELSE 300 END, d.datum, d.datum + 10, p.partneri_id, '2020', CASE d.broj WHEN 1 THEN '386' ELSE '380' END "
                    + "FROM dokumenta d, partneri p WHERE d.vrstadokumenta_id = 20 AND p.partneri_sifra = '100'");
            // Links 100.00 of AV-1 to R-3's VAT line, leaving 20.00 of the advance open.
            st.execute("INSERT INTO nalog_pdv_avans (dokumenta_id, nalog_pdv_id, brojracuna, datumracuna, iznosracuna, konto_id) "
                    + "SELECT dokumenta_id, nalog_pdv_id, 'AV-1', DATE '2026-03-05', 100, '2310' FROM nalog_pdv WHERE brojracuna = 'R-3'");
        }
        conn.commit();
        SwingUtilities.invokeAndWait(() -> ekran = new AvansniRacun());
        // The partner list fills in the background, so the test waits until Kupac doo is the
        // selected partner.
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        // Sets the first two date fields to the whole of 2026, in the fields' dd.MM.yy text form.
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void avansiIRacuniKojiIhZatvaraju() throws Exception {
        JTable avansi = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži avansne račune<br>\n za sve partnere"));
        assertEquals(1, avansi.getRowCount());
        assertEquals("AV-1", avansi.getValueAt(0, 2));
        assertEquals(new BigDecimal("100.00"), avansi.getValueAt(0, 9));
        // 20.00 is AV-1's 120.00 less the 100.00 linked to R-3.
        assertEquals(new BigDecimal("20.00"), avansi.getValueAt(0, 10));
        // Clicking the advance row fills tab 4 with the invoices that close it.
        JTable racuni = PartneriPodaci.tabela(tabovi, 4, () -> PartneriPodaci.klik(avansi, 0, "K"));
        assertEquals("R-3", racuni.getValueAt(0, 1));
        String s = PartneriPodaci.stampa(Ekran.dugme((IzvestajiTabela) tabovi.getComponentAt(4), "Štampa"));
        // 200.00 is R-3's 300.00 less the 100.00 covered by the advance.
        assertTrue(s.contains("R-3") && s.contains("200.00") && s.contains("Kupac doo") && s.contains("Broj računa: AV-1"), s);
    }

    @Test
    void odabraniAvansiIRacuniKojiIhZatvaraju() throws Exception {
        // Same drill-down, but the list comes from the selected-partners button into tab 1.
        JTable avansi = PartneriPodaci.tabela(tabovi, 1, Ekran.dugme(ekran, "Prikaži avansne račune<br>\nza odabrane partnere"));
        assertEquals("AV-1", avansi.getValueAt(0, 2));
        JTable racuni = PartneriPodaci.tabela(tabovi, 4, () -> PartneriPodaci.klik(avansi, 0, "K"));
        assertEquals("R-3", racuni.getValueAt(0, 1));
    }

    @Test
    void konacniRacuniIAvansiKojeSuZatvorili() throws Exception {
        // Final invoices go to tab 2; R-3 is the only one.
        JTable konacni = PartneriPodaci.tabela(tabovi, 2, Ekran.dugme(ekran, "Prikaži konačne račune<br>\nza sve partnere"));
        assertEquals(1, konacni.getRowCount());
        assertEquals("R-3", konacni.getValueAt(0, 2));
        String s = PartneriPodaci.stampa(Ekran.dugme((IzvestajiTabela) tabovi.getComponentAt(2), "Štampa"));
        assertTrue(s.contains("Kupac doo") && s.contains("300.00") && s.contains("200.00"), s);
        // The reverse drill-down: clicking R-3 lists in tab 4 the advance that closed it, with its
        // 100.00 in column 6.
        JTable avansi = PartneriPodaci.tabela(tabovi, 4, () -> PartneriPodaci.klik(konacni, 0, "K"));
        assertEquals("AV-1", avansi.getValueAt(0, 1));
        assertEquals(new BigDecimal("100.00"), avansi.getValueAt(0, 6));
    }
}
