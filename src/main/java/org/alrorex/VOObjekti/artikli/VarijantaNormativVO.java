/*
 * Mutable holder of three Integer ids and one String, each reachable only through its get/set
 * pair, with no checks, defaults or derived values; extending OpenSwing's ValueObjectImpl lets it
 * be passed where that library expects a value object.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VarijantaNormativVO extends ValueObjectImpl {

    /**
     * Boxed Integer fields start as null; unboxing one to int before its setter has run throws
     * NullPointerException.
     */
    private Integer artikliId;
    private Integer artikliVarijanteId;
    private Integer varijantaId;
    private String varijantaOpis;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getArtikliVarijanteId() {
        return artikliVarijanteId;
    }

    public void setArtikliVarijanteId(Integer artikliVarijanteId) {
        this.artikliVarijanteId = artikliVarijanteId;
    }

    public Integer getVarijantaId() {
        return varijantaId;
    }

    public void setVarijantaId(Integer varijantaId) {
        this.varijantaId = varijantaId;
    }

    public String getVarijantaOpis() {
        return varijantaOpis;
    }

    public void setVarijantaOpis(String varijantaOpis) {
        this.varijantaOpis = varijantaOpis;
    }
}
