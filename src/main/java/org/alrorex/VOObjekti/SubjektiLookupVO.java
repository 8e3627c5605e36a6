/*
 * Holds eight properties for a lookup row: five Strings and three Integers. Every getter returns
 * its field and every setter overwrites it, so nothing is derived or validated and each property
 * is null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiLookupVO extends ValueObjectImpl {

    private String kratakNaziv;
    private String mesto;
    private String pib;
    private String sifraVeza;
    private String subjekt;
    private Integer subjektiId;
    /**
     * subjektiSifra is an Integer while sifraVeza is a String. A value such as 0042 keeps its
     * zeros in sifraVeza but becomes 42 here.
     */
    private Integer subjektiSifra;
    /**
     * The setter accepts any Integer or null with no range check.
     */
    private Integer subjektPdv;

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getSifraVeza() {
        return sifraVeza;
    }

    public void setSifraVeza(String sifraVeza) {
        this.sifraVeza = sifraVeza;
    }

    public String getSubjekt() {
        return subjekt;
    }

    public void setSubjekt(String subjekt) {
        this.subjekt = subjekt;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public Integer getSubjektPdv() {
        return subjektPdv;
    }

    public void setSubjektPdv(Integer subjektPdv) {
        this.subjektPdv = subjektPdv;
    }
}
