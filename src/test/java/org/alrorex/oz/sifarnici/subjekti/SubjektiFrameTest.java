/*
 * Drives the Subjekti screen as a user reaches it: through the main window's menu, then its
 * Insert, Edit and Save buttons and its grid controller, checking each effect in the database.
 * Before each test, one new subject (code 2) and a registration for subject code 1 are seeded and
 * committed. The screen is then opened on the event thread and stored in ekran, and after each
 * test every window is disposed. The helper jedan reads one value and commits, and popuniNovi
 * fills the form for subject code 2.
 */
package org.alrorex.oz.sifarnici.subjekti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class SubjektiFrameTest {

    private Connection conn;
    private GlavniProzor prozor;
    private SubjektiFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // Subject code 2 has no oz_subjekti row, so it is the one the tests can register.
            st.execute("INSERT INTO subjekti (subjekti_sifra, kratak_naziv, mesto) VALUES (2, 'Druga firma', 'Novi Sad')");
            // Registering subject code 1 gives the grid exactly one starting row.
            st.execute("INSERT INTO oz_subjekti (subjekti_id, oz_opstine_id, jmbg_isplatilac, jmbg_podnosilac, telefon, e_mail) "
                    + "SELECT subjekti_id, 1, '0101990710001', '0101990710001', '011111', 'a@b.rs' FROM subjekti WHERE subjekti_sifra = 1");
            // Commits before the screen opens, so the seeded rows are not left in an open
            // transaction.
            conn.commit();
        }
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            // Takes the first item of the third menu; the assertion below fails on a reordered
            // menu instead of clicking the wrong item.
            JMenuItem stavka = (JMenuItem) prozor.getJMenuBar().getMenu(2).getMenuComponent(0);
            assertEquals("Subjekti", stavka.getText());
            stavka.doClick();
            // The click opens the screen as the selected tab, so that is where it is read from.
            ekran = (SubjektiFrame) prozor.getTabovi().getSelectedComponent();
        });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Disposes dialogs as well as frames, so window lookups in the next test cannot find
            // leftovers.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Returns the first column of the first row, or null when there is none. It commits after
     * reading so no transaction stays open between steps.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    /**
     * Telefon 021222 is the value the later queries use to find this row.
     */
    private void popuniNovi() throws Exception {
        Ekran.upisi(ekran, "subjektiId", jedan("SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2"));
        Ekran.upisi(ekran, "ozOpstineId", 1);
        Ekran.upisi(ekran, "jmbgIsplatilac", "0202990710002");
        Ekran.upisi(ekran, "jmbgPodnosilac", "0202990710002");
        Ekran.upisi(ekran, "telefon", "021222");
        Ekran.upisi(ekran, "email", "druga@firma.rs");
    }

    @Test
    void unosIzmenaIBrisanjeSubjekta() throws Exception {
        SwingUtilities.invokeAndWait(ekran::reloadData);
        // Only the seeded registration is present at the start.
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());

        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        popuniNovi();
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        assertEquals("Druga firma", jedan("SELECT kratak_naziv FROM oz_subjekti JOIN subjekti USING (subjekti_id) WHERE telefon = '021222'"));
        // After the save the grid shows the new row next to the seeded one.
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());

        assertNull(Ekran.pritisni(Ekran.nadji(ekran, EditButton.class).get(0)));
        Ekran.upisi(ekran, "direktor", "Petar Petrović");
        Ekran.upisi(ekran, "pibJmbg", 2);
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        assertEquals("Petar Petrović", jedan("SELECT direktor FROM oz_subjekti WHERE telefon = '021222'"));
        assertEquals("2", jedan("SELECT pib_jmbg FROM oz_subjekti WHERE telefon = '021222'"));

        // Deletes through the controller with the selected row's object, then reloads, so the
        // count reflects the database.
        SubjektiGridController grid = ekran.gridController;
        int red = ekran.getGrid().getSelectedRow();
        ArrayList brisani = new ArrayList();
        brisani.add(ekran.getGrid().getVOListTableModel().getObjectForRow(red));
        assertTrue(!grid.deleteRecords(brisani).isError());
        SwingUtilities.invokeAndWait(ekran::reloadData);
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        // Only the seeded registration remains after the delete.
        assertEquals("1", jedan("SELECT count(*) FROM oz_subjekti"));
    }

    @Test
    void odbijaPraznoObaveznoPoljeIDuplikat() throws Exception {
        // Fills only the subject and municipality, leaving required fields empty, so the save must
        // come back with a message and insert nothing.
        Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0));
        Ekran.upisi(ekran, "subjektiId", jedan("SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 2"));
        Ekran.upisi(ekran, "ozOpstineId", 1);
        String poruka = Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0));
        assertNotNull(poruka);
        // Counts rows for any subject other than id 1, so the rejected save must have added none.
        assertEquals("0", jedan("SELECT count(*) FROM oz_subjekti WHERE subjekti_id <> 1"));

        popuniNovi();
        // Switching back to subject code 1, which is already registered, turns the otherwise
        // complete form into a duplicate.
        Ekran.upisi(ekran, "subjektiId", jedan("SELECT subjekti_id FROM subjekti WHERE subjekti_sifra = 1"));
        poruka = Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0));
        assertNotNull(poruka);
        // The message must name the unique constraint on subjekti_id, and the count must stay at
        // the seeded single row.
        assertTrue(poruka.contains("oz_subjekti_subjekti_id_key"), poruka);
        assertEquals("1", jedan("SELECT count(*) FROM oz_subjekti"));
    }
}
