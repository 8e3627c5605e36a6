/*
 * One GUI test of the KEPU VP book screen. Two rows in different months are entered through the
 * screen's insert and save buttons. They are read back from knjige_kepu in date order, and the
 * reloaded grid must then show two rows.
 */
package org.alrorex.pk.kepuvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KnjigaKepuVpTest extends EkranKnjige {

    private KnjigaKepuVp ekran;

    @BeforeEach
    void otvori() throws Exception {
        ekran = (KnjigaKepuVp) otvori("Knjiga KEPU VP");
        // napuniTabelu runs on the event thread, and the test waits for it before entering rows.
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    private String unesi(String datum, String broj, String zaduzenje, String razduzenje) throws Exception {
        // Buttons are searched in the whole screen here, and the first InsertButton and SaveButton
        // found are used.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        Ekran.upisi(ekran, "datum", datum);
        Ekran.upisi(ekran, "broj", broj);
        Ekran.upisi(ekran, "opis", "Promet " + broj);
        Ekran.upisi(ekran, "zaduzenje", zaduzenje);
        Ekran.upisi(ekran, "razduzenje", razduzenje);
        // The payment is always written as 0, so only debit and credit differ between rows.
        Ekran.upisi(ekran, "uplata", "0");
        return Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0));
    }

    @Test
    void unosDvaMesecaUKnjizi() throws Exception {
        assertNull(unesi("05.07.2026", "K-1", "800", "0"));
        assertNull(unesi("06.08.2026", "K-2", "0", "350"));
        // string_agg with ORDER BY datum fixes the order, so the July row precedes the August one;
        // amounts must come back with two decimals.
        assertEquals("2026-07-05 K-1 800.00 0.00,2026-08-06 K-2 0.00 350.00", jedan("SELECT string_agg(datum || ' ' || broj || ' ' "
                + "|| zaduzenje || ' ' || razduzenje, ',' ORDER BY datum) FROM knjige_kepu"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // The wait for two rows lets any loading that ends after napuniTabelu returns finish.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }
}
