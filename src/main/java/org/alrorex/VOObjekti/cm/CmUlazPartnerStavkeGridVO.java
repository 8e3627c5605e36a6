/*
 * Mutable OpenSwing value object with five Integer fields, three BigDecimal fields and two
 * Strings, each behind a plain get/set pair. No field is derived from another: kolicina,
 * cenaDobavljaca and deviznaCena are independent, so any product or total has to be computed by
 * the caller.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class CmUlazPartnerStavkeGridVO extends ValueObjectImpl {

    /**
     * All fields start as null until their setters run.
     */
    private Integer artikliId;
    private BigDecimal cenaDobavljaca;
    private BigDecimal deviznaCena;
    private Integer dokumentaId;
    /**
     * BigDecimal fields keep the caller's scale; 5 and 5.000 are equal under compareTo but not
     * under equals.
     */
    private BigDecimal kolicina;
    private String nazivArtikla;
    private Integer objektiId;
    private String sifraArtikla;
    /**
     * sifraObjekta is an Integer in this class but a String in LagerArtiklaCmGridVO and
     * KnjigeGlavnaVO, so copying between them needs an explicit conversion such as String.valueOf
     * or Integer.valueOf.
     */
    private Integer sifraObjekta;
    private Integer transakcijeCmId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public BigDecimal getCenaDobavljaca() {
        return cenaDobavljaca;
    }

    public void setCenaDobavljaca(BigDecimal cenaDobavljaca) {
        this.cenaDobavljaca = cenaDobavljaca;
    }

    public BigDecimal getDeviznaCena() {
        return deviznaCena;
    }

    public void setDeviznaCena(BigDecimal deviznaCena) {
        this.deviznaCena = deviznaCena;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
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

    public Integer getTransakcijeCmId() {
        return transakcijeCmId;
    }

    public void setTransakcijeCmId(Integer transakcijeCmId) {
        this.transakcijeCmId = transakcijeCmId;
    }
}
