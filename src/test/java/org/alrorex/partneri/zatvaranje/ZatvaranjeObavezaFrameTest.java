/*
 * Tests the screen that closes partner obligations on account 2040 against one shared fixture.
 * stavke() writes the account, three partners and their glavna-book postings, then returns the
 * open connection so tests can check ostatak and veza_racuni_uplate. ekran() and tabela() open the
 * frame and build its per-partner table, and red() picks a row by partner name. Dialogs raised by
 * button clicks are answered from the test thread through Dijalozi.
 */
package org.alrorex.partneri.zatvaranje;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.placanje.ZatvaranjeObavezaGridVO;
import org.alrorex.partneri.Dijalozi;
import org.junit.jupiter.api.Test;

public class ZatvaranjeObavezaFrameTest {

    /** Kupac 100: racuni 100 (valuta 20.01) i 200 (15.02), uplata 150; kupac 101: racun 500. */
    public static Connection stavke() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2040', 'Kupci', 1)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd'), (101, 'Drugi doo', 'Novi Sad'), (102, 'Treci doo', 'Nis')");
            // The VALUES rows are crossed with every subject and joined to partners by sifra; the
            // cast lets the numeric sifra be compared with the text partneri_sifra. ostatak starts
            // at duguje + potrazuje, where one of the two is zero, so every item is fully open:
            // R-1 100, R-2 200, the payment 150 and R-3 500. Partner 102 gets no posting.
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, valuta, brojracuna, opisknjizenja, duguje, potrazuje, ostatak) "
                    + "SELECT s.subjekti_id, '2040', p.partneri_id, d.dk, d.val, d.br, d.opis, d.dug, d.pot, d.dug + d.pot FROM subjekti s, partneri p, (VALUES "
                    + "(100, DATE '2026-01-10', DATE '2026-01-20', 'R-1', 'Racun', 100, 0), (100, DATE '2026-01-15', DATE '2026-02-15', 'R-2', 'Racun', 200, 0), "
                    + "(100, DATE '2026-02-05', NULL, NULL, 'Uplata', 0, 150), (101, DATE '2026-02-01', DATE '2026-02-10', 'R-3', 'Racun', 500, 0)) "
                    + "AS d (sifra, dk, val, br, opis, dug, pot) WHERE p.partneri_sifra = d.sifra::varchar");
            conn.commit();
        }
        return conn;
    }

    static BigDecimal ostatak(Connection conn, String racun) throws Exception {
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT ostatak FROM knjige_glavna WHERE coalesce(brojracuna, opisknjizenja) = '" + racun + "'")) {
            r.next();
            return r.getBigDecimal(1);
        }
    }

    private static ZatvaranjeObavezaFrame ekran() throws Exception {
        ZatvaranjeObavezaFrame[] f = new ZatvaranjeObavezaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new ZatvaranjeObavezaFrame());
        Dijalozi.prikazi(f[0]);
        // Waiting for 2040 in the combo keeps later steps from running before the frame has loaded
        // the account.
        Ekran.cekaj(() -> "2040".equals(f[0].getKontoCombo().getValue()));
        Ekran.upisi(f[0], "statusPregleda", 0);
        return f[0];
    }

    private static void tabela(ZatvaranjeObavezaFrame f) throws Exception {
        SwingUtilities.invokeLater(Ekran.dugme(f, "Pripremi tabelu")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        // Two rows are expected because only partners 100 and 101 have postings.
        Ekran.cekaj(() -> f.getGridStavke().getVOListTableModel().getRowCount() == 2);
    }

    private static ZatvaranjeObavezaGridVO red(ZatvaranjeObavezaFrame f, String partner) {
        for (int i = 0; i < f.getGridStavke().getVOListTableModel().getRowCount(); i++) {
            ZatvaranjeObavezaGridVO vo = (ZatvaranjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(i);
            if (partner.equals(vo.getNazivPartnera())) {
                return vo;
            }
        }
        // A missing partner fails the test, with the name as the message.
        throw new AssertionError(partner);
    }

    @Test
    void tabelaZatvaranjaPoPartnerima() throws Exception {
        stavke();
        ZatvaranjeObavezaFrame f = ekran();
        tabela(f);
        // assertEquals on BigDecimal also compares scale, so the grid must give two decimals. The
        // obaveza is 100 + 200 = 300, the pretplata is the 150 payment, and the razlika is 300 -
        // 150 = 150.
        assertEquals(new BigDecimal("300.00"), red(f, "Kupac doo").getObaveza());
        assertEquals(new BigDecimal("150.00"), red(f, "Kupac doo").getPretplata());
        assertEquals(new BigDecimal("150.00"), red(f, "Kupac doo").getRazlika());
        assertEquals(new BigDecimal("500.00"), red(f, "Drugi doo").getObaveza());
    }

    @Test
    void zatvaranjePoValutiZatvaraRacuneUplatom() throws Exception {
        Connection conn = stavke();
        ZatvaranjeObavezaFrame f = ekran();
        tabela(f);
        // The answers follow the dialogs in the order the action shows them: DA, then the "Svi
        // partneri" option, then DA again.
        SwingUtilities.invokeLater(Ekran.dugme(f, "Zatvori stavke za")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        Dijalozi.odgovori("Svi partneri");
        Dijalozi.odgovori(Dijalozi.DA);
        Ekran.cekaj(() -> f.getGridStavke().getVOListTableModel().getRowCount() == 2
                && BigDecimal.ZERO.compareTo(red(f, "Kupac doo").getPretplata()) == 0);
        // By valuta the payment first closes R-1 (100) and then 50 of R-2. That leaves obaveza at
        // 300 - 150 = 150 and R-2 at 200 - 50 = 150. R-3, of partner 101 who paid nothing, stays
        // at 500.
        assertEquals(new BigDecimal("150.00"), red(f, "Kupac doo").getObaveza());
        assertEquals(new BigDecimal("0.00"), ostatak(conn, "R-1"));
        assertEquals(new BigDecimal("150.00"), ostatak(conn, "R-2"));
        assertEquals(new BigDecimal("0.00"), ostatak(conn, "Uplata"));
        assertEquals(new BigDecimal("500.00"), ostatak(conn, "R-3"));
        try (ResultSet r = conn.createStatement().executeQuery("SELECT count(*), sum(iznos) FROM veza_racuni_uplate")) {
            r.next();
            // Two links, one for each invoice touched, summing to 100 + 50 = 150.
            assertEquals(2, r.getInt(1));
            assertEquals(new BigDecimal("150.00"), r.getBigDecimal(2));
        }
    }

    @Test
    void odabraniPartneriSaDospelimObavezama() throws Exception {
        stavke();
        ZatvaranjeObavezaFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "do unete valute")::doClick);
        Dijalozi.odgovori("Šifra");
        javax.swing.JDialog izbor = Dijalozi.otvoren();
        javax.swing.JList<?> izvor = Ekran.nadji(izbor.getContentPane(), javax.swing.JList.class).get(0);
        // Before any choice the list offers two partners; the entry for 101 shows its open 500.00
        // in brackets.
        assertEquals(2, izvor.getModel().getSize());
        assertEquals("101-Drugi doo ( 500.00 )", izvor.getModel().getElementAt(0));
        // Only the entry at index 1 is moved with ">", and the table built afterwards holds a
        // single row, for partner 100.
        SwingUtilities.invokeAndWait(() -> izvor.setSelectedIndex(1));
        SwingUtilities.invokeAndWait(Ekran.dugme(izbor, ">")::doClick);
        Dijalozi.odgovori("OK");
        SwingUtilities.invokeLater(Ekran.dugme(f, "Pripremi tabelu")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        Ekran.cekaj(() -> f.getGridStavke().getVOListTableModel().getRowCount() == 1);
        assertEquals("Kupac doo", ((ZatvaranjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(0)).getNazivPartnera());
    }

    @Test
    void partnerBezPromenaNaKontu() throws Exception {
        Connection conn = stavke();
        ZatvaranjeObavezaFrame f = ekran();
        int treci;
        try (ResultSet r = conn.createStatement().executeQuery("SELECT partneri_id FROM partneri WHERE partneri_sifra = '102'")) {
            r.next();
            treci = r.getInt(1);
        }
        // Partner 102 has no posting on the account, so odabranEnter must report that. invokeLater
        // leaves this thread free to read the message.
        SwingUtilities.invokeLater(() -> f.odabranEnter(treci));
        assertTrue(Dijalozi.procitaj().contains("Partner nema promena"));
    }

    @Test
    void sviPartneriNaKontuIPartnerBezMesta() throws Exception {
        Connection conn = stavke();
        conn.createStatement().execute("UPDATE partneri SET mesto = NULL WHERE partneri_sifra = '100'");
        // Committed before the frame opens, so its partner list is read with the null mesto.
        conn.commit();
        ZatvaranjeObavezaFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "svi na kontu")::doClick);
        Dijalozi.odgovori("Naziv");
        javax.swing.JDialog izbor = Dijalozi.otvoren();
        javax.swing.JList<?> izvor = Ekran.nadji(izbor.getContentPane(), javax.swing.JList.class).get(0);
        // The partner without a mesto must still be listed, with empty brackets after its name.
        assertTrue(java.util.stream.IntStream.range(0, izvor.getModel().getSize())
                .anyMatch(i -> "Kupac doo []".equals(izvor.getModel().getElementAt(i))));
    }
}
