/*
 * Holds one grid row of ten properties: one Date, one Boolean, three Integers and five Strings.
 * Each property is read and written through its own accessor pair, and no accessor derives,
 * validates or copies anything.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PorudzbinaVpGpPregledGridVO extends ValueObjectImpl {

    private Integer brojPorudzbine;
    /**
     * The getter returns this exact Date instance and the setter keeps the caller's reference, so
     * mutating either one changes this row.
     */
    private java.util.Date datum;
    /**
     * A Boolean wrapper, so it has three states: TRUE, FALSE and null until set. Using
     * isHasOrderRows() directly as an if condition throws NullPointerException when it is null.
     * Boolean.TRUE.equals(isHasOrderRows()) is the null-tolerant test.
     */
    private Boolean hasOrderRows;
    private String mestoPartnera;
    private String nazivPartnera;
    private String odaberi;
    private Integer partneriId;
    private Integer porudzbinaDokId;
    private String sifraPartnera;
    /**
     * In this class status is a String. Compare it with equals.
     */
    private String status;

    public Integer getBrojPorudzbine() {
        return brojPorudzbine;
    }

    public void setBrojPorudzbine(Integer brojPorudzbine) {
        this.brojPorudzbine = brojPorudzbine;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Boolean isHasOrderRows() {
        return hasOrderRows;
    }

    public void setHasOrderRows(Boolean hasOrderRows) {
        this.hasOrderRows = hasOrderRows;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getOdaberi() {
        return odaberi;
    }

    public void setOdaberi(String odaberi) {
        this.odaberi = odaberi;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPorudzbinaDokId() {
        return porudzbinaDokId;
    }

    public void setPorudzbinaDokId(Integer porudzbinaDokId) {
        this.porudzbinaDokId = porudzbinaDokId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
