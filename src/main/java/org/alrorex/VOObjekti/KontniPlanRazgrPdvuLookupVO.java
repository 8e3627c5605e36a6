/*
 * Holds a konto id, its name and kontrolaPdvRazgranicen as an OpenSwing value object for a lookup.
 * It has the same shape as KontniPlanRazgrPdvLookupVO, but every attribute name differs.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KontniPlanRazgrPdvuLookupVO extends ValueObjectImpl {

    /**
     * A String id, named kontoRazgrPdvId rather than kontoId.
     */
    private String kontoRazgrPdvId;
    /**
     * A boxed Integer, so it is null until set.
     */
    private Integer kontrolaPdvRazgranicen;
    private String nazivKontaRazgranicen;

    public String getKontoRazgrPdvId() {
        return kontoRazgrPdvId;
    }

    public void setKontoRazgrPdvId(String kontoRazgrPdvId) {
        this.kontoRazgrPdvId = kontoRazgrPdvId;
    }

    public Integer getKontrolaPdvRazgranicen() {
        return kontrolaPdvRazgranicen;
    }

    public void setKontrolaPdvRazgranicen(Integer kontrolaPdvRazgranicen) {
        this.kontrolaPdvRazgranicen = kontrolaPdvRazgranicen;
    }

    public String getNazivKontaRazgranicen() {
        return nazivKontaRazgranicen;
    }

    public void setNazivKontaRazgranicen(String nazivKontaRazgranicen) {
        this.nazivKontaRazgranicen = nazivKontaRazgranicen;
    }
}
