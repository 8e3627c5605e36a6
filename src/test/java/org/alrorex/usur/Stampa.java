package org.alrorex.usur;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.alrorex.Ekran;

/**
 * Presses a print button (of the grain service screens and the Excel imports), answers "Yes" to their "Štampate sa
 * pogledom ?" question and returns the text of the report that the viewer then shows (or
 * "PORUKA: " and the message that came instead).
 */
public final class Stampa {

    private Stampa() {
    }

    /**
     * Polls every 50 ms, up to 1200 times (60 s), and fails with an AssertionError if no matching
     * dialog is showing by then.
     */
    private static JDialog prozor(boolean saPitanjem) throws Exception {
        JDialog[] nadjen = new JDialog[1];
        // Compiling a template the first time takes a while, so this waits up to a minute.
        for (int i = 0; i < 1200 && !nadji(saPitanjem, nadjen); i++) {
            Thread.sleep(50);
            // An empty task on the event thread lets pending events run, so a dialog queued to
            // open can show before the next check.
            SwingUtilities.invokeAndWait(() -> { });
        }
        if (nadjen[0] == null) {
            throw new AssertionError("no " + (saPitanjem ? "question" : "report viewer"));
        }
        return nadjen[0];
    }

    /**
     * Takes the first showing dialog whose content holds a JOptionPane (the question) or a
     * JRViewer (the report).
     */
    private static boolean nadji(boolean saPitanjem, JDialog[] nadjen) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !Ekran.nadji(((JDialog) w).getContentPane(), (Class<? extends java.awt.Component>) (saPitanjem ? JOptionPane.class : JRViewer.class)).isEmpty()) {
                    nadjen[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
    }

    public static String izvestaj(AbstractButton dugme) throws Exception {
        // The click opens a modal dialog, so it is queued rather than waited on; waiting would
        // block until the dialog closed.
        SwingUtilities.invokeLater(dugme::doClick);
        JDialog d = prozor(true);
        JOptionPane pitanje = Ekran.nadji(d.getContentPane(), JOptionPane.class).get(0);
        // Any other question or message ends here. The dialog is closed and its text is returned
        // with the prefix.
        if (!"Štampate sa pogledom ?".equals(pitanje.getMessage())) {
            SwingUtilities.invokeAndWait(d::dispose);
            return "PORUKA: " + pitanje.getMessage();
        }
        // The option pane clears its value when its dialog's "shown" event comes; the answer must come after it.
        Thread.sleep(200);
        // Empties the event queue so the shown event has been handled before the answer is set.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> pitanje.setValue(JOptionPane.YES_OPTION));
        return procitaj(prozor(false));
    }

    /** For a print button that opens the viewer without asking first. */
    public static String pregled(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        return procitaj(prozor(false));
    }

    private static String procitaj(JDialog pregled) throws Exception {
        // The viewer keeps the print in a non-public field, so reflection reads it.
        Field f = JRViewer.class.getDeclaredField("jasperPrint");
        f.setAccessible(true);
        JasperPrint print = (JasperPrint) f.get(Ekran.nadji(pregled.getContentPane(), JRViewer.class).get(0));
        StringBuilder tekst = new StringBuilder();
        for (JRPrintPage strana : print.getPages()) {
            for (JRPrintElement e : strana.getElements()) {
                if (e instanceof JRPrintText) {
                    // Each text element becomes one line, in page and element order. Callers match
                    // runs of values joined with "\n".
                    tekst.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        // The viewer is closed and the queue emptied, so the next search cannot find this dialog.
        SwingUtilities.invokeAndWait(pregled::dispose);
        SwingUtilities.invokeAndWait(() -> { });
        return tekst.toString();
    }
}
