/*
 * Holds one nullable Integer, godinaM4, as an OpenSwing value object, with no validation.
 */
package org.alrorex.VOObjekti.oz.m4;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GodinaM4ComboVO extends ValueObjectImpl {

    private Integer godinaM4;

    public Integer getGodinaM4() {
        return godinaM4;
    }

    public void setGodinaM4(Integer godinaM4) {
        this.godinaM4 = godinaM4;
    }
}
