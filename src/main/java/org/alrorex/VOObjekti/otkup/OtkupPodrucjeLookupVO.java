/*
 * Pairs an Integer podrucjeId with a String nazivPodrucja for one lookup row. Both fields start
 * null, and the setters accept any value, null included.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtkupPodrucjeLookupVO extends ValueObjectImpl {

    private String nazivPodrucja;
    private Integer podrucjeId;

    public String getNazivPodrucja() {
        return nazivPodrucja;
    }

    public void setNazivPodrucja(String nazivPodrucja) {
        this.nazivPodrucja = nazivPodrucja;
    }

    public Integer getPodrucjeId() {
        return podrucjeId;
    }

    public void setPodrucjeId(Integer podrucjeId) {
        this.podrucjeId = podrucjeId;
    }
}
