/*
 * Holds one record's settings through plain getters and setters that store and return values as
 * given. It has twelve Boolean flags, two BigDecimal values, one Integer and two Strings.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaRadovaVO extends ValueObjectImpl {

    /**
     * Every flag is a boxed Boolean that starts null, so each has three states; if (getX()) throws
     * NullPointerException while the flag is unset, while Boolean.TRUE.equals(getX()) treats null
     * as false.
     */
    private Boolean beneficija;
    private Boolean bod;
    /**
     * BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 are unequal, while
     * compareTo returns 0 for them.
     */
    private BigDecimal dodatak;
    private Boolean doprinos;
    private Boolean koefRjed;
    private Boolean minuliRad;
    private String opis;
    /**
     * The other id here, ozRadoviId, is a BigDecimal rather than an Integer, so the two cannot be
     * compared or swapped without conversion.
     */
    private Integer ozAlgoritamId;
    /**
     * Two ids of this type fail equals when their scales differ, as 3 and 3.0 do, while compareTo
     * treats them as equal.
     */
    private BigDecimal ozRadoviId;
    private Boolean platniSpisak;
    private Boolean porez;
    private Boolean proseks;
    private Boolean prosekv;
    private Boolean radnaJedinica;
    private Boolean satiUZbir;
    private Boolean stimulacija;
    /**
     * Kept as a String; no length or format is checked when it is set.
     */
    private String vrstaPrimanja;

    public Boolean getBeneficija() {
        return beneficija;
    }

    public void setBeneficija(Boolean beneficija) {
        this.beneficija = beneficija;
    }

    public Boolean getBod() {
        return bod;
    }

    public void setBod(Boolean bod) {
        this.bod = bod;
    }

    public BigDecimal getDodatak() {
        return dodatak;
    }

    public void setDodatak(BigDecimal dodatak) {
        this.dodatak = dodatak;
    }

    public Boolean getDoprinos() {
        return doprinos;
    }

    public void setDoprinos(Boolean doprinos) {
        this.doprinos = doprinos;
    }

    public Boolean getKoefRjed() {
        return koefRjed;
    }

    public void setKoefRjed(Boolean koefRjed) {
        this.koefRjed = koefRjed;
    }

    public Boolean getMinuliRad() {
        return minuliRad;
    }

    public void setMinuliRad(Boolean minuliRad) {
        this.minuliRad = minuliRad;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getOzAlgoritamId() {
        return ozAlgoritamId;
    }

    public void setOzAlgoritamId(Integer ozAlgoritamId) {
        this.ozAlgoritamId = ozAlgoritamId;
    }

    public BigDecimal getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(BigDecimal ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public Boolean getPlatniSpisak() {
        return platniSpisak;
    }

    public void setPlatniSpisak(Boolean platniSpisak) {
        this.platniSpisak = platniSpisak;
    }

    public Boolean getPorez() {
        return porez;
    }

    public void setPorez(Boolean porez) {
        this.porez = porez;
    }

    public Boolean getProseks() {
        return proseks;
    }

    public void setProseks(Boolean proseks) {
        this.proseks = proseks;
    }

    public Boolean getProsekv() {
        return prosekv;
    }

    public void setProsekv(Boolean prosekv) {
        this.prosekv = prosekv;
    }

    public Boolean getRadnaJedinica() {
        return radnaJedinica;
    }

    public void setRadnaJedinica(Boolean radnaJedinica) {
        this.radnaJedinica = radnaJedinica;
    }

    public Boolean getSatiUZbir() {
        return satiUZbir;
    }

    public void setSatiUZbir(Boolean satiUZbir) {
        this.satiUZbir = satiUZbir;
    }

    public Boolean getStimulacija() {
        return stimulacija;
    }

    public void setStimulacija(Boolean stimulacija) {
        this.stimulacija = stimulacija;
    }

    public String getVrstaPrimanja() {
        return vrstaPrimanja;
    }

    public void setVrstaPrimanja(String vrstaPrimanja) {
        this.vrstaPrimanja = vrstaPrimanja;
    }
}
