/*
 * Holds one row's values as a mutable bean. Each of its nine property names appears on
 * KnjigaZahtevaVO with the same type, so a row can be filled from that class property by property.
 * Accessors only read or assign, and every field starts as null.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaZahtevaGridVO extends ValueObjectImpl {

    private java.util.Date datum;
    private String jmerArtikla;
    private Integer knjigaZahtevaId;
    /**
     * A BigDecimal kept at the scale it was given, with no sign or range check, so zero or a
     * negative quantity is stored as is.
     */
    private BigDecimal kolicina;
    private String nazivArtikla;
    private String nazivPartnera;
    private String otpremnica;
    /**
     * Nothing orders rokisporuke against datum. Both Date fields keep the caller's instance, so
     * later mutation of it shows through here.
     */
    private java.util.Date rokisporuke;
    private String zakljucnica;

    public java.util.Date getDatum() {
        return datum;
    }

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

    public String getOtpremnica() {
        return otpremnica;
    }

    public void setOtpremnica(String otpremnica) {
        this.otpremnica = otpremnica;
    }

    public java.util.Date getRokisporuke() {
        return rokisporuke;
    }

    public void setRokisporuke(java.util.Date rokisporuke) {
        this.rokisporuke = rokisporuke;
    }

    public String getZakljucnica() {
        return zakljucnica;
    }

    public void setZakljucnica(String zakljucnica) {
        this.zakljucnica = zakljucnica;
    }
}
