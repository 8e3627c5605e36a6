/*
 * Holds three values, one Integer and two String, behind getter and setter pairs with no logic.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrsteInternoVO extends ValueObjectImpl {

    private Integer vrsteInternoId;
    private String vrsteKontoId;
    private String vrsteOpis;

    public Integer getVrsteInternoId() {
        return vrsteInternoId;
    }

    public void setVrsteInternoId(Integer vrsteInternoId) {
        this.vrsteInternoId = vrsteInternoId;
    }

    /**
     * Although named with Id, this is a String, not an Integer like vrsteInternoId, so it compares
     * as text.
     */
    public String getVrsteKontoId() {
        return vrsteKontoId;
    }

    public void setVrsteKontoId(String vrsteKontoId) {
        this.vrsteKontoId = vrsteKontoId;
    }

    public String getVrsteOpis() {
        return vrsteOpis;
    }

    public void setVrsteOpis(String vrsteOpis) {
        this.vrsteOpis = vrsteOpis;
    }
}
