package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Holds a single Integer that stays null until set.
 */
public class KompenzacijaKdBrojVO extends ValueObjectImpl {

    private Integer broj;

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }
}
