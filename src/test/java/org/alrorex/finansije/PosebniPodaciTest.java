/*
 * Checks the screen for the special-data form. Kreiraj tabelu, answered yes, fills one position,
 * 9101, and the tests print it, export it to XML, and lock and unlock it, one of them across a
 * switch to a second subject. All tests share the static connection and the committed rows they
 * change. The subject test therefore removes what it adds and clears every lock in a finally
 * block, even when an assertion fails.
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
import java.util.List;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.PosebniPodaciGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PosebniPodaciTest {

    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    static PosebniPodaci tabela() throws Exception {
        PosebniPodaci ekran = Obrasci.otvori(PosebniPodaci::new);
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu"));
        // The grid fills after the button returns, so it is polled until its one row is there.
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 1);
        return ekran;
    }

    static PosebniPodaciGridVO red(PosebniPodaci ekran, int i) {
        return (PosebniPodaciGridVO) ekran.getGridOstaliReziltat().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaPosebnihPodataka() throws Exception {
        PosebniPodaci ekran = tabela();
        // Position 9101 carries 200.00 for the current year and 0.00 for the previous one.
        assertEquals(9101, red(ekran, 0).getAopId());
        assertEquals(new BigDecimal("200.00"), red(ekran, 0).getTekucaGodina());
        assertEquals(new BigDecimal("0.00"), red(ekran, 0).getPrethodnaGodina());
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        PosebniPodaci ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        assertTrue(izvestaj.contains("POSEBNI PODACI"), izvestaj);
        assertTrue(izvestaj.contains("Troškovi zarada i naknada zarada (bruto)"), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        PosebniPodaci ekran = tabela();
        File fajl = dir.resolve("pk.xml").toFile();
        assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains("Završen prenos u XML"));
        String xml = Files.readString(fajl.toPath());
        // The name's suffix marks the year column: -1 here for the current year, and -2 in the
        // next test once the previous year holds 150.
        assertTrue(xml.contains("<a:Naziv>aop-09101-1</a:Naziv>"), xml);
        assertTrue(xml.contains("<a:Vrednosti>200</a:Vrednosti>"), xml);
    }

    @Test
    void xmlZaAprOdvajaPrethodnuGodinu(@TempDir Path dir) throws Exception {
        PosebniPodaci ekran = tabela();
        try (Statement st = conn.createStatement()) {
            st.execute("UPDATE posebni_podaci SET prethodna_godina = 150 WHERE aop_id = 9101");
            conn.commit();
        }
        File fajl = dir.resolve("pp.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        String xml = Files.readString(fajl.toPath());
        assertTrue(xml.contains("<a:Naziv>aop-09101-2</a:Naziv>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        PosebniPodaci ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // 200.2 must be written as 200, its nearest whole number.
            st.execute("UPDATE posebni_podaci SET tekuca_godina = 200.2 WHERE aop_id = 9101");
            conn.commit();
        }
        File fajl = dir.resolve("pp.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>200</a:Vrednosti>"));
    }

    @Test
    void otkljucavanjeVaziZaNovoIzabraniSubjekt() throws Exception {
        // The second subject is added before the screen opens, so it can be selected later.
        PromeneKapitalaTest.drugiSubjekt(conn);
        try {
            PosebniPodaci ekran = tabela();
            try (Statement st = conn.createStatement()) {
                // Subject 2 gets its own 9101 row, so the unlock after the switch has a row of
                // that subject to act on.
                st.execute("INSERT INTO posebni_podaci (subjekti_id, aop_id, tekuca_godina) SELECT subjekti_id, 9101, 5 FROM subjekti WHERE subjekti_sifra = 2");
                conn.commit();
            }
            // The lock is taken while subject 1 is selected. After switching to subject 2 the
            // unlock reports success, yet max(zakljucan) stays 1, so it left subject 1's locked
            // rows alone.
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
            PromeneKapitalaTest.izaberiSubjekt(ekran, "2-Drugi-Nis");
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
            assertEquals(1, zakljucan());
        } finally {
            try (Statement st = conn.createStatement()) {
                // Removes any ledger and form rows of subject 2 and clears every lock, so later
                // tests find only subject 1's rows, unlocked.
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("DELETE FROM posebni_podaci WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("UPDATE posebni_podaci SET zakljucan = 0");
                conn.commit();
            }
        }
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        PosebniPodaci ekran = tabela();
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
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM posebni_podaci")) {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    void subjektiSePuneNaNitiDogadjaja() throws Exception {
        // Opening the screen alone, with its background fill of subjects, must mark no
        // PosebniPodaci component dirty off the event thread.
        assertEquals(List.of(), GkPodaci.vanNiti(PosebniPodaci.class, () -> Obrasci.otvori(PosebniPodaci::new)));
    }
}
