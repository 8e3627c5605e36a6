/*
 * Holds one row that joins a document and a transaction by id with a partner's code, name and
 * place, two dates, a quantity and several price values, including procRuc and prodajnaCena. Every
 * value is stored exactly as set. procRuc is not derived from the prices here, so it reflects only
 * what the code filling the row supplied.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaNabavkeArtiklaGridVO extends ValueObjectImpl {

    /**
     * cenaDobavljaca, cenaKostanja, kolicina, procRuc and prodajnaCena are BigDecimal, which keeps
     * decimal amounts exact where double would round, and the objects themselves are immutable.
     */
    private BigDecimal cenaDobavljaca;
    private BigDecimal cenaKostanja;
    /**
     * datum and datumRacuna keep the caller's mutable Date objects by reference rather than as
     * copies.
     */
    private java.util.Date datum;
    private java.util.Date datumRacuna;
    private Integer dokumentaId;
    private BigDecimal kolicina;
    private String mestoPartnera;
    private String nazivPartnera;
    private BigDecimal procRuc;
    private BigDecimal prodajnaCena;
    /**
     * Held as text, unlike the numeric prices, so it cannot take part in calculations without
     * parsing.
     */
    private String rabatString;
    private String sifraPartnera;
    /**
     * transakcijeId and dokumentaId are nullable Integers; a row may carry either, both or
     * neither, since no setter checks them.
     */
    private Integer transakcijeId;

    public BigDecimal getCenaDobavljaca() {
        return cenaDobavljaca;
    }

    public void setCenaDobavljaca(BigDecimal cenaDobavljaca) {
        this.cenaDobavljaca = cenaDobavljaca;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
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

    public BigDecimal getProcRuc() {
        return procRuc;
    }

    public void setProcRuc(BigDecimal procRuc) {
        this.procRuc = procRuc;
    }

    public BigDecimal getProdajnaCena() {
        return prodajnaCena;
    }

    public void setProdajnaCena(BigDecimal prodajnaCena) {
        this.prodajnaCena = prodajnaCena;
    }

    public String getRabatString() {
        return rabatString;
    }

    public void setRabatString(String rabatString) {
        this.rabatString = rabatString;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getTransakcijeId() {
        return transakcijeId;
    }

    public void setTransakcijeId(Integer transakcijeId) {
        this.transakcijeId = transakcijeId;
    }
}
