/*
 * Holds an Integer id and two Strings in a mutable OpenSwing value object with accessors that
 * store and return values unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzIdentLicaLookupVO extends ValueObjectImpl {

    /**
     * kratakNazivIdentaLica and ozIdentLicaId match the names and types of fields in
     * OzPPPPDStavkeVO, so values taken from this object can be set there through the same-named
     * setters. nazivIdentaLica has no counterpart in that class.
     */
    private String kratakNazivIdentaLica;
    private String nazivIdentaLica;
    private Integer ozIdentLicaId;

    public String getKratakNazivIdentaLica() {
        return kratakNazivIdentaLica;
    }

    public void setKratakNazivIdentaLica(String kratakNazivIdentaLica) {
        this.kratakNazivIdentaLica = kratakNazivIdentaLica;
    }

    public String getNazivIdentaLica() {
        return nazivIdentaLica;
    }

    public void setNazivIdentaLica(String nazivIdentaLica) {
        this.nazivIdentaLica = nazivIdentaLica;
    }

    public Integer getOzIdentLicaId() {
        return ozIdentLicaId;
    }

    public void setOzIdentLicaId(Integer ozIdentLicaId) {
        this.ozIdentLicaId = ozIdentLicaId;
    }
}
