/*
 * Checks the turnover-per-cooperant screen: with cooperant 1 chosen it fills the grid on the Swing
 * thread and reads row values, then prints both reports through Stampa and searches their text.
 * The expected rows and sums depend on the data present after setup.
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

class PrometKooperantUsurPanelTest {

    private PrometKooperantUsurPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        Prijemnice.saPriznanicom(TestBaza.prijavljen());
        ekran = (PrometKooperantUsurPanel) Prijemnice.otvori("Promet po kooperantima");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Reads a property of a grid row's value object by attribute name, turning checked failures
     * into an unchecked exception so the call fits inside assertions.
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
    void prometKooperantaIStampe() throws Exception {
        Ekran.upisi(ekran, "kooperantiId", 1);
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());
        // compareTo ignores scale, so 410 matches a stored 410.00, which equals would reject.
        assertEquals(0, new BigDecimal("410").compareTo((BigDecimal) polje(0, "saldo")));
        assertEquals(0, new BigDecimal("200").compareTo((BigDecimal) polje(1, "kolicinaNeto")));

        String kooperant = Stampa.izvestaj(Ekran.dugme(ekran, "za odabranog kooperanta"));
        // Stampa joins text elements with newlines, so this expects three adjacent fields:
        // 1,700.00 less 90.00 gives 1,610.00.
        assertTrue(kooperant.contains("Petar Petrović") && kooperant.contains("1,700.00\n-90.00\n1,610.00"), kooperant);
        String svi = Stampa.izvestaj(Ekran.dugme(ekran, "za sve kooperante"));
        assertTrue(svi.contains("Jovan Jovanović\nKukuruz") && svi.contains("2,200.00\n-100.00\n2,100.00"), svi);
    }
}
