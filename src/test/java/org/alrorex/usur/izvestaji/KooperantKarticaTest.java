/*
 * Tests the cooperant card screen on data from Prijemnice.saPriznanicom, which has two receipts
 * and one acknowledgement. The tests check the running balance in the grid and the text of three
 * printed variants: one article, all articles of one cooperant, and all cooperants. They also
 * check that loading the card repaints only on the event thread. Cooperant and article are chosen
 * in the form before the grid is filled, and polje reads a named attribute from a grid row.
 */
package org.alrorex.usur.izvestaji;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Stampa;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KooperantKarticaTest {

    private KooperantKartica ekran;

    @BeforeEach
    void otvori() throws Exception {
        Prijemnice.saPriznanicom(TestBaza.prijavljen());
        ekran = (KooperantKartica) Prijemnice.otvori("Kartica kooperanta");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Reads an attribute by name from the value object of a grid row through QueryUtil.getValue,
     * and rethrows its checked exception unchecked.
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
    void karticaKooperantaZaArtikalIStampe() throws Exception {
        // Cooperant 1 and article 1 are chosen as filters before loading, which limits the card to
        // that pair.
        Ekran.upisi(ekran, "kooperantiId", 1);
        Ekran.upisi(ekran, "usurArtikliId", 1);
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // Two receipts (940 and 470 net) and the acknowledgement of 1000.
        assertEquals(3, ekran.getGrid().getVOListTableModel().getRowCount());
        // The balance runs down the rows: 940 after the first receipt, 940 + 470 = 1410 after the
        // second, then 1410 - 1000 = 410 after the acknowledgement on row 2.
        assertEquals(0, new BigDecimal("940").compareTo((BigDecimal) polje(0, "saldo")));
        assertEquals(0, new BigDecimal("410").compareTo((BigDecimal) polje(2, "saldo")));
        assertEquals(0, new BigDecimal("1000").compareTo((BigDecimal) polje(2, "izdataKolicina")));

        String kartica = Stampa.izvestaj(Ekran.dugme(ekran, "kooperant artikal"));
        assertTrue(kartica.contains("Kartica kooperanta") && kartica.contains("Petar Petrović") && kartica.contains("Pšenica"), kartica);
        // Totals for the pair: gross 1,500.00, less 90.00 deductions, gives net 1,410.00, and
        // 1,000.00 was issued.
        assertTrue(kartica.contains("1,500.00\n-90.00\n1,410.00\n1,000.00"), kartica);
        String sviArtikli = Stampa.izvestaj(Ekran.dugme(ekran, "za kooperanta svi artikli"));
        // With all articles of the cooperant, Kukuruz is added and the totals become 1,700.00 -
        // 90.00 = 1,610.00.
        assertTrue(sviArtikli.contains("Kukuruz") && sviArtikli.contains("1,700.00\n-90.00\n1,610.00"), sviArtikli);
        String svi = Stampa.izvestaj(Ekran.dugme(ekran, "svi kooperanti i svi artikli"));
        // Across all cooperants the totals are 2,200.00 - 100.00 = 2,100.00, with 1,000.00 issued.
        assertTrue(svi.contains("Jovan Jovanović") && svi.contains("2,200.00\n-100.00\n2,100.00\n1,000.00"), svi);
    }

    @Test
    void prikazKarticeMenjaEkranNaNitiDogadjaja() throws Exception {
        Ekran.upisi(ekran, "kooperantiId", 1);
        Ekran.upisi(ekran, "usurArtikliId", 1);
        List<String> vanNiti = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records components of this screen that are marked dirty off the event thread, and still
        // passes every region on to the normal manager.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.isDescendingFrom(c, ekran)) {
                    vanNiti.add(c.getClass().getSimpleName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            // This button loads the card, and the test waits for all three rows before the manager
            // is restored.
            SwingUtilities.invokeAndWait(ekran.getIzaberiCenovnik()::doClick);
            Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 3);
        } finally {
            RepaintManager.setCurrentManager(null);
        }
        assertEquals(List.of(), vanNiti);
    }
}
