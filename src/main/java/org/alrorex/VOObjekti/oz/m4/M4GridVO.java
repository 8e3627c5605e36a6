/*
 * Its fields mirror part of M4VO. Here iznb, iznbdop, izndop, sat and satb are typed as String
 * instead of BigDecimal, and only iznos stays BigDecimal. Values pass through the setters
 * unchanged, so any formatting or parsing of those strings happens in the code that fills or reads
 * the object. It has no godinaM4, subjektiId, bendop, bensif, benst, godb or osnb field, so those
 * M4VO values are not carried here.
 */
package org.alrorex.VOObjekti.oz.m4;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class M4GridVO extends ValueObjectImpl {

    private String ime;
    /**
     * A String here but a BigDecimal under the same name in M4VO. Copying between the two classes
     * needs an explicit conversion that also handles null.
     */
    private String iznb;
    private String iznbdop;
    private String izndop;
    private BigDecimal iznos;
    private String maticniBroj;
    private String mdan;
    private String mmes;
    /**
     * Both Integer ids are wrappers and start as null until set.
     */
    private Integer obrazacM4Id;
    private Integer ozZaposleniId;
    private String prezime;
    private String sat;
    private String satb;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getIznb() {
        return iznb;
    }

    public void setIznb(String iznb) {
        this.iznb = iznb;
    }

    public String getIznbdop() {
        return iznbdop;
    }

    public void setIznbdop(String iznbdop) {
        this.iznbdop = iznbdop;
    }

    public String getIzndop() {
        return izndop;
    }

    public void setIzndop(String izndop) {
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

    public String getSat() {
        return sat;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public String getSatb() {
        return satb;
    }

    public void setSatb(String satb) {
        this.satb = satb;
    }
}
