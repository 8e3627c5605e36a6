/*
 * Holds one lookup row as an OpenSwing value object: a name, a String code, four Integer ids and a
 * BigDecimal. Every accessor stores or returns the field unchanged, so null passes through and no
 * id is checked against another.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzOpstineLookupVO extends ValueObjectImpl {

    private String nazivOpstine;
    /**
     * This id and the two below it are independent Integer wrappers, and any of them may be null.
     */
    private Integer ozInvalidiId;
    private String oznaka;
    private Integer ozOpstineId;
    private Integer ozPorodiljskoId;
    private Integer ozZakonskoId;
    /**
     * BigDecimal, where OzKvalifikacijeVO uses Double for a field of the same name; here the exact
     * decimal value is kept.
     */
    private BigDecimal procenat;

    public String getNazivOpstine() {
        return nazivOpstine;
    }

    public void setNazivOpstine(String nazivOpstine) {
        this.nazivOpstine = nazivOpstine;
    }

    public Integer getOzInvalidiId() {
        return ozInvalidiId;
    }

    public void setOzInvalidiId(Integer ozInvalidiId) {
        this.ozInvalidiId = ozInvalidiId;
    }

    public String getOznaka() {
        return oznaka;
    }

    public void setOznaka(String oznaka) {
        this.oznaka = oznaka;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
    }

    public Integer getOzPorodiljskoId() {
        return ozPorodiljskoId;
    }

    public void setOzPorodiljskoId(Integer ozPorodiljskoId) {
        this.ozPorodiljskoId = ozPorodiljskoId;
    }

    public Integer getOzZakonskoId() {
        return ozZakonskoId;
    }

    public void setOzZakonskoId(Integer ozZakonskoId) {
        this.ozZakonskoId = ozZakonskoId;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }
}
