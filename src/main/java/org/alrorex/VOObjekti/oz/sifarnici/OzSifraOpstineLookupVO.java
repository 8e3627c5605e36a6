/*
 * Pairs a name with a String code as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSifraOpstineLookupVO extends ValueObjectImpl {

    private String nazivSifreOpstine;
    /**
     * String, matching the sifraOpstine field of OzSubjektiVO, so a code keeps its leading zeros
     * and compares as text.
     */
    private String sifraOpstine;

    public String getNazivSifreOpstine() {
        return nazivSifreOpstine;
    }

    public void setNazivSifreOpstine(String nazivSifreOpstine) {
        this.nazivSifreOpstine = nazivSifreOpstine;
    }

    public String getSifraOpstine() {
        return sifraOpstine;
    }

    public void setSifraOpstine(String sifraOpstine) {
        this.sifraOpstine = sifraOpstine;
    }
}
