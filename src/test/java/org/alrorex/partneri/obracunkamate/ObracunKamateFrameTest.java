/*
 * Tests the interest calculation window. A header for partner 100 is entered and saved. Items are
 * then calculated from open items or from the partner card, printed, listed among finished
 * calculations and given a description; the partner's open items are also shown. Each test starts
 * with stavke(), which loads an account, a partner, a rate table with two rates and one open bill
 * R-1. It then calls dokument() with a calculation kind, and the asserted amounts check the
 * interest arithmetic.
 */
package org.alrorex.partneri.obracunkamate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.kamata.KamDokPregledGridVO;
import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.partneri.Dijalozi;
import org.junit.jupiter.api.Test;

class ObracunKamateFrameTest {

    /** Racun R-1 (100, valuta 20.01.26) je otvoren; tabela 1 ima 36,5% od 2025. i 73% od 01.03.26. */
    private static Connection stavke() throws Exception {
        // Because the rate changes on 01.03.26, a calculation from the due date 20.01.26 to
        // 11.03.26 splits into 40 days at 36.5% and 10 days at 73%.
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2040', 'Kupci', 1)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd')");
            st.execute("INSERT INTO kam_tabele (sifra_tabele, naziv_tabele) VALUES (1, 'Zakonska kamata')");
            st.execute("INSERT INTO kam_stope (sifra_tabele, datum_od, stopa) VALUES (1, DATE '2025-01-01', 36.5), (1, DATE '2026-03-01', 73)");
            // The cross join gives one bill row for every subject paired with every partner.
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, valuta, brojracuna, duguje, ostatak) "
                    + "SELECT s.subjekti_id, '2040', p.partneri_id, DATE '2026-01-10', DATE '2026-01-20', 'R-1', 100, 100 FROM subjekti s, partneri p");
            conn.commit();
        }
        return conn;
    }

    /** Enters the calculation's header for partner 100 on 11.03.26 with rate table 1 and the kind, and saves it. */
    private static ObracunKamateFrame dokument(int vrsta) throws Exception {
        // Arrays of one let the lambdas run on the event thread hand the frame and the value
        // object back to the test thread.
        ObracunKamateFrame[] f = new ObracunKamateFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new ObracunKamateFrame());
        Dijalozi.prikazi(f[0]);
        KamDokVO[] vo = new KamDokVO[1];
        // Typing starts only once the form holds a value object with a calculation number, that
        // is, once the new header is ready.
        Ekran.cekaj(() -> (vo[0] = (KamDokVO) f[0].getFormDokumentPanel().getVOModel().getValueObject()) != null
                && vo[0].getBrojObracuna() != null);
        Ekran.upisi(f[0], "sifraPartner", "100");
        Ekran.upisi(f[0], "datum", "11.03.2026");
        Ekran.upisi(f[0], "vrsta", vrsta);
        Ekran.upisi(f[0], "sifraTabele", 1);
        Ekran.upisi(f[0], "tarifeId", 3);
        Ekran.pritisni(f[0].getSaveDokument());
        // A KamDokId on the value object means the save went through and the header has its
        // database key.
        Ekran.cekaj(() -> ((KamDokVO) f[0].getFormDokumentPanel().getVOModel().getValueObject()).getKamDokId() != null);
        return f[0];
    }

    @Test
    void obracunIzOtvorenihStavkiIStampa() throws Exception {
        Connection conn = stavke();
        ObracunKamateFrame f = dokument(0);
        // invokeLater because the click opens modal dialogs. invokeAndWait would block the test
        // thread until they close, yet this thread is the one that answers them.
        SwingUtilities.invokeLater(Ekran.dugme(f, "iz otvorenih stavki")::doClick);
        Dijalozi.odgovori("Potvrdi");
        Dijalozi.odgovori(Dijalozi.OK);
        Ekran.cekaj(() -> f.getGrid().getVOListTableModel().getRowCount() == 1);
        try (ResultSet r = conn.createStatement().executeQuery("SELECT broj_racuna, prva_valuta, druga_valuta, iznosracuna, iznos FROM kam_tran")) {
            assertTrue(r.next());
            assertEquals("R-1", r.getString(1));
            // Column 3, druga_valuta, must equal the calculation date 11.03.2026 typed into the
            // header.
            assertEquals(java.sql.Date.valueOf("2026-03-11"), r.getDate(3));
            // konformno: 100 * (1,365^(40/365) * 1,73^(10/365) - 1)
            assertEquals(new BigDecimal("5.03"), r.getBigDecimal(5));
        }
        SwingUtilities.invokeLater(Ekran.dugme(f, "Štampaj obračun")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Partner: Kupac doo") && izvestaj.contains("Zakonska kamata") && izvestaj.contains("R-1"), izvestaj);
        // The regex accepts 5.03 or 5,03, whichever decimal mark the report uses; (?s) lets .* run
        // across line breaks.
        assertTrue(izvestaj.matches("(?s).*5[.,]03.*"), izvestaj);

        SwingUtilities.invokeLater(Ekran.dugme(f, "Prikaži urađene")::doClick);
        // The wait ends once the one saved calculation is listed in the finished-calculations
        // grid.
        Ekran.cekaj(() -> f.getGridUradjene().getVOListTableModel().getRowCount() == 1);
        KamDokPregledGridVO uradjen = (KamDokPregledGridVO) f.getGridUradjene().getVOListTableModel().getObjectForRow(0);
        assertEquals("Kupac doo", uradjen.getNazivPartnera());
        assertEquals(new BigDecimal("5.03"), uradjen.getIznosObracuna());
    }

    @Test
    void opisObracuna() throws Exception {
        Connection conn = stavke();
        ObracunKamateFrame f = dokument(2);
        // The description form is put into INSERT mode before the value is set. save() then stores
        // opis as a kam_dok_opis row, which the join on kam_dok_id ties to the calculation.
        SwingUtilities.invokeAndWait(() -> f.getFormOpis().setMode(org.openswing.swing.util.java.Consts.INSERT));
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(f.getFormOpis(), org.openswing.swing.client.InputControl.class).stream()
                .filter(c -> "opis".equals(c.getAttributeName())).findFirst().orElseThrow().setValue("Opomena pred utuzenje"));
        SwingUtilities.invokeAndWait(() -> f.getFormOpis().save());
        try (ResultSet r = conn.createStatement().executeQuery("SELECT o.opis FROM kam_dok_opis o JOIN kam_dok d ON d.kam_dok_id = o.kam_dok_id")) {
            assertTrue(r.next());
            assertEquals("Opomena pred utuzenje", r.getString(1));
        }
    }

    @Test
    void obracunIzKarticeDeliPlacenIOtvoren() throws Exception {
        Connection conn = stavke();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, opisknjizenja, potrazuje, ostatak) "
                    + "SELECT s.subjekti_id, '2040', p.partneri_id, DATE '2026-02-09', 'Uplata', 40, 40 FROM subjekti s, partneri p");
            // After matching, the card holds 40 paid on 09.02 against R-1 and 60 of it still open,
            // which gives the two calculation rows expected below.
            st.execute("SELECT zatvori_stavke_partner(s.subjekti_id, '2040', p.partneri_id) FROM subjekti s, partneri p");
            conn.commit();
        }
        // With kind 2 the asserted amounts follow simple interest, for example 40 × 36.5% × 20/365
        // = 0.80.
        ObracunKamateFrame f = dokument(2);
        SwingUtilities.invokeLater(Ekran.dugme(f, "iz kartice partnera")::doClick);
        Dijalozi.odgovori("Potvrdi");
        Dijalozi.odgovori(Dijalozi.OK);
        Ekran.cekaj(() -> f.getGrid().getVOListTableModel().getRowCount() == 2);
        try (ResultSet r = conn.createStatement().executeQuery("SELECT druga_valuta, iznosracuna, iznos FROM kam_tran ORDER BY kam_tran_id")) {
            // placenih 40 od 20.01 do 09.02 (20 dana po 36,5%), pa otvorenih 60 do 11.03
            assertTrue(r.next());
            assertEquals(java.sql.Date.valueOf("2026-02-09"), r.getDate(1));
            assertEquals(new BigDecimal("0.80"), r.getBigDecimal(3));
            assertTrue(r.next());
            assertEquals(new BigDecimal("60.00"), r.getBigDecimal(2));
            // 60 × 36.5% × 40/365 = 2.40 up to 01.03, plus 60 × 73% × 10/365 = 1.20 up to 11.03,
            // gives 3.60.
            assertEquals(new BigDecimal("3.60"), r.getBigDecimal(3));
        }
    }

    @Test
    void otvoreneStavkePartneraDoDatumaObracuna() throws Exception {
        stavke();
        ObracunKamateFrame f = dokument(2);
        SwingUtilities.invokeLater(Ekran.dugme(f, "Prikaži otvorene")::doClick);
        // The open-items grid sits on tab 3 of the window's tab pane, and the first GridControl
        // found there is used.
        org.openswing.swing.client.GridControl otvorene = Ekran.nadji((java.awt.Container) f.getJTabbedPane().getComponentAt(3),
                org.openswing.swing.client.GridControl.class).get(0);
        Ekran.cekaj(() -> otvorene.getVOListTableModel().getRowCount() == 1);
        assertEquals("R-1", ((org.alrorex.VOObjekti.OtvoreneStavkeGridVO) otvorene.getVOListTableModel().getObjectForRow(0)).getBrojRacuna());
    }
}
