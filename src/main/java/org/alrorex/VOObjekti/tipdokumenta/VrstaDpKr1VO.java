/*
 * Holds two values, a String and an Integer, behind getter and setter pairs with no logic or
 * checks.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaDpKr1VO extends ValueObjectImpl {

    private String opis;
    private Integer vrsta;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    /**
     * Null until set.
     */
    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
