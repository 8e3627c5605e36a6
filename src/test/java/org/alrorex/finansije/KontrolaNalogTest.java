/*
 * Each test builds a KontrolaNalog screen over the logged-in test database after GkPodaci.unesi
 * has loaded the shared ledger data. It may run one extra SQL statement first, then presses one
 * control button. It checks the row count, chosen cells and printed text of the tab that button
 * fills. The helper tabela keeps a fixed order: the data change is committed, the screen is built
 * on the event thread, the test waits for the first combo box, and only then are the period set
 * and the button pressed.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

/**
 * Ledger controls over the ledger data and what each test adds. The period 03.03.26-12.12.26 reads
 * the same day-first and month-first, as some of these queries compare dates with the field text.
 */
class KontrolaNalogTest {

    /**
     * Set by tabela and read by tabovi, so tabovi only works after tabela has run in the same
     * test.
     */
    private KontrolaNalog ekran;

    /**
     * sql may be null to keep the shared data as it is; dugme is button text passed to
     * Ekran.dugme, and tab is the index of the tab whose table is returned.
     */
    private JTable tabela(String sql, String dugme, int tab) throws Exception {
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        if (sql != null) {
            conn.createStatement().execute(sql);
            // Committed before the screen is created, so the change is already in the database
            // when the screen starts loading.
            conn.commit();
        }
        // A one-element array lets the lambda run by invokeAndWait hand the new screen back, since
        // a lambda cannot assign a local variable.
        KontrolaNalog[] e = new KontrolaNalog[1];
        SwingUtilities.invokeAndWait(() -> e[0] = new KontrolaNalog());
        ekran = e[0];
        List<JComboBox> combo = Ekran.nadji(ekran, JComboBox.class);
        // Waits until the first combo box holds exactly one item, taken as the sign that the
        // screen has finished filling it.
        Ekran.cekaj(() -> combo.get(0).getItemCount() == 1);
        GkPodaci.period(ekran, "03.03.26", "12.12.26");
        Ekran.pritisni(Ekran.dugme(ekran, dugme));
        return GkPodaci.tabela(tabovi(), tab);
    }

    private JTabbedPane tabovi() {
        return Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void kontoAnalitikeBezPartnera() throws Exception {
        // The posting of 7 on 2020 is copied from document number 5 with no partneri_id column
        // given, so it should be the only row, with 7.00 in column 7.
        JTable t = tabela("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, datumknjizenja, duguje) "
                + "SELECT dokumenta_id, subjekti_id, 12, '2020', datum, 7 FROM dokumenta WHERE broj = 5", "Kontrola analitike", 0);
        assertEquals(1, t.getRowCount());
        assertEquals(new BigDecimal("7.00"), t.getValueAt(0, 7));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 0).contains("Kontrola analitike partnera"));
    }

    @Test
    void neknjizenaDokumenta() throws Exception {
        // A new document number 2 of vrsta 13 dated 2026-03-15 with no knjige_glavna rows; column
        // 7 should show that number 2.
        JTable t = tabela("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum) SELECT subjekti_id, 13, 2, '2026-03-15' "
                + "FROM subjekti WHERE subjekti_sifra = 1", "koja nisu knjizena", 1);
        assertEquals(1, t.getRowCount());
        assertEquals(2, t.getValueAt(0, 7));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 1).contains("Faktura"));
    }

    @Test
    void prometIOtvoreneStavke() throws Exception {
        // Marking 2020 with prenosi_se = 1 should give one open item, for Kupac doo, with 20.00 in
        // column 7.
        JTable t = tabela("UPDATE kontni_plan SET prenosi_se = 1 WHERE konto_id = '2020'", "otvorenih stavki", 2);
        assertEquals(1, t.getRowCount());
        assertEquals("Kupac doo", t.getValueAt(0, 3));
        assertEquals(new BigDecimal("20.00"), t.getValueAt(0, 7));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 2).contains("Kupac doo"));
    }

    @Test
    void knjizenjaVanPerioda() throws Exception {
        // No extra data: the shared postings alone are expected to give four rows outside the
        // period.
        JTable t = tabela(null, "intervala", 3);
        assertEquals(4, t.getRowCount());
        assertEquals(1, t.getValueAt(0, 0));
        String tekst = GkPodaci.stampaTabele(tabovi(), 3);
        assertTrue(tekst.contains("Kontrola Datuma knjizenja") && tekst.contains("Datum knjizenja") && tekst.contains("6040"), tekst);
    }

    @Test
    void vrstaDokumentaIKonto() throws Exception {
        JTable t = tabela(null, "vrsta dokumenta konta", 4);
        assertEquals(3, t.getRowCount());
        assertEquals("2020", t.getValueAt(0, 5));
        assertEquals(new BigDecimal("100.00"), t.getValueAt(0, 2));
        assertEquals(new BigDecimal("-100.00"), t.getValueAt(0, 9));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 4).contains("Tekuci racun"));
    }

    @Test
    void vezaKontaGlavneKnjige() throws Exception {
        // A link pair from 2020 to 2040; the row shows the linked account 2040 in column 1.
        JTable t = tabela("INSERT INTO veza_konta VALUES ('2020', '2040')", "glavna knjiga<br>", 5);
        assertEquals(1, t.getRowCount());
        assertEquals("2040", t.getValueAt(0, 1));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 5).contains("2040"));
    }

    @Test
    void vezaKontaKontnogPlana() throws Exception {
        // Tab index 6 is used by this test and every test below, each pressing a different button.
        JTable t = tabela("INSERT INTO veza_konta VALUES ('6040', '6140')", "kontni plan<br>", 6);
        assertEquals(1, t.getRowCount());
        assertEquals("Prihod od robe", t.getValueAt(0, 2));
    }

    @Test
    void dokumentaZaPoPdv() throws Exception {
        JTable t = tabela(null, "rasknjiženje", 6);
        assertEquals(1, t.getRowCount());
        assertEquals(12, t.getValueAt(0, 4));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 6).contains("Izvod"));
    }

    @Test
    void dokumentaKojaNisuUPoPdv() throws Exception {
        // Moving document number 1 to 10 April gives one document reported as missing, with number
        // 1 in column 6.
        JTable t = tabela("UPDATE dokumenta SET datum = '2026-04-10' WHERE broj = 1", "nisu ušli", 6);
        assertEquals(1, t.getRowCount());
        assertEquals(1, t.getValueAt(0, 6));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 6).contains("Faktura"));
    }

    @Test
    void kontaIndirektnogTroska() throws Exception {
        // Marks 9000 as an indirect cost account, so the check lists that one account.
        JTable t = tabela("UPDATE kontni_plan SET indirektni_trosak = 1 WHERE konto_id = '9000'", "indirektni trosak", 6);
        assertEquals(1, t.getRowCount());
        assertEquals("9000", t.getValueAt(0, 0));
        assertTrue(GkPodaci.stampaTabele(tabovi(), 6).contains("Obracun"));
    }

    @Test
    void indikatoriKonta() throws Exception {
        JTable t = tabela(null, "sa indikatorima", 6);
        // Five rows are expected from the shared data, with no change made.
        assertEquals(5, t.getRowCount());
        assertTrue(GkPodaci.stampaTabele(tabovi(), 6).contains("Indikatori konta"));
    }
}
