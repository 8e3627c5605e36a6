/*
 * Holds one full record of ten fields as an OpenSwing value object: two Integers, seven Strings
 * and a BigDecimal. It includes the indOd, naziv, ozOpstineId and tekuci fields of OzOpstineGridVO
 * with the same types. Accessors only assign and return, so keeping the fields consistent is up to
 * the caller.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzOpstineVO extends ValueObjectImpl {

    private Integer indOd;
    private String naziv;
    private String oznaka;
    private Integer ozOpstineId;
    /**
     * Two separate String fields with parallel accessors. Nothing ties them together or validates
     * them, and as Strings they keep any leading zeros.
     */
    private String pozivBroj1;
    private String pozivBroj2;
    /**
     * Same BigDecimal type as procenat in OzOpstineLookupVO, so values move between the two
     * without conversion.
     */
    private BigDecimal procenat;
    private String sifPlaca;
    private String svrha;
    private String tekuci;

    public Integer getIndOd() {
        return indOd;
    }

    public void setIndOd(Integer indOd) {
        this.indOd = indOd;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOznaka() {
        return oznaka;
    }

    public void setOznaka(String oznaka) {
        this.oznaka = oznaka;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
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

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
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
}
