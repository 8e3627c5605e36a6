/*
 * Holds two properties, a String description and an Integer marker. Each is stored and returned
 * unchanged.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ArtikliBrendVO extends ValueObjectImpl {

    private String opisBrenda;
    /**
     * A nullable Integer. Guard it before unboxing to int.
     */
    private Integer oznakaBrenda;

    public String getOpisBrenda() {
        return opisBrenda;
    }

    public void setOpisBrenda(String opisBrenda) {
        this.opisBrenda = opisBrenda;
    }

    public Integer getOznakaBrenda() {
        return oznakaBrenda;
    }

    public void setOznakaBrenda(Integer oznakaBrenda) {
        this.oznakaBrenda = oznakaBrenda;
    }
}
