/*
 * Wraps a single Integer, godinap, in an OpenSwing value object; the value is null until
 * setGodinap is called.
 */
package org.alrorex.VOObjekti.oz.ppp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GodinaPPPComboVO extends ValueObjectImpl {

    private Integer godinap;

    public Integer getGodinap() {
        return godinap;
    }

    public void setGodinap(Integer godinap) {
        this.godinap = godinap;
    }
}
