/*
 * Tests the article turnover screen on data with receipts and an acknowledgement. The tests check
 * the per-article rows in the grid and the two printed reports. They also check that both prints
 * take the start date typed into the field even when the grid has not been reloaded. polje reads a
 * named attribute from a grid row through QueryUtil.
 */
package org.alrorex.usur.izvestaji;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Stampa;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrometArtikalUsurPanelTest {

    private PrometArtikalUsurPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        Prijemnice.saPriznanicom(TestBaza.prijavljen());
        ekran = (PrometArtikalUsurPanel) Prijemnice.otvori("Promet po artiklima");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Reads an attribute by name from a grid row's value object, and rethrows the checked
     * exception unchecked.
     */
    private Object polje(int red, String kolona) {
        org.openswing.swing.table.model.client.VOListTableModel m = ekran.getGrid().getVOListTableModel();
        try {
            return org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(red), kolona);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void prometPoArtiklimaIStampe() throws Exception {
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());
        assertEquals("Pšenica", polje(0, "nazivArtikla"));
        // Pšenica has net 1410 and, after 1000 issued, a balance of 1410 - 1000 = 410.
        assertEquals(0, new BigDecimal("1410").compareTo((BigDecimal) polje(0, "kolicinaNeto")));
        assertEquals(0, new BigDecimal("410").compareTo((BigDecimal) polje(0, "saldo")));
        assertEquals(0, new BigDecimal("690").compareTo((BigDecimal) polje(1, "saldo")));

        String promet = Stampa.izvestaj(Ekran.dugme(ekran, "Štampa prometa"));
        assertTrue(promet.contains("Promet po artiklima") && promet.contains("01.01.2026 - 31.12.2026"), promet);
        // The printed totals follow one another: gross 2,200.00, less 100.00, gives net 2,100.00;
        // after 1,000.00 issued, the balance is 1,100.00.
        assertTrue(promet.contains("2,200.00\n-100.00\n2,100.00\n1,000.00\n1,000.00\n1,100.00"), promet);
        String kartice = Stampa.izvestaj(Ekran.dugme(ekran, "Štampa kartica"));
        assertTrue(kartice.contains("Promet po kooperantima i artiklima") && kartice.contains("Jovan Jovanović"), kartice);
    }

    @Test
    void stampaUzimaUpisaniDatumBezUcitavanja() throws Exception {
        // Only the field text changes, and napuniTabelu is not called, so the prints must read the
        // date from the field.
        SwingUtilities.invokeAndWait(() -> ekran.getPocetniDatum().setText("01.06.2026"));
        assertTrue(Stampa.izvestaj(Ekran.dugme(ekran, "Štampa kartica")).contains("01.06.2026 - 31.12.2026"));
        assertTrue(Stampa.izvestaj(Ekran.dugme(ekran, "Štampa prometa")).contains("01.06.2026 - 31.12.2026"));
    }
}
