/*
 * Holds one row of document data as a mutable bean: a document number, date, id and status, plus
 * an objekti id, sifra and name. Each field has one getter/setter pair. It extends OpenSwing's
 * ValueObjectImpl and has no logic of its own, so every field starts null and keeps whatever a
 * setter last stored.
 */
package org.alrorex.VOObjekti.ugovornalog;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class RadniNalogPlanLookupVO extends ValueObjectImpl {

    private String brojDokumenta;
    /**
     * This is a java.util.Date, not java.sql.Date. The setter keeps the caller's instance, so
     * later changes to that Date object show through here.
     */
    private java.util.Date datumDokumenta;
    private Integer dokumentaId;
    private String nazivObjekta;
    private Integer objektiId;
    /**
     * Held as an Integer, so a value parsed from "007" becomes 7, and null means unset.
     */
    private Integer sifraObjekta;
    private Integer statusDokument;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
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

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(Integer sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public Integer getStatusDokument() {
        return statusDokument;
    }

    public void setStatusDokument(Integer statusDokument) {
        this.statusDokument = statusDokument;
    }
}
