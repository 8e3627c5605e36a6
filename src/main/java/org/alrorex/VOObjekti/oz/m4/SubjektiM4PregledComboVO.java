/*
 * Holds a godinaM4 year, a subjektiId, an rjId and a Boolean flag as a plain OpenSwing value
 * object, with no checks.
 */
package org.alrorex.VOObjekti.oz.m4;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiM4PregledComboVO extends ValueObjectImpl {

    private Integer godinaM4;
    /**
     * A Boolean wrapper, so it can be null as well as true or false. Unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean izabranaRjed;
    private Integer rjId;
    private Integer subjektiId;

    public Integer getGodinaM4() {
        return godinaM4;
    }

    public void setGodinaM4(Integer godinaM4) {
        this.godinaM4 = godinaM4;
    }

    public Boolean isIzabranaRjed() {
        return izabranaRjed;
    }

    public void setIzabranaRjed(Boolean izabranaRjed) {
        this.izabranaRjed = izabranaRjed;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
