/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.domains.java;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A named list of codes with their texts, shown by combo boxes and combo columns. */
public class Domain implements Serializable {

    private final String domainId;
    private final List<DomainPair> pairs = new ArrayList<>();

    public Domain(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void addDomainPair(Object code, String description) {
        pairs.add(new DomainPair(code, description));
    }

    public DomainPair[] getDomainPairList() {
        return pairs.toArray(new DomainPair[0]);
    }

    /** The pair of this code (numbers compared by value), or null. */
    public DomainPair getDomainPair(Object code) {
        for (DomainPair p : pairs) {
            Object c = p.getCode();
            if (c == null ? code == null : c.equals(code)
                    || (c instanceof Number && code instanceof Number && ((Number) c).doubleValue() == ((Number) code).doubleValue())
                    || (code != null && c.toString().equals(code.toString()))) {
                return p;
            }
        }
        return null;
    }
}
