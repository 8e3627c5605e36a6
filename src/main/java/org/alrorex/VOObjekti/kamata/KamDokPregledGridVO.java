/*
 * Carries one summary row as nullable properties: a number, a date, a BigDecimal amount, the
 * kamDokId key, three partner Strings and an Integer vrsta. Names differ from KamDokVO: the number
 * is broj rather than brojObracuna, and the partner fields end in Partnera rather than Partner. As
 * a result, values do not copy across by attribute name.
 */
package org.alrorex.VOObjekti.kamata;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KamDokPregledGridVO extends ValueObjectImpl {

    /**
     * broj is an Integer here, so a leading zero or non-digit text cannot be stored.
     */
    private Integer broj;
    /**
     * The stored java.util.Date is returned as it is, not copied.
     */
    private java.util.Date datum;
    private BigDecimal iznosObracuna;
    private Integer kamDokId;
    private String mestoPartnera;
    private String nazivPartnera;
    private String sifraPartnera;
    private Integer vrsta;

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public BigDecimal getIznosObracuna() {
        return iznosObracuna;
    }

    public void setIznosObracuna(BigDecimal iznosObracuna) {
        this.iznosObracuna = iznosObracuna;
    }

    public Integer getKamDokId() {
        return kamDokId;
    }

    public void setKamDokId(Integer kamDokId) {
        this.kamDokId = kamDokId;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
