/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import javax.swing.JButton;
import org.openswing.swing.util.client.ClientSettings;

/** A toolbar button of a grid or a form: its owner adds the listener and enables it per mode. */
public class GenericButton extends JButton {

    private final String key;

    public GenericButton(String key) {
        this.key = key;
        setText(key);
        setToolTipText(key);
    }

    /** Translates the text when the button is shown, if the screen did not set its own. */
    @Override
    public void addNotify() {
        super.addNotify();
        if (ClientSettings.getInstance() != null) {
            String tekst = ClientSettings.getInstance().getResources().getResource(key);
            if (key.equals(getText())) {
                setText(tekst);
            }
            if (key.equals(getToolTipText())) {
                setToolTipText(tekst);
            }
        }
    }

    /** Presses the button from code, as the user would. */
    public void execute() {
        if (isEnabled()) {
            doClick(0);
        }
    }
}
