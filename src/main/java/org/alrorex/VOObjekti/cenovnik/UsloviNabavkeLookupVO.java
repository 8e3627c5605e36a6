/*
 * Mutable OpenSwing value object that holds three Integer ids, two BigDecimal amounts and four
 * Strings, each behind a plain get/set pair. The accessors only store and return references;
 * nothing ties partneriIdUslov to sifraPartnera, nazivPartnera or mestoPartnera, so whoever fills
 * the object must set them consistently.
 */
package org.alrorex.VOObjekti.cenovnik;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsloviNabavkeLookupVO extends ValueObjectImpl {

    private Integer artikliIdUslov;
    /**
     * Integer ids must be compared with equals: Integer.valueOf caches only -128 to 127, so two
     * boxed 128 values can differ under ==.
     */
    private Integer artNabavkaUsloviId;
    /**
     * BigDecimal equality depends on scale: new BigDecimal("10.0").equals(new BigDecimal("10.00"))
     * is false while compareTo returns 0, so compare cenaDobavljacaUslov and marzaUslov with
     * compareTo.
     */
    private BigDecimal cenaDobavljacaUslov;
    private BigDecimal marzaUslov;
    private String mestoPartnera;
    private String nazivPartnera;
    private Integer partneriIdUslov;
    /**
     * rabatStringUslov is text, not a number; nothing here parses it or relates it to the
     * BigDecimal fields.
     */
    private String rabatStringUslov;
    private String sifraPartnera;

    public Integer getArtikliIdUslov() {
        return artikliIdUslov;
    }

    public void setArtikliIdUslov(Integer artikliIdUslov) {
        this.artikliIdUslov = artikliIdUslov;
    }

    public Integer getArtNabavkaUsloviId() {
        return artNabavkaUsloviId;
    }

    public void setArtNabavkaUsloviId(Integer artNabavkaUsloviId) {
        this.artNabavkaUsloviId = artNabavkaUsloviId;
    }

    public BigDecimal getCenaDobavljacaUslov() {
        return cenaDobavljacaUslov;
    }

    public void setCenaDobavljacaUslov(BigDecimal cenaDobavljacaUslov) {
        this.cenaDobavljacaUslov = cenaDobavljacaUslov;
    }

    public BigDecimal getMarzaUslov() {
        return marzaUslov;
    }

    public void setMarzaUslov(BigDecimal marzaUslov) {
        this.marzaUslov = marzaUslov;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getPartneriIdUslov() {
        return partneriIdUslov;
    }

    public void setPartneriIdUslov(Integer partneriIdUslov) {
        this.partneriIdUslov = partneriIdUslov;
    }

    public String getRabatStringUslov() {
        return rabatStringUslov;
    }

    public void setRabatStringUslov(String rabatStringUslov) {
        this.rabatStringUslov = rabatStringUslov;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }
}
