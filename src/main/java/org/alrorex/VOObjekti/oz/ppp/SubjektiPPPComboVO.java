/*
 * Carries four fields as a plain OpenSwing value object: a pair of java.util.Date values plus
 * godinap and subjektiId.
 */
package org.alrorex.VOObjekti.oz.ppp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiPPPComboVO extends ValueObjectImpl {

    /**
     * These dates are java.util.Date, unlike the java.sql.Date fields in the obracun value
     * objects. A java.sql.Date can be passed in directly because it is a subclass, but going the
     * other way needs new java.sql.Date(d.getTime()).
     */
    private java.util.Date drugiDatum;
    private Integer godinap;
    /**
     * prviDatum and drugiDatum are stored independently, and nothing here checks their order.
     */
    private java.util.Date prviDatum;
    private Integer subjektiId;

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public Integer getGodinap() {
        return godinap;
    }

    public void setGodinap(Integer godinap) {
        this.godinap = godinap;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
