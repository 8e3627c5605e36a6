/*
 * Holds three values, two String and one Integer, behind getter and setter pairs with no logic;
 * each is null until set.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VozilaLookupVO extends ValueObjectImpl {

    private String nazivVozila;
    private String regBrojVozila;
    private Integer vozilaId;

    public String getNazivVozila() {
        return nazivVozila;
    }

    public void setNazivVozila(String nazivVozila) {
        this.nazivVozila = nazivVozila;
    }

    /**
     * Returned as stored; no format is checked or normalised here.
     */
    public String getRegBrojVozila() {
        return regBrojVozila;
    }

    public void setRegBrojVozila(String regBrojVozila) {
        this.regBrojVozila = regBrojVozila;
    }

    /**
     * Null when unset.
     */
    public Integer getVozilaId() {
        return vozilaId;
    }

    public void setVozilaId(Integer vozilaId) {
        this.vozilaId = vozilaId;
    }
}
