/*
 * Carries one record as a mutable bean: strings, two java.util.Date values, Integer keys and
 * BigDecimal amounts, each behind a getter and setter that only read or assign the field. No
 * method computes, converts, validates or rounds anything, so every rule about these values lives
 * in the code that fills and reads the object. Every field is a wrapper or reference type and
 * stays null until its setter runs, so callers that unbox a value or do arithmetic with it must
 * handle null themselves.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Bean property names come from the accessor names under the JavaBeans convention. Renaming
 * getVrstadokumentaId, for instance, changes the property that java.beans introspection sees, even
 * if the field keeps its name.
 */
public class KnjigaKepuVO extends ValueObjectImpl {

    private String broj;
    /**
     * Stored by reference: setDatum keeps the caller's Date and getDatum returns that same
     * instance. A later setTime on either side therefore changes this object's value too.
     */
    private java.util.Date datum;
    private java.util.Date datumZiro;
    private Integer dokumentaId;
    /**
     * Like each BigDecimal field here, it is kept exactly as set, with no scale or rounding
     * applied. Compare such values with compareTo, because equals also checks scale and treats 5.0
     * and 5.00 as different.
     */
    private BigDecimal finRaz;
    private Integer kepuId;
    private Integer nalogPk1Id;
    private Integer objektiId;
    private String opis;
    private BigDecimal prosNab;
    private BigDecimal razduzenje;
    private BigDecimal razduzenjePdv;
    private BigDecimal uplata;
    private BigDecimal usluge;
    private BigDecimal uslugePdvR;
    private BigDecimal uslugePdvZ;
    /**
     * Spelled with a lower-case d, so its property name is vrstadokumentaId. Code that matches
     * properties by name against a class using vrstaDokumentaId will not pair the two.
     */
    private Integer vrstadokumentaId;
    private Integer vrstaPk1Id;
    private String vrstaPk1KolonaPk;
    private String vrstaPk1Naziv;
    private BigDecimal zaduzenje;
    private BigDecimal zaduzenjePdv;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumZiro() {
        return datumZiro;
    }

    public void setDatumZiro(java.util.Date datumZiro) {
        this.datumZiro = datumZiro;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getFinRaz() {
        return finRaz;
    }

    public void setFinRaz(BigDecimal finRaz) {
        this.finRaz = finRaz;
    }

    public Integer getKepuId() {
        return kepuId;
    }

    public void setKepuId(Integer kepuId) {
        this.kepuId = kepuId;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getProsNab() {
        return prosNab;
    }

    public void setProsNab(BigDecimal prosNab) {
        this.prosNab = prosNab;
    }

    public BigDecimal getRazduzenje() {
        return razduzenje;
    }

    public void setRazduzenje(BigDecimal razduzenje) {
        this.razduzenje = razduzenje;
    }

    public BigDecimal getRazduzenjePdv() {
        return razduzenjePdv;
    }

    public void setRazduzenjePdv(BigDecimal razduzenjePdv) {
        this.razduzenjePdv = razduzenjePdv;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public BigDecimal getUsluge() {
        return usluge;
    }

    public void setUsluge(BigDecimal usluge) {
        this.usluge = usluge;
    }

    public BigDecimal getUslugePdvR() {
        return uslugePdvR;
    }

    public void setUslugePdvR(BigDecimal uslugePdvR) {
        this.uslugePdvR = uslugePdvR;
    }

    public BigDecimal getUslugePdvZ() {
        return uslugePdvZ;
    }

    public void setUslugePdvZ(BigDecimal uslugePdvZ) {
        this.uslugePdvZ = uslugePdvZ;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public String getVrstaPk1KolonaPk() {
        return vrstaPk1KolonaPk;
    }

    public void setVrstaPk1KolonaPk(String vrstaPk1KolonaPk) {
        this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
    }

    public String getVrstaPk1Naziv() {
        return vrstaPk1Naziv;
    }

    public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
        this.vrstaPk1Naziv = vrstaPk1Naziv;
    }

    public BigDecimal getZaduzenje() {
        return zaduzenje;
    }

    public void setZaduzenje(BigDecimal zaduzenje) {
        this.zaduzenje = zaduzenje;
    }

    public BigDecimal getZaduzenjePdv() {
        return zaduzenjePdv;
    }

    /**
     * Accepts null, which clears the amount; no check against zaduzenje or any other field is
     * made.
     */
    public void setZaduzenjePdv(BigDecimal zaduzenjePdv) {
        this.zaduzenjePdv = zaduzenjePdv;
    }
}
