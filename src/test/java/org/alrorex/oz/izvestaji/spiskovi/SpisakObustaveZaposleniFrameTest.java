/*
 * Prints the full deductions list for the calculation date. After selecting the first creditor
 * row, it prints that creditor's subsidy list and the matching transfer orders. odaberiPrviRed
 * gets the gridBanka field by reflection, clicks Prikaži on the event thread, polls until the grid
 * has a row and selects row 0.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;
import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpisakObustaveZaposleniFrameTest {

    private Connection conn;
    private SpisakObustaveZaposleniFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Spisak obustava", SpisakObustaveZaposleniFrame.class);
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaIzObracuna() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "svih obustava"));
        assertTrue(izvestaj.contains("Spisak obustava\nDatum obračuna: 31.01.2026"), izvestaj);
        // The seeded 5,000.00 deduction of one employee is listed under Banka.
        assertTrue(izvestaj.contains("Banka\nPetrović\nPetar\n5,000.00"), izvestaj);
    }

    /** Shows the grid of the header's date and selects its first row. */
    private void odaberiPrviRed() throws Exception {
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
        java.lang.reflect.Field f = ekran.getClass().getDeclaredField("gridBanka");
        f.setAccessible(true);
        org.openswing.swing.client.GridControl grid = (org.openswing.swing.client.GridControl) f.get(ekran);
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži")::doClick);
        // The poll guards the selection below, because setRowSelectionInterval rejects a row index
        // on an empty grid.
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() > 0);
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
    }

    @Test
    void spisakINaloziSubvencijaZaKreditora() throws Exception {
        odaberiPrviRed();
        String spisak = OzPodaci.stampa(Ekran.dugme(ekran, "za odabranog kreditora<br>\nsubvencija"));
        assertTrue(spisak.contains("Spisak subvencija za kreditora\nDatum obračuna: 31.01.2026"), spisak);
        assertTrue(spisak.contains("Petrović\nPetar\nKomercijalna banka\n205-111-11\n5,000.00\nUkupno\n5,000.00"), spisak);
        // No new selection is made between the two prints, and both expect the same 5,000.00 line.
        String nalozi = OzPodaci.stampa(Ekran.dugme(ekran, "Nalozi za radnike"));
        assertTrue(nalozi.contains("Nalozi za prenos - subvencije zaposlenih"), nalozi);
        assertTrue(nalozi.contains("Petrović\nPetar\nKomercijalna banka\n205-111-11\n5,000.00"), nalozi);
    }
}
