/*
 * Mutable OpenSwing value object with three Integer fields and two Strings, stored and returned
 * exactly as set; the class performs no validation, so any allowed range for the Integer fields is
 * enforced, if at all, by its callers.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaRobeVO extends ValueObjectImpl {

    private Integer dugujePotrazuje;
    private Integer indRobaUsluga;
    /**
     * kontoId is kept as a String here, so values moved into the Integer kontoId of KnjigeGlavnaVO
     * need an explicit conversion.
     */
    private String kontoId;
    private String opisVrsteRobe;
    private Integer vrsta;

    public Integer getDugujePotrazuje() {
        return dugujePotrazuje;
    }

    public void setDugujePotrazuje(Integer dugujePotrazuje) {
        this.dugujePotrazuje = dugujePotrazuje;
    }

    public Integer getIndRobaUsluga() {
        return indRobaUsluga;
    }

    public void setIndRobaUsluga(Integer indRobaUsluga) {
        this.indRobaUsluga = indRobaUsluga;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getOpisVrsteRobe() {
        return opisVrsteRobe;
    }

    public void setOpisVrsteRobe(String opisVrsteRobe) {
        this.opisVrsteRobe = opisVrsteRobe;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
