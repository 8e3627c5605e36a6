/*
 * Holds a single Integer broj as an OpenSwing value object; null means no number is set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaBrojVO extends ValueObjectImpl {

    private Integer broj;

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }
}
