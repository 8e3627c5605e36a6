/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.java;

import java.util.ArrayList;
import java.util.Map;
import org.openswing.swing.message.receive.java.Response;

/** Gives a grid its rows: answers a VOListResponse (or an ErrorResponse). */
public interface GridDataLocator {

    Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams);
}
