/*
 * Holds an integer id and two strings for one record, each set and read back unchanged.
 */
package org.alrorex.VOObjekti.restoran;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KonobariVO extends ValueObjectImpl {

    private String imeKonobara;
    private Integer konobariId;
    /**
     * Kept as text like imeKonobara; no format or length rule is applied when it is set.
     */
    private String pasosKonobara;

    public String getImeKonobara() {
        return imeKonobara;
    }

    public void setImeKonobara(String imeKonobara) {
        this.imeKonobara = imeKonobara;
    }

    public Integer getKonobariId() {
        return konobariId;
    }

    public void setKonobariId(Integer konobariId) {
        this.konobariId = konobariId;
    }

    public String getPasosKonobara() {
        return pasosKonobara;
    }

    public void setPasosKonobara(String pasosKonobara) {
        this.pasosKonobara = pasosKonobara;
    }
}
