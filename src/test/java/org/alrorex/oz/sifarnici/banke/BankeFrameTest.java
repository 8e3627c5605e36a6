/*
 * Enters a bank through the bank register screen, then edits it, and checks the database after
 * each save. Setup builds the main window on the event thread, clicks the item labelled Banke in
 * the bar's seventh menu and takes the selected tab as the screen. Teardown disposes every open
 * window. jedan answers the first column of the first row, or null when there is none, and commits
 * after reading.
 */
package org.alrorex.oz.sifarnici.banke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.sifarnici.OzBankeGridVO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class BankeFrameTest {

    private Connection conn;
    private GlavniProzor prozor;
    private BankeFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            // Index 6 is the seventh menu, and if that menu has no item labelled Banke, ekran does
            // not get the bank screen.
            JMenu sifarnici = prozor.getJMenuBar().getMenu(6);
            for (int i = 0; i < sifarnici.getItemCount(); i++) {
                JMenuItem stavka = sifarnici.getItem(i);
                if (stavka != null && "Banke".equals(stavka.getText())) {
                    stavka.doClick();
                }
            }
            ekran = (BankeFrame) prozor.getTabovi().getSelectedComponent();
        });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            // The commit means no transaction stays open on this connection between the GUI steps.
            conn.commit();
            return v;
        }
    }

    @Test
    void unosIIzmenaBanke() throws Exception {
        SwingUtilities.invokeAndWait(ekran::reloadData);
        // The test expects the bank table to be empty at the start, and the grid is reloaded on
        // the event thread before counting.
        assertEquals(0, ekran.getGrid().getVOListTableModel().getRowCount());

        // Each press must make pritisni answer null.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        Ekran.upisi(ekran, "naziv", "Komercijalna banka");
        Ekran.upisi(ekran, "tekuci", "205-1234-56");
        Ekran.upisi(ekran, "sifPlaca", "240");
        Ekran.upisi(ekran, "svrha", "Zarada");
        Ekran.upisi(ekran, "uplata", 1);
        Ekran.upisi(ekran, "mesto", "Beograd");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        assertEquals("Komercijalna banka|205-1234-56|240|1|Beograd",
                jedan("SELECT naziv || '|' || tekuci || '|' || sifplaca || '|' || uplata || '|' || mesto FROM oz_banke"));

        SwingUtilities.invokeAndWait(ekran::reloadData);
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        OzBankeGridVO red = (OzBankeGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(0);
        assertEquals("Komercijalna banka", red.getNaziv());
        // The id shown in the grid must equal the one the database assigned.
        assertEquals(jedan("SELECT oz_banke_id FROM oz_banke"), String.valueOf(red.getOzBankeId()));

        SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(0, 0));
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, EditButton.class).get(0)));
        Ekran.upisi(ekran, "pozivBroj1", "97");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        // Editing only pozivBroj1 must leave naziv as it was first entered, which the next line
        // checks.
        assertEquals("97", jedan("SELECT pozivbroj1 FROM oz_banke"));
        assertEquals("Komercijalna banka", jedan("SELECT naziv FROM oz_banke"));
    }
}
