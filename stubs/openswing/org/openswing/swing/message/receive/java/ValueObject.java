/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

/** A row or record whose attributes are read and written through getters and setters. */
public interface ValueObject extends Serializable, Cloneable {

    Object clone() throws CloneNotSupportedException;
}
