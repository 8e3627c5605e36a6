/*
 * Holds eight values behind plain getter/setter pairs: three Integer, two BigDecimal and three
 * String fields. Every field starts null. No field is computed from another, so whatever fills the
 * object must keep them consistent.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriPlacanjeGridVO extends ValueObjectImpl {

    private Integer brojUplata;
    /**
     * brojUplata and danaKasnjenja are Integer, while prosekKasnjenja is BigDecimal, so only the
     * latter keeps fractional digits: 7.5 is stored exactly there but has no place in an Integer
     * field.
     */
    private Integer danaKasnjenja;
    private BigDecimal iznosUplate;
    private String mesto;
    private String naziv;
    private Integer partneriId;
    private BigDecimal prosekKasnjenja;
    private String sifra;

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

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getProsekKasnjenja() {
        return prosekKasnjenja;
    }

    public void setProsekKasnjenja(BigDecimal prosekKasnjenja) {
        this.prosekKasnjenja = prosekKasnjenja;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }
}
