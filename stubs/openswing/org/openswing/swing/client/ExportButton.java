/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

public class ExportButton extends GenericButton {

    public ExportButton() {
        super("export records");
    }
}
