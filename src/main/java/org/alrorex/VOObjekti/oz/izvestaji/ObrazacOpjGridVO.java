/*
 * Holds one grid row of a BigDecimal iznos, an Integer lica and the opis and redniBroj strings,
 * each stored as given.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObrazacOpjGridVO extends ValueObjectImpl {

    private BigDecimal iznos;
    /**
     * This boxed Integer reads null until it is set, and unboxing it before then throws
     * NullPointerException.
     */
    private Integer lica;
    private String opis;
    private String redniBroj;

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getLica() {
        return lica;
    }

    public void setLica(Integer lica) {
        this.lica = lica;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(String redniBroj) {
        this.redniBroj = redniBroj;
    }
}
