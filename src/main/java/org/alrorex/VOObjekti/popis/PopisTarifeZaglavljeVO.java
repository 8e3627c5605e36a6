/*
 * Holds one record of seven nullable values (two dates, a mestoPredaje string, two integer ids, a
 * name and a Boolean flag) as an OpenSwing ValueObjectImpl, read and written only through its
 * paired getters and setters. No method checks or derives anything, so every field starts null and
 * returns exactly what was last set.
 */
package org.alrorex.VOObjekti.popis;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopisTarifeZaglavljeVO extends ValueObjectImpl {

    /**
     * Typed java.sql.Date, unlike datumPredaje, so setDatum accepts only that subclass; a plain
     * java.util.Date has to be converted before it is passed in.
     */
    private java.sql.Date datum;
    private java.util.Date datumPredaje;
    private String mestoPredaje;
    private Integer objektiId;
    private String objektiNaziv;
    private Boolean popis;
    private Integer subjektiId;

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumPredaje() {
        return datumPredaje;
    }

    public void setDatumPredaje(java.util.Date datumPredaje) {
        this.datumPredaje = datumPredaje;
    }

    public String getMestoPredaje() {
        return mestoPredaje;
    }

    public void setMestoPredaje(String mestoPredaje) {
        this.mestoPredaje = mestoPredaje;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    /**
     * Returns the Boolean wrapper, so an unset flag comes back as null rather than false.
     */
    public Boolean isPopis() {
        return popis;
    }

    public void setPopis(Boolean popis) {
        this.popis = popis;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
