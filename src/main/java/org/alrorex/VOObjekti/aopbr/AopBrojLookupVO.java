/*
 * Holds three properties for a lookup row: an Integer id and two Strings. Each property is set and
 * read through a plain accessor pair.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class AopBrojLookupVO extends ValueObjectImpl {

    /**
     * This Integer id may be null. Compare it with equals, since == can fail for values above 127.
     */
    private Integer aopId;
    private String gruparacuna;
    private String pozicija;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }
}
