/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

public class EditButton extends GenericButton {

    public EditButton() {
        super("edit record");
    }
}
