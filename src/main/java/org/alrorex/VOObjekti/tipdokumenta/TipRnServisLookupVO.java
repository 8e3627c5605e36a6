/*
 * Holds two values, a String and an Integer, behind getter and setter pairs with no logic; both
 * are null until set.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipRnServisLookupVO extends ValueObjectImpl {

    private String opisTipa;
    private Integer tipRnalogId;

    public String getOpisTipa() {
        return opisTipa;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setOpisTipa(String opisTipa) {
        this.opisTipa = opisTipa;
    }

    public Integer getTipRnalogId() {
        return tipRnalogId;
    }

    public void setTipRnalogId(Integer tipRnalogId) {
        this.tipRnalogId = tipRnalogId;
    }
}
