/*
 * Holds one obracun record: the BigDecimal values casovi, cenaRada, koeficijent, vrednost and
 * izracunato; the minuliRad and stimulacija amount and percentage pairs; text fields; Integer
 * codes; and the ids ozObracunZaradaId, ozRadoviId, ozZaposleniId and rjId. Every getter returns
 * exactly what its setter stored, and no field is derived from another, so izracunato,
 * minuliRadIznos and stimulacijaIznos hold only what the caller put in. ObracunZaradaGridVO
 * carries six of these fields with the same names and types.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObracunZaradaVO extends ValueObjectImpl {

    /**
     * casovi, cenaRada, koeficijent, izracunato and vrednost are BigDecimal and null until set, so
     * any arithmetic on them must check for null first.
     */
    private BigDecimal casovi;
    private BigDecimal cenaRada;
    /**
     * A java.util.Date held by reference. The getter returns the stored instance, so mutating it
     * changes this record.
     */
    private java.util.Date datumObracuna;
    /**
     * godineStaza is an Integer, not an int, so it can be null and must be checked before
     * unboxing.
     */
    private Integer godineStaza;
    private String imeObracun;
    private BigDecimal izracunato;
    private BigDecimal koeficijent;
    /**
     * minuliRadIznos and minuliRadProcenat are independent fields, and setting the percentage does
     * not update the amount. The stimulacija pair works the same way.
     */
    private BigDecimal minuliRadIznos;
    private BigDecimal minuliRadProcenat;
    /**
     * nacin and vrstaPrimanja are Integer codes with no range check or enumeration here.
     */
    private Integer nacin;
    private String nazivRada;
    /**
     * nazivRjed, nazivRada, imeObracun and prezimeObracun are text fields carried alongside the
     * ids and are not resolved from them here.
     */
    private String nazivRjed;
    /**
     * ozObracunZaradaId, ozRadoviId, ozZaposleniId and rjId are Integer wrappers, so a record not
     * yet filled can carry null ids.
     */
    private Integer ozObracunZaradaId;
    private Integer ozRadoviId;
    private Integer ozZaposleniId;
    private String prezimeObracun;
    private Integer rjId;
    private BigDecimal stimulacijaIznos;
    private BigDecimal stimulacijaProcenat;
    private BigDecimal vrednost;
    private Integer vrstaPrimanja;

    public BigDecimal getCasovi() {
        return casovi;
    }

    public void setCasovi(BigDecimal casovi) {
        this.casovi = casovi;
    }

    public BigDecimal getCenaRada() {
        return cenaRada;
    }

    public void setCenaRada(BigDecimal cenaRada) {
        this.cenaRada = cenaRada;
    }

    public java.util.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.util.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }

    public Integer getGodineStaza() {
        return godineStaza;
    }

    public void setGodineStaza(Integer godineStaza) {
        this.godineStaza = godineStaza;
    }

    public String getImeObracun() {
        return imeObracun;
    }

    public void setImeObracun(String imeObracun) {
        this.imeObracun = imeObracun;
    }

    public BigDecimal getIzracunato() {
        return izracunato;
    }

    public void setIzracunato(BigDecimal izracunato) {
        this.izracunato = izracunato;
    }

    public BigDecimal getKoeficijent() {
        return koeficijent;
    }

    public void setKoeficijent(BigDecimal koeficijent) {
        this.koeficijent = koeficijent;
    }

    public BigDecimal getMinuliRadIznos() {
        return minuliRadIznos;
    }

    public void setMinuliRadIznos(BigDecimal minuliRadIznos) {
        this.minuliRadIznos = minuliRadIznos;
    }

    public BigDecimal getMinuliRadProcenat() {
        return minuliRadProcenat;
    }

    public void setMinuliRadProcenat(BigDecimal minuliRadProcenat) {
        this.minuliRadProcenat = minuliRadProcenat;
    }

    public Integer getNacin() {
        return nacin;
    }

    public void setNacin(Integer nacin) {
        this.nacin = nacin;
    }

    public String getNazivRada() {
        return nazivRada;
    }

    public void setNazivRada(String nazivRada) {
        this.nazivRada = nazivRada;
    }

    public String getNazivRjed() {
        return nazivRjed;
    }

    public void setNazivRjed(String nazivRjed) {
        this.nazivRjed = nazivRjed;
    }

    public Integer getOzObracunZaradaId() {
        return ozObracunZaradaId;
    }

    public void setOzObracunZaradaId(Integer ozObracunZaradaId) {
        this.ozObracunZaradaId = ozObracunZaradaId;
    }

    public Integer getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(Integer ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezimeObracun() {
        return prezimeObracun;
    }

    public void setPrezimeObracun(String prezimeObracun) {
        this.prezimeObracun = prezimeObracun;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public BigDecimal getStimulacijaIznos() {
        return stimulacijaIznos;
    }

    public void setStimulacijaIznos(BigDecimal stimulacijaIznos) {
        this.stimulacijaIznos = stimulacijaIznos;
    }

    public BigDecimal getStimulacijaProcenat() {
        return stimulacijaProcenat;
    }

    public void setStimulacijaProcenat(BigDecimal stimulacijaProcenat) {
        this.stimulacijaProcenat = stimulacijaProcenat;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public Integer getVrstaPrimanja() {
        return vrstaPrimanja;
    }

    public void setVrstaPrimanja(Integer vrstaPrimanja) {
        this.vrstaPrimanja = vrstaPrimanja;
    }
}
