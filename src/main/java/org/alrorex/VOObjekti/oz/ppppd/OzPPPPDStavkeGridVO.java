/*
 * Holds ten fields for one row as a bean whose accessors only store and return, with OpenSwing's
 * ValueObjectImpl as base.
 */
package org.alrorex.VOObjekti.oz.ppppd;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Apart from ozPppPdStavkeId, every field is a String or a BigDecimal. Nothing here links
 * brutoPrihod to the two base amounts.
 */
public class OzPPPPDStavkeGridVO extends ValueObjectImpl {

    private BigDecimal brutoPrihod;
    private String ime;
    /**
     * jmbgPrimaoca is a String, so leading zeros are kept exactly as stored.
     */
    private String jmbgPrimaoca;
    private BigDecimal osnovicaDoprinosi;
    private BigDecimal osnovicaPorez;
    private String oznakaPrebivalista;
    private Integer ozPppPdStavkeId;
    private String prezime;
    /**
     * redniBroj is a String, so sorting by it is textual and "10" sorts before "2". For numeric
     * order, parse it with Integer.parseInt, which throws NumberFormatException on non-digits.
     */
    private String redniBroj;
    /**
     * vrstaPrihoda is free text here and is compared with equals, not by any numeric value.
     */
    private String vrstaPrihoda;

    public BigDecimal getBrutoPrihod() {
        return brutoPrihod;
    }

    public void setBrutoPrihod(BigDecimal brutoPrihod) {
        this.brutoPrihod = brutoPrihod;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getJmbgPrimaoca() {
        return jmbgPrimaoca;
    }

    public void setJmbgPrimaoca(String jmbgPrimaoca) {
        this.jmbgPrimaoca = jmbgPrimaoca;
    }

    public BigDecimal getOsnovicaDoprinosi() {
        return osnovicaDoprinosi;
    }

    public void setOsnovicaDoprinosi(BigDecimal osnovicaDoprinosi) {
        this.osnovicaDoprinosi = osnovicaDoprinosi;
    }

    public BigDecimal getOsnovicaPorez() {
        return osnovicaPorez;
    }

    public void setOsnovicaPorez(BigDecimal osnovicaPorez) {
        this.osnovicaPorez = osnovicaPorez;
    }

    public String getOznakaPrebivalista() {
        return oznakaPrebivalista;
    }

    public void setOznakaPrebivalista(String oznakaPrebivalista) {
        this.oznakaPrebivalista = oznakaPrebivalista;
    }

    public Integer getOzPppPdStavkeId() {
        return ozPppPdStavkeId;
    }

    public void setOzPppPdStavkeId(Integer ozPppPdStavkeId) {
        this.ozPppPdStavkeId = ozPppPdStavkeId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public String getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(String redniBroj) {
        this.redniBroj = redniBroj;
    }

    public String getVrstaPrihoda() {
        return vrstaPrihoda;
    }

    public void setVrstaPrihoda(String vrstaPrihoda) {
        this.vrstaPrihoda = vrstaPrihoda;
    }
}
