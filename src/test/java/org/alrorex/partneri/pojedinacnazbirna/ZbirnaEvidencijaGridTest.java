/*
 * Checks that the SEF panel's collective-record grid lists only the records of the subject entered
 * on the panel. The test writes three records for two subjects, gives subject 1 a tax API key and
 * commits. It then opens the panel from the main window's menu on the event thread. After entering
 * subject 1 and reloading the grid, it expects two rows, with group 11 first and its amounts
 * unchanged.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.partneri.PregledZbirnaEvidencijaGridVO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZbirnaEvidencijaGridTest {

    private PregledPojedinacnaZbirnaSefPanel ekran;

    @AfterEach
    void zatvori() throws Exception {
        // Disposing every window on the event thread stops frames and dialogs left by one test
        // from being found by the next.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void zbirnaEvidencijaSubjektaUTabeli() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (PreparedStatement st = conn.prepareStatement("insert into efaktura_zbirna_prijava(group_vat_id,company_id,year,"
                + "vat_period,vat_recording_status,send_date,create_utc,subjekti_id,pdv_visa,pdv_niza,iznos_racuna) "
                + "values(?,0,2024,?,'10-Evidentirano','2024-02-10',?,?,?,?,?)")) {
            // Each row holds group_vat_id, vat_period, create_utc, subjekti_id and the three
            // amounts, in parameter order. The third row belongs to subject 999, so it must not
            // reach the grid. The casts below need exactly these boxed types: a Long first and an
            // Integer fourth.
            Object[][] redovi = {{12L, "2-Februar", "2024-03-10", 1, "300.00", "20.00", "2020.00"},
                    {11L, "1-Januar", "2024-02-10", 1, "200.00", "10.00", "1310.00"},
                    {13L, "1-Januar", "2024-02-11", 999, "1.00", "1.00", "1.00"}};
            for (Object[] r : redovi) {
                st.setLong(1, (Long) r[0]);
                st.setString(2, (String) r[1]);
                st.setString(3, (String) r[2]);
                st.setInt(4, (Integer) r[3]);
                st.setBigDecimal(5, new BigDecimal((String) r[4]));
                st.setBigDecimal(6, new BigDecimal((String) r[5]));
                st.setBigDecimal(7, new BigDecimal((String) r[6]));
                st.execute();
            }
        }
        // Panel nudi samo subjekte sa kljucem za SEF.
        try (PreparedStatement st = conn.prepareStatement("update subjekti set api_key_poreska = ? where subjekti_id = ?")) {
            st.setString(1, "kljuc");
            st.setInt(2, 1);
            st.execute();
        }
        // Committed before the window is built, so the panel's queries can see the rows.
        conn.commit();
        SwingUtilities.invokeAndWait(() -> {
            GlavniProzor prozor = new GlavniProzor();
            prozor.setVisible(true);
            JMenu partneri = prozor.getJMenuBar().getMenu(1);
            for (java.awt.Component c : partneri.getMenuComponents()) {
                if ("E-fakture (SEF)".equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                }
            }
            // The menu click leaves the panel as the selected tab, so this cast holds only if the
            // item was found in the second menu.
            ekran = (PregledPojedinacnaZbirnaSefPanel) prozor.getTabovi().getSelectedComponent();
        });
        Ekran.upisi(ekran, "subjektiId", 1);
        SwingUtilities.invokeAndWait(() -> ekran.getGridZbirnaEvidencija().reloadData());
        // Waits for any event-thread work that the reload queued ahead of this empty task.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(2, ekran.getGridZbirnaEvidencija().getVOListTableModel().getRowCount());
        PregledZbirnaEvidencijaGridVO prvi = (PregledZbirnaEvidencijaGridVO) ekran.getGridZbirnaEvidencija()
                .getVOListTableModel().getObjectForRow(0);
        // Group 11 was inserted after group 12, yet it must be row 0, so the grid imposes its own
        // order rather than insert order. Its period and create_utc are the earlier ones.
        assertEquals(11, prvi.getGroupVatId());
        assertEquals("1-Januar", prvi.getVatPeriod());
        assertEquals(2024, prvi.getYear());
        // compareTo ignores scale, so 200.00 matches whatever scale the database returns.
        assertEquals(0, new BigDecimal("200.00").compareTo(prvi.getPdvVisa()));
        assertEquals(0, new BigDecimal("10.00").compareTo(prvi.getPdvNiza()));
        assertEquals(0, new BigDecimal("1310.00").compareTo(prvi.getIznosRacuna()));
    }
}
