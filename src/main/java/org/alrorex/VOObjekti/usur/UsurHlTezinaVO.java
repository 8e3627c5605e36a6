/*
 * Holds an id, a vrsta text and a BigDecimal procenat. UsurPrijemnicaVO carries the same three
 * property names, so a chosen row can be copied into it by name.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurHlTezinaVO extends ValueObjectImpl {

    /**
     * Any BigDecimal is accepted, including null, negatives and values above 100.
     */
    private BigDecimal procenatUsurHlTezina;
    private Integer usurHlTezinaId;
    private String vrstaUsurHlTezina;

    public BigDecimal getProcenatUsurHlTezina() {
        return procenatUsurHlTezina;
    }

    public void setProcenatUsurHlTezina(BigDecimal procenatUsurHlTezina) {
        this.procenatUsurHlTezina = procenatUsurHlTezina;
    }

    public Integer getUsurHlTezinaId() {
        return usurHlTezinaId;
    }

    public void setUsurHlTezinaId(Integer usurHlTezinaId) {
        this.usurHlTezinaId = usurHlTezinaId;
    }

    public String getVrstaUsurHlTezina() {
        return vrstaUsurHlTezina;
    }

    public void setVrstaUsurHlTezina(String vrstaUsurHlTezina) {
        this.vrstaUsurHlTezina = vrstaUsurHlTezina;
    }
}
