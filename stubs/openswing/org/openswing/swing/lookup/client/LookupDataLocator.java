/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.lookup.client;

import java.util.ArrayList;
import java.util.Map;
import javax.swing.JTree;
import org.openswing.swing.message.receive.java.Response;

/** Reads the rows of a lookup: by typed code, as a list, or as a tree. */
public abstract class LookupDataLocator {

    public abstract Response validateCode(String code);

    public abstract Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType);

    public abstract Response getTreeModel(JTree tree);
}
