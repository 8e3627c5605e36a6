/*
 * Wraps a single nullable Integer kontoId; no other value is carried and nothing is checked on
 * set.
 */
package org.alrorex.VOObjekti.robadokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaKontoPartnerVO extends ValueObjectImpl {

    private Integer kontoId;

    public Integer getKontoId() {
        return kontoId;
    }

    public void setKontoId(Integer kontoId) {
        this.kontoId = kontoId;
    }
}
