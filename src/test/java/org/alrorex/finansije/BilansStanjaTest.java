/*
 * Tests the balance-sheet screen against a prepared database. Each test opens the screen and
 * builds the sheet with the first button, then waits until the grid holds its six non-zero
 * positions. It may then change bilans_stanja rows directly and press further buttons to re-sum,
 * switch to the micro form, print, export XML or lock. Every check waits on the grid through
 * Ekran.cekaj before reading rows, and each direct change is committed before the button that
 * reads it is pressed. All tests share one static connection.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.BilansStanjaGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openswing.swing.client.GridControl;

class BilansStanjaTest {

    /**
     * Set once in baza and used by every test for direct updates and checks.
     */
    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    /** Button 1 builds the sheet for the period; the grid lists the positions that are not zero. */
    static BilansStanja tabela() throws Exception {
        BilansStanja ekran = Obrasci.otvori(BilansStanja::new);
        Obrasci.da(Ekran.dugme(ekran, "za bilans stanja komplet"));
        GridControl grid = ekran.getGridBilansStanja();
        // Six rows mark a finished build; reading earlier could see an empty or partial grid.
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == 6);
        return ekran;
    }

    static BilansStanjaGridVO red(BilansStanja ekran, int i) {
        return (BilansStanjaGridVO) ekran.getGridBilansStanja().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaSabiraKontaPozicijaSaPrethodnomGodinom() throws Exception {
        BilansStanja ekran = tabela();
        // Expected rows in grid order, with current- and prior-year amounts at the same index. The
        // totals balance: 2 + 44 gives 130 + 1700 = 1830 at 59, and 401 + 442 gives 1430 + 400 =
        // 1830 at 456.
        int[] aop = {2, 44, 59, 401, 442, 456};
        String[] tekuca = {"130.00", "1700.00", "1830.00", "1430.00", "400.00", "1830.00"};
        String[] prethodna = {"0.00", "120.00", "120.00", "120.00", "0.00", "120.00"};
        for (int i = 0; i < aop.length; i++) {
            assertEquals(aop[i], red(ekran, i).getAopId());
            assertEquals(new BigDecimal(tekuca[i]), red(ekran, i).getTekucaGodina());
            assertEquals(new BigDecimal(prethodna[i]), red(ekran, i).getPrethodnaGodina());
        }
        // Row 1 (position 44) also carries an opening balance of 70.
        assertEquals(new BigDecimal("70.00"), red(ekran, 1).getPocetnoStanje());
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        BilansStanja ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Adds 10 to 44 and 442 only, so the totals stay stale until the re-sum button is
            // pressed.
            st.execute("UPDATE bilans_stanja SET tekuca_godina = tekuca_godina + 10 WHERE aop_id IN (44, 442)");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "za mala srednja i velika"));
        // Waits until row 2 (position 59) shows 1830 + 10 = 1840; row 5 (position 456) gains the
        // same 10 from 442.
        Ekran.cekaj(() -> ekran.getGridBilansStanja().getVOListTableModel().getRowCount() == 6
                && new BigDecimal("1840.00").equals(red(ekran, 2).getTekucaGodina()));
        assertEquals(new BigDecimal("1840.00"), red(ekran, 5).getTekucaGodina());
    }

    @Test
    void mikroObrazacIzostavljaPozicijeKojihUNjemuNema() throws Exception {
        BilansStanja ekran = Obrasci.otvori(BilansStanja::new);
        // With the positions Obrasci.aopi sets up, the full build gives ten rows and the micro
        // button then leaves nine.
        Obrasci.aopi(ekran);
        Obrasci.da(Ekran.dugme(ekran, "za bilans stanja komplet"));
        Ekran.cekaj(() -> ekran.getGridBilansStanja().getVOListTableModel().getRowCount() == 10);
        Obrasci.da(Ekran.dugme(ekran, "obavezno pre toga"));
        Ekran.cekaj(() -> ekran.getGridBilansStanja().getVOListTableModel().getRowCount() == 9);
        assertEquals(2, red(ekran, 0).getAopId());
        // The total in row 2 keeps 1830 after the switch to the micro form.
        assertEquals(new BigDecimal("1830.00"), red(ekran, 2).getTekucaGodina());
    }

    @Test
    void zbirniPodaciZaMikroSabirajuIzmenjenePozicije() throws Exception {
        BilansStanja ekran = tabela();
        // Switches to the micro form first, so the later re-sum works on its nine rows.
        Obrasci.da(Ekran.dugme(ekran, "obavezno pre toga"));
        Ekran.cekaj(() -> ekran.getGridBilansStanja().getVOListTableModel().getRowCount() == 9);
        try (Statement st = conn.createStatement()) {
            // Adds 5 to one position on each side, giving 1830 + 5 = 1835 for both totals.
            st.execute("UPDATE bilans_stanja SET tekuca_godina = tekuca_godina + 5 WHERE aop_id IN (2, 401)");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke<br>\nza mikro"));
        Ekran.cekaj(() -> ekran.getGridBilansStanja().getVOListTableModel().getRowCount() == 9
                && new BigDecimal("1835.00").equals(red(ekran, 2).getTekucaGodina()));
        // Row 5 is still position 456 in the micro layout.
        assertEquals(456, red(ekran, 5).getAopId());
        assertEquals(new BigDecimal("1835.00"), red(ekran, 5).getTekucaGodina());
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        BilansStanja ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        // The printed report must hold the title, the subject label, the period and the assets
        // total.
        assertTrue(izvestaj.contains("BILANS STANJA"), izvestaj);
        assertTrue(izvestaj.contains("1-Alrorex-Beograd"), izvestaj);
        assertTrue(izvestaj.contains("Period od 01.01.2026 do 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("D. UKUPNA AKTIVA"), izvestaj);
        // The total is formatted with DecimalFormat in the default locale, so the check follows
        // the same grouping and decimal marks as the report.
        assertTrue(izvestaj.contains(new DecimalFormat("#,##0.00").format(1830)), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        BilansStanja ekran = tabela();
        File fajl = dir.resolve("bs.xml").toFile();
        // Presses the export button, writes to the given file and returns the message, which must
        // name that file's path.
        String poruka = Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(poruka.contains(fajl.getPath()), poruka);
        String xml = Files.readString(fajl.toPath());
        // Positions are written as names built from the four-digit position and a suffix; the
        // total 1830 is written as a whole number.
        assertTrue(xml.contains("<a:Naziv>aop-0059-5</a:Naziv>"), xml);
        assertTrue(xml.contains("<a:Vrednosti>1830</a:Vrednosti>"), xml);
        assertTrue(xml.contains("<a:Naziv>aop-0044-7</a:Naziv>"), xml);
    }

    @Test
    void xmlZaAprJeOdNovoIzabranogSubjekta(@TempDir Path dir) throws Exception {
        // Adds a second subject; the finally block deletes that subject's knjige_glavna rows so
        // the following tests are not affected.
        PromeneKapitalaTest.drugiSubjekt(conn);
        try {
            BilansStanja ekran = tabela();
            PromeneKapitalaTest.izaberiSubjekt(ekran, "2-Drugi-Nis");
            File fajl = dir.resolve("bs2.xml").toFile();
            assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains(fajl.getPath()));
            // After switching to subject 2, the export holds no position 59, so the XML follows
            // the newly chosen subject rather than the one the sheet was built for.
            assertFalse(Files.readString(fajl.toPath()).contains("aop-0059-"));
        } finally {
            try (Statement st = conn.createStatement()) {
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                conn.commit();
            }
        }
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        BilansStanja ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 130.2 must appear as 130 in the XML.
            st.execute("UPDATE bilans_stanja SET tekuca_godina = 130.2 WHERE aop_id = 2");
            conn.commit();
        }
        File fajl = dir.resolve("bs.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>130</a:Vrednosti>"));
    }

    @Test
    void xmlSeNePraviKadAktivaIPasivaNisuJednake() throws Exception {
        BilansStanja ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 456 set to 1800 against assets of 1830 leaves a difference of 30, so the export
            // stops and reports that difference.
            st.execute("UPDATE bilans_stanja SET tekuca_godina = 1800 WHERE aop_id = 456");
            conn.commit();
        }
        String poruka = Ekran.pritisni(Ekran.dugme(ekran, "XML za APR"));
        assertTrue(poruka.contains("Razlika aktive i pasive tekuca godina"), poruka);
        assertTrue(poruka.contains("Razlika = 30.00"), poruka);
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        BilansStanja ekran = tabela();
        // Locking sets zakljucan to 1; building again then only shows the existing table, and
        // unlocking sets the flag back to 0.
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        String poruka = Ekran.pritisni(Ekran.dugme(ekran, "za bilans stanja komplet"));
        assertTrue(poruka.contains("je zaključan\nprikazujem tabelu"), poruka);
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    /**
     * Highest zakljucan over all rows, so 1 means at least one row is locked; on an empty table
     * max is NULL and getInt returns 0.
     */
    static int zakljucan() throws Exception {
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM bilans_stanja")) {
            r.next();
            return r.getInt(1);
        }
    }
}
