/*
 * Holds one row linking a document, a transaction and an item by integer ids, with the item's
 * code, name and unit, a quantity, a price, two rabat amounts and vrednostStavke. The class only
 * stores these. vrednostStavke is not recomputed from kolicina, cena and the rabats when any of
 * them changes, so a caller editing one has to update it too if they are to agree.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PrikazDokumentTransakcijeGridVO extends ValueObjectImpl {

    private Integer artikliId;
    private BigDecimal cena;
    private Integer dokumentaId;
    /**
     * faktRabat and rabat are two independent BigDecimals; setting one leaves the other unchanged.
     */
    private BigDecimal faktRabat;
    private String jmerArtikla;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private BigDecimal rabat;
    private String sifraArtikla;
    private Integer transakcijeId;
    /**
     * Set separately from kolicina and cena: if setKolicina changes 2 to 3 at cena 10,
     * getVrednostStavke still returns whatever was last stored, such as 20.
     */
    private BigDecimal vrednostStavke;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getFaktRabat() {
        return faktRabat;
    }

    public void setFaktRabat(BigDecimal faktRabat) {
        this.faktRabat = faktRabat;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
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

    public Integer getTransakcijeId() {
        return transakcijeId;
    }

    public void setTransakcijeId(Integer transakcijeId) {
        this.transakcijeId = transakcijeId;
    }

    public BigDecimal getVrednostStavke() {
        return vrednostStavke;
    }

    public void setVrednostStavke(BigDecimal vrednostStavke) {
        this.vrednostStavke = vrednostStavke;
    }
}
