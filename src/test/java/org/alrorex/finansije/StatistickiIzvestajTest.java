/*
 * Tests the statistical-report screen in the same way as the capital-changes tests. tabela()
 * builds a three-row table, and the tests change rows with committed SQL on the shared connection
 * before pressing the screen's buttons. The helpers that add and select a second subject are
 * borrowed from PromeneKapitalaTest.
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

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.StatistickiIzvestajGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatistickiIzvestajTest {

    /**
     * Set once in baza(); each SQL change in the tests is committed on it before the screen acts.
     */
    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    /**
     * Opens a new screen, presses the create-table button and waits until the grid holds exactly 3
     * rows; every test reads rows by index after this.
     */
    static StatistickiIzvestaj tabela() throws Exception {
        StatistickiIzvestaj ekran = Obrasci.otvori(StatistickiIzvestaj::new);
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 3);
        return ekran;
    }

    static StatistickiIzvestajGridVO red(StatistickiIzvestaj ekran, int i) {
        return (StatistickiIzvestajGridVO) ekran.getGridOstaliReziltat().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaSaBrutoINetoIznosima() throws Exception {
        StatistickiIzvestaj ekran = tabela();
        // Parallel arrays by row. For 9011 and 9012 the net amount equals the current-year amount.
        // 9030 has a current amount of 1000 but a net amount of 0, and its previous-year value of
        // 50 is checked separately.
        int[] aop = {9011, 9012, 9030};
        String[] tekuca = {"130.00", "130.00", "1000.00"};
        String[] neto = {"130.00", "130.00", "0.00"};
        for (int i = 0; i < aop.length; i++) {
            assertEquals(aop[i], red(ekran, i).getAopId());
            assertEquals(new BigDecimal(tekuca[i]), red(ekran, i).getTekucaGodina());
            assertEquals(new BigDecimal(neto[i]), red(ekran, i).getNeto());
        }
        assertEquals(new BigDecimal("50.00"), red(ekran, 2).getPrethodnaGodina());
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        StatistickiIzvestaj ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Only 9011's previous-year amount changes, to 30. After the recompute, row 1 (9012)
            // must show a previous-year amount of 30 and a net amount of 100, which is its current
            // 130 less 30.
            st.execute("UPDATE statisticki_izvestaj SET prethodna_godina = 30 WHERE aop_id = 9011");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 3
                && new BigDecimal("100.00").equals(red(ekran, 1).getNeto()));
        // The wait above already confirmed the net amount, so this line only checks the copied
        // previous-year value.
        assertEquals(new BigDecimal("30.00"), red(ekran, 1).getPrethodnaGodina());
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        StatistickiIzvestaj ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        // Checks the report title and one row label in the printed text.
        assertTrue(izvestaj.contains("STATISTIČKI IZVEŠTAJ"), izvestaj);
        assertTrue(izvestaj.contains("Nekretnine, postrojenja i oprema"), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        StatistickiIzvestaj ekran = tabela();
        File fajl = dir.resolve("pk.xml").toFile();
        assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains("Završen prenos u XML"));
        String xml = Files.readString(fajl.toPath());
        // Both entry names must be present; the suffix after the aop number differs between them
        // and is taken as written.
        assertTrue(xml.contains("<a:Naziv>aop-9011-6</a:Naziv>"), xml);
        assertTrue(xml.contains("<a:Naziv>aop-9030-5</a:Naziv>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        StatistickiIzvestaj ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 1000.2 is stored after the table is built and must come out as 1000 in the file.
            st.execute("UPDATE statisticki_izvestaj SET tekuca_godina = 1000.2 WHERE aop_id = 9030");
            conn.commit();
        }
        File fajl = dir.resolve("si.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>1000</a:Vrednosti>"));
    }

    @Test
    void ucitavanjeSubjektaBezRedovaBriseIzbor() throws Exception {
        // Subject 2 gets a posting but no statistical rows. After it is selected and the grid
        // reloaded, no row may be selected, which the grid reports as -1.
        PromeneKapitalaTest.drugiSubjekt(conn);
        try {
            StatistickiIzvestaj ekran = tabela();
            PromeneKapitalaTest.izaberiSubjekt(ekran, "2-Drugi-Nis");
            SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "reload records")::doClick);
            assertEquals(-1, ekran.getGridOstaliReziltat().getSelectedRow());
        } finally {
            // Only subject 2's posting needs removing, because this test creates no statistical
            // rows for it.
            try (Statement st = conn.createStatement()) {
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                conn.commit();
            }
        }
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        StatistickiIzvestaj ekran = tabela();
        // Lock, check the flag is 1, check that rebuilding is refused with a message, then unlock
        // and check the flag is 0 again.
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        assertTrue(Ekran.pritisni(Ekran.dugme(ekran, "Kreiraj tabelu")).contains("je zaključan"));
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    /**
     * Returns the highest lock flag across the whole table, or 0 when the table is empty because
     * getInt reads SQL NULL as 0.
     */
    static int zakljucan() throws Exception {
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM statisticki_izvestaj")) {
            r.next();
            return r.getInt(1);
        }
    }
}
