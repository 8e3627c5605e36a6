/*
 * Holds an iznos and a java.sql.Date together with ozZaposleniId, ime and prezime, plus
 * ozCrZaposleniId and a subjektiId. It matches OzCeneRadaRjedGridVO, with ozZaposleniId, ime and
 * prezime in place of rjId and nazivRj.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzCeneRadaZaposleniGridVO extends ValueObjectImpl {

    /**
     * java.sql.Date extends java.util.Date, but a plain java.util.Date must be converted before
     * setDatum accepts it.
     */
    private java.sql.Date datum;
    private String ime;
    private BigDecimal iznos;
    /**
     * All three ids are Integer wrappers and start as null.
     */
    private Integer ozCrZaposleniId;
    private Integer ozZaposleniId;
    private String prezime;
    private Integer subjektiId;

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getOzCrZaposleniId() {
        return ozCrZaposleniId;
    }

    public void setOzCrZaposleniId(Integer ozCrZaposleniId) {
        this.ozCrZaposleniId = ozCrZaposleniId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
