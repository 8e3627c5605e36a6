/*
 * Wraps a single nullable Integer property, read and written through one getter and setter pair.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VarijantaNormativLookupVO extends ValueObjectImpl {

    private Integer varijanta;

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }
}
