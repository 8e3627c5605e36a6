/*
 * Checks the income statement print of the tariff inventory screen. Two PK1 book rows, for March
 * and April, and one inventory row for 31.12.2026 are inserted. Then the date and place of
 * submission are set, and the Bilans uspeha print is read through Pregled.
 */
package org.alrorex.pk.popistarife;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PopisTarifePanelTest extends EkranKnjige {

    private PopisTarifePanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        // The expected figures follow from these rows: kol_4a gives 1000 + 250.50 = 1250.50,
        // kol_12 gives 400 + 100 = 500 and kol_18 gives 0 + 50 = 50.
        izvrsi("INSERT INTO knjige_pk1 (subjekti_id, objekti_id, datum, broj, opis, kol_4a, kol_12, kol_18) VALUES "
                + "(1, 1, '2026-03-15', 'M-1', 'Mart', 1000, 400, 0), (1, 1, '2026-04-10', 'A-1', 'April', 250.50, 100, 50)");
        // nab_vred 300 is the stock figure the print must show, and the result must be 1250.50 -
        // 500 - 50 + 300 = 1000.50.
        izvrsi("INSERT INTO popis_tarife (objekti_id, datum, tarife_id, vrednost, porez, nab_vred) VALUES (1, '2026-12-31', 1, 360, 60, 300)");
        ekran = (PopisTarifePanel) otvori("Popis po tarifama");
        // The date also sets the period: the title must read 01.01.2026 - 31.12.2026, followed by
        // the place typed below.
        Ekran.upisi(ekran, "datum", "31.12.2026");
        Ekran.upisi(ekran, "mestoPredaje", "Beograd");
    }

    @Test
    void stampaBilansaUspehaSaPopisom() throws Exception {
        String bu = Pregled.stampa(Ekran.dugme(ekran, "Bilans uspeha"));
        assertTrue(bu.contains("Obrazac BU - Alrorex za period 01.01.2026 - 31.12.2026, Beograd"), bu);
        assertTrue(bu.contains("Prihodi\n" + IZNOS.format(1250.50)) && bu.contains("Nabavka robe\n" + IZNOS.format(500)), bu);
        assertTrue(bu.contains("Ostali rashodi\n" + IZNOS.format(50)) && bu.contains("Zalihe po popisu\n" + IZNOS.format(300)), bu);
        assertTrue(bu.contains("Rezultat\n" + IZNOS.format(1000.50)), bu);
    }
}
