/*
 * Stores ten values as a mutable OpenSwing value object, eight Strings and two Integers, with
 * plain accessors that neither convert nor validate, so each property is null until set.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeVO extends ValueObjectImpl {

    private String adresa;
    private String mesto;
    /**
     * Shares the naziv and ozBankeId names and types with OzBankeGridVO, so values copy between
     * the two classes through same-named getters and setters. Nothing here performs that copy.
     */
    private String naziv;
    private Integer ozBankeId;
    /**
     * pozivBroj1 and pozivBroj2 are Strings, not numbers, so leading zeros as in 0042 are kept,
     * and nothing checks that they hold only digits.
     */
    private String pozivBroj1;
    private String pozivBroj2;
    private String sifPlaca;
    private String svrha;
    private String tekuci;
    /**
     * May be null; unboxing it into an int throws NullPointerException until its setter has run.
     */
    private Integer uplata;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }

    public String getPozivBroj1() {
        return pozivBroj1;
    }

    public void setPozivBroj1(String pozivBroj1) {
        this.pozivBroj1 = pozivBroj1;
    }

    public String getPozivBroj2() {
        return pozivBroj2;
    }

    public void setPozivBroj2(String pozivBroj2) {
        this.pozivBroj2 = pozivBroj2;
    }

    public String getSifPlaca() {
        return sifPlaca;
    }

    public void setSifPlaca(String sifPlaca) {
        this.sifPlaca = sifPlaca;
    }

    public String getSvrha() {
        return svrha;
    }

    public void setSvrha(String svrha) {
        this.svrha = svrha;
    }

    public String getTekuci() {
        return tekuci;
    }

    public void setTekuci(String tekuci) {
        this.tekuci = tekuci;
    }

    public Integer getUplata() {
        return uplata;
    }

    public void setUplata(Integer uplata) {
        this.uplata = uplata;
    }
}
