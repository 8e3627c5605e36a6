/*
 * Pairs two String properties for a lookup row. Both are stored and returned exactly as set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZbirnaEvidencijaLookupVO extends ValueObjectImpl {

    private String nazivZbirna;
    /**
     * Although named as an id, this is a String, so compare it with equals.
     */
    private String oznakaZbirnaId;

    public String getNazivZbirna() {
        return nazivZbirna;
    }

    public void setNazivZbirna(String nazivZbirna) {
        this.nazivZbirna = nazivZbirna;
    }

    public String getOznakaZbirnaId() {
        return oznakaZbirnaId;
    }

    public void setOznakaZbirnaId(String oznakaZbirnaId) {
        this.oznakaZbirnaId = oznakaZbirnaId;
    }
}
