/*
 * Holds a short name, a full name and a String id as an OpenSwing value object, with accessors
 * that store and return values unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrihodaLookupVO extends ValueObjectImpl {

    private String kratakNazivVrstePrihoda;
    private String nazivVrstePrihoda;
    /**
     * String id, so it keeps leading zeros and compares as text; the setter accepts null.
     */
    private String ozVrstaPrihodaId;

    public String getKratakNazivVrstePrihoda() {
        return kratakNazivVrstePrihoda;
    }

    public void setKratakNazivVrstePrihoda(String kratakNazivVrstePrihoda) {
        this.kratakNazivVrstePrihoda = kratakNazivVrstePrihoda;
    }

    public String getNazivVrstePrihoda() {
        return nazivVrstePrihoda;
    }

    public void setNazivVrstePrihoda(String nazivVrstePrihoda) {
        this.nazivVrstePrihoda = nazivVrstePrihoda;
    }

    public String getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public void setOzVrstaPrihodaId(String ozVrstaPrihodaId) {
        this.ozVrstaPrihodaId = ozVrstaPrihodaId;
    }
}
