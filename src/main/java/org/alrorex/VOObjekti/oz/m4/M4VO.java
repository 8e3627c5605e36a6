/*
 * Holds one M4 record: ime, prezime and maticniBroj, a set of BigDecimal amounts, and the ids
 * obrazacM4Id, ozZaposleniId and subjektiId. Each getter returns exactly what its setter stored.
 * No field is computed from another and no amount is checked against another. M4GridVO exposes a
 * subset of the same names, several of them as String, so code moving data between the two classes
 * must convert types.
 */
package org.alrorex.VOObjekti.oz.m4;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class M4VO extends ValueObjectImpl {

    /**
     * bendop, iznb, iznbdop, izndop, iznos, osnb, sat and satb are BigDecimal with no default.
     * Each reads as null until set, and calling arithmetic on an unset one throws
     * NullPointerException.
     */
    private BigDecimal bendop;
    private String bensif;
    /**
     * Kept as an Integer, while the neighbouring bensif and godb are Strings; no conversion
     * between them happens here.
     */
    private Integer benst;
    private String godb;
    /**
     * Same name and Integer type as the field in GodinaM4ComboVO and SubjektiM4PregledComboVO, so
     * values copy across directly.
     */
    private Integer godinaM4;
    private String ime;
    private BigDecimal iznb;
    private BigDecimal iznbdop;
    private BigDecimal izndop;
    private BigDecimal iznos;
    private String maticniBroj;
    /**
     * mdan and mmes are Strings both here and in M4GridVO, so they pass between the two classes
     * without conversion.
     */
    private String mdan;
    private String mmes;
    /**
     * obrazacM4Id, ozZaposleniId and subjektiId are Integer wrappers, so a record not yet filled
     * can carry null ids.
     */
    private Integer obrazacM4Id;
    private BigDecimal osnb;
    private Integer ozZaposleniId;
    private String prezime;
    private BigDecimal sat;
    private BigDecimal satb;
    private Integer subjektiId;

    public BigDecimal getBendop() {
        return bendop;
    }

    public void setBendop(BigDecimal bendop) {
        this.bendop = bendop;
    }

    public String getBensif() {
        return bensif;
    }

    public void setBensif(String bensif) {
        this.bensif = bensif;
    }

    public Integer getBenst() {
        return benst;
    }

    public void setBenst(Integer benst) {
        this.benst = benst;
    }

    public String getGodb() {
        return godb;
    }

    public void setGodb(String godb) {
        this.godb = godb;
    }

    public Integer getGodinaM4() {
        return godinaM4;
    }

    public void setGodinaM4(Integer godinaM4) {
        this.godinaM4 = godinaM4;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public BigDecimal getIznb() {
        return iznb;
    }

    public void setIznb(BigDecimal iznb) {
        this.iznb = iznb;
    }

    public BigDecimal getIznbdop() {
        return iznbdop;
    }

    public void setIznbdop(BigDecimal iznbdop) {
        this.iznbdop = iznbdop;
    }

    public BigDecimal getIzndop() {
        return izndop;
    }

    public void setIzndop(BigDecimal izndop) {
        this.izndop = izndop;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMdan() {
        return mdan;
    }

    public void setMdan(String mdan) {
        this.mdan = mdan;
    }

    public String getMmes() {
        return mmes;
    }

    public void setMmes(String mmes) {
        this.mmes = mmes;
    }

    public Integer getObrazacM4Id() {
        return obrazacM4Id;
    }

    public void setObrazacM4Id(Integer obrazacM4Id) {
        this.obrazacM4Id = obrazacM4Id;
    }

    public BigDecimal getOsnb() {
        return osnb;
    }

    public void setOsnb(BigDecimal osnb) {
        this.osnb = osnb;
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

    public BigDecimal getSat() {
        return sat;
    }

    public void setSat(BigDecimal sat) {
        this.sat = sat;
    }

    public BigDecimal getSatb() {
        return satb;
    }

    public void setSatb(BigDecimal satb) {
        this.satb = satb;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
