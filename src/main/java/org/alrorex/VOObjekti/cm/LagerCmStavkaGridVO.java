/*
 * Mutable OpenSwing value object with thirteen properties: two Integers, seven Strings and four
 * BigDecimals, each passed through its accessor pair untouched. The class holds no rule linking
 * the amounts, so cenaKostanja, deviznaCena and prodajnaDevCena may be set in any order and none
 * is recalculated when another changes.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LagerCmStavkaGridVO extends ValueObjectImpl {

    /**
     * artikliId and stavkaUlaza are boxed and start as null; passing either to a method taking int
     * before it is set throws NullPointerException.
     */
    private Integer artikliId;
    /**
     * brojRacuna and brojUlaza are free text with no format check, so leading zeros and spaces are
     * preserved exactly as set.
     */
    private String brojRacuna;
    private String brojUlaza;
    private BigDecimal cenaKostanja;
    private BigDecimal deviznaCena;
    private String dobavljac;
    private String jedMere;
    private String nazivArtikla;
    private String nazivDrzave;
    private BigDecimal prodajnaDevCena;
    private String sifraArtikla;
    private Integer stavkaUlaza;
    /**
     * zaliha is numeric here, unlike the String zaliha of LagerArtiklaCmGridVO; a value like 2.50
     * keeps its scale of two, which matters to equals but not to compareTo.
     */
    private BigDecimal zaliha;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public String getBrojUlaza() {
        return brojUlaza;
    }

    public void setBrojUlaza(String brojUlaza) {
        this.brojUlaza = brojUlaza;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }

    public BigDecimal getDeviznaCena() {
        return deviznaCena;
    }

    public void setDeviznaCena(BigDecimal deviznaCena) {
        this.deviznaCena = deviznaCena;
    }

    public String getDobavljac() {
        return dobavljac;
    }

    public void setDobavljac(String dobavljac) {
        this.dobavljac = dobavljac;
    }

    public String getJedMere() {
        return jedMere;
    }

    public void setJedMere(String jedMere) {
        this.jedMere = jedMere;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getNazivDrzave() {
        return nazivDrzave;
    }

    public void setNazivDrzave(String nazivDrzave) {
        this.nazivDrzave = nazivDrzave;
    }

    public BigDecimal getProdajnaDevCena() {
        return prodajnaDevCena;
    }

    public void setProdajnaDevCena(BigDecimal prodajnaDevCena) {
        this.prodajnaDevCena = prodajnaDevCena;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getStavkaUlaza() {
        return stavkaUlaza;
    }

    public void setStavkaUlaza(Integer stavkaUlaza) {
        this.stavkaUlaza = stavkaUlaza;
    }

    public BigDecimal getZaliha() {
        return zaliha;
    }

    public void setZaliha(BigDecimal zaliha) {
        this.zaliha = zaliha;
    }
}
