package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaKdVO extends ValueObjectImpl {

    private Integer broj;
    /**
     * The dpo and valuta dates on each side are held by reference, so the mutable Date passed to a
     * setter is the same object later returned.
     */
    private java.util.Date dpoDesno;
    private java.util.Date dpoLevo;
    /**
     * iznos and ostatak are kept separately for each side. For example, iznosLevo 100.00 with
     * ostatakLevo 40.00 is stored exactly as set, and no setter recomputes one from the other.
     */
    private BigDecimal iznosDesno;
    private BigDecimal iznosLevo;
    private Integer kompenzacijeId;
    private BigDecimal ostatakDesno;
    private BigDecimal ostatakLevo;
    /**
     * oznakaDesno and oznakaLevo are BigDecimal here but String in KompenzacijaKdGridVO. When
     * turning them into text, BigDecimal.toString may give exponent notation such as 1E+3, whereas
     * toPlainString gives 1000.
     */
    private BigDecimal oznakaDesno;
    private BigDecimal oznakaLevo;
    private Integer partneriId;
    private String racunDesno;
    private String racunLevo;
    private Integer subjektiId;
    private java.util.Date valutaDesno;
    private java.util.Date valutaLevo;

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }

    public java.util.Date getDpoDesno() {
        return dpoDesno;
    }

    public void setDpoDesno(java.util.Date dpoDesno) {
        this.dpoDesno = dpoDesno;
    }

    public java.util.Date getDpoLevo() {
        return dpoLevo;
    }

    public void setDpoLevo(java.util.Date dpoLevo) {
        this.dpoLevo = dpoLevo;
    }

    public BigDecimal getIznosDesno() {
        return iznosDesno;
    }

    public void setIznosDesno(BigDecimal iznosDesno) {
        this.iznosDesno = iznosDesno;
    }

    public BigDecimal getIznosLevo() {
        return iznosLevo;
    }

    public void setIznosLevo(BigDecimal iznosLevo) {
        this.iznosLevo = iznosLevo;
    }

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

    public BigDecimal getOznakaDesno() {
        return oznakaDesno;
    }

    public void setOznakaDesno(BigDecimal oznakaDesno) {
        this.oznakaDesno = oznakaDesno;
    }

    public BigDecimal getOznakaLevo() {
        return oznakaLevo;
    }

    public void setOznakaLevo(BigDecimal oznakaLevo) {
        this.oznakaLevo = oznakaLevo;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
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

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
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
