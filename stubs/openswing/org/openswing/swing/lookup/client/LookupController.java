/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.lookup.client;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The settings of a lookup: its data locator, value object class, links to the parent and columns. */
public class LookupController {

    private LookupDataLocator lookupDataLocator;
    private String lookupValueObjectClassName;
    private final Map<String, String> lookup2Parent = new LinkedHashMap<>();
    private boolean allColumnVisible;
    private final List<String> sortableColumns = new ArrayList<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private Dimension framePreferedSize;
    private String frameTitle;

    public LookupDataLocator getLookupDataLocator() {
        return lookupDataLocator;
    }

    public void setLookupDataLocator(LookupDataLocator lookupDataLocator) {
        this.lookupDataLocator = lookupDataLocator;
    }

    public String getLookupValueObjectClassName() {
        return lookupValueObjectClassName;
    }

    public void setLookupValueObjectClassName(String lookupValueObjectClassName) {
        this.lookupValueObjectClassName = lookupValueObjectClassName;
    }

    public void addLookup2ParentLink(String lookupAttributeName, String parentAttributeName) {
        lookup2Parent.put(lookupAttributeName, parentAttributeName);
    }

    public Map<String, String> getLookup2ParentLinks() {
        return lookup2Parent;
    }

    /**
     * These setters only store their value and nothing here reads it back, while OpenSwing's
     * controller applies them to the columns and window of the lookup grid it opens.
     */
    public void setAllColumnVisible(boolean visible) {
        allColumnVisible = visible;
    }

    public void setSortableColumn(String attributeName, boolean sortable) {
        sortableColumns.remove(attributeName);
        if (sortable) {
            sortableColumns.add(attributeName);
        }
    }

    public void setPreferredWidthColumn(String attributeName, int width) {
        widths.put(attributeName, width);
    }

    public void setHeaderColumnName(String attributeName, String header) {
        headers.put(attributeName, header);
    }

    public void setFramePreferedSize(Dimension size) {
        framePreferedSize = size;
    }

    public void setFrameTitle(String title) {
        frameTitle = title;
    }
}
