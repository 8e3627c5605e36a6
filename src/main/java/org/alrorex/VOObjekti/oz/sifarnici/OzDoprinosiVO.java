/*
 * Holds thirteen properties in a mutable OpenSwing value object: seven Strings, five Integers and
 * one Double. Each has a getter and setter that store and return the value unchanged, so all start
 * null, and no field's value depends on another.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzDoprinosiVO extends ValueObjectImpl {

    private String konto;
    /**
     * naTeret and pojedinacnoZbirno are Integers with no constant set or range check, so any int
     * or null is accepted. Code that tests them against one value treats every other value alike.
     */
    private Integer naTeret;
    private String naziv;
    /**
     * An Integer, so unlike the BigDecimal fields in the other classes it cannot hold a fractional
     * part.
     */
    private Integer osnovica;
    private Integer ozDoprinosiId;
    private Integer pojedinacnoZbirno;
    private String pozivBroj1;
    private String pozivBroj2;
    /**
     * An Integer, so sorting by it is numeric (9 before 10), unlike the String redosled in
     * OzDoprinosiGridVO.
     */
    private Integer redosled;
    private String sifPlaca;
    /**
     * A Double, that is binary floating point, so 0.1 + 0.2 evaluates to 0.30000000000000004. When
     * an exact decimal result is needed, go through BigDecimal.valueOf(stopa) before multiplying
     * and rounding. Unboxing a null stopa throws NullPointerException.
     */
    private Double stopa;
    private String svrha;
    private String tekuci;

    public String getKonto() {
        return konto;
    }

    public void setKonto(String konto) {
        this.konto = konto;
    }

    public Integer getNaTeret() {
        return naTeret;
    }

    public void setNaTeret(Integer naTeret) {
        this.naTeret = naTeret;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(Integer osnovica) {
        this.osnovica = osnovica;
    }

    public Integer getOzDoprinosiId() {
        return ozDoprinosiId;
    }

    public void setOzDoprinosiId(Integer ozDoprinosiId) {
        this.ozDoprinosiId = ozDoprinosiId;
    }

    public Integer getPojedinacnoZbirno() {
        return pojedinacnoZbirno;
    }

    public void setPojedinacnoZbirno(Integer pojedinacnoZbirno) {
        this.pojedinacnoZbirno = pojedinacnoZbirno;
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

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public String getSifPlaca() {
        return sifPlaca;
    }

    public void setSifPlaca(String sifPlaca) {
        this.sifPlaca = sifPlaca;
    }

    public Double getStopa() {
        return stopa;
    }

    public void setStopa(Double stopa) {
        this.stopa = stopa;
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
