/*
 * GUI tests for the export book panel. Before each test a foreign partner with code 10 is
 * inserted, the period is set to the whole year and the grid is filled. Rows are entered through
 * the button panel, with the invoice and payment-order numbers derived from the control number.
 * They are checked in knjiga_izvoz joined with partneri, on the grid and in two prints. The form's
 * value object is checked after the partner code alone is typed. A row without a partner must not
 * be saved.
 */
package org.alrorex.pk.knjigaizvoz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KnjigaIzvozPanelTest extends EkranKnjige {

    private KnjigaIzvozPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        // Only the code is given for the partner; partneri_id is left to the database, so one test
        // looks it up by code.
        izvrsi("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (10, 'Kupac iz inostranstva', 'Bec')");
        ekran = (KnjigaIzvozPanel) otvori("Knjiga izvoza");
        // The whole year is set as the period before the grid is filled.
        Ekran.upisi(ekran, "pocetniDatum", "01.01.2026");
        Ekran.upisi(ekran, "krajnjiDatum", "31.12.2026");
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    /**
     * A null partner skips the code field, which is how the refusal case is built. The control
     * number also makes the invoice number CD-n and the order number N-n, and the payment amount
     * doubles as the order value.
     */
    private String unesi(String partner, String datum, String kontrolnik, String vrednost, String uplata) throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        if (partner != null) {
            Ekran.upisi(ekran, "sifraPartnera", partner);
        }
        Ekran.upisi(ekran, "datum", datum);
        Ekran.upisi(ekran, "kontrolnik", kontrolnik);
        Ekran.upisi(ekran, "broj", "CD-" + kontrolnik);
        Ekran.upisi(ekran, "vrednost", vrednost);
        Ekran.upisi(ekran, "uplata", uplata);
        Ekran.upisi(ekran, "brojNaloga", "N-" + kontrolnik);
        Ekran.upisi(ekran, "vrednostNaloga", uplata);
        return Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0));
    }

    @Test
    void unosDvaMesecaUKnjizi() throws Exception {
        // The first row is paid in full and the second has no payment; values 2000 and 1500.50 add
        // up to 3500.50.
        assertNull(unesi("10", "12.02.2026", "1", "2000", "2000"));
        assertNull(unesi("10", "03.03.2026", "2", "1500.50", "0"));
        // Rows are joined to partneri to check that the typed code 10 resolved to the right
        // partner, and are ordered by control number.
        assertEquals("1 Kupac iz inostranstva 2000.00,2 Kupac iz inostranstva 1500.50", jedan("SELECT string_agg(kontrolnik || ' ' "
                + "|| kratak_naziv || ' ' || vrednost, ',' ORDER BY kontrolnik) FROM knjiga_izvoz JOIN partneri USING (partneri_id)"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void stampaKnjigeIRekapitulacije() throws Exception {
        unesi("10", "12.02.2026", "1", "2000", "2000");
        unesi("10", "03.03.2026", "2", "1500.50", "0");
        String knjiga = Pregled.stampa(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga izvoza - Alrorex za period 01.01.2026 - 31.12.2026"), knjiga);
        // 3500.50 is the book's total of values, 2000 + 1500.50.
        assertTrue(knjiga.contains("Kupac iz inostranstva") && knjiga.contains(IZNOS.format(3500.50)), knjiga);
        String rekap = Pregled.stampa(Ekran.dugme(ekran, "Štampa rekapitulacije"));
        // February must show 2000 and March 1500.50, each month label followed by its amount on
        // the next line.
        assertTrue(rekap.contains("02.2026\n" + IZNOS.format(2000)) && rekap.contains("03.2026\n" + IZNOS.format(1500.50)), rekap);
        // 1500.50 must also end a text element, and the grand total 3500.50 must appear.
        assertTrue(rekap.contains(IZNOS.format(1500.50) + "\n") && rekap.contains(IZNOS.format(3500.50)), rekap);
    }

    @Test
    void upisanaSifraNalaziPartnera() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        // Typing the code alone, without saving, must fill the partner's id, name and place in the
        // form's value object.
        Ekran.upisi(ekran, "sifraPartnera", "10");
        org.alrorex.VOObjekti.izvoz.KnjigaIzvozVO vo = (org.alrorex.VOObjekti.izvoz.KnjigaIzvozVO) ekran.getFormKnjiga().getVOModel().getValueObject();
        assertEquals("10 Kupac iz inostranstva Bec", vo.getSifraPartnera() + " " + vo.getNazivPartnera() + " " + vo.getMestoPartnera());
        // The id is compared as text since jedan returns a string.
        assertEquals(jedan("SELECT partneri_id FROM partneri WHERE partneri_sifra = '10'"), String.valueOf(vo.getPartneriId()));
    }

    @Test
    void bezPartneraNemaUpisa() throws Exception {
        // Without a partner code Save must return a message, and the zero count shows nothing was
        // stored.
        assertNotNull(unesi(null, "12.02.2026", "3", "100", "0"));
        assertEquals("0", jedan("SELECT count(*) FROM knjiga_izvoz"));
    }
}
