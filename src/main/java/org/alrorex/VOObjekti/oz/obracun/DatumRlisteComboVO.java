/*
 * Holds two independent java.util.Date values, datumRliste and datumRlisteVanRo. The class sets no
 * order or relation between them.
 */
package org.alrorex.VOObjekti.oz.obracun;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DatumRlisteComboVO extends ValueObjectImpl {

    private java.util.Date datumRliste;
    /**
     * Null until set, independently of datumRliste.
     */
    private java.util.Date datumRlisteVanRo;

    public java.util.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.util.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public java.util.Date getDatumRlisteVanRo() {
        return datumRlisteVanRo;
    }

    public void setDatumRlisteVanRo(java.util.Date datumRlisteVanRo) {
        this.datumRlisteVanRo = datumRlisteVanRo;
    }
}
