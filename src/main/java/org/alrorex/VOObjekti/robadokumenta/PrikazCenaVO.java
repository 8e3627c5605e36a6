/*
 * Holds two BigDecimal prices, mpcena and vpcena, side by side; neither is computed from the
 * other, and each is null until its setter is called.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PrikazCenaVO extends ValueObjectImpl {

    private BigDecimal mpcena;
    private BigDecimal vpcena;

    public BigDecimal getMpcena() {
        return mpcena;
    }

    public void setMpcena(BigDecimal mpcena) {
        this.mpcena = mpcena;
    }

    public BigDecimal getVpcena() {
        return vpcena;
    }

    public void setVpcena(BigDecimal vpcena) {
        this.vpcena = vpcena;
    }
}
