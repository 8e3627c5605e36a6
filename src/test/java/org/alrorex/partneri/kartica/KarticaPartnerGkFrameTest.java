/*
 * Drives KarticaPartnerGkFrame against the ledger items seeded by
 * ZatvaranjeObavezaFrameTest.stavke(). Each test opens the frame, waits for its konto combo to
 * show 2040 and types partner 100's id into partneriId. It then either reloads the item grid or
 * works through the detail form. The first test closes the partner's items in the database
 * beforehand; the other two save a new or changed item and read knjige_glavna back over the same
 * connection.
 */
package org.alrorex.partneri.kartica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaPartnerGridVO;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaVO;
import org.alrorex.partneri.Dijalozi;
import org.alrorex.partneri.zatvaranje.ZatvaranjeObavezaFrameTest;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.util.java.Consts;
import org.junit.jupiter.api.Test;

class KarticaPartnerGkFrameTest {

    @Test
    void stavkePartneraIUplateKojeSuIhZatvorile() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        int kupac;
        // The cross join with subjekti makes the query call zatvori_stavke_partner for the
        // subject, konto 2040 and this partner. The commit stores that closing before the frame
        // loads the items.
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT p.partneri_id, zatvori_stavke_partner(s.subjekti_id, '2040', p.partneri_id) FROM partneri p, subjekti s WHERE p.partneri_sifra = '100'")) {
            r.next();
            kupac = r.getInt(1);
            conn.commit();
        }
        KarticaPartnerGkFrame[] f = new KarticaPartnerGkFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KarticaPartnerGkFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "2040".equals(f[0].getKontoCombo().getValue()));
        Ekran.upisi(f[0], "partneriId", kupac);
        SwingUtilities.invokeAndWait(Ekran.nadji(f[0], ReloadButton.class).get(0)::doClick);
        // After the closing, row 0 must be R-1 with nothing left to pay.
        Ekran.cekaj(() -> f[0].getGridStavke().getVOListTableModel().getRowCount() == 3);
        KnjigeGlavnaPartnerGridVO r1 = (KnjigeGlavnaPartnerGridVO) f[0].getGridStavke().getVOListTableModel().getObjectForRow(0);
        assertEquals("R-1", r1.getBrojRacuna());
        assertEquals(new BigDecimal("0.00"), r1.getOstatak());
        // Selecting the third row fills the link grid, which must then hold two rows.
        SwingUtilities.invokeAndWait(() -> f[0].getGridStavke().setRowSelectionInterval(2, 2));
        Ekran.cekaj(() -> f[0].getGridVeza().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void novaStavkaKrozFormuUpisujeSeUGlavnuKnjigu() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        int kupac;
        try (ResultSet r = conn.createStatement().executeQuery("SELECT partneri_id FROM partneri WHERE partneri_sifra = '100'")) {
            r.next();
            kupac = r.getInt(1);
        }
        KarticaPartnerGkFrame[] f = new KarticaPartnerGkFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KarticaPartnerGkFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "2040".equals(f[0].getKontoCombo().getValue()));
        Ekran.upisi(f[0], "partneriId", kupac);
        // Only the booking date is typed in insert mode, so the konto 2040 asserted below has to
        // come from the frame's header.
        SwingUtilities.invokeAndWait(() -> f[0].getFormDetaljPanel().setMode(Consts.INSERT));
        Ekran.upisi(f[0].getFormDetaljPanel(), "datumKnjizenja", "01.03.2026");
        // save is queued rather than waited for, and the form falling back to READONLY is what
        // marks it as finished.
        SwingUtilities.invokeLater(f[0].getFormDetaljPanel()::save);
        Ekran.cekaj(() -> f[0].getFormDetaljPanel().getMode() == Consts.READONLY);
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT knjige_glavna_id, konto_id FROM knjige_glavna WHERE partneri_id = " + kupac + " AND datumknjizenja = DATE '2026-03-01'")) {
            assertTrue(r.next());
            // The stored row must be the one the form shows: its generated knjige_glavna_id is now
            // in the form's value object.
            assertEquals(((KnjigeGlavnaVO) f[0].getFormDetaljPanel().getVOModel().getValueObject()).getKnjigeGlavnaId(), r.getInt(1));
            assertEquals("2040", r.getString(2));
        }
    }

    @Test
    void izmenaStavkeKrozFormuUpisujeSeUGlavnuKnjigu() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        int kupac;
        try (ResultSet r = conn.createStatement().executeQuery("SELECT partneri_id FROM partneri WHERE partneri_sifra = '100'")) {
            r.next();
            kupac = r.getInt(1);
        }
        KarticaPartnerGkFrame[] f = new KarticaPartnerGkFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KarticaPartnerGkFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "2040".equals(f[0].getKontoCombo().getValue()));
        Ekran.upisi(f[0], "partneriId", kupac);
        SwingUtilities.invokeAndWait(Ekran.nadji(f[0], ReloadButton.class).get(0)::doClick);
        Ekran.cekaj(() -> f[0].getGridStavke().getVOListTableModel().getRowCount() == 3);
        SwingUtilities.invokeAndWait(() -> f[0].getGridStavke().setRowSelectionInterval(0, 0));
        // Waiting for R-1 to appear in the detail form keeps EDIT mode from being set on an empty
        // or stale form.
        Ekran.cekaj(() -> "R-1".equals(((KnjigeGlavnaVO) f[0].getFormDetaljPanel().getVOModel().getValueObject()).getBrojRacuna()));
        SwingUtilities.invokeAndWait(() -> f[0].getFormDetaljPanel().setMode(Consts.EDIT));
        Ekran.upisi(f[0].getFormDetaljPanel(), "valuta", "25.01.2026");
        SwingUtilities.invokeLater(f[0].getFormDetaljPanel()::save);
        Ekran.cekaj(() -> f[0].getFormDetaljPanel().getMode() == Consts.READONLY);
        try (ResultSet r = conn.createStatement().executeQuery("SELECT valuta, ostatak FROM knjige_glavna WHERE brojracuna = 'R-1'")) {
            assertTrue(r.next());
            assertEquals(java.sql.Date.valueOf("2026-01-25"), r.getDate(1));
            // No closing runs in this test, so R-1 keeps its full remainder of 100.00 and only its
            // valuta changes.
            assertEquals(new BigDecimal("100.00"), r.getBigDecimal(2));
        }
    }
}
