/*
 * Holds three values, two Integer and one java.util.Date, behind getter and setter pairs with no
 * logic.
 */
package org.alrorex.VOObjekti.svediKasu;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZakljucenjeDanaLookupVO extends ValueObjectImpl {

    private Integer prodajnaMestaId;
    private java.util.Date vreme_stampe;
    private Integer zakljucenjeDanaId;

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    /**
     * The underscore carries into the property name, vreme_stampe, which OpenSwing uses to find
     * this getter.
     */
    public java.util.Date getVreme_stampe() {
        return vreme_stampe;
    }

    /**
     * Stores the caller's Date object itself, not a copy.
     */
    public void setVreme_stampe(java.util.Date vreme_stampe) {
        this.vreme_stampe = vreme_stampe;
    }

    public Integer getZakljucenjeDanaId() {
        return zakljucenjeDanaId;
    }

    public void setZakljucenjeDanaId(Integer zakljucenjeDanaId) {
        this.zakljucenjeDanaId = zakljucenjeDanaId;
    }
}
