/*
 * Carries one lookup row made of nazivVrsteSredstva and vrstaSredstvaId. Both start null, and each
 * setter stores whatever it is given, null included, with no check.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaSredstvaLookupVO extends ValueObjectImpl {

    private String nazivVrsteSredstva;
    private Integer vrstaSredstvaId;

    public String getNazivVrsteSredstva() {
        return nazivVrsteSredstva;
    }

    public void setNazivVrsteSredstva(String nazivVrsteSredstva) {
        this.nazivVrsteSredstva = nazivVrsteSredstva;
    }

    public Integer getVrstaSredstvaId() {
        return vrstaSredstvaId;
    }

    public void setVrstaSredstvaId(Integer vrstaSredstvaId) {
        this.vrstaSredstvaId = vrstaSredstvaId;
    }
}
