/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.internationalization.java;

import java.util.Map;

/** The texts of one language, by key; a missing key answers itself. */
public class Resources {

    private final Map<String, String> texts;

    public Resources(Map<String, String> texts) {
        this.texts = texts;
    }

    public String getResource(String key) {
        if (key == null) {
            return "";
        }
        String t = texts.get(key);
        return t == null ? key : t;
    }
}
