/*
 * Holds subjektiId, subjektiSifra, kratakNaziv, mesto, pib, a year, two dates and three BigDecimal
 * figures, each stored as given through getter and setter pairs. Nothing here derives ukupnoSati
 * from satiUDanu or satuUMesecu; each is set on its own.
 */
package org.alrorex.VOObjekti.oz.m4;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiM4ComboVO extends ValueObjectImpl {

    /**
     * Both dates are java.util.Date held by reference. The getter returns the stored instance, and
     * changing it changes this object.
     */
    private java.util.Date drugiDatum;
    /**
     * godina is an Integer, separate from the godinaM4 field used by the other m4 value objects.
     */
    private Integer godina;
    private String kratakNaziv;
    private String mesto;
    private String pib;
    private java.util.Date prviDatum;
    /**
     * satiUDanu, satuUMesecu and ukupnoSati are BigDecimal and null until set, so callers must
     * check them before doing arithmetic.
     */
    private BigDecimal satiUDanu;
    private BigDecimal satuUMesecu;
    private Integer subjektiId;
    /**
     * An Integer here, whereas SubjektiKartonComboVO holds subjektiSifra as a String.
     */
    private Integer subjektiSifra;
    private BigDecimal ukupnoSati;

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public Integer getGodina() {
        return godina;
    }

    public void setGodina(Integer godina) {
        this.godina = godina;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public BigDecimal getSatiUDanu() {
        return satiUDanu;
    }

    public void setSatiUDanu(BigDecimal satiUDanu) {
        this.satiUDanu = satiUDanu;
    }

    public BigDecimal getSatuUMesecu() {
        return satuUMesecu;
    }

    public void setSatuUMesecu(BigDecimal satuUMesecu) {
        this.satuUMesecu = satuUMesecu;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public BigDecimal getUkupnoSati() {
        return ukupnoSati;
    }

    public void setUkupnoSati(BigDecimal ukupnoSati) {
        this.ukupnoSati = ukupnoSati;
    }
}
