/*
 * Pairs an Integer id with a String text in a two-property mutable OpenSwing value object. Both
 * start null, and the accessors store and return values unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzAlgoritamLookupVO extends ValueObjectImpl {

    private String opisAlgoritam;
    private Integer ozAlgoritamId;

    public String getOpisAlgoritam() {
        return opisAlgoritam;
    }

    public void setOpisAlgoritam(String opisAlgoritam) {
        this.opisAlgoritam = opisAlgoritam;
    }

    public Integer getOzAlgoritamId() {
        return ozAlgoritamId;
    }

    public void setOzAlgoritamId(Integer ozAlgoritamId) {
        this.ozAlgoritamId = ozAlgoritamId;
    }
}
