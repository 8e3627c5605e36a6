/*
 * Holds a String kontoId, three Integer ids and eight BigDecimal amounts in an OpenSwing
 * ValueObjectImpl. The amounts come in duguje/potrazuje pairs under the prefixes or suffixes
 * Pocst, Promet, saldo and total. Each value is set and read only through its own accessor pair,
 * bound by property name. No pair is derived from another inside the class, so a caller that fills
 * the parts must also fill the totals and saldos.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TokoviGotovineZlGridVO extends ValueObjectImpl {

    private Integer aopId;
    /**
     * dugujePocst and potrazujePocst are stored independently of the Promet pair below. Setting
     * one does not touch the others.
     */
    private BigDecimal dugujePocst;
    private BigDecimal dugujePromet;
    /**
     * kontoId is a String here, while IsecakGkGridVO holds kontoId as an Integer. Copying between
     * the two needs a conversion.
     */
    private String kontoId;
    private BigDecimal potrazujePocst;
    private BigDecimal potrazujePromet;
    /**
     * saldoDuguje and saldoPotrazuje are stored values, not computed from the other amounts.
     */
    private BigDecimal saldoDuguje;
    private BigDecimal saldoPotrazuje;
    private Integer subjektiId;
    /**
     * tokoviGotovineZlId, subjektiId and aopId are boxed and null until set.
     */
    private Integer tokoviGotovineZlId;
    /**
     * totalDuguje and totalPotrazuje are not summed from the Pocst and Promet fields. If
     * dugujePocst is 10 and dugujePromet is 5, totalDuguje stays null or its last set value until
     * setTotalDuguje runs.
     */
    private BigDecimal totalDuguje;
    private BigDecimal totalPotrazuje;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public BigDecimal getDugujePocst() {
        return dugujePocst;
    }

    public void setDugujePocst(BigDecimal dugujePocst) {
        this.dugujePocst = dugujePocst;
    }

    public BigDecimal getDugujePromet() {
        return dugujePromet;
    }

    public void setDugujePromet(BigDecimal dugujePromet) {
        this.dugujePromet = dugujePromet;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public BigDecimal getPotrazujePocst() {
        return potrazujePocst;
    }

    public void setPotrazujePocst(BigDecimal potrazujePocst) {
        this.potrazujePocst = potrazujePocst;
    }

    public BigDecimal getPotrazujePromet() {
        return potrazujePromet;
    }

    public void setPotrazujePromet(BigDecimal potrazujePromet) {
        this.potrazujePromet = potrazujePromet;
    }

    public BigDecimal getSaldoDuguje() {
        return saldoDuguje;
    }

    public void setSaldoDuguje(BigDecimal saldoDuguje) {
        this.saldoDuguje = saldoDuguje;
    }

    public BigDecimal getSaldoPotrazuje() {
        return saldoPotrazuje;
    }

    public void setSaldoPotrazuje(BigDecimal saldoPotrazuje) {
        this.saldoPotrazuje = saldoPotrazuje;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getTokoviGotovineZlId() {
        return tokoviGotovineZlId;
    }

    public void setTokoviGotovineZlId(Integer tokoviGotovineZlId) {
        this.tokoviGotovineZlId = tokoviGotovineZlId;
    }

    public BigDecimal getTotalDuguje() {
        return totalDuguje;
    }

    public void setTotalDuguje(BigDecimal totalDuguje) {
        this.totalDuguje = totalDuguje;
    }

    public BigDecimal getTotalPotrazuje() {
        return totalPotrazuje;
    }

    public void setTotalPotrazuje(BigDecimal totalPotrazuje) {
        this.totalPotrazuje = totalPotrazuje;
    }
}
