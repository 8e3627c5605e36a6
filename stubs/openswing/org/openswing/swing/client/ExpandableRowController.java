/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.Component;
import javax.swing.JComponent;
import org.openswing.swing.table.model.client.VOListTableModel;

/** Tells a grid which rows open a detail panel, and builds that panel. */
public interface ExpandableRowController {

    boolean isRowExpandable(VOListTableModel model, int rowNum);

    JComponent getComponentToShow(VOListTableModel model, int rowNum);

    Component getFocusableComponent(JComponent showedComponent);
}
