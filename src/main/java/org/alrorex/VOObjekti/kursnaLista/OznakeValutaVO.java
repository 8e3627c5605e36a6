/*
 * Holds one row of five properties as a mutable bean with plain getters and setters. Nothing is
 * computed or validated, and every field starts as null.
 */
package org.alrorex.VOObjekti.kursnaLista;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OznakeValutaVO extends ValueObjectImpl {

    private String drzava;
    private String oznakaValute;
    /**
     * A Double, so it admits fractional values; e.g. 1.5 sorts between 1.0 and 2.0 when compared
     * numerically. A null must be handled before unboxing.
     */
    private Double redosled;
    private Integer sifraValute;
    private Integer vaziZa;

    public String getDrzava() {
        return drzava;
    }

    public void setDrzava(String drzava) {
        this.drzava = drzava;
    }

    public String getOznakaValute() {
        return oznakaValute;
    }

    public void setOznakaValute(String oznakaValute) {
        this.oznakaValute = oznakaValute;
    }

    public Double getRedosled() {
        return redosled;
    }

    public void setRedosled(Double redosled) {
        this.redosled = redosled;
    }

    public Integer getSifraValute() {
        return sifraValute;
    }

    public void setSifraValute(Integer sifraValute) {
        this.sifraValute = sifraValute;
    }

    public Integer getVaziZa() {
        return vaziZa;
    }

    public void setVaziZa(Integer vaziZa) {
        this.vaziZa = vaziZa;
    }
}
