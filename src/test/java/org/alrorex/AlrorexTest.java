/*
 * Swing UI tests drive the login dialog and the main window on the event dispatch thread, using
 * the test database from TestBaza. prijavi builds the dialog, fills in the user name and a
 * password, and clicks the first button. The tests then look among the open frames for a visible
 * GlavniProzor. Every window is disposed after each test, and frame scans also check isVisible, so
 * a window left by an earlier test cannot satisfy a later one.
 */
package org.alrorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlrorexTest {

    /**
     * Windows are disposed inside invokeAndWait, so they are gone before the next test starts.
     */
    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Depth-first search that lists a parent before its own children, in container order, and
     * returns an empty list on no match.
     */
    static <T extends Component> List<T> nadji(Container c, Class<T> tip) {
        List<T> nadjeni = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (tip.isInstance(k)) {
                nadjeni.add(tip.cast(k));
            }
            if (k instanceof Container) {
                nadjeni.addAll(nadji((Container) k, tip));
            }
        }
        return nadjeni;
    }

    private JDialog prijavi(Properties podesavanja, String lozinka) throws Exception {
        // The one-element array carries the dialog out of the lambda, because captured locals must
        // be effectively final.
        JDialog[] dialog = new JDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new Alrorex(podesavanja).dialogPrijave();
            dialog[0].setVisible(true);
            // JPasswordField extends JTextField, so the filter skips it; get() throws if the
            // dialog has no plain text field.
            nadji(dialog[0].getContentPane(), JTextField.class).stream()
                    .filter(t -> !(t instanceof JPasswordField)).findFirst().get().setText(TestBaza.KORISNIK);
            nadji(dialog[0].getContentPane(), JPasswordField.class).get(0).setText(lozinka);
            // Clicks the first button found, which is assumed to be the login button.
            nadji(dialog[0].getContentPane(), JButton.class).get(0).doClick();
        });
        return dialog[0];
    }

    @Test
    void pravaLozinkaOtvaraGlavniProzorSaMenijima() throws Exception {
        prijavi(TestBaza.novaBaza(), TestBaza.LOZINKA);
        GlavniProzor prozor = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof GlavniProzor && f.isVisible()) {
                prozor = (GlavniProzor) f;
            }
        }
        assertNotNull(prozor);
        // A successful login must build seven menus, with "Finansije" first.
        assertEquals(7, prozor.getJMenuBar().getMenuCount());
        assertEquals("Finansije", prozor.getJMenuBar().getMenu(0).getText());
        assertFalse(Konekcija.uzmiKonekciju().getAutoCommit());
        assertTrue(Konekcija.uzmiIdReferenta() > 0);
        assertNotNull(ParametriNadzor.uzmiPocetniDatum());
    }

    @Test
    void svakiEkranIzMenijaSeOtvaraUKarticu() throws Exception {
        java.sql.Connection conn = TestBaza.prijavljen();
        try (java.sql.Statement st = conn.createStatement()) {
            // Seeds one oz_subjekti row and one knjige_glavna row per subjekti row, and commits
            // them, so the rollback after each screen keeps this data.
            st.execute("INSERT INTO oz_subjekti (subjekti_id, oz_opstine_id, jmbg_isplatilac, jmbg_podnosilac, telefon, e_mail) "
                    + "SELECT subjekti_id, 1, '0101990710001', '0101990710001', '011111', 'a@b.rs' FROM subjekti");
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, duguje) SELECT subjekti_id, '2020', 1 FROM subjekti");
            conn.commit();
        }
        GlavniProzor[] prozor = new GlavniProzor[1];
        SwingUtilities.invokeAndWait(() -> {
            prozor[0] = new GlavniProzor();
            prozor[0].setVisible(true);
        });
        List<String> neotvoreni = new ArrayList<>();
        for (int m = 0; m < prozor[0].getJMenuBar().getMenuCount(); m++) {
            javax.swing.JMenu meni = prozor[0].getJMenuBar().getMenu(m);
            for (int i = 0; i < meni.getItemCount(); i++) {
                javax.swing.JMenuItem stavka = meni.getItem(i);
                Ekran.pritisni(stavka);
                SwingUtilities.invokeAndWait(() -> {
                    // A screen counts as opened only when exactly one tab exists; removing it
                    // resets the count for the next item, while zero or several tabs record the
                    // item's text.
                    if (prozor[0].getTabovi().getTabCount() == 1) {
                        prozor[0].getTabovi().removeAll();
                    } else {
                        neotvoreni.add(stavka.getText());
                    }
                });
                // Discards whatever the opened screen wrote, keeping only the committed seed rows.
                conn.rollback();
            }
        }
        // Comparing with an empty list makes a failure print the names of the items that did not
        // open.
        assertEquals(List.of(), neotvoreni);
    }

    @Test
    void pogresnaLozinkaOstajeUDijalogu() throws Exception {
        JDialog dialog = prijavi(TestBaza.novaBaza(), "pogresna");
        // The empty task lets events queued by the click run before visibility is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(dialog.isVisible());
        // orElse("") turns a missing error label into a failed assertion instead of an exception.
        String poruka = nadji(dialog.getContentPane(), JLabel.class).stream()
                .map(JLabel::getText).filter(t -> t.contains("password")).findFirst().orElse("");
        assertFalse(poruka.isEmpty());
        for (Frame f : Frame.getFrames()) {
            assertFalse(f instanceof GlavniProzor && f.isVisible());
        }
    }
}
