/*
 * Opens the main window, reaches the cooperants screen through its Šifarnici menu and tests
 * insert, edit, delete and the maticniBrojKooperanta check, reading the kooperanti table over a
 * separate JDBC connection. Setup and teardown run on the Swing thread; teardown disposes every
 * window so a dialog left by a failed test does not carry into the next one.
 */
package org.alrorex.usur.kooperanti;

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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KooperantiFrameTest {

    private Connection conn;
    private GlavniProzor prozor;
    private KooperantiFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        // The window is built and the menu item clicked inside invokeAndWait, so the selected tab
        // is read only after the menu action has run.
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            // Index 6 is checked by its text, so a reordered menu fails here instead of opening
            // the wrong screen.
            JMenu sifarnici = prozor.getJMenuBar().getMenu(6);
            assertEquals("Šifarnici", sifarnici.getText());
            for (java.awt.Component k : sifarnici.getMenuComponents()) {
                if ("Kooperanti".equals(((JMenuItem) k).getText())) {
                    ((JMenuItem) k).doClick();
                }
            }
            ekran = (KooperantiFrame) prozor.getTabovi().getSelectedComponent();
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

    /**
     * First column of the first row, or null; the commit ends the read transaction so each call
     * starts a new one.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    @Test
    void unosKooperanta() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        Ekran.upisi(ekran, "nazivKooperanta", "Petar Petrović");
        Ekran.upisi(ekran, "adresaKooperanta", "Glavna 1");
        Ekran.upisi(ekran, "mestoKooperanta", "Bečej");
        Ekran.upisi(ekran, "maticniBrojKooperanta", "0101970800011");
        Ekran.upisi(ekran, "brojGazdinstva", "123456789012");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));

        assertEquals("1", jedan("SELECT kooperanti_id FROM kooperanti WHERE maticnibroj = '0101970800011'"));
        assertEquals("Petar Petrović|Bečej|123456789012",
                jedan("SELECT naziv || '|' || mesto || '|' || broj_gazdinstva FROM kooperanti"));
        SwingUtilities.invokeAndWait(() -> ekran.getGrid().reloadData());
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
    }

    @Test
    void izmenaIBrisanjeKooperanta() throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO kooperanti (kooperanti_id, naziv, mesto, maticnibroj) VALUES (1, 'Petar Petrović', 'Bečej', '0101970800011')");
            conn.commit();
        }
        SwingUtilities.invokeAndWait(() -> {
            // The seeded row was inserted over the test connection, so the grid is reloaded and
            // its first row selected before Edit acts on it.
            ekran.getGrid().reloadData();
            ekran.getGrid().setRowSelectionInterval(0, 0);
        });
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, org.openswing.swing.client.EditButton.class).get(0)));
        Ekran.upisi(ekran, "mestoKooperanta", "Novi Bečej");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        assertEquals("Novi Bečej", jedan("SELECT mesto FROM kooperanti WHERE kooperanti_id = 1"));

        SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(0, 0));
        // invokeLater rather than invokeAndWait: the click opens a modal confirmation, and waiting
        // for the click to finish would block until that dialog closed.
        SwingUtilities.invokeLater(Ekran.nadji(ekran, org.openswing.swing.client.DeleteButton.class).get(0)::doClick);
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing()));
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) {
                javax.swing.JOptionPane pitanje = Ekran.nadji(w, javax.swing.JOptionPane.class).get(0);
                // The option pane clears its value when its dialog's shown event comes, so the
                // answer waits past it; set earlier it would be lost.
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> pitanje.setValue(javax.swing.JOptionPane.YES_OPTION));
            }
        }
        // The delete runs after the answer is taken, so the count is polled; a failing query
        // counts as not yet deleted.
        Ekran.cekaj(() -> {
            try {
                return "0".equals(jedan("SELECT count(*) FROM kooperanti"));
            } catch (Exception ex) {
                return false;
            }
        });
    }

    @Test
    void maticniBrojKojiPostojiJavljaGresku() throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO kooperanti (kooperanti_id, naziv, maticnibroj) VALUES (1, 'Petar Petrović', '0101970800011')");
            conn.commit();
        }
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        // A button that is never shown carries the typing, so Ekran.pritisni can click it and
        // return the message the field's check raises, as Sifarnik.sifra does.
        javax.swing.JButton enter = new javax.swing.JButton();
        enter.addActionListener(e -> {
            javax.swing.JTextField polje = (javax.swing.JTextField) Ekran.nadji(ekran, org.openswing.swing.client.InputControl.class)
                    .stream().filter(c -> "maticniBrojKooperanta".equals(c.getAttributeName())).findFirst().orElseThrow();
            polje.setText("0101970800011");
            polje.postActionEvent();
        });
        // The number already belongs to the seeded row, so the check must answer with this
        // message.
        assertEquals("Kooperant je unet\n", Ekran.pritisni(enter));
    }
}
