/*
 * GUI tests for the KD compensation entry screen. Setup inserts the stavkeKd items and stores one
 * compensation through the database function kompenzacija_kd_java_upis for the partner and the
 * whole year. Tests load it into the grid by button and by typing its number, print it through
 * Pregled, and destroy it after a confirmation. The destroy test then polls the kompenzacije_kd
 * row count until it is zero.
 */
package org.alrorex.pk.evidencijakd.komp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KompenzacijaFrameTest extends EkranKnjige {

    private KompenzacijaFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        // The compensation as the screen Kompenzacija (KD) writes it.
        jedan("SELECT kompenzacija_kd_java_upis(1, 0, '(" + partner + ")', '01.01.2026', '31.12.2026')");
        ekran = (KompenzacijaFrame) otvori("Kompenzacija - unos (KD)");
    }

    @Test
    void prikazKompenzacije() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži kompenzaciju")::doClick);
        // The only check is the wait for the grid to hold two rows.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void brojBezDecimalaOtvaraKompenzaciju() throws Exception {
        // The number typed whole, then Enter, opens the stored compensation 1.
        SwingUtilities.invokeAndWait(() -> {
            ekran.getBrojUnos().setText("1");
            // The key listeners are called directly with a synthetic Enter release instead of
            // posting the event, so the screen's handler runs inside this invokeAndWait.
            for (java.awt.event.KeyListener l : ekran.getBrojUnos().getKeyListeners()) {
                l.keyReleased(new java.awt.event.KeyEvent(ekran.getBrojUnos(), java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                        java.awt.event.KeyEvent.VK_ENTER, '\n'));
            }
        });
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void stampaKompenzacije() throws Exception {
        String komp = Pregled.stampa(Ekran.dugme(ekran, "Štampaj kompenzaciju"));
        assertTrue(komp.contains("Kompenzacija broj 1 - Alrorex - Kupac doo"), komp);
        // The print must name documents R-1 and D-1 and show both 1500 and 300.
        assertTrue(komp.contains("R-1") && komp.contains("D-1") && komp.contains(IZNOS.format(1500)) && komp.contains(IZNOS.format(300)), komp);
    }

    @Test
    void unistenjeKompenzacije() throws Exception {
        // invokeLater, because the click opens a confirmation that holds until potvrdi answers
        // Yes; potvrdi returns the question's text.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Uništi celu")::doClick);
        assertTrue(potvrdi("Yes").contains("Da li uništavate celu kompenzaciju ?"));
        // The row count is polled because the deletion runs after the confirmation closes, not
        // within this thread's call.
        Ekran.cekaj(() -> "0".equals(uzmi("SELECT count(*) FROM kompenzacije_kd")));
    }

    /**
     * The wait condition is a lambda and cannot throw checked exceptions, so a failed query turns
     * into its exception text, which never equals "0", and the poll goes on.
     */
    private String uzmi(String sql) {
        try {
            return jedan(sql);
        } catch (Exception ex) {
            return ex.toString();
        }
    }
}
