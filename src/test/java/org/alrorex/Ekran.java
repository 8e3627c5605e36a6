package org.alrorex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.openswing.swing.client.InputControl;

/** Works a screen as a user would: finds its controls, types into them, presses its buttons. */
public final class Ekran {

    private Ekran() {
    }

    /**
     * Unlike the bound in AlrorexTest, any Class is accepted here, so interfaces such as
     * InputControl can be searched for.
     */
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
                // The item count is read on every loop pass, so items that appear once the popup
                // has opened are tried too.
                combo.getItemCount();
                combo.setPopupVisible(true);
                combo.setPopupVisible(false);
                for (int i = 0; i < combo.getItemCount(); i++) {
                    // Items are selected in turn until the control's value matches as text; for
                    // example, a value of 20 matches "20".
                    combo.setSelectedIndex(i);
                    if (Objects.equals(String.valueOf(c.getValue()), String.valueOf(vrednost))) {
                        return;
                    }
                }
                // An exception thrown here reaches the caller wrapped in InvocationTargetException
                // by invokeAndWait.
                throw new IllegalArgumentException(atribut + "=" + vrednost);
            }
            ((JTextField) c).setText(String.valueOf(vrednost));
            ((JTextField) c).postActionEvent();
        });
    }

    /** Waits up to thirty seconds for the condition, letting the EDT run its queued work. */
    public static void cekaj(BooleanSupplier uslov) throws Exception {
        boolean ispunjen = ispunjen(uslov);
        // 600 rounds of 50 ms make the thirty seconds. Each round drains the EDT queue once before
        // the condition is read again.
        for (int i = 0; i < 600 && !ispunjen; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
            ispunjen = ispunjen(uslov);
        }
        assertTrue(ispunjen);
    }

    /** A condition read while a grid reloads in the background may meet its rows half gone: not yet. */
    private static boolean ispunjen(BooleanSupplier uslov) {
        try {
            return uslov.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The button whose tooltip or text holds the given words. */
    public static AbstractButton dugme(Container ekran, String rec) {
        // The first match in tree order wins; when nothing matches, the exception names the words
        // searched for.
        return nadji(ekran, AbstractButton.class).stream()
                .filter(b -> (b.getToolTipText() != null && b.getToolTipText().contains(rec))
                        || (b.getText() != null && b.getText().contains(rec)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(rec));
    }

    /**
     * Presses a print button and answers the text of the report that the viewer shows (closing
     * it), or the message that came instead, prefixed with "PORUKA: ".
     */
    public static String stampa(AbstractButton dugme) throws Exception {
        // invokeLater is used because a modal viewer or message blocks the click until it closes,
        // and this thread has to stay free to find and close it.
        SwingUtilities.invokeLater(dugme::doClick);
        JDialog[] prozor = new JDialog[1];
        cekaj(() -> {
            for (Window w : Window.getWindows()) {
                // The dialog is accepted when it holds a report viewer or an option pane; showing
                // dialogs with neither are passed over.
                if (w instanceof JDialog && w.isShowing()
                        && !(nadji(((JDialog) w).getContentPane(), JRViewer.class).isEmpty()
                        && nadji(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty())) {
                    prozor[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        List<JRViewer> pregled = nadji(prozor[0].getContentPane(), JRViewer.class);
        List<JOptionPane> poruke = nadji(prozor[0].getContentPane(), JOptionPane.class);
        StringBuilder tekst = new StringBuilder();
        if (pregled.isEmpty()) {
            tekst.append("PORUKA: ").append(poruke.isEmpty() ? prozor[0].toString() : poruke.get(0).getMessage());
        } else {
            // JRViewer keeps the report in a private field, read here by reflection, so a change
            // of that field name in JasperReports breaks this.
            Field f = JRViewer.class.getDeclaredField("jasperPrint");
            f.setAccessible(true);
            JasperPrint print = (JasperPrint) f.get(pregled.get(0));
            for (JRPrintPage strana : print.getPages()) {
                for (JRPrintElement e : strana.getElements()) {
                    if (e instanceof JRPrintText) {
                        // Text elements are joined one per line in page and element order, which
                        // is what lets tests match runs such as "502\nKupac Dva\n100000002".
                        tekst.append(((JRPrintText) e).getFullText()).append('\n');
                    }
                }
            }
        }
        SwingUtilities.invokeAndWait(prozor[0]::dispose);
        // This empty task lets the events queued by dispose run before the caller goes on.
        SwingUtilities.invokeAndWait(() -> { });
        return tekst.toString();
    }

    /**
     * Presses the button and answers the text of the message that it shows (closing it), or null
     * when it shows none.
     */
    public static String pritisni(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        // A modal dialog pumps events while it is shown, so this empty task still runs with the
        // dialog up and the loop below can find it.
        SwingUtilities.invokeAndWait(() -> { });
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                List<JOptionPane> poruke = nadji(((JDialog) w).getContentPane(), JOptionPane.class);
                // The text is the option pane's message, or the dialog's toString when it has no
                // option pane.
                String tekst = poruke.isEmpty() ? w.toString() : String.valueOf(poruke.get(0).getMessage());
                SwingUtilities.invokeAndWait(w::dispose);
                SwingUtilities.invokeAndWait(() -> { });
                return tekst;
            }
        }
        return null;
    }
}
