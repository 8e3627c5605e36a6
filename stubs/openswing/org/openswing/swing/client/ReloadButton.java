/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

public class ReloadButton extends GenericButton {

    public ReloadButton() {
        super("reload records");
    }
}
