/*
 * Holds one row of thirteen properties as an OpenSwing value object, with the same get/set pattern
 * and no validation as PlacanjeObavezaGridVO. In place of that class's knjigeGlavnaId,
 * placanjeTabelaId and vrstadokumentaId it has evidencijaId and placanjeTabelaKdId. Every field
 * starts null, and the dates are java.util.Date.
 */
package org.alrorex.VOObjekti.placanje;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PlacanjeObavezaKdGridVO extends ValueObjectImpl {

    private String brojRacuna;
    private java.util.Date datumRacuna;
    private Integer evidencijaId;
    /**
     * Neither amount is computed from the other; each holds only what was last set.
     */
    private BigDecimal iznos;
    private BigDecimal iznosRacuna;
    private String mestoPartnera;
    private String nazivPartnera;
    /**
     * A Boolean that may be null; callers that unbox it must check for null first, because an
     * unset row is null rather than false.
     */
    private Boolean obelezen;
    private Integer partneriId;
    /**
     * placanjeTabelaKdId has the same name and type in PlacanjeObavezaKdVO, so it can link a row
     * to its full record.
     */
    private Integer placanjeTabelaKdId;
    private String sifraPartnera;
    private String tekuciRacun;
    /**
     * java.util.Date here, while PlacanjeObavezaKdVO's valuta is java.sql.Date. Copying this value
     * there takes new java.sql.Date(valuta.getTime()), which drops nothing but the type: the
     * milliseconds stay the same.
     */
    private java.util.Date valuta;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.util.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public Integer getEvidencijaId() {
        return evidencijaId;
    }

    public void setEvidencijaId(Integer evidencijaId) {
        this.evidencijaId = evidencijaId;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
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

    public Boolean isObelezen() {
        return obelezen;
    }

    public void setObelezen(Boolean obelezen) {
        this.obelezen = obelezen;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPlacanjeTabelaKdId() {
        return placanjeTabelaKdId;
    }

    public void setPlacanjeTabelaKdId(Integer placanjeTabelaKdId) {
        this.placanjeTabelaKdId = placanjeTabelaKdId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
