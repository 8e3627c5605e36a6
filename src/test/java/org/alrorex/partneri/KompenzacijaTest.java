/*
 * Seeds a partner that is both customer and supplier, and tests the Kompenzacija screen. It also
 * serves the other compensation tests with its fixture, screen setup, table opening and remainder
 * lookup. stavke gives Kupac doo R-1 owed 100 on 2040 and D-1 owing 80 on 4350, and gives Drugi
 * doo only R-9 on 2040. ekran opens a screen, waits for the partner list and sets the period to
 * 2026, and tabela opens the report table. The tests check the table and the prints, forming a
 * document (which leaves R-1 at 20 and closes D-1), and a partner with nothing to compensate.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.Test;

class KompenzacijaTest {

    /** Kupac doo duguje racun R-1 (100) na kupcima i potrazuje racun D-1 (80) na dobavljacima. */
    static Connection stavke() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // Only these two accounts exist in the fixture, and both are flagged for compensation.
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika, kompenzacija) VALUES ('2040', 'Kupci', 1, 1), ('4350', 'Dobavljaci', 2, 1)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd'), (101, 'Drugi doo', 'Novi Sad')");
            // The remainder is dug + pot because each row has only one non-zero side, giving 100
            // for R-1, 80 for D-1 and 500 for R-9. The code is cast to varchar to join on
            // partneri_sifra, which elsewhere is compared as text.
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, valuta, brojracuna, duguje, potrazuje, ostatak) "
                    + "SELECT s.subjekti_id, d.konto, p.partneri_id, d.dk, d.val, d.br, d.dug, d.pot, d.dug + d.pot FROM subjekti s, partneri p, (VALUES "
                    + "(100, '2040', DATE '2026-01-10', DATE '2026-01-20', 'R-1', 100, 0), (100, '4350', DATE '2026-01-12', DATE '2026-02-12', 'D-1', 0, 80), "
                    + "(101, '2040', DATE '2026-01-10', DATE '2026-01-20', 'R-9', 500, 0)) "
                    + "AS d (sifra, konto, dk, val, br, dug, pot) WHERE p.partneri_sifra = d.sifra::varchar");
            // The rows are committed so they are visible outside this transaction.
            conn.commit();
        }
        return conn;
    }

    /** Opens the screen, waits for its subjects and partners and sets the period. */
    static <T extends JPanel> T ekran(T ekran) throws Exception {
        Dijalozi.prikazi(ekran);
        List<JComboBox> combo = Ekran.nadji(ekran, JComboBox.class);
        // A combo listing Kupac doo first shows that the partner list has loaded.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getItemAt(0))));
        // The text is set on the event thread, and the first two formatted fields are taken as the
        // period's start and end; the print later shows them as 01.01.2026 - 31.12.2026.
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        return ekran;
    }

    static IzvestajiTabela tabela(JPanel ekran) throws Exception {
        // invokeLater leaves the test thread free to wait until tab 0 holds the report table.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Prikaži Tabelu")::doClick);
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);
        return (IzvestajiTabela) tabovi.getComponentAt(0);
    }

    @Test
    void tabelaKompenzacijeIStampaTabele() throws Exception {
        stavke();
        Kompenzacija k = ekran(new Kompenzacija());
        IzvestajiTabela t = tabela(k);
        JTable tabela = Ekran.nadji(t, JTable.class).get(0);
        assertEquals(1, tabela.getRowCount());
        // One row is expected even though R-9 is also open, since Drugi doo has no supplier item
        // to pair with it.
        assertEquals("R-1", tabela.getValueAt(0, 1));
        assertEquals("D-1", tabela.getValueAt(0, 6));
        String izvestaj = Dijalozi.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(izvestaj.contains("Kompenzacija Kupac doo") || izvestaj.contains("Partner: Kupac doo"), izvestaj);
        // 80[.,]00 accepts either decimal separator, so the check does not depend on the locale's
        // number format.
        assertTrue(izvestaj.contains("R-1") && izvestaj.contains("D-1") && izvestaj.matches("(?s).*80[.,]00.*"), izvestaj);
    }

    @Test
    void stampaKompenzacije() throws Exception {
        stavke();
        Kompenzacija k = ekran(new Kompenzacija());
        String izvestaj = Dijalozi.stampa(Ekran.dugme(k, "Štampa kompenzacije"));
        assertTrue(izvestaj.contains("Partner: Kupac doo") && izvestaj.contains("R-1") && izvestaj.contains("D-1"), izvestaj);
        assertTrue(izvestaj.contains("Period: 01.01.2026 - 31.12.2026"), izvestaj);
    }

    @Test
    void upisKompenzacije() throws Exception {
        Connection conn = stavke();
        Kompenzacija k = ekran(new Kompenzacija());
        SwingUtilities.invokeLater(Ekran.dugme(k, "Formiraj dokument")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String poruka = Dijalozi.procitaj();
        assertTrue(poruka.contains("Završeno formiranje kompenzacije"), poruka);
        // The rows are read through a new connection, so the screen must have committed them, not
        // only written them within the test's transaction.
        try (Connection druga = java.sql.DriverManager.getConnection(conn.getMetaData().getURL(), TestBaza.KORISNIK, TestBaza.LOZINKA);
             ResultSet r = druga.createStatement().executeQuery("SELECT broj, racl, iznosl, racd, iznosd FROM kompenzacije")) {
            assertTrue(r.next());
            assertEquals(1, r.getInt(1));
            assertEquals("R-1", r.getString(2));
            assertEquals("D-1", r.getString(4));
        }
        // kompenzovano 80: racun kupca ostaje otvoren za 20, racun dobavljaca se zatvara
        assertEquals(new java.math.BigDecimal("20.00"), ostatak(conn, "R-1"));
        assertEquals(new java.math.BigDecimal("0.00"), ostatak(conn, "D-1"));
        JTable tabela = Ekran.nadji(tabela(k), JTable.class).get(0);
        assertEquals(1, tabela.getRowCount());
        // Column 4 now shows R-1's remainder of 20.00, and column 6 is empty because D-1 has no
        // open amount left.
        assertEquals(new java.math.BigDecimal("20.00"), tabela.getValueAt(0, 4));
        assertEquals(null, tabela.getValueAt(0, 6));
    }

    /**
     * Answers the remainder of the first ledger row with the given invoice number; the fixture's
     * invoice numbers are unique.
     */
    static java.math.BigDecimal ostatak(Connection conn, String racun) throws Exception {
        try (ResultSet r = conn.createStatement().executeQuery("SELECT ostatak FROM knjige_glavna WHERE brojracuna = '" + racun + "'")) {
            r.next();
            return r.getBigDecimal(1);
        }
    }

    @Test
    void partnerBezStavkiZaKompenzaciju() throws Exception {
        Connection conn = stavke();
        Kompenzacija k = ekran(new Kompenzacija());
        int drugi;
        try (ResultSet r = conn.createStatement().executeQuery("SELECT partneri_id FROM partneri WHERE partneri_sifra = '101'")) {
            r.next();
            drugi = r.getInt(1);
        }
        // Partner 101 has only R-9 on the customer account, so the screen answers with a message;
        // invokeLater keeps the test thread free to read it.
        SwingUtilities.invokeLater(() -> k.setPrimKeyPartner(drugi));
        assertTrue(Dijalozi.procitaj().contains("Partner nema Podataka"));
    }
}
