/*
 * Holds four values, one String and three Integer, each in a private field with a getter and
 * setter pair and no logic; every value is null until set, and OpenSwing reads them by the
 * property names the getters give.
 */
package org.alrorex.VOObjekti.robadokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipRacunaMpLookupVO extends ValueObjectImpl {

    private String nazivRacunaMp;
    private Integer redosledRacunaMp;
    private Integer sifraRacunaMp;
    private Integer tipRacunaMpId;

    public String getNazivRacunaMp() {
        return nazivRacunaMp;
    }

    public void setNazivRacunaMp(String nazivRacunaMp) {
        this.nazivRacunaMp = nazivRacunaMp;
    }

    /**
     * Returns null when unset, and unboxing that into an int throws NullPointerException.
     */
    public Integer getRedosledRacunaMp() {
        return redosledRacunaMp;
    }

    public void setRedosledRacunaMp(Integer redosledRacunaMp) {
        this.redosledRacunaMp = redosledRacunaMp;
    }

    public Integer getSifraRacunaMp() {
        return sifraRacunaMp;
    }

    public void setSifraRacunaMp(Integer sifraRacunaMp) {
        this.sifraRacunaMp = sifraRacunaMp;
    }

    public Integer getTipRacunaMpId() {
        return tipRacunaMpId;
    }

    public void setTipRacunaMpId(Integer tipRacunaMpId) {
        this.tipRacunaMpId = tipRacunaMpId;
    }
}
