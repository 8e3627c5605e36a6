/*
 * Holds one java.util.Date, datumCeneRada. The getter returns the stored instance itself, so
 * changes to it affect this object.
 */
package org.alrorex.VOObjekti.oz.obracun;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DatumCeneRadaComboVO extends ValueObjectImpl {

    private java.util.Date datumCeneRada;

    public java.util.Date getDatumCeneRada() {
        return datumCeneRada;
    }

    public void setDatumCeneRada(java.util.Date datumCeneRada) {
        this.datumCeneRada = datumCeneRada;
    }
}
