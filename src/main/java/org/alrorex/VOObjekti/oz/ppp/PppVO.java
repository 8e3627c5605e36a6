/*
 * Mutable bean of sixteen fields: Strings, Integer values and BigDecimal amounts, each reached
 * only through its own getter and setter. No value is derived here, and the amounts are stored
 * exactly as set. The OpenSwing base class lets the framework reach each property by its name.
 */
package org.alrorex.VOObjekti.oz.ppp;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * adresa, ime, maticniBroj, mesto, ozZaposleniId and prezime match ZaposleniPppLookupVO in name
 * and type, so those values copy across one to one. deo, by contrast, is a String in PppGridVO.
 */
public class PppVO extends ValueObjectImpl {

    private String adresa;
    private Integer deo;
    /**
     * doprinos1 to doprinos3 are three independent BigDecimal fields, and no total or link to
     * osnovicaDoprinos is kept. A sum has to be built by the caller, for example 10.25 + 5.15 +
     * 0.75 = 16.15 with BigDecimal.add, which keeps two decimals.
     */
    private BigDecimal doprinos1;
    private BigDecimal doprinos2;
    private BigDecimal doprinos3;
    /**
     * godinap has the same name and Integer type as in GodinaPPPComboVO, SubjektiPPPComboVO and
     * SubjektiPPPPregledComboVO.
     */
    private Integer godinap;
    private String ime;
    /**
     * maticniBroj is a String, so leading zeros are kept: "0101" stays four characters, where an
     * Integer would hold 101.
     */
    private String maticniBroj;
    private String mesto;
    private BigDecimal osnovica;
    private BigDecimal osnovicaDoprinos;
    private Integer ozZaposleniId;
    /**
     * porez, osnovica and osnovicaDoprinos keep the scale they were given. Because
     * BigDecimal.equals treats 1.0 and 1.00 as different, compare them with compareTo.
     */
    private BigDecimal porez;
    private Integer pppId;
    private String prezime;
    private Integer subjektiId;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public Integer getDeo() {
        return deo;
    }

    public void setDeo(Integer deo) {
        this.deo = deo;
    }

    public BigDecimal getDoprinos1() {
        return doprinos1;
    }

    public void setDoprinos1(BigDecimal doprinos1) {
        this.doprinos1 = doprinos1;
    }

    public BigDecimal getDoprinos2() {
        return doprinos2;
    }

    public void setDoprinos2(BigDecimal doprinos2) {
        this.doprinos2 = doprinos2;
    }

    public BigDecimal getDoprinos3() {
        return doprinos3;
    }

    public void setDoprinos3(BigDecimal doprinos3) {
        this.doprinos3 = doprinos3;
    }

    public Integer getGodinap() {
        return godinap;
    }

    public void setGodinap(Integer godinap) {
        this.godinap = godinap;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(BigDecimal osnovica) {
        this.osnovica = osnovica;
    }

    public BigDecimal getOsnovicaDoprinos() {
        return osnovicaDoprinos;
    }

    public void setOsnovicaDoprinos(BigDecimal osnovicaDoprinos) {
        this.osnovicaDoprinos = osnovicaDoprinos;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public Integer getPppId() {
        return pppId;
    }

    public void setPppId(Integer pppId) {
        this.pppId = pppId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
