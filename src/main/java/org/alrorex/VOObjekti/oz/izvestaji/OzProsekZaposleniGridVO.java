/*
 * Holds one grid row of name strings, the ozZaposleniId key, an Integer meseci and ten BigDecimal
 * amounts. No average is computed here: each field holds whatever the filling code set. The prosek
 * values and neto, zarada, sati or meseci can therefore disagree, and nothing in this class checks
 * them.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzProsekZaposleniGridVO extends ValueObjectImpl {

    private String ime;
    /**
     * meseci is a boxed Integer. Dividing by it needs both a null check and a zero check, because
     * BigDecimal.divide throws ArithmeticException when the divisor is zero.
     */
    private Integer meseci;
    private BigDecimal neto;
    private Integer ozZaposleniId;
    private String prezime;
    private BigDecimal prosek;
    private BigDecimal prosekBruto;
    private BigDecimal prosekBrutoSati;
    private BigDecimal prosekNeto;
    private BigDecimal prosekNetoSati;
    /**
     * prosekrSat and prosekSat are two separate properties, each with its own getter and setter. A
     * binding must name the exact one, and setting one leaves the other unchanged.
     */
    private BigDecimal prosekrSat;
    private BigDecimal prosekSat;
    /**
     * sati is a BigDecimal, so a fractional value such as 7.5 is kept exactly.
     */
    private BigDecimal sati;
    private BigDecimal zarada;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public Integer getMeseci() {
        return meseci;
    }

    public void setMeseci(Integer meseci) {
        this.meseci = meseci;
    }

    public BigDecimal getNeto() {
        return neto;
    }

    public void setNeto(BigDecimal neto) {
        this.neto = neto;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public BigDecimal getProsek() {
        return prosek;
    }

    public void setProsek(BigDecimal prosek) {
        this.prosek = prosek;
    }

    public BigDecimal getProsekBruto() {
        return prosekBruto;
    }

    public void setProsekBruto(BigDecimal prosekBruto) {
        this.prosekBruto = prosekBruto;
    }

    public BigDecimal getProsekBrutoSati() {
        return prosekBrutoSati;
    }

    public void setProsekBrutoSati(BigDecimal prosekBrutoSati) {
        this.prosekBrutoSati = prosekBrutoSati;
    }

    public BigDecimal getProsekNeto() {
        return prosekNeto;
    }

    public void setProsekNeto(BigDecimal prosekNeto) {
        this.prosekNeto = prosekNeto;
    }

    public BigDecimal getProsekNetoSati() {
        return prosekNetoSati;
    }

    public void setProsekNetoSati(BigDecimal prosekNetoSati) {
        this.prosekNetoSati = prosekNetoSati;
    }

    public BigDecimal getProsekrSat() {
        return prosekrSat;
    }

    public void setProsekrSat(BigDecimal prosekrSat) {
        this.prosekrSat = prosekrSat;
    }

    public BigDecimal getProsekSat() {
        return prosekSat;
    }

    public void setProsekSat(BigDecimal prosekSat) {
        this.prosekSat = prosekSat;
    }

    public BigDecimal getSati() {
        return sati;
    }

    public void setSati(BigDecimal sati) {
        this.sati = sati;
    }

    public BigDecimal getZarada() {
        return zarada;
    }

    public void setZarada(BigDecimal zarada) {
        this.zarada = zarada;
    }
}
