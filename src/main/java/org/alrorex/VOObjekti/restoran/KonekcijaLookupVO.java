/*
 * Wraps a single string value in an OpenSwing value object; it is null until setKonekcija is
 * called.
 */
package org.alrorex.VOObjekti.restoran;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KonekcijaLookupVO extends ValueObjectImpl {

    private String konekcija;

    public String getKonekcija() {
        return konekcija;
    }

    public void setKonekcija(String konekcija) {
        this.konekcija = konekcija;
    }
}
