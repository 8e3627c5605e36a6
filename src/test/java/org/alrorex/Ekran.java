package org.alrorex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.openswing.swing.client.InputControl;

/** Works a screen as a user would: finds its controls, types into them, presses its buttons. */
public final class Ekran {

    private Ekran() {
    }

    public static <T> List<T> nadji(Container c, Class<T> tip) {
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

    /** Types the value into the control bound to the attribute (or picks it in a combo), as on the EDT. */
    public static void upisi(Container ekran, String atribut, Object vrednost) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InputControl c = nadji(ekran, InputControl.class).stream()
                    .filter(k -> atribut.equals(k.getAttributeName())).findFirst().orElseThrow();
            if (c instanceof JComboBox) {
                JComboBox combo = (JComboBox) c;
                combo.getItemCount();
                combo.setPopupVisible(true);
                combo.setPopupVisible(false);
                for (int i = 0; i < combo.getItemCount(); i++) {
                    combo.setSelectedIndex(i);
                    if (Objects.equals(String.valueOf(c.getValue()), String.valueOf(vrednost))) {
                        return;
                    }
                }
                throw new IllegalArgumentException(atribut + "=" + vrednost);
            }
            ((JTextField) c).setText(String.valueOf(vrednost));
            ((JTextField) c).postActionEvent();
        });
    }

    /**
     * Presses the button and answers the text of the message that it shows (closing it), or null
     * when it shows none.
     */
    public static String pritisni(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        SwingUtilities.invokeAndWait(() -> { });
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                List<JOptionPane> poruke = nadji(((JDialog) w).getContentPane(), JOptionPane.class);
                String tekst = poruke.isEmpty() ? w.toString() : String.valueOf(poruke.get(0).getMessage());
                SwingUtilities.invokeAndWait(w::dispose);
                SwingUtilities.invokeAndWait(() -> { });
                return tekst;
            }
        }
        return null;
    }
}
