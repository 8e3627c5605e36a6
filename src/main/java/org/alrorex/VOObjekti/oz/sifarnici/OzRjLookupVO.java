/*
 * Holds a contact text, a name and an Integer id as an OpenSwing value object. Every accessor only
 * assigns or returns.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRjLookupVO extends ValueObjectImpl {

    private String kontakt;
    private String nazivRj;
    /**
     * Named rjId, without the oz prefix the other ids here use, so OpenSwing sees it as the
     * attribute rjId.
     */
    private Integer rjId;

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getNazivRj() {
        return nazivRj;
    }

    public void setNazivRj(String nazivRj) {
        this.nazivRj = nazivRj;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }
}
