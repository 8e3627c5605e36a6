/*
 * Holds a subset of OzRadneListeVO's fields for one row as a plain bean: each setter stores its
 * argument and each getter returns it, with no checks.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Field names match OzRadneListeVO, but ozVrstaPrihodaId is an Integer here and a String there.
 * Moving a value across needs Integer.valueOf or toString, and Integer.valueOf throws
 * NumberFormatException on a non-numeric string.
 */
public class OzRadneListeGridVO extends ValueObjectImpl {

    /**
     * casovi, dani and vrednost are independent BigDecimal values; this class derives none of them
     * from the others.
     */
    private BigDecimal casovi;
    private BigDecimal dani;
    /**
     * datumRliste holds the caller's java.sql.Date by reference, so that instance is shared with
     * this object.
     */
    private java.sql.Date datumRliste;
    private String nazivRada;
    private Integer ozRadneListeId;
    private Integer ozRadoviId;
    private Integer ozVrstaPrihodaId;
    private Integer ozZaposleniId;
    private BigDecimal vrednost;

    public BigDecimal getCasovi() {
        return casovi;
    }

    public void setCasovi(BigDecimal casovi) {
        this.casovi = casovi;
    }

    public BigDecimal getDani() {
        return dani;
    }

    public void setDani(BigDecimal dani) {
        this.dani = dani;
    }

    public java.sql.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.sql.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public String getNazivRada() {
        return nazivRada;
    }

    public void setNazivRada(String nazivRada) {
        this.nazivRada = nazivRada;
    }

    public Integer getOzRadneListeId() {
        return ozRadneListeId;
    }

    public void setOzRadneListeId(Integer ozRadneListeId) {
        this.ozRadneListeId = ozRadneListeId;
    }

    public Integer getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(Integer ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public Integer getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public void setOzVrstaPrihodaId(Integer ozVrstaPrihodaId) {
        this.ozVrstaPrihodaId = ozVrstaPrihodaId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
