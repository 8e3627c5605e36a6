/*
 * Holds seven values: one String, two java.util.Date and four Integer, each in a private field
 * behind a getter and setter pair. There is no logic and no link between the fields; every value
 * is null until set.
 */
package org.alrorex.VOObjekti.svediKasu;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DokumentaDpObjektVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private java.util.Date datumIzrade;
    private Integer dokumentaId;
    private Integer knjizen;
    private Integer objektiId;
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

    /**
     * Stores the given Date object itself, not a copy, so later changes the caller makes to that
     * object show up through getDatum.
     */
    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumIzrade() {
        return datumIzrade;
    }

    public void setDatumIzrade(java.util.Date datumIzrade) {
        this.datumIzrade = datumIzrade;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    /**
     * An Integer, not a Boolean, and null until set; unboxing that null throws
     * NullPointerException.
     */
    public Integer getKnjizen() {
        return knjizen;
    }

    public void setKnjizen(Integer knjizen) {
        this.knjizen = knjizen;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
