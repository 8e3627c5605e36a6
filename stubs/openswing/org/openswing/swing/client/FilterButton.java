/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

public class FilterButton extends GenericButton {

    public FilterButton() {
        super("filter records");
    }
}
