/*
 * Holds one summary row as an OpenSwing value object: a partner's id, sifra, naziv, adresa and
 * mesto, together with a broj and one iznosKompenzacije. Unlike KompenzacijaGridVO, it carries a
 * single amount rather than a Levo and Desno pair.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaPregledGridVO extends ValueObjectImpl {

    private String adresaPartnera;
    /**
     * Same attribute name and type as broj in KompenzacijaVO and KompenzacijaZaglavljeVO.
     */
    private Integer broj;
    /**
     * A BigDecimal, so the amount stays exact; it is null until set.
     */
    private BigDecimal iznosKompenzacije;
    private String mestoPartnera;
    private String nazivPartnera;
    /**
     * Same Integer attribute as partneriId in KompenzacijaVO.
     */
    private Integer partneriId;
    private String sifraPartnera;

    public String getAdresaPartnera() {
        return adresaPartnera;
    }

    public void setAdresaPartnera(String adresaPartnera) {
        this.adresaPartnera = adresaPartnera;
    }

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }

    public BigDecimal getIznosKompenzacije() {
        return iznosKompenzacije;
    }

    public void setIznosKompenzacije(BigDecimal iznosKompenzacije) {
        this.iznosKompenzacije = iznosKompenzacije;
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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }
}
