/*
 * Tests KasniPartnerFrame, which lists how late payments came, on the items seeded by
 * ZatvaranjeObavezaFrameTest.stavke(). The ekran() helper closes partner 100's items in the
 * database and opens the frame. It waits for konto 2040 in the header and types the partner and a
 * due-date range covering all of 2026. Each test then presses one of the frame's buttons and
 * checks what follows: a grid, cell colours, the text of a date field, or the report text taken
 * from Dijalozi.
 */
package org.alrorex.partneri.kasni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.partneri.KasniPartnerGridVO;
import org.alrorex.VOObjekti.partneri.KasniPartnerZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PartneriPlacanjeGridVO;
import org.alrorex.partneri.Dijalozi;
import org.alrorex.partneri.zatvaranje.ZatvaranjeObavezaFrameTest;
import org.junit.jupiter.api.Test;

class KasniPartnerFrameTest {

    /**
     * The items of the closing test, closed by due date: R-1 (valuta 20.01) paid 100 on 05.02, 16
     * days late; R-2 (valuta 15.02) paid 50 on 05.02, in time.
     */
    private static KasniPartnerFrame ekran() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        int kupac;
        // The cross join calls zatvori_stavke_partner for the subject and partner 100 on konto
        // 2040, and the commit stores the closing before the frame reads it.
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT p.partneri_id, zatvori_stavke_partner(s.subjekti_id, '2040', p.partneri_id) FROM partneri p, subjekti s WHERE p.partneri_sifra = '100'")) {
            r.next();
            kupac = r.getInt(1);
            conn.commit();
        }
        KasniPartnerFrame[] f = new KasniPartnerFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KasniPartnerFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "2040".equals(zaglavlje(f[0]).getKontoId()));
        Ekran.upisi(f[0], "partneriId", kupac);
        Ekran.upisi(f[0], "prvaValuta", "01.01.2026");
        Ekran.upisi(f[0], "drugaValuta", "31.12.2026");
        return f[0];
    }

    private static KasniPartnerZaglavljeVO zaglavlje(KasniPartnerFrame f) {
        return (KasniPartnerZaglavljeVO) f.getFormZaglavljePanel().getVOModel().getValueObject();
    }

    @Test
    void zbirnoKasnjenjePoPartnerima() throws Exception {
        KasniPartnerFrame f = ekran();
        // Queued with invokeLater, so this thread goes on to wait for the grid. In the single row,
        // 150.00 is the two payments of 100 + 50, and the 16 days come from R-1, since R-2 was
        // paid in time.
        SwingUtilities.invokeLater(Ekran.dugme(f, "Zbirno kašnjenje")::doClick);
        Ekran.cekaj(() -> f.getGridPartneriKasne().getVOListTableModel().getRowCount() == 1);
        PartneriPlacanjeGridVO vo = (PartneriPlacanjeGridVO) f.getGridPartneriKasne().getVOListTableModel().getObjectForRow(0);
        assertEquals("Kupac doo", vo.getNaziv());
        assertEquals(new BigDecimal("150.00"), vo.getIznosUplate());
        assertEquals(2, vo.getBrojUplata());
        assertEquals(16, vo.getDanaKasnjenja());
    }

    @Test
    void kasnjenjeZaPartneraIZatvaranjeRacuna() throws Exception {
        KasniPartnerFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "Kašnjenje za")::doClick);
        Ekran.cekaj(() -> f.getGrid().getVOListTableModel().getRowCount() == 2);
        KasniPartnerGridVO prvi = (KasniPartnerGridVO) f.getGrid().getVOListTableModel().getObjectForRow(0);
        assertEquals("R-1", prvi.getBrojracuna());
        assertEquals(16, prvi.getKasni());
        SwingUtilities.invokeLater(Ekran.dugme(f, "zatvarani računi")::doClick);
        Ekran.cekaj(() -> f.getGridRacunUplate().getVOListTableModel().getRowCount() == 2);
        KasniPartnerGridVO drugi = (KasniPartnerGridVO) f.getGridRacunUplate().getVOListTableModel().getObjectForRow(1);
        assertEquals("R-2", drugi.getBrojracuna());
        assertEquals(new BigDecimal("50.00"), drugi.getIznosUplate());
    }

    @Test
    void neplaceniRacunINezatvorenaUplataSuCrveni() throws Exception {
        KasniPartnerFrame f = ekran();
        // Adds an open invoice R-4 of 40, due 10.03, and a payment of 30 with no invoice number.
        // Because ostatak = duguje + potrazuje, both stay wholly unclosed, at 40 and 30. The
        // commit lets the next load see them.
        org.alrorex.api.Konekcija.uzmiKonekciju().createStatement().execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, valuta, brojracuna, opisknjizenja, duguje, potrazuje, ostatak) "
                + "SELECT s.subjekti_id, '2040', p.partneri_id, d.dk, d.val, d.br, d.opis, d.dug, d.pot, d.dug + d.pot FROM subjekti s, partneri p, (VALUES "
                + "(DATE '2026-03-01', DATE '2026-03-10', 'R-4', 'Racun', 40, 0), (DATE '2026-03-05', NULL, NULL, 'Uplata', 0, 30)) "
                + "AS d (dk, val, br, opis, dug, pot) WHERE p.partneri_sifra = '100'");
        org.alrorex.api.Konekcija.uzmiKonekciju().commit();
        SwingUtilities.invokeLater(Ekran.dugme(f, "Kašnjenje za")::doClick);
        Ekran.cekaj(() -> f.getGrid().getVOListTableModel().getRowCount() == 3);
        // Of the three rows (R-1, R-2, R-4), only R-4 has no payment and must be the red one in
        // the payment-amount column.
        java.awt.Color[] boje = boje(f.getGrid(), "iznosUplate", 3);
        assertEquals("R-4", ((KasniPartnerGridVO) f.getGrid().getVOListTableModel().getObjectForRow(2)).getBrojracuna());
        assertEquals(new java.awt.Color(255, 100, 100), boje[2]);
        assertTrue(!boje[0].equals(boje[2]) && !boje[1].equals(boje[2]));
        // Button 4: the closed payment of 150 with its two invoices, then the unclosed one of 30.
        org.openswing.swing.client.GridControl uplate = Ekran.nadji((java.awt.Container) f.getTabbed().getComponentAt(3), org.openswing.swing.client.GridControl.class).get(0);
        SwingUtilities.invokeLater(Ekran.dugme(f, "zatvarane uplate")::doClick);
        Ekran.cekaj(() -> uplate.getVOListTableModel().getRowCount() == 3);
        boje = boje(uplate, "iznosRacuna", 3);
        // The unclosed payment of 30 comes last, with all of it left over, and its invoice-amount
        // cell is red.
        assertEquals(new BigDecimal("30.00"), ((KasniPartnerGridVO) uplate.getVOListTableModel().getObjectForRow(2)).getOstalo());
        assertEquals(new java.awt.Color(255, 100, 100), boje[2]);
        assertTrue(!boje[0].equals(boje[2]) && !boje[1].equals(boje[2]));
    }

    /** The background that the grid's controller gives the column's cells, rows not selected. */
    private static java.awt.Color[] boje(org.openswing.swing.client.GridControl g, String kolona, int redova) throws Exception {
        java.awt.Color[] boje = new java.awt.Color[redova];
        SwingUtilities.invokeAndWait(() -> {
            org.openswing.swing.table.client.Grid t = g.getTable();
            // Selection is cleared so prepareRenderer gives the controller's own background rather
            // than the selection colour.
            t.clearSelection();
            // The column index is found by attribute name; an unknown name makes orElseThrow throw
            // NoSuchElementException.
            int k = java.util.stream.IntStream.range(0, t.getColumnCount()).filter(c -> kolona.equals(t.getGridColumn(c).getColumnName())).findFirst().orElseThrow();
            for (int r = 0; r < redova; r++) {
                // prepareRenderer applies the cell's renderer, so the returned component's
                // background is the colour that would be painted.
                boje[r] = t.prepareRenderer(t.getCellRenderer(r, k), r, k).getBackground();
            }
        });
        return boje;
    }

    @Test
    void prvaCifraPocetneValuteSeUpisujeJednomNaPocetak() throws Exception {
        KasniPartnerFrame f = ekran();
        org.openswing.swing.client.DateControl valuta = Ekran.nadji(f, org.openswing.swing.client.DateControl.class).stream()
                .filter(d -> "prvaValuta".equals(d.getAttributeName())).findFirst().orElseThrow();
        // Focus is requested on the event thread and then awaited, because the robot's key events
        // go to whichever component owns the focus.
        SwingUtilities.invokeAndWait(valuta::requestFocusInWindow);
        Ekran.cekaj(valuta::isFocusOwner);
        String pre = valuta.getText();
        java.awt.Robot robot = new java.awt.Robot();
        robot.keyPress(java.awt.event.KeyEvent.VK_1);
        robot.keyRelease(java.awt.event.KeyEvent.VK_1);
        // waitForIdle lets the key events be delivered; the empty invokeAndWait then runs after
        // any event-thread work they queued.
        robot.waitForIdle();
        SwingUtilities.invokeAndWait(() -> { });
        // The digit must appear exactly once, in front of the date that ekran() typed.
        assertEquals("1" + pre, valuta.getText());
    }

    @Test
    void stampaKasnjenjaPoReferentima() throws Exception {
        KasniPartnerFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "za sve<br>")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Plaćanja po referentu") && izvestaj.contains("Valuta od: 01.01.2026"), izvestaj);
        // (?s) lets .* span line breaks, and [.,] accepts either decimal separator; 150 is the
        // partner's total paid.
        assertTrue(izvestaj.matches("(?s).*150[.,]00.*"), izvestaj);
    }

    @Test
    void stampaKasnjenjaPoPartnerima() throws Exception {
        KasniPartnerFrame f = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(f, "referenta svi partneri")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Plaćanja po partnerima") && izvestaj.contains("Kupac doo"), izvestaj);
    }
}
