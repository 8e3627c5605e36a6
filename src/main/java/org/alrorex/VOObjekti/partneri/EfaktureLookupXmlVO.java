/*
 * Has the same shape as EfaktureLookupRabatVO: an Integer id, a String and a second Integer for
 * one lookup row, behind plain getters and setters.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class EfaktureLookupXmlVO extends ValueObjectImpl {

    /**
     * Spelled with a lower-case d, so the attribute its getter and setter expose by name is
     * efaktureXmlid, not efaktureXmlId.
     */
    private Integer efaktureXmlid;
    private String naziveFaktureXml;
    private Integer vezaeFaktureXml;

    public Integer getEfaktureXmlid() {
        return efaktureXmlid;
    }

    public void setEfaktureXmlid(Integer efaktureXmlid) {
        this.efaktureXmlid = efaktureXmlid;
    }

    public String getNaziveFaktureXml() {
        return naziveFaktureXml;
    }

    public void setNaziveFaktureXml(String naziveFaktureXml) {
        this.naziveFaktureXml = naziveFaktureXml;
    }

    public Integer getVezaeFaktureXml() {
        return vezaeFaktureXml;
    }

    public void setVezaeFaktureXml(Integer vezaeFaktureXml) {
        this.vezaeFaktureXml = vezaeFaktureXml;
    }
}
