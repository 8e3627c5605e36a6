/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.Component;
import javax.swing.JOptionPane;
import org.openswing.swing.util.client.ClientSettings;

/** JOptionPane whose message and title may be keys of the translation file. */
public class OptionPane extends JOptionPane {

    private static String t(Object text) {
        String s = text == null ? null : text.toString();
        return ClientSettings.getInstance() == null || s == null ? s : ClientSettings.getInstance().getResources().getResource(s);
    }

    public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
        JOptionPane.showMessageDialog(parent, message instanceof String ? t(message) : message, t(title), messageType);
    }

    public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
        return JOptionPane.showConfirmDialog(parent, message instanceof String ? t(message) : message, t(title), optionType, messageType);
    }
}
