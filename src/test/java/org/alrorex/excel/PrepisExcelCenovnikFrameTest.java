/*
 * Drives the price-list copy screen, which is opened by its action name before each test and
 * closed after it. A workbook is written to a temporary folder and chosen on the screen, and
 * prepisiXls copies its rows into cenovnik_excel. upisiCeneCenovnik moves those prices into
 * cenovnik_opsti after two dialogs are confirmed. All results are read back through the logged-in
 * connection opened in otvori.
 */
package org.alrorex.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;

import javax.swing.JTextArea;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepisExcelCenovnikFrameTest {

    /**
     * JUnit supplies a fresh folder for each test, so every test writes its own cenovnik.xls.
     */
    @TempDir
    Path folder;

    private Connection conn;
    private PrepisExcelCenovnikFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        ekran = (PrepisExcelCenovnikFrame) Radnja.otvori("Prepis cenovnika");
    }

    @AfterEach
    void zatvori() throws Exception {
        Radnja.zatvori();
    }

    @Test
    void prepisCenovnikaIzXls() throws Exception {
        // The second row has the numeric code 1002 and no barcode; the third row has neither a
        // barcode nor a name.
        File xls = Radnja.radnaSveska(folder.resolve("cenovnik.xls").toFile(), "Cene",
                new Object[]{"Sifra", "Barkod", "Artikal", "Jm", "Stopa", "VP", "MP"},
                new Object[]{"P1", 8600000000001L, "Pšenica", "kg", 20, 25.5, 30.6},
                new Object[]{1002, null, "Kukuruz", "kg", 20, 20, 24},
                new Object[]{"S3", null, null, "kg", 10, 12.5, 13.75});
        Radnja.izabran(ekran, xls);
        // Here the file name is also set directly on the screen field before the copy.
        ekran.imeFajla = xls.getPath();
        ekran.prepisiXls();

        List<String> redovi = Radnja.redovi(conn, "SELECT sifra || '|' || barkod_excel || '|' || coalesce(artikal, '-') || '|' || stopa || '|' "
                + "|| vpcena || '|' || mpcena FROM cenovnik_excel ORDER BY cenovnik_excel_id");
        // The whole concatenation would be NULL if barkod_excel were NULL, so the empty parts show
        // that a missing barcode or name is stored as empty text. The numeric code comes back as
        // 1002 with no decimals, and the prices come back with four decimals.
        assertEquals(List.of("P1|8600000000001|Pšenica|20|25.5000|30.6000", "1002||Kukuruz|20|20.0000|24.0000",
                "S3|||10|12.5000|13.7500"), redovi.subList(0, 3));
        // The message tab echoes every row as read; the third row's empty name shows as an empty cell.
        String poruke = Ekran.nadji(ekran, JTextArea.class).get(0).getText();
        assertTrue(poruke.contains("=> Cene") && poruke.contains("S3\t\t\tkg\t10.0"), poruke);
    }

    @Test
    void upisanaPutanjaIRedBezMpCene() throws Exception {
        // The path is typed into the field; the second row ends after the wholesale price.
        File xls = Radnja.radnaSveska(folder.resolve("cenovnik.xls").toFile(), "Cene",
                new Object[]{"Sifra", "Barkod", "Artikal", "Jm", "Stopa", "VP", "MP"},
                new Object[]{"P1", 8600000000001L, "Pšenica", "kg", 20, 25.5, 30.6},
                new Object[]{"K1", 8600000000002L, "Kukuruz", "kg", 20, 20});
        Radnja.izabran(ekran, xls);
        ekran.prepisiXls();
        // K1's row ends after the wholesale price, so its mpcena is NULL and coalesce shows '-'.
        assertEquals(List.of("P1|30.6000", "K1|-"), Radnja.redovi(conn,
                "SELECT sifra || '|' || coalesce(mpcena::text, '-') FROM cenovnik_excel ORDER BY cenovnik_excel_id"));
    }

    @Test
    void barkodUpisanKaoTekst() throws Exception {
        File xls = Radnja.radnaSveska(folder.resolve("cenovnik.xls").toFile(), "Cene",
                new Object[]{"Sifra", "Barkod", "Artikal", "Jm", "Stopa", "VP", "MP"},
                new Object[]{"P1", "8600000000009", "Pšenica", "kg", 20, 25.5, 30.6});
        Radnja.izabran(ekran, xls);
        ekran.prepisiXls();
        assertEquals(List.of("P1|8600000000009"), Radnja.redovi(conn,
                "SELECT sifra || '|' || barkod_excel FROM cenovnik_excel ORDER BY cenovnik_excel_id"));
    }

    @Test
    void azuriranjeCenovnikaObjekta() throws Exception {
        try (java.sql.Statement st = conn.createStatement()) {
            st.execute("INSERT INTO lokacije (lokacije_sifra, naziv, objekti_id) VALUES (1, 'Magacin', 1)");
            st.execute("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('P1', 'Pšenica', 'kg', 1), ('K1', 'Kukuruz', 'kg', 1)");
            // Only K1 (artikli_id 2) already has prices for object 1, at 18 and 21; P1 has none,
            // and X9 matches no item code.
            st.execute("INSERT INTO cenovnik_opsti (artikli_id, objekti_id, vp_cena, mp_cena) VALUES (2, 1, 18, 21)");
            st.execute("INSERT INTO cenovnik_excel (sifra, artikal, vpcena, mpcena) VALUES ('P1', 'Pšenica', 25.5, 30.6), ('K1', 'Kukuruz', 20, 24), ('X9', 'Nepoznat', 1, 1)");
            conn.commit();
        }
        // Started with invokeLater so that the dialogs it shows can be answered by the clicks on
        // the test thread.
        javax.swing.SwingUtilities.invokeLater(ekran::upisiCeneCenovnik);
        Radnja.klikni("Potvrdi");
        Radnja.klikni("OK");
        assertEquals("Završeno ažuriranje cenovnika", Radnja.poruka("Završeno"));
        // K1's 18/21 become 20/24, P1 gets a new row at 25.5/30.6, and X9 adds nothing because no
        // item has that code.
        assertEquals(List.of("1|1|25.5000|30.6000", "2|1|20.0000|24.0000"), Radnja.redovi(conn,
                "SELECT artikli_id || '|' || objekti_id || '|' || vp_cena || '|' || mp_cena FROM cenovnik_opsti ORDER BY artikli_id"));
    }

    @Test
    void prepisBezOdabranogFajla() throws Exception {
        // A bare button whose action calls prepisiXls, so Ekran.pritisni can return the message
        // shown when no file has been chosen.
        javax.swing.JButton prepis = new javax.swing.JButton();
        prepis.addActionListener(e -> ekran.prepisiXls());
        assertEquals("Nije odabran XLS fajl", Ekran.pritisni(prepis));
        // Nothing is written to cenovnik_excel.
        assertEquals(List.of(), Radnja.redovi(conn, "SELECT sifra FROM cenovnik_excel"));
    }
}
