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

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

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
        JDialog[] dialog = new JDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new Alrorex(podesavanja).dialogPrijave();
            dialog[0].setVisible(true);
            nadji(dialog[0].getContentPane(), JTextField.class).stream()
                    .filter(t -> !(t instanceof JPasswordField)).findFirst().get().setText(TestBaza.KORISNIK);
            nadji(dialog[0].getContentPane(), JPasswordField.class).get(0).setText(lozinka);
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
        assertEquals(7, prozor.getJMenuBar().getMenuCount());
        assertEquals("Finansije", prozor.getJMenuBar().getMenu(0).getText());
        assertFalse(Konekcija.uzmiKonekciju().getAutoCommit());
        assertTrue(Konekcija.uzmiIdReferenta() > 0);
        assertNotNull(ParametriNadzor.uzmiPocetniDatum());
    }

    @Test
    void pogresnaLozinkaOstajeUDijalogu() throws Exception {
        JDialog dialog = prijavi(TestBaza.novaBaza(), "pogresna");
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(dialog.isVisible());
        String poruka = nadji(dialog.getContentPane(), JLabel.class).stream()
                .map(JLabel::getText).filter(t -> t.contains("password")).findFirst().orElse("");
        assertFalse(poruka.isEmpty());
        for (Frame f : Frame.getFrames()) {
            assertFalse(f instanceof GlavniProzor && f.isVisible());
        }
    }
}
