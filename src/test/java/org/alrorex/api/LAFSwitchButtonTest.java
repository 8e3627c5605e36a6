/*
 * Checks that the look-and-feel choice stored under the laf key in the module preferences comes
 * from the button that was clicked, not from one the mouse later entered.
 */
package org.alrorex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.util.NbPreferences;

/** Izbor izgleda pamti dugme na koje je korisnik kliknuo, a ne ono preko kojeg je presao misem. */
class LAFSwitchButtonTest {

    @Test
    void pamtiKliknutoDugmeANePredjeno() throws Exception {
        Preferences pref = NbPreferences.forModule(LAFSwitchButton.class);
        try {
            // Both buttons are created and driven on the event dispatch thread, and invokeAndWait
            // returns only after the click and the hover event have been handled.
            SwingUtilities.invokeAndWait(() -> {
                LAFSwitchButton metal = new LAFSwitchButton("Metal");
                LAFSwitchButton nimbus = new LAFSwitchButton("Nimbus");
                metal.doClick();
                nimbus.dispatchEvent(new MouseEvent(nimbus, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            });
            assertEquals("Metal", pref.get("laf", null));
        } finally {
            // Removes the stored key so that other tests start with no saved choice.
            pref.remove("laf");
        }
    }
}
