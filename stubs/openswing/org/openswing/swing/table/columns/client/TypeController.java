/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;

/** Chooses the kind of a cell of a column whose rows hold different kinds of values. */
public abstract class TypeController {

    public abstract int getCellType(int rowNum, String attributeName, GridControl grid);

    public abstract InputControl getAdditionalProperties(int rowNum, String attributeName, GridControl grid);
}
