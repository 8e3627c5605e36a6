/*
 * Carries an Integer id, a String and a second Integer for one lookup row, through plain getters
 * and setters that check nothing.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class EfaktureLookupRabatVO extends ValueObjectImpl {

    private Integer efaktureRabatId;
    private String naziveFaktureRabat;
    /**
     * A separate Integer from efaktureRabatId; nothing here ties its value to that id.
     */
    private Integer vezaeFaktureRabat;

    public Integer getEfaktureRabatId() {
        return efaktureRabatId;
    }

    public void setEfaktureRabatId(Integer efaktureRabatId) {
        this.efaktureRabatId = efaktureRabatId;
    }

    public String getNaziveFaktureRabat() {
        return naziveFaktureRabat;
    }

    public void setNaziveFaktureRabat(String naziveFaktureRabat) {
        this.naziveFaktureRabat = naziveFaktureRabat;
    }

    public Integer getVezaeFaktureRabat() {
        return vezaeFaktureRabat;
    }

    public void setVezaeFaktureRabat(Integer vezaeFaktureRabat) {
        this.vezaeFaktureRabat = vezaeFaktureRabat;
    }
}
