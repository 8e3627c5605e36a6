/*
 * Tests the cash-flow screen. tabela() first builds the two-row closing list from the ledger, then
 * derives the seven-row cash-flow table from it, and the tests check both stages along with
 * recompute, printing, XML export and locking. As in the other form tests, baza() sets up one
 * connection shared by all tests, data changes are committed SQL made between button presses, and
 * finally blocks put back what they altered. Ekran.dugme finds buttons by their label text. The
 * print button is the exception: it is read from a private field by this class's dugme.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.TokoviGotovineGridVO;
import org.alrorex.VOObjekti.gk.TokoviGotovineVdGridVO;
import org.alrorex.VOObjekti.gk.TokoviGotovineZlGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openswing.swing.client.GridControl;

class TokoviGotovineTest {

    /**
     * Shared by every test. Changes are committed explicitly, so they persist across tests unless
     * a finally block reverts them.
     */
    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    /** Builds the closing list (button 2) and from it the cash-flow table. */
    static TokoviGotovine tabela() throws Exception {
        // The two steps must run in this order, because the table is built from the closing list.
        // Each wait makes sure one grid is filled before the next button is pressed.
        TokoviGotovine ekran = Obrasci.otvori(TokoviGotovine::new);
        Obrasci.da(Ekran.dugme(ekran, "zaključni list<br>"));
        Ekran.cekaj(() -> ekran.getGridZakljucniList().getVOListTableModel().getRowCount() == 2);
        Obrasci.da(Ekran.dugme(ekran, "tokova gotovine iz"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 7);
        return ekran;
    }

    static TokoviGotovineGridVO red(TokoviGotovine ekran, int i) {
        return (TokoviGotovineGridVO) ekran.getGridOstaliReziltat().getVOListTableModel().getObjectForRow(i);
    }

    /**
     * Reads a private field of the screen by its Java field name through reflection. It throws
     * NoSuchFieldException when no such field is declared on TokoviGotovine and ClassCastException
     * when the field is not a button.
     */
    static AbstractButton dugme(TokoviGotovine ekran, String ime) throws Exception {
        Field f = TokoviGotovine.class.getDeclaredField(ime);
        f.setAccessible(true);
        return (AbstractButton) f.get(ekran);
    }

    @Test
    void vrsteDokumenataKojeUlazeUTokoveGotovine() throws Exception {
        // No table is needed here. Only the document-kind list is loaded, and it must hold the
        // single kind "Izvod".
        TokoviGotovine ekran = Obrasci.otvori(TokoviGotovine::new);
        Ekran.pritisni(Ekran.dugme(ekran, "Pregled vrsta dokumenata"));
        GridControl grid = ekran.getGridVrsteDokumenata();
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == 1);
        assertEquals("Izvod", ((TokoviGotovineVdGridVO) grid.getVOListTableModel().getObjectForRow(0)).getNazivDokumenta());
    }

    @Test
    void zakljucniListITabelaTokovaGotovine() throws Exception {
        TokoviGotovine ekran = tabela();
        // Row 0 of the closing list is account 2020, mapped to 3002 with a credit balance of 700.
        TokoviGotovineZlGridVO kupci = (TokoviGotovineZlGridVO) ekran.getGridZakljucniList().getVOListTableModel().getObjectForRow(0);
        assertEquals("2020", kupci.getKontoId());
        assertEquals(3002, kupci.getAopId());
        assertEquals(new BigDecimal("700.00"), kupci.getSaldoPotrazuje());
        // 3001 and 3002 are both 700, and 3005 and 3006 are both 300. 3040 and 3041 repeat 700 and
        // 300, and 3042 is 400, which is 700 less 300. Row 6 (3042) also carries a previous-year
        // amount of 50.
        int[] aop = {3001, 3002, 3005, 3006, 3040, 3041, 3042};
        String[] tekuca = {"700.00", "700.00", "300.00", "300.00", "700.00", "300.00", "400.00"};
        for (int i = 0; i < aop.length; i++) {
            assertEquals(aop[i], red(ekran, i).getAopId());
            assertEquals(new BigDecimal(tekuca[i]), red(ekran, i).getTekucaGodina());
        }
        assertEquals(new BigDecimal("50.00"), red(ekran, 6).getPrethodnaGodina());
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        TokoviGotovine ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Raising 3002 to 800 must, after the recompute, lift row 0 (3001) to 800 and row 6
            // (3042) to 500, which is 800 less 300. The wait is keyed on row 6.
            st.execute("UPDATE tokovi_gotovine SET tekuca_godina = 800 WHERE aop_id = 3002");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 7
                && new BigDecimal("500.00").equals(red(ekran, 6).getTekucaGodina()));
        assertEquals(new BigDecimal("800.00"), red(ekran, 0).getTekucaGodina());
    }

    @Test
    void kontoBezAopaSePrijavljuje() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Account 4350's cash-flow aop is cleared before the screen opens, so building the
            // closing list must report the account by code and name. The message is read from the
            // dialog that appears, and the dialog is closed.
            st.execute("UPDATE kontni_plan SET aop_3 = NULL WHERE konto_id = '4350'");
            conn.commit();
        }
        try {
            TokoviGotovine ekran = Obrasci.otvori(TokoviGotovine::new);
            Obrasci.da(Ekran.dugme(ekran, "zaključni list<br>"));
            String poruka = Obrasci.zatvori(Obrasci.poruka(null));
            assertTrue(poruka.startsWith("Nemate aop_e za konta"), poruka);
            assertTrue(poruka.contains("4350-Dobavljaci"), poruka);
        } finally {
            try (Statement st = conn.createStatement()) {
                // Puts back aop 3006 for account 4350, even if the test fails.
                st.execute("UPDATE kontni_plan SET aop_3 = 3006 WHERE konto_id = '4350'");
                conn.commit();
            }
        }
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        TokoviGotovine ekran = tabela();
        // The print button is reached through the field named brisanjegk, not through its label.
        String izvestaj = Ekran.stampa(dugme(ekran, "brisanjegk"));
        assertTrue(izvestaj.contains("IZVEŠTAJ O TOKOVIMA GOTOVINE"), izvestaj);
        assertTrue(izvestaj.contains("1. Prodaja i primljeni avansi"), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        TokoviGotovine ekran = tabela();
        File fajl = dir.resolve("tg.xml").toFile();
        String poruka = Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(poruka.contains("Završen prenos u XML"), poruka);
        String xml = Files.readString(fajl.toPath());
        // Only the aop prefix of the entry name is checked; 3042's seeded 400 must appear as a
        // whole number.
        assertTrue(xml.contains("aop-3042-"), xml);
        assertTrue(xml.contains("<a:Vrednosti>400</a:Vrednosti>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        TokoviGotovine ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 400.2 is stored after the table is built, and the file must show 400.
            st.execute("UPDATE tokovi_gotovine SET tekuca_godina = 400.2 WHERE aop_id = 3042");
            conn.commit();
        }
        File fajl = dir.resolve("tg.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>400</a:Vrednosti>"));
    }

    @Test
    void xmlZaAprJeOdNovoIzabranogSubjekta(@TempDir Path dir) throws Exception {
        // The table is built while subject 1 is selected, then subject 2 is picked. The exported
        // file must contain no 3042 entry, which shows the export follows the newly selected
        // subject rather than the table already on screen.
        PromeneKapitalaTest.drugiSubjekt(conn);
        try {
            TokoviGotovine ekran = tabela();
            PromeneKapitalaTest.izaberiSubjekt(ekran, "2-Drugi-Nis");
            File fajl = dir.resolve("tg2.xml").toFile();
            assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains("Završen prenos u XML"));
            String xml = Files.readString(fajl.toPath());
            assertFalse(xml.contains("aop-3042-"), xml);
        } finally {
            try (Statement st = conn.createStatement()) {
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                conn.commit();
            }
        }
    }

    @Test
    void otkljucavanjeVaziZaNovoIzabraniSubjekt() throws Exception {
        PromeneKapitalaTest.drugiSubjekt(conn);
        try {
            TokoviGotovine ekran = tabela();
            try (Statement st = conn.createStatement()) {
                // Gives subject 2 one row of its own. The screen locks with subject 1 selected and
                // unlocks with subject 2 selected, and the highest flag stays 1 because subject
                // 1's rows remain locked.
                st.execute("INSERT INTO tokovi_gotovine (subjekti_id, aop_id, tekuca_godina) SELECT subjekti_id, 3001, 5 FROM subjekti WHERE subjekti_sifra = 2");
                conn.commit();
            }
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
            PromeneKapitalaTest.izaberiSubjekt(ekran, "2-Drugi-Nis");
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
            assertEquals(1, zakljucan());
        } finally {
            // Removes subject 2's postings and rows and clears every lock, so later tests start
            // unlocked.
            try (Statement st = conn.createStatement()) {
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("DELETE FROM tokovi_gotovine WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("UPDATE tokovi_gotovine SET zakljucan = 0");
                conn.commit();
            }
        }
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        TokoviGotovine ekran = tabela();
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        // The refusal message must contain a newline followed by the instruction to reload the
        // table.
        String poruka = Ekran.pritisni(Ekran.dugme(ekran, "tokova gotovine iz"));
        assertTrue(poruka.contains("je zaključan\nuradite reload tabele"), poruka);
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    /**
     * Returns the highest lock flag in the table: 1 if any row is locked, and 0 when the table is
     * empty because getInt reads SQL NULL as 0.
     */
    static int zakljucan() throws Exception {
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM tokovi_gotovine")) {
            r.next();
            return r.getInt(1);
        }
    }
}
