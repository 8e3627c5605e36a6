/*
 * Holds one String, nazivBaze, as an OpenSwing value object read and set through its getter and
 * setter.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class BazaLookupVO extends ValueObjectImpl {

    private String nazivBaze;

    public String getNazivBaze() {
        return nazivBaze;
    }

    public void setNazivBaze(String nazivBaze) {
        this.nazivBaze = nazivBaze;
    }
}
