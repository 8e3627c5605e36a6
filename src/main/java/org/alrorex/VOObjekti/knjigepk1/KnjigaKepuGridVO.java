/*
 * Carries one grid row as nullable properties: a String broj, a date, kepuId, a String opis and
 * three BigDecimal amounts (zaduzenje, razduzenje and uplata). Each is stored exactly as set, and
 * no balance or total is computed.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaKepuGridVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer kepuId;
    private String opis;
    /**
     * The three amounts are independent, and nothing here combines them. BigDecimal arithmetic on
     * one that is still null, such as getZaduzenje().subtract(getRazduzenje()), throws
     * NullPointerException.
     */
    private BigDecimal razduzenje;
    private BigDecimal uplata;
    private BigDecimal zaduzenje;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getKepuId() {
        return kepuId;
    }

    public void setKepuId(Integer kepuId) {
        this.kepuId = kepuId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getRazduzenje() {
        return razduzenje;
    }

    public void setRazduzenje(BigDecimal razduzenje) {
        this.razduzenje = razduzenje;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public BigDecimal getZaduzenje() {
        return zaduzenje;
    }

    public void setZaduzenje(BigDecimal zaduzenje) {
        this.zaduzenje = zaduzenje;
    }
}
