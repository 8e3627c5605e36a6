/*
 * Mutable OpenSwing value object with two Dates, two Integers and a String kontoId. prviDatum and
 * drugiDatum are stored independently, so nothing ensures one precedes the other; the setters keep
 * the caller's Date objects, so later changes to those objects show up here.
 */
package org.alrorex.VOObjekti.gk;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaPartnerGkVO extends ValueObjectImpl {

    private java.util.Date drugiDatum;
    /**
     * kontoId is a String here but an Integer in KnjigeGlavnaVO.
     */
    private String kontoId;
    private Integer partneriId;
    private java.util.Date prviDatum;
    private Integer subjektiId;

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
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
