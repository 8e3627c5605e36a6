/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.permissions.java;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Which of insert, edit and delete are allowed, per function id. */
public class ButtonsAuthorizations implements Serializable {

    private final Map<String, boolean[]> authorizations = new HashMap<>();

    public void addButtonAuthorization(String functionId, boolean isInsertEnabled, boolean isEditEnabled, boolean isDeleteEnabled) {
        authorizations.put(functionId, new boolean[]{isInsertEnabled, isEditEnabled, isDeleteEnabled});
    }

    public boolean isInsertEnabled(String functionId) {
        return allowed(functionId, 0);
    }

    public boolean isEditEnabled(String functionId) {
        return allowed(functionId, 1);
    }

    public boolean isDeleteEnabled(String functionId) {
        return allowed(functionId, 2);
    }

    private boolean allowed(String functionId, int i) {
        boolean[] a = authorizations.get(functionId);
        return a == null || a[i];
    }
}
