/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

/** The answer of a data locator or controller call: an error or a result. */
public abstract class Response implements Serializable {

    public abstract boolean isError();

    public abstract String getErrorMessage();
}
