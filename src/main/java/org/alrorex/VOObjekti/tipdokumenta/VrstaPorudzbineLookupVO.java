/*
 * Holds three values, two Integer and one String, behind getter and setter pairs with no logic;
 * each is null until set.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaPorudzbineLookupVO extends ValueObjectImpl {

    private Integer vrstaPorudzbineId;
    private String vrstaPorudzbineOpis;
    private Integer vrstaPorudzbineZak;

    public Integer getVrstaPorudzbineId() {
        return vrstaPorudzbineId;
    }

    public void setVrstaPorudzbineId(Integer vrstaPorudzbineId) {
        this.vrstaPorudzbineId = vrstaPorudzbineId;
    }

    public String getVrstaPorudzbineOpis() {
        return vrstaPorudzbineOpis;
    }

    public void setVrstaPorudzbineOpis(String vrstaPorudzbineOpis) {
        this.vrstaPorudzbineOpis = vrstaPorudzbineOpis;
    }

    /**
     * Any meaning of its values is left to callers; nothing here limits them, and unboxing a null
     * result throws NullPointerException.
     */
    public Integer getVrstaPorudzbineZak() {
        return vrstaPorudzbineZak;
    }

    public void setVrstaPorudzbineZak(Integer vrstaPorudzbineZak) {
        this.vrstaPorudzbineZak = vrstaPorudzbineZak;
    }
}
