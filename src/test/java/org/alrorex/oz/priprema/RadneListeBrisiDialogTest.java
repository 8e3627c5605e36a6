/*
 * Checks two behaviours of RadneListeBrisiDialog: its cancel button disposes only the dialog, and
 * one typed digit lands once at the start of the date field. Each test builds and shows the dialog
 * on the Swing event thread before touching it. OzPodaci.zatvori runs after every test.
 */
package org.alrorex.oz.priprema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.sql.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.DateControl;

class RadneListeBrisiDialogTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void ponistiZatvaraSamoDijalog() throws Exception {
        JFrame[] prozor = new JFrame[1];
        RadneListeBrisiDialog[] dijalog = new RadneListeBrisiDialog[1];
        // Arrays of one element let the event-thread lambda hand the frame and dialog back to the
        // test thread, since a lambda can only capture effectively final locals.
        SwingUtilities.invokeAndWait(() -> {
            prozor[0] = new JFrame("Alrorex");
            prozor[0].setVisible(true);
            dijalog[0] = new RadneListeBrisiDialog(prozor[0], false, Date.valueOf(OzPodaci.DATUM), 1, "Alrorex");
            dijalog[0].setVisible(true);
        });
        // The click goes through invokeAndWait, so the dialog's handling of the button has
        // finished before the assertions below read its state.
        SwingUtilities.invokeAndWait(Ekran.dugme(dijalog[0], "Pon")::doClick);
        assertFalse(dijalog[0].isDisplayable());
        assertTrue(prozor[0].isDisplayable());
        // A cancelled dialog leaves getPotvrda at 0. Callers can read that value after the dialog
        // is gone to tell cancel from confirm.
        assertEquals(0, dijalog[0].getPotvrda());
    }

    @Test
    void prvaCifraDatumaSeUpisujeJednomNaPocetak() throws Exception {
        RadneListeBrisiDialog[] dijalog = new RadneListeBrisiDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dijalog[0] = new RadneListeBrisiDialog(null, false, Date.valueOf(OzPodaci.DATUM), 1, "Alrorex");
            dijalog[0].setVisible(true);
        });
        DateControl datum = Ekran.nadji(dijalog[0].getContentPane(), DateControl.class).get(0);
        SwingUtilities.invokeAndWait(datum::requestFocusInWindow);
        // The Robot types into whichever component owns focus, so the key press waits until the
        // date control has taken it.
        Ekran.cekaj(datum::isFocusOwner);
        String pre = datum.getText();
        // java.awt.Robot sends real key events through the platform, so the test needs a display
        // and the dialog must be showing.
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_1);
        robot.keyRelease(KeyEvent.VK_1);
        robot.waitForIdle();
        // An empty task queued with invokeAndWait returns only after every event already queued
        // ahead of it, including the key handling, has run on the event thread.
        SwingUtilities.invokeAndWait(() -> { });
        // With existing text such as "X", the expected result is "1X". A digit written twice, or
        // one that replaced the text, fails this check.
        assertEquals("1" + pre, datum.getText());
    }
}
