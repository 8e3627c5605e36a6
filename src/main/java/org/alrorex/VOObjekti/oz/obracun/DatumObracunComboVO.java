/*
 * Wraps a single java.util.Date, datumObracuna, as an OpenSwing value object, storing and
 * returning it by reference without checks.
 */
package org.alrorex.VOObjekti.oz.obracun;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DatumObracunComboVO extends ValueObjectImpl {

    private java.util.Date datumObracuna;

    public java.util.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.util.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }
}
