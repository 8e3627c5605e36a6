/*
 * GUI tests for the EPO book screen. Each test opens the screen through the inherited otvori,
 * fills its grid, and enters rows through the insert and save buttons of its button panel. Saved
 * rows are checked in the knjige_epo table and on screen, including the totals row in the grid's
 * bottom table. The book and recapitulation prints are read as text through Pregled. A row without
 * a date must be refused, leaving the table empty.
 */
package org.alrorex.pk.epo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.knjigepk1.KnjigaEpoGridVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KnjigaEpoTest extends EkranKnjige {

    private KnjigaEpo ekran;

    @BeforeEach
    void otvori() throws Exception {
        ekran = (KnjigaEpo) otvori("Knjiga EPO");
        // napuniTabelu works on Swing components, so it runs on the event thread, and the test
        // waits for it before entering rows.
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    /**
     * Enters one row the way a user would and returns what Ekran.pritisni gives for Save; the
     * tests treat null as a successful save and non-null as a refusal message.
     */
    private String unesi(String datum, String broj, String proizvodi, String usluge) throws Exception {
        // Insert must first return null, or the field writes below would have no new record to
        // fill.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        Ekran.upisi(ekran, "datum", datum);
        Ekran.upisi(ekran, "broj", broj);
        // The description is derived from the number, so E-2 yields "Promet E-2", which the print
        // test looks for.
        Ekran.upisi(ekran, "opis", "Promet " + broj);
        Ekran.upisi(ekran, "proizvodi", proizvodi);
        Ekran.upisi(ekran, "usluge", usluge);
        return Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0));
    }

    @Test
    void unosDvaMesecaUKnjiziSaZbirom() throws Exception {
        assertNull(unesi("05.05.2026", "E-1", "300", "20"));
        assertNull(unesi("07.06.2026", "E-2", "150.25", "0"));
        // Values typed on screen must come back from the table as an ISO date and two decimals:
        // 05.05.2026 as 2026-05-05, and 300 and 20 as 300.00 and 20.00.
        assertEquals("2026-05-05 E-1 300.00 20.00", jedan("SELECT datum || ' ' || broj || ' ' || proizvodi || ' ' || usluge FROM knjige_epo ORDER BY datum LIMIT 1"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // The grid is reloaded after both saves, and the wait for two rows lets any loading that
        // ends after napuniTabelu returns finish before the totals are read.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        // Row 0 of the bottom table holds the sums: products 300 + 150.25 = 450.25 and services 20
        // + 0 = 20.
        KnjigaEpoGridVO zbir = (KnjigaEpoGridVO) ekran.getGrid().getBottomTable().getVOListTableModel().getObjectForRow(0);
        // compareTo ignores scale, so 450.25 matches 450.250 and 20 matches 20.00, where equals
        // would fail.
        assertEquals(0, new BigDecimal("450.25").compareTo(zbir.getProizvodi()));
        assertEquals(0, new BigDecimal("20").compareTo(zbir.getUsluge()));
    }

    @Test
    void stampaKnjigeIRekapitulacije() throws Exception {
        unesi("05.05.2026", "E-1", "300", "20");
        unesi("07.06.2026", "E-2", "150.25", "0");
        String knjiga = Pregled.stampa(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga EPO - Alrorex za period 01.01.2026 - 31.12.2026"), knjiga);
        // The total checked is 470.25, the sum of products and services of both rows: 300 + 20 +
        // 150.25 + 0.
        assertTrue(knjiga.contains("Promet E-2") && knjiga.contains(IZNOS.format(470.25)), knjiga);
        String rekap = Pregled.stampa(Ekran.dugme(ekran, "Štampa cenovnika"));
        // Each month label must be followed on the next line by that month's products amount:
        // 05.2026 with 300 and 06.2026 with 150.25.
        assertTrue(rekap.contains("05.2026\n" + IZNOS.format(300)) && rekap.contains("06.2026\n" + IZNOS.format(150.25)), rekap);
    }

    @Test
    void bezDatumaPoruka() throws Exception {
        // An empty date makes Save return a message, and the zero count shows that nothing reached
        // the table.
        assertNotNull(unesi("", "E-3", "10", "0"));
        assertEquals("0", jedan("SELECT count(*) FROM knjige_epo"));
    }
}
