/*
 * Drives the compensation frame through Swing against the test database. One test seeds a formed
 * compensation, then shows, prints and destroys it. The other builds a new compensation from
 * entered fields and saves it. Both start from KompenzacijaTest.stavke, which leaves invoice R-1
 * open for 100 and D-1 open for 80 for Kupac doo. Frame work runs on the event thread, while the
 * test thread waits on conditions, answers dialogs and checks rows with SQL through the fixture's
 * connection.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
import org.junit.jupiter.api.Test;

class KompenzacijaFrameTest {

    /**
     * Runs a query expected to return a row and answers its first column as an int; it is used
     * both for counts and for looking up a partner id.
     */
    private static int broj(Connection conn, String upit) throws Exception {
        try (ResultSet r = conn.createStatement().executeQuery(upit)) {
            r.next();
            return r.getInt(1);
        }
    }

    private static KompenzacijaZaglavljeVO zaglavlje(KompenzacijaFrame f) {
        return (KompenzacijaZaglavljeVO) f.getZaglavljePanel().getVOModel().getValueObject();
    }

    @Test
    void formiranaKompenzacijaPrikazStampaIBrisanje() throws Exception {
        Connection conn = KompenzacijaTest.stavke();
        try (Statement st = conn.createStatement()) {
            // Seeds compensation number 1 of R-1 (100, account 2040) against D-1 (80, account
            // 4350) for the partner with code 100, one row per subject.
            st.execute("INSERT INTO kompenzacije (subjekti_id, partneri_id, broj, kontol, racl, valutal, iznosl, ostatakl, kontod, racd, valutad, iznosd, ostatakd) "
                    + "SELECT s.subjekti_id, p.partneri_id, 1, '2040', 'R-1', DATE '2026-01-20', 100, 100, '4350', 'D-1', DATE '2026-02-12', 80, 80 "
                    + "FROM subjekti s, partneri p WHERE p.partneri_sifra = '100'");
            conn.commit();
        }
        // Once that row is committed, R-1's remainder is expected to be 20.00, which is 100 less
        // the 80 covered by D-1.
        assertEquals(new java.math.BigDecimal("20.00"), KompenzacijaTest.ostatak(conn, "R-1"));
        // A one-element array lets the lambda run on the event thread hand the frame back to the
        // test thread.
        KompenzacijaFrame[] f = new KompenzacijaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KompenzacijaFrame());
        Dijalozi.prikazi(f[0]);
        // The click goes through invokeLater so the test thread stays free to wait until the
        // header shows number 1 and a partner.
        SwingUtilities.invokeLater(Ekran.dugme(f[0], "Prikaži formirane")::doClick);
        Ekran.cekaj(() -> Integer.valueOf(1).equals(zaglavlje(f[0]).getBroj()) && zaglavlje(f[0]).getPartneriId() != null);
        SwingUtilities.invokeAndWait(Ekran.dugme(f[0], "Prikaži kompenzaciju")::doClick);
        Ekran.cekaj(() -> f[0].getGrid().getVOListTableModel().getRowCount() == 1);

        // The label is looked up with its trailing <br> included.
        SwingUtilities.invokeAndWait(Ekran.dugme(f[0], "Prikaži urađene<br>")::doClick);
        Ekran.cekaj(() -> f[0].getGridPrikazKompenzacije().getVOListTableModel().getRowCount() == 1);
        // The listed amount is 100.00, the left-side amount of the seeded row, not the 80 on the
        // right.
        assertEquals(new java.math.BigDecimal("100.00"), ((org.alrorex.VOObjekti.KompenzacijaPregledGridVO)
                f[0].getGridPrikazKompenzacije().getVOListTableModel().getObjectForRow(0)).getIznosKompenzacije());

        String izvestaj = Dijalozi.stampa(Ekran.dugme(f[0], "Štampaj kompenzaciju"));
        assertTrue(izvestaj.contains("Kompenzacija broj 1") && izvestaj.contains("Partner: Kupac doo"), izvestaj);
        assertTrue(izvestaj.contains("R-1") && izvestaj.contains("D-1"), izvestaj);

        // Destroying asks a question, which is answered Yes next; invokeLater keeps the test
        // thread from waiting on the click while that dialog is open.
        SwingUtilities.invokeLater(Ekran.dugme(f[0], "Uništi celu")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        // An SQL error counts as not yet done, so waiting goes on until the table is empty.
        Ekran.cekaj(() -> {
            try {
                return broj(conn, "SELECT count(*) FROM kompenzacije") == 0;
            } catch (Exception e) {
                return false;
            }
        });
        // With the compensation removed, both remainders return to their seeded values of 100 and
        // 80.
        assertEquals(new java.math.BigDecimal("100.00"), KompenzacijaTest.ostatak(conn, "R-1"));
        assertEquals(new java.math.BigDecimal("80.00"), KompenzacijaTest.ostatak(conn, "D-1"));
    }

    /**
     * Enters a compensation by hand: the header gets the partner with code 100 and unesenBroj runs
     * on the event thread. The form then takes R-1 on 2040 for 100 and D-1 on 4350 for 80, and
     * Save is pressed.
     */
    @Test
    void novaKompenzacijaSaStavkom() throws Exception {
        Connection conn = KompenzacijaTest.stavke();
        KompenzacijaFrame[] f = new KompenzacijaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new KompenzacijaFrame());
        Dijalozi.prikazi(f[0]);
        SwingUtilities.invokeLater(Ekran.dugme(f[0], "Formiraj novu")::doClick);
        Ekran.cekaj(() -> Integer.valueOf(1).equals(zaglavlje(f[0]).getBroj()) && zaglavlje(f[0]).getPartneriId() != null);
        Ekran.upisi(f[0], "partneriId", broj(conn, "SELECT partneri_id FROM partneri WHERE partneri_sifra = '100'"));
        SwingUtilities.invokeAndWait(f[0]::unesenBroj);
        Ekran.upisi(f[0].getFormPanel(), "kontoLevo", "2040");
        Ekran.upisi(f[0].getFormPanel(), "racunLevo", "R-1");
        Ekran.upisi(f[0].getFormPanel(), "iznosLevo", "100");
        Ekran.upisi(f[0].getFormPanel(), "ostatakLevo", "100");
        Ekran.upisi(f[0].getFormPanel(), "kontoDesno", "4350");
        Ekran.upisi(f[0].getFormPanel(), "racunDesno", "D-1");
        Ekran.upisi(f[0].getFormPanel(), "iznosDesno", "80");
        Ekran.upisi(f[0].getFormPanel(), "ostatakDesno", "80");
        Ekran.pritisni(Ekran.nadji(f[0], org.openswing.swing.client.SaveButton.class).get(0));
        // The saved row is matched by number, both invoice numbers and the right amount, and the
        // count is polled until it is 1.
        Ekran.cekaj(() -> {
            try {
                return broj(conn, "SELECT count(*) FROM kompenzacije WHERE broj = 1 AND racl = 'R-1' AND racd = 'D-1' AND iznosd = 80") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // The stored partner must be the one held in the frame's header.
        assertEquals(zaglavlje(f[0]).getPartneriId().intValue(), broj(conn, "SELECT partneri_id FROM kompenzacije"));
        // D-1's remainder falls from 80 to 0.00.
        assertEquals(new java.math.BigDecimal("0.00"), KompenzacijaTest.ostatak(conn, "D-1"));
    }
}
