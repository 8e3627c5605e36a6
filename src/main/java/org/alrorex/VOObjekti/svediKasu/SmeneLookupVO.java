/*
 * Holds two values, an Integer and a String, behind getter and setter pairs with no logic; both
 * are null until set.
 */
package org.alrorex.VOObjekti.svediKasu;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SmeneLookupVO extends ValueObjectImpl {

    private Integer smena;
    private String smenaNaziv;

    /**
     * Null when unset.
     */
    public Integer getSmena() {
        return smena;
    }

    public void setSmena(Integer smena) {
        this.smena = smena;
    }

    public String getSmenaNaziv() {
        return smenaNaziv;
    }

    public void setSmenaNaziv(String smenaNaziv) {
        this.smenaNaziv = smenaNaziv;
    }
}
