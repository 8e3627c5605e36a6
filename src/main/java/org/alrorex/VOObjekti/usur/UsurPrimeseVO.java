/*
 * Holds an id, a vrsta text and a BigDecimal procenat with the same property names as the primese
 * group in UsurPrijemnicaVO, so a selected row maps onto that VO by name.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPrimeseVO extends ValueObjectImpl {

    /**
     * Accepts any BigDecimal or null; no range is enforced.
     */
    private BigDecimal procenatUsurPrimese;
    private Integer usurPrimeseId;
    private String vrstaUsurPrimese;

    public BigDecimal getProcenatUsurPrimese() {
        return procenatUsurPrimese;
    }

    public void setProcenatUsurPrimese(BigDecimal procenatUsurPrimese) {
        this.procenatUsurPrimese = procenatUsurPrimese;
    }

    public Integer getUsurPrimeseId() {
        return usurPrimeseId;
    }

    public void setUsurPrimeseId(Integer usurPrimeseId) {
        this.usurPrimeseId = usurPrimeseId;
    }

    public String getVrstaUsurPrimese() {
        return vrstaUsurPrimese;
    }

    public void setVrstaUsurPrimese(String vrstaUsurPrimese) {
        this.vrstaUsurPrimese = vrstaUsurPrimese;
    }
}
