/*
 * Holds six fields of one record as a bean whose accessors store and return values unchanged.
 */
package org.alrorex.VOObjekti.oz.ppp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Every field has the same name and type as in PppVO. A value read from a getter here can
 * therefore go straight to the matching PppVO setter with no conversion.
 */
public class ZaposleniPppLookupVO extends ValueObjectImpl {

    private String adresa;
    private String ime;
    private String maticniBroj;
    private String mesto;
    /**
     * ozZaposleniId is the only Integer; the rest are Strings, and all of them start null.
     */
    private Integer ozZaposleniId;
    private String prezime;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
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

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }
}
