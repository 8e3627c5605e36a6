/*
 * Holds casovi, vrednost and izracunato as BigDecimal, with nazivRada and two Integer ids. The
 * class only stores these values; izracunato is not computed from casovi and vrednost here. Its
 * fields are a subset of ObracunZaradaVO's, with the same names and types, so copying needs no
 * conversion.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObracunZaradaGridVO extends ValueObjectImpl {

    private BigDecimal casovi;
    private BigDecimal izracunato;
    private String nazivRada;
    /**
     * Both ids are Integer wrappers, null until set.
     */
    private Integer ozObracunZaradaId;
    private Integer ozRadoviId;
    private BigDecimal vrednost;

    public BigDecimal getCasovi() {
        return casovi;
    }

    public void setCasovi(BigDecimal casovi) {
        this.casovi = casovi;
    }

    public BigDecimal getIzracunato() {
        return izracunato;
    }

    public void setIzracunato(BigDecimal izracunato) {
        this.izracunato = izracunato;
    }

    public String getNazivRada() {
        return nazivRada;
    }

    public void setNazivRada(String nazivRada) {
        this.nazivRada = nazivRada;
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

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
