/*
 * Tests the PK-1 book screen, opened from the main window's menu the way a user would. Rows are
 * entered through the insert and save buttons on the screen's button panel. Each is then checked
 * in knjige_pk1 and in the grid, and the book and monthly recap reports are checked for two
 * months. A row with no date must not be saved, and the start-date field takes a typed first digit
 * once. Unlike the EkranKnjige tests, the class keeps its own connection and query helper, and
 * closes every window after each test.
 */
package org.alrorex.pk.pk1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.knjigepk1.KnjigaPk1GridVO;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;

class KnjigaPk1Test {

    private Connection conn;
    private GlavniProzor prozor;
    private KnjigaPk1 ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        // The screen is opened by clicking the "Knjiga PK-1" menu item and then taken as the
        // selected tab of the main window.
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            for (int m = 0; m < prozor.getJMenuBar().getMenuCount(); m++) {
                JMenu meni = prozor.getJMenuBar().getMenu(m);
                for (int i = 0; i < meni.getItemCount(); i++) {
                    JMenuItem stavka = meni.getItem(i);
                    // JMenu.getItem returns null for entries that are not menu items, such as
                    // separators, so those are skipped.
                    if (stavka != null && "Knjiga PK-1".equals(stavka.getText())) {
                        stavka.doClick();
                    }
                }
            }
            ekran = (KnjigaPk1) prozor.getTabovi().getSelectedComponent();
        });
        // An empty task run and awaited on the event thread lets work queued by the menu click
        // finish before a test starts.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Every window is disposed, dialogs included, so no frame or dialog carries over into
            // the next test.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Returns the first column of the first row as a string, or null when the query returns no
     * rows.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            // The transaction the read ran in is ended, so the next query starts a new one.
            conn.commit();
            return v;
        }
    }

    @Test
    void unosPrihodaIRashodaPrikazanUKnjizi() throws Exception {
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertEquals(0, ekran.getGrid().getVOListTableModel().getRowCount());

        // pritisni gives null when pressing the button brings up no message; the no-date test
        // below expects a message instead.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        Ekran.upisi(ekran, "broj", "F-7");
        Ekran.upisi(ekran, "opis", "Prodaja robe");
        // kol4a is checked below as income (kol_4a) and kol12 as expense (kol_12).
        Ekran.upisi(ekran, "kol4a", "1000");
        Ekran.upisi(ekran, "kol12", "400");
        Ekran.upisi(ekran, "kol14", "50");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0)));

        // The row is saved with 0 in both nalog_pk1_id and dokumenta_id.
        assertEquals("Prodaja robe|1000.00|400.00|0|0", jedan("SELECT opis || '|' || kol_4a || '|' || kol_12 || '|' "
                + "|| nalog_pk1_id || '|' || dokumenta_id FROM knjige_pk1 WHERE broj = 'F-7'"));
        assertEquals("Prihod od prodaje robe",
                jedan("SELECT vrsta_pk1.naziv FROM knjige_pk1 JOIN vrsta_pk1 USING (vrsta_pk1_id) WHERE broj = 'F-7'"));

        // The reload button outside the button panel belongs to the grid. It is pressed so the new
        // row is listed.
        ReloadButton osvezi = Ekran.nadji(ekran, ReloadButton.class).stream()
                .filter(b -> !SwingUtilities.isDescendingFrom(b, ekran.getJPanelDugmad())).findFirst().orElseThrow();
        assertNull(Ekran.pritisni(osvezi));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        KnjigaPk1GridVO red = (KnjigaPk1GridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(0);
        assertEquals("F-7", red.getBroj());
        // compareTo ignores scale, so 1000 equals 1000.00 here; BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("1000").compareTo(red.getPrihodi()));
        assertEquals(0, new BigDecimal("400").compareTo(red.getRashodi()));
    }

    /**
     * Enters one row through insert and save, with the description "Promet " plus the number, and
     * fails if either press brings up a message.
     */
    private void unesi(String datum, String broj, String prihod, String rashod) throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        Ekran.upisi(ekran, "datum", datum);
        Ekran.upisi(ekran, "broj", broj);
        Ekran.upisi(ekran, "opis", "Promet " + broj);
        Ekran.upisi(ekran, "kol4a", prihod);
        Ekran.upisi(ekran, "kol12", rashod);
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0)));
    }

    @Test
    void knjigaIRekapitulacijaZaDvaMesecaSaZbirovima() throws Exception {
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        unesi("15.03.2026", "M-1", "1000", "400");
        unesi("10.04.2026", "A-1", "250.50", "100");
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        KnjigaPk1GridVO zbir = (KnjigaPk1GridVO) ekran.getGrid().getBottomTable().getVOListTableModel().getObjectForRow(0);
        assertEquals(0, new BigDecimal("1250.50").compareTo(zbir.getPrihodi()));
        // Sums in the grid's bottom table: income 1000 + 250.50 = 1250.50 and expense 400 + 100 =
        // 500.
        assertEquals(0, new BigDecimal("500").compareTo(zbir.getRashodi()));

        // The same pattern formats the expected amounts, with the default locale's grouping and
        // decimal signs.
        java.text.DecimalFormat f = new java.text.DecimalFormat("#,##0.00");
        String knjiga = Pregled.stampa(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga PK-1 - Alrorex za period 01.01.2026 - 31.12.2026"), knjiga);
        assertTrue(knjiga.contains("Promet M-1") && knjiga.contains("Promet A-1"), knjiga);
        assertTrue(knjiga.contains(f.format(1250.50)) && knjiga.contains(f.format(500)), knjiga);
        String rekap = Pregled.stampa(Ekran.dugme(ekran, "Štampa cenovnika"));
        // In the recap each month label is followed on the next line by that month's income, such
        // as 03.2026 with 1000 and 04.2026 with 250.50.
        assertTrue(rekap.contains("03.2026\n" + f.format(1000)) && rekap.contains("04.2026\n" + f.format(250.50)), rekap);
        assertTrue(rekap.contains(f.format(1250.50)), rekap);
    }

    @Test
    void bezDatumaNemaUpisa() throws Exception {
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        Ekran.upisi(ekran, "datum", "");
        Ekran.upisi(ekran, "broj", "B-1");
        Ekran.upisi(ekran, "kol4a", "10");
        String poruka = Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0));
        assertNotNull(poruka);
        // The save gives a message and the table stays empty; the message is also shown as the
        // assertion text.
        assertEquals("0", jedan("SELECT count(*) FROM knjige_pk1"), poruka);
        System.out.println("PORUKA PK1: " + poruka);
    }

    @Test
    void prvaCifraPocetnogDatumaSeUpisujeJednomNaPocetak() throws Exception {
        // The same first-digit check as on the other screens, here for the field bound to
        // pocetniDatum.
        org.openswing.swing.client.DateControl datum = Ekran.nadji(ekran, org.openswing.swing.client.DateControl.class).stream()
                .filter(d -> "pocetniDatum".equals(d.getAttributeName())).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(datum::requestFocusInWindow);
        Ekran.cekaj(datum::isFocusOwner);
        String pre = datum.getText();
        java.awt.Robot robot = new java.awt.Robot();
        robot.keyPress(java.awt.event.KeyEvent.VK_1);
        robot.keyRelease(java.awt.event.KeyEvent.VK_1);
        robot.waitForIdle();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("1" + pre, datum.getText());
    }
}
