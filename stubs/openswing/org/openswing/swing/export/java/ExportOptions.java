/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.export.java;

import java.io.Serializable;
import java.util.ArrayList;

/** What an export writes: the options of each exported component (a GridExportOptions for a grid). */
public class ExportOptions implements Serializable {

    private final ArrayList componentsExportOptions = new ArrayList();

    public ArrayList getComponentsExportOptions() {
        return componentsExportOptions;
    }
}
