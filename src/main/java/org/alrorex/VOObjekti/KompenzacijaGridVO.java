/*
 * Holds one grid row with two matching sides as an OpenSwing value object. Every Desno field has a
 * Levo twin of the same type, for konto, ostatak, racun and valuta, and kompenzacijeId identifies
 * the row. Each of these fields also appears in KompenzacijaVO under the same name and type.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaGridVO extends ValueObjectImpl {

    /**
     * OpenSwing reads and sets attributes through these getter and setter pairs, so renaming a
     * pair changes the attribute name. This field is a boxed Integer, so a row may carry null
     * here.
     */
    private Integer kompenzacijeId;
    private String kontoDesno;
    private String kontoLevo;
    /**
     * BigDecimal keeps the amounts exact: a remainder of 120.50 stays exactly 120.50, which a
     * double might not.
     */
    private BigDecimal ostatakDesno;
    private BigDecimal ostatakLevo;
    private String racunDesno;
    private String racunLevo;
    /**
     * Named in full because the file imports no Date type.
     */
    private java.util.Date valutaDesno;
    private java.util.Date valutaLevo;

    public Integer getKompenzacijeId() {
        return kompenzacijeId;
    }

    public void setKompenzacijeId(Integer kompenzacijeId) {
        this.kompenzacijeId = kompenzacijeId;
    }

    public String getKontoDesno() {
        return kontoDesno;
    }

    public void setKontoDesno(String kontoDesno) {
        this.kontoDesno = kontoDesno;
    }

    public String getKontoLevo() {
        return kontoLevo;
    }

    public void setKontoLevo(String kontoLevo) {
        this.kontoLevo = kontoLevo;
    }

    public BigDecimal getOstatakDesno() {
        return ostatakDesno;
    }

    public void setOstatakDesno(BigDecimal ostatakDesno) {
        this.ostatakDesno = ostatakDesno;
    }

    public BigDecimal getOstatakLevo() {
        return ostatakLevo;
    }

    public void setOstatakLevo(BigDecimal ostatakLevo) {
        this.ostatakLevo = ostatakLevo;
    }

    public String getRacunDesno() {
        return racunDesno;
    }

    public void setRacunDesno(String racunDesno) {
        this.racunDesno = racunDesno;
    }

    public String getRacunLevo() {
        return racunLevo;
    }

    public void setRacunLevo(String racunLevo) {
        this.racunLevo = racunLevo;
    }

    public java.util.Date getValutaDesno() {
        return valutaDesno;
    }

    public void setValutaDesno(java.util.Date valutaDesno) {
        this.valutaDesno = valutaDesno;
    }

    public java.util.Date getValutaLevo() {
        return valutaLevo;
    }

    public void setValutaLevo(java.util.Date valutaLevo) {
        this.valutaLevo = valutaLevo;
    }
}
