/*
 * Pairs a name with an Integer id as an OpenSwing value object; the setters assign without checks.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzStrucnaSpremaLookupVO extends ValueObjectImpl {

    private String nazivStrucnaSprema;
    /**
     * Integer wrapper, so an unset id reads as null, not 0.
     */
    private Integer ozStrucnaSpremaId;

    public String getNazivStrucnaSprema() {
        return nazivStrucnaSprema;
    }

    public void setNazivStrucnaSprema(String nazivStrucnaSprema) {
        this.nazivStrucnaSprema = nazivStrucnaSprema;
    }

    public Integer getOzStrucnaSpremaId() {
        return ozStrucnaSpremaId;
    }

    public void setOzStrucnaSpremaId(Integer ozStrucnaSpremaId) {
        this.ozStrucnaSpremaId = ozStrucnaSpremaId;
    }
}
