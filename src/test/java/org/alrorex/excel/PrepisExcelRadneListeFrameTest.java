/*
 * Tests the work-list import frame on a fresh database holding one subject, id 1, and one worker
 * with a known personal number. Two tests write .xls sheets and check what prepisiXls stores in
 * radne_liste_excel. One checks that the frame still opens with no subjects, and one fills
 * radne_liste_excel directly and checks which rows upisiRadneListe turns into oz_radne_liste
 * records.
 */
package org.alrorex.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepisExcelRadneListeFrameTest {

    @TempDir
    Path folder;

    private Connection conn;
    private PrepisExcelRadneListeFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO oz_subjekti (subjekti_id, oz_opstine_id, jmbg_isplatilac, jmbg_podnosilac, telefon, e_mail) "
                    + "VALUES (1, 1, '0101970800011', '0101970800011', '021111222', 'firma@example.com')");
            // This personal number is the only one that matches a worker, so rows carrying any
            // other number, or none, stay unmatched.
            st.execute("INSERT INTO oz_zaposleni (prezime, ime, subjekti_id, maticnibroj) VALUES ('Marković', 'Marko', 1, '1505980800033')");
            conn.commit();
        }
        ekran = (PrepisExcelRadneListeFrame) Radnja.otvori("Prepis radnih listi");
    }

    @AfterEach
    void zatvori() throws Exception {
        Radnja.zatvori();
    }

    @Test
    void prepisRadnihListiIzXls() throws Exception {
        // The second worker's personal number is missing; the listing shows that row without a worker.
        File xls = Radnja.radnaSveska(folder.resolve("liste.xls").toFile(), "radne_liste",
                new Object[]{"Maticni broj", "Datum", "Vrsta prihoda", "Radovi", "Casovi", "Dani", "Vrednost"},
                new Object[]{"1505980800033", "", 1, 1, 8, 1, 2400},
                new Object[]{null, "", 1, 1, 6, 1, 1800});
        Radnja.izabran(ekran, xls);
        ekran.imeFajla = xls.getPath();
        ekran.prepisiXls();

        // In PostgreSQL, || with a null yields null. The expected leading "|" therefore shows that
        // the missing personal number is stored as empty text, not null. Hours and value come back
        // with two decimals.
        assertEquals(List.of("1505980800033|8.00|2400.00", "|6.00|1800.00"), Radnja.redovi(conn,
                "SELECT maticni_broj || '|' || casovi || '|' || vrednost FROM radne_liste_excel ORDER BY radne_liste_excel_id"));

        // Filled on the EDT and waited for. Column 3 holds the matched worker's surname and is
        // null for the row with no worker.
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        JTable redovi = Ekran.nadji(Ekran.nadji(ekran, IzvestajiTabela.class).get(0), JTable.class).get(0);
        assertEquals(2, redovi.getRowCount());
        assertEquals("Marković", redovi.getValueAt(0, 3));
        assertNull(redovi.getValueAt(1, 3));
    }

    @Test
    void prviRedBezRadova() throws Exception {
        // The first worker's row ends after the income kind: the sheet stores no cells for the rest.
        File xls = Radnja.radnaSveska(folder.resolve("liste.xls").toFile(), "radne_liste",
                new Object[]{"Maticni broj", "Datum", "Vrsta prihoda", "Radovi", "Casovi", "Dani", "Vrednost"},
                new Object[]{"1505980800033", "", 1},
                new Object[]{"1505980800041", "", 1, 2, 6, 1, 1800});
        Radnja.izabran(ekran, xls);
        ekran.imeFajla = xls.getPath();
        ekran.prepisiXls();
        // The cells missing from the short first row are read as zero works, while the complete
        // second row keeps its 2.
        assertEquals(List.of("1505980800033|0", "1505980800041|2"), Radnja.redovi(conn,
                "SELECT maticni_broj || '|' || radovi FROM radne_liste_excel ORDER BY radne_liste_excel_id"));
    }

    @Test
    void otvaraSeBezSubjekataZarada() throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("DELETE FROM oz_subjekti");
            conn.commit();
        }
        PrepisExcelRadneListeFrame[] prazan = new PrepisExcelRadneListeFrame[1];
        // The frame is built on the EDT. The test passes only if construction does not throw and
        // the first combo box found is empty.
        SwingUtilities.invokeAndWait(() -> prazan[0] = new PrepisExcelRadneListeFrame());
        assertEquals(0, Ekran.nadji(prazan[0], javax.swing.JComboBox.class).get(0).getItemCount());
    }

    @Test
    void punjenjeRadnihListiZaposlenih() throws Exception {
        try (Statement st = conn.createStatement()) {
            // The second row carries an empty personal number, the same way the import stores a
            // missing one.
            st.execute("INSERT INTO radne_liste_excel (datum_liste, maticni_broj, vrsta_prihoda, radovi, casovi, vrednost, dani) VALUES "
                    + "('2026-11-30', '1505980800033', '1', 1, 8, 2400, 1), ('2026-11-30', '', '1', 1, 6, 1800, 1)");
            conn.commit();
        }
        // Posted to the EDT without waiting, since it opens modal dialogs: the first is answered
        // Yes and the next closed with OK before the final message is read.
        SwingUtilities.invokeLater(ekran::upisiRadneListe);
        Radnja.klikni("Yes");
        Radnja.klikni("OK");
        assertEquals("Završeno punjenje listi", Radnja.poruka("Završeno"));
        // Only the worker found by his personal number gets a work list.
        assertEquals(List.of("1|2026-11-30|1|8.00|2400.00|1"), Radnja.redovi(conn, "SELECT subjekti_id || '|' || radne_liste_datum "
                + "|| '|' || oz_radovi_id || '|' || casovi || '|' || vrednost || '|' || oz_vrsta_prihoda_id FROM oz_radne_liste"));
    }
}
