/*
 * Runs the screen for payments outside employment against a test database, from entering a payment
 * to the saved tax and contribution amounts. Setup adds one income kind, 301, with rates of 20%
 * costs, 20% tax, 25.5% and 10.3% contributions, and one person. Each test fills fields through
 * Ekran.upisi, presses buttons held in the frame's private fields, and reads the stored row from
 * oz_doprinosi_van_ro with SQL. One test also opens the payroll list report to check the printed
 * figures.
 */
package org.alrorex.oz.vanro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.alrorex.oz.izvestaji.spiskovi.PlatniSpisakFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OzVanRadnogOdnosaFrameTest {

    private Connection conn;
    private OzVanRadnogOdnosaFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        // Both inserts below end in RETURNING 1, so they return a row that OzPodaci.jedan can read
        // like the result of a query.
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.jedan(conn, "INSERT INTO oz_vrsta_prihoda_van_ro (oz_vrsta_prihoda_van_ro_id, naziv, kratak_naziv, proc_norm_tros, "
                + "proc_porez, proc_pio, proc_zdravstvo) VALUES ('301', 'Ugovor o delu', 'Ugovor o delu', 20, 20, 25.5, 10.3) RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO oz_zaposleni (prezime, ime, subjekti_id, rj_id, radni_odnos, maticnibroj) "
                + "SELECT 'Marković', 'Marko', 1, rj_id, 1, '0303990710003' FROM radne_jedinice LIMIT 1 RETURNING 1");
        ekran = OzPodaci.otvori("Isplate van radnog odnosa", OzVanRadnogOdnosaFrame.class);
        // Waits until all work the screen queued on the event thread while opening has run, so the
        // first Ekran.upisi sees a loaded form.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    /**
     * The screen's buttons are private fields, so reflection reads them by field name. A renamed
     * field makes getDeclaredField throw NoSuchFieldException.
     */
    private AbstractButton dugme(String ime) throws Exception {
        Field f = OzVanRadnogOdnosaFrame.class.getDeclaredField(ime);
        f.setAccessible(true);
        return (AbstractButton) f.get(ekran);
    }

    @Test
    void obracunIsplateVanRadnogOdnosaISpisak() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        Ekran.upisi(ekran, "vrednost", "10000");
        // Ekran.pritisni returns the text of a message the button shows. A null here means the
        // save showed no message.
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // 20% standard costs, 20% tax and 25.5% + 10.3% contributions on the 8000 that remains
        assertEquals("10000.00 8000.00 1600.00 2040.00 824.00 5536.00", OzPodaci.jedan(conn,
                "SELECT bruto_prihod || ' ' || osnovica_poreza || ' ' || porez || ' ' || doprinos_pio || ' ' || doprinos_zdravstvo "
                + "|| ' ' || neto_isplata FROM oz_doprinosi_van_ro WHERE doprinosi_datum = '" + OzPodaci.DATUM + "'"));

        // The entry screen is closed before the report screen is opened, so the report runs on its
        // own.
        OzPodaci.zatvori();
        PlatniSpisakFrame spisak = OzPodaci.otvori("Platni spisak", PlatniSpisakFrame.class);
        Ekran.upisi(spisak, "datumRlisteVanRo", Date.valueOf(OzPodaci.DATUM));
        String izvestaj = OzPodaci.stampa(Ekran.dugme(spisak, "spiska van radnog odnosa"));
        // The report prints each value on its own line and uses thousands separators, so 10000
        // appears as 10,000.00. The net 5536.00 is 10000 less 1600, 2040 and 824.
        assertTrue(izvestaj.contains("Marković\nMarko\n0303990710003\n10,000.00\n1,600.00\n2,040.00\n824.00\n5,536.00"), izvestaj);
    }

    @Test
    void netoSaPraznomStopomUmanjenjaSeBruti() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        // brutoNeto set to 1 makes the entered vrednost a net amount, which the screen grosses up.
        // The expected rows below show this.
        Ekran.upisi(ekran, "brutoNeto", 1);
        Ekran.upisi(ekran, "procUmanjPorez", "");
        Ekran.upisi(ekran, "vrednost", "5536");
        // Tax and contributions take 0.8 × (20% + 25.5% + 10.3%) = 44.64% of the gross. The net is
        // 55.36% of the gross, so 5536 / 0.5536 = 10000.
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // an empty reduction rate is no reduction: the net 5536 comes from a gross of 10000
        assertEquals("10000.00 5536.00", OzPodaci.jedan(conn, "SELECT bruto_prihod || ' ' || neto_isplata FROM oz_doprinosi_van_ro"));
    }

    @Test
    void netoSaStopomUmanjenjaSeIsplacujeKaoUnet() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        Ekran.upisi(ekran, "brutoNeto", 1);
        Ekran.upisi(ekran, "procUmanjPorez", "50");
        Ekran.upisi(ekran, "vrednost", "5536");
        // With the base halved to 0.4 of the gross, the deductions are 0.4 × 55.8% = 22.32% and
        // the net is 77.68% of the gross. 5536 / 0.7768 = 7126.67.
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // the 50% reduction halves both bases: the net 5536 comes from a gross of 7126.67
        assertEquals("7126.67 5536.00", OzPodaci.jedan(conn, "SELECT bruto_prihod || ' ' || neto_isplata FROM oz_doprinosi_van_ro"));
    }

    @Test
    void netoBezFiksnogTroskaSeBruti() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        Ekran.upisi(ekran, "brutoNeto", 1);
        // A net is entered first and stvarNormTros is cleared afterwards. Entering a new net of
        // 2768 then checks that the cleared field counts as no fixed cost: 2768 / 0.5536 = 5000.
        Ekran.upisi(ekran, "vrednost", "5536");
        Ekran.upisi(ekran, "stvarNormTros", "");
        Ekran.upisi(ekran, "vrednost", "2768");
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // an unset fixed cost is no fixed cost: the net 2768 comes from a gross of 5000
        assertEquals("5000.00 2768.00", OzPodaci.jedan(conn, "SELECT bruto_prihod || ' ' || neto_isplata FROM oz_doprinosi_van_ro"));
    }

    @Test
    void praznaStopaNormiranihTroskovaJeNula() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        Ekran.upisi(ekran, "vrednost", "10000");
        Ekran.upisi(ekran, "procNormTros", "");
        // The net 4420 is 10000 less 2000 tax, 2550 and 1030 in contributions, which is 5580 in
        // deductions.
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // no standard costs: 20% tax and 25.5% + 10.3% contributions on the whole 10000
        assertEquals("10000.00 2000.00 2550.00 1030.00 4420.00", OzPodaci.jedan(conn, "SELECT osnovica_poreza || ' ' || porez "
                + "|| ' ' || doprinos_pio || ' ' || doprinos_zdravstvo || ' ' || neto_isplata FROM oz_doprinosi_van_ro"));
    }

    @Test
    void izmenaSnimljeneIsplateSePreracunava() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");
        SwingUtilities.invokeAndWait(dugme("insertButton6")::doClick);
        Ekran.upisi(ekran, "ozVrstaPrihodaVanRoId", "301");
        Ekran.upisi(ekran, "vrednost", "10000");
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // Reloading the form brings it back to the saved row before Edit is pressed, so the change
        // is made to that row.
        SwingUtilities.invokeAndWait(() -> ekran.getFormObracunVanRo().reload());
        SwingUtilities.invokeAndWait(dugme("editButton10")::doClick);
        Ekran.upisi(ekran, "vrednost", "20000");
        assertEquals(null, Ekran.pritisni(dugme("saveButton10")));
        // Doubling the gross doubles every derived amount: 16000 base, 3200 tax, 4080 + 1648
        // contributions and 11072 net.
        assertEquals("20000.00 16000.00 3200.00 4080.00 1648.00 11072.00", OzPodaci.jedan(conn,
                "SELECT bruto_prihod || ' ' || osnovica_poreza || ' ' || porez || ' ' || doprinos_pio || ' ' || doprinos_zdravstvo "
                + "|| ' ' || neto_isplata FROM oz_doprinosi_van_ro"));
    }

    @Test
    void kopiranjeBezDatumaTraziDatum() throws Exception {
        // With no date entered, the copy button stops with a message asking for a subject and a
        // date.
        assertEquals("Morate odabrati\n subjekt i datum", Ekran.pritisni(dugme("jButton9")));
    }
}
