/*
 * Holds two String properties for a lookup row, each null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PdvVrstePartLookupVO extends ValueObjectImpl {

    private String opisVrstePdv;
    /**
     * This is a String even though it reads like a code, and it is kept exactly as given.
     */
    private String vrstaPdv;

    public String getOpisVrstePdv() {
        return opisVrstePdv;
    }

    public void setOpisVrstePdv(String opisVrstePdv) {
        this.opisVrstePdv = opisVrstePdv;
    }

    public String getVrstaPdv() {
        return vrstaPdv;
    }

    public void setVrstaPdv(String vrstaPdv) {
        this.vrstaPdv = vrstaPdv;
    }
}
