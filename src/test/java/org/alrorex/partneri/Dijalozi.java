package org.alrorex.partneri;

import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;

/** Answers the dialogs that a partner screen opens one after another, as a user would. */
public final class Dijalozi {

    /** The texts of the standard answers in the running locale. */
    public static final String DA = javax.swing.UIManager.getString("OptionPane.yesButtonText");
    /**
     * Buttons are matched by these locale texts, so tests pass under any locale the UI manager
     * loads.
     */
    public static final String OK = javax.swing.UIManager.getString("OptionPane.okButtonText");

    private Dijalozi() {
    }

    /** Shows the screen in a window, as the main window's tab does. */
    public static <T extends java.awt.Component> T prikazi(T ekran) throws Exception {
        // Leftover windows are closed first, so that otvoren cannot return a dialog from an
        // earlier test.
        zatvoriSve();
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JFrame w = new javax.swing.JFrame();
            w.add(ekran);
            w.pack();
            w.setVisible(true);
        });
        return ekran;
    }

    /** The showing dialog (a message box, a confirmation or a picker). */
    public static JDialog otvoren() throws Exception {
        // The result is kept in an array because a lambda cannot assign a local variable.
        JDialog[] d = new JDialog[1];
        Ekran.cekaj(() -> {
            // The first showing JDialog is taken, so only one dialog should be open at a time.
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

    /** Waits for a dialog and presses its button with the given text (OK, Yes, an option). */
    public static void odgovori(String dugme) throws Exception {
        JDialog d = otvoren();
        AbstractButton b = Ekran.nadji(d.getContentPane(), AbstractButton.class).stream()
                .filter(x -> dugme.equals(x.getText())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(dugme + " u " + poruka(d)));
        // The click is queued rather than awaited, because it may open another modal dialog that
        // would block the event thread.
        SwingUtilities.invokeLater(b::doClick);
        // Waiting until the dialog is gone keeps the next otvoren from finding it again.
        Ekran.cekaj(() -> !d.isShowing());
    }

    /** The text of the showing message, closing it. */
    public static String procitaj() throws Exception {
        JDialog d = otvoren();
        String tekst = poruka(d);
        SwingUtilities.invokeAndWait(d::dispose);
        return tekst;
    }

    /** Closes every window that an earlier test left open. */
    public static void zatvoriSve() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Presses a print button and answers the text of the report that the viewer shows. */
    public static String stampa(AbstractButton dugme) throws Exception {
        // The click is queued, since the viewer it opens is modal and would block invokeAndWait.
        SwingUtilities.invokeLater(dugme::doClick);
        return izvestaj();
    }

    /**
     * Waits for the viewer and answers the report's text (closing the viewer), or "PORUKA: "
     * and the message shown instead.
     */
    public static String izvestaj() throws Exception {
        JDialog d = otvoren();
        List<net.sf.jasperreports.view.JRViewer> pregled = Ekran.nadji(d.getContentPane(), net.sf.jasperreports.view.JRViewer.class);
        // With no viewer in the dialog, the screen showed a message instead, and that text is
        // returned.
        if (pregled.isEmpty()) {
            return "PORUKA: " + procitaj();
        }
        // The viewer keeps its JasperPrint in a private field, so the field is read by reflection.
        java.lang.reflect.Field f = net.sf.jasperreports.view.JRViewer.class.getDeclaredField("jasperPrint");
        f.setAccessible(true);
        StringBuilder tekst = new StringBuilder();
        for (net.sf.jasperreports.engine.JRPrintPage strana : ((net.sf.jasperreports.engine.JasperPrint) f.get(pregled.get(0))).getPages()) {
            for (net.sf.jasperreports.engine.JRPrintElement e : strana.getElements()) {
                if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                    // Each text element ends with a newline, so values from neighbouring fields
                    // come out on separate lines.
                    tekst.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        SwingUtilities.invokeAndWait(d::dispose);
        return tekst.toString();
    }

    private static String poruka(JDialog d) {
        List<JOptionPane> p = Ekran.nadji(d.getContentPane(), JOptionPane.class);
        if (!p.isEmpty()) {
            // A JOptionPane supplies its message directly; any other dialog is described by its
            // title, labels and text fields.
            return String.valueOf(p.get(0).getMessage());
        }
        StringBuilder tekst = new StringBuilder(d.getTitle());
        Ekran.nadji(d.getContentPane(), javax.swing.JLabel.class).forEach(l -> tekst.append('\n').append(l.getText()));
        Ekran.nadji(d.getContentPane(), javax.swing.text.JTextComponent.class).forEach(l -> tekst.append('\n').append(l.getText()));
        return tekst.toString();
    }
}
