/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.receive.java;

/** The base of the project's value objects: a plain bean that can be copied. */
public class ValueObjectImpl implements ValueObject {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
