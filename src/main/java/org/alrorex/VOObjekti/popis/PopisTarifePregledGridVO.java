/*
 * Holds one row of seven properties as an OpenSwing value object: a java.sql.Date datum, the
 * objekti id, name and code, and the BigDecimal amounts nabVred, porez and vrednost. Each is
 * behind a plain get/set pair with no checks.
 */
package org.alrorex.VOObjekti.popis;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopisTarifePregledGridVO extends ValueObjectImpl {

    /**
     * Typed java.sql.Date, while PopisTarifeVO's datum is java.util.Date, so copying from there
     * needs new java.sql.Date(datum.getTime()).
     */
    private java.sql.Date datum;
    private BigDecimal nabVred;
    private Integer objektiId;
    private String objektiNaziv;
    private String objektiSifra;
    /**
     * Stored as given; nothing here sums or derives porez, nabVred or vrednost from each other.
     */
    private BigDecimal porez;
    private BigDecimal vrednost;

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public BigDecimal getNabVred() {
        return nabVred;
    }

    public void setNabVred(BigDecimal nabVred) {
        this.nabVred = nabVred;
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

    public String getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(String objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
