/*
 * Holds fifteen values: seven String, three Integer, three BigDecimal and two java.util.Date, each
 * in a private field behind a getter and setter pair. It shares ten property names and types with
 * PlanIsporukeLookupVO, adds brojIsporuka, brojKontrolnika, deviznacena, devVrednost and kolicina,
 * and lacks statusUgovor. No value is computed from another; each is null until set.
 */
package org.alrorex.VOObjekti.ugovornalog;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * OpenSwing finds each property by the name its getter yields; deviznacena is all lower-case after
 * dev while devVrednost is not, so both must be spelled exactly.
 */
public class DokumentaUgovorLookupVO extends ValueObjectImpl {

    private String brojDokumenta;
    private Integer brojIsporuka;
    private String brojKontrolnika;
    private String brojNaloga;
    private java.util.Date datumDokumenta;
    private java.util.Date datumNaloga;
    private BigDecimal deviznacena;
    /**
     * Not derived from deviznacena and kolicina here; it holds only what a setter stored.
     */
    private BigDecimal devVrednost;
    private Integer dokumentaId;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private String nazivPartner;
    private String sifraArtikla;
    private String sifraPartner;
    private Integer statusDokument;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    /**
     * Returns null when unset, not zero.
     */
    public Integer getBrojIsporuka() {
        return brojIsporuka;
    }

    public void setBrojIsporuka(Integer brojIsporuka) {
        this.brojIsporuka = brojIsporuka;
    }

    public String getBrojKontrolnika() {
        return brojKontrolnika;
    }

    public void setBrojKontrolnika(String brojKontrolnika) {
        this.brojKontrolnika = brojKontrolnika;
    }

    public String getBrojNaloga() {
        return brojNaloga;
    }

    public void setBrojNaloga(String brojNaloga) {
        this.brojNaloga = brojNaloga;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    /**
     * Stores the caller's Date object itself, not a copy; the same holds for setDatumNaloga.
     */
    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public java.util.Date getDatumNaloga() {
        return datumNaloga;
    }

    public void setDatumNaloga(java.util.Date datumNaloga) {
        this.datumNaloga = datumNaloga;
    }

    public BigDecimal getDeviznacena() {
        return deviznacena;
    }

    public void setDeviznacena(BigDecimal deviznacena) {
        this.deviznacena = deviznacena;
    }

    public BigDecimal getDevVrednost() {
        return devVrednost;
    }

    public void setDevVrednost(BigDecimal devVrednost) {
        this.devVrednost = devVrednost;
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

    /**
     * Stores the BigDecimal as given; no sign or scale check is made.
     */
    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getNazivPartner() {
        return nazivPartner;
    }

    public void setNazivPartner(String nazivPartner) {
        this.nazivPartner = nazivPartner;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getSifraPartner() {
        return sifraPartner;
    }

    public void setSifraPartner(String sifraPartner) {
        this.sifraPartner = sifraPartner;
    }

    /**
     * Null when unset; nothing here limits which Integer values it takes, and unboxing a null
     * throws NullPointerException.
     */
    public Integer getStatusDokument() {
        return statusDokument;
    }

    public void setStatusDokument(Integer statusDokument) {
        this.statusDokument = statusDokument;
    }
}
