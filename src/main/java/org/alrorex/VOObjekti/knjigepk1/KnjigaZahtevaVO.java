/*
 * Holds one full record as a mutable bean: Integer keys, text, two dates and a BigDecimal
 * quantity, each with a getter and setter that only read or assign. KnjigaZahtevaGridVO has fields
 * with matching names and types for nine of its properties. The rest, such as the Id keys and the
 * sifra strings, are carried only here. Every field starts as null, and nothing is validated.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaZahtevaVO extends ValueObjectImpl {

    /**
     * artikliId and sifraArtikla are set independently; no setter keeps one in step with the
     * other, or with nazivArtikla and jmerArtikla.
     */
    private Integer artikliId;
    private java.util.Date datum;
    private String jmerArtikla;
    private Integer knjigaZahtevaId;
    /**
     * BigDecimal equals also compares scale, so 3 and 3.000 differ under equals. Use compareTo
     * when checking a quantity, and handle null first.
     */
    private BigDecimal kolicina;
    private String mestoPartnera;
    private String nazivArtikla;
    private String nazivPartnera;
    private Integer objektiId;
    private String otpremnica;
    /**
     * As with the artikli fields, partneriId, sifraPartnera, nazivPartnera and mestoPartnera are
     * independent values, so changing one leaves the others as they were.
     */
    private Integer partneriId;
    private java.util.Date rokisporuke;
    private String sifraArtikla;
    private String sifraPartnera;
    private Integer subjektiId;
    private String zakljucnica;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    /**
     * Stores the Date passed in, not a copy, so the caller and this object share one mutable
     * instance.
     */
    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public Integer getKnjigaZahtevaId() {
        return knjigaZahtevaId;
    }

    public void setKnjigaZahtevaId(Integer knjigaZahtevaId) {
        this.knjigaZahtevaId = knjigaZahtevaId;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getOtpremnica() {
        return otpremnica;
    }

    public void setOtpremnica(String otpremnica) {
        this.otpremnica = otpremnica;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public java.util.Date getRokisporuke() {
        return rokisporuke;
    }

    /**
     * The same sharing applies here, and no check orders it after datum.
     */
    public void setRokisporuke(java.util.Date rokisporuke) {
        this.rokisporuke = rokisporuke;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getZakljucnica() {
        return zakljucnica;
    }

    public void setZakljucnica(String zakljucnica) {
        this.zakljucnica = zakljucnica;
    }
}
