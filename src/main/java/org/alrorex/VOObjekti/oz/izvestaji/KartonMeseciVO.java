/*
 * Holds one row made of a date and five BigDecimal amounts. Each value is stored and returned as
 * given, with no sums or checks.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KartonMeseciVO extends ValueObjectImpl {

    /**
     * This field is a java.sql.Date, unlike the java.util.Date fields in the other rows here. A
     * java.util.Date must be converted first, for example with new java.sql.Date(d.getTime()),
     * before it is passed to setDatum.
     */
    private java.sql.Date datum;
    private BigDecimal doprinosi;
    private BigDecimal isplata;
    private BigDecimal obustave;
    private BigDecimal porez;
    /**
     * None of the five amounts is derived from the others; the code that fills the row sets each
     * one.
     */
    private BigDecimal zarada;

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public BigDecimal getDoprinosi() {
        return doprinosi;
    }

    public void setDoprinosi(BigDecimal doprinosi) {
        this.doprinosi = doprinosi;
    }

    public BigDecimal getIsplata() {
        return isplata;
    }

    public void setIsplata(BigDecimal isplata) {
        this.isplata = isplata;
    }

    public BigDecimal getObustave() {
        return obustave;
    }

    public void setObustave(BigDecimal obustave) {
        this.obustave = obustave;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public BigDecimal getZarada() {
        return zarada;
    }

    public void setZarada(BigDecimal zarada) {
        this.zarada = zarada;
    }
}
