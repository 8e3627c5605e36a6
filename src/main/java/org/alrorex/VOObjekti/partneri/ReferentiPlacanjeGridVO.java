/*
 * Holds six nullable values as bean properties on an OpenSwing ValueObjectImpl, read and written
 * only through the paired getters and setters. No method here computes, checks or converts
 * anything.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiPlacanjeGridVO extends ValueObjectImpl {

    /**
     * Integer rather than int, so an unset count is null, not zero, and unboxing it throws
     * NullPointerException.
     */
    private Integer brojUplata;
    private Integer danaKasnjenja;
    /**
     * BigDecimal keeps the amount exact in decimal. Both it and prosekKasnjenja stay null until
     * set, so test for null before any arithmetic.
     */
    private BigDecimal iznosUplate;
    private String naziv;
    private BigDecimal prosekKasnjenja;
    private Integer referenti;

    public Integer getBrojUplata() {
        return brojUplata;
    }

    public void setBrojUplata(Integer brojUplata) {
        this.brojUplata = brojUplata;
    }

    public Integer getDanaKasnjenja() {
        return danaKasnjenja;
    }

    public void setDanaKasnjenja(Integer danaKasnjenja) {
        this.danaKasnjenja = danaKasnjenja;
    }

    public BigDecimal getIznosUplate() {
        return iznosUplate;
    }

    public void setIznosUplate(BigDecimal iznosUplate) {
        this.iznosUplate = iznosUplate;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public BigDecimal getProsekKasnjenja() {
        return prosekKasnjenja;
    }

    public void setProsekKasnjenja(BigDecimal prosekKasnjenja) {
        this.prosekKasnjenja = prosekKasnjenja;
    }

    public Integer getReferenti() {
        return referenti;
    }

    public void setReferenti(Integer referenti) {
        this.referenti = referenti;
    }
}
