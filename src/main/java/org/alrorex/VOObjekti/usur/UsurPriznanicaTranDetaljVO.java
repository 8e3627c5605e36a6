/*
 * Holds one detail row keyed by usurPriznanicaTranId and usurPriznanicaId. It carries an artikli
 * id, sifra, name and jmer text, a tarife id, name and stopa, and BigDecimal cena, koeficijent,
 * kolicina, netoVrednost, pdv and vrednost. Every value is stored as set. The class does not
 * multiply cena by kolicina or koeficijent, nor compute pdv or vrednost from netoVrednost and
 * tarifeStopa, so any such calculation and its rounding belong to the code that fills the row.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPriznanicaTranDetaljVO extends ValueObjectImpl {

    private Integer artikliId;
    /**
     * When a caller computes amounts from these fields, BigDecimal.multiply keeps full scale: 2.50
     * times 3.000 gives 7.50000. A setScale with a RoundingMode is needed before storing if a
     * fixed number of decimals is wanted.
     */
    private BigDecimal cena;
    private String jmerArtikla;
    /**
     * A BigDecimal with no default, so it is null until set rather than 1.
     */
    private BigDecimal koeficijent;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private BigDecimal netoVrednost;
    private BigDecimal pdv;
    private String sifraArtikla;
    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * Stored independently of tarifeId; updating the id leaves tarifeNaziv and this rate
     * unchanged.
     */
    private BigDecimal tarifeStopa;
    private Integer usurPriznanicaId;
    private Integer usurPriznanicaTranId;
    private BigDecimal vrednost;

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

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public BigDecimal getKoeficijent() {
        return koeficijent;
    }

    public void setKoeficijent(BigDecimal koeficijent) {
        this.koeficijent = koeficijent;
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

    public BigDecimal getNetoVrednost() {
        return netoVrednost;
    }

    public void setNetoVrednost(BigDecimal netoVrednost) {
        this.netoVrednost = netoVrednost;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public Integer getUsurPriznanicaId() {
        return usurPriznanicaId;
    }

    public void setUsurPriznanicaId(Integer usurPriznanicaId) {
        this.usurPriznanicaId = usurPriznanicaId;
    }

    public Integer getUsurPriznanicaTranId() {
        return usurPriznanicaTranId;
    }

    public void setUsurPriznanicaTranId(Integer usurPriznanicaTranId) {
        this.usurPriznanicaTranId = usurPriznanicaTranId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
