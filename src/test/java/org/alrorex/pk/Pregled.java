/*
 * Drives one print action for GUI tests and hands back what the user would have seen. The button
 * is clicked on the event thread, and the first showing dialog is then taken. If that dialog
 * already holds a report viewer, its text is read at once. If it holds the print-with-preview
 * question, the question is answered and the viewer that follows is read. Any other dialog is
 * closed and its message returned. Report text comes from the viewer's JasperPrint, one text
 * element per line, and every dialog handled here is disposed before the call returns.
 */
package org.alrorex.pk;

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
 * Presses a print button of the books, answers "yes" to their question "Štampate sa pogledom ?"
 * (when they ask it) and returns the text of the report that the viewer shows (closing it), or "PORUKA: " and the
 * message that came instead of the question.
 */
public final class Pregled {

    private Pregled() {
    }

    private static JDialog prozor() throws Exception {
        // The one-element array lets the condition lambda hand back the dialog it found, because a
        // lambda cannot assign a local variable of the enclosing method.
        JDialog[] d = new JDialog[1];
        Ekran.cekaj(() -> {
            // Takes the first showing JDialog in Window.getWindows() order and stops looking
            // there.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    d[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        return d[0];
    }

    public static String stampa(AbstractButton dugme) throws Exception {
        // invokeLater rather than invokeAndWait: if the click opens a modal dialog, invokeAndWait
        // would not return until that dialog closed, and this thread must stay free to find and
        // answer it.
        SwingUtilities.invokeLater(dugme::doClick);
        JDialog pitanje = prozor();
        // Some buttons show the viewer without asking first; then the dialog found is already the
        // report.
        if (!Ekran.nadji(pitanje.getContentPane(), JRViewer.class).isEmpty()) {
            return tekst(pitanje);
        }
        List<JOptionPane> poruke = Ekran.nadji(pitanje.getContentPane(), JOptionPane.class);
        // With no JOptionPane inside, the dialog's own toString becomes the message text, so the
        // caller still gets a PORUKA result.
        String tekst = poruke.isEmpty() ? pitanje.toString() : String.valueOf(poruke.get(0).getMessage());
        // Any text other than the preview question is treated as the outcome of the click: the
        // dialog is closed on the event thread and its text returned with the prefix.
        if (!tekst.startsWith("Štampate sa pogledom")) {
            SwingUtilities.invokeAndWait(pitanje::dispose);
            return "PORUKA: " + tekst;
        }
        // Setting the option pane's value to YES_OPTION answers the question as a click on Yes
        // would, and the pane's dialog then closes.
        SwingUtilities.invokeAndWait(() -> poruke.get(0).setValue(JOptionPane.YES_OPTION));
        // Waiting until the question is gone keeps the next prozor() call from picking the
        // question dialog again instead of the viewer.
        Ekran.cekaj(() -> !pitanje.isShowing());
        return tekst(prozor());
    }

    private static String tekst(JDialog pogled) throws Exception {
        List<JRViewer> pregled = Ekran.nadji(pogled.getContentPane(), JRViewer.class);
        // jasperPrint is a private field of JRViewer, so it is read by reflection, and
        // setAccessible must come before get.
        Field f = JRViewer.class.getDeclaredField("jasperPrint");
        f.setAccessible(true);
        JasperPrint print = (JasperPrint) f.get(pregled.get(0));
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage strana : print.getPages()) {
            for (JRPrintElement e : strana.getElements()) {
                // Only text elements are kept, each followed by a newline, which is why callers
                // look for neighbouring values joined with \n.
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        SwingUtilities.invokeAndWait(pogled::dispose);
        // The empty invokeAndWait after dispose lets events queued by the disposal run before the
        // caller looks for windows again.
        SwingUtilities.invokeAndWait(() -> { });
        return sb.toString();
    }
}
