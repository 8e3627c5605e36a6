/*
 * Holds a zaliha code and its zalihaNaziv, both Strings, as an OpenSwing value object for a
 * lookup.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KontniPlanZalihaLookupVO extends ValueObjectImpl {

    private String zaliha;
    private String zalihaNaziv;

    public String getZaliha() {
        return zaliha;
    }

    public void setZaliha(String zaliha) {
        this.zaliha = zaliha;
    }

    public String getZalihaNaziv() {
        return zalihaNaziv;
    }

    public void setZalihaNaziv(String zalihaNaziv) {
        this.zalihaNaziv = zalihaNaziv;
    }
}
