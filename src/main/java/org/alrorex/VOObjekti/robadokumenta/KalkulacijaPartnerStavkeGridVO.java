/*
 * Describes one item row that links a document, a transaction, an item and an object by integer
 * ids, alongside the item's code and name, a quantity, two prices and a rabat value. Values are
 * only stored and returned. No total or price is derived here, so a line value, if needed, is
 * computed from kolicina and the prices outside this class.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KalkulacijaPartnerStavkeGridVO extends ValueObjectImpl {

    private Integer artikliId;
    /**
     * BigDecimal objects are immutable, so holding the caller's reference shares nothing that can
     * later change under this row; the same holds for cenaKostanja and kolicina.
     */
    private BigDecimal cenaDobavljaca;
    private BigDecimal cenaKostanja;
    private Integer dokumentaId;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private Integer objektiId;
    /**
     * The rabat is kept as text rather than a number, so no arithmetic can be done on it without
     * parsing first.
     */
    private String rabatString;
    private String sifraArtikla;
    /**
     * An Integer, while sifraArtikla is a String, so the two codes compare differently: by numeric
     * value here, by exact text there.
     */
    private Integer sifraObjekta;
    private Integer transakcijeId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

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
}
