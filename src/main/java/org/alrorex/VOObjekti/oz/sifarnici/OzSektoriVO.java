/*
 * Pairs a name with an Integer id as an OpenSwing value object, storing and returning both
 * unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSektoriVO extends ValueObjectImpl {

    private String naziv;
    /**
     * Null until set.
     */
    private Integer ozSektoriId;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzSektoriId() {
        return ozSektoriId;
    }

    public void setOzSektoriId(Integer ozSektoriId) {
        this.ozSektoriId = ozSektoriId;
    }
}
