/*
 * Mutable OpenSwing value object with twelve independent properties: four Strings, two Dates,
 * three BigDecimals and three Integers. Every setter assigns the argument unchanged and every
 * getter returns it, so nulls, negative quantities and mismatched scales pass through untouched.
 * Property names follow the JavaBeans pattern, so renaming a getter or setter changes the name
 * under which reflection-based code finds the property.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaNabavkeArtiklaCmGridVO extends ValueObjectImpl {

    private String brojUlaza;
    /**
     * datum and datumRacuna are separate fields; nothing here orders one before the other or
     * defaults one to the other.
     */
    private java.util.Date datum;
    private java.util.Date datumRacuna;
    /**
     * devCena and dinCena are not linked: setting one leaves the other as it was, so code that
     * needs both must set both.
     */
    private BigDecimal devCena;
    private BigDecimal dinCena;
    private Integer dokumentaId;
    private BigDecimal kolicina;
    private String mestoPartnera;
    private String nazivPartnera;
    private String sifraPartnera;
    /**
     * stavkaUlaza is an Integer here but a String in LagerArtiklaCmGridVO.
     */
    private Integer stavkaUlaza;
    private Integer transakcijeCmId;

    public String getBrojUlaza() {
        return brojUlaza;
    }

    public void setBrojUlaza(String brojUlaza) {
        this.brojUlaza = brojUlaza;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.util.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public BigDecimal getDevCena() {
        return devCena;
    }

    public void setDevCena(BigDecimal devCena) {
        this.devCena = devCena;
    }

    public BigDecimal getDinCena() {
        return dinCena;
    }

    public void setDinCena(BigDecimal dinCena) {
        this.dinCena = dinCena;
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

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getStavkaUlaza() {
        return stavkaUlaza;
    }

    public void setStavkaUlaza(Integer stavkaUlaza) {
        this.stavkaUlaza = stavkaUlaza;
    }

    public Integer getTransakcijeCmId() {
        return transakcijeCmId;
    }

    public void setTransakcijeCmId(Integer transakcijeCmId) {
        this.transakcijeCmId = transakcijeCmId;
    }
}
