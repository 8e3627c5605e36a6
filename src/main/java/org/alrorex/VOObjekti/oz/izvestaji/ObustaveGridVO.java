/*
 * Holds one grid row of three String fields, the ozKreditoriId key and a Boolean spisak flag.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObustaveGridVO extends ValueObjectImpl {

    private String mesto;
    private String naziv;
    private Integer ozKreditoriId;
    private Boolean spisak;
    private String tekuci;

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

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    /**
     * This Boolean's read accessor uses the get prefix, whereas hasOrderRows in
     * OtkupPaletePrikazGridVO uses is. The value may be null, true or false, and unboxing null
     * throws NullPointerException.
     */
    public Boolean getSpisak() {
        return spisak;
    }

    public void setSpisak(Boolean spisak) {
        this.spisak = spisak;
    }

    public String getTekuci() {
        return tekuci;
    }

    public void setTekuci(String tekuci) {
        this.tekuci = tekuci;
    }
}
