/*
 * Holds twelve values, each behind one getter/setter pair, and has no other logic: four Integer
 * ids, four BigDecimal amounts and four Strings. All of them are null until set. Because the class
 * extends OpenSwing's ValueObjectImpl, OpenSwing components can read and write these values by
 * property name, and that name comes from the accessor, so getNazivArtikla gives nazivArtikla;
 * renaming an accessor breaks any attribute string that still uses the old name, and the compiler
 * does not catch it.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KalkulacijaStavkeSifreGridVO extends ValueObjectImpl {

    /**
     * Integer rather than int, so null can mean no value; unboxing a null into an int, as in int x
     * = getArtikliId(), throws NullPointerException.
     */
    private Integer artikliId;
    private String barkodKalk;
    private Integer dokumentaId;
    /**
     * BigDecimal keeps decimal values exact, but its equals also compares scale: new
     * BigDecimal("1.5") and new BigDecimal("1.50") are not equal, while compareTo returns 0 for
     * them, so numeric checks on these four amounts should use compareTo.
     */
    private BigDecimal fakturnaCena;
    private String jedMere;
    private Integer kalkulacijaArtikliId;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private Integer objektiId;
    private BigDecimal prodajnaCena;
    private BigDecimal rabat;
    private String sifraArtikla;

    public Integer getArtikliId() {
        return artikliId;
    }

    /**
     * No setter here validates or converts its argument; null, negative, zero and empty values are
     * all stored as passed.
     */
    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBarkodKalk() {
        return barkodKalk;
    }

    public void setBarkodKalk(String barkodKalk) {
        this.barkodKalk = barkodKalk;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getFakturnaCena() {
        return fakturnaCena;
    }

    public void setFakturnaCena(BigDecimal fakturnaCena) {
        this.fakturnaCena = fakturnaCena;
    }

    public String getJedMere() {
        return jedMere;
    }

    public void setJedMere(String jedMere) {
        this.jedMere = jedMere;
    }

    public Integer getKalkulacijaArtikliId() {
        return kalkulacijaArtikliId;
    }

    public void setKalkulacijaArtikliId(Integer kalkulacijaArtikliId) {
        this.kalkulacijaArtikliId = kalkulacijaArtikliId;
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

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }
}
