/*
 * Holds a String, a BigDecimal, an Integer id and a Double for one record as an OpenSwing value
 * object, with plain accessors that store and return the values unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzKvalifikacijeVO extends ValueObjectImpl {

    private String naziv;
    /**
     * BigDecimal keeps the exact decimal digits and scale it is given.
     */
    private BigDecimal osnovica;
    private Integer ozKvalifikacijeId;
    /**
     * Double, not BigDecimal like the field above, so it is binary floating point and a value such
     * as 0.1 is not stored exactly.
     */
    private Double procenat;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(BigDecimal osnovica) {
        this.osnovica = osnovica;
    }

    public Integer getOzKvalifikacijeId() {
        return ozKvalifikacijeId;
    }

    public void setOzKvalifikacijeId(Integer ozKvalifikacijeId) {
        this.ozKvalifikacijeId = ozKvalifikacijeId;
    }

    public Double getProcenat() {
        return procenat;
    }

    public void setProcenat(Double procenat) {
        this.procenat = procenat;
    }
}
