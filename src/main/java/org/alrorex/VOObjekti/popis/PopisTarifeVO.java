/*
 * Holds a record of ten properties as an OpenSwing value object. It has every field of
 * PopisTarifeGridVO plus datum, objektiId and procenatRuc. Get/set pairs store and return without
 * validation, so every field starts null and no amount is derived from another.
 */
package org.alrorex.VOObjekti.popis;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopisTarifeVO extends ValueObjectImpl {

    /**
     * A java.util.Date, so a java.sql.Date can be set directly; the reverse, into
     * PopisTarifePregledGridVO, needs conversion.
     */
    private java.util.Date datum;
    private BigDecimal nabVred;
    private Integer objektiId;
    private Integer popisTarifeId;
    private BigDecimal porez;
    /**
     * procenatRuc exists only in this class; none of the other amounts here are computed from it.
     */
    private BigDecimal procenatRuc;
    private Integer tarifeId;
    private String tarifeNaziv;
    private BigDecimal tarifeStopa;
    private BigDecimal vrednost;

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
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

    public Integer getPopisTarifeId() {
        return popisTarifeId;
    }

    public void setPopisTarifeId(Integer popisTarifeId) {
        this.popisTarifeId = popisTarifeId;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public BigDecimal getProcenatRuc() {
        return procenatRuc;
    }

    public void setProcenatRuc(BigDecimal procenatRuc) {
        this.procenatRuc = procenatRuc;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
