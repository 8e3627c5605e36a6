/*
 * Checks the payments-by-referent screen on the items from the closing test. A shared setup gives
 * the 'R-' invoices to one referent, closes partner '100' on account 2040, opens the frame and
 * types a 2026 date range. One test fills the referent grid on the first tab and then the partner
 * grid on the second. The other two press print buttons, answer yes and search the report text.
 * The grids fill while the test keeps running, so each check first polls the row count through
 * Ekran.cekaj.
 */
package org.alrorex.partneri.referenti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.partneri.PartneriPlacanjeGridVO;
import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeGridVO;
import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeZaglavljeVO;
import org.alrorex.partneri.Dijalozi;
import org.alrorex.partneri.zatvaranje.ZatvaranjeObavezaFrameTest;
import org.openswing.swing.client.GridControl;
import org.junit.jupiter.api.Test;

class RefPlacanjeFrameTest {

    /** The closing test's items, closed by due date, with the invoices of the first referent. */
    private static RefPlacanjeFrame ekran() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        try (Statement st = conn.createStatement()) {
            // All 'R-' invoices go to the referent with the lowest id, so the referent grid is
            // expected to hold exactly one row.
            st.execute("UPDATE knjige_glavna SET referenti_id = (SELECT min(referenti_id) FROM referenti) WHERE brojracuna LIKE 'R-%'");
            // The FROM joins the one partner with every subject row, so zatvori_stavke_partner
            // runs once per subject on account 2040.
            st.execute("SELECT zatvori_stavke_partner(s.subjekti_id, '2040', p.partneri_id) FROM partneri p, subjekti s WHERE p.partneri_sifra = '100'");
            conn.commit();
        }
        // A one-element array, because the lambda run on the event thread cannot assign a local
        // variable.
        RefPlacanjeFrame[] f = new RefPlacanjeFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new RefPlacanjeFrame());
        Dijalozi.prikazi(f[0]);
        // The dates are typed only after the header's value object shows account 2040, the account
        // the items were just closed on.
        Ekran.cekaj(() -> "2040".equals(((ReferentiPlacanjeZaglavljeVO) f[0].getFormZaglavljePanel().getVOModel().getValueObject()).getKontoId()));
        Ekran.upisi(f[0], "prvaValuta", "01.01.2026");
        Ekran.upisi(f[0], "drugaValuta", "31.12.2026");
        return f[0];
    }

    /**
     * Takes the first GridControl inside the component at the given tab index of the frame's first
     * tabbed pane.
     */
    private static GridControl tabela(RefPlacanjeFrame f, int tab) {
        return Ekran.nadji((java.awt.Container) Ekran.nadji(f, JTabbedPane.class).get(0).getComponentAt(tab), GridControl.class).get(0);
    }

    @Test
    void placanjaPoReferentimaIPartnerima() throws Exception {
        RefPlacanjeFrame f = ekran();
        // The click is queued without waiting, and the test thread then polls the first tab's grid
        // until its single row appears.
        SwingUtilities.invokeLater(Ekran.dugme(f, "Prikaži referenti")::doClick);
        Ekran.cekaj(() -> tabela(f, 0).getVOListTableModel().getRowCount() == 1);
        ReferentiPlacanjeGridVO ref = (ReferentiPlacanjeGridVO) tabela(f, 0).getVOListTableModel().getObjectForRow(0);
        assertEquals(new BigDecimal("150.00"), ref.getIznosUplate());
        assertEquals(2, ref.getBrojUplata());
        assertEquals(16, ref.getDanaKasnjenja());
        SwingUtilities.invokeLater(Ekran.dugme(f, "Prikaži partnere")::doClick);
        Ekran.cekaj(() -> tabela(f, 1).getVOListTableModel().getRowCount() == 1);
        PartneriPlacanjeGridVO p = (PartneriPlacanjeGridVO) tabela(f, 1).getVOListTableModel().getObjectForRow(0);
        assertEquals("Kupac doo", p.getNaziv());
        assertEquals(new BigDecimal("8.00"), p.getProsekKasnjenja());
    }

    @Test
    void stampaPlacanjaPoReferentima() throws Exception {
        RefPlacanjeFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "za sve<br>")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Plaćanja po referentu") && izvestaj.contains("Konto: 2040"), izvestaj);
        // The pattern accepts either a dot or a comma as the decimal separator, and (?s) lets the
        // dots match across the report's line breaks.
        assertTrue(izvestaj.matches("(?s).*150[.,]00.*"), izvestaj);
    }

    @Test
    void stampaPlacanjaPartneraReferenta() throws Exception {
        RefPlacanjeFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "referenta svi partneri")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Plaćanja po partnerima") && izvestaj.contains("Kupac doo"), izvestaj);
    }
}
