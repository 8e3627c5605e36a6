/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import javax.swing.JLabel;
import org.openswing.swing.util.client.ClientSettings;

/** The label of an input control; the text may be a key of the translation file. */
public class LabelControl extends JLabel {

    public LabelControl() {
    }

    public LabelControl(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
        setText(ClientSettings.getInstance() == null ? label : ClientSettings.getInstance().getResources().getResource(label));
    }

    public String getLabel() {
        return getText();
    }

    public void setTextAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }
}
