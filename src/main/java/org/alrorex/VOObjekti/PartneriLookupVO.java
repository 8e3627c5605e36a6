/*
 * Holds five properties for a partner lookup row. Each pairs a private field with a getter and
 * setter that copy the reference in and out without validation.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriLookupVO extends ValueObjectImpl {

    private String kratakNaziv;
    private String mesto;
    /**
     * This nullable Integer should be compared with equals. Two separate Integer objects holding
     * 500 are not == to each other.
     */
    private Integer partneriId;
    private String partneriSifra;
    /**
     * Kept as a String, so leading zeros and any formatting survive unchanged.
     */
    private String pib;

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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }
}
