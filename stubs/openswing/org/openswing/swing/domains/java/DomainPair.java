/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.domains.java;

import java.io.Serializable;

/** One code of a domain and the text that stands for it. */
public class DomainPair implements Serializable {

    private final Object code;
    private final String description;

    public DomainPair(Object code, String description) {
        this.code = code;
        this.description = description;
    }

    public Object getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
