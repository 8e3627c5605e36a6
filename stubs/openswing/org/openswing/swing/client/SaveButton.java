/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

public class SaveButton extends GenericButton {

    public SaveButton() {
        super("save record");
    }
}
