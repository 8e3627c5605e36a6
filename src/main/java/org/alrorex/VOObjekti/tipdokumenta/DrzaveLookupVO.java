/*
 * Holds three values, one Integer and two String, behind getter and setter pairs with no logic or
 * checks.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DrzaveLookupVO extends ValueObjectImpl {

    private Integer drzaveId;
    private String nazivDrzave;
    private String oznakaDrzave;

    public Integer getDrzaveId() {
        return drzaveId;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setDrzaveId(Integer drzaveId) {
        this.drzaveId = drzaveId;
    }

    public String getNazivDrzave() {
        return nazivDrzave;
    }

    public void setNazivDrzave(String nazivDrzave) {
        this.nazivDrzave = nazivDrzave;
    }

    /**
     * Returned as stored; no length, case or format is enforced here.
     */
    public String getOznakaDrzave() {
        return oznakaDrzave;
    }

    public void setOznakaDrzave(String oznakaDrzave) {
        this.oznakaDrzave = oznakaDrzave;
    }
}
