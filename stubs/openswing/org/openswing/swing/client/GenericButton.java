/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import org.openswing.swing.util.client.ClientSettings;

/**
 * A toolbar button of a grid or a form: its owner adds the listener and enables it per mode.
 * An icon button of 32x32 as OpenSwing's; its art is not here, so the icon is a blank placeholder
 * and the translated text is the tooltip.
 */
public class GenericButton extends JButton {

    private final String key;

    public GenericButton(String key) {
        this.key = key;
        setIcon(new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB)));
        setToolTipText(key);
        setMargin(new Insets(0, 0, 0, 0));
        setMaximumSize(new Dimension(32, 32));
        setMinimumSize(new Dimension(32, 32));
        setPreferredSize(new Dimension(32, 32));
    }

    /** Translates the tooltip when the button is shown, if the screen did not set its own. */
    @Override
    public void addNotify() {
        super.addNotify();
        if (ClientSettings.getInstance() != null) {
            String tekst = ClientSettings.getInstance().getResources().getResource(key);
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
