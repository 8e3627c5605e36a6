/*
 * Holds six fields for one row as a bean whose accessors only store and return values, with the
 * same names as fields of PppVO.
 */
package org.alrorex.VOObjekti.oz.ppp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PppGridVO extends ValueObjectImpl {

    /**
     * deo is a String here but an Integer in PppVO, so copying between the two needs a conversion.
     * Integer.valueOf throws NumberFormatException on a non-numeric deo.
     */
    private String deo;
    private String ime;
    private String maticniBroj;
    /**
     * ozZaposleniId and pppId are Integer wrappers and read as null on a fresh instance.
     */
    private Integer ozZaposleniId;
    private Integer pppId;
    private String prezime;

    public String getDeo() {
        return deo;
    }

    public void setDeo(String deo) {
        this.deo = deo;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public Integer getPppId() {
        return pppId;
    }

    public void setPppId(Integer pppId) {
        this.pppId = pppId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }
}
