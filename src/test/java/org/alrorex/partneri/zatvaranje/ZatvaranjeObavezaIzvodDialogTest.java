/*
 * Types into the statement dialog's date field as a user would, through java.awt.Robot. The dialog
 * is built and shown on the event thread and the field is focused. One '1' key is sent, and the
 * text must then be the old text with a single '1' in front.
 */
package org.alrorex.partneri.zatvaranje;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.DateControl;

/** The date field of the statement dialog, typed into as a user types: the first key after focus. */
class ZatvaranjeObavezaIzvodDialogTest {

    @Test
    void prvaCifraDatumaSeUpisujeJednomNaPocetak() throws Exception {
        TestBaza.prijavljen();
        ZatvaranjeObavezaIzvodDialog[] d = new ZatvaranjeObavezaIzvodDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            // Non-modal, so the setVisible call inside invokeAndWait returns and the test thread
            // can carry on.
            d[0] = new ZatvaranjeObavezaIzvodDialog(null, false, java.sql.Date.valueOf("2026-12-01"), 1);
            d[0].setVisible(true);
        });
        DateControl datum = Ekran.nadji(d[0].getContentPane(), DateControl.class).get(0);
        SwingUtilities.invokeAndWait(datum::requestFocusInWindow);
        // The key must reach this field, so the test waits until the focus request has taken
        // effect.
        Ekran.cekaj(datum::isFocusOwner);
        String pre = datum.getText();
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_1);
        robot.keyRelease(KeyEvent.VK_1);
        robot.waitForIdle();
        // An empty task run and awaited on the event thread lets the queued key events finish
        // before the text is read.
        SwingUtilities.invokeAndWait(() -> { });
        String posle = datum.getText();
        SwingUtilities.invokeAndWait(d[0]::dispose);
        // For example, with "01.12.2026" before the key, the expected text is "101.12.2026": the
        // digit goes in once, at the start.
        assertEquals("1" + pre, posle);
    }
}
