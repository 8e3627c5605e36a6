/*
 * Holds one row: a document id, its type id, a number, a date, a name, a stampa string and a
 * Boolean flag, all nullable and returned unchanged.
 */
package org.alrorex.VOObjekti.robadokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PrikazDokumentZaglavljeVO extends ValueObjectImpl {

    private String broj;
    /**
     * The Date is kept by reference, not copied.
     */
    private java.util.Date datum;
    private Integer dokumentaId;
    /**
     * A Boolean wrapper read through getKnjizenb, so an unset flag reads back as null rather than
     * false, and unboxing that null into a boolean throws NullPointerException.
     */
    private Boolean knjizenb;
    private String nazivDokumenta;
    /**
     * A free string; nothing here restricts its values.
     */
    private String stampa;
    private Integer vrstadokumentaId;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Boolean getKnjizenb() {
        return knjizenb;
    }

    public void setKnjizenb(Boolean knjizenb) {
        this.knjizenb = knjizenb;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public String getStampa() {
        return stampa;
    }

    public void setStampa(String stampa) {
        this.stampa = stampa;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
