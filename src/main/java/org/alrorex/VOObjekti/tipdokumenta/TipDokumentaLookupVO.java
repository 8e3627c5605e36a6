/*
 * Holds two values, a String and an Integer, behind getter and setter pairs with no logic; both
 * are null until set.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipDokumentaLookupVO extends ValueObjectImpl {

    private String opisTipa;
    private Integer tipDokumenta;

    public String getOpisTipa() {
        return opisTipa;
    }

    public void setOpisTipa(String opisTipa) {
        this.opisTipa = opisTipa;
    }

    /**
     * Unboxing a null result throws NullPointerException.
     */
    public Integer getTipDokumenta() {
        return tipDokumenta;
    }

    public void setTipDokumenta(Integer tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }
}
