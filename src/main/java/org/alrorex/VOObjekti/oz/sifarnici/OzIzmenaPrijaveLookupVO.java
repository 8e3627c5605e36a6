/*
 * Holds a String and an Integer id as an OpenSwing value object. Each private field is read and
 * written only through its getter and setter, and the setters store values without checks.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzIzmenaPrijaveLookupVO extends ValueObjectImpl {

    private String kratakNazivIzmenePrijave;
    /**
     * Integer wrapper, so it stays null until the setter is called, and the setter also accepts
     * null.
     */
    private Integer ozIzmenaPrijaveId;

    public String getKratakNazivIzmenePrijave() {
        return kratakNazivIzmenePrijave;
    }

    public void setKratakNazivIzmenePrijave(String kratakNazivIzmenePrijave) {
        this.kratakNazivIzmenePrijave = kratakNazivIzmenePrijave;
    }

    public Integer getOzIzmenaPrijaveId() {
        return ozIzmenaPrijaveId;
    }

    public void setOzIzmenaPrijaveId(Integer ozIzmenaPrijaveId) {
        this.ozIzmenaPrijaveId = ozIzmenaPrijaveId;
    }
}
