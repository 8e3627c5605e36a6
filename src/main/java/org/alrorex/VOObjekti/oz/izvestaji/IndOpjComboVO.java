/*
 * Holds a single Integer indOpj as the only property of the row. It starts null and is stored
 * exactly as given.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IndOpjComboVO extends ValueObjectImpl {

    private Integer indOpj;

    public Integer getIndOpj() {
        return indOpj;
    }

    public void setIndOpj(Integer indOpj) {
        this.indOpj = indOpj;
    }
}
