/*
 * Holds two Integer fields, godinap and subjektiId, both null until set. SubjektiPPPComboVO
 * carries the same two plus a pair of dates.
 */
package org.alrorex.VOObjekti.oz.ppp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiPPPPregledComboVO extends ValueObjectImpl {

    private Integer godinap;
    private Integer subjektiId;

    public Integer getGodinap() {
        return godinap;
    }

    public void setGodinap(Integer godinap) {
        this.godinap = godinap;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
