/*
 * Carries one row of twelve values, five Integer, four BigDecimal and three String, each kept in a
 * private field and reached only through its own getter and setter pair. It does no arithmetic or
 * checking of its own, and none of its values is derived from another, so any total or price held
 * here must be set by the caller. Every field starts as null until its setter runs.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Extends OpenSwing's ValueObjectImpl, so OpenSwing controls read and write it by property name,
 * the name taken from each getter; renaming a getter or setter changes that name.
 */
public class RacunStavkeGridVO extends ValueObjectImpl {

    private Integer artikliId;
    private Integer dokumentaId;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private Integer objektiId;
    private BigDecimal prodajnaCena;
    private String rabatString;
    private String sifraArtikla;
    private Integer sifraObjekta;
    private Integer transakcijeId;
    private BigDecimal valuta;
    /**
     * Not computed from kolicina and prodajnaCena; it is stored exactly as set.
     */
    private BigDecimal vredStavke;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    /**
     * Returns null until setKolicina runs, so callers doing BigDecimal arithmetic on it must check
     * for null first.
     */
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

    public Integer getTransakcijeId() {
        return transakcijeId;
    }

    public void setTransakcijeId(Integer transakcijeId) {
        this.transakcijeId = transakcijeId;
    }

    public BigDecimal getValuta() {
        return valuta;
    }

    public void setValuta(BigDecimal valuta) {
        this.valuta = valuta;
    }

    public BigDecimal getVredStavke() {
        return vredStavke;
    }

    public void setVredStavke(BigDecimal vredStavke) {
        this.vredStavke = vredStavke;
    }
}
