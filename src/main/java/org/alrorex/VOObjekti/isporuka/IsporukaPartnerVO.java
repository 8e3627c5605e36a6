/*
 * Holds one record as nullable properties: two String numbers, two java.util.Date values and an
 * Integer dokumentaId, each stored exactly as set.
 */
package org.alrorex.VOObjekti.isporuka;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IsporukaPartnerVO extends ValueObjectImpl {

    private String broj;
    private String brojDokumenta;
    private java.util.Date datum;
    private java.util.Date datumDokumenta;
    private Integer dokumentaId;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    /**
     * Returns the stored Date instance itself, not a copy, so changing the returned object changes
     * this field too; datumDokumenta behaves the same way.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }
}
