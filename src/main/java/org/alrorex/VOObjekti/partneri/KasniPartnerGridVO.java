/*
 * Carries fourteen values through plain getter/setter pairs and has no logic of its own: four
 * java.util.Date, three BigDecimal, three Integer and four String fields. Every field starts null.
 * OpenSwing binds by the property name taken from each accessor, so the exact spelling and case of
 * the accessor names are part of the contract.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasniPartnerGridVO extends ValueObjectImpl {

    /**
     * Property names follow the accessor spelling: brojracuna and datumknjizenja are all lower
     * case, while datumUplate is camel case, so an attribute string must match that case exactly
     * or it binds to nothing.
     */
    private String brojracuna;
    /**
     * java.util.Date is mutable and the setter keeps the caller's reference rather than a copy, so
     * calling setTime on that Date object later also changes what this row returns.
     */
    private java.util.Date datumknjizenja;
    private java.util.Date datumUplate;
    private java.util.Date dpo;
    private BigDecimal iznosRacuna;
    private BigDecimal iznosUplate;
    /**
     * No field is derived from another here: kasni and ostalo are set independently of the dates
     * and amounts, so changing valuta or iznosUplate never recalculates them.
     */
    private Integer kasni;
    private Integer knjigeGlavnaId;
    private String mesPart;
    private String nazPart;
    private BigDecimal ostalo;
    private Integer partneriId;
    private String sifPart;
    private java.util.Date valuta;

    public String getBrojracuna() {
        return brojracuna;
    }

    public void setBrojracuna(String brojracuna) {
        this.brojracuna = brojracuna;
    }

    public java.util.Date getDatumknjizenja() {
        return datumknjizenja;
    }

    public void setDatumknjizenja(java.util.Date datumknjizenja) {
        this.datumknjizenja = datumknjizenja;
    }

    public java.util.Date getDatumUplate() {
        return datumUplate;
    }

    public void setDatumUplate(java.util.Date datumUplate) {
        this.datumUplate = datumUplate;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public BigDecimal getIznosUplate() {
        return iznosUplate;
    }

    public void setIznosUplate(BigDecimal iznosUplate) {
        this.iznosUplate = iznosUplate;
    }

    public Integer getKasni() {
        return kasni;
    }

    public void setKasni(Integer kasni) {
        this.kasni = kasni;
    }

    public Integer getKnjigeGlavnaId() {
        return knjigeGlavnaId;
    }

    public void setKnjigeGlavnaId(Integer knjigeGlavnaId) {
        this.knjigeGlavnaId = knjigeGlavnaId;
    }

    public String getMesPart() {
        return mesPart;
    }

    public void setMesPart(String mesPart) {
        this.mesPart = mesPart;
    }

    public String getNazPart() {
        return nazPart;
    }

    public void setNazPart(String nazPart) {
        this.nazPart = nazPart;
    }

    public BigDecimal getOstalo() {
        return ostalo;
    }

    public void setOstalo(BigDecimal ostalo) {
        this.ostalo = ostalo;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifPart() {
        return sifPart;
    }

    public void setSifPart(String sifPart) {
        this.sifPart = sifPart;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
