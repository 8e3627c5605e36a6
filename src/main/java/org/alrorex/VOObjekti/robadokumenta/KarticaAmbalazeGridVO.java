/*
 * Holds one row in which a document, its type, an item, a partner and an object are described by
 * ids, codes and names, together with duguje, potrazuje and saldo amounts and a date. The class
 * does no arithmetic: saldo is stored as given and is not recomputed from duguje and potrazuje, so
 * whoever fills the row decides how the three relate. Every field is a nullable wrapper or
 * reference and starts null.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaAmbalazeGridVO extends ValueObjectImpl {

    private String adresaPartnera;
    /**
     * This id, like dokumentaId, partneriId and vrstadokumentaId, reads back as null, not zero,
     * when a row carries none.
     */
    private Integer ambalazaId;
    private String broj;
    /**
     * The Date object passed to setDatum is stored by reference, so later changes made to it by
     * the caller show up in getDatum.
     */
    private java.util.Date datum;
    private Integer dokumentaId;
    private BigDecimal duguje;
    private String jedMere;
    /**
     * Typed BigDecimal, so setMestoPartnera accepts only a numeric value, not text.
     */
    private BigDecimal mestoPartnera;
    private String nazivArtikla;
    /**
     * nazivDokumenta, nazivObjekta and nazivPartnera are plain strings with no length or null
     * check.
     */
    private String nazivDokumenta;
    private String nazivObjekta;
    private String nazivPartnera;
    private Integer partneriId;
    private BigDecimal potrazuje;
    /**
     * Independent of duguje and potrazuje: setting either of them leaves saldo untouched, so the
     * three stay consistent only if the caller sets all of them.
     */
    private BigDecimal saldo;
    /**
     * sifra and sifraPartnera are strings, so codes keep their exact text, including any leading
     * zeros.
     */
    private String sifra;
    private String sifraPartnera;
    private Integer vrstadokumentaId;

    public String getAdresaPartnera() {
        return adresaPartnera;
    }

    public void setAdresaPartnera(String adresaPartnera) {
        this.adresaPartnera = adresaPartnera;
    }

    public Integer getAmbalazaId() {
        return ambalazaId;
    }

    public void setAmbalazaId(Integer ambalazaId) {
        this.ambalazaId = ambalazaId;
    }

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

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getDuguje() {
        return duguje;
    }

    public void setDuguje(BigDecimal duguje) {
        this.duguje = duguje;
    }

    public String getJedMere() {
        return jedMere;
    }

    public void setJedMere(String jedMere) {
        this.jedMere = jedMere;
    }

    public BigDecimal getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(BigDecimal mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
