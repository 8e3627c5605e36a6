/*
 * Holds a whole kompenzacija record as an OpenSwing value object. The header fields broj,
 * partneriId and subjektiId match KompenzacijaZaglavljeVO, and two matching sides follow. Each
 * Desno field has a Levo twin of the same type, for dpo, iznos, konto, ostatak, racun and valuta.
 * It also contains every field of KompenzacijaGridVO under the same names and types. All fields
 * are reference types, so any of them can be null.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaVO extends ValueObjectImpl {

    /**
     * The header's broj, the same attribute that KompenzacijaBrojVO and KompenzacijaZaglavljeVO
     * hold.
     */
    private Integer broj;
    /**
     * Each side has two dates, dpo and valuta, both java.util.Date named in full, since no Date
     * type is imported.
     */
    private java.util.Date dpoDesno;
    private java.util.Date dpoLevo;
    /**
     * iznos and ostatak are separate BigDecimal amounts per side. The class checks no relation
     * between them: each setter stores its value as given.
     */
    private BigDecimal iznosDesno;
    private BigDecimal iznosLevo;
    /**
     * The row id, with the same name and type as in KompenzacijaGridVO.
     */
    private Integer kompenzacijeId;
    private String kontoDesno;
    private String kontoLevo;
    private BigDecimal ostatakDesno;
    private BigDecimal ostatakLevo;
    /**
     * partneriId and subjektiId are the header's Integer ids, the same attributes that
     * KompenzacijaZaglavljeVO holds.
     */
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
