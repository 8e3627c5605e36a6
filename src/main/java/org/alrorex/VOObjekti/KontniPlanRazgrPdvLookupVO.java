/*
 * Holds a konto id, its name and kontrolaPdv as an OpenSwing value object for a lookup.
 * KontniPlanRazgrPdvuLookupVO has the same shape under different attribute names.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KontniPlanRazgrPdvLookupVO extends ValueObjectImpl {

    private String kontoId;
    /**
     * A boxed Integer, so it is null until set.
     */
    private Integer kontrolaPdv;
    private String nazivKonta;

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getKontrolaPdv() {
        return kontrolaPdv;
    }

    public void setKontrolaPdv(Integer kontrolaPdv) {
        this.kontrolaPdv = kontrolaPdv;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }
}
