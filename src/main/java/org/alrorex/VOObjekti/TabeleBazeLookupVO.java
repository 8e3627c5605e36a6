/*
 * Wraps a single String property with a getter and setter. It is null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TabeleBazeLookupVO extends ValueObjectImpl {

    private String nazivTabeleBaze;

    public String getNazivTabeleBaze() {
        return nazivTabeleBaze;
    }

    public void setNazivTabeleBaze(String nazivTabeleBaze) {
        this.nazivTabeleBaze = nazivTabeleBaze;
    }
}
