/*
 * Checks the screen for the other-result form. Kreiraj tabelu, answered yes, fills two positions,
 * and the tests then recompute totals, print the form, export XML, and lock and unlock it.
 * tabela() opens the screen and waits for both rows, and red() reads a row's object from the grid
 * model. All tests share the static connection and the committed rows they change.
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

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.OstaliRezultatGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OstaliRezultatiTest {

    /**
     * Set once in baza(), and used by the tests to change form rows directly and commit them.
     */
    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    static OstaliRezultati tabela() throws Exception {
        OstaliRezultati ekran = Obrasci.otvori(OstaliRezultati::new);
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu"));
        // The grid fills after the button returns, so it is polled until it holds its two rows,
        // 2002 and 2027.
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 2);
        return ekran;
    }

    static OstaliRezultatGridVO red(OstaliRezultati ekran, int i) {
        return (OstaliRezultatGridVO) ekran.getGridOstaliReziltat().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaOstalogRezultata() throws Exception {
        OstaliRezultati ekran = tabela();
        assertEquals(2002, red(ekran, 0).getAopId());
        assertEquals(new BigDecimal("30.00"), red(ekran, 0).getTekucaGodina());
        assertEquals(2027, red(ekran, 1).getAopId());
        assertEquals(new BigDecimal("30.00"), red(ekran, 1).getTekucaGodina());
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        OstaliRezultati ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Position 2002 goes from 30 to 45 in the database. After Sredi zbirne podatke, the
            // total position 2027 in row 1 must follow it to 45.
            st.execute("UPDATE ostali_rezultat SET tekuca_godina = 45 WHERE aop_id = 2002");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 2
                && new BigDecimal("45.00").equals(red(ekran, 1).getTekucaGodina()));
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        OstaliRezultati ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        assertTrue(izvestaj.contains("IZVEŠTAJ O OSTALOM REZULTATU"), izvestaj);
        assertTrue(izvestaj.contains("UKUPAN OSTALI REZULTAT (2002+2003)"), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        OstaliRezultati ekran = tabela();
        File fajl = dir.resolve("pk.xml").toFile();
        // Position 2027 is named aop-2027-5 in the XML, and its 30.00 is written as the whole
        // number 30.
        assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains("Završen prenos u XML"));
        String xml = Files.readString(fajl.toPath());
        assertTrue(xml.contains("<a:Naziv>aop-2027-5</a:Naziv>"), xml);
        assertTrue(xml.contains("<a:Vrednosti>30</a:Vrednosti>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        OstaliRezultati ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 10.2 must appear in the XML as 10, its nearest whole number.
            st.execute("UPDATE ostali_rezultat SET tekuca_godina = 10.2 WHERE aop_id = 2002");
            conn.commit();
        }
        File fajl = dir.resolve("or.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>10</a:Vrednosti>"));
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        OstaliRezultati ekran = tabela();
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        // While locked, Kreiraj tabelu answers with a message instead of rebuilding, and unlocking
        // at the end leaves the shared rows at zakljucan 0.
        assertTrue(Ekran.pritisni(Ekran.dugme(ekran, "Kreiraj tabelu")).contains("je zaključan"));
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    static int zakljucan() throws Exception {
        // max(zakljucan) is 1 when any row is locked and 0 only when none is.
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM ostali_rezultat")) {
            r.next();
            return r.getInt(1);
        }
    }
}
