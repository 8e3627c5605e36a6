/*
 * Holds a single Integer indOd as the only property of the row. It starts null and is stored
 * exactly as given.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IndOdComboVO extends ValueObjectImpl {

    private Integer indOd;

    public Integer getIndOd() {
        return indOd;
    }

    public void setIndOd(Integer indOd) {
        this.indOd = indOd;
    }
}
