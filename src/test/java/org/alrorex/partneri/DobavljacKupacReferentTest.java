/*
 * Checks the compensation screen filtered by a clerk (referent), on the PartneriPodaci data. Setup
 * seeds the data, builds the screen, waits until the clerk is selected and sets the period to
 * 2026. One test loads the table into tab 0, and the other prints the clerk's report.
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
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DobavljacKupacReferentTest {

    static DobavljacKupacReferent ekran;

    @BeforeAll
    static void otvori() throws Exception {
        PartneriPodaci.unesi(TestBaza.prijavljen());
        SwingUtilities.invokeAndWait(() -> ekran = new DobavljacKupacReferent());
        // referent sa partnerima koji imaju otvorene stavke
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "alrorex-Alrorex-Administrator".equals(c.getSelectedItem())));
        // The whole of 2026 as the period, typed into the first two date fields.
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
    }

    @Test
    void partneriReferentaZaKompenzaciju() throws Exception {
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Tabelu"));
        assertEquals(1, tabela.getRowCount());
        assertEquals(new BigDecimal("40.00"), tabela.getValueAt(0, 5));
        // -180.00 in column 8 is the single partner's net balance.
        assertEquals(new BigDecimal("-180.00"), tabela.getValueAt(0, 8));
        // The second table inside the tab must carry the same column 8 value, since only one
        // partner row contributes to it.
        assertEquals(tabela.getValueAt(0, 8), Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(1).getValueAt(0, 8));
    }

    @Test
    void stampaReferenta() throws Exception {
        // The print must name the clerk and the partner and show the 220.00 open amount.
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampani Dokument"));
        assertTrue(s.contains("Referent: alrorex") && s.contains("Kupac doo") && s.contains("220.00"), s);
    }
}
