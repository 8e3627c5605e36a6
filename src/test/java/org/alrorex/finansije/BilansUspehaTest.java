/*
 * Tests the income-statement screen through its buttons. tabela opens the screen, builds the table
 * with the 'za mala' button and waits for its nine rows. The tests then change bilans_uspeha rows
 * directly, commit them, and press the re-sum, micro, overview, print, XML and lock buttons. Each
 * check waits on the grid row count, and on a changed sum where there is one, before reading rows.
 * All tests share one static connection opened by Obrasci.baza.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.BilansUspehaGridVO;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BilansUspehaTest {

    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    /**
     * Opens the screen, builds the table with the 'za mala' button and returns only once the grid
     * holds nine rows.
     */
    static BilansUspeha tabela() throws Exception {
        BilansUspeha ekran = Obrasci.otvori(BilansUspeha::new);
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu<br>\nza mala"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 9);
        return ekran;
    }

    static BilansUspehaGridVO red(BilansUspeha ekran, int i) {
        return (BilansUspehaGridVO) ekran.getGridBilansUspeha().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaSabiraPrihodeIRashodeSaPrethodnomGodinom() throws Exception {
        BilansUspeha ekran = tabela();
        // Expected rows in grid order. The amounts fit together: 1018 = 1019 + 1020 = 400 + 200 =
        // 600, 1030 = 1001 − 1018 = 1000 − 600 = 400, and 1064 = 1055 − 1056 = 1000 − 600 = 400.
        int[] aop = {1001, 1002, 1018, 1019, 1020, 1030, 1055, 1056, 1064};
        String[] tekuca = {"1000.00", "1000.00", "600.00", "400.00", "200.00", "400.00", "1000.00", "600.00", "400.00"};
        for (int i = 0; i < aop.length; i++) {
            assertEquals(aop[i], red(ekran, i).getAopId());
            assertEquals(new BigDecimal(tekuca[i]), red(ekran, i).getTekucaGodina());
        }
        // Row 8 (position 1064) carries 50 for the prior year.
        assertEquals(new BigDecimal("50.00"), red(ekran, 8).getPrethodnaGodina());
    }

    @Test
    void mikroObrazacZadrzavaZbirnePozicije() throws Exception {
        BilansUspeha ekran = tabela();
        // The micro build leaves six rows, with 1001 still first at 1000 and row 2 at 400.
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu<br>\nza mikro"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 6);
        assertEquals(1001, red(ekran, 0).getAopId());
        assertEquals(new BigDecimal("1000.00"), red(ekran, 0).getTekucaGodina());
        assertEquals(new BigDecimal("400.00"), red(ekran, 2).getTekucaGodina());
    }

    @Test
    void mikroObrazacNeBriseObrasceDrugihSubjekata() throws Exception {
        BilansUspeha ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // A row for another subject, 999, which the micro build must leave in place.
            st.execute("INSERT INTO bilans_uspeha (subjekti_id, aop_id, tekuca_godina, mikro) VALUES (999, 1001, 70, 0)");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu<br>\nza mikro"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 6);
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT count(*) FROM bilans_uspeha WHERE subjekti_id = 999")) {
            r.next();
            assertEquals(1, r.getInt(1));
        } finally {
            // Runs in finally so the extra subject's row is removed even if the count check fails.
            conn.createStatement().execute("DELETE FROM bilans_uspeha WHERE subjekti_id = 999");
            conn.commit();
        }
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        BilansUspeha ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Raising 1019 from 400 to 450 gives 1018 = 450 + 200 = 650 after the re-sum, and row
            // 5 (1030) = 1000 − 650 = 350.
            st.execute("UPDATE bilans_uspeha SET tekuca_godina = 450 WHERE aop_id = 1019");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke<br>\nza mala"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 9
                && new BigDecimal("650.00").equals(red(ekran, 2).getTekucaGodina()));
        assertEquals(new BigDecimal("350.00"), red(ekran, 5).getTekucaGodina());
    }

    @Test
    void zbirniPodaciZaMikroSabirajuIzmenjenePozicije() throws Exception {
        BilansUspeha ekran = tabela();
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu<br>\nza mikro"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 6);
        try (Statement st = conn.createStatement()) {
            // 1018 rises by 50, so after the re-sum row 2 drops by the same 50, from 400 to 350.
            st.execute("UPDATE bilans_uspeha SET tekuca_godina = 650 WHERE aop_id = 1018");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke<br>\nza mikro"));
        Ekran.cekaj(() -> ekran.getGridBilansUspeha().getVOListTableModel().getRowCount() == 6
                && new BigDecimal("350.00").equals(red(ekran, 2).getTekucaGodina()));
    }

    @Test
    void pregledObrazacaPrikazujeUradjeneObrasceIStampaSe() throws Exception {
        BilansUspeha ekran = tabela();
        Ekran.pritisni(Ekran.dugme(ekran, "Pregled uradjenih"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        // The overview opens in the second tab; the test waits until that tab holds the report
        // table.
        Ekran.cekaj(() -> tabovi.getComponentAt(1) instanceof IzvestajiTabela);
        IzvestajiTabela pregled = (IzvestajiTabela) tabovi.getComponentAt(1);
        JTable tabela = Ekran.nadji(pregled, JTable.class).get(0);
        // One completed form for this subject: column 4 holds its name and column 5 its lock
        // state.
        assertEquals(1, tabela.getRowCount());
        assertEquals("Bilans uspeha", tabela.getValueAt(0, 4));
        assertEquals("Otključan", tabela.getValueAt(0, 5));
        String izvestaj = Ekran.stampa(Ekran.dugme(pregled, "Štampa"));
        assertTrue(izvestaj.contains("Pregled obrazaca APR1-Alrorex-Beograd"), izvestaj);
        assertTrue(izvestaj.contains("Bilans uspeha"), izvestaj);
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        BilansUspeha ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        assertTrue(izvestaj.contains("BILANS USPEHA"), izvestaj);
        assertTrue(izvestaj.contains("NETO REZULTAT (1055-1056)"), izvestaj);
        // 600 is formatted with DecimalFormat in the default locale so that it matches the
        // report's number format.
        assertTrue(izvestaj.contains(new DecimalFormat("#,##0.00").format(600)), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        BilansUspeha ekran = tabela();
        File fajl = dir.resolve("bu.xml").toFile();
        String poruka = Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(poruka.contains("Završen prenos u XML"), poruka);
        String xml = Files.readString(fajl.toPath());
        // Position 1064 is written under two names, ending in -5 and -6.
        assertTrue(xml.contains("<a:Naziv>aop-1064-5</a:Naziv>"), xml);
        assertTrue(xml.contains("<a:Naziv>aop-1064-6</a:Naziv>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        BilansUspeha ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 200.2 must appear as 200 in the XML.
            st.execute("UPDATE bilans_uspeha SET tekuca_godina = 200.2 WHERE aop_id = 1020");
            conn.commit();
        }
        File fajl = dir.resolve("bu.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>200</a:Vrednosti>"));
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        BilansUspeha ekran = tabela();
        // Locking blocks a new build, which then only shows the existing table; unlocking sets
        // zakljucan back to 0.
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        String poruka = Ekran.pritisni(Ekran.dugme(ekran, "Kreiraj tabelu<br>\nza mala"));
        assertTrue(poruka.contains("je zaključan\nprikazujem tabelu"), poruka);
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    /**
     * Highest zakljucan in bilans_uspeha; on an empty table max is NULL and getInt returns 0.
     */
    static int zakljucan() throws Exception {
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM bilans_uspeha")) {
            r.next();
            return r.getInt(1);
        }
    }
}
