/*
 * Tests the hectolitre-weight class code list: entering a class, refusing a code that already
 * exists, and deleting the only class. Before each test the screen is opened through Prijemnice,
 * and after each test it is closed. The connection from TestBaza.prijavljen is kept so redovi can
 * read usur_hltezina back after the screen has saved. The starting data has one class, code 1,
 * named "Bez umanjenja".
 */
package org.alrorex.usur.hltezina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Sifarnik;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;

class HlTezinaPanelTest {

    private java.sql.Connection conn;
    private HlTezinaPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        ekran = (HlTezinaPanel) Prijemnice.otvori("Hektolitarska težina");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Returns each row as "id|vrsta|procenat", ordered by id. The commit after reading ends the
     * read transaction on this connection before the next check.
     */
    private List<String> redovi() throws Exception {
        List<String> r = new java.util.ArrayList<>();
        try (java.sql.Statement st = conn.createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT usur_hltezina_id || '|' || vrsta || '|' || procenat FROM usur_hltezina ORDER BY 1")) {
            while (rs.next()) {
                r.add(rs.getString(1));
            }
            conn.commit();
        }
        return r;
    }

    @Test
    void unosKlase() throws Exception {
        // Sifarnik.unesi fills the name and percentage fields and saves, returning null when the
        // save goes through.
        assertNull(Sifarnik.unesi(ekran, "vrstaUsurHlTezina", "Hl 2,5%", "procenatUsurHlTezina", "-2.5"));
        // The new class follows the existing code 1, so it is row index 1, with id 2 and -2.5
        // stored as -2.50.
        assertEquals("2|Hl 2,5%|-2.50", redovi().get(1));
    }

    @Test
    void postojecaSifraJavljaGresku() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        // Typing code 1, which already exists, yields this message, and the unchanged row count
        // shows nothing was added.
        assertEquals("Hl Tezina je uneta\n", Sifarnik.sifra(ekran, "usurHlTezinaId", "1"));
        assertEquals(1, redovi().size());
    }

    @Test
    void brisanjeJedineKlaseCistiFormu() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(0, 0));
        // Selecting the only row puts its class, "Bez umanjenja", into the form.
        assertEquals("Bez umanjenja", ekran.getFormPanel().getVOModel().getValue("vrstaUsurHlTezina"));
        // invokeLater keeps the modal delete confirmation from blocking the test thread.
        javax.swing.SwingUtilities.invokeLater(Ekran.nadji(ekran, org.openswing.swing.client.DeleteButton.class).get(0)::doClick);
        javax.swing.JOptionPane[] pitanje = new javax.swing.JOptionPane[1];
        // The wait condition also stores the found option pane in the one-element array, so it can
        // be answered after the wait.
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing()
                && (pitanje[0] = Ekran.nadji(w, javax.swing.JOptionPane.class).get(0)) != null));
        javax.swing.SwingUtilities.invokeAndWait(() -> pitanje[0].setValue(javax.swing.JOptionPane.YES_OPTION));
        // With no row left the form shows an empty class.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 0
                && ekran.getFormPanel().getVOModel().getValue("vrstaUsurHlTezina") == null);
        // The delete reached the database as well as the grid.
        assertEquals(0, redovi().size());
    }
}
