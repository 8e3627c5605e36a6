package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaKdGridVO extends ValueObjectImpl {

    private Integer kompenzacijeId;
    /**
     * ostatakDesno and ostatakLevo are BigDecimal. With compareTo, 5.0 and 5.00 are equal, while
     * equals reports them unequal because their scales differ.
     */
    private BigDecimal ostatakDesno;
    private BigDecimal ostatakLevo;
    /**
     * oznakaDesno and oznakaLevo are Strings here but BigDecimal in KompenzacijaKdVO, so moving
     * values between the classes needs a conversion. new BigDecimal("12") works, but non-numeric
     * text throws NumberFormatException.
     */
    private String oznakaDesno;
    private String oznakaLevo;
    private String racunDesno;
    private String racunLevo;
    private java.util.Date valutaDesno;
    private java.util.Date valutaLevo;

    public Integer getKompenzacijeId() {
        return kompenzacijeId;
    }

    public void setKompenzacijeId(Integer kompenzacijeId) {
        this.kompenzacijeId = kompenzacijeId;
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

    public String getOznakaDesno() {
        return oznakaDesno;
    }

    public void setOznakaDesno(String oznakaDesno) {
        this.oznakaDesno = oznakaDesno;
    }

    public String getOznakaLevo() {
        return oznakaLevo;
    }

    public void setOznakaLevo(String oznakaLevo) {
        this.oznakaLevo = oznakaLevo;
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
