/*
 * Pairs a name with its id for a lookup entry, both stored as plain strings with no checks.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ParitetLookupVO extends ValueObjectImpl {

    private String nazivPariteta;
    /**
     * The id is text, not a number, so matching it compares string content.
     */
    private String paritetId;

    public String getNazivPariteta() {
        return nazivPariteta;
    }

    public void setNazivPariteta(String nazivPariteta) {
        this.nazivPariteta = nazivPariteta;
    }

    public String getParitetId() {
        return paritetId;
    }

    public void setParitetId(String paritetId) {
        this.paritetId = paritetId;
    }
}
