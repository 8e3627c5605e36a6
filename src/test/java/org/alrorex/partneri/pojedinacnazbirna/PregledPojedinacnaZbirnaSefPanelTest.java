/*
 * Checks that the "E-fakture (SEF)" item of the main window's second menu opens the e-invoice
 * overview panel as the selected tab. The whole lookup, and the dispose, run in one event-thread
 * call, so the window is gone before the assertion.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

class PregledPojedinacnaZbirnaSefPanelTest {

    @Test
    void panelSeOtvaraIzGlavnogProzora() throws Exception {
        TestBaza.prijavljen();
        Component[] otvoren = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            GlavniProzor prozor = new GlavniProzor();
            JMenu partneri = prozor.getJMenuBar().getMenu(1);
            for (Component c : partneri.getMenuComponents()) {
                if ("E-fakture (SEF)".equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                }
            }
            otvoren[0] = prozor.getTabovi().getSelectedComponent();
            prozor.dispose();
        });
        assertTrue(otvoren[0] instanceof PregledPojedinacnaZbirnaSefPanel);
    }
}
