/*
 * Stores ten fields for one row as a mutable bean extending OpenSwing's ValueObjectImpl, with each
 * getter returning what its setter stored and no checks in between.
 */
package org.alrorex.VOObjekti.oz.ppppd;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzPPPPDGridVO extends ValueObjectImpl {

    private Integer brojPrijave;
    /**
     * Both dates are java.util.Date held by reference, so the caller's object is shared. A
     * java.sql.Date read from JDBC can be stored here directly because it extends java.util.Date.
     */
    private java.util.Date datumNastanka;
    private java.util.Date datumObracuna;
    /**
     * izRoVanRo and zakljucano are Integer wrappers, not Boolean. Code comparing them to a number
     * must handle null first, because unboxing a null into int throws NullPointerException.
     */
    private Integer izRoVanRo;
    /**
     * obracunskiPeriod is stored as free text, and nothing here checks its format.
     */
    private String obracunskiPeriod;
    /**
     * The two base amounts are independent BigDecimal values that this class neither sums nor
     * rounds.
     */
    private BigDecimal osnovicaDoprinosi;
    private BigDecimal osnovicaPorez;
    private Integer ozPppPdId;
    private Integer ozVrstaPrijaveId;
    private Integer zakljucano;

    public Integer getBrojPrijave() {
        return brojPrijave;
    }

    public void setBrojPrijave(Integer brojPrijave) {
        this.brojPrijave = brojPrijave;
    }

    public java.util.Date getDatumNastanka() {
        return datumNastanka;
    }

    public void setDatumNastanka(java.util.Date datumNastanka) {
        this.datumNastanka = datumNastanka;
    }

    public java.util.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.util.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }

    public Integer getIzRoVanRo() {
        return izRoVanRo;
    }

    public void setIzRoVanRo(Integer izRoVanRo) {
        this.izRoVanRo = izRoVanRo;
    }

    public String getObracunskiPeriod() {
        return obracunskiPeriod;
    }

    public void setObracunskiPeriod(String obracunskiPeriod) {
        this.obracunskiPeriod = obracunskiPeriod;
    }

    public BigDecimal getOsnovicaDoprinosi() {
        return osnovicaDoprinosi;
    }

    public void setOsnovicaDoprinosi(BigDecimal osnovicaDoprinosi) {
        this.osnovicaDoprinosi = osnovicaDoprinosi;
    }

    public BigDecimal getOsnovicaPorez() {
        return osnovicaPorez;
    }

    public void setOsnovicaPorez(BigDecimal osnovicaPorez) {
        this.osnovicaPorez = osnovicaPorez;
    }

    public Integer getOzPppPdId() {
        return ozPppPdId;
    }

    public void setOzPppPdId(Integer ozPppPdId) {
        this.ozPppPdId = ozPppPdId;
    }

    public Integer getOzVrstaPrijaveId() {
        return ozVrstaPrijaveId;
    }

    public void setOzVrstaPrijaveId(Integer ozVrstaPrijaveId) {
        this.ozVrstaPrijaveId = ozVrstaPrijaveId;
    }

    public Integer getZakljucano() {
        return zakljucano;
    }

    public void setZakljucano(Integer zakljucano) {
        this.zakljucano = zakljucano;
    }
}
