/*
 * Holds three bean properties, an Integer id, a String and a BigDecimal percentage, on an
 * OpenSwing ValueObjectImpl, with plain getters and setters that store null or any value
 * unchecked.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurVlagaVO extends ValueObjectImpl {

    /**
     * BigDecimal keeps the exact decimal digits it was given, for example 13.5 stays 13.5 with
     * scale 1.
     */
    private BigDecimal procenatUsurVlaga;
    private Integer usurVlagaId;
    private String vrstaUsurVlaga;

    public BigDecimal getProcenatUsurVlaga() {
        return procenatUsurVlaga;
    }

    public void setProcenatUsurVlaga(BigDecimal procenatUsurVlaga) {
        this.procenatUsurVlaga = procenatUsurVlaga;
    }

    public Integer getUsurVlagaId() {
        return usurVlagaId;
    }

    public void setUsurVlagaId(Integer usurVlagaId) {
        this.usurVlagaId = usurVlagaId;
    }

    public String getVrstaUsurVlaga() {
        return vrstaUsurVlaga;
    }

    public void setVrstaUsurVlaga(String vrstaUsurVlaga) {
        this.vrstaUsurVlaga = vrstaUsurVlaga;
    }
}
