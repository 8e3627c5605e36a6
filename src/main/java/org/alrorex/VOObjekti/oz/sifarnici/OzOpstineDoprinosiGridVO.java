/*
 * Carries one row with a name, four Integers (three ids and an order number), a BigDecimal rate
 * and a String, as an OpenSwing value object. Accessors copy values in and out with no validation,
 * so any field may be null and nothing checks that the ids refer to each other.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzOpstineDoprinosiGridVO extends ValueObjectImpl {

    private String nazivDoprinosa;
    private Integer ozDoprinosiId;
    private Integer ozOpstineDoprinosiId;
    private Integer ozOpstineId;
    /**
     * Integer order value; nothing in this class sorts rows by it or keeps it unique.
     */
    private Integer redosled;
    /**
     * BigDecimal keeps the exact scale given, and equals treats 1.0 and 1.00 as different while
     * compareTo treats them as equal.
     */
    private BigDecimal stopaDoprinosa;
    /**
     * Stored as a String; the setter imposes no format.
     */
    private String tekuci;

    public String getNazivDoprinosa() {
        return nazivDoprinosa;
    }

    public void setNazivDoprinosa(String nazivDoprinosa) {
        this.nazivDoprinosa = nazivDoprinosa;
    }

    public Integer getOzDoprinosiId() {
        return ozDoprinosiId;
    }

    public void setOzDoprinosiId(Integer ozDoprinosiId) {
        this.ozDoprinosiId = ozDoprinosiId;
    }

    public Integer getOzOpstineDoprinosiId() {
        return ozOpstineDoprinosiId;
    }

    public void setOzOpstineDoprinosiId(Integer ozOpstineDoprinosiId) {
        this.ozOpstineDoprinosiId = ozOpstineDoprinosiId;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public BigDecimal getStopaDoprinosa() {
        return stopaDoprinosa;
    }

    public void setStopaDoprinosa(BigDecimal stopaDoprinosa) {
        this.stopaDoprinosa = stopaDoprinosa;
    }

    public String getTekuci() {
        return tekuci;
    }

    public void setTekuci(String tekuci) {
        this.tekuci = tekuci;
    }
}
