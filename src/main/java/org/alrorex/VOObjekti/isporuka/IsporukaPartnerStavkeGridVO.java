/*
 * Carries one grid row as plain getter/setter pairs over nullable fields, with no logic or
 * validation. OpenSwing derives attribute names from these accessors, so renaming a getter or
 * setter changes the attribute name that a grid column must use.
 */
package org.alrorex.VOObjekti.isporuka;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IsporukaPartnerStavkeGridVO extends ValueObjectImpl {

    /**
     * Ids are boxed Integers and may be null. Compare them with equals: == on Integer only matches
     * reliably inside the cached range -128 to 127, so two separate values of 200 can differ under
     * ==.
     */
    private Integer artikliId;
    private String brojPorudzbine;
    /**
     * BigDecimal equals also compares scale, so 5.0 and 5.00 are not equal, while compareTo
     * returns 0 for them.
     */
    private BigDecimal cena;
    private BigDecimal devCena;
    private Integer dokumentaId;
    private Integer isporukaTranId;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private Integer objektiId;
    private String sifraArtikla;
    /**
     * This field is an Integer, while sifraArtikla is a String.
     */
    private Integer sifraObjekta;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBrojPorudzbine() {
        return brojPorudzbine;
    }

    public void setBrojPorudzbine(String brojPorudzbine) {
        this.brojPorudzbine = brojPorudzbine;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public BigDecimal getDevCena() {
        return devCena;
    }

    public void setDevCena(BigDecimal devCena) {
        this.devCena = devCena;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Integer getIsporukaTranId() {
        return isporukaTranId;
    }

    public void setIsporukaTranId(Integer isporukaTranId) {
        this.isporukaTranId = isporukaTranId;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(Integer sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }
}
