/*
 * Tests the capital-changes screen end to end against the test database. Each test opens a fresh
 * screen and builds its four-row table through tabela(), then changes rows with committed SQL and
 * drives the screen's buttons. All tests share the static connection set once in baza(), so a
 * committed change stays in place for later tests unless a finally block undoes it. drugiSubjekt
 * and izaberiSubjekt are also used by the other form tests, to add a second subject and to pick it
 * on a screen.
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

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.PromeneKapitalaGridVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PromeneKapitalaTest {

    /**
     * Set once before any test. Every SQL change below is followed by an explicit commit, so the
     * change is no longer held inside this connection's open transaction.
     */
    static Connection conn;

    @BeforeAll
    static void baza() throws Exception {
        conn = Obrasci.baza();
    }

    /**
     * Opens a new screen, presses the create-table button and blocks until the result grid holds
     * exactly 4 rows. Every test depends on that count, so seed data that yields a different count
     * leaves each test waiting in cekaj.
     */
    static PromeneKapitala tabela() throws Exception {
        PromeneKapitala ekran = Obrasci.otvori(PromeneKapitala::new);
        Obrasci.da(Ekran.dugme(ekran, "Kreiraj tabelu"));
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 4);
        return ekran;
    }

    /**
     * Returns row i of the result grid in model order, cast to the grid's row type; the tests only
     * index rows 0 to 3.
     */
    static PromeneKapitalaGridVO red(PromeneKapitala ekran, int i) {
        return (PromeneKapitalaGridVO) ekran.getGridOstaliReziltat().getVOListTableModel().getObjectForRow(i);
    }

    @Test
    void tabelaPoDelovimaKapitala() throws Exception {
        PromeneKapitala ekran = tabela();
        // The arrays run in parallel, so row i must have aop[i], grupa[i] and vrednost[i]. In each
        // group the 4004 row carries the same amount as the position before it: 1000 in group 1
        // and 400 in group 2. BigDecimal equals also compares scale, so the values must be
        // "1000.00", not "1000".
        int[] aop = {4001, 4004, 4002, 4004};
        int[] grupa = {1, 1, 2, 2};
        String[] vrednost = {"1000.00", "1000.00", "400.00", "400.00"};
        for (int i = 0; i < aop.length; i++) {
            assertEquals(aop[i], red(ekran, i).getAopId());
            assertEquals(grupa[i], red(ekran, i).getGrupa());
            assertEquals(new BigDecimal(vrednost[i]), red(ekran, i).getVrednost());
        }
    }

    @Test
    void zbirniPodaciSabirajuIzmenjenePozicije() throws Exception {
        PromeneKapitala ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // Only group 2's position changes, from 400 to 450. After the recompute, row 3 (4004,
            // group 2) must follow to 450, while row 1 (4004, group 1) must stay at 1000, so the
            // sums are checked per group.
            st.execute("UPDATE promene_kapitala SET vrednost = 450 WHERE aop_id = 4002 AND grupa = 2");
            conn.commit();
        }
        Obrasci.da(Ekran.dugme(ekran, "Sredi zbirne podatke"));
        // The grid is polled until the recomputed value shows up; checking the row count as well
        // guards against reading a row index the grid no longer has.
        Ekran.cekaj(() -> ekran.getGridOstaliReziltat().getVOListTableModel().getRowCount() == 4
                && new BigDecimal("450.00").equals(red(ekran, 3).getVrednost()));
        assertEquals(new BigDecimal("1000.00"), red(ekran, 1).getVrednost());
    }

    @Test
    void stampaPrikazujeObrazac() throws Exception {
        PromeneKapitala ekran = tabela();
        String izvestaj = Ekran.stampa(Ekran.dugme(ekran, "Štampaj obrazac"));
        // Checks the report title and a row label whose text carries its own formula.
        assertTrue(izvestaj.contains("IZVEŠTAJ O PROMENAMA NA KAPITALU"), izvestaj);
        assertTrue(izvestaj.contains("Stanje na kraju (4001+4002-4003)"), izvestaj);
    }

    @Test
    void xmlZaAprUpisujePozicije(@TempDir Path dir) throws Exception {
        PromeneKapitala ekran = tabela();
        File fajl = dir.resolve("pk.xml").toFile();
        assertTrue(Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl).contains("Završen prenos u XML"));
        String xml = Files.readString(fajl.toPath());
        assertTrue(xml.contains("<a:Naziv>aop-4004-2</a:Naziv>"), xml);
        // The seeded 400.00 is expected in the XML as a whole number, with no decimals.
        assertTrue(xml.contains("<a:Vrednosti>400</a:Vrednosti>"), xml);
    }

    @Test
    void xmlZaAprZaokruzujeIznosNaNajbliziCeo(@TempDir Path dir) throws Exception {
        PromeneKapitala ekran = tabela();
        try (Statement st = conn.createStatement()) {
            // The amount is changed after the table is built and without a reload. The expected 10
            // for 10.2 therefore shows that the export takes the stored amount and rounds it.
            st.execute("UPDATE promene_kapitala SET vrednost = 10.2 WHERE aop_id = 4001 AND grupa = 1");
            conn.commit();
        }
        File fajl = dir.resolve("pk.xml").toFile();
        Obrasci.xml(Ekran.dugme(ekran, "XML za APR"), fajl);
        assertTrue(Files.readString(fajl.toPath()).contains("<a:Vrednosti>10</a:Vrednosti>"));
    }

    @Test
    void zakljucavanjeSprecavaPripremuAOtkljucavanjeJeDozvoljava() throws Exception {
        PromeneKapitala ekran = tabela();
        // Lock, check the flag is 1, then check that rebuilding is refused with a message. Then
        // unlock and check the flag is back to 0.
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
        assertEquals(1, zakljucan());
        assertTrue(Ekran.pritisni(Ekran.dugme(ekran, "Kreiraj tabelu")).contains("je zaključan"));
        assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
        assertEquals(0, zakljucan());
    }

    @Test
    void otkljucavanjeVaziZaNovoIzabraniSubjekt() throws Exception {
        // Subject 2 has to exist before the screen opens, so that the screen's subject combo lists
        // it.
        drugiSubjekt(conn);
        try {
            PromeneKapitala ekran = tabela();
            try (Statement st = conn.createStatement()) {
                // Gives subject 2 a row of its own to unlock; subject 1's rows come from tabela().
                st.execute("INSERT INTO promene_kapitala (subjekti_id, aop_id, vrednost) SELECT subjekti_id, 4001, 5 FROM subjekti WHERE subjekti_sifra = 2");
                conn.commit();
            }
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Zaključaj obrazac")).contains("je Zaključan"));
            izaberiSubjekt(ekran, "2-Drugi-Nis");
            assertTrue(Obrasci.potvrdi(Ekran.dugme(ekran, "Otključaj obrazac")).contains("je otključan"));
            // The form was locked while subject 1 was selected and unlocked with subject 2
            // selected. The highest flag is still 1, so subject 1's rows stay locked and the
            // unlock applied only to the selected subject.
            assertEquals(1, zakljucan());
        } finally {
            // Runs even when the test fails. It removes subject 2's postings and rows and clears
            // every lock, so later tests start unlocked. The subject and its user link are left in
            // place.
            try (Statement st = conn.createStatement()) {
                st.execute("DELETE FROM knjige_glavna WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("DELETE FROM promene_kapitala WHERE subjekti_id = (SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2)");
                st.execute("UPDATE promene_kapitala SET zakljucan = 0");
                conn.commit();
            }
        }
    }

    /** A second subject of the user, with one posting, so that the screens offer it. */
    static void drugiSubjekt(Connection conn) throws Exception {
        // The subject insert and the link insert are guarded (NOT EXISTS, ON CONFLICT DO NOTHING)
        // and can be repeated, but the posting insert is not guarded. Each caller therefore
        // deletes subject 2's postings in its finally block.
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO subjekti (subjekti_sifra, kratak_naziv, mesto) SELECT 2, 'Drugi', 'Nis' "
                    + "WHERE NOT EXISTS (SELECT 1 FROM subjekti WHERE subjekti_sifra = 2)");
            st.execute("INSERT INTO referenti_subjekti (referenti_id, subjekti_id) SELECT r.referenti_id, s.subjekti_id "
                    + "FROM referenti r, subjekti s WHERE r.naziv = 'alrorex' AND s.subjekti_sifra = 2 ON CONFLICT DO NOTHING");
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, datumknjizenja, duguje, potrazuje) "
                    + "SELECT subjekti_id, '2410', DATE '2026-01-05', 1, 0 FROM subjekti WHERE subjekti_sifra = 2");
            conn.commit();
        }
    }

    /** Picks the subject in the screen's subject combo, as the user does. */
    static void izaberiSubjekt(JPanel ekran, String subjekt) throws Exception {
        // Runs on the event thread and waits for it to finish. A combo counts as the subject combo
        // when its first item is subject 1's label. If no combo matches, nothing is selected and
        // no error is raised.
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> c.getItemCount() > 0 && "1-Alrorex-Beograd".equals(c.getItemAt(0))).forEach(c -> c.setSelectedItem(subjekt)));
    }

    /**
     * Returns the highest lock flag over every row of every subject: 1 if any row is locked. Over
     * an empty table max is SQL NULL, which getInt reads as 0.
     */
    static int zakljucan() throws Exception {
        try (Statement st = conn.createStatement(); ResultSet r = st.executeQuery("SELECT max(zakljucan) FROM promene_kapitala")) {
            r.next();
            return r.getInt(1);
        }
    }
}
