/*
 * Holds four values, one String and three Integer, each in a private field with a getter and
 * setter pair and no logic; every value is null until set, and OpenSwing reads them by the
 * property names the getters give.
 */
package org.alrorex.VOObjekti.robadokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipTransakcijeLookupVO extends ValueObjectImpl {

    private String nazivTransakcije;
    private Integer redosledTransakcije;
    private Integer sifraTransakcije;
    private Integer tipTransakcijeMpId;

    public String getNazivTransakcije() {
        return nazivTransakcije;
    }

    public void setNazivTransakcije(String nazivTransakcije) {
        this.nazivTransakcije = nazivTransakcije;
    }

    public Integer getRedosledTransakcije() {
        return redosledTransakcije;
    }

    public void setRedosledTransakcije(Integer redosledTransakcije) {
        this.redosledTransakcije = redosledTransakcije;
    }

    public Integer getSifraTransakcije() {
        return sifraTransakcije;
    }

    public void setSifraTransakcije(Integer sifraTransakcije) {
        this.sifraTransakcije = sifraTransakcije;
    }

    /**
     * The property name here is tipTransakcijeMpId, as the getter spells it, and OpenSwing matches
     * on that exact name.
     */
    public Integer getTipTransakcijeMpId() {
        return tipTransakcijeMpId;
    }

    public void setTipTransakcijeMpId(Integer tipTransakcijeMpId) {
        this.tipTransakcijeMpId = tipTransakcijeMpId;
    }
}
